/*
 * A bottom popup where the user picks a gift from a catalogue tab or a backpack tab, chooses a
 * count and sends it while seeing coin and score balances. The constructor inflates the layout and
 * wires every listener in initViews, which also starts the gift-list request; setGiftList and
 * setBackpackList later rebuild each tab's pager from results, eight items per page, with a dot
 * indicator. Shared state drives the flow: backpackShown picks the visible tab and whether opening
 * the popup reloads the backpack, flowerCount multiplies the unit price in sendGift, and
 * selectedGift remembers the last gift sent directly so sendSelectedGift can repeat it.
 */
package com.zenroro.club.sv.room.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.bean.GiftModel;
import com.zenroro.club.sv.bean.http.BackpackGetResponse;
import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.bean.http.GetGiftListResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.my.activity.RechargeActivity;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.ranking.adapter.GiftPagerAdapter;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.room.view.gift.GiftNumPopup;
import com.zenroro.club.sv.room.view.gift.GiftTipsDialog;
import com.zenroro.club.sv.room.view.gift.GiftTipsHelper;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftPopupWindow extends PopupWindow implements View.OnClickListener{
    private View contentView;
    private TextView topTips;
    private ImageView topIcon;
    GetGiftListResponse.Gift selectedGift;
    GiftNumPopup numberPicker;

    /**
     * True while the backpack tab is active; updateBackpackPager and showAtLocation read it, so it
     * must be set before either runs.
     */
    private boolean backpackShown;
    Context context;
    private View anchorView;
    private View giftMenu;
    private ImageView giftMenuIcon;
    private TextView giftMenuText;
    private ViewPager giftPager;
    LinearLayout giftPoint;
    int giftPageCount;
    private GiftPagerAdapter giftAdapter;

    private View backpackMenu;
    private ImageView backpackMenuIcon;
    private TextView backpackMenuText;
    private ViewPager backpackPager;
    LinearLayout backpackPoint;
    int backpackPageCount;
    /**
     * Page the backpack pager returns to when updateBackpackPager runs, as long as the indicator
     * has no more dots than the adapter has pages.
     */
    int backpackPageIndex;
    private GiftPagerAdapter backpackAdapter;
    private View backpackEmptyView;
    private View backpackEmptyButton;
    private List<GiftModel> backpackItems = new ArrayList<GiftModel>();

    private TextView goldNum;
    private TextView scoreNum;
    private TextView flowerRecharge;
    private LinearLayout bottomNumLayout;
    private TextView flowerBottomNum;
    int flowerCount = 1;
    long pendingCost;

    private boolean isFirstCharge= false;


    LiveRoomView callback;

    public GiftPopupWindow(Context context, View anchorView, boolean isFirstCharge) {
        super(context);
        // Assigned before initViews, because initViews reads it to pick the banner text and icon.
        this.isFirstCharge = isFirstCharge;

        this.context = context;
        this.anchorView = anchorView;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gift,null);
        initViews(context,contentView);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background lets the focusable popup close on outside touches and the back key
        // on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.FlowerAnimBottom);
    }

    private void showGiftPage() {
        backpackShown = false;

        giftMenuIcon.setImageResource(R.drawable.gift_menu_white);
        giftMenuText.setTextColor(context.getResources().getColor(R.color.white));
        giftPager.setVisibility(View.VISIBLE);
        giftPoint.setVisibility(View.VISIBLE);

        backpackMenuIcon.setImageResource(R.drawable.backpack_menu_gray);
        backpackMenuText.setTextColor(context.getResources().getColor(R.color.gray_99));
        backpackPager.setVisibility(View.GONE);
        backpackPoint.setVisibility(View.GONE);
        backpackEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_gift_top_tips:
                // The banner opens the recharge screen for first-charge users and the web page
                // otherwise, then closes the popup either way.
                if (isFirstCharge) {
                    Intent createIntent = RechargeActivity.createIntent(
                            context, "live", RoomSession.getInstance().getRoomId() );
                    context.startActivity(createIntent);
                } else {
                    Intent intent = new Intent(context, BannerWebViewActivity.class);
                    intent.putExtra("title", "贵族中心");
                    intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal" ));
                    context.startActivity(intent);
                }

                dismiss();
                break;
            case R.id.live_gift_menu:
                showGiftPage();
                break;
            case R.id.live_backpack_menu:
                showBackpackPage();
                break;
            case R.id.live_backpack_pager_empty_btn:
                // Closes the popup before handing control to the room callback, which is optional
                // here.
                dismiss();
                if (callback != null) {
                    callback.onBack();
                }
                break;
            case R.id.live_flower_recharge:
                Intent intent = RechargeActivity.createIntent(context, "live", RoomSession.getInstance().getRoomId());
                // Passes the coin balance shown in the popup to the recharge screen as an int
                // parsed from the label text.
                intent.putExtra("coin", Integer.parseInt(goldNum.getText().toString()));
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.live_flower_bottom_num:
                // Built once on first tap with the count at that moment, then reused for later
                // taps.
                if (numberPicker == null) {
                    numberPicker = new GiftNumPopup(context, new GiftNumSelectListener(this), flowerCount);
                }
                numberPicker.showAtBottom(anchorView);
                break;
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Each time the popup opens with the backpack tab active, item counts are fetched again,
        // so the tab is not left showing an earlier response.
        if (backpackShown) {
            loadBackpack();
        }
    }

    /**
     * Package-visible so helper listeners can set the count; it updates both the value used for
     * pricing and its label.
     */
    final void setFlowerCount(int count) {
        flowerCount = count;
        flowerBottomNum.setText("" + count);
    }

    /**
     * Requires a callback: it records the alert, turns the mic off through the callback and opens
     * the recharge dialog activity.
     */
    private void showEnergyShortage() {
        AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_gift_energy_shortage");
        callback.setMicEnabled(false);
        Intent createIntent = RechargeDialogActivity.createIntentFromUidText(context, "live", RoomSession.getInstance().getRoomId());
        context.startActivity(createIntent);
    }

    private void loadBackpack() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/u/bag/get"),
                new RequestParams(params), new BackpackCallback(this, BackpackGetResponse.class));
    }

    private void loadGiftList() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/gift/gift_list"),
                new RequestParams(params), new GiftListCallback(this, GetGiftListResponse.class));
    }

    private void updateBackpackPager() {
        // An empty backpack always shows the empty view, whichever tab is active; a non-empty one
        // shows the pager only on the backpack tab.
        if (backpackItems.size() == 0) {
            backpackEmptyView.setVisibility(View.VISIBLE);
            backpackPager.setVisibility(View.GONE);
        } else {
            backpackEmptyView.setVisibility(View.GONE);
            backpackPager.setVisibility(backpackShown ? View.VISIBLE : View.GONE);
            // With one page or none the indicator has no dots, so the test passes and the saved
            // index is kept; otherwise a count above the page total falls back to page 0.
            if (backpackPoint.getChildCount() <= backpackAdapter.getCount()) {
                backpackPager.setCurrentItem(backpackPageIndex);
            } else {
                backpackPager.setCurrentItem(0);
            }
        }
    }

    private void showBackpackPage() {
        backpackShown = true;

        // Every switch to this tab starts a new request; the response rebuilds the pager and
        // corrects the views set below.
        loadBackpack();

        giftMenuIcon.setImageResource(R.drawable.gift_menu_gray);
        giftMenuText.setTextColor(context.getResources().getColor(R.color.gray_99));
        giftPager.setVisibility(View.GONE);
        giftPoint.setVisibility(View.GONE);

        backpackMenuIcon.setImageResource(R.drawable.backpack_menu_white);
        backpackMenuText.setTextColor(context.getResources().getColor(R.color.white));
        backpackPager.setVisibility(View.VISIBLE);
        backpackPoint.setVisibility(View.VISIBLE);

        // The empty view appears at once only if an earlier load finished with no items; before
        // the first response it stays as it was.
        if (backpackAdapter != null && backpackItems.size() == 0) {
            backpackEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repeats the last gift sent directly, using its own effect, id and price, the current count,
     * and never from the backpack.
     */
    public void sendSelectedGift() {
        if (selectedGift == null) {
            return;
        }
        sendGift(selectedGift,selectedGift.getEffect(), selectedGift.getGiftid(), selectedGift.getCoin(), selectedGift.getName(), false);
    }

    public void setScoreNum(int coin) {
        scoreNum.setText(coin + "");
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public GetGiftListResponse.Gift getSelectedGift() {
        return selectedGift;
    }

    private void initViews(Context context, View contentView) {
        topTips = (TextView)contentView.findViewById(R.id.dialog_gift_top_tips);
        topIcon = contentView.findViewById(R.id.dialog_gift_top_icon);
        topTips.setOnClickListener(this);
        if (isFirstCharge) {
            topTips.setText("首充尊享返利 >");
            topIcon.setImageResource(R.drawable.room_gift_pw_first);
        } else {
            topTips.setText("升贵族享特权 >");
            topIcon.setImageResource(R.drawable.room_gift_pw_noble);
        }

        giftMenu = contentView.findViewById(R.id.live_gift_menu);
        giftMenu.setOnClickListener(this);
        giftMenuIcon = (ImageView) contentView.findViewById(R.id.live_gift_menu_icon);
        giftMenuText = (TextView) contentView.findViewById(R.id.live_gift_menu_text);
        giftPager = (ViewPager) contentView.findViewById(R.id.live_gift_pager);
        giftPoint = (LinearLayout) contentView.findViewById(R.id.live_gift_point);
        giftPager.setOnPageChangeListener(new GiftPagerListener(this));

        backpackMenu = contentView.findViewById(R.id.live_backpack_menu);
        backpackMenu.setOnClickListener(this);
        backpackMenuIcon = (ImageView) contentView.findViewById(R.id.live_backpack_menu_icon);
        backpackMenuText = (TextView) contentView.findViewById(R.id.live_backpack_menu_text);
        backpackPager = (ViewPager) contentView.findViewById(R.id.live_backpack_pager);

        backpackPoint = (LinearLayout) contentView.findViewById(R.id.live_backpack_point);
        backpackPager.setOnPageChangeListener(new PagerPageListener(this));

        backpackEmptyView = contentView.findViewById(R.id.live_backpack_pager_empty);
        backpackEmptyButton = contentView.findViewById(R.id.live_backpack_pager_empty_btn);
        backpackEmptyButton.setOnClickListener(this);

        goldNum = (TextView) contentView.findViewById(R.id.live_gold_num);

        scoreNum = (TextView) contentView.findViewById(R.id.live_score_num);
        flowerRecharge = (TextView) contentView.findViewById(R.id.live_flower_recharge);

        bottomNumLayout = (LinearLayout) contentView.findViewById(R.id.live_flower_bottom_num_layout);
        flowerBottomNum = (TextView) contentView.findViewById(R.id.live_flower_bottom_num);

        flowerRecharge.setOnClickListener(this);
        flowerBottomNum.setOnClickListener(this);

        loadGiftList();
    }

    /**
     * Both tabs' adapters share these two listeners; field initializers run before the constructor
     * body, so they already exist when initViews starts the first load.
     */
    private GiftPagerAdapter.OnGiftClickListener itemClickListener = new GiftClickCallback(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);

    final void buildIndicator(ViewGroup strip, int count, int initPos) {
        // With zero or one page no dots are drawn, and INVISIBLE rather than GONE keeps the
        // strip's space in the layout.
        if (count <= 1) {
            strip.removeAllViews();
            strip.setVisibility(View.INVISIBLE);
        } else {
            strip.removeAllViews();
            strip.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                ImageView boll = new ImageView(strip.getContext());
                // Each dot is 6dp square with an 11dp gap before every dot but the first; the dot
                // at initPos is drawn white and the rest gray.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(6), ScreenUtil.dip2px(6));
                if (i != 0) {
                    layoutParams.leftMargin = ScreenUtil.dip2px(11);
                }
                boll.setLayoutParams(layoutParams);
                // Each dot's view id equals its page index.
                boll.setId(i);

                if (i == initPos) {
                    boll.setBackgroundResource(R.drawable.shape_oval_white);
                } else {
                    boll.setBackgroundResource(R.drawable.shape_oval_666666);
                }

                strip.addView(boll);
            }
        }
    }

    public void updateBackpackNum(int giftId, int number) {
        if (backpackAdapter == null) {
            return;
        }
        // The raw cast is sound because setBackpackList fills backpackItems only with BackpackGet
        // entries; only the first item with a matching id is changed, and no match leaves
        // everything as it was.
        for (BackpackGetResponse.BackpackGet backpack : (List<BackpackGetResponse.BackpackGet>) (List) backpackItems) {
            if (backpack.getId() == giftId) {
                backpack.setNum(number);
                // Only the grid on the pager's current page is redrawn, since the count is edited
                // on the object that page already shows.
                GridView gridView = (GridView) backpackAdapter.getPrimaryItem();
                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
                updateBackpackPager();
                return;
            }
        }
    }

    public void setGoldNum(int coin) {
        goldNum.setText("" + coin);
    }

    public void setCallback(LiveRoomView callback) {
        this.callback = callback;
        // The count picker is hidden when there is no callback or the callback reports a viewer
        // count of 2; it is never shown again by this method.
        if (this.callback == null || this.callback.getViewerCount() == 2) {
            bottomNumLayout.setVisibility(View.GONE);
        }
    }

    final void sendGift(GetGiftListResponse.Gift gift, int effectType, int giftId, int coin, String giftName, boolean fromBackpack) {
        // Effect type 0 is paid in coins: cost is count times unit price, so 3 gifts at 10 coins
        // cost 30, and a balance of 25 opens the recharge flow instead.
        if (effectType == 0) {
            long cost = flowerCount * coin;
            int balance = 0;
            // Backpack items are already owned, so the coin check is skipped; an empty balance
            // label counts as 0.
            if (!fromBackpack) {
                if (!TextUtils.isEmpty(goldNum.getText().toString())) {
                    balance = Integer.valueOf(goldNum.getText().toString());
                }
                if (balance < cost) {
                    showEnergyShortage();
                    return;
                }
            }

            // When the tips helper enables it, a confirm dialog takes over and the send and the
            // selectedGift update happen through GiftOkCallback; otherwise the animation runs at
            // once.
            GiftTipsHelper.TipsState tipsState = GiftTipsHelper.getTipsState(context, false, flowerCount * coin);
            if (tipsState.isEnableGift()) {
                new GiftTipsDialog(context, tipsState.isShowTip(), giftName, flowerCount,
                        new GiftOkCallback(this, giftId, cost, giftName, fromBackpack, gift)).show();
            } else {
                callback.showGiftAnimation(giftId, cost, flowerCount, giftName, fromBackpack);
                selectedGift = gift;
            }
        } else if (effectType == 1) {
            // score gift
            int score = 0;
            if (!TextUtils.isEmpty(scoreNum.getText().toString())) {
                score = Integer.valueOf(scoreNum.getText().toString());
            }
            long cost = flowerCount * coin;
            if (score < cost) {
                // Not enough score only asks the callback to refresh; nothing is sent and
                // selectedGift is unchanged.
                callback.refreshCover();
            } else {
                callback.showGiftAnimation(giftId, cost, flowerCount, giftName, fromBackpack);
                selectedGift = gift;
            }
        }
    }

    public void loadWallet() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/wallet"),
                new RequestParams(params), new CoinCallback(this, CoinResponse.class));
    }

    void setGiftList(ArrayList<GetGiftListResponse.Gift> gifts) {
        ArrayList<GiftModel> list = new ArrayList<>();
        list.addAll(gifts);
        giftAdapter = new GiftPagerAdapter(context, list, itemClickListener, itemLongClickListener);
        // Ceiling division into pages of eight: 17 gifts give (17 + 7) / 8 = 3 pages, and an empty
        // list gives 0.
        giftPageCount = (list.size() + 8 - 1) / 8;
        // Keeps every page alive off screen, so 3 pages set a limit of 2; ViewPager raises values
        // below 1, from zero or one page, to its default.
        giftPager.setOffscreenPageLimit(giftPageCount - 1);
        buildIndicator(giftPoint, giftPageCount, 0);
        giftPager.setAdapter(giftAdapter);
    }

    void setBackpackList(List<BackpackGetResponse.BackpackGet> gifts) {
        // The same list object is refilled and passed to the new adapter, so updateBackpackNum
        // edits exactly the items on screen.
        backpackItems.clear();
        if (gifts!=null&&gifts.size()>0){
            backpackItems.addAll(gifts);
        }
        backpackAdapter = new GiftPagerAdapter(context, backpackItems, itemClickListener, itemLongClickListener);
        backpackPageCount = (backpackItems.size() + 8 - 1) / 8;
        backpackPager.setOffscreenPageLimit(backpackPageCount - 1);
        buildIndicator(backpackPoint, backpackPageCount, 0);
        backpackPager.setAdapter(backpackAdapter);
        backpackAdapter.notifyDataSetChanged();
        // Runs after the adapter is set, so the empty view, visibility and page index match the
        // new data.
        updateBackpackPager();
    }

    public void setSelectedGift(GetGiftListResponse.Gift selectedGift) {
        this.selectedGift = selectedGift;
    }
}
