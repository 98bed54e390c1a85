/*
 * Loads further pages of cloud files for the holder's device and channel and feeds them into
 * CloudSpaceDataHolder, with at most one request per direction at a time. Each request uses the
 * storage time of the file at that edge of the list as its cursor. It runs on the single-thread
 * pool and delivers results on the main thread, where the holder and the view are updated. A page
 * that is empty or shorter than pageSize clears the holder's matching has-page flag, which removes
 * that loading slot.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import com.videogo.data.cloudspace.CloudSpaceRepository
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceDataContact
import com.videogo.ui.BasePresenter
import com.videogo.util.LogUtil
import com.videogo.util.ThreadManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudSpaceDataPresenter(_view : CloudSpaceDataContact.View, _dataHolder: CloudSpaceDataHolder) : CloudSpaceDataContact.Presenter, BasePresenter() {

    private val tag : String = "playback_CloudSpaceDataPresenter"

    private val view = _view

    private val dataHolder = _dataHolder

    /**
     * Each flag is set before its request and cleared only in onComplete or onError, so a second
     * call while a request is in flight just re-notifies the view.
     */
    private var preving = false
    private var nexting = false

    private val pageSize : Int = 15

    override fun getNextPage() {
        LogUtil.debugLog(tag, "getNextPage")
        if (nexting){
            LogUtil.debugLog(tag, "getNextPage isNexting")
            view.getNexting()
            return
        }
        // A request needs at least one file to take the cursor from, plus a device serial.
        if (dataHolder.spaceFileCount == 0){
            return
        }
        if (dataHolder.deviceSerial.isEmpty()){
            return
        }
        view.getNexting()
        nexting = true
        CloudSpaceRepository.getCloudSpacePageFile(0,
            pageSize,
            dataHolder.spaceFileList.last().fileStorageTimeStr,
            1,
            dataHolder.deviceSerial,
            dataHolder.channelNo,
            false
        ).rxRemote().subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool)).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<List<CloudSpaceFile>>{
            override fun onComplete() {
                nexting = false
            }

            override fun onSubscribe(d: Disposable) {
            }

            // Appending comes before clearing isHasNextPage, because addSpaceFiles moves the
            // selection off the old trailing slot only while the flag is still true. For example,
            // 7 files on a page size of 15 are appended and then end forward paging.
            override fun onNext(t: List<CloudSpaceFile>) {
                if (t.size == 0){
                    dataHolder.isHasNextPage = false
                } else {
                    dataHolder.addSpaceFiles(t)
                    if (t.size < pageSize){
                        dataHolder.isHasNextPage = false
                    }
                }
                view.getNextPageSuccess()
            }

            override fun onError(e: Throwable) {
                LogUtil.errorLog(tag, e.message)
                e.printStackTrace()
                nexting = false
                view.getNextPageFailed()
            }
        })
    }

    override fun getPrevPage() {
        if (preving){
            view.getPreving()
            return
        }
        if (dataHolder.spaceFileCount == 0){
            return
        }
        if (dataHolder.deviceSerial.isEmpty()){
            return
        }
        view.getPreving()
        preving = true
        CloudSpaceRepository.getCloudSpacePageFile(0,
            pageSize,
            dataHolder.spaceFileList.first().fileStorageTimeStr,
            0,
            dataHolder.deviceSerial,
            dataHolder.channelNo,
            true
        ).rxRemote().subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool)).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<List<CloudSpaceFile>>{
            override fun onComplete() {
                preving = false
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: List<CloudSpaceFile>) {
                if (t.size == 0){
                    dataHolder.isHasPrevPage = false
                } else {
                    // The response is reversed before being inserted at index 0, so its last
                    // element ends up first in the holder's list.
                    val tList = t.reversed()
                    dataHolder.addSpaceFilesAhead(tList)
                    if (tList.size < pageSize){
                        dataHolder.isHasPrevPage = false
                    }
                }
                view.getPrevPageSuccess()
            }

            override fun onError(e: Throwable) {
                LogUtil.errorLog(tag, e.message)
                e.printStackTrace()
                preving = false
                view.getPrevPageFailed()
            }
        })
    }
}
