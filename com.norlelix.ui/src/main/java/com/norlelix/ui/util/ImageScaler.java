package com.norlelix.ui.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread that scales product images; stopped at exit and restarted for a new
 * login, which drops what the old session had queued.
 */
public class ImageScaler {

    private static final ImageScaler instance = new ImageScaler();

    private ExecutorService scaler = Executors.newSingleThreadExecutor();

    public static ImageScaler getInstance() {
        return instance;
    }

    public synchronized void stopScaler() {
        scaler.shutdownNow();
    }

    public synchronized void restartScaler() {
        stopScaler();
        scaler = Executors.newSingleThreadExecutor();
    }
}
