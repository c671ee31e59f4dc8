/*
 * Keeps process-wide state: on creation it builds the list of tracked activities, registers a
 * receiver for connectivity-change broadcasts and starts logcat capture. Activities add and remove
 * themselves through setActivity and removeActivity, so that onDestroy can finish every activity
 * still listed. onDestroy also unregisters the receiver, stops the log capture and ends the
 * process. Screen metrics are read from the default display once and cached for getWidth and
 * getHeight.
 */
package com.draroren.fanshu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.draroren.fanshu.utils.EventReceiver;
import com.draroren.fanshu.utils.Log;
import com.draroren.fanshu.utils.LogcatHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrarorenFanShuApplication extends Application {
	private static final String tag = Log.getTag(DrarorenFanShuApplication.class);
	private DisplayMetrics metrics;
	/**
	 * Stays null until onCreate runs, so setActivity and removeActivity only work after that.
	 */
	private List<Activity> activityList = null;

	/**
	 * Reset to null after unregistering, so a second onDestroy call skips unregisterReceiver.
	 */
	public static EventReceiver connectionReceiver = null;
	public IntentFilter intentFilter;

	@Override
	public void onCreate() {
		super.onCreate();
		activityList = new ArrayList<Activity>();
		getSharedPreferences("login_info", Context.MODE_PRIVATE);
		networkRegister();

		LogcatHelper.getInstance(getApplicationContext()).start();
	}

	public void networkRegister() {
		connectionReceiver = new EventReceiver(getApplicationContext());
		intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectionReceiver, intentFilter);
		Log.d(tag, "networkRegister() == 注册network广播");
	}

	public void setActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * Application has no onDestroy callback, so this runs only when other code calls it.
	 */
	public void onDestroy() {
		metrics = null;
		if (connectionReceiver != null) {
			Log.d(tag, "unregisterReceiver == 注消network广播");
			unregisterReceiver(connectionReceiver);
			connectionReceiver = null;
		}
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			it.next().finish();
		}
		LogcatHelper.getInstance(getApplicationContext()).stop();
		// Ends the process outright, so every cleanup step above must come before it.
		System.exit(0);
	}

	/**
	 * Synchronized so that concurrent first calls create and fill only one instance; after
	 * onDestroy clears it, the next call reads the display again.
	 */
	public synchronized DisplayMetrics getDisplayMetrics() {
		if (metrics == null) {
			metrics = new DisplayMetrics();
			WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// Fills the passed object in place rather than returning a new one.
			manager.getDefaultDisplay().getMetrics(metrics);
		}
		return metrics;
	}

	public int getWidth() {
		return getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		return getDisplayMetrics().heightPixels;
	}
}
