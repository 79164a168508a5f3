/*
 * Holds one flat list of named int constants that other code reads by field name. Nothing here
 * computes a value, keeps mutable state or needs calls in a set order. Taken from the first field
 * to the last, each value is greater than the one before it, so no two fields share a number. The
 * step between neighbours is not fixed, though: it is mostly 1, with many steps of 2 or 3, one of
 * 6 and one of 101. Code that needs to go from a number back to a field must use an explicit map
 * or switch, not arithmetic over the range.
 */
package CalsaTra;

/**
 * Every field is a public static final int set from a literal, so it is a compile-time constant.
 * Code compiled against this class copies the number into its own bytecode rather than reading the
 * field when it runs. If a value here changes, every class that uses it has to be recompiled, or
 * it will keep the old number. The class is final and declares no constructor, so it adds nothing
 * beyond these constants.
 */
public final class DrawableIds {

    /**
     * This is the smallest value in the class and the starting point of the ascending run. Each
     * next field is usually one higher: 2131230826, 2131230827, 2131230828 and so on.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230826;

    /**
     * With the first field this shows the plain step of 1 (2131230826 to 2131230827). Every value
     * is a distinct compile-time constant, so these fields can be used as case labels in a switch.
     * A new field that reused a number already taken here would make any switch naming both fail
     * to compile with a duplicate label.
     */
    public static final int abc_action_bar_item_background_material = 2131230827;

    public static final int abc_btn_borderless_material = 2131230828;

    public static final int abc_btn_check_material = 2131230829;

    public static final int abc_btn_check_material_anim = 2131230830;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230831;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230832;

    public static final int abc_btn_colored_material = 2131230833;

    public static final int abc_btn_default_mtrl_shape = 2131230834;

    public static final int abc_btn_radio_material = 2131230835;

    public static final int abc_btn_radio_material_anim = 2131230836;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230837;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230838;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230839;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230840;

    public static final int abc_cab_background_internal_bg = 2131230841;

    public static final int abc_cab_background_top_material = 2131230842;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230843;

    public static final int abc_control_background_material = 2131230844;

    public static final int abc_dialog_material_background = 2131230845;

    public static final int abc_edit_text_material = 2131230846;

    public static final int abc_ic_ab_back_material = 2131230847;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230848;

    public static final int abc_ic_clear_material = 2131230849;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230850;

    public static final int abc_ic_go_search_api_material = 2131230851;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230852;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230853;

    public static final int abc_ic_menu_overflow_material = 2131230854;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230855;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230856;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230857;

    public static final int abc_ic_search_api_material = 2131230858;

    public static final int abc_ic_voice_search_api_material = 2131230859;

    public static final int abc_item_background_holo_dark = 2131230860;

    public static final int abc_item_background_holo_light = 2131230861;

    public static final int abc_list_divider_material = 2131230862;

    public static final int abc_list_divider_mtrl_alpha = 2131230863;

    public static final int abc_list_focused_holo = 2131230864;

    public static final int abc_list_longpressed_holo = 2131230865;

    public static final int abc_list_pressed_holo_dark = 2131230866;

    public static final int abc_list_pressed_holo_light = 2131230867;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230868;

    public static final int abc_list_selector_background_transition_holo_light = 2131230869;

    public static final int abc_list_selector_disabled_holo_dark = 2131230870;

    public static final int abc_list_selector_disabled_holo_light = 2131230871;

    public static final int abc_list_selector_holo_dark = 2131230872;

    public static final int abc_list_selector_holo_light = 2131230873;

