/*
 * Maps resource names to int resource identifiers, grouped by resource kind into nested classes
 * for strings, integers, drawables, view ids, dimensions, attributes, booleans, colors and one
 * array. Every field is a public static final int set from a literal, so javac treats each one as
 * a compile-time constant and copies its value into any class that reads it; a changed value
 * reaches those classes only when they are recompiled. Each constant carries the
 * support-annotations marker for its kind, which lets lint flag an ID passed where another kind is
 * expected. Nothing here holds state or runs code: a caller hands one of these ints to the Android
 * Resources, Context or View APIs, which look the resource up at run time.
 */
package ru.sybeto.android;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * R2 is final and declares only nested classes, so callers use it through qualified names such as
 * R2.string.ok or R2.color.red. Simple names repeat across the nested classes (title is both an id
 * and an attr), and only the nested class keeps them apart. Each value follows the Android
 * resource ID layout 0xPPTTEEEE: package byte, type byte, entry index. Every value here has
 * package byte 0x7f, the byte the Android build gives to the application's own package, as opposed
 * to 0x01 for framework resources.
 */
public final class R2 {
	public static final class string {
		@StringRes
		public static final int ab_title_contacts=0x7f0e0000;
		/**
		 * The ab_title_ entries take seven consecutive indexes, 0x0000 through 0x0006, and sort
		 * first because their names begin with "ab_".
		 */
		@StringRes
		public static final int ab_title_dj=0x7f0e0001;
		@StringRes
		public static final int ab_title_djs=0x7f0e0002;
		@StringRes
		public static final int ab_title_news=0x7f0e0003;
		@StringRes
		public static final int ab_title_programs=0x7f0e0004;
		@StringRes
		public static final int ab_title_settings=0x7f0e0005;
		@StringRes
		public static final int ab_title_view_program=0x7f0e0006;
		/**
		 * Entries prefixed abc_ share one counter with the application's own strings: the previous
		 * field ends at entry 0x0006 and this one takes 0x0007. The prefix is only part of the
		 * name; a lookup treats every string entry alike.
		 */
		@StringRes
		public static final int abc_action_bar_home_description=0x7f0e0007;
		@StringRes
		public static final int abc_action_bar_up_description=0x7f0e0008;
		@StringRes
		public static final int abc_action_menu_overflow_description=0x7f0e0009;
		@StringRes
		public static final int abc_action_mode_done=0x7f0e000a;
		@StringRes
		public static final int abc_activity_chooser_view_see_all=0x7f0e000b;
		@StringRes
		public static final int abc_activitychooserview_choose_application=0x7f0e000c;
		@StringRes
		public static final int abc_capital_off=0x7f0e000d;
		@StringRes
		public static final int abc_capital_on=0x7f0e000e;
		/**
		 * Despite the font_family wording, the annotation and the 0x0e type byte mark these twelve
		 * fields, 0x000f through 0x001a, as string resources, so getString on them yields text and
		 * not a typeface object.
		 */
		@StringRes
		public static final int abc_font_family_body_1_material=0x7f0e000f;
		@StringRes
		public static final int abc_font_family_body_2_material=0x7f0e0010;
		@StringRes
		public static final int abc_font_family_button_material=0x7f0e0011;
		@StringRes
		public static final int abc_font_family_caption_material=0x7f0e0012;
		@StringRes
		public static final int abc_font_family_display_1_material=0x7f0e0013;
		@StringRes
		public static final int abc_font_family_display_2_material=0x7f0e0014;
		@StringRes
		public static final int abc_font_family_display_3_material=0x7f0e0015;
		@StringRes
		public static final int abc_font_family_display_4_material=0x7f0e0016;
		@StringRes
		public static final int abc_font_family_headline_material=0x7f0e0017;
		@StringRes
		public static final int abc_font_family_menu_material=0x7f0e0018;
		@StringRes
		public static final int abc_font_family_subhead_material=0x7f0e0019;
		@StringRes
		public static final int abc_font_family_title_material=0x7f0e001a;
		@StringRes
		public static final int abc_search_hint=0x7f0e001b;
		@StringRes
		public static final int abc_searchview_description_clear=0x7f0e001c;
		@StringRes
		public static final int abc_searchview_description_query=0x7f0e001d;
		@StringRes
		public static final int abc_searchview_description_search=0x7f0e001e;
		@StringRes
		public static final int abc_searchview_description_submit=0x7f0e001f;
		@StringRes
		public static final int abc_searchview_description_voice=0x7f0e0020;
		@StringRes
		public static final int abc_shareactionprovider_share_with=0x7f0e0021;
		@StringRes
		public static final int abc_shareactionprovider_share_with_application=0x7f0e0022;
		@StringRes
		public static final int abc_toolbar_collapse_description=0x7f0e0023;
		/**
		 * about_app, about_email_subject and about_tel are three separate entries, 0x0024 to
		 * 0x0026; each is fetched on its own, and nothing in this class links them.
		 */
		@StringRes
		public static final int about_app=0x7f0e0024;
		@StringRes
		public static final int about_email_subject=0x7f0e0025;
		@StringRes
		public static final int about_tel=0x7f0e0026;
		@StringRes
		public static final int advertising=0x7f0e0027;
		@StringRes
		public static final int advisement=0x7f0e0028;
		@StringRes
		public static final int alarm=0x7f0e0029;
		@StringRes
		public static final int api_fail_hint=0x7f0e002a;
		@StringRes
		public static final int app_name=0x7f0e002b;
		@StringRes
		public static final int app_not_founded=0x7f0e002c;
		@StringRes
		public static final int appbar_scrolling_view_behavior=0x7f0e002d;
		@StringRes
		public static final int authorize=0x7f0e002e;
		@StringRes
		public static final int autostart_perm_ask=0x7f0e002f;
		@StringRes
		public static final int before_minure=0x7f0e0030;
		@StringRes
		public static final int bottom_sheet_behavior=0x7f0e0031;
		@StringRes
		public static final int call_to_store_dialog=0x7f0e0032;
		@StringRes
		public static final int cancel=0x7f0e0033;
		@StringRes
		public static final int cant_share=0x7f0e0034;
		@StringRes
		public static final int cant_start_play=0x7f0e0035;
		@StringRes
		public static final int character_counter_pattern=0x7f0e0036;
		/**
		 * Fields are listed in name order, not value order. This entry holds 0x0037 and the next
		 * one holds 0x003a, because 0x0038 and 0x0039 belong to the two com_twitter entries placed
		 * further down. Code that walks these fields in declaration order must not assume the
		 * values rise.
		 */
		@StringRes
		public static final int com_crashlytics_android_build_id=0x7f0e0037;
		/**
		 * The com_facebook_ strings take 0x003a through 0x0050, 23 consecutive values. By name
		 * they sit between com_crashlytics and com_twitter; by value they come after both.
		 */
		@StringRes
		public static final int com_facebook_device_auth_instructions=0x7f0e003a;
		@StringRes
		public static final int com_facebook_image_download_unknown_error=0x7f0e003b;
		@StringRes
		public static final int com_facebook_internet_permission_error_message=0x7f0e003c;
		@StringRes
		public static final int com_facebook_internet_permission_error_title=0x7f0e003d;
		@StringRes
		public static final int com_facebook_like_button_liked=0x7f0e003e;
		@StringRes
		public static final int com_facebook_like_button_not_liked=0x7f0e003f;
		@StringRes
		public static final int com_facebook_loading=0x7f0e0040;
		@StringRes
		public static final int com_facebook_loginview_cancel_action=0x7f0e0041;
		@StringRes
		public static final int com_facebook_loginview_log_in_button=0x7f0e0042;
		@StringRes
		public static final int com_facebook_loginview_log_in_button_continue=0x7f0e0043;
		@StringRes
		public static final int com_facebook_loginview_log_in_button_long=0x7f0e0044;
		@StringRes
		public static final int com_facebook_loginview_log_out_action=0x7f0e0045;
		@StringRes
		public static final int com_facebook_loginview_log_out_button=0x7f0e0046;
		@StringRes
		public static final int com_facebook_loginview_logged_in_as=0x7f0e0047;
		@StringRes
		public static final int com_facebook_loginview_logged_in_using_facebook=0x7f0e0048;
		@StringRes
		public static final int com_facebook_send_button_text=0x7f0e0049;
		@StringRes
		public static final int com_facebook_share_button_text=0x7f0e004a;
		@StringRes
		public static final int com_facebook_smart_device_instructions=0x7f0e004b;
		@StringRes
		public static final int com_facebook_smart_device_instructions_or=0x7f0e004c;
		@StringRes
		public static final int com_facebook_smart_login_confirmation_cancel=0x7f0e004d;
		@StringRes
		public static final int com_facebook_smart_login_confirmation_continue_as=0x7f0e004e;
		@StringRes
		public static final int com_facebook_smart_login_confirmation_title=0x7f0e004f;
		@StringRes
		public static final int com_facebook_tooltip_default=0x7f0e0050;
		/**
		 * These two hold 0x0038 and 0x0039, lower than every com_facebook value above them: by
		 * name "com_t" follows "com_f", while the numbering placed them earlier. Each constant is
		 * only the key of a string entry; whatever text it names is read through the resource
		 * table at run time, not from this class.
		 */
		@StringRes
		public static final int com_twitter_sdk_android_CONSUMER_KEY=0x7f0e0038;
		@StringRes
		public static final int com_twitter_sdk_android_CONSUMER_SECRET=0x7f0e0039;
		/**
		 * The common_google_play_services_ strings run from 0x0051 to 0x005e, fourteen consecutive
		 * entries; like the rest, each is a key, and the text comes from getString.
		 */
		@StringRes
		public static final int common_google_play_services_enable_button=0x7f0e0051;
		@StringRes
		public static final int common_google_play_services_enable_text=0x7f0e0052;
		@StringRes
		public static final int common_google_play_services_enable_title=0x7f0e0053;
		@StringRes
		public static final int common_google_play_services_install_button=0x7f0e0054;
		@StringRes
		public static final int common_google_play_services_install_text=0x7f0e0055;
		@StringRes
		public static final int common_google_play_services_install_title=0x7f0e0056;
		@StringRes
		public static final int common_google_play_services_notification_ticker=0x7f0e0057;
		@StringRes
		public static final int common_google_play_services_unknown_issue=0x7f0e0058;
		@StringRes
		public static final int common_google_play_services_unsupported_text=0x7f0e0059;
		@StringRes
		public static final int common_google_play_services_update_button=0x7f0e005a;
		@StringRes
		public static final int common_google_play_services_update_text=0x7f0e005b;
		@StringRes
		public static final int common_google_play_services_update_title=0x7f0e005c;
		@StringRes
		public static final int common_google_play_services_updating_text=0x7f0e005d;
		@StringRes
		public static final int common_google_play_services_wear_update_text=0x7f0e005e;
		@StringRes
		public static final int common_open_on_phone=0x7f0e005f;
		@StringRes
		public static final int common_signin_button_text=0x7f0e0060;
		@StringRes
		public static final int common_signin_button_text_long=0x7f0e0061;
		@StringRes
		public static final int contacts_address=0x7f0e0062;
		@StringRes
		public static final int contacts_section_contacts=0x7f0e0063;
		@StringRes
		public static final int contacts_section_phones=0x7f0e0064;
		@StringRes
		public static final int continueText=0x7f0e0065;
		@StringRes
		public static final int default_progressbar=0x7f0e0066;
		@StringRes
		public static final int define_roundedimageview=0x7f0e0067;
		@StringRes
		public static final int dev_settings_use_mock=0x7f0e0068;
		@StringRes
		public static final int dev_settings_use_remote_if_local_not_exists=0x7f0e0069;
		@StringRes
		public static final int dialog_auth_title=0x7f0e006a;
		@StringRes
		public static final int dialog_select_station=0x7f0e006b;
		@StringRes
		public static final int dj_now=0x7f0e006c;
		@StringRes
		public static final int dont_save=0x7f0e006d;
		@StringRes
		public static final int email=0x7f0e006e;
		@StringRes
		public static final int enable_wifi_to_play=0x7f0e006f;
		/**
		 * enter_valid_email, enter_valid_message and enter_valid_name take 0x0070 to 0x0072; lint
		 * checks only the kind of ID, not which of the three a caller picks.
		 */
		@StringRes
		public static final int enter_valid_email=0x7f0e0070;
		@StringRes
		public static final int enter_valid_message=0x7f0e0071;
		@StringRes
		public static final int enter_valid_name=0x7f0e0072;
		@StringRes
		public static final int err_post=0x7f0e0073;
		@StringRes
		public static final int err_unknown=0x7f0e0074;
		/**
		 * Like every field here, this holds the ID of a string, 0x7f0e0075, not the string's
		 * content; code that needs the content must resolve it with getString on a Context whose
		 * resources contain this entry.
		 */
		@StringRes
		public static final int facebook_app_id=0x7f0e0075;
		@StringRes
		public static final int fb_login_protocol_scheme=0x7f0e0076;
		@StringRes
		public static final int go_to_settings=0x7f0e0077;
		@StringRes
		public static final int high_quality=0x7f0e0078;
		@StringRes
		public static final int kbsite=0x7f0e0079;
		@StringRes
		public static final int label_reminder=0x7f0e007a;
		/**
		 * The library_roundedimageview_ entries are nine consecutive strings, 0x007b through
		 * 0x0083; their content comes from the resource table, not from these ints.
		 */
		@StringRes
		public static final int library_roundedimageview_author=0x7f0e007b;
		@StringRes
		public static final int library_roundedimageview_authorWebsite=0x7f0e007c;
		@StringRes
		public static final int library_roundedimageview_isOpenSource=0x7f0e007d;
		@StringRes
		public static final int library_roundedimageview_libraryDescription=0x7f0e007e;
		@StringRes
		public static final int library_roundedimageview_libraryName=0x7f0e007f;
		@StringRes
		public static final int library_roundedimageview_libraryVersion=0x7f0e0080;
		@StringRes
		public static final int library_roundedimageview_libraryWebsite=0x7f0e0081;
		@StringRes
		public static final int library_roundedimageview_licenseId=0x7f0e0082;
		@StringRes
		public static final int library_roundedimageview_repositoryLink=0x7f0e0083;
		@StringRes
		public static final int load_calculator_save=0x7f0e0084;
		@StringRes
		public static final int location_permission_dialog_message=0x7f0e0085;
		@StringRes
		public static final int location_permission_dialog_title=0x7f0e0086;
		@StringRes
		public static final int location_services_off=0x7f0e0087;
		@StringRes
		public static final int login=0x7f0e0088;
		@StringRes
		public static final int logout=0x7f0e0089;
		@StringRes
		public static final int lover_radio_twitter_link=0x7f0e008a;
		@StringRes
		public static final int low_quality=0x7f0e008b;
		/**
		 * Entries prefixed mdtp_ occupy 0x008c through 0x00b1, 38 consecutive values. Those whose
		 * names mention multipliers or typefaces are still string resources by annotation and type
		 * byte, so getString hands back text, which a caller needing a number must parse itself.
		 */
		@StringRes
		public static final int mdtp_am=0x7f0e008c;
		@StringRes
		public static final int mdtp_ampm_circle_radius_multiplier=0x7f0e008d;
		@StringRes
		public static final int mdtp_cancel=0x7f0e008e;
		@StringRes
		public static final int mdtp_circle_radius_multiplier=0x7f0e008f;
		@StringRes
		public static final int mdtp_circle_radius_multiplier_24HourMode=0x7f0e0090;
		@StringRes
		public static final int mdtp_date=0x7f0e0091;
		@StringRes
		public static final int mdtp_date_v1_monthyear=0x7f0e0092;
		@StringRes
		public static final int mdtp_date_v2_daymonthyear=0x7f0e0093;
		@StringRes
		public static final int mdtp_day_of_week_label_typeface=0x7f0e0094;
		@StringRes
		public static final int mdtp_day_picker_description=0x7f0e0095;
		@StringRes
		public static final int mdtp_deleted_key=0x7f0e0096;
		@StringRes
		public static final int mdtp_done_label=0x7f0e0097;
		@StringRes
		public static final int mdtp_hour_picker_description=0x7f0e0098;
		@StringRes
		public static final int mdtp_item_is_selected=0x7f0e0099;
		@StringRes
		public static final int mdtp_minute_picker_description=0x7f0e009a;
		@StringRes
		public static final int mdtp_numbers_radius_multiplier_inner=0x7f0e009b;
		@StringRes
		public static final int mdtp_numbers_radius_multiplier_normal=0x7f0e009c;
		@StringRes
		public static final int mdtp_numbers_radius_multiplier_outer=0x7f0e009d;
		@StringRes
		public static final int mdtp_ok=0x7f0e009e;
		@StringRes
		public static final int mdtp_pm=0x7f0e009f;
		@StringRes
		public static final int mdtp_radial_numbers_typeface=0x7f0e00a0;
		@StringRes
		public static final int mdtp_sans_serif=0x7f0e00a1;
		@StringRes
		public static final int mdtp_second_picker_description=0x7f0e00a2;
		@StringRes
		public static final int mdtp_select_day=0x7f0e00a3;
		@StringRes
		public static final int mdtp_select_hours=0x7f0e00a4;
		@StringRes
		public static final int mdtp_select_minutes=0x7f0e00a5;
		@StringRes
		public static final int mdtp_select_seconds=0x7f0e00a6;
		@StringRes
		public static final int mdtp_select_year=0x7f0e00a7;
		@StringRes
		public static final int mdtp_selection_radius_multiplier=0x7f0e00a8;
		@StringRes
		public static final int mdtp_text_size_multiplier_inner=0x7f0e00a9;
		@StringRes
		public static final int mdtp_text_size_multiplier_inner_v2=0x7f0e00aa;
		@StringRes
		public static final int mdtp_text_size_multiplier_normal=0x7f0e00ab;
		@StringRes
		public static final int mdtp_text_size_multiplier_outer=0x7f0e00ac;
		@StringRes
		public static final int mdtp_text_size_multiplier_outer_v2=0x7f0e00ad;
		@StringRes
		public static final int mdtp_time=0x7f0e00ae;
		@StringRes
		public static final int mdtp_time_placeholder=0x7f0e00af;
		@StringRes
		public static final int mdtp_time_separator=0x7f0e00b0;
		@StringRes
		public static final int mdtp_year_picker_description=0x7f0e00b1;
		/**
		 * The menu_item_ strings take six adjacent indexes, 0x00b2 through 0x00b7, and
		 * menu_settings follows at 0x00b8 because "menu_s" sorts after "menu_i".
		 */
		@StringRes
		public static final int menu_item_delete=0x7f0e00b2;
		@StringRes
		public static final int menu_item_new=0x7f0e00b3;
		@StringRes
		public static final int menu_item_rate=0x7f0e00b4;
		@StringRes
		public static final int menu_item_report=0x7f0e00b5;
		@StringRes
		public static final int menu_item_save=0x7f0e00b6;
		@StringRes
		public static final int menu_item_website=0x7f0e00b7;
		@StringRes
		public static final int menu_settings=0x7f0e00b8;
		/**
		 * message, message_sent and message_to_radio are three separate keys, 0x00b9 to 0x00bb;
		 * the shorter name sorts first because a name that is a prefix of another comes before it.
		 */
		@StringRes
		public static final int message=0x7f0e00b9;
		@StringRes
		public static final int message_sent=0x7f0e00ba;
		@StringRes
		public static final int message_to_radio=0x7f0e00bb;
		@StringRes
		public static final int messenger_send_button_text=0x7f0e00bc;
		@StringRes
		public static final int mins=0x7f0e00bd;
		@StringRes
		public static final int minutes=0x7f0e00be;
		@StringRes
		public static final int name=0x7f0e00bf;
		@StringRes
		public static final int neutral=0x7f0e00c0;
		@StringRes
		public static final int no=0x7f0e00c1;
		@StringRes
		public static final int not_now=0x7f0e00c2;
		@StringRes
		public static final int notifications=0x7f0e00c3;
		@StringRes
		public static final int off=0x7f0e00c4;
		@StringRes
		public static final int ok=0x7f0e00c5;
		@StringRes
		public static final int open_location_settings=0x7f0e00c6;
		@StringRes
		public static final int optimization_dialog=0x7f0e00c7;
		@StringRes
		public static final int optimization_message=0x7f0e00c8;
		@StringRes
		public static final int password_toggle_content_description=0x7f0e00c9;
		@StringRes
		public static final int path_password_eye=0x7f0e00ca;
		@StringRes
		public static final int path_password_eye_mask_strike_through=0x7f0e00cb;
		@StringRes
		public static final int path_password_eye_mask_visible=0x7f0e00cc;
		@StringRes
		public static final int path_password_strike_through=0x7f0e00cd;
		@StringRes
		public static final int phone=0x7f0e00ce;
		@StringRes
		public static final int play_for_share=0x7f0e00cf;
		@StringRes
		public static final int play_time=0x7f0e00d0;
		@StringRes
		public static final int player=0x7f0e00d1;
		@StringRes
		public static final int popup_change=0x7f0e00d2;
		@StringRes
		public static final int popup_delete=0x7f0e00d3;
		@StringRes
		public static final int posted=0x7f0e00d4;
		@StringRes
		public static final int published=0x7f0e00d5;
		@StringRes
		public static final int rate_app=0x7f0e00d6;
		@StringRes
		public static final int remind=0x7f0e00d7;
		@StringRes
		public static final int reset=0x7f0e00d8;
		/**
		 * s1 through s6 hold six adjacent entries, 0x00d9 through 0x00de, with name order matching
		 * value order. The adjacency is a fact of these literals only; each is a separate
		 * constant, and nothing in this class ties them together as a group.
		 */
		@StringRes
		public static final int s1=0x7f0e00d9;
		@StringRes
		public static final int s2=0x7f0e00da;
		@StringRes
		public static final int s3=0x7f0e00db;
		@StringRes
		public static final int s4=0x7f0e00dc;
		@StringRes
		public static final int s5=0x7f0e00dd;
		@StringRes
		public static final int s6=0x7f0e00de;
		@StringRes
		public static final int save=0x7f0e00df;
		@StringRes
		public static final int save_this_calculation=0x7f0e00e0;
		@StringRes
		public static final int search_menu_title=0x7f0e00e1;
		/**
		 * seconds0, seconds1 and seconds2 are three separate entries, 0x00e2 to 0x00e4; which one
		 * applies in a given case is decided by the caller, not here.
		 */
		@StringRes
		public static final int seconds0=0x7f0e00e2;
		@StringRes
		public static final int seconds1=0x7f0e00e3;
		@StringRes
		public static final int seconds2=0x7f0e00e4;
		@StringRes
		public static final int security_message_error=0x7f0e00e5;
		@StringRes
		public static final int send=0x7f0e00e6;
		@StringRes
		public static final int send_email=0x7f0e00e7;
		@StringRes
		public static final int set_remind=0x7f0e00e8;
		/**
		 * The settings_ strings run from 0x00e9 to 0x00f3, eleven entries. settings_autoplay and
		 * settings_label_autoplay are distinct keys, 0x00e9 and 0x00ea, so swapping them still
		 * compiles and passes lint; only the resource text shows the difference.
		 */
		@StringRes
		public static final int settings_autoplay=0x7f0e00e9;
		@StringRes
		public static final int settings_label_autoplay=0x7f0e00ea;
		@StringRes
		public static final int settings_label_share=0x7f0e00eb;
		@StringRes
		public static final int settings_label_twitter=0x7f0e00ec;
		@StringRes
		public static final int settings_label_wifi=0x7f0e00ed;
		@StringRes
		public static final int settings_section_about=0x7f0e00ee;
		@StringRes
		public static final int settings_section_account=0x7f0e00ef;
		@StringRes
		public static final int settings_section_radio=0x7f0e00f0;
		@StringRes
		public static final int settings_share_title=0x7f0e00f1;
		@StringRes
		public static final int settings_twitter=0x7f0e00f2;
		@StringRes
		public static final int settings_wifi=0x7f0e00f3;
		@StringRes
		public static final int share=0x7f0e00f4;
		@StringRes
		public static final int share_caps=0x7f0e00f5;
		@StringRes
		public static final int single_news=0x7f0e00f6;
		@StringRes
		public static final int site_link=0x7f0e00f7;
		@StringRes
		public static final int skip_ad=0x7f0e00f8;
		@StringRes
		public static final int skip_timer=0x7f0e00f9;
		@StringRes
		public static final int sleep_after=0x7f0e00fa;
		@StringRes
		public static final int sleep_after_minutes=0x7f0e00fb;
		/**
		 * sleep_after, sleep_after_minutes and sleep_timer are three keys, 0x00fa to 0x00fc;
		 * starts_after follows at 0x00fd in name order.
		 */
		@StringRes
		public static final int sleep_timer=0x7f0e00fc;
		@StringRes
		public static final int starts_after=0x7f0e00fd;
		@StringRes
		public static final int status_bar_notification_info_overflow=0x7f0e00fe;
		@StringRes
		public static final int swype_note=0x7f0e00ff;
		/**
		 * The tw__ names keep their double underscore; Java identifiers allow it, and references
		 * must match it exactly. The four entries take 0x0100 to 0x0103.
		 */
		@StringRes
		public static final int tw__composer_hint=0x7f0e0100;
		@StringRes
		public static final int tw__login_btn_txt=0x7f0e0101;
		@StringRes
		public static final int tw__max_tweet_chars=0x7f0e0102;
		@StringRes
		public static final int tw__post_tweet=0x7f0e0103;
		@StringRes
		public static final int vibrate=0x7f0e0104;
		/**
		 * The vk_ strings take six adjacent entries, 0x0105 through 0x010a, between vibrate
		 * (0x0104) and wait (0x010b) in name order.
		 */
		@StringRes
		public static final int vk_enter_captcha_text=0x7f0e0105;
		@StringRes
		public static final int vk_name=0x7f0e0106;
		@StringRes
		public static final int vk_new_message_text=0x7f0e0107;
		@StringRes
		public static final int vk_new_post_settings=0x7f0e0108;
		@StringRes
		public static final int vk_retry=0x7f0e0109;
		@StringRes
		public static final int vk_send=0x7f0e010a;
		@StringRes
		public static final int wait=0x7f0e010b;
		@StringRes
		public static final int want_enable_gps=0x7f0e010c;
		@StringRes
		public static final int want_to_logout=0x7f0e010d;
		@StringRes
		public static final int waves=0x7f0e010e;
		/**
		 * Last string entry, 0x7f0e010f. With 272 fields starting at 0x0000, the string type here
		 * leaves no index unused between its first and last value.
		 */
		@StringRes
		public static final int yes=0x7f0e010f;
	}
	/**
	 * Integer IDs have type byte 0x0a; thirteen entries run from 0x0000 to 0x000c. The field is a
	 * key read with Resources.getInteger, and using the constant as the number itself goes wrong:
	 * bottom_sheet_slide_duration below is 0x7f0a0003, which taken as milliseconds would be
	 * 2131361795, about 24.7 days.
	 */
	public static final class integer {
		/**
		 * abc_config_activityDefaultDur and abc_config_activityShortDur are two entries,
		 * 0x7f0a0000 and 0x7f0a0001; whatever durations they hold come from getInteger, not from
		 * these literals.
		 */
		@IntegerRes
		public static final int abc_config_activityDefaultDur=0x7f0a0000;
		@IntegerRes
		public static final int abc_config_activityShortDur=0x7f0a0001;
		@IntegerRes
		public static final int app_bar_elevation_anim_duration=0x7f0a0002;
		@IntegerRes
		public static final int bottom_sheet_slide_duration=0x7f0a0003;
		@IntegerRes
		public static final int cancel_button_image_alpha=0x7f0a0004;
		/**
		 * com_vk_sdk_AppId holds the resource ID 0x7f0a0005, not the number its name speaks of;
		 * that number lives in the integer resource and comes back only from getInteger.
		 */
		@IntegerRes
		public static final int com_vk_sdk_AppId=0x7f0a0005;
		@IntegerRes
		public static final int config_tooltipAnimTime=0x7f0a0006;
		@IntegerRes
		public static final int design_snackbar_text_max_lines=0x7f0a0007;
		/**
		 * Same rule here: 0x7f0a0008 is the key of an integer entry, and the integer it stands for
		 * is read from resources at run time.
		 */
		@IntegerRes
		public static final int google_play_services_version=0x7f0a0008;
		@IntegerRes
		public static final int hide_password_duration=0x7f0a0009;
		@IntegerRes
		public static final int plate_lines_number=0x7f0a000a;
		@IntegerRes
		public static final int show_password_duration=0x7f0a000b;
		/**
		 * Last integer entry, 0x000c; with thirteen fields from 0x0000, the integer type has no
		 * gap in between.
		 */
		@IntegerRes
		public static final int status_bar_notification_info_maxnum=0x7f0a000c;
	}
    /**
     * Drawable IDs have type byte 0x08 and run here from entry 0x0006 to 0x014e without a gap, 329
     * constants. A drawable is loaded with ContextCompat.getDrawable or Resources.getDrawable, or
     * the ID is passed to setImageResource or setBackgroundResource, which take the ID rather than
     * a Drawable object.
     */
    public static final class drawable {
        /**
         * ab_to_calender takes 0x7f080006, the lowest drawable value in this class; the name is
         * referenced exactly as spelled.
         */
        @DrawableRes
        public static final int ab_to_calender = 0x7f080006;
        /**
         * The abc_ drawables start at 0x0007 and share the same counter as the application's own
         * drawables that follow them in name order.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f080008;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f080009;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f08000a;
        /**
         * The trailing digits, as in _000 and _015, are part of the resource name and map to
         * distinct entries, 0x000b and 0x000c; they are not parameters of one resource.
         */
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
        /**
         * abc_btn_switch_to_on_mtrl_00001 and _00012 are separate drawables, 0x0012 and 0x0013,
         * told apart only by their numeric suffix.
         */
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
        @DrawableRes
        public static final int about_logo = 0x7f08005a;
        @DrawableRes
        public static final int about_logo_text = 0x7f08005b;
        /**
         * avd_hide_password and avd_show_password are drawable IDs, 0x005c and 0x005d; whatever
         * kind of drawable each entry inflates to is decided by the resource, and getDrawable
         * returns it under the Drawable type.
         */
        @DrawableRes
        public static final int avd_hide_password = 0x7f08005c;
        @DrawableRes
        public static final int avd_show_password = 0x7f08005d;
        @DrawableRes
        public static final int back = 0x7f08005e;
        /**
         * bg_card_normal here (0x005f) and fg_card_normal and fg_card_pressed further down
         * (0x00a3, 0x00a4) are separate entries; alphabetical order splits them apart although
         * their names are alike.
         */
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
        /**
         * The com_facebook_ drawables span 0x0067 to 0x0082, 28 consecutive entries, separate from
         * the com_facebook_ strings and colors, whose IDs carry type bytes 0x0e and 0x06.
         */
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
        /**
         * The common_google_signin_btn_ drawables run from 0x0084 to 0x0095, eighteen entries in
         * icon and text groups with dark, light, focused and normal variants; the last one is
         * written in the one-line form below but continues the same run.
         */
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
        /**
         * common_google_signin_btn_text_dark is also a name in the color class, 2131099723
         * (0x7f06004b); this drawable is 0x7f08008d, and the nested-class qualifier chooses which
         * one a reference means.
         */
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
        @DrawableRes
        public static final int common_google_signin_btn_text_light_normal = 0x7f080094;


