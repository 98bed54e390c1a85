/*
 * Shows all camera groups in a six-span grid and lets the user reorder them by dragging. Each drag
 * step reaches onMoved, which asks the presenter singleton to reorder the view model, tells the
 * adapter about the move and posts UpDateGroupListEvent. The activity is registered on EventBus
 * from onCreate until onDestroy. While it is registered, a remote RefreshAllGroupEvent reloads the
 * groups through the presenter. The presenter is released when the activity is destroyed.
 */
package com.videogo.home.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.event.UpDateGroupListEvent;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.presenter.GroupInfoListPresenter;
import com.videogo.home.vewModel.GroupListInfoVM;
import com.videogo.home.widget.GroupInfoListSortHelper;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.ModuleHomePageActivityGroupListInfoBinding;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.ui.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupInfoListActivity extends BaseActivity implements GroupInfoListSortHelper.OnGroupInfoSortListener {

    public ModuleHomePageActivityGroupListInfoBinding binding;
    public GroupListInfoVM viewModel;
    public BaseRecyclerViewAdapter adapter;
    public GroupInfoListClickPresenter clickPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before initView assigns the adapter, so an event can arrive while
        // adapter is still null.
        EventBus.getDefault().register(this);
        // The binding must exist before initData, which sets its variables.
        binding = DataBindingUtil.setContentView(this, R.layout.module_home_page_activity_group_list_info);
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter singleton that onMoved and onEvent use.
        GroupInfoListPresenter.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    public final void initData() {
        List<CameraGroupWrapper> groups = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        viewModel = new GroupListInfoVM();
        viewModel.setCameraGroupWrapper(groups);

        clickPresenter = new GroupInfoListClickPresenter();
        binding.setGroupListInfo(viewModel);
        binding.setClickPresenter(clickPresenter);
    }

    public final void initView() {
        binding.groupListRv.setLayoutManager(new GridLayoutManager(this, 6));
        GroupInfoListItemViewTypeFactoryImpl viewTypeFactory = new GroupInfoListItemViewTypeFactoryImpl();
        // The adapter is built over viewModel.data, which the presenter later reorders or reloads.
        adapter = new BaseRecyclerViewAdapter(viewModel.data, viewTypeFactory);
        binding.groupListRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        GroupInfoListSortHelper helper = new GroupInfoListSortHelper();
        helper.setOnGroupInfoSortListener(this);
        // GroupInfoListSortHelper is the drag callback, and it calls back into onMoved through the
        // listener set above.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helper);
        itemTouchHelper.attachToRecyclerView(binding.groupListRv);

        // Posting to the list's queue starts the guide on a later main-thread pass, after onCreate
        // has finished.
        binding.groupListRv.post(new Runnable() {
            @Override
            public void run() {
                RNHomePageGuideNavigator.startRnHomePageGuide(GroupInfoListActivity.this, RNHomePageGuideNavigator.ALL_GROUP_SORT_NOVICE_GUIDE);
            }
        });
    }

    @Override
    public void onMoved(RecyclerView.ViewHolder fromViewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos) {
        // The model is reordered before the adapter is notified, so the rows that are moved
        // already match the data.
        GroupInfoListPresenter.getInstance().sortGroupInfoList(viewModel, fromPos, toPos);
        adapter.notifyItemMoved(fromPos, toPos);
        EventBus.getDefault().post(new UpDateGroupListEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllGroupEvent event) {
        // Only remote refreshes reload the list, and the null check skips events that arrive
        // before initView.
        if (event.isRemote && adapter != null) {
            GroupInfoListPresenter.getInstance().getGroupInfoList(viewModel);
            adapter.notifyDataSetChanged();
        }
    }
}
