/*
 * Holds int identifiers as named compile-time constants, grouped by name prefix: the abc_ entries,
 * then the mdtp_ entries, then two lone entries. The class has no methods and no state, so callers
 * can only read its fields. Within each prefix group the values rise by exactly one per field, so
 * the order of fields in the file matches their numeric order.
 */
package app.resources2;

/**
 * Being final, the class cannot be subclassed, and since it has no instance state, creating an
 * instance would add nothing beyond reading the static fields.
 */
public final class ResourceIds {
	/**
	 * Each field is static final and set from a literal, so the compiler inlines its value into
	 * every class that reads it. Changing a number here does not reach already compiled callers
	 * until they are rebuilt too.
	 */
	public static final int abc_action_bar_home_description = 2131820556;

	public static final int abc_action_bar_up_description = 2131820557;

	public static final int abc_action_menu_overflow_description = 2131820558;

	public static final int abc_action_mode_done = 2131820559;

	public static final int abc_activity_chooser_view_see_all = 2131820560;

	public static final int abc_activitychooserview_choose_application = 2131820561;

	public static final int abc_capital_off = 2131820562;

	public static final int abc_capital_on = 2131820563;

	public static final int abc_menu_alt_shortcut_label = 2131820564;

	public static final int abc_menu_ctrl_shortcut_label = 2131820565;

	public static final int abc_menu_delete_shortcut_label = 2131820566;

	public static final int abc_menu_enter_shortcut_label = 2131820567;

	public static final int abc_menu_function_shortcut_label = 2131820568;

	public static final int abc_menu_meta_shortcut_label = 2131820569;

	public static final int abc_menu_shift_shortcut_label = 2131820570;

	public static final int abc_menu_space_shortcut_label = 2131820571;

	public static final int abc_menu_sym_shortcut_label = 2131820572;

	public static final int abc_prepend_shortcut_label = 2131820573;

	public static final int abc_search_hint = 2131820574;

	public static final int abc_searchview_description_clear = 2131820575;

	public static final int abc_searchview_description_query = 2131820576;

	public static final int abc_searchview_description_search = 2131820577;

	public static final int abc_searchview_description_submit = 2131820578;

	public static final int abc_searchview_description_voice = 2131820579;

	public static final int abc_shareactionprovider_share_with = 2131820580;

	public static final int abc_shareactionprovider_share_with_application = 2131820581;

	/**
	 * The abc_ group runs from 2131820556 to 2131820582 with no gaps, which is 582 − 556 + 1 = 27
	 * values, one for each of its 27 fields.
	 */
	public static final int abc_toolbar_collapse_description = 2131820582;

	/**
	 * The mdtp_ group starts at 2131820960, 378 above the last abc_ value (960 − 582), so the two
	 * groups never share a number. No field in this class uses the values in between.
	 */
	public static final int mdtp_am = 2131820960;

	public static final int mdtp_ampm_circle_radius_multiplier = 2131820961;

	public static final int mdtp_cancel = 2131820962;

	public static final int mdtp_circle_radius_multiplier = 2131820963;

	/**
	 * This is the only name here with mixed case, and Java identifiers are case sensitive, so it
	 * must be referenced exactly as spelled.
	 */
	public static final int mdtp_circle_radius_multiplier_24HourMode = 2131820964;

	public static final int mdtp_date = 2131820965;

	public static final int mdtp_date_v1_monthyear = 2131820966;

	public static final int mdtp_date_v2_daymonthyear = 2131820967;

	public static final int mdtp_day_of_week_label_typeface = 2131820968;

	public static final int mdtp_day_picker_description = 2131820969;

	public static final int mdtp_deleted_key = 2131820970;

	public static final int mdtp_done_label = 2131820971;

	public static final int mdtp_hour_picker_description = 2131820972;

	public static final int mdtp_item_is_selected = 2131820973;

	public static final int mdtp_minute_picker_description = 2131820974;

	public static final int mdtp_next_month_arrow_description = 2131820975;

	public static final int mdtp_numbers_radius_multiplier_inner = 2131820976;

	public static final int mdtp_numbers_radius_multiplier_normal = 2131820977;

	public static final int mdtp_numbers_radius_multiplier_outer = 2131820978;

	public static final int mdtp_ok = 2131820979;

	public static final int mdtp_pm = 2131820980;

	public static final int mdtp_previous_month_arrow_description = 2131820981;

	public static final int mdtp_radial_numbers_typeface = 2131820982;

	public static final int mdtp_sans_serif = 2131820983;

	public static final int mdtp_second_picker_description = 2131820984;

	public static final int mdtp_select_day = 2131820985;

	public static final int mdtp_select_hours = 2131820986;

	public static final int mdtp_select_minutes = 2131820987;

	public static final int mdtp_select_seconds = 2131820988;

	public static final int mdtp_select_year = 2131820989;

	public static final int mdtp_selection_radius_multiplier = 2131820990;

	public static final int mdtp_text_size_multiplier_inner = 2131820991;

	public static final int mdtp_text_size_multiplier_inner_v2 = 2131820992;

	public static final int mdtp_text_size_multiplier_normal = 2131820993;

	public static final int mdtp_text_size_multiplier_outer = 2131820994;

	public static final int mdtp_text_size_multiplier_outer_v2 = 2131820995;

	public static final int mdtp_time = 2131820996;

	public static final int mdtp_time_placeholder = 2131820997;

	public static final int mdtp_time_separator = 2131820998;

	/**
	 * The mdtp_ run ends here. From 2131820960 to 2131820999 is 40 consecutive values, which
	 * matches its 40 fields.
	 */
	public static final int mdtp_year_picker_description = 2131820999;

	/**
	 * The last two values fall outside both runs and are not adjacent to each other. This one is
	 * 2131821146 and the next is 57 higher (1203 − 1146), so callers should not assume one
	 * contiguous sequence across the whole class.
	 */
	public static final int search_menu_title = 2131821146;

	public static final int status_bar_notification_info_overflow = 2131821203;
}
