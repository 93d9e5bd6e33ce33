package ru.sybeto.android;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Every member is a static final int with a literal initializer, so it is a compile-time constant.
 * javac copies the number into each class that reads it, and the constant may appear in switch
 * case labels and annotation arguments. A changed value reaches callers only after they are
 * recompiled too; a class compiled earlier keeps the number it was built with. The four nested
 * groups use disjoint ranges, so no id value appears in two groups.
 */
public final class R2 {
    /**
     * An attribute id names a theme or style attribute, not a value. It must be resolved against a
     * Theme, for example with resolveAttribute or obtainStyledAttributes, and the result depends
     * on which theme is active at that moment. The eight ids here run without gaps from 2130968576
     * to 2130968583 in the order listed.
     */
    public static final class attr {
        /**
         * The type annotations let Android lint flag an id of one kind passed where another kind
         * or a raw value is expected. They have no effect on the int at runtime, and a wrong
         * argument still compiles.
         */
        @AttrRes
        public static final int actionBarDivider = 2130968576;

        @AttrRes
        public static final int actionBarItemBackground = 2130968577;

        @AttrRes
        public static final int actionBarPopupTheme = 2130968578;

        @AttrRes
        public static final int actionBarSize = 2130968579;

        @AttrRes
        public static final int actionBarSplitStyle = 2130968580;

        @AttrRes
        public static final int actionBarStyle = 2130968581;

        @AttrRes
        public static final int actionBarTabBarStyle = 2130968582;

        @AttrRes
        public static final int actionBarTabStyle = 2130968583;
    }

    /**
     * Boolean resources are read with Resources.getBoolean. The stored value can differ by device
     * configuration while the id stays fixed, so code should read it at runtime rather than cache
     * one answer across configuration changes. The seven ids here run from 2131034112 to
     * 2131034118.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034112;

        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034113;

        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034114;

        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034115;

        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034116;

        /**
         * isTablet and md_is_tablet are distinct ids, 2131034117 and 2131034118. Reading one tells
         * nothing about the other, and nothing in this class ties their values together.
         */
        @BoolRes
        public static final int isTablet = 2131034117;

