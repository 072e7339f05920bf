/*
 * Declares a single final holder whose only members are 1,647 public static final int constants.
 * There are no methods and no mutable state, and no call order matters, so other code reads these
 * values by name alone. The values come in three runs: 400 consecutive hex values from 0x7f0902fd,
 * then 827 consecutive hex values from 0x7f090628, then 420 decimal values whose last 410 are
 * consecutive. No decimal value falls inside either hex run, so no two names in the class share a
 * value.
 */
package com.galderen.chat;

/**
 * Marking the class final stops subclassing, and every member is static, so nothing here needs an
 * instance. Each field is a static final int set from a literal, so it is a compile-time constant.
 * Java copies such a value into every class that reads it when that class is compiled. If a value
 * changes here, each class that uses it must be recompiled, or it keeps the old number. Because
 * they are constants, these fields may also serve as switch case labels.
 */
public final class R$id {
  /**
   * First run starts here: 0x7f0902fd is 2131296256 + 765 = 2131297021 in decimal, and every later
   * name in this run adds exactly one, up to 0x7f09048c.
   */
  public static final int dialog_sysn_btn_cancel = 0x7f0902fd;

  /**
   * Values rise by one per name in declaration order, so 0x7f0902fe follows 0x7f0902fd; putting a
   * new name between two neighbours would need either a free value or renumbering everything after
   * it.
   */
  public static final int dialog_sysn_btn_on = 0x7f0902fe;

  public static final int dialog_sysn_content = 0x7f0902ff;

  public static final int dialog_sysn_title = 0x7f090300;

  public static final int dialog_top_img = 0x7f090301;

  public static final int dialog_top_tips = 0x7f090302;

  public static final int dialog_top_title = 0x7f090303;

  public static final int dialog_truth_tips_btn = 0x7f090304;

  public static final int dialog_truth_tips_forbidden_btn = 0x7f090305;

  public static final int dialog_truth_tips_look_text = 0x7f090306;

  public static final int dialog_truth_tips_text = 0x7f090307;

  public static final int dialog_update_download_backrun_button = 0x7f090308;

  public static final int dialog_update_download_bottom = 0x7f090309;

  public static final int dialog_update_download_bottom_line = 0x7f09030a;

  public static final int dialog_update_download_button_line = 0x7f09030b;

  public static final int dialog_update_download_cancel_button = 0x7f09030c;

  public static final int dialog_update_download_main = 0x7f09030d;

  public static final int dialog_update_download_progress = 0x7f09030e;

  public static final int dialog_update_download_progress_text = 0x7f09030f;

  public static final int dialog_update_download_title = 0x7f090310;

  /**
   * Names in a run are sorted by character code, not by meaning, so dialog_user_upgrade_boy_*
   * sorts ahead of dialog_user_upgrade_girl_* only because 'b' is lower than 'g'.
   */
  public static final int dialog_user_upgrade_boy_btn1 = 0x7f090311;

  public static final int dialog_user_upgrade_boy_btn1_tips = 0x7f090312;

  public static final int dialog_user_upgrade_boy_btn1_title = 0x7f090313;

  public static final int dialog_user_upgrade_boy_btn2 = 0x7f090314;

  public static final int dialog_user_upgrade_boy_btn2_tips = 0x7f090315;

  public static final int dialog_user_upgrade_boy_btn2_title = 0x7f090316;

  public static final int dialog_user_upgrade_boy_layout = 0x7f090317;

  public static final int dialog_user_upgrade_girl_btn1 = 0x7f090318;

  public static final int dialog_user_upgrade_girl_btn1_tips = 0x7f090319;

  public static final int dialog_user_upgrade_girl_btn1_title = 0x7f09031a;

  public static final int dialog_user_upgrade_girl_btn2 = 0x7f09031b;

  public static final int dialog_user_upgrade_girl_btn2_title = 0x7f09031c;

  public static final int dialog_user_upgrade_girl_layout = 0x7f09031d;

  public static final int dialog_user_upgrade_help = 0x7f09031e;

  public static final int dialog_user_upgrade_tips = 0x7f09031f;

  public static final int dialog_user_upgrade_title = 0x7f090320;

  public static final int dialog_user_upgrade_top_img = 0x7f090321;

  public static final int dialog_user_upgrade_top_level = 0x7f090322;

  public static final int dialog_verify_btn = 0x7f090323;

  public static final int dialog_verify_close = 0x7f090324;

  public static final int dialog_verify_code = 0x7f090325;

  public static final int dialog_verify_code_tips = 0x7f090326;

  public static final int dialog_verify_code_tips_time = 0x7f090327;

  public static final int dialog_verify_title = 0x7f090328;

  public static final int dialog_view = 0x7f090329;

  public static final int dialog_week_top1_content = 0x7f09032a;

  public static final int dialog_week_top1_content_btn = 0x7f09032b;

  public static final int dialog_week_top1_content_close = 0x7f09032c;

  public static final int dialog_week_top1_title = 0x7f09032d;

  public static final int dialog_wheel_surf_award_bottom_tips = 0x7f09032e;

  public static final int dialog_wheel_surf_award_btn = 0x7f09032f;

  public static final int dialog_wheel_surf_award_icon = 0x7f090330;

  public static final int dialog_wheel_surf_award_item_icon = 0x7f090331;

  public static final int dialog_wheel_surf_award_item_name = 0x7f090332;

  public static final int dialog_wheel_surf_award_item_tips = 0x7f090333;

  public static final int dialog_wheel_surf_award_line = 0x7f090334;

  public static final int dialog_wheel_surf_award_list = 0x7f090335;

  public static final int dialog_wheel_surf_award_name = 0x7f090336;

  public static final int dialog_wheel_surf_award_num = 0x7f090337;

  public static final int dialog_wheel_surf_award_one_layout = 0x7f090338;

  public static final int dialog_wheel_surf_award_tips = 0x7f090339;

  public static final int dialog_wheel_surf_award_title = 0x7f09033a;

  public static final int dialog_wheel_surf_bao_help = 0x7f09033b;

  public static final int dialog_wheel_surf_bao_max = 0x7f09033c;

  public static final int dialog_wheel_surf_bao_seekbar = 0x7f09033d;

  public static final int dialog_wheel_surf_coin_icon = 0x7f09033e;

  public static final int dialog_wheel_surf_coin_num = 0x7f09033f;

  public static final int dialog_wheel_surf_panel = 0x7f090340;

  public static final int dialog_wheel_surf_panel_btn = 0x7f090341;

  public static final int dialog_wheel_surf_price = 0x7f090342;

  public static final int dialog_wheel_surf_recharge = 0x7f090343;

  public static final int dialog_wheel_surf_rule = 0x7f090344;

  public static final int dialog_wheel_surf_tips = 0x7f090345;

  public static final int dialog_wheel_surf_tips_btn = 0x7f090346;

  public static final int dialog_wheel_surf_tips_checkbox = 0x7f090347;

  public static final int dialog_wheel_surf_tips_close = 0x7f090348;

  public static final int dialog_wheel_surf_tips_title = 0x7f090349;

  /**
   * In character-code order a digit sorts before an underscore, so type1, type2 and type3
   * (0x7f09034a to 0x7f09034c) come before type_tips at 0x7f09034d.
   */
  public static final int dialog_wheel_surf_type1 = 0x7f09034a;

  public static final int dialog_wheel_surf_type2 = 0x7f09034b;

  public static final int dialog_wheel_surf_type3 = 0x7f09034c;

  public static final int dialog_wheel_surf_type_tips = 0x7f09034d;

  /**
   * Uppercase letters are compared by their own codes, so disableHome and disagreeTv are ordered
   * by their fifth letters, 'b' ahead of 'g', giving 0x7f09034e and 0x7f09034f.
   */
  public static final int disableHome = 0x7f09034e;

  public static final int disagreeTv = 0x7f09034f;

  public static final int discount1Iv = 0x7f090350;

  public static final int discount2Iv = 0x7f090351;

  public static final int discrete_ticks = 0x7f090352;

  public static final int discrete_ticks_texts = 0x7f090353;

  public static final int discrete_ticks_texts_ends = 0x7f090354;

  public static final int dismissBtn = 0x7f090355;

  public static final int dismissTv = 0x7f090356;

  /**
   * A name that is a prefix of another sorts first, so divider (0x7f090357) sits just ahead of
   * divider2 (0x7f090358).
   */
  public static final int divider = 0x7f090357;

  public static final int divider2 = 0x7f090358;

  public static final int done_cancel_bar = 0x7f090359;

  public static final int downloadProgressBackground = 0x7f09035a;

  public static final int downloadProgressForeground = 0x7f09035b;

  public static final int downloadProgressText = 0x7f09035c;

  public static final int download_info_progress = 0x7f09035d;

  public static final int dragBackLayout = 0x7f09035e;

  public static final int drag_item_imageview = 0x7f09035f;

  public static final int drag_item_mask_view = 0x7f090360;

  public static final int drag_square = 0x7f090361;

  public static final int easy_alert_dialog_edit_text = 0x7f090362;

  public static final int easy_alert_dialog_layout = 0x7f090363;

  public static final int easy_chat_back = 0x7f090364;

  public static final int easy_chat_default_layout = 0x7f090365;

  public static final int easy_chat_ear_icon = 0x7f090366;

  public static final int easy_chat_filter_all = 0x7f090367;

  public static final int easy_chat_filter_cancel = 0x7f090368;

  public static final int easy_chat_filter_friends = 0x7f090369;

  public static final int easy_chat_filter_stranger = 0x7f09036a;

  public static final int easy_chat_list = 0x7f09036b;

  public static final int easy_chat_message_content = 0x7f09036c;

  public static final int easy_chat_right_filter = 0x7f09036d;

  public static final int easy_chat_right_more = 0x7f09036e;

  public static final int easy_chat_right_voice = 0x7f09036f;

  public static final int easy_chat_tips_window = 0x7f090370;

  public static final int easy_chat_title = 0x7f090371;

  public static final int easy_chat_user_item_layout = 0x7f090372;

  public static final int easy_chat_user_item_photo = 0x7f090373;

  public static final int easy_chat_user_item_unread_num = 0x7f090374;

  public static final int easy_dialog_btn_divide_view = 0x7f090375;

  public static final int easy_dialog_list_view = 0x7f090376;

  public static final int easy_dialog_message_2 = 0x7f090377;

  public static final int easy_dialog_message_text_view = 0x7f090378;

  public static final int easy_dialog_negative_btn = 0x7f090379;

  public static final int easy_dialog_positive_btn = 0x7f09037a;

  public static final int easy_dialog_title_button = 0x7f09037b;

  public static final int easy_dialog_title_text_view = 0x7f09037c;

  public static final int easy_dialog_title_view = 0x7f09037d;

  public static final int easy_edit_dialog_root = 0x7f09037e;

  public static final int easy_progress_bar = 0x7f09037f;

  public static final int easy_progress_dialog_message = 0x7f090380;

  /**
   * An uppercase letter has a lower code than an underscore, which is why editTextMessage
   * (0x7f090381) comes ahead of edit_query (0x7f090382).
   */
  public static final int editTextMessage = 0x7f090381;

  public static final int edit_query = 0x7f090382;

  public static final int edit_text_length = 0x7f090383;

  public static final int editmenu = 0x7f090384;

  public static final int edittexbottom = 0x7f090385;

  public static final int edittextop = 0x7f090386;

  public static final int edittop = 0x7f090387;

  public static final int edituser_name = 0x7f090388;

  public static final int effect_recycle_view = 0x7f090389;

  public static final int effect_recycler_img = 0x7f09038a;

  public static final int emoj_tab_view = 0x7f09038b;

  public static final int emoj_tab_view_container = 0x7f09038c;

  public static final int emojiLayout = 0x7f09038d;

  public static final int emoticon_picker_layout = 0x7f09038e;

  public static final int emoticon_picker_view = 0x7f09038f;

  public static final int emotion = 0x7f090390;

  public static final int emotion_face = 0x7f090391;

  public static final int emptyBg = 0x7f090392;

  public static final int emptyRl = 0x7f090393;

  public static final int empty_imageview = 0x7f090394;

  public static final int empty_textview = 0x7f090395;

  public static final int enableConverseTv = 0x7f090396;

  /**
   * A bare name precedes its longer forms: end at 0x7f090397 comes before endInside at 0x7f090398
   * and end_padder at 0x7f090399.
   */
  public static final int end = 0x7f090397;

  public static final int endInside = 0x7f090398;

  public static final int end_padder = 0x7f090399;

  public static final int end_time_text = 0x7f09039a;

  public static final int end_viewstub = 0x7f09039b;

  public static final int energyOrBeanNumTv = 0x7f09039c;

  public static final int energyOrBeanTv = 0x7f09039d;

  public static final int energy_number = 0x7f09039e;

  public static final int energy_price = 0x7f09039f;

