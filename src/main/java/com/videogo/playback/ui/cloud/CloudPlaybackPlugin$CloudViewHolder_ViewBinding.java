/*
 * ButterKnife binding for one cloud list item holder. It fills the holder's image, time label and
 * video type icon from the item view, and nulls all three on unbind.
 */
package com.videogo.playback.ui.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CloudPlaybackPlugin$CloudViewHolder_ViewBinding implements Unbinder {
   public CloudPlaybackPlugin.CloudViewHolder target;

   @UiThread
   public CloudPlaybackPlugin$CloudViewHolder_ViewBinding(CloudPlaybackPlugin.CloudViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is missing or the view has a different type. The
      // quoted field description is used in that error message.
      target.image = (ImageView)Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      target.time = (TextView)Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
      target.mVideoTypeImage = (ImageView)Utils.findRequiredViewAsType(source, R.id.video_type_image, "field 'mVideoTypeImage'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      CloudPlaybackPlugin.CloudViewHolder target = this.target;
      if (target == null) {
         // A second unbind fails here because the first call already cleared the target.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.image = null;
         target.time = null;
         target.mVideoTypeImage = null;
      }
   }
}