        /**
         * From here the annotation shares the line with its field. Java applies an annotation to
         * the declaration that follows it regardless of line breaks, so both layouts mean the
         * same, and this value continues the run at 0x0095 right after 0x0094.
         */
        @DrawableRes public static final int common_google_signin_btn_text_light_normal_background = 0x7f080095;
        /**
         * day_bottom_checked, day_bottom_drawable and day_bottom_unchecked are three independent
         * entries, 0x0096 to 0x0098; any link between them lives in resources or callers, not
         * here.
         */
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
        /**
         * The ic_ drawables run from 0x00a7 to 0x00d9, sorted by name, so sized variants of one
         * icon sit together while unrelated icons interleave.
         */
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
         * Twelve pause icons follow, 0x00b8 to 0x00c3: three colour sets (black, grey600, white)
         * by four sizes (18, 24, 36, 48dp), sorted by name so the size changes fastest within each
         * colour. Picking one by arithmetic, a base plus an offset, would lean on an adjacency
         * these literals show but nothing in the class requires.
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
        /**
         * ic_play (0x00c4) comes just before its twelve sized variants, 0x00c5 to 0x00d0, which
         * follow the same layout as the pause set: colour outer, size inner.
         */
        @DrawableRes public static final int ic_play = 0x7f0800c4;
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
         * The ic_window_close_ variants take 0x00da to 0x00e5, the same twelve-way colour-by-size
         * layout, and are separate from window_close (0x0140) and close (0x0066).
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
        /**
         * left_quality_unfiled and right_quality_unfilled further down are spelled differently;
         * each field is referenced by its exact spelling, so code pairing left and right must name
         * each one as written.
         */
        @DrawableRes public static final int left_quality_filled = 0x7f0800e8;
        @DrawableRes public static final int left_quality_unfiled = 0x7f0800e9;
        @DrawableRes public static final int logo = 0x7f0800ea;
        @DrawableRes public static final int love = 0x7f0800eb;
        /**
         * md_btn_selected here is a drawable, 0x7f0800ec; the color class also has
         * md_btn_selected, 2131099771 (0x7f06007b). R2.drawable.md_btn_selected and
         * R2.color.md_btn_selected reach different resources, and lint checks each against its own
         * kind.
         */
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
        /**
         * The mdtp_ drawables take four entries, 0x00f9 to 0x00fc, separate from the mdtp_ strings
         * and colors of the same prefix.
         */
        @DrawableRes public static final int mdtp_done_background_color = 0x7f0800f9;
        @DrawableRes public static final int mdtp_done_background_color_dark = 0x7f0800fa;
        @DrawableRes public static final int mdtp_material_button_background = 0x7f0800fb;
        @DrawableRes public static final int mdtp_material_button_selected = 0x7f0800fc;
        /**
         * The messenger_ drawables take nine entries, 0x00fd to 0x0105, sorted so that the bubble
         * variants precede the button variants.
         */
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
        /**
         * The notification_ and notify_ drawables span 0x0109 to 0x0114, twelve entries, with
         * notification_bg_low and notification_bg_low_normal as different keys despite the shared
         * stem.
         */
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
        /**
         * pager_indicator_active and pager_indicator_unactive are two entries, 0x0115 and 0x0116;
         * a caller toggling between them picks each by name.
         */
        @DrawableRes public static final int pager_indicator_active = 0x7f080115;
        @DrawableRes public static final int pager_indicator_unactive = 0x7f080116;
        /**
         * pause, pause_big and pausex2 are three separate drawables, 0x0117 to 0x0119, distinct
         * from the ic_pause set above; play and playx2 follow the same pattern at 0x011a and
         * 0x011c.
         */
        @DrawableRes public static final int pause = 0x7f080117;
        @DrawableRes public static final int pause_big = 0x7f080118;
        @DrawableRes public static final int pausex2 = 0x7f080119;
        @DrawableRes public static final int play = 0x7f08011a;
        @DrawableRes public static final int player_bg = 0x7f08011b;
        @DrawableRes public static final int playx2 = 0x7f08011c;
        @DrawableRes public static final int pleer_texture = 0x7f08011d;
        /**
         * The four progress_*_apptheme entries, 0x011e to 0x0121, are separate drawable keys;
         * which one a layout or caller uses is decided outside this class.
         */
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
        /**
         * The tw__ drawables span 0x0134 to 0x013c, nine entries, again keeping the double
         * underscore in every name.
         */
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
        /**
         * The zzz_ run takes 0x0141 to 0x014e, fourteen entries, and lands at the end only because
         * of name order.
         */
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
         * Last drawable, 0x7f08014e, the highest value of the type in this class.
         */
        @DrawableRes public static final int zzz_phone = 0x7f08014e;
    }
    /**
     * View IDs have type byte 0x09 and run from entry 0x0145 to 0x01bd, 121 consecutive values.
     * They are passed to findViewById or compared with View.getId(); every one is positive, so
     * none equals View.NO_ID, which is -1.
     */
    public static final class id {
        /**
         * Worked decode: 0x7f090145 is package 0x7f, type 0x09, entry 0x0145. findViewById
         * searches a view subtree for a view whose id equals this int and returns null when none
         * does, so a layout lacking this id gives null rather than an exception at lookup.
         */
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
        @IdRes
        public static final int scrollView = 0x7f09014a;
        @IdRes
        public static final int scrollable = 0x7f09014b;
        /**
         * The search_ ids run from 0x014c to 0x0155, ten entries, each naming a different view,
         * and one has to be chosen by its exact name.
         */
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
        /**
         * snackbar_action and snackbar_text are ids 0x0166 and 0x0167; like the others they
         * identify views and carry no text or behaviour.
         */
        @IdRes
        public static final int snackbar_action = 0x7f090166;
        @IdRes
        public static final int snackbar_text = 0x7f090167;
        @IdRes
        public static final int snap = 0x7f090168;
        /**
         * songName (0x0169) and song_name (0x016a) are two different ids; a layout using one and
         * code looking up the other finds nothing and gets null.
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
        /**
         * statsContaione is referenced exactly as spelled; a lookup with any other spelling fails
         * to compile rather than failing at run time.
         */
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
        /**
         * An id named tabMode (0x7f09017f) also exists as an attr (0x7f0401f2); type bytes 0x09
         * and 0x04 keep them apart, and lint flags passing one where the other's kind is expected.
         */
        @IdRes
        public static final int tabMode = 0x7f09017f;
        @IdRes
        public static final int tabs = 0x7f090180;
        /**
         * tag_transition_group is 0x7f090181. If used as the key for View.setTag(int, Object), it
         * meets the platform rule that the key's top byte be at least 2, since 0x7f090181 >>> 24
         * is 0x7f, 127.
         */
        @IdRes
        public static final int tag_transition_group = 0x7f090181;
        @IdRes
        public static final int text = 0x7f090182;
        @IdRes
        public static final int text2 = 0x7f090183;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f090184;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f090185;
        /**
         * textView_alarm_days and textView_alarm_time are ids 0x0186 and 0x0187; the mixed case is
         * part of each name and must be matched exactly.
         */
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
        /**
         * The id title (0x7f09018d) and the attr title (0x7f040211) share a simple name, so static
         * imports of both would leave title ambiguous; the qualified forms R2.id.title and
         * R2.attr.title avoid that.
         */
        @IdRes
        public static final int title = 0x7f09018d;
        @IdRes
        public static final int titleDividerNoCustom = 0x7f09018e;
        @IdRes
        public static final int title_template = 0x7f09018f;
        /**
         * toolbar, an id at 0x7f090190, differs from the attr toolbarId at 0x7f04021c: the first
         * names a view, the second an attribute.
         */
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
        /**
         * The transition_ ids are five entries, 0x019a to 0x019e, each a separate key.
         */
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
         * The tw__ ids take 0x019f to 0x01ad, fifteen entries; tw__composer_close here
         * (0x7f0901a1) and the drawable tw__composer_close (0x7f080135) share a name but differ in
         * type byte.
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
         * wrap_content here is a view id, 0x7f0901bd, the last id entry. It is not the layout
         * constant ViewGroup.LayoutParams.WRAP_CONTENT, which is -2; passing this field as a width
         * would request 2131296701 pixels.
         */
        @IdRes
        public static final int wrap_content = 0x7f0901bd;
    }
    /**
     * Dimension IDs have type byte 0x07. They resolve through getDimension (float pixels),
     * getDimensionPixelOffset (truncated int) or getDimensionPixelSize (rounded int, at least 1
     * for a nonzero size). The constant itself is not a size: ab_size is 0x7f070001, 2131165185,
     * which used directly as pixels would dwarf any screen.
     */
    public static final class dimen {
        /**
         * Worked base: 0x7f070000 is entry zero of type 0x07 and equals 2131165184 in decimal;
         * subtracting this base converts the decimal literals further down into entry indexes.
         */
        @DimenRes public static final int ab_shadow_height = 0x7f070000;
        @DimenRes public static final int ab_size = 0x7f070001;
        @DimenRes public static final int ab_tab_size = 0x7f070002;
        /**
         * The abc_ dimens start at 0x0003; the three ab_ entries, 0x0000 to 0x0002, sort before
         * them because '_' (0x5f) comes before 'c' (0x63) in name order.
         */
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
        /**
         * abc_dialog_fixed_height_major and minor and abc_dialog_fixed_width_major and minor are
         * four separate dimens, 0x001e to 0x0021; each is looked up by its own ID.
         */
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
         * abc_disabled_alpha_material_dark and _light are declared as dimen IDs, 0x0029 and
         * 0x002a; the annotation makes lint treat them as dimension IDs whatever the name
         * suggests.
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
        /**
         * The abc_text_size_ dimens run from 0x003b to 0x0048, fourteen entries. getDimension
         * returns pixels, while TextView.setTextSize(float) reads its argument as sp, so a pixel
         * value from here needs the overload that takes TypedValue.COMPLEX_UNIT_PX.
         */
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
         * Last hex-written dimen, 0x0048; the constants that follow are written in decimal but
         * share the same type byte.
         */
        @DimenRes public static final int abc_text_size_small_material = 0x7f070048;


