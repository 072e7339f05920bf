/*
 * Singleton front for SessionStore that saves and loads SessionState by a state key.
 */
package com.zenroro.club.sv.appinfo;

import android.content.Context;

import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.storage.SessionStore;

public class SessionManager {
	private static SessionManager instance;
	private SessionStore store;

	private SessionManager() {
	}

	/**
	 * Each call with a context replaces the store with a new SessionStore, while the no-argument
	 * getInstance keeps the last one. So save and load need a prior context call, or store is
	 * null.
	 */
	public static SessionManager getInstance(Context context) {
		if (null == instance) {
			synchronized (SessionState.class) {
				if (null == instance) {
					instance = new SessionManager();
				}
			}
		}
		instance.store = new SessionStore(context);
		return instance;
	}

	public static SessionManager getInstance() {
		if (null == instance) {
			synchronized (SessionState.class) {
				if (null == instance) {
					instance = new SessionManager();
				}
			}
		}
		return instance;
	}

	public void save(SessionState session, String state) {
		store.save(session, state);
	}

	public SessionState load(String state) {
		return store.load(state);
	}
}
