/*
 * A popup menu whose visible rows depend on where it was opened from and, for a long-pressed chat
 * message, on that message's type. The constructor inflates the layout, stores the origin, message
 * type and report flag, finds each row and wires its click, then calls visible() to hide or show
 * rows for that origin. Tapping a row sends one of the int action constants to the registered
 * OnPopuItemclickListener, if there is one, and then dismisses the popup; the cancel row only
 * dismisses. A touch listener on the root view dismisses when a finger lifts outside the menu
 * container, and setmMessageType lets callers change the type and re-run the visibility rules.
 */
package com.netease.nim.uikit.popuwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.message.type.MessageType;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.zy.tianwo.chat.R;

public class RecentConstactsItemLongClickPopuWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Action codes passed to OnPopuItemclickListener.click; onClick maps the id of the tapped row
     * to one of these.
     */
    public static final int CLEAR_CURRENT_ITEM = 0;  //清除当前会话
    public static final int UNMATCH_FRIEND = 1;
    public static final int MESSAGE_CORY = 2;  //复制消息
    public static final int MESSAGE_DELETE = 3;  //删除消息
    public static final int MESSAGE_MORE = 4;  //消息—更多
    public static final int TAKE_PIC = 5;  //拍照
    public static final int SELECT_FROM_PHOTOS = 6;  //从相册选择
    public static final int PULL_BACK = 7;  //拉黑选择
    public static final int CLEAR_OFFICIAL_MESSAGE = 8;  //清除官方消息
    public static final int CLEAR_MATCH_MESSAGE = 9;  //清除匹配消息
    public static final int CLEAR_FANS_MESSAGE = 10;  //清除关注我的
    public static final int PULL_CANCEL = 11;  //取消拉黑
    public static final int AUDIO_PLAY_MODE = 12;  //切换听筒/扬声器播放语音消息
    public static final int REPORT_MODE = 13;  //举报消息
   
    
    /**
     * Row views found in the constructor; visible() toggles their visibility and onClick matches
     * them by id.
     */
    View clearItem;
    View unmatch;
    View cancel;
    View messageContainer;
    View messageCopy;
    View messageDelete;
    View messageMore;
    View pullBackContainer;
    View pullCancelContainer;
    View takePic;
    View selectPic;
    View picAboutContainer;
    View audioPlayModeContainer;
    View reportModelContainer;
    TextView audioPlayModeText;

    /**
     * May stay null; every send in onClick is guarded, so without a listener a tap only dismisses.
     */
    public OnPopuItemclickListener onPopuItemclickListener;

    /**
     * Origin codes for the constructor's from argument; visible() picks a row set with these, and
     * any other value leaves every row as the layout declares it.
     */
    public static final int FROM_MATCH_LIST = 100;  //匹配列表
    public static final int FROM_SESSION_CHAT_LIST = 101;  //会话列表
    public static final int FROM_MESSAGE_LONG_CLICK = 102;  //消息列表长按
    public static final int FROM_ACTION_SELECT_PIC = 103;  //加号-选择图片
    public static final int FROM_PULL_BACK = 104;  //拉黑用户时弹框
    public static final int FROM_PULL_CANCEL = 105;  //取消拉黑时弹框

    /**
     * The three fields below are read by visible(); the constructor sets them before its first
     * call.
     */
    private int mFrom;
    private int mMessageType;
    /**
     * Only consulted for FROM_MESSAGE_LONG_CLICK; when false the report row stays hidden whatever
     * the message type.
     */
    private boolean enableShowReport;

    @SuppressLint("ClickableViewAccessibility")
    public RecentConstactsItemLongClickPopuWindow(Context context, int from, int messageType,boolean enableShowReport) {
        // Inflated with a null parent because the popup supplies the container once it is shown.
        View v = LayoutInflater.from(context).inflate(R.layout.recentconstacts_long_click_popu_layout, null);

        setContentView(v);

        setAnimationStyle(0);

        // These must be assigned before visible() runs at the end of the constructor, because it
        // branches on them.
        mMessageType = messageType;
        this.enableShowReport = enableShowReport;
        mFrom = from;

        clearItem = v.findViewById(R.id.popu_long_click_item_clear);

        cancel = v.findViewById(R.id.popu_long_click_item_cancel);

        unmatch = v.findViewById(R.id.popu_long_click_item_unmatch);

        pullBackContainer = v.findViewById(R.id.popu_long_click_item_pullback);

        pullCancelContainer = v.findViewById(R.id.popu_long_click_item_pull_cancel);
        
        audioPlayModeContainer = v.findViewById(R.id.popu_long_click_item_audio_play_mode);
        
        reportModelContainer = v.findViewById(R.id.popu_long_click_item_report_mode);
        
        audioPlayModeText = v.findViewById(R.id.popu_long_click_item_audio_play_mode_text);

        // reportModelContainer is not wired here; visible() attaches its click listener only in
        // the branch that shows the report row.
        clearItem.setOnClickListener(this);
        unmatch.setOnClickListener(this);
        cancel.setOnClickListener(this);
        pullBackContainer.setOnClickListener(this);
        pullCancelContainer.setOnClickListener(this);
        audioPlayModeContainer.setOnClickListener(this);


        messageContainer = v.findViewById(R.id.popu_long_click_message_about);

        messageCopy = v.findViewById(R.id.popu_long_click_item_copy);

        messageDelete = v.findViewById(R.id.popu_long_click_item_delete_message);

        messageMore = v.findViewById(R.id.popu_long_click_item_more);

        messageCopy.setOnClickListener(this);
        messageDelete.setOnClickListener(this);
        messageMore.setOnClickListener(this);

        picAboutContainer = v.findViewById(R.id.popu_long_click_item_pic_about_container);
        takePic = v.findViewById(R.id.popu_long_click_item_take_pic);
        selectPic = v.findViewById(R.id.popu_long_click_item_select_pic);

        takePic.setOnClickListener(this);
        selectPic.setOnClickListener(this);

        // Runs only after every row has been looked up, since visible() dereferences all of them.
        visible();

        // 点击内容区域以外时关闭弹框
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of the menu container in root-view coordinates; touches above it land on the
                // empty area over the menu.
                int height = v.findViewById(R.id.popu_long_click_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: container top 800 and popup height 1200, so a lift at y 500 or y
                    // 1300 dismisses, while one at y 900 leaves the popup open.
                    if (y < height || y > getHeight()) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss.
                return true;
            }
        });
    }

    /**
     * Applies the row rules for mFrom; only rows named in the matching branch change, and no
     * branch touches the cancel row.
     */
    private void visible() {
        Log.i("PopuWindow", "messageType=>>" + mMessageType);
        Log.i("PopuWindow", "from=>>" + mFrom);
        if (mFrom == FROM_MATCH_LIST) {  //匹配消息页面点击
            clearItem.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
        } else if (mFrom == FROM_SESSION_CHAT_LIST) {  //会话消息页面点击
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
        } else if (mFrom == FROM_MESSAGE_LONG_CLICK) {  //消息列表长按消息
            unmatch.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            // Copy is offered only for text and custom_bqmm messages.
            if (mMessageType == MessageType.text.getCode() || mMessageType == MessageType.custom_bqmm.getCode()) {
                messageCopy.setVisibility(View.VISIBLE);
            } else {
                messageCopy.setVisibility(View.GONE);
            }
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            // The audio row's label names the mode to switch to: with earphone mode enabled it
            // offers speaker playback, otherwise earpiece playback.
            if (mMessageType == MessageType.audio.getCode() || mMessageType == MessageType.custom_bar_audio.getCode()) {//消息是声音时候的弹框
                audioPlayModeContainer.setVisibility(View.VISIBLE);
                String playText = UserPreferences.isEarPhoneModeEnable() ? "扬声器播放" : "听筒播放";
                audioPlayModeText.setText(playText);
            } else {
                audioPlayModeContainer.setVisibility(View.GONE);
            }
            
            // Example: with enableShowReport true, an audio message shows both the audio-mode and
            // report rows and hides copy; with the flag false the report row is hidden for every
            // type.
            if(enableShowReport && (mMessageType == MessageType.text.getCode() || mMessageType == MessageType.image.getCode() || mMessageType == MessageType.audio.getCode())){//是否显示举报消息功能
                reportModelContainer.setVisibility(View.VISIBLE);
                reportModelContainer.setOnClickListener(this);
            }else {
                reportModelContainer.setVisibility(View.GONE);
            }
        } else if (mFrom == FROM_ACTION_SELECT_PIC) {  //点击加号选择图片
            messageCopy.setVisibility(View.GONE);
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.VISIBLE);
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
        } else if (mFrom == FROM_PULL_BACK) {  //拉黑用户时弹框
            messageCopy.setVisibility(View.GONE);
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.VISIBLE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
        } else if (mFrom == FROM_PULL_CANCEL) {  //取消 拉黑用户时弹框
            messageCopy.setVisibility(View.GONE);
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.VISIBLE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.popu_long_click_item_cancel) {
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_clear) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(CLEAR_CURRENT_ITEM);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_unmatch) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(UNMATCH_FRIEND);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_copy) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(MESSAGE_CORY);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_delete_message) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(MESSAGE_DELETE);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_more) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(MESSAGE_MORE);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_take_pic) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(TAKE_PIC);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_select_pic) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(SELECT_FROM_PHOTOS);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_select_pic) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(SELECT_FROM_PHOTOS);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_pullback) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(PULL_BACK);
            }
            dismiss();
        } else if (view.getId() == R.id.popu_long_click_item_pull_cancel) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(PULL_CANCEL);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_audio_play_mode) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(AUDIO_PLAY_MODE);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_report_mode) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(REPORT_MODE);
            }
            dismiss();
        }
    }


    /**
     * Receives one of the action constants above, just before the popup dismisses itself.
     */
    public interface OnPopuItemclickListener {
        void click(int type);
    }

    /**
     * Replaces any earlier listener; passing null makes the rows only dismiss.
     */
    public void setOnPopuItemclickListener(OnPopuItemclickListener listener) {
        onPopuItemclickListener = listener;
    }

    /**
     * Re-runs visible() so the rows follow the new type; for FROM_MESSAGE_LONG_CLICK the copy,
     * audio and report rows are each set in both directions, so switching from text to audio hides
     * copy and shows the audio row.
     */
    public void setmMessageType(int messageType) {
        this.mMessageType = messageType;
        visible();
    }
}
