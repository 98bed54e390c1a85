/*
 * Connects ThirdBindActivity's view fields and click handlers to its layout, and undoes that in
 * unbind. The constructor looks up each view by id under source, failing fast if a required view
 * is missing or of the wrong type. It keeps the two button views so their listeners can be cleared
 * later. Clicks reach onWeChatClick and onTaobaoClick through debouncing listeners.
 */
package com.videogo.terminalmanage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class ThirdBindActivity_ViewBinding implements Unbinder {
    public ThirdBindActivity target;

    public View wechatView;
    public View taobaoView;

    @UiThread
    public ThirdBindActivity_ViewBinding(ThirdBindActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBindActivity_ViewBinding(final ThirdBindActivity target, View source) {
        this.target = target;

        target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'wechatLayout'", ViewGroup.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);

        View view;
        // One lookup serves both the button field and its click handler, and the description
        // string names both for the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.wechat_bind_btn, "field 'wechatButton' and method 'onWeChatClick'");
        target.wechatButton = Utils.castView(view, R.id.wechat_bind_btn, "field 'wechatButton'", Button.class);
        wechatView = view;
        // DebouncingOnClickListener drops repeat clicks in quick succession, so a fast double tap
        // opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeChatClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.taobao_bind_btn, "field 'taobaoButton' and method 'onTaobaoClick'");
        target.taobaoButton = Utils.castView(view, R.id.taobao_bind_btn, "field 'taobaoButton'", Button.class);
        taobaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaobaoClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdBindActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wechatLayout = null;
        target.titleBar = null;
        target.wechatButton = null;
        target.taobaoButton = null;

        // Clearing the listeners drops the anonymous listeners' references to target.
        wechatView.setOnClickListener(null);
        wechatView = null;
        taobaoView.setOnClickListener(null);
        taobaoView = null;
    }
}
