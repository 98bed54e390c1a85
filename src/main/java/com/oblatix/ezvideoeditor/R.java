package com.oblatix.ezvideoeditor;

public final class R {
    public static final class attr {
        public static final int focus_fail_id = 2130969060;
        public static final int focus_focusing_id = 2130969061;
        public static final int focus_success_id = 2130969062;
        public static final int max_select = 2130969345;
        public static final int mhl_HeightDimen = 2130969366;
        public static final int mhl_HeightRatio = 2130969367;
        public static final int tag_gravity = 2130969734;
    }

    public static final class id_2 {
        public static final int center = 2131296842;
        public static final int left = 2131298527;
        public static final int right = 2131299816;
    }

    public static final class raw {
        public static final int antique = 2131755012;
        public static final int beauty = 2131755015;
        public static final int brannan = 2131755017;
        public static final int cool = 2131755019;
        public static final int default_fragment = 2131755020;
        public static final int default_vertex = 2131755021;
        public static final int freud = 2131755023;
        public static final int hefe = 2131755024;
        public static final int hudson = 2131755026;
        public static final int inkwell = 2131755027;
        public static final int n1977 = 2131755039;
        public static final int nashville = 2131755040;
    }

    public static final class styleable {
        public static final int[] FocusImageView = {2130969060, 2130969061, 2130969062};
        public static final int[] MaxHeightLayout = {2130969366, 2130969367};
        public static final int[] TagFlowLayout = {2130969138, 2130969249, 2130969345, 2130969734};
        public static final int FocusImageView_focus_fail_id = 0;
        public static final int FocusImageView_focus_focusing_id = 1;
        public static final int FocusImageView_focus_success_id = 2;
        public static final int MaxHeightLayout_mhl_HeightDimen = 0;
        public static final int MaxHeightLayout_mhl_HeightRatio = 1;
        public static final int TagFlowLayout_is_limit = 0;
        public static final int TagFlowLayout_limit_line_count = 1;
        public static final int TagFlowLayout_max_select = 2;
        public static final int TagFlowLayout_tag_gravity = 3;
    }
}
