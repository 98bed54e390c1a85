package com.videogo.user;

/**
 * Constant copies of this package's R ids, for annotations (@BindView, @OnClick) that need
 * compile-time constants; only the ids those annotations name.
 */
public final class R2 {
    public static final class id {
        public static final int about_view = R.id.about_view;
        public static final int account_avatar = R.id.account_avatar;
        public static final int account_et = R.id.account_et;
        public static final int account_login_rl = R.id.account_login_rl;
        public static final int account_nick = R.id.account_nick;
        public static final int add_service_ad_iv = R.id.add_service_ad_iv;
        public static final int add_services_grid = R.id.add_services_grid;
        public static final int auto_view = R.id.auto_view;
        public static final int btn_mine_phone_register = R.id.btn_mine_phone_register;
        public static final int cb_agree = R.id.cb_agree;
        public static final int checkbox_agree = R.id.checkbox_agree;
        public static final int clear_account = R.id.clear_account;
        public static final int clear_password = R.id.clear_password;
        public static final int clear_username = R.id.clear_username;
        public static final int customer_service_layout = R.id.customer_service_layout;
        public static final int dcim_layout = R.id.dcim_layout;
        public static final int desc = R.id.desc;
        public static final int first_group_layout = R.id.first_group_layout;
        public static final int forgot_password = R.id.forgot_password;
        public static final int head_layout = R.id.head_layout;
        public static final int hide_pwd = R.id.hide_pwd;
        public static final int icn = R.id.icn;
        public static final int imageView10 = R.id.imageView10;
        public static final int item_layout = R.id.item_layout;
        public static final int iv_member_level = R.id.iv_member_level;
        public static final int ll_agree_protocol = R.id.ll_agree_protocol;
        public static final int ll_third_protocol = R.id.ll_third_protocol;
        public static final int login_area = R.id.login_area;
        public static final int login_btn = R.id.login_btn;
        public static final int login_close_btn = R.id.login_close_btn;
        public static final int login_layout = R.id.login_layout;
        public static final int login_policy = R.id.login_policy;
        public static final int login_rn_area = R.id.login_rn_area;
        public static final int logout_layout = R.id.logout_layout;
        public static final int member_centre = R.id.member_centre;
        public static final int my_friend_first_layout = R.id.my_friend_first_layout;
        public static final int my_friend_second_layout = R.id.my_friend_second_layout;
        public static final int my_mall_icn = R.id.my_mall_icn;
        public static final int my_mall_layout = R.id.my_mall_layout;
        public static final int my_mall_name = R.id.my_mall_name;
        public static final int my_mall_red_dot = R.id.my_mall_red_dot;
        public static final int my_message_tv = R.id.my_message_tv;
        public static final int my_photo_layout = R.id.my_photo_layout;
        public static final int my_photo_notice_tip = R.id.my_photo_notice_tip;
        public static final int my_wishes = R.id.my_wishes;
        public static final int next = R.id.next;
        public static final int notice = R.id.notice;
        public static final int oauth_layout = R.id.oauth_layout;
        public static final int oblatix_user_title_bar = R.id.oblatix_user_title_bar;
        public static final int offline_service_provider_layout = R.id.offline_service_provider_layout;
        public static final int overseas_register = R.id.overseas_register;
        public static final int parent_view = R.id.parent_view;
        public static final int password_edit_line = R.id.password_edit_line;
        public static final int password_et = R.id.password_et;
        public static final int personal_logout = R.id.personal_logout;
        public static final int point_in_layout = R.id.point_in_layout;
        public static final int prompt = R.id.prompt;
        public static final int recommend_user_grid = R.id.recommend_user_grid;
        public static final int register = R.id.register;
        public static final int scroll_view = R.id.scroll_view;
        public static final int second_group_layout = R.id.second_group_layout;
        public static final int second_line_end_item = R.id.second_line_end_item;
        public static final int service_center_layout = R.id.service_center_layout;
        public static final int setting_view = R.id.setting_view;
        public static final int share_dynamic_layout = R.id.share_dynamic_layout;
        public static final int taobao = R.id.taobao;
        public static final int three_group_layout = R.id.three_group_layout;
        public static final int title_bar = R.id.title_bar;
        public static final int tools = R.id.tools;
        public static final int tv_login_policy = R.id.tv_login_policy;
        public static final int tv_member_name = R.id.tv_member_name;
        public static final int tv_other_phone_register = R.id.tv_other_phone_register;
        public static final int tv_phonenumber = R.id.tv_phonenumber;
        public static final int tv_privacy_policy = R.id.tv_privacy_policy;
        public static final int tv_protocol = R.id.tv_protocol;
        public static final int tv_third_protocol = R.id.tv_third_protocol;
        public static final int upper_part_layout = R.id.upper_part_layout;
        public static final int user_name_edit_line = R.id.user_name_edit_line;
        public static final int user_name_et = R.id.user_name_et;
        public static final int weixin = R.id.weixin;
        public static final int write_down_your_feel_tv = R.id.write_down_your_feel_tv;
        public static final int write_your_feel_ll = R.id.write_your_feel_ll;
        public static final int ys_customer_service_tv = R.id.ys_customer_service_tv;
    }
}
