/*
 * Shows the detail page of a square video under its player: a comment list whose header carries
 * the description, play count, device name and recommendations, a slide-in brief panel with
 * address, map and distance, a bottom ad layer that hides itself after a delay, and praise,
 * favorite, share and capture actions. Video data comes from the fragment arguments in initData or
 * from the presenter's handleSuccess callbacks, and bindVideoInfo pushes it into the header, brief
 * panel, host activity views and live window. Each handleFail callback sets a flag that the
 * pull-to-refresh listener reads to retry just that request. onCreateView depends on its call
 * order: the head view must exist before findViews adds it as the list header, and the header,
 * brief panel and button views must exist before initData may call bindVideoInfo. Network work
 * runs in inner HikAsyncTask classes whose onPostExecute updates shared state such as
 * mCommentInfos, commentNumber and favoriteId.
 */
package com.videogo.square.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.HikHandler;
import com.videogo.common.NoticeInfoManager;
import com.videogo.common.ScreenOrientationHelper;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.videogosdkevent.NoticeAdsUpdateEvent;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.square.SquareVideoInfoResp;
import com.videogo.map.HikLocation;
import com.videogo.map.HikLocationClient;
import com.videogo.map.HikLocationListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.square.SquareRecommendInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.restful.model.social.GetSquareCommentWithPicResp;
import com.videogo.share.ShareCtrl;
import com.videogo.square.R;
import com.videogo.square.comment.SquareImageCommentDialogFragment;
import com.videogo.square.common.SquareRecommendRecycleViewAdapter;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.play.LiveWindowManager;
import com.videogo.square.play.SquarePlayActivity;
import com.videogo.square.share.CommentInputDialog;
import com.videogo.square.share.CommentListAdapter;
import com.videogo.square.share.SquareShareHelper;
import com.videogo.square.util.ActivityUtils;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.ActivityUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.PraiseUtil;
import com.videogo.util.WebUtil;
import com.videogo.utils.CommonAdUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.ExRelativeLayout;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.ShareDialog;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *广场视频详情界面
 *<p>
 */
