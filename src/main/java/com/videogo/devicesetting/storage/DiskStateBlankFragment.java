/*
 * Shows the placeholder for a device with no storage: a message with a short linked span that logs
 * a stats event and opens the store page through WebUtil.openBuySdcardStorePage1. onCreateView
 * inflates the layout, styles the span and installs LinkMovementMethod so that the span can take
 * taps.
 */
package com.videogo.devicesetting.storage;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videogo.devicesetting.R;
import com.videogo.main.RootFragment;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;

/**
 * Use the {@link DiskStateBlankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DiskStateBlankFragment extends RootFragment {
    public DiskStateBlankFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets no state, so it matches the public constructor.
     */
    public static DiskStateBlankFragment newInstance() {
        return new DiskStateBlankFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_disk_state_blank, container, false);
        TextView textView = view.findViewById(R.id.fragment_empty_text);
        SpannableString emptyDiskText = new SpannableString(getString(R.string.device_setting_empty_disk_text));
        // The link covers five characters ending 19 characters before the end of the message; the
        // offsets are counted from the end, so they follow the message's tail and not its start.
        emptyDiskText.setSpan(new ClickableSpan() {
                                                 @Override
                                                 public void onClick(@NonNull View widget) {
                                                     // Records the tap as a stats event before opening
                                                     // the page.
                                                     HikStat.onEvent(13131);
                                                    // Uses the app-wide context from LocalInfo rather
                                                    // than the fragment's own.
                                                    WebUtil.openBuySdcardStorePage1(LocalInfo.getInstance().getContext());

                                                 }

                                                 @Override
                                                 public void updateDrawState(@NonNull TextPaint ds) {
                                                     super.updateDrawState(ds);
                                                     ds.setColor(getResources().getColor(R.color.c1));    //点击字体颜色
                                                     ds.setUnderlineText(true);       //是否显示下划线
                                                 }
                                             },
            emptyDiskText.length() - 24,
            emptyDiskText.length() - 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Without this movement method the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(emptyDiskText);
        return view;
    }
}
