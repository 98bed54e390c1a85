package com.videogo.smart

import com.videogo.http.bean.v3.smart.ScenePageResp
import com.videogo.model.v3.smart.SceneInfo
import com.videogo.model.v3.smart.TemplateSceneInfo
import com.videogo.ui.BaseContract

/**
 * 智能场景
 */
interface SmartSceneContract {
    /**
     * 界面
     */
    interface View : BaseContract.View<Presenter> {

        /**
         * 获取场景列表成功
         */
        fun onGetSceneListSuccess(sceneList: List<SceneInfo>?)

        /**
         * 获取场景列表失败
         */
        fun onGetSceneListFail(errorcode: Int, resultDes: String?)

        /**
         * 获取场景分页数据成功
         */
        fun onGetSmartScenePageSuccess(scenePageResp: ScenePageResp)

        /**
         * 获取场景分页数据失败
         */
        fun onGetSmartScenePageFail(errorcode: Int, resultDes: String?)

        /**
         * 执行智联场景成功
         */
        fun onExecuteSmartSceneSuccess(sceneInfo: SceneInfo, position: Int)

        /**
         * 执行智联场景失败
         */
        fun onExecuteSmartSceneFail(sceneInfo: SceneInfo, position: Int, errorcode: Int, resultDes: String?)

        /**
         * 执行智联场景中
         */
        fun onExecutingSmartScene(sceneInfo: SceneInfo, position: Int)

        /**
         * 关闭某个模版场景
         */
        fun onCloseTemplateScene(templateSceneInfo: TemplateSceneInfo)
    }


    /**
     * 逻辑
     */
    interface Presenter : BaseContract.Presenter {
        /**
         * 获取智能场景类型分组
         */
        fun getSmartSceneList(groupId: Int, showWaitingDialog: Boolean, remote: Boolean)

        /**
         * 获取场景分页数据
         */
        fun getSmartScenePage(showWaitingDialog: Boolean, remote: Boolean)

        /**
         * 执行智联场景
         */
        fun executeSmartScene(sceneInfo: SceneInfo, position: Int)

        /**
         * 点击引导闭关（引导：智能场景指引用户进行添加模版智能场景）
         */
        fun closeTemplateScene(templateSceneInfo: TemplateSceneInfo)

        /**
         * 获取过滤多个分组 groupId
         */
        fun getTemplateSceneNames(groupIds: List<Int>?): String

        /**
         * 点击引导创建（引导：智能场景指引用户进行添加模版智能场景）
         */
        fun useTemplateScene(templateSceneInfo: TemplateSceneInfo, view: android.view.View?)


        /**
         * 获取加载失败的场景分页数据
         */
        fun createLoadFailInfo(): ScenePageResp

        /**
         * 点击场景：手动场景执行，自动场景打开
         */
        fun onClickScene(v: android.view.View, scene: Any?)

        /**
         * 点击手动场景的更多：打开场景编辑
         */
        fun onClickMore(v: android.view.View, sceneInfo: SceneInfo)
    }
}
