/*
 * Backs an alphabetical area picker in which letter headers sit between area rows and stay pinned
 * while the list scrolls. setLists sorts the full list by first letter, and filter narrows it by
 * name. Both end in rebuildShowObjects, which flattens the current list into showObjects, mixing
 * header strings with AreaInfo items, and records each header's position for getKeyIndex. getView
 * sends each row through the user-action interceptor, which runs bindItemView to build or reuse a
 * header TextView or an inflated area row, with the search text highlighted in names while
 * searching.
 */
package com.videogo.user.register;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.model.v3.user.AreaInfo;
import com.videogo.user.R;
import com.videogo.util.CommonUtils;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SelectAreaAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Static description of getView's execution, set once in the static block and combined with
     * the call's arguments into a join point on every getView.
     */
    public static JoinPoint.StaticPart getViewJoinPoint = null;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Orders areas by the upper-cased first character of the name only, so names sharing that
     * letter keep their given order under the stable Collections.sort.
     */
    public final Comparator comparator;
    public final ForegroundColorSpan highlightSpan;
    public final ForegroundColorSpan normalSpan;
    /**
     * Areas currently shown, either the same instance as totalLists or a filtered copy of it.
     */
    public ArrayList<AreaInfo> lists;
    /**
     * Full sorted list passed to setLists; filter searches this list, not lists, so each new
     * search starts from every area.
     */
    public ArrayList<AreaInfo> totalLists;
    /**
     * Flat rows for the ListView, where a String is a letter header and an AreaInfo is an area
     * row.
     */
    public ArrayList<Object> showObjects;
    /**
     * Maps a header letter to its row index in showObjects and is rebuilt together with
     * showObjects.
     */
    public ArrayMap<String, Integer> keyIndexMap;
    public String currentLetter;
    /**
     * searching and searchText are set by filter and read by setHighlightText.
     */
    public boolean searching = false;
    public String searchText = "";

    static {
        initGetViewJoinPoint();
    }

    /**
     * The lists start empty, so getCount returns 0 before setLists; totalLists stays null until
     * setLists runs.
     */
    public SelectAreaAdapter(Context contex) {
        this.currentLetter = "";
        this.context = contex;
        this.inflater = LayoutInflater.from(contex);
        this.normalSpan = new ForegroundColorSpan(contex.getResources().getColor(R.color.c2));
        this.highlightSpan = new ForegroundColorSpan(contex.getResources().getColor(R.color.c1));
        // Each name must be non-null and at least one character long, or substring(0,1) throws
        // during sorting.
        this.comparator = new Comparator<AreaInfo>() {
            @Override
            public int compare(AreaInfo o1, AreaInfo o2) {
                //根据首字母排序
                return o1.getName().substring(0,1).toUpperCase().compareTo(o2.getName().substring(0,1).toUpperCase());
            }
        };
        this.lists = new ArrayList();
        this.showObjects = new ArrayList();
        this.keyIndexMap = new ArrayMap();
    }

    /**
     * Builds the static join point for getView's signature; the static initializer runs it before
     * any getView call can use getViewJoinPoint.
     */
    public static void initGetViewJoinPoint() {
        Factory factory = new Factory("SelectAreaAdapter.java", SelectAreaAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.user.register.SelectAreaAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 171);
    }

    // Builds the flat list of letter headers and area items
    public final void rebuildShowObjects() {
        // The containers are replaced rather than cleared, so a list returned earlier by
        // getShowObjects keeps its old contents.
        this.showObjects = new ArrayList();
        this.keyIndexMap = new ArrayMap();
        this.currentLetter = "";
        // A null list is treated as empty, giving no rows.
        if(this.lists == null) {
            this.lists = new ArrayList();
        }
        Iterator<AreaInfo> iterator = this.lists.iterator();
        while(iterator.hasNext()) {
            AreaInfo areaInfo = iterator.next();
            // The first character is used as is, without upper-casing, and the name must not be
            // empty.
            String letter = areaInfo.getName().substring(0,1);
            // A header is added whenever the first character differs from the previous item's. For
            // example, sorted [Albania, Algeria, Brazil] gives showObjects ["A", Albania, Algeria,
            // "B", Brazil] and keyIndexMap {A=0, B=3}.
            if(!this.currentLetter.equals(letter)) {
                this.currentLetter = letter;
                this.showObjects.add(this.currentLetter);
                // The header's position is found with indexOf on the letter string just appended.
                int index = this.showObjects.indexOf(this.currentLetter);
                this.keyIndexMap.put(this.currentLetter, Integer.valueOf(index));
            }

            this.showObjects.add(areaInfo);
        }

    }

    public int getCount() {
        return this.showObjects.size();
    }

    /**
     * Returns a header String or an AreaInfo and throws for an index outside showObjects.
     */
    public Object getItem(int i) {
        return this.showObjects.get(i);
    }

    public long getItemId(int i) {
        return (long)i;
    }

    /**
     * There are two view types so ListView recycles headers and area rows separately; bindItemView
     * relies on this when it casts a recycled convertView.
     */
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 is a header string and type 1 is an area.
     */
    public int getItemViewType(int position) {
        return this.showObjects.get(position) instanceof String?0:1;
    }

    /**
     * Only header rows are pinned by PinnedSectionListView.
     */
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    public ArrayList<Object> getShowObjects() {
        return this.showObjects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Builds this call's join point from the static part and the boxed position, view and
            // parent.
            JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indexes that SelectAreaAdapter$AjcClosure1.run reads:
            // adapter, position, convertView, parent, join point.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // The item view is built through the user-action interceptor
            return (View) interceptor.hookOnListViewItem(new SelectAreaAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets the original Throwable escape unchanged, checked or not; the throw
            // keyword only satisfies flow analysis, because rethrow never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds one row. Headers are created in code, area rows are inflated with a ViewHolder in
     * their tag, and convertView is reused whenever ListView supplies one.
     */
    public static final View bindItemView(SelectAreaAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        int viewType = adapter.getItemViewType(position);
        View view = convertView;
        // A header is created only when none is recycled; a recycled header is just relabelled
        // below.
        if(viewType == 0 && view == null) {
            TextView header = new TextView(adapter.context);
            // The height is 37dp converted to pixels.
            header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(adapter.context, 37.0F)));
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setTextColor(adapter.context.getResources().getColor(R.color.c2));
            // Pixels, matching getDimension, which already returns px.
            header.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.context.getResources().getDimension(R.dimen.f30));
            // Horizontal padding only, taken from the dp12 dimension in pixels.
            int padding = adapter.context.getResources().getDimensionPixelSize(R.dimen.dp12);
            header.setPadding(padding, 0, padding, 0);
            header.setBackgroundResource(R.color.c9);
            view = header;
        }

        // An area row keeps its ViewHolder in the view tag, so a recycled row skips the view
        // lookup.
        if(view == null && viewType != 0) {
            view = adapter.inflater.inflate(R.layout.adapter_select_area, parent, false);
            SelectAreaAdapter.ViewHolder viewHolder = adapter.new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // A header row shows its letter string; an area row shows the name with any search
        // highlight.
        if(viewType == 0) {
            ((TextView)view).setText((String)adapter.getItem(position));
        } else {
            SelectAreaAdapter.ViewHolder viewHolder = (SelectAreaAdapter.ViewHolder)view.getTag();
            AreaInfo areaInfo = (AreaInfo)adapter.getItem(position);
            adapter.setHighlightText(viewHolder.mAreaName, areaInfo.getName());
        }

        return view;
    }

    /**
     * While searching and the name contains searchText, splits the name into three coloured spans
     * around the match; otherwise it sets plain text. With source "Shanghai" and searchText "ang",
     * start is 2, len 3 and sourceLen 8, giving normal [0,2), highlight [2,5) and normal [5,8).
     */
    public final void setHighlightText(TextView text, String source) {
        if(this.searching && source.contains(this.searchText)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(source);
            // indexOf finds only the first occurrence, so later repeats stay in the normal colour;
            // matching is case-sensitive, as in filter.
            int start = source.indexOf(this.searchText);
            int len = this.searchText.length();
            int sourceLen = source.length();
            builder.setSpan(this.normalSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(this.highlightSpan, start, start + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A fresh span is used because setting the same span object again on one builder moves
            // it instead of adding a second range.
            builder.setSpan(new ForegroundColorSpan(this.normalSpan.getForegroundColor()), start + len, sourceLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(builder);
        } else {
            text.setText(source);
        }

    }

    public boolean isSearch() {
        return this.searching;
    }

    /**
     * Sorts the caller's list in place and keeps that one instance as both the full and the shown
     * list. It must run before filter, which reads totalLists.
     */
    public void setLists(ArrayList<AreaInfo> lists) {
        Collections.sort(lists, this.comparator);
        this.totalLists = lists;
        this.lists = lists;
        this.rebuildShowObjects();
    }

    public void filter(String text) {
        // Null or empty text ends the search and shows the full list again; searchText keeps its
        // last value but is ignored while searching is false.
        if(TextUtils.isEmpty(text)) {
            this.searching = false;
            this.lists = this.totalLists;
            this.rebuildShowObjects();
        } else {
            this.searching = true;
            this.searchText = text;
            ArrayList newLists = new ArrayList();
            Iterator<AreaInfo> iterator = this.totalLists.iterator();

            while(iterator.hasNext()) {
                AreaInfo areaInfo = iterator.next();
                // Case-sensitive substring match that skips areas with a null name. The result
                // keeps the sorted order of totalLists, so rebuildShowObjects still sees the names
                // in sorted order.
                if(areaInfo.getName() != null && areaInfo.getName().contains(text)) {
                    newLists.add(areaInfo);
                }
            }

            this.lists = newLists;
            this.rebuildShowObjects();
        }

    }

    /**
     * Returns null for a letter that has no header in the current rows.
     */
    public Integer getKeyIndex(String key) {
        return this.keyIndexMap.get(key);
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without wrapping or a throws clause on
     * the caller.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the name TextView of one area row, filled through ButterKnife by
     * SelectAreaAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(2131427486)
        public TextView mAreaName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
