/*
 * Waits on a monitor for a limited time and reports whether it returned before that time ran out.
 */
package com.norlelix.util;

public class SyncUtil {
    public static final long READ_TIMEOUT = 30*1000;
    
    public static boolean wait(Object mutex, long timeout) {
        long initTime = System.currentTimeMillis();
        synchronized (mutex) {
            try {
                mutex.wait(timeout);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // With a timeout of 100, a notify after 40 ms gives true, and a wait lasting the full 100
        // ms gives false.
        if (System.currentTimeMillis() - initTime < timeout) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean waitRead(Object mutex) {
        return wait(mutex, READ_TIMEOUT);
    }
}
