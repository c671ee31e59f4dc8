/*
 * Shows text passed in through the launching intent's "content" extra under a fixed title string,
 * with a back button that closes the screen.
 */
package com.draroren.fanshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ContentDetailActivity extends BaseActivity{

	private TextView txtContent;
	private TextView title;
	private ImageView back;
	Intent intent;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_detail_layout);
		txtContent=(TextView)findViewById(R.id.content_detail);
		title=(TextView)findViewById(R.id.title_txt);
		back=(ImageView)findViewById(R.id.btnBack);
		back.setVisibility(View.VISIBLE);
		intent = this.getIntent();
		// If the extra is absent, getStringExtra returns null and the text view ends up empty.
		final String strContent=intent.getStringExtra("content");
		txtContent.setText(strContent);
		title.setText(R.string.content1);
		back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever activity started this one.
                finish();
            }
        });
	}
}