    /**
     * Here is a worked example inside the unbroken opening run: 2131230874 minus 2131230826 is 48,
     * so this field sits 48 places after the first. That subtraction only matches the field order
     * while the step stays 1. It stops holding at the first skip further down.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230874;

    public static final int abc_popup_background_mtrl_mult = 2131230875;

    public static final int abc_ratingbar_indicator_material = 2131230876;

    public static final int abc_ratingbar_material = 2131230877;

    public static final int abc_ratingbar_small_material = 2131230878;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230879;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230880;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230881;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230882;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230883;

    public static final int abc_seekbar_thumb_material = 2131230884;

    public static final int abc_seekbar_tick_mark_material = 2131230885;

    public static final int abc_seekbar_track_material = 2131230886;

    public static final int abc_spinner_mtrl_am_alpha = 2131230887;

    public static final int abc_spinner_textfield_background_material = 2131230888;

    public static final int abc_star_black_48dp = 2131230889;

    public static final int abc_star_half_black_48dp = 2131230890;

    public static final int abc_switch_thumb_material = 2131230891;

    public static final int abc_switch_track_mtrl_alpha = 2131230892;

    public static final int abc_tab_indicator_material = 2131230893;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230894;

    public static final int abc_text_cursor_material = 2131230895;

    public static final int abc_text_select_handle_left_mtrl = 2131230896;

    public static final int abc_text_select_handle_middle_mtrl = 2131230897;

    public static final int abc_text_select_handle_right_mtrl = 2131230898;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230899;

    public static final int abc_textfield_default_mtrl_alpha = 2131230900;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230901;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230902;

    public static final int abc_textfield_search_material = 2131230903;

    public static final int abc_vector_test = 2131230904;

    public static final int ad_splash_icon_bg = 2131230905;

    public static final int admob_close_button_black_circle_white_cross = 2131230906;

    public static final int admob_close_button_white_circle_black_cross = 2131230907;

    public static final int avd_hide_password = 2131230908;

    /**
     * This is the last field of the opening run. From 2131230826 up to 2131230909 every step is
     * exactly 1, so the stretch holds 84 values with no hole. This field is 83 places after the
     * first, and nothing after it can be placed by the same subtraction.
     */
    public static final int avd_show_password = 2131230909;

    /**
     * The run is not gap-free. The field above holds 2131230909 and this one holds 2131230912,
     * which skips two values. Code must not reach a neighbouring constant by adding or subtracting
     * an offset. Use the named field instead.
     */
    public static final int bg_add_time_item = 2131230912;

    /**
     * The step from 2131230912 above is 3, so 2131230913 and 2131230914 match no field. From this
     * value the run again rises by 1, through 2131230920.
     */
    public static final int bg_border_1074ff_radius20 = 2131230915;

    public static final int bg_bottom_dark_dialog = 2131230916;

    public static final int bg_bottom_img = 2131230917;

    public static final int bg_circle_green = 2131230918;

    public static final int bg_common_dialog = 2131230919;

    /**
     * This closes a short run of six values, 2131230915 to 2131230920, each 1 above the last. The
     * jump to 2131230922 right after it is the skip that the comment below describes.
     */
    public static final int bg_connect_btn_normal = 2131230920;

    /**
     * Another skip: 2131230920 above, then 2131230922 here. A count of fields does not equal the
     * distance between the first and last value.
     */
    public static final int bg_dark_dialog = 2131230922;

    public static final int bg_dialog = 2131230923;

    public static final int bg_dialog_ok_btn = 2131230924;

    /**
     * The step of 2 (2131230924 to 2131230926) leaves 2131230925 unused. Between 2131230922 and
     * 2131230943 the steps go 1, 1, 2, 1, 2, 1, 2, 2, 1, 2, 3, 1, 1, 1, so no single formula
     * places the fields in this stretch.
     */
    public static final int bg_dot = 2131230926;

    public static final int bg_faq_feedback = 2131230927;

    public static final int bg_gray_dot = 2131230929;

    public static final int bg_green_dot = 2131230930;

    /**
     * 2131230930 to 2131230932 here, then 2131230934 at the next field. These are two steps of 2
     * in a row, which skip 2131230931 and 2131230933.
     */
    public static final int bg_home = 2131230932;

    public static final int bg_home_time_common = 2131230934;

    public static final int bg_home_time_video = 2131230935;

