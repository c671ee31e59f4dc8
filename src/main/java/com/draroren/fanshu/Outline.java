/*
 * Parses a playarray string from the intent into numbered segments, lists them, and hands a tapped
 * segment's URL to any app that can play video. The string is split on '$': the first part is the
 * title, and in the second part the text after the first '|' is a comma-separated list of
 * addresses. A banner ad is added to the footer layout, and the back and home buttons either
 * finish or open HomeActivity.
 */
package com.draroren.fanshu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.draroren.fanshu.adapter.OutlineAdapter;
import com.draroren.fanshu.entity.MyKeyValue;

import java.util.ArrayList;
import java.util.List;

public class Outline extends BaseActivity implements View.OnClickListener{

	private TextView textTitle=null;
    private ImageView back=null,home=null;
    private List<MyKeyValue> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.out_line);
		//实例化广告
		 AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout layout_= (RelativeLayout)findViewById(R.id.layout_foot);
		//将广告视图加入布局中
		layout_.addView(adView);
		AdRequest adRequest = new AdRequest();
		//开始加载广告
		adView.loadAd(adRequest);
		String playarray=getIntent().getStringExtra("playarray");
		ListView addressList=(ListView)findViewById(R.id.listView1);
		// Take "Show$x|a,b" as input. The title is "Show", and the segments are a and b, labelled
		// 第1段 and 第2段. Input with no '$', or no '|' after it, makes the array indexing throw.
		String[] titlearray=playarray.split("\\$");
		String[] addressArray=titlearray[1].split("\\|")[1].split(",");
		list=new ArrayList<MyKeyValue>() ;
		for(int i=0;i<addressArray.length;i++){
			MyKeyValue keyValue=new MyKeyValue("第"+(i+1)+"段", addressArray[i]);
			list.add(keyValue);
		}
		OutlineAdapter adapter=new OutlineAdapter(this);
		adapter.setAddList(list);
		addressList.setAdapter(adapter);
		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// list is the same one given to the adapter, so position indexes straight into it.
				String url=list.get(position).getValue();
				Uri uri = Uri.parse(url);
				getVideoFileIntent(uri);
			}
		});
		textTitle=(TextView)findViewById(R.id.title_txt);
		textTitle.setTextSize(18);
		textTitle.setText(titlearray[0]);
		back=(ImageView)findViewById(R.id.btnBack);
		home=(ImageView)findViewById(R.id.btnHome);
		textTitle.getPaint().setFakeBoldText(true);
		back.setVisibility(View.VISIBLE);
		home.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnHome:
			// No flags are set, so a new HomeActivity is stacked on top and this screen stays
			// underneath.
			Intent intent=new Intent(this, HomeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	
	}

	public void getVideoFileIntent(Uri uri) {  
		Intent intent = new Intent("android.intent.action.VIEW");  
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		intent.putExtra("oneshot", 0);  
		intent.putExtra("configchange", 0);  
		intent.setDataAndType(uri, "video/*");  
		startActivity(intent);   
	}

}
