/*
 * Maps names to int identifiers through public static fields, one field per name, with no methods
 * of its own. The values rise strictly in declaration order from 2131951616 to 2131952906, so no
 * two fields share a number and any number maps back to at most one name here. The sequence has
 * gaps, though, so it cannot be treated as a dense range. Names are laid out in prefix groups such
 * as abc_, error_message_, feature_, m3_, mtrl_, pass_ and smartgov_lite_gov_. None of the fields
 * is final, so each is read as a stored value whenever it is used.
 */
package app.resources4;

/**
 * Being abstract, the class cannot be instantiated with new, and no instance is needed because
 * every member is static. The fields belong to the class itself, so every reader sees the same
 * single slot per name. Both the class and the fields are public, so code outside the package can
 * reach them as StringResources.fieldName.
 */
public abstract class StringResources {

	/**
	 * Lowest value in the table, 2131951616. From here the abc_ fields rise by exactly one per
	 * field down to abc_toolbar_collapse_description at 2131951642, so these 27 names occupy
	 * 2131951616 through 2131951642 with nothing skipped.
	 */
	public static int abc_action_bar_home_description = 2131951616;

	public static int abc_action_bar_up_description = 2131951617;

	public static int abc_action_menu_overflow_description = 2131951618;

	/**
	 * Like every field in the class, this one is not final, so Java does not treat it as a
	 * constant expression. It cannot appear as a switch case label or an annotation element value,
	 * and code in other classes reads the stored value at run time rather than a copy fixed when
	 * that code was compiled. Any assignment to it changes what every later reader sees.
	 */
	public static int abc_action_mode_done = 2131951619;

	public static int abc_activity_chooser_view_see_all = 2131951620;

	public static int abc_activitychooserview_choose_application = 2131951621;

	public static int abc_capital_off = 2131951622;

	public static int abc_capital_on = 2131951623;

	public static int abc_menu_alt_shortcut_label = 2131951624;

	public static int abc_menu_ctrl_shortcut_label = 2131951625;

	public static int abc_menu_delete_shortcut_label = 2131951626;

	public static int abc_menu_enter_shortcut_label = 2131951627;

	public static int abc_menu_function_shortcut_label = 2131951628;

	public static int abc_menu_meta_shortcut_label = 2131951629;

	public static int abc_menu_shift_shortcut_label = 2131951630;

	public static int abc_menu_space_shortcut_label = 2131951631;

	public static int abc_menu_sym_shortcut_label = 2131951632;

	public static int abc_prepend_shortcut_label = 2131951633;

	public static int abc_search_hint = 2131951634;

	public static int abc_searchview_description_clear = 2131951635;

	public static int abc_searchview_description_query = 2131951636;

	public static int abc_searchview_description_search = 2131951637;

	public static int abc_searchview_description_submit = 2131951638;

	public static int abc_searchview_description_voice = 2131951639;

	public static int abc_shareactionprovider_share_with = 2131951640;

	public static int abc_shareactionprovider_share_with_application = 2131951641;

	public static int abc_toolbar_collapse_description = 2131951642;

	/**
	 * Jumps from 2131951642 on the field above to 2131951683, a gap of 41, so 2131951643 through
	 * 2131951682 belong to no field here. Code must not derive one identifier by adding an offset
	 * to another: for example, 2131951642 plus 1 names nothing in this class.
	 */
	public static int app_name = 2131951683;

	public static int appbar_scrolling_view_behavior = 2131951686;

	/**
	 * applicant is 2131951687 and available, the next field, is 2131951720, which is 33 higher, so
	 * alphabetically adjacent names can be far apart in value.
	 */
	public static int applicant = 2131951687;

	public static int available = 2131951720;

	/**
	 * The six bank-prefixed _inquiry fields are consecutive, from 2131951723 to 2131951728, while
	 * nagari_inquiry further down sits at 2131952435. Names sharing a suffix are therefore not
	 * guaranteed neighbouring numbers.
	 */
	public static int bankbali_inquiry = 2131951723;

