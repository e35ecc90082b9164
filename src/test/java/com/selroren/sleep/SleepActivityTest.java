/*
 * Robolectric tests of SleepActivity, always opened with the intent MainActivity builds for it.
 * Starting with a typed time hides the ready view, closes the keyboard and plays looping music at
 * full volume. The timer's tasks fade the volume, step the background frames and exit with a
 * result. Destroying the activity must release the player and cancel the timer. The tests read the
 * activity's fields directly and run the tasks by hand, not through the timer.
 */
package com.selroren.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SleepActivityTest {

	/**
	 * Runs before each test; the zero preparation delay lets the player finish preparing without
	 * advancing the clock.
	 */
	@Before
	public void describeTheMusic() {
		// The host has no decoder: the media shadow is told the music's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	private static ActivityController<SleepActivity> openFromMain() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.sleepBtn).performClick();
		return Robolectric.buildActivity(SleepActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	@Test
	public void startSwitchesViewsClosesKeyboardAndLoopsMusicUntilLeft() {
		ActivityController<SleepActivity> controller = openFromMain();
		SleepActivity sleep = controller.get();
		InputMethodManager keyboard = (InputMethodManager) sleep.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first, so the later assert proves the start click hid it.
		keyboard.showSoftInput(sleep.timeInput, 0);
		sleep.timeInput.setText("20");
		sleep.findViewById(R.id.startBtn).performClick();
		assertEquals(View.GONE, sleep.readyContent.getVisibility());
		assertEquals(View.VISIBLE, sleep.startContent.getVisibility());
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		assertTrue(sleep.player.isLooping());
		assertTrue(sleep.player.isPlaying());
		assertEquals(1f, shadowOf(sleep.player).getLeftVolume(), 0f);
		controller.destroy();
		// Timer.schedule throws IllegalStateException on a cancelled timer; the task is new, so
		// the throw shows destroy cancelled the timer.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sleep.player).getState());
		assertThrows(IllegalStateException.class, () -> sleep.timer.schedule(new ExitTask(sleep), 1));
	}

	@Test
	public void fadeLowersByATenthAndStopsAtThreeTenths() {
		SleepActivity sleep = openFromMain().get();
		// Starting from 1, each run takes 0.1 off: 1 becomes 0.9, and after seven runs it is 0.3,
		// where the last three runs leave it. The tolerance absorbs float rounding.
		sleep.volume = 1;
		VolumeFadeTask fade = new VolumeFadeTask(sleep);
		fade.run();
		assertEquals(0.9f, shadowOf(sleep.player).getLeftVolume(), 1e-5f);
		for (int i = 0; i < 9; i++) {
			fade.run();
		}
		assertEquals(0.3f, sleep.volume, 1e-5f);
		assertEquals(0.3f, shadowOf(sleep.player).getRightVolume(), 1e-5f);
	}

	@Test
	public void framesShowInOrderThenTheTaskCancelsItself() {
		SleepActivity sleep = openFromMain().get();
		View background = sleep.findViewById(R.id.sleepBg);
		AnimationTask animation = new AnimationTask(sleep, background);
		// The main looper is idled after each run, so any background change posted to it has been
		// applied before the frame is checked.
		for (int frame : new int[] {R.drawable.sleep, R.drawable.sleep1, R.drawable.sleep2, R.drawable.sleep3}) {
			animation.run();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(frame, shadowOf(background.getBackground()).getCreatedFromResId());
		}
		// A fifth run keeps the last frame; Timer rejects a cancelled task, so the throw shows the
		// task cancelled itself.
		animation.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.sleep3, shadowOf(background.getBackground()).getCreatedFromResId());
		assertThrows(IllegalStateException.class, () -> sleep.timer.schedule(animation, 100000));
	}

	@Test
	public void emptyOrZeroTimeLeavesTheReadyScreen() {
		SleepActivity sleep = openFromMain().get();
		// Neither an empty entry nor zero may start a session.
		for (String time : new String[] {"", "0"}) {
			sleep.timeInput.setText(time);
			sleep.findViewById(R.id.startBtn).performClick();
			assertEquals(View.VISIBLE, sleep.readyContent.getVisibility());
			assertFalse(sleep.player.isPlaying());
		}
	}

	@Test
	public void exitResultReachesMainWhichCloses() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.sleepBtn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class, intent).setup().get();
		// The task is run at once rather than waited for; the result code it set is handed to main
		// by hand, since separately built activities do not pass results.
		new ExitTask(sleep).run();
		assertTrue(sleep.isFinishing());
		shadowOf(main).receiveResult(intent, shadowOf(sleep).getResultCode(), null);
		assertTrue(main.isFinishing());
	}
}
