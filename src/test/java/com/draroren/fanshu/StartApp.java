/*
 * Drives the app under Robolectric as a user would. screens mirrors the back stack, each step is
 * applied to the top screen, and settle then idles the looper, follows any screen just started,
 * pops finished ones and prints the top screen.
 */
package com.draroren.fanshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here (not a test: the test run leaves it out). It starts the video site's
 * stand-in; Robolectric creates the manifest's application and starts its launcher activity, as a
 * phone does; this prints what the screen shows. -Dsteps="..." taps on, one step at a time, and
 * prints each screen: a number taps that row, cell or address (from 1), a video's id opens it,
 * search:WORD searches, and new, hot, more (pull up), content, back, home, yes, cancel press those.
 * Run: mvn -q test -Dtest=StartApp [-Dsteps="1 1001 3"]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {
	/**
	 * The top is the current screen. A screen is pushed when the app starts it explicitly and
	 * popped once it is finishing.
	 */
	private final Deque<Activity> screens = new ArrayDeque<Activity>();
	/**
	 * The last toast printed, so the same toast is not printed again after every step.
	 */
	private String toast;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the manifest, and its class name is resolved by
		// reflection.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		screens.push(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get());
		System.out.println(app.getClass().getSimpleName() + " started");
		settle();
		// With no steps property, "" splits into one empty string, which isEmpty skips. Repeated
		// spaces are absorbed by \s+.
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			if (!step.isEmpty()) {
				System.out.println("> " + step);
				tap(screens.peek(), step);
				settle();
			}
		}
	}

	private void tap(Activity screen, String step) {
		// Read before branching but used only by yes and cancel, which fail if no dialog was ever
		// shown.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The first AbsListView found depth-first in the screen. Only the numeric branch uses it.
		AbsListView rows = (AbsListView) find(screen.getWindow().getDecorView(), AbsListView.class);
		if (step.equals("yes") || step.equals("cancel")) {
			dialog.getButton(step.equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		} else if (step.startsWith("search:")) {
			((EditText) screen.findViewById(R.id.search_edit)).setText(step.substring(7));
			screen.findViewById(R.id.search_btn).performClick();
		} else if (step.equals("back") && screen.findViewById(R.id.btnBack) == null) {
			screen.onBackPressed();
		} else if (step.equals("more")) {
			pullUp((VideoListActivity) screen);
		} else if (step.matches("new|hot|back|home|content")) {
			int id = step.equals("new") ? R.id.best_new : step.equals("hot") ? R.id.hot : step.equals("back")
					? R.id.btnBack : step.equals("home") ? R.id.btnHome : R.id.content_layout;
			screen.findViewById(id).performClick();
		} else if (screen instanceof VideoListActivity) {
			screen.findViewById(R.id.waterfall_container).findViewWithTag(step).performClick();
		} else {
			// Steps count from 1, so "3" is position 2. The row view is built fresh and passed
			// with the position as its id, matching getItemId.
			int position = Integer.parseInt(step) - 1;
			rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
		}
	}

	/** Lets the app finish its work, follows the screen it opened, and prints what is shown. */
	private void settle() throws Exception {
		// 40 rounds of 50 ms, about two seconds, give background threads time to post, and each
		// idle runs what they posted.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Activity screen = screens.peek();
		Intent next = shadowOf(screen).getNextStartedActivity();
		// An explicit start is built, pushed and settled in turn, so a screen that opens another
		// at once is followed too.
		if (next != null && next.getComponent() != null) {
			screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get());
			settle();
			return;
		}
		// An implicit intent is not started here, only described.
		if (next != null) {
			System.out.println("asks the system: " + next.getAction() + " " + next.getDataString() + " " + next.getType());
		}
		if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
			toast = ShadowToast.getTextOfLatestToast();
			System.out.println("toast: " + toast);
		}
		// Pops every finishing screen, and after an exit several may be popped.
		while (screen.isFinishing()) {
			screens.pop();
			screen = screens.peek();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog still returns a dismissed dialog, so only one that is showing is
		// printed.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
					+ " [yes] [cancel]");
		}
		System.out.println("== " + screen.getLocalClassName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	/** The screen's texts, pictures, buttons and web page, a list's row or a video item on one line. */
	private static void print(View view, String indent) {
		// Rows are numbered from 1, which is the numbering a numeric step uses.
		if (view instanceof AbsListView) {
			AbsListView rows = (AbsListView) view;
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				System.out.println(indent + (i + 1) + ". " + line(rows.getAdapter().getView(i, null, rows)));
			}
		} else if (view.getTag() != null) {
			System.out.println(indent + "[" + view.getTag() + "] " + line(view));
		} else if (view instanceof WebView) {
			System.out.println(indent + "web page: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		} else if (!line(view).isEmpty()) {
			System.out.println(indent + line(view));
		}
	}

	private static String line(View view) {
		String text = "";
		// Hidden views and edit fields give "", and returning early also skips a hidden group's
		// children.
		if (view.getVisibility() != View.VISIBLE || view instanceof EditText) {
			return text;
		} else if (view instanceof TextView) {
			text = ((TextView) view).getText().toString().trim();
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			text = view.getContentDescription() != null ? "(" + view.getContentDescription() + ")" : "[picture]";
		}
		// Children are appended after a space, and trim drops the leading space when the parent
		// has no text. An image without a description followed by text "A" gives "[picture] A".
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text = (text + " " + line(((ViewGroup) view).getChildAt(i))).trim();
		}
		return text;
	}

	private static View find(View view, Class<?> type) {
		// Depth-first in child order. Returns the first match, possibly the root itself, or null
		// when nothing matches.
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