	public static int bankbjb_inquiry = 2131951724;

	public static int bankkaltimtara_inquiry = 2131951725;

	public static int banklampung_inquiry = 2131951726;

	public static int bankriaukepri_inquiry = 2131951727;

	public static int banksulselbar_inquiry = 2131951728;

	/**
	 * bottom_sheet_behavior is 2131951753, and the bottomsheet_ fields then take 2131951755 to
	 * 2131951757 and 2131951759 to 2131951760, so 2131951754 and 2131951758 are skipped inside
	 * this small run.
	 */
	public static int bottom_sheet_behavior = 2131951753;

	public static int bottomsheet_action_collapse = 2131951755;

	public static int bottomsheet_action_expand = 2131951756;

	public static int bottomsheet_action_expand_halfway = 2131951757;

	public static int bottomsheet_drag_handle_clicked = 2131951759;

	public static int bottomsheet_drag_handle_content_description = 2131951760;

	/**
	 * The seven call_notification_ fields run from 2131951774 to 2131951780 without a gap, one per
	 * field in the order written.
	 */
	public static int call_notification_answer_action = 2131951774;

	public static int call_notification_answer_video_action = 2131951775;

	public static int call_notification_decline_action = 2131951776;

	public static int call_notification_hang_up_action = 2131951777;

	public static int call_notification_incoming_text = 2131951778;

	public static int call_notification_ongoing_text = 2131951779;

	public static int call_notification_screening_text = 2131951780;

	/**
	 * cant_choose_greater_than_now is 2131951796 and the next field is 2131951798, so 2131951797
	 * is skipped. Even neighbours under one prefix can be more than one apart.
	 */
	public static int cant_choose_greater_than_now = 2131951796;

	public static int cant_use_op_because_already_used_by_somebody = 2131951798;

	public static int cant_use_op_because_reject = 2131951799;

	public static int cant_use_op_because_unverif = 2131951800;

	public static int character_counter_content_description = 2131951809;

	public static int character_counter_overflowed_content_description = 2131951810;

	public static int character_counter_pattern = 2131951811;

	public static int clear_text_end_icon_content_description = 2131951843;

	public static int closed_on_maintenance = 2131951850;

	/**
	 * The only name here written in camelCase instead of lower case with underscores. Java field
	 * names are case sensitive, so a reference must spell codeAppWL exactly.
	 */
	public static int codeAppWL = 2131951851;

	public static int common_google_play_services_unknown_issue = 2131951864;

	public static int contains_file = 2131951880;

	public static int contains_file_unsend = 2131951881;

	public static int contains_location = 2131951882;

	public static int data_was_send_but_file_failed = 2131951901;

	public static int download = 2131951936;

	public static int download_complete = 2131951937;

	public static int download_failed = 2131951940;

	public static int download_started = 2131951944;

	public static int downloading = 2131951946;

	/**
	 * The error_ group runs from error_a11y_label at 2131951963 to error_message_ticket_restricted
	 * at 2131951983, which is 21 consecutive values in the order the names are written.
	 */
	public static int error_a11y_label = 2131951963;

	public static int error_icon_content_description = 2131951964;

	public static int error_message_auth_failed = 2131951965;

	public static int error_message_cant_access = 2131951966;

	public static int error_message_connection_error = 2131951967;

	public static int error_message_connection_error_desc = 2131951968;

	public static int error_message_data_is_empty = 2131951969;

	public static int error_message_data_not_found = 2131951970;

	public static int error_message_duplicate_data = 2131951971;

	public static int error_message_no_internet = 2131951972;

	public static int error_message_not_found = 2131951973;

	public static int error_message_not_yet_login = 2131951974;

	public static int error_message_officer_failed_auth = 2131951975;

	public static int error_message_otp_failed = 2131951976;

	public static int error_message_public_failed_auth = 2131951977;

	public static int error_message_server_maintenance = 2131951978;

