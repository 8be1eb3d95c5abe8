/*
 * Holds layout resource ids as public static fields named after the layouts, for passing to
 * inflation and content-view calls. Every value uses the packed 0xPPTTEEEE layout with package
 * byte 0x7f and type byte 0x0d, which differs from the 0x0b type byte in IntegerResources, so a
 * layout id never equals an integer id even where their entry indexes match. Blank lines split the
 * table into runs whose ids jump between runs.
 */
package app.fragment.actions;

/**
 * Layout resource ids.
 */
public abstract class LayoutResources
{
    /**
     * Fields are not final and so not constant expressions: a switch on a layout id cannot name
     * them as case labels, and a reassignment would change the id for every later reader.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * activity_main is entry 0x001c, or 28, while the next field is 0x0021, so ids cannot be found
     * by counting lines.
     */
    public static int activity_main = 0x7f0d001c;

    /**
     * base_toolbar opens the second run at entry 0x0021, which is 33.
     */
    public static int base_toolbar = 0x7f0d0021;
    public static int cnb_horizontal_menu_item = 0x7f0d0022;
    public static int cnb_vertical_menu_item = 0x7f0d0023;
    public static int custom_dialog = 0x7f0d0024;
    public static int design_bottom_navigation_item = 0x7f0d0025;
    public static int design_bottom_sheet_dialog = 0x7f0d0026;
    public static int design_layout_snackbar = 0x7f0d0027;
    public static int design_layout_snackbar_include = 0x7f0d0028;
    public static int design_layout_tab_icon = 0x7f0d0029;
    public static int design_layout_tab_text = 0x7f0d002a;
    public static int design_menu_item_action_area = 0x7f0d002b;
    public static int design_navigation_item = 0x7f0d002c;
    public static int design_navigation_item_header = 0x7f0d002d;
    public static int design_navigation_item_separator = 0x7f0d002e;
    public static int design_navigation_item_subheader = 0x7f0d002f;
    public static int design_navigation_menu = 0x7f0d0030;
    public static int design_navigation_menu_item = 0x7f0d0031;
    public static int design_text_input_end_icon = 0x7f0d0032;
    public static int design_text_input_start_icon = 0x7f0d0033;
    public static int dialog_fragment = 0x7f0d0034;
    /**
     * Entry 0x0035, or 53, ends the run that began at 0x0021 with no gaps in between.
     */
    public static int dynamic_feature_install_fragment = 0x7f0d0035;

    /**
     * Entry 0x0045 is 69; this field and several below stand alone between blank lines, each with
     * an index not adjacent to its neighbors.
     */
    public static int fragment_camera_expert = 0x7f0d0045;

    /**
     * The two ime_ layouts are adjacent entries, 0x007d and 0x007e, which are 125 and 126.
     */
    public static int ime_base_split_test_activity = 0x7f0d007d;
    public static int ime_secondary_split_test_activity = 0x7f0d007e;

    /**
     * Entry 0x008a, 138, standing alone like the fields around it.
     */
    public static int item_camera_expert = 0x7f0d008a;

    public static int item_spinner = 0x7f0d00a5;

    public static int layout_empty = 0x7f0d00ad;

    /**
     * This run covers 0x00bb to 0x00c1 without gaps, seven layouts from layout_view_media through
     * m3_side_sheet_dialog.
     */
    public static int layout_view_media = 0x7f0d00bb;
    public static int loading_fragment = 0x7f0d00bc;
    /**
     * The m3_alert_dialog trio holds consecutive entries 0x00bd to 0x00bf; the mtrl_alert_dialog
     * trio at 0x00d4 to 0x00d6 follows the same name pattern but has its own ids, so one cannot
     * stand in for the other.
     */
    public static int m3_alert_dialog = 0x7f0d00bd;
    public static int m3_alert_dialog_actions = 0x7f0d00be;
    public static int m3_alert_dialog_title = 0x7f0d00bf;
    public static int m3_auto_complete_simple_item = 0x7f0d00c0;
    public static int m3_side_sheet_dialog = 0x7f0d00c1;

