/*
 * Turns a list of access-point records into ListView rows. Each row shows the SSID, a lock icon,
 * signal bars, a progress bar on the row being joined, a check mark on the joined row, and a
 * marker when the SSID matches currentSsid. The owner fills the adapter with setWifiList and moves
 * the two markers with setSetWifi and setWifiSuccess. getView passes each row build through
 * YsUserActionInterceptor inside an AspectJ closure, which ends in buildItemView. Row clicks go
 * through the shared clickListener to the WifiItemListener, which is the Context given to the
 * constructor.
 */
package com.videogo.devicesetting.wificonfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neutral.netsdk.NET_DVR_AP_INFO;
import com.videogo.devicesetting.R;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * wifi选择的列表的Adapter
 */
public class WifiListAdapter extends BaseAdapter {

	/**
	 * buildItemView reads this list by position, so it must hold at least wifiCount entries or
	 * List.get throws.
	 */
	public List<NET_DVR_AP_INFO> mNetDvrApInfoList = null;
	public LayoutInflater inflater = null;
	public Context context = null;
	public int connectingIndex = -1;//当前正在连接wifi索引   没有连接-1
	/**
	 * The row check tests != -1, so this default of -2 also matches no row, because positions
	 * start at 0.
	 */
	public int successIndex = -2;//切换wifi成功的索引 默认-2
	/**
	 * getCount returns this value instead of the list size; -1 keeps the list empty.
	 */
	public int wifiCount = -1;//wifi数量
	public String currentSsid = null;//当前手机连接的ssid

	/**
	 * The Context must implement WifiItemListener or the cast throws ClassCastException; it is
	 * also the source of the LayoutInflater.
	 */
	public WifiListAdapter(Context context) {
		this.context = context;
		listener = (WifiItemListener) context;
	}