    /**
     * 2131230935 to 2131230937 is a step of 2, and the next field jumps again, by 3, to
     * 2131230940. Three fields then follow with a step of 1, up to 2131230943.
     */
    public static final int bg_noti_add_time_btn = 2131230937;

    public static final int bg_proxy_app_item_selected = 2131230940;

    public static final int bg_proxy_app_item_unselected = 2131230941;

    public static final int bg_purchase_product_tag = 2131230942;

    public static final int bg_rectangle_radius_10 = 2131230943;

    /**
     * Here the step is 3 (2131230943 to 2131230946), and it is 3 again at the next field
     * (2131230946 to 2131230949). An index into this list cannot be turned into a value by
     * arithmetic.
     */
    public static final int bg_rectangle_radius_4 = 2131230946;

    public static final int bg_remind_dialog_bottom = 2131230949;

    public static final int bg_role_more = 2131230950;

    /**
     * 2131230950 to 2131230952 skips 2131230951. The two fields after this one rise by 1 to
     * 2131230954, and then the step grows to 3.
     */
    public static final int bg_server_item = 2131230952;

    public static final int bg_server_item_foot = 2131230953;

    public static final int bg_server_select = 2131230954;

    /**
     * The step here is 3 (2131230954 to 2131230957). From this field the values rise by 1 through
     * 2131230963 before the next skip.
     */
    public static final int bg_shape_circle = 2131230957;

    public static final int bg_shape_radius_10 = 2131230958;

    public static final int bg_shape_radius_12 = 2131230959;

    public static final int bg_shape_radius_15 = 2131230960;

    public static final int bg_shape_radius_20 = 2131230961;

    public static final int bg_shape_radius_25 = 2131230962;

    public static final int bg_shape_radius_8 = 2131230963;

    /**
     * 2131230963 to 2131230965 skips one value. Two fields later the same happens again
     * (2131230966 to 2131230968), so 2131230964 and 2131230967 are both holes.
     */
    public static final int bg_splash_skip = 2131230965;

    public static final int bg_splash_skip_unavailable = 2131230966;

    public static final int brvah_sample_footer_loading = 2131230968;

    public static final int brvah_sample_footer_loading_progress = 2131230969;

    public static final int btn_checkbox_checked_mtrl = 2131230970;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230971;

    public static final int btn_checkbox_unchecked_mtrl = 2131230972;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230973;

    public static final int btn_radio_off_mtrl = 2131230974;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230975;

    public static final int btn_radio_on_mtrl = 2131230976;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230977;

    /**
     * The step from 2131230977 above is 3. A run without holes begins here and rises by 1 from
     * 2131230980 to 2131231031, 52 values in all. Within it, value minus 2131230980 gives the
     * distance from this field.
     */
    public static final int com_facebook_auth_dialog_background = 2131230980;

    public static final int com_facebook_auth_dialog_cancel_background = 2131230981;

    public static final int com_facebook_auth_dialog_header_background = 2131230982;

    public static final int com_facebook_button_background = 2131230983;

    public static final int com_facebook_button_icon = 2131230984;

    public static final int com_facebook_button_icon_blue = 2131230985;

    public static final int com_facebook_button_icon_white = 2131230986;

    public static final int com_facebook_button_like_background = 2131230987;

    public static final int com_facebook_button_like_icon_selected = 2131230988;

    public static final int com_facebook_button_login_background = 2131230989;

    public static final int com_facebook_button_login_logo = 2131230990;

    public static final int com_facebook_button_login_silver_background = 2131230991;

    public static final int com_facebook_button_send_background = 2131230992;

    public static final int com_facebook_button_send_icon_blue = 2131230993;

    public static final int com_facebook_button_send_icon_white = 2131230994;

    public static final int com_facebook_close = 2131230995;

    public static final int com_facebook_favicon_blue = 2131230996;

    public static final int com_facebook_profile_picture_blank_portrait = 2131230997;

    public static final int com_facebook_profile_picture_blank_square = 2131230998;

    public static final int com_facebook_send_button_icon = 2131230999;

    public static final int com_facebook_tooltip_black_background = 2131231000;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231001;

