/*
 * Fetches and caches cloud space tickets. getTicketAsync starts a remote fetch on a long-pool
 * thread and reports to every queued listener on the main thread, while the getTicketSync
 * overloads call remote() on the caller's thread. The plain ticket and the per-device tickets in
 * ticketMap are reused until a resetTicket overload clears them.
 */
package com.videogo.playerdata.token

import android.text.TextUtils

import com.videogo.data.cloudspace.CloudSpaceRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.util.ThreadManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

object CloudSpaceTicketMng {
    private var lock = ReentrantLock()

    private var ticket: String = ""

    /**
     * Listeners waiting on the running fetch; more than one entry after adding means a fetch was
     * already started, and the list is emptied when that fetch completes or fails.
     */
    private var mListeners = ArrayList<ICloudSpaceTicketInterface>()

    fun getTicketAsync(listener: ICloudSpaceTicketInterface?) {
        // A cached ticket is delivered at once, but the listener is still queued for the fetch
        // below, so it can receive onTicket a second time with the fresh value.
        if (!TextUtils.isEmpty(ticket) && null != listener) {
            listener.onTicket(ticket)
        }
        synchronized(lock) {
            listener?.let { mListeners.add(listener) }
            // A request is already in flight; the listener is notified when it finishes
            if (mListeners.size > 1) {
                return
            }
        }
        CloudSpaceRepository.getCloudSpaceTicket().rxRemote()
            .subscribeOn(Schedulers.from(ThreadManager.getLongPool().threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    synchronized(lock) {
                        mListeners.clear()
                    }
                }

                override fun onError(e: Throwable) {
                    synchronized(lock) {
                        // SDK failures pass their own error code; any other failure is reported as
                        // 0.
                        if (e is VideoGoNetSDKException) {
                            for (l in mListeners) {
                                l.onTicketError(e.getErrorCode())
                            }
                        } else {
                            for (l in mListeners) {
                                l.onTicketError(0)
                            }
                        }
                        mListeners.clear()
                    }
                }

                override fun onNext(t: String) {
                    synchronized(lock) {
                        ticket = t
                        for (l in mListeners) {
                            l.onTicket(t)
                        }
                    }
                }
            })
    }

    fun getTicketSync(serviceCode: Int, deviceSerial: String, channelNo: Int): String? {
        // For example service code 3, serial "ABC123" and channel 1 give the key "3_ABC123_1".
        val key = "${serviceCode}_${deviceSerial}_${channelNo}"
        if (ticketMap != null && ticketMap!!.containsKey(key)) {
            return ticketMap!![key]
        }

        try {
            val t = CloudSpaceRepository.getCloudServiceTicket(
                serviceCode,
                deviceSerial,
                channelNo
            ).remote() as String
            if (null == ticketMap) {
                ticketMap = HashMap();
            }
            ticketMap!!.put(key, t)
            return t
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Drops one device channel's tickets under every service code: "3_ABC123_1" reduces to
     * "ABC123_1" and is removed for serial ABC123, channel 1. Does nothing while ticketMap is
     * null.
     */
    fun resetTicket(deviceSerial: String, channelNo: Int) {
        // Cached keys are prefixed with the service code
        ticketMap?.keys?.removeAll { key -> key.substringAfter('_') == "${deviceSerial}_${channelNo}" }
    }

    /**
     * Clears only the plain cloud space ticket; ticketMap is kept.
     */
    fun resetTicket() {
        ticket = ""
    }

    /**
     * Stays null until the first successful per-device getTicketSync call.
     */
    private var ticketMap: HashMap<String, String>? = null;

    fun getTicketSync(): String? {
        if (!TextUtils.isEmpty(ticket)) {
            return ticket
        }
        try {
            ticket = CloudSpaceRepository.getCloudSpaceTicket().remote() as String
            return ticket
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    interface ICloudSpaceTicketInterface {
        fun onTicket(ticket: String)
        fun onTicketError(errorCode: Int)
    }

}
