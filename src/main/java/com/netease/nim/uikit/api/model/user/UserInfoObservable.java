/*
 * Account-change notices: observers are kept in a list guarded by the instance's lock, and each
 * notice is posted to the main looper and delivered in registration order.
 */
package com.netease.nim.uikit.api.model.user;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the UserInfoObservers and tells them, on the main thread, which accounts changed.
 */
public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new ArrayList<>();
    /**
     * Bound to the main looper, so observers run on the main thread whichever thread notifies.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * true adds an observer at most once, false removes it, and null is ignored.
     */
    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyUserInfoChanged(final List<String> accounts) {
        handler.post(() -> {
            List<UserInfoObserver> copy;
            synchronized (UserInfoObservable.this) {
                // Copying under the lock lets an observer register or unregister during its own
                // callback without disturbing this loop.
                copy = new ArrayList<>(observers);
            }
            for (UserInfoObserver observer : copy) {
                observer.onUserInfoChanged(accounts);
            }
        });
    }
}
