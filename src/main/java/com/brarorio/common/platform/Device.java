/*
 * Supplies app and device facts read through the Activity held by PlatformManager, which must be
 * initialized first. It formats the installed app's version, derives a per-device UUID from the
 * first usable system or hardware identifier and caches it in a static field, and toggles the
 * keep-screen-on window flag on the UI thread.
 */
package com.brarorio.common.platform;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.util.UUID;

public class Device {
    /**
     * Cached result of getUDID; null until a derivation succeeds.
     */
    private static String uuid = null;

    public static String getAppBundleVersion() {
        String appVer = "0";
        int appBuild = 0;
        // Any failure, such as PlatformManager having no activity yet, is swallowed and "0(0)" is
        // returned.
        try {
            Context context = PlatformManager.getInstance().getActivity()
                    .getBaseContext(); 
            PackageManager manager = context.getPackageManager(); 
            PackageInfo info = manager.getPackageInfo( 
                    context.getPackageName(), 0);
            appVer = info.versionName;
            appBuild = info.versionCode;
        } catch (Exception e) {
        }
        System.out.println(appVer + "(" + appBuild + ")");
        // Example: versionName 1.4.2 and versionCode 37 give "1.4.2(37)".
        return appVer + "(" + appBuild + ")";
    }


    public static String getUDID(String channelId) {
        Log.e("GCLD", "======= UDID ========");
        // Once uuid is set, later calls return it without recomputing; if the derivation throws,
        // uuid stays null and the next call tries again.
        if(uuid == null) {
            synchronized(Device.class) {
                TelephonyManager tm = (TelephonyManager)PlatformManager.getInstance().getActivity()
                .getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
                String devIdShort = null;
                try{
                    devIdShort = tm.getDeviceId();
                }catch (SecurityException e) {
                    // Android 10 and later, or no phone-state permission: the other sources remain.
                }
                String androidId = Settings.Secure.getString(PlatformManager.getInstance().getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                try{
                    // Priority is ANDROID_ID, then the telephony device id, then the Wi-Fi MAC
                    // address; one fixed ANDROID_ID value is treated as unusable and skipped.
                    if(androidId != null && !("9774d56d682e549c".equals(androidId))) {
                        Log.e("GCLD", "use android id");
                        // nameUUIDFromBytes builds a type 3 UUID from the MD5 of the bytes, so the
                        // same identifier string always yields the same UUID.
                        uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                    } else if(devIdShort != null) {
                        Log.e("GCLD", "use device id");
                        uuid = UUID.nameUUIDFromBytes(devIdShort.getBytes("utf8")).toString();
                    } else {
                        Log.e("GCLD", "use mac address");
                        WifiManager wifiMgr = (WifiManager) PlatformManager.getInstance().getActivity().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                        String wlanMac = wifiInfo.getMacAddress();
                        // A null MAC address makes getBytes throw; the catch below swallows it and
                        // uuid stays null.
                        uuid = UUID.nameUUIDFromBytes(wlanMac.getBytes("utf8")).toString();        
                    }
                }catch (Exception e) {

                }
            }
        }


        return uuid;
    }

    public static void setIdleTimerDisabled(final boolean isDisabled) {
        // The flag change is posted to the UI thread, so it happens later and this method returns
        // at once.
        PlatformManager.getInstance().getActivity().runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                     Activity activity = PlatformManager.getInstance().getActivity();
                     // true keeps the screen on; false clears the flag so the screen may dim and
                     // sleep as usual.
                     if(isDisabled) {
                          activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                     } else {
                          activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                     }
                }
            }
        );
    }
}