	public static int error_message_something_went_wrong = 2131951979;

	public static int error_message_something_went_wrong_please_try_again = 2131951980;

	public static int error_message_superwa_failed = 2131951981;

	public static int error_message_superwa_number_not_found = 2131951982;

	public static int error_message_ticket_restricted = 2131951983;

	/**
	 * After 2131951983 the numbering resumes at 2131952041. That leaves 57 unassigned values,
	 * 2131951984 to 2131952040, between the error_ group and this field.
	 */
	public static int exposed_dropdown_menu_content_description = 2131952041;

	public static int fab_transformation_scrim_behavior = 2131952042;

	public static int fab_transformation_sheet_behavior = 2131952043;

	public static int fcm_fallback_notification_channel_label = 2131952048;

	/**
	 * The feature_ fields start at 2131952049 and continue through feature_webview_detail at
	 * 2131952151. There are holes at 2131952059, at 2131952088 to 2131952093, and at 2131952142.
	 */
	public static int feature_bankbali_invoice = 2131952049;

	public static int feature_bankbjb_invoice = 2131952050;

	public static int feature_bankbjb_invoice_qris = 2131952051;

	public static int feature_bankjateng_qris = 2131952052;

	public static int feature_bankkaltimtara_invoice = 2131952053;

	public static int feature_banklampung_invoice = 2131952054;

	public static int feature_bankriaukepri_invoice = 2131952055;

	public static int feature_banksulselbar_invoice = 2131952056;

	public static int feature_camera_expert = 2131952057;

	public static int feature_draft = 2131952058;

	public static int feature_favorite = 2131952060;

	public static int feature_fileviewer = 2131952061;

	public static int feature_home = 2131952062;

	/**
	 * The four feature_jobfair fields take 2131952063 to 2131952066, and the feature_garrodor
	 * fields continue from 2131952067. Numbering here follows declaration order even though
	 * jobfair sorts after garrodor by name, so a lookup that assumes alphabetical name order
	 * matches ascending value order breaks at this point.
	 */
	public static int feature_jobfair = 2131952063;

	public static int feature_jobfair_companies = 2131952064;

	public static int feature_jobfair_company_detail = 2131952065;

	public static int feature_jobfair_create = 2131952066;

	public static int feature_garrodor_anjungan = 2131952067;

	public static int feature_garrodor_anjungan_services = 2131952068;

	public static int feature_garrodor_bogor_create_request_services = 2131952069;

	public static int feature_garrodor_bogor_create_request_services_custom_title = 2131952070;

	public static int feature_garrodor_chain_services = 2131952071;

	public static int feature_garrodor_create = 2131952072;

	public static int feature_garrodor_create_request_services = 2131952073;

	public static int feature_garrodor_create_request_services_custom_title = 2131952074;

	public static int feature_garrodor_create_brimenix = 2131952075;

	public static int feature_garrodor_detail = 2131952076;

	public static int feature_garrodor_draft = 2131952077;

	public static int feature_garrodor_draft_brimenix = 2131952078;

	public static int feature_garrodor_filter_service = 2131952079;

	public static int feature_garrodor_group_detail = 2131952080;

	public static int feature_garrodor_group_form = 2131952081;

	public static int feature_garrodor_list_information = 2131952082;

	public static int feature_garrodor_map_information = 2131952083;

	public static int feature_garrodor_maplist_information = 2131952084;

	public static int feature_garrodor_my_notif = 2131952085;

	public static int feature_garrodor_my_request = 2131952086;

	/**
	 * feature_nagari_invoice at 2131952087 is followed by feature_search_ticket at 2131952094, a
	 * difference of 7 that leaves six values unused inside the feature_ group.
	 */
	public static int feature_nagari_invoice = 2131952087;

	public static int feature_search_ticket = 2131952094;

	public static int feature_selected_main_location = 2131952095;

	public static int feature_signin = 2131952096;

	public static int feature_sumber_data = 2131952097;

