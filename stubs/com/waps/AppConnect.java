/*
 * Stand-in for the waps ad SDK's AppConnect, which no registry serves. It shows no ads: each call
 * only logs what it was asked, so that a run shows the app reached it.
 */
package com.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect {

	private static final String TAG = "AppConnect";
	private static AppConnect instance;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
			Log.d(TAG, "getInstance " + context.getPackageName());
		}
		return instance;
	}

	public void setPushIcon(int icon) {
		Log.d(TAG, "setPushIcon " + icon);
	}

	public void setPushAudio(boolean audio) {
		Log.d(TAG, "setPushAudio " + audio);
	}

	public void getPushAd() {
		Log.d(TAG, "getPushAd");
	}

	public void showOffers(Context context) {
		Log.d(TAG, "showOffers " + context.getClass().getName());
	}

	public void finalize() {
		Log.d(TAG, "finalize");
		instance = null;
	}
}
