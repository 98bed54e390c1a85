/*
 * Holds one copy of the limit overlay, inflated hidden, with its message text and button; the
 * plugin keeps one for portrait and one for landscape. A button click goes through the interceptor
 * into handleClick, which forwards it to LimitedPlugin.onClick. That call passes through the
 * interceptor again, if it proceeds, before the plugin's own handleClick runs.
 */
package com.videogo.playback.ui.limited;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @desc 功能描述：限流界面显示
 */
public class ViewHolder implements View.OnClickListener {
    /**
     * AspectJ 织入的 onClick 连接点
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public View rootView;
    @BindView(R.id.limit_message_tv)
    public TextView mLimitMsgTv;
    public LimitedPlugin plugin;

    static {
        initStaticParts();
    }

    public ViewHolder(LimitedPlugin plugin, LayoutInflater inflater, ViewGroup viewGroup) {
        this.plugin = plugin;
        rootView = inflater.inflate(R.layout.stream_limited_layout, viewGroup, false);
        // The layout is inflated without attaching to viewGroup and stays hidden until a countdown
        // shows it. ButterKnife.bind then fills mLimitMsgTv and wires limit_btn, so mLimitMsgTv is
        // null before bind.
        rootView.setVisibility(View.GONE);
        ButterKnife.bind(this, rootView);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ViewHolder.java", ViewHolder.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.limited.ViewHolder",
                        "android.view.View", "view", "", "void"), 32);
    }

    @OnClick(R.id.limit_btn)
    @Override
    public void onClick(View v) {
        try {
            // Same interceptor pattern as LimitedPlugin.onClick; the closure's run calls
            // handleClick with {this, v, point}.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new ViewHolder$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(ViewHolder holder, View v, JoinPoint point) {
        // Passes the same view along, so the plugin sees limit_btn's id.
        holder.plugin.onClick(v);
    }

    // 原样抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
