package com.garmetro.mylibrary;

public final class R {
    public static final class drawable {
        public static final int ic_toast_error = 2130837873;
        public static final int ic_toast_info = 2130837874;
        public static final int ic_toast_success = 2130837875;
        public static final int ic_default_pic = 2130837828;
        public static final int yb_toast_bg = 2130838088;
        public static final int ic_cared = 2130837822;
        public static final int ic_check_net = 2130837823;
        public static final int ic_ask_price = 2130837814;
        public static final int ic_traffic_rule = 2130837877;
        public static final int ic_appoint_success = 2130837812;
        public static final int yb_bottom_toast_bg = 2130838087;
        public static final int ic_shadow_notice = 2130837867;
    }

    public static final class id {
        public static final int iv_icon = 2131690006;
        public static final int tv_content = 2131689802;
        public static final int rl_inner_parent = 2131690275;
        public static final int ll_popup_parent = 2131690274;
        public static final int iv_popup_icon = 2131690276;
        public static final int tv_popup_content = 2131690277;
    }

    public static final class layout {
        public static final int yb_toast = 2130968790;
        public static final int layout_yb_toast = 2130968762;
        public static final int layout_custom_bottom_toast = 2130968732;
        public static final int layout_popup_dialog = 2130968753;
    }

    public static final class string {
        public static final int app_name = 2131296326;

        public static final int error_info = 2131296348;
        public static final int mobile_info = 2131296409;
        public static final int version_info = 2131296506;

        public static final int unknow_version = 2131296504;

        public static final int system_error_and_reload = 2131296500;
        public static final int system_error = 2131296499;
    }

    public static final class raw {
        public static final int system = 2131230785;
    }
}
