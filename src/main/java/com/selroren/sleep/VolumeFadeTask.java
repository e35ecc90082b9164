/*
 * Runs on the Timer thread, lowering the shared volume by 0.1 per tick and cancelling itself once
 * it is no longer above 0.3.
 */
package com.selroren.sleep;

import java.util.TimerTask;

final class VolumeFadeTask
  extends TimerTask
{
  VolumeFadeTask(SleepActivity sleepActivity)
  {
    activity = sleepActivity;
  }

  public final void run()
  {
    if (activity.volume > 0.3F)
    {
      activity.volume -= 0.1F;
      activity.player.setVolume(activity.volume,activity.volume);
    }
    else
    {
      cancel();
    }
  }

  private SleepActivity activity;
}
