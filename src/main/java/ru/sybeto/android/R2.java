package ru.sybeto.android;

import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * That lets it appear in annotation arguments and switch case labels. Users get the number copied
 * into their own class files, so a changed value only takes effect in classes that are compiled
 * again.
 */
public final class R2 {
	/**
	 * IDs for string resources. Each follows the Android 0xPPTTEEEE layout: package byte 0x7f,
	 * type byte 0x0e, and a 16-bit entry index. For example, app_name = 0x7f0e002b splits into
	 * package 0x7f, type 0x0e and entry 0x002b = 43. The 272 fields cover entries 0x0000 through
	 * 0x010f once each. A new field needs an entry not already used, or two names would resolve to
	 * the same string.
	 */
	public static final class string {
		@StringRes
		public static final int ab_title_contacts=0x7f0e0000;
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
		/**
		 * The int is only a key. It gives text once resolved, for example through getString(id) or
		 * setText(id). Joining it into a String with + gives the decimal number 2131623979, not
		 * the text.
		 */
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
		@StringRes
		public static final int com_crashlytics_android_build_id=0x7f0e0037;
		/**
		 * The value jumps here from 0x7f0e0037 to 0x7f0e003a. The two missing entries are used by
		 * the two fields declared further down, so the set of string IDs has no holes.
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
		 * Fields are declared in name order, not number order. These two sit after the entries
		 * that run up to 0x7f0e0050, yet they take 0x7f0e0038 and 0x7f0e0039, filling the gap
		 * before 0x7f0e003a. Code must never rely on declaration order following the numbers, or
		 * on neighbouring fields differing by one.
		 */
		@StringRes
		public static final int com_twitter_sdk_android_CONSUMER_KEY=0x7f0e0038;
		@StringRes
		public static final int com_twitter_sdk_android_CONSUMER_SECRET=0x7f0e0039;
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
		/**
		 * Some names in this class read like fonts or multipliers, but every field is still a
		 * string resource ID of type 0x0e. A number kept in such a string has to be parsed after
		 * getString, because this int does not hold it.
		 */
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
		/**
		 * The path_* names are also string entries, 0x00ca to 0x00cd. Whatever text they hold is
		 * reached only by resolving the ID.
		 */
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
		 * Names from s1 to s6 take entries 0x00d9 through 0x00de in order. Code that steps from
		 * one to the next by adding 1 stays correct only while these six values stay consecutive
		 * and keep that order.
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
		 * seconds0, seconds1 and seconds2 take consecutive entries 0x00e2 to 0x00e4. As with the
		 * other fields, any arithmetic on the IDs depends on those exact values. Picking by name
		 * keeps working if the values are renumbered.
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
		@StringRes
		public static final int sleep_timer=0x7f0e00fc;
		@StringRes
		public static final int starts_after=0x7f0e00fd;
		@StringRes
		public static final int status_bar_notification_info_overflow=0x7f0e00fe;
		@StringRes
		public static final int swype_note=0x7f0e00ff;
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
		 * 0x7f0e010f is the highest string entry, 0x010f = 271, which makes 272 entries counting
		 * from 0. The next free string entry would be 0x7f0e0110.
		 */
		@StringRes
		public static final int yes=0x7f0e010f;
	}

	/**
	 * IDs for integer resources, with type byte 0x0a. Because the type byte differs from the
	 * string class's 0x0e, an integer and a string with the same entry index still have different
	 * IDs. For example, 0x7f0a0000 and 0x7f0e0000 never collide. Entries here run from 0x0000 to
	 * 0x000c, which is 13 fields with no gaps.
	 */
	public static final class integer {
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
		 * This is also an ID like the rest. The number stored under it is read at run time from
		 * the packaged resources, not from this literal.
		 */
		@IntegerRes
		public static final int com_vk_sdk_AppId=0x7f0a0005;
		@IntegerRes
		public static final int config_tooltipAnimTime=0x7f0a0006;
		@IntegerRes
		public static final int design_snackbar_text_max_lines=0x7f0a0007;
		/**
		 * This ID is looked up like the other integer entries. A code path that needs the number
		 * must resolve it through the resources before comparing it with anything.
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
		 * Last integer entry, 0x000c = 12. The next free one would be 0x7f0a000d.
		 */
		@IntegerRes
		public static final int status_bar_notification_info_maxnum=0x7f0a000c;
	}
}