  public static final int energy_tips = 0x7f0903a0;

  public static final int enlarge_eye_level_box = 0x7f0903a1;

  public static final int enterAlways = 0x7f0903a2;

  public static final int enterAlwaysCollapsed = 0x7f0903a3;

  public static final int event_normal_layout = 0x7f0903a4;

  public static final int event_normal_text = 0x7f0903a5;

  public static final int event_normal_top_img = 0x7f0903a6;

  public static final int event_pk_bg = 0x7f0903a7;

  public static final int event_pk_content_layout = 0x7f0903a8;

  public static final int event_pk_layout = 0x7f0903a9;

  public static final int event_pk_team_score1 = 0x7f0903aa;

  public static final int event_pk_team_score2 = 0x7f0903ab;

  public static final int event_pk_team_title1 = 0x7f0903ac;

  public static final int event_pk_team_title2 = 0x7f0903ad;

  public static final int event_pk_tips = 0x7f0903ae;

  public static final int exitUntilCollapsed = 0x7f0903af;

  public static final int exo_artwork = 0x7f0903b0;

  public static final int exo_buffering = 0x7f0903b1;

  public static final int exo_content_frame = 0x7f0903b2;

  public static final int exo_controller = 0x7f0903b3;

  public static final int exo_controller_placeholder = 0x7f0903b4;

  public static final int exo_duration = 0x7f0903b5;

  public static final int exo_error_message = 0x7f0903b6;

  public static final int exo_ffwd = 0x7f0903b7;

  public static final int exo_next = 0x7f0903b8;

  public static final int exo_overlay = 0x7f0903b9;

  public static final int exo_pause = 0x7f0903ba;

  public static final int exo_play = 0x7f0903bb;

  public static final int exo_position = 0x7f0903bc;

  public static final int exo_prev = 0x7f0903bd;

  public static final int exo_progress = 0x7f0903be;

  public static final int exo_repeat_toggle = 0x7f0903bf;

  public static final int exo_rew = 0x7f0903c0;

  public static final int exo_shuffle = 0x7f0903c1;

  public static final int exo_shutter = 0x7f0903c2;

  public static final int exo_subtitles = 0x7f0903c3;

  public static final int exo_track_selection_view = 0x7f0903c4;

  public static final int expand_activities_button = 0x7f0903c5;

  public static final int expanded_menu = 0x7f0903c6;

  /**
   * Digits sort ahead of lowercase letters, so face_shape_0 through face_shape_4 take 0x7f0903c7
   * to 0x7f0903cb before face_shape_box at 0x7f0903cc.
   */
  public static final int face_shape_0_nvshen = 0x7f0903c7;

  public static final int face_shape_1_wanghong = 0x7f0903c8;

  public static final int face_shape_2_ziran = 0x7f0903c9;

  public static final int face_shape_3_default = 0x7f0903ca;

  public static final int face_shape_4 = 0x7f0903cb;

  public static final int face_shape_box = 0x7f0903cc;

  public static final int face_shape_radio_group = 0x7f0903cd;

  public static final int face_shape_select_block = 0x7f0903ce;

  public static final int fansnumber = 0x7f0903cf;

  public static final int fastChatTips2 = 0x7f0903d0;

  public static final int fast_forward_button = 0x7f0903d1;

  public static final int fee_tips = 0x7f0903d2;

  public static final int fill = 0x7f0903d3;

  public static final int fillRipple = 0x7f0903d4;

  public static final int fill_horizontal = 0x7f0903d5;

  public static final int fill_vertical = 0x7f0903d6;

  public static final int filled = 0x7f0903d7;

  public static final int filter_recycle_view = 0x7f0903d8;

  public static final int first_image = 0x7f0903d9;

  /**
   * fit is a prefix of the fitX names, so it takes 0x7f0903da first; fitBottomStart through fitXY
   * follow in uppercase-letter order, and five_img comes after them because 't' sorts before 'v'.
   */
  public static final int fit = 0x7f0903da;

  public static final int fitBottomStart = 0x7f0903db;

  public static final int fitCenter = 0x7f0903dc;

  public static final int fitEnd = 0x7f0903dd;

  public static final int fitStart = 0x7f0903de;

  public static final int fitXY = 0x7f0903df;

  public static final int five_img = 0x7f0903e0;

  public static final int fixed = 0x7f0903e1;

  public static final int fixed_height = 0x7f0903e2;

  public static final int fixed_width = 0x7f0903e3;

  public static final int flContainer = 0x7f0903e4;

  public static final int fl_content = 0x7f0903e5;

  public static final int flexible_example_appbar = 0x7f0903e6;

  public static final int flexible_example_cardview = 0x7f0903e7;

  public static final int flexible_example_collapsing = 0x7f0903e8;

  public static final int flipper = 0x7f0903e9;

  public static final int fliter_group = 0x7f0903ea;

  public static final int focusCrop = 0x7f0903eb;

  public static final int folder_list = 0x7f0903ec;

  public static final int follow_and_fans_item_age = 0x7f0903ed;

  public static final int follow_and_fans_item_level = 0x7f0903ee;

  public static final int follow_and_fans_item_nickname = 0x7f0903ef;

  public static final int follow_and_fans_item_portrait = 0x7f0903f0;

  public static final int follow_and_fans_item_sign = 0x7f0903f1;

  public static final int follow_and_fans_item_state = 0x7f0903f2;

  public static final int follow_and_fans_line_view = 0x7f0903f3;

  public static final int follow_and_fans_match_list_vp = 0x7f0903f4;

  public static final int follow_list_honor = 0x7f0903f5;

  public static final int follow_lv = 0x7f0903f6;

  public static final int follow_recommend_list_item_btn = 0x7f0903f7;

  public static final int follow_recommend_list_item_btn2 = 0x7f0903f8;

  public static final int follow_recommend_list_item_cover = 0x7f0903f9;

  public static final int follow_recommend_list_item_img = 0x7f0903fa;

  public static final int follow_recommend_list_item_layout = 0x7f0903fb;

  public static final int follow_recommend_list_item_living_tag = 0x7f0903fc;

  public static final int follow_recommend_list_item_nickname = 0x7f0903fd;

  public static final int follow_recommend_list_item_pos = 0x7f0903fe;

  public static final int follow_recommend_list_item_rocket = 0x7f0903ff;

  public static final int follow_recommend_list_item_view_num = 0x7f090400;

  public static final int footer_menu = 0x7f090401;

  public static final int footer_refresh_header = 0x7f090402;

  public static final int footmenu = 0x7f090403;

  public static final int foottext = 0x7f090404;

  public static final int forehead_level_box = 0x7f090405;

  public static final int forever = 0x7f090406;

  public static final int forget_pwd = 0x7f090407;

  public static final int forget_pwd_btn = 0x7f090408;

  public static final int forget_pwd_input_layout = 0x7f090409;

  public static final int forget_pwd_layout = 0x7f09040a;

  public static final int forget_pwd_layout_two = 0x7f09040b;

  public static final int forget_pwd_phone = 0x7f09040c;

  public static final int forget_pwd_phone_layout = 0x7f09040d;

  public static final int forget_pwd_top = 0x7f09040e;

  public static final int forget_pwd_two = 0x7f09040f;

  public static final int forget_pwd_verification_code = 0x7f090410;

  public static final int forget_pwd_verification_code_layout = 0x7f090411;

  public static final int forget_pwd_verification_code_tips = 0x7f090412;

  public static final int forget_pwd_verification_code_tips_time = 0x7f090413;

  public static final int fotter_refresh_text = 0x7f090414;

  public static final int four_honor_layout = 0x7f090415;

  public static final int four_img = 0x7f090416;

  public static final int fourbottommenu = 0x7f090417;

  public static final int fourcouponlinbottom = 0x7f090418;

  public static final int fourcouponlinmenu = 0x7f090419;

  public static final int fourleftimgRanking = 0x7f09041a;

  public static final int fourmenu = 0x7f09041b;

  public static final int fourusercouponnumber = 0x7f09041c;

  public static final int fourusergouponlevle = 0x7f09041d;

  public static final int fourusergouponname = 0x7f09041e;

  public static final int fourusergouponsex = 0x7f09041f;

  public static final int fourusergouponvip = 0x7f090420;

  public static final int fouruserimg = 0x7f090421;

  public static final int fps_text = 0x7f090422;

  public static final int fragment_like_text = 0x7f090423;

  public static final int fragment_msg_root = 0x7f090424;

  public static final int fragment_msg_top = 0x7f090425;

  public static final int fragment_send_many_layout = 0x7f090426;

  public static final int fragment_send_many_num = 0x7f090427;

  public static final int friend_list_item_ageeee = 0x7f090428;

  public static final int friend_list_item_checkbox = 0x7f090429;

  public static final int friend_list_item_grade = 0x7f09042a;

  public static final int friend_list_item_icon = 0x7f09042b;

  public static final int friend_list_item_nickname = 0x7f09042c;

  public static final int friend_list_item_qingmidu = 0x7f09042d;

  public static final int friend_list_item_sign = 0x7f09042e;

  public static final int friend_menu = 0x7f09042f;

  public static final int front = 0x7f090430;

  public static final int fullscreen_mode_button = 0x7f090431;

  public static final int ghost_view = 0x7f090432;

  public static final int ghost_view_holder = 0x7f090433;

  public static final int giftIv = 0x7f090434;

  public static final int gift_conn_num = 0x7f090435;

  public static final int gift_conn_progress_layout = 0x7f090436;

  public static final int gift_content = 0x7f090437;

  public static final int gift_energy = 0x7f090438;

  public static final int gift_icon = 0x7f090439;

  public static final int gift_img = 0x7f09043a;

  public static final int gift_main_layout = 0x7f09043b;

  public static final int gift_name = 0x7f09043c;

  public static final int gift_page_gridview = 0x7f09043d;

  public static final int gift_price = 0x7f09043e;

  /**
   * Numeric suffixes sort as text, not as numbers: gift_select_num1 is 0x7f09043f and num10 is
   * 0x7f090440, while num2 only gets 0x7f090441. The value order therefore does not match the
   * digit count.
   */
  public static final int gift_select_num1 = 0x7f09043f;

  public static final int gift_select_num10 = 0x7f090440;

  public static final int gift_select_num2 = 0x7f090441;

  public static final int gift_select_num3 = 0x7f090442;

  public static final int gift_select_num4 = 0x7f090443;

  public static final int gift_select_num5 = 0x7f090444;

  public static final int gift_select_num6 = 0x7f090445;

  public static final int gift_select_num7 = 0x7f090446;

  public static final int gift_select_num8 = 0x7f090447;

  public static final int gift_select_num9 = 0x7f090448;

  public static final int gift_select_num_item_bg = 0x7f090449;

  public static final int gift_select_num_item_num = 0x7f09044a;

  public static final int gift_select_num_item_tips = 0x7f09044b;

  public static final int gift_select_num_layout = 0x7f09044c;

  public static final int gift_send_conn_img = 0x7f09044d;

  public static final int gift_send_progress = 0x7f09044e;

  public static final int gift_tag = 0x7f09044f;

  public static final int gift_win_content = 0x7f090450;

  public static final int gift_win_ico = 0x7f090451;

  public static final int gift_win_layout = 0x7f090452;

  public static final int gift_win_light = 0x7f090453;

  public static final int gift_win_photo = 0x7f090454;

  /**
   * Each value here is a plain int with nothing to tie it to a type, so mixing up two constants
   * compiles without error.
   */
  public static final int glide_custom_view_target_tag = 0x7f090455;

  public static final int go_to_hall = 0x7f090456;

  public static final int goit_btn = 0x7f090457;

  public static final int gold_coupon_list = 0x7f090458;

  public static final int gold_detail_balance = 0x7f090459;

  public static final int gold_detail_balance_title = 0x7f09045a;

  public static final int gold_detail_content = 0x7f09045b;

  public static final int gold_detail_date = 0x7f09045c;

  public static final int gone = 0x7f09045d;

  public static final int gotit_btn = 0x7f09045e;

  public static final int greed_recording_anim_view = 0x7f09045f;

  public static final int greed_recording_container = 0x7f090460;

  public static final int greed_recording_layout = 0x7f090461;

  public static final int greed_recording_tip = 0x7f090462;

  public static final int greenSeekBar = 0x7f090463;

  public static final int greenToolTip = 0x7f090464;

  public static final int greetLoadingText = 0x7f090465;

  public static final int greetRl = 0x7f090466;

  public static final int greetShowLl = 0x7f090467;

  public static final int greetTv1 = 0x7f090468;

  public static final int greetTv2 = 0x7f090469;

  public static final int greet_add_btn = 0x7f09046a;

  public static final int greet_add_content_layout = 0x7f09046b;

  public static final int greet_add_empty_view = 0x7f09046c;

  public static final int greet_add_layout = 0x7f09046d;

  public static final int greet_input_bottom = 0x7f09046e;

