package com.draroren.fanshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videosite.VideoSite;

/**
 * The app's start here (not a test: the test run leaves it out). Robolectric creates the manifest's
 * application and starts its launcher activity, as a phone does; this prints what the home screen
 * shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("video site stand-in on 127.0.0.1:" + VideoSite.start());
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		HomeActivity home = (HomeActivity) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(HomeActivity.class), launch).setup().get();
		System.out.println(app.getClass().getSimpleName() + " started " + shadowOf(home).getClass().getSimpleName()
				.replace("Shadow", "") + ": " + home.getLocalClassName());
		System.out.println("title: " + ((TextView) home.findViewById(R.id.title_txt)).getText());
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			TextView text = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.itemText);
			System.out.println("  [" + (i + 1) + "] " + text.getText());
		}
	}
}
