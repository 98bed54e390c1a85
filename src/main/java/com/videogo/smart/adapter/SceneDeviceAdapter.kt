/*
 * Lists the devices of one scene run and shows each device's result one row at a time as a chain
 * of animations. Each row's stage is kept in mStates: 0 plays a waiting gif, 1 plays the result
 * gif and 2 shows a still result icon. setSceneExecuteResult stores one success flag for all rows
 * and starts row 0. When a row's gif completes, it marks that row 2 and sets the next row to 1,
 * scrolling to follow. The list cannot be scrolled while the chain runs, and a scrollable manager
 * is swapped in after the last row. createGridLayoutManager must have been called before
 * setSceneExecuteResult, because scrollToPosition dereferences layoutManager.
 */
package com.videogo.smart.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.videogo.glide.EzvizGifLoader
import com.videogo.model.v3.smart.SceneDevice
import com.videogo.smart.R
import org.jetbrains.annotations.Nullable

/**
 * 场景设备列表适配器
 */
class SceneDeviceAdapter : RecyclerView.Adapter<SceneDeviceAdapter.ViewHolder> {

    var activity: Activity
    /**
     * One stage per device. It is sized once in the constructor from sceneDevices and is not
     * resized afterwards.
     */
    private var mStates: IntArray
    var desList: RecyclerView
    /**
     * One result shared by every row, so all rows show success or all show failure.
     */
    private var mExecuteResult = false

    /**
     * Null until createGridLayoutManager runs. It is replaced by a scrollable manager when the
     * last row finishes.
     */
    private var layoutManager: GridLayoutManager? = null

    constructor(activity: Activity, desList: RecyclerView, sceneDevices: List<SceneDevice>) {
        this.activity = activity
        this.desList = desList
        this.sceneDevices = sceneDevices
        mStates = IntArray(this.sceneDevices.size)
    }

    var sceneDevices: List<SceneDevice>

    @Nullable
    fun createGridLayoutManager(): GridLayoutManager? {
        if (layoutManager == null) {
            layoutManager = object : GridLayoutManager(activity, 1) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        }
        return layoutManager
    }

    override fun getItemCount(): Int {
        return sceneDevices.size
    }

    /**
     * Clearing the Glide request first stops a load started for this recycled view's previous row
     * from landing in it later.
     */
    fun clearImage(view: ImageView) {
        Glide.with(activity).clear(view)
        view.setImageBitmap(null)
        view.setImageDrawable(null)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sceneDevice: SceneDevice = sceneDevices[position]

        holder.name.setText(sceneDevice.name)
        clearImage(holder.image)
        // Example with three rows: [0,0,0]; setSceneExecuteResult gives [1,0,0]; each completed
        // gif moves the 1 along, through [2,1,0] and [2,2,1], to [2,2,2], and then scrolling is
        // re-enabled.
        when (mStates[position]) {

            0 -> {
                holder.name.setTextColor(Color.parseColor("#FFc8c8c8"))
                holder.des.setText(R.string.executing)
                holder.des.setTextColor(Color.parseColor("#FFc8c8c8"))
                // 等待
                Glide.with(activity).asGif().load(R.drawable.scence_execute_wait).into(holder.image)
            }

            1 -> {

                holder.name.setTextColor(Color.parseColor("#FFc8c8c8"))
                holder.des.setText(R.string.executing)
                holder.des.setTextColor(Color.parseColor("#FFc8c8c8"))


                // 播放执行结果动画
                holder.image.tag = position
                EzvizGifLoader.loadGif(
                    activity,
                    if (mExecuteResult) R.drawable.scence_execute_success else R.drawable.scence_execute_fail,
                    holder.image,
                    1,
                    0,
                    object : EzvizGifLoader.GifListener {
                        override fun onPlayStart(image: ImageView, gif: GifDrawable) {
                            // The name and description switch to the result colour and text only
                            // as the result gif begins.
                            holder.name.setTextColor(Color.parseColor(if (mExecuteResult) "#52C41B" else "#FB4848"))
                            holder.des.setText(if (mExecuteResult) R.string.execute_success else R.string.execute_fail)
                            holder.des.setTextColor(Color.parseColor(if (mExecuteResult) "#52C41B" else "#FB4848"))

                        }

                        override fun onPlayComplete(image: ImageView, gif: GifDrawable, times: Long) {
                            val position = image.tag as Int
                            // Marking the row 2 before it is rebound makes a later bind show the
                            // still icon instead of replaying the gif.
                            mStates[position] = 2
                            clearImage(image)

                            image.setImageResource(if (mExecuteResult) R.drawable.smart_popup_success_2x else R.drawable.smart_popup_fault_2x)

                            // Another row follows, so it is set to 1 and rebound, which starts its
                            // animation. After the last row, a default grid manager restores
                            // scrolling.
                            if (mStates.size > position + 1) {
                                mStates[position + 1] = 1;
                                notifyItemChanged(position + 1)
                                scrollToPosition(position + 1)
                            } else {
                                // Also stored in the field so scrollToPosition uses the new
                                // manager.
                                layoutManager = GridLayoutManager(activity, 1)
                                desList.layoutManager = layoutManager
                                // 重新放开滚动禁止
                                scrollToPosition(position)
                            }
                        }

                    })

            }

            2 -> {
                holder.name.setTextColor(Color.parseColor(if (mExecuteResult) "#52C41B" else "#FB4848"))
                holder.des.setText(if (mExecuteResult) R.string.execute_success else R.string.execute_fail)
                holder.des.setTextColor(Color.parseColor(if (mExecuteResult) "#52C41B" else "#FB4848"))
                // 结果
                holder.image.setImageResource(if (mExecuteResult) R.drawable.smart_popup_success_2x else R.drawable.smart_popup_fault_2x)

            }

        }

    }

    fun scrollToPosition(position: Int) {
        // Positions past the end are ignored; with three items, position 3 does nothing.
        if (position < itemCount) {
            layoutManager!!.scrollToPositionWithOffset(position, 0)
            layoutManager!!.stackFromEnd = false
        }

    }

    fun setSceneExecuteResult(result: Boolean) {
        mExecuteResult = result
        var length = mStates.size
        // With an empty list nothing starts. Otherwise every row after 0 stays at stage 0 until
        // the chain reaches it.
        if (length > 0) {
            mStates[0] = 1
            notifyItemChanged(0)
            scrollToPosition(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.scene_device_des_item, parent, false),
            viewType
        )
    }

    class ViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView
        var name: TextView
        var des: TextView

        init {
            image = itemView.findViewById(R.id.image)
            name = itemView.findViewById(R.id.name)
            des = itemView.findViewById(R.id.des)
        }
    }
}
