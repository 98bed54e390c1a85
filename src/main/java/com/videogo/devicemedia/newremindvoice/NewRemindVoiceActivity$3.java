/*
 * Handles taps on the recommended voice list, registered in bindListeners. onItemClick wraps the
 * call in a join point and closure for YsUserActionInterceptor.hookOnItemClick, and the closure
 * calls itemClickImpl. That method makes the tapped recommended voice the only selection across
 * all three groups, plays it and reports it to React Native. It reaches the activity's state
 * through NewRemindVoiceActivity's static accessors.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;
import android.widget.AdapterView;

import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 系统语音列表点击
 */
public class NewRemindVoiceActivity$3 implements AdapterView.OnItemClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final NewRemindVoiceActivity activity;

    static {
        ajc$preClinit();
    }

    public NewRemindVoiceActivity$3(NewRemindVoiceActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("NewRemindVoiceActivity.java", NewRemindVoiceActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.devicemedia.newremindvoice.NewRemindVoiceActivity$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 232);
    }

    public static final void itemClickImpl(NewRemindVoiceActivity$3 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // Position 6 also records a HikStat event.
        if (position == 6) {
            HikStat.onEvent(15307);
        }
        // 系统语音和自定义语音互斥，清除自定义语音的选中状态
        for (VoiceInfo i : NewRemindVoiceActivity.getRemindVoices(listener.activity)) {
            i.setChecked(false);
        }
        NewRemindVoiceActivity.getListAdapter(listener.activity).notifyDataSetChanged();
        NewRemindVoiceActivity.getWarningCheckBoxes(listener.activity)[0].setChecked(false);
        NewRemindVoiceActivity.getWarningCheckBoxes(listener.activity)[1].setChecked(false);
        NewRemindVoiceActivity.getWarningCheckBoxes(listener.activity)[2].setChecked(false);
        // Storing the position makes onBackPressed return this recommended voice.
        NewRemindVoiceActivity.setCheckedPosition(listener.activity, position);
        VoiceInfo voiceInfo = (VoiceInfo) NewRemindVoiceActivity.getRecommendedAdapter(listener.activity).getItem(position);
        // checkItem takes the voice id, not the position.
        NewRemindVoiceActivity.getRecommendedAdapter(listener.activity).checkItem(voiceInfo.getVoiceId());
        NewRemindVoiceActivity.getRecordHelper(listener.activity).playLocalMediaFile(voiceInfo.getVoiceUrl(), true);
        RNDeviceEventEmitter.sendRNEventUpdateCustomAudioVoice(NewRemindVoiceActivity.getDeviceSerial(listener.activity), voiceInfo.getVoiceId(), voiceInfo.getVoiceName());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position and id are boxed with Conversions because join-point arguments and closure
        // state are Object arrays.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
        Object[] objArr = new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        aspectOf.hookOnItemClick(new NewRemindVoiceActivity$3$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
    }
}
