/*
 * Binds a list of Wi-Fi scan results to rows that show the SSID, a signal icon chosen from the
 * absolute signal level, and a select mark on the row at index. getView does not fill the row
 * itself: it packs its arguments and a JoinPoint into a WifilistAdapterGetViewClosure and passes
 * that to YsUserActionInterceptor.hookOnListViewItem, and the row is built by getViewImpl when the
 * closure runs. Each row stores its position under tag_key_position and shares clickListener,
 * which reads that tag to move index and report the chosen result. setData replaces the list,
 * finds the row of the given SSID and refreshes the list.
 */
package com.videogo.add.apconfig;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.add.R;
import com.videogo.wificonnecter.WiFi;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * WIFI列表adapter
 * 
 */
public class WifilistAdapter extends BaseAdapter {
	/**
	 * Describes getView for building a JoinPoint on each call; the static block sets it before any
	 * instance exists.
	 */
	public static JoinPoint.StaticPart getViewStaticPart = null;
	/**
	 * Position of the row that shows the select icon, with -1 meaning none; written by
	 * updateSelectedIndex and by the click listener's handleClick.
	 */
	public int index = -1;
	public List<ScanResult> data = null;
	public Context context = null;
	/**
	 * Holder of the row bound most recently; getViewImpl overwrites it on each call, so it means
	 * something only during one bind.
	 */
	public ViewHolder mHodler = null;
	public String selectedSsid;
	public OnItemClickListener onItemClickListener = null;
	/**
	 * Receives the ScanResult of a tapped row after index has been moved to that row.
	 */
	public interface OnItemClickListener{

		public void onItemClickListener(ScanResult scanner);
	}
	
	/**
	 * One listener instance serves every row and tells rows apart by the position tag.
	 */
	public View.OnClickListener clickListener = new WifilistAdapterClickListener(this);

	static {
		initPointcuts();
	}
	
	public WifilistAdapter(Context context) {
		super();
		this.context=context;
	}

	/**
	 * 注册getView的埋点切入点
	 */
	public static void initPointcuts() {
		Factory factory = new Factory("WifilistAdapter.java", WifilistAdapter.class);
		getViewStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getView", "com.videogo.add.apconfig.WifilistAdapter",
				"int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
				77);
	}

	@Override
	public int getCount() {

		return null == data ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {

		// With no list this returns the boxed position rather than a scan result.
		return null == data ? position : data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 经埋点拦截器调用getViewImpl
		try {
			JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
					new Object[]{Conversions.intObject(position), convertView, parent});
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
			// The closure holds adapter, position, convertView, parent and JoinPoint in that
			// order; its run reads them back by index and calls getViewImpl, whose view is cast
			// here.
			return (View) interceptor.hookOnListViewItem(new WifilistAdapterGetViewClosure(args)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow passes any Throwable from the interceptor on unchanged, checked ones
			// included, without wrapping it.
			throw rethrow(throwable);
		}
	}

	public static final View getViewImpl(WifilistAdapter adapter, int position, View convertView, ViewGroup parent,
			JoinPoint joinPoint) {
		// A fresh row is inflated and gets a ViewHolder as its plain tag; a recycled row reuses
		// the holder already stored there.
		if (null == convertView) {
			convertView = LayoutInflater.from(adapter.context).inflate(R.layout.select_ap_wifi_item, null);
			adapter.mHodler = new ViewHolder(convertView);
			convertView.setTag(adapter.mHodler);
		} else {
			adapter.mHodler = (ViewHolder) convertView.getTag();
		}
		// The keyed tag leaves the ViewHolder tag intact; it is rewritten on every bind so a
		// recycled row reports its current position to handleClick.
		convertView.setTag(R.id.tag_key_position, position);
		// Both branches set visibility, so a recycled row never keeps the mark from the position
		// it showed before.
		if (adapter.index == position) {
			adapter.mHodler.selectIcon.setVisibility(View.VISIBLE);
		}
		else {
			adapter.mHodler.selectIcon.setVisibility(View.INVISIBLE);
		}
		adapter.mHodler.ssidText.setText(adapter.data.get(position).SSID);
		// ScanResult.level is in dBm; for example -95 gives 95 and device_wifi2, -75 gives 75 and
		// device_wifi3, and -50 gives 50 and device_wifi, as does exactly 70.
		int singal = Math.abs(adapter.data.get(position).level);

		if (singal >= 90) {
			adapter.mHodler.signalImage.setImageResource(R.drawable.device_wifi2);
		}
		else if (singal > 70) {
			adapter.mHodler.signalImage.setImageResource(R.drawable.device_wifi3);
		}else{
			adapter.mHodler.signalImage.setImageResource(R.drawable.device_wifi);
		}

		convertView.setOnClickListener(adapter.clickListener);
		return convertView;
	}
	
	public void setData(List<ScanResult> list,String ssid) {
		// updateSelectedIndex scans data, so the list is assigned first; notifyDataSetChanged
		// comes last so the rebind sees both the new list and the new index.
		data=list;
		selectedSsid = ssid;
		updateSelectedIndex(selectedSsid);
		notifyDataSetChanged();

	}
	
	public void  setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}
	
	/**
	 * Stores the SSID only; unlike setData it neither recomputes index nor refreshes the list.
	 */
	public void setmSelectedSsid(String mSelectedSsid) {
		this.selectedSsid = mSelectedSsid;
	}

	public static OnItemClickListener getOnItemClickListener(WifilistAdapter adapter) {
		return adapter.onItemClickListener;
	}
	
	/**
	 * Sets index to the first row whose SSID matches; when data is null, ssid is empty or nothing
	 * matches, index keeps its previous value.
	 */
	public final void updateSelectedIndex(String ssid){
		if (null == data || TextUtils.isEmpty(ssid)) {
			return;
		}

		for (int i=0; i<data.size(); i++) {
			if (WiFi.isSsidEquals(ssid, data.get(i).SSID, true)) {
				index = i;
				break;
			}
		}
	}

	/**
	 * Generic cast lets a checked Throwable leave a method that declares none; callers write throw
	 * rethrow(...) so the compiler sees the method end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Finds the three child views once per inflated row, so recycled rows skip the lookups.
	 */
	public static class ViewHolder {
		public TextView ssidText;
		public ImageView selectIcon;
		public ImageView signalImage;

		public ViewHolder(View parent) {
			ssidText = (TextView) parent.findViewById(R.id.ring_name);
			selectIcon = (ImageView) parent.findViewById(R.id.ring_select_img);
			signalImage = (ImageView) parent.findViewById(R.id.wifi_singal_image);
		}
	}
}
