/*
 * Binds a list of LoginInfoItem records to ListView rows, and each row shows login time, location,
 * device name and IP. getView passes every row request to
 * YsUserActionInterceptor.hookOnListViewItem as a closure plus a join point built from
 * getViewStaticPart. The row itself is built in getViewBody, which is reached only through the
 * closure's run. A static initializer fills getViewStaticPart when the class loads, before any row
 * can be requested.
 */
package com.videogo.terminalmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.restful.bean.resp.LoginInfoItem;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 最近登录设备列表适配器
 */
public class LoginInfoAdapter extends BaseAdapter {

    public Context context;

    /**
     * May be null; getCount then reports zero rows, so the list view asks getItem and getView for
     * no position.
     */
    public List<LoginInfoItem> loginInfoItems;


    public LoginInfoAdapter(Context context, List<LoginInfoItem> loginInfoItems) {
        this.context = context;
        this.loginInfoItems = loginInfoItems;
    }

    /**
     * 转换时间
     */
    public final String formatLoginTime(String time){
        // Reads time as milliseconds since the epoch; a null or non-numeric string makes parseLong
        // throw NumberFormatException. The result is the date as yyyy-MM-dd, a newline, then
        // HH:mm:ss, in the default locale and time zone.
        long loginTime = Long.parseLong(time);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
        Date date = new Date(loginTime);
        return sdf1.format(date)+"\n"+sdf2.format(date);
    }

    @Override
    public int getCount() {
        return loginInfoItems != null ? loginInfoItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return loginInfoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Packs this adapter, the boxed position, convertView, parent and a new join point in
            // this order; LoginInfoAdapter$AjcClosure1.run reads them back by index, so the two
            // must stay in step.
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new LoginInfoAdapter$AjcClosure1(
                    new Object[]{this, Conversions.intObject(position),
                            convertView, parent, Factory.makeJP(getViewStaticPart, this, this,
                            new Object[]{Conversions.intObject(position),
                            convertView, parent})
                    }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the interceptor, checked or not, leave getView
            // unwrapped without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Set by initJoinPoints from the static block below; that block must stay after this
     * declaration, because static initializers run in text order and this null assignment would
     * otherwise overwrite the value.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;

    public static void initJoinPoints(){
        Factory factory = new Factory("LoginInfoAdapter.java",LoginInfoAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "getView", "com.videogo.terminalmanage.LoginInfoAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 50);
    }

    static {
        initJoinPoints();
    }

    public static final View getViewBody(LoginInfoAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint){
        Holder holder;
        View viewLoginInfo;
        // Reuses convertView when the list offers one, taking the Holder from its tag instead of
        // inflating and looking up the views again.
        if(convertView == null){
            // Holder is an inner class, so this static method needs the adapter instance to create
            // one.
            holder = adapter.new Holder();
            viewLoginInfo = LayoutInflater.from(adapter.context)
                    .inflate(R.layout.login_info_item_adapter, null);
            holder.location = (TextView) viewLoginInfo
                    .findViewById(R.id.login_address);
            holder.deviceName = (TextView) viewLoginInfo
                    .findViewById(R.id.login_device);
            holder.loginTime = (TextView) viewLoginInfo
                    .findViewById(R.id.login_time);
            holder.ipAddress = (TextView) viewLoginInfo.findViewById(R.id.login_ip);
            viewLoginInfo.setTag(holder);
        }else{
            viewLoginInfo = convertView;
            holder = (Holder) viewLoginInfo.getTag();
        }
        holder.loginTime.setText(adapter.formatLoginTime(adapter.loginInfoItems.get(position).useTime));
        holder.location.setText(adapter.filterNullText(adapter.loginInfoItems.get(position).location));

        holder.deviceName.setText(adapter.loginInfoItems.get(position).cuName);
        holder.ipAddress.setText(adapter.loginInfoItems.get(position).ip);

        return viewLoginInfo;
    }

    public final String filterNullText(String location) {
        // Example: null, "", "null" and "NULL" all come back as an empty string; any other text is
        // returned unchanged.
        if (location == null || location.equals("") || location.equalsIgnoreCase("null")) {
            return "";
        }
        return location;
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class Holder {
        public TextView loginTime;
        public TextView deviceName;
        public TextView location;
        public TextView ipAddress;
    }
}
