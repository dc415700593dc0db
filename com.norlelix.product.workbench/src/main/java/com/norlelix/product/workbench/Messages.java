package com.norlelix.product.workbench;

import com.norlelix.ui.i18n.BundleControl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * i18n support.
 *  
 */
public class Messages {
    
	private static final String BUNDLE_NAME = "com.norlelix.product.workbench.messages";
	/**
	 * The bundle is loaded once, when the class initializes, through the custom BundleControl.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME,
            new BundleControl());

    /**
     * no constructor - static methods only
     */
    private Messages() {
    }

    /**
     * Returns the translated text for the given key
     * 
     * @param key    the message key
     * @return    the text for the key
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields "!key!", for example "!ApplicationActionBarAdvisor.file_menu!",
            // instead of an exception.
            return '!' + key + '!';
        }
    }
}
