package com.selroren.sleep;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class StartClickListener implements View.OnClickListener
{
  StartClickListener(SleepActivity sleepActivity)
  {
    activity = sleepActivity;
  }

  public final void onClick(View clickedView)
  {
    //用时长度
    // Empty or non-numeric input, and times too short for the fade's period (a seventh of the
    // time, at least 1 ms), leave the ready screen as it is.
    float minutes;
    try
    {
      minutes = Float.parseFloat(activity.timeInput.getText().toString());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    // Minutes to milliseconds, e.g. 15 gives 900000.
    long timespan = (long)(minutes*60*1000);
    if (timespan < 7)
    {
      return;
    }
    //切换页面
    activity.readyContent.setVisibility(View.GONE);
    activity.startContent.setVisibility(View.VISIBLE);
    //关闭键盘
    ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.timeInput.getWindowToken(), 0);
    //播放音乐
    activity.player.setLooping(true);
    activity.volume = 1;
    activity.player.setVolume(activity.volume,activity.volume);
    activity.player.start();
    //自动退出
    activity.timer.schedule(new ExitTask(activity), timespan);
    //逐渐降低音量
    activity.timer.scheduleAtFixedRate(new VolumeFadeTask(activity), timespan/7,timespan/7);
    View bgView = activity.findViewById(R.id.sleepBg);
    // Frames start after 5 s and change every 1.5 s.
    activity.timer.scheduleAtFixedRate(new AnimationTask(activity,bgView), 5000,1500);
  }

  private SleepActivity activity;
}
