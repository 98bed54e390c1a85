/*
 * Supplies a single-row vlayout section that shows one fixed tip string. getItemCount is always 1,
 * the layout helper given to the constructor is returned as it is, and every bind sets the string
 * resource from the constructor. Binding goes through the YsUserActionInterceptor aspect, which
 * runs onBindViewHolderAroundBody through CloudFooterAdapter$AjcClosure1.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 尾部的通用TIP提示项适配器.
 */
public class CloudFooterAdapter extends DelegateAdapter.Adapter<CloudFooterAdapter.CloudFooterHolder> {

    /**
     * Prepared once by ajc$preClinit from the static initializer, so it is set before any bind.
     */
    public static JoinPoint.StaticPart onBindStaticPart = null;
    public Context     context;
    public LayoutHelper  layoutHelper;
    /**
     * A string resource id passed to setText, not the literal text.
     */
    public int     tipTextRes;

    static {
        ajc$preClinit();
    }

    public CloudFooterAdapter(Context context, LayoutHelper layoutHelper, @StringRes int textRes) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.tipTextRes = textRes;
    }

    public static final void onBindViewHolderAroundBody(CloudFooterAdapter adapter, CloudFooterHolder holder, int position, JoinPoint joinPoint) {
        // Position is ignored because the section only ever has one row.
        holder.mTipTextInfo.setText(adapter.tipTextRes);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudFooterAdapter.java", CloudFooterAdapter.class);
        // Describes onBindViewHolder's signature, a holder and an int position returning void, for
        // the join point built on each bind.
        onBindStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudFooterAdapter", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudFooterAdapter$CloudFooterHolder:int", "holder:position", "", "void"), 42);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     *  绑定经埋点拦截器转发到onBindViewHolderAroundBody
     */
    @Override
    public void onBindViewHolder(@NonNull CloudFooterHolder holder, int position) {
        try {
            // Position is boxed with Conversions.intObject because join points and closures carry
            // arguments as objects; the closure unboxes it again.
            JoinPoint joinPoint = Factory.makeJP(onBindStaticPart, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            // The interceptor gets the closure, and running the closure performs the actual bind.
            interceptor.hookOnRecyclerViewItem(new CloudFooterAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, since onBindViewHolder cannot declare checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @NonNull
    @Override
    public CloudFooterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent still supplies layout params.
        return new CloudFooterHolder(LayoutInflater.from(context).inflate(R.layout.playback_cloud_footer_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        // Exactly one footer row, whatever the surrounding data.
        return 1;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class CloudFooterHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.tip_text_info)
        public TextView mTipTextInfo;

        public CloudFooterHolder(View itemView) {
            super(itemView);
            // Fills mTipTextInfo through CloudFooterAdapter$CloudFooterHolder_ViewBinding; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
