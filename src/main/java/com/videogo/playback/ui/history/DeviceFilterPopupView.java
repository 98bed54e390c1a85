/*
 * Builds and runs a bottom popup for choosing playback filters: a two-row list (person, type 1;
 * car, type 2) and, behind the person row, three paged feature lists for gender, clothes and
 * trousers. Selections live in FilterData and FeatureData lists that initData seeds from an
 * earlier DeviceFilterInfo, and adapters and click listeners toggle their flags in place.
 * buildPersionInfo turns checked features into tag lists, and buildFilterInfo combines them with
 * the row flags for the listener on confirm. The context must be an Activity, because show and
 * dismissPopup cast it to dim the window.
 */
package com.videogo.playback.ui.history;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.data.DeviceFilterInfo;
import com.videogo.playback.data.DeviceFilterPersionInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DeviceFilterPopupView {
    /**
     * Holds a single child: mainView, or personView while the person page is open. showPersonPage
     * and BackClickListener swap between them.
     */
    @BindView(2131427743)
    public FrameLayout mMainLayout;

    public Context context = null;
    public ViewGroup popupView = null;
    /**
     * Maps color tags 1 to 14 to color names; bindItemView uses it to build the person row
     * summary.
     */
    public final SparseArray<String> spColor = new SparseArray<>();

    /**
     * Created anew by each show and null until then, which dismissPopup checks.
     */
    public PopupWindow popupWindow = null;

    /**
     * Receives the assembled DeviceFilterInfo when the confirm view is clicked.
     */
    public interface DeviceFilterPopupViewInterface {
        void onFilter(DeviceFilterInfo filterInfo);
    }

    public DeviceFilterPopupViewInterface listener = null;

    /**
     * One row on the main page: type 1 is the person row and type 2 the car row, and selected is
     * what buildFilterInfo reads.
     */
    public class FilterData {
        public String label = "";
        public boolean selected = false;
        public int type = 1;

        public FilterData(String label, boolean selected, int type) {
            this.label = label;
            this.selected = selected;
            this.type = type;
        }
    }

    /**
     * Inflated once in the constructor and re-added by BackClickListener, so its row list and
     * close button survive trips to the person page.
     */
    public View mainView = null;
    public View personView;
    /**
     * Set to exactly two rows by initData; FilterAdapter indexes it by adapter position.
     */
    public List<FilterData> filterList = null;
    public FilterAdapter filterAdapter = new FilterAdapter();

    /**
     * Page views in tab order sex, clothes, trousers; createFeaturePages rebuilds them before the
     * pager adapter is set.
     */
    public ArrayList<View> featurePageList = new ArrayList<>();
    public FeatureViewPagerAdapter featureViewPagerAdapter = new FeatureViewPagerAdapter();
    /**
     * Created once in initData and shared with each page's FeatureAdapter, so checks persist
     * across page rebuilds and buildPersionInfo reads them directly.
     */
    public List<FeatureData> sexFeatureList = null;
    public List<FeatureData> closhesFeatureList = null;
    public List<FeatureData> trousersFeatureList = null;

    /**
     * One selectable feature. Type 0 rows show a color swatch and other types show text only. tag
     * is the value written into the person info lists, and tag 0 marks a select-all row that
     * buildPersionInfo skips.
     */
    public class FeatureData {
        public int type = 0;
        /**
         * Default for the two- and four-argument constructors; only type 0 rows pass color to
         * setColor.
         */
        public int color = 0x00ffffff;
        public String label = "";
        public boolean checked = false;
        public int tag = 0;

        public FeatureData(int type, String label) {
            this.type = type;
            this.label = label;
        }

        public FeatureData(int type, String label, boolean checked, int tag) {
            this.type = type;
            this.label = label;
            this.checked = checked;
            this.tag = tag;
        }

        public FeatureData(int type, int color, String label, boolean checked, int tag) {
            this.type = type;
            this.color = color;
            this.label = label;
            this.checked = checked;
            this.tag = tag;
        }

    }

    /**
     * Checked features as tag lists. initData, confirm and back rebuild it, the person row summary
     * reads it, and buildFilterInfo hands this same object on.
     */
    public DeviceFilterPersionInfo persionInfo = new DeviceFilterPersionInfo();

    /**
     * Row of the main filter list: tapping the row toggles it, and tapping the feature text or
     * button leads to the person page.
     */
    public static class FilterItemVH extends RecyclerView.ViewHolder {
        @BindView(2131427892)
        public View itemSelecter;
        @BindView(2131427890)
        public TextView itemLeft;
        @BindView(2131427891)
        public LinearLayout itemRight;
        @BindView(2131427889)
        public TextView itemRightTv;

        public interface FilterItemVHListener {
            void onItemClick(int position);

            void toFeatureView();
        }

        public FilterItemVHListener listener = null;

        public FilterItemVH(@NonNull View itemView, int rowHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A non-positive rowHeight keeps the layout's own height; FilterAdapter passes 60dp.
            if (rowHeight > 0) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.height = rowHeight;
            }
            // FilterItemClickListener takes the row position from itemView's tag, which
            // bindItemView sets.
            itemView.setOnClickListener(new FilterItemClickListener(this));
        }

        /**
         * Both feature views reach this through the ButterKnife binding; with no listener set, the
         * tap does nothing.
         */
        @OnClick({2131427889, 2131427888})
        public void onClick(View v) {
            if (listener != null) {
                listener.toFeatureView();
            }
        }

        public void setLeft(String s) {
            itemLeft.setText(s);
        }

        public void setSelecter(boolean selecter) {
            itemSelecter.setSelected(selecter);
        }

        public void setRightText(String s) {
            itemRightTv.setText(s);
        }

        public void setRightVisible(boolean v) {
            itemRight.setVisibility(v ? View.VISIBLE : View.GONE);
        }

        public void setListener3(FilterItemVHListener l) {
            this.listener = l;
        }
    }

    /**
     * Adapter over filterList that also acts as its own row listener: it toggles selected on row
     * taps and opens the person page from the feature views.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterItemVH> implements FilterItemVH.FilterItemVHListener {
        public static JoinPoint.StaticPart bindPart = null;

        static {
            initPointcut();
        }

        /**
         * Runs once at class load; every bind shares this static part, and the interceptor sees
         * the signature these strings give.
         */
        public static void initPointcut() {
            Factory factory = new Factory("DeviceFilterPopupView.java", FilterAdapter.class);
            bindPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1",
                            "onBindViewHolder",
                            "com.videogo.playback.ui.history.DeviceFilterPopupView$FilterAdapter",
                            "com.videogo.playback.ui.history.DeviceFilterPopupView$FilterItemVH:int",
                            "holder:position",
                            "",
                            "void"),
                    264);
        }

        @NonNull
        @Override
        public FilterItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Rows are inflated against parent without attaching, so the holder has layout params
            // for the 60dp height override.
            return new FilterItemVH(inflater.inflate(R.layout.playback_device_filter_item_layout, parent, false),
                    CommonUtils.dip2px(context, 60));
        }

        @Override
        public void onBindViewHolder(@NonNull FilterItemVH holder, int position) {
            try {
                // Binding is not done inline. The holder, the boxed position and a join point go
                // into a FilterAdapterClosure whose run calls bindItemView, so the row is bound
                // only when that closure is run.
                FilterAdapterClosure rawClosure = new FilterAdapterClosure(new Object[] {this, holder, Conversions.intObject(position),
                        Factory.makeJP(bindPart, this, this, holder, Conversions.intObject(position))});
                YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(rawClosure.linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Fills one row from filterList: for the person row the right side summarizes persionInfo,
         * and for the car row it is hidden.
         */
        public static void bindItemView(FilterAdapter adapter, FilterItemVH holder, int position, JoinPoint jp) {
            DeviceFilterPopupView owner = adapter.getOwner();
            // A position past the list end is ignored instead of throwing.
            if (position >= owner.filterList.size()) {
                return;
            }

            FilterData data = owner.filterList.get(position);

            holder.setLeft(data.label);
            if (data.type == 1) {        //人的筛查条，右边显示已选的特征
                holder.setRightVisible(true);
                // Each later check overwrites s, so gender wins over clothes and clothes over
                // trousers, while size counts all three lists. For example, pants [2] and cloths
                // [1, 4] give spColor.get(1) + "衣服" with size 3, so "…等3个特征".
                String s = "可选特征";
                int size = 0;
                if (owner.persionInfo.pants != null && owner.persionInfo.pants.size() > 0) {
                    s = owner.spColor.get(owner.persionInfo.pants.get(0)) + "裤子";
                    size += owner.persionInfo.pants.size();
                }
                if (owner.persionInfo.cloths != null && owner.persionInfo.cloths.size() > 0) {
                    s = owner.spColor.get(owner.persionInfo.cloths.get(0)) + "衣服";
                    size += owner.persionInfo.cloths.size();
                }
                if (owner.persionInfo.genders != null && owner.persionInfo.genders.size() > 0) {
                    // Tag 2 matches the first sex entry in initData; any other value takes the
                    // other label.
                    if (owner.persionInfo.genders.get(0) == 2) {
                        s = "男性";
                    } else {
                        s = "女性";
                    }
                    size += owner.persionInfo.genders.size();
                }
                // With a single feature the summary is just its name; the count suffix starts at
                // two.
                if (size > 1) {
                    s = s + "等" + size + "个特征";
                }
                holder.setRightText(s);
            } else {
                holder.setRightVisible(false);
            }

            // Set again on every bind, because holders are recycled between the two rows.
            holder.setSelecter(data.selected);
            holder.setListener3(adapter);
            // FilterItemClickListener passes this Integer position to onItemClick.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return filterList.size();
        }

        @Override
        public void onItemClick(int pos) {
            // Out-of-range positions are ignored. The selector view was already flipped by the
            // click listener, so no refresh is requested here.
            if (pos >= 0 && pos < filterList.size()) {
                filterList.get(pos).selected = !filterList.get(pos).selected;
            }
        }

        @Override
        public void toFeatureView() {
            showPersonPage();
        }

        private DeviceFilterPopupView getOwner() {
            return DeviceFilterPopupView.this;
        }

        // rethrows checked exceptions without wrapping them
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * One page of the feature pager: a vertical RecyclerView whose FeatureAdapter edits the given
     * list in place. The caller keeps only the page view.
     */
    public static class DeviceFeaturePage {
        public float cornerRadius = 0f;     //圆角半径
        public View view = null;
        public RecyclerView recyclerView = null;

        public DeviceFeaturePage(List<FeatureData> data, LayoutInflater inflater, ViewGroup parent) {
            // Corner radius of the swatch background drawn by setColor.
            cornerRadius = CommonUtils.dip2px(inflater.getContext(), 16);
            view = inflater.inflate(R.layout.playback_filter_feature_pageview_layout, parent, false);
            recyclerView = view.findViewById(R.id.feature_recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            FeatureAdapter featureAdapter = new FeatureAdapter(inflater.getContext(), data);
            recyclerView.setAdapter(featureAdapter);
        }

        public View getView() {
            return view;
        }

        public interface FeatureItemVHListener {
            void onItemClick(int pos);
        }

        /**
         * Row of a feature page; it is an inner class so setColor can read the page's
         * cornerRadius.
         */
        public class FeatureItemVH extends RecyclerView.ViewHolder {
            @BindView(2131427843)
            public View itemSelecter;
            @BindView(2131427842)
            public View itemColorView;
            @BindView(2131427844)
            public TextView itemTv;

            public FeatureItemVHListener listener = null;

            public FeatureItemVH(@NonNull View itemView, int rowHeight) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                if (rowHeight > 0) {
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    layoutParams.height = rowHeight;
                }
                // A tap flips the selector and reports the tagged position to listener, which
                // onCreateViewHolder sets.
                itemView.setOnClickListener(new FeatureItemClickListener(this, DeviceFeaturePage.this));
            }

            public void setLeft(String s) {
                itemTv.setText(s);
            }

            public void setLeftMargin(int margin) {
                // Requires itemTv to sit in a LinearLayout or this cast fails. The margin is set
                // again on each bind because rows are recycled between swatch and text-only items.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemTv.getLayoutParams();
                layoutParams.setMarginStart(margin);
                itemTv.setLayoutParams(layoutParams);
            }

            public void setSelecter(boolean selecter) {
                itemSelecter.setSelected(selecter);
            }

            public void setColor(int color) {
                // A new drawable on each call, so recycled rows never share a background.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(cornerRadius);
                // Color 0 is what initData gives the mixed-stripe entries, so it draws a
                // left-to-right gradient instead of a solid fill.
                if (color == 0) {
                    //条纹混色，用渐变色表示
                    LogUtil.d("DeviceFilter", "color 0 view " + FeatureItemVH.this);
                    gradientDrawable.setStroke(0, 0x00ffffff);
                    gradientDrawable.setColors(new int[]{0x00f08368, 0x38e2af5c, 0x8c85da7c, 0xc274a2da, 0xffaf88e3});
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);     //从左到右渐变
                } else if (color == 0xfffffffe) {
                    //说明是白色，需要一条黑色边框
                    LogUtil.d("DeviceFilter", "color white view " + FeatureItemVH.this);
                    // The stroke width is in raw pixels, not dp.
                    gradientDrawable.setStroke(3, 0xff333333);
                    gradientDrawable.setColor(color);
                } else {
                    LogUtil.d("DeviceFilter", "color ohter " + color + " view " + FeatureItemVH.this);
                    // A zero-width stroke leaves a plain fill.
                    gradientDrawable.setStroke(0, color);
                    gradientDrawable.setColor(color);
                }

                itemColorView.setBackground(gradientDrawable);
            }

            public void setColorVisible(boolean v) {
                itemColorView.setVisibility(v ? View.VISIBLE : View.GONE);
            }

            public void setListener2(FeatureItemVHListener l) {
                this.listener = l;
            }
        }

        /**
         * Adapter over one feature list; it applies select-all rules when the list's first item
         * has tag 0.
         */
        public class FeatureAdapter extends RecyclerView.Adapter<FeatureItemVH> implements FeatureItemVHListener {
            public static JoinPoint.StaticPart bindPart = null;

            static {
                initPointcut();
            }

            /**
             * The same list object as the DeviceFilterPopupView field, so changes made here reach
             * buildPersionInfo.
             */
            public List<FeatureData> mDataList = null;
            public Context context = null;

            public FeatureAdapter(Context context, List<FeatureData> dataList) {
                mDataList = dataList;
                this.context = context;
            }

            public static void initPointcut() {
                Factory factory = new Factory("DeviceFilterPopupView.java", FeatureAdapter.class);
                bindPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1",
                                "onBindViewHolder",
                                "com.videogo.playback.ui.history.DeviceFilterPopupView$DeviceFeaturePage$FeatureAdapter",
                                "com.videogo.playback.ui.history.DeviceFilterPopupView$DeviceFeaturePage$FeatureItemVH:int",
                                "holder:position",
                                "",
                                "void"),
                        525);
            }

            @NonNull
            @Override
            public FeatureItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                FeatureItemVH vh = new FeatureItemVH(inflater.inflate(R.layout.playback_device_filter_feature_item_layout, parent, false),
                        CommonUtils.dip2px(context, 60));
                // The listener is set once at creation, unlike FilterAdapter, which sets it on
                // every bind.
                vh.setListener2(this);
                return vh;
            }

            @Override
            public void onBindViewHolder(@NonNull FeatureItemVH holder, int position) {
                try {
                    // Same closure pattern as FilterAdapter: the row is bound in bindItemView when
                    // the FeatureAdapterClosure runs.
                    FeatureAdapterClosure rawClosure = new FeatureAdapterClosure(new Object[] {this, holder, Conversions.intObject(position),
                            Factory.makeJP(bindPart, this, this, holder, Conversions.intObject(position))});
                    YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(rawClosure.linkClosureAndJoinPoint(69648));
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            public static void bindItemView(FeatureAdapter adapter, FeatureItemVH holder, int position, JoinPoint jp) {
                // A position past the list end is ignored.
                if (position >= adapter.mDataList.size()) {
                    return;
                }

                FeatureData data = adapter.mDataList.get(position);

                holder.setLeft(data.label);

                LogUtil.debugLog("DeviceFilter", "type " + data.type + ", color " + data.color + ", " + data.label + ", tag " + data.tag);
                // Select-all rows and sex rows have a non-zero type, so they get no swatch and a
                // 15dp indent; color rows get a 5dp indent beside the swatch.
                if (data.type != 0) {
                    holder.setColorVisible(false);
                    holder.setLeftMargin(CommonUtils.dip2px(adapter.context, 15));
                } else {
                    holder.setColorVisible(true);
                    holder.setLeftMargin(CommonUtils.dip2px(adapter.context, 5));
                    holder.setColor(data.color);
                }

                holder.setSelecter(data.checked);
                // FeatureItemClickListener reads this Integer position.
                holder.itemView.setTag(position);
            }

            @Override
            public int getItemCount() {
                return mDataList.size();
            }

            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos < mDataList.size()) {
                    // The new state negates the stored flag, not the selector view that the click
                    // listener has just flipped.
                    boolean checked = !mDataList.get(pos).checked;
                    // A first item with tag 0 is a select-all row, as in the clothes and trousers
                    // lists. The sex list starts with tag 2, so each tap there toggles one entry.
                    if (pos == 0 && mDataList.get(0).tag == 0) {
                        //如果是在第一个，第一个是全选，它的tag是0，那么将之前的所有状态都改掉
                        for (int i = 0; i < mDataList.size(); i++) {
                            // Every entry, select-all included, takes the new value and the list
                            // is redrawn.
                            mDataList.get(i).checked = checked;
                            notifyDataSetChanged();
                        }
                    } else {
                        mDataList.get(pos).checked = checked;
                        // For example, with all clothes checked, unchecking tag 4 also clears
                        // select-all. Checking every color one by one does not set it back.
                        if (!checked && mDataList.get(0).tag == 0 && mDataList.get(0).checked) {
                            mDataList.get(0).checked = false;
                            notifyDataSetChanged();
                        }
                    }
                }
            }

            // rethrows checked exceptions without wrapping them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Serves the views in featurePageList directly; each view is also its own key object.
     */
    public class FeatureViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return featurePageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = featurePageList.get(position);
            // A view can have only one parent, so it is detached from any earlier container first;
            // otherwise addView throws.
            ViewGroup parent = (ViewGroup)v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes by position the same view that instantiateItem added.
            container.removeView(featurePageList.get(position));
        }
    }

    /**
     * Order matters: context must be set before initData reads strings, and filterList must exist
     * before the adapter is attached, because getItemCount reads it.
     */
    public DeviceFilterPopupView(LayoutInflater inflater, DeviceFilterInfo originalInfo) {
        context = inflater.getContext();
        //初始化数据
        initData(originalInfo);
        //初始化弹窗
        popupView = (ViewGroup)inflater.inflate(R.layout.playback_device_filter_popup_layout, null);
        // Fills mMainLayout and hooks the confirm click handler onto popupView.
        ButterKnife.bind(this, popupView);
        //初始化主界面
        mainView = inflater.inflate(R.layout.playback_device_filter_main_layout, mMainLayout, false);
        // mMainLayout supplies only layout params here; the explicit addView attaches the view.
        mMainLayout.addView(mainView);
        ImageButton closeBtn = mainView.findViewById(R.id.filter_main_close_btn);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        RecyclerView recyclerView = mainView.findViewById(R.id.filter_main_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(filterAdapter);
    }

    /**
     * Seeds every selection list from info; a null info or null sublist leaves entries unchecked.
     * Otherwise each checked flag is whether the entry's tag appears in the matching info list.
     */
    public final void initData(DeviceFilterInfo info) {
        //初始化各个筛选条件选择状态
        spColor.put(1, "白色");
        spColor.put(2, "黑色");
        spColor.put(3, "灰色");
        spColor.put(4, "红色");
        spColor.put(5, "橙色");
        spColor.put(6, "黄色");
        spColor.put(7, "绿色");
        spColor.put(8, "青色");
        spColor.put(9, "蓝色");
        spColor.put(10, "紫色");
        spColor.put(11, "棕色");
        spColor.put(12, "粉红色");
        spColor.put(13, "卡其色");
        spColor.put(14, "条纹混色");

        // The person row counts as selected whenever filterPersionInfo exists, even with all its
        // lists empty; the car row only when filterCarInfo is 1.
        boolean persionSelected = (info != null && info.filterPersionInfo != null);
        boolean carSelected = (info != null && info.filterCarInfo == 1);
        FilterData[] datas = new FilterData[]{
                new FilterData(context.getString(R.string.playback_filter_persion), persionSelected, 1),
                new FilterData(context.getString(R.string.playback_filter_car), carSelected, 2),
        };
        filterList = new ArrayList<>(Arrays.asList(datas));

        boolean genderSelected = (info != null && info.filterPersionInfo != null && info.filterPersionInfo.genders != null);
        // Sex entries use tags 2 and 1; for example, genders [2] checks only the first entry.
        FeatureData[] sexFeature = new FeatureData[]{
                new FeatureData(1, "男性", genderSelected ? info.filterPersionInfo.genders.indexOf(2) >= 0 : false, 2),
                new FeatureData(1, "女性", genderSelected ? info.filterPersionInfo.genders.indexOf(1) >= 0 : false, 1)
        };

        sexFeatureList = new ArrayList<>(Arrays.asList(sexFeature));

        boolean clothSelected = (info != null && info.filterPersionInfo != null && info.filterPersionInfo.cloths != null);
        // A type 2 select-all with tag 0 that always starts unchecked, then 14 colors whose tags
        // match the spColor keys. For example, cloths [4, 9] checks the entries tagged 4 and 9.
        FeatureData[] clothesFeature = new FeatureData[]{
                new FeatureData(2, "全选"),
                new FeatureData(0, 0xfffffffe, "白色", clothSelected ? info.filterPersionInfo.cloths.indexOf(1) >= 0 : false, 1),
                new FeatureData(0, 0xff333333, "黑色", clothSelected ? info.filterPersionInfo.cloths.indexOf(2) >= 0 : false, 2),
                new FeatureData(0, 0xffcccccc, "灰色", clothSelected ? info.filterPersionInfo.cloths.indexOf(3) >= 0 : false, 3),
                new FeatureData(0, 0xffff6666, "红色", clothSelected ? info.filterPersionInfo.cloths.indexOf(4) >= 0 : false, 4),
                new FeatureData(0, 0xffffaa41, "橙色", clothSelected ? info.filterPersionInfo.cloths.indexOf(5) >= 0 : false, 5),
                new FeatureData(0, 0xffffec54, "黄色", clothSelected ? info.filterPersionInfo.cloths.indexOf(6) >= 0 : false, 6),
                new FeatureData(0, 0xff8fe67a, "绿色", clothSelected ? info.filterPersionInfo.cloths.indexOf(7) >= 0 : false, 7),
                new FeatureData(0, 0xff045a6f, "青色", clothSelected ? info.filterPersionInfo.cloths.indexOf(8) >= 0 : false, 8),
                new FeatureData(0, 0xff79b1ff, "蓝色", clothSelected ? info.filterPersionInfo.cloths.indexOf(9) >= 0 : false, 9),
                new FeatureData(0, 0xffc8a7ff, "紫色", clothSelected ? info.filterPersionInfo.cloths.indexOf(10) >= 0 : false, 10),
                new FeatureData(0, 0xff804000, "棕色", clothSelected ? info.filterPersionInfo.cloths.indexOf(11) >= 0 : false, 11),
                new FeatureData(0, 0xffffa8b5, "粉红色", clothSelected ? info.filterPersionInfo.cloths.indexOf(12) >= 0 : false, 12),
                new FeatureData(0, 0xffc3b091, "卡其色", clothSelected ? info.filterPersionInfo.cloths.indexOf(13) >= 0 : false, 13),
                new FeatureData(0, 0, "条纹混色", clothSelected ? info.filterPersionInfo.cloths.indexOf(14) >= 0 : false, 14),
        };
        closhesFeatureList = new ArrayList<>(Arrays.asList(clothesFeature));

        boolean pantsSelected = (info != null && info.filterPersionInfo != null && info.filterPersionInfo.pants != null);
        // After select-all, trousers offer only tags 1, 2, 3, 6, 9, 11 and 14, so other pants tags
        // in info are lost at the next buildPersionInfo.
        FeatureData[] trousersFeature = new FeatureData[]{
                new FeatureData(1, "全选"),
                new FeatureData(0, 0xfffffffe, "白色", pantsSelected ? info.filterPersionInfo.pants.indexOf(1) >= 0 : false, 1),
                new FeatureData(0, 0xff333333, "黑色", pantsSelected ? info.filterPersionInfo.pants.indexOf(2) >= 0 : false, 2),
                new FeatureData(0, 0xffcccccc, "灰色", pantsSelected ? info.filterPersionInfo.pants.indexOf(3) >= 0 : false, 3),
                new FeatureData(0, 0xffffec54, "黄色", pantsSelected ? info.filterPersionInfo.pants.indexOf(6) >= 0 : false, 6),
                new FeatureData(0, 0xff79b1ff, "蓝色", pantsSelected ? info.filterPersionInfo.pants.indexOf(9) >= 0 : false, 9),
                new FeatureData(0, 0xff804000, "棕色", pantsSelected ? info.filterPersionInfo.pants.indexOf(11) >= 0 : false, 11),
                new FeatureData(0, 0, "条纹混色", pantsSelected ? info.filterPersionInfo.pants.indexOf(14) >= 0 : false, 14)
        };

        trousersFeatureList = new ArrayList<>(Arrays.asList(trousersFeature));

        // Recomputed from the lists instead of reusing info's object, so it holds only tags the
        // lists contain.
        persionInfo = buildPersionInfo();
    }

    @OnClick(2131427742)
    public void onClick(View v) {
        // Closes first; persionInfo is refreshed and the filter sent only when a listener is set.
        dismissPopup();
        if (listener != null) {
            persionInfo = buildPersionInfo();
            listener.onFilter(buildFilterInfo());
        }
    }

    public void setListener(DeviceFilterPopupViewInterface l) {
        listener = l;
    }

    public void show(View v) {
        // Shows popupView as a full-width 350dp sheet at the bottom of v's window, then dims the
        // host; the cast below requires an Activity context.
        int height = CommonUtils.dip2px(context, 350);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
        popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        // With a non-focusable window and this setting, touches outside do not dismiss the sheet.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(v,
                Gravity.BOTTOM,
                0,
                0);

        Activity activity = (Activity)context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;    //透明度
        // dismissPopup resets alpha to 1 and clears this flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Takes the car flag from the type 2 row. If the person row is selected, it also takes the
     * persionInfo object itself; otherwise filterPersionInfo keeps the new DeviceFilterInfo's
     * default.
     */
    public final DeviceFilterInfo buildFilterInfo() {
        DeviceFilterInfo filterInfo = new DeviceFilterInfo();
        for (FilterData data : filterList) {
            if (data.type == 1) {        //人的筛查条
                if (data.selected) {
                    filterInfo.filterPersionInfo = persionInfo;
                }
            } else if (data.type == 2) {
                filterInfo.filterCarInfo = data.selected ? 1 : 0;
            }
        }

        return filterInfo;
    }

    public final void dismissPopup() {
        // Works even before show: the null check skips the dismiss, but the window is still reset.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        Activity activity = (Activity)context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public final void createFeaturePages() {
        // Drops the old page views and builds three new ones over the same feature lists, so
        // checks persist; the order fixes tab indices 0 to 2.
        featurePageList.clear();
        // mMainLayout supplies only layout params; the pager adapter attaches the views.
        DeviceFeaturePage sexPage = new DeviceFeaturePage(sexFeatureList, LayoutInflater.from(context), mMainLayout);
        featurePageList.add(sexPage.getView());
        DeviceFeaturePage clothesPage = new DeviceFeaturePage(closhesFeatureList, LayoutInflater.from(context), mMainLayout);
        featurePageList.add(clothesPage.getView());
        DeviceFeaturePage trousersPage = new DeviceFeaturePage(trousersFeatureList, LayoutInflater.from(context), mMainLayout);
        featurePageList.add(trousersPage.getView());
    }

    public final void showPersonPage() {
        // Runs on each feature-view tap. The pages must exist before the pager adapter is set,
        // because getCount reads featurePageList.
        createFeaturePages();

        personView = LayoutInflater.from(context).inflate(R.layout.playback_device_filter_person_layout, popupView, false);
        // Replaces mainView; BackClickListener undoes this.
        mMainLayout.removeAllViews();
        mMainLayout.addView(personView);

        ImageButton backBtn = personView.findViewById(R.id.filter_persion_back_btn);
        backBtn.setOnClickListener(new BackClickListener(this));

        final TextView sexTv = personView.findViewById(R.id.filter_persion_sex_tab);
        final TextView clothesTv = personView.findViewById(R.id.filter_persion_clothes_tab);
        final TextView trousersTv = personView.findViewById(R.id.filter_persion_trousers_tab);

        ViewPager pager = personView.findViewById(R.id.filter_persion_feature_viewpager);
        pager.setAdapter(featureViewPagerAdapter);
        sexTv.setOnClickListener(new SelectFirstTabListener(this, pager));
        clothesTv.setOnClickListener(new SelectSecondTabListener(this, pager));
        trousersTv.setOnClickListener(new SelectThirdTabListener(this, pager));
        // The selected tab's text grows to 22 and the others drop to 16; positions outside 0 to 2
        // change nothing.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ;
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        sexTv.setTextSize(22);
                        clothesTv.setTextSize(16);
                        trousersTv.setTextSize(16);
                        break;
                    }
                    case 1: {
                        sexTv.setTextSize(16);
                        clothesTv.setTextSize(22);
                        trousersTv.setTextSize(16);
                        break;
                    }
                    case 2: {
                        sexTv.setTextSize(16);
                        clothesTv.setTextSize(16);
                        trousersTv.setTextSize(22);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                ;
            }
        });
    }

    public final DeviceFilterPersionInfo buildPersionInfo() {
        // A list stays null when none of its entries are checked, so an empty selection is null
        // rather than empty.
        DeviceFilterPersionInfo info = new DeviceFilterPersionInfo();

        // No tag-0 check is needed here, because the sex tags are 2 and 1.
        for (FeatureData data : sexFeatureList) {
            if (data.checked) {
                if (info.genders == null) {
                    info.genders = new ArrayList<>();
                }
                info.genders.add(data.tag);
            }
        }
        for (FeatureData data : closhesFeatureList) {
            // Select-all rows with tag 0 are skipped; with clothes select-all checked, each tag
            // from 1 to 14 is added once.
            if (data.checked && data.tag != 0) {
                if (info.cloths == null) {
                    info.cloths = new ArrayList<>();
                }
                info.cloths.add(data.tag);
            }
        }
        for (FeatureData data : trousersFeatureList) {
            if (data.checked && data.tag != 0) {
                if (info.pants == null) {
                    info.pants = new ArrayList<>();
                }
                info.pants.add(data.tag);
            }
        }

        return info;
    }
}
