/*
 * Keeps an EditText within a character limit and removes expression tags from it. On each change
 * it clears the selected state of the send view and runs the field's text through both emoji
 * parsers. When the parsed string contains an [e] tag, it writes back a stripped version. It then
 * cuts the field to maxLength and shows a toast when it does so.
 */
package com.videogo.square.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.videogo.emoji.EmojiParser;
import com.videogo.emoji.ParseEmojiMsgUtil;
import com.videogo.square.R;
import com.videogo.util.CommonUtils;

/**
 * 输入框文字监听
 */
public class MaxLengthWatcher implements TextWatcher {
	public Context		mContext;
	public EditText mainEditText;
	public View sendView;
	public int maxLength = 0;

	public MaxLengthWatcher(Context context, int maxLength, EditText editText, View sendTXT) {
		this.mContext = context;
		this.maxLength = maxLength;
		this.mainEditText = editText;
		this.sendView=sendTXT;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public synchronized void onTextChanged(CharSequence s, int start, int before, int count) {
		// A selected send view is reset on any edit.
		if (sendView != null && sendView.isSelected()) {
			sendView.setSelected(false);
			sendView.invalidate();
		}
		String text = mainEditText.getText().toString();
		String msg = EmojiParser.getInstance(mContext).parseEmoji(text);
		msg = ParseEmojiMsgUtil.getExpressionString(mContext, msg).toString();
		// stripExpressionTags may rewrite the field, so the text is read again below.
		stripExpressionTags(msg);
		text = mainEditText.getText().toString();
		// Length is counted in chars; for example, maxLength 10 and 12 chars keeps the first 10
		// and puts the cursor after them.
		if (text.length() > maxLength) {
			CommonUtils.showToast(mContext, R.string.label_sub_super_max);
			String strText = text.substring(0, maxLength);
			mainEditText.setText(strText);
			mainEditText.setSelection(maxLength);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Removes the first [e]...[/e] span, or only the [e] marker when no closing tag follows,
	 * writes the result to the field and moves the cursor to the end; for example "a[e]x[/e]b"
	 * becomes "ab" and "a[e]b" becomes "ab".
	 */
	public final void stripExpressionTags(String input) {
		if (input != null && !input.equals("") && input.contains("[e]")) {
			CommonUtils.showToast(mContext, R.string.not_contains_brow);
			int tf = input.indexOf("[e]");
			int tt = input.indexOf("[/e]", tf);
			StringBuffer nstr=new StringBuffer();
			nstr.append(input.substring(0, tf));
			nstr.append(input.substring(tt < 0 ? tf + "[e]".length() : tt + "[/e]".length(), input.length()));
			mainEditText.setText(nstr.toString());
			mainEditText.setSelection(mainEditText.getText().length());
		}
	}
}
