package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblatix.library.view.R;

/**
 * A shared-camera row: the image row of {@link SharedListItem} plus two sub lines under the value,
 * a batch-renew check box shown in batch mode, and a tip whose link can be made clickable.
 */
public class EZListImageItem extends SharedListItem {

    public TextView subValueTextView;
    public TextView subTextView_1;
    public TextView shareDiltationView;
    public CheckBox batchRenewBox;

    public EZListImageItem(Context context) {
        this(context, null);
    }

    public EZListImageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZListImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        subValueTextView = findViewById(R.id.sub_value);
        subTextView_1 = findViewById(R.id.sub_value_1);
        shareDiltationView = findViewById(R.id.share_diltation);
        batchRenewBox = findViewById(R.id.batch_renew);
    }

    /** An empty text hides the line. */
    public void setSubValueText(CharSequence text) {
        subValueTextView.setText(text);
        subValueTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** An empty text hides the line. */
    public void setSubValeText_1(CharSequence text) {
        subTextView_1.setText(text);
        subTextView_1.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public TextView getSubTextView_1() {
        return subTextView_1;
    }

    public void setShareDiltationVisible(int visibility) {
        shareDiltationView.setVisibility(visibility);
    }

    /** The whole tip becomes the link; a click on it goes to the span. */
    public void setClickableSpan(ClickableSpan span) {
        SpannableString text = new SpannableString(shareDiltationView.getText());
        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareDiltationView.setText(text);
        shareDiltationView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** In batch mode the check box replaces the arrow and shows the row's selection. */
    public void setShowBatchRenew(boolean show) {
        batchRenewBox.setVisibility(show ? VISIBLE : GONE);
        arrowView.setVisibility(show ? GONE : (showArrow ? VISIBLE : GONE));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        batchRenewBox.setChecked(selected);
    }
}
