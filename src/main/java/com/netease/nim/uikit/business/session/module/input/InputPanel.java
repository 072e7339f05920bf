/*
 * Builds the chat's input bar inside a given parent view and turns its taps into calls on the
 * screen's ModuleProxy. The proxy is read fresh from the Container's weak reference each time, and
 * the tap handlers that use it skip their work when it is null. Typing swaps the send button and
 * the more button; sending makes a plain text message, or a burn-after-reading one while barMode
 * is on. The action row, gift dialog and topic picker each hide the keyboard first. reload points
 * the same views at another chat, replacing container, customization and actions, and resets the
 * text, burn mode and gift dialog.
 */
package com.netease.nim.uikit.business.session.module.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageContentHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.popuwindow.GiftDialog;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.sv.dialog2.TopicSelectDialog;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's input bar under the message list: the text box and send button, the "more" row of
 * actions (calls, camera, album), the gift panel, the fun-topic picker and the burn-after-reading
 * switch. Messages go to the screen's ModuleProxy.
 */
public class InputPanel {

    /** Seconds that a burn-after-reading text stays readable. */
    private static final int BAR_LOCK_TIME = 10;

    /**
     * Not final because reload swaps it. Every proxy lookup and every message address goes through
     * the current value.
     */
    private Container container;
    private final Activity activity;
    /**
     * The panel's own copy of the actions. An action's position here is the index it is given in
     * setActions, and onActivityResult uses that index to find it again.
     */
    private final List<BaseAction> actions = new ArrayList<>();
    private SessionCustomization customization;

    private final View panelView;
    private final EditText messageEditText;
    private final TextView sendButton;
    private final View moreButton;
    private final TextView barToggle;
    private final LinearLayout actionsLayout;
    private GiftDialog giftDialog;
    /**
     * Read only when a text is sent. It is changed by onBarClick and setBarMode, and reload turns
     * it off.
     */
    private boolean barMode;