  public static final int greet_input_bottom_icon = 0x7f09046f;

  public static final int greet_input_bottom_save = 0x7f090470;

  public static final int greet_input_bottom_text = 0x7f090471;

  public static final int greet_input_cancel_btn = 0x7f090472;

  public static final int greet_input_edit = 0x7f090473;

  public static final int greet_input_save_btn = 0x7f090474;

  public static final int greet_input_tips = 0x7f090475;

  public static final int greet_input_voice = 0x7f090476;

  public static final int greet_input_voice_duration = 0x7f090477;

  public static final int greet_input_voice_icon = 0x7f090478;

  public static final int greet_list = 0x7f090479;

  public static final int greet_list_item_duration = 0x7f09047a;

  public static final int greet_list_item_status = 0x7f09047b;

  public static final int greet_list_item_title = 0x7f09047c;

  public static final int greet_list_item_voice_icon = 0x7f09047d;

  public static final int greet_list_item_voice_layout = 0x7f09047e;

  public static final int greet_open_btn = 0x7f09047f;

  public static final int greet_success_tips = 0x7f090480;

  public static final int greet_top = 0x7f090481;

  public static final int grid = 0x7f090482;

  public static final int group_divider = 0x7f090483;

  public static final int guide_im_boy_dialog_btn = 0x7f090484;

  public static final int guide_im_boy_tips = 0x7f090485;

  public static final int guide_point1 = 0x7f090486;

  public static final int guide_point2 = 0x7f090487;

  public static final int guide_point3 = 0x7f090488;

  public static final int guide_point4 = 0x7f090489;

  public static final int guide_point_layout = 0x7f09048a;

  public static final int guide_viewpager = 0x7f09048b;

  /**
   * Last name of the first run: 0x7f09048c is 2131296256 + 1164 = 2131297420. The next constant
   * jumps to 0x7f090628. Among the values strictly between those two, only ikonwTv's 0x7f0904d4 is
   * used in this class.
   */
  public static final int hall_list_item_cover = 0x7f09048c;

