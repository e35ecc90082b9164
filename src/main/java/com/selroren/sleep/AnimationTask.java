/*
 * Timer task posting a FrameRunnable on each tick so the background view steps through four
 * drawables.
 */
package com.selroren.sleep;

import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

final class AnimationTask
  extends TimerTask
{
  AnimationTask(SleepActivity sleepActivity,View view)
  {
    frameIndex = 0;
    // Bound to the constructing thread's looper, so Timer ticks can hand view changes over to it.
    handler = new Handler();
    activity = sleepActivity;
    this.view = view;
  }

  public final void run()
  {
    handler.post(new FrameRunnable(this,view));
  }

  int[] frames = new int[] {R.drawable.sleep,R.drawable.sleep1,R.drawable.sleep2,R.drawable.sleep3};
  int frameIndex;
  private Handler handler;
  private SleepActivity activity;
  private final View view;
}
