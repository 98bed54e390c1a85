/*
 * Bottom-anchored dialog with up to three wheel columns, for items such as days, hours and
 * minutes. Their items, labels, cyclic flags and starting positions come from a DialogParam that
 * the nested Builder fills. The constructor inflates the layout at full screen width and calls
 * initViews, which copies the DialogParam settings onto the wheels, so params must be complete
 * before create or show. Clicks on either button pass through the user-action interceptor. onClick
 * builds a join point and a SelectDialog$AjcClosure1 holding the dialog, view and join point, and
 * the closure's run calls handleClick, which dismisses on cancel or reports the three wheel
 * indices to the listener on confirm.
 */
package com.videogo.square.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.videogo.square.R;
import com.videogo.widget.wheel.ArrayWheelAdapter;
import com.videogo.widget.wheel.WheelView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 自定义日期时间选择提示框
 */
public class SelectDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Static description of the onClick execution, set once in the static initializer and reused
     * for every click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public WheelView dayWheel = null;
    public WheelView hourWheel = null;
    public WheelView minsWheel = null;
    public Button cancelButton;
    public Button confirmButton;
    public TextView titleView;

    /**
     * Settings shared with the Builder that created this dialog; read by initViews for the wheels
     * and by handleClick for the listener.
     */
    public DialogParam params;

    static {
        initJoinPoints();
    }

    public interface OnCheckListener {
        void onCheck(int select1, int select2, int select3);
    }

    public SelectDialog(DialogParam param) {
        super(param.context, R.style.BottomDialog);
        this.params = param;

        // Anchors the window at the bottom of the screen; the content view below spans the display
        // width in pixels and wraps its height.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        LayoutInflater inflater = LayoutInflater.from(param.context);
        View view = inflater.inflate(R.layout.share_time_dialog,
                null);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews();
    }

    // Join point describing the execution of onClick, used by the click interceptor aspect
    public static void initJoinPoints() {
        Factory factory = new Factory("SelectDialog.java", SelectDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.SelectDialog", "android.view.View",
                        "arg0", "", "void"), 105);
    }

    /**
     * Stores the indices in params only; the wheels take their positions from params when
     * initViews runs.
     */
    public void setCheckedPosition(int select1, int select2, int select3) {
        params.select1 = select1;
        params.select2 = select2;
        params.select3 = select3;
    }

    public final void initViews() {
        cancelButton = (Button) findViewById(R.id.share_time_cancel_btn);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.share_time_confirm_btn);
        confirmButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);

        dayWheel = (WheelView) findViewById(R.id.day_wv);
        hourWheel = (WheelView) findViewById(R.id.hour_wv);
        minsWheel = (WheelView) findViewById(R.id.mins_wv);

        // Column count selects the visible wheels: 1 hides hour and minute, 2 hides minute, and
        // any other value leaves all three shown.
        int column_number = params.number;

        if (column_number == 1) {
            hourWheel.setVisibility(View.GONE);
            minsWheel.setVisibility(View.GONE);
        } else if (column_number == 2) {
            minsWheel.setVisibility(View.GONE);
        }

        // Label
        String label = params.text1;
        if (label != null) {
            dayWheel.setLabel(label);
        }
        label = params.text2;
        if (label != null) {
            hourWheel.setLabel(label);
        }
        label = params.text3;
        if (label != null) {
            minsWheel.setLabel(label);
        }

        // Adapter
        List<String> items = params.list1;
        // A null list leaves that wheel without an adapter; the first list is copied into a String
        // array while the other two go through toArray as Object arrays.
        if (items != null) {
            String[] strs = new String[items.size()];
            items.toArray(strs);
            ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(strs);
            dayWheel.setAdapter(adapter1);
        }
        List<String> hours = params.list2;
        if (hours != null) {
            ArrayWheelAdapter<Object> adapter2 = new ArrayWheelAdapter<Object>(hours.toArray());
            hourWheel.setAdapter(adapter2);
        }
        List<String> mins = params.list3;
        if (mins != null) {
            ArrayWheelAdapter<Object> adapter3 = new ArrayWheelAdapter<Object>(mins.toArray());
            minsWheel.setAdapter(adapter3);
        }

        // title
        String title = params.title;
        if (title != null) {
            titleView.setText(title);
        }

        // Position
        dayWheel.setCurrentItem(params.select1);
        hourWheel.setCurrentItem(params.select2);
        minsWheel.setCurrentItem(params.select3);

        // Cyclic
        dayWheel.setCyclic(params.cylic1);
        hourWheel.setCyclic(params.cylic2);
        minsWheel.setCyclic(params.cylic3);
    }

    @Override
    public void onClick(View view) {
        try {
            // Route the click through the user-action interceptor aspect
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            // The closure state holds dialog, view and join point in that order, matching the
            // casts in SelectDialog$AjcClosure1.run; the interceptor's hookOnClick decides when
            // the closure runs.
            interceptor.hookOnClick(new SelectDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    /**
     * Static so the closure can call it with the dialog passed in; a click on any other view does
     * nothing, and confirm reports the indices without dismissing.
     */
    public static final void handleClick(SelectDialog dialog, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.share_time_cancel_btn) {
            dialog.dismiss();
        } else if (id == R.id.share_time_confirm_btn) {
            dialog.params.listener.onCheck(dialog.dayWheel.getCurrentItem(),
                    dialog.hourWheel.getCurrentItem(), dialog.minsWheel.getCurrentItem());
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause on the
     * caller; the return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fluent builder: each setter writes into one DialogParam and returns this; create builds a
     * dialog from it, and show also displays that dialog.
     */
    public static class Builder {
        public DialogParam params;

        public Builder(Context context) {
            params = new DialogParam();
            params.context = context;
        }

        public SelectDialog create() {
            return new SelectDialog(params);
        }

        public SelectDialog show() {
            SelectDialog LD = create();
            LD.show();
            return LD;
        }

        public Builder setNumber(int number) {
            params.number = number;
            return this;
        }

        /**
         * Sets cyclic flags by position for one to three arguments; with none or more than three,
         * all flags stay as they were. Example: setCyclic(true, false) makes only the first wheel
         * cyclic and leaves the third untouched.
         */
        public Builder setCyclic(boolean... cyclic) {

            if (cyclic.length == 1) {
                params.cylic1 = cyclic[0];
            } else if (cyclic.length == 2) {
                params.cylic1 = cyclic[0];
                params.cylic2 = cyclic[1];
            } else if (cyclic.length == 3) {
                params.cylic1 = cyclic[0];
                params.cylic2 = cyclic[1];
                params.cylic3 = cyclic[2];
            }
            return this;
        }

        /**
         * Same positional rule as setCyclic: setDefaultSelect(2, 5) sets select1 to 2 and select2
         * to 5, while an empty call or more than three values changes nothing.
         */
        public Builder setDefaultSelect(int... select) {
            if (select.length == 1) {
                params.select1 = select[0];
            } else if (select.length == 2) {
                params.select1 = select[0];
                params.select2 = select[1];
            } else if (select.length == 3) {
                params.select1 = select[0];
                params.select2 = select[1];
                params.select3 = select[2];
            }
            return this;
        }

        public Builder setOnCheckListener(OnCheckListener listener) {
            params.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setFirstList(List<String> list) {
            params.list1 = list;
            return this;
        }

        public Builder setSecondList(List<String> list) {
            params.list2 = list;
            return this;
        }

        public Builder setThirdList(List<String> list) {
            params.list3 = list;
            return this;
        }

        public Builder setFistText(String text) {
            params.text1 = text;
            return this;
        }

        public Builder setSecondText(String text) {
            params.text2 = text;
            return this;
        }

        public Builder setThirdText(String text) {
            params.text3 = text;
            return this;
        }
    }

    /**
     * Holder of dialog settings; defaults are one column, no cyclic wheels, index 0 for every
     * selection, and null lists, labels, title and listener.
     */
    public static class DialogParam {
        public Context context;
        // 日期组
        public List<String> list1;
        //小时组
        public List<String> list2;
        //分钟组
        public List<String> list3;
        //列表列数
        public int number = 1;
        //是否借用Java循环效果
        public boolean cylic1;
        public boolean cylic2;
        public boolean cylic3;
        //选中项列表
        public int select1;
        public int select2;
        public int select3;
        //列名称
        public String text1;
        public String text2;
        public String text3;
        //标题
        public String title;
        //返回
        public OnCheckListener listener;
    }
}
