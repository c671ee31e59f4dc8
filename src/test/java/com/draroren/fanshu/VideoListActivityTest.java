/*
 * Drives the category list from the home screen, in Robolectric, against the local site server. It
 * checks that videos fill two columns and that the tabs and search reload from page one. It also
 * checks that pulling up loads the next page only when no load is running, that pictures scrolled
 * far away are freed and reloaded, and that taps start the right activities. The list is read back
 * through titles, which tags each item with its column, and through requests, which counts
 * answered pages from the list's own log lines. The category behind grid cell 0 holds twelve
 * videos: ten on page one and two on page two.
 */
package com.draroren.fanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draroren.fanshu.widget.FlowView;
import com.draroren.fanshu.widget.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest extends AppTestBase {

	/**
	 * Ten titles means page one has been laid out.
	 */
	private VideoListActivity openCategory() throws Exception {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		shadowOf((GridView) home.findViewById(R.id.gridview)).performItemClick(0);
		final VideoListActivity list = follow(home, VideoListActivity.class);
		waitFor(() -> titles(list).size() == 10);
		return list;
	}

	@Test
	public void categoryShowsItsVideosNewestFirstInTheShorterColumn() throws Exception {
		VideoListActivity list = openCategory();
		// Every picture has the same size, so the columns grow evenly and placement alternates.
		// The newest video goes left on the tie, 计算机网络 goes right, Java 进阶 goes left, Java 入门 goes
		// right, and so on. The left column therefore holds the 1st, 3rd, 5th… newest.
		assertEquals("计算机", text(list, R.id.title_txt));
		// newest first, each in the shorter column, ties to the left one
		assertEquals(Arrays.asList("0:Linux 命令行", "0:Java 进阶", "0:Java 网络编程", "0:数据库入门", "0:C 语言程序设计",
				"1:计算机网络", "1:Java 入门", "1:操作系统原理", "1:数据结构", "1:Excel 实用技巧"), titles(list));
		// The first item on the left is the newest video; its type, its play count (with a leading
		// space) and its picture are checked.
		LinearLayout item = (LinearLayout) column(list, 0).getChildAt(0);
		assertEquals("系统", ((TextView) item.findViewById(R.id.type)).getText().toString());
		assertEquals(" 90", ((TextView) item.findViewById(R.id.play_num)).getText().toString());
		assertTrue(((com.draroren.fanshu.widget.FlowView) item.findViewById(R.id.news_pic)).bitmap != null);
	}

	@Test
	public void newAndHotTabsReloadFromPageOneInTheirOrder() throws Exception {
		final VideoListActivity list = openCategory();
		// Hot asks with px=1, which the site sorts by play count. The count stays at ten, so the
		// list was replaced, not extended, and the newest video is no longer among the top ten.
		list.findViewById(R.id.hot).performClick();
		waitFor(() -> titles(list).size() == 10 && titles(list).contains("0:Photoshop 基础"));
		assertFalse(titles(list).toString(), titles(list).toString().contains("Linux"));
		// New goes back to newest first, again from page one.
		list.findViewById(R.id.best_new).performClick();
		waitFor(() -> titles(list).size() == 10 && titles(list).contains("0:Linux 命令行"));
		assertFalse(titles(list).toString().contains("Photoshop"));
	}

	@Test
	public void pullUpAddsTheNextPageOnceThenSaysNoData() throws Exception {
		final VideoListActivity list = openCategory();
		// Page two holds the last two videos, so twelve titles means it arrived.
		pullUp(list);
		pullUp(list); // while the page loads: no second request
		waitFor(() -> titles(list).size() == 12);
		// Idling the main looper runs any posted work before counting, so a stray extra request
		// would show.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, requests());
		assertTrue(titles(list).containsAll(Arrays.asList("0:Photoshop 基础", "1:算法导论")));
		// Page three is empty: the request is sent and logged, but the list only toasts and adds
		// nothing.
		pullUp(list);
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, requests());
		assertEquals(12, titles(list).size());
	}

	@Test
	public void aLoadAskedForWhileAPageLoadsIsNotSentNorCounted() throws Exception {
		// Background tasks are collected instead of run, so page one's request stays in flight
		// while the tab is tapped.
		List<Runnable> held = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		shadowOf((GridView) home.findViewById(R.id.gridview)).performItemClick(0);
		final VideoListActivity list = follow(home, VideoListActivity.class);
		list.findViewById(R.id.hot).performClick(); // the first page's request is still running
		// Null restores the normal executor for the tasks that follow.
		ShadowPausedAsyncTask.overrideExecutor(null);
		// Only one task was queued, so the hot tap sent nothing.
		assertEquals(1, held.size());
		held.get(0).run();
		waitFor(() -> requests() == 1);
		pullUp(list); // the page's pictures are still loading
		// If the earlier pull-up had advanced the page count, the next one would ask for page
		// three and the titles would never reach twelve. Two requests in all shows it was neither
		// sent nor counted.
		waitFor(() -> titles(list).size() == 10);
		pullUp(list);
		waitFor(() -> titles(list).size() == 12);
		assertEquals(2, requests());
	}

	/**
	 * A short, wide screen makes the columns taller than the view, which leaves room to scroll so
	 * that pictures far above get freed.
	 */
	@Test
	@Config(qualifiers = "w640dp-h240dp")
	public void scrollingAfterATabOrASearchKeepsPicturesInStep() throws Exception {
		final VideoListActivity list = openCategory();
		list.findViewById(R.id.hot).performClick();
		waitFor(() -> titles(list).size() == 10 && titles(list).contains("0:Photoshop 基础"));
		// The top left picture of the hot order, watched as it scrolls away and back.
		final FlowView top = (FlowView) column(list, 0).getChildAt(0).findViewById(R.id.news_pic);
		PullToRefreshScrollView sv = (PullToRefreshScrollView) list.findViewById(R.id.waterfall_scroll);
		// Content height minus view height is the largest scroll offset.
		int bottom = sv.getChildAt(0).getHeight() - sv.getHeight();
		// Steps of 40 pass through each position in turn rather than jumping to the end.
		for (int t = 0; t <= bottom; t += 40) {
			sv.scrollTo(0, t);
		}
		assertNull(top.bitmap); // far above: recycled
		for (int t = bottom; t >= 0; t -= 40) {
			sv.scrollTo(0, t);
		}
		// The picture is reloaded once it is back near the view, and the load may finish later, so
		// wait.
		waitFor(() -> top.bitmap != null);

		((EditText) list.findViewById(R.id.search_edit)).setText("Excel");
		// The search leaves a single item, so only the left column has a row.
		list.findViewById(R.id.search_btn).performClick();
		waitFor(() -> titles(list).size() == 1);
		sv.scrollTo(0, 40); // the right column has no row
		// These scrolls pass if they throw nothing.
		sv.scrollTo(0, 0);
	}

	@Test
	public void searchFromHomeAndInPlace() throws Exception {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// An empty key gives a toast and starts nothing.
		home.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入查找关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		((EditText) home.findViewById(R.id.search_edit)).setText("JAVA");
		// The site matches titles case-insensitively, so JAVA finds the four titles holding Java;
		// the key becomes the list's title.
		home.findViewById(R.id.search_btn).performClick();
		final VideoListActivity list = follow(home, VideoListActivity.class);
		waitFor(() -> titles(list).size() == 4);
		assertEquals("JAVA", text(list, R.id.title_txt));
		assertTrue(titles(list).contains("1:Java 程序员英语"));

		((EditText) list.findViewById(R.id.search_edit)).setText("数据");
		// Searching inside the list reloads it in place under the new key.
		list.findViewById(R.id.search_btn).performClick();
		waitFor(() -> titles(list).size() == 2);
		assertEquals("数据", text(list, R.id.title_txt));
	}

	@Test
	public void tapAVideoOpensItsPageAndBackAndHomeButtons() throws Exception {
		VideoListActivity list = openCategory();
		// The second item on the right is Java 入门, whose id and title go as extras.
		column(list, 1).getChildAt(1).performClick();
		Intent info = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("1001", info.getStringExtra("id"));
		assertEquals("Java 入门", info.getStringExtra("title"));

		// Home starts HomeActivity and finishes the list, so Back is checked on a freshly opened
		// list.
		list.findViewById(R.id.btnHome).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
		VideoListActivity other = openCategory();
		other.findViewById(R.id.btnBack).performClick();
		assertTrue(other.isFinishing());
	}

	/** Pages that the list asked for, as its task logs each answer. */
	private static long requests() {
		return ShadowLog.getLogsForTag("VideoListActivity").stream().filter(l -> l.msg.startsWith("result")).count();
	}

	private static String text(VideoListActivity list, int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}

	/**
	 * Child c of the container is column c, 0 left and 1 right.
	 */
	private static LinearLayout column(VideoListActivity list, int c) {
		return (LinearLayout) ((LinearLayout) list.findViewById(R.id.waterfall_container)).getChildAt(c);
	}

	/** Each item's title behind its column's number. */
	static List<String> titles(VideoListActivity list) {
		List<String> titles = new ArrayList<String>();
		// Stops early if the container holds fewer than two columns; VideoInfoActivityTest also
		// reads the list through this helper.
		for (int c = 0; c < 2 && column(list, c) != null; c++) {
			for (int r = 0; r < column(list, c).getChildCount(); r++) {
				titles.add(c + ":" + ((TextView) column(list, c).getChildAt(r).findViewById(R.id.news_title)).getText());
			}
		}
		return titles;
	}
}
