/*
 * Binds the news row holder's fields to child views of an inflated row and clears them again on
 * unbind. ButterKnife.bind in the holder constructor ends up here. Required views make Utils throw
 * if the row lacks them. tag, tagsLayout and both divider lines may come back null, which lets one
 * holder type serve both the small and the big row layout chosen in getViewBody.
 */
package com.videogo.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.widget.ProgressBarHaveText;

public class NewsActivity$NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public NewsActivity.NewsAdapter.ViewHolder target;

    @UiThread
    public NewsActivity$NewsAdapter$ViewHolder_ViewBinding(NewsActivity.NewsAdapter.ViewHolder target, View source) {
        this.target = target;
        // The description string is used in Utils' error message when the view is missing or of
        // another type.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.imageProgress = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'imageProgress'", ProgressBarHaveText.class);
        target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
        target.goodCount = Utils.findRequiredViewAsType(source, R.id.good_count, "field 'goodCount'", TextView.class);
        target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", TextView.class);
        // Optional lookups give null instead of throwing; getViewBody checks tag for null before
        // use and touches tagsLayout and lineTpo only for compose 1 rows.
        target.tag = Utils.findOptionalViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.tags_layout, "field 'tagsLayout'", LinearLayout.class);
        // Plain findViewById with no type check or description, so a missing divider simply leaves
        // the field null.
        target.lineTpo = source.findViewById(R.id.line_top);
        target.lineBotton = source.findViewById(R.id.line_botton);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NewsActivity.NewsAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference before nulling the holder's fields, so neither side
        // keeps the row views alive afterwards.
        this.target = null;
        target.image = null;
        target.imageProgress = null;
        target.newsTitle = null;
        target.goodCount = null;
        target.viewCount = null;
        target.tag = null;
        target.tagsLayout = null;
        target.lineTpo = null;
        target.lineBotton = null;
    }
}
