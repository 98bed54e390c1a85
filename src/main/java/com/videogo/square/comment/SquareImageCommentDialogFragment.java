/*
 * Full-screen dialog that pages through a list of square comments. Each comment's picture is shown
 * in a ZoomGallery, with the author's avatar, name, time and emoji-converted text in bars over it.
 * onCreateView reads the list and start index from the arguments, builds the Glide builders and
 * the bar handler, and wires the adapter, title buttons and listeners. Selecting a gallery item
 * moves index and rebinds the bars. Clicks and item views run through YsUserActionInterceptor
 * closures that call back in through the static accessors. Animated bar changes go through
 * MyHandler messages, and a result from the grid activity replaces the list and index.
 */
package com.videogo.square.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.common.HikHandler;
import com.videogo.emoji.Emoji;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.square.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.ShareTimeUtils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.sdk.AdapterView;
import com.videogo.widget.zoomgallery.ZoomGallery;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageCommentDialogFragment extends DialogFragment {
    /**
     * These keys are shared by the fragment arguments, the grid activity intent and the result
     * intent read in onActivityResult.
     */
    public static final String EXTRA_COMMENT_LIST = "com.videogo.EXTRA_COMMENT_LIST";
    public static final String EXTRA_INDEX = "com.videogo.EXTRA_INDEX";

    /**
     * The grid activity is started with this code, and onActivityResult acts only on results
     * carrying it.
     */
    static final int REQUEST_CODE_PHOTO = 1;
    public ArrayList<SquareCommentInfo> mComments;
    /**
     * Holds the position of the comment on show, and -1 for none. It is set from the arguments,
     * from gallery selection and from the grid result.
     */
    public int index = -1;

    public ImageAdapter adapter;

    public TitleBar titleBar;

    public ZoomGallery gallery;

    public ImageView avatarView;
    public TextView timeView;
    public TextView userNameView;
    public TextView contentView;
    public ViewGroup bottomBar;

    /**
     * Created in initData. Every animated setBarsVisible call posts to it, so it must exist before
     * the bars are toggled with animation.
     */
    public Handler handler;

    /**
     * Both builders are made once in initData: the avatar builder uses the default avatar
     * placeholder, and the image builder uses the hotplay background placeholder.
     */
    public RequestBuilder<Drawable> mAvatarRequestBuilder;
    public RequestBuilder<Drawable> mImageRequestBuilder;

    // 以下两个变量，用于表情解析
    public Emoji emoji;
    /**
     * This is 18 dp converted to pixels, used as both the width and the height of emoji images in
     * the content text.
     */
    public int avatarSize;

    /**
     * initData reads these arguments back; a null or empty list, or index -1, makes the dialog
     * call dismiss there.
     */
    public static SquareImageCommentDialogFragment newInstance(ArrayList<SquareCommentInfo> comments,
                                                               int index) {
        SquareImageCommentDialogFragment fragment = new SquareImageCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_COMMENT_LIST, comments);
        bundle.putInt(EXTRA_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Static accessors used by the click listener classes
    public static ArrayList<SquareCommentInfo> getComments(SquareImageCommentDialogFragment fragment) {
        return fragment.mComments;
    }

    public static int getIndex(SquareImageCommentDialogFragment fragment) {
        return fragment.index;
    }

    /**
     * Returns the value just stored, so callers can assign and use it in one expression.
     */
    public static int setIndex(SquareImageCommentDialogFragment fragment, int index) {
        fragment.index = index;
        return index;
    }

    public static void callToggleBars(SquareImageCommentDialogFragment fragment) {
        fragment.toggleBars();
    }

    public static TitleBar getTitleBar(SquareImageCommentDialogFragment fragment) {
        return fragment.titleBar;
    }

    public static ViewGroup getBottomBar(SquareImageCommentDialogFragment fragment) {
        return fragment.bottomBar;
    }

    public static RequestBuilder<Drawable> getImageRequestBuilder(SquareImageCommentDialogFragment fragment) {
        return fragment.mImageRequestBuilder;
    }

    public static void callBindComment(SquareImageCommentDialogFragment fragment, SquareCommentInfo item) {
        fragment.bindComment(item);
    }

    public static void callSetBarsVisible(SquareImageCommentDialogFragment fragment, boolean visible,
                                          boolean animate) {
        fragment.setBarsVisible(visible, animate);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the no-title full-screen style applies.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.square_image_comment_page, container, false);
        // The order matters. findViews must run first because initData touches contentView.
        // initData fills mComments, index and the builders that initViews and the adapter rely on.
        // initTitleButtons and setListner need titleBar and gallery already found.
        findViews(view);
        initData();
        initTitleButtons();
        initViews();
        setListner();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 全屏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // Removes any queued show message so an animated show cannot bring the bars back after
            // they are hidden here.
            handler.removeMessages(MSG_BARS_SHOW);
            // The bars are hidden at once, without animation, when turning to landscape.
            setBarsVisible(false, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 取消全屏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Turning back to portrait shows the bars with the slide-in animation through the
            // handler.
            setBarsVisible(true, true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListner() {
        // Gallery clicks go to listener $3, which toggles the bars.
        gallery.setOnClickListener(new SquareImageCommentDialogFragment$3(this));
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // index follows the selection even when the position is past the list end; the
                // comment is rebound only for positions inside the list.
                index = position;
                if (index < mComments.size()) {
                    bindComment(mComments.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 防止面板的点击事件穿透，滑到下面的画面
        titleBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public final void findViews(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        gallery = view.findViewById(R.id.gallery);

        avatarView = view.findViewById(R.id.avatar);
        userNameView = view.findViewById(R.id.user_name);

        bottomBar = view.findViewById(R.id.bottom_bar);
        timeView = view.findViewById(R.id.time);
        contentView = view.findViewById(R.id.content);
    }

    public final void initData() {
        mComments = getArguments().getParcelableArrayList(EXTRA_COMMENT_LIST);
        index = getArguments().getInt(EXTRA_INDEX, -1);

        // Setup continues after dismiss(), so the later steps still run with a null or empty list;
        // getCount returns 0 for null.
        if (mComments == null || mComments.size() == 0 || index == -1) {
            dismiss();
        }

        // 初始化表情相关
        emoji = new Emoji(getActivity());
        avatarSize = CommonUtils.dip2px(getActivity(), 18);

        mAvatarRequestBuilder = Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
        mImageRequestBuilder = Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.hotplay_bg));

        // The handler keeps this fragment as its owner; MyHandler.handleMessage fetches it back
        // with getOwner.
        handler = new MyHandler(this);

        // Lets long comment text scroll inside its TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public final void initViews() {
        adapter = new ImageAdapter();
        gallery.setAdapter(adapter);
        gallery.setFlingEnable(false);

        // The gallery is moved only for a non-negative index, so -1 leaves it at its default
        // position.
        if (index >= 0) {
            gallery.setSelection(index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or result codes leave the list and index unchanged.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK here needs non-null data, since the new list and index are read from it.
            mComments = data.getParcelableArrayListExtra(EXTRA_COMMENT_LIST);
            index = data.getIntExtra(EXTRA_INDEX, -1);
            // Makes getCount and getView read the replaced list before the selection moves.
            adapter.notifyDataSetChanged();
            if (index >= 0) {
                gallery.setSelection(index);
            }
        }
    }

    private static final int MSG_BARS_HIDE = 1;
    private static final int MSG_BARS_SHOW = 2;

    /**
     * With animate set, visibility is not changed here. A message is posted, and MyHandler sets
     * GONE when the hide animation ends or VISIBLE when the show animation starts.
     */
    public final void setBarsVisible(boolean visible, boolean animate) {
        if (animate) {
            handler.sendEmptyMessage(visible ? MSG_BARS_SHOW : MSG_BARS_HIDE);
        } else {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing without an activity or outside portrait. The new state is the opposite of the
     * title bar's visibility; for example, a visible title bar leads to an animated hide.
     */
    public final void toggleBars() {
        if (getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            boolean oldVisible = titleBar.getVisibility() == View.VISIBLE;
            setBarsVisible(!oldVisible, true);
        }
    }

    public class ImageAdapter extends BaseAdapter {
        /**
         * Built once in the static initializer and reused for every getView join point.
         */
        public static JoinPoint.StaticPart getViewStaticPart = null;

        static {
            initStaticParts();
        }

        public class ViewHolder {
            public LoadingTextView progressView;
            public ImageView imageView;

            private ViewHolder() {
            }
        }

        private ImageAdapter() {
        }

        public static void initStaticParts() {
            Factory factory = new Factory("SquareImageCommentDialogFragment.java", ImageAdapter.class);
            getViewStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                            "com.videogo.square.comment.SquareImageCommentDialogFragment$ImageAdapter",
                            "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                            "android.view.View"), 393);
        }

        @Override
        public int getCount() {
            // A null list counts as zero items, so the gallery shows nothing.
            return mComments == null ? 0 : mComments.size();
        }

        @Override
        public Object getItem(int position) {
            return mComments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the position itself.
            return position;
        }

        // The item binding runs through the user action interceptor
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] closureState = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                return (View) interceptor.hookOnListViewItem(
                        new SquareImageCommentDialogFragment$ImageAdapter$AjcClosure1(closureState)
                                .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static final View bindItemView(ImageAdapter adapter, int position, View convertView,
                                              ViewGroup parent, JoinPoint joinPoint) {
            ViewHolder holder;
            // Item views are recycled: a new view and ViewHolder are built only when convertView
            // is null, and otherwise the holder is taken back from the view's tag.
            if (convertView == null) {
                convertView = adapter.getFragment().getActivity().getLayoutInflater()
                        .inflate(R.layout.message_image_item, parent, false);
                holder = adapter.new ViewHolder();
                ViewGroup itemLayout = (ViewGroup) convertView;
                holder.imageView = convertView.findViewById(R.id.image);
                holder.progressView = convertView.findViewById(R.id.progress);
                // The drawing cache is turned off for the image view.
                holder.imageView.setDrawingCacheEnabled(false);
                holder.imageView.setWillNotCacheDrawing(true);
                convertView.setTag(R.id.tag_key_zoom_imageview, holder.imageView); // Tag相当于一个key-value容器，key唯一
                // This untagged setTag stores the holder, which the recycle branch below reads
                // back with getTag.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SquareCommentInfo item = (SquareCommentInfo) adapter.getItem(position);
            // Each bind stores the current position on the image view under tag_key_position,
            // overwriting any older value on a recycled view.
            holder.imageView.setTag(R.id.tag_key_position, position);

            adapter.loadImage(holder, item.getPicUrl());
            return convertView;
        }

        /**
         * Loads the URL with the shared image builder, which brings its placeholder. A
         * ProgressTarget for this URL and image view shows "0%" when the load starts, a running
         * percent on progress, and hides the progress text on success or failure.
         */
        public final void loadImage(final ViewHolder holder, final String url) {
            mImageRequestBuilder.load(url)
                    .into(new ProgressTarget<Drawable>(url, holder.imageView){

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            holder.progressView.setText("0%");
                            holder.progressView.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            holder.progressView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view) {
                            // Integer percent from long math; for example, 512 of 2048 bytes gives
                            // 51200 / 2048 = 25, shown as "25%".
                            holder.progressView.setText(bytesRead * 100 / totalBytes + "%");
                            holder.progressView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            holder.progressView.setVisibility(View.GONE);
                        }
                    });
        }

        // Rethrows a checked throwable from the interceptor without declaring it
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private SquareImageCommentDialogFragment getFragment() {
            return SquareImageCommentDialogFragment.this;
        }
    }

    public final void initTitleButtons() {
        // The back button uses listener $1, which dismisses the dialog; the right grid button uses
        // $2, which opens the grid activity.
        titleBar.addBackButton(new SquareImageCommentDialogFragment$1(this));

        titleBar.addRightButton(R.drawable.common_title_grid_dark_selector, new SquareImageCommentDialogFragment$2(this));
    }

    public final void bindComment(SquareCommentInfo item) {
        // For an ad comment, any Glide request on the avatar view is cleared first, so an earlier
        // load still in progress cannot replace the default avatar set next.
        if (item.isCommentAd()) {
            Glide.with(getActivity()).clear(avatarView);
            avatarView.setImageResource(R.drawable.default_user_avatar); // 设置默认头像
        } else {
            mAvatarRequestBuilder.load(item.getAvatarPath())
                    .into(avatarView);
        }
        // Falls back to the remark text when the nickname is null or empty.
        if (!TextUtils.isEmpty(item.getNickname())) {
            userNameView.setText(item.getNickname());
        } else {
            userNameView.setText(item.getRemarkFrom());
        }
        timeView.setText(ShareTimeUtils.getTimeDisplay(getActivity(), item.getGmtCreate()));
        // Emoji images in the content are drawn at avatarSize by avatarSize pixels.
        contentView.setText(emoji.convert(item.getContent(), avatarSize, avatarSize));
    }

    /**
     * Posts from setBarsVisible land here. handleMessage returns at once if the handler is
     * finishing or the owner fragment has no activity, so animations never run on a detached
     * fragment.
     */
    public static class MyHandler extends HikHandler {
        public MyHandler(Object object) {
            super(object);
        }

        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            final SquareImageCommentDialogFragment fragment = (SquareImageCommentDialogFragment) getOwner();

            final Activity activity = fragment.getActivity();
            if (activity == null)
                return;
            switch (msg.what) {
                // Both bars slide out over 500 ms at a linear rate. Only the top animation has a
                // listener, and it sets both bars GONE when it ends; the bottom bar is hidden by
                // that same call.
                case MSG_BARS_HIDE: {
                    Animation topAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top);
                    topAnim.setDuration(500);
                    topAnim.setInterpolator(new LinearInterpolator());
                    Animation bottomAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
                    bottomAnim.setDuration(500);
                    bottomAnim.setInterpolator(new LinearInterpolator());
                    topAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            fragment.setBarsVisible(false, false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });
                    getTitleBar(fragment).startAnimation(topAnim);
                    getBottomBar(fragment).startAnimation(bottomAnim);
                    break;
                }
                // Both bars slide in over 500 ms. They are made VISIBLE when the top animation
                // starts, so they can be seen while they slide in.
                case MSG_BARS_SHOW: {
                    Animation topAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
                    topAnim.setDuration(500);
                    topAnim.setInterpolator(new LinearInterpolator());
                    Animation bottomAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
                    bottomAnim.setDuration(500);
                    bottomAnim.setInterpolator(new LinearInterpolator());
                    topAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            fragment.setBarsVisible(true, false);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    getTitleBar(fragment).startAnimation(topAnim);
                    getBottomBar(fragment).startAnimation(bottomAnim);
                    break;
                }
            }
        }
    }
}
