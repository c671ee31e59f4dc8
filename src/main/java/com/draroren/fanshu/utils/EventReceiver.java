/*
 * Connectivity broadcast receiver that shows a toast whenever a network change leaves no connected
 * network.
 */
package com.draroren.fanshu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.draroren.fanshu.net.NetHelper;

/**
 * 网络变化广播:网络断开时提示用户
 */
public class EventReceiver extends BroadcastReceiver {
	private Context context;

	public EventReceiver(Context context) {
		this.context = context;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		// Other actions are ignored. The check and the toast use the constructor's context, not
		// the one passed to onReceive.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
				&& !NetHelper.networkIsAvailable(context)) {
			Toast.makeText(context, "网络连接已断开,请检查网络设置", Toast.LENGTH_LONG).show();
		}
	}
}
