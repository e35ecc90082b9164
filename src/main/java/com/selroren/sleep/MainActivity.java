/*
 * Home screen whose four buttons open the timed sleep screen for a result, show offers, open the
 * text screen, or show an about dialog with the installed version name; it finishes itself when
 * the sleep screen returns EXIT.
 */
package com.selroren.sleep;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.waps.AppConnect;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code for the sleep screen, checked in onActivityResult before reacting to EXIT.
	 */
	public static final int SLEEP = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(this.getClass().getName(), "onActivityResult is called requestCode:"+requestCode+" resultCode:"+resultCode);
		// ExitTask sets SleepActivity.EXIT when the sleep time runs out, so this screen closes too.
		// Leaving with Back gives a different result code and keeps it open.
		if(requestCode==SLEEP&&resultCode==SleepActivity.EXIT){
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch(v.getId()){
		case R.id.sleepBtn:
			i = new Intent(this,SleepActivity.class);
			this.startActivityForResult(i, SLEEP);
			break;
		case R.id.tuijianBtn:
			AppConnect.getInstance(this).showOffers(this);
			break;
		case R.id.zhishiBtn:
			i = new Intent(this,ZhishiActivity.class);
			this.startActivity(i);
			break;
		case R.id.aboutBtn:
			// Placeholder shown if the package lookup below fails.
			String versionStr = "--";
			try {
				// The name comes from the installed package info; a NameNotFoundException is
				// logged and the placeholder kept.
				versionStr = this.getPackageManager().getPackageInfo("com.selroren.sleep", PackageManager.GET_CONFIGURATIONS).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(this.getClass().getName(), e.getMessage(), e);
			}
			new AlertDialog.Builder(this)//
			.setIcon(R.drawable.ic_launcher)//
			.setMessage("睡眠伴侣是一款以音乐催眠为原理的睡眠辅助工具。"
					+"睡前聆听15分钟（建议带上耳机），可以使人放松心情，快速进入梦乡。\n"
					+"版本："+versionStr+"\n开发者：示例开发者\ndeveloper@mail.example")//
					.setPositiveButton("确定", null)//
					.show();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AppConnect.getInstance(this);
		// Sets the push icon and audio on the shared AppConnect instance before requesting a push.
		AppConnect.getInstance(this).setPushIcon(R.drawable.c06);
		AppConnect.getInstance(this).setPushAudio(false);
		AppConnect.getInstance(this).getPushAd();
		// This activity handles all four buttons in onClick, switching on the view id.
		this.findViewById(R.id.sleepBtn).setOnClickListener(this);
		this.findViewById(R.id.tuijianBtn).setOnClickListener(this);
		this.findViewById(R.id.zhishiBtn).setOnClickListener(this);
		this.findViewById(R.id.aboutBtn).setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		// Called before super.onDestroy, while the activity is still alive.
		AppConnect.getInstance(this).finalize();
		super.onDestroy();
	}
}