public class SquareVideoDetailFragment extends BaseFragment<SquareVideoDetailFragmentContract.Presenter>
        implements View.OnClickListener, SquareVideoDetailFragmentContract.View, CommentListAdapter.OnImageClickListener {

    /**
     * log tag
     */
    public static final String TAG = SquareVideoDetailFragment.class.getSimpleName();

    /**
     * Holder for the list header's views; it stays null until inflateHeadView runs, and
     * bindVideoInfo, refreshCommentList and setCommentTitle all write through it.
     */
    public SquareHeadInfoView headInfoView;

    /**
     * Inflated once by inflateHeadView; findViews adds it to the comment list as a header, so
     * inflateHeadView has to run first.
     */
    public View headView;

    /*
     * 加载广告
     */
    public Advertisement commentAd;
    /**
     * Set by bindBottomAd; the ad layer's click listener reads this field when tapped, so a click
     * reports whichever ad was bound last.
     */
    public Advertisement bottomAd;
    /**
     * Whether the comment ad row has already been counted as seen; onScroll reports exposure once
     * each time the list returns near the top, and resets the flag when the first visible position
     * moves past 1.
     */
    public boolean commentAdVisible = false;
    /*
     * 评论列表数据
     */
    public List<SquareCommentInfo> mCommentInfos = new ArrayList<SquareCommentInfo>();
    /**
     * 分享
     */
    public Button shareButton;
    /**
     * 截图
     */
    public Button captureButton;
    //广场视频ID
    public String squareId;
    /**
     * 说
     */
    public TextView sayTextView;
    /**
     * 评论列表
     */
    public PullToRefreshListView commentListView;
    //评论页码
    public int commentPage = 0;
    //评论总条数
    public int commentNumber;
    //视频存在播放器时，直播窗口管理器，用于响应用户点击事件
    public LiveWindowManager liveWindowManager;
    /**
     * Singleton taken in initData; handleViewClick reads its login state before commenting,
     * favoriting or capturing.
     */
    public LocalInfo localInfo;
    /**
     * Wraps the mCommentInfos list instance, so every change to that list must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    public CommentListAdapter commentAdapter;
    /*
     * 出现过的错误，用于点击刷新时重新调用，但是点赞不受此限制
     */
    public boolean videoInfoFailed = false;
    /**
     * Each flag is set by its handleFail callback and cleared by the matching success; onRefresh
     * retries the ones still set, but retries none of these three while videoInfoFailed is true,
     * because a successful video info load issues those requests itself (the bottom ad only when
     * the notice flag allows it).
     */
    public boolean commentAdFailed = false;
    public boolean bottomAdFailed = false;
    public boolean recommendFailed = false;
    /*
     * 视频详情——简介界面
     */
    public ExRelativeLayout detailLayout;
    /**
     * Replaced on each toggleDetailPanel call; the previous set is cancelled first so a slide-out
     * started mid slide-in does not compete with it.
     */
    public AnimatorSet detailAnimatorSet;
    /**
     * Same cancel-and-replace scheme for the bottom ad layer in setBottomAdShown.
     */
    public AnimatorSet adAnimatorSet;
    /**
     * Set before the slide animation starts, so onBack sees the new state even while the panel is
     * still moving.
     */
    public boolean detailShowing;
    /**
     * Guards setBottomAdShown so repeated show or hide calls neither restart the animation nor
     * report the ad as visible twice.
     */
    public boolean bottomAdShowing;
    public SquareBriefInfoView briefInfoView;
    /**
     * Animated through its bottomMargin property: initBottomAdLayer sets it to 1 after layout,
     * showing animates it to 0 and hiding back to 1.
     */
    public ExRelativeLayout adFloatLayer;
    public SquareBottomAdLayer bottomAdLayer;
    /*
     * 地图
     */
    public BaiduMap baiduMap;
    /**
     * False until the map reports it has loaded; showMapMarker only changes layout visibility
     * before that, and the onMapLoaded callback replays the marker.
     */
    public boolean mapLoaded;
    /**
     * Endless spin played on the favorite buttons while SaveOrDelFavoriteTask runs; onPostExecute
     * clears it.
     */
    public Animation rotateAnimation;
    /**
     * A non-empty value means the video is favorited; it sets the favorite buttons' checked state
     * and is the id passed to the delete request.
     */
    public String favoriteId;
    /**
     * Device identity sent with a praise request; it comes from the URI query in initData or from
     * video info in bindVideoInfo, whichever ran last.
     */
    public String deviceSubSerial;
    public int deviceChannelNo;
    /**
     * Flips on each successful save or delete, so favoriting and then unfavoriting returns it to
     * false; read through isCollectionChanged.
     */
    public boolean collectionChanged = false;
    /**
     * When true, favorite and capture buttons are disabled, both in setPreview and when
     * setupCommentList configures them.
     */
    public boolean preview;
    /**
     * Null whenever the capture popup is not open; dismissCapture clears it after closing.
     */
    public PopupWindow capturePopup;
    /**
     * Injected by the host; showCapturePopup turns sensor rotation off while the popup is open and
     * its dismiss listener turns it back on.
     */
    public ScreenOrientationHelper screenOrientationHelper;
    /**
     * 评论输入框
     */
    public CommentInputDialog commentInputDialog;
    /**
     * 根布局
     */
    public View rootView;
    /**
     * Latest video data; share, recommendation and retry logic fall back to URI parameters or skip
     * work while it is null.
     */
    public SquareVideoInfo videoInfo;
    //点赞数
    public TextView praiseNumberTextView;
    /**
     * Counter views inside the host activity, found by bindActivityViews; they stay null when the
     * host is not SquarePlayActivity.
     */
    public TextView praiseNumberVerticalTextView;
    public TextView praiseNumberHorizontalTextView;
    //是否点赞
    public CheckTextButton praiseButton;
    //视频访问路径
    public Uri videoUri;
    //视频播放数量
    public int playNumber = 1;
    //视频点赞数量
    public int praiseNumber;
    /**
     * A MyHandler created in initData; message 1 drives the periodic comment list redraw started
     * in onResume and stopped in onPause.
     */
    public Handler handler;
    /**
     * Shared controller used by the favorite, praise and comment tasks for their network calls.
     */
    public ShareCtrl shareCtrl;
    /**
     * 收藏 竖屏时
     */
    public CheckTextButton collectVerticalButton;
    /*
     * 收藏 全屏时
     */
    public CheckTextButton collectHorizontalButton;
    /**分享 竖屏时**/
    public Button shareVerticalButton;
    /**
     * 分享组件
     */
    public SquareShareHelper shareHelper;
    /**
     * 距离
     */
    public TextView distanceTextView;
    /**
     * 定位
     */
    public HikLocationClient locationClient;
    /**
     * Non-null only after startDistanceTracking received usable coordinates; onResume and
     * onDestroy use that to decide whether to restart or unregister location updates.
     */
    public HikLocationListener locationListener;
    /**
     * 截图窗口中分享项的点击
     */
    public View.OnClickListener shareItemClickListener = new View.OnClickListener() {
        // Attached to every share icon in the capture popup; it does not read the icon's tag, it
        // closes the popup and opens the same share dialog as the share button, and shows nothing
        // while videoInfo is null.
        @Override
        public void onClick(View view) {
            dismissCapture();
            // Kept in a field so onActivityResult can forward results to the helper that opened
            // the dialog.
            shareHelper = new SquareShareHelper(getActivity());
            if (videoInfo != null) {
                shareHelper.showShareDialog(squareId, videoInfo.title, videoInfo.md5Serial,
                        videoInfo.videoCoverUrl, screenOrientationHelper);
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; state
     * comes from arguments and setters instead.
     */
    public SquareVideoDetailFragment() {
    }

    /**
     * 地图上增加marker
     *
     * @param address 地址
     * @param longitude 经度
     * @param latitude 纬度
     */
    public final void showMapMarker(String address, String longitude, String latitude) {
        // Both coordinates must be non-empty numeric strings; Double.parseDouble throws
        // NumberFormatException for anything else and nothing here catches it.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            double lgt = Double.parseDouble(longitude);
            double ltt = Double.parseDouble(latitude);

            // LatLng takes latitude first, so the order is the reverse of this method's
            // parameters.
            final LatLng target = new LatLng(ltt, lgt);

            // Before the map has loaded only the layout's visibility changes below; the
            // onMapLoaded callback in setListener calls this method again with videoInfo's
            // coordinates.
            if (mapLoaded) {
                // Centres the map on the video position at zoom level 16.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(target, 16));
                baiduMap.addOverlay(new MarkerOptions().icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.address_map_marker)).position(target)
                        .draggable(false));
                // The map's gestures are switched off in initDetailLayout, so it acts as a static
                // preview whose tap opens a full map activity at the target.
                baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        ActivityUtils.openMapActivity(getActivity(), target.latitude, target.longitude);
                    }

                    @Override
                    public void onMapPoiClick(MapPoi mapPoi) {
                    }
                });
            }

            // The map area is shown whenever coordinates exist, even if the map has not loaded yet
            // and no marker was placed.
            briefInfoView.mMapLayout.setVisibility(View.VISIBLE);
        } else {
            briefInfoView.mMapLayout.setVisibility(View.GONE);
        }
    }

    /*
     * 显示视频信息
     */
    public final void bindVideoInfo(SquareVideoInfo squareVideoInfo) {
        // A null argument leaves every field and view as it was.
        if (squareVideoInfo == null) return;

        /* 同步视频信息到直播窗口 */
        if (null != liveWindowManager) {
            // The live window gets the same data before the fragment's own fields change, so both
            // show the same video.
            liveWindowManager.setSquareVideoInfo(squareVideoInfo);
        }

        videoInfo = squareVideoInfo;
        if (videoInfo != null) {
            // The header falls back to the title when the description is empty, while the brief
            // panel shows a tip string instead.
            headInfoView.mDescTextView.setText(TextUtils.isEmpty(squareVideoInfo.meno) ? squareVideoInfo.title
                    : squareVideoInfo.meno);
            headInfoView.mCountTextView.setText(SquareVideoHelper.getCountText(getActivity(), squareVideoInfo.statPlay,
                    R.string.play_count));

            briefInfoView.mDetailDesc.setText(TextUtils.isEmpty(squareVideoInfo.meno) ? getStringEx(R.string
                    .square_brief_tip_is_null) : squareVideoInfo.meno);
            // Besides the address text, this starts distance tracking and places the map marker,
            // so each bind registers a fresh location listener.
            bindLocation(videoInfo.address, videoInfo.longitude, videoInfo.latitude);

            // These overwrite any device identity parsed from the URI in initData.
            deviceSubSerial = squareVideoInfo.deviceSubSerail;
            deviceChannelNo = squareVideoInfo.deviceChannelNo;
            // Praise becomes available once a device identity is known.
            praiseButton.setEnabled(true);
            favoriteId = squareVideoInfo.favoritesId;
            if (collectVerticalButton != null) {
                // Checked exactly when favoritesId is non-empty; an empty or null id unchecks both
                // buttons.
                collectVerticalButton.setChecked(!TextUtils.isEmpty(favoriteId));
            }
            if (collectHorizontalButton != null) {
                collectHorizontalButton.setChecked(!TextUtils.isEmpty(favoriteId));
            }

            // Counters are reseeded from server stats; local changes such as a praise or a new
            // comment later adjust these fields directly.
            playNumber = videoInfo.statPlay;
            praiseNumber = videoInfo.statFavour;
            commentNumber = videoInfo.statComment;
            showPraiseCount(praiseNumber);
            setCommentTitle(commentNumber);
            /*
             * 视频所有者可长按删除评论
             */
            UserInfo userInfo = UserRepository.getUserInfo().local();
            if (userInfo != null && videoInfo != null) {
                if (userInfo.getUserName().equals(videoInfo.ownerName)) {
                    commentListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                            final SquareCommentInfo info = (SquareCommentInfo) adapterView.getItemAtPosition(itemPosition);
                            // The ad row and non-item positions such as the header consume the
                            // long press without a menu; returning true keeps a click from also
                            // firing.
                            if (info == null || info.isCommentAd()) return true;
                            if (getActivity() != null) {
                                SelectMenuDialog dialog = new SelectMenuDialog(getActivity(),
                                        new String[]{
                                                getStringEx(R.string.delete_this_comment)
                                        },
                                        new SelectMenuDialog.OnSelectListener() {
                                            @Override
                                            public void onSelect(SelectMenuDialog selectMenuDialog, int position) {
                                                // The menu has one entry, so any selection deletes
                                                // the pressed comment.
                                                new DeleteCommentTask().execute(info);
                                            }
                                        }
                                );
                                dialog.show();
                            }
                            return true;
                        }
                    });
                }
            }

            // Capture availability depends on videoInfo, so it is recomputed once that field is
            // set.
            setUIStatus();
        }
    }

    /**
     * 获取并显示经纬度，同时显示地图
     *
     * @param address 地址信息
     * @param longitude 经纬度
     * @param latitude 经纬度
     */
    public final void bindLocation(String address, String longitude, String latitude) {
        String addressLabel = getStringEx(R.string.address_colon);

        // The default text appears only when the address is empty and a coordinate is missing;
        // with address "" and both coordinates present the label is set to the empty address.
        if (TextUtils.isEmpty(address) && (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude))) {
            briefInfoView.mAddress.setText(R.string.address_default);
        } else {
            briefInfoView.mAddress.setText(address);
        }

        // Distance and map both use the coordinates only; the address string plays no part in
        // them.
        startDistanceTracking(longitude, latitude);

        showMapMarker(address, longitude, latitude);
    }

    /**
     * 显示设备信息
     *
     * @param squareDevice 设备信息
     */
    public final void bindDeviceInfo(final SquareVideoInfoResp.SquareDevice squareDevice) {

        // Name and keyword dialog are bound only when a device name is present; otherwise the
        // header keeps whatever it showed before.
        if (squareDevice != null && !TextUtils.isEmpty(squareDevice.deviceName)) {
            headInfoView.mDeviceInfoTextView.setText(squareDevice.deviceName);
            headInfoView.mDeviceInfoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(squareDevice.keywords)) {
                        SquareKeywordsDialog.showSquareDialog(getActivity(), squareDevice.keywords);
                    } else {
                        CommonUtils.showToast(getActivity(), R.string.square_device_content_null);
                    }

                }
            });
        }
    }

    /**
     * 显示点赞数
     *
     * @param i 当前点赞数量
     */
    public final void showPraiseCount(int i) {
        // Formats the count once and reuses the text for all three views; each view's tag holds
        // the raw number.
        String praise = SquareVideoHelper.getCountText(getActivity(), i);

        if (praiseNumberTextView != null) {
            praiseNumberTextView.setText(praise);
            praiseNumberTextView.setTag(i);
            // The counter inside the fragment's own bar is hidden while the host activity's
            // counters show the value.
            praiseNumberTextView.setVisibility(View.GONE);
        }

        if (praiseNumberVerticalTextView != null) {
            praiseNumberVerticalTextView.setText(praise);
            praiseNumberVerticalTextView.setTag(i);
            praiseNumberVerticalTextView.setVisibility(View.VISIBLE);
        }

        if (praiseNumberHorizontalTextView != null) {
            praiseNumberHorizontalTextView.setText(praise);
            praiseNumberHorizontalTextView.setTag(i);
            praiseNumberHorizontalTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the "no comment" label for an empty list and redraws rows and title; the ad row counts
     * as an item, so a list holding only the ad hides the label.
     */
    public final void refreshCommentList() {
        if (mCommentInfos != null) {
            if (mCommentInfos.size() == 0) {
                headInfoView.mNoCommentTextView.setVisibility(View.VISIBLE);
            } else {
                headInfoView.mNoCommentTextView.setVisibility(View.GONE);
            }
            setCommentTitle(commentNumber);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires commentInputDialog, which setupCommentList creates during onCreateView.
     */
    public void dismissInputDialog() {
        if (commentInputDialog.isShowing()) {
            commentInputDialog.dismiss();
        }
    }

    /**
     * 设置直播窗口管理器
     *
     * @param liveWindowManager
     */
    public void setLiveWindowManager(LiveWindowManager liveWindowManager) {
        // Must be set before bindVideoInfo runs for the live window to receive video info from it.
        this.liveWindowManager = liveWindowManager;
    }

    public void setScreenOrientationHelper(ScreenOrientationHelper screenOrientationHelper) {
        this.screenOrientationHelper = screenOrientationHelper;
    }

    /**
     * 视频的收藏、截图是否可用
     *
     * @param preview 是否是预览
     */
    public void setPreview(boolean preview) {
        // Stored so setupCommentList can apply it later; when the buttons already exist they are
        // updated at once.
        this.preview = preview;
        // 竖屏的按钮
        if (collectVerticalButton != null && captureButton != null) {
            collectVerticalButton.setEnabled(!this.preview);
            captureButton.setEnabled(!this.preview);
        }
        // 横屏的按钮
        if (collectHorizontalButton != null && captureButton != null) {
            collectHorizontalButton.setEnabled(!this.preview);
            captureButton.setEnabled(!this.preview);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the share helper and the live window manager, each only if present.
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (liveWindowManager != null) {
            liveWindowManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleFailGetSquareVideoInfo(int errorCode, String message) {
        // Only records the failure; the next pull-to-refresh retries the request.
        videoInfoFailed = true;
    }

    @Override
    public void handleSuccessGetSquareVideoInfo(SquareVideoInfoResp resp) {
        videoInfoFailed = false;

        // Success starts the dependent requests: the bottom ad when the notice manager's flag
        // allows it, then the comment ad, then recommendations keyed by owner and category.
        if (resp != null && (resp.mSquareVideoInfo != null)) {
            bindVideoInfo(resp.mSquareVideoInfo);
            bindDeviceInfo(resp.mSquareDevice);

            // 查询是是否显示底部广告
            if (NoticeInfoManager.getInstance().isSquareVideoPlayBottomAdShowFlag()) {
                getPresenter().getSquareBottomAd();
            }

            // 查询是否显示评论配置
            getPresenter().getSquareCommentAd();

            getPresenter().getSquareRecommendInfo(resp.mSquareVideoInfo.ownerId
                    , resp.mSquareVideoInfo.category);
        }
    }

    @Override
    public void handleFailGetSquareCommentAd(int errorCode, String message) {
        commentAdFailed = true;
    }

    @Override
    public void handleSuccessGetSquareCommentAd(Advertisement advertisement) {
        // The ad row is inserted at index 0; if the first comment load finishes later, its refresh
        // clears the list and inserts the ad again, so exactly one ad row remains either way.
        commentAdFailed = false;
        commentAd = advertisement;
        if (commentAd != null) {
            mCommentInfos.add(0, convertCommentAd(commentAd, squareId));
            refreshCommentList();
        }
    }

    @Override
    public void handleFailGetSquareBottomAd(int errorCode, String message) {
        bottomAdFailed = true;
    }

    @Override
    public void handleSuccessGetSquareBottomAd(Advertisement advertisement) {
        // A bound ad is shown at once, and setBottomAdShown schedules its own hide.
        bottomAdFailed = false;
        if (advertisement != null) {
            bindBottomAd(advertisement);
            setBottomAdShown(true);
        }
    }

    @Override
    public void handleFailGetGetSquareRecommendInfo(int errorCode, String message) {
        recommendFailed = true;
    }

    @Override
    public void handleSuccessGetSquareRecommendInfo(ArrayList<SquareRecommendInfo> SquareRecommendInfos) {
        // A null or empty list leaves the recommendation area as it was.
        recommendFailed = false;
        setSquareRecommendRecycleView(SquareRecommendInfos);
    }

    public final void bindBottomAd(Advertisement advertisement) {
        // Does nothing until initBottomAdLayer has built the layer holder.
        if (bottomAdLayer == null) return;

        if (advertisement != null) {
            bottomAd = advertisement;
            // Missing title or content becomes an empty string, so the views never keep text from
            // an earlier ad.
            bottomAdLayer.mAdTitle.setText(TextUtils.isEmpty(advertisement.getTitle()) ? "" :
                    advertisement.getTitle());
            bottomAdLayer.mAddesc.setText(!TextUtils.isEmpty(advertisement.getContent()) ?
                    advertisement.getContent() : "");
            // The same drawable is used as placeholder and error image, so a failed cover load
            // looks like the loading state.
            Glide.with(getActivity())
                    .asDrawable()
                    .apply(new RequestOptions().
                            placeholder(R.drawable.hotplay_bg).
                            error(R.drawable.hotplay_bg))
                    .load(advertisement.getDefaultAdUrl())
                    .into(bottomAdLayer.mCoverImg);
            // INVISIBLE keeps the close icon's space, so the layer's layout is the same whether or
            // not the ad may be hidden.
            bottomAdLayer.mCloseAd.setVisibility(advertisement.isCanHide() ? View.VISIBLE : View.INVISIBLE);
            bottomAdLayer.mAdTip.setText(TextUtils.isEmpty(advertisement.getAdTip()) ? getStringEx(R.string.ad_tip) : advertisement.getAdTip());
            // Replaced on each bind; it reads the bottomAd field at click time and reports the
            // click before opening the ad's URL.
            adFloatLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommonAdUtil.onAdClick(bottomAd);
                    WebUtil.openAdUrl(getActivity(), bottomAd);
                }
            });
        }
    }

    /**
     * 底部广告的显示与隐藏，显示后延时自动隐藏
     *
     * @param show 是否显示
     */
    public final void setBottomAdShown(boolean show) {
        // Each call with true posts its own hide 5500 ms later and earlier pending hides stay
        // queued, so showing at 0 s and again at 3 s hides the layer at 5.5 s.
        if (show) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBottomAdShown(false);
                }
            }, 5500L);
        }
        // Exposure is reported only on the hidden-to-shown transition, because bottomAdShowing is
        // already true for repeat calls.
        if (show && !bottomAdShowing) {
            CommonAdUtil.onAdVisible(bottomAd);
            bottomAdShowing = show;
            // Slides the layer in over 500 ms, moving bottomMargin from the hidden value 1 set in
            // initBottomAdLayer to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(adFloatLayer, "bottomMargin", 1.0F, 0.0F);
            animator.setDuration(500L);
            // Cancels any running slide first so a show and a hide cannot run together.
            adAnimatorSet.cancel();
            adAnimatorSet = new AnimatorSet();
            adAnimatorSet.play(animator);
            adAnimatorSet.start();
        } else if (!show && bottomAdShowing) {
            bottomAdShowing = show;
            ObjectAnimator animator = ObjectAnimator.ofFloat(adFloatLayer, "bottomMargin", 0.0F, 1.0F);
            animator.setDuration(500L);
            adAnimatorSet.cancel();
            adAnimatorSet = new AnimatorSet();
            adAnimatorSet.play(animator);
            adAnimatorSet.start();
        }
    }

    /**
     * Builds a comment row from an ad: title becomes the sender, content and picture are copied,
     * the ad id becomes the row id, and the isCommentAd flag lets the adapter and click handlers
     * tell it apart.
     */
    public static SquareCommentInfo convertCommentAd(Advertisement advertisement, String squareId) {
        SquareCommentInfo commentInfo = new SquareCommentInfo();

        commentInfo.setRemarkFrom(advertisement.getTitle());
        commentInfo.setContent(advertisement.getContent());
        commentInfo.setPicUrl(advertisement.getDefaultAdUrl());
        commentInfo.setId(advertisement.getAdId());
        commentInfo.setCommentAd(true);

        // squareId may be null or non-numeric, such as "abc"; Integer.valueOf then throws, the
        // trace is printed and the row is returned without a square id.
        try {
            commentInfo.setSquareId(Integer.valueOf(squareId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentInfo;
    }

    /**
     * Creates the animator sets, handler and location client before anything binds, because
     * bindVideoInfo below reaches startDistanceTracking, which uses locationClient.
     */
    public final void initData() {
        detailAnimatorSet = new AnimatorSet();
        adAnimatorSet = new AnimatorSet();
        localInfo = LocalInfo.getInstance();
        handler = new MyHandler(this);
        locationClient = new HikLocationClient(getActivity());
        shareCtrl = ShareCtrl.getInstance();
        // Spinner for the favorite buttons: two full turns about the view's centre every 1.8 s,
        // linear, repeating without end (-1 means infinite).
        rotateAnimation = new RotateAnimation(0.0F, 720.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1800L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // Fragment arguments must be present; all of the work below runs only when the
        // ".EXTRA_URL" argument is non-empty.
        String videoUriStr = getArguments().getString(".EXTRA_URL");
        //广场预览数据不为空
        if (!TextUtils.isEmpty(videoUriStr)) {
            //获取视频内容
            SquareVideoInfo squareVideoInfo = (SquareVideoInfo)getArguments().get("com.videogo.EXTRA_SQUARE_VIDEO_INFO");
            //显示视频内容
            bindVideoInfo(squareVideoInfo);

            // Turns the first '&' into '?' so the string parses with a query part; for example
            // "play&squareid=12&channelno=1" becomes "play?squareid=12&channelno=1" and
            // getQueryParameter("squareid") returns "12".
            videoUri = Uri.parse(videoUriStr.replaceFirst("&", "?"));
            try {
                // Without a squareid parameter squareId stays null and no video info request is
                // made.
                if (!TextUtils.isEmpty(videoUri.getQueryParameter("squareid"))) {
                    squareId = videoUri.getQueryParameter("squareid");
                    // 查询广场视频信息
                    getPresenter().getSquareVideoInfo(String.valueOf(squareId));
                }

                if (videoUri.getQueryParameter("subserial") != null) {
                    deviceSubSerial = videoUri.getQueryParameter("subserial");
                    // A missing or non-numeric channelno throws; the catch below then leaves
                    // praise disabled and skips the remaining steps.
                    deviceChannelNo = Integer.parseInt(videoUri.getQueryParameter("channelno"));
                    praiseButton.setEnabled(true);
                }

                TextUtils.isEmpty(videoUri.getQueryParameter("cameraname"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定播放Activity中的距离、点赞数、收藏和分享控件
     */
    public final void bindActivityViews() {
        // Only SquarePlayActivity is searched for these views; under any other host the fields
        // stay null and each user checks for null.
        Activity activity = getActivity();
        if (activity instanceof SquarePlayActivity) {
            distanceTextView = (TextView) activity.findViewById(R.id.live_distance_tv);
            praiseNumberVerticalTextView = (TextView) activity.findViewById(R.id.praise_number_vertical);
            praiseNumberHorizontalTextView = (TextView) activity.findViewById(R.id.praise_number_horizontal);
            collectVerticalButton = (CheckTextButton) activity.findViewById(R.id.live_collection_vertical_btn);
            collectHorizontalButton = (CheckTextButton) activity.findViewById(R.id.live_collection_horizontal_btn);
            shareVerticalButton = (Button) activity.findViewById(R.id.live_share_vertical_btn);

            //添加监听器
            if (shareVerticalButton != null) {
                shareVerticalButton.setOnClickListener(this);
            }
            if (collectVerticalButton != null) {
                collectVerticalButton.setOnClickListener(this);
            }
            if (collectHorizontalButton != null) {
                collectHorizontalButton.setOnClickListener(this);
            }
        }
    }

    public final void initDetailLayout(View view) {
        // Runs the setup only the first time, when detailLayout is still null.
        if (detailLayout == null) {
            detailLayout = (ExRelativeLayout) view.findViewById(R.id.layout_detail);
            // Posted so the margin applies after layout, parking the panel at its hidden value 1
            // until toggleDetailPanel slides it in.
            detailLayout.post(new Runnable() {
                @Override
                public void run() {
                    detailLayout.setTopMargin(1);
                }
            });
            briefInfoView = new SquareBriefInfoView();
            briefInfoView.mCloseDetail = (ImageView) detailLayout.findViewById(R.id.img_close_detail);
            briefInfoView.mDetailDesc = (TextView) detailLayout.findViewById(R.id.text_desc);
            briefInfoView.mAddress = (TextView) detailLayout.findViewById(R.id.text_address);
            briefInfoView.mMapLayout = (ViewGroup) detailLayout.findViewById(R.id.map_layout);
            briefInfoView.mMapView = (MapView) detailLayout.findViewById(R.id.map);
            briefInfoView.mDistance = (TextView) detailLayout.findViewById(R.id.distance);

            // Zoom, scale, compass, gestures and my-location are turned off, so the map is a fixed
            // preview whose tap is handled in showMapMarker.
            briefInfoView.mMapView.showZoomControls(false);
            briefInfoView.mMapView.showScaleControl(false);
            baiduMap = briefInfoView.mMapView.getMap();
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 普通地图模式
            baiduMap.getUiSettings().setCompassEnabled(false);
            baiduMap.getUiSettings().setAllGesturesEnabled(false);
            baiduMap.setMyLocationEnabled(false);
            briefInfoView.mCloseDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close icon records the statistic and then slides the panel out.
                    HikStat.onEvent(getActivity(), HikAction.ACTION_SQUARE_back);
                    toggleDetailPanel(false);
                }
            });
        }
    }

    public final void initBottomAdLayer(View view) {
        if (adFloatLayer == null) {
            // Runs only the first time, while adFloatLayer is still null.
            adFloatLayer = (ExRelativeLayout) view.findViewById(R.id.layout_ad_float_layer);
            // Posted so the hidden value 1 is applied after layout; setBottomAdShown animates from
            // there.
            adFloatLayer.post(new Runnable() {
                @Override
                public void run() {
                    adFloatLayer.setBottomMargin(1);
                }
            });
            bottomAdLayer = new SquareBottomAdLayer();
            bottomAdLayer.mCoverImg = (ImageView) adFloatLayer.findViewById(R.id.img_ad_cover);
            bottomAdLayer.mAdTitle = (TextView) adFloatLayer.findViewById(R.id.text_ad_title);
            bottomAdLayer.mAddesc = (TextView) adFloatLayer.findViewById(R.id.text_ad_desc);
            bottomAdLayer.mAdTip = (TextView) adFloatLayer.findViewById(R.id.text_ad_tip);
            bottomAdLayer.mCloseAd = (ImageView) adFloatLayer.findViewById(R.id.img_ad_close);
            // Hides the ad at once; the delayed hide queued by setBottomAdShown later finds
            // bottomAdShowing false and does nothing.
            bottomAdLayer.mCloseAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBottomAdShown(false);
                }
            });
        }
    }

    public final void findViews(View rootView) {

        ViewGroup replyPanel;
        // The header is added before setupCommentList sets the adapter, the order ListView
        // requires on older platform versions.
        commentListView = (PullToRefreshListView) rootView.findViewById(R.id.comment_list);
        commentListView.getRefreshableView().addHeaderView(headView);
        replyPanel = (ViewGroup) rootView.findViewById(R.id.bottom_bar);

        // praiseButton is used by bindVideoInfo, so findViews must run before initData.
        praiseButton = (CheckTextButton) rootView.findViewById(R.id.praise);
        praiseNumberTextView = (TextView) rootView.findViewById(R.id.praise_number);

        shareButton = (Button) rootView.findViewById(R.id.share);
        captureButton = (Button) rootView.findViewById(R.id.capture);
        sayTextView = (TextView) rootView.findViewById(R.id.say);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle savedInstanceState) {
        // Guarded so re-creating the view does not register twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        //初始化presenter
        setPresenter(new SquareVideoDetailFragmentPresenter(this));

        // The root view is inflated without attaching; the host attaches the returned view.
        rootView = layoutInflater.inflate(R.layout.fragment_square_play_detail, group, false);
        // Host activity views are bound first so initData's bindVideoInfo and setupCommentList can
        // update the host's counters and favorite buttons.
        bindActivityViews();
        inflateHeadView(layoutInflater);
        initDetailLayout(rootView);
        initBottomAdLayer(rootView);
        findViews(rootView);

        // initData may call bindVideoInfo, which writes to the header, brief panel, praise button
        // and comment list found above, and it sets squareId, which setupCommentList passes to the
        // input dialog.
        initData();
        setupCommentList(savedInstanceState);
        // setListener needs commentInputDialog and baiduMap, created by setupCommentList and
        // initDetailLayout.
        setListener();
        return rootView;
    }

    /**
     * 初始化并填充按钮点击监听事件
     */
    public final void setListener() {
        // Every one of these buttons routes through onClick to handleViewClick, which dispatches
        // on the view id.
        captureButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        sayTextView.setOnClickListener(this);

        commentInputDialog.setOnSendCommentListener(new CommentInputDialog.OnSendCommentListener() {
            @Override
            public void onSuccess(SquareCommentInfo comment) {

                if (comment != null) {
                    // A new comment is inserted after the ad row when one exists, so the ad stays
                    // first; the count then rises by one.
                    mCommentInfos.add((commentAd != null) ? 1 : 0, comment);
                    commentAdapter.notifyDataSetChanged();
                    headInfoView.mNoCommentTextView.setVisibility(View.GONE);
                    // Switching to PULL_FROM_END keeps pull-up paging on after the first local
                    // comment and scrolls back to the top.
                    commentListView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
                    commentListView.getRefreshableView().setSelection(0);
                    setCommentTitle(++commentNumber);
                }
            }
        });
        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions include the header view; getItemAtPosition yields no SquareCommentInfo
                // there, and only ad rows act on a plain tap.
                SquareCommentInfo info = (SquareCommentInfo) adapterView.getItemAtPosition(position);
                if (info != null && info.isCommentAd()) {
                    HikStat.onEvent(getActivity(), HikAction.ACTION_SQUARE_comment_clicks);
                    CommonAdUtil.onAdClick(commentAd);
                    WebUtil.openAdUrl(getActivity(), commentAd);
                }
            }
        });

        // Replays the marker that showMapMarker could not place before the map finished loading.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
                if (videoInfo != null) {
                    showMapMarker(videoInfo.address, videoInfo.longitude, videoInfo.latitude);
                }
            }
        });
    }

    /*
     *初始化评论显示列表
     */
    public final void setupCommentList(Bundle savedInstanceState) {

        // The dialog receives the squareId known at this point, which initData has already parsed
        // from the URI.
        commentInputDialog = new CommentInputDialog(getActivity(), squareId);
        // Header loading views show no timestamp; footers use the plain footer layout.
        commentListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation level) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // BOTH allows the first pull-down; each GetCommentTask completion switches to
        // PULL_FROM_END.
        commentListView.setMode(IPullToRefresh.Mode.BOTH);
        // 加载监听器，实现下拉刷新和上拉加载
        commentListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase, boolean isPullDownToRefresh) {
                // Pull-down reloads page 0 and replaces the list; pull-up requests commentPage, so
                // after the first load (commentPage 1) a pull-up asks for page 1.
                new GetCommentTask(isPullDownToRefresh).execute(isPullDownToRefresh ? 0 : commentPage);

                // If video info failed, only it is retried, since its success requests the ads and
                // recommendations again; otherwise each request whose flag is set is retried.
                if (videoInfoFailed) {
                    getPresenter().getSquareVideoInfo(String.valueOf(squareId));
                } else {
                    if (commentAdFailed) {
                        getPresenter().getSquareCommentAd();
                    }

                    if (bottomAdFailed) {
                        getPresenter().getSquareBottomAd();
                    }

                    // Recommendations need the owner id and category, so they are retried only
                    // once videoInfo exists.
                    if (recommendFailed && videoInfo != null) {
                        getPresenter().getSquareRecommendInfo(videoInfo.ownerId, videoInfo.category);
                    }
                }

            }
        });

        // The adapter holds the same list instance as mCommentInfos, so the tasks edit the shown
        // data directly.
        commentAdapter = new CommentListAdapter(getActivity(), mCommentInfos);
        commentAdapter.setOnImageClickListener(this);
        commentListView.setAdapter(commentAdapter);

        // Puts the list into its refreshing state at start-up.
        commentListView.setRefreshing();
        if (collectVerticalButton != null) {
            // With toggling off, a tap does not flip the checked state; it changes only in code
            // after the server answers.
            collectVerticalButton.setToggleEnable(false);
            // 收藏控件
            collectVerticalButton.setChecked(!TextUtils.isEmpty(favoriteId));
            collectVerticalButton.setEnabled(!preview);
        }
        if (collectHorizontalButton != null) {
            collectHorizontalButton.setToggleEnable(false);
            // 收藏控件
            collectHorizontalButton.setChecked(!TextUtils.isEmpty(favoriteId));
            collectHorizontalButton.setEnabled(!preview);
        }
        //截图
        captureButton.setEnabled(!preview);

        if (praiseButton != null) {
            // 点赞
            praiseButton.setChecked(PraiseUtil.isPraised(getActivity(), squareId));
            praiseButton.setToggleEnable(false);
        }

        // 评论广告滚动到可见区域时统计曝光
        commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int top, int visibleItemCount, int totalItemCount) {
                if (commentAd == null) return;

                if (top <= 1) {
                    if (!commentAdVisible) {
                        commentAdVisible = true;
                        CommonAdUtil.onAdVisible(commentAd);
                        HikStat.onEvent(getActivity(), HikAction.ACTION_SQUARE_comment_exposure);
                    }
                } else if (commentAdVisible) {
                    commentAdVisible = false;
                }
            }
        });
    }

    /**
     * Adds the video to favorites when save is true, otherwise deletes favoriteId; the buttons
     * spin during the request and their checked state is set from the outcome in onPostExecute.
     */
    public class SaveOrDelFavoriteTask extends HikAsyncTask<Void, Void, String> {
        public boolean save = false;
        public int errorCode = 0;
        public String errorDesc = null;

        /**
         * Private, so only the outer fragment creates it, from handleViewClick.
         */
        private SaveOrDelFavoriteTask(boolean save) {
            this.save = save;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (collectVerticalButton != null) {
                collectVerticalButton.startAnimation(rotateAnimation);
            }
            if (collectHorizontalButton != null) {
                collectHorizontalButton.startAnimation(rotateAnimation);
            }
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                if (save) {
                    return shareCtrl.saveSquareFavorite(squareId);
                } else {
                    shareCtrl.delSquareFavorite(favoriteId);
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
            }
            return null;
        }

        @Override
        public void onPostExecute(String favoriteId) {
            super.onPostExecute(favoriteId);
            if (collectVerticalButton != null) {
                collectVerticalButton.clearAnimation();
            }
            if (collectHorizontalButton != null) {
                collectHorizontalButton.clearAnimation();
            }
            // A save succeeds exactly when an id came back; that id replaces favoriteId and both
            // buttons are checked, otherwise both are unchecked.
            if (save) {
                if (favoriteId != null) {
                    collectionChanged = !collectionChanged;
                    SquareVideoDetailFragment.this.favoriteId = favoriteId;
                    CommonUtils.showToast(getActivity(), R.string.collection_success);

                    if (collectVerticalButton != null) {
                        collectVerticalButton.setChecked(true);
                    }
                    if (collectHorizontalButton != null) {
                        collectHorizontalButton.setChecked(true);
                    }
                } else {
                    if (collectVerticalButton != null) {
                        collectVerticalButton.setChecked(false);
                    }
                    if (collectHorizontalButton != null) {
                        collectHorizontalButton.setChecked(false);
                    }
                }
            } else if (errorCode == 0) {
                collectionChanged = !collectionChanged;
                SquareVideoDetailFragment.this.favoriteId = null;
                CommonUtils.showToast(getActivity(), R.string.collection_cancel_success);

                if (collectVerticalButton != null) {
                    collectVerticalButton.setChecked(false);
                }
                if (collectHorizontalButton != null) {
                    collectHorizontalButton.setChecked(false);
                }
            } else {
                if (collectVerticalButton != null) {
                    collectVerticalButton.setChecked(true);
                }
                if (collectHorizontalButton != null) {
                    collectHorizontalButton.setChecked(true);
                }
            }

            // Error handling runs after the buttons are restored, so a session redirect starts
            // from a consistent state.
            if (errorCode != 0) {
                onError(errorCode, errorDesc);
            }
        }

        /**
         * Maps SDK error codes to actions; 101003 picks its message by whether this task was
         * saving or deleting, and other codes fall back to a generic failure toast.
         */
        public void onError(int errorCode, String message) {
            switch (errorCode) {
                // 会话异常
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());

                    break;
                // 已收藏或已取消收藏
                case 101003:
                    CommonUtils.showToast(getActivity(), message, errorCode, save ?
                            R.string.square_already_collected : R.string.square_already_uncollected);
                    break;
                // 硬件特征码异常
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());

                    break;
                default:
                    CommonUtils.showToast(getActivity(), message, errorCode, save ?
                            R.string.collection_fail : R.string.collection_cancel_fail);
                    break;
            }
        }
    }

    /**
     * 点赞
     */
    public class PraiseTask extends HikAsyncTask<Void, Void, Boolean> {
        public int errorCode = 0;
        public String errorDesc = null;

        private PraiseTask() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // The praise is recorded locally only when the server returns true, and
                // setupCommentList reads that record the next time the page opens.
                if (shareCtrl.praiseSquare(deviceSubSerial, deviceChannelNo)) {
                    PraiseUtil.praise(getActivity(), squareId);
                    return true;
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
            }
            // false with errorCode 0 means the server declined without an exception; that case
            // shows nothing.
            return false;
        }

        @Override
        public void onPostExecute(Boolean retStatus) {
            super.onPostExecute(retStatus);

            if (errorCode != 0) {
                onError(errorCode, errorDesc);
            }
        }

        public void onError(int errorCode, String message) {
            switch (errorCode) {
                // 会话异常
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());

                    break;
                // 硬件特征码异常
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 评论
     */
    public class GetCommentTask extends HikAsyncTask<Integer, Void, GetSquareCommentWithPicResp> {
        /**
         * Set from the pull direction in onRefresh: true for pull-down.
         */
        public boolean refresh;
        public int errorCode = 0;
        public String errorDesc = null;

        public GetCommentTask(boolean refresh) {
            this.refresh = refresh;
        }

        /**
         * 99998 is not an SDK code here; doInBackground sets it when a page comes back empty, and
         * it updates the list's pull mode instead of showing a toast.
         */
        public void onError(int errorCode, String message) {
            switch (errorCode) {
                // 网络异常
                case 99991:
                    CommonUtils.showToast(getActivity(), message, errorCode, R.string
                            .get_comment_fail_network_exception);
                    break;
                // 硬件特征码异常
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());

                    break;
                // 会话异常
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());

                    break;
                // 没有评论
                case 99998:
                    // An empty list disables pulling; a non-empty one keeps pull-up but turns off
                    // the footer so no further pages are requested.
                    refreshCommentList();
                    if (mCommentInfos.size() == 0) {
                        commentListView.setMode(IPullToRefresh.Mode.DISABLED);
                    } else {
                        commentListView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
                        commentListView.setFooterRefreshEnabled(false);
                    }
                    break;
                // 服务器异常
                case 99999:
                    CommonUtils.showToast(getActivity(), message, errorCode, R.string
                            .get_comment_fail_server_exception);
                    break;
                default:
                    CommonUtils.showToast(getActivity(), message, errorCode, R.string.get_comment_fail, true);
                    break;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The "no comment" label is hidden while loading; refreshCommentList shows it again if
            // the list stays empty.
            headInfoView.mNoCommentTextView.setVisibility(View.GONE);
        }

        @Override
        public GetSquareCommentWithPicResp doInBackground(Integer... params) {
            try {
                GetSquareCommentWithPicResp result =
                        shareCtrl.getSquareComment(getSquareId(), refresh ? 0 : params[0]);
                // An empty page turns into code 99998 with a null result, so onPostExecute leaves
                // the list unchanged and onError adjusts the pull mode.
                if (result != null && result.getCommentInfos().size() == 0) {
                    errorCode = 99998;
                    return null;
                } else {
                    return result;
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
            }
            return null;
        }

        @Override
        public void onPostExecute(GetSquareCommentWithPicResp result) {
            super.onPostExecute(result);
            // Pull mode is reset to PULL_FROM_END on each completion; onError for 99998 may then
            // change it again.
            commentListView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
            commentListView.onRefreshComplete();
            if (result != null) {
                // The server total excludes the ad row; setCommentTitle adds one for it.
                commentNumber = result.getTotalCount();
                if (refresh) {
                    commentListView.setFooterRefreshEnabled(true);
                    // Clearing also drops the old ad row, which is added again at index 0 below,
                    // so a refresh keeps exactly one.
                    mCommentInfos.clear();
                    mCommentInfos.addAll(result.getCommentInfos());

                    if (commentAd != null) {
                        mCommentInfos.add(0, convertCommentAd(commentAd, squareId));
                    }

                    // Reset to 0 and then incremented below, so a refresh leaves commentPage at 1
                    // and the next pull-up requests page 1.
                    commentPage = 0;
                } else {

                    // Drops rows whose id is already in the list, such as a comment just posted
                    // through the input dialog that also appears in a later page.
                    List<SquareCommentInfo> newComments = new ArrayList<SquareCommentInfo>();
                    for (SquareCommentInfo comment : result.getCommentInfos()) {
                        boolean isExist = false;
                        for (SquareCommentInfo squareInfo : mCommentInfos) {
                            // Compares using the existing row's id, so every row in mCommentInfos,
                            // the ad row included, needs a non-null id.
                            if (squareInfo.getId().equals(comment.getId())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            newComments.add(comment);
                        }
                    }
                    mCommentInfos.addAll(newComments);

                }
                commentAdapter.notifyDataSetChanged();
                setCommentTitle(commentNumber);
                // Advances only when a page arrived; an empty or failed page keeps the same page
                // number for the next pull-up.
                commentPage++;
            }

            if (errorCode != 0) {
                onError(errorCode, errorDesc);
            }
        }
    }

    /**
     * 删除评论
     */
    public class DeleteCommentTask extends HikAsyncTask<SquareCommentInfo, Void, Boolean> {
        public SquareCommentInfo comment;
        public int errorCode = 0;
        public String errorDesc = null;

        private DeleteCommentTask() {
        }

        public void onError(int errorCode, String message) {
            switch (errorCode) {
                // 会话异常
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());

                    break;
                // 硬件特征码异常
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());

                    break;
                default:
                    CommonUtils.showToast(getActivity(), message, errorCode, R.string.alarm_message_del_fail_txt, true);
                    break;
            }
        }

        @Override
        public Boolean doInBackground(SquareCommentInfo... params) {
            try {
                // Kept in a field so onPostExecute knows which row to remove.
                comment = params[0];
                return VideoGoNetSDK.getInstance().deleteSquareComment(comment.getId());
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean retStatus) {
            super.onPostExecute(retStatus);
            // On success the row is removed and the counter drops before the title is redrawn; a
            // false result with no error code does nothing.
            if (retStatus) {
                commentAdapter.remove(comment);
                CommonUtils.showToast(getActivity(), R.string.alarm_message_del_success_txt);
                setCommentTitle(--commentNumber);
            }
            if (errorCode != 0) {
                onError(errorCode, errorDesc);
            }
        }
    }

    /*
     * 设置评论标题和评论数
     */
    public final void setCommentTitle(int num) {
        // The ad row adds one to the shown count, so 5 comments with an ad read "(6)"; a negative
        // count without an ad leaves the number off, while -1 with an ad shows "(0)".
        String commentTitle = getStringEx(R.string.comment);
        if (commentAd != null) {
            num += 1;
        }
        if (num >= 0) {

            commentTitle += "(" + SquareVideoHelper.getCountText(getActivity(), num) + ")";
        }
        headInfoView.mCommentCountTextView.setText(commentTitle);
    }

    @Override
    public void onImageClick(int position) {
        // The position indexes mCommentInfos directly, so the adapter reports positions without
        // the list header.
        SquareCommentInfo commentInfo = mCommentInfos.get(position);
        if (commentInfo.isCommentAd()) {
            HikStat.onEvent(getActivity(), HikAction.ACTION_SQUARE_comment_clicks);
            CommonAdUtil.onAdClick(commentAd);
            WebUtil.openAdUrl(getActivity(), commentAd);
        } else if (!TextUtils.isEmpty(commentInfo.getPicUrl())) {
            // Collects only rows that have a picture and records where the tapped one lands: for
            // rows [A without picture, B with picture, C with picture], tapping C gives a list of
            // B and C and k = 1.
            ArrayList<SquareCommentInfo> imageInfos = new ArrayList<SquareCommentInfo>();
            int i = 0, k = 0;
            for (SquareCommentInfo c : mCommentInfos) {
                if (!TextUtils.isEmpty(c.getPicUrl())) {
                    imageInfos.add(c);
                    if (c.getId().equals(commentInfo.getId())) {
                        k = i;
                    }
                    i++;
                }
            }
            SquareImageCommentDialogFragment dialog = SquareImageCommentDialogFragment.newInstance(imageInfos, k);
            dialog.show(getActivity().getSupportFragmentManager(), "SQUARE_IMAGE_DIALOG");
        }
    }

    /**
     * Opens or closes the brief panel; detailShowing is updated before the 400 ms slide so onBack
     * reacts to the new state immediately.
     */
    public final void toggleDetailPanel(boolean show) {
        if (show) {
            detailShowing = true;
        } else {
            detailShowing = false;
        }

        ObjectAnimator animator;
        if (show) {
            // 1 is the hidden position and 0 the shown one. A fresh AnimatorSet replaces the
            // previous one each time and is started with the new animator.
            animator = ObjectAnimator.ofFloat(detailLayout, "topMargin", 1, 0);
        } else {
            animator = ObjectAnimator.ofFloat(detailLayout, "topMargin", 0, 1);
        }

        animator.setDuration(400);
        // The running slide is cancelled before the new set starts, so the panel never gets two
        // animations at once.
        detailAnimatorSet.cancel();
        detailAnimatorSet = new AnimatorSet();
        detailAnimatorSet.play(animator);
        detailAnimatorSet.start();
    }

    /**
     * 更新手机当前位置到视频位置的直线距离
     *
     * @param longitude 视频位置经度
     * @param latitude  视频位置纬度
     */
    public final void startDistanceTracking(String longitude, String latitude) {
        // With both coordinates present the distance view is shown and a new location listener is
        // registered; otherwise the distance view is hidden and no location request is made.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            if (distanceTextView != null) {
                distanceTextView.setVisibility(View.VISIBLE);
            }
            final double lgt = Double.parseDouble(longitude);
            final double ltt = Double.parseDouble(latitude);

            final LatLng target = new LatLng(ltt, lgt);

            locationListener = new HikLocationListener() {
                @Override
                public void onReceiveLocation(HikLocation location) {
                    // Return code 0 is taken as a usable fix; DistanceUtil gives straight-line
                    // metres, which updateDistance formats.
                    if (location != null && location.getReturnCode() == 0) {
                        double distance = DistanceUtil.getDistance(new LatLng(location.getLatitude(),
                                location.getLongitude()), target);
                        updateDistance(distance);
                    }
                }
            };

            // The request starts right away; onPause stops it and onResume restarts it while
            // locationListener is set.
            locationClient.registerLocationListener(locationListener);
            locationClient.startRequestLocation(getActivity(), false);
            if (distanceTextView != null) {
                distanceTextView.setTag(true);
            }
        } else {
            if (distanceTextView != null) {
                distanceTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats metres for display: 7.26 gives "7.3m", 850.4 gives "850m", 2500 gives "2.5km", 35000
     * gives "35km" and 150000 gives "150km" with the plane icon; exactly 1000 stays in metres as
     * "1000m".
     */
    public final void updateDistance(double distance) {
        String distText;
        int resId;

        if (distance > 1e3) {
            double kDist = distance / 1e3;
            // Below 10 km one decimal is kept, above it none; String.format uses the default
            // locale, so the separator may be a comma, as in "2,5km".
            distText = kDist < 10.0 ? String.format("%1.1fkm", kDist) : String.format("%1.0fkm", kDist);
            // The plane icon is used only beyond 100 km; anything shorter gets the foot icon.
            resId = kDist > 100.0 ? R.drawable.square_plane : R.drawable.square_foot;
        } else {
            distText = distance < 10.0 ? String.format("%1.1fm", distance) : String.format("%1.0fm", distance);
            resId = R.drawable.square_foot;
        }
        briefInfoView.mDistance.setText(distText);
        briefInfoView.mDistance.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // The same text and icon go to the live window and to the host activity's distance view
        // when those exist.
        if (liveWindowManager != null) {
            liveWindowManager.updateDistanceInfo(distText, resId);
        }
        if (distanceTextView != null) {
            distanceTextView.setText(distText);
            distanceTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }

        // Posted so the compound drawables are attached before being read; an icon that is an
        // AnimationDrawable is started, anything else is left static.
        briefInfoView.mDistance.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = briefInfoView.mDistance.getCompoundDrawables()[0];
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable playingAnimation = (AnimationDrawable) drawable;
                    playingAnimation.start();
                }
                if (distanceTextView != null) {
                    Drawable distanceDrawable = distanceTextView.getCompoundDrawables()[0];
                    if (distanceDrawable instanceof AnimationDrawable) {
                        AnimationDrawable distanceAnimation = (AnimationDrawable) distanceDrawable;
                        distanceAnimation.start();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the 30-second redraw loop; onResume restarts it with an immediate message.
        handler.removeMessages(1);
        briefInfoView.mMapView.onPause();
        // Location updates pause with the fragment and resume in onResume only if a listener was
        // registered.
        locationClient.stopRequestLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Message 1 redraws the comment list now and MyHandler reschedules it every 30 seconds
        // until onPause removes it.
        handler.sendEmptyMessage(1);
        briefInfoView.mMapView.onResume();

        /*设置距离*/
        if (locationListener != null) {
            locationClient.startRequestLocation(getActivity(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters here to pair with the registration in onCreateView, so each view lifetime
        // registers once.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The map view is destroyed with the fragment; any exception it throws is printed so the
        // rest of the teardown still runs.
        if (briefInfoView != null) {
            if (briefInfoView.mMapView != null) {
                try {
                    briefInfoView.mMapView.onDestroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The listener is unregistered only if startDistanceTracking registered one.
        if (locationListener != null) {
            locationClient.unregisterLocationListener();
        }
    }

    /**
     * Redraws the comment rows when notice ads change; the adapter is null before onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAdsUpdateEvent event) {
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handler whose owner is the fragment; it skips work once the owner is finishing, and message
     * 1 redraws the comments and re-posts itself 30 s later, forming the loop onResume starts and
     * onPause stops.
     */
    public static class MyHandler extends HikHandler {
        public MyHandler(Object holder) {
            super(holder);
        }

        @Override
        public void handleMessage(Message message) {
            if (isFinishing()) return;

            SquareVideoDetailFragment f = (SquareVideoDetailFragment) getOwner();
            switch (message.what) {
                case 1:
                    // 定时刷新评论列表
                    f.commentAdapter.notifyDataSetChanged();
                    sendEmptyMessageDelayed(1, 30000);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        handleViewClick(this, view);
    }

    /**
     * Static dispatcher for every click the fragment listens to, including host activity buttons
     * and capture popup buttons, choosing the action by view id.
     */
    public static final void handleViewClick(SquareVideoDetailFragment squareVideoDetailFragment, View view) {
        int id = view.getId();
        if (id == R.id.praise) {
            // Tapping an already praised button only shows a toast; the toggle is disabled, so the
            // tap itself does not change the checked state.
            if (squareVideoDetailFragment.praiseButton.isChecked()) {
                CommonUtils.showToast(squareVideoDetailFragment.getActivity(), R.string.already_praised);
            } else {
                HikStat.onEvent(squareVideoDetailFragment.getActivity(), HikAction.ACTION_SQUARE_COMMENT_praise);
                // The UI is updated first: button checked, animation played and count raised by
                // one, then PraiseTask tells the server.
                squareVideoDetailFragment.praiseButton.setChecked(true);
                // 点赞的小人动画
                Animation animation = AnimationUtils.loadAnimation(squareVideoDetailFragment.getActivity(), R.anim.praise);
                squareVideoDetailFragment.praiseButton.startAnimation(animation);
                squareVideoDetailFragment.showPraiseCount(++squareVideoDetailFragment.praiseNumber);
                // 向服务器提交点赞
                squareVideoDetailFragment.new PraiseTask().execute(new Void[0]);
            }
        } else if (id == R.id.say) {
            HikStat.onEvent(squareVideoDetailFragment.getActivity(), HikAction.ACTION_SQUARE_COMMENT_say);
            LocalInfo localInfo = squareVideoDetailFragment.localInfo;
            // Commenting requires login; the dialog reopens with whatever image file it already
            // holds.
            if (localInfo.getIsLogin()) {
                //用户已登录，显示输入框
                squareVideoDetailFragment.commentInputDialog.show(squareVideoDetailFragment.commentInputDialog.getImageFile());
            } else {
                //用户未登录，跳转至登录界面
                ActivityUtil.goToLogin(squareVideoDetailFragment.getActivity(), true, "");
            }
        } else if (id == R.id.live_collection_vertical_btn) {
            // The live window's click listener is told about the tap before the favorite logic
            // runs.
            if (squareVideoDetailFragment.liveWindowManager != null) {
                if (squareVideoDetailFragment.liveWindowManager.getOnLiveClickListener() != null) {
                    squareVideoDetailFragment.liveWindowManager.getOnLiveClickListener().onLiveClickListener(view);
                }
            }
            HikStat.onEvent(squareVideoDetailFragment.getActivity(), HikAction.ACTION_SQUARE_collect);
            if (squareVideoDetailFragment.localInfo.getIsLogin()) {
                CheckTextButton collectButton = squareVideoDetailFragment.collectVerticalButton;
                //判断是否已收藏
                if ((null != collectButton) && collectButton.isChecked()) {
                    // 取消收藏
                    squareVideoDetailFragment.new SaveOrDelFavoriteTask(false).execute(new Void[0]);
                } else {
                    // 收藏
                    squareVideoDetailFragment.new SaveOrDelFavoriteTask(true).execute(new Void[0]);
                }
            } else {
                //用户未登录，先跳转登录
                ActivityUtil.goToLogin(squareVideoDetailFragment.getActivity(), true, "");
            }
        } else if (id == R.id.live_collection_horizontal_btn) {
            if (squareVideoDetailFragment.liveWindowManager != null) {
                if (squareVideoDetailFragment.liveWindowManager.getOnLiveClickListener() != null) {
                    squareVideoDetailFragment.liveWindowManager.getOnLiveClickListener().onLiveClickListener(view);
                }
            }
            HikStat.onEvent(squareVideoDetailFragment.getActivity(), HikAction.ACTION_SQUARE_collect);
            if (squareVideoDetailFragment.localInfo.getIsLogin()) {
                CheckTextButton checkTextButton = squareVideoDetailFragment.collectHorizontalButton;
                if (checkTextButton != null && checkTextButton.isChecked()) {
                    // 取消收藏
                    squareVideoDetailFragment.new SaveOrDelFavoriteTask(false).execute(new Void[0]);
                } else {
                    // 收藏
                    squareVideoDetailFragment.new SaveOrDelFavoriteTask(true).execute(new Void[0]);
                }
            } else {
                ActivityUtil.goToLogin(squareVideoDetailFragment.getActivity(), true, "");
            }
        } else if (id == R.id.capture) {
            HikStat.onEvent(squareVideoDetailFragment.getActivity(), HikAction.ACTION_SQUARE_COMMENT_screenshot);
            LocalInfo info = squareVideoDetailFragment.localInfo;
            if (info.getIsLogin()) {
                Activity activity = squareVideoDetailFragment.getActivity();
                //如果处于SquarePlayActivity中，可以使用截图功能
                if (activity instanceof SquarePlayActivity) {
                    Bitmap bitmap;
                    try {
                        //获取当前画面截图
                        bitmap = ((SquarePlayActivity) activity).getPictrue();
                        if (bitmap == null) {
                            CommonUtils.showToast(squareVideoDetailFragment.getActivity(), R.string.capture_failed);
                        } else {
                            //显示截图窗口
                            squareVideoDetailFragment.showCapturePopup(bitmap);
                        }
                    } catch (BaseException e) {
                        CommonUtils.showToast(squareVideoDetailFragment.getActivity(), R.string.capture_failed);
                        LogUtil.errorLog(TAG, e.getMessage(), e);
                    }
                }
            } else {
                // 用户未登录，先跳转到登录界面
                ActivityUtil.goToLogin(squareVideoDetailFragment.getActivity(), true, "");
            }
        } else if (id == R.id.share || id == R.id.live_share_vertical_btn) {
            if (squareVideoDetailFragment.liveWindowManager != null) {
                if (squareVideoDetailFragment.liveWindowManager.getOnLiveClickListener() != null) {
                    squareVideoDetailFragment.liveWindowManager.getOnLiveClickListener().onLiveClickListener(view);
                }
            }
            Activity activity1 = squareVideoDetailFragment.getActivity();
            squareVideoDetailFragment.shareHelper = new SquareShareHelper(activity1);
            // Share data comes from the URI when the page was opened with from=notice, otherwise
            // from videoInfo, otherwise from the URI again; with neither present no dialog opens.
            if ((squareVideoDetailFragment.videoUri != null) && "notice".equalsIgnoreCase(squareVideoDetailFragment.videoUri.getQueryParameter("from"))) {
                //如果是消息中心转发来的分享
                squareVideoDetailFragment.shareHelper.showShareDialog(squareVideoDetailFragment.squareId
                        , squareVideoDetailFragment.videoUri.getQueryParameter("cameraname")
                        , squareVideoDetailFragment.videoUri.getQueryParameter("md5Serial")
                        , squareVideoDetailFragment.videoUri.getQueryParameter("videoCoverUrl")
                        , squareVideoDetailFragment.screenOrientationHelper);
            } else if (squareVideoDetailFragment.videoInfo != null) {
                SquareVideoInfo squareVideoInfo = squareVideoDetailFragment.videoInfo;
                squareVideoDetailFragment.shareHelper.showShareDialog(squareVideoDetailFragment.squareId
                        , squareVideoInfo.title, squareVideoInfo.md5Serial
                        , squareVideoInfo.videoCoverUrl, squareVideoDetailFragment.screenOrientationHelper);
            } else if (squareVideoDetailFragment.videoUri != null) {
                squareVideoDetailFragment.shareHelper.showShareDialog(squareVideoDetailFragment.squareId
                        , squareVideoDetailFragment.videoUri.getQueryParameter("cameraname")
                        , squareVideoDetailFragment.videoUri.getQueryParameter("md5Serial")
                        , squareVideoDetailFragment.videoUri.getQueryParameter("videoCoverUrl")
                        , squareVideoDetailFragment.screenOrientationHelper);
            }
        } else if (id == R.id.close_iv) {
            //关闭截图界面
            squareVideoDetailFragment.dismissCapture();
        } else if (id == R.id.send_tv) {
            //写评论
            HikStat.onEvent(squareVideoDetailFragment.getActivity(), HikAction.ACTION_SQUARE_snap_share_comment);
            // The popup closes first, then the input dialog opens with the capture file that
            // showCapturePopup saved; if that file is missing nothing opens.
            squareVideoDetailFragment.dismissCapture();
            LocalInfo statInfo1 = squareVideoDetailFragment.localInfo;
            String filePath = LocalInfo.getFilePath();
            File file = new File(filePath, "/CaptureImage/temp");
            if (file.exists() && file.isFile()) {
                squareVideoDetailFragment.commentInputDialog.show(file);
            }
        }
    }

    /**
     * Closes any earlier popup and locks rotation before building a full-screen popup showing the
     * captured frame plus share items.
     */
    public final void showCapturePopup(Bitmap bitmap) {
        dismissCapture();

        if (screenOrientationHelper != null) {
            screenOrientationHelper.disableSensorOrientation(false);
        }

        ViewGroup capturePopView;
        Activity context = getActivity();
        ImageView captureImageView;

        capturePopView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.square_capture_wnd, null, true);

        ((LinearLayout) capturePopView.findViewById(R.id.square_capture_bg_ly)).setOnTouchListener(new View.OnTouchListener() {
            // A touch anywhere on the dimmed background closes the popup.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                dismissCapture();
                return true;
            }
        });
        ((LinearLayout) capturePopView.findViewById(R.id.square_capture_ly)).setOnTouchListener(new View.OnTouchListener() {
            // Consumes touches on the content area so they do not reach the background and close
            // the popup.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        captureImageView = (ImageView) capturePopView.findViewById(R.id.capture_iv);
        if (context instanceof SquarePlayActivity) {

            // The frame is saved to a temp file and decoded back at the image view's layout size;
            // send_tv later reads the same file as the comment picture.
            File captureFile = new File(LocalInfo.getFilePath(), "/CaptureImage/temp");
            if (BitmapUtil.saveBitmapToFile(captureFile, bitmap)) {
                if (captureFile.exists() && captureFile.isFile()) {

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) captureImageView.getLayoutParams();
                    Bitmap bitmapToShow = BitmapUtil.getBitmapFromFile(captureFile, params.width, params.height);
                    captureImageView.setImageBitmap(bitmapToShow);
                }
            }

            // The full-size bitmap is recycled once saved and must not be used after this.
            bitmap.recycle();
        }
        capturePopView.findViewById(R.id.close_iv).setOnClickListener(this);
        capturePopView.findViewById(R.id.send_tv).setOnClickListener(this);

        populateShareItems(context, capturePopView);
        // Full-screen and focusable, so the popup takes key and touch input until dismissed.
        capturePopup = new PopupWindow(capturePopView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        capturePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        capturePopup.setAnimationStyle(R.style.popwindowUpAnim);
        // Below Android N the popup is placed with showAtLocation; from N on it is anchored to
        // rootView with showAsDropDown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            capturePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } else {
            capturePopup.showAsDropDown(rootView, 0, 0, Gravity.CENTER);
        }
        capturePopup.update();
        // On dismiss, dismissCapture finds the popup no longer showing and just clears the field,
        // then sensor rotation is turned back on.
        capturePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissCapture();
                if (screenOrientationHelper != null) {
                    screenOrientationHelper.enableSensorOrientation();
                }
            }
        });
    }

    /**
     * Exceptions from dismiss are printed and ignored; capturePopup is set to null whether or not
     * dismissal worked.
     */
    public final void dismissCapture() {
        try {
            if ((capturePopup != null) && capturePopup.isShowing()) {
                capturePopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        capturePopup = null;
    }

    /**
     * 在截图窗口中按每行4个排列分享项
     */
    public final void populateShareItems(Activity activity, ViewGroup capturePopView) {
        // Lays the share items into table rows of four cells; with the five items below, row one
        // holds items 0 to 3 and row two holds item 4.
        TableLayout shareTable = (TableLayout) capturePopView.findViewById(R.id.share_tl);
        shareTable.setBackgroundColor(getResourcesEx().getColor(R.color.white));
        shareTable.setPadding(0, 0, 0, CommonUtils.dip2px(activity, 8.0F));
        shareTable.setGravity(Gravity.CENTER);
        shareTable.setStretchAllColumns(true);
        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = CommonUtils.dip2px(activity, 12.0F);
        ShareDialog.ShareItem[] shareItems = {ShareDialog.ShareItem.WECHAT_FRIEND, ShareDialog.ShareItem.WECHAT_TIMELINE,
                ShareDialog.ShareItem.QQ, ShareDialog.ShareItem.QZONE, ShareDialog.ShareItem.SINA_WEIBO};
        TableRow row = null;
        for (int i = 0; i < shareItems.length; i++) {
            ShareDialog.ShareItem shareItem = shareItems[i];
            // column wraps every four items; i = 4 gives column 0, which adds the finished row and
            // starts a new one.
            int column = i % 4;
            if (column == 0) {
                if (row != null) {
                    shareTable.addView(row);
                }
                row = new TableRow(activity);
                row.setLayoutParams(rowParams);
            }
            LinearLayout itemLayout = new LinearLayout(activity);
            TableRow.LayoutParams itemParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams.column = column;
            itemLayout.setLayoutParams(itemParams);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(shareItem.getIconResId());
            // The tag holds the share item, though shareItemClickListener opens the same dialog
            // for every icon.
            iconView.setTag(shareItem);
            iconView.setOnClickListener(shareItemClickListener);
            iconView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            itemLayout.addView(iconView);
            TextView nameView = new TextView(activity);
            nameView.setTextColor(getResourcesEx().getColor(R.color.c2));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = CommonUtils.dip2px(activity, 4.0F);
            nameView.setLayoutParams(nameParams);
            nameView.setText(shareItem.getTextResId());
            itemLayout.addView(nameView);
            row.addView(itemLayout);
            if (i == shareItems.length - 1) {
                // Empty filler cells are added only when the whole list has fewer than four items;
                // with five items the last row keeps a single cell.
                if (shareItems.length < 4) {
                    for (int emptyColumn = i + 1; emptyColumn < 4; emptyColumn++) {
                        LinearLayout emptyLayout = new LinearLayout(activity);
                        TableRow.LayoutParams emptyParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        emptyParams.column = emptyColumn;
                        emptyLayout.setLayoutParams(emptyParams);
                        row.addView(emptyLayout);
                    }
                }
                // The last row is added here because no later column 0 would add it.
                shareTable.addView(row);
            }
        }
    }

    /**
     * Returns false when it consumed the back press by closing the brief panel, true to let the
     * host handle it.
     */
    public boolean onBack() {
        if (detailShowing) {
            toggleDetailPanel(false);
            return false;
        }
        return true;
    }

    /**
     * Builds the header only once; the recommendation list scrolls horizontally with a divider
     * drawn after each item.
     */
    public final void inflateHeadView(LayoutInflater layoutInflater) {
        if (headView == null) {
            headView = layoutInflater.inflate(R.layout.fragment_square_play_detail_head, null);
            headInfoView = new SquareHeadInfoView();
            headInfoView.mDescTextView = (TextView) headView.findViewById(R.id.text_desc);
            headInfoView.mCountTextView = (TextView) headView.findViewById(R.id.text_play_count);
            headInfoView.mCoverImg = (ImageView) headView.findViewById(R.id.img_ad_cover);
            headInfoView.mCloseImg = (ImageView) headView.findViewById(R.id.img_ad_close);
            headInfoView.mRecommendView = headView.findViewById(R.id.layout_recommend);
            headInfoView.mDescView = headView.findViewById(R.id.layout_desc);
            headInfoView.mNoCommentTextView = (TextView) headView.findViewById(R.id.text_no_comment);
            headInfoView.mCommentCountTextView = (TextView) headView.findViewById(R.id.text_comment_tip);
            headInfoView.mDeviceInfoTextView = (TextView) headView.findViewById(R.id.text_device_info);
            // 相关推荐内容
            headInfoView.mSquareRecommendRecycleView = (RecyclerView) headView.findViewById(R.id
                    .recycleview_recommend);
            headInfoView.mSquareRecommendRecycleView.addItemDecoration(
                    new DividerItemDecoration()
            );
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headInfoView.mSquareRecommendRecycleView.setLayoutManager(linearLayoutManager);
            headInfoView.mSquareRecommendRecycleView.setHasFixedSize(true);
            headInfoView.mSquareRecommendRecycleView.setItemAnimator(
                    new DefaultItemAnimator()
            );

            // Tapping the description area slides the brief panel in.
            headInfoView.mDescView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleDetailPanel(true);
                }
            });
        }
    }

    /**
     * Does nothing outside SquarePlayActivity or before videoInfo is set, so the capture button
     * keeps its earlier state then.
     */
    public void setUIStatus() {
        FragmentActivity activity = getActivity();
        if ((activity instanceof SquarePlayActivity) && (videoInfo != null)) {
            if (captureButton != null) {
                // Capture is enabled only outside preview, when picCommentEnable is 1 and the
                // activity's mStatus is not 6.
                captureButton.setEnabled(!preview && ((SquarePlayActivity) activity).mStatus != 6 && videoInfo.picCommentEnable == 1);
            }
        }
    }
    /**
     * 为广场播放详情构造视频数据model
     *
     * @param squareCameraInfo 引用单个数据model
     */
    public void setupSquareCameraInfo(SquareCameraInfo squareCameraInfo){
        // Cleared first, so a null argument leaves videoInfo null without rebinding any views.
        videoInfo = null;
        if (squareCameraInfo != null) {
            SquareVideoInfo squareVideoInfo = new SquareVideoInfo();

            squareVideoInfo.videoId = String.valueOf(squareCameraInfo.getId());
            squareVideoInfo.deviceSubSerail = squareCameraInfo.getSubSerail();
            squareVideoInfo.md5Serial = squareCameraInfo.getMd5Serial();
            squareVideoInfo.videoCoverUrl = squareCameraInfo.getVodCoverUrl();
            squareVideoInfo.deviceChannelNo = squareCameraInfo.getChannelNo();
            squareVideoInfo.title = squareCameraInfo.getCameraName();
            squareVideoInfo.playUrl = squareCameraInfo.getSquareRtspUrl();
            squareVideoInfo.videoStatus = String.valueOf(squareCameraInfo.getStatus());
            squareVideoInfo.ownerId = squareCameraInfo.getUserId();
            // ownerName is filled from getIndexCode, and bindVideoInfo compares it with the
            // signed-in user name to allow comment deletion.
            squareVideoInfo.ownerName = squareCameraInfo.getIndexCode();
            squareVideoInfo.address = squareCameraInfo.getAddress();
            squareVideoInfo.meno = squareCameraInfo.getDescription();
            squareVideoInfo.longitude = squareCameraInfo.getLongitude();
            squareVideoInfo.latitude = squareCameraInfo.getLatitude();
            squareVideoInfo.statPlay = squareCameraInfo.getViewedCount();
            squareVideoInfo.statFavour = squareCameraInfo.getLikeCount();
            squareVideoInfo.statComment = squareCameraInfo.getRemarkCount();
            squareVideoInfo.ownerAvatar = squareCameraInfo.getAvatarPath();
            // favoritesId stays null when there are no favorites, which unchecks the favorite
            // buttons in bindVideoInfo.
            if (squareCameraInfo.getFavorites() != null) {
                squareVideoInfo.favoritesId = squareCameraInfo.getFavorites().getFavoritesId();
            }
            squareVideoInfo.picCommentEnable = squareCameraInfo.getPicCommentEnable();
            squareVideoInfo.deviceStreamType = squareCameraInfo.getStreamType();
            squareVideoInfo.deviceIsOpenSound = squareCameraInfo.getIsOpenSound();
            videoInfo = squareVideoInfo;
            // bindVideoInfo assigns videoInfo again and pushes every field to the views.
            bindVideoInfo(videoInfo);
        }
    }

    /**
     * 收藏状态是否改变
     *
     * @return
     */
    public boolean isCollectionChanged() {
        // Lets the host tell whether the favorite state differs from when the page opened; two
        // successful changes cancel out.
        return collectionChanged;
    }

    /**
     * 当前正在播放的视频ID
     *
     * @return the video id
     */
    public String getSquareId() {
        return squareId;
    }

    /**
     * 收藏的ID，不为空则已经收藏
     *
     * @return the favorite id
     */
    public String getFavoriteId() {
        return favoriteId;
    }

    /**
     * 播放数
     *
     * @return the play number
     */
    public int getPlayNumber() {
        return playNumber;
    }

    /**
     * 点赞数
     *
     * @return the praise number
     */
    public int getPraiseNumber() {
        return praiseNumber;
    }

    /**
     * 评论数
     *
     * @return the comment number
     */
    public int getCommentNumber() {
        return commentNumber;
    }

    /**
     * Only stores the id; the favorite buttons keep their current checked state until something
     * rebinds them.
     */
    public void setFavoriteId(String id) {
        this.favoriteId = id;
    }

    /**
     * 相关推荐内容
     * @param squareRecommendList 推荐内容列表
     */
    public void setSquareRecommendRecycleView(ArrayList<SquareRecommendInfo> squareRecommendList) {
        // Does nothing before the header exists; a null or empty list leaves the recommendation
        // area as it was, and each call installs a new adapter.
        if (headInfoView == null) return;

        if (squareRecommendList != null && squareRecommendList.size() > 0) {
            headInfoView.mRecommendView.setVisibility(View.VISIBLE);
            headInfoView.mSquareRecommendRecycleViewAdapter = new SquareRecommendRecycleViewAdapter(getActivity());
            headInfoView.mSquareRecommendRecycleViewAdapter.setRecommendList(squareRecommendList);
            headInfoView.mSquareRecommendRecycleView.setAdapter(headInfoView.mSquareRecommendRecycleViewAdapter);

            headInfoView.mSquareRecommendRecycleViewAdapter.setItemClickListener(new SquareRecommendRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SquareRecommendInfo squareRecommendInfo = headInfoView.mSquareRecommendRecycleViewAdapter.getItem(position);
                    if (squareRecommendInfo != null) {
                        // 进入相关推荐内容的统计
                        HikStat.onEvent(getActivity(), HikAction.ACTION_SQUARE_direct_seeding);
                        // Items with both an extension id and a link open an authenticated web
                        // page and report the click with the signed-in user's name and videoInfo's
                        // owner id; other items start playback of the recommended video and finish
                        // the current activity.
                        if (!TextUtils.isEmpty(squareRecommendInfo.extentionId)
                                && !TextUtils.isEmpty(squareRecommendInfo.extentionLink)) {
                            WebUtil.openUrlWithAuth(getActivity(), squareRecommendInfo.extentionLink);
                            UserInfo userInfo = UserRepository.getUserInfo().local();
                            if (userInfo != null) {
                                getPresenter().postSquareRecommendClick(
                                        userInfo.getUserName()
                                        , squareRecommendInfo.extentionId
                                        , videoInfo.ownerId);
                            }
                        } else {
                            new SquareVideoHelper(getActivity()).playSquareVideo(SquareVideoDetailFragment.this, squareRecommendInfo);
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Plain holder for header views, filled by inflateHeadView.
     */
    public class SquareHeadInfoView {
        public TextView mDescTextView;// 视频简介
        public TextView mCountTextView;// 播放人数
        public ImageView mCoverImg;// 封面
        public ImageView mCloseImg;// 关闭
        public View mRecommendView;// 相关推荐区域
        public View mDescView;// 视频简介区域
        public TextView mNoCommentTextView;// 暂无评论
        public TextView mCommentCountTextView;// 评论 N 条
        public TextView mDeviceInfoTextView;// 设备名称

        public RecyclerView mSquareRecommendRecycleView;//相关推荐内容布局
        public SquareRecommendRecycleViewAdapter mSquareRecommendRecycleViewAdapter;//相关推荐内容布局内容填充器
    }

    /**
     * Plain holder for the brief panel's views, filled by initDetailLayout.
     */
    public class SquareBriefInfoView {
        public ImageView mCloseDetail;// 关闭区域
        public TextView mDetailDesc;// 简介
        public TextView mAddress;// 地址
        public ViewGroup mMapLayout;// 地图
        public MapView mMapView;// 百度地图控件
        public TextView mDistance;// 距离
    }

    /**
     * Plain holder for the bottom ad layer's views, filled by initBottomAdLayer.
     */
    public class SquareBottomAdLayer {
        public ImageView mCoverImg;// 封面
        public TextView mAdTitle;// 标题
        public TextView mAddesc;// 描述
        public TextView mAdTip;// 广告标识
        public ImageView mCloseAd;// 关闭
    }


    /**
     * Draws a thin vertical bar after each item of the horizontal recommendation list.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        public int dividerHeight = 1;
        public Paint dividerPaint;

        public DividerItemDecoration() {
            // applyDimension takes the unit first, so the 1 stored in dividerHeight is read as the
            // dip unit and the value is 1 dip; on a density-3 screen the divider becomes 3 px.
            dividerHeight = (int) TypedValue.applyDimension(dividerHeight, 1,
                    getResourcesEx().getDisplayMetrics());
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(getResourcesEx().getColor(R.color.c8));
            dividerPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent,
                           RecyclerView.State state) {
            drawHorizontal(c, parent);
        }

        public final void drawHorizontal(Canvas c, RecyclerView parent) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            // With fewer than two children nothing is drawn; otherwise every child, the last
            // included, gets a bar at its right edge.
            if (childCount < 2) return;

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar starts at the child's right edge plus its right margin and spans the
                // parent's height inside its top and bottom padding.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

}
