package com.google.firebase.firebase_common;

public final class R {

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099780;
        public static final int notification_icon_bg_color = 2131099781;
        public static final int notification_material_background_media_default_color = 2131099782;
        public static final int primary_text_default_material_dark = 2131099787;
        public static final int ripple_material_light = 2131099792;
        public static final int secondary_text_default_material_dark = 2131099793;
        public static final int secondary_text_default_material_light = 2131099794;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165264;
        public static final int compat_button_inset_vertical_material = 2131165265;
        public static final int compat_button_padding_horizontal_material = 2131165266;
        public static final int compat_button_padding_vertical_material = 2131165267;
        public static final int compat_control_corner_material = 2131165268;
        public static final int notification_action_icon_size = 2131165389;
        public static final int notification_action_text_size = 2131165390;
        public static final int notification_big_circle_margin = 2131165391;
        public static final int notification_content_margin_start = 2131165392;
        public static final int notification_large_icon_height = 2131165393;
        public static final int notification_large_icon_width = 2131165394;
        public static final int notification_main_column_padding_top = 2131165395;
        public static final int notification_media_narrow_margin = 2131165396;
        public static final int notification_right_icon_size = 2131165397;
        public static final int notification_right_side_padding_top = 2131165398;
        public static final int notification_small_icon_background_padding = 2131165399;
        public static final int notification_small_icon_size_as_large = 2131165400;
        public static final int notification_subtext_size = 2131165401;
        public static final int notification_top_pad = 2131165402;
        public static final int notification_top_pad_large_text = 2131165403;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231386;
        public static final int notification_bg = 2131231387;
        public static final int notification_bg_low = 2131231388;
        public static final int notification_bg_low_normal = 2131231389;
        public static final int notification_bg_low_pressed = 2131231390;
        public static final int notification_bg_normal = 2131231391;
        public static final int notification_bg_normal_pressed = 2131231392;
        public static final int notification_icon_background = 2131231393;
        public static final int notification_template_icon_bg = 2131231394;
        public static final int notification_template_icon_low_bg = 2131231395;
        public static final int notification_tile_bg = 2131231396;
        public static final int notify_panel_notification_icon_bg = 2131231397;
    }

    public static final class id {
        public static final int action0 = 2131296410;
        public static final int action_container = 2131296418;
        public static final int action_divider = 2131296420;
        public static final int action_image = 2131296421;
        public static final int action_text = 2131296427;
        public static final int actions = 2131296428;
        public static final int async = 2131296437;
        public static final int blocking = 2131296441;
        public static final int cancel_action = 2131296453;
        public static final int chronometer = 2131296459;
        public static final int end_padder = 2131296493;
        public static final int forever = 2131296505;
        public static final int icon = 2131296518;
        public static final int icon_group = 2131296519;
        public static final int info = 2131296548;
        public static final int italic = 2131296551;
        public static final int line1 = 2131296557;
        public static final int line3 = 2131296558;
        public static final int media_actions = 2131296567;
        public static final int normal = 2131296579;
        public static final int notification_background = 2131296580;
        public static final int notification_main_column = 2131296581;
        public static final int notification_main_column_container = 2131296582;
        public static final int right_icon = 2131296605;
        public static final int right_side = 2131296606;
        public static final int status_bar_latest_event_content = 2131296650;
        public static final int text = 2131296659;
        public static final int text2 = 2131296660;
        public static final int time = 2131296685;
        public static final int title = 2131296686;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361801;
        public static final int status_bar_notification_info_maxnum = 2131361808;
    }

    public static final class layout {
        public static final int notification_action = 2131492957;
        public static final int notification_action_tombstone = 2131492958;
        public static final int notification_media_action = 2131492959;
        public static final int notification_media_cancel_action = 2131492960;
        public static final int notification_template_big_media = 2131492961;
        public static final int notification_template_big_media_custom = 2131492962;
        public static final int notification_template_big_media_narrow = 2131492963;
        public static final int notification_template_big_media_narrow_custom = 2131492964;
        public static final int notification_template_custom_big = 2131492965;
        public static final int notification_template_icon_group = 2131492966;
        public static final int notification_template_lines_media = 2131492967;
        public static final int notification_template_media = 2131492968;
        public static final int notification_template_media_custom = 2131492969;
        public static final int notification_template_part_chronometer = 2131492970;
        public static final int notification_template_part_time = 2131492971;
    }

    public static final class attr {
        public static final int font = 2130968801;
        public static final int fontProviderAuthority = 2130968803;
        public static final int fontProviderCerts = 2130968804;
        public static final int fontProviderFetchStrategy = 2130968805;
        public static final int fontProviderFetchTimeout = 2130968806;
        public static final int fontProviderPackage = 2130968807;
        public static final int fontProviderQuery = 2130968808;
        public static final int fontStyle = 2130968809;
        public static final int fontWeight = 2130968811;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131689527;
        public static final int status_bar_notification_info_overflow = 2131689643;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755329;
        public static final int TextAppearance_Compat_Notification_Info = 2131755330;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755331;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755332;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755333;
        public static final int TextAppearance_Compat_Notification_Media = 2131755334;
        public static final int TextAppearance_Compat_Notification_Time = 2131755335;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755336;
        public static final int TextAppearance_Compat_Notification_Title = 2131755337;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755338;
        public static final int Widget_Compat_NotificationActionContainer = 2131755505;
        public static final int Widget_Compat_NotificationActionText = 2131755506;
    }

    public static final class styleable {
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamily = {2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968801, 2130968809, 2130968810, 2130968811, 2130969123};
    }
}
