/*
 * Gives each of a fixed list of layout names an int identifier, declared as public static final
 * fields and assigned once in the class's static block when the class is first used. All values
 * share the high part 0x7F0C and rise in declaration order. Because DrawableRes uses 0x7F08 and
 * StringRes uses 0x7F10, none of these values can equal one from either of those tables.
 */
package app.resources;

public final class LayoutRes {
	/**
	 * These are blank finals, as in DrawableRes: each needs exactly one assignment in the static
	 * block, and none is a compile-time constant, so callers pick up the number at run time.
	 */
	public static final int abc_action_bar_title_item;
	public static final int abc_action_bar_up_container;
	public static final int abc_action_menu_item_layout;
	public static final int abc_action_menu_layout;
	public static final int abc_action_mode_bar;
	public static final int abc_action_mode_close_item_material;
	public static final int abc_activity_chooser_view;
	public static final int abc_activity_chooser_view_list_item;
	public static final int abc_alert_dialog_button_bar_material;
	public static final int abc_alert_dialog_material;
	public static final int abc_alert_dialog_title_material;
	public static final int abc_cascading_menu_item_layout;
	public static final int abc_dialog_title_material;
	public static final int abc_expanded_menu_layout;
	public static final int abc_list_menu_item_checkbox;
	public static final int abc_list_menu_item_icon;
	public static final int abc_list_menu_item_layout;
	public static final int abc_list_menu_item_radio;
	public static final int abc_popup_menu_header_item_layout;
	public static final int abc_popup_menu_item_layout;
	public static final int abc_screen_content_include;
	public static final int abc_screen_simple;
	public static final int abc_screen_simple_overlay_action_mode;
	public static final int abc_screen_toolbar;
	public static final int abc_search_dropdown_item_icons_2line;
	public static final int abc_search_view;
	public static final int abc_select_dialog_material;
	public static final int abc_tooltip;
	public static final int custom_dialog;
	public static final int notification_action;
	public static final int notification_action_tombstone;
	public static final int notification_template_custom_big;
	public static final int notification_template_icon_group;
	public static final int notification_template_part_chronometer;
	public static final int notification_template_part_time;
	public static final int select_dialog_item_material;
	public static final int select_dialog_multichoice_material;
	public static final int select_dialog_singlechoice_material;
	public static final int support_simple_spinner_dropdown_item;
	
	static {
		// The first 28 names run contiguously from 0x7F0C0000 to 0x7F0C001B, since 0x1B is 27 and
		// counting starts at zero.
		abc_action_bar_title_item = 0x7F0C0000;
		abc_action_bar_up_container = 0x7F0C0001;
		abc_action_menu_item_layout = 0x7F0C0002;
		abc_action_menu_layout = 0x7F0C0003;
		abc_action_mode_bar = 0x7F0C0004;
		abc_action_mode_close_item_material = 0x7F0C0005;
		abc_activity_chooser_view = 0x7F0C0006;
		abc_activity_chooser_view_list_item = 0x7F0C0007;
		abc_alert_dialog_button_bar_material = 0x7F0C0008;
		abc_alert_dialog_material = 0x7F0C0009;
		abc_alert_dialog_title_material = 0x7F0C000A;
		abc_cascading_menu_item_layout = 0x7F0C000B;
		abc_dialog_title_material = 0x7F0C000C;
		abc_expanded_menu_layout = 0x7F0C000D;
		abc_list_menu_item_checkbox = 0x7F0C000E;
		abc_list_menu_item_icon = 0x7F0C000F;
		abc_list_menu_item_layout = 0x7F0C0010;
		abc_list_menu_item_radio = 0x7F0C0011;
		abc_popup_menu_header_item_layout = 0x7F0C0012;
		abc_popup_menu_item_layout = 0x7F0C0013;
		abc_screen_content_include = 0x7F0C0014;
		abc_screen_simple = 0x7F0C0015;
		abc_screen_simple_overlay_action_mode = 0x7F0C0016;
		abc_screen_toolbar = 0x7F0C0017;
		abc_search_dropdown_item_icons_2line = 0x7F0C0018;
		abc_search_view = 0x7F0C0019;
		abc_select_dialog_material = 0x7F0C001A;
		abc_tooltip = 0x7F0C001B;
		// From here on the values are sparse. 0x7F0C001B jumps to 0x7F0C0033, leaving 23 values
		// unassigned, and later steps skip too, for example 0x7F0C004E to 0x7F0C0055 and
		// 0x7F0C005B to 0x7F0C005D. A value that falls in one of these holes matches no field in
		// this class.
		custom_dialog = 0x7F0C0033;
		notification_action = 0x7F0C004D;
		notification_action_tombstone = 0x7F0C004E;
		notification_template_custom_big = 0x7F0C0055;
		notification_template_icon_group = 0x7F0C0056;
		notification_template_part_chronometer = 0x7F0C005A;
		notification_template_part_time = 0x7F0C005B;
		select_dialog_item_material = 0x7F0C005D;
		select_dialog_multichoice_material = 0x7F0C005E;
		select_dialog_singlechoice_material = 0x7F0C005F;
		support_simple_spinner_dropdown_item = 0x7F0C0060;
	}
}