    public static final int com_facebook_tooltip_black_topnub = 2131231002;

    public static final int com_facebook_tooltip_black_xout = 2131231003;

    public static final int com_facebook_tooltip_blue_background = 2131231004;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231005;

    public static final int com_facebook_tooltip_blue_topnub = 2131231006;

    public static final int com_facebook_tooltip_blue_xout = 2131231007;

    public static final int common_full_open_on_phone = 2131231008;

    public static final int common_google_signin_btn_icon_dark = 2131231009;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231010;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231011;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231012;

    public static final int common_google_signin_btn_icon_disabled = 2131231013;

    public static final int common_google_signin_btn_icon_light = 2131231014;

    public static final int common_google_signin_btn_icon_light_focused = 2131231015;

    public static final int common_google_signin_btn_icon_light_normal = 2131231016;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231017;

    public static final int common_google_signin_btn_text_dark = 2131231018;

    public static final int common_google_signin_btn_text_dark_focused = 2131231019;

    public static final int common_google_signin_btn_text_dark_normal = 2131231020;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231021;

    public static final int common_google_signin_btn_text_disabled = 2131231022;

    public static final int common_google_signin_btn_text_light = 2131231023;

    public static final int common_google_signin_btn_text_light_focused = 2131231024;

    public static final int common_google_signin_btn_text_light_normal = 2131231025;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231026;

    public static final int design_fab_background = 2131231027;

    public static final int design_ic_visibility = 2131231028;

    public static final int design_ic_visibility_off = 2131231029;

    public static final int design_password_eye = 2131231030;

    public static final int design_snackbar_background = 2131231031;

    /**
     * 2131231031 to 2131231033 skips one value. From here the step is 1 again, up to 2131231048,
     * and then the jump of 6 comes.
     */
    public static final int edittext_cursor = 2131231033;

    public static final int googleg_disabled_color_18 = 2131231034;

    public static final int googleg_standard_color_18 = 2131231035;

    public static final int ic_arrow_down_24dp = 2131231036;

    public static final int ic_clock_black_24dp = 2131231037;

    public static final int ic_file_cloud_download = 2131231038;

    public static final int ic_keyboard_black_24dp = 2131231039;

    public static final int ic_m3_chip_check = 2131231040;

    public static final int ic_m3_chip_checked_circle = 2131231041;

    public static final int ic_m3_chip_close = 2131231042;

    public static final int ic_mtrl_checked_circle = 2131231043;

    public static final int ic_mtrl_chip_checked_black = 2131231044;

    public static final int ic_mtrl_chip_checked_circle = 2131231045;

    public static final int ic_mtrl_chip_close_circle = 2131231046;

    public static final int ic_navigation_close = 2131231047;

    public static final int ic_service_active = 2131231048;

    /**
     * The value before this one is 2131231048 and this one is 2131231054, a step of 6. Any range
     * check that assumes consecutive values would wrongly accept the numbers in between.
     */
    public static final int loading_bg = 2131231054;

    /**
     * From this field through 2131231062 the values rise by 1, eight fields in a row. The jump of
     * 101 that comes next is the widest in the class.
     */
    public static final int m3_appbar_background = 2131231055;

    public static final int m3_popupmenu_background_overlay = 2131231056;

    public static final int m3_radiobutton_ripple = 2131231057;

    public static final int m3_selection_control_ripple = 2131231058;

    public static final int m3_tabs_background = 2131231059;

    public static final int m3_tabs_line_indicator = 2131231060;

    public static final int m3_tabs_rounded_line_indicator = 2131231061;

    public static final int m3_tabs_transparent_background = 2131231062;

    /**
     * This is the widest gap in the class. It runs from 2131231062 above to 2131231163 here, a
     * difference of 101. A loop or table that covers the range numerically would meet 100 numbers
     * that match none of these fields.
     */
    public static final int material_cursor_drawable = 2131231163;

