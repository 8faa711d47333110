package com.brarorio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Bugly starts once a JVM, so this class runs in a JVM of its own (see pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	@Test
	public void aCrashReportCarriesTheLuaTraceback() throws Exception {
		// Bugly hands a crash on to the handler set before it starts, rather than ending the JVM.
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		CrashReport.initCrashReport(RuntimeEnvironment.getApplication(), "test", true);
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("crash");
		});
		crash.start();
		crash.join();

		assertEquals("crash", handedOn.get(0).getMessage());
		// In debug mode Bugly logs each entry that the callback's map adds to the report.
		String added = "add setted key lua stack value size:" + Cocos2dxLuaEngine.nativeGetLuaTraceBack().length();
		boolean reported = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
			reported |= item.msg.equals(added);
		}
		assertTrue(reported);
	}
}
