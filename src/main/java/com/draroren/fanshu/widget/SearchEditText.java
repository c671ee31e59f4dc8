/*
 * Search field that handles its own editor actions. The IME search action or an Enter key-down
 * sends the text to the hosting context when that context implements SearchActionInterface.
 */
package com.draroren.fanshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 搜索框: 按下键盘的搜索或回车键时, 通知所在界面
 */
public class SearchEditText extends EditText implements TextView.OnEditorActionListener {

	public interface SearchActionInterface {
		void searchAction(String key);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnEditorActionListener(this);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The key event is null for IME actions. Enter counts only on key-down, so one press
		// searches once.
		boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if ((actionId == EditorInfo.IME_ACTION_SEARCH || enter)
				&& getContext() instanceof SearchActionInterface) {
			((SearchActionInterface) getContext()).searchAction(getText().toString());
			return true;
		}
		// When the context does not implement the interface, false leaves the action to the
		// default handling.
		return false;
	}
}
