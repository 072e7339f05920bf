/*
 * Non-cancelable dialog listing the room's red bags in a ViewPager with a dot indicator.
 * Construction inflates the window and immediately requests the list; RedBagListCallback fills the
 * pager, RedBagPageListener redraws the dots on each page change, and each page's snatch goes
 * through snatch(), whose result RedBagSnatchCallback handles. The RoomPanel listener is dropped
 * on dismiss, so the callbacks check it for null before use.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.http.RedBagListResponse;
import com.zenroro.club.sv.bean.http.RoomBoxResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

public class RedBagListDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for the callbacks, which use it for string resources and to open the result dialog.
     */
    Context context;
    private View closeButton;
    ViewPager viewPager;
    LinearLayout pointsContainer;

    RoomPanel listener;
    /**
     * Number of bags last loaded; read by RedBagPageListener to redraw the dots.
     */
    int bagCount;
    /**
     * Guards against concurrent snatch requests; set in snatch() and cleared by
     * RedBagSnatchCallback on failure or an unhandled result.
     */
    boolean snatching;

    public RedBagListDialog(Context context, RoomPanel listener) {
        super(context, R.style.msDialogTheme);
        this.listener = listener;
        this.context = context;
        initWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulled after dismissing so late callbacks can't reach the room panel of a closed dialog.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_red_bag_close) {
            dismiss();
        }
    }

    private void initWindow() {
        Window window = getWindow();
        // With no window nothing is bound and no list is requested.
        if(window != null) {
            // The content must be set before the findViewById calls below can find anything.
            window.setContentView(R.layout.dialog_red_bag_list_layout);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            viewPager = (ViewPager)findViewById(R.id.dialog_red_bag_viewpager);
            viewPager.addOnPageChangeListener(new RedBagPageListener(this));
            pointsContainer = (LinearLayout)findViewById(R.id.dialog_red_bag_point);
            closeButton = findViewById(R.id.dialog_red_bag_close);
            closeButton.setOnClickListener(this);
            loadRedBags();
        }
        // Back press and outside taps are ignored; only the close button dismisses.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void loadRedBags() {
        // Login params plus the current room id form the request body.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        String url = DomainConfig.buildUrl("/live/redbag/get");
        HttpClientManager.postWithBuvid(url, new RequestParams(params), new RedBagListCallback(this, RedBagListResponse.class));
    }

    /**
     * Rebuilds the indicator from scratch each call: count ≤ 1 hides it (INVISIBLE keeps its
     * space), otherwise adds count 5dp dots with 12dp gaps, the selected one white. E.g. count 3,
     * selected 1 gives three dots with the middle one white.
     */
    final void showPoints(ViewGroup container, int count, int selected) {
        container.removeAllViews();
        if(count <= 1) {
            container.setVisibility(View.INVISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            int size = 5;
            for (int i = 0; i < count; i++) {
                ImageView image = new ImageView(container.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(size), ScreenUtil.dip2px(size));
                if (i != 0) {
                    params.leftMargin = ScreenUtil.dip2px(12);
                }
                image.setLayoutParams(params);
                // Dot ids are simply 0..count-1.
                image.setId(i);
                if (i == selected) {
                    image.setBackgroundResource(R.drawable.shape_oval_white);
                } else {
                    image.setBackgroundResource(R.drawable.shape_oval_88ffffff);
                }
                container.addView(image);
            }
        }
    }

    final void snatch(int id) {
        // A second tap while a request is in flight is dropped.
        if(snatching) {
            return;
        }
        snatching = true;
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        // Converts the int id to its decimal string for the form params.
        params.put("id", "" + id);
        String url = DomainConfig.buildUrl("/live/redbag/snatch");
        HttpClientManager.postWithBuvid(url, new RequestParams(params), new RedBagSnatchCallback(this, RoomBoxResponse.class));
    }

    class RedBagPagerAdapter extends PagerAdapter {
        private List<RedBagListResponse.RedBag> bags;

        public RedBagPagerAdapter(List<RedBagListResponse.RedBag> bags) {
            this.bags = bags;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return bags == null ? 0 : bags.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison suffices.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RedBagListItemLayout item = new RedBagListItemLayout(context);
            // Every page is bound in the first page's mode, so each runs a live countdown.
            item.bindBag(bags.get(position), 0, new PagerItemActionListener(RedBagListDialog.this));
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
