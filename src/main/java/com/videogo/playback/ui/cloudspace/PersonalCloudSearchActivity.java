/*
 * Lets the user type a name and, on the keyboard's search action, asks the presenter for the first
 * SEARCH_LIMIT matching files of the personal cloud, then shows them in a list or shows an empty
 * notice. Each search replaces the whole list, so only one page is shown at a time. Tapping a
 * result opens PersonalCloudDetailActivity with the file wrapped by Parceler. The space info
 * callbacks of the shared contract do nothing here.
 */
package com.videogo.playback.ui.cloudspace;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.playback.R;
import com.videogo.ui.BaseActivity;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the personal cloud's files by name: the home's search head opens it; a found file
 * opens its detail as from the home.
 */
public class PersonalCloudSearchActivity extends BaseActivity<PersonnalCloudContract.Presenter>
        implements PersonnalCloudContract.View {

    /**
     * Size of the single page fetched per search; no later page is requested, so matches beyond
     * this are not listed.
     */
    public static final int SEARCH_LIMIT = 20;

    public EditText searchEdit;
    public TextView emptyView;
    public RecyclerView resultList;
    public CloudFilesAdapter adapter;
    /**
     * Final, so each result clears and refills this same list in place, and notifyDataSetChanged
     * then tells the adapter.
     */
    public final List<CloudSpaceFile> listFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_cloud_search_activity);
        // Built with this activity as both context and view, so the presenter's callbacks land in
        // the methods below.
        setPresenter(new PersonalCloudPresenter(this, this));
        searchEdit = (EditText) findViewById(R.id.search_edit);
        emptyView = (TextView) findViewById(R.id.search_empty);
        resultList = (RecyclerView) findViewById(R.id.search_result_list);
        findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CloudFilesAdapter(this, listFiles);
        adapter.setSearchMode(true);
        adapter.setOnItemClickListener(new CloudFilesAdapter.OnItemClickListener() {
            // Left empty: only file rows react on this screen.
            @Override
            public void onHeadClick() {
            }

            @Override
            public void onItemClick(CloudSpaceFile file, RecyclerView.ViewHolder viewHolder) {
                Intent intent = new Intent(PersonalCloudSearchActivity.this, PersonalCloudDetailActivity.class);
                // The file travels as a Parceler-wrapped parcelable under this extra key.
                intent.putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", Parcels.wrap(file));
                startActivity(intent);
            }
        });
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(adapter);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query; returning false for any other action lets
                // the EditText apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed first, so a query of only spaces counts as empty and search drops
                    // it.
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /** Looks for files whose name holds keyword; an empty keyword looks for nothing. */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        // Always page 1 with isRefresh true, so each search starts afresh.
        getPresenter().getCloudSpaceFiles(1, SEARCH_LIMIT, keyword, true);
    }

    @Override
    public void getCloudSpaceFilesSuccess(List<CloudSpaceFile> files, boolean isRefresh) {
        // Clearing first makes the result replace, not extend, the previous search; a null file
        // list leaves the list empty.
        listFiles.clear();
        if (files != null) {
            listFiles.addAll(files);
        }
        // The empty notice shows only when the search found nothing; search hid it before asking.
        emptyView.setVisibility(listFiles.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCloudSpaceFilesFailed(int errorCode, String errorMessage) {
        // These two codes get the generic network tip; any other code shows the server's or the
        // exception's message, which may be null.
        if (errorCode == 99991 || errorCode == 99999) {
            showToast(R.string.net_error_tip);
        } else {
            showToast(errorMessage);
        }
    }

    /**
     * Space info is never asked for on this screen, so this callback and the failure one below do
     * nothing.
     */
    @Override
    public void getSpaceInfoSuccess(CloudSpaceInfo spaceInfo) {
    }

    @Override
    public void getSpaceInfoFailed(int errorCode, String errorMessage) {
    }
}
