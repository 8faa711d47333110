/*
 * Runs the same three checks on LoadActivity and FlashActivity, each paired with the id of the
 * layout it animates. The parameterized runner builds one instance per row of screens and passes
 * the pair to the constructor. The checks are a 2 s fade followed by a timed start of AppActivity,
 * a back key that does not finish the screen, and a screen brought to the front that finishes
 * without starting anything.
 */
package com.raldanex.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.elvario.hlx.mi.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The boot screen and the splash screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SplashScreenTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> screens() {
		// The name "{0}" labels each run with its activity class.
		return Arrays.asList(new Object[][] {
				{ LoadActivity.class, R.id.LinearLayout02 },
				{ FlashActivity.class, R.id.LinearLayout01 } });
	}

	private final Class<? extends Activity> screen;
	private final int layoutId;

	public SplashScreenTest(Class<? extends Activity> screen, int layoutId) {
		this.screen = screen;
		this.layoutId = layoutId;
	}

	@Test
	public void fadesInItsLayoutThenOpensTheGameAfterTwoSeconds() {
		Activity activity = Robolectric.buildActivity(screen).create().get();
		View layout = activity.findViewById(layoutId);
		// The layout's animation lasts 2000 ms, and the start of AppActivity is expected at about
		// the same point.
		assertEquals(2000, layout.getAnimation().getDuration());
		// Each animation frame moves the paused clock, so the looper is run a task at a time.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long start = SystemClock.uptimeMillis();
		// The loop stops at 1950 ms, 50 ms short of 2000, so the checks below show nothing has
		// started early.
		while (SystemClock.uptimeMillis() < start + 1950) {
			looper.runOneTask();
		}
		assertNull(shadowOf(activity).peekNextStartedActivity());
		assertFalse(activity.isFinishing());
		// Another 100 ms takes the clock to 2050 ms or more, past the 2 s delay, so the start
		// runs.
		looper.idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swallowsBack() {
		Activity activity = Robolectric.buildActivity(screen).create().get();
		KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
		// Down and up share one DispatcherState so the up counts as a tracked back press, which
		// Activity.onKeyUp needs before it calls onBackPressed.
		new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
		new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void finishesAtOnceWhenBroughtToFront() {
		// Android sets FLAG_ACTIVITY_BROUGHT_TO_FRONT when a task that is already running is
		// brought forward again.
		Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Activity activity = Robolectric.buildActivity(screen, intent).create().get();
		assertTrue(activity.isFinishing());
		// Three seconds is past the 2 s delay, so a null here shows that no start of AppActivity
		// follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
