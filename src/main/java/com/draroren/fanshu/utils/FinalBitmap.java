/*
 * Loads waterfall pictures off the main thread. init must run first, because it creates the
 * executor, downloader, displayer and config that display and reload use. Downloads run one at a
 * time on the single background thread, and results are posted back through the main-looper
 * handler. display hands the bitmap to completeListener, while reload puts it straight into a
 * FlowView.
 */
package com.draroren.fanshu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.draroren.Waterfallstream.BitmapDisplayConfig;
import com.draroren.Waterfallstream.Displayer;
import com.draroren.Waterfallstream.Downloader;
import com.draroren.fanshu.entity.VideoEntity;
import com.draroren.fanshu.net.NetHelper;
import com.draroren.fanshu.widget.FlowView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 瀑布流图片加载: 后台下载, 在主线程回调或显示
 */
public class FinalBitmap {
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread queued the
	 * work.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ExecutorService executor;
	private Downloader downloader;
	private Displayer displayer;
	private BitmapDisplayConfig config;
	private ImageLoadCompleteListener completeListener;

	public interface ImageLoadCompleteListener {
		void onLoadComplete(Bitmap bitmap, VideoEntity info);
	}

	public FinalBitmap(Context context) {
	}

	public FinalBitmap init() {
		// With a single thread, tasks run in submission order, and results are posted in that
		// order. So callbacks arrive in the same order as the display calls.
		executor = Executors.newSingleThreadExecutor();
		downloader = new HttpDownloader();
		displayer = new SimpleDisplayer();
		config = new BitmapDisplayConfig();
		return this;
	}

	/**
	 * Must be set before any display call, because both display methods call it without a null
	 * check.
	 */
	public void setCompleteListener(ImageLoadCompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	/**
	 * 加载条目的图片, 完成后(失败时bitmap为null)回调onLoadComplete
	 */
	public void display(final VideoEntity info) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(info.getLimpic());
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The bitmap is null when the download or the decode failed.
						completeListener.onLoadComplete(bitmap, info);
					}
				});
			}
		});
	}

	/**
	 * 没有条目: 回调一次无图片的加载完成
	 */
	public void display() {
		// Runs at once on the caller's thread and is not queued behind pending downloads.
		completeListener.onLoadComplete(null, null);
	}

	/**
	 * 重新加载已回收的图片
	 */
	public void reload(final String url, final FlowView view) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							displayer.loadCompletedisplay(view, bitmap, config);
						} else {
							// Passing null clears whatever the view still shows.
							displayer.loadFailDisplay(view, null);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The whole picture is buffered in memory before decoding. decodeByteArray returns null
		// for data it cannot decode.
		if (!downloader.downloadToLocalStreamByUrl(url, out)) {
			return null;
		}
		byte[] data = out.toByteArray();
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static class HttpDownloader implements Downloader {
		@Override
		public boolean downloadToLocalStreamByUrl(String urlString, OutputStream outputStream) {
			byte[] data = NetHelper.getBytes(urlString);
			// A non-200 response or a network error from getBytes means false.
			if (data == null) {
				return false;
			}
			try {
				outputStream.write(data);
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	private static class SimpleDisplayer implements Displayer {
		@Override
		public void loadCompletedisplay(ImageView imageView, Bitmap bitmap, BitmapDisplayConfig config) {
			imageView.setImageBitmap(bitmap);
		}

		@Override
		public void loadFailDisplay(ImageView imageView, Bitmap bitmap) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
