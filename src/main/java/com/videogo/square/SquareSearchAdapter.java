/*
 * Backs the search result list with SquareVideoInfo rows and colors each character of a title by
 * whether it appears in the search keyword. getView does not build rows itself; it passes its
 * arguments in a closure to an interceptor, and getViewHook then inflates a new row or reuses one
 * through a Holder. The activity's search task fills the list: addSquareVideoInfoList appends each
 * page, and clearSquareInfo empties it before a new search.
 */
package com.videogo.square;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Search Adapter<br/>
 */
public class SquareSearchAdapter extends BaseAdapter {

	/**
	 * Built by the static block before any getView call needs it for its join point.
	 */
	public static JoinPoint.StaticPart getViewStaticPart = null;
	public Context context;
	public String keyWord;
	/**
	 * Null until the first page arrives; getCount treats null as no rows.
	 */
	public List<SquareVideoInfo> mSquareVideoInfoList;

	static {
		ajc$preClinit();
	}

	public SquareSearchAdapter(Context context, String keyWord,List<SquareVideoInfo> list ) {
		super();
		this.context = context;
		this.mSquareVideoInfoList = list;
		this.keyWord = keyWord;
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("SquareSearchAdapter.java", SquareSearchAdapter.class);
		getViewStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getView", "com.videogo.square.SquareSearchAdapter",
				"int:android.view.View:android.view.ViewGroup", "arg0:arg1:arg2", "", "android.view.View"), 79);
	}

	@Override
	public int getCount() {
		return mSquareVideoInfoList == null ? 0 : mSquareVideoInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSquareVideoInfoList.get(position - 1);
	}

	public String getKeyWord(){
		return keyWord;
	}
	@Override
	public long getItemId(int position) {
		// Rows have no stable ids, so every item reports 0.
		return 0;
	}

	public void setKeyWord(String keyWord){
		this.keyWord = keyWord;
	}

	// The interceptor runs getViewHook through the closure
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			JoinPoint point = Factory.makeJP(getViewStaticPart, this, this,
					new Object[]{Conversions.intObject(position), convertView, parent});
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] args = {this, Conversions.intObject(position), convertView, parent, point};
			return (View) interceptor.hookOnListViewItem(new SquareSearchAdapter$GetViewClosure(args)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Reuses the Holder tagged on convertView when one is passed in; otherwise it inflates a new
	 * row without a parent and tags it with a fresh Holder.
	 */
	public static final View getViewHook(SquareSearchAdapter adapter, int position, View convertView,
			ViewGroup parent, JoinPoint point) {
		Holder holder = null;
		if (convertView == null) {
			holder = adapter.new Holder();
			convertView = LayoutInflater.from(adapter.context).inflate(
					R.layout.square_search_adapter, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.search_title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		SquareVideoInfo videoInfo = adapter.mSquareVideoInfoList.get(position);
		holder.titleView.setText(adapter.buildHighlightedTitle(videoInfo.title));

		return convertView;
	}

	/**
	 * Colors character by character, not by substring match. With keyword "cam" and title
	 * "Camera", the two a's and the m get c1, while C, e and r get c2, because contains is
	 * case-sensitive. keyWord must be non-null; the activity sets it before it adds rows.
	 */
	public final SpannableStringBuilder buildHighlightedTitle(String title){
		SpannableStringBuilder builder = new SpannableStringBuilder(title);
		int callNameLength = title.length();
		for (int i = 0; i < callNameLength; i++) {
			String item = title.substring(i, i + 1);
			if (keyWord.contains(item)) {
				builder.setSpan(new ForegroundColorSpan(context
						.getResources().getColor(R.color.c1)), i, i + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder.setSpan(new ForegroundColorSpan(context
						.getResources().getColor(R.color.c2)), i, i + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return builder;
	}

	public class Holder {
		public TextView titleView;
	}

	/**
	 * The first page's list object becomes the backing list, and later pages are appended into
	 * that same object.
	 */
	public void addSquareVideoInfoList(List<SquareVideoInfo> infoList){
		if(mSquareVideoInfoList == null){
			mSquareVideoInfoList = infoList;
		}else{
			mSquareVideoInfoList.addAll(infoList);
		}
	}

	/**
	 * Does nothing while no list exists; otherwise it empties the list in place and refreshes, so
	 * old rows disappear before the new search's results arrive.
	 */
	public void clearSquareInfo(){
		if(mSquareVideoInfoList != null) {
			mSquareVideoInfoList.clear();
			SquareSearchAdapter.this.notifyDataSetChanged();
		}
	}

	/**
	 * Same unchecked rethrow as in the activity, so getView can pass on the interceptor's
	 * Throwable unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
