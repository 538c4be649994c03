/*
 * Gives each of a fixed list of string names an int identifier, held as public static final fields
 * that the static block assigns once when the class is first used. The values share the high part
 * 0x7F10, which keeps them apart from the DrawableRes and LayoutRes values, and they rise in
 * declaration order.
 */
package app.resources;

public final class StringRes 
{
	/**
	 * As in the other tables, every field here must be assigned exactly once in the static block
	 * below, and none is a compile-time constant.
	 */
	public static final int abc_action_bar_home_description;
	public static final int abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description;
	public static final int abc_action_mode_done;
	public static final int abc_activity_chooser_view_see_all;
	public static final int abc_activitychooserview_choose_application;
	public static final int abc_capital_off;
	public static final int abc_capital_on;
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	public static final int abc_search_hint;
	public static final int abc_searchview_description_clear;
	public static final int abc_searchview_description_query;
	public static final int abc_searchview_description_search;
	public static final int abc_searchview_description_submit;
	public static final int abc_searchview_description_voice;
	public static final int abc_shareactionprovider_share_with;
	public static final int abc_shareactionprovider_share_with_application;
	public static final int abc_toolbar_collapse_description;
	public static final int search_menu_title;
	public static final int status_bar_notification_info_overflow;
	
	static {
		// The first 27 names hold the consecutive values 0x7F100003 through 0x7F10001D, since 0x1D
		// minus 0x03 plus one is 27. No field in this class takes 0x7F100000 to 0x7F100002.
		abc_action_bar_home_description = 0x7F100003;
		abc_action_bar_up_description = 0x7F100004;
		abc_action_menu_overflow_description = 0x7F100005;
		abc_action_mode_done = 0x7F100006;
		abc_activity_chooser_view_see_all = 0x7F100007;
		abc_activitychooserview_choose_application = 0x7F100008;
		abc_capital_off = 0x7F100009;
		abc_capital_on = 0x7F10000A;
		abc_menu_alt_shortcut_label = 0x7F10000B;
		abc_menu_ctrl_shortcut_label = 0x7F10000C;
		abc_menu_delete_shortcut_label = 0x7F10000D;
		abc_menu_enter_shortcut_label = 0x7F10000E;
		abc_menu_function_shortcut_label = 0x7F10000F;
		abc_menu_meta_shortcut_label = 0x7F100010;
		abc_menu_shift_shortcut_label = 0x7F100011;
		abc_menu_space_shortcut_label = 0x7F100012;
		abc_menu_sym_shortcut_label = 0x7F100013;
		abc_prepend_shortcut_label = 0x7F100014;
		abc_search_hint = 0x7F100015;
		abc_searchview_description_clear = 0x7F100016;
		abc_searchview_description_query = 0x7F100017;
		abc_searchview_description_search = 0x7F100018;
		abc_searchview_description_submit = 0x7F100019;
		abc_searchview_description_voice = 0x7F10001A;
		abc_shareactionprovider_share_with = 0x7F10001B;
		abc_shareactionprovider_share_with_application = 0x7F10001C;
		abc_toolbar_collapse_description = 0x7F10001D;
		// The last two names sit apart from that run. 0x7F10006A follows 0x7F10001D after skipping
		// 76 values, and 0x7F100076 comes after eleven more unassigned values.
		search_menu_title = 0x7F10006A;
		status_bar_notification_info_overflow = 0x7F100076;
	}
}
