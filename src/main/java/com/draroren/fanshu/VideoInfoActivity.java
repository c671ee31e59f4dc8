/*
 * Shows one video's details and its list of play addresses, then starts playback when an address
 * is tapped. Startup runs as a chain: init fetches the video record in the background, displayInfo
 * fills the text and starts the image and address fetches, and displayAddress loads the list
 * adapter. A tap either opens a page with the stored web code or fetches a real stream address,
 * which LoadVideo routes by play type. The background tasks and the UI share the videoAddList,
 * ItemText, exception and progressDialog fields, so a tap only works after the address fetch has
 * filled videoAddList.
 */
package com.draroren.fanshu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.draroren.fanshu.adapter.VideoAddressAdapter;
import com.draroren.fanshu.entity.MyKeyValue;
import com.draroren.fanshu.entity.VideoAddress;
import com.draroren.fanshu.entity.VideoEntity;
import com.draroren.fanshu.exception.ResponseException;
import com.draroren.fanshu.net.NetHelper;
import com.draroren.fanshu.utils.ExpMatch;
import com.draroren.fanshu.utils.StringUtils;
import com.draroren.fanshu.widget.CustomProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView textTitle = null;
	private TextView content = null;
	private ImageView back = null;
	private ImageView home = null;
	private ImageView imgContent = null;
	private Intent intent;
	/**
	 * Video key read from the launching intent's "id" extra; every fetch for this screen is made
	 * with it.
	 */
	private String id;
	private ResponseException exception;
	private CustomProgressDialog progressDialog;
	private ListView addressList = null;
	private LinearLayout layout = null;
	private RelativeLayout contentLayout = null;
	/**
	 * Stays "" until displayInfo strips non-empty content, so tapping the content area early opens
	 * the detail page with an empty string.
	 */
	private String strContent = "";
	private Display display;
	/**
	 * Pixel width of the default display; showImg scales the picture from it against a 640-pixel
	 * reference width.
	 */
	private int screenWidth;
	private List<VideoAddress> videoAddList;
	private String title;
	private VideoAddressAdapter videoAddressAdapter;
	/**
	 * Title of the last tapped address, set by the item click listener and later joined into the
	 * "playarray" extra by LoadVideo.
	 */
	private String ItemText;
	private TextView Textbofdz = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_info);
		// 广告
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout layoutX = (RelativeLayout) findViewById(R.id.layout_foot);
		layoutX.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();

		intent = getIntent();
		id = intent.getStringExtra("id");

		textTitle = (TextView) findViewById(R.id.title_txt);
		textTitle.setTextSize(18);
		Textbofdz = (TextView) findViewById(R.id.bofdz);
		content = (TextView) findViewById(R.id.context);
		back = (ImageView) findViewById(R.id.btnBack);
		home = (ImageView) findViewById(R.id.btnHome);
		imgContent = (ImageView) findViewById(R.id.img_video_info);
		layout = (LinearLayout) findViewById(R.id.dialog);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		contentLayout.setOnClickListener(this);
		addressList = (ListView) findViewById(R.id.video_address_list);

		if (videoAddressAdapter == null) {
			videoAddressAdapter = new VideoAddressAdapter(this);
		}
		addressList.setAdapter(videoAddressAdapter);

		// Positions index videoAddList, which is the same list the adapter was given in
		// displayAddress, so the row and the entry match.
		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ItemText = videoAddList.get(position).getTitle();
				String url = videoAddList.get(position).getPlayWebCode();
				String PlayType = videoAddList.get(position).getPlayType();
				String videoid = videoAddList.get(position).getVideoId();
				// A "tudou" entry opens TestActivity straight away with its web code and needs no
				// network call; every other type asks the server for a real address first.
				if (PlayType.compareTo("tudou") == 0) {
					Intent intent = new Intent(VideoInfoActivity.this,
							TestActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
				} else {
					listviewItemClick(videoid, PlayType);
				}
			}
		});

		textTitle.getPaint().setFakeBoldText(true); // 加粗对应的字体
		back.setVisibility(View.VISIBLE);
		home.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		home.setOnClickListener(this);

		// Must run after the views are bound, because the chain it starts writes into them from
		// onPostExecute on the UI thread.
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnHome:
			Intent intent = new Intent(VideoInfoActivity.this, HomeActivity.class);
			startActivity(intent);
			break;
		// Opens the full text in a separate screen, passing the tag-stripped content that
		// displayInfo stored.
		case R.id.content_layout:
			Intent contentIntent = new Intent(VideoInfoActivity.this,
					ContentDetailActivity.class);
			contentIntent.putExtra("content", strContent);
			startActivity(contentIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The dialog stays up until GetVideoInfoTask.onPostExecute calls stopProgressDialog,
		// whether the fetch succeeded or not.
		startProgressDialog();
		String url = "http://api.video-academy.example/Api_GetByid_%s.html";
		GetVideoInfoTask task = new GetVideoInfoTask(this, url);
		task.execute(id);
	}

	/**
	 * 获取真实播放地址
	 * 
	 * @param videoid
	 *            视频ID
	 * @param playtype
	 *            播放类型
	 */
	public void listviewItemClick(String videoid, String playtype) {
		// Shows the loading dialog while the real address is fetched; GetRealVideoMethodTask
		// dismisses it when it finishes.
		startProgressDialog();
		GetRealVideoMethodTask Task = new GetRealVideoMethodTask(this);
		Task.execute(videoid, playtype);
	}

	/**
	 * 加载视频
	 * 
	 * @param urlData
	 *            url
	 */
	public void LoadVideo(MyKeyValue urlData) {
		// A value of length 0 or 1 counts as failure; parseRealAddress returns "" when there is no
		// network or the request throws, which lands in the else branch.
		if (urlData.getValue().length() > 1) {
			// The exact value "flv|" means the server blocked the video, so only a toast is shown.
			if (urlData.getValue().compareTo("flv|") == 0) {
				Toast.makeText(this, "版权问题该视频被屏蔽了,看下别的吧", Toast.LENGTH_LONG)
						.show();
			} else {
				// Keys other than "ku6" and "youku" with a usable value match neither branch and
				// do nothing.
				if (urlData.getKey().compareTo("ku6") == 0) {
					Uri uri = Uri.parse(urlData.getValue());
					getVideoFileIntent(uri);
				}
				if (urlData.getKey().compareTo("youku") == 0) {
					try {
						Intent intent = new Intent(VideoInfoActivity.this,
								Outline.class);
						// Joins the tapped title and the address with "$", e.g. title "Ep1" and
						// value "abc" give "Ep1$abc".
						intent.putExtra("playarray", ItemText + "$"
								+ urlData.getValue());
						startActivity(intent);
					} catch (Exception e) {
						exception = new ResponseException(e);
						Toast.makeText(this, exception.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		} else {
			// Tells a missing connection apart from a bad or expired source, so the user gets the
			// more likely reason.
			if (!NetHelper.networkIsAvailable(this)) {
				Toast.makeText(this, "获取数据失败！无网络连接", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, "获取视频地址错误，可能原视频失效了，看别的吧",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 显示图片
	 * 
	 * @param drawable
	 *            drawable
	 */
	private void showImg(Drawable drawable) {
		// Width is three quarters of the screen, height keeps a 210:120 ratio, and top and bottom
		// margins scale from 25. Integer math runs left to right: at 640 px wide this gives width
		// 480, height 57600/210 = 274 and margin 25; at 720 px it gives 540, 308 and 28.
		int layoutWidth = screenWidth * 480 / 640;
		int layoutHeight = screenWidth * 480 / 640 * 120 / 210;
		int layoutTop = screenWidth * 25 / 640;
		LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(layoutWidth,
				layoutHeight);
		picParams.setMargins(0, layoutTop, 0, layoutTop);
		imgContent.setLayoutParams(picParams);
		imgContent.setImageDrawable(drawable);
	}

	/**
	 * 显示视频数据
	 * 
	 * @param videoInfo
	 *            VideoEntity
	 */
	private void displayInfo(VideoEntity videoInfo) {
		// If the info fetch returned null, the first getter throws and the catch shows either the
		// no-network toast or the unknown-error toast.
		try {
			String imgUrl = "http://www.video-academy.example"
					+ videoInfo.getLimpic();
			String addUrl = "http://api.video-academy.example/Api_GetAddress_%s.html";
			if (!StringUtils.isEmpty(videoInfo.getContent())) {
				strContent = dealString(videoInfo.getContent());
			}
			textTitle.setText(videoInfo.getTitle());
			content.setText(strContent);
			GetImageViewDrawableTask task = new GetImageViewDrawableTask(this);
			task.execute(imgUrl);
			// The dialog layout is shown while the address list loads; displayAddress hides it
			// again in every case.
			layout.setVisibility(View.VISIBLE);
			GetPVATask pvaTask = new GetPVATask(this, addUrl);
			// The address fetch starts only after the info has loaded, so videoAddList is still
			// null before this point.
			pvaTask.execute(id);
		} catch (Exception e) {
			if (!NetHelper.networkIsAvailable(this)) {
				Toast.makeText(this, "获取数据失败！无网络连接", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, "获取数据失败！未知错误", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 显示播放地址
	 * 
	 * @param addList
	 *            VideoAddress's List
	 */
	private void displayAddress(List<VideoAddress> addList) {
		// A null list (no network or no response) and an empty list both just hide the loading
		// layout and leave the adapter unchanged.
		if (addList == null || addList.isEmpty()) {
			layout.setVisibility(View.GONE);
			return;
		}
		VideoAddress model = addList.get(0);
		// The label takes its play name from the first entry only, as if all entries shared one
		// source.
		Textbofdz.setText(model.getPlayName() + "播放地址:");
		layout.setVisibility(View.GONE);
		videoAddressAdapter.setAddList(addList);
		videoAddressAdapter.notifyDataSetChanged();
	}

	/**
	 * 过滤标签
	 * 
	 * @param temp
	 *            Content string
	 * @return String
	 */
	private String dealString(String temp) {
		// Removes only the exact tags "<p>" and "</p>", e.g. "<p>Hi</p><p>yo</p>" becomes "Hiyo";
		// any other markup stays.
		return temp.replace("<p>", "").replace("</p>", "");
	}

	/**
	 * 获取详细信息
	 * 
	 * @param url
	 * @param param
	 * @return VideoEntity
	 * @throws IOException
	 *             IO异常
	 */
	public  VideoEntity parseVideoInfoJSON(String url, String param) throws IOException {
		// Returns null when there is no network, when the response is null, or when JSON parsing
		// fails. If one of the keys is missing, the entity already exists and is returned partly
		// filled.
		VideoEntity entity = null;
		int i = 0;
		if (NetHelper.networkIsAvailable(this)) {
			try {
				ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("id", param));
				String dataString = NetHelper.GetContentFromUrlByGetParams(url,
						nameValuePair, null);
				if (dataString != null) {
					JSONObject object = new JSONObject(dataString);
					if (i == 0) {
						entity = new VideoEntity();
					}
					entity.setId(object.getString("Id"));
					entity.setTitle(object.getString("Title"));
					entity.setCategoryId(object.getString("CategoryId"));
					entity.setLimpic(object.getString("Limpic"));
					entity.setContent(object.getString("Content"));
					entity.setHits(object.getString("Hits"));
					entity.setPosttime(object.getString("PostTime"));
				}
			} catch (Exception e) {
				exception = new ResponseException(e);
				// Runs on the worker thread, so the message is posted to the UI thread.
				toastOnUiThread(exception.getMessage());
			}
		}
		return entity;
	}

	/**
	 * Runs the address fetch off the UI thread and hands the result, which may be null, to
	 * displayAddress on the UI thread.
	 */
	private class GetPVATask extends AsyncTask<String, Integer, List<VideoAddress>> {
		Context context;
		String url;

		GetPVATask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected List<VideoAddress> doInBackground(String... params) {
			String id = params[0];
			return parseVideoAddressJSON(url, id);
		}

		@Override
		protected void onPostExecute(List<VideoAddress> result) {
			super.onPostExecute(result);
			// Stored before display so the item click listener indexes the same list the adapter
			// shows.
			videoAddList = result;
			displayAddress(videoAddList);
		}
	}

	/**
	 * 获取地址信息
	 * 
	 * @param url
	 *            网址
	 * @param id
	 *            参数
	 * @return List<VideoAddress>
	 */
	private  List<VideoAddress> parseVideoAddressJSON(String url,
			String id) {
		// Returns null with no network or a null response, an empty list for "[]", and the entries
		// parsed so far if an element fails partway through.
		List<VideoAddress> addList = null;
		int i = 0;
		if (NetHelper.networkIsAvailable(this)) {
			try {
				ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("id", id));
				String dataString = NetHelper.GetContentFromUrlByGetParams(url,
						nameValuePair, null);
				if (dataString != null) {
					// The response is expected to be a JSON array with one object per play
					// address.
					JSONArray array = new JSONArray(dataString);
					if (i == 0) {
						addList = new ArrayList<VideoAddress>();
					}
					for (int j = 0; j < array.length(); j++) {
						VideoAddress videoAddress = new VideoAddress();
						JSONObject object = array.getJSONObject(j);
						videoAddress.setPlayNumber(object
								.getString("PlayNumber"));
						videoAddress.setTitle(object.getString("title"));
						videoAddress.setVideoId(object.getString("VideoId"));
						videoAddress.setPlayType(object.getString("PlayType"));
						videoAddress.setPlayName(object.getString("PlayName"));
						videoAddress.setPlayWebCode(object
								.getString("PlayWebCode"));
						addList.add(videoAddress);
					}
				}
			} catch (Exception e) {
				exception = new ResponseException(e);
				toastOnUiThread(exception.getMessage());
			}
		}
		return addList;
	}

	/**
	 * Loads the cover picture in the background; a failed load returns null and showImg is
	 * skipped, so the image view keeps its layout default.
	 */
	private class GetImageViewDrawableTask extends
			AsyncTask<String, Integer, Drawable> {
		Context context;

		GetImageViewDrawableTask(Context context) {
			this.context = context;
		}

		@Override
		protected Drawable doInBackground(String... params) {
			String url = params[0];
			Drawable drawable = null;
			try {
				drawable = NetHelper.loadImageFromUrl(url);
			} catch (IOException e) {
				exception = new ResponseException(e);
				toastOnUiThread(exception.getMessage());
			}
			return drawable;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			super.onPostExecute(result);
			if (result != null) {
				showImg(result);
			}
		}
	}

	/**
	 * Fetches the video record in the background, then dismisses the loading dialog and passes the
	 * result, which may be null, to displayInfo.
	 */
	private class GetVideoInfoTask extends
			AsyncTask<String, Integer, VideoEntity> {
		Context context;
		String url;

		public GetVideoInfoTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected VideoEntity doInBackground(String... params) {
			String id = params[0];
			VideoEntity entity = null;
			try {
				entity = parseVideoInfoJSON(url, id);
			} catch (IOException e) {
				exception = new ResponseException(e);
				Toast.makeText(context, exception.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			return entity;
		}

		@Override
		protected void onPostExecute(VideoEntity result) {
			// The dialog is dismissed before displayInfo runs, so its error toasts are shown with
			// no dialog on screen.
			stopProgressDialog();
			displayInfo(result);
		}
	}

	/**
	 * Pairs the play type with the fetched address string so LoadVideo can choose the player from
	 * the key.
	 */
	public class GetRealVideoMethodTask extends
			AsyncTask<String, Integer, MyKeyValue> {
		Context context;

		GetRealVideoMethodTask(Context context) {
			this.context = context;
		}

		@Override
		protected MyKeyValue doInBackground(String... params) {
			String videoid = params[0];
			String PlayType = params[1];
			MyKeyValue entity = null;
			try {
				entity = new MyKeyValue(PlayType, parseRealAddress(videoid,
						PlayType));
			} catch (Exception e) {
				exception = new ResponseException(e);
				Toast.makeText(context, exception.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			return entity;
		}

		@Override
		protected void onPostExecute(MyKeyValue result) {
			stopProgressDialog();
			super.onPostExecute(result);

			// A null result skips LoadVideo entirely, so no failure toast from LoadVideo is shown
			// in that case.
			if (result != null) {
				LoadVideo(result);
			}
		}

	}

	public String parseRealAddress(String videoid, String playtype) {
		// Maps the play type to the service's numeric code: "youku" gives "1", "ku6" gives "3",
		// and any other type sends an empty code.
		String playcode = "";
		if (playtype.compareTo("youku") == 0) {
			playcode = "1";
		}

		if (playtype.compareTo("ku6") == 0) {
			playcode = "3";
		}
		String dataString = "";
		if (NetHelper.networkIsAvailable(this)) {
			try {
				ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("playtype", playcode));
				nameValuePair.add(new BasicNameValuePair("videoid",
						ExpMatch.encryptForDES(videoid, "changeme")));
				String url = "http://service.video-academy.example/GetJson.ashx";
				dataString = NetHelper.GetNetString(url, nameValuePair);
			} catch (Exception e) {
				exception = new ResponseException(e);
				toastOnUiThread(exception.getMessage());
			}
		}
		// Returns "" when offline or when the request throws, which LoadVideo treats as a failed
		// lookup.
		return dataString;

	}

	/**
	 * 后台任务中的提示交给界面线程显示
	 */
	private void toastOnUiThread(final String message) {
		// Posts the toast to the main thread, because the parse methods that call this run inside
		// doInBackground.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(VideoInfoActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	private void startProgressDialog() {
		// Reuses a dialog that has not been stopped; because stopProgressDialog clears the field,
		// the next start builds a new one.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes repeat calls harmless and lets the next startProgressDialog
			// create a fresh dialog.
			progressDialog = null;
		}
	}

	/**
	 * 调用系统播放器播放视频
	 * 
	 * @param uri
	 */
	public void getVideoFileIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		intent.setDataAndType(uri, "video/*");
		startActivity(intent);
	}

}
