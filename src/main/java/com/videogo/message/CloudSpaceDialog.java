/*
 * Dialog that shows collection_success_layout and closes when its known_btn is tapped.
 * ButterKnife.bind must follow setContentView so that the button exists to bind.
 */
package com.videogo.message;

import android.app.Activity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.ui.BaseDialog;

public class CloudSpaceDialog extends BaseDialog {
    @BindView(R.id.known_btn)
    public Button knownBtn;

    public CloudSpaceDialog(Activity context) {
        super(context);
        setContentView(R.layout.collection_success_layout);
        ButterKnife.bind(this);
    }

    /**
     * 知道了按钮点击，关闭弹窗
     */
    @OnClick(R.id.known_btn)
    public void onKnownBtnClick() {
        closePage();
    }

}
