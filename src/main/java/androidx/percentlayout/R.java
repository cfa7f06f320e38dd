package androidx.percentlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968637;

        public static int font = 2130969257;
        public static int fontProviderAuthority = 2130969259;
        public static int fontProviderCerts = 2130969260;
        public static int fontProviderFetchStrategy = 2130969262;
        public static int fontProviderFetchTimeout = 2130969263;
        public static int fontProviderPackage = 2130969264;
        public static int fontProviderQuery = 2130969265;
        public static int fontStyle = 2130969267;
        public static int fontVariationSettings = 2130969268;
        public static int fontWeight = 2130969269;

        public static int layout_aspectRatio = 2130969409;

        public static int layout_heightPercent = 2130969469;

        public static int layout_marginBottomPercent = 2130969474;
        public static int layout_marginEndPercent = 2130969475;
        public static int layout_marginLeftPercent = 2130969476;
        public static int layout_marginPercent = 2130969477;
        public static int layout_marginRightPercent = 2130969478;
        public static int layout_marginStartPercent = 2130969479;
        public static int layout_marginTopPercent = 2130969480;

        public static int layout_widthPercent = 2130969487;

        public static int ttcIndex = 2130970291;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100629;
        public static int notification_icon_bg_color = 2131100631;
        public static int ripple_material_light = 2131100672;

        public static int secondary_text_default_material_light = 2131100683;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165377;
        public static int compat_button_inset_vertical_material = 2131165378;
        public static int compat_button_padding_horizontal_material = 2131165379;
        public static int compat_button_padding_vertical_material = 2131165380;
        public static int compat_control_corner_material = 2131165381;

        public static int compat_notification_large_icon_max_height = 2131165382;
        public static int compat_notification_large_icon_max_width = 2131165383;
        public static int notification_action_icon_size = 2131166654;
        public static int notification_action_text_size = 2131166655;
        public static int notification_big_circle_margin = 2131166663;
        public static int notification_content_margin_start = 2131166665;
        public static int notification_large_icon_height = 2131166669;
        public static int notification_large_icon_width = 2131166670;
        public static int notification_main_column_padding_top = 2131166671;
        public static int notification_media_narrow_margin = 2131166672;
        public static int notification_right_icon_size = 2131166679;
        public static int notification_right_side_padding_top = 2131166680;
        public static int notification_small_icon_background_padding = 2131166682;
        public static int notification_small_icon_size_as_large = 2131166683;
        public static int notification_subtext_size = 2131166684;
        public static int notification_top_pad = 2131166686;
        public static int notification_top_pad_large_text = 2131166687;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131232555;
        public static int notification_bg = 2131232556;
        public static int notification_bg_low = 2131232557;
        public static int notification_bg_low_normal = 2131232558;
        public static int notification_bg_low_pressed = 2131232559;
        public static int notification_bg_normal = 2131232560;
        public static int notification_bg_normal_pressed = 2131232561;

        public static int notification_icon_background = 2131232566;

        public static int notification_template_icon_bg = 2131232572;
        public static int notification_template_icon_low_bg = 2131232573;
        public static int notification_tile_bg = 2131232574;
        public static int notify_panel_notification_icon_bg = 2131232578;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131361863;
        public static int action_divider = 2131361865;
        public static int action_image = 2131361867;
        public static int action_text = 2131361876;
        public static int actions = 2131361878;
        public static int async = 2131362015;
        public static int blocking = 2131362050;
        public static int chronometer = 2131362166;
        public static int forever = 2131362649;
        public static int icon = 2131362781;
        public static int icon_group = 2131362785;
        public static int info = 2131362827;
        public static int italic = 2131362866;
        public static int line1 = 2131362957;
        public static int line3 = 2131362958;

        public static int normal = 2131363166;
        public static int notification_background = 2131363173;
        public static int notification_main_column = 2131363210;
        public static int notification_main_column_container = 2131363211;

        public static int right_icon = 2131363554;
        public static int right_side = 2131363555;
        public static int tag_transition_group = 2131364009;
        public static int tag_unhandled_key_event_manager = 2131364010;
        public static int tag_unhandled_key_listeners = 2131364011;

        public static int text = 2131364040;
        public static int text2 = 2131364041;

        public static int time = 2131364108;
        public static int title = 2131364112;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427483;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131558867;
        public static int notification_action_tombstone = 2131558868;
        public static int notification_template_custom_big = 2131558881;
        public static int notification_template_icon_group = 2131558882;
        public static int notification_template_part_chronometer = 2131558886;
        public static int notification_template_part_time = 2131558887;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131953484;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017823;

        public static int TextAppearance_Compat_Notification_Info = 2132017824;

        public static int TextAppearance_Compat_Notification_Line2 = 2132017826;

        public static int TextAppearance_Compat_Notification_Time = 2132017829;

        public static int TextAppearance_Compat_Notification_Title = 2132017831;

        public static int Widget_Compat_NotificationActionContainer = 2132018224;
        public static int Widget_Compat_NotificationActionText = 2132018225;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;

        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;

        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;

        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;

        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;

        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;

        public static int GradientColor_android_type = 0x00000002;
        public static int PercentLayout_Layout_layout_aspectRatio = 0x00000000;
        public static int PercentLayout_Layout_layout_heightPercent = 0x00000001;
        public static int PercentLayout_Layout_layout_marginBottomPercent = 0x00000002;
        public static int PercentLayout_Layout_layout_marginEndPercent = 0x00000003;
        public static int PercentLayout_Layout_layout_marginLeftPercent = 0x00000004;

        public static int PercentLayout_Layout_layout_marginPercent = 0x00000005;
        public static int PercentLayout_Layout_layout_marginRightPercent = 0x00000006;
        public static int PercentLayout_Layout_layout_marginStartPercent = 0x00000007;
        public static int PercentLayout_Layout_layout_marginTopPercent = 0x00000008;

        public static int PercentLayout_Layout_layout_widthPercent = 0x00000009;

        public static int[] ColorStateListItem = new int[]{
                16843173,
                16843551,
                16844359,
                2130968637,
                2130969394
        };

        public static int[] FontFamily = new int[]{
                2130969259,
                2130969260,
                2130969261,
                2130969262,
                2130969263,
                2130969264,
                2130969265,
                2130969266
        };

        public static int[] FontFamilyFont = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969257,
                2130969267,
                2130969268,
                2130969269,
                2130970291
        };

        public static int[] GradientColor = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        public static int[] GradientColorItem = new int[]{
                16843173,
                16844052
        };

        public static int[] PercentLayout_Layout = new int[]{
                2130969409,
                2130969469,
                2130969474,
                2130969475,
                2130969476,
                2130969477,
                2130969478,
                2130969479,
                2130969480,
                2130969487
        };

        private styleable() {
        }
    }

}