	public static int feature_sumber_data_detail = 2131952098;

	public static int feature_sumber_data_detail_edit = 2131952099;

	/**
	 * The feature_tax_ fields are consecutive from 2131952100 to 2131952138, 39 entries, each one
	 * more than the field above it.
	 */
	public static int feature_tax_management_solmedor = 2131952100;

	public static int feature_tax_manual_payment = 2131952101;

	public static int feature_tax_map = 2131952102;

	public static int feature_tax_object_detail_welretix_non_pbb = 2131952103;

	public static int feature_tax_object_detail_welretix_pbb = 2131952104;

	public static int feature_tax_object_search_welretix = 2131952105;

	public static int feature_tax_object_search_welretix_non_pbb = 2131952106;

	public static int feature_tax_payment_method = 2131952107;

	public static int feature_tax_payment_tax_payment = 2131952108;

	public static int feature_tax_payment_tax_payment_gov = 2131952109;

	public static int feature_tax_payment_tax_payment_inquiry = 2131952110;

	public static int feature_tax_payment_tax_payment_inquiry_gov = 2131952111;

	public static int feature_tax_payment_tax_payment_invoice = 2131952112;

	public static int feature_tax_payment_tax_payment_recap_inquiry = 2131952113;

	public static int feature_tax_services_air_tanah_report = 2131952114;

	public static int feature_tax_services_air_tanah_report_draft = 2131952115;

	public static int feature_tax_services_home_pbb_service = 2131952116;

	public static int feature_tax_services_mblb_report = 2131952117;

	public static int feature_tax_services_mblb_report_draft = 2131952118;

	public static int feature_tax_services_non_pbb_reminder = 2131952119;

	public static int feature_tax_services_non_pbb_reminder_detail = 2131952120;

	public static int feature_tax_services_pbb_service = 2131952121;

	public static int feature_tax_services_pbb_service_detail = 2131952122;

	public static int feature_tax_services_pbb_service_draft = 2131952123;

	public static int feature_tax_services_pbb_service_draft_gov = 2131952124;

	public static int feature_tax_services_pbb_service_gov = 2131952125;

	public static int feature_tax_services_pbb_sppt = 2131952126;

	public static int feature_tax_services_tax_report = 2131952127;

	public static int feature_tax_services_tax_report_draft = 2131952128;

	public static int feature_tax_services_tax_report_send_nopd = 2131952129;

	public static int feature_tax_services_tax_report_verification = 2131952130;

	public static int feature_tax_utils_blog = 2131952131;

	public static int feature_tax_utils_blog_admin = 2131952132;

	public static int feature_tax_utils_blog_detail = 2131952133;

	public static int feature_tax_utils_create_blog = 2131952134;

	public static int feature_tax_utils_faq = 2131952135;

	public static int feature_tax_utils_local_goverment = 2131952136;

	public static int feature_tax_utils_term_and_condition = 2131952137;

	public static int feature_tax_utils_update_blog = 2131952138;

	public static int feature_user_account = 2131952139;

	public static int feature_user_activity = 2131952140;

	public static int feature_user_change_password = 2131952141;

	/**
	 * feature_user_change_password is 2131952141 and this field is 2131952143, so 2131952142 is
	 * unused between them.
	 */
	public static int feature_user_forgot_password = 2131952143;

	public static int feature_user_gmail_register = 2131952144;

	public static int feature_user_inbox = 2131952145;

	public static int feature_user_login = 2131952146;

	public static int feature_user_login_with_password = 2131952147;

	public static int feature_user_otp = 2131952148;

	public static int feature_user_register = 2131952149;

	public static int feature_user_update = 2131952150;

	public static int feature_webview_detail = 2131952151;

	public static int file_not_found = 2131952154;

	public static int file_to_big = 2131952155;

	public static int hide_bottom_view_on_scroll_behavior = 2131952190;

	public static int icon_content_description = 2131952198;

	public static int in_process = 2131952201;

