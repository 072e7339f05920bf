/*
 * Keeps one shared list of observers and tells each of them that a session's messages were
 * cleared. The message list panel joins the list when it is built and leaves it in onDestroy.
 */
package com.netease.nim.uikit.business.session.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the open message lists that a session's history was cleared, so they drop what they show.
 */
public class MessageListPanelHelper {

    public interface LocalMessageObserver {
        void onClearMessages(String account);
    }

    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();

    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    /**
     * One method both adds and removes. A second register of the same observer adds nothing, and
     * false removes the observer.
     */
    public void registerObserver(LocalMessageObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyClearMessages(String account) {
        // The loop runs over a copy, so an observer may unregister inside onClearMessages without
        // breaking it.
        for (LocalMessageObserver observer : new ArrayList<>(observers)) {
            observer.onClearMessages(account);
        }
    }
}
