/*
 * Supplies a grid of name strings as TextView cells, marks one cell as selected and reports which
 * cell was tapped. getView and onClick do no work themselves. Each packs its arguments with an
 * AspectJ join point and hands them to a user-action interceptor, whose closure calls back into
 * bindItemView or handleItemClick. The cell's tag carries its position from binding to click
 * handling. selectedPosition is read only at bind time, so a change shows once the grid binds its
 * cells again.
 */
package com.videogo.devicesetting.name;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.devicesetting.R;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CommonNameGridViewAdapter extends ArrayAdapter<String> implements View.OnClickListener {

	/**
	 * Receives cell taps; while it is null, handleItemClick drops every tap.
	 */
	public OnClickListener itemClickListener;

	/**
	 * Position drawn as selected; -1 matches no cell because grid positions start at 0.
	 */
	public int selectedPosition = -1;

	public CommonNameGridViewAdapter(Context context, String[] nameArray) {
		super(context, 0, nameArray);

		CommonUtils.dip2px(context, 3.0F);
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this,
					new Object[]{Conversions.intObject(position), convertView, parent});
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			// The order is the contract with CommonNameGridViewAdapter$AjcClosure1, which reads
			// the adapter, boxed position, convertView, parent and join point back by index.
			Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
			return (View) interceptor.hookOnListViewItem(new CommonNameGridViewAdapter$AjcClosure1(args)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] args = {this, view, joinPoint};
			interceptor.hookOnClick(new CommonNameGridViewAdapter$AjcClosure3(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public void setOnClickListener(OnClickListener listener) {
		itemClickListener = listener;
	}

	public void setTextColor(int textColor) {

	}
	
	/**
	 * Only stores the index; cells already on screen keep their old state until getView runs for
	 * them again.
	 */
	public void setSelection(int position) {
		selectedPosition = position;
	}

	public interface OnClickListener { 
		public void onItemClick(BaseAdapter adapter, View view, int position);
	}
    public static JoinPoint.StaticPart getViewJoinPoint = null;

    
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    
    static {
        initJoinPoints();
    }
    

    
    /**
     * Reuses convertView when the grid offers one. The click listener is set only on newly
     * inflated cells, and a recycled cell already carries it. The position tag is rewritten on
     * every bind, so a recycled cell reports its new position. Example: with selectedPosition 2,
     * binding position 2 marks the cell selected and binding position 3 clears it.
     */
    public static final View bindItemView(CommonNameGridViewAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint aNewChain) {
        TextView textView;
        if (convertView == null) {
            TextView textView2 = (TextView) LayoutInflater.from(adapter.getContext()).inflate(R.layout.recomend_name_item, (ViewGroup) null);
            textView2.setOnClickListener(adapter);
            textView = textView2;
        } else {
            textView = (TextView) convertView;
        }
        textView.setTag(Integer.valueOf(position));
        textView.setText(adapter.getItem(position));
        textView.setSelected(position == adapter.selectedPosition);
        return textView;
    }
    
    
    public static final void handleItemClick(CommonNameGridViewAdapter adapter, View view, JoinPoint aNewChain) {
        if (adapter.itemClickListener != null) {
            // The cast relies on the view having been tagged by bindItemView; a view without an
            // Integer tag would fail here.
            int position = ((Integer) view.getTag()).intValue();
            adapter.itemClickListener.onItemClick(adapter, view, position);
        }
    }

    /**
     * Builds the signatures of getView and onClick once per class, and every later call reuses
     * them when it makes its join point.
     */
    public static void initJoinPoints() {
        Factory Factory = new Factory("CommonNameGridViewAdapter.java", CommonNameGridViewAdapter.class);
        getViewJoinPoint = Factory.makeSJP("method-execution", Factory.makeMethodSig("1", "getView", "com.videogo.devicesetting.name.CommonNameGridViewAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 43);
        onClickJoinPoint = Factory.makeSJP("method-execution", Factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.name.CommonNameGridViewAdapter", "android.view.View", "v", "", "void"), 57);
    }

    // Rethrows checked exceptions from the woven advice without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
