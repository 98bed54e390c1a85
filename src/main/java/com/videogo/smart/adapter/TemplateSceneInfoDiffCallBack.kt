/*
 * Diffs template scene card lists for DiffUtil. An item's identity needs its template id, card
 * type, scene type and template code all to be equal. Content equality checks eight string fields,
 * with two nulls counting as equal. The change payload reports only name and description changes,
 * so DiffUtil can pass on a Bundle with no keys.
 */
package com.videogo.smart.adapter

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.videogo.model.v3.smart.TemplateSceneInfo

class TemplateSceneInfoDiffCallBack(var mOldDatas: List<out TemplateSceneInfo>, var mNewDatas: List<out TemplateSceneInfo>) : DiffUtil.Callback() {
    /**
     * If the template id is the same but the cardType differs, the items do not match. DiffUtil
     * then reports a removal at the old position and an insertion at the new one, instead of a
     * change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            mOldDatas[oldItemPosition].templateSceneId == mNewDatas[newItemPosition].templateSceneId
                    && mOldDatas[oldItemPosition].cardType == mNewDatas[newItemPosition].cardType
                    && mOldDatas[oldItemPosition].sceneType == mNewDatas[newItemPosition].sceneType
                    && mOldDatas[oldItemPosition].templateSceneCode == mNewDatas[newItemPosition].templateSceneCode

    override fun getOldListSize(): Int = mOldDatas.size

    override fun getNewListSize(): Int = mNewDatas.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldSceneInfo = mOldDatas[oldItemPosition]
        val newSceneInfo = mNewDatas[newItemPosition]
        return (TextUtils.equals(oldSceneInfo.templateSceneName, newSceneInfo.templateSceneName)
                && TextUtils.equals(oldSceneInfo.templateSceneDes, newSceneInfo.templateSceneDes)
                && TextUtils.equals(oldSceneInfo.groupIdsJson, newSceneInfo.groupIdsJson)
                && TextUtils.equals(oldSceneInfo.cardVideo, newSceneInfo.cardVideo)
                && TextUtils.equals(oldSceneInfo.cardUrl, newSceneInfo.cardUrl)
                && TextUtils.equals(oldSceneInfo.cardPic, newSceneInfo.cardPic)
                && TextUtils.equals(oldSceneInfo.cardGif, newSceneInfo.cardGif)
                && TextUtils.equals(oldSceneInfo.buttonDes, newSceneInfo.buttonDes))
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldSceneInfo = mOldDatas[oldItemPosition]
        val newSceneInfo = mNewDatas[newItemPosition]
        // When only the group JSON, card video, URL, picture, GIF or button text differs, no key
        // is added below. The bundle is still returned, with no keys, as a non-null payload.
        val bundle = Bundle()

        if (!TextUtils.equals(oldSceneInfo.templateSceneName, newSceneInfo.templateSceneName)) {
            bundle.putString("templateSceneName", newSceneInfo.templateSceneName)
        }

        if (!TextUtils.equals(oldSceneInfo.templateSceneDes, newSceneInfo.templateSceneDes)) {
            bundle.putString("templateSceneDes", newSceneInfo.templateSceneDes)
        }

        return bundle
    }

}
