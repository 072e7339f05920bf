/*
 * Shows a full-width dialog for sending a red bag in the current room, and it cannot be cancelled
 * by the back key or an outside tap. Construction inflates the layout, wires the click handlers
 * and posts a config request whose callback receives this dialog. The three price cards and the
 * hidden task buttons are matched by index to priceList and taskList. Send goes ahead only once
 * both lists hold exactly three entries. The sending flag then blocks further send requests.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.http.RedBagCfgResponse;
import com.zenroro.club.sv.bean.http.RedBagSendResponse;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

public class RedBagDialog extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * Price options indexed in step with priceViews, priceTitles and priceTips; hasConfig requires
     * exactly three entries.
     */
    List<RedBagCfgResponse.RedBagPrice> priceList;
    List<RedBagCfgResponse.RedBagTask> taskList;
    /**
     * Set to true just before the send request is posted, so repeated taps on send post nothing
     * while it stays true.
     */
    boolean sending;
    private View sendButton;
    private View closeButton;
    TextView tipsText;
    LiveRoomView listener;

    private View[] priceViews = new View[3];
    TextView[] priceTitles = new TextView[3];
    TextView[] priceTips = new TextView[3];
    RadioGroup taskRadioGroup;
    RadioButton[] taskButtons = new RadioButton[3];

    /**
     * Starts on the middle card. selectPrice reads it to restore the old card's look, so it must
     * always name the card that is currently highlighted.
     */
    private int selectedPrice = 1;
    /**
     * Index into taskList sent as taskid; starts at the first task.
     */
    int selectedTask = 0;
    public RedBagDialog(Context context, LiveRoomView listener) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropped after the dialog closes, so any code that reads listener later must allow for
        // null.
        this.listener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_red_bag_send) {
            // A send tap before the config arrives, or with a list of the wrong size, only shows a
            // toast.
            if (hasConfig()) {
                sendRedBag();
            }else {
                CommonUtils.showToastMessage("获取配置失败");
            }
        } else if (v.getId() == R.id.dialog_red_bag_close) {
            dismiss();
        } else if (v.getId() == R.id.dialog_red_bag_price1) {
            selectPrice(0);
        } else if (v.getId() == R.id.dialog_red_bag_price2) {
            selectPrice(1);
        } else if (v.getId() == R.id.dialog_red_bag_price3) {
            selectPrice(2);
        }
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            // The layout must be set before any findViewById call. With a null window, none of the
            // views or the config request are set up, so hasConfig stays false.
            window.setContentView(R.layout.dialog_red_bag_send_layout);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);

            priceViews[0] = findViewById(R.id.dialog_red_bag_price1);
            priceViews[1] = findViewById(R.id.dialog_red_bag_price2);
            priceViews[2] = findViewById(R.id.dialog_red_bag_price3);
            priceViews[0].setOnClickListener(this);
            priceViews[1].setOnClickListener(this);
            priceViews[2].setOnClickListener(this);

            priceTitles[0] = (TextView) findViewById(R.id.dialog_red_bag_price1_title);
            priceTitles[1] = (TextView) findViewById(R.id.dialog_red_bag_price2_title);
            priceTitles[2] = (TextView) findViewById(R.id.dialog_red_bag_price3_title);
            priceTips[0] = (TextView) findViewById(R.id.dialog_red_bag_price1_tips);
            priceTips[1] = (TextView) findViewById(R.id.dialog_red_bag_price2_tips);
            priceTips[2] = (TextView) findViewById(R.id.dialog_red_bag_price3_tips);

            taskRadioGroup = findViewById(R.id.dialog_red_bag_task);
            // Hidden from the start, so the user cannot pick a task and the first task is sent
            // unless the checked button changes in code.
            taskRadioGroup.setVisibility(View.GONE);
            taskButtons[0] = findViewById(R.id.dialog_red_bag_task1);
            taskButtons[1] = findViewById(R.id.dialog_red_bag_task2);
            taskButtons[2] = findViewById(R.id.dialog_red_bag_task3);
            taskRadioGroup.setOnCheckedChangeListener(new TaskCheckedListener(this));

            sendButton = findViewById(R.id.dialog_red_bag_send);
            closeButton = findViewById(R.id.dialog_red_bag_close);
            sendButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            tipsText = (TextView) findViewById(R.id.dialog_red_bag_tips);
            // The config is requested once per dialog, and sending stays blocked until both lists
            // are filled.
            loadConfig();
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private boolean hasConfig() {
        // Indices 0 to 2 come from three fixed views, so a list of two or four entries also counts
        // as missing config.
        return priceList != null && priceList.size() == 3
                && taskList != null && taskList.size() == 3;
    }

    private void sendRedBag() {
        if (sending) {
            return;
        }
        sending = true;
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        // The selected index picks the entry, so selectedPrice 1 sends the second entry's priceid
        // as a string.
        params.put("priceid", priceList.get(selectedPrice).getPriceid() + "");
        params.put("taskid", taskList.get(selectedTask).getTaskid() + "");
        String url = DomainConfig.buildUrl("/live/redbag/send");
        HttpClientManager.postWithBuvid(url, new RequestParams(params), new RedBagSendCallback(this, RedBagSendResponse.class));
    }

    private void selectPrice(int position) {
        // Returning early matters: without it the reset below would turn the chosen card white and
        // then highlight it again.
        if (position == selectedPrice) {
            return;
        }
        // The old card is restored before selectedPrice is overwritten, because these lines read
        // the previous index.
        priceViews[selectedPrice].setBackgroundResource(R.drawable.shape_rect_corners_5_transparent_stroke_1dp_white);
        priceTitles[selectedPrice].setTextColor(context.getResources().getColor(R.color.white));
        priceTips[selectedPrice].setTextColor(context.getResources().getColor(R.color.white));
        priceViews[position].setBackgroundResource(R.drawable.shape_rect_corners_5_ffec9e);
        priceTitles[position].setTextColor(context.getResources().getColor(R.color.color_ff156a));
        priceTips[position].setTextColor(context.getResources().getColor(R.color.color_ff156a));
        selectedPrice = position;
    }

    private void loadConfig() {
        // The login parameters plus the room id are the only fields sent for the config request.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        String url = DomainConfig.buildUrl("/live/redbag/cfg");
        HttpClientManager.postWithBuvid(url, new RequestParams(params), new RedBagCfgCallback(this, RedBagCfgResponse.class));
    }
}
