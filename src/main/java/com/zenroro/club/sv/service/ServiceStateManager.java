package com.zenroro.club.sv.service;

/**
 * Whether the app's background service is running and ready for work such as clearing caches.
 */
public class ServiceStateManager {
    private static final ServiceStateManager instance = new ServiceStateManager();

    private volatile boolean running = true;
    private volatile boolean ready = true;

    private ServiceStateManager() {
    }

    public static ServiceStateManager getInstance() {
        return instance;
    }

    public boolean isServiceRunning() {
        return running;
    }

    public boolean isServiceReady() {
        return ready;
    }
}
