package by.soldeto.lib;

public final class R {
    public static final class attr {
        public static final int fastScrollEnabled = 2130968743;
        public static final int fastScrollHorizontalThumbDrawable = 2130968744;
        public static final int fastScrollHorizontalTrackDrawable = 2130968745;
        public static final int fastScrollVerticalThumbDrawable = 2130968746;
        public static final int fastScrollVerticalTrackDrawable = 2130968747;
        public static final int font = 2130968748;
        public static final int fontProviderAuthority = 2130968751;
        public static final int fontProviderCerts = 2130968752;
        public static final int fontProviderFetchStrategy = 2130968753;
        public static final int fontProviderFetchTimeout = 2130968754;
        public static final int fontProviderPackage = 2130968755;
        public static final int fontProviderQuery = 2130968756;
        public static final int fontStyle = 2130968757;
        public static final int fontWeight = 2130968758;
        public static final int layoutManager = 2130968793;
        public static final int reverseLayout = 2130968980;
        public static final int spanCount = 2130969012;
        public static final int stackFromEnd = 2130969018;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099819;
        public static final int notification_icon_bg_color = 2131099820;
        public static final int notification_material_background_media_default_color = 2131099821;
        public static final int primary_text_default_material_dark = 2131099828;
        public static final int ripple_material_light = 2131099836;
        public static final int secondary_text_default_material_dark = 2131099837;
        public static final int secondary_text_default_material_light = 2131099838;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165291;
        public static final int compat_button_inset_vertical_material = 2131165292;
        public static final int compat_button_padding_horizontal_material = 2131165293;
        public static final int compat_button_padding_vertical_material = 2131165294;
        public static final int compat_control_corner_material = 2131165295;
        public static final int fastscroll_default_thickness = 2131165340;
        public static final int fastscroll_margin = 2131165341;
        public static final int fastscroll_minimum_range = 2131165342;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165360;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165361;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165362;
        public static final int notification_action_icon_size = 2131165461;
        public static final int notification_action_text_size = 2131165462;
        public static final int notification_big_circle_margin = 2131165463;
        public static final int notification_content_margin_start = 2131165464;
        public static final int notification_large_icon_height = 2131165465;
        public static final int notification_large_icon_width = 2131165466;
        public static final int notification_main_column_padding_top = 2131165467;
        public static final int notification_media_narrow_margin = 2131165468;
        public static final int notification_right_icon_size = 2131165469;
        public static final int notification_right_side_padding_top = 2131165470;
        public static final int notification_small_icon_background_padding = 2131165471;
        public static final int notification_small_icon_size_as_large = 2131165472;
        public static final int notification_subtext_size = 2131165473;
        public static final int notification_top_pad = 2131165474;
        public static final int notification_top_pad_large_text = 2131165475;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230985;
        public static final int notification_bg = 2131230986;
        public static final int notification_bg_low = 2131230987;
        public static final int notification_bg_low_normal = 2131230988;
        public static final int notification_bg_low_pressed = 2131230989;
        public static final int notification_bg_normal = 2131230990;
        public static final int notification_bg_normal_pressed = 2131230991;
        public static final int notification_icon_background = 2131230992;
        public static final int notification_template_icon_bg = 2131230993;
        public static final int notification_template_icon_low_bg = 2131230994;
        public static final int notification_tile_bg = 2131230995;
        public static final int notify_panel_notification_icon_bg = 2131230996;
    }

    public static final class id {
        public static final int action0 = 2131296264;
        public static final int action_container = 2131296277;
        public static final int action_divider = 2131296279;
        public static final int action_image = 2131296280;
        public static final int action_text = 2131296292;
        public static final int actions = 2131296294;
        public static final int async = 2131296321;
        public static final int blocking = 2131296333;
        public static final int cancel_action = 2131296341;
        public static final int chronometer = 2131296354;
        public static final int end_padder = 2131296408;
        public static final int forever = 2131296419;
        public static final int icon = 2131296427;
        public static final int icon_group = 2131296428;
        public static final int info = 2131296435;
        public static final int italic = 2131296437;
        public static final int item_touch_helper_previous_elevation = 2131296438;
        public static final int line1 = 2131296446;
        public static final int line3 = 2131296447;
        public static final int media_actions = 2131296505;
        public static final int normal = 2131296536;
        public static final int notification_background = 2131296537;
        public static final int notification_main_column = 2131296538;
        public static final int notification_main_column_container = 2131296539;
        public static final int right_icon = 2131296577;
        public static final int right_side = 2131296578;
        public static final int status_bar_latest_event_content = 2131296631;
        public static final int tag_transition_group = 2131296641;
        public static final int text = 2131296642;
        public static final int text2 = 2131296643;
        public static final int time = 2131296651;
        public static final int title = 2131296653;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361804;
    }

    public static final class layout {
        public static final int notification_action = 2131427461;
        public static final int notification_action_tombstone = 2131427462;
        public static final int notification_media_action = 2131427463;
        public static final int notification_media_cancel_action = 2131427464;
        public static final int notification_template_big_media = 2131427465;
        public static final int notification_template_big_media_custom = 2131427466;
        public static final int notification_template_big_media_narrow = 2131427467;
        public static final int notification_template_big_media_narrow_custom = 2131427468;
        public static final int notification_template_custom_big = 2131427469;
        public static final int notification_template_icon_group = 2131427470;
        public static final int notification_template_lines_media = 2131427471;
        public static final int notification_template_media = 2131427472;
        public static final int notification_template_media_custom = 2131427473;
        public static final int notification_template_part_chronometer = 2131427474;
        public static final int notification_template_part_time = 2131427475;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624190;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689759;
        public static final int TextAppearance_Compat_Notification_Info = 2131689760;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689761;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689762;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689763;
        public static final int TextAppearance_Compat_Notification_Media = 2131689764;
        public static final int TextAppearance_Compat_Notification_Time = 2131689765;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689766;
        public static final int TextAppearance_Compat_Notification_Title = 2131689767;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689768;
        public static final int Widget_Compat_NotificationActionContainer = 2131689904;
        public static final int Widget_Compat_NotificationActionText = 2131689905;
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] RecyclerView = {16842948, 16842993, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
    }
}
