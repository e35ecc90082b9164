/*
 * Runs on the Handler's thread, showing the next AnimationTask frame and advancing its shared
 * frameIndex; the fifth tick finds index 4 past the end and cancels the task.
 */
package com.selroren.sleep;

import android.view.View;

final class FrameRunnable implements Runnable
{
  FrameRunnable(AnimationTask animationTask, View targetView)
  {
    animator = animationTask;
    view = targetView;
  }

  public final void run()
  {
    if(animator.frameIndex < animator.frames.length)
    {
      view.setBackgroundResource(animator.frames[animator.frameIndex++]);
    }else
    {
      animator.cancel();
    }
  }

  private AnimationTask animator;
  private final View view;
}
