/*
 * Shows a searchable, sectioned list of areas and returns the chosen area to the caller in the
 * result intent. onCreate binds the views, then initData reads the preselected area and caches the
 * presenter, initView builds the header, adapter and index bar and loads the areas, and
 * setupListeners wires up search, close and row clicks. Tapping an area stores its id in
 * GlobalVariable.AREA_ID and asks the presenter for domain info. On success that area becomes
 * selectedArea and finish() hands it back with RESULT_OK. Search text drives the adapter's filter
 * and toggles the header row and the "no result" view.
 */
package com.videogo.user.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.data.UserVariable;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.util.GlobalVariable;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.Utils;
import com.videogo.widget.indexbar.IndexBar;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Lets the user pick an area; the chosen area is returned in the result intent.
 */
public class SelectAreaActivity extends BaseActivity<SelectAreaContract.Presenter> 
		implements View.OnClickListener, AdapterView.OnItemClickListener, SelectAreaContract.View {

	@BindView(R.id.title_bar)
	public TitleBar mTitleBar;

	@BindView(R.id.layout_search)
	public RelativeLayout mLayoutSearch;

	@BindView(R.id.search)
	public EditText mSearchEt;

	@BindView(R.id.search_img)
	public ImageView mSearchImg;

	@BindView(R.id.search_delete)
	public ImageView mSearchDelete;

	@BindView(R.id.no_result)
	public TextView mNoResult;

    @BindView(R.id.area_list)
    public PinnedSectionListView mAreaListView;

    @BindView(R.id.index_bar)
    public IndexBar mIndexBar;

    public ArrayList<AreaInfo> mAreaInfos;
    public AreaInfo selectedArea;
	public View areaHeaderView;
    public TextView areaNameView;
    public SelectAreaAdapter adapter;
    public SelectAreaPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_area);

        // The presenter is set before initData, which reads it back through getPresenter().
        // Binding happens before initView, which uses the bound fields.
        setPresenter(new SelectAreaPresenter(this, this));
		ButterKnife.bind(this);

		// initData must run before initView, because initView reads selectedArea and calls
		// presenter.getAreaInfos().
		initData();
		initView();
		setupListeners();
	}

    public final void initView() {
        mTitleBar.setTitle(R.string.select_area);

        // The header is inflated with no parent. It is attached only when a preselected area has a
        // non-empty name; otherwise the visibility changes made during search have nothing on
        // screen to affect.
        areaHeaderView = LayoutInflater.from(this).inflate(R.layout.selected_area_item, null);

        areaNameView = (TextView) areaHeaderView.findViewById(R.id.select_area);
        if (selectedArea != null && !TextUtils.isEmpty(selectedArea.getName())) {
            areaNameView.setText(selectedArea.getName());
            mAreaListView.addHeaderView(areaHeaderView);
        }

        adapter = new SelectAreaAdapter(this);
        mAreaListView.setAdapter(adapter);

        mIndexBar.setSections(IndexBar.INDEX_SORT);
        mIndexBar.setIndexBarFilter(new IndexBar.IIndexBarFilter() {
            @Override
            public void filterList(float totalYValue, int position, String sectionName) {
                // The key is an index into the adapter's rows, while ListView positions count
                // header views. For example, with the header attached, a key of 5 selects position
                // 6. A null key means the section has no entries, so the list does not scroll.
                Integer key = adapter.getKeyIndex(sectionName);
                if (key != null) {
                    mAreaListView.setSelection(key + mAreaListView.getHeaderViewsCount());
                }
            }
        });

        // Uses the list cached by an earlier getAreaInfosSuccess and fetches only when that cache
        // is null or empty. The cast requires the stored list to be an ArrayList.
        mAreaInfos = (ArrayList<AreaInfo>) UserVariable.AREA_LIST.get();
        if (mAreaInfos != null && mAreaInfos.size() != 0) {
            adapter.setLists(mAreaInfos);
            adapter.notifyDataSetChanged();
        } else {
            presenter.getAreaInfos();
        }
    }

	public final void initData() {
	    // This is null when the caller passed no area. The header is then skipped, and finish()
	    // wraps null.
	    selectedArea = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_AREA_INFO"));
		mAreaInfos = new ArrayList<>();

		presenter = (SelectAreaPresenter) getPresenter();
	}

	public final void setupListeners() {
		mTitleBar.addLeftButton(R.drawable.login_close_btn_selector,
                Utils.dp2px(this, 15.0F), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the clear button only while the field holds text.
                if (TextUtils.isEmpty(mSearchEt.getText())) {
                    mSearchDelete.setVisibility(View.GONE);
                } else {
                    mSearchDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
                adapter.notifyDataSetChanged();

                // Empty text restores the header and hides the "no result" view. The branch below
                // then sets the final state from the adapter's search flag.
                if (TextUtils.isEmpty(s.toString())) {
                    areaHeaderView.setVisibility(View.VISIBLE);
                    mNoResult.setVisibility(View.GONE);
                }

                // While the adapter reports a search, the header row is hidden. "No result"
                // appears only when the filtered list is empty.
                if (adapter.isSearch()) {
                    areaHeaderView.setVisibility(View.GONE);
                    if (adapter.getShowObjects().size() == 0) {
                        mNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mNoResult.setVisibility(View.GONE);
                    }
                } else {
                    areaHeaderView.setVisibility(View.VISIBLE);
                    mNoResult.setVisibility(View.GONE);
                }
            }
        });
        mSearchDelete.setOnClickListener(this);
        mAreaListView.setOnItemClickListener(this);
	}

    @Override
    public void finish() {
        // Every exit returns RESULT_OK, including the close button. The extra is the area from the
        // starting intent unless getDoaminInfoSuccess has replaced it.
        setResult(Activity.RESULT_OK,
                new Intent().putExtra("com.videogo.EXTRA_AREA_INFO", Parcels.wrap(selectedArea)));
        super.finish();
    }

    @Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_delete) {
            // Clearing the text fires afterTextChanged, which removes the filter and restores the
            // header before the keyboard is reopened on the search field.
            mSearchEt.setText("");
            showInputMethod(mSearchEt);
		}
	}

    @Override
    public void getDoaminInfoSuccess(AreaInfo areaInfo) {
        // selectedArea is replaced even when the result is null. AREA_ID is updated only for a
        // non-null area.
        selectedArea = areaInfo;
        if (areaInfo != null) {
            GlobalVariable.AREA_ID.set(areaInfo.getId());
        }
        finish();
    }

    @Override
    public void getDoaminInfoFail(VideoGoNetSDKException e) {
        showToast(e);
    }

    @Override
    public void getAreaInfosSuccess(List<AreaInfo> areaInfos) {
        // The cast requires the presenter to deliver an ArrayList. Caching the list in
        // UserVariable lets later openings skip the fetch.
        mAreaInfos = (ArrayList<AreaInfo>) areaInfos;
        UserVariable.AREA_LIST.set(areaInfos);
        adapter.setLists(mAreaInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAreaInfosFail(VideoGoNetSDKException e) {
        showToast(e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter takes header positions into account, and the header row is not an
        // AreaInfo, so clicks on it are dropped by the type check.
        final Object o = parent.getAdapter().getItem(position);
        if (o != null && o instanceof AreaInfo) {
            AreaInfo areaInfo = (AreaInfo) o;

            // AREA_ID is set before the request, so it keeps the tapped id even if
            // getDoaminInfoFail follows.
            GlobalVariable.AREA_ID.set(areaInfo.getId());
            presenter.getDoaminInfo(areaInfo);
        }
    }
}
