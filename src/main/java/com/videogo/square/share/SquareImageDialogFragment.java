/*
 * Shows a list of image paths or URIs as a full-screen, zoomable gallery dialog with a back button
 * and an optional share button. newInstance packs the list and two flags into the fragment
 * arguments. onCreateView inflates the page, reads those arguments, adds the title buttons, binds
 * the adapter and wires the listeners, in that order, because each step uses fields the step
 * before it set. When flag is set the adapter decodes local files directly; otherwise it loads
 * through Glide with a progress label. Either way it caches the bitmap on the item view for the
 * share button, and the static accessors let the listener classes reach the fragment's fields.
 */
package com.videogo.square.share;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.square.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.sdk.AdapterView;
import com.videogo.widget.zoomgallery.ZoomGallery;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageDialogFragment extends DialogFragment {
    /**
     * initData sets this from the arguments. A null or empty list leaves position at -1 and
     * dismisses the dialog.
     */
    public List<String> mImageUriList;
    public ZoomGallery gallery;
    /**
     * Index of the shown image. It is -1 until initData finds a non-empty list, and after that the
     * gallery's selection listener keeps it current.
     */
    public int position = -1;
    public TitleBar titleBar;
    /**
     * When true, items are decoded synchronously from local file paths instead of loaded through
     * Glide.
     */
    public boolean flag;
    /**
     * Decides whether addTitleButtons adds the share button.
     */
    public boolean shareable;
    public ImageAdapter adapter;

    public static ZoomGallery getGallery(SquareImageDialogFragment fragment) {
        return fragment.gallery;
    }

    public static int getPosition(SquareImageDialogFragment fragment) {
        return fragment.position;
    }

    public static List<String> getImageUriList(SquareImageDialogFragment fragment) {
        return fragment.mImageUriList;
    }

    public static boolean isFlag(SquareImageDialogFragment fragment) {
        return fragment.flag;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static int setPosition(SquareImageDialogFragment fragment, int position) {
        fragment.position = position;
        return position;
    }

    /**
     * The list and flags travel in a Bundle because fragment arguments survive recreation, unlike
     * constructor parameters. initData reads them back under the same keys.
     */
    public static SquareImageDialogFragment newInstance(ArrayList<String> imageUriList, boolean flag, boolean shareable) {

        SquareImageDialogFragment f = new SquareImageDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("com.videogo.EXTRA_IMAGE_LIST", imageUriList);
        args.putBoolean("com.videogo.EXTRA_FLAG", flag);
        args.putBoolean("com.videogo.EXTRA_SHAREABLE", shareable);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A no-title style with a full-screen theme makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.videogo.square.R.layout.square_image_page, container, false);

        // Order matters here. findViews must run before the others touch titleBar and gallery, and
        // initData must set shareable and position before addTitleButtons and initViews read them.
        findViews(view);
        initData();
        addTitleButtons();
        initViews();
        setListner();

        return view;
    }

    public final void findViews(View v) {
        titleBar = (TitleBar) v.findViewById(R.id.title_bar);
        gallery = (ZoomGallery) v.findViewById(R.id.gallery);
    }

    public final void initData() {

        mImageUriList = getArguments().getStringArrayList("com.videogo.EXTRA_IMAGE_LIST");
        flag = getArguments().getBoolean("com.videogo.EXTRA_FLAG", false);
        shareable = getArguments().getBoolean("com.videogo.EXTRA_SHAREABLE", false);//判断是否能分享大图
        // Only a non-empty list gives a valid start index, and the first image is shown first.
        if (mImageUriList != null && mImageUriList.size() > 0)
            position = 0;
        if (position == -1) {
            // With nothing to show, the dialog is dismissed; onCreateView still goes on to the
            // remaining setup steps.
            dismiss();
        }
    }

    public final void addTitleButtons() {
        titleBar.addBackButton(new SquareImageDialogFragment$1(this));

        // The share button is added only for shareable dialogs, so otherwise its listener never
        // runs.
        if (shareable) {
            titleBar.addRightButton(R.drawable.common_title_share_dark_selector, new SquareImageDialogFragment$2(this));
        }
    }

    public final void initViews() {
        adapter = new ImageAdapter();
        gallery.setAdapter(adapter);
        gallery.setFlingEnable(false);
        // Skipped when position is -1, which means there is no image to select.
        if (position >= 0)
            gallery.setSelection(position);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListner() {
        // A tap on the gallery can close the dialog, but only under the conditions its listener
        // checks.
        gallery.setOnClickListener(new SquareImageDialogFragment$3(this));
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Tracks the shown item so the gallery tap check compares the current index
                // against the list size.
                position = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Swallow touches on the title bar so they do not reach the gallery below
        titleBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape puts the activity window in full screen, and portrait forces it out of full
        // screen. Each branch clears the opposite flag, so only one of the pair is set, and other
        // orientations leave both flags as they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    public class ImageAdapter extends BaseAdapter {
        /**
         * Join point static part describing getView. It is built once when the adapter class loads
         * and reused by every getView call.
         */
        public static JoinPoint.StaticPart staticPart = null;

        static {
            initStaticPart();
        }

        private ImageAdapter() {
        }

        public static void initStaticPart() {
            Factory factory = new Factory("SquareImageDialogFragment.java", ImageAdapter.class);
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                            "com.videogo.square.share.SquareImageDialogFragment$ImageAdapter",
                            "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                            "android.view.View"), 260);
        }

        @Override
        public int getCount() {
            // Counts straight from the fragment's list, so the list must be set before the gallery
            // asks for items.
            return mImageUriList.size();
        }

        @Override
        public Object getItem(int position) {
            return mImageUriList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item's position serves as its id.
            return position;
        }

        // Routes item binding through the user-action interceptor, which runs bindView
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                JoinPoint point = Factory.makeJP(staticPart, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                // The order of entries must match what the closure's run unpacks: adapter, boxed
                // position, recycled view, parent, then join point.
                Object[] closureState = {this, Conversions.intObject(position), convertView, parent, point};
                return (View) interceptor.hookOnListViewItem(
                        new SquareImageDialogFragment$ImageAdapter$AjcClosure1(closureState)
                                .linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                // Passes any throwable from the hook on unchanged.
                throw sneakyThrow(t);
            }
        }

        public static final View bindView(ImageAdapter adapter, int position, View convertView, ViewGroup parent,
                JoinPoint point) {
            ViewHolder holder;
            String uri;
            // A new item view is inflated only when none is given for reuse. The holder is stored
            // as the view's plain tag, so a recycled view finds it again.
            if (convertView == null) {
                convertView = adapter.getFragment().getActivity().getLayoutInflater()
                        .inflate(com.videogo.square.R.layout.message_image_item, parent, false);

                holder = adapter.new ViewHolder();
                holder.container = (ViewGroup) convertView;
                holder.image = (ImageView) convertView.findViewById(com.videogo.square.R.id.image);
                holder.progress = (LoadingTextView) convertView.findViewById(com.videogo.square.R.id.progress);

                holder.image.setDrawingCacheEnabled(false);
                holder.image.setWillNotCacheDrawing(true);

                convertView.setTag(R.id.tag_key_zoom_imageview, holder.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            uri = (String) adapter.getItem(position);
            // Clears the cached bitmap first, so a recycled view never offers the previous image
            // for sharing while the new one loads.
            convertView.setTag(R.id.tag_key_bitmap, null);
            holder.image.setTag(R.id.tag_key_position, position);

            // With flag set, the uri is used as a local file path and decoded on the calling
            // thread. If decodeFile returns null, the image stays empty and the cached bitmap
            // stays null.
            if (SquareImageDialogFragment.isFlag(adapter.getFragment())) {
                holder.progress.setVisibility(View.GONE);
                Bitmap b = BitmapFactory.decodeFile(uri);
                holder.image.setImageBitmap(b);
                // The container is the item view itself, so this is the tag the share button reads
                // from the selected view.
                holder.container.setTag(R.id.tag_key_bitmap, b);
            } else {
                // Otherwise Glide fetches the image asynchronously and fills the cache when the
                // bitmap arrives.
                adapter.loadImage(holder, uri);
            }

            return convertView;
        }

        public final void loadImage(final ViewHolder holder, String uri) {
            // Glide.with ties the request to this fragment's lifecycle, and the ProgressTarget's
            // onProgress receives byte counts for this uri.
            Glide.with(SquareImageDialogFragment.this).asBitmap().load(uri).into(new ProgressTarget<Bitmap>(uri, holder.image) {

                @Override
                public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view) {
                    // The percentage uses integer math: for 512 of 2048 bytes, 512*100/2048 = 25,
                    // shown as 25%.
                    holder.progress.setText((bytesRead * 100 / totalBytes) + "%");
                    holder.progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // Each load starts by showing 0% until progress arrives.
                    holder.progress.setText(0 + "%");
                    holder.progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On failure only the label is hidden. No bitmap is cached, so the share
                    // button does nothing for this item.
                    holder.progress.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    // Caches the loaded bitmap on the item view, which is what the share button
                    // reads for the selected item.
                    holder.container.setTag(R.id.tag_key_bitmap, resource);
                    holder.progress.setVisibility(View.GONE);
                }
            });
        }

        // Rethrows any throwable unchecked
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static bindView access to the enclosing fragment through an adapter instance.
         */
        private SquareImageDialogFragment getFragment() {
            return SquareImageDialogFragment.this;
        }

        /**
         * Holds the container, image and progress label of one item view, so reuse skips the view
         * lookups.
         */
        public class ViewHolder {
            public ViewGroup container;
            public ImageView image;
            public LoadingTextView progress;

            private ViewHolder() {
            }
        }
    }
}
