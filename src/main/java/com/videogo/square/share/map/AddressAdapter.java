/*
 * Shows Baidu map address suggestions in a list, one text row per SuggestionInfo with its key as
 * the text. getView does no binding itself. It builds an AspectJ join point from the static part
 * set up when the class loads, then passes a closure to
 * YsUserActionInterceptor.hookOnListViewItem, and the closure calls the static bindView. Rows are
 * recycled through a Holder stored as the view's tag.
 */
package com.videogo.square.share.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AddressAdapter extends BaseAdapter {
    /**
     * Describes getView's execution for join points; the static block fills it through
     * initStaticParts before any getView call can run.
     */
    public static JoinPoint.StaticPart getViewStaticPart;
    /**
     * May be null, and getCount then reports no rows; getItem and bindView index into it directly.
     */
    public List<SuggestionResult.SuggestionInfo> addressList;
    public Context context;

    /**
     * Caches a row's TextView so recycled rows need no findViewById lookup.
     */
    public class Holder {
        public TextView text;
    }

    public AddressAdapter(Context context, List<SuggestionResult.SuggestionInfo> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty: null gives 0 rows, and a list of 3 gives 3.
        return this.addressList == null ? 0 : this.addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, viewGroup});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The interceptor runs bindView through the closure
            return (View) interceptor.hookOnListViewItem(new AddressAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(position), convertView, viewGroup, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // getView declares no exceptions, so anything thrown by the hook or by bindView,
            // checked or not, passes out unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reached only through the closure, and joinPoint is not used here. A new row is inflated only
     * when there is no view to recycle; otherwise the Holder is taken from the tag.
     */
    public static final View bindView(AddressAdapter adapter, int position, View convertView, ViewGroup viewGroup, JoinPoint joinPoint) {
        Holder holder;
        if (convertView == null) {
            holder = adapter.new Holder();
            convertView = LayoutInflater.from(adapter.context).inflate(R.layout.address_adapter, null);
            holder.text = (TextView) convertView.findViewById(R.id.address_text);
            // The tag lets a later call that gets this view back as convertView recover the
            // holder.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so it replaces any text left over from an earlier
        // position.
        holder.text.setText(adapter.addressList.get(position).key);
        return convertView;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initStaticParts();
    }

    /**
     * Records getView's signature, (int, View, ViewGroup) returning View, as the static part that
     * each join point refers to.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("AddressAdapter.java", AddressAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.square.share.map.AddressAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 48);
    }
}
