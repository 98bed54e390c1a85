/*
 * Compares two SmartListAdapter snapshots for DiffUtil, reading rows by position through each
 * adapter's view type and item. Rows whose view types differ never match. Rows of any non-normal
 * type are the same item with unchanged contents whenever their types are equal. Normal rows are
 * compared as SceneInfo or AutoSceneInfo. No change payload is provided, so changed rows are
 * rebound without one.
 */
package com.videogo.smart.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.videogo.model.v3.smart.AutoSceneInfo
import com.videogo.model.v3.smart.SceneInfo

class SmartSceneDiffCallBack(var mOldListAdapter: SmartListAdapter, var mNewListAdapter: SmartListAdapter) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (mOldListAdapter.getItemViewType(oldItemPosition) != mNewListAdapter.getItemViewType(newItemPosition)) {
            return false
        } else if (mOldListAdapter.getItemViewType(oldItemPosition) != SmartListAdapter.TYPE_NORMAL) {
            if (mOldListAdapter.getItemViewType(oldItemPosition) == mNewListAdapter.getItemViewType(newItemPosition)) {
                return true
            }
        } else {
            val oldItem = mOldListAdapter.getItem(oldItemPosition)
            val newItem = mNewListAdapter.getItem(newItemPosition)
            // Mixed kinds, such as a SceneInfo against an AutoSceneInfo, or any other item class,
            // fall through to false. DiffUtil then treats them as a removal plus an insertion.
            if (oldItem is SceneInfo && newItem is SceneInfo) {
                return oldItem.sceneId == newItem.sceneId
            } else if (oldItem is AutoSceneInfo && newItem is AutoSceneInfo) {
                return oldItem.automationId == newItem.automationId
            }
        }
        return false
    }

    override fun getOldListSize(): Int = mOldListAdapter.itemCount


    override fun getNewListSize(): Int = mNewListAdapter.itemCount

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (mOldListAdapter.getItemViewType(oldItemPosition) != mNewListAdapter.getItemViewType(newItemPosition)) {
            return false
        } else if (mOldListAdapter.getItemViewType(oldItemPosition) != SmartListAdapter.TYPE_NORMAL) {
            if (mOldListAdapter.getItemViewType(oldItemPosition) == mNewListAdapter.getItemViewType(newItemPosition)) {
                return true
            }
        } else {
            val oldItem = mOldListAdapter.getItem(oldItemPosition)
            val newItem = mNewListAdapter.getItem(newItemPosition)
            if (oldItem is SceneInfo && newItem is SceneInfo) {
                return (TextUtils.equals(oldItem.sceneName, newItem.sceneName)
                        && TextUtils.equals(oldItem.sceneIcon, newItem.sceneIcon)
                        && oldItem.sceneState == newItem.sceneState)
            } else if (oldItem is AutoSceneInfo && newItem is AutoSceneInfo) {
                // Automation rows compare only name and icon, so a change in any other field does
                // not make the row rebind.
                return (TextUtils.equals(oldItem.automationName, newItem.automationName)
                        && TextUtils.equals(oldItem.icon, newItem.icon))
            }
        }
        return false
    }
}
