/*
 * Drives the video page in Robolectric against the local site server. Each test reaches one video
 * from the home grid, through its category list, to the item with id 1001. It then taps the page's
 * addresses by position and checks what follows: a web page, an intent for the system player, a
 * list of segments, or a toast. The five rows are: 0 played in segments, 1 blocked, 2 given to the
 * system player, 3 shown as a web page, and 4 of a kind with no address. The last test swaps in a
 * server whose answers break, to check that failures are toasted while the page keeps what it did
 * get.
 */
package com.draroren.fanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoActivityTest extends AppTestBase {

	/** Java 入门, tapped in the list of its category, with its addresses in. */
	private VideoInfoActivity openVideo() throws Exception {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		shadowOf((android.widget.GridView) home.findViewById(R.id.gridview)).performItemClick(0);
		// Grid cell 0 opens the first category. Its items exist only once page one is laid out, so
		// wait for all ten before searching for one.
		final VideoListActivity list = follow(home, VideoListActivity.class);
		waitFor(() -> VideoListActivityTest.titles(list).size() == 10);
		// Items carry their video id as tag, and 1001 is Java 入门, which is the same id the list
		// passes on as the id extra.
		list.findViewById(R.id.waterfall_container).findViewWithTag("1001").performClick();
		final VideoInfoActivity info = follow(list, VideoInfoActivity.class);
		// The addresses and the picture arrive by separate requests, so wait for both: five rows
		// and a drawable set.
		waitFor(() -> addresses(info).getAdapter().getCount() == 5
				&& ((ImageView) info.findViewById(R.id.img_video_info)).getDrawable() != null);
		return info;
	}

	@Test
	public void showsDetailsPictureContentAndAddresses() throws Exception {
		VideoInfoActivity info = openVideo();
		assertEquals("Java 入门", text(info, R.id.title_txt));
		assertEquals("从零开始学Java。变量、循环与类。", text(info, R.id.context));
		assertEquals("优酷播放地址:", text(info, R.id.bofdz));
		ListView addresses = addresses(info);
		assertEquals("Java 入门 答疑", ((TextView) addresses.getAdapter().getView(3, null, addresses)).getText().toString());

		// The content block opens the full text. Its title bar shows the fixed content1 string,
		// not the video's title.
		info.findViewById(R.id.content_layout).performClick();
		ContentDetailActivity content = follow(info, ContentDetailActivity.class);
		assertEquals("从零开始学Java。变量、循环与类。", text(content, R.id.content_detail));
		assertEquals(content.getString(R.string.content1), text(content, R.id.title_txt));
		// Back only finishes the content page.
		content.findViewById(R.id.btnBack).performClick();
		assertTrue(content.isFinishing());
	}

	@Test
	public void tudouOpensItsPageInTheWebPlayer() throws Exception {
		VideoInfoActivity info = openVideo();
		// Row 3's address is a page, loaded in TestActivity's WebView rather than handed to a
		// player.
		tap(info, 3);
		TestActivity player = follow(info, TestActivity.class);
		assertEquals("http://www.tudou.example/programs/view/td-1001/",
				shadowOf((android.webkit.WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void ku6AsksTheSystemPlayerForItsRealAddress() throws Exception {
		final VideoInfoActivity info = openVideo();
		// Row 2's real file URL needs one more request first, so the intent starts only after that
		// answer. Peek leaves the intent in place for getNextStartedActivity.
		tap(info, 2);
		waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		Intent play = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://v.ku6.example/k6-1001.mp4", play.getDataString());
		assertEquals("video/*", play.getType());
	}

	@Test
	public void youkuListsItsSegmentsAndPlaysOne() throws Exception {
		final VideoInfoActivity info = openVideo();
		// Row 0's segments come back in one answer before Outline opens, hence the wait.
		tap(info, 0);
		waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		Outline outline = follow(info, Outline.class);
		assertEquals("Java 入门 上", text(outline, R.id.title_txt));
		ListView segments = (ListView) outline.findViewById(R.id.listView1);
		// Three segments give three rows, labelled from 1. Tapping index 1 plays the second
		// segment, whose URL ends in 01.
		assertEquals(3, segments.getAdapter().getCount());
		assertEquals("第2段", ((TextView) segments.getAdapter().getView(1, null, segments)).getText().toString());
		segments.performItemClick(null, 1, 1);
		Intent play = shadowOf(outline).getNextStartedActivity();
		assertEquals("http://f.youku.example/XMTAwMQ/01.flv", play.getDataString());
		assertEquals("video/*", play.getType());

		// Home starts HomeActivity; Back finishes Outline.
		outline.findViewById(R.id.btnHome).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(outline).getNextStartedActivity().getComponent().getClassName());
		outline.findViewById(R.id.btnBack).performClick();
		assertTrue(outline.isFinishing());
	}

	@Test
	public void blockedOtherTypeAndUnknownVideoSaySo() throws Exception {
		VideoInfoActivity info = openVideo();
		// Row 1 is marked blocked, so only a toast follows.
		tap(info, 1);
		waitFor(() -> "版权问题该视频被屏蔽了,看下别的吧".equals(ShadowToast.getTextOfLatestToast()));
		// Row 4 yields no playable address and shows the address error toast.
		tap(info, 4);
		waitFor(() -> "获取视频地址错误，可能原视频失效了，看别的吧".equals(ShadowToast.getTextOfLatestToast()));
		// Neither row started an activity.
		assertNull(shadowOf(info).getNextStartedActivity());

		// Id 9999 is not in the catalogue, so the site answers the detail request with 404 and the
		// general failure toast shows.
		Robolectric.buildActivity(VideoInfoActivity.class, new Intent().putExtra("id", "9999")).setup();
		waitFor(() -> "获取数据失败！未知错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aBrokenAnswerOrAMissingPictureIsToldAndThePageGoesOn() throws Exception {
		// a site that answers video 1 with a picture it lacks and addresses cut short, video 2 cut short
		HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only video 1's detail is whole. Every other path gets the truncated body "[{", and paths
		// under /pic/ also get status 404. So video 1's picture fails and its address list cannot
		// be parsed.
		broken.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = (path.endsWith("Byid_1.html") ? "{\"Id\":\"1\",\"Title\":\"一\",\"CategoryId\":\"143\","
					+ "\"Limpic\":\"/pic/1.png\",\"Content\":\"\",\"Hits\":\"1\",\"PostTime\":\"\"}" : "[{").getBytes("UTF-8");
			exchange.sendResponseHeaders(path.startsWith("/pic/") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		broken.start();
		System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
		try {
			final VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class,
					new Intent().putExtra("id", "1")).setup().get();
			// Two toasts are expected, one for the missing picture and one for the broken address
			// list. The title still shows, and the list stays empty.
			waitFor(() -> ShadowToast.shownToastCount() == 2);
			assertEquals("一", text(info, R.id.title_txt));
			assertEquals(0, addresses(info).getAdapter().getCount());
			// Video 2's detail is cut short, which gives the same toast as an unknown id.
			Robolectric.buildActivity(VideoInfoActivity.class, new Intent().putExtra("id", "2")).setup();
			waitFor(() -> "获取数据失败！未知错误".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Stopping in finally means a failed wait leaves no server running.
			broken.stop(0);
		}
	}

	/**
	 * Position also serves as the row id, and no view is passed.
	 */
	private static void tap(VideoInfoActivity info, int position) {
		addresses(info).performItemClick(null, position, position);
	}

	private static ListView addresses(VideoInfoActivity info) {
		return (ListView) info.findViewById(R.id.video_address_list);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
