/*
 * Holds one int per named layout, declared in strictly ascending value order, so no two fields
 * share a value and each value maps back to a single name. The fields are static but not final, so
 * they are not compile-time constants: every read fetches the current value at run time, they
 * cannot serve as case labels in a switch, and an assignment anywhere changes the value for every
 * reader. The class is abstract and declares no instance members, so it is used only through its
 * static fields.
 */
package app.ui.layout;

public abstract class LayoutIds
{
    /**
     * Values start here at 2131558400 and rise by one per entry through fragment_activity at
     * 2131558465, so within that run an entry's offset from this first value is its position minus
     * one; abc_tooltip, the 28th entry, holds 2131558427.
     */
    public static int abc_action_bar_title_item = 2131558400;
    public static int abc_action_bar_up_container = 2131558401;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int abc_action_menu_layout = 2131558403;
    public static int abc_action_mode_bar = 2131558404;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int abc_activity_chooser_view = 2131558406;
    public static int abc_activity_chooser_view_list_item = 2131558407;
    public static int abc_alert_dialog_button_bar_material = 2131558408;
    public static int abc_alert_dialog_material = 2131558409;
    public static int abc_alert_dialog_title_material = 2131558410;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_expanded_menu_layout = 2131558413;
    public static int abc_list_menu_item_checkbox = 2131558414;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_screen_content_include = 2131558420;
    public static int abc_screen_simple = 2131558421;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_search_view = 2131558425;
    public static int abc_select_dialog_material = 2131558426;
    public static int abc_tooltip = 2131558427;
    /**
     * The abc_ entries end at 2131558427 and activity_main takes the next value, 2131558428;
     * across the whole table the names are sorted in character order, and that order matches the
     * value order.
     */
    public static int activity_main = 2131558428;
    public static int amu_info_window = 2131558429;
    public static int amu_text_bubble = 2131558430;
    public static int amu_webview = 2131558431;
    public static int barcode_scanner_activity = 2131558432;
    public static int base_toolbar = 2131558433;
    public static int cnb_horizontal_menu_item = 2131558434;
    public static int cnb_vertical_menu_item = 2131558435;
    public static int custom_dialog = 2131558436;
    public static int design_bottom_navigation_item = 2131558437;
    public static int design_bottom_sheet_dialog = 2131558438;
    public static int design_layout_snackbar = 2131558439;
    public static int design_layout_snackbar_include = 2131558440;
    public static int design_layout_tab_icon = 2131558441;
    public static int design_layout_tab_text = 2131558442;
    public static int design_menu_item_action_area = 2131558443;
    public static int design_navigation_item = 2131558444;
    public static int design_navigation_item_header = 2131558445;
    public static int design_navigation_item_separator = 2131558446;
    public static int design_navigation_item_subheader = 2131558447;
    public static int design_navigation_menu = 2131558448;
    public static int design_navigation_menu_item = 2131558449;
    public static int design_text_input_end_icon = 2131558450;
    public static int design_text_input_start_icon = 2131558451;
    public static int dialog_fragment = 2131558452;
    public static int dynamic_feature_install_fragment = 2131558453;
    public static int exo_list_divider = 2131558454;
    public static int exo_player_control_view = 2131558455;
    public static int exo_player_view = 2131558456;
    public static int exo_styled_player_control_ffwd_button = 2131558457;
    public static int exo_styled_player_control_rewind_button = 2131558458;
    public static int exo_styled_player_control_view = 2131558459;
    public static int exo_styled_player_view = 2131558460;
    public static int exo_styled_settings_list = 2131558461;
    public static int exo_styled_settings_list_item = 2131558462;
    public static int exo_styled_sub_settings_list_item = 2131558463;
    public static int exo_track_selection_dialog = 2131558464;
    public static int fragment_activity = 2131558465;
    /**
     * The first gap falls here: no field holds 2131558466, so fragment_blog takes 2131558467.
     * Later gaps, such as 2131558492 through 2131558495 before fragment_myrequest, leave the table
     * with fewer fields than the span of values from first to last.
     */
    public static int fragment_blog = 2131558467;
    public static int fragment_bogor_create_request_services = 2131558468;
    public static int fragment_camera_expert = 2131558469;
    public static int fragment_change_password = 2131558470;
    public static int fragment_content_public_search = 2131558471;
    public static int fragment_create_blog = 2131558472;
    public static int fragment_create_myrequest = 2131558473;
    public static int fragment_create_request_area = 2131558474;
    public static int fragment_create_request_services = 2131558475;
    public static int fragment_detail_myrequest = 2131558476;
    public static int fragment_draft = 2131558478;
    public static int fragment_favorite = 2131558480;
    public static int fragment_fileviewer = 2131558481;
    public static int fragment_filter_services = 2131558482;
    public static int fragment_forgot_password = 2131558483;
    public static int fragment_group_detail = 2131558484;
    public static int fragment_home = 2131558485;
    public static int fragment_inbox = 2131558486;
    public static int fragment_local_govt = 2131558487;
    public static int fragment_login = 2131558488;
    public static int fragment_login_layout = 2131558489;
    public static int fragment_login_only = 2131558490;
    public static int fragment_login_with_password = 2131558491;
    public static int fragment_myrequest = 2131558496;
    public static int fragment_notification = 2131558499;
    public static int fragment_otp = 2131558500;
    public static int fragment_profile = 2131558507;
    public static int fragment_registration = 2131558509;
    public static int fragment_service_information = 2131558513;
    public static int fragment_splash = 2131558514;
    public static int fragment_sumber_data = 2131558515;
    public static int fragment_sumber_data_detail = 2131558516;
    public static int fragment_update_profile = 2131558522;
    public static int fragment_webview = 2131558524;
    public static int ime_base_split_test_activity = 2131558525;
    public static int ime_secondary_split_test_activity = 2131558526;
    public static int item_activity = 2131558527;
    /**
     * item_attach jumps from 2131558527, held by item_activity, to 2131558530, skipping two
     * values.
     */
    public static int item_attach = 2131558530;
    public static int item_attach_editable = 2131558531;
    public static int item_attach_image = 2131558532;
    public static int item_blog = 2131558536;
    public static int item_blog_horizontal = 2131558537;
    public static int item_camera_expert = 2131558538;
    public static int item_comment = 2131558539;
    public static int item_draft = 2131558540;
    public static int item_favorite = 2131558541;
    public static int item_filter = 2131558543;
    public static int item_group = 2131558544;
    public static int item_group_information = 2131558545;
    public static int item_history = 2131558546;
    public static int item_home = 2131558547;
    public static int item_inbox = 2131558548;
    public static int item_jobfair = 2131558551;
    public static int item_local_govt = 2131558552;
    public static int item_mini_draft = 2131558556;
    public static int item_multi_status = 2131558557;
    public static int item_notif = 2131558558;
    public static int item_operational_hour = 2131558559;
    public static int item_queue_day = 2131558562;
    public static int item_queue_session = 2131558563;
    public static int item_services = 2131558564;
    public static int item_spinner = 2131558565;
    public static int item_status = 2131558566;
    public static int item_sumber_data = 2131558567;
    public static int item_task = 2131558568;
    /**
     * The layout_ entries begin at 2131558572, three values past item_task at 2131558568.
     */
    public static int layout_comment_not_found = 2131558572;
    public static int layout_empty = 2131558573;
    public static int layout_history = 2131558574;
    public static int layout_home_content = 2131558575;
    public static int layout_home_content_top = 2131558576;
    public static int layout_home_header = 2131558577;
    public static int layout_multi_status = 2131558578;
    public static int layout_operational_hour = 2131558580;
    public static int layout_public_search_result = 2131558583;
    public static int layout_queue = 2131558584;
    public static int layout_videocall = 2131558586;
    public static int layout_view_media = 2131558587;
    public static int loading_fragment = 2131558588;
    /**
     * The m3_ entries sort before map_layout because the digit 3 comes before the letter a in
     * character order, which keeps name order and value order aligned from 2131558589 through
     * 2131558594.
     */
    public static int m3_alert_dialog = 2131558589;
    public static int m3_alert_dialog_actions = 2131558590;
    public static int m3_alert_dialog_title = 2131558591;
    public static int m3_auto_complete_simple_item = 2131558592;
    public static int m3_side_sheet_dialog = 2131558593;
    public static int map_layout = 2131558594;
    public static int material_chip_input_combo = 2131558595;
    public static int material_clock_display = 2131558596;
    public static int material_clock_display_divider = 2131558597;
    public static int material_clock_period_toggle = 2131558598;
    public static int material_clock_period_toggle_land = 2131558599;
    public static int material_clockface_textview = 2131558600;
    public static int material_clockface_view = 2131558601;
    public static int material_radial_view_group = 2131558602;
    public static int material_textinput_timepicker = 2131558603;
    public static int material_time_chip = 2131558604;
    public static int material_time_input = 2131558605;
    public static int material_timepicker = 2131558606;
    public static int material_timepicker_dialog = 2131558607;
    public static int material_timepicker_textinput_display = 2131558608;
    /**
     * Three values, 2131558609 through 2131558611, lie between
     * material_timepicker_textinput_display and mtrl_alert_dialog, and no field holds any of them.
     */
    public static int mtrl_alert_dialog = 2131558612;
    public static int mtrl_alert_dialog_actions = 2131558613;
    public static int mtrl_alert_dialog_title = 2131558614;
    public static int mtrl_alert_select_dialog_item = 2131558615;
    public static int mtrl_alert_select_dialog_multichoice = 2131558616;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558617;
    public static int mtrl_auto_complete_simple_item = 2131558618;
    public static int mtrl_calendar_day = 2131558619;
    public static int mtrl_calendar_day_of_week = 2131558620;
    public static int mtrl_calendar_days_of_week = 2131558621;
    public static int mtrl_calendar_horizontal = 2131558622;
    public static int mtrl_calendar_month = 2131558623;
    public static int mtrl_calendar_month_labeled = 2131558624;
    public static int mtrl_calendar_month_navigation = 2131558625;
    public static int mtrl_calendar_months = 2131558626;
    public static int mtrl_calendar_vertical = 2131558627;
    public static int mtrl_calendar_year = 2131558628;
    public static int mtrl_layout_snackbar = 2131558629;
    public static int mtrl_layout_snackbar_include = 2131558630;
    public static int mtrl_navigation_rail_item = 2131558631;
    public static int mtrl_picker_actions = 2131558632;
    public static int mtrl_picker_dialog = 2131558633;
    public static int mtrl_picker_fullscreen = 2131558634;
    public static int mtrl_picker_header_dialog = 2131558635;
    public static int mtrl_picker_header_fullscreen = 2131558636;
    public static int mtrl_picker_header_selection_text = 2131558637;
    public static int mtrl_picker_header_title_text = 2131558638;
    public static int mtrl_picker_header_toggle = 2131558639;
    public static int mtrl_picker_text_input_date = 2131558640;
    public static int mtrl_picker_text_input_date_range = 2131558641;
    public static int mtrl_search_bar = 2131558642;
    public static int mtrl_search_view = 2131558643;
    /**
     * notif_alert_info_layout sorts ahead of notification_action because the underscore comes
     * before the letter i in character order; their values, 2131558644 and 2131558645, follow that
     * same order.
     */
    public static int notif_alert_info_layout = 2131558644;
    public static int notification_action = 2131558645;
    public static int notification_action_tombstone = 2131558646;
    public static int notification_media_action = 2131558647;
    public static int notification_media_cancel_action = 2131558648;
    public static int notification_template_big_media = 2131558649;
    public static int notification_template_big_media_custom = 2131558650;
    public static int notification_template_big_media_narrow = 2131558651;
    public static int notification_template_big_media_narrow_custom = 2131558652;
    public static int notification_template_custom_big = 2131558653;
    public static int notification_template_icon_group = 2131558654;
    public static int notification_template_lines_media = 2131558655;
    public static int notification_template_media = 2131558656;
    public static int notification_template_media_custom = 2131558657;
    public static int notification_template_part_chronometer = 2131558658;
    public static int notification_template_part_time = 2131558659;
    public static int places_autocomplete_activity = 2131558660;
    public static int places_autocomplete_fragment = 2131558661;
    public static int places_autocomplete_impl_error = 2131558662;
    public static int places_autocomplete_impl_fragment_fullscreen = 2131558663;
    public static int places_autocomplete_impl_fragment_overlay = 2131558664;
    public static int places_autocomplete_impl_powered_by_google = 2131558665;
    public static int places_autocomplete_impl_search_bar = 2131558666;
    public static int places_autocomplete_prediction = 2131558667;
    public static int select_dialog_item_material = 2131558668;
    public static int select_dialog_multichoice_material = 2131558669;
    public static int select_dialog_singlechoice_material = 2131558670;
    public static int support_simple_spinner_dropdown_item = 2131558671;
    /**
     * The last gap skips 2131558672 between support_simple_spinner_dropdown_item and
     * zxing_barcode_scanner, and zxing_capture at 2131558674 is the highest value in the table.
     */
    public static int zxing_barcode_scanner = 2131558673;
    public static int zxing_capture = 2131558674;
}
