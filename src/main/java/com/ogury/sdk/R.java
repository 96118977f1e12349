package com.ogury.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130772012;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 2130837511;
        public static int fragment_close_exit = 2130837512;
        public static int fragment_fade_enter = 2130837513;
        public static int fragment_fade_exit = 2130837514;
        public static int fragment_open_enter = 2130837515;
        public static int fragment_open_exit = 2130837516;

        private animator() {
        }
    }

    public static final class attr {
        public static int adUnit = 2130903087;
        public static int alpha = 2130903099;
        public static int bannerAdSize = 2130903159;
        public static int font = 2130903661;
        public static int fontProviderAuthority = 2130903663;
        public static int fontProviderCerts = 2130903664;
        public static int fontProviderFetchStrategy = 2130903666;
        public static int fontProviderFetchTimeout = 2130903667;
        public static int fontProviderPackage = 2130903668;
        public static int fontProviderQuery = 2130903669;
        public static int fontProviderSystemFontFamily = 2130903670;
        public static int fontStyle = 2130903671;
        public static int fontVariationSettings = 2130903672;
        public static int fontWeight = 2130903673;
        public static int lStar = 2130903806;
        public static int nestedScrollViewStyle = 2130904092;
        public static int queryPatterns = 2130904186;
        public static int shortcutMatchRequired = 2130904257;
        public static int ttcIndex = 2130904583;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131034139;
        public static int androidx_core_secondary_text_default_material_light = 2131034140;
        public static int notification_action_color_filter = 2131035130;
        public static int notification_icon_bg_color = 2131035131;
        public static int ripple_material_light = 2131035146;
        public static int secondary_text_default_material_light = 2131035148;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131100115;
        public static int compat_button_inset_vertical_material = 2131100116;
        public static int compat_button_padding_horizontal_material = 2131100117;
        public static int compat_button_padding_vertical_material = 2131100118;
        public static int compat_control_corner_material = 2131100119;
        public static int compat_notification_large_icon_max_height = 2131100120;
        public static int compat_notification_large_icon_max_width = 2131100121;
        public static int notification_action_icon_size = 2131101275;
        public static int notification_action_text_size = 2131101276;
        public static int notification_big_circle_margin = 2131101277;
        public static int notification_content_margin_start = 2131101278;
        public static int notification_large_icon_height = 2131101279;
        public static int notification_large_icon_width = 2131101280;
        public static int notification_main_column_padding_top = 2131101281;
        public static int notification_media_narrow_margin = 2131101282;
        public static int notification_right_icon_size = 2131101283;
        public static int notification_right_side_padding_top = 2131101284;
        public static int notification_small_icon_background_padding = 2131101285;
        public static int notification_small_icon_size_as_large = 2131101286;
        public static int notification_subtext_size = 2131101287;
        public static int notification_top_pad = 2131101288;
        public static int notification_top_pad_large_text = 2131101289;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int btn_presage_mraid_close = 2131165339;
        public static int notification_action_background = 2131165596;
        public static int notification_bg = 2131165597;
        public static int notification_bg_low = 2131165598;
        public static int notification_bg_low_normal = 2131165599;
        public static int notification_bg_low_pressed = 2131165600;
        public static int notification_bg_normal = 2131165601;
        public static int notification_bg_normal_pressed = 2131165602;
        public static int notification_icon_background = 2131165603;
        public static int notification_template_icon_bg = 2131165605;
        public static int notification_template_icon_low_bg = 2131165606;
        public static int notification_tile_bg = 2131165607;
        public static int notify_panel_notification_icon_bg = 2131165608;

        private drawable() {
        }
    }

    public static final class id {
        public static int MPU_300x250 = 2131296263;
        public static int SMALL_BANNER_320x50 = 2131296269;
        public static int accessibility_action_clickable_span = 2131296275;
        public static int accessibility_custom_action_0 = 2131296276;
        public static int accessibility_custom_action_1 = 2131296277;
        public static int accessibility_custom_action_10 = 2131296278;
        public static int accessibility_custom_action_11 = 2131296279;
        public static int accessibility_custom_action_12 = 2131296280;
        public static int accessibility_custom_action_13 = 2131296281;
        public static int accessibility_custom_action_14 = 2131296282;
        public static int accessibility_custom_action_15 = 2131296283;
        public static int accessibility_custom_action_16 = 2131296284;
        public static int accessibility_custom_action_17 = 2131296285;
        public static int accessibility_custom_action_18 = 2131296286;
        public static int accessibility_custom_action_19 = 2131296287;
        public static int accessibility_custom_action_2 = 2131296288;
        public static int accessibility_custom_action_20 = 2131296289;
        public static int accessibility_custom_action_21 = 2131296290;
        public static int accessibility_custom_action_22 = 2131296291;
        public static int accessibility_custom_action_23 = 2131296292;
        public static int accessibility_custom_action_24 = 2131296293;
        public static int accessibility_custom_action_25 = 2131296294;
        public static int accessibility_custom_action_26 = 2131296295;
        public static int accessibility_custom_action_27 = 2131296296;
        public static int accessibility_custom_action_28 = 2131296297;
        public static int accessibility_custom_action_29 = 2131296298;
        public static int accessibility_custom_action_3 = 2131296299;
        public static int accessibility_custom_action_30 = 2131296300;
        public static int accessibility_custom_action_31 = 2131296301;
        public static int accessibility_custom_action_4 = 2131296302;
        public static int accessibility_custom_action_5 = 2131296303;
        public static int accessibility_custom_action_6 = 2131296304;
        public static int accessibility_custom_action_7 = 2131296305;
        public static int accessibility_custom_action_8 = 2131296306;
        public static int accessibility_custom_action_9 = 2131296307;
        public static int action_container = 2131296322;
        public static int action_divider = 2131296325;
        public static int action_image = 2131296326;
        public static int action_text = 2131296337;
        public static int actions = 2131296338;
        public static int async = 2131296372;
        public static int blocking = 2131296393;
        public static int chronometer = 2131296514;
        public static int dialog_button = 2131296638;
        public static int forever = 2131296758;
        public static int fragment_container_view_tag = 2131296759;
        public static int icon = 2131296799;
        public static int icon_group = 2131296801;
        public static int info = 2131296830;
        public static int italic = 2131296851;
        public static int line1 = 2131296883;
        public static int line3 = 2131296884;
        public static int normal = 2131297000;
        public static int notification_background = 2131297009;
        public static int notification_main_column = 2131297010;
        public static int notification_main_column_container = 2131297011;
        public static int report_drawn = 2131297127;
        public static int right_icon = 2131297135;
        public static int right_side = 2131297136;
        public static int special_effects_controller_view_tag = 2131297242;
        public static int tag_accessibility_actions = 2131297307;
        public static int tag_accessibility_clickable_spans = 2131297308;
        public static int tag_accessibility_heading = 2131297309;
        public static int tag_accessibility_pane_title = 2131297310;
        public static int tag_on_apply_window_listener = 2131297312;
        public static int tag_on_receive_content_listener = 2131297313;
        public static int tag_on_receive_content_mime_types = 2131297314;
        public static int tag_screen_reader_focusable = 2131297315;
        public static int tag_state_description = 2131297316;
        public static int tag_transition_group = 2131297318;
        public static int tag_unhandled_key_event_manager = 2131297319;
        public static int tag_unhandled_key_listeners = 2131297320;
        public static int tag_window_insets_animation_callback = 2131297321;
        public static int text = 2131297325;
        public static int text2 = 2131297326;
        public static int time = 2131297469;
        public static int title = 2131297470;
        public static int view_tree_lifecycle_owner = 2131297618;
        public static int view_tree_on_back_pressed_dispatcher_owner = 2131297619;
        public static int view_tree_saved_state_registry_owner = 2131297620;
        public static int view_tree_view_model_store_owner = 2131297621;
        public static int visible_removing_fragment_view_tag = 2131297624;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361910;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131492950;
        public static int notification_action = 2131493193;
        public static int notification_action_tombstone = 2131493194;
        public static int notification_template_custom_big = 2131493201;
        public static int notification_template_icon_group = 2131493202;
        public static int notification_template_part_chronometer = 2131493206;
        public static int notification_template_part_time = 2131493207;

        private layout() {
        }
    }

    public static final class style {
        public static int Presage_AdScreen = 2132017664;
        public static int Presage_AdScreen_Translucent = 2132017665;
        public static int TextAppearance_Compat_Notification = 2132017836;
        public static int TextAppearance_Compat_Notification_Info = 2132017837;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017839;
        public static int TextAppearance_Compat_Notification_Time = 2132017842;
        public static int TextAppearance_Compat_Notification_Title = 2132017844;
        public static int Widget_Compat_NotificationActionContainer = 2132018264;
        public static int Widget_Compat_NotificationActionText = 2132018265;

        private style() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131952544;

        private string() {
        }
    }

    public static final class styleable {
        public static int BannerLayout_adUnit = 0;
        public static int BannerLayout_bannerAdSize = 1;
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] BannerLayout = new int[]{2130903087, 2130903159};
        public static int[] Capability = new int[]{2130904186, 2130904257};
        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130903099, 2130903806};
        public static int[] FontFamily = new int[]{2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670};
        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903661, 2130903671, 2130903672, 2130903673, 2130904583};
        public static int[] Fragment = new int[]{16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = new int[]{16842755, 16842961};
        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = new int[]{16843173, 16844052};

        private styleable() {
        }

    }

}