	public static int inprogresss = 2131952212;

	public static int installer_app = 2131952230;

	public static int installer_smartgov_lite = 2131952231;

	public static int internal = 2131952237;

	public static int item_view_role_description = 2131952238;

	/**
	 * The m3_ fields are consecutive from 2131952294 to 2131952309, sixteen values, one per field
	 * in written order.
	 */
	public static int m3_exceed_max_badge_text_suffix = 2131952294;

	public static int m3_ref_typeface_brand_medium = 2131952295;

	public static int m3_ref_typeface_brand_regular = 2131952296;

	public static int m3_ref_typeface_plain_medium = 2131952297;

	public static int m3_ref_typeface_plain_regular = 2131952298;

	public static int m3_sys_motion_easing_emphasized = 2131952299;

	public static int m3_sys_motion_easing_emphasized_accelerate = 2131952300;

	public static int m3_sys_motion_easing_emphasized_decelerate = 2131952301;

	public static int m3_sys_motion_easing_emphasized_path_data = 2131952302;

	public static int m3_sys_motion_easing_legacy = 2131952303;

	public static int m3_sys_motion_easing_legacy_accelerate = 2131952304;

	public static int m3_sys_motion_easing_legacy_decelerate = 2131952305;

	public static int m3_sys_motion_easing_linear = 2131952306;

	public static int m3_sys_motion_easing_standard = 2131952307;

	public static int m3_sys_motion_easing_standard_accelerate = 2131952308;

	public static int m3_sys_motion_easing_standard_decelerate = 2131952309;

	/**
	 * Like every field here, this holds only an int, 2131952318. No key text or other string is
	 * stored in this class, and the field can be reassigned like the rest because it is not final.
	 */
	public static int maps_api_key = 2131952318;

	/**
	 * The material_ fields run without a gap from 2131952326 to 2131952347, 22 values. The next
	 * field jumps to 2131952353.
	 */
	public static int material_clock_display_divider = 2131952326;

	public static int material_clock_toggle_content_description = 2131952327;

	public static int material_hour_24h_suffix = 2131952328;

	public static int material_hour_selection = 2131952329;

	public static int material_hour_suffix = 2131952330;

	public static int material_minute_selection = 2131952331;

	public static int material_minute_suffix = 2131952332;

	public static int material_motion_easing_accelerated = 2131952333;

	public static int material_motion_easing_decelerated = 2131952334;

	public static int material_motion_easing_emphasized = 2131952335;

	public static int material_motion_easing_linear = 2131952336;

	public static int material_motion_easing_standard = 2131952337;

	public static int material_slider_range_end = 2131952338;

	public static int material_slider_range_start = 2131952339;

	public static int material_slider_value = 2131952340;

	public static int material_timepicker_am = 2131952341;

	public static int material_timepicker_clock_mode_description = 2131952342;

	public static int material_timepicker_hour = 2131952343;

	public static int material_timepicker_minute = 2131952344;

	public static int material_timepicker_pm = 2131952345;

	public static int material_timepicker_select_time = 2131952346;

	public static int material_timepicker_text_input_mode_description = 2131952347;

	public static int me = 2131952353;

	/**
	 * The mtrl_ fields run without a gap from 2131952367 to 2131952428, 62 values, which makes
	 * this the longest unbroken stretch in the class.
	 */
	public static int mtrl_badge_numberless_content_description = 2131952367;

	public static int mtrl_checkbox_button_icon_path_checked = 2131952368;

	public static int mtrl_checkbox_button_icon_path_group_name = 2131952369;

	public static int mtrl_checkbox_button_icon_path_indeterminate = 2131952370;

	public static int mtrl_checkbox_button_icon_path_name = 2131952371;

	public static int mtrl_checkbox_button_path_checked = 2131952372;

	public static int mtrl_checkbox_button_path_group_name = 2131952373;

	public static int mtrl_checkbox_button_path_name = 2131952374;

