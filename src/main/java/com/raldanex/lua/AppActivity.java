/*
 * Runs the game screen on top of a Cocos2d-x activity and routes its lifecycle, activity results,
 * new intents and back key to a channel SDK held by ChannelManager. onCreate first initializes the
 * channel manager ahead of the engine's own setup. It then sets up the platform manager, landscape
 * orientation, keep-screen-on and a crash reporter. Finally it caches the device's Wi-Fi address
 * in a static field that getLocalIpAddress reads.
 */
package com.raldanex.lua;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.brarorio.channel.ChannelManager;
import com.brarorio.common.CrashReport;
import com.brarorio.common.platform.PlatformManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/*
 游戏Activity
 */
public class AppActivity extends Cocos2dxActivity{
	static String hostIPAddress = "0.0.0.0";

	public static String getLocalIpAddress() {
		return hostIPAddress;
	}

	public static String getSDCardPath() {
		// Returns null when external storage is not mounted, so callers must handle a missing
		// path.
		String sdcardPath = null;
		boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdcardExist) {
			sdcardPath = Environment.getExternalStorageDirectory().getPath(); // 获取跟目录

		}
		return sdcardPath;
	}

	public String getHostIpAddress() {
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
		return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
				+ ((ipAddress >> 16) & 0xFF) + "."
				+ ((ipAddress >> 24) & 0xFF);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK sees the result before the engine handles it in super.
		ChannelManager.getInstance().getSdkObject().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the channel manager is set up before Cocos2dxActivity
		// starts its own initialization.
		ChannelManager.getInstance().initChannelManager(this,Cocos2dxActivity.getContext());
		super.onCreate(savedInstanceState);
		PlatformManager.getInstance().init(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Read only once here. Later network changes do not update hostIPAddress.
		hostIPAddress = getHostIpAddress();
		//初始化热云
		Context context = getApplicationContext();
		Log.i("热云", "初始化热云");
		CrashReport.initCrashReport(context, "YOUR_CRASH_REPORT_APP_ID", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChannelManager.getInstance().onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always reported as handled; other keys take the engine's answer.
		boolean isReturn = true;
		Log.i("keycode", "按钮被点击!");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Three channels use the SDK's own quit flow. Every other channel gets a local confirm
			// dialog whose positive button releases the channel manager and ends the process.
			if(ChannelManager.getInstance().getSdkObject().getChannel().equals("and_pps")){
				ChannelManager.getInstance().getSdkObject().doQuit();
			}else if(ChannelManager.getInstance().getSdkObject().getChannel().equals("and_anzhi")){
				ChannelManager.getInstance().getSdkObject().doQuit();
			}else if(ChannelManager.getInstance().getSdkObject().getChannel().equals("and_papa")){
				ChannelManager.getInstance().getSdkObject().doQuit();
			}else{
				Log.i("tuichu", "zhengchangtuichu");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("确认退出吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which){
						dialog.dismiss();
						ChannelManager.getInstance().onDestroy();
						System.exit(0);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which){
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		} else {
			isReturn = super.onKeyDown(keyCode, event);
		}

		return isReturn;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		ChannelManager.getInstance().getSdkObject().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		// Each lifecycle step forwards to the channel manager after the engine has run its part.
		super.onPause();
		ChannelManager.getInstance().onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ChannelManager.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChannelManager.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ChannelManager.getInstance().onStop();
	}
}