        @BoolRes
        public static final int md_is_tablet = 2131034118;
    }

    /**
     * A colour id is not an ARGB value. It has to be resolved first, for example with
     * ContextCompat.getColor or Resources.getColor. If the raw id is handed to a method that takes
     * a colour int, it is silently taken as a colour with no error. This group holds 232 ids,
     * 2131099648 through 2131099879, each one higher than the entry listed before it.
     */
    public static final class color {
        @ColorRes
        public static final int ab_color = 2131099648;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;

        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;

        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;

        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;

        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;

        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;

        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;

        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;

        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;

        @ColorRes
        public static final int abc_search_url_text = 2131099661;

        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;

        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;

        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;

        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;

        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;

        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;

        @ColorRes
        public static final int abc_tint_default = 2131099668;

        @ColorRes
        public static final int abc_tint_edittext = 2131099669;

        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;

        @ColorRes
        public static final int abc_tint_spinner = 2131099671;

        @ColorRes
        public static final int abc_tint_switch_track = 2131099672;

        @ColorRes
        public static final int about_link = 2131099673;

        @ColorRes
        public static final int accent_material_dark = 2131099674;

        @ColorRes
        public static final int accent_material_light = 2131099675;

        @ColorRes
        public static final int background_dark = 2131099676;

        @ColorRes
        public static final int background_floating_material_dark = 2131099677;

        @ColorRes
        public static final int background_floating_material_light = 2131099678;

        @ColorRes
        public static final int background_light = 2131099679;

        @ColorRes
        public static final int background_material_dark = 2131099680;

        @ColorRes
        public static final int background_material_light = 2131099681;

        @ColorRes
        public static final int bg = 2131099682;

        @ColorRes
        public static final int black = 2131099683;

        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099684;

        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099685;

        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099686;

        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099687;

        @ColorRes
        public static final int bright_foreground_material_dark = 2131099688;

        @ColorRes
        public static final int bright_foreground_material_light = 2131099689;

        @ColorRes
        public static final int button_material_dark = 2131099690;

        @ColorRes
        public static final int button_material_light = 2131099691;

        @ColorRes
        public static final int cardview_dark_background = 2131099692;

        @ColorRes
        public static final int cardview_light_background = 2131099693;

        @ColorRes
        public static final int cardview_shadow_end_color = 2131099694;

        @ColorRes
        public static final int cardview_shadow_start_color = 2131099695;

        /**
         * colorAccent, colorPrimary and colorControlHighlight are listed here as colour resources,
         * not as attributes. They resolve through Resources, and which theme is active plays no
         * part in the lookup.
         */
        @ColorRes
        public static final int colorAccent = 2131099696;

        @ColorRes
        public static final int colorAccentTr = 2131099697;

        @ColorRes
        public static final int colorControlHighlight = 2131099698;

        @ColorRes
        public static final int colorPrimary = 2131099699;

        @ColorRes
        public static final int colorPrimaryDark = 2131099700;

        @ColorRes
        public static final int colorPrimaryDarkTr = 2131099701;

        @ColorRes
        public static final int com_facebook_blue = 2131099702;

        @ColorRes
        public static final int com_facebook_button_background_color = 2131099703;

        @ColorRes
        public static final int com_facebook_button_background_color_disabled = 2131099704;

        @ColorRes
        public static final int com_facebook_button_background_color_focused = 2131099705;

        @ColorRes
        public static final int com_facebook_button_background_color_focused_disabled = 2131099706;

        @ColorRes
        public static final int com_facebook_button_background_color_pressed = 2131099707;

        @ColorRes
        public static final int com_facebook_button_background_color_selected = 2131099708;

        @ColorRes
        public static final int com_facebook_button_border_color_focused = 2131099709;

        @ColorRes
        public static final int com_facebook_button_login_background_color = 2131099710;

        @ColorRes
        public static final int com_facebook_button_login_silver_background_color = 2131099711;

        @ColorRes
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131099712;

        @ColorRes
        public static final int com_facebook_button_send_background_color = 2131099713;

        @ColorRes
        public static final int com_facebook_button_send_background_color_pressed = 2131099714;

        @ColorRes
        public static final int com_facebook_button_text_color = 2131099715;

        @ColorRes
        public static final int com_facebook_device_auth_text = 2131099716;

        @ColorRes
        public static final int com_facebook_likeboxcountview_border_color = 2131099717;

        @ColorRes
        public static final int com_facebook_likeboxcountview_text_color = 2131099718;

        @ColorRes
        public static final int com_facebook_likeview_text_color = 2131099719;

        @ColorRes
        public static final int com_facebook_messenger_blue = 2131099720;

        @ColorRes
        public static final int com_facebook_send_button_text_color = 2131099721;

        @ColorRes
        public static final int com_smart_login_code = 2131099722;

        @ColorRes
        public static final int common_google_signin_btn_text_dark = 2131099723;

        @ColorRes
        public static final int common_google_signin_btn_text_dark_default = 2131099724;

        @ColorRes
        public static final int common_google_signin_btn_text_dark_disabled = 2131099725;

        @ColorRes
        public static final int common_google_signin_btn_text_dark_focused = 2131099726;

        @ColorRes
        public static final int common_google_signin_btn_text_dark_pressed = 2131099727;

        @ColorRes
        public static final int common_google_signin_btn_text_light = 2131099728;

        @ColorRes
        public static final int common_google_signin_btn_text_light_default = 2131099729;

        @ColorRes
        public static final int common_google_signin_btn_text_light_disabled = 2131099730;

        @ColorRes
        public static final int common_google_signin_btn_text_light_focused = 2131099731;

        @ColorRes
        public static final int common_google_signin_btn_text_light_pressed = 2131099732;

        @ColorRes
        public static final int common_google_signin_btn_tint = 2131099733;

        @ColorRes
        public static final int dark_gray = 2131099734;

        @ColorRes
        public static final int default_gray = 2131099735;

        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099736;

        @ColorRes
        public static final int design_error = 2131099737;

        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099738;

        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099739;

        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099740;

        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099741;

        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099742;

        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099743;

        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099744;

        @ColorRes
        public static final int design_snackbar_background_color = 2131099745;

        @ColorRes
        public static final int design_tint_password_toggle = 2131099746;

        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099747;

        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099748;

        @ColorRes
        public static final int dim_foreground_material_dark = 2131099749;

        @ColorRes
        public static final int dim_foreground_material_light = 2131099750;

        @ColorRes
        public static final int divider = 2131099751;

        @ColorRes
        public static final int edge = 2131099752;

        @ColorRes
        public static final int error_color_material = 2131099753;

        @ColorRes
        public static final int foreground_material_dark = 2131099754;

        @ColorRes
        public static final int foreground_material_light = 2131099755;

        @ColorRes
        public static final int highlighted_text_material_dark = 2131099756;

        @ColorRes
        public static final int highlighted_text_material_light = 2131099757;

        @ColorRes
        public static final int main_hint_color = 2131099758;

        @ColorRes
        public static final int material_blue_grey_800 = 2131099759;

        @ColorRes
        public static final int material_blue_grey_900 = 2131099760;

        @ColorRes
        public static final int material_blue_grey_950 = 2131099761;

        @ColorRes
        public static final int material_deep_teal_200 = 2131099762;

        @ColorRes
        public static final int material_deep_teal_500 = 2131099763;

        @ColorRes
        public static final int material_grey_100 = 2131099764;

        @ColorRes
        public static final int material_grey_300 = 2131099765;

        @ColorRes
        public static final int material_grey_50 = 2131099766;

        @ColorRes
        public static final int material_grey_600 = 2131099767;

        @ColorRes
        public static final int material_grey_800 = 2131099768;

        @ColorRes
        public static final int material_grey_850 = 2131099769;

        @ColorRes
        public static final int material_grey_900 = 2131099770;

        @ColorRes
        public static final int md_btn_selected = 2131099771;

        @ColorRes
        public static final int md_btn_selected_dark = 2131099772;

        @ColorRes
        public static final int md_divider_black = 2131099773;

        @ColorRes
        public static final int md_divider_white = 2131099774;

        @ColorRes
        public static final int md_edittext_error = 2131099775;

        @ColorRes
        public static final int md_material_blue_600 = 2131099776;

        @ColorRes
        public static final int md_material_blue_800 = 2131099777;

        @ColorRes
        public static final int mdtp_accent_color = 2131099778;

        @ColorRes
        public static final int mdtp_accent_color_dark = 2131099779;

        @ColorRes
        public static final int mdtp_accent_color_focused = 2131099780;

        @ColorRes
        public static final int mdtp_ampm_text_color = 2131099781;

        @ColorRes
        public static final int mdtp_background_color = 2131099782;

        @ColorRes
        public static final int mdtp_button_color = 2131099783;

        @ColorRes
        public static final int mdtp_button_selected = 2131099784;

        @ColorRes
        public static final int mdtp_calendar_header = 2131099785;

        @ColorRes
        public static final int mdtp_calendar_selected_date_text = 2131099786;

        @ColorRes
        public static final int mdtp_circle_background = 2131099787;

        @ColorRes
        public static final int mdtp_circle_background_dark_theme = 2131099788;

        @ColorRes
        public static final int mdtp_circle_color = 2131099789;

        @ColorRes
        public static final int mdtp_dark_gray = 2131099790;

        @ColorRes
        public static final int mdtp_date_picker_month_day = 2131099791;

        @ColorRes
        public static final int mdtp_date_picker_month_day_dark_theme = 2131099792;

        @ColorRes
        public static final int mdtp_date_picker_selector = 2131099793;

        @ColorRes
        public static final int mdtp_date_picker_text_disabled = 2131099794;

        @ColorRes
        public static final int mdtp_date_picker_text_disabled_dark_theme = 2131099795;

        @ColorRes
        public static final int mdtp_date_picker_text_highlighted = 2131099796;

        @ColorRes
        public static final int mdtp_date_picker_text_highlighted_dark_theme = 2131099797;

        @ColorRes
        public static final int mdtp_date_picker_text_normal = 2131099798;

        @ColorRes
        public static final int mdtp_date_picker_text_normal_dark_theme = 2131099799;

        @ColorRes
        public static final int mdtp_date_picker_view_animator = 2131099800;

        @ColorRes
        public static final int mdtp_date_picker_view_animator_dark_theme = 2131099801;

        @ColorRes
        public static final int mdtp_date_picker_year_selector = 2131099802;

        @ColorRes
        public static final int mdtp_done_disabled_dark = 2131099803;

        @ColorRes
        public static final int mdtp_done_text_color = 2131099804;

        @ColorRes
        public static final int mdtp_done_text_color_dark = 2131099805;

        @ColorRes
        public static final int mdtp_done_text_color_dark_disabled = 2131099806;

        @ColorRes
        public static final int mdtp_done_text_color_dark_normal = 2131099807;

        @ColorRes
        public static final int mdtp_done_text_color_disabled = 2131099808;

        @ColorRes
        public static final int mdtp_done_text_color_normal = 2131099809;

        @ColorRes
        public static final int mdtp_light_gray = 2131099810;

        @ColorRes
        public static final int mdtp_line_background = 2131099811;

        @ColorRes
        public static final int mdtp_line_dark = 2131099812;

        @ColorRes
        public static final int mdtp_neutral_pressed = 2131099813;

        @ColorRes
        public static final int mdtp_numbers_text_color = 2131099814;

        @ColorRes
        public static final int mdtp_red = 2131099815;

        @ColorRes
        public static final int mdtp_red_focused = 2131099816;

        @ColorRes
        public static final int mdtp_transparent_black = 2131099817;

        @ColorRes
        public static final int mdtp_white = 2131099818;

        @ColorRes
        public static final int notification_action_color_filter = 2131099819;

        @ColorRes
        public static final int notification_icon_bg_color = 2131099820;

        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099821;

        @ColorRes
        public static final int primary_dark = 2131099822;

        @ColorRes
        public static final int primary_dark_material_dark = 2131099823;

        @ColorRes
        public static final int primary_dark_material_light = 2131099824;

        @ColorRes
        public static final int primary_light = 2131099825;

        @ColorRes
        public static final int primary_material_dark = 2131099826;

        @ColorRes
        public static final int primary_material_light = 2131099827;

        @ColorRes
        public static final int primary_text_default_material_dark = 2131099828;

        @ColorRes
        public static final int primary_text_default_material_light = 2131099829;

        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099830;

        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099831;

        @ColorRes
        public static final int red = 2131099832;

        @ColorRes
        public static final int red_transparent = 2131099833;

        @ColorRes
        public static final int red_transparent2 = 2131099834;

        @ColorRes
        public static final int ripple_material_dark = 2131099835;

        @ColorRes
        public static final int ripple_material_light = 2131099836;

        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099837;

        @ColorRes
        public static final int secondary_text_default_material_light = 2131099838;

        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099839;

        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099840;

        @ColorRes
        public static final int splash_logo_bg = 2131099841;

        @ColorRes
        public static final int subtitleColor = 2131099842;

        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099843;

        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099844;

        @ColorRes
        public static final int switch_thumb_material_dark = 2131099845;

        @ColorRes
        public static final int switch_thumb_material_light = 2131099846;

        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099847;

        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099848;

        @ColorRes
        public static final int textColorHint = 2131099849;

        @ColorRes
        public static final int text_color = 2131099850;

        @ColorRes
        public static final int text_grey = 2131099851;

        @ColorRes
        public static final int tooltip_background_dark = 2131099852;

        @ColorRes
        public static final int tooltip_background_light = 2131099853;

        @ColorRes
        public static final int transparent = 2131099854;

        @ColorRes
        public static final int tw__blue_default = 2131099855;

        @ColorRes
        public static final int tw__blue_pressed = 2131099856;

        @ColorRes
        public static final int tw__composer_black = 2131099857;

        @ColorRes
        public static final int tw__composer_blue = 2131099858;

        @ColorRes
        public static final int tw__composer_blue_text = 2131099859;

        @ColorRes
        public static final int tw__composer_deep_gray = 2131099860;

        @ColorRes
        public static final int tw__composer_light_gray = 2131099861;

        @ColorRes
        public static final int tw__composer_red = 2131099862;

        @ColorRes
        public static final int tw__composer_white = 2131099863;

        @ColorRes
        public static final int tw__light_gray = 2131099864;

        @ColorRes
        public static final int tw__solid_white = 2131099865;

        @ColorRes
        public static final int vk_black = 2131099866;

        @ColorRes
        public static final int vk_black_pressed = 2131099867;

        @ColorRes
        public static final int vk_clear = 2131099868;

        @ColorRes
        public static final int vk_color = 2131099869;

        @ColorRes
        public static final int vk_grey_color = 2131099870;

        @ColorRes
        public static final int vk_light_color = 2131099871;

        @ColorRes
        public static final int vk_share_blue_color = 2131099872;

        @ColorRes
        public static final int vk_share_gray_line = 2131099873;

        @ColorRes
        public static final int vk_share_link_color = 2131099874;

        @ColorRes
        public static final int vk_share_link_title_color = 2131099875;

        @ColorRes
        public static final int vk_share_top_blue_color = 2131099876;

        @ColorRes
        public static final int vk_white = 2131099877;

        @ColorRes
        public static final int white = 2131099878;

        @ColorRes
        public static final int white_transparent = 2131099879;
    }

    /**
     * A dimension id resolves to a size, and unit conversion happens at lookup. getDimension
     * returns float pixels, while getDimensionPixelSize returns whole pixels. The thirteen ids
     * here run from 2131165513 to 2131165525, one per entry, and the group does not start at the
     * low end of its range.
     */
    public static final class dimen {
        @DimenRes
        public static final int vk_share_dialog_view_padding = 2131165513;

        @DimenRes
        public static final int vk_share_link_top_margin = 2131165514;

        @DimenRes
        public static final int vk_share_send_text_size = 2131165515;

        @DimenRes
        public static final int vk_share_settings_button_min_height = 2131165516;

        @DimenRes
        public static final int vk_share_title_link_host_size = 2131165517;

        @DimenRes
        public static final int vk_share_title_link_title_size = 2131165518;

        @DimenRes
        public static final int vk_share_title_text_size = 2131165519;

        @DimenRes
        public static final int vk_share_top_button_padding_left = 2131165520;

        @DimenRes
        public static final int vk_share_top_button_padding_right = 2131165521;

        @DimenRes
        public static final int vk_share_top_image_margin = 2131165522;

        @DimenRes
        public static final int vk_share_top_line_margin = 2131165523;

        @DimenRes
        public static final int vk_share_top_panel_height = 2131165524;

        @DimenRes
        public static final int vk_share_top_title_margin = 2131165525;
    }
}
