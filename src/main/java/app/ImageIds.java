/*
 * Holds integer ids for image assets, grouped by name prefix: country flags, logos of well-known
 * services, generic icons, and sets of mobile_, chat_, xy_ and wai_ icons. The values rise by
 * exactly one per field in declaration order, from 2131558401 up to 2131558551. Three fields are
 * declared without a value and are assigned in the static initializer, and that still keeps the
 * run of values unbroken.
 */
package app;

/**
 * Final, with only static fields, so this class serves only as a holder for these values.
 */
public final class ImageIds {
    public static final int ai_chat_ic_home_chat = 2131558401;
    public static final int ai_ic_load_fail = 2131558402;
    public static final int ai_icon_zan = 2131558403;
    public static final int banner = 2131558404;
    public static final int byte_home_connecting = 2131558405;
    public static final int byte_ic_close = 2131558406;
    public static final int byte_ic_home_back = 2131558407;
    public static final int byte_ic_switch = 2131558408;
    public static final int chat_ic_chat_return = 2131558409;
    public static final int chat_ic_resend = 2131558410;
    /**
     * Flag constants are named flag_ followed by a lowercase two-letter code, such as ae, gb or
     * us.
     */
    public static final int flag_ae = 2131558411;
    public static final int flag_ar = 2131558412;
    public static final int flag_at = 2131558413;
    public static final int flag_au = 2131558414;
    /**
     * This is the only flag entry whose suffix is not a two-letter code.
     */
    public static final int flag_auto = 2131558415;
    public static final int flag_be = 2131558416;
    public static final int flag_bh = 2131558417;
    public static final int flag_br = 2131558418;
    public static final int flag_ca = 2131558419;
    public static final int flag_ch = 2131558420;
    public static final int flag_cn = 2131558421;
    public static final int flag_de = 2131558422;
    public static final int flag_dk = 2131558423;
    public static final int flag_eg = 2131558424;
    public static final int flag_es = 2131558425;
    public static final int flag_fi = 2131558426;
    public static final int flag_fr = 2131558427;
    public static final int flag_gb = 2131558428;
    public static final int flag_gr = 2131558429;
    public static final int flag_hk = 2131558430;
    public static final int flag_id = 2131558431;
    public static final int flag_ie = 2131558432;
    public static final int flag_il = 2131558433;
    public static final int flag_in = 2131558434;
    public static final int flag_is = 2131558435;
    public static final int flag_it = 2131558436;
    public static final int flag_jp = 2131558437;
    public static final int flag_kr = 2131558438;
    public static final int flag_lu = 2131558439;
    public static final int flag_mx = 2131558440;
    public static final int flag_my = 2131558441;
    public static final int flag_nl = 2131558442;
    public static final int flag_no = 2131558443;
    public static final int flag_nz = 2131558444;
    public static final int flag_ph = 2131558445;
    public static final int flag_pl = 2131558446;
    public static final int flag_ru = 2131558447;
    public static final int flag_se = 2131558448;
    public static final int flag_sg = 2131558449;
    public static final int flag_th = 2131558450;
    public static final int flag_tr = 2131558451;
    public static final int flag_tw = 2131558452;
    public static final int flag_us = 2131558453;
    public static final int flag_za = 2131558454;
    public static final int ic_back = 2131558455;
    public static final int ic_pop_close = 2131558456;
    /**
     * Service logos run in alphabetical order from amazon to youtube, mixed with the generic icon_
     * entries right_arrow, topic and up.
     */
    public static final int icon_amazon = 2131558457;
    public static final int icon_facebook = 2131558458;
    public static final int icon_google = 2131558459;
    public static final int icon_instragam = 2131558460;
    public static final int icon_netflix = 2131558461;
    public static final int icon_reddit = 2131558462;
    public static final int icon_right_arrow = 2131558463;
    public static final int icon_snapchat = 2131558464;
    public static final int icon_tiktok = 2131558465;
    public static final int icon_topic = 2131558466;
    public static final int icon_twitter = 2131558467;
    public static final int icon_up = 2131558468;
    public static final int icon_youtube = 2131558469;
    public static final int img_load_fail = 2131558470;
    public static final int mobile_addtime_bar_1 = 2131558471;
    public static final int mobile_addtime_bar_2 = 2131558472;
    public static final int mobile_bg_addtime_1 = 2131558473;
    public static final int mobile_bg_addtime_2 = 2131558474;
    public static final int mobile_bg_home_round = 2131558475;
    public static final int mobile_ic_add_time_guide = 2131558476;
    public static final int mobile_ic_back = 2131558477;
    public static final int mobile_ic_cai = 2131558478;
    public static final int mobile_ic_close = 2131558479;
    public static final int mobile_ic_close_button = 2131558480;
    public static final int mobile_ic_connecting = 2131558481;
    public static final int mobile_ic_dis = 2131558482;
    public static final int mobile_ic_extra_time = 2131558483;
    public static final int mobile_ic_faq = 2131558484;
    public static final int mobile_ic_fold = 2131558485;
    public static final int mobile_ic_hand_arrow = 2131558486;
    public static final int mobile_ic_home_blue = 2131558487;
    public static final int mobile_ic_home_guide = 2131558488;
    public static final int mobile_ic_next = 2131558489;
    public static final int mobile_ic_result_dis = 2131558490;
    public static final int mobile_ic_secure = 2131558491;
    public static final int mobile_ic_server_ad = 2131558492;
    /**
     * This is a blank final that the static block sets to 2131558493. Because it has no
     * initializer, it is not a constant variable, so its value is read at run time rather than
     * inlined, and it cannot be used as a switch case label.
     */
    public static final int mobile_ic_server_fast;
    public static final int mobile_ic_server_game = 2131558494;
    public static final int mobile_ic_server_refresh = 2131558495;
    public static final int mobile_ic_server_video = 2131558496;
    public static final int mobile_ic_sidebar = 2131558497;
    public static final int mobile_ic_sidebar_feedback = 2131558498;
    public static final int mobile_ic_sidebar_privacy = 2131558499;
    public static final int mobile_ic_sidebar_rate = 2131558500;
    public static final int mobile_ic_sidebar_share = 2131558501;
    public static final int mobile_ic_sidebar_upgrade = 2131558502;
    public static final int mobile_ic_sidebar_userid = 2131558503;
    public static final int mobile_ic_unfold = 2131558504;
    public static final int mobile_ic_vip = 2131558505;
    public static final int mobile_ic_zan = 2131558506;
    public static final int mobile_icon_browser = 2131558507;
    public static final int mobile_icon_home = 2131558508;
    public static final int mobile_icon_plus = 2131558509;
    public static final int mobile_icon_search = 2131558510;
    public static final int mobile_img_connect_guide_bg = 2131558511;
    public static final int mobile_img_connected = 2131558512;
    public static final int mobile_img_connected_home = 2131558513;
    public static final int mobile_img_home_connect = 2131558514;
    public static final int mobile_img_pop_add_time = 2131558515;
    public static final int mobile_img_pop_add_time_remind = 2131558516;
    public static final int mobile_img_pop_vip_server = 2131558517;
    public static final int mobile_img_pro_card_bg = 2131558518;
    public static final int mobile_img_pro_top_bg = 2131558519;
    public static final int mobile_img_startpage_logo = 2131558520;
    public static final int mobile_logo = 2131558521;
    public static final int mobile_logo_background = 2131558522;
    public static final int mobile_logo_foreground = 2131558523;
    public static final int mobile_logo_round = 2131558524;
    public static final int mobile_menu_browser = 2131558525;
    public static final int mobile_startpage_img_top = 2131558526;
    public static final int mobile_switch_default = 2131558527;
    public static final int mobile_switch_enable = 2131558528;
    public static final int wai_ic_chat_add = 2131558529;
    public static final int wai_ic_chat_del = 2131558530;
    public static final int wai_ic_chat_edit = 2131558531;
    public static final int wai_ic_chat_reset = 2131558532;
    public static final int wai_ic_chat_send = 2131558533;
    public static final int xy_bg_time_remind_top = 2131558534;
    public static final int xy_ic_back = 2131558535;
    public static final int xy_ic_close_black = 2131558536;
    public static final int xy_ic_close_white = 2131558537;
    public static final int xy_ic_download = 2131558538;
    public static final int xy_ic_faq = 2131558539;
    public static final int xy_ic_faq_fold = 2131558540;
    public static final int xy_ic_guide_vip_bg = 2131558541;
    public static final int xy_ic_pop_close = 2131558542;
    public static final int xy_ic_popup_disconnect_close = 2131558543;
    public static final int xy_ic_regions_in = 2131558544;
    public static final int xy_ic_select_all = 2131558545;
    /**
     * Also a blank final, like mobile_ic_server_fast. This field and xy_ic_server_unselected get
     * 2131558546 and 2131558547 in the static block.
     */
    public static final int xy_ic_server_selected;
    public static final int xy_ic_server_unselected;
    public static final int xy_ic_star_normal = 2131558548;
    public static final int xy_ic_star_selected = 2131558549;
    public static final int xy_ic_upload = 2131558550;
    /**
     * This is the last declared field. The static block below fills in the three values that were
     * left out above.
     */
    public static final int xy_ic_vip = 2131558551;

    static {
        // Each blank static final must be assigned exactly once before class initialization ends,
        // so the class would not compile if any of these three assignments were removed.
        mobile_ic_server_fast = 2131558493;
        xy_ic_server_selected = 2131558546;
        xy_ic_server_unselected = 2131558547;
    }
}
