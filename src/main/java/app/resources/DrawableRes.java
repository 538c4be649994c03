/*
 * Gives each of a fixed list of drawable names an int identifier, held as public static final
 * fields that callers read by name instead of writing the number. The fields have no initializers;
 * one static block gives them all their values, so the numbers exist only once the class is
 * initialized, which Java does on first use, such as the first read of any field. Every value
 * shares the high part 0x7F08, no two fields share a value, and the values rise in declaration
 * order with a few gaps where no name is assigned.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed; it keeps no instance state, so only its static
 * fields carry meaning.
 */
public final class DrawableRes {
	/**
	 * Each field is a blank final, so Java requires the static block below to assign it exactly
	 * once; adding a name here without a matching assignment, or assigning one twice, fails to
	 * compile. Because the value is not set by a constant initializer, the field is not a
	 * compile-time constant. Other classes therefore read it at run time rather than copying the
	 * number into their own code, and it cannot be used as a case label in a switch statement.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;
	public static final int abc_action_bar_item_background_material;
	public static final int abc_btn_borderless_material;
	public static final int abc_btn_check_material;
	public static final int abc_btn_check_material_anim;
	public static final int abc_btn_check_to_on_mtrl_000;
	public static final int abc_btn_check_to_on_mtrl_015;
	public static final int abc_btn_colored_material;
	public static final int abc_btn_default_mtrl_shape;
	public static final int abc_btn_radio_material;
	public static final int abc_btn_radio_material_anim;
	public static final int abc_btn_radio_to_on_mtrl_000;
	public static final int abc_btn_radio_to_on_mtrl_015;
	public static final int abc_btn_switch_to_on_mtrl_00001;
	public static final int abc_btn_switch_to_on_mtrl_00012;
	public static final int abc_cab_background_internal_bg;
	public static final int abc_cab_background_top_material;
	public static final int abc_cab_background_top_mtrl_alpha;
	public static final int abc_control_background_material;
	public static final int abc_dialog_material_background;
	public static final int abc_edit_text_material;
	public static final int abc_ic_ab_back_material;
	public static final int abc_ic_arrow_drop_right_black_24dp;
	public static final int abc_ic_clear_material;
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	public static final int abc_ic_go_search_api_material;
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	public static final int abc_ic_menu_cut_mtrl_alpha;
	public static final int abc_ic_menu_overflow_material;
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	public static final int abc_ic_menu_share_mtrl_alpha;
	public static final int abc_ic_search_api_material;
	public static final int abc_ic_star_black_16dp;
	public static final int abc_ic_star_black_36dp;
	public static final int abc_ic_star_black_48dp;
	public static final int abc_ic_star_half_black_16dp;
	public static final int abc_ic_star_half_black_36dp;
	public static final int abc_ic_star_half_black_48dp;
	public static final int abc_ic_voice_search_api_material;
	public static final int abc_item_background_holo_dark;
	public static final int abc_item_background_holo_light;
	public static final int abc_list_divider_material;
	public static final int abc_list_divider_mtrl_alpha;
	public static final int abc_list_focused_holo;
	public static final int abc_list_longpressed_holo;
	public static final int abc_list_pressed_holo_dark;
	public static final int abc_list_pressed_holo_light;
	public static final int abc_list_selector_background_transition_holo_dark;
	public static final int abc_list_selector_background_transition_holo_light;
	public static final int abc_list_selector_disabled_holo_dark;
	public static final int abc_list_selector_disabled_holo_light;
	public static final int abc_list_selector_holo_dark;
	public static final int abc_list_selector_holo_light;
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	public static final int abc_popup_background_mtrl_mult;
	public static final int abc_ratingbar_indicator_material;
	public static final int abc_ratingbar_material;
	public static final int abc_ratingbar_small_material;
	public static final int abc_scrubber_control_off_mtrl_alpha;
	public static final int abc_scrubber_control_to_pressed_mtrl_000;
	public static final int abc_scrubber_control_to_pressed_mtrl_005;
	public static final int abc_scrubber_primary_mtrl_alpha;
	public static final int abc_scrubber_track_mtrl_alpha;
	public static final int abc_seekbar_thumb_material;
	public static final int abc_seekbar_tick_mark_material;
	public static final int abc_seekbar_track_material;
	public static final int abc_spinner_mtrl_am_alpha;
	public static final int abc_spinner_textfield_background_material;
	public static final int abc_switch_thumb_material;
	public static final int abc_switch_track_mtrl_alpha;
	public static final int abc_tab_indicator_material;
	public static final int abc_tab_indicator_mtrl_alpha;
	public static final int abc_text_cursor_material;
	public static final int abc_text_select_handle_left_mtrl_dark;
	public static final int abc_text_select_handle_left_mtrl_light;
	public static final int abc_text_select_handle_middle_mtrl_dark;
	public static final int abc_text_select_handle_middle_mtrl_light;
	public static final int abc_text_select_handle_right_mtrl_dark;
	public static final int abc_text_select_handle_right_mtrl_light;
	public static final int abc_textfield_activated_mtrl_alpha;
	public static final int abc_textfield_default_mtrl_alpha;
	public static final int abc_textfield_search_activated_mtrl_alpha;
	public static final int abc_textfield_search_default_mtrl_alpha;
	public static final int abc_textfield_search_material;
	public static final int abc_vector_test;
	public static final int btn_checkbox_checked_mtrl;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation;
	public static final int btn_checkbox_unchecked_mtrl;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation;
	public static final int btn_radio_off_mtrl;
	public static final int btn_radio_off_to_on_mtrl_animation;
	public static final int btn_radio_on_mtrl;
	public static final int btn_radio_on_to_off_mtrl_animation;
	public static final int notification_action_background;
	public static final int notification_bg;
	public static final int notification_bg_low;
	public static final int notification_bg_low_normal;
	public static final int notification_bg_low_pressed;
	public static final int notification_bg_normal;
	public static final int notification_bg_normal_pressed;
	public static final int notification_icon_background;
	public static final int notification_template_icon_bg;
	public static final int notification_template_icon_low_bg;
	public static final int notification_tile_bg;
	public static final int notify_panel_notification_icon_bg;
	public static final int tooltip_frame_dark;
	public static final int tooltip_frame_light;
	
	static {
		// The assignments run top to bottom when the class initializes, but no assignment reads
		// another field, so reordering these lines changes nothing at run time. From here to
		// abc_vector_test the values step by one with no holes, from 0x7F080007 to 0x7F08005C:
		// 0x5C minus 0x07 plus one gives 86 names, one per line. No field in this class takes the
		// values 0x7F080000 to 0x7F080006.
		abc_ab_share_pack_mtrl_alpha = 0x7F080007;
		abc_action_bar_item_background_material = 0x7F080008;
		abc_btn_borderless_material = 0x7F080009;
		abc_btn_check_material = 0x7F08000A;
		abc_btn_check_material_anim = 0x7F08000B;
		abc_btn_check_to_on_mtrl_000 = 0x7F08000C;
		abc_btn_check_to_on_mtrl_015 = 0x7F08000D;
		abc_btn_colored_material = 0x7F08000E;
		abc_btn_default_mtrl_shape = 0x7F08000F;
		abc_btn_radio_material = 0x7F080010;
		abc_btn_radio_material_anim = 0x7F080011;
		abc_btn_radio_to_on_mtrl_000 = 0x7F080012;
		abc_btn_radio_to_on_mtrl_015 = 0x7F080013;
		abc_btn_switch_to_on_mtrl_00001 = 0x7F080014;
		abc_btn_switch_to_on_mtrl_00012 = 0x7F080015;
		abc_cab_background_internal_bg = 0x7F080016;
		abc_cab_background_top_material = 0x7F080017;
		abc_cab_background_top_mtrl_alpha = 0x7F080018;
		abc_control_background_material = 0x7F080019;
		abc_dialog_material_background = 0x7F08001A;
		abc_edit_text_material = 0x7F08001B;
		abc_ic_ab_back_material = 0x7F08001C;
		abc_ic_arrow_drop_right_black_24dp = 0x7F08001D;
		abc_ic_clear_material = 0x7F08001E;
		abc_ic_commit_search_api_mtrl_alpha = 0x7F08001F;
		abc_ic_go_search_api_material = 0x7F080020;
		abc_ic_menu_copy_mtrl_am_alpha = 0x7F080021;
		abc_ic_menu_cut_mtrl_alpha = 0x7F080022;
		abc_ic_menu_overflow_material = 0x7F080023;
		abc_ic_menu_paste_mtrl_am_alpha = 0x7F080024;
		abc_ic_menu_selectall_mtrl_alpha = 0x7F080025;
		abc_ic_menu_share_mtrl_alpha = 0x7F080026;
		abc_ic_search_api_material = 0x7F080027;
		abc_ic_star_black_16dp = 0x7F080028;
		abc_ic_star_black_36dp = 0x7F080029;
		abc_ic_star_black_48dp = 0x7F08002A;
		abc_ic_star_half_black_16dp = 0x7F08002B;
		abc_ic_star_half_black_36dp = 0x7F08002C;
		abc_ic_star_half_black_48dp = 0x7F08002D;
		abc_ic_voice_search_api_material = 0x7F08002E;
		abc_item_background_holo_dark = 0x7F08002F;
		abc_item_background_holo_light = 0x7F080030;
		abc_list_divider_material = 0x7F080031;
		abc_list_divider_mtrl_alpha = 0x7F080032;
		abc_list_focused_holo = 0x7F080033;
		abc_list_longpressed_holo = 0x7F080034;
		abc_list_pressed_holo_dark = 0x7F080035;
		abc_list_pressed_holo_light = 0x7F080036;
		abc_list_selector_background_transition_holo_dark = 0x7F080037;
		abc_list_selector_background_transition_holo_light = 0x7F080038;
		abc_list_selector_disabled_holo_dark = 0x7F080039;
		abc_list_selector_disabled_holo_light = 0x7F08003A;
		abc_list_selector_holo_dark = 0x7F08003B;
		abc_list_selector_holo_light = 0x7F08003C;
		abc_menu_hardkey_panel_mtrl_mult = 0x7F08003D;
		abc_popup_background_mtrl_mult = 0x7F08003E;
		abc_ratingbar_indicator_material = 0x7F08003F;
		abc_ratingbar_material = 0x7F080040;
		abc_ratingbar_small_material = 0x7F080041;
		abc_scrubber_control_off_mtrl_alpha = 0x7F080042;
		abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080043;
		abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080044;
		abc_scrubber_primary_mtrl_alpha = 0x7F080045;
		abc_scrubber_track_mtrl_alpha = 0x7F080046;
		abc_seekbar_thumb_material = 0x7F080047;
		abc_seekbar_tick_mark_material = 0x7F080048;
		abc_seekbar_track_material = 0x7F080049;
		abc_spinner_mtrl_am_alpha = 0x7F08004A;
		abc_spinner_textfield_background_material = 0x7F08004B;
		abc_switch_thumb_material = 0x7F08004C;
		abc_switch_track_mtrl_alpha = 0x7F08004D;
		abc_tab_indicator_material = 0x7F08004E;
		abc_tab_indicator_mtrl_alpha = 0x7F08004F;
		abc_text_cursor_material = 0x7F080050;
		abc_text_select_handle_left_mtrl_dark = 0x7F080051;
		abc_text_select_handle_left_mtrl_light = 0x7F080052;
		abc_text_select_handle_middle_mtrl_dark = 0x7F080053;
		abc_text_select_handle_middle_mtrl_light = 0x7F080054;
		abc_text_select_handle_right_mtrl_dark = 0x7F080055;
		abc_text_select_handle_right_mtrl_light = 0x7F080056;
		abc_textfield_activated_mtrl_alpha = 0x7F080057;
		abc_textfield_default_mtrl_alpha = 0x7F080058;
		abc_textfield_search_activated_mtrl_alpha = 0x7F080059;
		abc_textfield_search_default_mtrl_alpha = 0x7F08005A;
		abc_textfield_search_material = 0x7F08005B;
		abc_vector_test = 0x7F08005C;
		// The numbering jumps here from 0x7F08005C to 0x7F080063, skipping the six values
		// 0x7F08005D through 0x7F080062. The next eight names then run without holes up to
		// 0x7F08006A. Each value in this class is distinct, so a value maps back to exactly one
		// name; a new entry has to take a value that no other field here uses, or two names could
		// no longer be told apart by number.
		btn_checkbox_checked_mtrl = 0x7F080063;
		btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F080064;
		btn_checkbox_unchecked_mtrl = 0x7F080065;
		btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F080066;
		btn_radio_off_mtrl = 0x7F080067;
		btn_radio_off_to_on_mtrl_animation = 0x7F080068;
		btn_radio_on_mtrl = 0x7F080069;
		btn_radio_on_to_off_mtrl_animation = 0x7F08006A;
		// The largest jump follows 0x7F08006A: the values resume at 0x7F0800AE, so 0x7F08006B to
		// 0x7F0800AD, 67 values in all, belong to no field here. The twelve names from this line
		// through notify_panel_notification_icon_bg take 0x7F0800AE to 0x7F0800B9 consecutively,
		// since 0xB9 minus 0xAE plus one is twelve.
		notification_action_background = 0x7F0800AE;
		notification_bg = 0x7F0800AF;
		notification_bg_low = 0x7F0800B0;
		notification_bg_low_normal = 0x7F0800B1;
		notification_bg_low_pressed = 0x7F0800B2;
		notification_bg_normal = 0x7F0800B3;
		notification_bg_normal_pressed = 0x7F0800B4;
		notification_icon_background = 0x7F0800B5;
		notification_template_icon_bg = 0x7F0800B6;
		notification_template_icon_low_bg = 0x7F0800B7;
		notification_tile_bg = 0x7F0800B8;
		notify_panel_notification_icon_bg = 0x7F0800B9;
		// After 0x7F0800B9 the five values 0x7F0800BA to 0x7F0800BE are skipped, and the last two
		// names close the table at 0x7F0800BF and 0x7F0800C0, the highest value in this class.
		tooltip_frame_dark = 0x7F0800BF;
		tooltip_frame_light = 0x7F0800C0;
	}
}