        /**
         * Decimal and hex literals give the same int: 2131165513 minus the base 2131165184 is 329,
         * which is 0x149, so this value is 0x7f070149.
         */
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

        /**
         * 2131165519 minus 2131165184 is 335, 0x14f, so this field is 0x7f07014f, the seventh
         * entry of the vk_share_ run.
         */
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

        /**
         * 2131165525 minus 2131165184 is 341, 0x155; the vk_share_ run therefore spans 0x149 to
         * 0x155, thirteen entries with no gap.
         */
        @DimenRes
        public static final int vk_share_top_title_margin = 2131165525;
    }
    /**
     * Attribute IDs have type byte 0x04. They name attributes, not values: a value comes from
     * Theme.resolveAttribute or from a TypedArray returned by obtainStyledAttributes, and the same
     * attr can yield different values under different themes. These carry package byte 0x7f, so
     * they differ from framework attributes, whose IDs start with 0x01, even where the simple name
     * matches.
     */
    public static final class attr {
        /**
         * 2130968576 is 0x7f040000, entry zero of the attr type; 0x7f040000 is 0x7f000000
         * (2130706432) plus 0x040000 (262144).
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

        /**
         * 2130968583 is 0x7f040007; the next value in this class is 0x7f04011c, written in hex.
         */
        @AttrRes
        public static final int actionBarTabStyle = 2130968583;


