/*
 * Shows the live-room chat input as a bottom popup with a danmu toggle and a send button. Calling
 * show() attaches the keyboard watcher and fills in an optional @mention. It also requests wallet
 * coins and danmu tips, then raises the keyboard 225 ms later. Sending passes the trimmed text to
 * the room listener, then hides the keyboard and dismisses the popup 225 ms later. dismiss() hides
 * the keyboard and detaches the watcher. The package-visible fields are read or written by the
 * listeners and callbacks in this package.
 */
package com.zenroro.club.sv.room.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.bean.http.RoomDanmuTipsResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.KeyboardHeightWatcher;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RoomInputPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private LiveRoomView roomListener;
    EditText inputEdit;
    private View closeView;
    RelativeLayout sendLayout;
    private ImageView danmuIcon;
    /**
     * Attached on each show and released in dismiss, so a popup that is opened again gets a new
     * watcher.
     */
    private KeyboardHeightWatcher keyboardHelper;
    private WeakReference<Activity> activityRef;
    /**
     * Starts false, is flipped by the danmu icon, and is read by sendMessage to choose the notice
     * type.
     */
    private boolean danmuOn;
    private Button sendButton;
    Context context;
    /**
     * Written by DanmuTipsCallback when its reply arrives; it stays null until the first
     * successful reply.
     */
    String danmuTips;

    public RoomInputPopup(Context context, LiveRoomView roomListener, WeakReference<Activity> activityRef) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_room_input, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup must be focusable for its EditText to receive keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.FlowerAnimBottom);
        this.roomListener = roomListener;
        this.context = context;
        this.activityRef = activityRef;
        initViews();
    }

    /**
     * Asks for the keyboard on inputEdit, and toggles it on if the input method manager reports
     * itself inactive. ShowKeyboardRunnable calls this after the popup is attached.
     */
    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
            if (!imm.isActive()) {
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Creates the watcher only when none exists, so repeated showAtLocation calls do not attach a
     * second listener.
     */
    private void ensureKeyboardListener() {
        if (keyboardHelper == null) {
            keyboardHelper = KeyboardHeightWatcher.attach(roomListener.getActivity(), new KeyboardVisibilityListener(this));
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while contentView still has a window token. The watcher's
        // listener is then cleared, so later keyboard events cannot reach dismissDelayed on a
        // closed popup.
        hideKeyboard();
        if (keyboardHelper != null) {
            keyboardHelper.setListener(null);
            keyboardHelper = null;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_conversation_send_btn) {
            sendMessage();
        } else if(id == R.id.live_danmu_ico){
            // Turning danmu off restores the default hint. Turning it on uses danmuTips as the
            // hint once it has loaded, and the default hint before that.
            if (danmuOn) {
                danmuIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.live_danmaku_close));
                inputEdit.setHint(context.getResources().getString(R.string.live_msg_hint1));
                danmuOn = false;
            } else {
                danmuIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.live_danmaku_open));
                if (!TextUtils.isEmpty(danmuTips)) {
                    inputEdit.setHint(danmuTips);
                } else {
                    inputEdit.setHint(context.getResources().getString(R.string.live_msg_hint1));
                }
                danmuOn = true;
            }
        }else if(id == R.id.live_conversation_top){
            dismissDelayed();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ensureKeyboardListener();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void loadDanmuTips() {
        HashMap<String,String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/gift/danTips"), new RequestParams(params), new DanmuTipsCallback(this,
                RoomDanmuTipsResponse.class));
    }


    /**
     * Uses the room activity's input method manager and contentView's window token. Any exception
     * thrown while hiding is caught and printed, so dismissing still goes ahead.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)(roomListener.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null && imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(contentView.getWindowToken(),0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the keyboard at once and queues the dismiss on contentView 225 ms later.
     */
    final void dismissDelayed() {
        hideKeyboard();
        contentView.postDelayed(new DismissRunnable(this), 225);
    }

    private void initViews() {
        closeView = contentView.findViewById(R.id.live_conversation_top);
        closeView.setOnClickListener(this);
        sendLayout = (RelativeLayout)contentView.findViewById(R.id.live_conversation_send_layout);
        danmuIcon = (ImageView)contentView.findViewById(R.id.live_danmu_ico);
        danmuIcon.setOnClickListener(this);
        inputEdit = (EditText)contentView.findViewById(R.id.live_conversation_send_input);
        inputEdit.setOnClickListener(this);
        inputEdit.setFilters(new InputFilter[]{new NoOpInputFilter(this)});
        inputEdit.addTextChangedListener(new LengthLimitWatcher(this));
        inputEdit.setOnEditorActionListener(new InputEditorActionListener(this));
        sendButton = (Button)contentView.findViewById(R.id.live_conversation_send_btn);
        sendButton.setOnClickListener(this);
    }

    /**
     * Empty or whitespace-only input shows a toast and keeps the popup open. Otherwise the trimmed
     * text is sent, so "  hi " is sent as "hi".
     */
    final void sendMessage() {
        String content = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(context, "消息内容不能为空");
        } else {

            if (danmuOn) {
                roomListener.showNotice(1, content);
            } else {
                roomListener.showNotice(0, content);
            }
            // The field is cleared before the delayed dismiss, so the next show starts empty
            // unless a name is passed in.
            inputEdit.setText("");
            dismissDelayed();
        }
    }

    /**
     * showAtLocation runs first, so the popup is attached before the text is set and the keyboard
     * request is queued.
     */
    public void show(View parent, int gravity, int x, int y, String name) {
        showAtLocation(parent, gravity, x, y);
        setupInput(name);
    }

    private void setupInput(String name) {
        loadCoins();
        loadDanmuTips();
        // For the name "abc", the text becomes "@abc " and the cursor is placed at index 5, after
        // the trailing space.
        if (!TextUtils.isEmpty(name)) {
            String mentionText = "@" + name + " ";
            inputEdit.setText(mentionText);
            inputEdit.setSelection(mentionText.length());
        }
        sendLayout.setVisibility(View.VISIBLE);
        // The keyboard request is posted on contentView to run 225 ms later, not at once.
        contentView.postDelayed(new ShowKeyboardRunnable(this), 225);
    }

    /**
     * WalletCoinCallback stores the returned coin value in RoomSession, not in this popup.
     */
    private void loadCoins() {
        HashMap<String,String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/wallet"), new RequestParams(params), new WalletCoinCallback(this, CoinResponse.class));
    }
}
