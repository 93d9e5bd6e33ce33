package ru.sybeto.android;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Every field is a static final int initialised with a literal, so each one is a compile-time
 * constant. That lets callers use these names in annotation arguments and switch case labels. It
 * also means javac copies the number into every class that reads it. If a value here changes, the
 * classes using it keep the old number until they are recompiled. No instances are needed, and the
 * class is final, so nothing is meant to subclass it or carry state.
 */
public final class R2 {

    /**
     * Lower-case nested class names mirror Android resource type names, so references read as
     * R2.dimen.name. Holding only constants, this class is a lookup of names to ids and never
     * resolves an actual size. A Resources call is still needed to turn an id into a pixel value.
     */
    public static final class dimen {
        /**
         * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte,
         * then a 16-bit entry index. Here 0x7f070000 splits into package 0x7f, type 0x07 and entry
         * 0x0000. Every constant in this nested class shares the 0x7f07 prefix, so the type byte
         * alone tells a dimen id from a drawable id in this file.
         */
        @DimenRes public static final int ab_shadow_height = 0x7f070000;
        @DimenRes public static final int ab_size = 0x7f070001;
        @DimenRes public static final int ab_tab_size = 0x7f070002;
        @DimenRes public static final int abc_action_bar_content_inset_material = 0x7f070003;
        @DimenRes public static final int abc_action_bar_content_inset_with_nav = 0x7f070004;
        @DimenRes public static final int abc_action_bar_default_height_material = 0x7f070005;
        @DimenRes public static final int abc_action_bar_default_padding_end_material = 0x7f070006;
        @DimenRes public static final int abc_action_bar_default_padding_start_material = 0x7f070007;
        @DimenRes public static final int abc_action_bar_elevation_material = 0x7f070008;
        @DimenRes public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070009;
        @DimenRes public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000a;
        @DimenRes public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000b;
        @DimenRes public static final int abc_action_bar_progress_bar_size = 0x7f07000c;
        @DimenRes public static final int abc_action_bar_stacked_max_height = 0x7f07000d;
        @DimenRes public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000e;
        @DimenRes public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;
        @DimenRes public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070010;
        @DimenRes public static final int abc_action_button_min_height_material = 0x7f070011;
        @DimenRes public static final int abc_action_button_min_width_material = 0x7f070012;
        @DimenRes public static final int abc_action_button_min_width_overflow_material = 0x7f070013;
        @DimenRes public static final int abc_alert_dialog_button_bar_height = 0x7f070014;
        @DimenRes public static final int abc_button_inset_horizontal_material = 0x7f070015;
        @DimenRes public static final int abc_button_inset_vertical_material = 0x7f070016;
        @DimenRes public static final int abc_button_padding_horizontal_material = 0x7f070017;
        @DimenRes public static final int abc_button_padding_vertical_material = 0x7f070018;
        @DimenRes public static final int abc_cascading_menus_min_smallest_width = 0x7f070019;
        @DimenRes public static final int abc_config_prefDialogWidth = 0x7f07001a;
        @DimenRes public static final int abc_control_corner_material = 0x7f07001b;
        @DimenRes public static final int abc_control_inset_material = 0x7f07001c;
        @DimenRes public static final int abc_control_padding_material = 0x7f07001d;
        @DimenRes public static final int abc_dialog_fixed_height_major = 0x7f07001e;
        @DimenRes public static final int abc_dialog_fixed_height_minor = 0x7f07001f;
        @DimenRes public static final int abc_dialog_fixed_width_major = 0x7f070020;
        @DimenRes public static final int abc_dialog_fixed_width_minor = 0x7f070021;
        @DimenRes public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070022;
        @DimenRes public static final int abc_dialog_list_padding_top_no_title = 0x7f070023;
        @DimenRes public static final int abc_dialog_min_width_major = 0x7f070024;
        @DimenRes public static final int abc_dialog_min_width_minor = 0x7f070025;
        @DimenRes public static final int abc_dialog_padding_material = 0x7f070026;
        @DimenRes public static final int abc_dialog_padding_top_material = 0x7f070027;
        @DimenRes public static final int abc_dialog_title_divider_material = 0x7f070028;
        /**
         * This name sits under dimen, so it carries the dimen type byte 0x07 whatever its name
         * suggests. It has to be read back through the resource type it was declared as, not
         * treated as a drawable id.
         */
        @DimenRes public static final int abc_disabled_alpha_material_dark = 0x7f070029;
        @DimenRes public static final int abc_disabled_alpha_material_light = 0x7f07002a;
        @DimenRes public static final int abc_dropdownitem_icon_width = 0x7f07002b;
        @DimenRes public static final int abc_dropdownitem_text_padding_left = 0x7f07002c;
        @DimenRes public static final int abc_dropdownitem_text_padding_right = 0x7f07002d;
        @DimenRes public static final int abc_edit_text_inset_bottom_material = 0x7f07002e;
        @DimenRes public static final int abc_edit_text_inset_horizontal_material = 0x7f07002f;
        @DimenRes public static final int abc_edit_text_inset_top_material = 0x7f070030;
        @DimenRes public static final int abc_floating_window_z = 0x7f070031;
        @DimenRes public static final int abc_list_item_padding_horizontal_material = 0x7f070032;
        @DimenRes public static final int abc_panel_menu_list_width = 0x7f070033;
        @DimenRes public static final int abc_progress_bar_height_material = 0x7f070034;
        @DimenRes public static final int abc_search_view_preferred_height = 0x7f070035;
        @DimenRes public static final int abc_search_view_preferred_width = 0x7f070036;
        @DimenRes public static final int abc_seekbar_track_background_height_material = 0x7f070037;
        @DimenRes public static final int abc_seekbar_track_progress_height_material = 0x7f070038;
        @DimenRes public static final int abc_select_dialog_padding_start_material = 0x7f070039;
        @DimenRes public static final int abc_switch_padding = 0x7f07003a;
        @DimenRes public static final int abc_text_size_body_1_material = 0x7f07003b;
        @DimenRes public static final int abc_text_size_body_2_material = 0x7f07003c;
        @DimenRes public static final int abc_text_size_button_material = 0x7f07003d;
        @DimenRes public static final int abc_text_size_caption_material = 0x7f07003e;
        @DimenRes public static final int abc_text_size_display_1_material = 0x7f07003f;
        @DimenRes public static final int abc_text_size_display_2_material = 0x7f070040;
        @DimenRes public static final int abc_text_size_display_3_material = 0x7f070041;
        @DimenRes public static final int abc_text_size_display_4_material = 0x7f070042;
        @DimenRes public static final int abc_text_size_headline_material = 0x7f070043;
        @DimenRes public static final int abc_text_size_large_material = 0x7f070044;
        @DimenRes public static final int abc_text_size_medium_material = 0x7f070045;
        @DimenRes public static final int abc_text_size_menu_header_material = 0x7f070046;
        @DimenRes public static final int abc_text_size_menu_material = 0x7f070047;
        /**
         * This is the last dimen entry, at index 0x0048 = 72. The entries run 0x0000 through
         * 0x0048 without gaps, so there are 73 dimen constants, matching the 73 names listed. Any
         * name added without renumbering the rest would break that one-to-one run of names and
         * indices.
         */
        @DimenRes public static final int abc_text_size_small_material = 0x7f070048;
    }