  /**
   * Second run starts at 0x7f090628, which is 2131296256 + 1576 = 2131297832. Every following hex
   * name adds one, through 827 names ending at 0x7f090962.
   */
  public static final int live_room_data_collect_item_btn = 0x7f090628;
  public static final int live_room_data_collect_item_cash = 0x7f090629;
  public static final int live_room_data_collect_item_content = 0x7f09062a;
  public static final int live_room_data_collect_item_data_cash = 0x7f09062b;
  public static final int live_room_data_collect_item_data_date = 0x7f09062c;
  public static final int live_room_data_collect_item_data_hour = 0x7f09062d;
  public static final int live_room_data_collect_item_date = 0x7f09062e;
  public static final int live_room_data_collect_item_hour = 0x7f09062f;
  public static final int live_room_data_collect_listview = 0x7f090630;
  public static final int live_room_data_collect_title_layout = 0x7f090631;
  public static final int live_room_data_line1 = 0x7f090632;
  public static final int live_room_data_line2 = 0x7f090633;
  public static final int live_room_data_text1 = 0x7f090634;
  public static final int live_room_data_text2 = 0x7f090635;
  public static final int live_room_data_title_layout1 = 0x7f090636;
  public static final int live_room_data_title_layout2 = 0x7f090637;
  public static final int live_room_data_top_layout = 0x7f090638;
  public static final int live_room_data_viewpager = 0x7f090639;
  public static final int live_room_manage_listview = 0x7f09063a;
  public static final int live_room_manager_chat_list = 0x7f09063b;
  public static final int live_room_manager_chat_list_layout = 0x7f09063c;
  public static final int live_room_manager_chat_list_line = 0x7f09063d;
  public static final int live_room_manager_list = 0x7f09063e;
  public static final int live_room_manager_list_layout = 0x7f09063f;
  public static final int live_room_manager_list_line = 0x7f090640;
  public static final int live_room_manager_list_num = 0x7f090641;
  public static final int live_room_manager_title_layout = 0x7f090642;
  public static final int live_room_manager_top_layout = 0x7f090643;
  public static final int live_room_manager_viewpager = 0x7f090644;
  public static final int live_score_ico = 0x7f090645;
  public static final int live_score_num = 0x7f090646;
  public static final int live_top_layout = 0x7f090647;
  public static final int live_top_layout2 = 0x7f090648;
  public static final int live_top_left = 0x7f090649;
  public static final int live_top_master_rank = 0x7f09064a;
  public static final int live_top_user_layout = 0x7f09064b;
  public static final int live_user_ata = 0x7f09064c;
  public static final int live_user_auth = 0x7f09064d;
  public static final int live_user_bottom_layout = 0x7f09064e;
  public static final int live_user_bottom_line = 0x7f09064f;
  public static final int live_user_close = 0x7f090650;
  public static final int live_user_costlevel = 0x7f090651;
  public static final int live_user_follow = 0x7f090652;
  public static final int live_user_icon_layout = 0x7f090653;
  public static final int live_user_icon_left = 0x7f090654;
  public static final int live_user_icon_right = 0x7f090655;
  public static final int live_user_info = 0x7f090656;
  public static final int live_user_manage = 0x7f090657;
  public static final int live_user_menu = 0x7f090658;
  public static final int live_user_mystery_img = 0x7f090659;
  public static final int live_user_nickname = 0x7f09065a;
  public static final int live_user_noble = 0x7f09065b;
  public static final int live_user_numid = 0x7f09065c;
  public static final int live_user_numid_layout = 0x7f09065d;
  public static final int live_user_outer = 0x7f09065e;
  public static final int live_user_parent = 0x7f09065f;
  public static final int live_user_photo = 0x7f090660;
  public static final int live_user_photo_layout = 0x7f090661;
  public static final int live_user_pos = 0x7f090662;
  public static final int live_user_rcostlevel = 0x7f090663;
  public static final int live_user_report = 0x7f090664;
  public static final int live_user_sex = 0x7f090665;
  public static final int live_user_space = 0x7f090666;
  public static final int live_user_space_line = 0x7f090667;
  public static final int live_user_top = 0x7f090668;
  public static final int live_voice_input_cancel = 0x7f090669;
  public static final int live_voice_input_icon = 0x7f09066a;
  public static final int live_voice_input_layout = 0x7f09066b;
  public static final int live_voice_input_unread = 0x7f09066c;
  public static final int live_watermark = 0x7f09066d;
  public static final int livecover_bg = 0x7f09066e;
  public static final int livecover_img = 0x7f09066f;
  public static final int livecover_menu = 0x7f090670;
  public static final int livefollow = 0x7f090671;
  public static final int liveview = 0x7f090672;
  public static final int ll_check = 0x7f090673;
  public static final int ll_content = 0x7f090674;
  public static final int ll_root = 0x7f090675;
  public static final int ll_tab_container = 0x7f090676;
  public static final int ll_tap = 0x7f090677;
  /**
   * loading (0x7f090678) precedes loadingImageView (0x7f090679), and both precede loading_end_text
   * (0x7f09067a), because a shorter prefix sorts first and 'I' has a lower code than '_'.
   */
  public static final int loading = 0x7f090678;
  public static final int loadingImageView = 0x7f090679;
  public static final int loading_end_text = 0x7f09067a;
  public static final int loading_layout = 0x7f09067b;
  public static final int loading_progressbar = 0x7f09067c;
  public static final int loading_text = 0x7f09067d;
  public static final int loading_view = 0x7f09067e;
  public static final int loading_viewstub = 0x7f09067f;
  public static final int location = 0x7f090680;
  public static final int locationStateTv = 0x7f090681;
  public static final int locationTitleTv = 0x7f090682;
  /**
   * loginTv, login_btn_text and loginbtn fall at 0x7f090683, 0x7f090684 and 0x7f09068f: uppercase
   * 'T' sorts before '_', which sorts before lowercase 'b'.
   */
  public static final int loginTv = 0x7f090683;
  public static final int login_btn_text = 0x7f090684;
  public static final int login_forget_password = 0x7f090685;
  public static final int login_huawei = 0x7f090686;
  public static final int login_password = 0x7f090687;
  public static final int login_password_input = 0x7f090688;
  public static final int login_password_underline = 0x7f090689;
  public static final int login_quick_layout = 0x7f09068a;
  public static final int login_reg_btn = 0x7f09068b;
  public static final int login_username = 0x7f09068c;
  public static final int login_username_input = 0x7f09068d;
  public static final int login_wechat = 0x7f09068e;
  public static final int loginbtn = 0x7f09068f;
  public static final int longImg = 0x7f090690;
  public static final int loveBeanTv = 0x7f090691;
  public static final int lovebeannumber = 0x7f090692;
  public static final int lrecyclerview_diver = 0x7f090693;
  public static final int lrecyclerview_refresh_icon = 0x7f090694;
  public static final int lrecyclerview_refresh_text = 0x7f090695;
  public static final int lvMessages = 0x7f090696;
  public static final int mFrameMenu = 0x7f090697;
  public static final int macPhone = 0x7f090698;
  public static final int macPhoneMl = 0x7f090699;
  public static final int mail_view_content_layout = 0x7f09069a;
  public static final int main_image = 0x7f09069b;
  public static final int main_title_text = 0x7f09069c;
  public static final int manRBt = 0x7f09069d;
  public static final int manager_black_list = 0x7f09069e;
  public static final int manager_black_list_layout = 0x7f09069f;
  public static final int manager_black_list_line = 0x7f0906a0;
  public static final int manager_black_list_title = 0x7f0906a1;
  public static final int manager_black_listview = 0x7f0906a2;
  public static final int manager_bottom_img = 0x7f0906a3;
  public static final int manager_bottom_layout = 0x7f0906a4;
  public static final int manager_bottom_text = 0x7f0906a5;
  public static final int manager_list = 0x7f0906a6;
  public static final int manager_list_layout = 0x7f0906a7;
  public static final int manager_list_line = 0x7f0906a8;
  public static final int manager_list_title = 0x7f0906a9;
  public static final int manager_listview = 0x7f0906aa;
  public static final int manager_top_layout = 0x7f0906ab;
  public static final int manager_viewpager = 0x7f0906ac;
  public static final int masked = 0x7f0906ad;
  public static final int master_jqnumber = 0x7f0906ae;
  public static final int match_friend_rootview = 0x7f0906af;
  public static final int match_friends_list_lv = 0x7f0906b0;
  public static final int match_parent = 0x7f0906b1;
  public static final int mebai_menu = 0x7f0906b2;
  public static final int mebai_text = 0x7f0906b3;
  public static final int medal_item_content = 0x7f0906b4;
  public static final int medal_item_honor_jump = 0x7f0906b5;
  public static final int medal_item_icon = 0x7f0906b6;
  public static final int medal_item_title = 0x7f0906b7;
  public static final int media_actions = 0x7f0906b8;
  public static final int menu = 0x7f0906b9;
  public static final int menuRl = 0x7f0906ba;
  public static final int menu_crop = 0x7f0906bb;
  public static final int menu_dialog_items_root = 0x7f0906bc;
  public static final int menu_loader = 0x7f0906bd;
  public static final int merchant_view_pager = 0x7f0906be;
  /**
   * message at 0x7f0906bf is followed by the messageActivity names before
   * message_activity_background at 0x7f0906c3, again because uppercase letters sort below the
   * underscore.
   */
  public static final int message = 0x7f0906bf;
  public static final int messageActivityBottomLayout = 0x7f0906c0;
  public static final int messageActivityLayout = 0x7f0906c1;
  public static final int messageListView = 0x7f0906c2;
  public static final int message_activity_background = 0x7f0906c3;
  public static final int message_activity_list_view_container = 0x7f0906c4;
  public static final int message_audio_play_mode_tips_layout = 0x7f0906c5;
  public static final int message_audio_play_mode_tips_text = 0x7f0906c6;
  public static final int message_banner = 0x7f0906c7;
  public static final int message_fragment_container = 0x7f0906c8;
  public static final int message_item_alert = 0x7f0906c9;
  public static final int message_item_audio_container = 0x7f0906ca;
  public static final int message_item_audio_duration = 0x7f0906cb;
  public static final int message_item_audio_playing_animation = 0x7f0906cc;
  public static final int message_item_audio_unread_indicator = 0x7f0906cd;
  public static final int message_item_avchat_content = 0x7f0906ce;
  public static final int message_item_avchat_state = 0x7f0906cf;
  public static final int message_item_avchat_type_img = 0x7f0906d0;
  public static final int message_item_avchat_type_in_img_right = 0x7f0906d1;
  public static final int message_item_bar_audio_container = 0x7f0906d2;
  public static final int message_item_bar_audio_duration = 0x7f0906d3;
  public static final int message_item_bar_audio_playing_animation = 0x7f0906d4;
  public static final int message_item_body = 0x7f0906d5;
  public static final int message_item_bqmm_parent = 0x7f0906d6;
  public static final int message_item_bqmm_text = 0x7f0906d7;
  public static final int message_item_bqmm_text2 = 0x7f0906d8;
  public static final int message_item_content = 0x7f0906d9;
  public static final int message_item_file_detail_layout = 0x7f0906da;
  public static final int message_item_file_icon_image = 0x7f0906db;
  public static final int message_item_file_name_label = 0x7f0906dc;
  public static final int message_item_file_status_label = 0x7f0906dd;
  public static final int message_item_file_transfer_progress_bar = 0x7f0906de;
  public static final int message_item_huati_content = 0x7f0906df;
  public static final int message_item_huati_content_text = 0x7f0906e0;
  public static final int message_item_huati_parent = 0x7f0906e1;
  public static final int message_item_huati_title = 0x7f0906e2;
  public static final int message_item_kefu_answer_layout = 0x7f0906e3;
  public static final int message_item_kefu_parent = 0x7f0906e4;
  public static final int message_item_kefu_title = 0x7f0906e5;
  public static final int message_item_location_address = 0x7f0906e6;
  public static final int message_item_location_image = 0x7f0906e7;
  public static final int message_item_name_icon = 0x7f0906e8;
  public static final int message_item_name_layout = 0x7f0906e9;
  public static final int message_item_nickname = 0x7f0906ea;
  public static final int message_item_notification_label = 0x7f0906eb;
  public static final int message_item_portrait_left = 0x7f0906ec;
  public static final int message_item_portrait_right = 0x7f0906ed;
  public static final int message_item_progress = 0x7f0906ee;
  public static final int message_item_sweet_circle_gift_top = 0x7f0906ef;
  public static final int message_item_sweet_circle_gift_top_content = 0x7f0906f0;
  public static final int message_item_sweet_circle_gift_top_img = 0x7f0906f1;
  public static final int message_item_sweet_circle_gift_top_play_img = 0x7f0906f2;
  public static final int message_item_thumb_progress_bar = 0x7f0906f3;
  public static final int message_item_thumb_progress_cover = 0x7f0906f4;
  public static final int message_item_thumb_progress_text = 0x7f0906f5;
  public static final int message_item_thumb_thumbnail = 0x7f0906f6;
  public static final int message_item_time = 0x7f0906f7;
  public static final int message_item_truth_answer = 0x7f0906f8;
  public static final int message_item_truth_answer_layout = 0x7f0906f9;
  public static final int message_item_truth_parent = 0x7f0906fa;
  public static final int message_item_truth_text = 0x7f0906fb;
  public static final int message_item_truth_tips = 0x7f0906fc;
  public static final int message_item_unsupport_container = 0x7f0906fd;
  public static final int message_item_unsupport_desc = 0x7f0906fe;
  public static final int message_item_unsupport_image = 0x7f0906ff;
  public static final int message_item_unsupport_title = 0x7f090700;
  public static final int message_item_video_play = 0x7f090701;
  public static final int message_long_click_puopu_item_container = 0x7f090702;
  public static final int message_long_click_puopu_item_copy = 0x7f090703;
  public static final int message_long_click_puopu_item_delete = 0x7f090704;
  public static final int message_long_click_puopu_item_more = 0x7f090705;
  public static final int message_top_icon_layout = 0x7f090706;
  public static final int message_top_tips = 0x7f090707;
  public static final int message_top_tips_content = 0x7f090708;
  public static final int message_top_tips_icon = 0x7f090709;
  /**
   * messages_fragment (0x7f09070a) comes only after every message_ name, since '_' has a lower
   * code than 's'.
   */
  public static final int messages_fragment = 0x7f09070a;
  public static final int messages_list_layout = 0x7f09070b;
  public static final int method_colse = 0x7f09070c;
  public static final int middle = 0x7f09070d;
  public static final int mini = 0x7f09070e;
  public static final int mission_apply_btn = 0x7f09070f;
  public static final int mission_apply_tips = 0x7f090710;
  public static final int mission_beauty = 0x7f090711;
  public static final int mission_connecting = 0x7f090712;
  public static final int mission_connecting_close = 0x7f090713;
  public static final int mission_connecting_num = 0x7f090714;
  public static final int mission_connecting_num_tips = 0x7f090715;
  public static final int mission_connecting_status = 0x7f090716;
  public static final int mission_exit = 0x7f090717;
  public static final int mission_incoming_accept = 0x7f090718;
  public static final int mission_incoming_content = 0x7f090719;
  public static final int mission_incoming_hangup = 0x7f09071a;
  public static final int mission_incoming_layout = 0x7f09071b;
  public static final int mission_incoming_photo = 0x7f09071c;
  public static final int mission_incoming_price = 0x7f09071d;
  public static final int mission_incoming_screenshot = 0x7f09071e;
  public static final int mission_incoming_texture_view = 0x7f09071f;
  public static final int mission_menu_audio = 0x7f090720;
  public static final int mission_menu_audio_layout = 0x7f090721;
  public static final int mission_menu_video = 0x7f090722;
  public static final int mission_menu_video_layout = 0x7f090723;
  public static final int mission_photo = 0x7f090724;
  public static final int mission_preview = 0x7f090725;
  public static final int mission_tips = 0x7f090726;
  public static final int mission_tips_close = 0x7f090727;
  public static final int mission_tips_content = 0x7f090728;
  public static final int mission_top = 0x7f090729;
  public static final int mobileTv = 0x7f09072a;
  public static final int monthTv = 0x7f09072b;
  public static final int monthcoupon = 0x7f09072c;
  public static final int monthcoupon_linear = 0x7f09072d;
  public static final int monthcoupon_text = 0x7f09072e;
  public static final int monthcouponlist = 0x7f09072f;
  public static final int monthnotcontentinfo = 0x7f090730;
  public static final int mopi_menu = 0x7f090731;
  public static final int mopi_text = 0x7f090732;
  public static final int moreFriendRl = 0x7f090733;
  public static final int more_active_popu_root = 0x7f090734;
  public static final int mouth_shape_box = 0x7f090735;
  public static final int msgTv = 0x7f090736;
  public static final int msg_item_appface = 0x7f090737;
  public static final int msg_item_info = 0x7f090738;
  public static final int msg_item_recover = 0x7f090739;
  public static final int msg_item_sweet_circle_gift_parent = 0x7f09073a;
  public static final int msg_item_tips = 0x7f09073b;
  public static final int msg_progressBar = 0x7f09073c;
  public static final int msgtitleone = 0x7f09073d;
  public static final int msgtitletwo = 0x7f09073e;
  public static final int mtrl_child_content_container = 0x7f09073f;
  public static final int mtrl_internal_children_alpha_tag = 0x7f090740;
  public static final int multi_page = 0x7f090741;
  public static final int multi_page_overlap = 0x7f090742;
  public static final int multi_page_scale = 0x7f090743;
  public static final int multiply = 0x7f090744;
  public static final int musicSeekBar = 0x7f090745;
  public static final int myScrollView = 0x7f090746;
  public static final int my_ad_desc1 = 0x7f090747;
  public static final int my_ad_desc2 = 0x7f090748;
  public static final int my_ad_icon = 0x7f090749;
  public static final int my_ad_img1 = 0x7f09074a;
  public static final int my_ad_img2 = 0x7f09074b;
  public static final int my_ad_layout1 = 0x7f09074c;
  public static final int my_ad_layout2 = 0x7f09074d;
  public static final int my_ad_line = 0x7f09074e;
  public static final int my_ad_title1 = 0x7f09074f;
  public static final int my_ad_title2 = 0x7f090750;
  public static final int my_auth = 0x7f090751;
  public static final int my_black_list = 0x7f090752;
  public static final int my_black_list_layout = 0x7f090753;
  public static final int my_boy_parent = 0x7f090754;
  public static final int my_chat_menu = 0x7f090755;
  public static final int my_chat_text = 0x7f090756;
  public static final int my_edit = 0x7f090757;
  public static final int my_fans_menu = 0x7f090758;
  public static final int my_fans_text = 0x7f090759;
  public static final int my_follow_menu = 0x7f09075a;
  public static final int my_follow_text = 0x7f09075b;
  public static final int my_friend_menu = 0x7f09075c;
  public static final int my_friend_text = 0x7f09075d;
  public static final int my_gift_get = 0x7f09075e;
  public static final int my_gift_item_img = 0x7f09075f;
  public static final int my_gift_item_name = 0x7f090760;
  public static final int my_gift_item_num = 0x7f090761;
  public static final int my_gift_item_time = 0x7f090762;
  public static final int my_gift_item_tips = 0x7f090763;
  public static final int my_gift_line_view = 0x7f090764;
  public static final int my_gift_list = 0x7f090765;
  public static final int my_gift_list_viewpager = 0x7f090766;
  public static final int my_gift_send = 0x7f090767;
  public static final int my_girl_parent = 0x7f090768;
  public static final int my_honor = 0x7f090769;
  public static final int my_item_boy_ad = 0x7f09076a;
  public static final int my_item_boy_guide = 0x7f09076b;
  public static final int my_item_boy_invitation = 0x7f09076c;
  public static final int my_item_boy_noble = 0x7f09076d;
  public static final int my_item_boy_settings = 0x7f09076e;
  public static final int my_item_boy_study = 0x7f09076f;
  public static final int my_item_boy_sweet_circle = 0x7f090770;
  public static final int my_item_boy_sweet_circle_appface = 0x7f090771;
  public static final int my_item_boy_sweet_circle_left_img = 0x7f090772;
  public static final int my_item_boy_sweet_circle_num = 0x7f090773;
  public static final int my_item_boy_sweet_circle_point = 0x7f090774;
  public static final int my_item_boy_sweet_circle_right_img = 0x7f090775;
  public static final int my_item_boy_task = 0x7f090776;
  public static final int my_item_boy_verify = 0x7f090777;
  public static final int my_item_boy_wallet = 0x7f090778;
  public static final int my_item_boy_wallet_bean = 0x7f090779;
  public static final int my_item_boy_wallet_energy = 0x7f09077a;
  public static final int my_item_boy_wallet_parent = 0x7f09077b;
  public static final int my_item_boy_wallet_score = 0x7f09077c;
  public static final int my_item_content = 0x7f09077d;
  public static final int my_item_girl_ad = 0x7f09077e;
  public static final int my_item_girl_chat_price = 0x7f09077f;
  public static final int my_item_girl_chat_price_divider = 0x7f090780;
  public static final int my_item_girl_guide = 0x7f090781;
  public static final int my_item_girl_hello = 0x7f090782;
  public static final int my_item_girl_income = 0x7f090783;
  public static final int my_item_girl_income_month1 = 0x7f090784;
  public static final int my_item_girl_income_month2 = 0x7f090785;
  public static final int my_item_girl_income_parent = 0x7f090786;
  public static final int my_item_girl_income_today1 = 0x7f090787;
  public static final int my_item_girl_income_today2 = 0x7f090788;
  public static final int my_item_girl_income_yesterday1 = 0x7f090789;
  public static final int my_item_girl_income_yesterday2 = 0x7f09078a;
  public static final int my_item_girl_invitation = 0x7f09078b;
  public static final int my_item_girl_live_manage = 0x7f09078c;
  public static final int my_item_girl_live_manage_line = 0x7f09078d;
  public static final int my_item_girl_noble = 0x7f09078e;
  public static final int my_item_girl_settings = 0x7f09078f;
  public static final int my_item_girl_study = 0x7f090790;
  public static final int my_item_girl_sweet_circle = 0x7f090791;
  public static final int my_item_girl_sweet_circle_appface = 0x7f090792;
  public static final int my_item_girl_sweet_circle_left_img = 0x7f090793;
  public static final int my_item_girl_sweet_circle_num = 0x7f090794;
  public static final int my_item_girl_sweet_circle_point = 0x7f090795;
  public static final int my_item_girl_sweet_circle_right_img = 0x7f090796;
  public static final int my_item_girl_verify = 0x7f090797;
  public static final int my_item_girl_wallet = 0x7f090798;
  public static final int my_item_leftimg = 0x7f090799;
  public static final int my_item_right_content = 0x7f09079a;
  public static final int my_item_rightimg = 0x7f09079b;
  public static final int my_item_tips_has_bg = 0x7f09079c;
  public static final int my_item_tips_none_bg = 0x7f09079d;
  public static final int my_item_tips_point = 0x7f09079e;
  public static final int my_item_title = 0x7f09079f;
  public static final int my_level = 0x7f0907a0;
  public static final int my_nickname = 0x7f0907a1;
  public static final int my_photo = 0x7f0907a2;
  public static final int my_sex = 0x7f0907a3;
  public static final int my_top_header_line = 0x7f0907a4;
  public static final int my_top_layout = 0x7f0907a5;
  public static final int myanswertop = 0x7f0907a6;
  public static final int mycouponbottom = 0x7f0907a7;
  public static final int myheader = 0x7f0907a8;
  public static final int myidchoicetop = 0x7f0907a9;
  public static final int myusercoupon = 0x7f0907aa;
  public static final int myusercouponnumber = 0x7f0907ab;
  public static final int myuserimg = 0x7f0907ac;
  public static final int myuserstar = 0x7f0907ad;
  public static final int myuserstarnumber = 0x7f0907ae;
  public static final int myuserstartitle = 0x7f0907af;
  public static final int name = 0x7f0907b0;
  public static final int name_layout = 0x7f0907b1;
  public static final int name_textview = 0x7f0907b2;
  public static final int navig_tab = 0x7f0907b3;
  public static final int navigation_header_container = 0x7f0907b4;
  public static final int nestedScrollView = 0x7f0907b5;
  public static final int network_error_text = 0x7f0907b6;
  public static final int network_error_viewstub = 0x7f0907b7;
  public static final int never = 0x7f0907b8;
  public static final int new_like_grid_view = 0x7f0907b9;
  public static final int new_like_home_item_age = 0x7f0907ba;
  public static final int new_like_home_item_info = 0x7f0907bb;
  public static final int new_like_home_item_info_layout = 0x7f0907bc;
  public static final int new_like_home_item_last_text = 0x7f0907bd;
  public static final int new_like_home_item_layout = 0x7f0907be;
  public static final int new_like_home_item_live = 0x7f0907bf;
  public static final int new_like_home_item_nickname = 0x7f0907c0;
  public static final int new_like_home_item_nickname_layout = 0x7f0907c1;
  public static final int new_like_home_item_online = 0x7f0907c2;
  public static final int new_like_home_item_photo = 0x7f0907c3;
  public static final int new_like_home_item_top_layout = 0x7f0907c4;
  public static final int new_like_item_skill = 0x7f0907c5;
  /**
   * The run carries on across the change of indentation that follows: new_like_recommend_item_age
   * is 0x7f0907c6 and the next name takes 0x7f0907c7.
   */
  public static final int new_like_recommend_item_age = 0x7f0907c6;

