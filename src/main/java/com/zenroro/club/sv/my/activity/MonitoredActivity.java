/*
 * Base activity that passes its create, start, stop and destroy callbacks on to registered
 * LifecycleListener objects, in the order they were added. Each override calls the superclass
 * method first and only then notifies the listeners.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class MonitoredActivity extends Activity {

	private final ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();

	public interface LifecycleListener {
		public void onActivityCreated(MonitoredActivity activity);

		public void onActivityStarted(MonitoredActivity activity);

		public void onActivityStopped(MonitoredActivity activity);

		public void onActivityDestroyed(MonitoredActivity activity);
	}

	/**
	 * Empty body for every callback, so a listener can override only the events it needs.
	 */
	public static class NoOpLifecycleListener implements LifecycleListener {
		@Override
		public void onActivityCreated(MonitoredActivity activity) {
		}

		@Override
		public void onActivityStarted(MonitoredActivity activity) {
		}

		@Override
		public void onActivityStopped(MonitoredActivity activity) {
		}

		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
		}
	}

	public MonitoredActivity() {
	}

	/**
	 * Duplicates, judged by equals, are ignored, so a listener hears each event once; a listener
	 * added after onCreate misses onActivityCreated.
	 */
	public void addLifecycleListener(LifecycleListener listener) {
		if (lifecycleListeners.contains(listener)) {
			return;
		}

		lifecycleListeners.add(listener);
	}

	public void removeLifecycleListener(LifecycleListener listener) {
		lifecycleListeners.remove(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Listeners should not add or remove listeners from inside a callback, since the for-each
		// over the ArrayList can then throw ConcurrentModificationException.
		for (LifecycleListener listener : lifecycleListeners) {
			listener.onActivityCreated(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		for (LifecycleListener listener : lifecycleListeners) {
			listener.onActivityDestroyed(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		for (LifecycleListener listener : lifecycleListeners) {
			listener.onActivityStarted(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		for (LifecycleListener listener : lifecycleListeners) {
			listener.onActivityStopped(this);
		}
	}
}
