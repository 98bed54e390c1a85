/*
 * Inflates one download entry, landscape or control panel, binds its views through ButterKnife and
 * drives its badge and animations for the owning DownloadPlugin. Clicks on the entry go through
 * the user-action interceptor to dispatchClick, which forwards them to the plugin's onClick.
 */
package com.videogo.playback.ui.download;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ViewHolder implements View.OnClickListener {

    public DownloadPlugin plugin;
    public Animation shakeAnimation;
    public View rootView;

    @BindView(R.id.download_layout)
    public ViewGroup mDownloadLayout;
    @BindView(R.id.download_icon)
    public ImageView mDownloadIconView;
    @BindView(R.id.download_count)
    public TextView mDownloadCountView;


    public ViewHolder(DownloadPlugin downloadPlugin,boolean isLandscape, LayoutInflater inflater, ViewGroup parent) {
        plugin = downloadPlugin;
        // Inflated with attachToRoot false, so the view is not added to parent here; the plugin
        // returns rootView instead.
        rootView = inflater.inflate(isLandscape ? R.layout.playback_download_landscape_layout : R.layout.playback_download_control_layout, parent, false);
        ButterKnife.bind(this, rootView);

        // The shake is loaded once per holder and started by displayStartDownloadingVideo.
        shakeAnimation = AnimationUtils.loadAnimation(plugin.getContext(), R.anim.button_shake);
    }


    public void displayStartDownloadingVideo() {
        mDownloadLayout.startAnimation(shakeAnimation);
    }

    public void displayVideoDownload(int downloadingCount) {
        // A zero or negative count hides the number, stops the shake and leaves the icon on its
        // first frame, but the entry itself stays visible. Both branches need the icon drawable to
        // be an AnimationDrawable, or the cast throws.
        if (downloadingCount <= 0) {
            mDownloadCountView.setVisibility(View.GONE);
            mDownloadLayout.clearAnimation();
            ((AnimationDrawable) mDownloadIconView.getDrawable()).selectDrawable(0);
            ((AnimationDrawable) mDownloadIconView.getDrawable()).stop();
        } else {
            mDownloadCountView.setText(Integer.toString(downloadingCount));
            mDownloadCountView.setVisibility(View.VISIBLE);
            mDownloadLayout.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mDownloadIconView.getDrawable()).start();
            // A shake that is attached but has not started yet is started here, so a count update
            // does not leave it pending.
            if (mDownloadLayout.getAnimation() != null && !mDownloadLayout.getAnimation()
                    .hasStarted()) {
                mDownloadLayout.getAnimation().start();
            }
        }
    }

    public static /* synthetic */ JoinPoint.StaticPart clickJoinPoint;

    public static /* synthetic */ void initJoinPoints(){
        Factory factory = new Factory("ViewHolder.java", ViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.videogo.playback.ui.download.ViewHolder","android.view.View","v","","void"),77);
    }

    static {
        initJoinPoints();
    }
    
    @OnClick(R.id.download_layout)
    @Override
    public void onClick(View v) {
        try {
            // Same interceptor path as DownloadPlugin.onClick, but with this holder's closure,
            // whose run ends in dispatchClick.
            YsUserActionInterceptor.aspectOf().hookOnClick(new ViewHolder$AjcClosure1(new Object[]{this,v, Factory.makeJP(clickJoinPoint,this,this,v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static  final void dispatchClick(ViewHolder viewHolder, View view, JoinPoint joinPoint) {
        // Forwards the view to the plugin's onClick, which routes it through the interceptor a
        // second time.
        viewHolder.plugin.onClick(view);
    }

    /**
     * 原样抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
