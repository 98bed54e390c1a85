/*
 * List adapter that shows each string of items as one text row. getView wraps the call in an
 * AspectJ join point and passes a closure to the user-action interceptor's hookOnListViewItem; the
 * closure calls buildItemView, which inflates or reuses a row and sets its text. getViewStaticPart
 * is built once when the class loads. The row count follows the array length, and a null array
 * counts as empty.
 */
package com.videogo.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
* @class QrcodeAdapter 支持的设备类型
*/
public class QrcodeAdapter extends BaseAdapter {
    // getView 的切面连接点信息
    public static JoinPoint.StaticPart getViewStaticPart = null;
    public Context context;
    public String[] items;

    static {
        initStaticParts();
    }

    public QrcodeAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("QrcodeAdapter.java", QrcodeAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.add.QrcodeAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                58);
    }

    // 列表项的创建经用户行为拦截器转发到 buildItemView
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The position is boxed with Conversions.intObject because join point arguments and
            // closure state are object arrays; the closure unboxes it again from index 1.
            JoinPoint point = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, Conversions.intObject(position), convertView, parent, point};
            // The interceptor's return value is cast to View, so anything other than a View or
            // null throws ClassCastException here.
            return (View) interceptor.hookOnListViewItem(new QrcodeAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final View buildItemView(QrcodeAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint point) {
        Holder holder = null;
        // A recycled row already carries its Holder in its tag, so only a new row inflates the
        // layout and looks up the text view.
        if(convertView == null) {
            holder = adapter.new Holder();
            convertView = LayoutInflater.from(adapter.context).inflate(R.layout.qrcode_adapter, null);
            holder.deviceTypeText = (TextView) convertView.findViewById(R.id.support_device_type);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // The position must lie within items; getCount bounds it, and a null array gives zero
        // rows, so this line is never reached in that case.
        holder.deviceTypeText.setText(adapter.items[position]);
        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows are identified by position only; no item object or stable id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class Holder {
        public TextView deviceTypeText;
    }
}
