/*
 * Shows at most three advertisements as a horizontal strip of images. The list travels in the
 * fragment arguments: newInstance wraps it and onCreate unwraps it into the advertisements field.
 * onCreateView then builds the RecyclerView, and the inner adapter reads that field to size and
 * bind its items. Each item loads its image with Glide and reports the ad as visible once the
 * image arrives. A tap reports the click and opens the ad's redirect URL through the router.
 */
package com.videogo.message;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblatix.xrouter.XRouter;
import com.videogo.glide.GlideApp;
import com.videogo.main.RootFragment;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.utils.CommonAdUtil;
import com.videogo.xrouter.navigator.WebNavigator;

import java.util.List;

import org.parceler.Parcels;

public class MessageAdsFragment extends RootFragment {

    /**
     * Filled in onCreate from the arguments; the adapter reads it for its item count, for binding
     * and for clicks.
     */
    public List<Advertisement> advertisements;

    public RecyclerView recyclerView;

    public AdsAdapter adapter;

    /**
     * The list is wrapped with Parceler under the key "ads_list", and onCreate reads that same key
     * back. Keeping it in the arguments lets the system rebuild the fragment with the same list.
     */
    public static MessageAdsFragment newInstance(List<Advertisement> advertisements) {
        MessageAdsFragment messageAdsFragment = new MessageAdsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ads_list", Parcels.wrap(advertisements));
        messageAdsFragment.setArguments(bundle);
        return messageAdsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Must use the same key that newInstance writes, or the list stays unset.
            advertisements = Parcels.unwrap(getArguments().getParcelable("ads_list"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.videogo.ad.R.layout.fragment_ads, container, false);
        initRecyclerView(view);
        return view;
    }

    public final void initRecyclerView(View view) {
        recyclerView = view.findViewById(com.videogo.ad.R.id.ads_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Every item except the one at position 0 gets a left offset, so the spacing falls only
        // between items. For example, three items get two gaps and no gap before the first item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) != 0){
                    outRect.left = getResources().getDimensionPixelSize(com.videogo.ad.R.dimen.device_set_text_padding);
                }
            }
        });
        adapter = new AdsAdapter();
        recyclerView.setAdapter(adapter);
    }


    /**
     * One adapter instance acts as the shared click listener for all item views; it finds which ad
     * was tapped from the position stored in the view's tag.
     */
    public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdsViewHolder> implements View.OnClickListener {


        @Override
        public AdsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.videogo.ad.R.layout.fragment_ads_item, parent, false);
            // The listener is set once, when the holder is created, because holders are reused;
            // the current position comes from the tag written in onBindViewHolder.
            view.setOnClickListener(this);
            return new AdsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdsViewHolder holder, int position) {
            // The tag is rewritten on every bind because a recycled view can show a different
            // position; onClick depends on it being current.
            holder.itemView.setTag(position);

            Advertisement advertisement = advertisements.get(position);

            String[] adUrl = advertisement.getAdUrl();
            // Only the first URL is loaded. When the array is null or empty, no request is made
            // and the image view is left as it was.
            if (adUrl != null && adUrl.length > 0) {
                GlideApp.with(MessageAdsFragment.this).load(adUrl[0]).placeholder(com.videogo.ad.R.drawable.default_cover_02_2x).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // Visibility is reported only after the image has actually loaded, and
                        // again on each rebind that loads it. Returning false lets Glide still put
                        // the drawable into the view.
                        CommonAdUtil.onAdVisible(advertisement);
                        return false;
                    }
                }).into(holder.imageView);
            }
        }

        @Override
        public int getItemCount() {
            // Caps the list at three items: with five ads only three are shown, and with two ads
            // both are shown.
            int size = advertisements.size();
            return size > 3 ? 3 : size;
        }

        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            // Guards against a tag that does not match a current position in the list.
            if (tag < 0 || tag >= advertisements.size()) {
                return;
            }
            Advertisement advertisement = advertisements.get(tag);
            // An ad without a redirect URL ignores the tap entirely, and no click is reported for
            // it.
            if (TextUtils.isEmpty(advertisement.getRedirectUrl())) {
                return;
            }
            // The click is reported before the web page is opened.
            CommonAdUtil.onAdClick(advertisement);
            XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(advertisement.getRedirectUrl());
        }


        /**
         * Keeps the image view found once per holder, so binding does not search the layout each
         * time.
         */
        public class AdsViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public ImageView imageView;

            public AdsViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.imageView = itemView.findViewById(com.videogo.ad.R.id.ads_image);
            }
        }

    }
}
