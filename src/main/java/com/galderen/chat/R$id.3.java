package com.galderen.chat;

/**
 * Generated table of view ids. Each field name matches an id name used in layout files or in
 * findViewById calls, so renaming a field without renaming that id breaks the lookup. The fields
 * are static final int compile-time constants, so Java copies their values into any class that
 * reads them; code compiled against an older table keeps the old numbers until it is rebuilt.
 */
public final class R$id {
	/**
	 * Values run in steps of one in name order, for example 0x7f0907c7 here and 0x7f0907c8 on the
	 * next field. Adding or removing a name shifts every later value, so none of these numbers
	 * should be stored or compared across builds.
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
	/**
	 * The spelling positon is part of this id name. Layouts and code must match it exactly.
	 */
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
	/**
	 * Names are sorted by character code, so an uppercase letter sorts before its lowercase form.
	 * That puts nickNameTv before nickname_edit, and each still gets its own value.
	 */
	public static final int nickNameTv = 0x7f090802;
	public static final int nickname_edit = 0x7f090803;
	public static final int nim_message_item_bar_audio_content = 0x7f090804;
	/**
	 * The spelling destory must stay exactly as written in every name that uses it. The layout XML
	 * and the Java code look these ids up by this exact string.
	 */
	public static final int nim_message_item_bar_audio_destory = 0x7f090805;
	public static final int nim_message_item_bar_audio_layout = 0x7f090806;
	public static final int nim_message_item_bar_image = 0x7f090807;
	public static final int nim_message_item_bar_image_content_layout = 0x7f090808;
	/**
	 * The same spelling rule covers the image and text variants below. Each of them is a separate
	 * id with its own value.
	 */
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
	/**
	 * Short generic names such as none, normal, on and off share one flat id namespace with every
	 * layout in the app. Any other file that declares the same name resolves to this single value
	 * and does not get a new one.
	 */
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
	 * off and on are independent ids, and neither is a boolean flag. Their values are 0x7f090833
	 * and 0x7f090840, so they are not adjacent.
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
	/**
	 * See the note on off above: this is just another id and carries no state.
	 */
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
	/**
	 * The spelling orignal is part of these two id names. Any reference to them has to use it
	 * unchanged.
	 */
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
	/**
	 * The spelling qqqznoe is part of this id name and must match every reference to it.
	 */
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
	/**
	 * The spelling commint is part of this id name, so the lookup fails if only one side is
	 * renamed.
	 */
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
	 * riend_list_honor is an id name in its own right. It only resolves if the layout declares
	 * exactly this string.
	 */
	public static final int riend_list_honor = 0x7f090950;
	/**
	 * These right* names are separate ids and are not grouped in any way. They only sit next to
	 * each other because of the sort order, so their values carry no relation beyond that.
	 */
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
	 * Last field in this table. The next name in sort order would take the following value, and
	 * every name after an insertion point moves up by one.
	 */
	public static final int rightmenu = 0x7f090962;
}
