/*
 * Shows a full-height dialog with two swipeable tabs, room admins and muted users, both loaded
 * from the server for one room. loadRoom stores the room id and sends both list requests. The
 * callback classes then call back into showManagers, showChatList, showEmptyState and the remove
 * methods, while the refresh listeners drive reloads through the package-visible page and hasMore
 * fields. A row action opens a confirm prompt that sends a revoke or unmute request, and the
 * matching callback drops the row locally on success. The constructor inflates and wires every
 * view, so it finishes before loadRoom can run.
 */
package com.zenroro.club.sv.room.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.LiveManageBean;
import com.zenroro.club.sv.bean.http.LiveChatResponse;
import com.zenroro.club.sv.bean.http.LiveManageResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.adapter.LiveManageAdapter;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click handler for both tabs and the close area, and as the row action listener
 * given to both adapters.
 */
public class LiveRoomManagerDialog extends Dialog implements LiveManageAdapter.OnManageActionListener, View.OnClickListener {
    /**
     * Package-visible so the callbacks can show toasts and read strings through it.
     */
    Context context;
    private Window window;
    private LayoutInflater inflater;
    /**
     * Holds the most recent confirm prompt; a new one is built on every row action, and its button
     * lambdas dismiss whatever this field holds.
     */
    private CustomAlertDialog confirmDialog;

    private LinearLayout bottomLayout;

    private ViewPager viewPager;

    /**
     * Starts at -1 so the first switchTab(0) call, from bindListeners, is not skipped by the
     * same-tab check.
     */
    private int currentTab = -1;

    private LinearLayout managerTabLayout;
    private TextView managerTabText;
    private TextView managerTabLine;//选项下面的横线
    private TextView managerCountText;

    private ListView managerListView;
    private LiveManageAdapter managerAdapter;//管理员adapter
    /**
     * Package-visible so ManagerListCallback can stop its indicators and toggle its visibility.
     */
    PullToRefreshListView managerRefreshView;

    private ScrollView managerEmptyView;
    private ImageView managerEmptyImage;
    private TextView managerEmptyText;
    private List<LiveManageBean> managerList = new ArrayList<>();//管理员集合

    private LinearLayout chatTabLayout;
    private TextView chatTabText;
    private TextView chatTabLine;//选项下面的横线

    private ListView chatListView;
    private LiveManageAdapter chatAdapter;//禁言adapter
    /**
     * Package-visible so ChatListCallback can stop its indicators and toggle its visibility.
     */
    PullToRefreshListView chatRefreshView;

    private ScrollView chatEmptyView;
    private ImageView chatEmptyImage;
    private TextView chatEmptyText;
    private List<LiveManageBean> chatList = new ArrayList<>();//禁言集合

    private String roomId;// 当前房间id
    /**
     * Current mute-list page, starting at 1. ChatRefreshListener sets it before loading, and
     * ChatListCallback moves it back by one when a later page fails.
     */
    int page = 1;
    /**
     * Cleared once a mute-list page returns fewer than 10 rows or none at all; pull-up loads are
     * skipped while it is false.
     */
    boolean hasMore = true;
    private boolean enabled;

    public LiveRoomManagerDialog(Context context, boolean enabled) {
        super(context, R.style.DialogStyleUP);
        this.context = context;
        this.enabled = enabled;
        // Views are built here, so every widget field is set by the time the constructor returns.
        setupWindow(context);
    }

    @Override
    public void onClick(View v) {
        // Tab taps only move the pager; the tab styling follows from onPageSelected, so taps and
        // swipes share one path.
        switch (v.getId()) {
            case R.id.live_room_manager_list_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.live_room_manager_chat_list_layout:
                viewPager.setCurrentItem(1);
                break;
            case R.id.manager_bottom_layout:
                dismiss();
                break;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Fires for taps and swipes alike and keeps the tab styling in step with the visible
            // page.
            switchTab(position);
        }

    }

    /**
     * 加载管理员列表
     */
    final void loadManagers() {
        // The admin request sends no page number, and showManagers replaces the whole list with
        // each response.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomId + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/admin/get"), new RequestParams(params), new ManagerListCallback(this, LiveManageResponse.class));
    }

