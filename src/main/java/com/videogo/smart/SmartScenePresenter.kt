/*
 * Drives the smart scene screen: it loads the scene page and per-group scene lists from
 * SmartSceneRepository and passes the results or failures to the view. Each load is either remote
 * only or local-then-remote. It also runs manual scenes, closes template cards, and routes taps on
 * cards and scenes to React Native scene pages or a web page. Both the view and the context are
 * held for the presenter's lifetime and used by every callback. Failed and empty pages are shown
 * as single placeholder cards (cardType -1 and 0), and tapping either one triggers a fresh remote
 * page load.
 */
package com.videogo.smart

import android.content.Context
import android.view.View
import com.oblatix.ezdatasource.AsyncFlowListener
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.data.device.CameraGroupRepository
import com.videogo.data.smart.SmartSceneRepository
import com.videogo.eventbus.homepage.RefreshAllGroupEvent
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.bean.v3.smart.ScenePageResp
import com.videogo.model.v3.smart.AutoSceneInfo
import com.videogo.model.v3.smart.SceneInfo
import com.videogo.model.v3.smart.TemplateSceneInfo
import com.videogo.reactnative.navigator.RNDeviceIntelligentNavigator
import com.videogo.ui.BasePresenter
import com.videogo.util.GlobalVariable
import com.videogo.util.WebUtil
import org.greenrobot.eventbus.EventBus

class SmartScenePresenter(context: Context, view: SmartSceneContract.View) : BasePresenter(), SmartSceneContract.Presenter {

    var context: Context = context

    var view: SmartSceneContract.View = view

    /**
     * Returns one slot per id, in id order, holding the locally cached group name, or null where
     * no group is found; a null list gives an empty array.
     */
    private fun getTemplateSceneNameArray(cameraGroupIds: List<Int>?): Array<String?> {
        if (cameraGroupIds == null) {
            return arrayOfNulls(0)
        }
        val groupNames = arrayOfNulls<String>(cameraGroupIds.size)
        for (i in cameraGroupIds.indices) {
            CameraGroupRepository.getCameraGroup(cameraGroupIds[i])
                    .local()
                    ?.let {
                        groupNames[i] = it.name
                    }
        }
        return groupNames
    }

    /**
     * Guarantees at least one card after a remote load by inserting a cardType 0, code 0 "empty"
     * card into a page whose list is null or empty. Only the remote paths call this; the local
     * path hides empty pages instead.
     */
    private fun fillEmptyScenePage(smartScenePage: ScenePageResp) {
        if (smartScenePage.templateSceneVos.isNullOrEmpty()) {
            val templateSceneInfo = TemplateSceneInfo()
            templateSceneInfo.cardType = 0
            templateSceneInfo.templateSceneCode = 0
            templateSceneInfo.templateSceneName = context.getString(R.string.load_empty)
            templateSceneInfo.templateSceneDes = context.getString(R.string.load_empty)
            smartScenePage.templateSceneVos = arrayListOf(templateSceneInfo)
        }
    }

    /**
     * Records the close time in GlobalVariable before saving the card locally and notifying the
     * view.
     */
    override fun closeTemplateScene(templateSceneInfo: TemplateSceneInfo) {
        GlobalVariable.SMART_PAGE_CLOSE_DATE.set(System.currentTimeMillis())
        SmartSceneRepository.saveTemplateSceneInfo(templateSceneInfo).local()
        view.onCloseTemplateScene(templateSceneInfo)
    }

    /**
     * Builds a one-card page whose card has cardType -1 and code -1; useTemplateScene routes that
     * type to its else branch, which reloads the page remotely.
     */
    override fun createLoadFailInfo(): ScenePageResp {
        val smartScenePage = ScenePageResp()
        val templateSceneInfo = TemplateSceneInfo()
        templateSceneInfo.cardType = -1
        templateSceneInfo.templateSceneCode = -1
        templateSceneInfo.templateSceneName = context.getString(R.string.load_fail)
        templateSceneInfo.templateSceneDes = context.getString(R.string.load_fail_des)
        smartScenePage.templateSceneVos = arrayListOf(templateSceneInfo)
        return smartScenePage
    }

