/*
 * Sleep screen that holds the state its helpers share: StartClickListener starts the looping
 * player and schedules ExitTask, VolumeFadeTask and AnimationTask on the single Timer.
 */
package com.selroren.sleep;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Timer;

public class SleepActivity extends Activity {

	public static final int EXIT = 1;

	View readyContent;
	View startContent;
	MediaPlayer player;
	EditText timeInput;
	Timer timer;
	/**
	 * Current player volume; set to 1 on start and lowered by VolumeFadeTask.
	 */
	float volume;

	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleep);
		timeInput = (EditText)findViewById(R.id.timeValue);
		timeInput.selectAll();
		readyContent = findViewById(R.id.readyContent);
		startContent = findViewById(R.id.startContent);
		startButton = (Button)findViewById(R.id.startBtn);
		startButton.setOnClickListener(new StartClickListener(this));
		//加载音乐
		player = MediaPlayer.create(this, R.raw.cuimian);
		timer = new Timer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
		// Cancelling the Timer discards every still-scheduled exit, fade and animation task.
		timer.cancel();
	}
}
