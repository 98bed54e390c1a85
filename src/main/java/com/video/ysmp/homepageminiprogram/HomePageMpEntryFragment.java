/*
 * Shows a reorderable list of mini-program entries and opens one when its row or a sub-entry is
 * tapped. onCreateView inflates the layout and wires the RecyclerView to the adapter and a
 * drag-only ItemTouchHelper. onViewCreated registers listener with MiniAppInfoDataRepository, then
 * onActivityCreated asks the repository to update, and onDestroyView removes the listener. Each
 * delivery replaces dataList, lets sortHelper sort it by saved order, and redraws the list. The
 * adapter, Holder.bind and sortHelper all read dataList, so they must work on the same list
 * object.
 */
package com.video.ysmp.homepageminiprogram;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.ysmp.homepageminiprogram.databinding.HpmpListItemBinding;
import com.videogo.main.RootFragment;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.ysmp.data.MiniAppInfoDataRepository;
import com.videogo.ysmp.data.model.MiniAppInfo;

import java.util.ArrayList;
import java.util.List;

public class HomePageMpEntryFragment extends RootFragment {
    public RecyclerView recyclerView;
    public List<MpHomePageListVM> dataList = new ArrayList<>();
    /**
     * Only up and down drags are enabled and the swipe directions are 0, so rows can be reordered
     * but never swiped away.
     */
    public SortHelper sortHelper = new SortHelper(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    public RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row binding gets this fragment once at creation and row data later in bind, so
            // a recycled holder keeps the fragment and only changes its item.
            HpmpListItemBinding listItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hpmp_list_item, parent, false);
            listItemBinding.setFragmet(HomePageMpEntryFragment.this);
            return new Holder(listItemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.bind(position);
        }
    };

    /**
     * Layouts can set an imageUrl attribute on an ImageView, and Glide loads that URL into the
     * view.
     */
    @BindingAdapter("imageUrl")
    public static void setImageNet(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public void onClickChildEntry(int position, MpHomePageListVM item) {
        // position indexes the item's own entry list, not the adapter list; an index past its end
        // throws IndexOutOfBoundsException.
        MiniAppInfo.QuickEntry quickEntry = item.miniAppInfo.getEntryList().get(position);
        Ysmp.navigateTo(item.miniAppInfo.biz, quickEntry.entry);
    }

    public void onClickMainEntry(MpHomePageListVM item) {
        MiniAppInfo miniAppInfo = item.miniAppInfo;
        Ysmp.navigateTo(miniAppInfo.biz, miniAppInfo.entry);
    }

    public static void update(Context context) {
        MiniAppInfoDataRepository.update(context);
    }

    public static void registerDataListener(MiniAppInfoDataRepository.Listener listener) {
        MiniAppInfoDataRepository.addListener(listener);
    }

    public static void unregisterDataListener(MiniAppInfoDataRepository.Listener listener) {
        MiniAppInfoDataRepository.removeListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When getView already returns a view it is returned as is, so the RecyclerView setup and
        // ItemTouchHelper attachment run only for a newly inflated layout.
        View view = getView();
        if (view == null) {
            view = inflater.inflate(R.layout.hpmp_fragment_mp_home_page_entry, container, false);
            recyclerView = view.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            new ItemTouchHelper(sortHelper).attachToRecyclerView(recyclerView);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so the repository stops calling listener
        // while the fragment has no view.
        unregisterDataListener(listener);
    }

    public MiniAppInfoDataRepository.Listener listener = list -> {
        // clear runs before the reassignment. With a null list, dataList stays the same object,
        // now empty, and the list shows no rows.
        dataList.clear();
        if (list != null) {
            dataList = MpHomePageListVM.adapt(list);
        }
        // sortHelper must get the list only after reassignment, because it sorts and swaps that
        // object in place; the old list would no longer match what the adapter shows.
        sortHelper.setDataList(getContext(), dataList);
        adapter.notifyDataSetChanged();
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerDataListener(listener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // update only starts a refresh. Rows arrive later through listener, which onViewCreated
        // registered before this call.
        update(getContext());
    }

    public class Holder extends RecyclerView.ViewHolder {
        public HpmpListItemBinding listItemBinding;

        public Holder(HpmpListItemBinding listItemBinding) {
            this(listItemBinding.getRoot());
            this.listItemBinding = listItemBinding;

        }

        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(int position) {
            // Reads dataList at call time, so after listener swaps in a new list the next bind
            // uses it.
            listItemBinding.setItem(dataList.get(position));
        }
    }
}
