/*
 * Builds the tabs of HomePageGroupTabScrollView from a list of camera groups, adding a leading tab
 * whenever HomePageUtils.hasFirstGroup() is true. setData keeps its own copy of the groups and
 * records whether they differ from the previous copy, and dataChanged reports that until the next
 * call. getCount and getView make the tabs, while getData and getTitle map a tab position to its
 * group and its name. menuNormal and menuSelected restyle a holder's title as the selection moves.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The group tabs over the home page's pager: the "frequently used" tab first when the user has
 * one, then a tab per group. The selected tab's title is larger and bold.
 */
public class HomePageGroupTabAdapter extends HomePageGroupTabScrollView.MenuAdapter<HomePageGroupTabAdapter.GroupTabViewHolder> {
    public static final float SELECTED_SCALE = 1.4f;
    public static final float NORMAL_SCALE = 1.0f;

    private List<CameraGroupWrapper> groups = new ArrayList<>();
    private boolean hasDataChanged;

    /** Takes the groups; dataChanged tells whether the tabs differ from the ones shown. */
    public void setData(List<CameraGroupWrapper> tabs) {
        List<CameraGroupWrapper> previous = groups;
        groups = tabs == null ? new ArrayList<CameraGroupWrapper>() : new ArrayList<>(tabs);
        // Groups count as changed on a size change, or at the first index whose id (compared with
        // !=) or name differs. For example, [A, B] followed by [A, C] stops at index 1 with true,
        // and null after two groups compares size 0 against 2.
        hasDataChanged = previous.size() != groups.size();
        for (int i = 0; !hasDataChanged && i < groups.size(); i++) {
            hasDataChanged = previous.get(i).getId() != groups.get(i).getId()
                    || !TextUtils.equals(previous.get(i).getName(), groups.get(i).getName());
        }
    }

    public boolean dataChanged() {
        return hasDataChanged;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public int getCount() {
        // The leading tab adds one: three groups give 4 tabs with it and 3 without it.
        return groups.size() + (HomePageUtils.hasFirstGroup() ? 1 : 0);
    }

    @Override
    public GroupTabViewHolder getView(int position) {
        Context context = LocalInfo.getInstance().getContext();
        // Inflated with the application-wide context and no parent, so the tab's root gets no
        // layout params from a container here.
        View view = LayoutInflater.from(context).inflate(R.layout.home_page_tab_group, null, false);
        return new GroupTabViewHolder(view, getTitle(position));
    }

    @Override
    public Object getData(int position) {
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            return null;
        }
        // Other positions are converted by HomePageUtils.getGroupPosition; an index outside the
        // list yields null instead of an exception.
        int index = HomePageUtils.getGroupPosition(position);
        return index >= 0 && index < groups.size() ? groups.get(index) : null;
    }

    public String getTitle(int position) {
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            return HomePageUtils.getFirstGroupName();
        }
        Object data = getData(position);
        return data instanceof CameraGroupWrapper ? ((CameraGroupWrapper) data).getName() : "";
    }

    @Override
    public void menuNormal(GroupTabViewHolder viewHolder, int position) {
        HomePageUtils.setTextSize(viewHolder.titleTv, viewHolder.title, NORMAL_SCALE, false);
    }

    @Override
    public void menuSelected(GroupTabViewHolder viewHolder, int position) {
        HomePageUtils.setTextSize(viewHolder.titleTv, viewHolder.title, SELECTED_SCALE, true);
    }

    public static class GroupTabViewHolder extends HomePageGroupTabScrollView.ViewHolder {
        public final TextView titleTv;
        public final String title;

        public GroupTabViewHolder(View itemView, String title) {
            super(itemView);
            this.title = title;
            this.titleTv = itemView instanceof TextView ? (TextView) itemView
                    : (TextView) ((ViewGroup) itemView).getChildAt(0);
            this.titleTv.setText(title);
        }
    }
}
