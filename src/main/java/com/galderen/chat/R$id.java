package com.galderen.chat;

/**
 * Holds one int constant per view id name. Each value is a compile-time constant, so callers such
 * as findViewById arguments and switch case labels get the number copied into their own compiled
 * code. Changing a value here without rebuilding every class that reads it leaves those callers
 * holding the old number. No two names share a value, and the values rise by exactly one per field
 * in the order the fields appear.
 */
public final class R$id {
  /**
   * Android resource ids pack three fields into one int as 0xPPTTEEEE: package, type and entry
   * index. Here the package byte is 0x7f and the type byte is 0x09. The low 16 bits, 0x02fd, are
   * entry 765 of that type. The next field is 0x02fe, entry 766.
   */
  public static final int dialog_sysn_btn_cancel = 0x7f0902fd;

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

  /**
   * Names are sorted by plain character code, not by word. That is why "dialog_view" sits between
   * the "dialog_verify" block and the "dialog_week" block.
   */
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

  public static final int dialog_wheel_surf_type1 = 0x7f09034a;

  public static final int dialog_wheel_surf_type2 = 0x7f09034b;

  public static final int dialog_wheel_surf_type3 = 0x7f09034c;

  public static final int dialog_wheel_surf_type_tips = 0x7f09034d;

  /**
   * Uppercase letters sort before lowercase under the same character-code rule. It plays no part
   * here, because "dialog" and "disableHome" already differ at their third letter.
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
   * The entry index keeps counting across every name in the type, not per prefix. The jump from
   * the "easy_" names to "editTextMessage" is still just one step, 0x0380 to 0x0381.
   */
  public static final int editTextMessage = 0x7f090381;

  /**
   * An underscore (0x5f) sorts before any lowercase letter. So "edit_query" and "edit_text_length"
   * come before "editmenu", and the next three values are 0x0382, 0x0383 and 0x0384.
   */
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

  /**
   * An uppercase letter (0x52 for 'R') sorts before an underscore (0x5f). So "fillRipple" falls
   * between "fill" and "fill_horizontal".
   */
  public static final int fillRipple = 0x7f0903d4;

  public static final int fill_horizontal = 0x7f0903d5;

  public static final int fill_vertical = 0x7f0903d6;

  public static final int filled = 0x7f0903d7;

  public static final int filter_recycle_view = 0x7f0903d8;

  public static final int first_image = 0x7f0903d9;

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

  public static final int gift_select_num1 = 0x7f09043f;

  /**
   * Because ordering is by string, "num10" comes straight after "num1" and before "num2". The
   * values therefore do not follow the numeric suffix: num1 is 0x043f, num10 is 0x0440, num2 is
   * 0x0441. Code that computes a num field from a base id plus an offset would pick the wrong
   * view.
   */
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

  public static final int glide_custom_view_target_tag = 0x7f090455;

  public static final int go_to_hall = 0x7f090456;

  public static final int goit_btn = 0x7f090457;

  public static final int gold_coupon_list = 0x7f090458;

  public static final int gold_detail_balance = 0x7f090459;

  /**
   * A name that only extends another name ("gold_detail_balance_title" after
   * "gold_detail_balance") always sorts directly after it, unless some other name shares the same
   * prefix and a smaller next character.
   */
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
   * This is the highest entry shown, index 0x048c. Counting from 0x02fd gives 0x048c - 0x02fd + 1
   * = 400 consecutive ids, matching the 400 fields declared.
   */
  public static final int hall_list_item_cover = 0x7f09048c;
}
