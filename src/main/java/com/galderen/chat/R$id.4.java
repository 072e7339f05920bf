package com.galderen.chat;

/**
 * Holds the int identifiers that view code passes to calls such as findViewById to reach views
 * declared in layouts. Every field is a static final int set from a literal, so it is a
 * compile-time constant. Java copies such constants into each class that reads them. If a value
 * here changes, any class not rebuilt keeps the old number and looks up a different view, or none.
 * Each value appears once, and the values rise in the same order as the names, so two fields never
 * share an identifier.
 */
public final class R$id {
    /**
     * The values in this first group rise with the names but are not contiguous. For example,
     * agreeTv is 2131296550 and camera is 2131296679. No identifier here can be worked out from
     * its neighbour by adding an offset, so each one has to be read by name.
     */
    public static final int agreeTv = 2131296550;
    public static final int camera = 2131296679;
    public static final int cameraMl = 2131296680;
    public static final int cancleTv = 2131296685;
    public static final int contact = 2131296803;
    public static final int contactMl = 2131296805;
    public static final int disagreeTv = 2131297103;
    public static final int ikonwTv = 2131297492;
    public static final int location = 2131297920;
    public static final int locationStateTv = 2131297921;
    public static final int locationTitleTv = 2131297922;
    public static final int macPhone = 2131297944;
    public static final int macPhoneMl = 2131297945;
    public static final int msgTv = 2131298102;
    public static final int store = 2131299020;
    public static final int storeMl = 2131299021;
    public static final int sureTv = 2131299052;
    /**
     * From this field to the end, the values are contiguous, one per field: img5 is 2131299070,
     * img6 is 2131299071, and zsimg closes the run at 2131299479. The run follows character-code
     * order of the names, not a natural order. Uppercase letters sort before the underscore, and
     * the underscore sorts before lowercase letters. That is why topRl (2131299241) comes before
     * top_Relinear (2131299242), and top_title_text_two comes before topaddchat_back.
     */
    public static final int sweet_circle_list_item_image_img5 = 2131299070;
    public static final int sweet_circle_list_item_image_img6 = 2131299071;
    public static final int sweet_circle_list_item_image_img7 = 2131299072;
    public static final int sweet_circle_list_item_image_img8 = 2131299073;
    public static final int sweet_circle_list_item_image_img9 = 2131299074;
    /**
     * row1 through row3 directly follow img9 because "r" sorts after "i". Code that steps through
     * image slots by adding 1 to an identifier runs from img9 into row1 instead of stopping.
     */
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
     * tabLayout and tablayout differ only in case and are separate fields with separate values
     * (2131299125 and 2131299132). A lookup with the wrong one finds a different view, or none,
     * rather than failing to compile.
     */
    public static final int tabLayout = 2131299125;
    public static final int tabMode = 2131299126;
    public static final int tab_FindFragment_title = 2131299127;
    public static final int tab_close = 2131299128;
    public static final int tab_fans = 2131299129;
    public static final int tab_follow = 2131299130;
    public static final int tab_textview = 2131299131;
    public static final int tablayout = 2131299132;
    public static final int tablayout1 = 2131299133;
    public static final int tabtitle = 2131299134;
    /**
     * These tag_ entries have the same int form as the view identifiers above. An int key passed
     * to View.setTag(int, Object) has to be an identifier of this kind, not an arbitrary small
     * number. The platform rejects keys that are not resource identifiers, and keeping keys unique
     * prevents one store from overwriting another under the same key.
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
     * text and text2 are two unrelated identifiers (2131299145 and 2131299146). The 2 is part of
     * the name, not an index that can be computed from text.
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
    /**
     * viewPager, view_pager, viewPagerImage and view_pager_image are four distinct identifiers.
     * Names that differ only by underscores or case do not refer to the same view.
     */
    public static final int viewPager = 2131299411;
    public static final int viewPagerImage = 2131299412;
    public static final int view_down = 2131299413;
    public static final int view_none = 2131299414;
    public static final int view_offset_helper = 2131299415;
    public static final int view_overlay = 2131299416;
    public static final int view_pager = 2131299417;
    public static final int view_pager_image = 2131299418;
    /**
     * view_tag_instance_handle and view_tag_native_id share the same int space as every other
     * field here. Code that uses either as a setTag key depends on its value differing from every
     * other key it uses, and the ascending, non-repeating values in this class guarantee that.
     */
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
     * The numbered items sort as text, so item10, item11 and item12 sit between item1 and item2.
     * As a result, wheel_surf_item2 is 2131299448, which is item1 (2131299444) plus 4, not plus 1.
     * Likewise item9 is 2131299455, the last of the twelve. Any loop that computes an item's
     * identifier as item1 plus (n - 1) reaches the wrong view for every n from 2 to 12. The twelve
     * fields have to be listed by name, in the order the wheel needs.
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
    public static final int wheel_surf_item_icon = 2131299456;
    public static final int wheel_surf_item_overlay = 2131299457;
    /**
     * wheel_surf_item_text and its neighbours sort after item9 because "_" follows the digits.
     * Their values, 2131299456 onward, therefore do not continue the item1 to item12 sequence in
     * any numeric sense.
     */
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
    /**
     * yes_btn and yesbtn are separate identifiers, 2131299472 and 2131299473. A layout that
     * declares one cannot be reached through the other.
     */
    public static final int yes_btn = 2131299472;
    public static final int yesbtn = 2131299473;
    public static final int yhimagemenu = 2131299474;
    public static final int yixin_profile_buddy_operations = 2131299475;
    public static final int zfb_recharge = 2131299476;
    /**
     * zfb_recharge and zhifubaoRb are independent identifiers, and the shown code links them only
     * by sort order.
     */
    public static final int zhifubaoRb = 2131299477;
    public static final int zoom = 2131299478;
    public static final int zsimg = 2131299479;
}
