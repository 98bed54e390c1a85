/*
 * Shows a dialog with a single acknowledgement button, built from the collection_success_layout
 * layout; tapping the button calls closePage() from BaseDialog.
 */
package com.videogo.playback.widget;

import android.app.Activity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.ui.BaseDialog;

public class CloudSpaceDialog extends BaseDialog {
    @BindView(R2.id.known_btn)
    public Button knownBtn;
    public CloudSpaceDialog(Activity context) {
        super(context);
        setContentView(R.layout.collection_success_layout);
        // Must come after setContentView so that known_btn already exists when ButterKnife
        // searches the window for it.
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.known_btn)
    public void onKnownBtnClick() {
        closePage();
    }
}
