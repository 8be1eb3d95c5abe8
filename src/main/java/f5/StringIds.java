/*
 * Named int constants held in public static fields that are not final, so any code can reassign
 * one and every later reader sees the new value. The class is abstract and has no methods, so it
 * is only read through its static fields. Values rise strictly in declaration order. Unbroken
 * ranges mark runs of related names, and jumps mark skipped numbers.
 */
package f5;

public abstract class StringIds {
    /**
     * The 27 abc_ fields take the consecutive run 2131951616 through 2131951642, one number per
     * field with none skipped.
     */
    public static int abc_action_bar_home_description = 2131951616;
    public static int abc_action_bar_up_description = 2131951617;
    public static int abc_action_menu_overflow_description = 2131951618;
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
     * After the abc_ run the numbers jump from 2131951642 to 2131951687, and no field here holds a
     * value in between.
     */
    public static int applicant = 2131951687;
    public static int available = 2131951720;
    /**
     * The six bank-prefixed inquiry fields are consecutive, from 2131951723 to 2131951728.
     */
    public static int bankbali_inquiry = 2131951723;
    public static int bankbjb_inquiry = 2131951724;
    public static int bankkaltimtara_inquiry = 2131951725;
    public static int banklampung_inquiry = 2131951726;
    public static int bankriaukepri_inquiry = 2131951727;
    public static int banksulselbar_inquiry = 2131951728;
    /**
     * The seven call_notification_ fields run from 2131951774 to 2131951780 with no gaps.
     */
    public static int call_notification_answer_action = 2131951774;
    public static int call_notification_answer_video_action = 2131951775;
    public static int call_notification_decline_action = 2131951776;
    public static int call_notification_hang_up_action = 2131951777;
    public static int call_notification_incoming_text = 2131951778;
    public static int call_notification_ongoing_text = 2131951779;
    public static int call_notification_screening_text = 2131951780;
    public static int cant_use_op_because_already_used_by_somebody = 2131951798;
    public static int cant_use_op_because_reject = 2131951799;
    public static int cant_use_op_because_unverif = 2131951800;
    public static int codeAppWL = 2131951851;
    public static int common_google_play_services_unknown_issue = 2131951864;
    public static int contains_file = 2131951880;
    public static int contains_file_unsend = 2131951881;
    public static int contains_location = 2131951882;
    public static int data_was_send_but_file_failed = 2131951901;
    /**
     * The error_message_ fields fill 2131951965 through 2131951983 exactly: 1983 minus 1965 plus
     * one gives the 19 fields listed.
     */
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
    public static int fcm_fallback_notification_channel_label = 2131952048;
    /**
     * The feature_ fields run almost unbroken from 2131952049; the first skipped number is
     * 2131952059, between feature_draft and feature_favorite.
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
    public static int feature_jobfair = 2131952063;
    public static int feature_jobfair_companies = 2131952064;
    public static int feature_jobfair_company_detail = 2131952065;
    public static int feature_jobfair_create = 2131952066;
    /**
     * The feature_garrodor_ fields continue the count straight after feature_jobfair_create,
     * 2131952066 then 2131952067, even though the names break alphabetical order here.
     */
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
    public static int feature_nagari_invoice = 2131952087;
    /**
     * Six numbers, 2131952088 to 2131952093, are skipped between feature_nagari_invoice and
     * feature_search_ticket.
     */
    public static int feature_search_ticket = 2131952094;
    public static int feature_selected_main_location = 2131952095;
    public static int feature_signin = 2131952096;
    public static int feature_sumber_data = 2131952097;
    public static int feature_sumber_data_detail = 2131952098;
    public static int feature_sumber_data_detail_edit = 2131952099;
    /**
     * The tax fields from here down to feature_tax_utils_update_blog fill 2131952100 through
     * 2131952138, which is 39 fields with no gaps.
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
     * 2131952142 is skipped between feature_user_change_password and this field.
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
    public static int in_process = 2131952201;
    public static int installer_app = 2131952230;
    public static int installer_smartgov_lite = 2131952231;
    public static int internal = 2131952237;
    public static int maps_api_key = 2131952318;
    public static int me = 2131952353;
    public static int nagari_inquiry = 2131952435;
    public static int officer = 2131952482;
    public static int op_has_been_verified = 2131952493;
    public static int please_login_with_username_and_password = 2131952596;
    public static int please_try_again = 2131952613;
    /**
     * The trailing underscore is needed because public is a Java keyword and cannot name a field.
     */
    public static int public_ = 2131952636;
    public static int search_menu_title = 2131952746;
    public static int send_file_failed = 2131952776;
    /**
     * The sixteen fields from here to the one ending in search_ticket share one prefix and fill
     * 2131952801 through 2131952816 with no gaps.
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
     * This field holds the highest value, 2131952906, so a field appended below it keeps the
     * ascending order only if it has a larger number.
     */
    public static int try_again = 2131952906;
}
