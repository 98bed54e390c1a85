/*
 * Cycles through a list of message tips as a vertical ticker. Two item views built from the same
 * layout are stacked in this FrameLayout; one is filled with the next tip, then it slides in while
 * the other slides up and out. setTipList copies the list and resets currentIndex, which
 * getNextTip advances on every bind, so the order of binds decides which tip each view shows. The
 * end of each enter animation triggers the next flip, which keeps the loop going by itself. A
 * click on the whole view goes through YsUserActionInterceptor and reaches dispatchItemClick,
 * which reports the tip derived from currentIndex.
 */
package com.videogo.message.messagehead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.glide.GlideApp;
import com.videogo.message.R;
import com.videogo.message.http.bean.LoopMessage;
import com.videogo.util.EZDateFormat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageLooperView extends FrameLayout implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(LoopMessage tip);
    }

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public List<LoopMessage> tipList;
    /**
     * Counts the tips bound so far rather than holding a list position. getNextTip takes it modulo
     * the list size, and flipHolders uses its parity to pick which view to fill.
     */
    public int currentIndex = 0;

    public LooperViewHolder firstHolder;
    public LooperViewHolder secondHolder;

    public OnItemClickListener itemClickListener;

    public Animation exitAnimation;
    public Animation enterAnimation;
    /**
     * Time of the last flip let through by flipThrottled; clicks never set it.
     */
    public long lastClickTime;
    public Context context;

    static {
        initStaticPart();
    }

    public MessageLooperView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
        initAnimations();
    }

    public MessageLooperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initAnimations();
    }

    public MessageLooperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initAnimations();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MessageLooperView.java", MessageLooperView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.message.messagehead.MessageLooperView",
                        "android.view.View", "v", "", "void"), 193);
    }

    /**
     * Restarts the loop from the first tip by passing the stored copy back through setTipList; it
     * does nothing when no tips are set.
     */
    public void restartAnimation(){
        if (!isListEmpty(tipList)){
            setTipList(tipList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null list leaves the current tips and animation unchanged. An empty list is stored and
     * binds nothing, though the slides still start. Example with three tips: the first view gets
     * tip 0 and the index becomes 1; flipHolders then sees an odd index, gives the second view tip
     * 1 (index 2), and slides the first out and the second in.
     */
    public void setTipList(List<LoopMessage> list) {
        if (list == null){
            return;
        }
        this.tipList = new ArrayList<>();
        this.tipList.addAll(list);
        currentIndex = 0;

        bindTip(firstHolder);
        flipHolders();
    }

    private LoopMessage getNextTip() {
        if (isListEmpty(tipList)) {
            return null;
        }
        // Post-increment: returns the tip at the old index, then advances; the modulo wraps, so
        // index 4 over three tips returns tip 1.
        return tipList.get(currentIndex++ % tipList.size());
    }

    public final void initViews() {
        // Both views are inflated without a parent and then added here. The second is added last,
        // so it starts on top.
        secondHolder = new LooperViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.message_looper_layout, null));
        firstHolder = new LooperViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.message_looper_layout, null));
        addView(firstHolder.root);
        addView(secondHolder.root);
        setOnClickListener(this);
    }

    public final void initAnimations() {
        exitAnimation = createSlideAnimation(0, -1);
        enterAnimation = createSlideAnimation(1, 0);
        // Only the enter animation drives the loop: its end starts the next flip. The same two
        // Animation objects are restarted on alternating views at every flip.
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimationFinished();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    public final Animation createSlideAnimation(float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        // Each flip waits 3000 ms before a 1000 ms slide, so a tip stays still for three seconds.
        // Deltas are fractions of the view's own height, so 0 to -1 moves it up out of view and 1
        // to 0 brings it in from below.
        animation.setDuration(1000);
        animation.setStartOffset(3000);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * Goes through the throttle, so animation ends closer together than one second produce only
     * one flip. A skipped flip starts no animation, so the loop then stops until setTipList or
     * restartAnimation runs.
     */
    private void onAnimationFinished() {
        flipThrottled();
    }

    public final void flipHolders() {
        // With an even index, the first view is filled and slides in while the second leaves; an
        // odd index does the reverse. Each flip binds once and so advances the index by one, which
        // makes the two views alternate.
        if (currentIndex % 2 == 0) {
            bindTip(firstHolder);
            secondHolder.root.startAnimation(exitAnimation);
            firstHolder.root.startAnimation(enterAnimation);
            bringChildToFront(secondHolder.root);
        } else {
            bindTip(secondHolder);
            firstHolder.root.startAnimation(exitAnimation);
            secondHolder.root.startAnimation(enterAnimation);
            bringChildToFront(firstHolder.root);
        }
    }
    public final void flipThrottled() {
        // Blocks a flip that comes less than 1000 ms after the last one let through here. Flips
        // started by setTipList skip this check and do not update the time.
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        flipHolders();
    }

    // The click runs through the user-action interceptor, which proceeds to dispatchItemClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new MessageLooperView$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the view as an argument. The reported tip is the one
     * at currentIndex minus two, which is the tip shown during the pause before the next slide.
     * Right after setTipList with three tips, currentIndex is 2 and tip (2 - 2) % 3 = 0 is
     * reported; after the next flip it is 3, which gives tip 1.
     */
    public static final void dispatchItemClick(MessageLooperView view, View v, JoinPoint point) {
        if (view.itemClickListener != null && !isListEmpty(view.tipList)) {
            int previousIndex = (view.currentIndex - 2) % view.tipList.size();
            view.itemClickListener.onItemClick(view.tipList.get(previousIndex));
        }
    }

    /**
     * A null tip, from an unset or empty list, leaves the holder untouched. Anything not set on a
     * given path, such as the time when it is not positive or the image for an unlisted type with
     * no picture, keeps what the reused view showed before.
     */
    public final void bindTip(LooperViewHolder holder) {
        LoopMessage tip = getNextTip();
        if (tip != null) {
            if (TextUtils.isEmpty(tip.getDeviceName())){
                holder.deviceNameText.setVisibility(GONE);
            } else {
                holder.deviceNameText.setVisibility(VISIBLE);
                holder.deviceNameText.setText(tip.getDeviceName());
            }
            holder.typeText.setText(tip.getTitle());
            long longTime = tip.getLongTime();
            if(longTime > 0) {
                // Counts whole minutes since the tip's time. Under 1 shows just now, 1 to 59 shows
                // minutes, then whole hours below 24, and a date after that. For example, 150
                // minutes gives 2 hours, while 1500 minutes is 25 hours and so shows a date.
                long min = (System.currentTimeMillis() - longTime) / 60000;
                if(min <= 0) {
                    holder.timeText.setText(R.string.message_just_now);
                }else if (min < 60) {
                    holder.timeText.setText(context.getString(R.string.minute_ago,min));
                }else {
                    long hour = min / 60;
                    if (hour < 24) {
                        holder.timeText.setText(context.getString(R.string.hour_ago,hour));
                    } else {
                        holder.timeText.setText(EZDateFormat.format("yyyy-MM-dd",tip.getLongTime()));
                    }
                }
            }

            if (TextUtils.isEmpty(tip.getPic())){
                // With no picture URL, the tip type picks a bundled drawable; unlisted types set
                // nothing.
                switch (tip.getType()) {
                    case 3:
                    case 4:
                    case 50004:
                        holder.image.setImageResource(R.drawable.icn_system_notification_2x);
                        break;
                    case 50001:
                        holder.image.setImageResource(R.drawable.icn_statistics);
                        break;
                    case 50002:
                        holder.image.setImageResource(R.drawable.icn_abnormal_picture_2x);
                        break;
                    case 50003:
                        holder.image.setImageResource(R.drawable.icn_service_reminding_2x);
                        break;
                    default:
                        break;
                }
            } else {
                // Loads the remote picture and shows a placeholder until it arrives; the request
                // is tied to this view's lifecycle.
                GlideApp.with(this)
                        .load(tip.getPic())
                        .placeholder(R.drawable.default_cover_02_2x)
                        .into(holder.image);
            }
        }
    }

    /**
     * Treats null and empty the same, so callers need no separate null check.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Rethrows interceptor failures unchanged, checked ones included, without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner class holding the child views of one inflated looper item; both instances come from
     * the same layout.
     */
    public class LooperViewHolder {
        public View root;
        public ImageView image;
        public TextView typeText;
        public TextView deviceNameText;
        public TextView timeText;

        public LooperViewHolder(View root) {
            this.root = root;
            this.image = root.findViewById(R.id.looper_image);
            this.typeText = root.findViewById(R.id.looper_message_type);
            this.deviceNameText = root.findViewById(R.id.looper_device_name);
            this.timeText = root.findViewById(R.id.looper_message_time);
        }
    }
}
