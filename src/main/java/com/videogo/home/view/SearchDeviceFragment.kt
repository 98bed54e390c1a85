/*
 * Shows device search results for one search tab, chosen by type, and reruns the search when the
 * keyword or visibility changes. newInstance puts type and keyword into the arguments, and
 * onCreate reads them back, creates a presenter and a SearchDeviceVM, and joins EventBus.
 * onCreateView binds that view model to the layout and starts a search. Keyword events and each
 * resume repeat the search into the same view model, while device status events repaint only the
 * affected rows. onDestroy releases the presenter, the binding adapter's device search state and
 * the React views in the list, then leaves EventBus.
 */
package com.videogo.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.videogo.ezhybridnativesdk.EZReactNativeUtils
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter
import com.videogo.home.event.DeviceStatusRefreshEvent
import com.videogo.home.event.SearchKeyWordEvent
import com.videogo.home.presenter.SearchResourcePresenter
import com.videogo.home.vewModel.SearchDeviceVM
import com.videogo.homepage.R
import com.videogo.homepage.databinding.HomePageSearchDeviceLayoutBinding
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseFragment
import com.videogo.util.CollectionUtil
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索设备
 */
class SearchDeviceFragment : BaseFragment<BaseContract.Presenter>() {
    var searchDeviceVM: SearchDeviceVM? = null
    var presenter: SearchResourcePresenter? = null
    /**
     * Tab index this fragment serves; only keyword events carrying the same index start a search
     * here. It stays 0 when no arguments were set.
     */
    var type: Int = 0
    var keyWord: String? = null
    var rootView: View? = null
    var binding: HomePageSearchDeviceLayoutBinding? = null
    private val TAG = SearchDeviceFragment::class.java.simpleName

    companion object {

        fun newInstance(type: Int, keyWord: String): SearchDeviceFragment {
            val fragment = SearchDeviceFragment()
            val bundle = Bundle()
            bundle.putInt("com.videogo.EXTRA_TYPE", type)
            bundle.putString("com.videogo.EXTRA_KEY_WORD", keyWord)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The layout is bound to the same view model the presenter is handed, so both work on one
     * instance.
     */
    private fun bindSearch() {

        binding!!.searchDeviceVm = searchDeviceVM

        presenter!!.searchResource(keyWord, searchDeviceVM, type);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, not with the view, so events can arrive while no view
        // exists; the handlers check binding or isResumed before touching it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.apply {
            type = getInt("com.videogo.EXTRA_TYPE")
            keyWord = getString("com.videogo.EXTRA_KEY_WORD")
        }
        presenter = SearchResourcePresenter()
        searchDeviceVM = SearchDeviceVM()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached in rootView and binding and reused when the view is created
        // again, since onDestroyView keeps both; bindSearch still runs every time, so each view
        // creation searches again.
        if (null == rootView || binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.home_page_search_device_layout,
                container,
                false
            )
            rootView = binding!!.getRoot()
        }
        bindSearch()
        return rootView
    }

    override fun onDestroy() {
        presenter!!.release()
        SearchResourceBindingAdapter.releaseSearchDevice();
        EZReactNativeUtils.removeAllReactView(binding!!.searchDeviceRecyclerView)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The keyword is stored even when the index belongs to another tab, so this fragment's next
     * onResume searches with it; e.g. a type 1 fragment receiving index 0 updates keyWord without
     * searching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchKeyWordEvent) {
        LogUtil.d(TAG, "SearchKeyWordEvent:" + event.getKeyWord());
        keyWord = event.getKeyWord();
        if (event.getIndex() == type && binding != null) {
            presenter!!.searchResource(keyWord, searchDeviceVM, type);
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreateView has already
        // searched, through the presenter overload that takes an extra true flag.
        presenter!!.searchResource(keyWord, searchDeviceVM, true, type);
    }

    /**
     * Repaints one device's rows only while resumed. The presenter's returned entries are looked
     * up as elements of the view model's list, and each found inside the adapter's item count gets
     * notifyItemChanged; e.g. an entry at position 3 is skipped when the adapter holds 3 items.
     */
    fun refreshDeviceStatus(deviceSerial: String) {
        if (presenter == null || searchDeviceVM == null || !isResumed) {
            return
        }
        val searchDeviceList = searchDeviceVM!!.getSearchDeviceList()
        val indexList = presenter!!.getItemViewTypes(searchDeviceList, deviceSerial)
        if (CollectionUtil.isNotEmpty(indexList)) {
            val adapter = binding!!.searchDeviceRecyclerView.adapter
            if (searchDeviceList != null && adapter != null) {
                indexList?.forEach {
                    val index = searchDeviceList.indexOf(it)
                    if (index >= 0 && index < adapter!!.getItemCount()) {
                        adapter!!.notifyItemChanged(index)
                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceStatusRefreshEvent) {
        val deviceSerial = event.deviceSerial
        refreshDeviceStatus(deviceSerial)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
