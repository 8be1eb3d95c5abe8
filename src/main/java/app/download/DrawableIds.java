/*
 * Gives each drawable a name and an int id, as one public static field per name, with no methods
 * and no instance state; callers read a field such as DrawableIds.mtrl_ic_error to get its id. The
 * fields are not final, so they are not compile-time constants: they cannot serve as switch case
 * labels, each read happens at run time, and an assignment anywhere changes the value every later
 * reader sees. No two fields share a value, so a lookup by value finds at most one name. Apart
 * from the first three fields, the list runs in ascending value order.
 */
package app.download;

/**
 * Drawable resource ids.
 */
public abstract class DrawableIds {
	/**
	 * These first three fields are listed with falling values, 2131230813, 2131230812 and
	 * 2131230811. Sorting them by value gives abc_ab_share_pack_mtrl_alpha,
	 * abc_action_bar_item_background_material and abc_btn_borderless_material, which is also their
	 * alphabetical order, so name order and value order agree even here.
	 */
	public static int abc_btn_borderless_material = 2131230813;
	public static int abc_action_bar_item_background_material = 2131230812;
	public static int abc_ab_share_pack_mtrl_alpha = 2131230811;
	/**
	 * From this field down to abc_vector_test each value is one more than the last, 2131230814
	 * through 2131230889. With the three fields above, 79 fields cover the 79 values from
	 * 2131230811 to 2131230889 with no gap and no repeat.
	 */
	public static int abc_btn_check_material = 2131230814;
	public static int abc_btn_check_material_anim = 2131230815;
	public static int abc_btn_check_to_on_mtrl_000 = 2131230816;
	public static int abc_btn_check_to_on_mtrl_015 = 2131230817;
	public static int abc_btn_colored_material = 2131230818;
	public static int abc_btn_default_mtrl_shape = 2131230819;
	public static int abc_btn_radio_material = 2131230820;
	public static int abc_btn_radio_material_anim = 2131230821;
	public static int abc_btn_radio_to_on_mtrl_000 = 2131230822;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131230823;
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131230824;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131230825;
	public static int abc_cab_background_internal_bg = 2131230826;
	public static int abc_cab_background_top_material = 2131230827;
	public static int abc_cab_background_top_mtrl_alpha = 2131230828;
	public static int abc_control_background_material = 2131230829;
	public static int abc_dialog_material_background = 2131230830;
	public static int abc_edit_text_material = 2131230831;
	public static int abc_ic_ab_back_material = 2131230832;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131230833;
	public static int abc_ic_clear_material = 2131230834;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131230835;
	public static int abc_ic_go_search_api_material = 2131230836;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230837;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131230838;
	public static int abc_ic_menu_overflow_material = 2131230839;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230840;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131230841;
	public static int abc_ic_menu_share_mtrl_alpha = 2131230842;
	public static int abc_ic_search_api_material = 2131230843;
	public static int abc_ic_voice_search_api_material = 2131230844;
	public static int abc_item_background_holo_dark = 2131230845;
	public static int abc_item_background_holo_light = 2131230846;
	public static int abc_list_divider_material = 2131230847;
	public static int abc_list_divider_mtrl_alpha = 2131230848;
	public static int abc_list_focused_holo = 2131230849;
	public static int abc_list_longpressed_holo = 2131230850;
	public static int abc_list_pressed_holo_dark = 2131230851;
	public static int abc_list_pressed_holo_light = 2131230852;
	public static int abc_list_selector_background_transition_holo_dark = 2131230853;
	public static int abc_list_selector_background_transition_holo_light = 2131230854;
	public static int abc_list_selector_disabled_holo_dark = 2131230855;
	public static int abc_list_selector_disabled_holo_light = 2131230856;
	public static int abc_list_selector_holo_dark = 2131230857;
	public static int abc_list_selector_holo_light = 2131230858;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131230859;
	public static int abc_popup_background_mtrl_mult = 2131230860;
	public static int abc_ratingbar_indicator_material = 2131230861;
	public static int abc_ratingbar_material = 2131230862;
	public static int abc_ratingbar_small_material = 2131230863;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131230864;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230865;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230866;
	public static int abc_scrubber_primary_mtrl_alpha = 2131230867;
	public static int abc_scrubber_track_mtrl_alpha = 2131230868;
	public static int abc_seekbar_thumb_material = 2131230869;
	public static int abc_seekbar_tick_mark_material = 2131230870;
	public static int abc_seekbar_track_material = 2131230871;
	public static int abc_spinner_mtrl_am_alpha = 2131230872;
	public static int abc_spinner_textfield_background_material = 2131230873;
	public static int abc_star_black_48dp = 2131230874;
	public static int abc_star_half_black_48dp = 2131230875;
	public static int abc_switch_thumb_material = 2131230876;
	public static int abc_switch_track_mtrl_alpha = 2131230877;
	public static int abc_tab_indicator_material = 2131230878;
	public static int abc_tab_indicator_mtrl_alpha = 2131230879;
	public static int abc_text_cursor_material = 2131230880;
	public static int abc_text_select_handle_left_mtrl = 2131230881;
	public static int abc_text_select_handle_middle_mtrl = 2131230882;
	public static int abc_text_select_handle_right_mtrl = 2131230883;
	public static int abc_textfield_activated_mtrl_alpha = 2131230884;
	public static int abc_textfield_default_mtrl_alpha = 2131230885;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131230886;
	public static int abc_textfield_search_default_mtrl_alpha = 2131230887;
	public static int abc_textfield_search_material = 2131230888;
	/**
	 * This run ends at 2131230889. The next field is 2131230892, so 2131230890 and 2131230891 are
	 * not held by any field in this class.
	 */
	public static int abc_vector_test = 2131230889;
	/**
	 * The two password fields are 2131230892 and 2131230893. The next field is 2131230895, which
	 * leaves 2131230894 without a name here.
	 */
	public static int avd_hide_password = 2131230892;
	public static int avd_show_password = 2131230893;
	/**
	 * Eight fields hold the consecutive values 2131230895 to 2131230902. Each state field is
	 * followed by its transition animation field, for example checked 895 then
	 * checked_to_unchecked 896.
	 */
	public static int btn_checkbox_checked_mtrl = 2131230895;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230896;
	public static int btn_checkbox_unchecked_mtrl = 2131230897;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230898;
	public static int btn_radio_off_mtrl = 2131230899;
	public static int btn_radio_off_to_on_mtrl_animation = 2131230900;
	public static int btn_radio_on_mtrl = 2131230901;
	public static int btn_radio_on_to_off_mtrl_animation = 2131230902;
	/**
	 * The values jump by 21, from 2131230902 to 2131230923. The five design fields then run in
	 * sequence from 2131230923 to 2131230927.
	 */
	public static int design_fab_background = 2131230923;
	public static int design_ic_visibility = 2131230924;
	public static int design_ic_visibility_off = 2131230925;
	public static int design_password_eye = 2131230926;
	public static int design_snackbar_background = 2131230927;
	/**
	 * After 2131230927 the next value is 2131231018, 91 higher. ic_arrow_download is 2131231020,
	 * so 2131231019 is skipped between these two fields.
	 */
	public static int ic_arrow_back_black_24 = 2131231018;
	public static int ic_arrow_download = 2131231020;
	/**
	 * Six call fields use 2131231027 to 2131231032 without a break. Each base name sits right
	 * before its _low variant, for example answer 1027 then answer_low 1028.
	 */
	public static int ic_call_answer = 2131231027;
	public static int ic_call_answer_low = 2131231028;
	public static int ic_call_answer_video = 2131231029;
	public static int ic_call_answer_video_low = 2131231030;
	public static int ic_call_decline = 2131231031;
	public static int ic_call_decline_low = 2131231032;
	/**
	 * The two black icons are 2131231038 and 2131231039. After them the keyboard icon jumps to
	 * 2131231111, a step of 72.
	 */
	public static int ic_clear_black_24 = 2131231038;
	public static int ic_clock_black_24dp = 2131231039;
	public static int ic_keyboard_black_24dp = 2131231111;
	/**
	 * Three m3 chip fields hold 2131231114 to 2131231116. The next group, starting with
	 * ic_mtrl_checked_circle, restarts at 2131231126 and runs four values to 2131231129.
	 */
	public static int ic_m3_chip_check = 2131231114;
	public static int ic_m3_chip_checked_circle = 2131231115;
	public static int ic_m3_chip_close = 2131231116;
	public static int ic_mtrl_checked_circle = 2131231126;
	public static int ic_mtrl_chip_checked_black = 2131231127;
	public static int ic_mtrl_chip_checked_circle = 2131231128;
	public static int ic_mtrl_chip_close_circle = 2131231129;
	/**
	 * At 2131231147 this field stands alone between the chip group and the next run, which begins
	 * at 2131231199.
	 */
	public static int ic_search_black_24 = 2131231147;
	/**
	 * From here to material_ic_menu_arrow_up_black_24dp, 22 fields hold the 22 consecutive values
	 * 2131231199 to 2131231220.
	 */
	public static int indeterminate_static = 2131231199;
	public static int m3_avd_hide_password = 2131231200;
	public static int m3_avd_show_password = 2131231201;
	public static int m3_bottom_sheet_drag_handle = 2131231202;
	public static int m3_password_eye = 2131231203;
	public static int m3_popupmenu_background_overlay = 2131231204;
	public static int m3_radiobutton_ripple = 2131231205;
	public static int m3_selection_control_ripple = 2131231206;
	public static int m3_tabs_background = 2131231207;
	public static int m3_tabs_line_indicator = 2131231208;
	public static int m3_tabs_rounded_line_indicator = 2131231209;
	public static int m3_tabs_transparent_background = 2131231210;
	public static int material_cursor_drawable = 2131231211;
	public static int material_ic_calendar_black_24dp = 2131231212;
	public static int material_ic_clear_black_24dp = 2131231213;
	public static int material_ic_edit_black_24dp = 2131231214;
	public static int material_ic_keyboard_arrow_left_black_24dp = 2131231215;
	public static int material_ic_keyboard_arrow_next_black_24dp = 2131231216;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231217;
	public static int material_ic_keyboard_arrow_right_black_24dp = 2131231218;
	public static int material_ic_menu_arrow_down_black_24dp = 2131231219;
	public static int material_ic_menu_arrow_up_black_24dp = 2131231220;
	/**
	 * 2131231221 has no field. From this one through notify_panel_notification_icon_bg, 51 fields
	 * hold 2131231222 to 2131231272 in steps of one. A name inserted inside this block would
	 * therefore have to reuse a value or break the sequence.
	 */
	public static int mtrl_bottomsheet_drag_handle = 2131231222;
	public static int mtrl_checkbox_button = 2131231223;
	public static int mtrl_checkbox_button_checked_unchecked = 2131231224;
	public static int mtrl_checkbox_button_icon = 2131231225;
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231226;
	public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231227;
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231228;
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231229;
	public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231230;
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231231;
	public static int mtrl_checkbox_button_unchecked_checked = 2131231232;
	/**
	 * The dialog, dropdown and mtrl_ic_ fields run on without a gap: mtrl_dialog_background is
	 * 2131231233 and mtrl_ic_indeterminate is 2131231242.
	 */
	public static int mtrl_dialog_background = 2131231233;
	public static int mtrl_dropdown_arrow = 2131231234;
	public static int mtrl_ic_arrow_drop_down = 2131231235;
	public static int mtrl_ic_arrow_drop_up = 2131231236;
	public static int mtrl_ic_cancel = 2131231237;
	public static int mtrl_ic_check_mark = 2131231238;
	public static int mtrl_ic_checkbox_checked = 2131231239;
	public static int mtrl_ic_checkbox_unchecked = 2131231240;
	public static int mtrl_ic_error = 2131231241;
	public static int mtrl_ic_indeterminate = 2131231242;
	public static int mtrl_navigation_bar_item_background = 2131231243;
	public static int mtrl_popupmenu_background = 2131231244;
	public static int mtrl_popupmenu_background_overlay = 2131231245;
	/**
	 * Ten thumb fields, 2131231246 to 2131231255, come right before the two track fields at
	 * 2131231256 and 2131231257. In the names, a compound suffix such as checked_pressed takes the
	 * value just after its single-state base.
	 */
	public static int mtrl_switch_thumb = 2131231246;
	public static int mtrl_switch_thumb_checked = 2131231247;
	public static int mtrl_switch_thumb_checked_pressed = 2131231248;
	public static int mtrl_switch_thumb_checked_unchecked = 2131231249;
	public static int mtrl_switch_thumb_pressed = 2131231250;
	public static int mtrl_switch_thumb_pressed_checked = 2131231251;
	public static int mtrl_switch_thumb_pressed_unchecked = 2131231252;
	public static int mtrl_switch_thumb_unchecked = 2131231253;
	public static int mtrl_switch_thumb_unchecked_checked = 2131231254;
	public static int mtrl_switch_thumb_unchecked_pressed = 2131231255;
	public static int mtrl_switch_track = 2131231256;
	public static int mtrl_switch_track_decoration = 2131231257;
	public static int mtrl_tabs_default_indicator = 2131231258;
	/**
	 * This field, 2131231259, follows mtrl_tabs_default_indicator at 2131231258. The notification
	 * fields after it continue one by one up to 2131231272.
	 */
	public static int navigation_empty_icon = 2131231259;
	public static int notification_action_background = 2131231260;
	public static int notification_bg = 2131231261;
	public static int notification_bg_low = 2131231262;
	public static int notification_bg_low_normal = 2131231263;
	public static int notification_bg_low_pressed = 2131231264;
	public static int notification_bg_normal = 2131231265;
	public static int notification_bg_normal_pressed = 2131231266;
	public static int notification_icon_background = 2131231267;
	public static int notification_oversize_large_icon_bg = 2131231268;
	public static int notification_template_icon_bg = 2131231269;
	public static int notification_template_icon_low_bg = 2131231270;
	public static int notification_tile_bg = 2131231271;
	public static int notify_panel_notification_icon_bg = 2131231272;
	/**
	 * The last three fields jump from 2131231272 to 2131231325, so the 52 values 2131231273 to
	 * 2131231324 are not named here. The largest value in the class, 2131231327, is still 16252320
	 * below Integer.MAX_VALUE, so every id fits in an int.
	 */
	public static int test_level_drawable = 2131231325;
	public static int tooltip_frame_dark = 2131231326;
	/**
	 * This is the highest id in the class at 2131231327. A new field added after it keeps the
	 * ascending order only if its value is larger.
	 */
	public static int tooltip_frame_light = 2131231327;
}
