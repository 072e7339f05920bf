package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * The chat screen as its panels see it: sending, the input panel's state, calls, gifts and the
 * balance that the screen keeps.
 */
public interface ModuleProxy {

    /** Sends a message typed or picked in the input panel; file is the picked file, if any. */
    boolean sendMessage(IMMessage message, File file);

    /** Stores a message locally without sending it. */
    void sendFakeMessage(IMMessage message);

    /** True on the group-send screen, which has no message list. */
    boolean isSendMany();

    /** Sends count of a gift priced price; giftName is shown in the confirmation. */
    void sendGiftMessage(String giftId, int count, int price, String giftName, boolean giftNeedTips);

    void shouldCollapseInputPanel();

    void onInputPanelExpand();

    /** The earpiece/speaker choice changed or a voice message starts. */
    void setAudioPlayMode();

    /** The burn-after-reading switch of the input panel was tapped. */
    void barOnClick();

    void showQuweiLayout();

    void updateEnergyQMDBeanCoin(int coin);

    void coinOrBeanTips(int coin, int bean);

    void startAudioVideoCall(AVChatType type);

    EnergyQMDBean getIMEnergyQMDBean();

    boolean isLongClickEnabled();
}