	public static int mtrl_checkbox_button_path_unchecked = 2131952375;

	public static int mtrl_checkbox_state_description_checked = 2131952376;

	public static int mtrl_checkbox_state_description_indeterminate = 2131952377;

	public static int mtrl_checkbox_state_description_unchecked = 2131952378;

	public static int mtrl_chip_close_icon_content_description = 2131952379;

	public static int mtrl_exceed_max_badge_number_content_description = 2131952380;

	public static int mtrl_exceed_max_badge_number_suffix = 2131952381;

	public static int mtrl_picker_a11y_next_month = 2131952382;

	public static int mtrl_picker_a11y_prev_month = 2131952383;

	public static int mtrl_picker_announce_current_range_selection = 2131952384;

	public static int mtrl_picker_announce_current_selection = 2131952385;

	public static int mtrl_picker_announce_current_selection_none = 2131952386;

	public static int mtrl_picker_cancel = 2131952387;

	public static int mtrl_picker_confirm = 2131952388;

	public static int mtrl_picker_date_header_selected = 2131952389;

	public static int mtrl_picker_date_header_title = 2131952390;

	public static int mtrl_picker_date_header_unselected = 2131952391;

	public static int mtrl_picker_day_of_week_column_header = 2131952392;

	public static int mtrl_picker_end_date_description = 2131952393;

	public static int mtrl_picker_invalid_format = 2131952394;

	public static int mtrl_picker_invalid_format_example = 2131952395;

	public static int mtrl_picker_invalid_format_use = 2131952396;

	public static int mtrl_picker_invalid_range = 2131952397;

	public static int mtrl_picker_navigate_to_current_year_description = 2131952398;

	public static int mtrl_picker_navigate_to_year_description = 2131952399;

	public static int mtrl_picker_out_of_range = 2131952400;

	public static int mtrl_picker_range_header_only_end_selected = 2131952401;

	public static int mtrl_picker_range_header_only_start_selected = 2131952402;

	public static int mtrl_picker_range_header_selected = 2131952403;

	public static int mtrl_picker_range_header_title = 2131952404;

	public static int mtrl_picker_range_header_unselected = 2131952405;

	public static int mtrl_picker_save = 2131952406;

	public static int mtrl_picker_start_date_description = 2131952407;

	public static int mtrl_picker_text_input_date_hint = 2131952408;

	public static int mtrl_picker_text_input_date_range_end_hint = 2131952409;

	public static int mtrl_picker_text_input_date_range_start_hint = 2131952410;

	public static int mtrl_picker_text_input_day_abbr = 2131952411;

	public static int mtrl_picker_text_input_month_abbr = 2131952412;

	public static int mtrl_picker_text_input_year_abbr = 2131952413;

	public static int mtrl_picker_today_description = 2131952414;

	public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952415;

	public static int mtrl_picker_toggle_to_day_selection = 2131952416;

	public static int mtrl_picker_toggle_to_text_input_mode = 2131952417;

	public static int mtrl_picker_toggle_to_year_selection = 2131952418;

	public static int mtrl_switch_thumb_group_name = 2131952419;

	public static int mtrl_switch_thumb_path_checked = 2131952420;

	public static int mtrl_switch_thumb_path_morphing = 2131952421;

	public static int mtrl_switch_thumb_path_name = 2131952422;

	public static int mtrl_switch_thumb_path_pressed = 2131952423;

	public static int mtrl_switch_thumb_path_unchecked = 2131952424;

	public static int mtrl_switch_track_decoration_path = 2131952425;

	public static int mtrl_switch_track_path = 2131952426;

	public static int mtrl_timepicker_cancel = 2131952427;

	public static int mtrl_timepicker_confirm = 2131952428;

	public static int nagari_inquiry = 2131952435;

	/**
	 * officer is 2131952482 and the next field is 2131952493, so ten values between them are
	 * unassigned.
	 */
	public static int officer = 2131952482;

	public static int op_has_been_verified = 2131952493;

