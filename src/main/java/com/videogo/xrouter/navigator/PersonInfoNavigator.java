/*
 * Declares user-info screen paths under "/personalInfo/" and the methods that open them. Only the
 * phone-change route sends extras, passing the old phone number, email and account under three
 * keys.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/**
 * 用户管理模块
 */
public interface PersonInfoNavigator {
    //路由跳转：模块组名
    String GROUP = "/personalInfo/";

    //模块名
    String _RePhoneNumOneStepActivity = GROUP + "RePhoneNumOneStepActivity";      //修改手机
    /**
     * Its route, like the one below, sends no extras.
     */
    String _PswSecurityOneActivity = GROUP + "PswSecurityOneActivity";            //密码安全
    String _PersonInfoActivity = GROUP + "PersonInfoActivity";                    //个人信息

    /**
     * 修改手机
     */
    @Route(path = _RePhoneNumOneStepActivity)
    void toRePhoneNumOneStepActivity(@Extra(value = "com.videogo.EXTRA_PHONE_NO") String oldPhone,
                                     @Extra(value = "com.videogo.EXTRA_EMAIL_ADDRESS") String oldEmail,
                                     @Extra(value = "com.videogo.EXTRA_ACCOUNT") String oldAccount);


    /**
     * 密码安全
     */
    @Route(path = _PswSecurityOneActivity)
    void toPswSecurityOneActivity();

    /**
     * 个人信息
     */
    @Route(path = _PersonInfoActivity)
    void toPersonInfoActivity();
}