        /**
         * The matProg_ attrs take ten consecutive entries, 0x011c to 0x0125, each a separate key
         * in a TypedArray.
         */
        @AttrRes
        public static final int matProg_barColor = 0x7f04011c;
        @AttrRes
        public static final int matProg_barSpinCycleTime = 0x7f04011d;
        @AttrRes
        public static final int matProg_barWidth = 0x7f04011e;
        @AttrRes
        public static final int matProg_circleRadius = 0x7f04011f;
        @AttrRes
        public static final int matProg_fillRadius = 0x7f040120;
        @AttrRes
        public static final int matProg_linearProgress = 0x7f040121;
        @AttrRes
        public static final int matProg_progressIndeterminate = 0x7f040122;
        @AttrRes
        public static final int matProg_rimColor = 0x7f040123;
        @AttrRes
        public static final int matProg_rimWidth = 0x7f040124;
        @AttrRes
        public static final int matProg_spinSpeed = 0x7f040125;
        @AttrRes
        public static final int maxActionInlineWidth = 0x7f040126;
        @AttrRes
        public static final int maxButtonHeight = 0x7f040127;
        /**
         * The md_ attrs run from 0x0128 to 0x0144, 29 entries, separate from the md_ drawables and
         * colors, whose IDs carry type bytes 0x08 and 0x06.
         */
        @AttrRes
        public static final int md_background_color = 0x7f040128;
        @AttrRes
        public static final int md_btn_negative_selector = 0x7f040129;
        @AttrRes
        public static final int md_btn_neutral_selector = 0x7f04012a;
        @AttrRes
        public static final int md_btn_positive_selector = 0x7f04012b;
        @AttrRes
        public static final int md_btn_ripple_color = 0x7f04012c;
        @AttrRes
        public static final int md_btn_stacked_selector = 0x7f04012d;
        @AttrRes
        public static final int md_btnstacked_gravity = 0x7f04012e;
        @AttrRes
        public static final int md_buttons_gravity = 0x7f04012f;
        @AttrRes
        public static final int md_content_color = 0x7f040130;
        @AttrRes
        public static final int md_content_gravity = 0x7f040131;
        @AttrRes
        public static final int md_dark_theme = 0x7f040132;
        @AttrRes
        public static final int md_divider = 0x7f040133;
        @AttrRes
        public static final int md_divider_color = 0x7f040134;
        @AttrRes
        public static final int md_icon = 0x7f040135;
        @AttrRes
        public static final int md_icon_limit_icon_to_default_size = 0x7f040136;
        @AttrRes
        public static final int md_icon_max_size = 0x7f040137;
        @AttrRes
        public static final int md_item_color = 0x7f040138;
        @AttrRes
        public static final int md_items_gravity = 0x7f040139;
        @AttrRes
        public static final int md_link_color = 0x7f04013a;
        @AttrRes
        public static final int md_list_selector = 0x7f04013b;
        @AttrRes
        public static final int md_medium_font = 0x7f04013c;
        @AttrRes
        public static final int md_negative_color = 0x7f04013d;
        @AttrRes
        public static final int md_neutral_color = 0x7f04013e;
        @AttrRes
        public static final int md_positive_color = 0x7f04013f;
        @AttrRes
        public static final int md_reduce_padding_no_title_no_buttons = 0x7f040140;
        @AttrRes
        public static final int md_regular_font = 0x7f040141;
        @AttrRes
        public static final int md_title_color = 0x7f040142;
        @AttrRes
        public static final int md_title_gravity = 0x7f040143;
        @AttrRes
        public static final int md_widget_color = 0x7f040144;
        @AttrRes
        public static final int mdtp_theme_dark = 0x7f040145;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f040146;
        @AttrRes
        public static final int menu = 0x7f040147;
        /**
         * The met_ attrs take 0x0148 to 0x0166, 31 entries; met_floatingLabel and the several
         * met_floatingLabel… names after it are distinct attributes despite the shared stem.
         */
        @AttrRes
        public static final int met_accentTypeface = 0x7f040148;
        @AttrRes
        public static final int met_autoValidate = 0x7f040149;
        @AttrRes
        public static final int met_baseColor = 0x7f04014a;
        @AttrRes
        public static final int met_bottomTextSize = 0x7f04014b;
        @AttrRes
        public static final int met_checkCharactersCountAtBeginning = 0x7f04014c;
        @AttrRes
        public static final int met_clearButton = 0x7f04014d;
        @AttrRes
        public static final int met_errorColor = 0x7f04014e;
        @AttrRes
        public static final int met_floatingLabel = 0x7f04014f;
        @AttrRes
        public static final int met_floatingLabelAlwaysShown = 0x7f040150;
        @AttrRes
        public static final int met_floatingLabelAnimating = 0x7f040151;
        @AttrRes
        public static final int met_floatingLabelPadding = 0x7f040152;
        @AttrRes
        public static final int met_floatingLabelText = 0x7f040153;
        @AttrRes
        public static final int met_floatingLabelTextColor = 0x7f040154;
        @AttrRes
        public static final int met_floatingLabelTextSize = 0x7f040155;
        @AttrRes
        public static final int met_helperText = 0x7f040156;
        @AttrRes
        public static final int met_helperTextAlwaysShown = 0x7f040157;
        @AttrRes
        public static final int met_helperTextColor = 0x7f040158;
        @AttrRes
        public static final int met_hideUnderline = 0x7f040159;
        @AttrRes
        public static final int met_iconLeft = 0x7f04015a;
        @AttrRes
        public static final int met_iconPadding = 0x7f04015b;
        @AttrRes
        public static final int met_iconRight = 0x7f04015c;
        @AttrRes
        public static final int met_maxCharacters = 0x7f04015d;
        @AttrRes
        public static final int met_minBottomTextLines = 0x7f04015e;
        @AttrRes
        public static final int met_minCharacters = 0x7f04015f;
        @AttrRes
        public static final int met_primaryColor = 0x7f040160;
        @AttrRes
        public static final int met_singleLineEllipsis = 0x7f040161;
        @AttrRes
        public static final int met_textColor = 0x7f040162;
        @AttrRes
        public static final int met_textColorHint = 0x7f040163;
        @AttrRes
        public static final int met_typeface = 0x7f040164;
        @AttrRes
        public static final int met_underlineColor = 0x7f040165;
        @AttrRes
        public static final int met_validateOnFocusLost = 0x7f040166;
        /**
         * The mpb_ attrs take thirteen entries, 0x0167 to 0x0173; each Tint attr has a separate
         * TintMode partner with the next index.
         */
        @AttrRes
        public static final int mpb_determinateCircularProgressStyle = 0x7f040167;
        @AttrRes
        public static final int mpb_indeterminateTint = 0x7f040168;
        @AttrRes
        public static final int mpb_indeterminateTintMode = 0x7f040169;
        @AttrRes
        public static final int mpb_progressBackgroundTint = 0x7f04016a;
        @AttrRes
        public static final int mpb_progressBackgroundTintMode = 0x7f04016b;
        @AttrRes
        public static final int mpb_progressStyle = 0x7f04016c;
        @AttrRes
        public static final int mpb_progressTint = 0x7f04016d;
        @AttrRes
        public static final int mpb_progressTintMode = 0x7f04016e;
        @AttrRes
        public static final int mpb_secondaryProgressTint = 0x7f04016f;
        @AttrRes
        public static final int mpb_secondaryProgressTintMode = 0x7f040170;
        @AttrRes
        public static final int mpb_setBothDrawables = 0x7f040171;
        @AttrRes
        public static final int mpb_showProgressBackground = 0x7f040172;
        @AttrRes
        public static final int mpb_useIntrinsicPadding = 0x7f040173;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f040174;
        @AttrRes
        public static final int navigationContentDescription = 0x7f040175;
        @AttrRes
        public static final int navigationIcon = 0x7f040176;
        @AttrRes
        public static final int navigationMode = 0x7f040177;
        @AttrRes
        public static final int numberPickerStyle = 0x7f040178;
        @AttrRes
        public static final int numericModifiers = 0x7f040179;
        @AttrRes
        public static final int overlapAnchor = 0x7f04017a;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f04017b;
        /**
         * paddingEnd and paddingStart here are the application's own attrs, 0x7f04017c and
         * 0x7f04017d. They are not the framework android:paddingEnd and android:paddingStart,
         * whose IDs have package byte 0x01, so a theme or style value set under one is not found
         * through the other.
         */
        @AttrRes
        public static final int paddingEnd = 0x7f04017c;
        @AttrRes
        public static final int paddingStart = 0x7f04017d;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f04017e;
        @AttrRes
        public static final int panelBackground = 0x7f04017f;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f040180;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f040181;
        /**
         * The five passwordToggle attrs take 0x0182 to 0x0186; they are attribute keys, separate
         * from the string password_toggle_content_description, whose ID has type byte 0x0e.
         */
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f040182;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f040183;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f040184;
        @AttrRes
        public static final int passwordToggleTint = 0x7f040185;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f040186;
        @AttrRes
        public static final int popupMenuStyle = 0x7f040187;
        @AttrRes
        public static final int popupTheme = 0x7f040188;
        @AttrRes
        public static final int popupWindowStyle = 0x7f040189;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f04018a;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f04018b;
        @AttrRes
        public static final int progressBarPadding = 0x7f04018c;
        @AttrRes
        public static final int progressBarStyle = 0x7f04018d;
        @AttrRes
        public static final int queryBackground = 0x7f04018e;
        @AttrRes
        public static final int queryHint = 0x7f04018f;
        @AttrRes
        public static final int radioButtonStyle = 0x7f040190;
        @AttrRes
        public static final int ratingBarStyle = 0x7f040191;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f040192;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f040193;
        @AttrRes
        public static final int reverseLayout = 0x7f040194;
        @AttrRes
        public static final int rippleColor = 0x7f040195;
        /**
         * The riv_ attrs run from 0x0196 to 0x01a1, twelve entries; the four corner radius names
         * each map to their own key, distinct from riv_corner_radius.
         */
        @AttrRes
        public static final int riv_border_color = 0x7f040196;
        @AttrRes
        public static final int riv_border_width = 0x7f040197;
        @AttrRes
        public static final int riv_corner_radius = 0x7f040198;
        @AttrRes
        public static final int riv_corner_radius_bottom_left = 0x7f040199;
        @AttrRes
        public static final int riv_corner_radius_bottom_right = 0x7f04019a;
        @AttrRes
        public static final int riv_corner_radius_top_left = 0x7f04019b;
        @AttrRes
        public static final int riv_corner_radius_top_right = 0x7f04019c;
        @AttrRes
        public static final int riv_mutate_background = 0x7f04019d;
        @AttrRes
        public static final int riv_oval = 0x7f04019e;
        @AttrRes
        public static final int riv_tile_mode = 0x7f04019f;
        @AttrRes
        public static final int riv_tile_mode_x = 0x7f0401a0;
        @AttrRes
        public static final int riv_tile_mode_y = 0x7f0401a1;
        @AttrRes
        public static final int scopeUris = 0x7f0401a2;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f0401a3;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f0401a4;
        @AttrRes
        public static final int searchHintIcon = 0x7f0401a5;
        @AttrRes
        public static final int searchIcon = 0x7f0401a6;
        @AttrRes
        public static final int searchViewStyle = 0x7f0401a7;
        @AttrRes
        public static final int seekBarStyle = 0x7f0401a8;
        @AttrRes
        public static final int selectableItemBackground = 0x7f0401a9;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0401aa;
        @AttrRes
        public static final int selectionDivider = 0x7f0401ab;
        @AttrRes
        public static final int selectionDividerHeight = 0x7f0401ac;
        @AttrRes
        public static final int selectionDividersDistance = 0x7f0401ad;
        @AttrRes
        public static final int showAsAction = 0x7f0401ae;
        @AttrRes
        public static final int showDividers = 0x7f0401af;
        @AttrRes
        public static final int showText = 0x7f0401b0;
        /**
         * The attr showTitle (0x7f0401b1) and the id showTitle (0x7f090161) are separate resources
         * that share a simple name.
         */
        @AttrRes
        public static final int showTitle = 0x7f0401b1;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f0401b2;
        @AttrRes
        public static final int solidColor = 0x7f0401b3;
        @AttrRes
        public static final int spanCount = 0x7f0401b4;
        @AttrRes
        public static final int spinBars = 0x7f0401b5;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0401b6;
        @AttrRes
        public static final int spinnerStyle = 0x7f0401b7;
        @AttrRes
        public static final int splitTrack = 0x7f0401b8;
        @AttrRes
        public static final int srcCompat = 0x7f0401b9;
        @AttrRes
        public static final int stackFromEnd = 0x7f0401ba;
        @AttrRes
        public static final int state_above_anchor = 0x7f0401bb;
        @AttrRes
        public static final int state_collapsed = 0x7f0401bc;
        @AttrRes
        public static final int state_collapsible = 0x7f0401bd;
        @AttrRes
        public static final int statusBarBackground = 0x7f0401be;
        @AttrRes
        public static final int statusBarScrim = 0x7f0401bf;
        /**
         * The stl_ attrs span 0x01c0 to 0x01df, 32 entries. stl_dividerColor and stl_dividerColors
         * are separate attrs (0x01ca, 0x01cb), as are stl_indicatorColor and stl_indicatorColors
         * (0x01cf, 0x01d0); a one-letter difference reaches a different attribute.
         */
        @AttrRes
        public static final int stl_clickable = 0x7f0401c0;
        @AttrRes
        public static final int stl_customTabTextLayoutId = 0x7f0401c1;
        @AttrRes
        public static final int stl_customTabTextViewId = 0x7f0401c2;
        @AttrRes
        public static final int stl_defaultTabBackground = 0x7f0401c3;
        @AttrRes
        public static final int stl_defaultTabTextAllCaps = 0x7f0401c4;
        @AttrRes
        public static final int stl_defaultTabTextColor = 0x7f0401c5;
        @AttrRes
        public static final int stl_defaultTabTextHorizontalPadding = 0x7f0401c6;
        @AttrRes
        public static final int stl_defaultTabTextMinWidth = 0x7f0401c7;
        @AttrRes
        public static final int stl_defaultTabTextSize = 0x7f0401c8;
        @AttrRes
        public static final int stl_distributeEvenly = 0x7f0401c9;
        @AttrRes
        public static final int stl_dividerColor = 0x7f0401ca;
        @AttrRes
        public static final int stl_dividerColors = 0x7f0401cb;
        @AttrRes
        public static final int stl_dividerThickness = 0x7f0401cc;
        @AttrRes
        public static final int stl_drawDecorationAfterTab = 0x7f0401cd;
        @AttrRes
        public static final int stl_indicatorAlwaysInCenter = 0x7f0401ce;
        @AttrRes
        public static final int stl_indicatorColor = 0x7f0401cf;
        @AttrRes
        public static final int stl_indicatorColors = 0x7f0401d0;
        @AttrRes
        public static final int stl_indicatorCornerRadius = 0x7f0401d1;
        @AttrRes
        public static final int stl_indicatorGravity = 0x7f0401d2;
        @AttrRes
        public static final int stl_indicatorInFront = 0x7f0401d3;
        @AttrRes
        public static final int stl_indicatorInterpolation = 0x7f0401d4;
        @AttrRes
        public static final int stl_indicatorThickness = 0x7f0401d5;
        @AttrRes
        public static final int stl_indicatorWidth = 0x7f0401d6;
        @AttrRes
        public static final int stl_indicatorWithoutPadding = 0x7f0401d7;
        @AttrRes
        public static final int stl_justifyLastLine = 0x7f0401d8;
        @AttrRes
        public static final int stl_justifyMode = 0x7f0401d9;
        @AttrRes
        public static final int stl_overlineColor = 0x7f0401da;
        @AttrRes
        public static final int stl_overlineThickness = 0x7f0401db;
        @AttrRes
        public static final int stl_titleOffset = 0x7f0401dc;
        @AttrRes
        public static final int stl_underlineColor = 0x7f0401dd;
        @AttrRes
        public static final int stl_underlineThickness = 0x7f0401de;
        @AttrRes
        public static final int stl_whitespaceWeight = 0x7f0401df;
        @AttrRes
        public static final int subMenuArrow = 0x7f0401e0;
        @AttrRes
        public static final int submitBackground = 0x7f0401e1;
        @AttrRes
        public static final int subtitle = 0x7f0401e2;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f0401e3;
        @AttrRes
        public static final int subtitleTextColor = 0x7f0401e4;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f0401e5;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f0401e6;
        @AttrRes
        public static final int switchMinWidth = 0x7f0401e7;
        @AttrRes
        public static final int switchPadding = 0x7f0401e8;
        @AttrRes
        public static final int switchStyle = 0x7f0401e9;
        @AttrRes
        public static final int switchTextAppearance = 0x7f0401ea;
        /**
         * The tab attrs run from 0x01eb to 0x01fa, sixteen entries; tabPadding and the four
         * directional tabPadding attrs after it are five separate keys.
         */
        @AttrRes
        public static final int tabBackground = 0x7f0401eb;
        @AttrRes
        public static final int tabContentStart = 0x7f0401ec;
        @AttrRes
        public static final int tabGravity = 0x7f0401ed;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f0401ee;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f0401ef;
        @AttrRes
        public static final int tabMaxWidth = 0x7f0401f0;
        @AttrRes
        public static final int tabMinWidth = 0x7f0401f1;
        @AttrRes
        public static final int tabMode = 0x7f0401f2;
        @AttrRes
        public static final int tabPadding = 0x7f0401f3;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f0401f4;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f0401f5;
        @AttrRes
        public static final int tabPaddingStart = 0x7f0401f6;
        @AttrRes
        public static final int tabPaddingTop = 0x7f0401f7;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f0401f8;
        @AttrRes
        public static final int tabTextAppearance = 0x7f0401f9;
        @AttrRes
        public static final int tabTextColor = 0x7f0401fa;
        @AttrRes
        public static final int textAllCaps = 0x7f0401fb;
        /**
         * The textAppearance attrs take eight entries, 0x01fc to 0x0203; each names an attribute
         * whose value is usually a style reference resolved through the theme.
         */
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f0401fc;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f0401fd;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f0401fe;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f0401ff;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f040200;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f040201;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f040202;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f040203;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040204;
        @AttrRes
        public static final int textColorError = 0x7f040205;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f040206;
        /**
         * This theme attr, 0x7f040207, belongs to the application package, distinct from the
         * framework theme attribute with package byte 0x01.
         */
        @AttrRes
        public static final int theme = 0x7f040207;
        @AttrRes
        public static final int thickness = 0x7f040208;
        @AttrRes
        public static final int thumbTextPadding = 0x7f040209;
        @AttrRes
        public static final int thumbTint = 0x7f04020a;
        @AttrRes
        public static final int thumbTintMode = 0x7f04020b;
        @AttrRes
        public static final int tickMark = 0x7f04020c;
        @AttrRes
        public static final int tickMarkTint = 0x7f04020d;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f04020e;
        @AttrRes
        public static final int tint = 0x7f04020f;
        @AttrRes
        public static final int tintMode = 0x7f040210;
        @AttrRes
        public static final int title = 0x7f040211;
        @AttrRes
        public static final int titleEnabled = 0x7f040212;
        @AttrRes
        public static final int titleMargin = 0x7f040213;
        @AttrRes
        public static final int titleMarginBottom = 0x7f040214;
        @AttrRes
        public static final int titleMarginEnd = 0x7f040215;
        @AttrRes
        public static final int titleMarginStart = 0x7f040216;
        @AttrRes
        public static final int titleMarginTop = 0x7f040217;
        @AttrRes
        public static final int titleMargins = 0x7f040218;
        @AttrRes
        public static final int titleTextAppearance = 0x7f040219;
        @AttrRes
        public static final int titleTextColor = 0x7f04021a;
        @AttrRes
        public static final int titleTextStyle = 0x7f04021b;
        @AttrRes
        public static final int toolbarId = 0x7f04021c;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f04021d;
        @AttrRes
        public static final int toolbarStyle = 0x7f04021e;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f04021f;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f040220;
        @AttrRes
        public static final int tooltipText = 0x7f040221;
        @AttrRes
        public static final int track = 0x7f040222;
        @AttrRes
        public static final int trackTint = 0x7f040223;
        @AttrRes
        public static final int trackTintMode = 0x7f040224;
        /**
         * tw__twitter_logo exists both as this attr (0x7f040225) and as an id (0x7f0901ac); the
         * nested class chooses which one a reference means.
         */
        @AttrRes
        public static final int tw__twitter_logo = 0x7f040225;
        @AttrRes
        public static final int useCompatPadding = 0x7f040226;
        @AttrRes
        public static final int virtualButtonPressedDrawable = 0x7f040227;
        @AttrRes
        public static final int voiceIcon = 0x7f040228;
        /**
         * The window attrs run from 0x0229 to 0x0232, ten entries, ending the attr type in this
         * class with windowNoTitle at 0x7f040232.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f040229;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f04022a;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f04022b;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f04022c;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f04022d;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f04022e;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f04022f;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f040230;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f040231;
        @AttrRes
        public static final int windowNoTitle = 0x7f040232;
    }
    /**
     * Boolean IDs have type byte 0x05 and are written in decimal. Each constant is a key for
     * Resources.getBoolean; Java will not accept an int as a condition, and comparing one with
     * zero is true for every field here, since 2131034112 through 2131034118 are all positive.
     */
    public static final class bool {
        /**
         * 2131034112 is 0x7f050000, entry zero of the bool type; the five abc_ bools run from
         * 0x0000 to 0x0004.
         */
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
         * isTablet is 2131034117, 0x7f050005. The true or false it stands for is read with
         * getBoolean and can differ between device configurations, since resource qualifiers
         * choose among the values supplied for one entry.
         */
        @BoolRes
        public static final int isTablet = 2131034117;

