package com.zallavex.lesscode.core;

public final class R {

    public static final class attr {
        public static final int layoutManager = 2130772051;
        public static final int reverseLayout = 2130772053;
        public static final int spanCount = 2130772052;
        public static final int stackFromEnd = 2130772054;
    }

    public static final class bool {
        public static final int less_hdpi;
        public static final int less_ldpi;
        public static final int less_mdpi;
        public static final int less_tvdpi;
        public static final int less_xhdpi;
        public static final int less_xxhdpi;

        static {
            less_hdpi = 2131230720;
            less_ldpi = 2131230721;
            less_mdpi = 2131230722;
            less_tvdpi = 2131230723;
            less_xhdpi = 2131230724;
            less_xxhdpi = 2131230725;
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165257;
    }

    public static final class drawable {
        public static final int less_app_update_icon;

        static {
            less_app_update_icon = 2130837729;
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131492869;
        public static final int less_app_update_progress_block;
        public static final int less_app_update_progress_icon;
        public static final int less_app_update_progress_text;
        public static final int less_app_update_progressbar;

        static {
            less_app_update_progress_block = 2131493264;
            less_app_update_progress_icon = 2131493262;
            less_app_update_progress_text = 2131493263;
            less_app_update_progressbar = 2131493265;
        }
    }

    public static final class layout {
        public static final int less_app_update_notification;

        static {
            less_app_update_notification = 2130968651;
        }
    }

    public static final class string {
        public static final int less_app_download_dialog_title;
        public static final int less_app_download_error_sdcard;
        public static final int less_app_download_failure;
        public static final int less_app_download_install;
        public static final int less_app_download_notification_start;
        public static final int less_app_download_notification_success;
        public static final int less_app_download_start;
        public static final int less_app_download_success;
        public static final int less_app_name;

        static {
            less_app_download_dialog_title = 2131099697;
            less_app_download_error_sdcard = 2131099698;
            less_app_download_failure = 2131099699;
            less_app_download_install = 2131099700;
            less_app_download_notification_start = 2131099701;
            less_app_download_notification_success = 2131099702;
            less_app_download_start = 2131099703;
            less_app_download_success = 2131099704;
            less_app_name = 2131099705;
        }
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    }
}
