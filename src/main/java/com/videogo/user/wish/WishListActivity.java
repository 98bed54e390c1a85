/*
 * Screen that shows wishes with their replies in a pull-to-refresh list, loads them through a
 * presenter and lets the user write a new wish. onCreate goes through the device-info interceptor
 * into runOnCreate, which binds views, sets up the title bar and list, creates the presenter and
 * requests the first batch. The presenter answers through onGetWishListSuccess or
 * onGetWishListFailed. The field page is the offset for the next request and grows by each batch's
 * size, while Adapter holds the rows and draws each one as a wish block plus an optional reply
 * block.
 */
package com.videogo.user.wish;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.message.WishListInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.thread.DownPictureThread;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.MD5Util;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/user/WishListActivity", extras = 5)
public class WishListActivity extends BaseActivity<WishListContract.Presenter> implements WishListContract.View{
    public static final String TAG = "WishListActivity";

    /**
     * Describes onCreate for the join point; it is set once by ajc$preClinit from the static
     * initializer.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.wish_list)
    public PullToRefreshListView wishList;
    @BindView(R.id.retry_view)
    public ExceptionView retryView;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    public List<WishListInfo> wishListInfos = new ArrayList<>();
    // 已加载的条数，作为下次请求的偏移
    public int page = 0;
    public Adapter adapter;
    /**
     * Created on the first showSaveWishDialog call and reused afterwards, so its success listener
     * is attached only once.
     */
    public SaveWishInputDialog saveWishDialog = null;

    static {
        ajc$preClinit();
    }

    /**
     * Static accessors used by the listener classes in this package; for example,
     * WishListActivity$3 reads page through getPage to retry from the current offset.
     */
    public static int getPage(WishListActivity activity) {
        return activity.page;
    }

