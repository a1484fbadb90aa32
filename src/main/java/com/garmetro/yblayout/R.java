package com.garmetro.yblayout;

public final class R {
    public static final class attr {
        /**  整体字体大小
         */
        public static final int text_size_normal = 0x7f0101fa;
        /**  选中字体大小
         */
        public static final int text_size_selected = 0x7f0101fb;
        /**  正常状态颜色
         */
        public static final int text_color_normal = 0x7f0101fc;
        /**  选中状态颜色
         */
        public static final int text_color_selected = 0x7f0101fd;
        /**  指示器颜色
         */
        public static final int line_color = 0x7f0101fe;
        /**  指示器高度
         */
        public static final int line_height = 0x7f0101ff;
        /**  指示器宽度，只在type为2时使用
         */
        public static final int line_width = 0x7f010200;
        /**  item之间的间距
         */
        public static final int spacing = 0x7f010201;
        /**  1为缩放标题，2为颜色翻转标题，其他为颜色渐变标题
         */
        public static final int type = 0x7f010202;
        /**  点击标题切换ViewPager时是否平滑滚动
         */
        public static final int view_pager_smooth = 0x7f010203;
    }
    public static final class id {
        public static final int indicator_container = 0x7f0f0352;
        public static final int magic_indicator = 0x7f0f033b;
        public static final int scroll_view = 0x7f0f00e3;
        public static final int title_container = 0x7f0f0353;
    }
    public static final class layout {
        public static final int layout_yb_scrollmenu = 0x7f0400b9;
        public static final int pager_navigator_layout = 0x7f0400ca;
        public static final int pager_navigator_layout_no_scroll = 0x7f0400cb;
    }
    public static final class string {
        public static final int app_name = 0x7f090046;
    }
    public static final class styleable {
        public static final int[] YBScrollMenu = {
            0x7f0101fa, 0x7f0101fb, 0x7f0101fc, 0x7f0101fd, 
            0x7f0101fe, 0x7f0101ff, 0x7f010200, 0x7f010201, 
            0x7f010202, 0x7f010203
        };
        public static final int YBScrollMenu_line_color = 4;
        public static final int YBScrollMenu_line_height = 5;
        public static final int YBScrollMenu_line_width = 6;
        public static final int YBScrollMenu_spacing = 7;
        public static final int YBScrollMenu_text_color_normal = 2;
        public static final int YBScrollMenu_text_color_selected = 3;
        public static final int YBScrollMenu_text_size_normal = 0;
        public static final int YBScrollMenu_text_size_selected = 1;
        public static final int YBScrollMenu_type = 8;
        public static final int YBScrollMenu_view_pager_smooth = 9;
    }
}
