package com.oblatix.opensdk;

public final class R {
    public static final class color {
        public static final int title_bg = 0x7f06023f;
    }
    public static final class drawable {
        public static final int ezopensdk_auth_backbtn_selector = 0x7f0802b9;
        public static final int ezopensdk_auth_btn_selector = 0x7f0802ba;
        public static final int ezopensdk_auth_common_title_back = 0x7f0802bb;
        public static final int ezopensdk_auth_common_title_back_sel = 0x7f0802bc;
        public static final int login_icon_closeblack = 0x7f080766;
        public static final int login_icon_return = 0x7f080769;
    }
    public static final class id {
        public static final int btn_back = 0x7f0901b9;
        public static final int oblatix_opensdk_auth_appicon = 0x7f09053a;
        public static final int oblatix_opensdk_auth_appname = 0x7f09053b;
        public static final int oblatix_opensdk_auth_btn = 0x7f09053c;
        public static final int oblatix_opensdk_auth_text = 0x7f09053d;
        public static final int oblatix_opensdk_auth_text1 = 0x7f09053e;
        public static final int oblatix_opensdk_auth_text2 = 0x7f09053f;
        public static final int iv_close_this_page = 0x7f09080b;
        public static final int iv_return_last_page = 0x7f090824;
        public static final int top_layout = 0x7f0911ff;
        public static final int tv_title = 0x7f091296;
    }
    public static final class layout {
        public static final int activity_oblatix_opensdk_auth = 0x7f0c0047;
        public static final int layout_title_bar = 0x7f0c03af;
    }
    public static final class string {
        public static final int app_name = 0x7f110169;
        public static final int oblatix_security_login = 0x7f1105fb;
        public static final int string_oblatix_opensdk_auth_btn = 0x7f1110c5;
        public static final int string_oblatix_opensdk_auth_text_1 = 0x7f1110c6;
        public static final int string_oblatix_opensdk_auth_text_2 = 0x7f1110c7;
        public static final int string_oblatix_opensdk_auth_text_tip = 0x7f1110c8;
    }
}
