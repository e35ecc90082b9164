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
    // Set before finish so it reaches MainActivity, which then closes too.
    activity.setResult(SleepActivity.EXIT);
    activity.finish();
  }

  private SleepActivity activity;
}