	public static int open_file_with = 2131952496;

	public static int operation_hour_detail = 2131952497;

	public static int operational_hour_closed = 2131952499;

	public static int operational_hour_closed_one_week = 2131952500;

	public static int operational_hour_open_all_day = 2131952501;

	public static int operational_hour_open_all_week = 2131952502;

	/**
	 * The ten pass fields occupy 2131952517 to 2131952526 with no gap. The next field,
	 * password_toggle_content_description, is 2131952531.
	 */
	public static int pass = 2131952517;

	public static int pass_action = 2131952518;

	public static int pass_data = 2131952519;

	public static int pass_draft_id = 2131952520;

	public static int pass_form_id = 2131952521;

	public static int pass_id = 2131952522;

	public static int pass_officer_data = 2131952523;

	public static int pass_parent = 2131952524;

	public static int pass_parent_id = 2131952525;

	public static int pass_ticket_id = 2131952526;

	public static int password_toggle_content_description = 2131952531;

	/**
	 * The four path_password_ fields are consecutive, from 2131952534 to 2131952537, directly
	 * after a skip of two values.
	 */
	public static int path_password_eye = 2131952534;

	public static int path_password_eye_mask_strike_through = 2131952535;

	public static int path_password_eye_mask_visible = 2131952536;

	public static int path_password_strike_through = 2131952537;

	public static int pick_media = 2131952566;

	public static int please_login_with_username_and_password = 2131952596;

	public static int please_try_again = 2131952613;

	/**
	 * The trailing underscore is required because public is a reserved word in Java and cannot be
	 * used as a field name on its own.
	 */
	public static int public_ = 2131952636;

	public static int reject = 2131952675;

	public static int revision = 2131952723;

	public static int search_menu_title = 2131952746;

	public static int searchbar_scrolling_view_behavior = 2131952762;

	public static int searchview_clear_text_content_description = 2131952764;

	public static int searchview_navigation_content_description = 2131952765;

	public static int send_file_failed = 2131952776;

	public static int side_sheet_accessibility_pane_title = 2131952794;

	public static int side_sheet_behavior = 2131952795;

	/**
	 * The sixteen smartgov_lite_gov_ fields take 2131952801 through 2131952816 with no gap, in the
	 * order written.
	 */
	public static int smartgov_lite_gov_feature_home = 2131952801;

	public static int smartgov_lite_gov_feature_inbox = 2131952802;

	public static int smartgov_lite_gov_feature_login = 2131952803;

	public static int smartgov_lite_gov_feature_notif = 2131952804;

	public static int smartgov_lite_gov_feature_outbox = 2131952805;

	public static int smartgov_lite_gov_feature_profile = 2131952806;

	public static int smartgov_lite_gov_feature_service_request_create = 2131952807;

	public static int smartgov_lite_gov_feature_service_request_create_chain = 2131952808;

	public static int smartgov_lite_gov_feature_service_request_create_draft = 2131952809;

	public static int smartgov_lite_gov_feature_service_request_detail = 2131952810;

	public static int smartgov_lite_gov_feature_verifopwp = 2131952811;

	public static int smartgov_lite_gov_feature_verifopwp_detail = 2131952812;

	public static int smartgov_lite_gov_feature_verippat = 2131952813;

	public static int smartgov_lite_gov_feature_verippat_detail = 2131952814;

	public static int smartgov_lite_gov_officer = 2131952815;

	public static int smartgov_lite_gov_search_ticket = 2131952816;

	public static int sppt = 2131952822;

	public static int status_bar_notification_info_overflow = 2131952830;

	/**
	 * Highest value in the table, 2131952906, which is 76 above
	 * status_bar_notification_info_overflow. The whole table spans 2131952906 minus 2131951616, or
	 * 1290, so with the gaps above the fields use only part of that range. Every value stays below
	 * Integer.MAX_VALUE, 2147483647, so each fits an int without overflow.
	 */
	public static int try_again = 2131952906;
}
