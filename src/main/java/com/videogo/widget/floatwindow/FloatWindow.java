/*
 * Floating overlay that fills in BaseFloatDailog's hooks. The get*View hooks inflate the logo,
 * left and right layouts and cache their child widgets in the public fields. The gesture hooks
 * forward each event to the IOnItemClicked listener. show copies one icon, title and content into
 * whichever cached widgets exist, then shows the dialog. Every close button is wired to one of
 * FloatWindow$1 to $5, and each of those ends in onCloseItemClick.
 */
package com.videogo.widget.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.library.view.R;

/**
 * 浮层
 *  logoView 显示icon
 *  leftView 左侧
 *  rightView 右侧
 *  leftContent rightContent 展开后的内容
 */

public class FloatWindow extends BaseFloatDailog{

    /**
     * Every forwarding hook below dereferences this listener without a null check, so it must be
     * non-null.
     */
    public IOnItemClicked itemClickListener;
    public TextView leftTitle;
    public TextView rightTitle;
    public TextView leftContentText;
    public TextView rightContentText;
    public ImageView logoImage;
    public ImageView leftIcon;
    public ImageView rightIcon;

    /**
     * Assigned only in getLeftView and getRightView, so getLeftContent and getRightContent return
     * null if they are called before those.
     */
    public View leftContentView;
    public View rightContentView;

    public FloatWindow(Context context, int defaultMarginRight, int defaultMarginTop, boolean islandscape, int defaultPosition, IOnItemClicked itemClickListener) {
        super(context,defaultMarginRight ,defaultMarginTop,islandscape,defaultPosition);
        this.itemClickListener = itemClickListener;
    }

    /**
     * logo view
     */
    @Override
    public View getLogoView(LayoutInflater from) {
        View view=from.inflate(R.layout.widget_float_window_logo,null);

        logoImage = view.findViewById(R.id.logo);
        //关闭点击事件
        view.findViewById(R.id.close_item).setOnClickListener(new FloatWindow$5(this));
        return view;
    }

    @Override
    public void resetLogoViewSize(int unitwidth, View view) {
        // Cancels any running animation and clears the horizontal shift applied by
        // shrinkLeftLogoView or shrinkRightLogoView.
        view.clearAnimation();
        view.setTranslationX(0);
    }

    /**
     * 左侧view
     */
    @Override
    public View getLeftView(LayoutInflater from) {
        View view = from.inflate(R.layout.widget_float_window_left, null);
        leftContentView = view.findViewById(R.id.content);
        leftIcon = view.findViewById(R.id.icon);
        leftTitle = view.findViewById(R.id.title_item);
        leftContentText = view.findViewById(R.id.content_item);

        // Both the close_item and close buttons on this side report the same onCloseItemClick.
        view.findViewById(R.id.close_item).setOnClickListener(new FloatWindow$1(this));
        view.findViewById(R.id.close).setOnClickListener(new FloatWindow$2(this));
        return view;
    }

    /**
     * 展开后的leftdailog的内容
     */
    @Override
    public View getLeftContent(LayoutInflater from) {
        // Returns the content child cached by getLeftView instead of inflating a new view, so the
        // expanded content is part of the left layout.
        return leftContentView;
    }

    /**
     * 右侧view
     */
    @Override
    public View getRightView(LayoutInflater from) {
        View view = from.inflate(R.layout.widget_float_window_right, null);
        rightContentView = view.findViewById(R.id.content);
        rightIcon = view.findViewById(R.id.icon);
        rightTitle = view.findViewById(R.id.title_item);
        rightContentText = view.findViewById(R.id.content_item);

        view.findViewById(R.id.close_item).setOnClickListener(new FloatWindow$3(this));
        view.findViewById(R.id.close).setOnClickListener(new FloatWindow$4(this));
        return view;
    }

    /**
     * 展开后的rightcontnet的view
     */
    @Override
    public View getRightContent(LayoutInflater from) {
        return  rightContentView;
    }


    public void show(int iconRes,
                     String Title,String content) {
        // Each widget is null-checked because it is assigned only after its get*View has run. The
        // same values go to the logo and to both sides.
        if(logoImage != null) {
            logoImage.setImageResource(iconRes);
        }
        if(leftIcon != null) {
            leftIcon.setImageResource(iconRes);
        }
        if(leftTitle != null) {
            leftTitle.setText(Title);
        }
        if(rightTitle != null) {
            rightTitle.setText(Title);
        }
        if(rightIcon != null) {
            rightIcon.setImageResource(iconRes);
        }
        if(leftContentText != null) {
            leftContentText.setText(content);
        }
        if(rightContentText != null) {
            rightContentText.setText(content);
        }
        super.show();
    }

    @Override
    public void logoViewClick(View view) {
        // The logo, left and right clicks all report onBackItemClick, so the listener cannot tell
        // which one was tapped.
        itemClickListener.onBackItemClick();
    }

    /**
     * 从左侧划出展开
     */
    @Override
    public void leftViewOpened(View dailogRootView) {
        itemClickListener.onExpand();
    }

    /**
     * 从右侧划过来展开
     */
    @Override
    public void rightViewOpened(View dailogRootView) {
        itemClickListener.onExpand();
    }

    /**
     * 左侧view点击
     */
    @Override
    public void leftViewClick(View dailogRootView) {
        itemClickListener.onBackItemClick();
    }

    /**
     * 右侧view点击
     */
    @Override
    public void rightViewClick(View dailogRootView) {
        itemClickListener.onBackItemClick();
    }

    @Override
    public void leftOrRightViewClosed(View dailogRootView) {
        // A side closing reports onClose, which is a separate event from the onCloseItemClick sent
        // by the close buttons.
        itemClickListener.onClose();
    }

    /**
     * logo被拖拽
     */
    @Override
    public void logoViewDraged(View dailogRootView) {
        itemClickListener.onDraged();
    }

    /**
     * 跟随手势平移调节
     */
    @Override
    public void dragingLogoViewOffset(View dailogRootView, boolean left, boolean isLimit, float scale) {
        // The translation is kept only when dragging left with a positive scale. For example,
        // left=true with scale=0.5 keeps it, while left=true with scale=0, or left=false, resets
        // it to 0. The negated comparison also resets on NaN.
        if (!left || !(scale > 0)) {
            // 非左侧展开时复位平移
            dailogRootView.setTranslationX(0);
        }
    }

    @Override
    public void onDestoryed() {
        // Dismisses only when this is an application dialog and its context is an Activity; in
        // every other case it does nothing.
        if (isApplictionDialog()){
            if (getContext() instanceof Activity) {
                dismiss();
            }
        }
    }

    @Override
    public void shrinkLeftLogoView(View view) {
        // Moves the logo left by a third of its width. Integer division applies, so a width of 100
        // gives -33.
        view.setTranslationX(-view.getWidth()/3);
    }

    @Override
    public void shrinkRightLogoView(View view) {
        // Mirror of shrinkLeftLogoView: a width of 100 shifts the logo right by 33.
        view.setTranslationX(view.getWidth()/3);
    }

    public interface IOnItemClicked{

        /**
         * 返回点击事件
         */
        void onBackItemClick();

        /**
         * 关闭悬浮窗事件
         */
        void onCloseItemClick();

        /**
         * 图标点击事件
         */
        void onIconItemClick();

        /**
         * 关闭悬浮窗
         */
        void onClose();

        /**
         * 展开
         */
        void onExpand();

        /**
         * 拖拽
         */
        void onDraged();
    }
}
