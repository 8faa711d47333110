/*
 * Drives AppActivity under Robolectric and reads what reached the channel SDK from the messages
 * CalAnySDK logs under its tag. Each assertion therefore compares a list of those strings. The
 * channel is chosen through the system property "channel", which clearChannel removes after each
 * test, so an unset property reads as "default". The tests cover startup settings, lifecycle
 * forwarding, the back key per channel, ChannelManager calls and the Device helpers.
 */
package com.raldanex.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.brarorio.channel.ChannelManager;
import com.brarorio.common.platform.Device;
import com.brarorio.common.platform.PlatformManager;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/** The game screen, its channel calls and the device helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@After
	public void clearChannel() {
		// System properties live as long as the JVM, so a channel set by one test would otherwise
		// carry into the next.
		System.clearProperty("channel");
	}

	/** What the channel SDK stand-in was handed, a log line a call. */
	private static List<String> sdkCalls() {
		List<String> calls = new ArrayList<String>();
		// Messages come back in log order, which is call order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CalAnySDK")) {
			calls.add(item.msg);
		}
		return calls;
	}

	private static boolean keepsScreenOn(AppActivity activity) {
		// FLAG_KEEP_SCREEN_ON is one bit of the window's layout flags, so the mask tests just that
		// bit.
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	@Test
	public void startHandsTheActivityOnAndReadsTheWifiAddress() throws Exception {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[] { 127, 10, 20, 30 }));
		// controller.get() gives the activity before onCreate, so its WifiManager holds this
		// address when setup runs.
		shadowOf((WifiManager) controller.get().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		AppActivity activity = controller.setup().get();

		// initSDK logs the activity and then the context, so startsWith checks that the activity
		// itself was handed over.
		assertTrue(sdkCalls().get(0).startsWith("initSDK " + activity));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(keepsScreenOn(activity));
		assertSame(activity, PlatformManager.getInstance().getActivity());
		// The bytes 127, 10, 20, 30 set above come back as dotted text.
		assertEquals("127.10.20.30", AppActivity.getLocalIpAddress());
	}

	@Test
	public void lifecycleAndSystemEventsReachTheSdk() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		// Each step runs one callback, but CalAnySDK has no onStart, so restart().start().resume()
		// logs only onRestart and onResume.
		controller.pause().stop().restart().start().resume();
		controller.newIntent(new Intent("again"));
		// Request code, result code and null data come through unchanged as "onActivityResult 7 1
		// null".
		controller.get().onActivityResult(7, 1, null);
		controller.pause().stop().destroy();
		List<String> calls = sdkCalls();
		// subList(1, ...) drops the initSDK line; the first "onResume" comes from setup's resume.
		assertEquals(Arrays.asList("onResume", "onPause", "onStop", "onRestart", "onResume",
				"onNewIntent Intent { act=again }", "onActivityResult 7 1 null", "onPause", "onStop", "onDestroy"),
				calls.subList(1, calls.size()));
	}

	@Test
	public void backQuitsThroughTheSdkOnQuittingChannels() {
		// On and_pps the back key goes to doQuit, which finishes the activity stored by initSDK;
		// that is why isFinishing turns true.
		System.setProperty("channel", "and_pps");
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(sdkCalls().contains("doQuit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAsksFirstOnOtherChannelsAndCancelCloses() {
		// With the property unset the channel is "default", and back opens a dialog instead of
		// quitting.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click's dismiss is posted to the main looper, so idle runs it before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(sdkCalls().contains("doQuit"));
	}

	@Test
	public void channelCallsAndCustomEventsReachTheSdk() {
		System.setProperty("channel", "and_anzhi");
		Robolectric.buildActivity(AppActivity.class).setup();
		ChannelManager channel = ChannelManager.getInstance();
		// Removes the lines from setup so the list starts with login.
		ShadowLog.clear();
		channel.login();
		channel.logout();
		channel.pay("p", "g", "game", "s1", "x");
		channel.receiveCustomEvent("real_login_success", "u1");
		channel.receiveCustomEvent("register_success", "u2");
		channel.receiveCustomEvent("level_up", "u3");
		assertEquals("and_anzhi", channel.getChannelId());
		// real_login_success u1 became "collectInfo 1 u1 login" and register_success u2 became
		// type 2 "register"; level_up logged nothing, so there are five entries.
		assertEquals(Arrays.asList("userLogin", "userLogout", "pay p g game s1 x: unpaid",
				"collectInfo 1 u1 login", "collectInfo 2 u2 register"), sdkCalls());
	}

	@Test
	public void deviceHelpersReadTheGameActivity() throws Exception {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertEquals("1.0(1)", Device.getAppBundleVersion());

		// Without phone-state permission, the expected UDID is the name-based UUID of ANDROID_ID's
		// UTF-8 bytes.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		String udid = UUID.nameUUIDFromBytes("a1b2c3".getBytes(StandardCharsets.UTF_8)).toString();
		assertEquals(udid, Device.getUDID("default"));
		// A later ANDROID_ID still gives the first UDID, so the value is kept after the first
		// read.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
		assertEquals(udid, Device.getUDID("default"));

		// The keep-screen-on bit follows the argument: false clears it and true sets it.
		Device.setIdleTimerDisabled(false);
		assertFalse(keepsScreenOn(activity));
		Device.setIdleTimerDisabled(true);
		assertTrue(keepsScreenOn(activity));

		// With storage unmounted, getSDCardPath gives null.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertNull(AppActivity.getSDCardPath());
	}
}
