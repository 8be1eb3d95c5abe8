/*
 * Maps each drawable name to one int identifier, so calling code can write a field such as
 * DrawableIds.abc_btn_check_material instead of a raw hexadecimal literal. The class has no
 * methods and no logic: every member is a public static int that callers read directly by class
 * name, and being abstract it cannot be created with new. Every value shares the upper 16 bits
 * 0x7f08 and differs only in the lower 16 bits. Reading down the list, those lower bits rise
 * strictly and the names run in ASCII alphabetical order, so a name's place in the alphabet
 * matches the size of its value. None of the fields is final, so a reader gets whatever value the
 * field holds at that moment rather than one fixed when the calling code was compiled.
 */
package app.resources3;

// This abstract class contains indices of Drawable resources so you can reference them in your code.
public abstract class DrawableIds {
    /**
     * First and smallest value in the list: 0x7f08005b is 0x7f080000 plus 0x5b, which is
     * 2131230720 plus 91, giving 2131230811. The top byte 0x7f is below 0x80, so every value here
     * is a positive int. Because the field is not final it is not a constant expression, so it
     * cannot be used as a case label in a switch; compare with if/else instead.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f08005b;
    /**
     * Neighbouring entries usually differ by exactly one, so 0x7f08005b is followed by 0x7f08005c.
     * Code should still look values up by field name and never compute one by adding to another,
     * because the run breaks in several places further down.
     */
    public static int abc_action_bar_item_background_material = 0x7f08005c;
    public static int abc_btn_borderless_material = 0x7f08005d;
    public static int abc_btn_check_material = 0x7f08005e;
    public static int abc_btn_check_material_anim = 0x7f08005f;
    /**
     * The trailing digits in names such as _000 and _015 are part of the name only. The two values
     * are consecutive, 0x7f080060 and 0x7f080061, and do not follow those digits.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080060;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f080061;
    public static int abc_btn_colored_material = 0x7f080062;
    public static int abc_btn_default_mtrl_shape = 0x7f080063;
    public static int abc_btn_radio_material = 0x7f080064;
    public static int abc_btn_radio_material_anim = 0x7f080065;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080066;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080067;
    /**
     * The same holds here: the suffixes 00001 and 00012 differ by eleven, but the values
     * 0x7f080068 and 0x7f080069 differ by one.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080068;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080069;
    public static int abc_cab_background_internal_bg = 0x7f08006a;
    public static int abc_cab_background_top_material = 0x7f08006b;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f08006c;
    public static int abc_control_background_material = 0x7f08006d;
    public static int abc_dialog_material_background = 0x7f08006e;
    public static int abc_edit_text_material = 0x7f08006f;
    public static int abc_ic_ab_back_material = 0x7f080070;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080071;
    public static int abc_ic_clear_material = 0x7f080072;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080073;
    public static int abc_ic_go_search_api_material = 0x7f080074;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080075;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080076;
    public static int abc_ic_menu_overflow_material = 0x7f080077;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080078;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080079;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f08007a;
    public static int abc_ic_search_api_material = 0x7f08007b;
    public static int abc_ic_voice_search_api_material = 0x7f08007c;
    public static int abc_item_background_holo_dark = 0x7f08007d;
    public static int abc_item_background_holo_light = 0x7f08007e;
    public static int abc_list_divider_material = 0x7f08007f;
    public static int abc_list_divider_mtrl_alpha = 0x7f080080;
    public static int abc_list_focused_holo = 0x7f080081;
    public static int abc_list_longpressed_holo = 0x7f080082;
    public static int abc_list_pressed_holo_dark = 0x7f080083;
    public static int abc_list_pressed_holo_light = 0x7f080084;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080085;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080086;
    public static int abc_list_selector_disabled_holo_dark = 0x7f080087;
    public static int abc_list_selector_disabled_holo_light = 0x7f080088;
    public static int abc_list_selector_holo_dark = 0x7f080089;
    public static int abc_list_selector_holo_light = 0x7f08008a;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08008b;
    public static int abc_popup_background_mtrl_mult = 0x7f08008c;
    public static int abc_ratingbar_indicator_material = 0x7f08008d;
    public static int abc_ratingbar_material = 0x7f08008e;
    public static int abc_ratingbar_small_material = 0x7f08008f;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080090;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080091;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080092;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080093;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080094;
    public static int abc_seekbar_thumb_material = 0x7f080095;
    public static int abc_seekbar_tick_mark_material = 0x7f080096;
    public static int abc_seekbar_track_material = 0x7f080097;
    public static int abc_spinner_mtrl_am_alpha = 0x7f080098;
    public static int abc_spinner_textfield_background_material = 0x7f080099;
    public static int abc_star_black_48dp = 0x7f08009a;
    public static int abc_star_half_black_48dp = 0x7f08009b;
    public static int abc_switch_thumb_material = 0x7f08009c;
    public static int abc_switch_track_mtrl_alpha = 0x7f08009d;
    public static int abc_tab_indicator_material = 0x7f08009e;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f08009f;
    public static int abc_text_cursor_material = 0x7f0800a0;
    public static int abc_text_select_handle_left_mtrl = 0x7f0800a1;
    public static int abc_text_select_handle_middle_mtrl = 0x7f0800a2;
    public static int abc_text_select_handle_right_mtrl = 0x7f0800a3;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f0800a4;
    public static int abc_textfield_default_mtrl_alpha = 0x7f0800a5;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0800a6;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f0800a7;
    public static int abc_textfield_search_material = 0x7f0800a8;
    /**
     * Here the run breaks for the first time. After 0x7f0800a9 the next field holds 0x7f0800ac, so
     * 0x7f0800aa and 0x7f0800ab belong to no field in this class.
     */
    public static int abc_vector_test = 0x7f0800a9;
    public static int avd_hide_password = 0x7f0800ac;
    public static int avd_show_password = 0x7f0800ad;
    /**
     * The gap before this entry is one value wide, because the list jumps from 0x7f0800ad to
     * 0x7f0800af.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f0800af;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b0;
    public static int btn_checkbox_unchecked_mtrl = 0x7f0800b1;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b2;
    public static int btn_radio_off_mtrl = 0x7f0800b3;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800b4;
    public static int btn_radio_on_mtrl = 0x7f0800b5;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800b6;
    /**
     * A wider gap: the previous field ends at 0x7f0800b6 and this one starts at 0x7f0800cb, so
     * twenty values in between are unused here.
     */
    public static int design_fab_background = 0x7f0800cb;
    public static int design_ic_visibility = 0x7f0800cc;
    public static int design_ic_visibility_off = 0x7f0800cd;
    public static int design_password_eye = 0x7f0800ce;
    public static int design_snackbar_background = 0x7f0800cf;
    /**
     * The largest jump so far, from 0x7f0800cf to 0x7f08012a, skipping 90 values. Any check that
     * assumes these ids are densely packed would fail across this boundary.
     */
    public static int ic_arrow_back_black_24 = 0x7f08012a;
    /**
     * Eight values are skipped between 0x7f08012a and 0x7f080133. The six ic_call_ entries that
     * follow are consecutive again.
     */
    public static int ic_call_answer = 0x7f080133;
    public static int ic_call_answer_low = 0x7f080134;
    public static int ic_call_answer_video = 0x7f080135;
    public static int ic_call_answer_video_low = 0x7f080136;
    public static int ic_call_decline = 0x7f080137;
    public static int ic_call_decline_low = 0x7f080138;
    public static int ic_clear_black_24 = 0x7f08013e;
    public static int ic_clock_black_24dp = 0x7f08013f;
    /**
     * Another wide break, from 0x7f08013f to 0x7f080187. The ic_ entries from here down are still
     * sorted both by name and by value.
     */
    public static int ic_keyboard_black_24dp = 0x7f080187;
    public static int ic_m3_chip_check = 0x7f08018a;
    public static int ic_m3_chip_checked_circle = 0x7f08018b;
    public static int ic_m3_chip_close = 0x7f08018c;
    public static int ic_mtrl_checked_circle = 0x7f080196;
    public static int ic_mtrl_chip_checked_black = 0x7f080197;
    public static int ic_mtrl_chip_checked_circle = 0x7f080198;
    public static int ic_mtrl_chip_close_circle = 0x7f080199;
    public static int ic_search_black_24 = 0x7f0801ab;
    /**
     * From 0x7f0801ab the list jumps to 0x7f0801df. The next stretch runs unbroken through
     * 0x7f0801f4.
     */
    public static int indeterminate_static = 0x7f0801df;
    public static int m3_avd_hide_password = 0x7f0801e0;
    public static int m3_avd_show_password = 0x7f0801e1;
    public static int m3_bottom_sheet_drag_handle = 0x7f0801e2;
    public static int m3_password_eye = 0x7f0801e3;
    public static int m3_popupmenu_background_overlay = 0x7f0801e4;
    public static int m3_radiobutton_ripple = 0x7f0801e5;
    public static int m3_selection_control_ripple = 0x7f0801e6;
    public static int m3_tabs_background = 0x7f0801e7;
    public static int m3_tabs_line_indicator = 0x7f0801e8;
    public static int m3_tabs_rounded_line_indicator = 0x7f0801e9;
    public static int m3_tabs_transparent_background = 0x7f0801ea;
    public static int material_cursor_drawable = 0x7f0801eb;
    public static int material_ic_calendar_black_24dp = 0x7f0801ec;
    public static int material_ic_clear_black_24dp = 0x7f0801ed;
    public static int material_ic_edit_black_24dp = 0x7f0801ee;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801ef;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801f0;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801f1;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801f2;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f0801f3;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f0801f4;
    /**
     * One value, 0x7f0801f5, is skipped before this entry. The run that follows stays contiguous
     * up to notify_panel_notification_icon_bg at 0x7f080228.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f0801f6;
    public static int mtrl_checkbox_button = 0x7f0801f7;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f0801f8;
    public static int mtrl_checkbox_button_icon = 0x7f0801f9;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0801fa;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0801fb;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0801fc;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0801fd;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0801fe;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0801ff;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f080200;
    public static int mtrl_dialog_background = 0x7f080201;
    public static int mtrl_dropdown_arrow = 0x7f080202;
    public static int mtrl_ic_arrow_drop_down = 0x7f080203;
    public static int mtrl_ic_arrow_drop_up = 0x7f080204;
    public static int mtrl_ic_cancel = 0x7f080205;
    public static int mtrl_ic_check_mark = 0x7f080206;
    public static int mtrl_ic_checkbox_checked = 0x7f080207;
    public static int mtrl_ic_checkbox_unchecked = 0x7f080208;
    public static int mtrl_ic_error = 0x7f080209;
    public static int mtrl_ic_indeterminate = 0x7f08020a;
    public static int mtrl_navigation_bar_item_background = 0x7f08020b;
    public static int mtrl_popupmenu_background = 0x7f08020c;
    public static int mtrl_popupmenu_background_overlay = 0x7f08020d;
    /**
     * The ten mtrl_switch_thumb entries hold ten consecutive values, 0x7f08020e through
     * 0x7f080217, in the same order as their names sort.
     */
    public static int mtrl_switch_thumb = 0x7f08020e;
    public static int mtrl_switch_thumb_checked = 0x7f08020f;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f080210;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f080211;
    public static int mtrl_switch_thumb_pressed = 0x7f080212;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f080213;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080214;
    public static int mtrl_switch_thumb_unchecked = 0x7f080215;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f080216;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f080217;
    public static int mtrl_switch_track = 0x7f080218;
    public static int mtrl_switch_track_decoration = 0x7f080219;
    public static int mtrl_tabs_default_indicator = 0x7f08021a;
    public static int navigation_empty_icon = 0x7f08021b;
    public static int notification_action_background = 0x7f08021c;
    public static int notification_bg = 0x7f08021d;
    public static int notification_bg_low = 0x7f08021e;
    public static int notification_bg_low_normal = 0x7f08021f;
    public static int notification_bg_low_pressed = 0x7f080220;
    public static int notification_bg_normal = 0x7f080221;
    public static int notification_bg_normal_pressed = 0x7f080222;
    public static int notification_icon_background = 0x7f080223;
    public static int notification_oversize_large_icon_bg = 0x7f080224;
    public static int notification_template_icon_bg = 0x7f080225;
    public static int notification_template_icon_low_bg = 0x7f080226;
    public static int notification_tile_bg = 0x7f080227;
    public static int notify_panel_notification_icon_bg = 0x7f080228;
    /**
     * The last gap: after 0x7f080228 the list resumes at 0x7f08025d, leaving 52 values between
     * them unassigned in this class.
     */
    public static int test_level_drawable = 0x7f08025d;
    public static int tooltip_frame_dark = 0x7f08025e;
    /**
     * Last and largest value. Between 0x7f08005b and 0x7f08025f lie 517 possible values, since
     * 0x25f minus 0x5b is 516, and this class names only 188 of them, one per field.
     */
    public static int tooltip_frame_light = 0x7f08025f;
}
