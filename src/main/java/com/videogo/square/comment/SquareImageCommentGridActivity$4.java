/*
 * Item click listener for the comment grid: tapping a cell ends the screen and returns the comment
 * list and the chosen index to the caller. onItemClick wraps its arguments in a join point and a
 * closure and passes them to the user action interceptor's hookOnItemClick. Running that closure
 * calls finishWithSelection. The static initializer sets itemClickJoinPoint before any click.
 */
package com.videogo.square.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageCommentGridActivity$4 implements AdapterView.OnItemClickListener {
    public final SquareImageCommentGridActivity activity;
    public static JoinPoint.StaticPart itemClickJoinPoint = null;

    public SquareImageCommentGridActivity$4(SquareImageCommentGridActivity squareImageCommentGridActivity) {
        this.activity = squareImageCommentGridActivity;
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are boxed because join point arguments and closure state are object
        // arrays; the closure unboxes them from the same slot order.
        JoinPoint makeJP = Factory.makeJP(itemClickJoinPoint, (Object) this, (Object) this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
        Object[] objArr = new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), makeJP};
        aspectOf.hookOnItemClick(new SquareImageCommentGridActivity$4$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SquareImageCommentGridActivity.java", SquareImageCommentGridActivity$4.class);
        itemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.comment.SquareImageCommentGridActivity$4", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 138);
    }

    public static final void finishWithSelection(SquareImageCommentGridActivity$4 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        Intent intent = new Intent();
        // The whole current list is returned, not only the picked comment, so the caller also gets
        // pages loaded on this screen. EXTRA_INDEX is the grid position, which counts a leading ad
        // entry if one was kept.
        intent.putParcelableArrayListExtra("com.videogo.EXTRA_COMMENT_LIST", SquareImageCommentGridActivity.getComments(listener.activity));
        intent.putExtra("com.videogo.EXTRA_INDEX", position);
        listener.activity.setResult(Activity.RESULT_OK, intent);
        listener.activity.finish();
    }
}
