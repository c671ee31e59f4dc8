/*
 * Base for the app's screens: registers each with the application on create and drops it on
 * destroy, so the application can finish every open screen together.
 */
package com.draroren.fanshu;

import android.app.Activity;
import android.os.Bundle;

import com.draroren.fanshu.application.DrarorenFanShuApplication;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 登记界面,退出时一并关闭
		((DrarorenFanShuApplication) getApplication()).setActivity(this);
	}

	@Override
	protected void onDestroy() {
		// 关闭的界面不再登记, 以便释放
		((DrarorenFanShuApplication) getApplication()).removeActivity(this);
		super.onDestroy();
	}
}