        /**
         * md_is_tablet is 2131034118, 0x7f050006, a separate entry from isTablet; the two are
         * looked up independently and can resolve to different values.
         */
        @BoolRes
        public static final int md_is_tablet = 2131034118;
    }
    /**
     * Color IDs have type byte 0x06: 232 entries from 2131099648 (0x7f060000) to 2131099879
     * (0x7f0600e7). ContextCompat.getColor turns one into a packed ARGB int, and getColorStateList
     * into a state list; getColorStateList also accepts a plain color and wraps it.
     */
    public static final class color {
        /**
         * 2131099648 is 0x7f060000, entry zero of the color type; subtract it from any decimal
         * literal below to get that field's entry index.
         */
        @ColorRes
        public static final int ab_color = 2131099648;

        /**
         * A color entry may be a state list; getColor on such an entry gives only its default
         * color, while getColorStateList keeps the per-state colors.
         */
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

        /**
         * The four cardview_ colors take 0x002c to 0x002f (2131099692 to 2131099695), each a key
         * and not a color value.
         */
        @ColorRes
        public static final int cardview_dark_background = 2131099692;

        @ColorRes
        public static final int cardview_light_background = 2131099693;

        @ColorRes
        public static final int cardview_shadow_end_color = 2131099694;

        @ColorRes
        public static final int cardview_shadow_start_color = 2131099695;

