package com.videogo.message;

/**
 * Constant copies of this package's R ids, for annotations (@BindView, @OnClick) that need
 * compile-time constants; only the ids those annotations name.
 */
public final class R2 {
    public static final class id {
        public static final int app_bar = R.id.app_bar;
        public static final int camera_item = R.id.camera_item;
        public static final int checkbox = R.id.checkbox;
        public static final int close_iv = R.id.close_iv;
        public static final int confirm_button = R.id.confirm_button;
        public static final int content = R.id.content;
        public static final int control_ll = R.id.control_ll;
        public static final int device_recycle_list_view = R.id.device_recycle_list_view;
        public static final int empty_view = R.id.empty_view;
        public static final int expand = R.id.expand;
        public static final int filter_item = R.id.filter_item;
        public static final int filter_list_view = R.id.filter_list_view;
        public static final int good_count = R.id.good_count;
        public static final int icon = R.id.icon;
        public static final int image = R.id.image;
        public static final int image_progress = R.id.image_progress;
        public static final int imagedetail_delete_btn = R.id.imagedetail_delete_btn;
        public static final int imagedetail_download_btn = R.id.imagedetail_download_btn;
        public static final int line_botton = R.id.line_botton;
        public static final int line_top = R.id.line_top;
        public static final int list_footer = R.id.list_footer;
        public static final int message_filter_list_view = R.id.message_filter_list_view;
        public static final int message_list = R.id.message_list;
        public static final int more_iv = R.id.more_iv;
        public static final int name = R.id.name;
        public static final int news_list = R.id.news_list;
        public static final int news_title = R.id.news_title;
        public static final int notice = R.id.notice;
        public static final int pic_iv = R.id.pic_iv;
        public static final int play_image = R.id.play_image;
        public static final int play_iv = R.id.play_iv;
        public static final int play_sv = R.id.play_sv;
        public static final int playing_time_tv = R.id.playing_time_tv;
        public static final int portrait_more_layout = R.id.portrait_more_layout;
        public static final int reset_button = R.id.reset_button;
        public static final int root_layout = R.id.root_layout;
        public static final int search_header = R.id.search_header;
        public static final int search_input = R.id.search_input;
        public static final int seekbar = R.id.seekbar;
        public static final int sub_title_view = R.id.sub_title_view;
        public static final int surplus_time_tv = R.id.surplus_time_tv;
        public static final int tag = R.id.tag;
        public static final int tags_layout = R.id.tags_layout;
        public static final int title = R.id.title;
        public static final int title_bar = R.id.title_bar;
        public static final int title_iew = R.id.title_iew;
        public static final int titlebar = R.id.titlebar;
        public static final int unread_number = R.id.unread_number;
        public static final int view_count = R.id.view_count;
        public static final int watting_pb = R.id.watting_pb;
    }
}
