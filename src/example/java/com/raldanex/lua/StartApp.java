/*
 * Runs the app's launch path under Robolectric and prints what each screen shows. start resolves
 * the launcher activity from the package manager and builds it through show. It then advances the
 * paused main looper by two seconds so the activity's delayed hand-off can run, and builds
 * whichever activity it started. print walks each screen's view tree below the content frame, and
 * start ends by printing the channel id.
 */
package com.raldanex.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brarorio.channel.ChannelManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher activity that the
 * manifest names, its 2 s, then the activity that it hands on to. Run with mvn -Pstart test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// getLaunchIntentForPackage reads the activity the manifest marks as launcher, with its
		// component already set.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity boot = show(launch);
		// The main looper's clock stays still until moved; idleFor advances it 2 s and runs every
		// task due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println(boot.getClass().getSimpleName() + " finished: " + boot.isFinishing());
		// getNextStartedActivity takes the intent the boot activity passed to startActivity.
		show(shadowOf(boot).getNextStartedActivity());
		System.out.println("channel: " + ChannelManager.getInstance().getChannelId());
	}

	private static Activity show(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println(screen.getSimpleName() + " shows:");
		// android.R.id.content is the frame that holds the layout given to setContentView.
		print(activity.findViewById(android.R.id.content), "  ");
		return activity;
	}

	private static void print(View view, String indent) {
		// getResourceEntryName needs an id that is a resource, such as R.id.LinearLayout02.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + id);
		// Depth-first and parent before children, two more spaces a level, as in "  FrameLayout"
		// then "    LinearLayout LinearLayout02".
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
