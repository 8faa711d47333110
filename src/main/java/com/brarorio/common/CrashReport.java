/*
 * Starts Bugly crash reporting with a handler that adds the Lua call stack to each crash report.
 * initCrashReport builds a user strategy, installs the callback on it, then passes it to Bugly
 * with the given app id and debug flag.
 */
package com.brarorio.common;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {

    public static void initCrashReport(Context context,String buglyId,boolean isDebug) {
        Log.i("CrashZZZ", "Natvie Crash int");
        com.tencent.bugly.crashreport.CrashReport.UserStrategy strategy = new com.tencent.bugly.crashreport.CrashReport.UserStrategy(context);
        strategy.setCrashHandleCallback(new com.tencent.bugly.crashreport.CrashReport.CrashHandleCallback() {
            // Synchronized, so crashes reported from several threads are handled one at a time.
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                Log.i("Crash", "Natvie Crash onCrashHandleStart");
                String LuaCallStack = Cocos2dxLuaEngine.nativeGetLuaTraceBack();
                Log.i("Crash", "Lua stack ---- \n" + LuaCallStack);

                BuglyLog.e("Lua Stack",LuaCallStack);
                SystemClock.sleep(100L);
                // Keeps whatever data the default handler returns and adds the Lua stack under the
                // key "lua stack", starting a new map when the default returns null.
                Map<String, String> tmap = super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                if (tmap == null) tmap = new HashMap<String, String>();
                tmap.put("lua stack", LuaCallStack);
                return tmap;
            }

        });
        com.tencent.bugly.crashreport.CrashReport.initCrashReport(context, buglyId, isDebug, strategy);

    }


}
