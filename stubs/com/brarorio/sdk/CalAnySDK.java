/*
 * Stand-in for the channel's sign-in and billing SDK. No sign-in or billing service is behind it:
 * it logs what it is handed under the tag CalAnySDK, pay answers unpaid, doQuit finishes the
 * activity, and getChannel gives the system property "channel" ("default" when it is unset).
 */
package com.brarorio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CalAnySDK {
	private static final String TAG = "CalAnySDK";
	private Activity activity;

	public void initSDK(Activity activity, Context context) {
		this.activity = activity;
		Log.i(TAG, "initSDK " + activity + " " + context);
	}

	public String getChannel() {
		return System.getProperty("channel", "default");
	}

	public void userLogin() {
		Log.i(TAG, "userLogin");
	}

	public void userLogout() {
		Log.i(TAG, "userLogout");
	}

	public void pay(String PModel, String GModel, String GameModel, String SID, String extra) {
		Log.i(TAG, "pay " + PModel + " " + GModel + " " + GameModel + " " + SID + " " + extra + ": unpaid");
	}

	public void collectInfo(int type, String data, String name) {
		Log.i(TAG, "collectInfo " + type + " " + data + " " + name);
	}

	public void doQuit() {
		Log.i(TAG, "doQuit");
		activity.finish();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onRestart() {
		Log.i(TAG, "onRestart");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
