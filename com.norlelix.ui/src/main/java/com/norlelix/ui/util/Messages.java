/*
 * Gives the UI's texts from one bundle, loaded once for the default locale through BundleControl.
 */
package com.norlelix.ui.util;

import com.norlelix.ui.i18n.BundleControl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The UI's texts.
 */
public class Messages {

    private static final ResourceBundle RESOURCE_BUNDLE =
            ResourceBundle.getBundle("com.norlelix.ui.util.messages", new BundleControl());

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back marked, e.g. "!LoginUI.Title!", instead of throwing.
            return '!' + key + '!';
        }
    }
}