    /**
     * The state is set to 1 and shown before the request starts, so the view can mark the scene as
     * running at once; both outcomes set it to 2. The position is passed back unchanged, and
     * onClickScene passes -1.
     */
    override fun executeSmartScene(sceneInfo: SceneInfo, position: Int) {
        sceneInfo.sceneState = 1
        view.onExecutingSmartScene(sceneInfo, position)
        SmartSceneRepository.executeSmartScene(sceneInfo.sceneId)
                .asyncRemote(object : AsyncListener<Boolean, VideoGoNetSDKException>() {
                    override fun onError(e: VideoGoNetSDKException?) {
                        super.onError(e)
                        sceneInfo.sceneState = 2
                        view.onExecuteSmartSceneFail(sceneInfo, position, e!!.errorCode, e.resultDes)
                    }

                    override fun onResult(result: Boolean?, from: From) {
                        sceneInfo.sceneState = 2
                        // Only a successful run asks other screens to refresh all groups.
                        EventBus.getDefault().post(RefreshAllGroupEvent(true))
                        view.onExecuteSmartSceneSuccess(sceneInfo, position)
                    }
                })
    }

    /**
     * isRemote picks between asyncRemote, which has a single result callback, and asyncGet, where
     * onLocal and onRemote each hand their list to the view. Whichever fires first dismisses the
     * dialog.
     */
    override fun getSmartSceneList(groupId: Int, isShowDialog: Boolean, isRemote: Boolean) {
        if (isShowDialog) {
            view.showWaitingDialog("")
        }
        if (isRemote) {
            SmartSceneRepository.getSmartSceneList(groupId)
                    .asyncRemote(object : AsyncListener<List<SceneInfo>, VideoGoNetSDKException>() {
                        override fun onError(e: VideoGoNetSDKException?) {
                            super.onError(e)
                            view.dismissWaitingDialog()
                            view.onGetSceneListFail(e!!.errorCode, e.resultDes)
                        }

                        override fun onResult(sceneInfos: List<SceneInfo>?, from: From) {
                            view.dismissWaitingDialog()
                            view.onGetSceneListSuccess(sceneInfos)
                        }
                    })
        } else {
            SmartSceneRepository.getSmartSceneList(groupId)
                    .asyncGet(object : AsyncFlowListener<List<SceneInfo>, VideoGoNetSDKException>() {
                        override fun onLocal(sceneInfos: List<SceneInfo>) {
                            super.onLocal(sceneInfos)
                            onResult(sceneInfos)
                        }

                        override fun onRemote(sceneInfos: List<SceneInfo>) {
                            super.onRemote(sceneInfos)
                            onResult(sceneInfos)
                        }

                        override fun onError(e: VideoGoNetSDKException?) {
                            super.onError(e)
                            view.dismissWaitingDialog()
                            view.onGetSceneListFail(e!!.errorCode, e.resultDes)
                        }

                        // Shared by the local and remote callbacks, so every delivered list goes
                        // through the same dismiss-then-show path.
                        private fun onResult(sceneInfos: List<SceneInfo>?) {
                            view.dismissWaitingDialog()
                            view.onGetSceneListSuccess(sceneInfos)
                        }
                    })
        }
    }

    override fun getSmartScenePage(isShowDialog: Boolean, isRemote: Boolean) {
        if (isShowDialog) {
            view.showWaitingDialog("")
        }
        if (isRemote) {
            SmartSceneRepository.getSmartScenePage()
                    .asyncRemote(object : AsyncListener<ScenePageResp, VideoGoNetSDKException>() {
                        override fun onError(e: VideoGoNetSDKException?) {
                            super.onError(e)
                            view.dismissWaitingDialog()
                            view.onGetSmartScenePageFail(e!!.errorCode, e.resultDes)
                        }

                        override fun onResult(smartScenePage: ScenePageResp, from: From) {
                            view.dismissWaitingDialog()
                            fillEmptyScenePage(smartScenePage)
                            view.onGetSmartScenePageSuccess(smartScenePage)
                        }
                    })
        } else {
            SmartSceneRepository.getSmartScenePage()
                    .asyncGet(object : AsyncFlowListener<ScenePageResp, VideoGoNetSDKException>() {
                        // The dialog is dismissed even when the cached page is empty, but an empty
                        // cached page is not shown, so it cannot hide an earlier page before the
                        // remote answer arrives.
                        override fun onLocal(smartScenePage: ScenePageResp) {
                            super.onLocal(smartScenePage)
                            view.dismissWaitingDialog()
                            if (!smartScenePage.templateSceneVos.isNullOrEmpty()) {
                                view.onGetSmartScenePageSuccess(smartScenePage)
                            }
                        }

                        // The remote page is padded with the empty card before it is shown, unlike
                        // the local page above.
                        override fun onRemote(smartScenePage: ScenePageResp) {
                            super.onRemote(smartScenePage)
                            fillEmptyScenePage(smartScenePage)
                            view.dismissWaitingDialog()
                            view.onGetSmartScenePageSuccess(smartScenePage)
                        }

                        override fun onError(e: VideoGoNetSDKException?) {
                            super.onError(e)
                            view.dismissWaitingDialog()
                            view.onGetSmartScenePageFail(e!!.errorCode, e.resultDes)
                        }
                    })
        }
    }