    public static int setPage(WishListActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static Adapter getAdapter(WishListActivity activity) {
        return activity.adapter;
    }

    public static void ajc$preClinit() {
        Factory factory;
        // Runs in the static initializer before any onCreate, so onCreateStaticPart is set by the
        // time makeJP reads it.
        onCreateStaticPart = (factory = new Factory("WishListActivity.java", WishListActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.wish.WishListActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 80);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // onCreate does not run the body directly: it packs the activity, the bundle and a
            // join point into a closure and lets hookOnActivityCreate decide when runOnCreate is
            // reached.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new WishListActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void runOnCreate(WishListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate has to be reached through an instance method, because this method is
        // static.
        activity.superOnCreate(savedInstanceState);

        activity.setContentView(R.layout.wishlist_activity);
        // Views must be bound before initTitleBar and initViews, which dereference titleBar,
        // wishList and retryView.
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initViews();
        // The presenter is set only after the views exist, because the view callbacks it reports
        // to update wishList and retryView; the first request uses page 0.
        activity.setPresenter(new WishListPresenter(activity, activity));
        activity.getPresenter().getWishList(true, activity.page);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.wish_list);

        // The back button finishes the activity and the right text button opens customer service;
        // both go through listener classes that route the click via the user-action interceptor.
        titleBar.addBackButton(new WishListActivity$4(this));

        titleBar.addRightTextButton(getString(R.string.customer_service_title), new WishListActivity$5(this));
    }

    /**
     * Bound to the retry view and the write-wish button. A retry hides the error view and reloads
     * from the current offset without resetting it.
     */
    @OnClick({R.id.retry_view, R.id.write_wish})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.retry_view) {
            // 网络加载失败, 点击重试
            retryView.setVisibility(View.GONE);
            getPresenter().getWishList(true, page);
        } else if (id == R.id.write_wish) {
            // 点击写祝福
            showSaveWishDialog();
        }
    }

    public final void initViews() {
        wishList.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context);
                }
                return new PullToRefreshFooter(context);
            }
        });

        // Pull gestures stay off until a non-empty batch arrives in onGetWishListSuccess, which
        // switches the list to pulling from the end.
        wishList.setMode(IPullToRefresh.Mode.DISABLED);
        wishList.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean headerOrFooter) {
                // A pull-up loads the next batch from the current offset; page only advances in
                // onGetWishListSuccess.
                getPresenter().getWishList(false, page);
            }
        });

        // The adapter must be attached before any results arrive, because onGetWishListSuccess
        // appends to it.
        adapter = new Adapter(this);
        this.wishList.setAdapter(adapter);

        // 点击重试
        retryView.setOnButtonClickListener(new WishListActivity$3(this));

        View headerView = getLayoutInflater().inflate(R.layout.wish_head_view, null);
        wishList.getRefreshableView().addHeaderView(headerView);

        // 带编辑参数进入时直接打开写祝福弹窗
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("com.videogo.EXTRA_EDIT_WISH", false)) {
                showSaveWishDialog();
            }
        }
    }

    public final void showSaveWishDialog() {
        if (saveWishDialog == null) {
            saveWishDialog = new SaveWishInputDialog(this);
            saveWishDialog.setOnSendSuccessListener(new SaveWishInputDialog.OnSendSuccessListener() {
                @Override
                public void onSuccess() {
                    // After a wish is sent, the list is rebuilt from scratch: rows are cleared and
                    // redrawn, page goes back to 0, and footer loading is re-enabled, because an
                    // earlier empty batch may have turned it off.
                    retryView.setVisibility(View.GONE);
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                    page = 0;

                    wishList.setFooterRefreshEnabled(true);

                    getPresenter().getWishList(true, page);
                }
            });
        }
        saveWishDialog.show();
    }

    @Override
    public void onGetWishListSuccess(List<WishListInfo> data) {
        // The refresh indicator is stopped on both success and failure, whether or not a pull
        // started the request.
        wishList.onRefreshComplete();
        if (data != null && data.size() > 0) {
            wishList.setMode(IPullToRefresh.Mode.PULL_FROM_END);
            for (WishListInfo info : data) {
                // Keeps WISH_LAST_REPLY_TIME at the newest update time seen, checking each wish
                // and only the first entry of its reply list.
                if (isNewerThanLastReply(info.getUpdateTime())) {
                    GlobalVariable.WISH_LAST_REPLY_TIME.set(info.getUpdateTime());
                }
                if (info.getWishListResponseList() != null && info.getWishListResponseList().size() > 0) {
                    if (isNewerThanLastReply(info.getWishListResponseList().get(0).getUpdateTime())) {
                        GlobalVariable.WISH_LAST_REPLY_TIME.set(info.getWishListResponseList().get(0).getUpdateTime());
                    }
                }
            }

            // For example, page 0 with a batch of 10 makes page 10, so the next pull-up asks for
            // offset 10; the offset is a row count, not a page index.
            page += data.size();
            adapter.appendData(data);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty batch switches footer pulling off, and only a successful send turns
            // it back on.
            wishList.setFooterRefreshEnabled(false);
        }
    }

    @Override
    public void onSaveWishFailed() {

    }

    @Override
    public void onSaveWishSuccess() {

    }

    @Override
    public void onGetWishListFailed() {
        wishList.onRefreshComplete();
        // Only the error view is shown; loaded rows and page stay as they were, so a retry
        // continues from the same offset.
        retryView.setVisibility(View.VISIBLE);
    }

    /**
     * 判断是否比上一次记录的回复时间要新
     */
    public final boolean isNewerThanLastReply(String time) {
        // Returns false when time does not parse with the pattern and true when the stored last
        // reply time is missing or does not parse. Otherwise it returns true only if time is
        // strictly later, so an equal time gives false.
        if (DateTimeUtil.parseStringToDate(time, "yyyy-MM-dd HH:mm:ss") == null) {
            return false;
        }
        Calendar currentCalendar = Calendar.getInstance();
        Date date = DateTimeUtil.parseStringToDate(time, "yyyy-MM-dd HH:mm:ss");
        currentCalendar.setTime(date);
        Date lastReply = DateTimeUtil.parseStringToDate(GlobalVariable.WISH_LAST_REPLY_TIME.get(), "yyyy-MM-dd HH:mm:ss");
        if (lastReply == null) {
            return true;
        }
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(lastReply);
        return currentCalendar.after(lastCalendar);
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示回复和祝福的 Item
     */
    public class Adapter extends BaseAdapter {
        public static JoinPoint.StaticPart getViewStaticPart = null;

        public final List<WishListInfo> wishListInfos = new ArrayList<>();
        /**
         * Loaded once in the constructor and used for every wish row; when it is null, rows fall
         * back to the default avatar.
         */
        public Bitmap userAvatar = null;

        static {
            ajc$preClinit();
        }

        /**
         * The avatar is read only here, so a changed avatar appears only after a new adapter is
         * created.
         */
        public Adapter(Context mContext) {
            //加载头像
            userAvatar = loadUserAvatar();
        }

        public static void ajc$preClinit() {
            Factory factory;
            getViewStaticPart = (factory = new Factory("WishListActivity.java", Adapter.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView", "com.videogo.user.wish.WishListActivity$Adapter",
                    "int:android.view.View:android.view.ViewGroup", "position:convertView:viewGroup", "",
                    "android.view.View"), 261);
        }

        /**
         * 从缓存目录加载当前用户头像，不存在时返回 null
         */
        public final Bitmap loadUserAvatar() {
            UserInfo info = UserRepository.getUserInfo().local();
            if (info != null) {
                // The cache key is the MD5 of the stored avatar path followed by the user name,
                // looked up under the avatar subdirectory.
                String url = MD5Util.md5Crypto(info.getAvatarPath()) + info.getUserName();
                return DownPictureThread.getBitmap(url, "/avatar/");
            }
            return null;
        }

        public void appendData(List<WishListInfo> data) {
            this.wishListInfos.addAll(data);
        }

        public void clearData() {
            this.wishListInfos.clear();
        }

        public List<WishListInfo> getData() {
            return this.wishListInfos;
        }

        @Override
        public int getCount() {
            return wishListInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return wishListInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // The position is boxed with Conversions.intObject because the join point and
                // closure carry arguments as Objects; the closure converts it back to an int.
                JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] closureState = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                // The interceptor's result is cast to View and handed to the list, so it must
                // return what the static getView produced.
                return (View) interceptor.hookOnListViewItem(new WishListActivity$Adapter$AjcClosure1(closureState)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final View getView(Adapter adapter, int position, View convertView, ViewGroup parent,
                JoinPoint joinPoint) {
            ViewHolder viewHolder = null;
            // A new row is inflated and given a ViewHolder only when there is no recycled view;
            // recycled rows reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = adapter.outerActivity().getLayoutInflater().inflate(R.layout.wish_list_item, parent, false);
                viewHolder = adapter.new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            WishListInfo info = adapter.wishListInfos.get(position);
            // 处理祝福信息
            viewHolder.wishItem.userName.setText(info.getUserName());
            viewHolder.wishItem.wishContent.setText(info.getContent());
            viewHolder.wishItem.wishTime.setText(info.getCreateTime());

            // Every wish row shows the same avatar, loaded once for the adapter, not one per wish.
            Bitmap userAvatar = adapter.userAvatar;
            if (userAvatar != null) {
                viewHolder.wishItem.userHead.setImageBitmap(userAvatar);
            } else {
                viewHolder.wishItem.userHead.setImageResource(R.drawable.default_user_avatar);
            }
            // 回复项不显示状态
            viewHolder.replyItem.wishStatus.setVisibility(View.GONE);
            // A wish counts as replied when its response list is non-null and non-empty; only the
            // first reply is shown, in the reply block.
            if (info.getWishListResponseList() != null && info.getWishListResponseList().size() > 0) {
                // 已回复
                viewHolder.wishItem.wishStatus.setText(R.string.wish_status_replyed);
                viewHolder.wishItem.wishStatus.setTextColor(adapter.outerActivity().getResources().getColor(R.color.c1));
                viewHolder.reply.setVisibility(View.VISIBLE);
                viewHolder.replyItem.wishStatus.setVisibility(View.GONE);

                WishListInfo replyInfo = info.getWishListResponseList().get(0);
                // 处理回复信息
                viewHolder.replyItem.userName.setText(replyInfo.getUserName());
                viewHolder.replyItem.wishContent.setText(replyInfo.getContent());
                viewHolder.replyItem.wishTime.setText(replyInfo.getCreateTime());
            } else {
                // 未回复
                viewHolder.wishItem.wishStatus.setTextColor(adapter.outerActivity().getResources().getColor(R.color.c4));
                viewHolder.wishItem.wishStatus.setText(R.string.wish_status_commited);
                // The reply block is hidden explicitly because a recycled row may still show an
                // earlier wish's reply.
                viewHolder.reply.setVisibility(View.GONE);
            }

            return convertView;
        }

        // 不声明地重新抛出异常
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private WishListActivity outerActivity() {
            return WishListActivity.this;
        }

        public class ViewHolder {
            @BindView(R.id.wish)
            public ViewGroup wish;
            @BindView(R.id.reply)
            public ViewGroup reply;

            public ViewHolderItem wishItem;
            public ViewHolderItem replyItem;

            public ViewHolder(View view) {
                // wish and reply are bound first because both ViewHolderItem instances are built
                // from them. Each item binds the same ids inside its own container, so the two
                // blocks' views stay separate.
                ButterKnife.bind(this, view);
                wishItem = new ViewHolderItem(wish);
                replyItem = new ViewHolderItem(reply);
            }
        }

        public class ViewHolderItem {

            @BindView(R.id.user_head)
            public ImageView userHead;
            @BindView(R.id.user_name)
            public TextView userName;
            @BindView(R.id.wish_status)
            public TextView wishStatus;
            @BindView(R.id.wish_time)
            public TextView wishTime;
            @BindView(R.id.wish_content)
            public TextView wishContent;

            public ViewHolderItem(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