    /**
     * From 2131231163 the step stays 1 up to 2131231193, a run of 31 values. After that, one skip
     * of 2 breaks the sequence.
     */
    public static final int material_ic_calendar_black_24dp = 2131231164;

    public static final int material_ic_clear_black_24dp = 2131231165;

    public static final int material_ic_edit_black_24dp = 2131231166;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231167;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231168;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231169;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231170;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231171;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231172;

    public static final int messenger_bubble_large_blue = 2131231173;

    public static final int messenger_bubble_large_white = 2131231174;

    public static final int messenger_bubble_small_blue = 2131231175;

    public static final int messenger_bubble_small_white = 2131231176;

    public static final int messenger_button_blue_bg_round = 2131231177;

    public static final int messenger_button_blue_bg_selector = 2131231178;

    public static final int messenger_button_send_round_shadow = 2131231179;

    public static final int messenger_button_white_bg_round = 2131231180;

    public static final int messenger_button_white_bg_selector = 2131231181;

    public static final int mobile_switch_button = 2131231182;

    public static final int mtrl_dialog_background = 2131231183;

    public static final int mtrl_dropdown_arrow = 2131231184;

    public static final int mtrl_ic_arrow_drop_down = 2131231185;

    public static final int mtrl_ic_arrow_drop_up = 2131231186;

    public static final int mtrl_ic_cancel = 2131231187;

    public static final int mtrl_ic_error = 2131231188;

    public static final int mtrl_navigation_bar_item_background = 2131231189;

    public static final int mtrl_popupmenu_background = 2131231190;

    public static final int mtrl_popupmenu_background_overlay = 2131231191;

    public static final int mtrl_tabs_default_indicator = 2131231192;

    public static final int navigation_empty_icon = 2131231193;

    /**
     * The step here is 2 (2131231193 to 2131231195). From this field through 2131231214 the values
     * then rise by exactly 1.
     */
    public static final int notification_action_background = 2131231195;

    /**
     * The fields keep the same order whether read in the class or sorted by value. A sorted array
     * of these constants can therefore be searched with a binary search and still match the order
     * written here.
     */
    public static final int notification_bg = 2131231196;

    public static final int notification_bg_low = 2131231197;

    public static final int notification_bg_low_normal = 2131231198;

    public static final int notification_bg_low_pressed = 2131231199;

    public static final int notification_bg_normal = 2131231200;

    public static final int notification_bg_normal_pressed = 2131231201;

    public static final int notification_icon_background = 2131231202;

    public static final int notification_template_icon_bg = 2131231203;

    public static final int notification_template_icon_low_bg = 2131231204;

    public static final int notification_tile_bg = 2131231205;

    public static final int notify_panel_notification_icon_bg = 2131231206;

    public static final int preference_list_divider_material = 2131231207;

    public static final int ripple_dialog_no_btn = 2131231208;

    public static final int ripple_dialog_ok_btn = 2131231209;

    public static final int ripple_drawable = 2131231210;

    public static final int ripple_main_regions = 2131231211;

    public static final int selectable_item_background = 2131231212;

    public static final int test_custom_background = 2131231213;

    public static final int test_level_drawable = 2131231214;

    /**
     * This is a step of 2 again (2131231214 to 2131231216). The three fields after it rise by 1 up
     * to the last value.
     */
    public static final int tooltip_frame_dark = 2131231216;

    public static final int tooltip_frame_light = 2131231217;

    public static final int utils_toast_bg = 2131231218;

    /**
     * The values only grow, so the smallest and largest are the first and last fields, 2131230826
     * and 2131231220. Those bounds are 394 apart, so a check of the form first <= v <= last
     * accepts 395 numbers. Several of those numbers are holes that name no field.
     */
    public static final int wai_bg_server_message_item = 2131231219;

    /**
     * This is the largest value, 2131231220. Every constant here is positive and well below
     * Integer.MAX_VALUE (2147483647), so none of them overflows int or comes out negative. That
     * still holds if an ID is kept in a signed int and compared with < or >.
     */
    public static final int wai_bg_user_message_item = 2131231220;
}
