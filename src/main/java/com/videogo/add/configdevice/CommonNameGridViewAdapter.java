/*
 * Shows an array of names as clickable TextViews in a grid, marks the row at selectedPosition as
 * selected, and reports each click with its position to an OnClickListener. getView and onClick do
 * not do the work themselves. Each wraps its arguments in a closure and hands it to
 * YsUserActionInterceptor, which runs the real bodies, bindView and dispatchClick. The join point
 * static parts they need are built once in the static initializer.
 */
package com.videogo.add.configdevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.add.R;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CommonNameGridViewAdapter extends ArrayAdapter<String> implements View.OnClickListener {
    public static JoinPoint.StaticPart getViewJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public OnClickListener itemClickListener;

    static {
        // Must run before the first getView or onClick, both of which read these static parts.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CommonNameGridViewAdapter.java", CommonNameGridViewAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.add.configdevice.CommonNameGridViewAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                43);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.configdevice.CommonNameGridViewAdapter",
                "android.view.View", "v", "", "void"), 57);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint point = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indices the closure unpacks: adapter, position, view,
            // parent, join point.
            Object[] closureArgs = {this, Conversions.intObject(position), convertView, parent, point};
            return (View) interceptor.hookOnListViewItem(new CommonNameGridViewAdapter$AjcClosure1(closureArgs)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Original getView body, invoked through the interceptor's closure
    public static final View bindView(CommonNameGridViewAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint point) {
        TextView textView;
        // A recycled view already has the adapter as its click listener, so the listener is set
        // only when inflating.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(adapter.getContext()).inflate(R.layout.recomend_name_item, null);
            textView.setOnClickListener(adapter);
        } else {
            textView = (TextView) convertView;
        }

        // Refreshed on every bind because a recycled view still carries the position of the row it
        // showed before; dispatchClick reads this tag back.
        textView.setTag(Integer.valueOf(position));
        textView.setText(adapter.getItem(position));
        // With selectedPosition 2, only row 2 is drawn selected; the default -1 matches no row.
        textView.setSelected(position == adapter.selectedPosition);

        return textView;
    }

    /**
     * setSelection only stores this value; rows show the change the next time they are bound.
     */
    public int selectedPosition = -1;

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureArgs = {this, view, point};
            interceptor.hookOnClick(new CommonNameGridViewAdapter$AjcClosure3(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Original onClick body, invoked through the interceptor's closure
    public static final void dispatchClick(CommonNameGridViewAdapter adapter, View view, JoinPoint point) {
        if (adapter.itemClickListener != null) {
            // The tag is the Integer position that bindView set.
            int id = (Integer) view.getTag();
            adapter.itemClickListener.onItemClick(adapter, view, id);
        }
    }

    public CommonNameGridViewAdapter(Context context, String[] names) {
        // getView here inflates its own layout instead of using the resource passed to the
        // superclass.
        super(context, 0, names);
        CommonUtils.dip2px(context, 3.0f);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelection(int selection) {
        this.selectedPosition = selection;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setTextColor(int color) {
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the adapter itself, the clicked TextView and the row position read from its tag.
     */
    public interface OnClickListener {
        void onItemClick(BaseAdapter baseAdapter, View view, int position);
    }
}