	/**
	 * Layout whitespace has no effect on the values; this constant continues the second hex run
	 * one above the previous name.
	 */
	public static final int new_like_recommend_item_auth = 0x7f0907c7;
	public static final int new_like_recommend_item_auth1 = 0x7f0907c8;
	public static final int new_like_recommend_item_honor = 0x7f0907c9;
	public static final int new_like_recommend_item_interest1 = 0x7f0907ca;
	public static final int new_like_recommend_item_interest2 = 0x7f0907cb;
	public static final int new_like_recommend_item_interest3 = 0x7f0907cc;
	public static final int new_like_recommend_item_interest_parent = 0x7f0907cd;
	public static final int new_like_recommend_item_level = 0x7f0907ce;
	public static final int new_like_recommend_item_nickname = 0x7f0907cf;
	public static final int new_like_recommend_item_online = 0x7f0907d0;
	public static final int new_like_recommend_item_photo = 0x7f0907d1;
	public static final int new_like_recommend_item_positon_trade = 0x7f0907d2;
	public static final int new_like_recommend_item_voice_show_layout = 0x7f0907d3;
	public static final int new_like_recommend_item_voice_show_length = 0x7f0907d4;
	public static final int new_like_recommend_list = 0x7f0907d5;
	public static final int new_like_recommend_list_view = 0x7f0907d6;
	public static final int new_like_recommend_recycler_view = 0x7f0907d7;
	public static final int new_like_top_banner_view = 0x7f0907d8;
	public static final int new_like_top_layout = 0x7f0907d9;
	public static final int new_like_top_my_all_btn = 0x7f0907da;
	public static final int new_like_top_my_list = 0x7f0907db;
	public static final int new_like_top_my_list_layout = 0x7f0907dc;
	public static final int new_like_top_skill_item_layout = 0x7f0907dd;
	public static final int new_like_top_skill_item_search = 0x7f0907de;
	public static final int new_like_top_skill_item_text = 0x7f0907df;
	public static final int new_like_top_skill_list = 0x7f0907e0;
	public static final int new_like_top_skill_list2 = 0x7f0907e1;
	public static final int new_like_top_skill_title = 0x7f0907e2;
	public static final int new_like_top_video_animation = 0x7f0907e3;
	public static final int new_like_top_video_num = 0x7f0907e4;
	public static final int new_message_tip_head_image_view = 0x7f0907e5;
	public static final int new_message_tip_layout = 0x7f0907e6;
	public static final int new_message_tip_text_view = 0x7f0907e7;
	public static final int new_nearby_title = 0x7f0907e8;
	public static final int new_speed_chat_item_info_layout = 0x7f0907e9;
	public static final int new_speed_chat_item_intro = 0x7f0907ea;
	public static final int new_speed_chat_item_nickname = 0x7f0907eb;
	public static final int new_speed_chat_item_online = 0x7f0907ec;
	public static final int new_speed_chat_item_p2p = 0x7f0907ed;
	public static final int new_speed_chat_item_photo = 0x7f0907ee;
	public static final int new_speed_chat_item_play_icon = 0x7f0907ef;
	public static final int new_speed_chat_item_play_texture_view = 0x7f0907f0;
	public static final int new_speed_chat_item_screenshot = 0x7f0907f1;
	public static final int new_speed_chat_item_screenshot_layout = 0x7f0907f2;
	public static final int new_speed_chat_item_share = 0x7f0907f3;
	public static final int new_speed_chat_item_share_point = 0x7f0907f4;
	public static final int new_speed_chat_item_status = 0x7f0907f5;
	public static final int new_speed_chat_item_status_content = 0x7f0907f6;
	public static final int new_speed_chat_item_status_icon = 0x7f0907f7;
	public static final int new_speed_chat_item_status_title = 0x7f0907f8;
	public static final int new_speed_chat_item_touch = 0x7f0907f9;
	public static final int new_speed_chat_view_back = 0x7f0907fa;
	public static final int new_speed_chat_view_guide = 0x7f0907fb;
	public static final int new_speed_chat_view_loading = 0x7f0907fc;
	public static final int new_speed_chat_view_pager = 0x7f0907fd;
	public static final int newlikenearby_lv = 0x7f0907fe;
	public static final int newlikeuser_lv = 0x7f0907ff;
	public static final int newnbar_menu = 0x7f090800;
	public static final int newrecord_lv = 0x7f090801;
	public static final int nickNameTv = 0x7f090802;
	public static final int nickname_edit = 0x7f090803;
	public static final int nim_message_item_bar_audio_content = 0x7f090804;
	public static final int nim_message_item_bar_audio_destory = 0x7f090805;
	public static final int nim_message_item_bar_audio_layout = 0x7f090806;
	public static final int nim_message_item_bar_image = 0x7f090807;
	public static final int nim_message_item_bar_image_content_layout = 0x7f090808;
	public static final int nim_message_item_bar_image_destory = 0x7f090809;
	public static final int nim_message_item_bar_image_destory_img = 0x7f09080a;
	public static final int nim_message_item_bar_image_destory_layout = 0x7f09080b;
	public static final int nim_message_item_bar_image_look = 0x7f09080c;
	public static final int nim_message_item_bar_image_look_img = 0x7f09080d;
	public static final int nim_message_item_bar_image_recover = 0x7f09080e;
	public static final int nim_message_item_bar_left_time = 0x7f09080f;
	public static final int nim_message_item_bar_right_time = 0x7f090810;
	public static final int nim_message_item_bar_text_body = 0x7f090811;
	public static final int nim_message_item_bar_text_destory = 0x7f090812;
	public static final int nim_message_item_bar_text_layout = 0x7f090813;
	public static final int nim_message_item_text_body = 0x7f090814;
	public static final int no_chat_btn = 0x7f090815;
	public static final int no_chat_content = 0x7f090816;
	public static final int no_chat_img = 0x7f090817;
	public static final int no_chat_title = 0x7f090818;
	public static final int no_content = 0x7f090819;
	public static final int no_content_img = 0x7f09081a;
	public static final int no_content_layout = 0x7f09081b;
	public static final int no_content_scrollview = 0x7f09081c;
	public static final int no_content_text = 0x7f09081d;
	public static final int nobleLayout = 0x7f09081e;
	public static final int nobleLl = 0x7f09081f;
	public static final int noble_img = 0x7f090820;
	public static final int noble_left_name = 0x7f090821;
	public static final int nofollowimg = 0x7f090822;
	public static final int nofollowtext = 0x7f090823;
	public static final int nofollowtexttwo = 0x7f090824;
	public static final int none = 0x7f090825;
	public static final int normal = 0x7f090826;
	public static final int notcontentimg = 0x7f090827;
	public static final int notcontenttext = 0x7f090828;
	public static final int notificationLayout = 0x7f090829;
	public static final int notification_background = 0x7f09082a;
	public static final int notification_main_column = 0x7f09082b;
	public static final int notification_main_column_container = 0x7f09082c;
	public static final int numEdt = 0x7f09082d;
	public static final int numberPicker = 0x7f09082e;
	public static final int numberTv = 0x7f09082f;
	public static final int number_edit = 0x7f090830;
	public static final int numidText = 0x7f090831;
	public static final int numidmenu = 0x7f090832;
	/**
	 * Short words sit among longer names in plain character order: off (0x7f090833),
	 * official_msg_* (0x7f090834 onward), then okBtn, on and one at 0x7f09083c, 0x7f090840 and
	 * 0x7f090841.
	 */
	public static final int off = 0x7f090833;
	public static final int official_msg_item_bottom = 0x7f090834;
	public static final int official_msg_item_content = 0x7f090835;
	public static final int official_msg_item_img = 0x7f090836;
	public static final int official_msg_item_link_name = 0x7f090837;
	public static final int official_msg_item_time = 0x7f090838;
	public static final int official_msg_item_time_tips = 0x7f090839;
	public static final int official_msg_item_title = 0x7f09083a;
	public static final int official_msg_list_lv = 0x7f09083b;
	public static final int okBtn = 0x7f09083c;
	public static final int okColorButton = 0x7f09083d;
	public static final int okTv = 0x7f09083e;
	public static final int ok_btn = 0x7f09083f;
	public static final int on = 0x7f090840;
	public static final int one = 0x7f090841;
	public static final int one_img = 0x7f090842;
	public static final int operateTv = 0x7f090843;
	public static final int optim_btn = 0x7f090844;
	public static final int othertext = 0x7f090845;
	public static final int outline = 0x7f090846;
	public static final int oval = 0x7f090847;
	public static final int p2p_chat_energy = 0x7f090848;
	public static final int p2p_chat_gold = 0x7f090849;
	public static final int p2p_chat_qinmidu = 0x7f09084a;
	public static final int p2p_top_back = 0x7f09084b;
	public static final int p2p_top_ear_icon = 0x7f09084c;
	public static final int p2p_top_more = 0x7f09084d;
	public static final int p2p_top_title = 0x7f09084e;
	public static final int p2p_top_voice = 0x7f09084f;
	public static final int p2p_week_star = 0x7f090850;
	public static final int p2p_week_star_gift_icon = 0x7f090851;
	public static final int p2p_week_star_text = 0x7f090852;
	public static final int p2pactivity_root = 0x7f090853;
	public static final int paint_color_list = 0x7f090854;
	public static final int paint_eraser = 0x7f090855;
	public static final int paint_thumb = 0x7f090856;
	public static final int parallax = 0x7f090857;
	public static final int parent = 0x7f090858;
	public static final int parentLayout = 0x7f090859;
	public static final int parentPanel = 0x7f09085a;
	public static final int parentRl = 0x7f09085b;
	public static final int parent_matrix = 0x7f09085c;
	public static final int payNowTv = 0x7f09085d;
	public static final int payRg = 0x7f09085e;
	public static final int perfect_data_normal_layout = 0x7f09085f;
	public static final int perfect_data_ok = 0x7f090860;
	public static final int perfect_data_photo = 0x7f090861;
	public static final int perfect_data_photo_layout = 0x7f090862;
	public static final int perfect_data_photo_tips = 0x7f090863;
	public static final int perfect_data_wechat_layout = 0x7f090864;
	public static final int perfect_data_wechat_sex_boy = 0x7f090865;
	public static final int perfect_data_wechat_sex_girl = 0x7f090866;
	public static final int phone = 0x7f090867;
	public static final int phoneLoginTv = 0x7f090868;
	public static final int phone_layout = 0x7f090869;
	public static final int pick_camera = 0x7f09086a;
	public static final int pick_image = 0x7f09086b;
	public static final int picker_album_fragment = 0x7f09086c;
	public static final int picker_bottombar = 0x7f09086d;
	public static final int picker_bottombar_preview = 0x7f09086e;
	public static final int picker_bottombar_select = 0x7f09086f;
	public static final int picker_cancel = 0x7f090870;
	public static final int picker_content = 0x7f090871;
	public static final int picker_date_layout = 0x7f090872;
	public static final int picker_day = 0x7f090873;
	public static final int picker_image_folder_listView = 0x7f090874;
	public static final int picker_image_folder_loading = 0x7f090875;
	public static final int picker_image_folder_loading_empty = 0x7f090876;
	public static final int picker_image_folder_loading_tips = 0x7f090877;
	public static final int picker_image_preview_operator_bar = 0x7f090878;
	public static final int picker_image_preview_orignal_image = 0x7f090879;
	public static final int picker_image_preview_orignal_image_tip = 0x7f09087a;
	public static final int picker_image_preview_photos_select = 0x7f09087b;
	public static final int picker_image_preview_root = 0x7f09087c;
	public static final int picker_image_preview_send = 0x7f09087d;
	public static final int picker_image_preview_viewpager = 0x7f09087e;
	public static final int picker_images_gridview = 0x7f09087f;
	public static final int picker_layout = 0x7f090880;
	public static final int picker_month = 0x7f090881;
	public static final int picker_ok = 0x7f090882;
	public static final int picker_photo_grid_item_img = 0x7f090883;
	public static final int picker_photo_grid_item_select = 0x7f090884;
	public static final int picker_photo_grid_item_select_hotpot = 0x7f090885;
	public static final int picker_photofolder_cover = 0x7f090886;
	public static final int picker_photofolder_info = 0x7f090887;
	public static final int picker_photofolder_num = 0x7f090888;
	public static final int picker_photos_fragment = 0x7f090889;
	public static final int picker_year = 0x7f09088a;
	public static final int picture_id_preview = 0x7f09088b;
	public static final int picture_left_back = 0x7f09088c;
	public static final int picture_recycler = 0x7f09088d;
	public static final int picture_right = 0x7f09088e;
	public static final int picture_title = 0x7f09088f;
	public static final int picture_tv_cancel = 0x7f090890;
	public static final int picture_tv_img_num = 0x7f090891;
	public static final int picture_tv_ok = 0x7f090892;
	public static final int picture_tv_photo = 0x7f090893;
	public static final int picture_tv_video = 0x7f090894;
	public static final int pin = 0x7f090895;
	public static final int playIv = 0x7f090896;
	public static final int play_button = 0x7f090897;
	public static final int player_panel = 0x7f090898;
	public static final int player_scale = 0x7f090899;
	public static final int player_seekbar = 0x7f09089a;
	public static final int player_start = 0x7f09089b;
	public static final int player_time = 0x7f09089c;
	public static final int player_top = 0x7f09089d;
	public static final int player_top_back = 0x7f09089e;
	public static final int poplayout = 0x7f09089f;
	public static final int popmenu_listview = 0x7f0908a0;
	public static final int popu_long_click_container = 0x7f0908a1;
	public static final int popu_long_click_item_audio_play_mode = 0x7f0908a2;
	public static final int popu_long_click_item_audio_play_mode_text = 0x7f0908a3;
	public static final int popu_long_click_item_cancel = 0x7f0908a4;
	public static final int popu_long_click_item_clear = 0x7f0908a5;
	public static final int popu_long_click_item_copy = 0x7f0908a6;
	public static final int popu_long_click_item_delete_message = 0x7f0908a7;
	public static final int popu_long_click_item_more = 0x7f0908a8;
	public static final int popu_long_click_item_pic_about_container = 0x7f0908a9;
	public static final int popu_long_click_item_pull_cancel = 0x7f0908aa;
	public static final int popu_long_click_item_pullback = 0x7f0908ab;
	public static final int popu_long_click_item_report_mode = 0x7f0908ac;
	public static final int popu_long_click_item_report_mode_text = 0x7f0908ad;
	public static final int popu_long_click_item_select_pic = 0x7f0908ae;
	public static final int popu_long_click_item_take_pic = 0x7f0908af;
	public static final int popu_long_click_item_unmatch = 0x7f0908b0;
	public static final int popu_long_click_message_about = 0x7f0908b1;
	public static final int popup_menu_icon = 0x7f0908b2;
	public static final int popup_menu_title = 0x7f0908b3;
	public static final int present_detail_date = 0x7f0908b4;
	public static final int present_detail_list = 0x7f0908b5;
	public static final int present_detail_price = 0x7f0908b6;
	public static final int present_detail_state = 0x7f0908b7;
	public static final int present_detail_title = 0x7f0908b8;
	public static final int present_detail_title_line = 0x7f0908b9;
	public static final int present_detail_type = 0x7f0908ba;
	public static final int preview_image = 0x7f0908bb;
	public static final int preview_pager = 0x7f0908bc;
	public static final int privacy_hidden_wtop = 0x7f0908bd;
	public static final int privacy_hidden_wtop_layout = 0x7f0908be;
	public static final int privacy_phonenumber = 0x7f0908bf;
	public static final int privacy_position = 0x7f0908c0;
	public static final int problemanswer = 0x7f0908c1;
	public static final int progressBar1 = 0x7f0908c2;
	public static final int progress_circular = 0x7f0908c3;
	public static final int progress_horizontal = 0x7f0908c4;
	public static final int protocol_top = 0x7f0908c5;
	public static final int ps_two_content = 0x7f0908c6;
	public static final int pull_to_load_footer_content = 0x7f0908c7;
	public static final int pull_to_load_footer_hint_textview = 0x7f0908c8;
	public static final int pull_to_load_footer_progressbar = 0x7f0908c9;
	public static final int pull_to_refresh_header_arrow = 0x7f0908ca;
	public static final int pull_to_refresh_header_content = 0x7f0908cb;
	public static final int pull_to_refresh_header_hint_textview = 0x7f0908cc;
	public static final int pull_to_refresh_header_progressbar = 0x7f0908cd;
	public static final int pull_to_refresh_header_text = 0x7f0908ce;
	public static final int pull_to_refresh_header_time = 0x7f0908cf;
	public static final int pull_to_refresh_last_update_time_text = 0x7f0908d0;
	public static final int pw_beauty_big_eye = 0x7f0908d1;
	public static final int pw_beauty_content1 = 0x7f0908d2;
	public static final int pw_beauty_content2 = 0x7f0908d3;
	public static final int pw_beauty_content3 = 0x7f0908d4;
	public static final int pw_beauty_grind = 0x7f0908d5;
	public static final int pw_beauty_menu1 = 0x7f0908d6;
	public static final int pw_beauty_menu2 = 0x7f0908d7;
	public static final int pw_beauty_menu3 = 0x7f0908d8;
	public static final int pw_beauty_red = 0x7f0908d9;
	public static final int pw_beauty_shape_default = 0x7f0908da;
	public static final int pw_beauty_shape_default_btn = 0x7f0908db;
	public static final int pw_beauty_shape_girl = 0x7f0908dc;
	public static final int pw_beauty_shape_girl_btn = 0x7f0908dd;
	public static final int pw_beauty_shape_nature = 0x7f0908de;
	public static final int pw_beauty_shape_nature_btn = 0x7f0908df;
	public static final int pw_beauty_shape_wanghong = 0x7f0908e0;
	public static final int pw_beauty_shape_wanghong_btn = 0x7f0908e1;
	public static final int pw_beauty_thin_face = 0x7f0908e2;
	public static final int pw_beauty_white = 0x7f0908e3;
	public static final int qqEditText = 0x7f0908e4;
	public static final int qq_menu = 0x7f0908e5;
	public static final int qqqznoe_menu = 0x7f0908e6;
	public static final int radial = 0x7f0908e7;
	public static final int radio = 0x7f0908e8;
	public static final int rank1 = 0x7f0908e9;
	public static final int rank2 = 0x7f0908ea;
	public static final int rank3 = 0x7f0908eb;
	public static final int rankTv = 0x7f0908ec;
	public static final int rank_hour_empty = 0x7f0908ed;
	public static final int rank_hour_list = 0x7f0908ee;
	public static final int rank_hour_my = 0x7f0908ef;
	public static final int rank_hour_my_img = 0x7f0908f0;
	public static final int rank_hour_my_num = 0x7f0908f1;
	public static final int rank_hour_my_star = 0x7f0908f2;
	public static final int rank_hour_top = 0x7f0908f3;
	public static final int rank_hour_top_icon = 0x7f0908f4;
	public static final int rank_hour_top_img1 = 0x7f0908f5;
	public static final int rank_hour_top_img2 = 0x7f0908f6;
	public static final int rank_hour_top_img3 = 0x7f0908f7;
	public static final int rank_hour_top_layout = 0x7f0908f8;
	public static final int rank_hour_top_rank1 = 0x7f0908f9;
	public static final int rank_hour_top_rank2 = 0x7f0908fa;
	public static final int rank_hour_top_rank3 = 0x7f0908fb;
	public static final int rank_hour_top_right = 0x7f0908fc;
	public static final int rankingTv = 0x7f0908fd;
	public static final int ranking_empty = 0x7f0908fe;
	public static final int ranking_list = 0x7f0908ff;
	public static final int rankingimg = 0x7f090900;
	public static final int rankingnum = 0x7f090901;
	public static final int ratio_list_group = 0x7f090902;
	public static final int re_area_code = 0x7f090903;
	public static final int re_area_code_text1 = 0x7f090904;
	public static final int re_area_code_text2 = 0x7f090905;
	public static final int re_area_code_underline = 0x7f090906;
	/**
	 * re_id sorts before react_test_id (0x7f09090f) because, after the shared "re", '_' has a
	 * lower code than 'a'.
	 */
	public static final int re_id = 0x7f090907;
	public static final int re_id_input = 0x7f090908;
	public static final int re_id_underline = 0x7f090909;
	public static final int re_name = 0x7f09090a;
	public static final int re_name_input = 0x7f09090b;
	public static final int re_phone = 0x7f09090c;
	public static final int re_phone_input = 0x7f09090d;
	public static final int re_phone_underline = 0x7f09090e;
	public static final int react_test_id = 0x7f09090f;
	public static final int realname_auth_layout = 0x7f090910;
	public static final int realname_bank_layout = 0x7f090911;
	public static final int realname_bank_name = 0x7f090912;
	public static final int realname_bank_num = 0x7f090913;
	public static final int realname_layout = 0x7f090914;
	public static final int realname_tips = 0x7f090915;
	public static final int realname_tips_menu = 0x7f090916;
	public static final int realname_to_auth = 0x7f090917;
	public static final int realname_to_commint = 0x7f090918;
	public static final int realname_to_id = 0x7f090919;
	public static final int rec = 0x7f09091a;
	public static final int recent_item_container = 0x7f09091b;
	public static final int recharge_detail_list = 0x7f09091c;
	public static final int recharge_detail_title = 0x7f09091d;
	public static final int recharge_detail_title_line = 0x7f09091e;
	public static final int recharge_grid = 0x7f09091f;
	public static final int recharge_my_energy = 0x7f090920;
	public static final int recharge_my_energy_num = 0x7f090921;
	public static final int recharge_my_gold_num = 0x7f090922;
	public static final int recharge_my_gold_tips = 0x7f090923;
	public static final int recharge_top = 0x7f090924;
	public static final int recharge_tz_icon = 0x7f090925;
	public static final int rechargemode = 0x7f090926;
	public static final int rechargemoney_menu = 0x7f090927;
	public static final int recommendTitleTv = 0x7f090928;
	public static final int record_btn = 0x7f090929;
	public static final int record_cash = 0x7f09092a;
	public static final int record_menu = 0x7f09092b;
	public static final int record_msg = 0x7f09092c;
	public static final int record_time = 0x7f09092d;
	public static final int record_times = 0x7f09092e;
	public static final int record_title = 0x7f09092f;
	public static final int recording_id = 0x7f090930;
	public static final int rectangle = 0x7f090931;
	public static final int recyclerView = 0x7f090932;
	public static final int recyclerview_im_super_like = 0x7f090933;
	public static final int redEye = 0x7f090934;
	public static final int redSeekBar = 0x7f090935;
	public static final int redToolTip = 0x7f090936;
	public static final int refresh_loading_indicator = 0x7f090937;
	public static final int refresh_status_textview = 0x7f090938;
	public static final int reg_btn = 0x7f090939;
	public static final int reg_phone = 0x7f09093a;
	public static final int reg_phone_layout = 0x7f09093b;
	public static final int reg_pwd = 0x7f09093c;
	public static final int reg_pwd_layout = 0x7f09093d;
	public static final int reg_select_img = 0x7f09093e;
	public static final int reg_show_pwd = 0x7f09093f;
	public static final int reg_top = 0x7f090940;
	public static final int reg_topmenu = 0x7f090941;
	public static final int reg_verification_code = 0x7f090942;
	public static final int reg_verification_code_layout = 0x7f090943;
	public static final int reg_verification_code_tips = 0x7f090944;
	public static final int reg_verification_code_tips_time = 0x7f090945;
	public static final int relative = 0x7f090946;
	public static final int remarkname_text = 0x7f090947;
	public static final int reportIv = 0x7f090948;
	public static final int reportReasonEdt = 0x7f090949;
	public static final int report_btn = 0x7f09094a;
	public static final int report_item_choice = 0x7f09094b;
	public static final int report_item_line = 0x7f09094c;
	public static final int report_item_name = 0x7f09094d;
	public static final int report_list = 0x7f09094e;
	public static final int rewind_button = 0x7f09094f;
	/**
	 * riend_list_honor (0x7f090950) sits after rewind_button and before right, decided by the
	 * second letter and then 'e' against 'g'.
	 */
	public static final int riend_list_honor = 0x7f090950;
	public static final int right = 0x7f090951;
	public static final int rightBottom = 0x7f090952;
	public static final int rightBottomCrop = 0x7f090953;
	public static final int rightCenter = 0x7f090954;
	public static final int rightCenterCrop = 0x7f090955;
	public static final int rightTop = 0x7f090956;
	public static final int rightTopCrop = 0x7f090957;
	public static final int right_btn = 0x7f090958;
	public static final int right_btn_menu = 0x7f090959;
	public static final int right_btn_money = 0x7f09095a;
	public static final int right_btn_number = 0x7f09095b;
	public static final int right_icon = 0x7f09095c;
	public static final int right_img = 0x7f09095d;
	public static final int right_sampletext = 0x7f09095e;
	public static final int right_side = 0x7f09095f;
	public static final int right_text = 0x7f090960;
	public static final int rightbot_sampletext = 0x7f090961;
	/**
	 * Last name of the second hex run: 0x7f090962 = 2131296256 + 2402 = 2131298658, the highest
	 * hex value in the class. All three hex-style literals here stay below Integer.MAX_VALUE, so
	 * every value is positive.
	 */
	public static final int rightmenu = 0x7f090962;