        /**
         * colorAccent is 2131099696 (0x7f060030) and colorAccentTr 2131099697 (0x7f060031);
         * colorPrimary, colorPrimaryDark and colorPrimaryDarkTr follow at 0x0033 to 0x0035, each a
         * separate entry.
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

        /**
         * The com_facebook_ colors take twenty entries, 2131099702 to 2131099721 (0x0036 to
         * 0x0049), separate from the com_facebook_ drawables and strings.
         */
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

        /**
         * common_google_signin_btn_text_dark here is a color, 2131099723 (0x7f06004b), while the
         * drawable class has a field of the same name at 0x7f08008d; only the qualifier decides
         * which resource is fetched.
         */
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

        /**
         * The material_grey_ colors are sorted by name as text, so material_grey_50 (2131099766)
         * follows material_grey_300 (2131099765) and precedes material_grey_600 (2131099767); the
         * numbers in the names are not in numeric order.
         */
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

        /**
         * md_btn_selected here is a color, 2131099771 (0x7f06007b), sharing its name with the
         * drawable at 0x7f0800ec.
         */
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

        /**
         * The mdtp_ colors span 41 entries, 2131099778 to 2131099818; names ending in _dark_theme
         * are separate entries from their plain counterparts, not variants picked automatically by
         * this class.
         */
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

