package ru.sybeto.android;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds int resource IDs as static final compile-time constants. That lets them appear where Java
 * demands a constant expression, such as annotation attributes and switch case labels. Java copies
 * such constants into every class that reads them, so a changed value reaches callers only after
 * they are recompiled.
 */
public final class R2 {
    /**
     * Drawable resource IDs. In Android's package, type and entry ID layout, all values here share
     * the 0x7f08 upper half, so the low 16 bits are the only part that differs. The range runs
     * from 0x7f080006 to 0x7f080094. That is 0x8e + 1 = 143 constants with no gaps, one apart in
     * declaration order.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ab_to_calender = 0x7f080006;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f080008;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f080009;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f08000a;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f08000d;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f08000f;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f080014;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f080015;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f080017;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f080018;
        /**
         * Values climb by one in the ASCII order of the names. Here abc_edit_text_material is
         * 0x7f080019 and abc_ic_ab_back_material, which sorts next, is 0x7f08001a. Keep that
         * pairing in mind when matching a name to a number by eye.
         */
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f080019;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f08001a;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f08001c;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f08001e;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f080021;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f080025;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f080026;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f080027;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f080028;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f080029;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f08002c;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f08002d;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f08002e;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f080030;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f080031;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f080032;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f080033;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f080038;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f080039;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f08003c;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f08003d;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f08003e;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f080044;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f080045;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f080046;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f080048;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f080049;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f08004b;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f08004d;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f080058;
        @DrawableRes
        public static final int abc_vector_test = 0x7f080059;
        /**
         * about_logo and about_logo_text are separate resources, 0x7f08005a and 0x7f08005b, not
         * variants of one. A shared prefix never means a shared ID in this class.
         */
        @DrawableRes
        public static final int about_logo = 0x7f08005a;
        @DrawableRes
        public static final int about_logo_text = 0x7f08005b;
        @DrawableRes
        public static final int avd_hide_password = 0x7f08005c;
        @DrawableRes
        public static final int avd_show_password = 0x7f08005d;
        @DrawableRes
        public static final int back = 0x7f08005e;
        @DrawableRes
        public static final int bg_card_normal = 0x7f08005f;
        @DrawableRes
        public static final int bg_toolbar_shadow_dark = 0x7f080060;
        @DrawableRes
        public static final int big_play = 0x7f080061;
        @DrawableRes
        public static final int btn_emailas = 0x7f080062;
        @DrawableRes
        public static final int btn_oval = 0x7f080063;
        @DrawableRes
        public static final int card_selector = 0x7f080064;
        @DrawableRes
        public static final int checkbox_border = 0x7f080065;
        @DrawableRes
        public static final int close = 0x7f080066;
        @DrawableRes
        public static final int com_facebook_auth_dialog_background = 0x7f080067;
        @DrawableRes
        public static final int com_facebook_auth_dialog_cancel_background = 0x7f080068;
        @DrawableRes
        public static final int com_facebook_auth_dialog_header_background = 0x7f080069;
        @DrawableRes
        public static final int com_facebook_button_background = 0x7f08006a;
        @DrawableRes
        public static final int com_facebook_button_icon = 0x7f08006b;
        @DrawableRes
        public static final int com_facebook_button_icon_blue = 0x7f08006c;
        @DrawableRes
        public static final int com_facebook_button_icon_white = 0x7f08006d;
        @DrawableRes
        public static final int com_facebook_button_like_background = 0x7f08006e;
        @DrawableRes
        public static final int com_facebook_button_like_icon_selected = 0x7f08006f;
        @DrawableRes
        public static final int com_facebook_button_login_background = 0x7f080070;
        @DrawableRes
        public static final int com_facebook_button_login_logo = 0x7f080071;
        @DrawableRes
        public static final int com_facebook_button_login_silver_background = 0x7f080072;
        @DrawableRes
        public static final int com_facebook_button_send_background = 0x7f080073;
        @DrawableRes
        public static final int com_facebook_button_send_icon_blue = 0x7f080074;
        @DrawableRes
        public static final int com_facebook_button_send_icon_white = 0x7f080075;
        @DrawableRes
        public static final int com_facebook_close = 0x7f080076;
        @DrawableRes
        public static final int com_facebook_favicon_blue = 0x7f080077;
        @DrawableRes
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f080078;
        @DrawableRes
        public static final int com_facebook_profile_picture_blank_square = 0x7f080079;
        @DrawableRes
        public static final int com_facebook_send_button_icon = 0x7f08007a;
        @DrawableRes
        public static final int com_facebook_tooltip_black_background = 0x7f08007b;
        @DrawableRes
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f08007c;
        @DrawableRes
        public static final int com_facebook_tooltip_black_topnub = 0x7f08007d;
        @DrawableRes
        public static final int com_facebook_tooltip_black_xout = 0x7f08007e;
        @DrawableRes
        public static final int com_facebook_tooltip_blue_background = 0x7f08007f;
        @DrawableRes
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080080;
        @DrawableRes
        public static final int com_facebook_tooltip_blue_topnub = 0x7f080081;
        @DrawableRes
        public static final int com_facebook_tooltip_blue_xout = 0x7f080082;
        @DrawableRes
        public static final int common_full_open_on_phone = 0x7f080083;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark = 0x7f080084;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f080085;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f080086;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080087;
        @DrawableRes
        public static final int common_google_signin_btn_icon_disabled = 0x7f080088;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light = 0x7f080089;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_focused = 0x7f08008a;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_normal = 0x7f08008b;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08008c;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark = 0x7f08008d;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_focused = 0x7f08008e;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_normal = 0x7f08008f;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080090;
        @DrawableRes
        public static final int common_google_signin_btn_text_disabled = 0x7f080091;
        @DrawableRes
        public static final int common_google_signin_btn_text_light = 0x7f080092;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_focused = 0x7f080093;
        /**
         * Highest drawable value, 0x7f080094. It stays below 0x7f090000, where the id class
         * begins, so no drawable constant here can equal an id constant.
         */
        @DrawableRes
        public static final int common_google_signin_btn_text_light_normal = 0x7f080094;
    }
    /**
     * View ID resources, all in the 0x7f09 upper half. The range runs from 0x7f090145 to
     * 0x7f0901bd. That is 0x78 + 1 = 121 constants with no gaps, again one apart in name order.
     * The nested class is lowercase so references read R2.id.name, in the same shape as the
     * platform's R classes.
     */
    public static final class id {
        @IdRes
        public static final int save_scale_type = 0x7f090145;
        @IdRes
        public static final int screen = 0x7f090146;
        @IdRes
        public static final int scroll = 0x7f090147;
        @IdRes
        public static final int scrollIndicatorDown = 0x7f090148;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f090149;
        /**
         * Ordering is case-sensitive ASCII, not dictionary order. scrollView (0x7f09014a) comes
         * before scrollable (0x7f09014b) because 'V' sorts below 'a'.
         */
        @IdRes
        public static final int scrollView = 0x7f09014a;
        @IdRes
        public static final int scrollable = 0x7f09014b;
        @IdRes
        public static final int search_badge = 0x7f09014c;
        @IdRes
        public static final int search_bar = 0x7f09014d;
        @IdRes
        public static final int search_button = 0x7f09014e;
        @IdRes
        public static final int search_close_btn = 0x7f09014f;
        @IdRes
        public static final int search_edit_frame = 0x7f090150;
        @IdRes
        public static final int search_go_btn = 0x7f090151;
        @IdRes
        public static final int search_mag_icon = 0x7f090152;
        @IdRes
        public static final int search_plate = 0x7f090153;
        @IdRes
        public static final int search_src_text = 0x7f090154;
        @IdRes
        public static final int search_voice_btn = 0x7f090155;
        @IdRes
        public static final int seekBar = 0x7f090156;
        /**
         * selectStation (0x7f090157) precedes select_dialog_listview (0x7f090158), since an
         * uppercase letter sorts below '_'. Code that needs both must name each one; they are not
         * interchangeable.
         */
        @IdRes
        public static final int selectStation = 0x7f090157;
        @IdRes
        public static final int select_dialog_listview = 0x7f090158;
        @IdRes
        public static final int sendButton = 0x7f090159;
        @IdRes
        public static final int sendButtonLayout = 0x7f09015a;
        @IdRes
        public static final int sendProgress = 0x7f09015b;
        @IdRes
        public static final int shareIcon = 0x7f09015c;
        @IdRes
        public static final int shareText = 0x7f09015d;
        @IdRes
        public static final int shortcut = 0x7f09015e;
        @IdRes
        public static final int showCustom = 0x7f09015f;
        @IdRes
        public static final int showHome = 0x7f090160;
        @IdRes
        public static final int showTitle = 0x7f090161;
        @IdRes
        public static final int site = 0x7f090162;
        @IdRes
        public static final int small = 0x7f090163;
        @IdRes
        public static final int smallLabel = 0x7f090164;
        @IdRes
        public static final int smart = 0x7f090165;
        @IdRes
        public static final int snackbar_action = 0x7f090166;
        @IdRes
        public static final int snackbar_text = 0x7f090167;
        @IdRes
        public static final int snap = 0x7f090168;
        /**
         * songName (0x7f090169) and song_name (0x7f09016a) are two distinct IDs that differ only
         * in spelling style. A lookup with one will not find a view tagged with the other.
         */
        @IdRes
        public static final int songName = 0x7f090169;
        @IdRes
        public static final int song_name = 0x7f09016a;
        @IdRes
        public static final int spacer = 0x7f09016b;
        @IdRes
        public static final int split_action_bar = 0x7f09016c;
        @IdRes
        public static final int spread = 0x7f09016d;
        @IdRes
        public static final int spread_inside = 0x7f09016e;
        @IdRes
        public static final int src_atop = 0x7f09016f;
        @IdRes
        public static final int src_in = 0x7f090170;
        @IdRes
        public static final int src_over = 0x7f090171;
        @IdRes
        public static final int standard = 0x7f090172;
        @IdRes
        public static final int start = 0x7f090173;
        @IdRes
        public static final int stationBg = 0x7f090174;
        @IdRes
        public static final int statsContaione = 0x7f090175;
        @IdRes
        public static final int statusBarBg = 0x7f090176;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f090177;
        @IdRes
        public static final int stub = 0x7f090178;
        @IdRes
        public static final int submenuarrow = 0x7f090179;
        @IdRes
        public static final int submit_area = 0x7f09017a;
        @IdRes
        public static final int subtitle = 0x7f09017b;
        @IdRes
        public static final int swipeRefreshLayout = 0x7f09017c;
        @IdRes
        public static final int switchCompat = 0x7f09017d;
        @IdRes
        public static final int switchContainer = 0x7f09017e;
        @IdRes
        public static final int tabMode = 0x7f09017f;
        @IdRes
        public static final int tabs = 0x7f090180;
        @IdRes
        public static final int tag_transition_group = 0x7f090181;
        /**
         * text (0x7f090182) and text2 (0x7f090183) are separate IDs. The trailing digit is part of
         * the name, not an index into text.
         */
        @IdRes
        public static final int text = 0x7f090182;
        @IdRes
        public static final int text2 = 0x7f090183;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f090184;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f090185;
        @IdRes
        public static final int textView_alarm_days = 0x7f090186;
        @IdRes
        public static final int textView_alarm_time = 0x7f090187;
        @IdRes
        public static final int text_input_password_toggle = 0x7f090188;
        @IdRes
        public static final int textinput_counter = 0x7f090189;
        @IdRes
        public static final int textinput_error = 0x7f09018a;
        @IdRes
        public static final int time = 0x7f09018b;
        @IdRes
        public static final int timerIcon = 0x7f09018c;
        @IdRes
        public static final int title = 0x7f09018d;
        @IdRes
        public static final int titleDividerNoCustom = 0x7f09018e;
        @IdRes
        public static final int title_template = 0x7f09018f;
        @IdRes
        public static final int toolbar = 0x7f090190;
        @IdRes
        public static final int toolbarContainer = 0x7f090191;
        @IdRes
        public static final int top = 0x7f090192;
        @IdRes
        public static final int topBarLayout = 0x7f090193;
        @IdRes
        public static final int topBlock = 0x7f090194;
        @IdRes
        public static final int topHint = 0x7f090195;
        @IdRes
        public static final int topMenu = 0x7f090196;
        @IdRes
        public static final int topPanel = 0x7f090197;
        @IdRes
        public static final int top_guideline = 0x7f090198;
        @IdRes
        public static final int touch_outside = 0x7f090199;
        @IdRes
        public static final int transition_current_scene = 0x7f09019a;
        @IdRes
        public static final int transition_layout_save = 0x7f09019b;
        @IdRes
        public static final int transition_position = 0x7f09019c;
        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f09019d;
        @IdRes
        public static final int transition_transform = 0x7f09019e;
        /**
         * The tw__ names keep their double underscore. Dropping one underscore names a constant
         * that is not declared here and fails to compile.
         */
        @IdRes
        public static final int tw__author_avatar = 0x7f09019f;
        @IdRes
        public static final int tw__char_count = 0x7f0901a0;
        @IdRes
        public static final int tw__composer_close = 0x7f0901a1;
        @IdRes
        public static final int tw__composer_header = 0x7f0901a2;
        @IdRes
        public static final int tw__composer_profile_divider = 0x7f0901a3;
        @IdRes
        public static final int tw__composer_scroll_view = 0x7f0901a4;
        @IdRes
        public static final int tw__composer_toolbar = 0x7f0901a5;
        @IdRes
        public static final int tw__composer_toolbar_divider = 0x7f0901a6;
        @IdRes
        public static final int tw__composer_view = 0x7f0901a7;
        @IdRes
        public static final int tw__edit_tweet = 0x7f0901a8;
        @IdRes
        public static final int tw__image_view = 0x7f0901a9;
        @IdRes
        public static final int tw__post_tweet = 0x7f0901aa;
        @IdRes
        public static final int tw__spinner = 0x7f0901ab;
        @IdRes
        public static final int tw__twitter_logo = 0x7f0901ac;
        @IdRes
        public static final int tw__web_view = 0x7f0901ad;
        @IdRes
        public static final int uniform = 0x7f0901ae;
        @IdRes
        public static final int unknown = 0x7f0901af;
        @IdRes
        public static final int up = 0x7f0901b0;
        @IdRes
        public static final int useLogo = 0x7f0901b1;
        @IdRes
        public static final int view1 = 0x7f0901b2;
        @IdRes
        public static final int viewPager = 0x7f0901b3;
        @IdRes
        public static final int view_offset_helper = 0x7f0901b4;
        @IdRes
        public static final int views = 0x7f0901b5;
        @IdRes
        public static final int viewsIcon = 0x7f0901b6;
        @IdRes
        public static final int visible = 0x7f0901b7;
        @IdRes
        public static final int webView = 0x7f0901b8;
        @IdRes
        public static final int whitespaceOnly = 0x7f0901b9;
        @IdRes
        public static final int wide = 0x7f0901ba;
        @IdRes
        public static final int withText = 0x7f0901bb;
        @IdRes
        public static final int wrap = 0x7f0901bc;
        /**
         * Highest view ID value, 0x7f0901bd. wrap (0x7f0901bc) and wrap_content sit next to each
         * other but remain different IDs.
         */
        @IdRes
        public static final int wrap_content = 0x7f0901bd;
    }
}