    /**
     * From here the values are written in decimal, and the name order starts again at 'a'. A name
     * can therefore appear in either the hex or the decimal section, and both must be checked to
     * find a value or to test a new one for collisions. For example, 2131296550 is 2131296256 +
     * 294, which is 0x7f090126, lower than anything in the hex runs.
     */
    public static final int agreeTv = 2131296550;
    /**
     * The first ten decimal names are not consecutive: camera and cameraMl are 0x7f0901a7 and
     * 0x7f0901a8, but cancleTv skips to 0x7f0901ad. All of them still lie below the first hex
     * value, 0x7f0902fd.
     */
    public static final int camera = 2131296679;
    public static final int cameraMl = 2131296680;
    public static final int cancleTv = 2131296685;
    /**
     * contact is 0x7f090223 and contactMl is 0x7f090225, so the value between them is not used by
     * any name in this class.
     */
    public static final int contact = 2131296803;
    public static final int contactMl = 2131296805;
    /**
     * 2131297492 is 0x7f0904d4, which falls between the end of the first hex run (0x7f09048c) and
     * the start of the second (0x7f090628), so it collides with neither.
     */
    public static final int ikonwTv = 2131297492;
    /**
     * 2131299020 is 0x7f090acc, above the second run's highest value, 0x7f090962. storeMl and
     * sureTv follow at 0x7f090acd and 0x7f090aec.
     */
    public static final int store = 2131299020;
    public static final int storeMl = 2131299021;
    public static final int sureTv = 2131299052;
    /**
     * A consecutive decimal run of 410 names starts here: 2131299070 is 0x7f090afe. Each name adds
     * one, through zsimg at 2131299479.
     */
    public static final int sweet_circle_list_item_image_img5 = 2131299070;
    public static final int sweet_circle_list_item_image_img6 = 2131299071;
    public static final int sweet_circle_list_item_image_img7 = 2131299072;
    public static final int sweet_circle_list_item_image_img8 = 2131299073;
    public static final int sweet_circle_list_item_image_img9 = 2131299074;
    public static final int sweet_circle_list_item_image_row1 = 2131299075;
    public static final int sweet_circle_list_item_image_row2 = 2131299076;
    public static final int sweet_circle_list_item_image_row3 = 2131299077;
    public static final int sweet_circle_list_item_image_single_img = 2131299078;
    public static final int sweet_circle_list_item_image_single_play = 2131299079;
    public static final int sweet_circle_list_item_level = 2131299080;
    public static final int sweet_circle_list_item_love = 2131299081;
    public static final int sweet_circle_list_item_love_anim = 2131299082;
    public static final int sweet_circle_list_item_love_content = 2131299083;
    public static final int sweet_circle_list_item_love_num = 2131299084;
    public static final int sweet_circle_list_item_love_photo = 2131299085;
    public static final int sweet_circle_list_item_msg = 2131299086;
    public static final int sweet_circle_list_item_multi_imagview = 2131299087;
    public static final int sweet_circle_list_item_multi_imagview2 = 2131299088;
    public static final int sweet_circle_list_item_name = 2131299089;
    public static final int sweet_circle_list_item_option = 2131299090;
    public static final int sweet_circle_list_item_photo = 2131299091;
    public static final int sweet_circle_list_item_recommend = 2131299092;
    public static final int sweet_circle_list_item_status = 2131299093;
    public static final int sweet_circle_list_item_time = 2131299094;
    public static final int sweet_circle_list_item_videoview = 2131299095;
    public static final int sweet_circle_list_item_view_num = 2131299096;
    public static final int sweet_circle_list_item_viewstub = 2131299097;
    public static final int sweet_circle_msg_list = 2131299098;
    public static final int sweet_circle_msg_list_item_img = 2131299099;
    public static final int sweet_circle_msg_list_item_nickname = 2131299100;
    public static final int sweet_circle_msg_list_item_parent = 2131299101;
    public static final int sweet_circle_msg_list_item_photo = 2131299102;
    public static final int sweet_circle_msg_list_item_time = 2131299103;
    public static final int sweet_circle_options_cancel = 2131299104;
    public static final int sweet_circle_options_listview = 2131299105;
    public static final int sweet_circle_options_ok = 2131299106;
    public static final int sweet_circle_options_title = 2131299107;
    public static final int sweet_circle_public_btn = 2131299108;
    public static final int sweet_circle_public_cancel = 2131299109;
    public static final int sweet_circle_public_content = 2131299110;
    public static final int sweet_circle_public_img_item_del = 2131299111;
    public static final int sweet_circle_public_img_item_duration = 2131299112;
    public static final int sweet_circle_public_img_item_icon = 2131299113;
    public static final int sweet_circle_public_imgs = 2131299114;
    public static final int sweet_circle_public_look = 2131299115;
    public static final int sweet_circle_public_look_content = 2131299116;
    public static final int sweet_circle_public_ok = 2131299117;
    public static final int sweet_circle_public_recommend = 2131299118;
    public static final int sweet_circle_public_recommend_content = 2131299119;
    public static final int sweet_circle_public_tips = 2131299120;
    public static final int swipe_content = 2131299121;
    public static final int swipe_left = 2131299122;
    public static final int swipe_right = 2131299123;
    public static final int switch_cameras = 2131299124;
    /**
     * Java identifiers are case-sensitive, so tabLayout (2131299125) and tablayout (2131299132)
     * are two separate constants with different values. Only the exact spelling decides which one
     * a caller gets.
     */
    public static final int tabLayout = 2131299125;
    public static final int tabMode = 2131299126;
    /**
     * tab_FindFragment_title (2131299127) follows tabMode because 'M' has a lower code than '_'.
     */
    public static final int tab_FindFragment_title = 2131299127;
    public static final int tab_close = 2131299128;
    public static final int tab_fans = 2131299129;
    public static final int tab_follow = 2131299130;
    public static final int tab_textview = 2131299131;
    /**
     * tablayout comes after every tab_ name because lowercase 'l' has a higher code than '_'.
     */
    public static final int tablayout = 2131299132;
    public static final int tablayout1 = 2131299133;
    public static final int tabtitle = 2131299134;
    /**
     * 2131299135 converts to 0x7f090b3f, which shows that the decimal run uses the same high part,
     * 0x7f09, as both hex runs; only the low part differs.
     */
    public static final int tag_accessibility_actions = 2131299135;
    public static final int tag_accessibility_clickable_spans = 2131299136;
    public static final int tag_accessibility_heading = 2131299137;
    public static final int tag_accessibility_pane_title = 2131299138;
    public static final int tag_screen_reader_focusable = 2131299139;
    public static final int tag_transition_group = 2131299140;
    public static final int tag_unhandled_key_event_manager = 2131299141;
    public static final int tag_unhandled_key_listeners = 2131299142;
    public static final int tagsText = 2131299143;
    public static final int task_page_listview = 2131299144;
    /**
     * text and text2 take 2131299145 and 2131299146; the bare name precedes its suffixed form, as
     * in the hex runs.
     */
    public static final int text = 2131299145;
    public static final int text2 = 2131299146;
    public static final int textMessageLayout = 2131299147;
    public static final int textPlus = 2131299148;
    public static final int textSpacerNoButtons = 2131299149;
    public static final int textSpacerNoTitle = 2131299150;
    public static final int textStart = 2131299151;
    public static final int textView = 2131299152;
    public static final int textViewAlreadyRead = 2131299153;
    public static final int textViewName = 2131299154;
    public static final int textViewTime = 2131299155;
    public static final int text_color = 2131299156;
    public static final int text_frist_line = 2131299157;
    public static final int text_input = 2131299158;
    public static final int text_input_password_toggle = 2131299159;
    public static final int text_two_line = 2131299160;
    public static final int text_verfy = 2131299161;
    public static final int text_view_rotate = 2131299162;
    public static final int text_view_scale = 2131299163;
    public static final int textinput_counter = 2131299164;
    public static final int textinput_error = 2131299165;
    public static final int textinput_helper_text = 2131299166;
    public static final int textrighttitle = 2131299167;
    public static final int texture_view = 2131299168;
    public static final int thin_nose_level_box = 2131299169;
    public static final int thirdHonorLl = 2131299170;
    public static final int thirdIv = 2131299171;
    public static final int thirdLevleTv = 2131299172;
    public static final int thirdLl = 2131299173;
    public static final int thirdNameTv = 2131299174;
    public static final int thirdNumTv = 2131299175;
    public static final int third_app_dl_progress_text = 2131299176;
    public static final int third_app_dl_progressbar = 2131299177;
    public static final int third_app_warn_text = 2131299178;
    public static final int three_img = 2131299179;
    public static final int thumbnail = 2131299180;
    public static final int time = 2131299181;
    public static final int time_edit = 2131299182;
    public static final int timer_tip = 2131299183;
    public static final int timer_tip_container = 2131299184;
    public static final int tipTextView = 2131299185;
    public static final int tipsTv = 2131299186;
    public static final int tips_two_content = 2131299187;
    public static final int title = 2131299188;
    public static final int titleContent = 2131299189;
    public static final int titleDividerNoCustom = 2131299190;
    public static final int titleScrollView = 2131299191;
    public static final int titleTextView = 2131299192;
    public static final int titleTv = 2131299193;
    public static final int title_container = 2131299194;
    public static final int title_left = 2131299195;
    public static final int title_menu = 2131299196;
    public static final int title_right = 2131299197;
    public static final int title_template = 2131299198;
    public static final int titleicon = 2131299199;
    public static final int titleimageView = 2131299200;
    public static final int titlemenu = 2131299201;
    public static final int to_avchat = 2131299202;
    public static final int to_beauty_setting = 2131299203;
    public static final int to_sweet_page = 2131299204;
    public static final int toast_content = 2131299205;
    public static final int toast_content_main = 2131299206;
    public static final int today = 2131299207;
    public static final int todaycoupon_text = 2131299208;
    public static final int todaylist = 2131299209;
    public static final int todaynotcontentinfo = 2131299210;
    public static final int todayranking_layout = 2131299211;
    public static final int tolive_backimage1 = 2131299212;
    public static final int tolive_beauty_btn = 2131299213;
    public static final int tolive_btn1 = 2131299214;
    public static final int tolive_btn2 = 2131299215;
    public static final int tolive_btn_layout = 2131299216;
    public static final int tolive_camera = 2131299217;
    public static final int tolive_content_layout = 2131299218;
    public static final int tolive_postionimg = 2131299219;
    public static final int tolive_rela = 2131299220;
    public static final int tolive_share_layout = 2131299221;
    public static final int tolive_share_pyq = 2131299222;
    public static final int tolive_share_qq = 2131299223;
    public static final int tolive_share_qzone = 2131299224;
    public static final int tolive_share_wechat = 2131299225;
    public static final int tolive_title = 2131299226;
    public static final int toliveimg = 2131299227;
    public static final int toolbar = 2131299228;
    public static final int toolbar_layout = 2131299229;
    public static final int toolbar_title = 2131299230;
    /**
     * top (2131299231) is followed by topHeadImg and the other camelCase top names before any top_
     * name, since uppercase letters sort below the underscore.
     */
    public static final int top = 2131299231;
    public static final int topHeadImg = 2131299232;
    public static final int topHonorLl = 2131299233;
    public static final int topInclude = 2131299234;
    public static final int topIv = 2131299235;
    public static final int topLevleTv = 2131299236;
    public static final int topLl = 2131299237;
    public static final int topNameTv = 2131299238;
    public static final int topNumTv = 2131299239;
    public static final int topPanel = 2131299240;
    public static final int topRl = 2131299241;
    /**
     * top_Relinear (2131299242) comes after topRl and ahead of top_back, because uppercase 'R'
     * sorts below lowercase 'b'.
     */
    public static final int top_Relinear = 2131299242;
    public static final int top_back = 2131299243;
    public static final int top_back_img = 2131299244;
    public static final int top_ca = 2131299245;
    public static final int top_close = 2131299246;
    public static final int top_divider_line = 2131299247;
    public static final int top_img = 2131299248;
    public static final int top_layout = 2131299249;
    public static final int top_left_img = 2131299250;
    public static final int top_left_text = 2131299251;
    public static final int top_line = 2131299252;
    public static final int top_linear = 2131299253;
    public static final int top_location_line = 2131299254;
    public static final int top_rela = 2131299255;
    public static final int top_right = 2131299256;
    public static final int top_right2 = 2131299257;
    public static final int top_right_img = 2131299258;
    public static final int top_right_img2 = 2131299259;
    public static final int top_right_text = 2131299260;
    public static final int top_save = 2131299261;
    public static final int top_title = 2131299262;
    public static final int top_title_text = 2131299263;
    public static final int top_title_text_describe = 2131299264;
    public static final int top_title_text_line = 2131299265;
    public static final int top_title_text_three = 2131299266;
    public static final int top_title_text_two = 2131299267;
    /**
     * topaddchat_back (2131299268) sorts after every top_ name because 'a' has a higher code than
     * '_'.
     */
    public static final int topaddchat_back = 2131299268;
    public static final int topchoice_save = 2131299269;
    public static final int topintro_back = 2131299270;
    public static final int topintro_save = 2131299271;
    public static final int topmenu = 2131299272;
    public static final int topright_btn = 2131299273;
    public static final int toptag_back = 2131299274;
    public static final int toptag_save = 2131299275;
    public static final int topuserbasic_back = 2131299276;
    public static final int torch = 2131299277;
    public static final int totalcoupon = 2131299278;
    public static final int totalcoupon_text = 2131299279;
    public static final int totallist = 2131299280;
    public static final int totallist_text = 2131299281;
    public static final int touch_outside = 2131299282;
    public static final int transition_current_scene = 2131299283;
    public static final int transition_layout_save = 2131299284;
    public static final int transition_position = 2131299285;
    public static final int transition_scene_layoutid_cache = 2131299286;
    public static final int transition_transform = 2131299287;
    public static final int tv_PlayPause = 2131299288;
    public static final int tv_Quit = 2131299289;
    public static final int tv_Stop = 2131299290;
    public static final int tv_anim_energy = 2131299291;
    public static final int tv_anim_gold = 2131299292;
    public static final int tv_avchat_recharge_content = 2131299293;
    public static final int tv_cancel = 2131299294;
    public static final int tv_chat_video_name = 2131299295;
    public static final int tv_clear_chat_record = 2131299296;
    public static final int tv_content = 2131299297;
    public static final int tv_date_time = 2131299298;
    public static final int tv_duration = 2131299299;
    public static final int tv_empty = 2131299300;
    public static final int tv_folder_name = 2131299301;
    public static final int tv_img_num = 2131299302;
    public static final int tv_isGif = 2131299303;
    public static final int tv_long_chart = 2131299304;
    public static final int tv_message = 2131299305;
    public static final int tv_musicStatus = 2131299306;
    public static final int tv_musicTime = 2131299307;
    public static final int tv_musicTotal = 2131299308;
    public static final int tv_nickname = 2131299309;
    public static final int tv_ok = 2131299310;
    public static final int tv_pull_back = 2131299311;
    public static final int tv_recharge_rule = 2131299312;
    public static final int tv_right_free = 2131299313;
    public static final int tv_right_img = 2131299314;
    public static final int tv_sign = 2131299315;
    public static final int tv_tab_title = 2131299316;
    public static final int tv_title = 2131299317;
    public static final int tv_title_camera = 2131299318;
    public static final int tv_touser_info = 2131299319;
    public static final int two_img = 2131299320;
    /**
     * ucrop and the ucrop_ names take 2131299321 through 2131299324, the bare name first.
     */
    public static final int ucrop = 2131299321;
    public static final int ucrop_frame = 2131299322;
    public static final int ucrop_mulit_photobox = 2131299323;
    public static final int ucrop_photobox = 2131299324;
    public static final int unchange = 2131299325;
    public static final int underReviewContentRl = 2131299326;
    public static final int uniform = 2131299327;
    public static final int unlabeled = 2131299328;
    public static final int unread_cover = 2131299329;
    public static final int unread_number_explosion = 2131299330;
    public static final int unread_number_tip = 2131299331;
    public static final int up = 2131299332;
    public static final int updateTime = 2131299333;
    public static final int update_dialog_btn = 2131299334;
    public static final int update_dialog_close = 2131299335;
    public static final int update_dialog_content = 2131299336;
    public static final int update_dialog_version = 2131299337;
    public static final int update_pwd_btn = 2131299338;
    public static final int update_pwd_new = 2131299339;
    public static final int update_pwd_new_layout = 2131299340;
    public static final int update_pwd_new_show = 2131299341;
    public static final int update_pwd_new_two = 2131299342;
    public static final int update_pwd_new_two_layout = 2131299343;
    public static final int update_pwd_new_two_show = 2131299344;
    public static final int update_pwd_old = 2131299345;
    public static final int update_pwd_old_layout = 2131299346;
    public static final int update_pwd_old_show = 2131299347;
    public static final int update_pwd_top = 2131299348;
    public static final int useLogo = 2131299349;
    public static final int userHeadImg = 2131299350;
    public static final int userNameTv = 2131299351;
    public static final int user_honor = 2131299352;
    public static final int user_honor_layout = 2131299353;
    public static final int user_img = 2131299354;
    public static final int user_isver_img = 2131299355;
    public static final int user_levle = 2131299356;
    public static final int user_name = 2131299357;
    public static final int user_start_video = 2131299358;
    public static final int user_top_rank_right = 2131299359;
    public static final int user_top_rank_tips = 2131299360;
    public static final int user_top_rank_user1 = 2131299361;
    public static final int user_top_rank_user2 = 2131299362;
    public static final int user_top_rank_user3 = 2131299363;
    public static final int user_top_rank_user_layout = 2131299364;
    public static final int usercenter_tab_line = 2131299365;
    public static final int usercentercoupon_viewpager = 2131299366;
    public static final int usercenterstar_viewpager = 2131299367;
    public static final int usercentertitle = 2131299368;
    public static final int usercouponnumber = 2131299369;
    public static final int usergouponlevle = 2131299370;
    public static final int usergouponname = 2131299371;
    public static final int usergouponsex = 2131299372;
    public static final int usergouponvip = 2131299373;
    public static final int userimg = 2131299374;
    public static final int userimgmenu = 2131299375;
    public static final int userinfo_auth_play_img = 2131299376;
    public static final int userinfo_photo_layout = 2131299377;
    public static final int userinfo_tag_layout = 2131299378;
    public static final int usernameEditText = 2131299379;
    public static final int usertodaynumber = 2131299380;
    public static final int verfy_title_menu = 2131299381;
    public static final int verification_code = 2131299382;
    public static final int verification_code_layout = 2131299383;
    public static final int verification_code_tips = 2131299384;
    public static final int verification_code_tips_time = 2131299385;
    public static final int verifyLayout = 2131299386;
    public static final int verifyLoginTv = 2131299387;
    public static final int version = 2131299388;
    public static final int version_layout = 2131299389;
    public static final int version_textview = 2131299390;
    public static final int videoAuthIv = 2131299391;
    public static final int videoAuthRl = 2131299392;
    public static final int videoIcon = 2131299393;
    public static final int videoSettingLl = 2131299394;
    public static final int videoShowLl = 2131299395;
    public static final int videoVerifyTv = 2131299396;
    public static final int videoView = 2131299397;
    public static final int video_auth_btn = 2131299398;
    public static final int video_auth_content = 2131299399;
    public static final int video_auth_examplev_v = 2131299400;
    public static final int video_auth_menu = 2131299401;
    public static final int video_auth_tips_top = 2131299402;
    public static final int video_auth_upload_text = 2131299403;
    public static final int video_auth_upload_v = 2131299404;
    public static final int video_pa_floating_window_close = 2131299405;
    public static final int video_pa_floating_window_layout = 2131299406;
    public static final int video_pa_floating_window_player_view = 2131299407;
    public static final int video_render = 2131299408;
    public static final int video_view = 2131299409;
    public static final int view = 2131299410;
    public static final int viewPager = 2131299411;
    public static final int viewPagerImage = 2131299412;
    public static final int view_down = 2131299413;
    public static final int view_none = 2131299414;
    public static final int view_offset_helper = 2131299415;
    public static final int view_overlay = 2131299416;
    public static final int view_pager = 2131299417;
    public static final int view_pager_image = 2131299418;
    public static final int view_tag_instance_handle = 2131299419;
    public static final int view_tag_native_id = 2131299420;
    public static final int view_up = 2131299421;
    public static final int visibilitytitlemenu = 2131299422;
    public static final int visible = 2131299423;
    public static final int vp_main = 2131299424;
    public static final int watch_image_view = 2131299425;
    public static final int watch_picture_activity_layout = 2131299426;
    public static final int webview = 2131299427;
    public static final int webviewabout = 2131299428;
    public static final int wechatEditText = 2131299429;
    public static final int wechatLoginTv = 2131299430;
    public static final int wechatRb = 2131299431;
    public static final int wechat_firend = 2131299432;
    public static final int wechat_menu = 2131299433;
    public static final int wechat_recharge = 2131299434;
    public static final int week = 2131299435;
    public static final int week_text = 2131299436;
    public static final int weekcoupon = 2131299437;
    public static final int weekcoupon_linear = 2131299438;
    public static final int weekcoupon_text = 2131299439;
    public static final int weekcouponlist = 2131299440;
    public static final int weekcousm = 2131299441;
    public static final int weekcousmnumber = 2131299442;
    public static final int weeknotcontentinfo = 2131299443;
    /**
     * Numbered suffixes again follow text order: wheel_surf_item1 is 2131299444, items 10 to 12
     * take 2131299445 to 2131299447, and item2 only gets 2131299448.
     */
    public static final int wheel_surf_item1 = 2131299444;
    public static final int wheel_surf_item10 = 2131299445;
    public static final int wheel_surf_item11 = 2131299446;
    public static final int wheel_surf_item12 = 2131299447;
    public static final int wheel_surf_item2 = 2131299448;
    public static final int wheel_surf_item3 = 2131299449;
    public static final int wheel_surf_item4 = 2131299450;
    public static final int wheel_surf_item5 = 2131299451;
    public static final int wheel_surf_item6 = 2131299452;
    public static final int wheel_surf_item7 = 2131299453;
    public static final int wheel_surf_item8 = 2131299454;
    public static final int wheel_surf_item9 = 2131299455;
    /**
     * After the numbered items come the wheel_surf_item_ names from 2131299456, because a digit
     * sorts ahead of '_'.
     */
    public static final int wheel_surf_item_icon = 2131299456;
    public static final int wheel_surf_item_overlay = 2131299457;
    public static final int wheel_surf_item_text = 2131299458;
    public static final int wheel_surf_item_type = 2131299459;
    public static final int when_playing = 2131299460;
    public static final int windowmanager_audio_time = 2131299461;
    public static final int windrowmanager_close = 2131299462;
    public static final int withText = 2131299463;
    public static final int womanRBt = 2131299464;
    public static final int work_space = 2131299465;
    public static final int wrap_content = 2131299466;
    public static final int wrapper_controls = 2131299467;
    public static final int wrapper_reset_rotate = 2131299468;
    public static final int wrapper_rotate_by_angle = 2131299469;
    public static final int wrapper_states = 2131299470;
    public static final int yearTv = 2131299471;
    public static final int yes_btn = 2131299472;
    public static final int yesbtn = 2131299473;
    public static final int yhimagemenu = 2131299474;
    public static final int yixin_profile_buddy_operations = 2131299475;
    public static final int zfb_recharge = 2131299476;
    public static final int zhifubaoRb = 2131299477;
    public static final int zoom = 2131299478;
    /**
     * zsimg holds the largest value in the class, 2131299479 = 0x7f090c97. No name here uses
     * 2131299480 or any higher value.
     */
    public static final int zsimg = 2131299479;
}
