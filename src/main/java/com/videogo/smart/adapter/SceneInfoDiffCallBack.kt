/*
 * Diffs two scene lists for DiffUtil, in three stages. Items are matched by scene id. A matched
 * pair counts as unchanged when its state, icon and name are all equal. For a matched pair whose
 * contents differ, a Bundle carries only the changed fields, keyed by field name. DiffUtil asks
 * for the payload only after the first two checks have matched the items and found their contents
 * different.
 */
package com.videogo.smart.adapter

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.videogo.model.v3.smart.SceneInfo

class SceneInfoDiffCallBack(var mOldDatas: List<out SceneInfo>, var mNewDatas: List<out SceneInfo>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            mOldDatas[oldItemPosition].sceneId == mNewDatas[newItemPosition].sceneId

    override fun getOldListSize(): Int = mOldDatas.size

    override fun getNewListSize(): Int = mNewDatas.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldSceneInfo = mOldDatas[oldItemPosition]
        val newSceneInfo = mNewDatas[newItemPosition]
        // TextUtils.equals treats two nulls as equal, so an icon or name missing on both sides
        // counts as unchanged.
        return (oldSceneInfo.sceneState == newSceneInfo.sceneState
                && TextUtils.equals(oldSceneInfo.sceneIcon, newSceneInfo.sceneIcon)
                && TextUtils.equals(oldSceneInfo.sceneName, newSceneInfo.sceneName))
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldSceneInfo = mOldDatas[oldItemPosition]
        val newSceneInfo = mNewDatas[newItemPosition]
        // The same three fields as in areContentsTheSame are checked here, so this bundle gets at
        // least one key. For example, state 0→1 with the same icon and name yields only
        // sceneState=1.
        val bundle = Bundle()
        if (oldSceneInfo.sceneState != newSceneInfo.sceneState) {
            bundle.putInt("sceneState", newSceneInfo.sceneState)
        }

        if (!TextUtils.equals(oldSceneInfo.sceneIcon, newSceneInfo.sceneIcon)) {
            bundle.putString("sceneIcon", newSceneInfo.sceneIcon)
        }

        if (!TextUtils.equals(oldSceneInfo.sceneName, newSceneInfo.sceneName)) {
            bundle.putString("sceneName", newSceneInfo.sceneName)
        }

        return bundle
    }

}
