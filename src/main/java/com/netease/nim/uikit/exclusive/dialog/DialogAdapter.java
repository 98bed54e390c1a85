/*
 * BaseAdapter that shows a list of strings, one TextView row per item from dialog_select_item. The
 * first row can take a different text color from the others. Both colors default to C_FF8F42 until
 * one of the three color setters is called, and a row whose text equals the str_delet string is
 * always C_FF8F42. As in CommonDialog, getView wraps row building in a closure passed to
 * YsUserActionInterceptor, and the real work is in getView_aroundBody0.
 */
package com.netease.nim.uikit.exclusive.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 对话框列表
 */
public class DialogAdapter extends BaseAdapter {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * The constructor keeps the caller's list reference and does not copy it. getCount and getItem
     * read it live, so changing it needs notifyDataSetChanged.
     */
    public List<String> mStrings;
    public Context mContext;
    public int   mFirstItemColor;
    public int   mOtherItemColor;
    /**
     * Stays false until a color setter runs. While false, every getView call overwrites both color
     * fields with C_FF8F42.
     */
    public boolean mUseCustomColor = false;

    public LayoutInflater layoutInflater;

    static {
        ajc$preClinit();
    }

    public DialogAdapter(Context mContext, List<String> mStrings) {
        this.mContext = mContext;
        this.mStrings = mStrings;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // The position is boxed with Conversions.intObject, because join-point arguments are
            // an Object array.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            // The closure state order {adapter, position, convertView, parent, point} must match
            // the casts in DialogAdapter$AjcClosure1.run. The Object returned by the interceptor
            // is cast back to a View.
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new DialogAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(position), convertView, parent, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public Object getItem(int position) {
        return mStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A shared field that is reassigned on each getView call. Each row keeps its own holder in the
     * view tag.
     */
    public DialogAdapter$Viewholder viewholder;

    /**
     * 设置纯色
     */
    public void setPureColor(int pureColor) {
        this.mFirstItemColor = pureColor;
        this.mOtherItemColor = pureColor;
        mUseCustomColor = true;
    }

    /**
     * 设置纯色
     */
    public void setPureCancleColor(int pureColor, int pureCancleColor) {
        // The first row gets pureCancleColor and the rest get pureColor. For example, (red, gray)
        // colors row 0 gray and rows 1 and later red.
        this.mFirstItemColor = pureCancleColor;
        this.mOtherItemColor = pureColor;
        mUseCustomColor = true;
    }

    public void setItemColor(int firstColor, int otherColor) {
        this.mFirstItemColor = firstColor;
        this.mOtherItemColor = otherColor;
        mUseCustomColor = true;
    }

    public static final View getView_aroundBody0(DialogAdapter dialogAdapter, int i, View view, ViewGroup viewGroup, JoinPoint joinPoint) {
        if (view == null) {
            dialogAdapter.viewholder = new DialogAdapter$Viewholder();
            // Inflating with a null parent means the layout's root gets no layout params from the
            // list.
            view = dialogAdapter.layoutInflater.inflate(R.layout.dialog_select_item, null);
            dialogAdapter.viewholder.dialogItemButton = (TextView) view.findViewById(R.id.dialog_item_bt);
            view.setTag(dialogAdapter.viewholder);
        } else {
            // A recycled view already carries its holder, so no findViewById call is needed.
            dialogAdapter.viewholder = (DialogAdapter$Viewholder) view.getTag();
        }
        dialogAdapter.viewholder.dialogItemButton.setText(dialogAdapter.mStrings.get(i));

        // 未设置自定义颜色时使用默认颜色
        if (!dialogAdapter.mUseCustomColor) {
            dialogAdapter.mFirstItemColor = dialogAdapter.mContext.getResources().getColor(R.color.C_FF8F42);
            dialogAdapter.mOtherItemColor = dialogAdapter.mContext.getResources().getColor(R.color.C_FF8F42);
        }
        // For example, with ["A", "B", "C"], row 0 uses mFirstItemColor and rows 1 and 2 use
        // mOtherItemColor. A one-item list always uses the first color.
        if (1 == dialogAdapter.mStrings.size() || i == 0) {
            dialogAdapter.viewholder.dialogItemButton.setTextColor(dialogAdapter.mFirstItemColor);
        } else {
            dialogAdapter.viewholder.dialogItemButton.setTextColor(dialogAdapter.mOtherItemColor);
        }
        dialogAdapter.viewholder.dialogItemButton.setBackgroundResource(R.drawable.dialog_item_bg_center);
        // This runs after the color choice, so it wins. A row whose text equals R.string.str_delet
        // gets C_FF8F42 even when custom colors are set.
        if (dialogAdapter.mContext.getString(R.string.str_delet).equals(dialogAdapter.viewholder.dialogItemButton.getText().toString())) {
            dialogAdapter.viewholder.dialogItemButton.setTextColor(dialogAdapter.mContext.getResources().getColor(R.color.C_FF8F42));
        }
        return view;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", DialogAdapter.class);
        // Describes the public method getView(int, View, ViewGroup) returning a View, which
        // becomes the static part of the join points made in getView.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.netease.nim.uikit.exclusive.dialog.DialogAdapter", "int:android.view.View:android.view.ViewGroup", "arg0:arg1:arg2", "", "android.view.View"), 0);
    }

    /**
     * Throws the checked or unchecked Throwable unchanged without declaring it, the same way as in
     * CommonDialog.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
