/*
 * Shows a bottom-anchored, full-width dialog listing text options with an optional title, content
 * line and cancel button, and reports the tapped row's index to an OnSelectListener. The
 * convenience constructors turn plain strings into Item objects and a localized cancel item, and
 * all of them end in the six-argument constructor, which only sizes the window and stores state.
 * Views are looked up and filled only in onCreate, so content must be set before the dialog is
 * first shown. Row views come from MenuAdapter, row taps go through SelectMenuDialog$2 and the
 * cancel tap through SelectMenuDialog$1, each passing its work to YsUserActionInterceptor inside a
 * closure.
 */
package com.videogo.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.library.view.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SelectMenuDialog extends Dialog {
    public String title;
    public String content;
    /**
     * Picks between the rounded and plain layouts in onCreate; changing it afterwards has no
     * effect.
     */
    public boolean rounded;
    public Item[] items;

    public Item cancelItem;
    public OnSelectListener listener;
    /**
     * -1 means no row is highlighted; any other value makes every row's text color be overridden
     * when it is drawn.
     */
    public int selectedIndex = -1;
    /**
     * An ARGB int passed straight to setTextColor, unlike Item.textColor, which is a string to
     * parse; the default 0 is fully transparent.
     */
    public int selectedColor = 0;

    public interface OnSelectListener {
        void onSelect(SelectMenuDialog dialog, int which);
    }

    /**
     * Passes cancel=true on to the next constructor, so this form has a cancel button, no title
     * and the plain layout.
     */
    public SelectMenuDialog(Context context, String[] strings, OnSelectListener listener) {
        this(context, strings, true, listener);
    }

    /**
     * Rounded layout, no title, with a cancel button.
     */
    public SelectMenuDialog(Context context, boolean rounded, String[] strings, OnSelectListener listener) {
        this(context, rounded, null, strings, true, listener);
    }

    public SelectMenuDialog(Context context, String title, String[] strings, boolean cancelable, OnSelectListener listener) {
        this(context, false, title, strings, cancelable, listener);
    }

    public SelectMenuDialog(Context context, String[] strings, boolean cancel, OnSelectListener listener) {
        this(context, false, null, strings, cancel, listener);
    }

    /**
     * The cancel item's text comes from R.string.cancel with no key or color; cancelable=false
     * leaves cancelItem null, so bindData hides the button. This flag does not change
     * Dialog.setCancelable.
     */
    public SelectMenuDialog(Context context, boolean rounded, String title, String[] strings, boolean cancelable, OnSelectListener listener) {
        this(context,
                rounded,
                title,
                toItems(strings),
                cancelable ? new Item(null, context.getString(R.string.cancel), null) : null,
                listener
        );
    }

    /**
     * Gravity BOTTOM, zero decor padding and a MATCH_PARENT width make the dialog span the bottom
     * edge of the screen, with a height that wraps its content. items may be null; the adapter
     * then reports zero rows and hides the list.
     */
    public SelectMenuDialog(Context context, boolean rounded, String title, Item[] items, Item cancelItem, OnSelectListener listener) {
        super(context, R.style.BottomDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        this.title = title;
        this.items = items;
        this.cancelItem = cancelItem;
        this.listener = listener;
        this.rounded = rounded;
    }

    /**
     * Null or empty input gives null, not an empty array; MenuAdapter.getCount treats both as zero
     * rows. For example, {"A","B"} becomes two Items with text "A" and "B" and no key or color.
     */
    public static Item[] toItems(String[] strings) {
        if (strings == null || strings.length==0) {
            return null;
        }
        Item[] items = new Item[strings.length];
        for (int i = 0; i < strings.length; i++) {
            items[i] = new Item(null, strings[i], null);
        }
        return items;
    }

    /**
     * These static accessors are how the adapter's row builder and SelectMenuDialog$2 read the
     * dialog's state.
     */
    public static OnSelectListener accessListener(SelectMenuDialog dialog) {
        return dialog.listener;
    }

    public static Item[] accessItems(SelectMenuDialog dialog) {
        return dialog.items;
    }

    public static ListView accessListView(SelectMenuDialog dialog) {
        return dialog.listView;
    }

    public static int accessSelectedIndex(SelectMenuDialog dialog) {
        return dialog.selectedIndex;
    }

    public static int accessSelectedColor(SelectMenuDialog dialog) {
        return dialog.selectedColor;
    }

    public static void accessSetTextColor(SelectMenuDialog dialog, TextView view, String colorString) {
        dialog.setTextColorSafely(view, colorString);
    }

    /**
     * These stay null until initViews runs during onCreate.
     */
    public TextView titleView;
    public TextView contentView;
    public ListView listView;
    public TextView cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either layout must contain menu_title, menu_content, menu_list and cancel_button,
        // because initViews looks up all four and bindData uses them without null checks.
        setContentView(rounded ? R.layout.select_menu_radius_dialog : R.layout.select_menu_dialog);
        initViews();
        // bindData uses the views that initViews found, so it must come second.
        bindData();
    }

    public final void initViews() {
        titleView = (TextView) findViewById(R.id.menu_title);
        contentView = (TextView) findViewById(R.id.menu_content);
        listView = (ListView) findViewById(R.id.menu_list);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
    }

    public final void bindData() {
        // TextUtils.isEmpty treats null and "" the same way, so either one hides the title row.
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

        if (cancelItem != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelItem.text);
            setTextColorSafely(cancelButton, cancelItem.textColor);
            // The cancel tap only cancels the dialog; the OnSelectListener is not called.
            cancelButton.setOnClickListener(new SelectMenuDialog$1(this));
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // The adapter reads items each time a row is drawn, so rows reflect the array as it is at
        // that moment.
        listView.setAdapter(new MenuAdapter());
        listView.setOnItemClickListener(new SelectMenuDialog$2(this));
    }

    /**
     * If Color.parseColor rejects the string, the exception is caught and printed and the view
     * keeps its current color.
     */
    public final void setTextColorSafely(TextView view, String colorString) {
        try {
            int color = Color.parseColor(colorString);
            view.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MenuAdapter extends BaseAdapter {
        public static JoinPoint.StaticPart hookPoint = null;

        static {
            initHookPoint();
        }

        private MenuAdapter() {
        }

        public static void initHookPoint() {
            Factory factory = new Factory("SelectMenuDialog.java", MenuAdapter.class);
            hookPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.widget.common.SelectMenuDialog$MenuAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 182);
        }

        @Override
        public int getCount() {
            // Besides counting rows, this hides the ListView when there are none. A dialog with no
            // items then shows only its title, content and cancel button.
            int count = items == null ? 0 : items.length;
            listView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            return count;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // Packs position, convertView and parent into a join point and a closure whose run
                // calls createItemView; getView returns whatever hookOnListViewItem returns, cast
                // to View.
                JoinPoint joinPoint = Factory.makeJP(hookPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor yui = YsUserActionInterceptor.aspectOf();
                Object[] args = new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint};
                return (View) yui.hookOnListViewItem(new SelectMenuDialog$MenuAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable, checked or not, leaves unwrapped.
                throw rethrow(throwable);
            }
        }

        // Body of getView, run by the interceptor through the closure
        public static final View createItemView(MenuAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            SelectMenuDialog dialog = adapter.outerDialog();
            Item item = (Item) adapter.getItem(position);
            // A recycled row is reused as it is. The item layout must hold
            // select_menu_dialog_item_tv.
            if (convertView == null) {
                convertView = LayoutInflater.from(dialog.getContext()).inflate(R.layout.oblatix_select_menu_dialog_item, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.select_menu_dialog_item_tv);
            tv.setText(item.text);
            // The item's own color is applied first, so the highlight below can override it.
            SelectMenuDialog.accessSetTextColor(dialog, tv, item.textColor);

            // For example, setSelectMenu(1, Color.RED) with three items makes row 1 red and gives
            // rows 0 and 2 R.color.c2, replacing their Item colors.
            if(SelectMenuDialog.accessSelectedIndex(dialog) != -1) {
                try{
                    if (position == SelectMenuDialog.accessSelectedIndex(dialog)) {
                        tv.setTextColor(SelectMenuDialog.accessSelectedColor(dialog));
                    } else {
                        // A failure while resolving the resource color is caught and printed, so
                        // the row keeps the color it already had.
                        tv.setTextColor(dialog.getContext().getResources().getColor(R.color.c2));
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            return convertView;
        }

        // Rethrows any throwable without declaring it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is unchecked, so the original throwable is thrown unchanged; the
            // RuntimeException return type only lets callers write "throw rethrow(t)".
            throw (T) thrown;
        }

        private SelectMenuDialog outerDialog() {
            return SelectMenuDialog.this;
        }
    }

    /**
     * Only bindData reads content, during onCreate, so a call after the dialog is first shown
     * changes nothing.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }

    /**
     * Read again each time a row is drawn; rows already on screen keep their colors until the list
     * binds them again.
     */
    public void setSelectMenu(int selectedIndex, int selectedColor){
        this.selectedIndex = selectedIndex;
        this.selectedColor = selectedColor;
    }

    /**
     * key is stored but never read by the dialog. textColor is a color string such as "#FF0000";
     * one that cannot be parsed leaves the row's default color.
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
}
