/*
 * Supplies a Flutter platform view that shows one of two shared native FrameLayouts, one for cloud
 * playback and one for history playback. Both containers are static and are inflated from the same
 * layout resource the first time any instance is constructed. Every later instance reuses them, so
 * all instances of one playback type return the same container. Native code fills a container
 * through addToPlatformView, which replaces its contents, and getView picks the container by the
 * type fixed at construction.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.videogo.back.R;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;

import io.flutter.Log;
import io.flutter.plugin.platform.PlatformView;

public class NativeFlutterLayout implements PlatformView {


  /**
   * Shared by every instance and inflated only while null, using the application context rather
   * than the caller's context.
   */
  public static FrameLayout cloudLayout;
  public static FrameLayout historyLayout;
  public PlaybackType playbackType;


  public NativeFlutterLayout(Context context, PlaybackType playbackType, String id) {
    this.playbackType = playbackType;
    if (cloudLayout == null) {
      cloudLayout = (FrameLayout) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.playback_videolist_flutter_platformview_layout, null);
    }

    if (historyLayout == null) {
      historyLayout = (FrameLayout) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.playback_videolist_flutter_platformview_layout, null);
    }
  }

  /**
   * Acts on the static containers, so it changes what every instance of that type shows, and a
   * constructor must have run first. Each container holds at most one child after this call, and a
   * type other than the two handled does nothing.
   */
  public void addToPlatformView(View view, PlaybackType playbackType, String serial) {
    if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
      cloudLayout.removeAllViews();
      cloudLayout.addView(view);
    } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
      historyLayout.removeAllViews();
      historyLayout.addView(view);
    }
  }


  @Override
  public View getView() {
    if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
      return cloudLayout;
    } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
      return historyLayout;
    } else {
      return cloudLayout;
    }
  }

  @Override
  @SuppressLint("NewApi")
  public void onFlutterViewAttached(@NonNull View flutterView) {
    PlatformView.super.onFlutterViewAttached(flutterView);
  }

  @Override
  @SuppressLint("NewApi")
  public void onFlutterViewDetached() {
    PlatformView.super.onFlutterViewDetached();
  }

  @Override
  @SuppressLint("NewApi")
  public void onInputConnectionLocked() {
    PlatformView.super.onInputConnectionLocked();
  }

  @Override
  @SuppressLint("NewApi")
  public void onInputConnectionUnlocked() {
    PlatformView.super.onInputConnectionUnlocked();
  }

  @Override
  public void dispose() {
    Log.i("NativeFlutterLayout", "dispose");
  }
}