        /**
         * primary_dark (2131099822, 0x7f0600ae) and primary_light are entries of their own,
         * unrelated by value to colorPrimaryDark (0x7f060034) despite the similar names.
         */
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

        /**
         * red_transparent and red_transparent2 are two entries, 0x00b9 and 0x00ba, looked up
         * separately.
         */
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

        /**
         * transparent is 2131099854, 0x7f0600ce, not zero; Color.TRANSPARENT is 0, so this field
         * cannot stand in for that constant without a getColor lookup.
         */
        @ColorRes
        public static final int transparent = 2131099854;

        /**
         * The tw__ colors take eleven entries, 2131099855 to 2131099865 (0x00cf to 0x00d9).
         */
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

        /**
         * The vk_ colors take twelve entries, 2131099866 to 2131099877 (0x00da to 0x00e5), sorted
         * so the vk_share_ names fall between vk_light_color and vk_white.
         */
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

        /**
         * white is 2131099878 (0x7f0600e6); white_transparent after it is the last color,
         * 0x7f0600e7.
         */
        @ColorRes
        public static final int white = 2131099878;

        @ColorRes
        public static final int white_transparent = 2131099879;
    }
    /**
     * The array type here has byte 0x03 and a single entry. The constant does not say whether the
     * array holds strings, integers or mixed items: getStringArray, getIntArray and
     * obtainTypedArray each expect matching content, and a TypedArray from obtainTypedArray must
     * be released with recycle() after use.
     */
    public static final class array {
        /**
         * menuItems is 0x7f030000, entry zero of the array type and the only array key in this
         * class.
         */
        @ArrayRes
        public static final int menuItems = 0x7f030000;
    }
}
