/*
 * Static network helpers: a connectivity check, two ways of building GET addresses, and fetching a
 * body as bytes, as text or as a Drawable. Every request goes through open, with 10 s timeouts,
 * and disconnects in a finally.
 */
package com.draroren.fanshu.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draroren.fanshu.core.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class NetHelper {

	/**
	 * 是否有可用网络
	 */
	public static boolean networkIsAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives a null info, which counts as unavailable. So does a network that
		// is not yet connected.
		return info != null && info.isConnected();
	}

	/**
	 * 参数值依次以"_"连接填入url, px不为空时加上排序参数
	 * 
	 * @return 返回内容, 请求失败时为null
	 */
	public static String GetContentFromUrlByGetParams(String url,
			List<NameValuePair> params, String px) throws UnsupportedEncodingException {
		StringBuilder values = new StringBuilder();
		// Only values are used and pair names are ignored. For example, values "a b" and "2" give
		// "a+b_2", because URLEncoder turns a space into "+".
		for (NameValuePair pair : params) {
			if (values.length() > 0) {
				values.append('_');
			}
			values.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		// The url must hold a format specifier. "list_%s" becomes "list_a+b_2", and with no
		// specifier the values are dropped.
		String address = String.format(url, values);
		if (px != null) {
			address += String.format(AppConfig.PARAMS, px);
		}
		return get(address);
	}

	/**
	 * 以 url?name=value&... 请求
	 * 
	 * @return 返回内容, 请求失败时为""
	 */
	public static String GetNetString(String url, List<NameValuePair> params)
			throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		for (NameValuePair pair : params) {
			// The first pair is prefixed with "?" and the rest with "&". Empty params leave the
			// url unchanged.
			query.append(query.length() > 0 ? "&" : "?")
					.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		String body = get(url + query);
		// Unlike GetContentFromUrlByGetParams, failure yields "" rather than null.
		return body == null ? "" : body;
	}

	/**
	 * GET请求, 返回200时的内容, 否则null
	 */
	private static String get(String address) throws UnsupportedEncodingException {
		byte[] body = getBytes(address);
		return body == null ? null : new String(body, "UTF-8");
	}

	/**
	 * GET请求, 返回200时的字节, 否则null
	 */
	public static byte[] getBytes(String address) {
		try {
			HttpURLConnection conn = open(address);
			try {
				// A non-200 status returns null without reading the body. The finally disconnects
				// on both paths.
				return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? read(conn.getInputStream()) : null;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			android.util.Log.w("NetHelper", address, e);
			return null;
		}
	}

	/**
	 * Unlike getBytes, this neither checks the status nor catches IOException, which reaches the
	 * caller.
	 */
	public static Drawable loadImageFromUrl(String url) throws IOException {
		HttpURLConnection conn = open(url);
		try {
			InputStream in = conn.getInputStream();
			return Drawable.createFromStream(in, "src");
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		return conn;
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies in 4096-byte chunks until read returns -1, and closes the stream even when a
			// read fails.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
