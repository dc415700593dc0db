package com.norlelix.ui.product.command;

/**
 * Saves changes of products to the server. This client does not change products, so nothing is
 * ever being saved when it exits.
 */
public class CommandSaver {

    public static boolean isRunning() {
        return false;
    }

    public static String getTransactionLog() {
        return "";
    }
}
