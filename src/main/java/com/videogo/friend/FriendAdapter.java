/*
 * Feeds a pinned-section list that shows groups, then friends under first-letter headers, with
 * optional keyword filtering and highlighting. setLists stores the data, and rebuildShowObjects
 * flattens it into showObjects, a mixed list of header strings, GroupInfo, FriendInfo and an
 * Integer placeholder. The same rebuild records in keyIndexMap where each letter header sits.
 * searchLists narrows friends and groups by substring and rebuilds the same list. getView routes
 * each row through an AspectJ join point to the user-action interceptor, and bindItemView picks
 * the row layout from the item's class and fills it.
 */
package com.videogo.friend;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.http.bean.GroupInfo;
import com.videogo.model.v3.friend.FriendType;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.util.CommonUtils;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FriendAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public List<FriendInfo> lists;//联系人
    public List<GroupInfo> groupLists;//群组
    /**
     * The full friend list from setLists. lists points to it, or to a filtered copy while
     * searching.
     */
    public List<FriendInfo> totalLists;
    /**
     * Groups matching searchKeyword. The list is reused and cleared on each search.
     */
    public List<GroupInfo> searchGroupLists;
    public List<Object> showObjects;//显示的所有内容
    public ArrayMap<String, Integer> keyIndexMap;//key是首字母，value是该项在listview中所在的位置
    /**
     * Chooses which group list rebuildShowObjects uses and whether setHighlightedText colors the
     * match.
     */
    public boolean searching = false;
    public String searchKeyword = "";
    /**
     * The last letter header emitted during rebuildShowObjects. It is reset to empty at each
     * rebuild so the first friend opens a new header.
     */
    public String currentLetter = "";
    public Context context;
    public LayoutInflater inflater;
    /**
     * Colors for the non-matching and matching parts of a highlighted name. Each is a single
     * instance reused for every row.
     */
    public ForegroundColorSpan textColorSpan;
    public ForegroundColorSpan highlightColorSpan;

    public FriendAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        textColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c2));
        highlightColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c1));
        // Shared Glide request with the default avatar as placeholder. bindItemView loads every
        // non-empty avatar URL through it.
        requestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));

        lists = new ArrayList<FriendInfo>();
        showObjects = new ArrayList<>();
        keyIndexMap = new ArrayMap<>();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the four values getItemViewType returns, because the list recycles row views
        // per type.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the item's class: a String header is 0, FriendInfo is 1, GroupInfo is
        // 2, and anything else, here the Integer -1 added when there are no groups, is 3.
        if (getItem(position) instanceof String) {
            return 0;
        } else if (getItem(position) instanceof FriendInfo) {
            return 1;
        } else if (getItem(position) instanceof GroupInfo) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getCount() {
        return (showObjects.size());
    }

    @Override
    public Object getItem(int position) {
        return showObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the showObjects index of the header for a letter, or null when no listed friend
     * starts with it.
     */
    public Integer getPositionByIndex(String letter) {
        return keyIndexMap.get(letter);
    }

    /**
     * Static description of the getView execution, built once in ajc$preClinit and reused for
     * every join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendAdapter.java", FriendAdapter.class);

        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getView", "com.videogo.friend.FriendAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 103);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Packs the call arguments into a join point and a closure. The interceptor receives
            // the closure, whose run() is the path to bindItemView, and whatever
            // hookOnListViewItem returns becomes the row.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new FriendAdapter$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables, checked ones included, leave unchanged even though getView declares
            // none.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * convertView is built only when null. ListView hands back a view of the same type, so the
     * casts below match the branch that created it. Type 1 rows keep a ViewHolder in the tag, type
     * 2 rows look up their text views on every bind, and type 3 rows are inflated and left
     * unfilled.
     */
    public static final android.view.View bindItemView(final FriendAdapter friendAdapter, int position, View convertView, ViewGroup parent, org.aspectj.lang.JoinPoint joinPoint) {
        int type = friendAdapter.getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            if (type == 0) {
                // Header rows are plain TextViews, 29dp tall, built in code, so they need no tag.
                convertView = new TextView(friendAdapter.context);
                TextView textView = (TextView) convertView;
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(friendAdapter.context, 29.0f)));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(friendAdapter.context.getResources().getColor(R.color.c2));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, friendAdapter.context.getResources().getDimension(R.dimen.f5));
                int paddingH = friendAdapter.context.getResources().getDimensionPixelSize(R.dimen.device_set_padding);
                textView.setPadding(paddingH, 0, paddingH, 0);
                textView.setBackgroundResource(R.color.c9);
            } else if (type == 1) {
                convertView = friendAdapter.inflater.inflate(R.layout.friend_list_item, parent, false);
                holder = friendAdapter.new ViewHolder(convertView);
                convertView.setTag(holder);
            } else if (type == 2) {
                convertView = friendAdapter.inflater.inflate(R.layout.group_list_item, parent, false);
            } else if (type == 3) {
                convertView = friendAdapter.inflater.inflate(R.layout.group_empty_item, parent, false);
            }
        }
        if (type == 0) {
            TextView textView = (TextView) convertView;
            textView.setText((String) friendAdapter.getItem(position));
        } else if (type == 1) {
            holder = (ViewHolder) convertView.getTag();
            FriendInfo friend = (FriendInfo) friendAdapter.getItem(position);
            friendAdapter.setHighlightedText(holder.friendname, friend.getShowName());
            // A non-empty avatar URL loads through the shared request. Otherwise any pending load
            // on the recycled view is cleared first, so it cannot later replace the default image.
            if (!TextUtils.isEmpty(friend.getFriendAvatar())) {
                friendAdapter.requestBuilder.load(friend.getFriendAvatar()).into(holder.friendavatar);
            } else {
                Glide.with(friendAdapter.context).clear(holder.friendavatar);
                holder.friendavatar.setImageResource(R.drawable.default_user_avatar);
            }
            // Only invite entries show a status: registered invitees get the verify label, others
            // the register label. Setting GONE resets recycled rows.
            if (friend.getFriendType() == FriendType.FRIEND_INVITE) {
                holder.status.setVisibility(View.VISIBLE);
                if (friend.isRegisted()) {
                    holder.status.setText(R.string.friend_verify);
                } else {
                    holder.status.setText(R.string.friend_register);
                }
            } else {
                holder.status.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            GroupInfo groupInfo = (GroupInfo) friendAdapter.getItem(position);
            TextView textName = (TextView) convertView.findViewById(R.id.name);
            TextView textCount = (TextView) convertView.findViewById(R.id.group_count);
            TextView textDesc = (TextView) convertView.findViewById(R.id.desc);
            textCount.setText(groupInfo.getMemeberCount() + "人");
            // Own groups describe their resource count and other groups name their owner, each
            // through a format string.
            if(groupInfo.isMineGroup()){
                textDesc.setText(friendAdapter.context.getString(R.string.group_hint_1, groupInfo.getResourceCount()));
            }else{
                textDesc.setText(friendAdapter.context.getString(R.string.group_hint_2, groupInfo.getOwner()));
            }
            textName.setText(groupInfo.getGroupName());
        }
        return convertView;
    }

    public final RequestBuilder<Drawable> requestBuilder;

    /**
     * Caches the three child views of a friend row so each bind skips findViewById; root is the
     * row itself.
     */
    public class ViewHolder {
        public final ImageViewCircle friendavatar;
        public final TextView friendname;
        public final TextView status;
        public final View root;

        public ViewHolder(View v) {
            friendavatar = (ImageViewCircle) v.findViewById(R.id.friend_avatar);
            friendname = (TextView) v.findViewById(R.id.friend_name);
            status = (TextView) v.findViewById(R.id.status);
            root = v;
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;//首字母、群组、好友作为section item显示
    }

    /**
     * A null or empty keyword leaves search mode and restores lists to totalLists. Otherwise
     * friends and groups whose names contain the keyword are kept, and null names are skipped. The
     * match is a case-sensitive substring, so "an" keeps "Daniel" but not "Andy".
     */
    public void searchLists(String searchKeyword) {
        if (TextUtils.isEmpty(searchKeyword)) {
            searching = false;
            lists = totalLists;
            rebuildShowObjects();
        } else {
            searching = true;
            this.searchKeyword = searchKeyword;

            List<FriendInfo> searchLists = new ArrayList<>();

            for (FriendInfo friend : totalLists) {
                if (friend.getShowName() != null && friend.getShowName().contains(searchKeyword)) {
                    searchLists.add(friend);
                }
            }

            lists = searchLists;

            // Created on first use and cleared on every search, so no results from the previous
            // keyword remain.
            if (searchGroupLists == null) {
                searchGroupLists = new ArrayList<GroupInfo>();
            }
            searchGroupLists.clear();
            for (GroupInfo group : groupLists) {
                if (group.getGroupName() != null && group.getGroupName().contains(searchKeyword)) {
                    searchGroupLists.add(group);
                }
            }
            rebuildShowObjects();
        }
    }

    /**
     * friends becomes both the full and the current list, so a later empty search returns to
     * exactly this list.
     */
    public void setLists(List<GroupInfo> groups, List<FriendInfo> friends) {
        this.totalLists = friends;
        this.lists = friends;
        this.groupLists = groups;
        rebuildShowObjects();
    }

    /**
     * Colors only the first occurrence of the keyword. For example, "Daniel" with "an" gives
     * Sindex 1 and Findex 3, so [0,1) and [3,6) take the normal color and [1,3) is highlighted.
     */
    public final void setHighlightedText(TextView textView, String showName) {
        if (searching && showName.contains(searchKeyword)) {
            SpannableStringBuilder str = new SpannableStringBuilder(showName);
            int Sindex = showName.indexOf(searchKeyword);//子字符串开始位置
            int Findex = Sindex + searchKeyword.length();//子字符串结束位置
            int textLength = showName.length();

            str.setSpan(textColorSpan, 0, Sindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色，非highlight部分
            str.setSpan(highlightColorSpan, Sindex, Findex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//高亮highlight处
            if (Findex < textLength) {
                // A new span is needed because setting textColorSpan again on the same text would
                // move it from the prefix to the tail.
                str.setSpan(new ForegroundColorSpan(textColorSpan.getForegroundColor()), Findex, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色，非highlight部分
            }

            textView.setText(str);
        } else {
            textView.setText(showName);
        }
    }

    /**
     * When not searching, showObjects starts with all groups, or the -1 placeholder if there are
     * none. When searching, it starts with a group header and the matching groups, only if any
     * match. The friend header follows, then the friends, with a letter header wherever the first
     * letter differs from the previous friend's. For example, groups G1, G2 and friends Amy(A),
     * Alan(A), Bob(B) give [G1, G2, "好友", "A", Amy, Alan, "B", Bob], with A→3 and B→6.
     */
    public final void rebuildShowObjects() {
        showObjects = new ArrayList<>();
        keyIndexMap = new ArrayMap<>();
        currentLetter = "";
        // A null friend list becomes an empty one, so the loop below adds only the friend header.
        if (lists == null) {
            lists = new ArrayList<FriendInfo>();
        }
        if (!searching) {
            if(groupLists != null && groupLists.size() > 0){
                showObjects.addAll(groupLists);
            }else{
                showObjects.add(-1);
            }
        } else {
            if(searchGroupLists != null && searchGroupLists.size() > 0){
                showObjects.add("群组");
                showObjects.addAll(searchGroupLists);
            }
        }
        showObjects.add("好友");
        for (FriendInfo friend : lists) {
            if (!currentLetter.equals(friend.getFirstLetter())) {
                currentLetter = friend.getFirstLetter();
                showObjects.add(currentLetter);
                // The header's position is found by value in showObjects, and getPositionByIndex
                // later returns it for this letter.
                Integer indexOf = showObjects.indexOf(currentLetter);
                keyIndexMap.put(currentLetter, indexOf);
            }
            showObjects.add(friend);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
