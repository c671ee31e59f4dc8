/*
 * Checks the home screen's title, its nine grid cells and the address of its info page.
 */
package com.draroren.fanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draroren.fanshu.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

	@Test
	public void homeShowsTitleAndNineCategoriesWithPictures() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		assertEquals(home.getString(R.string.title_name), ((TextView) home.findViewById(R.id.title_txt)).getText().toString());
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// Nine cells, each matched by position with AppConfig.getHomeText().
		assertEquals(9, grid.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			// Passing null makes the adapter inflate a fresh cell, so every position is checked on
			// its own view.
			android.view.View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(AppConfig.getHomeText()[i], ((TextView) cell.findViewById(R.id.itemText)).getText().toString());
			assertNotNull(((ImageView) cell.findViewById(R.id.itemImage)).getDrawable());
		}
		// the info page runs script, so it comes over https
		assertTrue(shadowOf((WebView) home.findViewById(R.id.webView1)).getLastLoadedUrl().startsWith("https://"));
	}
}