    /**
     * 显示空页面
     * @param listIndex 1禁言   0管理员
     * @param type 0 隐藏  1啥都没有    2网络错误
     */
    final void showEmptyState(int listIndex, int type) {
        // Only the empty view changes here; callers hide or show the refresh list themselves. A
        // listIndex or type outside the documented values changes nothing.
        if (listIndex == 0) {
            // 管理员
            if (type == 0) {
                managerEmptyView.setVisibility(View.GONE);
            } else if (type == 1) {
                managerEmptyView.setVisibility(View.VISIBLE);
                managerEmptyImage.setImageResource(R.drawable.no_content_hall);
                managerEmptyText.setText("暂无数据");
            } else if (type == 2) {
                managerEmptyView.setVisibility(View.VISIBLE);
                managerEmptyImage.setImageResource(R.drawable.no_content_net);
                managerEmptyText.setText("你的网络不好，请稍候重试");
            }
        } else if (listIndex == 1) {
            // 禁言
            if (type == 0) {
                chatEmptyView.setVisibility(View.GONE);
            } else if (type == 1) {
                chatEmptyView.setVisibility(View.VISIBLE);
                chatEmptyImage.setImageResource(R.drawable.no_content_hall);
                chatEmptyText.setText("暂无数据");
            } else if (type == 2) {
                chatEmptyView.setVisibility(View.VISIBLE);
                chatEmptyImage.setImageResource(R.drawable.no_content_net);
                chatEmptyText.setText("你的网络不好，请稍候重试");
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Tapping anywhere in the bottom area closes the dialog through onClick.
        bottomLayout = (LinearLayout) findViewById(R.id.manager_bottom_layout);
        bottomLayout.setOnClickListener(this);

        managerTabLayout = (LinearLayout) findViewById(R.id.live_room_manager_list_layout);
        managerTabText = (TextView) findViewById(R.id.live_room_manager_list);
        managerCountText = (TextView) findViewById(R.id.live_room_manager_list_num);
        managerTabLine = (TextView) findViewById(R.id.live_room_manager_list_line);

        chatTabLayout = (LinearLayout) findViewById(R.id.live_room_manager_chat_list_layout);
        chatTabText = (TextView) findViewById(R.id.live_room_manager_chat_list);
        chatTabLine = (TextView) findViewById(R.id.live_room_manager_chat_list_line);

        // 直播间管理员布局；
        LinearLayout layoutManager = (LinearLayout) inflater.inflate(R.layout.live_room_manager_list, null);
        // Scroll loading is on, but the list is marked as having no more data, both here and again
        // in showManagers, so the admin tab relies on pull-down, which ManagerRefreshListener maps
        // to loadManagers.
        managerRefreshView = (PullToRefreshListView) layoutManager.findViewById(R.id.live_room_manage_listview);
        managerRefreshView.setPullLoadEnabled(false);
        managerRefreshView.setScrollLoadEnabled(true);
        managerRefreshView.setHasMoreData(false);
        managerRefreshView.setOnRefreshListener(new ManagerRefreshListener(this));
        managerListView = managerRefreshView.getRefreshableView();

        managerEmptyView = (ScrollView) layoutManager.findViewById(R.id.no_content_scrollview);
        View managerEmptyContent = layoutManager.findViewById(R.id.no_content);
        // The shared no-content layout is given a transparent background inside this dialog.
        managerEmptyContent.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        managerEmptyImage = (ImageView) layoutManager.findViewById(R.id.no_content_img);
        managerEmptyText = (TextView) layoutManager.findViewById(R.id.no_content_text);
        // Both empty views start hidden until a response decides what to show.
        showEmptyState(0, 0);

        // 直播间禁言列表布局；
        LinearLayout layoutChat = (LinearLayout) inflater.inflate(R.layout.live_room_chat_list, null);
        // Unlike the admin list, the has-more state of the mute list is set later by showChatList
        // from the size of each page.
        chatRefreshView = (PullToRefreshListView) layoutChat.findViewById(R.id.live_room_chat_listview);
        chatRefreshView.setPullLoadEnabled(false);
        chatRefreshView.setScrollLoadEnabled(true);
        chatRefreshView.setOnRefreshListener(new ChatRefreshListener(this));
        chatListView = chatRefreshView.getRefreshableView();

        chatEmptyView = (ScrollView) layoutChat.findViewById(R.id.no_content_scrollview);
        View chatEmptyContent = layoutChat.findViewById(R.id.no_content);
        chatEmptyContent.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        chatEmptyImage = (ImageView) layoutChat.findViewById(R.id.no_content_img);
        chatEmptyText = (TextView) layoutChat.findViewById(R.id.no_content_text);
        showEmptyState(1, 0);

        // Page order fixes the tab indexes used everywhere: 0 is admins and 1 is muted users.
        ArrayList<View> viewpagerList = new ArrayList<View>();
        viewpagerList.add(layoutManager);
        viewpagerList.add(layoutChat);

        viewPager = (ViewPager) findViewById(R.id.live_room_manager_viewpager);
        viewPager.setAdapter(new ViewListPagerAdapter(viewpagerList));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);//默认第一页
    }

    /**
     * 删除禁言列表
     * @param uid 用户id
     */
    final void removeChatItem(int uid) {
        // Removes the first matching row and breaks at once, because continuing a for-each loop
        // after remove would throw ConcurrentModificationException.
        for (LiveManageBean bean: chatList) {
            if (bean.getUid() == uid) {
                chatList.remove(bean);
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
        // When the list ends up empty, including a uid that was not found in an already empty
        // list, the no-data view replaces the list.
        if (chatList.size() <= 0) {
            chatRefreshView.setVisibility(View.GONE);
            showEmptyState(1, 1);
        }
    }

    /**
     * 加载window视图
     */
    private void setupWindow(Context context) {
        // The content view must be set before initViews, which looks up its widgets with
        // findViewById.
        window = getWindow();
        window.setContentView(R.layout.dialog_live_room_manager_layout);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from DefaultSizes.defaultMargin, truncated to whole pixels by the cast;
        // height fills the screen.
        lp.width = (int) DefaultSizes.defaultMargin;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The inflater must exist before initViews inflates the two tab pages.
        inflater = LayoutInflater.from(context);
        initViews();
        bindListeners();
    }

    /**
     * 更新管理员数量
     *
     * @param count 已设置管理员数量
     * @param total 管理员数量上限
     */
    private void updateManagerCount(int count, int total) {
        // count and total fill the resource's format arguments in that order.
        String managerCount = String.format(context.getResources().getString(R.string.live_manage_list_set), count, total);
        managerCountText.setText(managerCount);
        // setText above drops any earlier span, so the weight is applied again to match the
        // current tab.
        setTextBold(managerCountText, currentTab == 0);
    }

    /**
     * 加载直播间管理员
     *
     * @param roomId 房间id
     */
    public void loadRoom(String roomId) {
        LiveRoomManagerDialog.this.roomId = roomId;// 加载房间id
        // Both requests go out together, and each callback updates only its own tab.
        loadManagers();
        loadChatList();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        managerTabLayout.setOnClickListener(this);
        chatTabLayout.setOnClickListener(this);
        // Shows zero of zero until the admin response arrives; switchTab(0) then styles the first
        // tab.
        updateManagerCount(0, 0);
        switchTab(0);
    }

    @Override
    public void onManageAction(boolean parramsBoolean, int position) {
        // true picks the admin list and prompt type 1; false picks the mute list and type 2.
        // position indexes that list, so it has to be in range when the tap arrives.
        if (parramsBoolean) {
            showConfirmDialog(1, "确定撤销该管理员?", managerList.get(position));
        } else {
            showConfirmDialog(2, "确定移除?", chatList.get(position));
        }
    }

    /**
     * 删除管理员列表op
     * @param uid 用户id
     */
    final void removeManagerItem(int uid) {
        // Uses the same remove-then-break loop as removeChatItem, applied to the admin list.
        for (LiveManageBean bean: managerList) {
            if (bean.getUid() == uid) {
                managerList.remove(bean);
                managerAdapter.notifyDataSetChanged();
                break;
            }
        }
        if (managerList.size() <= 0) {
            managerRefreshView.setVisibility(View.GONE);
            showEmptyState(0, 1);
        }
    }

    /**
     * 确认弹窗
     *
     * @param type 解封:2，解除管理：1
     * @param content 提示内容
     * @param bean 操作的用户
     */
    private void showConfirmDialog(int type, String content, LiveManageBean bean) {
        // A fresh alert is built for each action, and outside taps are disabled, so only its two
        // buttons close it.
        confirmDialog = new CustomAlertDialog(context);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.addTextContent(content);
        confirmDialog.setPositiveButton(context.getResources().getString(R.string.btn_ok), v -> {
            // The prompt closes first. If the network type is -1, only a toast is shown and no
            // request is sent.
            confirmDialog.dismiss();
            if (NetworkUtils.getNetworkType(context) == -1) {
                CommonUtils.showToast(context, "网络不稳定");
            } else {
                // Type 1 revokes the admin; any other type unmutes and passes along the bean's
                // mystery value.
                if (type == 1) {
                    removeManager(bean.getUid());
                } else {
                    unbanChat(bean.getUid(), bean.getMystery());
                }
            }
        });
        confirmDialog.setNegativeButton(context.getResources().getString(R.string.btn_cancel), v -> confirmDialog.dismiss());
        confirmDialog.show();
    }

    /**
     * 设置字体样式
     *
     * @param tv       textview
     * @param isNormal true 粗体 false 正常
     */
    private void setTextBold(TextView tv, boolean isNormal) {
        // The span is rebuilt from plain text, so earlier spans are dropped. A later setText with
        // a String also drops this style, so updateManagerCount applies it again.
        String str = tv.getText().toString();
        // For a 5-character label the span covers offsets 0 to 5, the whole text.
        SpannableString spannableString = new SpannableString(str);
        if (isNormal) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, str.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }

    /**
     * 加载禁言列表
     */
    final void loadChatList(){
        // page is read here at send time, so the listeners set it before calling.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("page", page + "");
        params.put("roomid", roomId + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/chat/getList"), new RequestParams(params), new ChatListCallback(this, LiveChatResponse.class));
    }

    /**
     * 切换tab
     *
     * @param position 0管理员 1禁言
     */
    private void switchTab(int position) {
        // Selecting the tab that is already active does nothing, so a tap followed by its pager
        // callback does not restyle twice.
        if (position == currentTab) {
            return;
        }
        currentTab = position;
        // The count text follows the admin tab's styling and is bold and black only while that tab
        // is active.
        if (position == 0) {
            managerTabText.setTextColor(context.getResources().getColor(R.color.black));
            managerTabLine.setVisibility(View.VISIBLE);
            setTextBold(managerTabText, true);
            setTextBold(managerCountText, true);
            managerCountText.setTextColor(context.getResources().getColor(R.color.black));
            chatTabText.setTextColor(context.getResources().getColor(R.color.gray_99));
            chatTabLine.setVisibility(View.INVISIBLE);
            setTextBold(chatTabText, false);
        } else {
            managerTabText.setTextColor(context.getResources().getColor(R.color.gray_99));
            managerTabLine.setVisibility(View.INVISIBLE);
            setTextBold(managerTabText, false);
            setTextBold(managerCountText, false);
            managerCountText.setTextColor(context.getResources().getColor(R.color.gray_99));
            chatTabText.setTextColor(context.getResources().getColor(R.color.black));
            chatTabLine.setVisibility(View.VISIBLE);
            setTextBold(chatTabText, true);
        }
    }

    /**
     * 撤销管理员
     *
     * @param uid 用户id
     */
    private void removeManager(int uid) {
        // target_uid names the admin to revoke; the callback keeps uid so it can drop the matching
        // row on success.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("target_uid", uid + "");
        params.put("roomid", roomId + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/admin/remove"), new RequestParams(params), new RemoveManagerCallback(this, HttpBaseResponse.class, uid));
    }

    /**
     * 取消禁言
     * @param uid 用户id
     */
    private void unbanChat(int uid, int mystery) {
        // The unmute request names the user with tuid rather than target_uid, and adds the row's
        // mystery value.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("tuid", uid + "");
        params.put("roomid", roomId + "");
        params.put("mystery", mystery + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/chat/unbanChat"), new RequestParams(params), new UnbanChatCallback(this, HttpBaseResponse.class, uid));
    }

    /**
     * 显示列表
     * @param listDate 返回管理列表
     * @param used 当前直播间设置的管理员数量
     * @param max 设置的管理员总上限数量
     */
    final void showManagers(List<LiveManageBean> listDate, int used, int max) {
        if (managerAdapter == null) {
            // The adapter is created on the first response. In the user's own room (the room id is
            // the anchor's uid) it offers to remove admins; roomId must not be null here.
            managerAdapter = new LiveManageAdapter(roomId.equals(SessionState.getInstance().getUid() + ""), true, managerList, context, this);
            managerListView.setAdapter(managerAdapter);
        }
        // The whole list is replaced on every response, since the admin request has no paging.
        managerList.clear();
        managerList.addAll(listDate);
        managerAdapter.notifyDataSetChanged();
        updateManagerCount(used, max);
        // Keeps the admin list from offering more pages after each refresh.
        managerRefreshView.setHasMoreData(false);
    }

    /**
     * 显示禁言列表，第一页时先清空
     */
    final void showChatList(List<LiveManageBean> listData) {
        if (chatAdapter == null) {
            chatAdapter = new LiveManageAdapter(true, false, chatList, context, this);
            chatListView.setAdapter(chatAdapter);
        }
        // Page 1 replaces the rows; later pages append to them.
        if (page == 1) {
            chatList.clear();
        }
        // A page of 10 or more rows keeps hasMore true. For example, 7 rows end paging, while
        // exactly 10 allow one more pull-up, which may come back empty.
        if (listData != null && listData.size() > 0) {
            chatList.addAll(listData);
            chatAdapter.notifyDataSetChanged();
            // 不足10条说明没有更多数据
            hasMore = listData.size() >= 10 ? true : false;
        } else {
            // An empty later page just ends paging and keeps the rows already shown.
            if (page == 1) {
                chatRefreshView.setVisibility(View.GONE);
                showEmptyState(1, 1);
            } else {
                hasMore = false;
            }
        }
        // The refresh view is told the final hasMore on every branch, including the unchanged
        // value when page 1 comes back empty.
        chatRefreshView.setHasMoreData(hasMore);
    }
}
