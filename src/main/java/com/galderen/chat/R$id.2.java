package com.galderen.chat;

/**
 * Resource identifier constants for live room, message, and "my" screen views.
 */
public final class R$id {
  /**
   * Each value packs three fields. Take 0x7f090628: the top byte 0x7f is the application package,
   * the next byte 0x09 is the resource type these ids share, and the low 16 bits 0x0628 (1576) are
   * the entry index. Only the entry index differs from one field to the next.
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
  /**
   * live_room_manage_listview (0x63a) sorts ahead of live_room_manager_chat_list (0x63b) because
   * '_' (0x5F) precedes 'r' (0x72). Adjacent values therefore do not always mean adjacent screens.
   */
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
  public static final int loading = 0x7f090678;
  /**
   * loadingImageView (0x679) sits between loading (0x678) and loading_end_text (0x67a). That
   * follows from 'I' (0x49) sorting before '_' (0x5F), not from any grouping by view.
   */
  public static final int loadingImageView = 0x7f090679;
  public static final int loading_end_text = 0x7f09067a;
  public static final int loading_layout = 0x7f09067b;
  public static final int loading_progressbar = 0x7f09067c;
  public static final int loading_text = 0x7f09067d;
  public static final int loading_view = 0x7f09067e;
  public static final int loading_viewstub = 0x7f09067f;
  public static final int location;
  public static final int locationStateTv;
  public static final int locationTitleTv;
  /**
   * loginTv (0x683) comes before login_btn_text (0x684) because 'T' (0x54) sorts before '_'
   * (0x5F).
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
  /**
   * lvMessages (0x696) and the following mFrameMenu (0x697) are ordered by the same byte-wise
   * rule. mFrameMenu sorts ahead of mail_view_content_layout (0x69a) since 'F' (0x46) precedes 'a'
   * (0x61).
   */
  public static final int lvMessages = 0x7f090696;
  public static final int mFrameMenu = 0x7f090697;
  public static final int macPhone;
  public static final int macPhoneMl;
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
  /**
   * This is a view id named match_parent, not the layout size constant
   * ViewGroup.LayoutParams.MATCH_PARENT, whose value is -1. Passing 0x7f0906b1 where a width or
   * height is expected would be read as a size of that many pixels.
   */
  public static final int match_parent = 0x7f0906b1;
  public static final int mebai_menu = 0x7f0906b2;
  public static final int mebai_text = 0x7f0906b3;
  public static final int medal_item_content = 0x7f0906b4;
  public static final int medal_item_honor_jump = 0x7f0906b5;
  public static final int medal_item_icon = 0x7f0906b6;
  public static final int medal_item_title = 0x7f0906b7;
  public static final int media_actions = 0x7f0906b8;
  /**
   * A view id called menu lives in the id type byte 0x09. It cannot stand in for a menu resource,
   * which has a different type byte, so the two are not interchangeable even when the names match.
   */
  public static final int menu = 0x7f0906b9;
  public static final int menuRl = 0x7f0906ba;
  public static final int menu_crop = 0x7f0906bb;
  public static final int menu_dialog_items_root = 0x7f0906bc;
  public static final int menu_loader = 0x7f0906bd;
  public static final int merchant_view_pager = 0x7f0906be;
  /**
   * message is a view id. Any layout that declares this name resolves to the same 0x7f0906bf.
   * findViewById only searches the tree it is called on, so reusing the name across layouts does
   * not cause clashes between screens.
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
  /**
   * The message_item_* ids are shared by many item layouts. Code that looks one up must handle a
   * null result when the inflated item layout does not contain that view.
   */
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
  public static final int msgTv;
  public static final int msg_item_appface = 0x7f090737;
  public static final int msg_item_info = 0x7f090738;
  public static final int msg_item_recover = 0x7f090739;
  public static final int msg_item_sweet_circle_gift_parent = 0x7f09073a;
  public static final int msg_item_tips = 0x7f09073b;
  public static final int msg_progressBar = 0x7f09073c;
  public static final int msgtitleone = 0x7f09073d;
  public static final int msgtitletwo = 0x7f09073e;
  public static final int mtrl_child_content_container = 0x7f09073f;
  /**
   * An id used as a key for View.setTag(int, Object) must be a resource id: the platform rejects
   * keys whose top byte is below 0x02. This value passes, since 0x7f090740 >>> 24 is 0x7f.
   */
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
  /**
   * Short generic names such as name, never, middle, mini and multiply are still single global
   * constants. Renaming one changes the identifier for every layout and class that refers to it,
   * not just one screen.
   */
  public static final int name = 0x7f0907b0;
  public static final int name_layout = 0x7f0907b1;
  public static final int name_textview = 0x7f0907b2;
  public static final int navig_tab = 0x7f0907b3;
  public static final int navigation_header_container = 0x7f0907b4;
  public static final int nestedScrollView = 0x7f0907b5;
  public static final int network_error_text = 0x7f0907b6;
  public static final int network_error_viewstub = 0x7f0907b7;
  /**
   * never is a view id like the rest, with value 0x7f0907b8. It carries no meaning as a flag or
   * enum value when passed to an API expecting one.
   */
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
   * The last field shown, new_like_recommend_item_age, is 0x7f0907c6. Its entry index 0x07c6 is
   * 1990, so 0x07c6 - 0x0628 = 414 entries separate the first and last values here.
   */
  public static final int new_like_recommend_item_age = 0x7f0907c6;
}
