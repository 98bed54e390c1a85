/*
 * Handles taps on a music row of AlarmMusicListAdapter. onClick does not act itself: it builds an
 * AspectJ join point and an AlarmMusicListAdapter$1$AjcClosure1 and passes them to
 * YsUserActionInterceptor.hookOnClick; the closure, when run, calls handleItemClick. That method
 * reads the row's ViewHolder from the view tag and, through the adapter's static accessors, either
 * sends a new selection to the device or toggles preview playback of the current one.
 */
package com.videogo.devicemedia.babycare;

import android.text.TextUtils;
import android.view.View;

import com.videogo.devicemedia.R;
import com.videogo.devicemgt.task.ConfigAlarmMusicTask;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AlarmMusicListAdapter$1 implements View.OnClickListener {
    public final AlarmMusicListAdapter adapter;

    public AlarmMusicListAdapter$1(AlarmMusicListAdapter adapter) {
        this.adapter = adapter;
    }

    // 由拦截器包裹执行, 实际的点击处理在 handleItemClick 中
    @Override
    public void onClick(View v) {
        try {
            // onClickJoinPoint is already set here, because the static initializer fills it when
            // the class loads.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new AlarmMusicListAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, checked ones included, since onClick
            // cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleItemClick(AlarmMusicListAdapter$1 clickListener, View v, JoinPoint joinPoint) {
        // The tag is the ViewHolder that getViewBody sets on musicItemLayout, the only view this
        // listener is attached to.
        AlarmMusicListAdapter.ViewHolder holder = (AlarmMusicListAdapter.ViewHolder) v.getTag();
        if (v.getId() == R.id.musicItemLy) {
            // 选中项有变化
            if (!TextUtils.equals(AlarmMusicListAdapter.getSelectedMusicId(clickListener.adapter), holder.musicFile.getMusicId())) {
                // An empty music id is logged under ACTION_baby_sitting_no_play, any other id
                // under ACTION_baby_sitting_audition.
                if(TextUtils.isEmpty(holder.musicFile.getMusicId())) {
                    HikStat.onEvent(AlarmMusicListAdapter.getActivity(clickListener.adapter), HikAction.ACTION_baby_sitting_no_play);
                }
                else {
                    HikStat.onEvent(AlarmMusicListAdapter.getActivity(clickListener.adapter), HikAction.ACTION_baby_sitting_audition);
                }
                // 配置闹铃音乐接口sdk
                ConfigAlarmMusicTask task = new ConfigAlarmMusicTask(AlarmMusicListAdapter.getActivity(clickListener.adapter), AlarmMusicListAdapter.getDeviceInfo(clickListener.adapter),
                        AlarmMusicListAdapter.getConfigResultListener(clickListener.adapter), holder.musicFile);
                task.execute(holder.musicFile.getMusicId());

                // 选中项无变化
            } else {
                // Tapping the already selected row does nothing when its music id is empty;
                // otherwise each tap flips the state, e.g. playing false leads to play and sets
                // true, and the next tap pauses and sets false.
                if (!TextUtils.isEmpty(holder.musicFile.getMusicId())) {
                    if (!AlarmMusicListAdapter.isPlaying(clickListener.adapter)) {
                        HikStat.onEvent(AlarmMusicListAdapter.getActivity(clickListener.adapter), HikAction.ACTION_baby_sitting_audition);

                        // 播放器尚未加载音乐
                        if (TextUtils.isEmpty(AlarmMusicListAdapter.getAudioPlayer(clickListener.adapter).getMusicURL())) {
                            AlarmMusicListAdapter.getAudioPlayer(clickListener.adapter).playStream(holder.musicFile.getMusicUrl(), holder.musicFile);

                        } else {
                            // 重新播放已加载的音乐
                            AlarmMusicListAdapter.getAudioPlayer(clickListener.adapter).restart();
                        }
                        AlarmMusicListAdapter.setPlaying(clickListener.adapter, true);
                    } else {
                        AlarmMusicListAdapter.getAudioPlayer(clickListener.adapter).pause();
                        AlarmMusicListAdapter.setPlaying(clickListener.adapter, false);
                    }
                    // Only this row's play icon is redrawn; notifyDataSetChanged is not called on
                    // this path.
                    AlarmMusicListAdapter.refreshPlayIcon(clickListener.adapter, holder);
                }
            }
        }
    }

    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AlarmMusicListAdapter.java", AlarmMusicListAdapter$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.babycare.AlarmMusicListAdapter$1", "android.view.View", "v", "", "void"), 153);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
