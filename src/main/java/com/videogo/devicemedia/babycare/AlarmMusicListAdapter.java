/*
 * Backs a list of MusicFile choices for one device, marking the selected entry and letting the
 * user preview it. getView goes through YsUserActionInterceptor to getViewBody, which inflates or
 * reuses a row and colours it with bindItemState. Taps reach the AlarmMusicListAdapter$1 listener,
 * which reads and writes selectedMusicId, playing and audioPlayer through the static accessors
 * below. The selection changes only after ConfigAlarmMusicTask reports success to
 * configResultListener, and the AudioHTTPPlayer callbacks clear playing and redraw the list when
 * playback ends or fails.
 */
package com.videogo.devicemedia.babycare;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.audioplayer.AudioHTTPPlayer;
import com.videogo.devicemedia.R;
import com.videogo.devicemgt.task.ConfigAlarmMusicTask;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.bean.resp.MusicFile;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AlarmMusicListAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // The list is kept as the reference passed in, so a null list fails here and edits made by
        // the caller show after notifyDataSetChanged.
        return mMusicFileList.size();
    }

    @Override
    public MusicFile getItem(int position) {
        return mMusicFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    public interface OnSelectedMusicChangedListener {
        void onSelectedMusicChanged(MusicFile musicFile);
    }

    /**
     * An inner class with a private constructor, so getViewBody creates it as adapter.new
     * ViewHolder(); musicFile is rewritten each time the row is bound.
     */
    public class ViewHolder {
        public LinearLayout musicItemLayout;
        public ImageView playIcon, selectIcon;
        public TextView musicNameText;
        public MusicFile musicFile;

        private ViewHolder() {
        }
    }

    public Activity activity;
    public DeviceInfo deviceInfo;
    /**
     * Stays null until setSelectedMusicId or a successful config; updatePlayIcon treats null and
     * empty alike as no selection.
     */
    public String selectedMusicId = null;
    /**
     * True while a preview counts as playing; read and flipped by the click listener, and cleared
     * by stop and by the player's completion and error callbacks.
     */
    public boolean playing = false;
    public List<MusicFile> mMusicFileList;
    public AudioHTTPPlayer audioPlayer;
    public OnSelectedMusicChangedListener selectedMusicChangedListener;

    public AlarmMusicListAdapter(Activity activity, DeviceInfo deviceInfo, List<MusicFile> mMusicFileList) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.mMusicFileList = mMusicFileList;

        // audioPlayListener is already assigned at this point, because field initializers run
        // before the constructor body.
        audioPlayer = new AudioHTTPPlayer(this.activity, audioPlayListener);
    }

    public void release() {
        audioPlayer.release();
    }

    public void setOnSelectedMusicChangedListener(OnSelectedMusicChangedListener listener) {
        selectedMusicChangedListener = listener;
    }

    public void setSelectedMusicId(String musicId) {
        selectedMusicId = musicId;
    }

    /**
     * Clears the flag and stops the player but redraws no row, so visible play icons change only
     * at the next getView.
     */
    public void stop() {
        playing = false;
        audioPlayer.stop();
    }

    public View.OnClickListener itemClickListener = new AlarmMusicListAdapter$1(this);

    public static String getSelectedMusicId(AlarmMusicListAdapter adapter) {
        return adapter.selectedMusicId;
    }

    public static Activity getActivity(AlarmMusicListAdapter adapter) {
        return adapter.activity;
    }

    public static DeviceInfo getDeviceInfo(AlarmMusicListAdapter adapter) {
        return adapter.deviceInfo;
    }

    public static ConfigAlarmMusicTask.OnConfigAlarmMusicResultListener getConfigResultListener(AlarmMusicListAdapter adapter) {
        return adapter.configResultListener;
    }

    public static boolean isPlaying(AlarmMusicListAdapter adapter) {
        return adapter.playing;
    }

    public static AudioHTTPPlayer getAudioPlayer(AlarmMusicListAdapter adapter) {
        return adapter.audioPlayer;
    }

    public static OnSelectedMusicChangedListener getSelectedMusicChangedListener(AlarmMusicListAdapter adapter) {
        return adapter.selectedMusicChangedListener;
    }

    public static boolean setPlaying(AlarmMusicListAdapter adapter, boolean playing) {
        adapter.playing = playing;
        return playing;
    }

    public static void refreshPlayIcon(AlarmMusicListAdapter adapter, ViewHolder holder) {
        adapter.updatePlayIcon(holder);
    }

    /**
     * Config alarm music result listener
     */
    public ConfigAlarmMusicTask.OnConfigAlarmMusicResultListener configResultListener = new ConfigAlarmMusicTask.OnConfigAlarmMusicResultListener() {
        @Override
        public void onConfigAlarmMusicResult(boolean result, Object data) {
            // On failure the previous selection, playing flag and rows stay as they were.
            if (result == false) {
                return;
            }

            MusicFile selectMusicFile = (MusicFile) data;
            setSelectedMusicId(selectMusicFile.getMusicId());
            playing = true;
            // Rows are redrawn before the listener runs and before playback starts, so the new
            // selection shows at once; a later playback error clears playing through onError.
            notifyDataSetChanged();
            if(selectedMusicChangedListener != null)
            selectedMusicChangedListener.onSelectedMusicChanged(selectMusicFile);
            if (!TextUtils.isEmpty(selectMusicFile.getMusicUrl())) {
                audioPlayer.playStream(selectMusicFile.getMusicUrl(), selectMusicFile);
            } else {
                audioPlayer.pause();
            }
        }
    };

    /**
     * audio player listener
     */
    public AudioHTTPPlayer.OnAudioPlayListener audioPlayListener = new AudioHTTPPlayer.OnAudioPlayListener() {
        @Override
        public void onPrepared(Object obj) {
        }

        @Override
        public void onCompletion(Object obj) {
            // When playback ends the flag drops and every row is rebound, which hides the play
            // icon.
            playing = false;
            notifyDataSetChanged();
        }

        @Override
        public void onBufferingUpdate(int percent, Object obj) {
        }

        @Override
        public void onError(int what, Object obj) {
            CommonUtils.showToast(activity, R.string.play_songs_fail);
            playing = false;
            notifyDataSetChanged();
        }

    };

    /**
     * bind item state
     */
    public final void bindItemState(ViewHolder holder, MusicFile musicFile) {
        // Example: with selectedMusicId "a", a row whose id is "a" gets colour c1, a visible
        // select icon and a play icon shown only while playing; a row with id "b" gets c2 and both
        // icons hidden.
        if (selectedMusicId != null && TextUtils.equals(selectedMusicId, musicFile.getMusicId())) {
            holder.musicNameText.setTextColor(activity.getResources().getColor(R.color.c1));
            holder.selectIcon.setVisibility(View.VISIBLE);
            updatePlayIcon(holder);
        } else {
            holder.musicNameText.setTextColor(activity.getResources().getColor(R.color.c2));
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.playIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * update play icon
     */
    public final void updatePlayIcon(ViewHolder holder) {
        // Visible only when a non-empty id is selected and playing is true; bindItemState calls
        // this only for the selected row, and other rows hide the icon themselves.
        holder.playIcon.setVisibility(!TextUtils.isEmpty(selectedMusicId) && playing ? View.VISIBLE : View.INVISIBLE);
    }

    // 由拦截器包裹执行, 实际的视图构建在 getViewBody 中
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The position is boxed for both the join point and the closure; getViewJoinPoint was
            // set by the static initializer.
            JoinPoint point = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, Conversions.intObject(position), convertView, parent, point};
            return (View) interceptor.hookOnListViewItem(new AlarmMusicListAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final View getViewBody(AlarmMusicListAdapter alarmMusicListAdapter, int position, View convertView, ViewGroup parent, JoinPoint point) {
        ViewHolder holder = null;

        // No recycled row: inflate one, find its views and store the holder as the row's tag; a
        // recycled row gets its holder back from that tag.
        if (convertView == null) {
            holder = alarmMusicListAdapter.new ViewHolder();
            convertView = LayoutInflater.from(alarmMusicListAdapter.activity).inflate(R.layout.babycare_music_item, parent, false);

            holder.musicItemLayout = (LinearLayout)convertView.findViewById(R.id.musicItemLy);
            holder.selectIcon = (ImageView)convertView.findViewById(R.id.selectIv);
            holder.musicNameText = (TextView)convertView.findViewById(R.id.musicTv);
            holder.playIcon = (ImageView)convertView.findViewById(R.id.playIv);

            // Every row shares the one itemClickListener; the clicked row is told apart later by
            // the holder tagged on the view.
            holder.musicItemLayout.setOnClickListener(alarmMusicListAdapter.itemClickListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MusicFile musicFile = alarmMusicListAdapter.getItem(position);
        // A null item leaves a recycled row showing the previous file's name, state and
        // holder.musicFile.
        if (musicFile != null) {
            holder.musicFile = musicFile;
            // handleItemClick reads this tag, so it is set on every bind and not only when the row
            // is inflated.
            holder.musicItemLayout.setTag(holder);
            holder.playIcon.setTag(holder);
            holder.musicNameText.setText(musicFile.getMusicName());
            alarmMusicListAdapter.bindItemState(holder, musicFile);
        }

        return convertView;
    }

    public static JoinPoint.StaticPart getViewJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static block, before any getView, to fill getViewJoinPoint.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("AlarmMusicListAdapter.java", AlarmMusicListAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.devicemedia.babycare.AlarmMusicListAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 104);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
