package com.belvinia.jieqianhua;

/**
 * Generated table of drawable resource IDs. The fields are compile-time constants, so every
 * referencing class holds its own copy of each value. Editing a number here without regenerating
 * and recompiling all callers leaves those callers pointing at a different drawable, or at none.
 * Each ID packs three fields as 0xPPTTEEEE: 0x7f is the package byte, 0x02 is the type byte shared
 * by every entry in this class, and the low 16 bits are the entry index. For example, 0x7f02003b
 * splits into package 0x7f, type 0x02 and entry 0x003b, which is 59.
 */
public final class R$drawable {
    /**
     * The abc_ prefix marks entries brought in from the AppCompat support library. They share this
     * one type and numbering with the app's own drawables, so their count decides where the app's
     * entries start. The first app entry, activity_login_bg, is 0x3b, directly after
     * abc_textfield_search_material at 0x3a.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_borderless_material = 0x7f020001;
    public static final int abc_btn_check_material = 0x7f020002;
    /**
     * The _000 and _015 suffixes name two separate drawables, not the two ends of a generated
     * range. No IDs for intermediate numbers exist in this class.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_default_mtrl_shape = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
    /**
     * Likewise, _00001 and _00012 are two standalone entries with adjacent indices (0x0b and
     * 0x0c). They are not a frame run.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    public static final int abc_dialog_material_background_dark = 0x7f020010;
    public static final int abc_dialog_material_background_light = 0x7f020011;
    public static final int abc_edit_text_material = 0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_ratingbar_full_material = 0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_spinner_textfield_background_material = 0x7f020030;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
    public static final int abc_tab_indicator_material = 0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
    public static final int abc_textfield_search_material = 0x7f02003a;
    /**
     * The app's own drawables begin here. Adding or removing a library drawable that sorts before
     * this point shifts every following index by the same amount.
     */
    public static final int activity_login_bg = 0x7f02003b;
    public static final int activity_root_bg = 0x7f02003c;
    public static final int add_btn = 0x7f02003d;
    public static final int agreement_bg = 0x7f02003e;
    public static final int agreement_btn = 0x7f02003f;
    public static final int agreement_cb = 0x7f020040;
    /**
     * alipay_1 to alipay_8 are single-digit and contiguous from 0x41 to 0x48, so alipay_n is 0x41
     * + (n - 1). alipay_btn follows at 0x49, directly after alipay_8.
     */
    public static final int alipay_1 = 0x7f020041;
    public static final int alipay_2 = 0x7f020042;
    public static final int alipay_3 = 0x7f020043;
    public static final int alipay_4 = 0x7f020044;
    public static final int alipay_5 = 0x7f020045;
    public static final int alipay_6 = 0x7f020046;
    public static final int alipay_7 = 0x7f020047;
    public static final int alipay_8 = 0x7f020048;
    public static final int alipay_btn = 0x7f020049;
    public static final int alipy_step_select = 0x7f02004a;
    public static final int apply1_input_bg = 0x7f02004b;
    public static final int apply3_input_bg = 0x7f02004c;
    public static final int apply_1_progressbar = 0x7f02004d;
    public static final int apply_2_icon_defeat = 0x7f02004e;
    public static final int apply_2_progressbar = 0x7f02004f;
    public static final int apply_3_progressbar = 0x7f020050;
    public static final int apply_4_progressbar = 0x7f020051;
    public static final int back_btn = 0x7f020052;
    public static final int banner_empty = 0x7f020053;
    public static final int banner_menu = 0x7f020054;
    public static final int banner_menu_pre = 0x7f020055;
    public static final int bg_seekbar = 0x7f020056;
    public static final int bg_transparent = 0x7f020057;
    public static final int blue_text_btn = 0x7f020058;
    public static final int borrow_receipt = 0x7f020059;
    /**
     * Many names below come in pairs that differ only by a _pre suffix. Each member of a pair is
     * its own resource with its own index. The suffix sorts after the base name, so the pre
     * variant usually takes the next value, as with btn_add 0x5a and btn_add_pre 0x5b. Suffixes
     * such as _bg can sort between them and break that adjacency. For example, btn_home_close is
     * 0x6f, btn_home_close_bg is 0x70 and btn_home_close_pre is 0x71.
     */
    public static final int btn_add = 0x7f02005a;
    public static final int btn_add_pre = 0x7f02005b;
    public static final int btn_back = 0x7f02005c;
    public static final int btn_back_pre = 0x7f02005d;
    public static final int btn_before = 0x7f02005e;
    public static final int btn_before_pre = 0x7f02005f;
    public static final int btn_bg = 0x7f020060;
    public static final int btn_bg_dark = 0x7f020061;
    public static final int btn_bg_dark_pre = 0x7f020062;
    public static final int btn_bg_pre = 0x7f020063;
    public static final int btn_cancel = 0x7f020064;
    public static final int btn_cancel_pre = 0x7f020065;
    public static final int btn_choicehongbao = 0x7f020066;
    public static final int btn_choicehongbao_sel = 0x7f020067;
    public static final int btn_code_lock_default = 0x7f020068;
    public static final int btn_code_lock_touched = 0x7f020069;
    public static final int btn_copy = 0x7f02006a;
    public static final int btn_copy_pre = 0x7f02006b;
    public static final int btn_forward = 0x7f02006c;
    public static final int btn_forward_pre = 0x7f02006d;
    public static final int btn_gary = 0x7f02006e;
    public static final int btn_home_close = 0x7f02006f;
    public static final int btn_home_close_bg = 0x7f020070;
    public static final int btn_home_close_pre = 0x7f020071;
    public static final int btn_home_refresh = 0x7f020072;
    public static final int btn_home_refresh_bg = 0x7f020073;
    public static final int btn_home_refresh_pre = 0x7f020074;
    public static final int btn_input_close = 0x7f020075;
    public static final int btn_now = 0x7f020076;
    public static final int btn_now_pre = 0x7f020077;
    public static final int btn_ok = 0x7f020078;
    public static final int btn_ok_pre = 0x7f020079;
    public static final int btn_repay = 0x7f02007a;
    public static final int btn_repay_bg = 0x7f02007b;
    public static final int btn_repay_gary = 0x7f02007c;
    public static final int btn_repay_pre = 0x7f02007d;
    public static final int btn_reupload = 0x7f02007e;
    public static final int btn_subtract = 0x7f02007f;
    public static final int btn_subtract_pre = 0x7f020080;
    public static final int btn_turn = 0x7f020081;
    public static final int btn_turn_pre = 0x7f020082;
    public static final int button_cancel = 0x7f020083;
    public static final int button_capture = 0x7f020084;
    public static final int button_ok = 0x7f020085;
    public static final int button_switch = 0x7f020086;
    public static final int card_btn_bottom_bg = 0x7f020087;
    public static final int card_btn_top_bg = 0x7f020088;
    public static final int checkbox_btn = 0x7f020089;
    public static final int checkbox_btn_sel = 0x7f02008a;
    public static final int checkbox_logoff = 0x7f02008b;
    public static final int circle_bg = 0x7f02008c;
    public static final int circle_bg2 = 0x7f02008d;
    public static final int code_bg = 0x7f02008e;
    public static final int copy_wechat_icon = 0x7f02008f;
    public static final int dark_blue_text_btn = 0x7f020090;
    public static final int dark_btn = 0x7f020091;
    public static final int defoult = 0x7f020092;
    public static final int delete_start_checked = 0x7f020093;
    public static final int delete_start_unchecked = 0x7f020094;
    /**
     * dot_1 and dot_1_pre are the only dot entries. Nothing numbered dot_2 or higher exists, so
     * code that builds a name from a count must not go past 1 here.
     */
    public static final int dot_1 = 0x7f020095;
    public static final int dot_1_pre = 0x7f020096;
    public static final int drop_to_left = 0x7f020097;
    public static final int drop_to_right = 0x7f020098;
    /**
     * droptol0001 through droptol0015 use zero-padded numbers, so string order and numeric order
     * agree and the indices are consecutive. droptol0001 is 0x99, so droptolNNNN is 0x99 + (NNNN -
     * 1). For example, droptol0015 is 0x99 + 14 = 0xa7. This arithmetic holds only while no other
     * name sorts inside the run, so regenerating with a new name in this range shifts every later
     * value.
     */
    public static final int droptol0001 = 0x7f020099;
    public static final int droptol0002 = 0x7f02009a;
    public static final int droptol0003 = 0x7f02009b;
    public static final int droptol0004 = 0x7f02009c;
    public static final int droptol0005 = 0x7f02009d;
    public static final int droptol0006 = 0x7f02009e;
    public static final int droptol0007 = 0x7f02009f;
    public static final int droptol0008 = 0x7f0200a0;
    public static final int droptol0009 = 0x7f0200a1;
    public static final int droptol0010 = 0x7f0200a2;
    public static final int droptol0011 = 0x7f0200a3;
    public static final int droptol0012 = 0x7f0200a4;
    public static final int droptol0013 = 0x7f0200a5;
    public static final int droptol0014 = 0x7f0200a6;
    public static final int droptol0015 = 0x7f0200a7;
    /**
     * droptor0001 through droptor0015 follow the same padded pattern directly after the droptol
     * run. droptor0001 is 0xa8, one past droptol0015, and droptor0015 is 0xa8 + 14 = 0xb6.
     */
    public static final int droptor0001 = 0x7f0200a8;
    public static final int droptor0002 = 0x7f0200a9;
    public static final int droptor0003 = 0x7f0200aa;
    public static final int droptor0004 = 0x7f0200ab;
    public static final int droptor0005 = 0x7f0200ac;
    public static final int droptor0006 = 0x7f0200ad;
    public static final int droptor0007 = 0x7f0200ae;
    public static final int droptor0008 = 0x7f0200af;
    public static final int droptor0009 = 0x7f0200b0;
    public static final int droptor0010 = 0x7f0200b1;
    public static final int droptor0011 = 0x7f0200b2;
    public static final int droptor0012 = 0x7f0200b3;
    public static final int droptor0013 = 0x7f0200b4;
    public static final int droptor0014 = 0x7f0200b5;
    public static final int droptor0015 = 0x7f0200b6;
    public static final int fab_background = 0x7f0200b7;
    public static final int faq_btn = 0x7f0200b8;
    public static final int function_btn = 0x7f0200b9;
    /**
     * guide_1 to guide_4 run 0xba to 0xbd in numeric order because all four are single digits.
     * guide_4_btn and guide_4_btn_pre follow at 0xbe and 0xbf, so guide_1 + 4 lands on a button
     * drawable, not on a fifth guide image.
     */
    public static final int guide_1 = 0x7f0200ba;
    public static final int guide_2 = 0x7f0200bb;
    public static final int guide_3 = 0x7f0200bc;
    public static final int guide_4 = 0x7f0200bd;
    public static final int guide_4_btn = 0x7f0200be;
    public static final int guide_4_btn_pre = 0x7f0200bf;
    public static final int guide_btn_bg = 0x7f0200c0;
    public static final int home_check_icon = 0x7f0200c1;
    public static final int home_closed_icon = 0x7f0200c2;
    public static final int home_copy_icon = 0x7f0200c3;
    public static final int home_copy_icon_pre = 0x7f0200c4;
    public static final int home_error_icon = 0x7f0200c5;
    public static final int home_fail_icon = 0x7f0200c6;
    public static final int home_help = 0x7f0200c7;
    public static final int home_help_pre = 0x7f0200c8;
    public static final int home_list_bg = 0x7f0200c9;
    public static final int home_solved_icon = 0x7f0200ca;
    public static final int home_solved_input = 0x7f0200cb;
    public static final int home_solving_icon = 0x7f0200cc;
    public static final int home_solving_time = 0x7f0200cd;
    public static final int home_success_icon = 0x7f0200ce;
    public static final int home_wechat_icon = 0x7f0200cf;
    public static final int home_wechat_icon_pre = 0x7f0200d0;
    public static final int homeinit_list = 0x7f0200d1;
    public static final int hongbao_bg_11 = 0x7f0200d2;
    public static final int hongbao_bg_21 = 0x7f0200d3;
    public static final int ic_launcher = 0x7f0200d4;
    public static final int icon_alipay = 0x7f0200d5;
    public static final int icon_answer = 0x7f0200d6;
    public static final int icon_bafore = 0x7f0200d7;
    public static final int icon_bafore_expiry = 0x7f0200d8;
    /**
     * The unsuffixed, _expiry and _pre forms here are ordered by string comparison, which puts
     * _expiry before _pre. Code that picks a variant by adding 1 to the base ID would get
     * icon_bafore_expiry (0xd8) rather than icon_bafore_pre (0xd9).
     */
    public static final int icon_bafore_pre = 0x7f0200d9;
    public static final int icon_calendar = 0x7f0200da;
    public static final int icon_calendar_pre = 0x7f0200db;
    public static final int icon_camera_bg = 0x7f0200dc;
    public static final int icon_camera_gary = 0x7f0200dd;
    public static final int icon_camera_white = 0x7f0200de;
    public static final int icon_cancel = 0x7f0200df;
    public static final int icon_cancel2 = 0x7f0200e0;
    public static final int icon_cancel2_pre = 0x7f0200e1;
    public static final int icon_cancel_pre = 0x7f0200e2;
    public static final int icon_card = 0x7f0200e3;
    public static final int icon_card_bg = 0x7f0200e4;
    public static final int icon_card_expiry = 0x7f0200e5;
    public static final int icon_card_gary = 0x7f0200e6;
    public static final int icon_card_pre = 0x7f0200e7;
    public static final int icon_card_unbind = 0x7f0200e8;
    public static final int icon_card_white = 0x7f0200e9;
    public static final int icon_contacts_bg = 0x7f0200ea;
    public static final int icon_contacts_gary = 0x7f0200eb;
    public static final int icon_contacts_white = 0x7f0200ec;
    public static final int icon_corpus = 0x7f0200ed;
    public static final int icon_ebank = 0x7f0200ee;
    public static final int icon_empty = 0x7f0200ef;
    public static final int icon_faq = 0x7f0200f0;
    public static final int icon_faq_pre = 0x7f0200f1;
    public static final int icon_feedback = 0x7f0200f2;
    public static final int icon_feedback_pre = 0x7f0200f3;
    public static final int icon_filedelete = 0x7f0200f4;
    public static final int icon_hint = 0x7f0200f5;
    public static final int icon_hint_pre = 0x7f0200f6;
    public static final int icon_home = 0x7f0200f7;
    public static final int icon_home_apply = 0x7f0200f8;
    public static final int icon_home_borrow = 0x7f0200f9;
    public static final int icon_home_faq = 0x7f0200fa;
    public static final int icon_home_pre = 0x7f0200fb;
    public static final int icon_home_top = 0x7f0200fc;
    public static final int icon_hongbao = 0x7f0200fd;
    public static final int icon_hongbao_expiry = 0x7f0200fe;
    public static final int icon_hongbao_pre = 0x7f0200ff;
    public static final int icon_id_bg = 0x7f020100;
    public static final int icon_id_gary = 0x7f020101;
    public static final int icon_id_white = 0x7f020102;
    public static final int icon_interest = 0x7f020103;
    public static final int icon_jieqianhua = 0x7f020104;
    public static final int icon_jieqianhua_small = 0x7f020105;
    public static final int icon_jqhservice = 0x7f020106;
    public static final int icon_moments = 0x7f020107;
    public static final int icon_more = 0x7f020108;
    public static final int icon_more_before = 0x7f020109;
    public static final int icon_more_card = 0x7f02010a;
    public static final int icon_more_faq = 0x7f02010b;
    public static final int icon_more_hongbao = 0x7f02010c;
    public static final int icon_more_logo = 0x7f02010d;
    public static final int icon_more_message = 0x7f02010e;
    public static final int icon_more_pre = 0x7f02010f;
    public static final int icon_more_settings = 0x7f020110;
    public static final int icon_more_share = 0x7f020111;
    public static final int icon_more_top = 0x7f020112;
    public static final int icon_ok = 0x7f020113;
    public static final int icon_ok_pre = 0x7f020114;
    public static final int icon_overdue = 0x7f020115;
    public static final int icon_payease = 0x7f020116;
    public static final int icon_qq = 0x7f020117;
    public static final int icon_qqzone = 0x7f020118;
    public static final int icon_qqzone_gary = 0x7f020119;
    public static final int icon_qzone = 0x7f02011a;
    public static final int icon_qzone_gary = 0x7f02011b;
    public static final int icon_remind = 0x7f02011c;
    public static final int icon_repay = 0x7f02011d;
    /**
     * icon_repay_1 to icon_repay_3 sit between icon_repay (0x11d) and icon_repay_message (0x121),
     * at 0x11e to 0x120.
     */
    public static final int icon_repay_1 = 0x7f02011e;
    public static final int icon_repay_2 = 0x7f02011f;
    public static final int icon_repay_3 = 0x7f020120;
    public static final int icon_repay_message = 0x7f020121;
    public static final int icon_repay_messagedot = 0x7f020122;
    public static final int icon_repay_pre = 0x7f020123;
    public static final int icon_repay_top = 0x7f020124;
    public static final int icon_service = 0x7f020125;
    public static final int icon_settings = 0x7f020126;
    public static final int icon_settings_pre = 0x7f020127;
    public static final int icon_share = 0x7f020128;
    public static final int icon_share_pre = 0x7f020129;
    public static final int icon_shouxin = 0x7f02012a;
    public static final int icon_shutter = 0x7f02012b;
    public static final int icon_shutter_pre = 0x7f02012c;
    public static final int icon_switch_off = 0x7f02012d;
    public static final int icon_switch_open = 0x7f02012e;
    public static final int icon_update = 0x7f02012f;
    public static final int icon_update_pre = 0x7f020130;
    public static final int icon_upload = 0x7f020131;
    public static final int icon_upload_defeat = 0x7f020132;
    public static final int icon_upload_finished = 0x7f020133;
    public static final int icon_user = 0x7f020134;
    public static final int icon_user_big = 0x7f020135;
    public static final int icon_user_small = 0x7f020136;
    public static final int icon_wechat = 0x7f020137;
    public static final int icon_wechat_gary = 0x7f020138;
    public static final int icon_weibo = 0x7f020139;
    public static final int icon_weibo_gary = 0x7f02013a;
    public static final int icon_weixin = 0x7f02013b;
    public static final int icon_weixin_gary = 0x7f02013c;
    public static final int indicator_code_lock_drag_direction_green_up = 0x7f02013d;
    public static final int indicator_code_lock_point_area_red = 0x7f02013e;
    public static final int input_bg = 0x7f02013f;
    public static final int input_bg_gray = 0x7f020140;
    public static final int input_limit = 0x7f020141;
    public static final int input_name = 0x7f020142;
    public static final int input_number = 0x7f020143;
    public static final int input_parent_bg = 0x7f020144;
    public static final int input_password = 0x7f020145;
    public static final int item_bg = 0x7f020146;
    public static final int item_card_bg_gray = 0x7f020147;
    public static final int item_card_bg_write = 0x7f020148;
    public static final int item_feedback_bg = 0x7f020149;
    public static final int item_navigation_bg = 0x7f02014a;
    public static final int item_text_color = 0x7f02014b;
    public static final int jieqianhuacode = 0x7f02014c;
    public static final int jieqianhuacode_pre = 0x7f02014d;
    public static final int keyboard_close = 0x7f02014e;
    public static final int keyboard_delete = 0x7f02014f;
    public static final int keyboard_key_bg = 0x7f020150;
    public static final int keyboard_key_bg_down = 0x7f020151;
    public static final int keyboard_key_bg_up = 0x7f020152;
    public static final int keyboard_key_other_bg = 0x7f020153;
    public static final int keyboard_key_other_bg_down = 0x7f020154;
    public static final int keyboard_key_other_bg_up = 0x7f020155;
    public static final int login_brn_bg = 0x7f020156;
    public static final int login_input = 0x7f020157;
    public static final int login_register_bg = 0x7f020158;
    public static final int more_item_bg = 0x7f020159;
    public static final int msg_hint = 0x7f02015a;
    public static final int msg_hint_bg = 0x7f02015b;
    public static final int notice_read = 0x7f02015c;
    public static final int notice_read_bg = 0x7f02015d;
    public static final int notice_unread = 0x7f02015e;
    /**
     * This entry is the one value out of step with the alphabetical field order. Its index 0x1d9
     * is one past yun3 (0x1d8) rather than falling between notice_unread (0x15e) and
     * open_wechat_icon (0x15f). The listing order therefore does not always match ID order. Sort
     * by value, not by position, when reasoning about ranges.
     */
    public static final int notification_template_icon_bg = 0x7f0201d9;
    public static final int open_wechat_icon = 0x7f02015f;
    public static final int page_indicator_focused = 0x7f020160;
    public static final int page_indicator_unfocused = 0x7f020161;
    public static final int pattern_icon = 0x7f020162;
    public static final int plus = 0x7f020163;
    public static final int progress_image = 0x7f020164;
    public static final int progressbar_style = 0x7f020165;
    public static final int progressbar_triangle = 0x7f020166;
    public static final int push_btn = 0x7f020167;
    public static final int radion_button = 0x7f020168;
    public static final int radius_no_bottom = 0x7f020169;
    public static final int rapay_triangle = 0x7f02016a;
    /**
     * ren has no number and sorts before the numbered ren frames. It takes 0x16b, so it is not
     * frame zero of the sequence below even though it sits next to it.
     */
    public static final int ren = 0x7f02016b;
    /**
     * ren0001 through ren0040 are 40 consecutive indices starting at 0x16c. renNNNN is 0x16c +
     * (NNNN - 1), so ren0040 is 0x16c + 39 = 0x193, which matches the last line of the run. The
     * padding to four digits is what keeps this run contiguous.
     */
    public static final int ren0001 = 0x7f02016c;
    public static final int ren0002 = 0x7f02016d;
    public static final int ren0003 = 0x7f02016e;
    public static final int ren0004 = 0x7f02016f;
    public static final int ren0005 = 0x7f020170;
    public static final int ren0006 = 0x7f020171;
    public static final int ren0007 = 0x7f020172;
    public static final int ren0008 = 0x7f020173;
    public static final int ren0009 = 0x7f020174;
    public static final int ren0010 = 0x7f020175;
    public static final int ren0011 = 0x7f020176;
    public static final int ren0012 = 0x7f020177;
    public static final int ren0013 = 0x7f020178;
    public static final int ren0014 = 0x7f020179;
    public static final int ren0015 = 0x7f02017a;
    public static final int ren0016 = 0x7f02017b;
    public static final int ren0017 = 0x7f02017c;
    public static final int ren0018 = 0x7f02017d;
    public static final int ren0019 = 0x7f02017e;
    public static final int ren0020 = 0x7f02017f;
    public static final int ren0021 = 0x7f020180;
    public static final int ren0022 = 0x7f020181;
    public static final int ren0023 = 0x7f020182;
    public static final int ren0024 = 0x7f020183;
    public static final int ren0025 = 0x7f020184;
    public static final int ren0026 = 0x7f020185;
    public static final int ren0027 = 0x7f020186;
    public static final int ren0028 = 0x7f020187;
    public static final int ren0029 = 0x7f020188;
    public static final int ren0030 = 0x7f020189;
    public static final int ren0031 = 0x7f02018a;
    public static final int ren0032 = 0x7f02018b;
    public static final int ren0033 = 0x7f02018c;
    public static final int ren0034 = 0x7f02018d;
    public static final int ren0035 = 0x7f02018e;
    public static final int ren0036 = 0x7f02018f;
    public static final int ren0037 = 0x7f020190;
    public static final int ren0038 = 0x7f020191;
    public static final int ren0039 = 0x7f020192;
    public static final int ren0040 = 0x7f020193;
    public static final int repay_list_item_bg = 0x7f020194;
    public static final int repay_plan = 0x7f020195;
    public static final int repay_receipt_bg = 0x7f020196;
    public static final int repy_type_bg = 0x7f020197;
    public static final int repy_type_selected_bg = 0x7f020198;
    public static final int right = 0x7f020199;
    public static final int select_bar = 0x7f02019a;
    public static final int selector_menu = 0x7f02019b;
    public static final int send_bg = 0x7f02019c;
    public static final int send_bg_pre = 0x7f02019d;
    public static final int setting_btn = 0x7f02019e;
    public static final int sign_btn_ok_pre = 0x7f02019f;
    public static final int signup_bg = 0x7f0201a0;
    public static final int signup_input = 0x7f0201a1;
    public static final int simple_dialog_bg = 0x7f0201a2;
    public static final int slider_bg = 0x7f0201a3;
    public static final int slider_bg_blue = 0x7f0201a4;
    public static final int slider_bg_gary = 0x7f0201a5;
    public static final int slider_bg_gray = 0x7f0201a6;
    public static final int slider_dot = 0x7f0201a7;
    public static final int snackbar_background = 0x7f0201a8;
    /**
     * spinner_0 is the lowest index in the spinner group (0x1a9). The group spans 0x1a9 to 0x1b4,
     * which is 12 entries, but only in the string order shown, not frame order.
     */
    public static final int spinner_0 = 0x7f0201a9;
    public static final int spinner_1 = 0x7f0201aa;
    /**
     * spinner_10 and spinner_11 sit between spinner_1 and spinner_2 because names are ordered as
     * strings, not as numbers. Indices are assigned in that order, so frame n is not spinner_0
     * plus n. For example, spinner_0 + 2 is 0x1ab, which is spinner_10, while spinner_2 is 0x1ad.
     * Loop over the named fields or an explicit array instead of adding offsets.
     */
    public static final int spinner_10 = 0x7f0201ab;
    public static final int spinner_11 = 0x7f0201ac;
    public static final int spinner_2 = 0x7f0201ad;
    public static final int spinner_3 = 0x7f0201ae;
    public static final int spinner_4 = 0x7f0201af;
    public static final int spinner_5 = 0x7f0201b0;
    public static final int spinner_6 = 0x7f0201b1;
    public static final int spinner_7 = 0x7f0201b2;
    public static final int spinner_8 = 0x7f0201b3;
    public static final int spinner_9 = 0x7f0201b4;
    public static final int start_btn = 0x7f0201b5;
    public static final int subtract_btn = 0x7f0201b6;
    public static final int switch_off = 0x7f0201b7;
    public static final int switch_on = 0x7f0201b8;
    public static final int tab_btn = 0x7f0201b9;
    public static final int tab_btn1 = 0x7f0201ba;
    public static final int tab_btn2 = 0x7f0201bb;
    public static final int tab_color = 0x7f0201bc;
    public static final int tab_notify_bg = 0x7f0201bd;
    public static final int tab_text = 0x7f0201be;
    public static final int table_bg_1 = 0x7f0201bf;
    public static final int table_bg_2 = 0x7f0201c0;
    public static final int table_bottom = 0x7f0201c1;
    public static final int table_finish = 0x7f0201c2;
    public static final int table_going = 0x7f0201c3;
    public static final int table_head1 = 0x7f0201c4;
    public static final int table_head2 = 0x7f0201c5;
    public static final int table_overdue = 0x7f0201c6;
    public static final int table_paid = 0x7f0201c7;
    public static final int table_unfinish = 0x7f0201c8;
    public static final int thumb_bar = 0x7f0201c9;
    public static final int tips = 0x7f0201ca;
    public static final int tips_bubble = 0x7f0201cb;
    /**
     * tips_bubble_idp through tips_bubble_idt run 0x1cc to 0x1d0, one letter per step. Any name
     * inserted between these letters would renumber the rest of the group.
     */
    public static final int tips_bubble_idp = 0x7f0201cc;
    public static final int tips_bubble_idq = 0x7f0201cd;
    public static final int tips_bubble_idr = 0x7f0201ce;
    public static final int tips_bubble_ids = 0x7f0201cf;
    public static final int tips_bubble_idt = 0x7f0201d0;
    public static final int triangle = 0x7f0201d1;
    public static final int webpay = 0x7f0201d2;
    public static final int wheel_bg = 0x7f0201d3;
    public static final int wheel_val = 0x7f0201d4;
    public static final int white_text_btn = 0x7f0201d5;
    public static final int yun1 = 0x7f0201d6;
    public static final int yun2 = 0x7f0201d7;
    /**
     * yun3 holds the highest index in alphabetical order (0x1d8). The single out-of-order entry
     * above takes the next value, 0x1d9, which makes it the largest ID in the class. The table
     * therefore covers entries 0x000 to 0x1d9, which is 474 values with no gaps.
     */
    public static final int yun3 = 0x7f0201d8;
}
