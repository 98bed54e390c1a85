/*
 * Bottom-sheet menu dialog with an optional title, message, custom view, list of items and cancel
 * row. The constructors only store settings. onCreate picks the layout by radiusStyle, then
 * bindViews finds the views and refreshViews applies the stored settings, so setters called after
 * onCreate take effect only on another refreshViews call. MenuAdapter fills the list, and its
 * getView goes through the user action interceptor to bindItemView. Taps on items go to
 * SelectMenuDialog$2, which reports the index and dismisses the dialog; the cancel row uses
 * SelectMenuDialog$1 to cancel.
 */
package com.videogo.ysmp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.videogo.ysmp.R;
import com.videogo.ysmp.util.ParamUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SelectMenuDialog extends Dialog {

	public static interface OnSelectListener {
		void onSelect(SelectMenuDialog menuDialog, int index);
	}

	/**
	 * A menu row: text is shown and textColor is parsed by applyTextColor; key is not read in this
	 * file.
	 */
	public static class Item {

		public String key;
		public String text;
		public String textColor;

		public Item(String key, String text, String textColor) {
			this.key = key;
			this.text = text;
			this.textColor = textColor;
		}
	}

	public boolean radiusStyle;
	public String title;
	public String content;
	public Item[] items;
	public Item cancelItem;
	/**
	 * -1 means no highlight. Otherwise bindItemView paints that row in selectedColor and every
	 * other row in the default color.
	 */
	public int selectedPosition = -1;
	public int selectedColor;

	public View customView;
	public OnSelectListener listener;

	public TextView titleView;
	public TextView contentView;
	public ListView listView;
	public TextView cancelView;
	public FrameLayout customViewContainer;

    /**
     * The shorthand constructors all end in the Item[] constructor. The String[] forms without a
     * showCancel argument show a cancel row with the localized cancel text.
     */
    public SelectMenuDialog(Context context, String[] items,
			OnSelectListener listener) {
		this(context, items, true, listener);
	}

    public SelectMenuDialog(Context context, boolean radiusStyle,
                            String[] items, OnSelectListener listener) {
        this(context, radiusStyle, null, items, true, listener);
    }

    public SelectMenuDialog(Context context, String[] items,
							boolean showCancel, OnSelectListener listener) {
        this(context, false, null, items, showCancel, listener);
    }

    public SelectMenuDialog(Context context, String title, String[] items,
                            boolean showCancel, OnSelectListener listener) {
        this(context, false, title, items, showCancel, listener);
    }

    public SelectMenuDialog(Context context, boolean radiusStyle, String title,
                            String[] items, boolean showCancel, OnSelectListener listener) {
        // Plain strings become Items with no key or color. showCancel false leaves cancelItem
        // null, which hides the cancel row.
        this(context, radiusStyle, title,
                toItems(items),
                showCancel ? new Item(null, context.getString(R.string.ysmp_cancel), null) : null,
                listener);
	}

	/**
	 * Sets up a full-width window pinned to the bottom that closes on an outside touch. The views
	 * are not built until onCreate.
	 */
	public SelectMenuDialog(Context context, boolean radiusStyle, String title,
                            Item[] items, Item cancelItem, OnSelectListener listener) {
		super(context, R.style.YsmpBottomDialog);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = getWindow()
				.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);
		this.title = title;
		this.items = items;
		this.cancelItem = cancelItem;
		this.listener = listener;
		this.radiusStyle = radiusStyle;
	}

	/**
	 * Null or empty input gives null rather than an empty array, and getCount treats that as zero
	 * rows. For example, {"A","B"} gives two Items with the texts A and B.
	 */
	public static Item[] toItems(String[] items){
		if(items == null || items.length == 0){
			return null;
		}
		Item[] result = new Item[items.length];
		for(int i = 0; i < items.length; i++){
			result[i] = new Item(null, items[i], null);
		}
		return result;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	public void setCustomView(View view) {
		this.customView = view;
	}

	/**
	 * Call this before the list binds its rows; the adapter reads both values on each
	 * bindItemView.
	 */
	public void setSelectMenu(int selectedPosition, int selectedColor)
	{
	    this.selectedPosition = selectedPosition;
	    this.selectedColor = selectedColor;
    }

	public void setContent(String content) {
		this.content = content;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, which looks up the ids in it.
		setContentView(radiusStyle ? R.layout.ysmp_select_menu_radius_dialog
				: R.layout.ysmp_select_menu_dialog);
		bindViews();
		refreshViews();
	}

	public final void bindViews() {
		titleView = (TextView) findViewById(R.id.menu_title);
		contentView = (TextView) findViewById(R.id.menu_content);
		listView = (ListView) findViewById(R.id.menu_list);
		cancelView = (TextView) findViewById(R.id.cancel_button);
		customViewContainer = (FrameLayout) findViewById(R.id.custom_view_container);
	}

	public final void refreshViews() {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
		}

		if (customView != null) {
			customViewContainer.addView(customView,
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// The cancel row shows cancelItem's text and color, and it gets its listener only when
		// cancelItem is set.
		if (cancelItem != null) {
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setText(cancelItem.text);
			applyTextColor(cancelView, cancelItem.textColor);
			cancelView.setOnClickListener(new SelectMenuDialog$1(this));
		} else {
			cancelView.setVisibility(View.GONE);
		}

		// A new adapter and item listener are set on each call, so the list reflects the current
		// items array.
		listView.setAdapter(new MenuAdapter(this));
		listView.setOnItemClickListener(new SelectMenuDialog$2(this));
	}

	/**
	 * Adapter over dialog.items. Each row is a single-line, centered TextView 44 dp tall, reused
	 * through convertView.
	 */
	public static class MenuAdapter extends BaseAdapter {

		public static JoinPoint.StaticPart getViewJoinPoint = null;

		static {
			initStaticPart();
		}

		private final SelectMenuDialog dialog;

		private MenuAdapter(SelectMenuDialog dialog) {
			this.dialog = dialog;
		}

		public static void initStaticPart() {
			Factory factory = new Factory("SelectMenuDialog.java", MenuAdapter.class);
			getViewJoinPoint = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getView", "com.videogo.ysmp.widget.SelectMenuDialog$MenuAdapter",
							"int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
							"android.view.View"), 227);
		}

		@Override
		public int getCount() {
			// Besides counting, this hides the ListView when there are no items (for example, when
			// toItems returned null) and shows it otherwise.
			int count = dialog.items == null ? 0 : dialog.items.length;
			dialog.listView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Assumes position is within items. With null items getCount is 0, so the list never
			// asks.
			return dialog.items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// The item view is built through the user action interceptor, which calls bindItemView.
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The closure's state order (adapter, position, view, parent, join point) must match
			// the casts in GetViewClosure.run. Throwables are rethrown unchanged.
			try {
				JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this,
						new Object[]{Conversions.intObject(position), convertView, parent});
				return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(
						new SelectMenuDialog$MenuAdapter$GetViewClosure(
								new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint})
								.linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				throw sneakyThrow(throwable);
			}
		}

		public static final View bindItemView(MenuAdapter adapter, int position, View convertView, ViewGroup parent,
				JoinPoint joinPoint) {
			Item item = (Item) adapter.getItem(position);
			TextView textView = null;
			// A fresh row is styled once; a reused row keeps that styling and only has its text
			// and colors reset below.
			if (convertView == null) {
				textView = new TextView(adapter.dialog.getContext());
				textView.setTextColor(adapter.dialog.getContext().getResources().getColor(
						R.color.ysmp_c2));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						adapter.dialog.getContext().getResources().getDimension(
								R.dimen.ysmp_f6));
				textView.setGravity(Gravity.CENTER);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setSingleLine();
				// The sides get 10 dp of padding, for example 20 px at density 2.0. The row height
				// is 44 dp, or 88 px at the same density.
				int padding = adapter.dip2px(adapter.dialog.getContext(), 10);
				textView.setPadding(padding, 0, padding, 0);
				textView.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, adapter.dip2px(adapter.dialog.getContext(), 44)));
			} else {
				textView = (TextView) convertView;
			}
			textView.setText(item.text);
			// The item's own color is applied first; if parsing fails, the row keeps its current
			// color.
			adapter.dialog.applyTextColor(textView, item.textColor);
			// When a selection is set, this overrides the item color: the selected row gets
			// selectedColor and all other rows get the default color.
			if (adapter.dialog.selectedPosition != -1) {
				try {
					if (position == adapter.dialog.selectedPosition)
						textView.setTextColor(adapter.dialog.selectedColor);
					else
						textView.setTextColor(adapter.dialog.getContext().getResources().getColor(
								R.color.ysmp_c2));
				} catch (Exception e) {
					e.printStackTrace();
                }
            }
			return textView;
		}

		/**
		 * Uses the same rounding as RnFullBizDialog.dip2px: 44 dp at density 3.0 gives
		 * (int)(132.5) = 132.
		 */
		public final int dip2px(Context context, float dip) {
			if (context == null)
				return (int) dip;
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dip * scale + 0.5f);
		}

		// Rethrows any Throwable without wrapping it or declaring it.
		private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Any exception from ParamUtil.parseColor is printed and swallowed, which leaves the text
	 * color unchanged.
	 */
	public final void applyTextColor(TextView textView, String textColor) {
		try {
			textView.setTextColor(ParamUtil.parseColor(textColor));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
