/*
 * Drives the personal info screen by uploading a bitmap as the new avatar in the background,
 * loading scene tag data into the userTagInfo field and building JSON requests for the view's edit
 * dialog. Edits come back as UserInfoModifyEvent posts, which onUserInfoChanged applies to the
 * local user info or to userTagInfo before updating the view. The constructor registers the
 * presenter with EventBus, and release must be called to unregister it. Scene requests and scene
 * events only carry scene data after getSceneData has delivered it.
 */
package com.videogo.personalinfo.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.mixedevent.UserInfoModifyEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.personalinfo.http.bean.UserTagInfo;
import com.videogo.personalinfo.http.data.PersonalRepository;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.thread.DownPictureThread;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ImageUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.net.util.Base64;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PersonInfoPresenter extends BasePresenter implements PersonInfoContract.Presenter {
    public PersonInfoContract.View view;
    /**
     * Null until getSceneData delivers a result; openSceneModify and scene events check it and
     * leave out scene data while it is null.
     */
    public UserTagInfo userTagInfo;

    public PersonInfoPresenter(PersonInfoContract.View view) {
        this.view = view;
        // Only release undoes this registration, so until then the default bus holds this
        // presenter and keeps delivering events to its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void updateHeadImage(final Bitmap mBitmap) {
        // Single-element arrays let the anonymous mapper record the SDK error for the observer to
        // read later; they stay 0 and empty when a failure has any other cause.
        final int[] errorCode = {0};
        final String[] resultdes = {""};
        //异步并发
        subscribeAsync(Observable.just(mBitmap)
                //转成byte
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap mBitmap) throws Exception {
                        if (mBitmap == null) return null;
                        String strBase64 = "";
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        // The bitmap is encoded as JPEG at quality 85, then Base64, then
                        // URL-encoded, because Base64 output can contain '+', '/' and '=', which
                        // are reserved characters in URL encoding.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
                        byte[] bytes = output.toByteArray();
                        strBase64 = Base64.encodeBase64String(bytes);

                        try {
                            strBase64 = URLEncoder.encode(strBase64, "utf-8");
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                            // If encoding fails the payload becomes null, and that null is still
                            // passed to updateAvatar.
                            strBase64 = null;
                        }

                        try {
                            VideoGoNetSDK.getInstance().updateAvatar("avater.jpg", strBase64);
                            UserInfo userInfo = UserRepository.getUserInfo().local();
                            if (userInfo != null) {
                                // After a successful upload, this deletes the file under /avatar/
                                // named by the MD5 of the old avatar path followed by the user
                                // name.
                                DownPictureThread.deleteFileName((MD5Util.md5Crypto(userInfo.getAvatarPath()) + userInfo.getUserName()),
                                        "/avatar/");
                            }
                            // Reloads user info from the remote source once the upload has
                            // succeeded.
                            userInfo = UserRepository.getUserInfo().remote();
                            return mBitmap;
                        } catch (VideoGoNetSDKException e) {
                            errorCode[0] = e.getErrorCode();
                            resultdes[0] = e.getResultDes();
                            // In RxJava 2 a null returned from map is emitted as a
                            // NullPointerException, so an SDK failure reaches onError with
                            // errorCode and resultdes already filled in.
                            return null;
                        }
                    }
                }), new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap mBitmap) {
                // On success the view gets the uploaded bitmap with code 0 and an empty
                // description.
                view.updateAvater(mBitmap, resultdes[0], errorCode[0]);
            }

            @Override
            public void onError(Throwable e) {
                // Every error, including the null-return case, reports a null bitmap together with
                // whatever error details were captured.
                view.updateAvater(null, resultdes[0], errorCode[0]);
            }

            @Override
            public void onComplete() {

            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    @Override
    public void getAvater() {
        // BitmapFactory returns null when the saved headPath image is missing or cannot be
        // decoded.
        final Bitmap mBitmap = BitmapFactory.decodeFile(ImageUtil.newPicturePath("headPath"));
        final int[] errorCode = {0};
        final String[] resultdes = {""};
        //异步并发
        subscribeAsync((mBitmap == null ? Observable.<Bitmap>error(new NullPointerException()) : Observable.just(mBitmap))
                //转成byte
                .map(new Function<Bitmap, Bitmap>() {
                    // Runs the same encoding and upload as updateHeadImage, applied to the stored
                    // head image instead of a caller's bitmap.
                    @Override
                    public Bitmap apply(Bitmap mBitmap) throws Exception {
                        if (mBitmap == null) return null;
                        String strBase64 = "";
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
                        byte[] bytes = output.toByteArray();
                        strBase64 = Base64.encodeBase64String(bytes);

                        try {
                            strBase64 = URLEncoder.encode(strBase64, "utf-8");
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                            strBase64 = null;
                        }

                        try {
                            VideoGoNetSDK.getInstance().updateAvatar("avater.jpg", strBase64);
                            UserInfo userInfo = UserRepository.getUserInfo().local();
                            if (userInfo != null) {
                                DownPictureThread.deleteFileName((MD5Util.md5Crypto(userInfo.getAvatarPath()) + userInfo.getUserName()),
                                        "/avatar/");
                            }
                            userInfo = UserRepository.getUserInfo().remote();
                            return mBitmap;
                        } catch (VideoGoNetSDKException e) {
                            errorCode[0] = e.getErrorCode();
                            resultdes[0] = e.getResultDes();
                            return null;
                        }
                    }
                }), new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap mBitmap) {
                view.updateAvater(mBitmap, resultdes[0], errorCode[0]);
            }

            @Override
            public void onError(Throwable e) {
                // When there is no stored image the chain starts as an error, so the upload is
                // skipped and the view gets a null bitmap, code 0 and an empty description.
                view.updateAvater(null, resultdes[0], errorCode[0]);
            }

            @Override
            public void onComplete() {

            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    /**
     * 获得场景数据
     */
    @Override
    public void getSceneData() {
        // Only onNext acts, caching the tag info and showing its scene; errors are ignored, so
        // userTagInfo keeps its previous value.
        subscribeAsync(PersonalRepository.getUserTagInfo().rxRemote(), new Observer<UserTagInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserTagInfo userTagInfo) {
                PersonInfoPresenter.this.userTagInfo = userTagInfo;
                view.updateScene(userTagInfo.getUserScene());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Handles one field per event in the order birthday, sex, scene, where the first field present
     * wins; an event with both a birthday and sex 2 updates only the birthday.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoModifyEvent event) {
        if (!TextUtils.isEmpty(event.getBirthday())) {
            UserInfo info = UserRepository.getUserInfo().local();
            if (info != null) {
                info.setBirth(event.getBirthday());
                // Saves the change to the locally stored user info only; the view is updated even
                // when no local info exists.
                UserRepository.saveUserInfo(info).local();
            }
            view.updateBirthday(event.getBirthday());
        } else if (event.getSex() != 0) {
            UserInfo info = UserRepository.getUserInfo().local();
            if (info != null) {
                info.setGender(event.getSex());
                UserRepository.saveUserInfo(info).local();
            }
            view.updateSex(event.getSex());
        } else if (!TextUtils.isEmpty(event.getScene()) && userTagInfo != null) {
            Gson gson = new Gson();
            List<UserTagInfo.CompletedUserTagIdBean> completedUserTagId = gson.fromJson(event.getScene(), new TypeToken<List<UserTagInfo.CompletedUserTagIdBean>>() {
            }.getType());
            userTagInfo.setCompletedUserTagId(completedUserTagId);
            view.updateScene(userTagInfo.getUserScene());
        }
    }

    @Override
    public void openBirthModify() {
        // Builds a request such as {biz: ServiceUserLabel, entry: modifyBirthday, param: {birth:
        // current value}} for the view's dialog.
        JSONObject path = new JSONObject();
        try {
            //获取当前的数据
            UserInfo info = UserRepository.getUserInfo().local();
            //选取业务类型
            path.put("biz", "ServiceUserLabel");
            path.put("entry", "modifyBirthday");
            //参数
            JSONObject param = new JSONObject();
            // If no local user info exists this call throws, the catch logs it and no dialog
            // opens.
            param.put("birth", info.getBirth());
            path.put("param", param);
            view.showModifyUserInfoDialog(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openGenderModify() {
        JSONObject path = new JSONObject();
        try {
            //获取当前的数据
            UserInfo info = UserRepository.getUserInfo().local();
            //选取业务类型
            path.put("biz", "ServiceUserLabel");
            path.put("entry", "modifyGender");
            //参数
            JSONObject param = new JSONObject();
            // Same null case as the birthday editor: with no local user info the exception is
            // logged and no dialog opens.
            param.put("gender", info.getGender());
            path.put("param", param);
            view.showModifyUserInfoDialog(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void openSceneModify() {
        try {
            Gson gson = new Gson();
            // With a null userTagInfo Gson produces the literal null, which is why param is
            // attached only when the tag info is set.
            String scene = gson.toJson(userTagInfo);

            JSONObject path = new JSONObject();
            //选取业务类型
            path.put("biz", "ServiceUserLabel");
            path.put("entry", "modifyUsageScenario");
            //参数
            if (userTagInfo != null) {
                JSONObject param = new JSONObject(scene);
                path.put("param", param);
            }
            // The dialog still opens before any tag info has loaded, just without a param.
            view.showModifyUserInfoDialog(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Unregistering here balances the constructor, so later events no longer reach the view.
        super.release();
        EventBus.getDefault().unregister(this);
    }
}
