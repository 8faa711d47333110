/*
 * Declares what the game asks of a channel: setup through initChannelManager and initSDK, sign-in,
 * payment, forwarded lifecycle events, player info, the channel id and named custom events.
 */
package com.brarorio.common;

import android.app.Activity;
import android.content.Context;

/**
 * What the game asks of a channel: sign-in, billing and the activity's lifecycle.
 */
public interface IChannelManager {
	public void initChannelManager(Activity activity, Context context);

	public void initSDK();

	public void onPause();

	public void login();

	public void logout();

	public void setFloatMenuVisible(boolean bVisible);

	/**
	 * The five strings are passed through as given.
	 */
	public void pay(String PModel, String GModel, String GameModel, String SID, String extra);

	public void onDestroy();

	public void onRestart();

	public void onResume();

	public void onStop();

	public void updatePlayerInfo(String userId, String userName, String roleId, String areaId, String level);

	public String getChannelId();

	public void receiveCustomEvent(String eventName, String eventData);
}
