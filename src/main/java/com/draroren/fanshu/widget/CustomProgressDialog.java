/*
 * Loading dialog built only through createDialog, which applies the CustomProgressDialog style and
 * sets the layout. setMessage relies on that layout being set to find id_tv_loadingmsg, and
 * returns the dialog for chaining.
 */
package com.draroren.fanshu.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.draroren.fanshu.R;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.dialog_customprogress);
		return dialog;
	}

	public CustomProgressDialog setMessage(String strMessage) {
		((TextView) findViewById(R.id.id_tv_loadingmsg)).setText(strMessage);
		return this;
	}
}
