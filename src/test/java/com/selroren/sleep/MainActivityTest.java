/*
 * Robolectric tests drive MainActivity through its four buttons and check where each one leads:
 * the sleep screen started for a result, the knowledge screen filled from an asset, an about
 * dialog, or the offers call. The ad SDK's effects are read back as messages logged under the
 * "AppConnect" tag and collected by adCalls. The opening test also drives the controller to
 * destroy, so it can check the ad SDK is released last.
 */
package com.selroren.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Returns the logged messages in the order they were written; every call rebuilds the list, so
	 * a later call also sees messages logged since.
	 */
	private static List<String> adCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppConnect")) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void opensWithLabelledButtonsAndPushAdThenReleasesAppConnect() {
		// setup() runs create, start and resume, so the layout and the ad calls made while opening
		// exist before the asserts; the controller is kept so destroy can be driven at the end.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertEquals(main.getString(R.string.sleep), ((Button) main.findViewById(R.id.sleepBtn)).getText().toString());
		assertEquals(main.getString(R.string.zhishi), ((Button) main.findViewById(R.id.zhishiBtn)).getText().toString());
		assertEquals(main.getString(R.string.tuijian), ((Button) main.findViewById(R.id.tuijianBtn)).getText().toString());
		assertEquals(main.getString(R.string.about), ((Button) main.findViewById(R.id.aboutBtn)).getText().toString());
		// containsAll checks presence, not order; the icon message carries the drawable's resource
		// id as a decimal number, built the same way the logger concatenates it.
		assertTrue(adCalls().containsAll(List.of("setPushIcon " + R.drawable.c06, "setPushAudio false", "getPushAd")));
		controller.destroy();
		// After destroy, the final logged message must be finalize, so the ad SDK is released
		// after every other call.
		assertEquals("finalize", adCalls().get(adCalls().size() - 1));
	}

	@Test
	public void sleepButtonStartsSleepForResultAndOnlyExitResultClosesMain() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.sleepBtn).performClick();
		// The started intent comes with its request code, which must be MainActivity.SLEEP for the
		// result below to be routed back.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SleepActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(MainActivity.SLEEP, started.requestCode);
		// A cancelled result must leave main open; only the result code SleepActivity.EXIT, sent
		// for the same intent, finishes it.
		shadowOf(main).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null);
		assertFalse(main.isFinishing());
		shadowOf(main).receiveResult(started.intent, SleepActivity.EXIT, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void knowledgeButtonShowsEveryLineOfTheAsset() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.zhishiBtn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ZhishiActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric does not launch the started activity, so the test builds ZhishiActivity
		// itself from the recorded intent.
		ZhishiActivity zhishi = Robolectric.buildActivity(ZhishiActivity.class, intent).setup().get();
		StringBuilder expected = new StringBuilder();
		// The expected text ends every line with '\n', so the view must hold the whole asset with
		// a trailing newline after the last line.
		try (java.util.Scanner lines = new java.util.Scanner(zhishi.getAssets().open("zhishi.t"), "UTF-8")) {
			while (lines.hasNextLine()) {
				expected.append(lines.nextLine()).append('\n');
			}
		}
		TextView text = zhishi.findViewById(R.id.zhishiText);
		// Without this check the equality below would also pass when both texts are empty.
		assertTrue(expected.toString().contains("睡眠"));
		assertEquals(expected.toString(), text.getText().toString());
		// The view must scroll itself, since the whole asset is placed in one TextView.
		assertTrue(text.getMovementMethod() instanceof android.text.method.ScrollingMovementMethod);
	}

	@Test
	public void aboutButtonShowsIconVersionAndOk() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.aboutBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
		// The version line must be followed by a newline inside the message.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("版本：1.0\n"));
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void recommendedAppsButtonReachesOffers() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.tuijianBtn).performClick();
		// Offers are requested with the main activity itself as the context.
		assertTrue(adCalls().contains("showOffers " + MainActivity.class.getName()));
	}
}
