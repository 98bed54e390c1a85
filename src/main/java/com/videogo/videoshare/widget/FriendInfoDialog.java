/*
 * Dialog that shows one friend's avatar and display name and closes when its close text is tapped.
 * The constructor inflates the layout, sets the window width to a share of the screen, and
 * prepares a Glide request builder. showDialog(FriendInfo) fills the views and shows the dialog.
 * Clicks are not handled directly. onClick wraps each one as an AspectJ join point and hands a
 * closure to YsUserActionInterceptor, and that closure calls dismissOnClick.
 */
package com.videogo.videoshare.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.videoshare.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendInfoDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Built once in the static initializer, so every onClick call reuses the same static join
     * point description.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public Context context;
    public ImageView logoView;
    public TextView nameView;
    public RequestBuilder<Drawable> mRequestBuilder;

    static {
        initJoinPoints();
    }

    public FriendInfoDialog(Context context){
        super(context, R.style.FastOperationDialog);
        this.context = context;
        initViews();
    }

    //onClick 的切面连接点
    public static void initJoinPoints() {
        Factory factory = new Factory("FriendInfoDialog.java", FriendInfoDialog.class);
        // The method signature describes the public void onClick(View) so that intercepted clicks
        // are reported under that method.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.widget.FriendInfoDialog",
                        "android.view.View", "v", "", "void"), 75);
    }

    public final void initViews() {
        // setContentView must run before the dialog's own findViewById calls below, or they would
        // find nothing.
        View view = LayoutInflater.from(context).inflate(R.layout.friend_info_dialog, null);
        setContentView(view);
        TextView friendTextView = (TextView)view.findViewById(R.id.friend_close);
        friendTextView.setOnClickListener(this);
        logoView = (ImageView)findViewById(R.id.friend_logo);
        nameView = (TextView)findViewById(R.id.friend_name);

        //设置宽度
        final Window window = getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        // Dialog width is 70% of screen width; for example, 1080 px gives (int)(756.0) = 756 px.
        wlp.width = (int) (width*0.7);
        window.setAttributes(wlp);

        // Created once with a default-avatar placeholder and reused by every showDialog call.
        mRequestBuilder = Glide.with(context)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
    }

    //点击事件经 YsUserActionInterceptor 切面转发到 dismissOnClick
    @Override
    public void onClick(View view) {
        try {
            // The click proceeds only if the interceptor runs the closure; dismissal happens
            // inside dismissOnClick, not here.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new FriendInfoDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void showDialog(FriendInfo friendInfo) {
        // friendInfo must not be null; the avatar is loaded asynchronously into logoView, with the
        // placeholder shown until then.
        mRequestBuilder.load(friendInfo.getFriendAvatar())
                .into(logoView);
        final String name = friendInfo.getShowName();
        // Unregistered friends show a fixed string; the computed name is used only for registered
        // ones.
        if(!friendInfo.isRegisted()) {
            nameView.setText(R.string.friend_unregist);
        } else {
            nameView.setText(name);
        }
        show();
    }

    /**
     * Dismisses on any click it receives; only the close text has this dialog as its listener.
     */
    public static final void dismissOnClick(FriendInfoDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
