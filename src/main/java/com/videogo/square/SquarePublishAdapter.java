/*
 * Lists cameras as rows that show the camera name plus either a cover image or an offline label.
 * The data comes from setSourceData, and getCount treats a null list as empty. Each getView call
 * is wrapped in a closure and passed to the list-item interceptor, whose result is the row view.
 * getViewBody builds that row and reuses the holder stored in a recycled row's tag.
 */
package com.videogo.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.cameralist.CameraImageLoader;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.RoundAngleImageView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquarePublishAdapter extends BaseAdapter {
	public static JoinPoint.StaticPart getViewStaticPart = null;
	public Context context;
	public List<CameraInfo> cameraList;

	static {
		initStaticPart();
	}

	// Builds the static join point used when getView is intercepted
	public static void initStaticPart() {
		Factory factory = new Factory("SquarePublishAdapter.java", SquarePublishAdapter.class);
		getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.square.SquarePublishAdapter", "int:android.view.View:android.view.ViewGroup", "arg0:arg1:arg2", "", "android.view.View"), 53);
	}

	/**
	 * 设置数据源
	 * @param list
	 */
	public void setSourceData(List<CameraInfo> list) {
		// Stores the caller's list itself rather than a copy, so later edits to that list show up
		// in later getView calls.
		cameraList = list;
	}

	public SquarePublishAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return cameraList == null ? 0 : cameraList.size();
	}

	@Override
	public Object getItem(int position) {
		return cameraList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new SquarePublishAdapter$AjcClosure1(new Object[]{this,Conversions.intObject(position),convertView,parent, Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position),convertView,parent})}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final View getViewBody(SquarePublishAdapter squarePublishAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
		Holder holder = null;
		// A new row inflates the layout and caches its three child views in a Holder set as the
		// tag. A recycled row gets them back from the tag.
		if(convertView == null) {
			holder = squarePublishAdapter.new Holder();
			convertView = LayoutInflater.from(squarePublishAdapter.context).inflate(R.layout.square_publish_adapter, null);
			holder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.cover_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.camer_name_tv);
			holder.offlineText = (TextView) convertView.findViewById(R.id.camera_offline_tv);
			convertView.setTag(holder);
		}
		else {
			holder = (Holder) convertView.getTag();
		}
		CameraInfo entity = squarePublishAdapter.cameraList.get(position);

		DeviceInfo deviceInfo = null;
		if (entity != null) {
			// The online state comes from the device's locally stored record, looked up by the
			// camera's serial with no filters. A null camera leaves deviceInfo null.
			deviceInfo = DeviceRepository.getDevice(entity.getDeviceSerial(), new DeviceDataSource.DeviceFilter[0]).local();
		}
		holder.nameText.setText(entity != null ? entity.getCameraName() : "");
		// Only an online device shows the cover image, which is loaded asynchronously with
		// my_cover640 as the default drawable. Unknown or offline devices hide the image and show
		// the offline label instead.
		if (deviceInfo != null && deviceInfo.isOnline()) {
			holder.coverImage.setVisibility(View.VISIBLE);
			CameraImageLoader.INSTANCE.displayDiskImageAsync(holder.coverImage, entity, R.drawable.my_cover640);
			holder.offlineText.setVisibility(View.GONE);
		}
		else {
			holder.coverImage.setVisibility(View.GONE);
			holder.offlineText.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	// Throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Caches a row's child views so that recycled rows skip repeated lookups.
	 */
	public class Holder {
		public RoundAngleImageView coverImage;
		public TextView nameText;
		public TextView offlineText;

	}
}
