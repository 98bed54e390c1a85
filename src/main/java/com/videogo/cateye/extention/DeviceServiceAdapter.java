/*
 * Fills service rows in a NonScrollListView from a list of ValueAddInfo, and turns row taps and
 * visibility events into ServiceClickListener callbacks. Binding tags each row's root view with
 * its position. The shared onClick passes the tap to YsUserActionInterceptor inside
 * DeviceServiceAdapter$AjcClosure1, whose run() calls handleClick. handleClick reads the tag back
 * and reports the position. The static join point is built in the static block, so it exists
 * before any click.
 */
package com.videogo.cateye.extention;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.videogo.cateye.R;
import com.videogo.cateye.R2;
import com.videogo.model.v3.device.ValueAddInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

public final class DeviceServiceAdapter extends NonScrollListView.Adapter<DeviceServiceAdapter.ViewHolder>
    implements View.OnClickListener {

  public Activity activity;
  public ServiceClickListener clickListener;
  /**
   * Made once in initJoinPoints and reused as the static part of every click's join point.
   */
  public static JoinPoint.StaticPart joinPoint;

  /**
   * Null until setDeviceServiceList is called; getCount treats null as zero rows.
   */
  public List<ValueAddInfo> valueAddInfoList;

  public DeviceServiceAdapter(Activity activity) {
    this.activity = activity;
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("DeviceServiceAdapter.java", DeviceServiceAdapter.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
        "com.videogo.cateye.extention.DeviceServiceAdapter", "android.view.View", "v", "", "void"),
        118);
  }

  @Override
  public ViewHolder onCreateViewHolder(int viewType) {
    // Inflated with no parent, so layout params on the row's root element are not applied against
    // a container.
    return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.detail_service_item, null));
  }

  @Override
  public int getCount() {
    return valueAddInfoList == null ? 0 : valueAddInfoList.size();
  }

  @Override
  public void onBindViewHolder(int position, @NotNull NonScrollListView.ViewHolder holder) {
    if (holder instanceof ViewHolder) {
      ViewHolder viewHolder = (ViewHolder) holder;
      ValueAddInfo valueAddInfo = valueAddInfoList.get(position);
      if (valueAddInfo != null) {
        // A non-empty GIF URL takes priority; otherwise the static logo is loaded into the same
        // icon.
        if (!TextUtils.isEmpty(valueAddInfo.getServiceLogoGif())) {
          Glide.with(activity)
              .asGif()
              .load(valueAddInfo.getServiceLogoGif())
              .into(viewHolder.serviceIcon);
        } else {
          Glide.with(activity).load(valueAddInfo.getServiceLogo()).into(viewHolder.serviceIcon);
        }
        viewHolder.serviceName.setText(valueAddInfo.getServiceMainTitle());
        if (TextUtils.isEmpty(valueAddInfo.getServiceSubTitle())) {
          viewHolder.serviceHint.setVisibility(View.GONE);
        } else {
          viewHolder.serviceHint.setVisibility(View.VISIBLE);
          viewHolder.serviceHint.setText(valueAddInfo.getServiceSubTitle());
        }
        if (TextUtils.isEmpty(valueAddInfo.getCouponTitle())) {
          viewHolder.serviceSale.setVisibility(View.GONE);
        } else {
          viewHolder.serviceSale.setVisibility(View.VISIBLE);
          // Title and expiry tip are joined with no separator; for example, "A" and "B" give "AB".
          viewHolder.serviceSale.setText(valueAddInfo.getCouponTitle() + valueAddInfo.getCouponExpireTip());
        }
        if (TextUtils.isEmpty(valueAddInfo.getServiceStatus())) {
          viewHolder.serviceStatus.setVisibility(View.GONE);
        } else {
          String colorHex = valueAddInfo.getServiceStatusTipColor();
          // Only strings starting with '#' reach Color.parseColor. Anything else, including an
          // empty string, uses the colors the status view had when its holder was created.
          if (!TextUtils.isEmpty(colorHex) && colorHex.startsWith("#")) {
            viewHolder.serviceStatus.setTextColor(Color.parseColor(colorHex));
          } else {
            viewHolder.serviceStatus.setTextColor(viewHolder.defaultStatusColors);
          }
          viewHolder.serviceStatus.setVisibility(View.VISIBLE);
          viewHolder.serviceStatus.setText(valueAddInfo.getServiceStatusTip());
        }
      }
      // The tag is set even when the item is null, so a tap on that row still reports its
      // position.
      viewHolder.getRootView().setTag(position);
    }
  }

  public static final void handleClick(DeviceServiceAdapter adapter, View view, JoinPoint point) {
    // Taps on views with no Integer tag, or made when no listener is set, are ignored.
    if ((view.getTag() != null) && (view.getTag() instanceof Integer)) {
      ServiceClickListener clickListener = adapter.clickListener;
      if (clickListener != null) {
        clickListener.onServiceClick((int) view.getTag());
      }
    }
  }

  @Override
  public void onClick(View v) {
    // The click is routed through the user-action interceptor, which then runs handleClick.
    try {
      JoinPoint joinPoint = Factory.makeJP(DeviceServiceAdapter.joinPoint, this, this, v);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] state = {this, v, joinPoint};
      // When the interceptor proceeds, the closure's run() calls handleClick with this adapter and
      // this view.
      interceptor.hookOnClick(new DeviceServiceAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Checked throwables from the interceptor are rethrown unchanged, because onClick cannot
      // declare them.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void onVisibilityChanged(int position, boolean isVisibleForLastTime) {
    // Forwarded only when isVisibleForLastTime is true; other visibility changes are dropped.
    if (isVisibleForLastTime) {
      clickListener.onServiceVisible(position);
    }
  }

  public void setDeviceServiceList(List<ValueAddInfo> valueAddInfoList) {
    this.valueAddInfoList = valueAddInfoList;
    // Keeps the given list reference and refreshes every row.
    notifyDataSetChanged();
  }

  public void setOnServiceClickListener(ServiceClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Casting to the caller-chosen type T lets a checked Throwable escape undeclared. The
   * RuntimeException return type only lets callers write "throw".
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    initJoinPoints();
  }

  /**
   * Both callbacks receive the row position, which is an index into the list given to
   * setDeviceServiceList.
   */
  public interface ServiceClickListener {
    void onServiceClick(int position);

    void onServiceVisible(int position);
  }

  public class ViewHolder extends NonScrollListView.ViewHolder{
    @BindView(R2.id.service_icon)
    public ImageView serviceIcon;
    @BindView(R2.id.service_status)
    public TextView serviceStatus;
    @BindView(R2.id.service_name)
    public TextView serviceName;
    @BindView(R2.id.service_hint)
    public TextView serviceHint;
    @BindView(R2.id.service_sale)
    public TextView serviceSale;
    /**
     * The status view's text colors as inflated; these are used whenever an item has no usable '#'
     * color.
     */
    private final ColorStateList defaultStatusColors;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Must come after ButterKnife.bind, because serviceStatus is null until binding.
      defaultStatusColors = serviceStatus.getTextColors();
      // Every row shares the adapter as its click listener; rows are told apart only by their
      // position tag.
      itemView.setOnClickListener(DeviceServiceAdapter.this);
    }
  }
}
