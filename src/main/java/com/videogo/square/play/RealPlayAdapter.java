/*
 * Supplies loading-overlay item views for a list that wraps around. With two or more items
 * getCount reports Integer.MAX_VALUE, and positions are reduced modulo the list size. Item views
 * are produced through the user-action interceptor, which calls createItemView to inflate the
 * overlay and store a holder as the view tag. The state methods read that holder back to switch
 * the overlay between loading, playing, stopped and failed, so they need views built here.
 */
package com.videogo.square.play;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.videogo.common.HikHandler;
import com.videogo.square.R;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;
import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RealPlayAdapter<T> extends BaseAdapter {
    public static JoinPoint.StaticPart onGetViewJoinPoint;
    public Context context = null;
    public List<T> mItemList = null;
    public LayoutInflater inflater = null;
    public Handler handler = null;

    public RealPlayAdapter(final Context context) {
        this.context = context;
        // The delayed fake-progress steps are posted on this handler.
        handler = new HikHandler(this.context);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * With 3 items, position 7 becomes 1. Positions below the size, including negative ones, pass
     * through unchanged, as does any position when the list is null or empty.
     */
    public int checkPosition(int position) {
        if (null == mItemList || mItemList.isEmpty()) {
            return position;
        }
        if (position >= mItemList.size()) {
            position = position % mItemList.size();
        }
        return position;
    }

    @Override
    public int getCount() {
        // A single item is not repeated. A null list gives 0, while an empty non-null list also
        // reaches the Integer.MAX_VALUE branch.
        if (null != mItemList) {
            if (mItemList.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        position = checkPosition(position);
        // The bounds check returns null for a null or empty list and for negative positions, which
        // checkPosition leaves unchanged.
        if (null != mItemList && position >= 0 && position < mItemList.size()) {
            return mItemList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the wrapped index, so every repeated copy of an item shares one id.
        return checkPosition(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Position, convertView and parent are boxed into the closure state. The interceptor
            // decides whether to run the closure, which calls createItemView; any throwable is
            // rethrown unchanged.
            JoinPoint joinPoint = Factory.makeJP(onGetViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new AroundClosure(new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint}) {

                @Override
                public Object run(Object[] args) {
                    Object[] objArr = this.state;
                    return RealPlayAdapter.createItemView((RealPlayAdapter) objArr[0], Conversions.intValue(objArr[1]), (View) objArr[2], (ViewGroup) objArr[3], (JoinPoint) objArr[4]);
                }
            }.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A recycled convertView is returned as it is, and the position is never used, so every item
     * starts with the same overlay until a state method changes it.
     */
    public static final View createItemView(RealPlayAdapter realPlayAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        RealPlayHolder holder = null;
        if (null == convertView) {
            holder = new RealPlayHolder();
            convertView = realPlayAdapter.inflater.inflate(R.layout.realplay_item, null);
            holder.itemLy = (RelativeLayout) convertView.findViewById(R.id.realplay_item_ly);
            holder.tipTv = (TextView) convertView.findViewById(R.id.realplay_tip_tv);
            holder.helpTv = (TextView) convertView.findViewById(R.id.realplay_help_tv);
            holder.playIv = (ImageView) convertView.findViewById(R.id.realplay_play_iv);
            holder.loading = (LoadingTextView) convertView.findViewById(R.id.realplay_loading);

            // 点击事件
            holder.playIv.setOnClickListener((View.OnClickListener) realPlayAdapter.context);
            holder.helpTv.setOnClickListener((View.OnClickListener) realPlayAdapter.context);

            convertView.setTag(holder);
        }
        return convertView;
    }

    public void setItemList(List<T> itemList) {
        mItemList = itemList;
    }

    /**
     * A positive errorCode shows the help text, stores the code in its tag and hides the play
     * button. Zero or a negative code hides the help text and shows the play button instead.
     */
    public void setLoadingFail(View view, String msg, int errorCode) {
        if (null == view) {
            return;
        }
        RealPlayHolder holder = (RealPlayHolder) view.getTag();
        holder.itemLy.setVisibility(View.VISIBLE);
        holder.tipTv.setVisibility(View.VISIBLE);
        holder.tipTv.setText(msg);
        if (errorCode > 0) {
            holder.helpTv.setVisibility(View.VISIBLE);
            holder.helpTv.setTag(errorCode);
            holder.playIv.setVisibility(View.GONE);
        } else {
            holder.helpTv.setVisibility(View.GONE);
            holder.playIv.setVisibility(View.VISIBLE);
        }
        holder.loading.setVisibility(View.GONE);
    }

    /**
     * The container becomes INVISIBLE rather than GONE, so it keeps its layout space while showing
     * nothing.
     */
    public void setLoadingSuccess(View view) {
        if (null == view) {
            return;
        }
        RealPlayHolder holder = (RealPlayHolder) view.getTag();
        holder.itemLy.setVisibility(View.INVISIBLE);
        holder.tipTv.setVisibility(View.GONE);
        holder.helpTv.setVisibility(View.GONE);
        holder.loading.setVisibility(View.GONE);
        holder.playIv.setVisibility(View.GONE);
    }

    public void setStartloading(View view) {
        if (null == view) {
            return;
        }
        RealPlayHolder holder = (RealPlayHolder) view.getTag();
        holder.itemLy.setVisibility(View.VISIBLE);
        holder.tipTv.setVisibility(View.GONE);
        holder.helpTv.setVisibility(View.GONE);
        holder.loading.setVisibility(View.VISIBLE);
        holder.playIv.setVisibility(View.GONE);
    }

    public void setStopLoading(View view) {
        if (null == view) {
            return;
        }
        RealPlayHolder holder = (RealPlayHolder) view.getTag();
        holder.itemLy.setVisibility(View.VISIBLE);
        holder.tipTv.setVisibility(View.GONE);
        holder.helpTv.setVisibility(View.GONE);
        holder.loading.setVisibility(View.GONE);
        holder.playIv.setVisibility(View.VISIBLE);
    }

    /**
     * Progress only moves forward. For example, with a tag of 40, a call with 30 does nothing,
     * while a call with 50 shows 50%; 300 ms later, if the tag is still 50, it shows 50 plus 0 to
     * 24, capped at 100.
     */
    public void updateLoadingProgress(View view, final int progress) {
        if (null == view) {
            return;
        }

        final RealPlayHolder holder = (RealPlayHolder) view.getTag();
        Integer oldProgress = (Integer) holder.loading.getTag();
        if (oldProgress != null && progress <= oldProgress) {
            return;
        }
        holder.loading.setTag(progress);
        holder.loading.setText(progress + "%");
        //假进度加载
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (holder.loading != null) {
                    Integer tagProgress = (Integer) holder.loading.getTag();
                    // A newer real update changes the tag, so this fake step is skipped once real
                    // progress has moved on.
                    if (tagProgress != null && tagProgress == progress) {
                        Random random = new Random();
                        int fakeProgress = Math.min(progress + random.nextInt(25), 100);
                        holder.loading.setTag(fakeProgress);
                        holder.loading.setText(fakeProgress + "%");
                    }
                }
            }
        }, 300);
    }

    // 不包装，直接重新抛出异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Child views of one item, kept in the item view's tag by createItemView.
     */
    public static class RealPlayHolder {
        public TextView tipTv;
        public TextView helpTv;
        public ImageView playIv;
        public LoadingTextView loading;
        public RelativeLayout itemLy;

        private RealPlayHolder() {
        }
    }
    static {
        initJoinPoints();
    }
    /**
     * Runs once from the static initializer, so onGetViewJoinPoint is set before getView uses it.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("RealPlayAdapter.java", RealPlayAdapter.class);
        onGetViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.square.play.RealPlayAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 118);
    }

}
