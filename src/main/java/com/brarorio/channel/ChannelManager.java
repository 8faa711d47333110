/*
 * Forwards the game's channel requests (login, logout, payment, channel id and activity lifecycle
 * events) to one CalAnySDK object held by a shared singleton. initChannelManager must run first:
 * it stores the activity and context, creates the SDK object and initializes it. The other methods
 * that use channelSdk, apart from setFloatMenuVisible, do not check it for null, so calling them
 * earlier throws NullPointerException. Game events that arrive as strings become login or register
 * collection calls.
 */
package com.brarorio.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.brarorio.common.IChannelManager;
import com.brarorio.sdk.CalAnySDK;

public class ChannelManager implements IChannelManager {
	private CalAnySDK  channelSdk;
	/**
	 * Created when the class loads, so getInstance never returns null, but its fields stay empty
	 * until initChannelManager runs.
	 */
	private static final ChannelManager instance = new ChannelManager();
	private final String TAG = "[SDK MANAGER]";
	private Activity activity;
	private Context context;

	public static ChannelManager getInstance() {
		return instance;
	}
	
	@Override
	public void initChannelManager(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
		// Each call replaces any earlier SDK object, then initializes the new one with the
		// activity and context stored just above.
		channelSdk = new CalAnySDK();
		this.initSDK();
	}

	@Override
	public void initSDK() {
		Log.i(TAG, "@@@ init SDK ");
		channelSdk.initSDK(this.activity, this.context);
	}

	@Override
	public void onPause() {
		this.channelSdk.onPause();
	}

	@Override
	public void login() {
		Log.i(TAG, "@@@ user login ");
		channelSdk.userLogin();
	}

	@Override
	public void logout() {
		Log.i(TAG, "@@@ user logout ");
		channelSdk.userLogout();
	}

	@Override
	public void setFloatMenuVisible(boolean bVisible) {
		Log.i(TAG, "@@@ set float menu visible " + bVisible);
		// Only logs the request; the error entry marks a call made before initChannelManager.
		if (channelSdk == null){
			Log.e(TAG, "channelSdk == null!");
		}
	}

	@Override
	public void pay(String PModel, String GModel, String GameModel, String SID, String extra) {
		channelSdk.pay( PModel, GModel,  GameModel,  SID,  extra);
	}

	@Override
	public void onDestroy() {
		channelSdk.onDestroy();
	}

	@Override
	public void onRestart() {
		channelSdk.onRestart();
	}

	@Override
	public void onResume() {
		channelSdk.onResume();
	}

	@Override
	public void onStop() {
		channelSdk.onStop();
	}

	@Override
	public void updatePlayerInfo(String userId,String userName,String roleId,String areaId,String level){
		// Writes the five values, joined by single spaces, to the log and does nothing else.
		Log.e(TAG, userId + " " + userName + " " + roleId+ " "+ areaId + " " + level);
	}

	@Override
	public String getChannelId(){
		Log.i(TAG, "在请求channelFlag"+channelSdk.getChannel());
		return channelSdk.getChannel();
	}

	@Override
	public void receiveCustomEvent(String eventName, String eventData) {
		/*
		*登陆和注册
		*/
		Log.i(TAG, "接收到java的事件 " + eventName);
		Log.i(TAG, "接收到java参数 " + eventData);
		// eventName must not be null because equals is called on it; names other than these two
		// are only logged.
		if (eventName.equals("real_login_success")) {
			channelSdk.collectInfo(1, eventData, "login");
		}else if(eventName.equals("register_success")) {
			channelSdk.collectInfo(2, eventData, "register");
		}
	}
	/**
	 * The bodies live in a native library, so calling these before that library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void nativeMessageBegin();
	public static native void nativeMessageEnd();
	public static native void nativeAddBoolean(String key,boolean value);
	public static native void nativeAddInt(String key,int value);
	public static native void nativeAddFloat(String key,float value);
	public static native void nativeAddString(String key,String value);

	/**
	 * Returns null until initChannelManager has run.
	 */
	public CalAnySDK getSdkObject(){
		return channelSdk;
	}
}
