/*
 * At construction, registers a KeyboardLayoutListener on the activity's decor view. That listener
 * reads rootView and listener directly and updates lastHeight. attach builds the watcher and sets
 * the listener; before a listener is set, height changes are still recorded but not reported.
 */
package com.zenroro.club.sv.util;

import android.app.Activity;
import android.view.View;

public class KeyboardHeightWatcher {
	/**
	 * A value of 0 means no layout has been measured yet.
	 */
	int lastHeight;
	View rootView;
	KeyboardListener listener;
	
	public KeyboardHeightWatcher(Activity activity) {
		rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
	}
	
	
	public void setListener(KeyboardListener listener) {
		this.listener = listener;
	}
	
	
	public static KeyboardHeightWatcher attach(Activity activity, KeyboardListener listener) {
		KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(activity);
		watcher.setListener(listener);
		return watcher;
	}
	
	
	
    public interface KeyboardListener {
    	
    	public void onKeyboardShown(int height);
    	
    	
    	public void onKeyboardHidden(int height);
    }
}
