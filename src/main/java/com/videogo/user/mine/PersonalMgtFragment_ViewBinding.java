/*
 * Binds the personal-page fragment's views from its root view and routes their clicks. The
 * constructor fills 27 fragment fields by id. For 17 clickable views it keeps each raw view in
 * this object and attaches a debouncing listener that calls the fragment's single onClick(View),
 * so the fragment must tell sources apart by the view passed in. unbind reverses both steps once:
 * it nulls the fragment fields, detaches and drops the listener views, and throws if called again.
 * Every lookup assumes the layout contains the id, and a missing one aborts construction with an
 * exception.
 */
package com.videogo.user.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.user.widget.PersonalView;
import com.videogo.widget.UnscrollableGridView;

public class PersonalMgtFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses it to detect a repeated call.
     */
    public PersonalMgtFragment target;
    /**
     * Each of these 17 fields holds a view that got a click listener, so unbind can detach it even
     * after the fragment fields are nulled.
     */
    public View viewMyMallLayout;
    public View viewMyPhotoLayout;
    public View viewDcimLayout;
    public View viewShareDynamicLayout;
    public View viewMyFriendFirstLayout;
    public View viewMyFriendSecondLayout;
    public View viewCustomerServiceLayout;
    public View viewServiceCenterLayout;
    public View viewOfflineServiceProviderLayout;
    public View viewAddServiceAdIv;
    public View viewAutoView;
    public View viewSettingView;
    public View viewTools;
    public View viewAboutView;
    public View viewMyWishes;
    public View viewWriteDownYourFeelTv;
    public View viewYsCustomerServiceTv;

    /**
     * Marked for the main thread; every lookup searches the tree under view and must succeed.
     */
    @UiThread
    public PersonalMgtFragment_ViewBinding(final PersonalMgtFragment personalMgtFragment, View view) {
        // Target is stored before any lookup, so a failing lookup throws out of the constructor
        // with some fragment fields already set.
        this.target = personalMgtFragment;
        // findRequiredViewAsType combines lookup and cast; the quoted description appears only in
        // the exception text.
        personalMgtFragment.mFirstGroupLayout = Utils.findRequiredViewAsType(view, R.id.first_group_layout, "field 'mFirstGroupLayout'", LinearLayout.class);
        // Looked up once and used twice: cast for the fragment field, and raw as the click source.
        // The description names both uses, so a failure shows which binding broke.
        View myMallLayout = Utils.findRequiredView(view, R.id.my_mall_layout, "field 'mMyMallLayout' and method 'onClick'");
        // castView checks only the class; the id and description feed the error message.
        personalMgtFragment.mMyMallLayout = Utils.castView(myMallLayout, R.id.my_mall_layout, "field 'mMyMallLayout'", RelativeLayout.class);
        this.viewMyMallLayout = myMallLayout;
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, then
        // clears the flag and posts a reset. A second tap on any of these views before the reset
        // runs is dropped.
        myMallLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // Every listener here passes the clicked view on unchanged, so the fragment's
                // onClick must branch on the view or its id.
                personalMgtFragment.onClick(v);
            }
        });
        // The mall icon, name, dot and count get no listener of their own.
        personalMgtFragment.mMyMallIcn = Utils.findRequiredViewAsType(view, R.id.my_mall_icn, "field 'mMyMallIcn'", ImageView.class);
        personalMgtFragment.mMyMallName = Utils.findRequiredViewAsType(view, R.id.my_mall_tv, "field 'mMyMallName'", TextView.class);
        // Plain View with no type check, so any view type passes.
        personalMgtFragment.mMyMallRedDot = Utils.findRequiredView(view, R.id.my_mall_notice, "field 'mMyMallRedDot'");
        // mMallMsgCount must be a TextView or binding fails.
        personalMgtFragment.mMallMsgCount = Utils.findRequiredViewAsType(view, R.id.mall_msg_count, "field 'mMallMsgCount'", TextView.class);
        // Same four steps as the mall layout: required lookup, RelativeLayout cast, raw view kept,
        // debounced listener.
        View myPhotoLayout = Utils.findRequiredView(view, R.id.my_photo_layout, "field 'mMyPhotoLayout' and method 'onClick'");
        personalMgtFragment.mMyPhotoLayout = Utils.castView(myPhotoLayout, R.id.my_photo_layout, "field 'mMyPhotoLayout'", RelativeLayout.class);
        this.viewMyPhotoLayout = myPhotoLayout;
        myPhotoLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // The photo notice is display-only and kept as a plain View.
        personalMgtFragment.mMyPhotoNotice = Utils.findRequiredView(view, R.id.my_photo_notice, "field 'mMyPhotoNotice'");
        // dcim_layout must inflate as a RelativeLayout or castView throws.
        View dcimLayout = Utils.findRequiredView(view, R.id.dcim_layout, "field 'mDcimLayout' and method 'onClick'");
        personalMgtFragment.mDcimLayout = Utils.castView(dcimLayout, R.id.dcim_layout, "field 'mDcimLayout'", RelativeLayout.class);
        this.viewDcimLayout = dcimLayout;
        dcimLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // The share layout repeats the pattern; its listener, like every other, captures the
        // fragment until unbind detaches it.
        View shareDynamicLayout = Utils.findRequiredView(view, R.id.share_dynamic_layout, "field 'mShareDynamicLayout' and method 'onClick'");
        personalMgtFragment.mShareDynamicLayout = Utils.castView(shareDynamicLayout, R.id.share_dynamic_layout, "field 'mShareDynamicLayout'", RelativeLayout.class);
        this.viewShareDynamicLayout = shareDynamicLayout;
        shareDynamicLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // The two friend layouts are separate views with separate listeners; onClick receives
        // whichever one was tapped.
        View myFriendFirstLayout = Utils.findRequiredView(view, R.id.my_friend_first_layout, "field 'mMyFriendFirstLayout' and method 'onClick'");
        personalMgtFragment.mMyFriendFirstLayout = Utils.castView(myFriendFirstLayout, R.id.my_friend_first_layout, "field 'mMyFriendFirstLayout'", RelativeLayout.class);
        this.viewMyFriendFirstLayout = myFriendFirstLayout;
        myFriendFirstLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // Its description differs from the first friend layout's only by name, so error messages
        // tell the two apart.
        View myFriendSecondLayout = Utils.findRequiredView(view, R.id.my_friend_second_layout, "field 'mMyFriendSecondLayout' and method 'onClick'");
        personalMgtFragment.mMyFriendSecondLayout = Utils.castView(myFriendSecondLayout, R.id.my_friend_second_layout, "field 'mMyFriendSecondLayout'", RelativeLayout.class);
        this.viewMyFriendSecondLayout = myFriendSecondLayout;
        myFriendSecondLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // customer_service_layout and the method-only ys_customer_service_tv near the end both
        // reach the same onClick.
        View customerServiceLayout = Utils.findRequiredView(view, R.id.customer_service_layout, "field 'mCustomerServiceLayout' and method 'onClick'");
        personalMgtFragment.mCustomerServiceLayout = Utils.castView(customerServiceLayout, R.id.customer_service_layout, "field 'mCustomerServiceLayout'", RelativeLayout.class);
        this.viewCustomerServiceLayout = customerServiceLayout;
        customerServiceLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // service_center_layout follows the same RelativeLayout pattern.
        View serviceCenterLayout = Utils.findRequiredView(view, R.id.service_center_layout, "field 'mServiceCenterLayout' and method 'onClick'");
        personalMgtFragment.mServiceCenterLayout = Utils.castView(serviceCenterLayout, R.id.service_center_layout, "field 'mServiceCenterLayout'", RelativeLayout.class);
        this.viewServiceCenterLayout = serviceCenterLayout;
        serviceCenterLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // Last RelativeLayout click target; the next five lookups bind containers and grids with
        // no listeners.
        View offlineServiceProviderLayout = Utils.findRequiredView(view, R.id.offline_service_provider_layout, "field 'mOfflineServiceProviderLayout' and method 'onClick'");
        personalMgtFragment.mOfflineServiceProviderLayout = Utils.castView(offlineServiceProviderLayout, R.id.offline_service_provider_layout, "field 'mOfflineServiceProviderLayout'", RelativeLayout.class);
        this.viewOfflineServiceProviderLayout = offlineServiceProviderLayout;
        offlineServiceProviderLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // mSecondLineEndItem, mThreeGroupLayout and mSecondGroupLayout must be LinearLayouts, like
        // mFirstGroupLayout above.
        personalMgtFragment.mSecondLineEndItem = Utils.findRequiredViewAsType(view, R.id.second_line_end_item, "field 'mSecondLineEndItem'", LinearLayout.class);
        personalMgtFragment.mThreeGroupLayout = Utils.findRequiredViewAsType(view, R.id.three_group_layout, "field 'mThreeGroupLayout'", LinearLayout.class);
        // Fails unless the inflated view is an UnscrollableGridView or a subclass of it.
        personalMgtFragment.mRecommendYouGridView = Utils.findRequiredViewAsType(view, R.id.recommend_you_gridview, "field 'mRecommendYouGridView'", UnscrollableGridView.class);
        personalMgtFragment.mSecondGroupLayout = Utils.findRequiredViewAsType(view, R.id.second_group_layout, "field 'mSecondGroupLayout'", LinearLayout.class);
        // Same type rule for the add-services grid.
        personalMgtFragment.mAddServicesGridView = Utils.findRequiredViewAsType(view, R.id.add_services_gridview, "field 'mAddServicesGridView'", UnscrollableGridView.class);
        // This click target is cast to ImageView, not RelativeLayout, so mAddServiceAdIv is typed
        // ImageView.
        View addServiceAdIv = Utils.findRequiredView(view, R.id.add_service_ad_iv, "field 'mAddServiceAdIv' and method 'onClick'");
        personalMgtFragment.mAddServiceAdIv = Utils.castView(addServiceAdIv, R.id.add_service_ad_iv, "field 'mAddServiceAdIv'", ImageView.class);
        this.viewAddServiceAdIv = addServiceAdIv;
        // The debouncing flag is shared with all other bound listeners, so this ad tap and a
        // layout tap in quick succession count as one.
        addServiceAdIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // The next five click targets are cast to PersonalView; each listener still goes on the
        // raw view kept here.
        View autoView = Utils.findRequiredView(view, R.id.auto_view, "field 'mAutoView' and method 'onClick'");
        personalMgtFragment.mAutoView = Utils.castView(autoView, R.id.auto_view, "field 'mAutoView'", PersonalView.class);
        this.viewAutoView = autoView;
        autoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // setting_view must also inflate as a PersonalView; a plain view there fails castView.
        View settingView = Utils.findRequiredView(view, R.id.setting_view, "field 'mSettingView' and method 'onClick'");
        personalMgtFragment.mSettingView = Utils.castView(settingView, R.id.setting_view, "field 'mSettingView'", PersonalView.class);
        this.viewSettingView = settingView;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // tools and about_view are cast to PersonalView in the same way.
        View tools = Utils.findRequiredView(view, R.id.tools, "field 'mTools' and method 'onClick'");
        personalMgtFragment.mTools = Utils.castView(tools, R.id.tools, "field 'mTools'", PersonalView.class);
        this.viewTools = tools;
        tools.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        View aboutView = Utils.findRequiredView(view, R.id.about_view, "field 'mAboutView' and method 'onClick'");
        personalMgtFragment.mAboutView = Utils.castView(aboutView, R.id.about_view, "field 'mAboutView'", PersonalView.class);
        this.viewAboutView = aboutView;
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // mMyWishes is the last click target that also has a fragment field.
        View myWishes = Utils.findRequiredView(view, R.id.my_wishes, "field 'mMyWishes' and method 'onClick'");
        personalMgtFragment.mMyWishes = Utils.castView(myWishes, R.id.my_wishes, "field 'mMyWishes'", PersonalView.class);
        this.viewMyWishes = myWishes;
        myWishes.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // mWriteWishLL is bound for display only, with no listener.
        personalMgtFragment.mWriteWishLL = Utils.findRequiredViewAsType(view, R.id.write_wish_ll, "field 'mWriteWishLL'", LinearLayout.class);
        // No fragment field here: the description says only 'method', and the view is held solely
        // by this object.
        View writeDownYourFeelTv = Utils.findRequiredView(view, R.id.write_down_your_feel_tv, "method 'onClick'");
        // Without this reference, unbind could not reach the view to remove its listener.
        this.viewWriteDownYourFeelTv = writeDownYourFeelTv;
        writeDownYourFeelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                personalMgtFragment.onClick(v);
            }
        });
        // Same method-only binding as write_down_your_feel_tv, with its own listener.
        View ysCustomerServiceTv = Utils.findRequiredView(view, R.id.ys_customer_service_tv, "method 'onClick'");
        this.viewYsCustomerServiceTv = ysCustomerServiceTv;
        ysCustomerServiceTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // The last listener bound; all 17 call the same onClick.
                personalMgtFragment.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing it, so the nulling below still has the
        // fragment.
        PersonalMgtFragment personalMgtFragment = this.target;
        // A null target means unbind already ran.
        if (personalMgtFragment != null) {
            // Cleared first, so any later call takes the throw below.
            this.target = null;
            // Nulls all 27 fragment fields; fragment code that reads them after unbind gets null.
            personalMgtFragment.mFirstGroupLayout = null;
            personalMgtFragment.mMyMallLayout = null;
            personalMgtFragment.mMyMallIcn = null;
            personalMgtFragment.mMyMallName = null;
            personalMgtFragment.mMyMallRedDot = null;
            personalMgtFragment.mMallMsgCount = null;
            personalMgtFragment.mMyPhotoLayout = null;
            personalMgtFragment.mMyPhotoNotice = null;
            personalMgtFragment.mDcimLayout = null;
            personalMgtFragment.mShareDynamicLayout = null;
            personalMgtFragment.mMyFriendFirstLayout = null;
            personalMgtFragment.mMyFriendSecondLayout = null;
            personalMgtFragment.mCustomerServiceLayout = null;
            personalMgtFragment.mServiceCenterLayout = null;
            personalMgtFragment.mOfflineServiceProviderLayout = null;
            personalMgtFragment.mSecondLineEndItem = null;
            personalMgtFragment.mThreeGroupLayout = null;
            personalMgtFragment.mRecommendYouGridView = null;
            personalMgtFragment.mSecondGroupLayout = null;
            personalMgtFragment.mAddServicesGridView = null;
            personalMgtFragment.mAddServiceAdIv = null;
            personalMgtFragment.mAutoView = null;
            personalMgtFragment.mSettingView = null;
            personalMgtFragment.mTools = null;
            personalMgtFragment.mAboutView = null;
            personalMgtFragment.mMyWishes = null;
            personalMgtFragment.mWriteWishLL = null;
            // Each listener is removed before the reference is dropped, so the views stop holding
            // a listener that captures the fragment.
            this.viewMyMallLayout.setOnClickListener(null);
            this.viewMyMallLayout = null;
            this.viewMyPhotoLayout.setOnClickListener(null);
            this.viewMyPhotoLayout = null;
            this.viewDcimLayout.setOnClickListener(null);
            this.viewDcimLayout = null;
            this.viewShareDynamicLayout.setOnClickListener(null);
            this.viewShareDynamicLayout = null;
            this.viewMyFriendFirstLayout.setOnClickListener(null);
            this.viewMyFriendFirstLayout = null;
            this.viewMyFriendSecondLayout.setOnClickListener(null);
            this.viewMyFriendSecondLayout = null;
            this.viewCustomerServiceLayout.setOnClickListener(null);
            this.viewCustomerServiceLayout = null;
            this.viewServiceCenterLayout.setOnClickListener(null);
            this.viewServiceCenterLayout = null;
            this.viewOfflineServiceProviderLayout.setOnClickListener(null);
            this.viewOfflineServiceProviderLayout = null;
            this.viewAddServiceAdIv.setOnClickListener(null);
            this.viewAddServiceAdIv = null;
            this.viewAutoView.setOnClickListener(null);
            this.viewAutoView = null;
            this.viewSettingView.setOnClickListener(null);
            this.viewSettingView = null;
            this.viewTools.setOnClickListener(null);
            this.viewTools = null;
            this.viewAboutView.setOnClickListener(null);
            this.viewAboutView = null;
            this.viewMyWishes.setOnClickListener(null);
            this.viewMyWishes = null;
            this.viewWriteDownYourFeelTv.setOnClickListener(null);
            this.viewWriteDownYourFeelTv = null;
            // Last of the 17 detach pairs; a new click target needs a field, a constructor block
            // and a pair here.
            this.viewYsCustomerServiceTv.setOnClickListener(null);
            this.viewYsCustomerServiceTv = null;
            return;
        }
        // Reached only when target was already null, as on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
