/*
 * Builds the home screen. It shows a three-column grid of nine categories taken from AppConfig, a
 * search box and button sized from the screen width, and a WebView that loads a remote info page.
 * Tapping a grid cell and submitting a non-empty search both open VideoListActivity, told apart by
 * the extras they set. Pressing back and a failed network check both show a dialog wired to the
 * shared listener, whose positive button shuts down the application object and finishes.
 */
package com.draroren.fanshu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.fanshu.adapter.ImageAdapter;
import com.draroren.fanshu.application.DrarorenFanShuApplication;
import com.draroren.fanshu.core.AppConfig;
import com.draroren.fanshu.net.NetHelper;
import com.draroren.fanshu.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity{

	LinearLayout layout = null;
	GridView gridView = null;
	TextView title = null;
	EditText searchEdit = null;
	ImageButton searchBtn = null;
	Display display = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		display = getWindowManager().getDefaultDisplay();
		gridView = (GridView) findViewById(R.id.gridview);
		// Each column takes a third of the screen width. With NO_STRETCH and zero spacing the
		// three columns fill the row, apart from integer rounding: a 1080-pixel screen gives
		// 360-pixel columns.
		gridView.setColumnWidth(display.getWidth() / 3); 
		gridView.setHorizontalSpacing(0); 
		gridView.setStretchMode(GridView.NO_STRETCH);
		title = (TextView) findViewById(R.id.title_txt);
		searchEdit = (EditText)findViewById(R.id.search_edit);
		// Sizes are scaled from a 720-pixel-wide design. On a 1080-pixel screen the box is
		// 1080*546/720 = 819 wide and 1080*80/720 = 120 tall.
		LinearLayout.LayoutParams editParams = 
				new LinearLayout.LayoutParams((display.getWidth()*546)/720, display.getWidth()*80/720);
		editParams.setMargins(25, 20, (display.getWidth()*6)/720, 0);
		searchEdit.setLayoutParams(editParams);
		searchBtn = (ImageButton)findViewById(R.id.search_btn);
		LinearLayout.LayoutParams btnParams = 
				new LinearLayout.LayoutParams((display.getWidth()*109)/720, display.getWidth()*80/720);
		btnParams.setMargins(0, 20, 0, 0);
		searchBtn.setLayoutParams(btnParams);
		setTitleMethod(getString(R.string.title_name));

		ArrayList<HashMap<String, Object>> lstImageItem= new  ArrayList<HashMap<String, Object>>();
		// Exactly nine items are read, so each of the three AppConfig arrays needs at least nine
		// entries, matched by index.
		for(int i=0;i<9;i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage",AppConfig.getHomeImage()[i]);
			map.put("itemText", AppConfig.getHomeText()[i]);
			map.put("itemId",AppConfig.getImgId()[i]);
			lstImageItem.add(map);
		}
		ImageAdapter saImageItems = new ImageAdapter(this,lstImageItem);

		gridView.setAdapter(saImageItems); 
		gridView.setOnItemClickListener(new ItemClickListener());
		searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = searchEdit.getText().toString();
                // An empty key only shows a toast asking for a keyword and starts nothing.
                if(StringUtils.isEmpty(key)){
                	Toast.makeText(HomeActivity.this, "请输入查找关键字", Toast.LENGTH_LONG).show();
                }else{
                	Intent intent = new Intent(HomeActivity.this, VideoListActivity.class);
        			// The searchByKey flag sets this launch apart from a grid tap, which sends
        			// itemText and itemId instead.
        			intent.putExtra("searchByKey", true);
        			intent.putExtra("key", key);
        			startActivity(intent);
                }
            }
        });
		//检测是否有网络
		if(!NetHelper.networkIsAvailable(this)){
			NoNetWork();
		}
		WebView wb = (WebView) findViewById(R.id.webView1);
		WebSettings setting = wb.getSettings();
		// Plugins and JavaScript are switched on before loadUrl, so the page loads with both
		// available.
		setting.setPluginState(WebSettings.PluginState.ON);
		setting.setJavaScriptEnabled(true);
		String url= "https://api.app-host.example/info.aspx?appVision=1.0";
		wb.loadUrl(url);

	}

	private void setTitleMethod(String titleName){
		title.setText(titleName);
	}

	class ItemClickListener implements AdapterView.OnItemClickListener   
	{  
		@SuppressWarnings("unchecked")
		public void onItemClick(AdapterView<?> parent,View view,int position,long id) 
		{         
			// The adapter's items are the HashMaps built in onCreate, so the cast holds.
			// String.valueOf turns a missing value into the text "null" rather than throwing.
			HashMap<String, Object> item=(HashMap<String, Object>) parent.getItemAtPosition(position);       
			Intent intent = new Intent(HomeActivity.this, VideoListActivity.class);
			intent.putExtra("itemText", String.valueOf(item.get("itemText")));
			intent.putExtra("itemId", String.valueOf(item.get("itemId")));
			startActivity(intent);
		}  
	} 
	@Override
	public void onBackPressed() {
		exitSystem();
	}
	
	
	/**
	 * It reuses the exit listener, so confirming this dialog also closes the app, while cancel
	 * only dismisses it.
	 */
	private void NoNetWork() {
		AlertDialog exitDialog = new AlertDialog.Builder(this).create();
		exitDialog.setTitle("你的电蛐蛐没有连接网络!");
		exitDialog.setMessage("啊哦!请确认你的电蛐蛐可以连接网络,稍后在试试!");
		exitDialog.setButton(getString(R.string.yes), listener);
		exitDialog.setButton2(getString(R.string.cancel), listener);
		exitDialog.show();
		
	}
	
	private void exitSystem() {
		AlertDialog exitDialog = new AlertDialog.Builder(this).create();
		exitDialog.setTitle(getString(R.string.exit_system));
		exitDialog.setMessage(getString(R.string.yes_or_no));
		exitDialog.setButton(getString(R.string.yes), listener);
		exitDialog.setButton2(getString(R.string.cancel), listener);
		exitDialog.show();
	}
	
	/**
	 * Both dialogs share this listener. Only the positive button acts: it calls the application's
	 * onDestroy and then finishes. The negative button falls to default and the dialog simply
	 * dismisses.
	 */
	DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:// "确认"按钮退出程序	
				((DrarorenFanShuApplication)getApplication()).onDestroy();
				finish();
				break;
			default:
				break;
			}
		}
	};
}
