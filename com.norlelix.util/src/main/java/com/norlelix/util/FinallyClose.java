/*
 * Closes a resource in a finally block, ignoring a null target and swallowing anything close
 * throws.
 */
package com.norlelix.util;

import java.io.Closeable;
import java.net.Socket;

public class FinallyClose {

    public static <T extends Closeable> void safeClose(T target) {
        if (target != null) {
            try {
                // Catching Throwable hides errors and runtime exceptions from close as well.
                target.close();
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    public static <T extends Socket> void safeClose(T target) {
        if (target != null) {
            try {
                target.close();
            } catch (Throwable e) {
                // do nothing
            }
        }
    }
}
