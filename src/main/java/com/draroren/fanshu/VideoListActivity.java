/*
 * Shows a paged list of videos, chosen by a type id or a search key, as a waterfall of vertical
 * columns sized from the screen width. initLayout rebuilds the columns and requests the current
 * page. ContentTask fetches and parses that page off the UI thread, then hands each entry to
 * FinalBitmap. Each onLoadComplete callback builds one item and appends it to the shortest column,
 * recording the item's bottom offset in pin_mark. Reaching the bottom requests the next page once
 * every item of the previous page has been counted in. The scroll listener uses those offsets to
 * reload images near the viewport and recycle images far from it.
 */
package com.draroren.fanshu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.fanshu.core.Constants;
import com.draroren.fanshu.entity.VideoEntity;
import com.draroren.fanshu.net.NetHelper;
import com.draroren.fanshu.utils.FinalBitmap;
import com.draroren.fanshu.utils.StringUtils;
import com.draroren.fanshu.widget.CustomProgressDialog;
import com.draroren.fanshu.widget.FlowView;
import com.draroren.fanshu.widget.PullToRefreshScrollView;
import com.draroren.fanshu.widget.RefreshableView;
import com.draroren.fanshu.widget.SearchEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with FinalBitmap as its completion listener in onCreate, so image results arrive
 * through onLoadComplete.
 */