	@Override
	public int getCount() {
		// The count stays 0 until setWifiList supplies a non-empty list and a wifiNum other than
		// -1; for example, a list of 5 with wifiNum 3 shows 3 rows.
		if (wifiCount == -1 || (mNetDvrApInfoList == null || mNetDvrApInfoList.size() <= 0)) {
			LogUtil.errorLog("WifiListAdapter", "getCount-> camera list is null");
			return 0;
		}
		return wifiCount;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for a missing or empty list; otherwise an out-of-range position throws
		// from List.get.
		if ((mNetDvrApInfoList == null || mNetDvrApInfoList.size() <= 0)) {
			LogUtil.errorLog("WifiListAdapter", "getItem-> camera list is null || smaller than 1");
			return null;
		}
		return mNetDvrApInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Built once by ajc$preClinit in the static initializer and reused to create a new join point
	 * for every getView call.
	 */
	public static JoinPoint.StaticPart getViewStaticPart = null;
	static {
		ajc$preClinit();
	}
	public static void ajc$preClinit() {
		Factory factory = new Factory("WifiListAdapter.java", WifiListAdapter.class);
		getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.devicesetting.wificonfig.WifiListAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 90);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
			// The interceptor receives the closure, not a view; the row is built only when the
			// closure runs buildItemView, and whatever the hook returns is cast to View.
			return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new WifiListAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Builds or recycles one row. A null convertView inflates a new row and caches its children in
	 * a ViewHolder stored as the row's tag; otherwise the holder is read back from that tag. Every
	 * visible state is then set again from the record at position, because a recycled row still
	 * shows its previous row.
	 */
	public static final View buildItemView(WifiListAdapter wifiListAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
		ViewHolder viewHolder;

		View currentView;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			wifiListAdapter.inflater = LayoutInflater.from(wifiListAdapter.context);
			// With a null parent, the layout params on the XML root are not applied.
			currentView = wifiListAdapter.inflater.inflate(R.layout.wifi_list_item, null);

			viewHolder.nameText = ((TextView) currentView.findViewById(R.id.wifi_name_tv));
			viewHolder.progressBar = ((ProgressBar) currentView.findViewById(R.id.progressBar1));

			viewHolder.encryptIcon = ((ImageView) currentView.findViewById(R.id.encrypt_iv));
			viewHolder.signalIcon = ((ImageView) currentView.findViewById(R.id.signal_iv));
			viewHolder.itemLayout = ((RelativeLayout) currentView.findViewById(R.id.item_rlt));
			viewHolder.okIcon = (ImageView) currentView.findViewById(R.id.wifi_ok);
			viewHolder.phoneNameText = (TextView) currentView.findViewById(R.id.phone_wifi_name_tv);
			// Every new row shares the single clickListener; the clicked row is told apart later
			// by viewHolder.position.
			viewHolder.itemLayout.setOnClickListener(wifiListAdapter.clickListener);
			currentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			currentView = convertView;
		}
		// Rewritten on every bind so that a recycled row reports its current position when
		// clicked.
		viewHolder.position = position;
		NET_DVR_AP_INFO netDvrApInfo = wifiListAdapter.mNetDvrApInfoList.get(position);
		String wifiNamesString = null;
		byte[] tempStr = netDvrApInfo.sSsid;
		// The SSID bytes are decoded as UTF-8 when isUtf8 accepts them, otherwise as GB2312; if a
		// charset is unsupported the name stays null and the name text keeps its old value.
		if(wifiListAdapter.isUtf8(tempStr)){
			try {
				wifiNamesString = new String(tempStr, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			try {
				wifiNamesString = new String(tempStr,"GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		LogUtil.debugLog("WifiListAdapter", "wifiNamesString:"+wifiNamesString);
		//设置wifi名字
		if (wifiNamesString != null) {
			viewHolder.nameText.setText(wifiNamesString.trim());
		}
		//判断是否是手机连接的wifi热点名称
		if(wifiNamesString != null && wifiNamesString.trim().equalsIgnoreCase(wifiListAdapter.currentSsid)){
			viewHolder.phoneNameText.setVisibility(View.VISIBLE);
		}else{
			viewHolder.phoneNameText.setVisibility(View.GONE);
		}
		//设置加密
		if(netDvrApInfo.dwSecurity != 0){
			viewHolder.encryptIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.encryptIcon.setVisibility(View.INVISIBLE);
		}
		//设置强度
		if(netDvrApInfo.dwSignalStrength < 30) {
			viewHolder.signalIcon.setBackgroundResource(R.drawable.wifi_connected1);
		} else if(netDvrApInfo.dwSignalStrength < 60) {
			viewHolder.signalIcon.setBackgroundResource(R.drawable.wifi_connected2);
		} else {
			viewHolder.signalIcon.setBackgroundResource(R.drawable.wifi_connected3);
		}
		//最后一项隐藏信号图标
		if(position == wifiListAdapter.wifiCount-1){
			viewHolder.signalIcon.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.signalIcon.setVisibility(View.VISIBLE);
		}

		// 在当前正要连接其他wifi时显示连接的进度条
		if(wifiListAdapter.connectingIndex != -1 && wifiListAdapter.connectingIndex == position) {
			viewHolder.progressBar.setVisibility(View.VISIBLE);
		} else {
			viewHolder.progressBar.setVisibility(View.GONE);
		}

		// 是否连接了该wifi
		if(wifiListAdapter.successIndex != -1 && wifiListAdapter.successIndex == position) {
			viewHolder.okIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.okIcon.setVisibility(View.GONE);
		}
		return currentView;
	}

	/**
	 * Only buildItemView reads this field, so visible rows change only when they are rebuilt; -1
	 * clears the marker.
	 */
	public void setSetWifi(int index) {
		this.connectingIndex = index;
	}

	/**
	 * 设置Wifi列表
	 */
	public void setWifiList(List<NET_DVR_AP_INFO> list, int wifiNum, String currentSsid) {
		// Keeps a reference to the caller's list. currentSsid must not be null because its quotes
		// are stripped right away; for example, "HomeNet" with quotes becomes HomeNet.
		mNetDvrApInfoList = list;
		wifiCount = wifiNum;
		this.currentSsid = currentSsid;
		this.currentSsid = this.currentSsid.replaceAll("\"", "");
	}

	/**
	 * 设置连接的wifi
	 */
	public void setWifiSuccess(int index) {
		// -1 hides the check mark on every row; as with connectingIndex, rows reflect the new
		// value only once rebuilt.
		this.successIndex = index;
	}

	public WifiItemListener listener;
	/**
	 * Field initializers run before the constructor body, so the listener exists before any row is
	 * inflated.
	 */
	public View.OnClickListener clickListener = new WifiListAdapter$1(this);

	/**
	 * Static accessor through which WifiListAdapter$1.handleClick reaches the listener.
	 */
	public static WifiItemListener getListener(WifiListAdapter adapter) {
		return adapter.listener;
	}

	/**
	 * The cast to T is erased, so any Throwable, checked ones included, is rethrown unchanged; the
	 * return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public interface WifiItemListener {
		public void onWifiItemClicked(int position);
	}

	/**
	 * Child views of one row, stored as its tag; position is rewritten on each bind and read by
	 * the click handler.
	 */
	public static class ViewHolder {
		public TextView nameText;
		public ProgressBar progressBar;
		/** 加密图标*/
		public ImageView encryptIcon;
		/** 信号图标 */
		public ImageView signalIcon;
		/** ITEM图层侦听 */
		public RelativeLayout itemLayout;
		/** OK小图标 */
		public ImageView okIcon;
		public TextView phoneNameText;
		public int position;
	}

	/**
	 * 判断byte[]是否是utf8格式
	 */
	public final boolean isUtf8(byte[] bytes) {
		// A null array counts as not UTF-8, so it is sent to the GB2312 branch.
		if (bytes == null) {
			return false;
		}
		int i=0;
		int err = 0;
		// state is the number of continuation bytes still expected: 0 means none, 2 means one more
		// of a two-byte sequence, 4 then 5 step through a three-byte sequence, and 7, 8, 9 step
		// through a four-byte sequence. err adds a weight for each byte that breaks the pattern.
		int state = 0;
		while (i< bytes.length){
			switch (state){
				case 0:
					// Java bytes are signed, so ASCII 0..127 leaves state 0. Lead bytes -64..-33
					// (0xC0..0xDF) start two-byte sequences, -32..-17 (0xE0..0xEF) three-byte, and
					// -16..-9 (0xF0..0xF7) four-byte; any other negative byte here counts as an
					// error.
					if (bytes[i] < 0) {
						if (bytes[i] >= -64 && bytes[i] <= -33) {
							state = 2;
						} else if (bytes[i] >= -32 && bytes[i] <= -17) {
							state = 4;
						} else if (bytes[i] >= -16 && bytes[i] <= -9) {
							state = 7;
						} else {
							err++;
						}
					}
					break;
				case 2:
					// -128..-65 is 0x80..0xBF, the continuation range; on a mismatch the state is
					// kept, so the next byte is tested as a continuation again.
					if (bytes[i] >= -128 && bytes[i] <= -65) {
						state = 0;
					} else {
						err += 2;
					}
					break;
				case 4:
					if (bytes[i] >= -128 && bytes[i] <= -65) {
						state = 5;
					} else {
						err += 2;
					}
					break;
				case 5:
					if (bytes[i] >= -128 && bytes[i] <= -65) {
						state = 0;
					} else {
						err += 3;
					}
					break;
				case 7:
					if (bytes[i] >= -128 && bytes[i] <= -65) {
						state = 8;
					} else {
						err += 2;
					}
					break;
				case 8:
					if (bytes[i] >= -128 && bytes[i] <= -65) {
						state = 9;
					} else {
						err += 3;
					}
					break;
				case 9:
					if (bytes[i] >= -128 && bytes[i] <= -65) {
						state = 0;
					} else {
						err++;
					}
					break;
			}
			i++;
		}
		// A sequence cut off at the end adds no error, and an empty array returns true. Example: é
		// as bytes -61, -87 moves state 0 to 2 and back to 0, err stays 0, so the result is true.
		if (err == 0) {
			return true;
		}

		return false;
	}
}
