/*
 * Calendar popup listener for the cloud playback list. Dismissing the calendar tells the plugin it
 * closed. Picking a day also logs an action event and detaches the scroll listener from both the
 * portrait and the landscape lists. It then stores the date, closes the popup, updates the time
 * bar arrows against the reference date and loads that day's cloud videos.
 */
package com.videogo.playback.ui.cloud;

import android.widget.PopupWindow;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.log.control.AppActionEvent;
import com.videogo.playback.widget.OnCalendarSelectDayClickListener;

import java.util.Date;

public class CloudPlaybackPlugin$23 implements OnCalendarSelectDayClickListener {
   public final CloudPlaybackPlugin plugin;

   public CloudPlaybackPlugin$23(CloudPlaybackPlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public void OnDismissListener() {
      CloudPlaybackPlugin.onCalendarDismissed(this.plugin);
   }

   @Override
   public void onCalendarSelectDayClickListener(PopupWindow window, Date date, int year, int month) {
      OblatixLog.log(new AppActionEvent(13049));
      CloudPlaybackPlugin.onCalendarDismissed(this.plugin);
      CloudPlaybackPlugin.getViewHolder(this.plugin).mCloudListView.removeOnScrollListener(plugin.onScrollListener);
      CloudPlaybackPlugin.getLandscapeViewHolder(this.plugin).mCloudListView.removeOnScrollListener(plugin.onScrollListener);
      CloudPlaybackPlugin.setSelectedDate(this.plugin, date);
      window.dismiss();
      // Each arrow is enabled by the negated result (XOR with true): the right arrow turns off
      // when compareTo returns true, and the left arrow turns off when beforeTo does.
      CloudPlaybackPlugin.getViewHolder(this.plugin).mTimeTextView.setRightViewEnable(true ^ CloudPlaybackPlugin.getViewHolder(this.plugin).mTimeTextView.compareTo(CloudPlaybackPlugin.getReferenceDate(this.plugin)));
      CloudPlaybackPlugin.getViewHolder(this.plugin).mTimeTextView.setLeftViewEnable(true ^ CloudPlaybackPlugin.getViewHolder(this.plugin).mTimeTextView.beforeTo(CloudPlaybackPlugin.getReferenceDate(this.plugin)));
      CloudPlaybackPlugin.loadCloudVideos(this.plugin, date, year, month);
   }
}
