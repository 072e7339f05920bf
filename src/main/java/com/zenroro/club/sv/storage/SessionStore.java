package com.zenroro.club.sv.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenroro.club.sv.session.SessionState;

/**
 * Keeps the signed-in account's session in the "session_store" preferences, so that a restart
 * finds it again. It holds one account: the one saved last.
 */
public class SessionStore {
    private static final String FILE = "session_store";
    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Saves the session with avatar as its avatar.
     */
    public void save(SessionState session, String avatar) {
        preferences.edit()
                .putInt("sex", session.getSex())
                .putInt("score", session.getScore())
                .putInt("status", session.getStatus())
                .putString("mobile", session.getMobile())
                .putString("nickname", session.getNickname())
                .putString("avatar", avatar)
                .putString("auth_token", session.getAuthToken())
                .putString("signature", session.getSignature())
                .putString("city", session.getCity())
                .putString("province", session.getProvince())
                .apply();
    }

    /**
     * Puts the saved account into the shared SessionState and returns it, or returns null when
     * none was saved under accountKey, the account's uid (kept in the sex field).
     */
    public SessionState load(String accountKey) {
        if (!preferences.contains("sex") || !String.valueOf(preferences.getInt("sex", 0)).equals(accountKey)) {
            return null;
        }
        SessionState session = SessionState.getInstance();
        session.setSex(preferences.getInt("sex", 0));
        session.setScore(preferences.getInt("score", 0));
        session.setStatus(preferences.getInt("status", 0));
        session.setMobile(preferences.getString("mobile", ""));
        session.setNickname(preferences.getString("nickname", ""));
        session.setAvatar(preferences.getString("avatar", ""));
        session.setAuthToken(preferences.getString("auth_token", ""));
        session.setSignature(preferences.getString("signature", ""));
        session.setCity(preferences.getString("city", ""));
        session.setProvince(preferences.getString("province", ""));
        return session;
    }
}
