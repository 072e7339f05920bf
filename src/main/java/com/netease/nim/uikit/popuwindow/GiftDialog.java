package com.netease.nim.uikit.popuwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.impl.cache.GiftCache;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift panel of chats, calls and posts: the gifts of GiftCache with their prices and how many of
 * each the backpack holds, the coin balance, a count and the send button. Sending hands the
 * choice to the listener; a gift the backpack holds enough of goes from the backpack.
 */
public class GiftDialog extends Dialog {

    public interface OnGiftSendListener {
        void onSendGift(String giftId, int count, int price, String giftName, boolean fromBackpack);
    }

    private static final int[] COUNTS = {1, 10, 66, 99, 188, 520};

    private final View topLayout;
    private final ImageView topAvatar;
    private final TextView topText;
    private final TextView coinText;
    private final TextView countText;
    private final View emptyText;
    private final GridView gridView;
    private final GiftAdapter adapter = new GiftAdapter();
    private final Map<String, Integer> backpack = new HashMap<>();
    private OnGiftSendListener listener;
    private int countIndex;

    /** showTopBar shows whom the gift is for (see showTop). */
    public GiftDialog(Context context, String uid, boolean showTopBar) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nim_kit_gift_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        topLayout = findViewById(R.id.nim_kit_gift_top);
        topAvatar = findViewById(R.id.nim_kit_gift_top_avatar);
        topText = findViewById(R.id.nim_kit_gift_top_text);
        coinText = findViewById(R.id.nim_kit_gift_coin);
        countText = findViewById(R.id.nim_kit_gift_count);
        emptyText = findViewById(R.id.nim_kit_gift_empty);
        gridView = findViewById(R.id.nim_kit_gift_grid);
        gridView.setAdapter(adapter);
        topLayout.setVisibility(showTopBar ? View.VISIBLE : View.GONE);
        topText.setText("送给 " + uid);
        countText.setOnClickListener(v -> {
            countIndex = (countIndex + 1) % COUNTS.length;
            countText.setText("x" + COUNTS[countIndex]);
        });
        findViewById(R.id.nim_kit_gift_send).setOnClickListener(v -> send());
    }

    public void setListener(OnGiftSendListener listener) {
        this.listener = listener;
    }

    /** Shows uid and the avatar appface as the one who gets the gift. */
    public void showTop(String uid, String appface) {
        topLayout.setVisibility(View.VISIBLE);
        topText.setText("送给 " + uid);
        if (TextUtils.isEmpty(appface)) {
            topAvatar.setImageResource(R.drawable.placeholder_image);
        } else {
            ImageLoader.with(getContext()).load(appface).placeholder(R.drawable.placeholder_image).circleCrop().into(topAvatar);
        }
    }

    public void updateCoin(int coin) {
        coinText.setText("余额: " + coin);
    }

    /** The backpack now holds num of the gift id. */
    public void updateBackpack(String id, String num) {
        int count;
        try {
            count = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return;
        }
        if (count > 0) {
            backpack.put(id, count);
        } else {
            backpack.remove(id);
        }
        adapter.notifyDataSetChanged();
    }

    /** Lists the gifts once shown, when the grid hears of the change; asks for the list if no screen has yet. */
    @Override
    public void show() {
        super.show();
        listGifts();
        if (adapter.getCount() == 0) {
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/gift/giftlist"), new RequestParams(CommonUtils.getLoginParams()),
                    new BaseJsonResponseHandler(IMGiftBeanResponse.class) {
                        @Override
                        public void onSuccess(HttpBaseResponse baseResponse) {
                            IMGiftBeanResponse response = (IMGiftBeanResponse) baseResponse;
                            if (response.getResult() == 1 && response.getData() != null) {
                                GiftCache.getInstance().setGiftList(response.getData().getIm_giftlist(), response.getData().getOff_giftlist());
                                listGifts();
                            }
                        }
                    });
        }
    }

    private void listGifts() {
        adapter.setGifts(GiftCache.getInstance().getGiftList());
        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void send() {
        int position = gridView.getCheckedItemPosition();
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        IMGiftBean.IMGift gift = adapter.getItem(position);
        int count = COUNTS[countIndex];
        Integer inBag = backpack.get(gift.getGiftid());
        boolean fromBackpack = inBag != null && inBag >= count;
        if (listener != null) {
            listener.onSendGift(gift.getGiftid(), count, gift.getCoin(), gift.getName(), fromBackpack);
        }
    }

    private class GiftAdapter extends BaseAdapter {
        private final List<IMGiftBean.IMGift> gifts = new ArrayList<>();

        void setGifts(List<IMGiftBean.IMGift> list) {
            gifts.clear();
            if (list != null) {
                gifts.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public IMGiftBean.IMGift getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_kit_gift_item, parent, false);
            IMGiftBean.IMGift gift = gifts.get(position);
            ((TextView) view.findViewById(R.id.nim_kit_gift_item_name)).setText(gift.getName());
            ((TextView) view.findViewById(R.id.nim_kit_gift_item_price)).setText(gift.getCoin() + "金币");
            TextView bag = view.findViewById(R.id.nim_kit_gift_item_bag);
            Integer inBag = backpack.get(gift.getGiftid());
            bag.setVisibility(inBag == null ? View.GONE : View.VISIBLE);
            bag.setText("背包 x" + inBag);
            ImageView icon = view.findViewById(R.id.nim_kit_gift_item_icon);
            if (TextUtils.isEmpty(gift.getGiftUrl())) {
                icon.setImageResource(R.drawable.default_im_gift_icon);
            } else {
                ImageLoader.with(parent.getContext()).load(gift.getGiftUrl()).placeholder(R.drawable.default_im_gift_icon).into(icon);
            }
            return view;
        }
    }
}
