package chat.room.msg.listener;

import chat.base.adapter.listener.OnMsgClickListener;

/**
 * A live room screen that handles the taps of its message list.
 */
public interface MessageClickListener extends OnMsgClickListener {
}