    public InputPanel(Container container, View view, List<BaseAction> actions, Activity activity) {
        this.container = container;
        this.activity = activity;
        // Inflated without attaching so the parent's layout params apply, then added once by hand.
        panelView = LayoutInflater.from(activity).inflate(R.layout.nim_kit_input_panel, (ViewGroup) view, false);
        ((ViewGroup) view).addView(panelView);
        messageEditText = panelView.findViewById(R.id.nim_kit_input_text);
        sendButton = panelView.findViewById(R.id.nim_kit_input_send);
        moreButton = panelView.findViewById(R.id.nim_kit_input_more);
        barToggle = panelView.findViewById(R.id.nim_kit_input_bar_toggle);
        actionsLayout = panelView.findViewById(R.id.nim_kit_input_actions);
        View giftButton = panelView.findViewById(R.id.nim_kit_input_gift);
        View topicButton = panelView.findViewById(R.id.nim_kit_input_topic);

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only text count as empty, so the more button stays and
                // nothing blank can be sent.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                moreButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        // Gaining focus closes the action row so the keyboard and the row are not open together.
        // The screen also hears that the panel expanded.
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                actionsLayout.setVisibility(View.GONE);
                ModuleProxy proxy = proxy();
                if (proxy != null) {
                    proxy.onInputPanelExpand();
                }
            }
        });
        sendButton.setOnClickListener(v -> onTextMessageSend());
        moreButton.setOnClickListener(v -> toggleActions());
        // The toggle does not flip barMode itself. It only tells the screen, and the mode changes
        // only when onBarClick is called.
        barToggle.setOnClickListener(v -> {
            ModuleProxy proxy = proxy();
            if (proxy != null) {
                proxy.barOnClick();
            }
        });
        giftButton.setOnClickListener(v -> showGiftPanel());
        topicButton.setOnClickListener(v -> showQuweiLayout());
        // On the group-send screen, the gift, topic and burn buttons are hidden. With no proxy,
        // sendMany is false and they stay visible.
        boolean sendMany = proxy() != null && proxy().isSendMany();
        giftButton.setVisibility(sendMany ? View.GONE : View.VISIBLE);
        topicButton.setVisibility(sendMany ? View.GONE : View.VISIBLE);
        barToggle.setVisibility(sendMany ? View.GONE : View.VISIBLE);
        // Runs last because it needs actionsLayout and moreButton already found.
        setActions(actions);
    }

    private ModuleProxy proxy() {
        return container.proxy.get();
    }

    /**
     * Clears first and then copies, so a caller must not pass the actions list itself. Null leaves
     * an empty row and a disabled more button.
     */
    private void setActions(List<BaseAction> list) {
        actions.clear();
        if (list != null) {
            actions.addAll(list);
        }
        actionsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            // The index ties the action's request codes back to this position for
            // onActivityResult.
            action.setIndex(i);
            action.setContainer(container);
            View item = inflater.inflate(R.layout.nim_kit_input_action_item, actionsLayout, false);
            ((ImageView) item.findViewById(R.id.nim_kit_input_action_icon)).setImageResource(action.getIconResId());
            ((TextView) item.findViewById(R.id.nim_kit_input_action_title)).setText(action.getTitleId());
            item.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(item);
        }
        moreButton.setEnabled(!actions.isEmpty());
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    /** The panel now serves another chat (container) with that customization. */
    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
        // Copied before setActions clears actions, which would otherwise empty the list it is
        // about to re-add.
        List<BaseAction> list = new ArrayList<>(actions);
        // Customization actions replace the current ones only when they exist and this is not the
        // group-send screen. Otherwise the current actions are rebuilt for the new container.
        if (customization != null && customization.actions != null && !proxy().isSendMany()) {
            list = new ArrayList<>(customization.actions);
        }
        setActions(list);
        clearInputText();
        setBarMode(false);
        if (giftDialog != null) {
            giftDialog.dismiss();
            giftDialog = null;
        }
    }

    private void onTextMessageSend() {
        String text = messageEditText.getText().toString().trim();
        ModuleProxy proxy = proxy();
        if (TextUtils.isEmpty(text) || proxy == null) {
            return;
        }
        // Example: with barMode on and the text "hi", a custom burn-after-reading text is built
        // with BAR_LOCK_TIME 10; with it off, the SDK's plain text message is built.
        IMMessage message = barMode
                ? MessageContentHelper.createCustomBarTextMessage(container.account, container.sessionType, text, BAR_LOCK_TIME)
                : MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        proxy.sendMessage(message, null);
    }

    private void toggleActions() {
        if (actionsLayout.getVisibility() == View.VISIBLE) {
            actionsLayout.setVisibility(View.GONE);
        } else {
            // Opening hides the keyboard first so the row does not sit under it. Closing only
            // hides the row.
            hideInputKeyBord();
            actionsLayout.setVisibility(View.VISIBLE);
            ModuleProxy proxy = proxy();
            if (proxy != null) {
                proxy.onInputPanelExpand();
            }
        }
    }

    private void showGiftPanel() {
        hideInputKeyBord();
        // The dialog is built once and reused until reload or releaseBQMM drop it. Its listener
        // ignores fromBackpack and always passes giftNeedTips false.
        if (giftDialog == null) {
            giftDialog = new GiftDialog(activity, container.account, false);
            giftDialog.setListener((giftId, count, price, giftName, fromBackpack) -> {
                ModuleProxy proxy = proxy();
                if (proxy != null) {
                    proxy.sendGiftMessage(giftId, count, price, giftName, false);
                }
            });
        }
        // The balance is pushed on every opening, not only when the dialog is first built.
        updateGiftCoin();
        giftDialog.show();
    }

    /** Shows the balance that the screen keeps in the gift panel. */
    public void updateGiftCoin() {
        ModuleProxy proxy = proxy();
        EnergyQMDBean bean = proxy == null ? null : proxy.getIMEnergyQMDBean();
        // Does nothing before the gift dialog exists or while the screen has no bean.
        if (giftDialog != null && bean != null) {
            giftDialog.updateCoin(bean.getCoin());
        }
    }

    /** The backpack now holds num of gift id. */
    public void updateBackpack(String id, String num) {
        if (giftDialog != null) {
            giftDialog.updateBackpack(id, num);
        }
    }

    /** Opens the fun-topic picker for this chat. */
    public void showQuweiLayout() {
        hideInputKeyBord();
        // A new picker is built on each call. It does not check isSendMany, even though the topic
        // button is hidden on the group-send screen.
        new TopicSelectDialog(activity, container.account, true).show();
    }

    /** Switches burn-after-reading sending on or off. */
    public void onBarClick() {
        setBarMode(!barMode);
    }

    private void setBarMode(boolean on) {
        barMode = on;
        // The toggle shows the mode only through one pair of background and text colours when on
        // and another when off.
        barToggle.setBackgroundColor(barMode ? Color.parseColor("#FF5E7C") : Color.parseColor("#DDDDDD"));
        barToggle.setTextColor(barMode ? Color.WHITE : Color.parseColor("#666666"));
    }

    public void clearInputText() {
        messageEditText.setText("");
    }

    /** Shows the text box; needShowInput also focuses it and opens the keyboard. */
    public void switchToTextLayout(boolean needShowInput) {
        // Switching to text always closes the action row. needShowInput false leaves focus and
        // keyboard as they were.
        actionsLayout.setVisibility(View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        if (needShowInput) {
            messageEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(messageEditText, 0);
            }
        }
    }

    public void hideInputKeyBord() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        // Clearing focus lets the next tap on the text box gain focus again, so the focus listener
        // closes the row then.
        messageEditText.clearFocus();
    }

    /** Closes the keyboard and the action row; true when something was open. */
    public boolean collapse(boolean immediately) {
        // Whether anything was open is read before closing, so the result reflects the state on
        // entry. The immediately flag is not used.
        boolean open = actionsLayout.getVisibility() == View.VISIBLE || messageEditText.hasFocus();
        actionsLayout.setVisibility(View.GONE);
        hideInputKeyBord();
        return open;
    }

    /** The panel records no voice, so a long tap never meets a recording. */
    public boolean isRecording() {
        return false;
    }

    public void onPause() {
        hideInputKeyBord();
    }

    /** Hands a picker result to the action whose request code it carries. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BaseAction.indexOfRequestCode gives the action's index from the code, and only the low
        // eight bits are passed on. An index outside the actions list is ignored.
        int index = BaseAction.indexOfRequestCode(requestCode);
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
        // The customization sees every result, including ones already handed to an action.
        if (customization != null) {
            customization.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** Lets go of the sticker keyboard's emoji provider, which holds the screen. */
    public void releaseBQMM() {
        // The gift dialog is dropped as well, so a later showGiftPanel builds a fresh one.
        BQMM.getInstance().setUnicodeEmojiProvider(null);
        if (giftDialog != null) {
            giftDialog.dismiss();
            giftDialog = null;
        }
    }
}
