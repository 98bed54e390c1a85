/*
 * List adapter for the built-in reminder voices that a user can pick from. The constructor builds
 * ten VoiceInfo entries from two parallel arrays. A garbage-classification voice is inserted at
 * index 2 when the locally cached device reports support level 2. checkItem and clearCheck change
 * the checked flags and refresh the list. getView does not bind rows itself: it hands a closure to
 * YsUserActionInterceptor, which runs bindItemView for the row.
 */
package com.videogo.devicemedia.newremindvoice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemedia.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class NewRecommendedVoiceAdapter extends BaseAdapter {
    /**
     * Filled in once by the static initializer through initJoinPoints(). getView passes it to
     * Factory.makeJP for every row.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;
    public List<VoiceInfo> mRemindVoices;
    public Activity activity;
    /**
     * Index-aligned with voiceFileNames. The constructor reads index i of both arrays for i from 0
     * to 9, so each array needs at least ten entries in matching order.
     */
    public int[] voiceTextIds = {R.string.welcome, R.string.in_monitor_area, R.string.special_offer, R.string.keep_financial, R.string.what_are_you_doing,
            R.string.thank_you_for_your_custom, R.string.caution, R.string.please_close_the_door, R.string.mind_the_step, R.string.punch_card};
    public String[] voiceFileNames = {"welcome.aac", "monitor_area.aac", "on_sale.aac", "keep_belongings.aac", "what_to_do.aac",
            "thanks_coming.aac", "caution_please.aac", "close_door.aac", "mind_step.aac", "punch_clock.aac"};

    public class ViewHolder {
        public TextView nameText;
        public CheckBox checkBox;
    }

    public interface onChangeRecommendedVoice{
        void checked(int voiceId);
    }

    public void setOnChangeRecommendedVoice(onChangeRecommendedVoice changeListener){
    }

    public NewRecommendedVoiceAdapter(Activity context, String deviceSerial){
        this.activity = context;
        mRemindVoices = new ArrayList<>();
        // Produces voice ids 101 to 110. At first, each list position p holds id p + 101.
        for(int i=0; i < 10; i++) {
            VoiceInfo remindVoiceEntity = new VoiceInfo();
            remindVoiceEntity.setDeviceSerial(deviceSerial);
            remindVoiceEntity.setChecked(false);
            remindVoiceEntity.setVoiceId(i + 101);
            remindVoiceEntity.setVoiceName(context.getString(voiceTextIds[i]));
            remindVoiceEntity.setVoiceUrl(voiceFileNames[i]);
            mRemindVoices.add(remindVoiceEntity);
        }

        // Reads only the locally cached device record. If nothing is cached, deviceInfo is null
        // and the extra voice is skipped.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if(deviceInfo != null  && deviceInfo.getSupports().getSupportDefaultVoice() == 2) {
            VoiceInfo remindVoiceEntity = new VoiceInfo();
            remindVoiceEntity.setDeviceSerial(deviceSerial);
            remindVoiceEntity.setChecked(false);
            remindVoiceEntity.setVoiceId(111);
            remindVoiceEntity.setVoiceName(context.getString(R.string.garbage_classification));
            remindVoiceEntity.setVoiceUrl("garbage_classification.aac");
            // Inserting at index 2 shifts the later entries down. The order becomes 101, 102, 111,
            // 103 … 110, so positions no longer map to id minus 101.
            mRemindVoices.add(2, remindVoiceEntity);
        }


    }


    /**
     * Checks the voice with the given id, unchecks all others, and returns its position. With the
     * extra voice present, checkItem(111) returns 2 and checkItem(103) returns 3. An id that is
     * not in the list unchecks every entry and still returns 0.
     */
    public int checkItem(int id){
        int i=0;
        for(int j=0; j<mRemindVoices.size();j++){
            if(mRemindVoices.get(j).getVoiceId() == id){
                i = j;
                mRemindVoices.get(j).setChecked(true);
            }else{
                mRemindVoices.get(j).setChecked(false);
            }
        }
        // Redraws the visible rows so their checkboxes show the new flags.
        notifyDataSetChanged();
        return i;
    }


    public void clearCheck(){
        for(VoiceInfo mvoice:mRemindVoices){
            mvoice.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRemindVoices.size();
    }

    @Override
    public Object getItem(int position) {
        return mRemindVoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // Packs the arguments into an around-closure and lets the interceptor decide when to
            // run it. The row view returned is whatever bindItemView produces through that
            // closure.
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new NewRecommendedVoiceAdapter$AjcClosure1(new Object[]{
                    this, Conversions.intObject(position), convertView, parent, Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the interceptor throws, including checked throwables, is passed on
            // unchanged. sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    public static final View bindItemView(NewRecommendedVoiceAdapter newRecommendedVoiceAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        ViewHolder viewHolder;
        // Reuses recycled rows. A newly inflated row stores its ViewHolder in the tag, and a
        // reused row gets it back from there instead of calling findViewById again.
        if (convertView == null) {
            convertView = View.inflate(newRecommendedVoiceAdapter.activity, R.layout.recommended_voice_list_item, null);
            viewHolder = newRecommendedVoiceAdapter.new ViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.new_recommended_voice_name);
            viewHolder.checkBox = convertView.findViewById(R.id.new_recommended_iv_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position must be within 0 to getCount() - 1. The row always shows the current checked
        // flag from the list.
        VoiceInfo mVoiceInfo = newRecommendedVoiceAdapter.mRemindVoices.get(position);
        viewHolder.nameText.setText(mVoiceInfo.getVoiceName());
        viewHolder.checkBox.setChecked(mVoiceInfo.isChecked());
        return convertView;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("NewRecommendedVoiceAdapter.java", NewRecommendedVoiceAdapter.class);
        // The signature strings describe getView's parameter types and names, so they must change
        // whenever that method's signature changes.
        getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.devicemedia.newremindvoice.NewRecommendedVoiceAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 70);
    }

    static {
        // Runs when the class loads, so getViewStaticPart is set before the first getView call.
        initJoinPoints();
    }
}
