package com.belvinia.jieqianhua;

/**
 * Holds the resource IDs of the app's dimension resources. Each value is a handle to pass to
 * Resources methods such as getDimension or getDimensionPixelSize, not a size in pixels. Every ID
 * has the form 0xPPTTEEEE: package byte 0x7f, type byte 0x06 shared by every entry here, and a
 * 16-bit entry index.
 */
public final class R$dimen {
    /**
     * Breakdown of one ID: 0x7f06000c is package 0x7f, type 0x06 and entry 0x000c, which is index
     * 12. Because these are static final int constants, callers compile the literal value into
     * their own code. Changing a value here without rebuilding those callers leaves them holding
     * the old ID.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f06000c;
    public static final int abc_action_bar_default_height_material = 0x7f060001;
    public static final int abc_action_bar_default_padding_material = 0x7f060002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060018;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f06000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f06000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f060019;
    public static final int abc_action_bar_progress_bar_size = 0x7f060003;
    public static final int abc_action_bar_stacked_max_height = 0x7f06001a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f06001b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06001c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06001d;
    public static final int abc_action_button_min_height_material = 0x7f06001e;
    public static final int abc_action_button_min_width_material = 0x7f06001f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f060020;
    /**
     * Entry index 0x0000 is a valid first slot. The full ID is still nonzero, which matters
     * because Android treats a resource ID of 0 as "no resource".
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f060000;
    public static final int abc_button_inset_horizontal_material = 0x7f060021;
    public static final int abc_button_inset_vertical_material = 0x7f060022;
    public static final int abc_button_padding_horizontal_material = 0x7f060023;
    public static final int abc_button_padding_vertical_material = 0x7f060024;
    public static final int abc_config_prefDialogWidth = 0x7f060006;
    public static final int abc_control_corner_material = 0x7f060025;
    public static final int abc_control_inset_material = 0x7f060026;
    public static final int abc_control_padding_material = 0x7f060027;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f060028;
    public static final int abc_dialog_min_width_major = 0x7f060029;
    public static final int abc_dialog_min_width_minor = 0x7f06002a;
    public static final int abc_dialog_padding_material = 0x7f06002b;
    public static final int abc_dialog_padding_top_material = 0x7f06002c;
    public static final int abc_disabled_alpha_material_dark = 0x7f06002d;
    public static final int abc_disabled_alpha_material_light = 0x7f06002e;
    public static final int abc_dropdownitem_icon_width = 0x7f06002f;
    public static final int abc_dropdownitem_text_padding_left = 0x7f060030;
    public static final int abc_dropdownitem_text_padding_right = 0x7f060031;
    public static final int abc_edit_text_inset_bottom_material = 0x7f060032;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f060033;
    public static final int abc_edit_text_inset_top_material = 0x7f060034;
    public static final int abc_floating_window_z = 0x7f060035;
    public static final int abc_list_item_padding_horizontal_material = 0x7f060036;
    public static final int abc_panel_menu_list_width = 0x7f060037;
    public static final int abc_search_view_preferred_width = 0x7f060038;
    /**
     * Entry indices do not follow alphabetical name order; this one is 0x0007 among neighbours in
     * the 0x30s. Look resources up by constant name, never by position or arithmetic on
     * neighbouring IDs.
     */
    public static final int abc_search_view_text_min_width = 0x7f060007;
    public static final int abc_switch_padding = 0x7f060016;
    public static final int abc_text_size_body_1_material = 0x7f060039;
    public static final int abc_text_size_body_2_material = 0x7f06003a;
    public static final int abc_text_size_button_material = 0x7f06003b;
    public static final int abc_text_size_caption_material = 0x7f06003c;
    public static final int abc_text_size_display_1_material = 0x7f06003d;
    public static final int abc_text_size_display_2_material = 0x7f06003e;
    public static final int abc_text_size_display_3_material = 0x7f06003f;
    public static final int abc_text_size_display_4_material = 0x7f060040;
    public static final int abc_text_size_headline_material = 0x7f060041;
    public static final int abc_text_size_large_material = 0x7f060042;
    public static final int abc_text_size_medium_material = 0x7f060043;
    public static final int abc_text_size_menu_material = 0x7f060044;
    public static final int abc_text_size_small_material = 0x7f060045;
    public static final int abc_text_size_subhead_material = 0x7f060046;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f060004;
    public static final int abc_text_size_title_material = 0x7f060047;
    public static final int abc_text_size_title_material_toolbar = 0x7f060005;
    public static final int appbar_elevation = 0x7f060048;
    public static final int bigSize = 0x7f060049;
    public static final int btnSize = 0x7f06004a;
    public static final int contentSize = 0x7f06004b;
    public static final int descriptionSize = 0x7f06004c;
    public static final int dialog_fixed_height_major = 0x7f060008;
    public static final int dialog_fixed_height_minor = 0x7f060009;
    public static final int dialog_fixed_width_major = 0x7f06000a;
    public static final int dialog_fixed_width_minor = 0x7f06000b;
    public static final int disabled_alpha_material_dark = 0x7f06004d;
    public static final int disabled_alpha_material_light = 0x7f06004e;
    public static final int fab_border_width = 0x7f06004f;
    public static final int fab_content_size = 0x7f060050;
    public static final int fab_elevation = 0x7f060051;
    public static final int fab_size_mini = 0x7f060052;
    public static final int fab_size_normal = 0x7f060053;
    public static final int fab_translation_z_pressed = 0x7f060054;
    public static final int heightLineSpac = 0x7f060055;
    public static final int inputSize = 0x7f060056;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060057;
    public static final int keyboardSize = 0x7f060058;
    public static final int line = 0x7f060059;
    public static final int lineHeightSize = 0x7f06005a;
    public static final int lineSpac = 0x7f06005b;
    public static final int mediumSize = 0x7f06005c;
    public static final int navigation_elevation = 0x7f06005d;
    public static final int navigation_icon_padding = 0x7f06005e;
    public static final int navigation_icon_size = 0x7f06005f;
    public static final int navigation_max_width = 0x7f060060;
    public static final int navigation_padding_bottom = 0x7f060061;
    public static final int navigation_padding_top_default = 0x7f060017;
    public static final int navigation_separator_vertical_padding = 0x7f060062;
    public static final int notification_large_icon_height = 0x7f060063;
    public static final int notification_large_icon_width = 0x7f060064;
    public static final int notification_subtext_size = 0x7f060065;
    public static final int shortLineSpac = 0x7f060066;
    public static final int smallSize = 0x7f060067;
    public static final int snackbar_action_inline_max_width = 0x7f06000f;
    public static final int snackbar_background_corner_radius = 0x7f060010;
    public static final int snackbar_elevation = 0x7f060068;
    public static final int snackbar_extra_spacing_horizontal = 0x7f060011;
    public static final int snackbar_max_width = 0x7f060012;
    public static final int snackbar_min_width = 0x7f060013;
    public static final int snackbar_padding_horizontal = 0x7f060069;
    public static final int snackbar_padding_vertical = 0x7f06006a;
    public static final int snackbar_padding_vertical_2lines = 0x7f060014;
    public static final int snackbar_text_size = 0x7f06006b;
    public static final int tab_max_width = 0x7f06006c;
    public static final int tab_min_width = 0x7f060015;
    /**
     * This is the highest index, 0x006d (109), so the 110 fields cover indices 0 through 109. Each
     * index is used exactly once. A repeated value would make two names resolve to the same
     * dimension.
     */
    public static final int titleSize = 0x7f06006d;
}
