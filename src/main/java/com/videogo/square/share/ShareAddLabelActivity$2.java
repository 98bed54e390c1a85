/*
 * Handles the title bar's confirm button. A click builds a join point and passes a closure to the
 * user-action interceptor, which reaches onConfirmClickBody. That method returns the chosen labels
 * to the caller, or refuses if none were chosen.
 */
package com.videogo.square.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareAddLabelActivity$2  implements View.OnClickListener {

public static JoinPoint.StaticPart onClickStaticPart = null;
public final com.videogo.square.share.ShareAddLabelActivity activity;

static {
        initStaticPart();
        }

public ShareAddLabelActivity$2(com.videogo.square.share.ShareAddLabelActivity activity){
        this.activity = activity;
        }

public static void initStaticPart() {
        Factory factory = new Factory("ShareAddLabelActivity.java", ShareAddLabelActivity$2.class);
        // Made once in the static block, because every onClick reads it.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.ShareAddLabelActivity$2", "android.view.View", "arg0", "", "void"), 52);
        }

@Override
public void onClick(final View view) {
        try {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        YsUserActionInterceptor.aspectOf().hookOnClick(new ShareAddLabelActivity$2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
        throw rethrow(throwable);
        }
        }

public static final void onConfirmClickBody(com.videogo.square.share.ShareAddLabelActivity$2 listener, View view, JoinPoint joinPoint) {
        // If no labels are chosen, a toast is shown and the screen stays open with no result set.
        if(com.videogo.square.share.ShareAddLabelActivity.getLabelScrollView(listener.activity).getLabelInfos().size()==0){
        com.videogo.square.share.ShareAddLabelActivity.showToastResource(listener.activity, R.string.unadd_any_label);
        }else{
        Intent intent = new Intent();
        // The key is the same string as ADD_LABEL_EVENT, so the caller reads the result under the
        // key it used to send the starting labels.
        intent.putStringArrayListExtra("add_label_event", com.videogo.square.share.ShareAddLabelActivity.getLabelScrollView(listener.activity).getLabelInfos());
        listener.activity.setResult(Activity.RESULT_OK, intent);
        // setResult must come before this call, which closes the screen with the slide animation.
        listener.activity.onBackPressed();
        }
        }

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
        }
        }