public class VideoListActivity extends BaseActivity implements
		FinalBitmap.ImageLoadCompleteListener, SearchEditText.SearchActionInterface {
	private static final String TAG = "VideoListActivity";
	private ImageView btnBack;
	private ImageView btnHome;
	private TextView titleTxt;
	/**
	 * Counts onLoadComplete callbacks for the page in flight. A new request is allowed only once
	 * this reaches totalDataCount, which is the size of the last page returned.
	 */
	private int currentLoadCount = 0;
	private int totalDataCount = 0;
	private int column_count = Constants.COLUMN_COUNT;
	private int page_count = Constants.PICTURE_COUNT_PER_LOAD;
	/**
	 * One-based page index sent as Pageindex. Reset to 1 by a new search and by the new/hot
	 * switch.
	 */
	private int current_page = 1;
	/**
	 * Per column, row index to the pixel offset of that row's bottom edge within the column. The
	 * scroll listener compares these offsets against the scroll position.
	 */
	private HashMap<Integer, Integer>[] pin_mark = null;
	private LinearLayout waterfall_container;
	private PullToRefreshScrollView waterfall_scroll;
	private int item_width;
	/**
	 * Running pixel height of each column, used to pick the shortest column for the next item.
	 */
	private int column_height[];
	private Display display;
	private Context context;//上下文
	private FinalBitmap fb;
	private RelativeLayout relativeLayout;
	private Intent intent;
	private String itemText;//类别
	private String itemId;//类别
	private EditText editSearch;
	private ImageButton btnSearch;
	private boolean searchByKey;
	private String key;
	private static final int UPREFRESH = 2;//上拉
	/**
	 * Selects how onLoadComplete inserts a row. Only UPREFRESH is assigned in this class, so rows
	 * are appended.
	 */
	private int refreshType = UPREFRESH;//判断是上拉还是下拉
	/**
	 * Per column: lineIndex is the last row index (-1 when empty), and bottomIndex is the lowest
	 * row whose image is kept loaded. topIndex is the first row not yet recycled.
	 */
	private int lineIndex[];
	private int bottomIndex[];
	private int topIndex[];
	private TextView bNew;
	private TextView bHot;
	private String message;
	/**
	 * Sent with every request: "0" for new, "1" for hot. Keyed searches always send "0".
	 */
	private String px;//新与热
	private RefreshableView rv;
	private CustomProgressDialog progressDialog = null;
	/**
	 * All entries fetched so far, appended page by page. classdetail searches it to find a title
	 * by article id.
	 */
	private List<VideoEntity> videoList;//存储
	/**
	 * Starts as an unexecuted task so the status checks before the first request see PENDING
	 * rather than a null task.
	 */
	ContentTask task = new ContentTask(this);
	private ArrayList<LinearLayout> waterfall_items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list);
		display = this.getWindowManager().getDefaultDisplay();
		// Sizes scale from a 720-px-wide design: on a 1080-px screen an item is 1080*324/720 = 486
		// px wide.
		item_width = (display.getWidth() * 324) / 720;
		column_height = new int[column_count];
		context = this;
		// Generic arrays cannot be created directly, so a raw HashMap array is made and each slot
		// is filled in the loop below.
		pin_mark = new HashMap[column_count];
		fb = new FinalBitmap(this).init();
		fb.setCompleteListener(this);
		intent=getIntent();
		 itemText=	intent.getStringExtra("itemText");
		 itemId=	intent.getStringExtra("itemId");
		 searchByKey=intent.getBooleanExtra("searchByKey", false);
		 key= intent.getStringExtra("key");
		lineIndex = new int[column_count];
		bottomIndex = new int[column_count];
		topIndex = new int[column_count];

		// topIndex is left at its default of 0, meaning no row has been recycled yet.
		for (int i = 0; i < column_count; i++) {
			lineIndex[i] = -1;
			bottomIndex[i] = -1;
			pin_mark[i] = new HashMap<Integer, Integer>();
		}
		
		relativeLayout = (RelativeLayout) this.findViewById(R.id.rela_layout);
		// The header bar's height is 80/720 of the screen width, e.g. 120 px on a 1080-px screen.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,display.getWidth() * 80 / 720);
		relativeLayout.setLayoutParams(layoutParams);
	
		editSearch = (EditText) this.findViewById(R.id.search_edit);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				display.getWidth() * 387 / 720, display.getWidth() * 57 / 720);
		params.setMargins(display.getWidth() * 23 / 720, 0 , display.getWidth() * 4 / 720, 0);
		editSearch.setLayoutParams(params);
		
		btnSearch = (ImageButton) this.findViewById(R.id.search_btn);
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				display.getWidth() * 78 / 720, display.getWidth() * 57 / 720);
		btnSearch.setLayoutParams(btnParams);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				key = editSearch.getText().toString();
				if (StringUtils.isEmpty(key)) {
					Toast.makeText(VideoListActivity.this, "请输入查找关键字",
							Toast.LENGTH_LONG).show();
				} else {
					// Zeroing totalDataCount satisfies the count guard in AddItemToContainerByKey
					// so the new search is not blocked by a half-counted page.
					totalDataCount=0;
					current_page=1;
					waterfall_container.removeAllViews();
					searchByKey = true;
					px="0";
					initLayout();
				}
			}
		});
		bNew = (TextView) findViewById(R.id.best_new);
		bHot = (TextView) findViewById(R.id.hot);
		bNew.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ResourceAsColor")
			public void onClick(View v) {
				// Only the text colours and px change here; getListByX does the reload.
				px = "0";
				bNew.setTextColor(getResources().getColor(R.color.black));
				bHot.setTextColor(getResources().getColor(R.color.lightgray));
				getListByX();
			}
		});
		bHot.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				bNew.setTextColor(getResources().getColor(R.color.lightgray));
				bHot.setTextColor(getResources().getColor(R.color.black));
				px = "1";
				getListByX();
			}
		});
		initLayout();
	}
	
	/**
	 * Can run more than once: from onCreate, a search, or the new/hot switch. Each run re-wires
	 * the listeners, rebuilds the columns and requests current_page.
	 */
	private void initLayout() {
		// Keyed results have no new/hot ordering, so those two buttons are hidden but keep their
		// space.
		if (searchByKey) {
			bNew.setVisibility(View.INVISIBLE);
			bHot.setVisibility(View.INVISIBLE);
		} else {
			bNew.setVisibility(View.VISIBLE);
			bHot.setVisibility(View.VISIBLE);
		}
		titleTxt=(TextView)findViewById(R.id.title_txt);
		btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnHome=(ImageView)findViewById(R.id.btnHome);
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent intent=new Intent(VideoListActivity.this,HomeActivity.class);
			startActivity(intent);
			finish();
			}
		});
		
		btnBack.setVisibility(View.VISIBLE);
		btnHome.setVisibility(View.VISIBLE);
		titleTxt.setText(itemText);
		waterfall_scroll = (PullToRefreshScrollView) findViewById(R.id.waterfall_scroll);
		rv = (RefreshableView) findViewById(R.id.trymyRV);
		// The refreshable view is given the scroll view it wraps.
		rv.sv = waterfall_scroll;
		// 上拉刷新
		rv.setOnBottomListener(new RefreshableView.OnBottomListener() {
			@Override
			public void onBottom() {
				// The next page's index is sent; current_page advances only when its request is
				// made. No request is made while rv is refreshing.
				if (rv.mRefreshState != RefreshableView.REFRESHING) {
					refreshType = UPREFRESH;
					loadMoreItemToContainer(current_page + 1, page_count);
				}
			}
		});

		waterfall_scroll
				.setOnScrollListener(new PullToRefreshScrollView.OnScrollListener() {
					public void onAutoScroll(int l, int t, int oldl, int oldt) {
						if (pin_mark.length > 0) {
							// scroll_height is the visible height. Rows are preloaded up to three
							// screens below the top edge and recycled beyond two screens above it.
							scroll_height = waterfall_scroll.getMeasuredHeight();
							Log.d("MainActivity", "scroll_height:"+ scroll_height);

							// A larger t means the content moved up (scrolling toward the bottom).
							// The else branch handles scrolling back toward the top.
							if (t > oldt) {
								for (int k = 0; k < column_count; k++) {
									if (lineIndex[k] < 0) {
										continue;
									}
									LinearLayout columnLayout = waterfall_items
											.get(k);//取到列
									Log.i("waterfall_items", "" + waterfall_items.size());
									Log.i("waterfall_container", waterfall_container.getChildCount()+"");
									// If the row after bottomIndex ends within t + 3 screens, its
									// image is reloaded and bottomIndex steps down one row.
									// Math.min stops the step at the last row.
									if (pin_mark[k].get(Math.min(
											bottomIndex[k] + 1, lineIndex[k])) <= (t + scroll_height * 3)) {

										View newsChild = columnLayout
												.getChildAt(Math.min(
														bottomIndex[k] + 1,
														lineIndex[k]));
										if (newsChild == null) {
											return;
										}
										FlowView picImage = (FlowView) newsChild
												.findViewById(R.id.news_pic);
										if (picImage.bitmap == null) {
											if(!TextUtils.isEmpty(picImage.get_url())){
											fb.reload(picImage.get_url(), picImage);
											}
										}
										bottomIndex[k] = Math.min(
												bottomIndex[k] + 1, lineIndex[k]);

									}

									// If the top kept row ends more than two screens above t, its
									// image is recycled and topIndex moves past it. At most one
									// row per column is handled per scroll event.
									if (pin_mark[k].get(topIndex[k]) < (t - 2 * scroll_height)) {
										int recycleIndex = topIndex[k]++;
										FlowView picImage;
										View newsChild = columnLayout
												.getChildAt(recycleIndex);
										picImage = (FlowView) newsChild
												.findViewById(R.id.news_pic);
										picImage.recycle();
										Log.d("VideoListActivity", "recycle,k:" + k
												+ " headindex:" + topIndex[k]);
									}
								}
							} else {
								for (int k = 0; k < column_count; k++) {
									if (lineIndex[k] < 0) {
										continue;
									}
									LinearLayout columnLayout = waterfall_items
											.get(k);
									// Scrolling up: if the lowest kept row now starts beyond t + 3
									// screens, its image is recycled and bottomIndex moves up one
									// row.
									if (pin_mark[k].get(bottomIndex[k]) > (t + scroll_height * 3)) {
										FlowView picImage = null;
										View newsChild = columnLayout
												.getChildAt(bottomIndex[k]);
										if (newsChild == null) {
											return;
										}
										picImage = (FlowView) newsChild
												.findViewById(R.id.news_pic);
										picImage.recycle();
										Log.d("VideoListActivity", "recycle,k:" + k
												+ " headindex:" + topIndex[k]);
										bottomIndex[k]--;
									}
									// The row above topIndex (clamped at 0) ends within two
									// screens above t, so its image is reloaded and topIndex moves
									// back to it.
									if (pin_mark[k].get(Math.max(
											topIndex[k] - 1, 0)) >= (t - 2 * scroll_height)) {
										FlowView picImage;
										View newsChild = columnLayout
												.getChildAt(Math.max(
														topIndex[k] - 1, 0));
										picImage = (FlowView) newsChild
												.findViewById(R.id.news_pic);
										if (picImage.bitmap == null) {
											if(!TextUtils.isEmpty(picImage.get_url())){
											fb.reload(picImage.get_url(), picImage);
											}
										}


										topIndex[k] = Math.max(topIndex[k] - 1, 0);
									}
								}
							}
						}
					}
				});
		// Column state is reset here because the old column views were removed by the caller and
		// any new rows start again from index 0.
		waterfall_container = (LinearLayout) findViewById(R.id.waterfall_container);
		waterfall_items = new ArrayList<LinearLayout>();
		for (int i = 0; i < column_count; i++) {
			// A rebuilt column starts with no rows, as in onCreate.
			lineIndex[i] = -1;
			bottomIndex[i] = -1;
			topIndex[i] = 0;
			column_height[i] = 0;
			pin_mark[i].clear();
			LinearLayout itemLayout = new LinearLayout(this);
			LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Even columns get left and right gaps, odd columns only a right gap. On a 720-px
			// screen this gives 23|col|26 and col|23.
			if (i % 2 != 0) {
				itemParam.setMargins(0, 0, display.getWidth() * 23 / 720, 0);
			} else {
				itemParam.setMargins(display.getWidth() * 23 / 720, 0,
						display.getWidth() * 26 / 720, 0);
			}
			itemLayout.setPadding(0, 0, 0, 0);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setLayoutParams(itemParam);
			waterfall_items.add(itemLayout);
			waterfall_container.addView(itemLayout);
		}
		// The search key replaces the category name in the title.
		if (searchByKey) {
			titleTxt.setText(key);
			AddItemToContainerByKey(current_page, page_count, key);
		} else {
			AddItemToContainerById(current_page, page_count, itemId);
		}
	}

	/**
	 * Requests one page by type id. pagecount is not sent.
	 */
	private void AddItemToContainerById(int pageindex, int pagecount,
			String typeid) {
		// A request starts only when no task is running and the previous page's callbacks have all
		// arrived. For example, 10 entries returned but 7 callbacks received blocks the call.
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			if (currentLoadCount >= totalDataCount) {
				// The counter is cleared before the request so callbacks for the new page count
				// from 0.
				currentLoadCount = 0;
				String url = "http://api.videoschool.example/Api_GetListByTypeid_%s.html";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Pageindex", String.valueOf(pageindex));
				map.put("typeid", typeid);
				message="列表加载中...";
				startProgressDialog();
				task = new ContentTask(this, map);
				task.execute(new String[] {url });
			}

		}
	}

	private void AddItemToContainerByKey(int pageindex, int pagecount,
			String key) {
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			if (currentLoadCount >= totalDataCount) {
				currentLoadCount = 0;
				String url = "http://api.videoschool.example/Api_GetListByKey_%s.html";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Pageindex", String.valueOf(pageindex));
				map.put("key", key);
				// Keyed searches always send the "new" ordering, overriding any earlier hot
				// selection.
				px = "0";
				message="列表加载中...";
				startProgressDialog();
				task = new ContentTask(this, map);
				task.execute(new String[] { url });
			}

		}
	}

	/**
	 * 下一页数据
	 * 
	 * @param pageindex
	 * @param pagecount
	 */
	private void loadMoreItemToContainer(int pageindex, int pagecount) {
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			if (currentLoadCount >= totalDataCount) {
				currentLoadCount = 0;
				String url;
				HashMap<String, String> map = new HashMap<String, String>();
				// The endpoint and parameter follow the current mode, so paging continues
				// whichever list is showing.
				if (searchByKey) {
					url = "http://api.videoschool.example/Api_GetListByKey_%s.html";
					map.put("Pageindex", String.valueOf(pageindex));
					map.put("key", key);
				} else {
					url = "http://api.videoschool.example/Api_GetListByTypeid_%s.html";
					map.put("Pageindex", String.valueOf(pageindex));
					map.put("typeid", itemId);
				}
				current_page = pageindex;
				message="正在加载下一页...";
				startProgressDialog();
				task = new ContentTask(this, map);
				task.execute(new String[] { url });
			}

		}
	}

	// 获取新与热数据
	private void getListByX() {
		// Switching between new and hot restarts at page 1 and rebuilds the columns.
		// totalDataCount is zeroed so the count guard lets the request through.
		totalDataCount = 0;
		current_page = 1;
		waterfall_container.removeAllViews();
		initLayout();
	}

	/**
	 * Returns the index of the smallest value, with the earliest index winning ties: {500, 300}
	 * gives 1, {300, 300} gives 0.
	 */
	private int GetMinIndex(int[] array) {
		int m = 0;
		int length = array.length;
		for (int i = 0; i < length; i++) {
			if (array[i] < array[m])
				m = i;
		}
		return m;
	}

	// 滚动的拉的高度
	int scroll_height;

	// 计算每个条目的高度

	@SuppressLint("NewApi")
	@Override
	public synchronized void onLoadComplete(Bitmap bitmap, VideoEntity info) {
		// Counted before the null check, so an item whose image failed still moves the page toward
		// completion and unblocks the next request.
		currentLoadCount++;
		// Picture height from the 720-px design: 1080*182/720 = 273 px on a 1080-px screen. The
		// item's layout height adds 90 for the text rows.
		int layoutHeight = (display.getWidth() * 182) / 720;
		
		if (currentLoadCount >= totalDataCount) {// 当前页全部加载完成
			rv.finishRefresh();
		}
		// No bitmap means no item view; only the refresh state is closed.
		if (bitmap == null) {
			rv.finishRefresh();
		} else {
			View convertView = LayoutInflater.from(context).inflate(
					R.layout.waterfall_list, null);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					item_width, layoutHeight + 90);
			convertView.setLayoutParams(layoutParams);
			
			TextView typeView = (TextView) convertView.findViewById(R.id.type);
			TextPaint tp = typeView.getPaint(); 
			// Enlarges the paint's text size by 7 px over the layout's size (4 px for the title).
			tp.setTextSize(tp.getTextSize()+7);

			TextView typeLabelView = (TextView) convertView.findViewById(R.id.type_label);
			tp = typeLabelView.getPaint(); 
			tp.setTextSize(tp.getTextSize()+7);
			
			TextView titleView = (TextView) convertView
					.findViewById(R.id.news_title);
			tp = titleView.getPaint(); 
			tp.setTextSize(tp.getTextSize()+4);
			
			TextView playNumLabel = (TextView) convertView
					.findViewById(R.id.play_num_label);
			playNumLabel.setText("播放:");
            tp = playNumLabel.getPaint(); 
			tp.setTextSize(tp.getTextSize()+7);
			// On screens 480 px wide or narrower the "播放:" label is hidden to leave room for the
			// count.
			if(display.getWidth() <= 480){
				playNumLabel.setVisibility(View.INVISIBLE);
			}
			TextView playNum = (TextView) convertView.findViewById(R.id.play_num);
			playNum.setTextColor(Color.parseColor("#cc030e"));
			tp = playNum.getPaint(); 
			tp.setTextSize(tp.getTextSize()+7);

			FlowView picv = (FlowView) convertView.findViewById(R.id.news_pic);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					item_width, LinearLayout.LayoutParams.WRAP_CONTENT);
			titleView.setLayoutParams(params);
			LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(
					(item_width), layoutHeight);
			picv.setImageDrawable(getResources().getDrawable(R.drawable.zw));
			picv.set_url(info.getLimpic());
					
			picv.setLayoutParams(picParams);
			picv.setPadding(2, 2, 2, 2);
			picv.setBackgroundColor(Color.parseColor("#efefef"));
			picv.setImageBitmap(bitmap);
			titleView.setText(info.getTitle());
			typeView.setText(info.getDesc());
			playNum.setText(" " + info.getViewNum());
			
			
			int wspec = View.MeasureSpec.makeMeasureSpec(item_width,
					View.MeasureSpec.EXACTLY);
			// A height spec of 0 is MeasureSpec.UNSPECIFIED, so h is the height the item wants at
			// exactly item_width.
			convertView.measure(wspec, 0);
			Log.d("VideoListActivity","titleView.getMeasuredHeight():" + titleView.getMeasuredWidth());
			int h = convertView.getMeasuredHeight();
			int w = convertView.getMeasuredWidth();
			Log.d("VideoListActivity","w:" + w + ",h:" + h);
			int columnIndex;

			// Choosing the shortest column keeps the columns' heights close as items arrive.
			columnIndex = GetMinIndex(column_height);
			picv.setColumnIndex(columnIndex);
			// Both the picture and the whole item carry the article id as their tag, which
			// classdetail reads.
			picv.setTag(info.getArticleId());
			picv.setOnClickListener(classdetail);
			convertView.setTag(info.getArticleId());
			convertView.setOnClickListener(classdetail);
			lineIndex[columnIndex]++;
			column_height[columnIndex] += h;
			HashMap<Integer, Integer> hashMap = pin_mark[columnIndex];// 存储的是每一列的高度，长度,位置
			if (refreshType != UPREFRESH) {// 下拉刷新
				for (int i = lineIndex[columnIndex] - 1; i >= 0; i--) {
					hashMap.put(i + 1, hashMap.get(i) + h);
				}
				hashMap.put(0, h);
				waterfall_items.get(columnIndex).addView(convertView, 0);
			} else {// 上拉刷新
				// Stores the row's bottom offset. Rows of 400 and 350 px in one column give {0:
				// 400, 1: 750}.
				hashMap.put(lineIndex[columnIndex], column_height[columnIndex]);
				waterfall_items.get(columnIndex).addView(convertView);
			}
			// The newest row is the lowest one kept loaded.
			bottomIndex[columnIndex] = lineIndex[columnIndex];// 最大索引
		}
	}

	/**
	 * 跳转到class详细
	 */
	private View.OnClickListener classdetail = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			 // The title defaults to "" when no fetched entry has this id.
			 String id=v.getTag().toString();
			 String title="";
		     for(VideoEntity  video:videoList){
		    	 if (id.equals(video.getArticleId())) {
		    		 title=video.getTitle();
		    		 break;
				}
		     }

			Intent intent = new Intent(VideoListActivity.this,
				 VideoInfoActivity.class);
			intent.putExtra("title", title);
		    intent.putExtra("id", v.getTag().toString());
			startActivity(intent);
		}
	};

	
	/**
	 * The message is applied only when the dialog is created. stopProgressDialog drops the
	 * instance so the next request's message is shown.
	 */
	private void startProgressDialog(){        
	        if (progressDialog == null){
	            progressDialog = CustomProgressDialog.createDialog(this);
	            progressDialog.setMessage(message);
	        }
	        progressDialog.show();
	}   
	        
	 private void stopProgressDialog(){        
	       if (progressDialog != null){
	          progressDialog.dismiss();
	          progressDialog = null;
	       }
	 }

	@Override
	public void searchAction(String key) {
		// Only makes the title focusable; the key passed in is not used.
		titleTxt.setFocusable(true);
	}
	
	
	/**
	 * 获取数据 异步任务
	 * 
	 */
	private class ContentTask extends
			AsyncTask<String, Integer, List<VideoEntity>> {
		/**
		 * Request parameters, turned into name/value pairs in parseVideosJSON. It is null for the
		 * placeholder task created by the one-argument constructor.
		 */
		private HashMap<String, String> mData = null;
		private Context mContext;

		public ContentTask(Context context) {
			this.mContext = context;
		}

		public ContentTask(Context c, HashMap<String, String> data) {
			this.mContext = c;
			mData = data;

		}

		// 后台执行，比较耗时的操作都可以放在这里。注意这里不能直接操作UI。此方法在后台线程执行，完成任务的主要工作
		@Override
		protected List<VideoEntity> doInBackground(String... params) {
			Log.v("---------->", "doInBackground");
			List<VideoEntity> content = null;
			try {
				// An IOException leaves content null, which onPostExecute treats like a network
				// failure.
				content = parseVideosJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return content;
		}

		// 执行后台耗时操作前被调用，通常用于进行初始化操作
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(List<VideoEntity> result) {
			stopProgressDialog();
			Log.i(TAG, "result---------------->" + result);
			// null comes only from no network or an IOException. An empty list means the server
			// sent nothing usable, and gets a different toast.
			if (result == null) {
				totalDataCount = 0;
				Log.v("---------->", "onPostExecute无数据");
				fb.display();
				Toast.makeText(VideoListActivity.this, "网络请求失败",
						Toast.LENGTH_SHORT).show();
			} else {
				if (result.size() > 0) {
					if (videoList == null) {
						videoList = result;
					} else {
						videoList.addAll(result);
					}
					// Sets how many onLoadComplete callbacks the page must produce before the next
					// request is allowed.
					totalDataCount = result.size();
					for (VideoEntity info : result) {
						fb.display(info);
					}
				} else {
					totalDataCount = 0;
					Toast.makeText(VideoListActivity.this, "暂无数据",
							Toast.LENGTH_SHORT).show();
					fb.display();
				}

			}

		}

		/*
		 * 解析JSON
		 */
		public List<VideoEntity> parseVideosJSON(String url)
				throws IOException {
			// Shadows the activity's videoList. This is a fresh list for one page only.
			List<VideoEntity> videoList = new ArrayList<VideoEntity>();
			boolean hasNetwork = NetHelper.networkIsAvailable(mContext);
			if (hasNetwork) {
				try {
					ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
					// Parameter order follows HashMap iteration, so it is not fixed.
					Iterator<String> iterator = mData.keySet().iterator();
					String temp;
					while (iterator.hasNext()) {
						temp = iterator.next();
						nameValuePair.add(new BasicNameValuePair(temp, mData
								.get(temp)));
					}
					// The current px is read at request time on the background thread.
					String dataString = NetHelper.GetContentFromUrlByGetParams(url, nameValuePair,px);
					// A null response leaves the list empty rather than null.
					if (dataString != null) {
						JSONArray array = new JSONArray(dataString);
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							VideoEntity newsInfo = new VideoEntity();
							// Each absent or JSON-null field becomes "" so the entity never holds
							// null strings for these keys.
							newsInfo.setLimpic(object.isNull("limpic") ? ""
									: object.getString("limpic"));
							newsInfo.setTitle(object.isNull("Title") ? "" : object
										.getString("Title"));
							newsInfo.setTag(object.isNull("Tag") ? "" : object
									.getString("Tag"));
							newsInfo
									.setArticleId(object.isNull("Articleid") ? "" : object
											.getString("Articleid"));
							newsInfo
							.setViewNum(object.isNull("ViewNum") ? "" : object
									.getString("ViewNum"));
							newsInfo
							.setPosttime(object.isNull("Posttime") ? "" : object
									.getString("Posttime"));
							newsInfo
							.setCategoryId(object.isNull("Categoryid") ? "" : object
									.getString("Categoryid"));
							newsInfo
							.setDesc(object.isNull("Desc") ? "" : object
									.getString("Desc"));
	
							videoList.add(newsInfo);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.v("---------->", "异常数据");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Returning null is how a missing network is reported to onPostExecute.
				videoList = null;
			}
			return videoList;
		}
	}

}