    /**
     * Drawable ids share the 0x7f08 prefix and differ from the dimen ids in the type byte, so no
     * drawable constant can equal a dimen constant. Inside this class the entry indices rise by
     * exactly one per name, in name order. Keep that rule when editing so no two names end up with
     * the same id.
     */
    public static final class drawable {
        /**
         * The drawable entry indices begin at 0x0095 = 149 rather than at zero. For example,
         * 0x7f080095 splits into package 0x7f, type 0x08 and entry 0x0095. Code that turns these
         * ids into array positions must subtract that starting index first.
         */
        @DrawableRes public static final int common_google_signin_btn_text_light_normal_background = 0x7f080095;
        @DrawableRes public static final int day_bottom_checked = 0x7f080096;
        @DrawableRes public static final int day_bottom_drawable = 0x7f080097;
        @DrawableRes public static final int day_bottom_unchecked = 0x7f080098;
        @DrawableRes public static final int design_bottom_navigation_item_background = 0x7f080099;
        @DrawableRes public static final int design_fab_background = 0x7f08009a;
        @DrawableRes public static final int design_ic_visibility = 0x7f08009b;
        @DrawableRes public static final int design_ic_visibility_off = 0x7f08009c;
        @DrawableRes public static final int design_password_eye = 0x7f08009d;
        @DrawableRes public static final int design_snackbar_background = 0x7f08009e;
        @DrawableRes public static final int dj_active_frame = 0x7f08009f;
        @DrawableRes public static final int dot_accent = 0x7f0800a0;
        @DrawableRes public static final int drawer_shadow = 0x7f0800a1;
        @DrawableRes public static final int eye = 0x7f0800a2;
        @DrawableRes public static final int fg_card_normal = 0x7f0800a3;
        @DrawableRes public static final int fg_card_pressed = 0x7f0800a4;
        @DrawableRes public static final int googleg_disabled_color_18 = 0x7f0800a5;
        @DrawableRes public static final int googleg_standard_color_18 = 0x7f0800a6;
        @DrawableRes public static final int ic_ab_app = 0x7f0800a7;
        @DrawableRes public static final int ic_chanel = 0x7f0800a8;
        @DrawableRes public static final int ic_close_white_24dp = 0x7f0800a9;
        @DrawableRes public static final int ic_comment = 0x7f0800aa;
        @DrawableRes public static final int ic_export = 0x7f0800ab;
        @DrawableRes public static final int ic_menu_about = 0x7f0800ac;
        @DrawableRes public static final int ic_menu_alarm = 0x7f0800ad;
        @DrawableRes public static final int ic_menu_clock = 0x7f0800ae;
        @DrawableRes public static final int ic_menu_contacts = 0x7f0800af;
        @DrawableRes public static final int ic_menu_mirco = 0x7f0800b0;
        @DrawableRes public static final int ic_menu_news = 0x7f0800b1;
        @DrawableRes public static final int ic_menu_radio = 0x7f0800b2;
        @DrawableRes public static final int ic_menu_settings = 0x7f0800b3;
        @DrawableRes public static final int ic_micro = 0x7f0800b4;
        @DrawableRes public static final int ic_mini_pause = 0x7f0800b5;
        @DrawableRes public static final int ic_notification_small = 0x7f0800b6;
        @DrawableRes public static final int ic_overflow = 0x7f0800b7;
        /**
         * These size and colour variants are separate resources with consecutive ids, 0x00b8
         * through 0x00c3 for the pause set. Choosing a different size means referencing a
         * different constant; no size is derived from another at runtime.
         */
        @DrawableRes public static final int ic_pause_black_18dp = 0x7f0800b8;
        @DrawableRes public static final int ic_pause_black_24dp = 0x7f0800b9;
        @DrawableRes public static final int ic_pause_black_36dp = 0x7f0800ba;
        @DrawableRes public static final int ic_pause_black_48dp = 0x7f0800bb;
        @DrawableRes public static final int ic_pause_grey600_18dp = 0x7f0800bc;
        @DrawableRes public static final int ic_pause_grey600_24dp = 0x7f0800bd;
        @DrawableRes public static final int ic_pause_grey600_36dp = 0x7f0800be;
        @DrawableRes public static final int ic_pause_grey600_48dp = 0x7f0800bf;
        @DrawableRes public static final int ic_pause_white_18dp = 0x7f0800c0;
        @DrawableRes public static final int ic_pause_white_24dp = 0x7f0800c1;
        @DrawableRes public static final int ic_pause_white_36dp = 0x7f0800c2;
        @DrawableRes public static final int ic_pause_white_48dp = 0x7f0800c3;
        @DrawableRes public static final int ic_play = 0x7f0800c4;
        /**
         * The play set runs 0x00c5 through 0x00d0, twelve ids for three colours times four sizes.
         * Each one is listed in name order, right after ic_play at 0x00c4.
         */
        @DrawableRes public static final int ic_play_black_18dp = 0x7f0800c5;
        @DrawableRes public static final int ic_play_black_24dp = 0x7f0800c6;
        @DrawableRes public static final int ic_play_black_36dp = 0x7f0800c7;
        @DrawableRes public static final int ic_play_black_48dp = 0x7f0800c8;
        @DrawableRes public static final int ic_play_grey600_18dp = 0x7f0800c9;
        @DrawableRes public static final int ic_play_grey600_24dp = 0x7f0800ca;
        @DrawableRes public static final int ic_play_grey600_36dp = 0x7f0800cb;
        @DrawableRes public static final int ic_play_grey600_48dp = 0x7f0800cc;
        @DrawableRes public static final int ic_play_white_18dp = 0x7f0800cd;
        @DrawableRes public static final int ic_play_white_24dp = 0x7f0800ce;
        @DrawableRes public static final int ic_play_white_36dp = 0x7f0800cf;
        @DrawableRes public static final int ic_play_white_48dp = 0x7f0800d0;
        @DrawableRes public static final int ic_share = 0x7f0800d1;
        @DrawableRes public static final int ic_share_facebook = 0x7f0800d2;
        @DrawableRes public static final int ic_share_twitter = 0x7f0800d3;
        @DrawableRes public static final int ic_share_vk = 0x7f0800d4;
        @DrawableRes public static final int ic_share_white = 0x7f0800d5;
        @DrawableRes public static final int ic_stop = 0x7f0800d6;
        @DrawableRes public static final int ic_swipe = 0x7f0800d7;
        @DrawableRes public static final int ic_timer = 0x7f0800d8;
        @DrawableRes public static final int ic_waves = 0x7f0800d9;
        /**
         * The window_close set likewise spans twelve ids, 0x00da through 0x00e5, in the same
         * colour-then-size order as the pause and play sets.
         */
        @DrawableRes public static final int ic_window_close_black_18dp = 0x7f0800da;
        @DrawableRes public static final int ic_window_close_black_24dp = 0x7f0800db;
        @DrawableRes public static final int ic_window_close_black_36dp = 0x7f0800dc;
        @DrawableRes public static final int ic_window_close_black_48dp = 0x7f0800dd;
        @DrawableRes public static final int ic_window_close_grey600_18dp = 0x7f0800de;
        @DrawableRes public static final int ic_window_close_grey600_24dp = 0x7f0800df;
        @DrawableRes public static final int ic_window_close_grey600_36dp = 0x7f0800e0;
        @DrawableRes public static final int ic_window_close_grey600_48dp = 0x7f0800e1;
        @DrawableRes public static final int ic_window_close_white_18dp = 0x7f0800e2;
        @DrawableRes public static final int ic_window_close_white_24dp = 0x7f0800e3;
        @DrawableRes public static final int ic_window_close_white_36dp = 0x7f0800e4;
        @DrawableRes public static final int ic_window_close_white_48dp = 0x7f0800e5;
        @DrawableRes public static final int item_background = 0x7f0800e6;
        @DrawableRes public static final int left_black_shadow = 0x7f0800e7;
        @DrawableRes public static final int left_quality_filled = 0x7f0800e8;
        @DrawableRes public static final int left_quality_unfiled = 0x7f0800e9;
        @DrawableRes public static final int logo = 0x7f0800ea;
        @DrawableRes public static final int love = 0x7f0800eb;
        @DrawableRes public static final int md_btn_selected = 0x7f0800ec;
        @DrawableRes public static final int md_btn_selected_dark = 0x7f0800ed;
        @DrawableRes public static final int md_btn_selector = 0x7f0800ee;
        @DrawableRes public static final int md_btn_selector_dark = 0x7f0800ef;
        @DrawableRes public static final int md_btn_selector_ripple = 0x7f0800f0;
        @DrawableRes public static final int md_btn_selector_ripple_dark = 0x7f0800f1;
        @DrawableRes public static final int md_btn_shape = 0x7f0800f2;
        @DrawableRes public static final int md_item_selected = 0x7f0800f3;
        @DrawableRes public static final int md_item_selected_dark = 0x7f0800f4;
        @DrawableRes public static final int md_nav_back = 0x7f0800f5;
        @DrawableRes public static final int md_selector = 0x7f0800f6;
        @DrawableRes public static final int md_selector_dark = 0x7f0800f7;
        @DrawableRes public static final int md_transparent = 0x7f0800f8;
        @DrawableRes public static final int mdtp_done_background_color = 0x7f0800f9;
        @DrawableRes public static final int mdtp_done_background_color_dark = 0x7f0800fa;
        @DrawableRes public static final int mdtp_material_button_background = 0x7f0800fb;
        @DrawableRes public static final int mdtp_material_button_selected = 0x7f0800fc;
        @DrawableRes public static final int messenger_bubble_large_blue = 0x7f0800fd;
        @DrawableRes public static final int messenger_bubble_large_white = 0x7f0800fe;
        @DrawableRes public static final int messenger_bubble_small_blue = 0x7f0800ff;
        @DrawableRes public static final int messenger_bubble_small_white = 0x7f080100;
        @DrawableRes public static final int messenger_button_blue_bg_round = 0x7f080101;
        @DrawableRes public static final int messenger_button_blue_bg_selector = 0x7f080102;
        @DrawableRes public static final int messenger_button_send_round_shadow = 0x7f080103;
        @DrawableRes public static final int messenger_button_white_bg_round = 0x7f080104;
        @DrawableRes public static final int messenger_button_white_bg_selector = 0x7f080105;
        @DrawableRes public static final int met_ic_clear = 0x7f080106;
        @DrawableRes public static final int navigation_empty_icon = 0x7f080107;
        @DrawableRes public static final int news_tablet_back = 0x7f080108;
        @DrawableRes public static final int notification_action_background = 0x7f080109;
        @DrawableRes public static final int notification_bg = 0x7f08010a;
        @DrawableRes public static final int notification_bg_low = 0x7f08010b;
        @DrawableRes public static final int notification_bg_low_normal = 0x7f08010c;
        @DrawableRes public static final int notification_bg_low_pressed = 0x7f08010d;
        @DrawableRes public static final int notification_bg_normal = 0x7f08010e;
        @DrawableRes public static final int notification_bg_normal_pressed = 0x7f08010f;
        @DrawableRes public static final int notification_icon_background = 0x7f080110;
        @DrawableRes public static final int notification_template_icon_bg = 0x7f080111;
        @DrawableRes public static final int notification_template_icon_low_bg = 0x7f080112;
        @DrawableRes public static final int notification_tile_bg = 0x7f080113;
        @DrawableRes public static final int notify_panel_notification_icon_bg = 0x7f080114;
        @DrawableRes public static final int pager_indicator_active = 0x7f080115;
        @DrawableRes public static final int pager_indicator_unactive = 0x7f080116;
        @DrawableRes public static final int pause = 0x7f080117;
        @DrawableRes public static final int pause_big = 0x7f080118;
        @DrawableRes public static final int pausex2 = 0x7f080119;
        @DrawableRes public static final int play = 0x7f08011a;
        @DrawableRes public static final int player_bg = 0x7f08011b;
        @DrawableRes public static final int playx2 = 0x7f08011c;
        @DrawableRes public static final int pleer_texture = 0x7f08011d;
        @DrawableRes public static final int progress_bg_apptheme = 0x7f08011e;
        @DrawableRes public static final int progress_horizontal_apptheme = 0x7f08011f;
        @DrawableRes public static final int progress_primary_apptheme = 0x7f080120;
        @DrawableRes public static final int progress_secondary_apptheme = 0x7f080121;
        @DrawableRes public static final int radiobutton_border = 0x7f080122;
        @DrawableRes public static final int red_bg = 0x7f080123;
        @DrawableRes public static final int right_black_shadow = 0x7f080124;
        @DrawableRes public static final int right_quality_filled = 0x7f080125;
        @DrawableRes public static final int right_quality_unfilled = 0x7f080126;
        @DrawableRes public static final int scrubber = 0x7f080127;
        @DrawableRes public static final int scrubber_sleep_timer = 0x7f080128;
        @DrawableRes public static final int sh_bar = 0x7f080129;
        @DrawableRes public static final int sha = 0x7f08012a;
        @DrawableRes public static final int splash_logo = 0x7f08012b;
        @DrawableRes public static final int tablet_stations_bg = 0x7f08012c;
        @DrawableRes public static final int tablet_stations_bg_pat = 0x7f08012d;
        @DrawableRes public static final int text_cursor = 0x7f08012e;
        @DrawableRes public static final int title_bg_rounded_bottom_shape = 0x7f08012f;
        @DrawableRes public static final int title_bg_shape = 0x7f080130;
        @DrawableRes public static final int tooltip_frame_dark = 0x7f080131;
        @DrawableRes public static final int tooltip_frame_light = 0x7f080132;
        @DrawableRes public static final int transparent_shape = 0x7f080133;
        @DrawableRes public static final int tw__btn_composer_tweet = 0x7f080134;
        @DrawableRes public static final int tw__composer_close = 0x7f080135;
        @DrawableRes public static final int tw__composer_logo_blue = 0x7f080136;
        @DrawableRes public static final int tw__composer_logo_white = 0x7f080137;
        @DrawableRes public static final int tw__ic_logo_default = 0x7f080138;
        @DrawableRes public static final int tw__login_btn = 0x7f080139;
        @DrawableRes public static final int tw__login_btn_default = 0x7f08013a;
        @DrawableRes public static final int tw__login_btn_disabled = 0x7f08013b;
        @DrawableRes public static final int tw__login_btn_pressed = 0x7f08013c;
        @DrawableRes public static final int vk_clear_shape = 0x7f08013d;
        @DrawableRes public static final int vk_gray_transparent_shape = 0x7f08013e;
        @DrawableRes public static final int vk_share_send_button_background = 0x7f08013f;
        @DrawableRes public static final int window_close = 0x7f080140;
        @DrawableRes public static final int zzz_arrow_left = 0x7f080141;
        @DrawableRes public static final int zzz_call = 0x7f080142;
        @DrawableRes public static final int zzz_check = 0x7f080143;
        @DrawableRes public static final int zzz_chevron_down_black = 0x7f080144;
        @DrawableRes public static final int zzz_chevron_down_red = 0x7f080145;
        @DrawableRes public static final int zzz_chevron_left_white = 0x7f080146;
        @DrawableRes public static final int zzz_chevron_right_red = 0x7f080147;
        @DrawableRes public static final int zzz_chevron_right_white = 0x7f080148;
        @DrawableRes public static final int zzz_chevron_up = 0x7f080149;
        @DrawableRes public static final int zzz_chevron_up_black = 0x7f08014a;
        @DrawableRes public static final int zzz_close = 0x7f08014b;
        @DrawableRes public static final int zzz_hamburger = 0x7f08014c;
        @DrawableRes public static final int zzz_location = 0x7f08014d;
        /**
         * This is the last drawable entry, at index 0x014e = 334. From 149 through 334 inclusive
         * there are 186 drawable constants, one per name listed above. The zzz_ prefix only
         * affects where these names fall in the name order; it does not change their type.
         */
        @DrawableRes public static final int zzz_phone = 0x7f08014e;
    }
}
