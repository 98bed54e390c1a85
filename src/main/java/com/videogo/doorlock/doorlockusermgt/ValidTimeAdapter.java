/*
 * Lists the time quantums of a door lock user as swipeable rows and reports taps on a row or on
 * its delete button to a listener. getView and onClick each wrap their arguments and a join point
 * in a closure and hand it to YsUserActionInterceptor. Those closures call back into getViewImpl
 * and onClickImpl, which do the actual work. getViewImpl stores each row's TimeQuantum as a tag on
 * the row body and on the delete button, and onClickImpl reads that tag to tell the listener which
 * quantum was tapped. formatWeekDays turns a quantum's weekday string into day names.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.doorlock.R;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.TimeQuantum;
import com.videogo.widget.SwipeMenuLayout;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ValidTimeAdapter extends BaseAdapter implements View.OnClickListener {

    // Join point metadata for the intercepted getView and onClick
    public static JoinPoint.StaticPart getViewStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * The list is used as given and is not copied here. A null list counts as empty in getCount
     * and getItem.
     */
    public List<TimeQuantum> mTimeQuantums;
    public Context context;
    /**
     * Set through setOnClickListener. While it is null, taps on rows and delete buttons do
     * nothing.
     */
    public OnClickListener listener;

    static {
        // Must run before any getView or onClick call, because both build their join points from
        // these static parts.
        initStaticParts();
    }

    public interface OnClickListener {
        void onDeleteClick(TimeQuantum timeQuantum);
        void onItemClick(TimeQuantum timeQuantum);
    }

    public ValidTimeAdapter(Context context , DoorLockUser doorLockUser, List<TimeQuantum> mTimeQuantums) {
        this.context = context ;
        this.mTimeQuantums = mTimeQuantums ;
    }

    /**
     * Describes getView and onClick as method-execution join points, giving declaring type,
     * parameter types and names, and return type, so the interceptor can tell which call it
     * receives.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("ValidTimeAdapter.java", ValidTimeAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.doorlock.doorlockusermgt.ValidTimeAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                62);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockusermgt.ValidTimeAdapter",
                "android.view.View", "v", "", "void"), 119);
    }

    @Override
    public int getCount() {
        return mTimeQuantums == null ? 0 : mTimeQuantums.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check here, so a position outside the list makes List.get throw.
        return mTimeQuantums == null ? null : mTimeQuantums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The boxed position and the two views become the join point's arguments. The same
            // values go into the closure state in the order that ValidTimeAdapter$AjcClosure1.run
            // reads them.
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // The interceptor's result is returned as the row, so the row is built only if the
            // interceptor runs the closure, which calls getViewImpl.
            return (View) interceptor.hookOnListViewItem(new ValidTimeAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a Throwable from the interceptor pass out unchanged, even though
            // getView declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The state order must match what ValidTimeAdapter$AjcClosure3.run unpacks: adapter,
            // view, join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new ValidTimeAdapter$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final View getViewImpl(ValidTimeAdapter adapter, int position, View convertView, ViewGroup parent,
                                          JoinPoint joinPoint) {
        ViewHolder viewHolder;
        // Only a new row gets a holder and click wiring. A recycled row reuses the holder stored
        // as its view tag, so listeners are set once per row view.
        if (convertView == null) {
            convertView = View.inflate(adapter.context, R.layout.adapter_quantum_time, null);
            viewHolder = adapter.new ViewHolder(convertView);
            viewHolder.delete.setOnClickListener(adapter);
            viewHolder.mHomeNotRemindInfo.setOnClickListener(adapter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With a null list, getItem returns null and the row is returned without any binding.
        TimeQuantum timeQuantum = (TimeQuantum) adapter.getItem(position);
        if(timeQuantum != null) {
            // A recycled row may still show its delete menu swiped open from an earlier item, so
            // the menu is closed before rebinding.
            viewHolder.mSwipeMenuLayout.quickClose();
            if(timeQuantum != null){
                StringBuilder sb = new StringBuilder();
                // Text is built only when both times are non-empty. For example, begin 08:00 and
                // end 18:00 give 08:00-18:00 once the trailing 、 is cut. If either time is empty,
                // the name is empty.
                if (!TextUtils.isEmpty(timeQuantum.getBeginTime()) && !TextUtils.isEmpty(timeQuantum.getEndTime())) {
                    sb.append(timeQuantum.getBeginTime()).append("-").append(timeQuantum.getEndTime()).append("、");
                }
                String name = sb.toString();
                if(name.endsWith("、")){
                    name = name.substring(0,name.length() - 1);
                }
                viewHolder.name.setText(name);
            }
            if(timeQuantum != null){
                String text = adapter.formatWeekDays(timeQuantum.getWeekDays());
                viewHolder.time.setText(text);
            }
            // Both clickable views are tagged with the quantum, so the shared onClick knows which
            // row was tapped without looking up a position.
            viewHolder.delete.setTag(R.id.tag_key_home_not_remind, timeQuantum);
            viewHolder.mHomeNotRemindInfo.setTag(R.id.tag_key_home_not_remind, timeQuantum);
            // Separators depend on position. With three rows, row 0 shows line and line1, row 1
            // shows only line, and row 2 shows only line2. A single row shows line1 and line2 but
            // not line.
            viewHolder.line.setVisibility(position == adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
            viewHolder.line1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            viewHolder.line2.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    public static final void onClickImpl(ValidTimeAdapter adapter, View v, JoinPoint joinPoint) {
        // The tag was set in getViewImpl. The view id decides which listener method receives it,
        // and clicks on any other id are ignored.
        TimeQuantum timeQuantum = (TimeQuantum) v.getTag(R.id.tag_key_home_not_remind);
        if(v.getId() == R.id.homenotremindinfo){
            if(adapter.listener!= null){
                adapter.listener.onItemClick(timeQuantum);
            }
        }else if(v.getId() == R.id.delete){
            if (adapter.listener != null) {
                adapter.listener.onDeleteClick(timeQuantum);
            }
        }
    }

    public final String formatWeekDays(String text){
        // Whole-string matches against the one_to_seven, one_to_five and six_and_seven resources
        // are checked first and map to the everyday, workday and weekend labels. A null text fails
        // all three and falls through to the empty-string branch.
        if(context.getString(R.string.one_to_seven).equals(text)){
            return context.getString(R.string.everyday);
        }else if(context.getString(R.string.one_to_five).equals(text)){
            return context.getString(R.string.workday);
        }else if(context.getString(R.string.six_and_seven).equals(text)){
            return context.getString(R.string.weekend);
        }
        if(!TextUtils.isEmpty(text)){
            StringBuilder sb = new StringBuilder();
            // Otherwise each day resource is tested with contains. The order of days in text does
            // not matter, because days are always listed in the fixed order of these checks, each
            // one preceded by 、.
            if(text.contains(context.getString(R.string.one))){
                sb.append("、").append(context.getString(R.string.monday));
            }
            if(text.contains(context.getString(R.string.two))){
                sb.append("、").append(context.getString(R.string.tuesday));
            }
            if(text.contains(context.getString(R.string.three))){
                sb.append("、").append(context.getString(R.string.wednesday));
            }
            if(text.contains(context.getString(R.string.four))){
                sb.append("、").append(context.getString(R.string.thursday));
            }
            if(text.contains(context.getString(R.string.five))){
                sb.append("、").append(context.getString(R.string.friday));
            }
            if(text.contains(context.getString(R.string.six))){
                sb.append("、").append(context.getString(R.string.saturday));
            }
            if(text.contains(context.getString(R.string.seven))){
                sb.append("、").append(context.getString(R.string.sunday));
            }
            String result = sb.toString();

            // Drops the 、 added before the first day. If no day matched, the result is empty.
            if(result.startsWith("、")){
                result = result.substring(1);
            }

            return result;
        }else {
            return "";
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as it is. The return
        // type only lets callers write throw rethrow(...), and nothing is ever returned.
        throw (T) thrown;
    }

    /**
     * An inner class, so getViewImpl creates it through an adapter instance.
     */
    public class ViewHolder {
        @BindView(R.id.swipemenu_layout)
        public SwipeMenuLayout mSwipeMenuLayout;
        @BindView(R.id.homenotremindinfo)
        public ConstraintLayout mHomeNotRemindInfo;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.remindswitch)
        public ImageView remindSwitch;
        @BindView(R.id.line)
        public View line;
        @BindView(R.id.line1)
        public View line1;
        @BindView(R.id.line2)
        public View line2;
        @BindView(R.id.delete)
        public Button delete;

        public ViewHolder(View view) {
            // Fills the fields through the matching ValidTimeAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Can be set or replaced at any time, and the next tap goes to whichever listener is current.
     */
    public void setOnClickListener(OnClickListener listener){
        this.listener = listener ;
    }

}
