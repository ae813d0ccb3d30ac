package com.zenbevan.jungle2048;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int bbutton_danger = 2130968577;
        public static final int bbutton_danger_disabled = 2130968581;
        public static final int bbutton_danger_disabled_edge = 2130968582;
        public static final int bbutton_danger_edge = 2130968578;
        public static final int bbutton_danger_pressed = 2130968579;
        public static final int bbutton_danger_pressed_edge = 2130968580;
        public static final int bbutton_info = 2130968583;
        public static final int bbutton_info_disabled = 2130968587;
        public static final int bbutton_info_disabled_edge = 2130968588;
        public static final int bbutton_info_edge = 2130968584;
        public static final int bbutton_info_pressed = 2130968585;
        public static final int bbutton_info_pressed_edge = 2130968586;
        public static final int bg_white = 2130968576;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int bbuton_rounded_corner_radius = 2131034114;
    }

    public static final class drawable {
        public static final int b1g = 2130837504;
        public static final int bbuton_danger_rounded = 2130837505;
        public static final int bbuton_info_rounded = 2130837506;
        public static final int bg = 2130837507;
        public static final int bg_bottom_custom_dialog = 2130837508;
        public static final int bg_middle_custom_dialog = 2130837509;
        public static final int bg_title_custom_dialog = 2130837510;
        public static final int icon = 2130837511;
        public static final int ok = 2130837512;
        public static final int scoreboard = 2130837513;
        public static final int shape = 2130837514;
        public static final int title = 2130837515;
    }

    public static final class id {
        public static final int content = 2131230723;
        public static final int image0 = 2131230728;
        public static final int message = 2131230724;
        public static final int negativeButton = 2131230726;
        public static final int positiveButton = 2131230725;
        public static final int progressBar1 = 2131230727;
        public static final int score_layout = 2131230720;
        public static final int tableLayout = 2131230721;
        public static final int text0 = 2131230729;
        public static final int title = 2131230722;
    }

    public static final class layout {
        public static final int android_main = 2130903040;
        public static final int custom_dialog_layout = 2130903041;
        public static final int loading = 2130903042;
        public static final int main = 2130903043;
        public static final int toast = 2130903044;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int line = 2131099649;
    }

    public static final class style {
        public static final int Dialog = 2131165185;
        public static final int DialogText = 2131165186;
        public static final int DialogText_Title = 2131165187;
        public static final int loadingDialogStyle = 2131165184;
    }
}