    /**
     * Entry 0x00c3, 195, comes after a skip from 0x00c1, even though a blank line is the only
     * thing separating it from the run above.
     */
    public static int material_chip_input_combo = 0x7f0d00c3;
    public static int material_clock_display = 0x7f0d00c4;
    public static int material_clock_display_divider = 0x7f0d00c5;
    public static int material_clock_period_toggle = 0x7f0d00c6;
    public static int material_clock_period_toggle_land = 0x7f0d00c7;
    public static int material_clockface_textview = 0x7f0d00c8;
    public static int material_clockface_view = 0x7f0d00c9;
    public static int material_radial_view_group = 0x7f0d00ca;
    public static int material_textinput_timepicker = 0x7f0d00cb;
    public static int material_time_chip = 0x7f0d00cc;
    public static int material_time_input = 0x7f0d00cd;
    public static int material_timepicker = 0x7f0d00ce;
    public static int material_timepicker_dialog = 0x7f0d00cf;
    public static int material_timepicker_textinput_display = 0x7f0d00d0;
    /**
     * The index jumps here from 0x00d0 to 0x00d4 with no blank line, so the spacing of the source
     * does not mark every break in the numbering.
     */
    public static int mtrl_alert_dialog = 0x7f0d00d4;
    public static int mtrl_alert_dialog_actions = 0x7f0d00d5;
    public static int mtrl_alert_dialog_title = 0x7f0d00d6;
    public static int mtrl_alert_select_dialog_item = 0x7f0d00d7;
    public static int mtrl_alert_select_dialog_multichoice = 0x7f0d00d8;
    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d00d9;
    public static int mtrl_auto_complete_simple_item = 0x7f0d00da;
    public static int mtrl_calendar_day = 0x7f0d00db;
    public static int mtrl_calendar_day_of_week = 0x7f0d00dc;
    public static int mtrl_calendar_days_of_week = 0x7f0d00dd;
    public static int mtrl_calendar_horizontal = 0x7f0d00de;
    public static int mtrl_calendar_month = 0x7f0d00df;
    public static int mtrl_calendar_month_labeled = 0x7f0d00e0;
    public static int mtrl_calendar_month_navigation = 0x7f0d00e1;
    public static int mtrl_calendar_months = 0x7f0d00e2;
    public static int mtrl_calendar_vertical = 0x7f0d00e3;
    public static int mtrl_calendar_year = 0x7f0d00e4;
    public static int mtrl_layout_snackbar = 0x7f0d00e5;
    public static int mtrl_layout_snackbar_include = 0x7f0d00e6;
    public static int mtrl_navigation_rail_item = 0x7f0d00e7;
    public static int mtrl_picker_actions = 0x7f0d00e8;
    public static int mtrl_picker_dialog = 0x7f0d00e9;
    public static int mtrl_picker_fullscreen = 0x7f0d00ea;
    public static int mtrl_picker_header_dialog = 0x7f0d00eb;
    public static int mtrl_picker_header_fullscreen = 0x7f0d00ec;
    public static int mtrl_picker_header_selection_text = 0x7f0d00ed;
    public static int mtrl_picker_header_title_text = 0x7f0d00ee;
    public static int mtrl_picker_header_toggle = 0x7f0d00ef;
    public static int mtrl_picker_text_input_date = 0x7f0d00f0;
    public static int mtrl_picker_text_input_date_range = 0x7f0d00f1;
    public static int mtrl_search_bar = 0x7f0d00f2;
    /**
     * Entry 0x00f3, or 243, ends the run that began at 0x00c3; the next run starts at 0x00f5.
     */
    public static int mtrl_search_view = 0x7f0d00f3;

    /**
     * Notification layouts run from 0x00f5 to 0x0103 without gaps, fifteen consecutive entries.
     */
    public static int notification_action = 0x7f0d00f5;
    public static int notification_action_tombstone = 0x7f0d00f6;
    public static int notification_media_action = 0x7f0d00f7;
    public static int notification_media_cancel_action = 0x7f0d00f8;
    public static int notification_template_big_media = 0x7f0d00f9;
    public static int notification_template_big_media_custom = 0x7f0d00fa;
    public static int notification_template_big_media_narrow = 0x7f0d00fb;
    public static int notification_template_big_media_narrow_custom = 0x7f0d00fc;
    public static int notification_template_custom_big = 0x7f0d00fd;
    public static int notification_template_icon_group = 0x7f0d00fe;
    public static int notification_template_lines_media = 0x7f0d00ff;
    public static int notification_template_media = 0x7f0d0100;
    public static int notification_template_media_custom = 0x7f0d0101;
    public static int notification_template_part_chronometer = 0x7f0d0102;
    public static int notification_template_part_time = 0x7f0d0103;

    /**
     * The last run starts at 0x010c, 268, and holds four entries up to 0x010f, 271, the highest id
     * in the table.
     */
    public static int select_dialog_item_material = 0x7f0d010c;
    public static int select_dialog_multichoice_material = 0x7f0d010d;
    public static int select_dialog_singlechoice_material = 0x7f0d010e;
    public static int support_simple_spinner_dropdown_item = 0x7f0d010f;
}
