/*
 * Defines the presenter and view pair for the personal info screen. The presenter uploads or loads
 * the avatar, fetches scene data and opens birthday, gender and scene editors. The view shows the
 * results and opens the edit dialog from a JSON request.
 */
package com.videogo.personalinfo.mine;

import android.graphics.Bitmap;

import com.videogo.ui.BaseContract;

import org.json.JSONObject;

public interface PersonInfoContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {

        /**
         * 更新图像
         */
        void updateHeadImage(final Bitmap mBitmap);


        /**
         * 获得用户图像
         */
        void getAvater();

        /**
         * 获得场景数据
         */
        void getSceneData();

        /**
         * 打开生日的编辑
         */
        void openBirthModify();


        /**
         * 修改性别
         */
        void openGenderModify();

        /**
         * 场景修改
         */
        void openSceneModify();
    }

    interface View extends BaseContract.View<Presenter> {
        void updateAvater(Bitmap mBitmap, String resultdes, int errorCode);

        void updateBirthday(String birthday);

        void updateSex(int sex);

        void updateScene(String userScene);

        /**
         * data holds biz, entry and, when there is a current value, a param object.
         */
        void showModifyUserInfoDialog(JSONObject data);
    }
}