    /**
     * Joins the locally known group names with the stop_punctuation string; ids with no cached
     * group are skipped. For more than two ids, the scene_group text is appended, formatted with
     * the id count rather than the number of names found. For example, ids [3, 5, 9] with names A,
     * B and C give "A" + p + "B" + p + "C" followed by scene_group(3).
     */
    override fun getTemplateSceneNames(cameraGroupIds: List<Int>?): String {
        if (cameraGroupIds == null) {
            return ""
        }
        val stopPunctuation = context.getString(R.string.stop_punctuation)
        val sb = StringBuffer()
        for (i in cameraGroupIds.indices) {
            CameraGroupRepository.getCameraGroup(cameraGroupIds[i]).local()?.let {
                // The separator goes only between names, so a missing first group does not leave a
                // leading separator.
                if (sb.length == 0) {
                    sb.append(it.name)
                } else {
                    sb.append(stopPunctuation)
                    sb.append(it.name)
                }
            }
        }
        if (cameraGroupIds.size > 2) {
            sb.append(context.getString(R.string.scene_group, cameraGroupIds.size))
        }
        return sb.toString()
    }

    /**
     * Card types 1 and 2 route the same way: sceneType 1 opens the manual scene page, and any
     * other value opens the automatic scene page. Both pass true with the template id. Type 4
     * opens cardUrl in the common web activity. Every other type, including the placeholder 0 and
     * -1 cards, reloads the page remotely with the dialog shown.
     */
    override fun useTemplateScene(templateSceneInfo: TemplateSceneInfo, sharedView: View?) {
        when (templateSceneInfo.cardType) {
            1 -> if (templateSceneInfo.sceneType == 1) {
                RNDeviceIntelligentNavigator.goIntelligentHandleScene(context, templateSceneInfo.templateSceneId, true, templateSceneInfo.templateSceneName, sharedView, R.color.common_bg)
            } else {
                RNDeviceIntelligentNavigator.goIntelligentAutoScene(context, templateSceneInfo.templateSceneId, null, null, 0, true, templateSceneInfo.templateSceneName, sharedView, R.color.common_bg)
            }
            2 -> if (templateSceneInfo.sceneType == 1) {
                RNDeviceIntelligentNavigator.goIntelligentHandleScene(context, templateSceneInfo.templateSceneId, true, templateSceneInfo.templateSceneName, sharedView, R.color.common_bg)
            } else {
                RNDeviceIntelligentNavigator.goIntelligentAutoScene(context, templateSceneInfo.templateSceneId, null, null, 0, true, templateSceneInfo.templateSceneName, sharedView, R.color.common_bg)
            }
            4 -> WebUtil.openUrlByCommonWebActivity(context, templateSceneInfo.cardUrl)
            else -> getSmartScenePage(true, true)
        }
    }

    /**
     * A manual scene runs at once (it has no list position here, hence -1); an automatic one opens
     * its page. Rows that are not scenes (null) do nothing.
     */
    override fun onClickScene(v: View, scene: Any?) {
        if (scene is SceneInfo) {
            executeSmartScene(scene, -1)
        } else if (scene is AutoSceneInfo) {
            // Unlike template cards, an existing automation is opened with false and its own id
            // and name.
            RNDeviceIntelligentNavigator.goIntelligentAutoScene(context, scene.automationId, null, null, 0, false, scene.automationName, v, R.color.common_bg)
        }
    }

    /**
     * Opens the manual scene page for an existing scene, passing false as onClickScene does for
     * automations.
     */
    override fun onClickMore(v: View, sceneInfo: SceneInfo) {
        RNDeviceIntelligentNavigator.goIntelligentHandleScene(context, sceneInfo.sceneId, false, sceneInfo.sceneName, v, R.color.common_bg)
    }
}
