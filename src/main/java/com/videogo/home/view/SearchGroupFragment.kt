/*
 * Shows group search results for one search tab, chosen by type, and reruns the search when the
 * keyword or visibility changes. newInstance stores type and keyword in the arguments, and
 * onCreate reads them back, creates a presenter and a SearchGroupVM, and joins EventBus.
 * onCreateView binds the view model and searches; keyword events for this tab and each resume
 * search again into the same model. onDestroy releases the presenter, the binding adapter's group
 * search state and the list's React views, then unregisters.
 */
package com.videogo.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.videogo.ezhybridnativesdk.EZReactNativeUtils
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter
import com.videogo.home.event.SearchKeyWordEvent
import com.videogo.home.presenter.SearchResourcePresenter
import com.videogo.home.vewModel.SearchGroupVM
import com.videogo.homepage.R
import com.videogo.homepage.databinding.HomePageSearchGroupLayoutBinding
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseFragment
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索情景
 */
class SearchGroupFragment : BaseFragment<BaseContract.Presenter>() {
    var searchGroupVM: SearchGroupVM? = null
    var presenter: SearchResourcePresenter? = null
    var type: Int = 0
    var keyWord: String? = null
    var rootView: View? = null
    var binding: HomePageSearchGroupLayoutBinding? = null
    private val TAG = SearchDeviceFragment::class.java.simpleName

    companion object {

        fun newInstance(type: Int, keyWord: String): SearchGroupFragment {
            val fragment = SearchGroupFragment()
            val bundle = Bundle()
            bundle.putInt("com.videogo.EXTRA_TYPE", type)
            bundle.putString("com.videogo.EXTRA_KEY_WORD", keyWord)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The binding gets the same view model instance the presenter fills.
     */
    private fun bindSearch() {
        binding!!.searchGroupVm = searchGroupVM

        presenter!!.searchResource(keyWord, searchGroupVM, type);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // With no arguments, type stays 0 and keyWord stays null, and that null keyword is what
        // the first search receives.
        arguments?.apply {
            type = getInt("com.videogo.EXTRA_TYPE")
            keyWord = getString("com.videogo.EXTRA_KEY_WORD")
        }
        presenter = SearchResourcePresenter()
        searchGroupVM = SearchGroupVM()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens once; later view creations reuse the cached root because onDestroyView
        // keeps the binding, but bindSearch still searches each time.
        if (null == rootView || binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.home_page_search_group_layout,
                container,
                false
            )
            rootView = binding!!.getRoot()
        }
        bindSearch()
        return rootView
    }

    /**
     * The presenter is released before super.onDestroy and EventBus is left after it, so keyword
     * events can still reach this fragment while it is being torn down.
     */
    override fun onDestroy() {
        presenter!!.release()
        SearchResourceBindingAdapter.releaseSearchGroup();
        EZReactNativeUtils.removeAllReactView(binding!!.searchGroupRecyclerView)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * keyWord is always updated, but a search runs only for a matching index once a view exists;
     * otherwise the new keyword waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchKeyWordEvent) {
        LogUtil.d(TAG, "SearchKeyWordEvent:" + event.getKeyWord());
        keyWord = event.getKeyWord();
        if (event.getIndex() == type && binding != null) {
            presenter!!.searchResource(keyWord, searchGroupVM, type);
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume searches again with the latest stored keyword, passing an extra true flag
        // to the presenter.
        presenter!!.searchResource(keyWord, searchGroupVM, true, type);
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
