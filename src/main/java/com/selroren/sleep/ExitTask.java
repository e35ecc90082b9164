package com.selroren.sleep;

import java.util.TimerTask;

final class ExitTask
  extends TimerTask
{
  ExitTask(SleepActivity sleepActivity)
  {
    activity = sleepActivity;
  }

  public final void run()
  {
    // Result 1 matches MainActivity.SLEEP. It is set before finish so it reaches the caller,
    // which then closes too.
    activity.setResult(1);
    activity.finish();
  }

  private SleepActivity activity;
}
