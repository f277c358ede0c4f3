/*
 * Builds one static lookup from layout tag strings to int resource ids. A static initialiser makes
 * 64 calls to StringBuilderUtils.putTwoEntries, each passing an id, the shared map and a tag, then
 * a second id and tag. Lookups use the full tag, including the layout/ prefix and _0 suffix.
 * HashMap.get returns null for an unknown tag, and values come back from the raw map as Object,
 * needing a cast.
 */
package app.tcrm.bindings;

import app.lambdas.StringBuilderUtils;

import java.util.HashMap;

/** Maps layout tags to their layout resource ids. */
public abstract class LayoutIdMap {
    /**
     * Keyed by a layout's tag string, valued by that layout's resource id. The initial capacity of 128
     * equals the number of ids passed below: 64 calls with two ids each. The map is filled once,
     * in the static block, when the class is first initialised.
     */
    public static final HashMap LAYOUT_KEYS = new HashMap<>(128);

    static {
        // Ids rise strictly from this first call to the last, from 2131558580 up to 2131558736, so
        // no id appears twice and call order matches id order.
        StringBuilderUtils.putTwoEntries(2131558580, LAYOUT_KEYS, "layout/tcrm_analytics_home_nav_item_0", 2131558581,
                "layout/tcrm_asset_cluster_carousel_view_0");
        // The ids are not contiguous: 128 of the 157 values from 2131558580 to 2131558736 are used
        // and 29 are left out. An id therefore cannot be computed from a tag's position in this
        // list.
        StringBuilderUtils.putTwoEntries(2131558582, LAYOUT_KEYS, "layout/tcrm_assets_carousel_view_0", 2131558583,
                "layout/tcrm_bottom_global_filter_action_buttons_0");
        StringBuilderUtils.putTwoEntries(2131558584, LAYOUT_KEYS, "layout/tcrm_bottom_sheet_date_dimension_0", 2131558585,
                "layout/tcrm_bottom_sheet_dimension_list_0");
        StringBuilderUtils.putTwoEntries(2131558586, LAYOUT_KEYS, "layout/tcrm_bottom_sheet_filter_list_0", 2131558587,
                "layout/tcrm_bottom_sheet_global_filters_0");
        StringBuilderUtils.putTwoEntries(2131558588, LAYOUT_KEYS, "layout/tcrm_bottom_sheet_measure_0", 2131558589,
                "layout/tcrm_build_tray_0");
        StringBuilderUtils.putTwoEntries(2131558590, LAYOUT_KEYS, "layout/tcrm_chart_cell_0", 2131558591,
                "layout/tcrm_dashboard_pages_0");
        // The sequence skips 2131558592 here: 2131558591 ends the previous call and 2131558593
        // starts this one.
        StringBuilderUtils.putTwoEntries(2131558593, LAYOUT_KEYS, "layout/tcrm_dashboard_widget_selection_bar_0", 2131558594,
                "layout/tcrm_date_absolute_fragment_0");
        StringBuilderUtils.putTwoEntries(2131558595, LAYOUT_KEYS, "layout/tcrm_date_preset_fragment_0", 2131558596,
                "layout/tcrm_date_relative_fragment_0");
        StringBuilderUtils.putTwoEntries(2131558597, LAYOUT_KEYS, "layout/tcrm_date_selector_fragment_0", 2131558598,
                "layout/tcrm_dialog_date_selector_0");
        // The two ids inside one call need not be adjacent; here 2131558600 is skipped between
        // them.
        StringBuilderUtils.putTwoEntries(2131558599, LAYOUT_KEYS, "layout/tcrm_dialog_range_selector_0", 2131558601,
                "layout/tcrm_dimension_tab_contains_0");
        // This call jumps from 2131558603 to 2131558607, leaving three ids unused. That is the
        // widest gap inside one call, matched only by 2131558694 to 2131558698 further down.
        StringBuilderUtils.putTwoEntries(2131558603, LAYOUT_KEYS, "layout/tcrm_ea_asset_tile_view_0", 2131558607,
                "layout/tcrm_explorer_builder_column_0");
        StringBuilderUtils.putTwoEntries(2131558608, LAYOUT_KEYS, "layout/tcrm_explorer_builder_section_header_0", 2131558610,
                "layout/tcrm_explorer_toolbar_0");
        StringBuilderUtils.putTwoEntries(2131558611, LAYOUT_KEYS, "layout/tcrm_explorer_tray_0", 2131558612,
                "layout/tcrm_filter_tray_0");
        StringBuilderUtils.putTwoEntries(2131558613, LAYOUT_KEYS, "layout/tcrm_folder_item_0", 2131558614,
                "layout/tcrm_fragment_analytics_home_0");
        StringBuilderUtils.putTwoEntries(2131558615, LAYOUT_KEYS, "layout/tcrm_fragment_assets_pager_0", 2131558617,
                "layout/tcrm_fragment_collection_add_asset_0");
        StringBuilderUtils.putTwoEntries(2131558618, LAYOUT_KEYS, "layout/tcrm_fragment_collection_assets_compose_0", 2131558619,
                "layout/tcrm_fragment_collection_card_selection_0");
        StringBuilderUtils.putTwoEntries(2131558620, LAYOUT_KEYS, "layout/tcrm_fragment_collection_editor_0", 2131558621,
                "layout/tcrm_fragment_collections_0");
        StringBuilderUtils.putTwoEntries(2131558622, LAYOUT_KEYS, "layout/tcrm_fragment_create_saved_view_0", 2131558623,
                "layout/tcrm_fragment_dashboard_0");
        // Two ids, 2131558624 and 2131558625, go unused between the previous call and this one.
        StringBuilderUtils.putTwoEntries(2131558626, LAYOUT_KEYS, "layout/tcrm_fragment_home_list_0", 2131558627,
                "layout/tcrm_fragment_host_dashboard_0");
        // Tags are not kept in alphabetical order, as this call and the next show. The listing
        // follows the ids rather than the names.
        StringBuilderUtils.putTwoEntries(2131558628, LAYOUT_KEYS, "layout/tcrm_fragment_host_oa_report_0", 2131558629,
                "layout/tcrm_fragment_vallelio_navigation_0");
        StringBuilderUtils.putTwoEntries(2131558630, LAYOUT_KEYS, "layout/tcrm_fragment_lens_0", 2131558631,
                "layout/tcrm_fragment_lens_save_as_0");
        StringBuilderUtils.putTwoEntries(2131558632, LAYOUT_KEYS, "layout/tcrm_fragment_list_selector_0", 2131558633,
                "layout/tcrm_fragment_manage_saved_view_0");
        StringBuilderUtils.putTwoEntries(2131558634, LAYOUT_KEYS, "layout/tcrm_fragment_oa_report_0", 2131558635,
                "layout/tcrm_fragment_oa_report_filter_action_buttons_0");
        StringBuilderUtils.putTwoEntries(2131558636, LAYOUT_KEYS, "layout/tcrm_fragment_oa_report_filter_date_0", 2131558637,
                "layout/tcrm_fragment_oa_report_filter_dimension_0");
        StringBuilderUtils.putTwoEntries(2131558638, LAYOUT_KEYS, "layout/tcrm_fragment_oa_report_filter_edit_text_0", 2131558639,
                "layout/tcrm_fragment_oa_report_filter_host_0");
        StringBuilderUtils.putTwoEntries(2131558640, LAYOUT_KEYS, "layout/tcrm_fragment_oa_report_filter_list_0", 2131558641,
                "layout/tcrm_fragment_oa_report_filter_measure_0");
        // 2131558642 is skipped just before this call.
        StringBuilderUtils.putTwoEntries(2131558643, LAYOUT_KEYS, "layout/tcrm_fragment_record_action_picker_0", 2131558644,
                "layout/tcrm_fragment_record_column_picker_0");
        StringBuilderUtils.putTwoEntries(2131558645, LAYOUT_KEYS, "layout/tcrm_fragment_record_id_picker_0", 2131558646,
                "layout/tcrm_fragment_ri_selection_0");
        StringBuilderUtils.putTwoEntries(2131558647, LAYOUT_KEYS, "layout/tcrm_fragment_saved_view_list_0", 2131558648,
                "layout/tcrm_fragment_select_action_0");
        StringBuilderUtils.putTwoEntries(2131558649, LAYOUT_KEYS, "layout/tcrm_fragment_select_collection_0", 2131558650,
                "layout/tcrm_home_empty_error_state_0");
        // Gaps can fall on both sides of a call: 2131558651 is skipped before this call and
        // 2131558653 between its two ids.
        StringBuilderUtils.putTwoEntries(2131558652, LAYOUT_KEYS, "layout/tcrm_include_error_card_0", 2131558654,
                "layout/tcrm_include_freeform_input_0");
        StringBuilderUtils.putTwoEntries(2131558655, LAYOUT_KEYS, "layout/tcrm_include_home_section_header_0", 2131558656,
                "layout/tcrm_include_range_selector_0");
        StringBuilderUtils.putTwoEntries(2131558658, LAYOUT_KEYS, "layout/tcrm_include_slider_input_0", 2131558659,
                "layout/tcrm_include_value_selector_0");
        StringBuilderUtils.putTwoEntries(2131558660, LAYOUT_KEYS, "layout/tcrm_lens_action_sheet_0", 2131558662,
                "layout/tcrm_list_footer_more_row_0");
        StringBuilderUtils.putTwoEntries(2131558663, LAYOUT_KEYS, "layout/tcrm_list_item_asset_tile_0", 2131558664,
                "layout/tcrm_list_item_browse_asset_0");
        StringBuilderUtils.putTwoEntries(2131558665, LAYOUT_KEYS, "layout/tcrm_list_item_browse_scope_0", 2131558666,
                "layout/tcrm_list_item_collection_add_asset_0");
        // Every tag across the 64 calls is distinct, so no pair replaces an earlier one under the
        // same key. The map ends with one entry per tag.
        StringBuilderUtils.putTwoEntries(2131558667, LAYOUT_KEYS, "layout/tcrm_list_item_collection_asset_cluster_0", 2131558668,
                "layout/tcrm_list_item_collection_card_selection_0");
        StringBuilderUtils.putTwoEntries(2131558669, LAYOUT_KEYS, "layout/tcrm_list_item_collection_with_assets_0", 2131558670,
                "layout/tcrm_list_item_nested_asset_0");
        StringBuilderUtils.putTwoEntries(2131558671, LAYOUT_KEYS, "layout/tcrm_list_item_report_filter_0", 2131558672,
                "layout/tcrm_list_item_report_summary_0");
        StringBuilderUtils.putTwoEntries(2131558673, LAYOUT_KEYS, "layout/tcrm_list_item_ri_selection_app_0", 2131558674,
                "layout/tcrm_list_item_ri_selection_dashboard_0");
        StringBuilderUtils.putTwoEntries(2131558675, LAYOUT_KEYS, "layout/tcrm_list_item_saved_view_0", 2131558676,
                "layout/tcrm_list_item_select_action_0");
        StringBuilderUtils.putTwoEntries(2131558677, LAYOUT_KEYS, "layout/tcrm_list_item_select_collection_0", 2131558678,
                "layout/tcrm_list_item_selectable_asset_0");
        // 2131558679 and 2131558681 are unused, one before this call and one between its ids.
        StringBuilderUtils.putTwoEntries(2131558680, LAYOUT_KEYS, "layout/tcrm_list_selector_item_0", 2131558682,
                "layout/tcrm_measure_content_0");
        StringBuilderUtils.putTwoEntries(2131558683, LAYOUT_KEYS, "layout/tcrm_metrics_0", 2131558684,
                "layout/tcrm_mobile_home_collection_card_view_0");
        StringBuilderUtils.putTwoEntries(2131558686, LAYOUT_KEYS, "layout/tcrm_panel_vallelio_0", 2131558687,
                "layout/tcrm_panel_saved_view_0");
        StringBuilderUtils.putTwoEntries(2131558688, LAYOUT_KEYS, "layout/tcrm_preset_0", 2131558689,
                "layout/tcrm_preset_category_0");
        StringBuilderUtils.putTwoEntries(2131558690, LAYOUT_KEYS, "layout/tcrm_record_action_item_0", 2131558691,
                "layout/tcrm_record_column_item_0");
        StringBuilderUtils.putTwoEntries(2131558692, LAYOUT_KEYS, "layout/tcrm_relative_date_grain_selector_0", 2131558693,
                "layout/tcrm_repeater_card_0");
        // This is the 49th call, so its first pair is the 97th entry. HashMap's default load
        // factor of 0.75 gives a capacity of 128 a resize threshold of 96. The table therefore
        // grows once, to 256 buckets, at this point in the block.
        StringBuilderUtils.putTwoEntries(2131558694, LAYOUT_KEYS, "layout/tcrm_repeater_cell_0", 2131558698,
                "layout/tcrm_table_cell_header_text_0");
        StringBuilderUtils.putTwoEntries(2131558699, LAYOUT_KEYS, "layout/tcrm_table_cell_image_0", 2131558700,
                "layout/tcrm_table_cell_text_0");
        StringBuilderUtils.putTwoEntries(2131558702, LAYOUT_KEYS, "layout/tcrm_tool_bar_dashboard_0", 2131558704,
                "layout/tcrm_two_row_widget_0");
        StringBuilderUtils.putTwoEntries(2131558706, LAYOUT_KEYS, "layout/tcrm_view_filter_bottom_sheet_0", 2131558707,
                "layout/tcrm_view_global_filter_pill_0");
        StringBuilderUtils.putTwoEntries(2131558708, LAYOUT_KEYS, "layout/tcrm_view_navigation_overflow_menu_0", 2131558709,
                "layout/tcrm_view_navigation_overflow_menu_item_0");
        // The key is the whole tag string, so a lookup must match it exactly, including case, the
        // layout/ prefix and the trailing _0.
        StringBuilderUtils.putTwoEntries(2131558710, LAYOUT_KEYS, "layout/tcrm_view_navigation_tab_0", 2131558711,
                "layout/tcrm_view_operator_list_with_search_0");
        StringBuilderUtils.putTwoEntries(2131558712, LAYOUT_KEYS, "layout/tcrm_view_section_header_bottom_sheet_0", 2131558713,
                "layout/tcrm_view_tray_0");
        StringBuilderUtils.putTwoEntries(2131558715, LAYOUT_KEYS, "layout/tcrm_widget_box_0", 2131558716,
                "layout/tcrm_widget_date_0");
        StringBuilderUtils.putTwoEntries(2131558718, LAYOUT_KEYS, "layout/tcrm_widget_global_filter_panel_0", 2131558719,
                "layout/tcrm_widget_input_0");
        // Pairing depends only on argument position, not on any link between the two layouts named
        // in one call.
        StringBuilderUtils.putTwoEntries(2131558720, LAYOUT_KEYS, "layout/tcrm_widget_killer_table_0", 2131558721,
                "layout/tcrm_widget_link_0");
        StringBuilderUtils.putTwoEntries(2131558722, LAYOUT_KEYS, "layout/tcrm_widget_list_flex_one_row_0", 2131558723,
                "layout/tcrm_widget_list_flex_three_rows_0");
        StringBuilderUtils.putTwoEntries(2131558724, LAYOUT_KEYS, "layout/tcrm_widget_list_flex_two_rows_0", 2131558725,
                "layout/tcrm_widget_navigation_panel_0");
        // The last gaps are here: 2131558726 and 2131558727 go unused before this call, and
        // 2131558729 between its ids. From here on the ids run without a break to the end.
        StringBuilderUtils.putTwoEntries(2131558728, LAYOUT_KEYS, "layout/tcrm_widget_pillbox_0", 2131558730,
                "layout/tcrm_widget_range_selector_0");
        StringBuilderUtils.putTwoEntries(2131558731, LAYOUT_KEYS, "layout/tcrm_widget_repeater_0", 2131558732,
                "layout/tcrm_widget_single_number_one_row_0");
        StringBuilderUtils.putTwoEntries(2131558733, LAYOUT_KEYS, "layout/tcrm_widget_single_number_three_rows_0", 2131558734,
                "layout/tcrm_widget_single_number_two_rows_0");
        // This final call supplies the 127th and 128th entries. A new layout tag added here makes
        // the 128 in the constructor and its comment no longer match the count.
        StringBuilderUtils.putTwoEntries(2131558735, LAYOUT_KEYS, "layout/tcrm_widget_table_0", 2131558736,
                "layout/tcrm_widget_text_0");
    }
}
