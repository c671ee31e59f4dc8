/*
 * Base for the Robolectric tests: starts VideoSite before each test and stops logging after it.
 * Its helpers let tests wait on background work, follow screen changes and pull the video list up.
 */
package com.draroren.fanshu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.draroren.fanshu.utils.LogcatHelper;
import com.draroren.fanshu.widget.RefreshableView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import videosite.VideoSite;

/** Starts the video site's stand-in; helpers to follow the app from screen to screen. */
public abstract class AppTestBase {

	@Before
	public void startSite() throws Exception {
		VideoSite.start();
	}

	@After
	public void stopLog() {
		// stop destroys the logcat process and clears the singleton, so the next test's
		// application gets a fresh one.
		LogcatHelper.getInstance(RuntimeEnvironment.getApplication()).stop();
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 10 s deadline. The condition is checked first, so a condition that already holds returns
		// without idling.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Each pass sleeps 20 ms and then runs whatever the background threads have posted to
			// the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the activity that the given one asked for, as the system would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Takes the intent the screen last started and fails unless it targets the given class.
		// setup then runs the new screen through create, start and resume.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Scrolls the list to its bottom and pulls up. */
	static void pullUp(VideoListActivity list) {
		RefreshableView rv = (RefreshableView) list.findViewById(R.id.trymyRV);
		// Puts the child's bottom at the view's bottom, so scrollY + height equals the child
		// height and isAtBottom holds.
		rv.sv.scrollTo(0, rv.sv.getChildAt(0).getHeight() - rv.sv.getHeight());
		// Press at y 300 and release at y 100 gives a 200-pixel pull up, beyond the touch slop,
		// which triggers onBottom.
		rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		rv.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 100, 0));
	}
}
