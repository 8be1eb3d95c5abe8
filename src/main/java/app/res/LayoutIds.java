/*
 * Table of integer IDs for layout resources, with one public static field per layout name that
 * other code reads when it needs a layout. The fields are plain static ints, not final, so they
 * are not compile-time constants. They cannot serve as switch case labels or annotation values,
 * and an assignment to one changes the value every later reader sees.
 */
package app.res;

/**
 * The class has no instance members, and being abstract it cannot be instantiated, so it is
 * reached only through its static fields.
 */
public abstract class LayoutIds {
    /**
     * Each value is larger than the one above it, rising from 2131558400 here to 2131558671 on the
     * last field, in step with the name order of the entries.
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
    public static int activity_main = 2131558428;
    /**
     * The values jump here, from 2131558428 for activity_main to 2131558433, so the IDs are not
     * contiguous. One layout's ID can never be computed from a neighbour's by adding a fixed
     * offset.
     */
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
    /**
     * This is another gap: dynamic_feature_install_fragment is 2131558453 and this field is
     * 2131558469, 16 higher. Code should refer to the field and not to a literal value copied from
     * this table.
     */
    public static int fragment_camera_expert = 2131558469;
    public static int fragment_draft = 2131558478;
    /**
     * The values skip from 2131558478 to 2131558525 here, a gap of 47, the widest in the table.
     */
    public static int ime_base_split_test_activity = 2131558525;
    public static int ime_secondary_split_test_activity = 2131558526;
    public static int item_camera_expert = 2131558538;
    public static int item_draft = 2131558540;
    public static int item_home = 2131558547;
    public static int item_mini_draft = 2131558556;
    public static int item_operational_hour = 2131558559;
    public static int item_spinner = 2131558565;
    public static int layout_empty = 2131558573;
    public static int layout_operational_hour = 2131558580;
    public static int layout_view_media = 2131558587;
    public static int loading_fragment = 2131558588;
    public static int m3_alert_dialog = 2131558589;
    public static int m3_alert_dialog_actions = 2131558590;
    public static int m3_alert_dialog_title = 2131558591;
    public static int m3_auto_complete_simple_item = 2131558592;
    public static int m3_side_sheet_dialog = 2131558593;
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
     * There is a gap of four from material_timepicker_textinput_display at 2131558608 to this
     * 2131558612, after a run of 14 entries that were one apart each.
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
     * The notification_ entries run one apart from 2131558645 to 2131558659. There are gaps on
     * both sides, with 2131558643 above and 2131558668 below, so even a contiguous run is no basis
     * for iterating over IDs.
     */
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
    public static int select_dialog_item_material = 2131558668;
    public static int select_dialog_multichoice_material = 2131558669;
    public static int select_dialog_singlechoice_material = 2131558670;
    /**
     * This is the highest value. The table holds 134 fields spread over the 272 values from
     * 2131558400 to 2131558671, so more than half of that range has no field here.
     */
    public static int support_simple_spinner_dropdown_item = 2131558671;
}
