/*
 * Sets up the search page from a data-binding layout and shares one SearchResourcePresenter and
 * one SearchResourceVM with the layout and its history header. Every change to the search field's
 * text goes through search, which toggles the delete button, passes the text and view model to the
 * presenter, and rebuilds the history tags when the text is empty. The keyboard's search key and a
 * tapped history tag save the text through the presenter. onDestroy releases the presenter, the
 * binding adapter's search state and the React views in the result list.
 */
package com.videogo.home.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.videogo.ezhybridnativesdk.EZReactNativeUtils;
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter;
import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageActivitySearchResourceBinding;
import com.videogo.main.RootActivity;
import com.videogo.widget.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The search page over the home page: the typed text finds the user's devices and groups, with
 * entries that search the mall, articles and videos for it; with nothing typed it shows the
 * search history.
 */
public class SearchResourceActivity extends RootActivity {

    public HomePageActivitySearchResourceBinding binding;
    public SearchResourcePresenter presenter;
    public SearchResourceVM searchResourceVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.home_page_activity_search_resource);
        presenter = new SearchResourcePresenter();
        searchResourceVM = new SearchResourceVM();
        // The same presenter and view model go to the root binding, and the presenter also to the
        // history header, so clicks bound in either layout reach one presenter.
        binding.setSearchResourcePresenter(presenter);
        binding.setSearchResourceVm(searchResourceVM);
        binding.headerSearchHistory.setSearchResourcePresenter(presenter);
        initView();
        // No text change has happened yet, so the watcher has not run; this call puts the page in
        // its empty state, with the delete button hidden and the history shown.
        search("");
    }

    private void initView() {
        binding.headerSearch.searchResourceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every edit, including the setText calls of the delete button and the
                // history tags, so those paths search without calling search themselves.
                search(s.toString());
            }
        });
        binding.headerSearch.searchResourceEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // Only the search key saves the text and closes the keyboard; other actions return
                // false and keep the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.addSearchRecord(v.getText().toString());
                    hideInputMethod();
                    return true;
                }
                return false;
            }
        });
        binding.headerSearch.searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text reaches afterTextChanged, which runs search("") and brings the
                // history back.
                binding.headerSearch.searchResourceEt.setText("");
            }
        });
        binding.headerSearchHistory.clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearSearchRecords();
                // Rebuilds the tags from what getSearchRecords returns after the clear.
                showSearchRecords();
            }
        });
        showInputMethod(binding.headerSearch.searchResourceEt);
    }

    /** Searches for the text; an empty text shows the history again. */
    private void search(String keyWord) {
        searchResourceVM.setIsShowDelete(!TextUtils.isEmpty(keyWord));
        presenter.searchResource(keyWord, searchResourceVM);
        if (TextUtils.isEmpty(keyWord)) {
            showSearchRecords();
        }
    }

    /** One tag a searched text, the latest first; a tag searches its text again. */
    private void showSearchRecords() {
        List<String> records = presenter.getSearchRecords();
        TagFlowLayout flowLayout = binding.headerSearchHistory.flSearchRecords;
        // Cleared first, since this runs each time the text becomes empty and would otherwise
        // stack duplicate tags.
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String record : records) {
            // Inflated against the flow layout to get its layout params but not attached; addView
            // below adds it.
            TextView tag = (TextView) inflater.inflate(R.layout.home_page_search_record_tag, flowLayout, false);
            tag.setText(record);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The watcher then runs search for the record; the cursor goes after its last
                    // character, e.g. position 5 for a five-letter record, and the record is saved
                    // again.
                    binding.headerSearch.searchResourceEt.setText(record);
                    binding.headerSearch.searchResourceEt.setSelection(record.length());
                    presenter.addSearchRecord(record);
                }
            });
            flowLayout.addView(tag);
        }
        // The history's own visibility follows the view model; with no records only its title row hides.
        int titleVisibility = records.isEmpty() ? View.GONE : View.VISIBLE;
        binding.headerSearchHistory.tvHistoryHint.setVisibility(titleVisibility);
        binding.headerSearchHistory.clearAllRecords.setVisibility(titleVisibility);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter with the cancel view; super.onBackPressed is not called
        // here.
        presenter.onCancelClick(binding.cancel);
    }

    @Override
    protected void onDestroy() {
        // The presenter, the binding adapter's search state and the React views in the result list
        // are released before super.onDestroy.
        presenter.release();
        SearchResourceBindingAdapter.releaseSearch();
        EZReactNativeUtils.removeAllReactView(binding.searchResourceRecyclerView);
        super.onDestroy();
    }
}
