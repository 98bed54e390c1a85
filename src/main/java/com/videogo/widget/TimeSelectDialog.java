/*
 * Dialog anchored to the bottom of the screen, with one or two wheel pickers, a title, and cancel
 * and confirm buttons. A Builder fills a DialogParam. The constructor inflates the layout at full
 * display width, and initViews applies those parameters to the views once. Button clicks are
 * wrapped with a join point in a closure and passed to the interceptor's hookOnClick. Running the
 * closure reaches handleClick, which dismisses on cancel and, on confirm, reports both wheels'
 * selected indices to the OnCheckListener.
 */
package com.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.library.view.R;
import com.videogo.widget.wheel.ArrayWheelAdapter;
import com.videogo.widget.wheel.WheelView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TimeSelectDialog extends Dialog implements View.OnClickListener{

    public Button cancelButton;

    public Button confirmButton;

    public TextView titleView;

    public DialogParam params;

    public WheelView hourWheel = null;

    public WheelView minsWheel = null;

    /**
     * Holds every setting the Builder collects. The dialog keeps a reference to this object.
     */
    public static class DialogParam{
        public Context context;
        public String title;
        public int number = 1;//select number , hour mitutes

        public int select1;//default select number one, begin 0
        public int select2;//default select number two

        public String text1;//number one text, example hour
        public String text2;//number two text, example mintues
        public boolean cylic1;//whether item scroll cyclic one
        public boolean cylic2;//whether item scroll cyclic two
        public List<String> list1;//number one array list
        public List<String> list2;//number tow array list
        public OnCheckListener listener;
    }

    /**
     * Fluent builder in which each setter writes into one DialogParam and returns the builder for
     * chaining.
     */
    public static class Builder{

        public DialogParam params;

        public Builder(Context context){
            params =new DialogParam();
            params.context = context;
        }

        /**
         * Each call makes a new dialog over the same DialogParam instance.
         */
        public TimeSelectDialog create() {
            return new TimeSelectDialog(params);
        }

        public Builder setNumber(int number){
            this.params.number = number;
            return this;
        }

        public Builder setTitle(String title){
            this.params.title = title;
            return this;
        }

        public Builder setFirstList(List<String> list){
            this.params.list1 = list;
            return this;
        }

        public Builder setFistText(String text){
            this.params.text1 = text;
            return this;
        }

        public Builder setSecondList(List<String> list2){
            this.params.list2 = list2;
            return this;
        }

        public Builder setSecondText(String text){
            this.params.text2 = text;
            return this;
        }

        /**
         * Takes one or two indices, for the first and second wheel. Any other count changes
         * nothing, so unset defaults stay at 0.
         */
        public Builder setDefaultSelect(int... position){
            if(position.length==1){
                this.params.select1 = position[0];
            }else if(position.length==2){
                this.params.select1 = position[0];;
                this.params.select2 = position[1];
            }
            return this;
        }

        /**
         * Same one-or-two rule as setDefaultSelect. Any other count leaves both wheels non-cyclic.
         */
        public Builder setCyclic(boolean... cyclic){
            if (cyclic.length == 1){
                this.params.cylic1 = cyclic[0];
            }else if(cyclic.length == 2){
                this.params.cylic1 = cyclic[0];
                this.params.cylic2 = cyclic[1];
            }
            return this;
        }

        public Builder setOnCheckListener(OnCheckListener listener){
            params.listener = listener;
            return this;
        }

        /**
         * Creates the dialog, shows it at once and returns it.
         */
        public TimeSelectDialog show(){
            TimeSelectDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public TimeSelectDialog(DialogParam params) {
        super(params.context,R.style.BottomDialog);
        this.params =params;
        getWindow().setGravity(Gravity.BOTTOM);
        View parent=LayoutInflater.from(params.context).inflate(R.layout.time_select_dialog, null);
        // Content width is the full display width in pixels, and the height wraps the content.
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(parent,lparams);
        initViews();
    }

    public final void initViews() {

        cancelButton = (Button)findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button)findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);

        hourWheel = (WheelView) findViewById(R.id.hour_wv);
        minsWheel = (WheelView) findViewById(R.id.mins_wv);

        // With the default number of 1, only the first wheel is shown.
        if(params.number==1){
            minsWheel.setVisibility(View.GONE);
        }

        // Labels, lists and the title are applied only when given. Otherwise the layout's own
        // values stay.
        if(params.text1 !=null)
            hourWheel.setLabel(params.text1);
        if(params.text2 !=null)
            minsWheel.setLabel(params.text2);

        if(params.list1 !=null){
            // The list is copied into an array for the adapter, so later changes to the list do
            // not reach the wheel.
            ArrayWheelAdapter hourAdapter = new ArrayWheelAdapter<>(params.list1.toArray());
            hourWheel.setAdapter(hourAdapter);
        }

        if (params.list2 != null) {
            ArrayWheelAdapter minsAdapter = new ArrayWheelAdapter<>(params.list2.toArray());
            minsWheel.setAdapter(minsAdapter);
        }
        if(params.title !=null){
            titleView.setText(params.title);
        }

        // Applies the default selections from the builder, which are 0 when none were set.
        hourWheel.setCurrentItem(params.select1);
        minsWheel.setCurrentItem(params.select2);

        hourWheel.setCyclic(params.cylic1);
        minsWheel.setCyclic(params.cylic2);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // The interceptor receives the closure. The click has its effect only when the closure
            // runs.
            YsUserActionInterceptor.aspectOf().hookOnClick(new TimeSelectDialog$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the interceptor throws, checked or not, unchanged.
            throw rethrow(thrown);
        }
    }

    public static final void handleClick(TimeSelectDialog dialog, View v, org.aspectj.lang.JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            dialog.dismiss();
        } else if (id == R.id.confirm_btn) {
            // Reports wheel indices, not item texts. The hidden second wheel still reports its
            // current item, and confirming does not dismiss the dialog.
            dialog.params.listener.onCheck(dialog.hourWheel.getCurrentItem(), dialog.minsWheel.getCurrentItem());
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart onClickStaticPart;
    static{
        // Builds the onClick StaticPart once when the class loads. makeJP pairs it with this
        // dialog and the view on each click.
        initStaticPart();
        }
    public static void initStaticPart(){
        Factory factory=new Factory("TimeSelectDialog.java",TimeSelectDialog.class);
        onClickStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.videogo.widget.TimeSelectDialog","android.view.View","arg0","","void"),89);
    }

    public interface OnCheckListener {
        void onCheck(int position1, int position2);
    }

    /**
     * Overwrites the default selections in params. initViews applies these as the wheels' current
     * items.
     */
    public void setCheckedPosition(int hour, int mins){
        params.select1 = hour;
        params.select2 = mins;
    }
}
