/*
 * Shows a playback-speed picker as a dialog, either docked left as a full-height column or along
 * the bottom with title, cancel button and separator lines. The constructor picks theme and
 * gravity, and onCreate binds the views, sizes the window and attaches a HistorySpeedAdapter over
 * speeds. Row taps, the cancel tap and each getView call are wrapped as AspectJ join points and
 * handed to YsUserActionInterceptor with a closure that calls the matching static handle or bind
 * method. The shared selectedSpeed drives both the highlighted row and the listener callback.
 */
package com.videogo.playback.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HistorySpeedDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Static join-point descriptions, built once by initJoinPoints and combined with each call's
     * own arguments in makeJP.
     */
    public static JoinPoint.StaticPart itemClickJoinPoint = null;
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public Context context;
    public OnHistorySpeedItemClickListener listener;
    /**
     * Speeds in list order; a row's position indexes straight into this array.
     */
    public PlaybackSpeedEnum[] speeds;
    /**
     * Compared by identity against each row to mark the highlighted one and to ignore repeat taps.
     */
    public PlaybackSpeedEnum selectedSpeed;
    public boolean leftStyle;

    @BindView(R.id.history_speed_list)
    public ListView historySpeedList;
    @BindView(R.id.history_speed_cancel)
    public TextView mCancelTv;
    @BindView(R.id.speed_title)
    public TextView mSpeedTitle;
    @BindView(R.id.speed_layout)
    public ViewGroup mSpeedLayout;
    @BindView(R.id.top_cut_line)
    public View mTopCutLine;
    @BindView(R.id.bottom_cut_line)
    public View mBottomCutLine;

    static {
        initJoinPoints();
    }

    public HistorySpeedDialog(Context context, PlaybackSpeedEnum selectedSpeed, PlaybackSpeedEnum[] speeds, boolean leftStyle) {
        // Theme and window gravity are fixed here, before onCreate, so the window sits at the left
        // or bottom edge.
        super(context, leftStyle ? R.style.LeftDialog : R.style.BottomDialog);
        getWindow().setGravity(leftStyle ? Gravity.LEFT : Gravity.BOTTOM);
        this.context = context;
        this.selectedSpeed = selectedSpeed;
        this.speeds = speeds;
        this.leftStyle = leftStyle;
    }

    // Static join point descriptions used by the user action interceptor
    public static void initJoinPoints() {
        Factory factory = new Factory("HistorySpeedDialog.java", HistorySpeedDialog.class);
        itemClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.videogo.playback.widget.HistorySpeedDialog",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 100);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.HistorySpeedDialog",
                "android.view.View", "v", "", "void"), 116);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_speed_layout);
        // Views must be bound before the style branches below touch mSpeedLayout and the other
        // bound fields.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Left style: 125dp wide and full height on a transparent background; bottom style: full
        // width on white, with the window's height left as it is.
        if (leftStyle) {
            mSpeedLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            layoutParams.width = CommonUtils.dip2px(context, 125.0f);
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            mSpeedLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // The changed attributes only take effect once written back to the window.
        window.setAttributes(layoutParams);
        // Left style hides the title, cancel button, separator lines and list dividers, leaving
        // only the speed rows.
        if (leftStyle) {
            mCancelTv.setVisibility(View.GONE);
            mSpeedTitle.setVisibility(View.GONE);
            mTopCutLine.setVisibility(View.GONE);
            mBottomCutLine.setVisibility(View.GONE);
            historySpeedList.setDividerHeight(0);
        }
        // The adapter is an inner class, so it reads leftStyle and selectedSpeed from this dialog
        // instance.
        historySpeedList.setAdapter(new HistorySpeedAdapter(context, speeds));
        historySpeedList.setOnItemClickListener(this);
    }

    @Override
    @OnClick(R.id.history_speed_cancel)
    public void onClick(View v) {
        try {
            // Routed through the user action interceptor, which runs handleCancelClick
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new HistorySpeedDialog$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any throwable from the hook on unchanged; the throw keyword is only
            // there because rethrow never returns normally.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routed through the user action interceptor, which runs handleItemClick
        JoinPoint joinPoint = Factory.makeJP(itemClickJoinPoint, this, this,
                new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        // Position and id are boxed for the state array and unboxed again by the closure's run.
        Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        interceptor.hookOnItemClick(new HistorySpeedDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public void setOnHistorySpeedItemClickListener(OnHistorySpeedItemClickListener listener) {
        // Only one listener is kept; a later call replaces it, and null turns the callback off.
        this.listener = listener;
    }

    public static final void handleItemClick(HistorySpeedDialog dialog, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // Tapping the already selected speed does nothing, with no refresh and no callback. E.g.
        // with selectedSpeed at speeds[1], tapping row 1 returns here, while tapping row 2 moves
        // the selection and notifies.
        if (dialog.selectedSpeed == dialog.speeds[position]) return;
        // selectedSpeed is updated before notifyDataSetChanged so the rebinding rows move the
        // highlight to the new row.
        dialog.selectedSpeed = dialog.speeds[position];
        ((BaseAdapter) dialog.historySpeedList.getAdapter()).notifyDataSetChanged();
        // The listener hears of the change after the list is refreshed, and only if one has been
        // set.
        if (dialog.listener != null) {
            dialog.listener.onSpeedItemClickListener(dialog.selectedSpeed);
        }
    }

    public static final void handleCancelClick(HistorySpeedDialog dialog, View v, JoinPoint joinPoint) {
        // Only the cancel view's id dismisses; taps from any other view are ignored.
        if (v.getId() == R.id.history_speed_cancel) {
            dialog.dismiss();
        }
    }

    // Rethrows checked throwables without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so callers infer T as RuntimeException and a checked
        // throwable passes through without a throws clause.
        throw (T) thrown;
    }

    public class HistorySpeedAdapter extends BaseAdapter {

        /**
         * Built once when the class loads, like the dialog's join points.
         */
        public static JoinPoint.StaticPart getViewJoinPoint = null;

        public Context context;
        public PlaybackSpeedEnum[] speeds;
        public int minItemHeight;
        /**
         * Row height in pixels: in left style the screen height minus the navigation bar, split
         * evenly over all speeds, e.g. (1920 - 120) / 5 = 360; otherwise minItemHeight. In left
         * style speeds must hold at least one entry, since its length is the divisor.
         */
        public int speedItemHeight;

        static {
            initGetViewJoinPoint();
        }

        public HistorySpeedAdapter(Context context, PlaybackSpeedEnum[] speeds) {
            this.context = context;
            this.speeds = speeds;
            // 45.5dp converted to pixels for the current screen density.
            this.minItemHeight = CommonUtils.dip2px(context, (float) 45.5);
            int speedItemWidth = CommonUtils.dip2px(context, (float) 130.0);
            if (HistorySpeedDialog.this.leftStyle) {
                speedItemHeight = (context.getResources().getDisplayMetrics().heightPixels - LocalInfo.getInstance().getNavigationBarHeight()) / speeds.length;
            } else {
                speedItemHeight = minItemHeight;
            }
        }

        public static void initGetViewJoinPoint() {
            Factory factory = new Factory("HistorySpeedDialog.java", HistorySpeedAdapter.class);
            getViewJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                    "com.videogo.playback.widget.HistorySpeedDialog$HistorySpeedAdapter",
                    "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                    "android.view.View"), 177);
        }

        @Override
        public int getCount() {
            // A null array reports zero rows.
            return speeds == null ? 0 : speeds.length;
        }

        @Override
        public Object getItem(int position) {
            return speeds[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so the id in handleItemClick's arguments equals the
            // index into speeds.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Routed through the user action interceptor, which runs bindItemView
                JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                // The hook's result is cast to View and handed to the ListView as the row.
                return (View) interceptor.hookOnListViewItem(new HistorySpeedDialog$HistorySpeedAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final View bindItemView(HistorySpeedAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            Holder holder;
            // A new row inflates history_speed_land_adapter in left style or history_speed_adapter
            // otherwise, and stores its Holder in the tag; recycled rows reuse that Holder.
            if (convertView == null) {
                if (adapter.getDialog().leftStyle) {
                    convertView = LayoutInflater.from(adapter.context).inflate(R.layout.history_speed_land_adapter, null);
                } else {
                    convertView = LayoutInflater.from(adapter.context).inflate(R.layout.history_speed_adapter, null);
                }
                holder = adapter.new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            PlaybackSpeedEnum speed = adapter.speeds[position];
            // Height and selected state are set on every bind because a recycled row keeps
            // whatever its previous position set.
            holder.speedTv.getLayoutParams().height = adapter.speedItemHeight;
            // The label is the fast_speed_tip string formatted with the speed's rate text.
            holder.speedTv.setText(adapter.context.getString(R.string.fast_speed_tip, speed.getPlayRateStr()));
            if (speed == adapter.getDialog().selectedSpeed) {
                holder.speedTv.setSelected(true);
            } else {
                holder.speedTv.setSelected(false);
            }
            return convertView;
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static bindItemView access to the enclosing dialog's leftStyle and
         * selectedSpeed.
         */
        private HistorySpeedDialog getDialog() {
            return HistorySpeedDialog.this;
        }

        public class Holder {
            @BindView(R.id.speed_tv)
            public TextView speedTv;

            public Holder(View itemView) {
                // Fills speedTv from the row view; throws if the row lacks it.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Receives the newly chosen speed once per change of selection; re-tapping the current speed
     * does not call it.
     */
    public interface OnHistorySpeedItemClickListener {
        void onSpeedItemClickListener(PlaybackSpeedEnum speed);
    }
}
