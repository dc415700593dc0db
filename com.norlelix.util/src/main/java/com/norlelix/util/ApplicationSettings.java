/*
 * Reads application settings from the "settings" resource bundle, which is loaded once when the
 * class initializes, and exposes them through static getters keyed by the public constants. The
 * string getters let a missing key surface as MissingResourceException. The date getter parses a
 * US short date. The boolean getters treat a missing key as false.
 */
package com.norlelix.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ApplicationSettings {

    public static final String RESOURCE_SERVER_ADDRESS 
        = "resourceServerAddress";
    public static final String POS_SERVER_ADDRESS = "posServerAddress";
    public static final String SHOP_DEFAULT_ADDRESS = "shopDefaultAddress";
    public static final String CORPORATE_SERVER_ADDRESS 
        = "corporateServerAddress";
    public static final String REVISION_NAME = "revisionName";
    public static final String REVISION_DATE = "revisionDate";
    public static final String FORCE_CUSTOMER_SERVICE 
        = "forceCustomersService";
    public static final String FORCE_STATISTICS_SERVICE 
        = "forceStatisticsService";
    
    private static ResourceBundle settings;

    // initialize the static variable
    static {
        // If no bundle named settings can be found, getBundle throws MissingResourceException,
        // class initialization fails, and no getter can be used.
        settings = ResourceBundle.getBundle("settings");
    }

    /**
     * ResourceBundle.getString throws MissingResourceException for an absent key; only getBoolean
     * catches it.
     */
    private static String getString(String key) {
        return settings.getString(key);
    }

    public static String getResourceServerAddress() {
        return getString(RESOURCE_SERVER_ADDRESS);
    }

    public static String getPOSServerAddress() {
        return getString(POS_SERVER_ADDRESS);
    }

    public static String getShopDefaultAddress() {
        return getString(SHOP_DEFAULT_ADDRESS);
    }
    
    public static String getCorporateServerAddress() {
        return getString(CORPORATE_SERVER_ADDRESS);
    }

    private static Date getDate(String key) {

        try {
            // The US short style reads month/day/two-digit year, for example 9/26/10. Text in any
            // other form becomes a RuntimeException wrapping the ParseException.
            return DateFormat.getDateInstance(
                    DateFormat.SHORT, Locale.US).parse(getString(key));
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static boolean getBoolean(String key) {
        try {
            // Boolean.valueOf gives true only for "true" in any letter case, so any other present
            // value yields false.
            return Boolean.valueOf(getString(key));
        } catch(MissingResourceException e) {
            return false;
        }
    }
    
    public static String getRevisionName() {
        return getString(REVISION_NAME);
    }

    public static Date getRevisionDate() {
        return getDate(REVISION_DATE);
    }

    public static boolean isForceCustomerService() {
        return getBoolean(FORCE_CUSTOMER_SERVICE);
    }
    
    public static boolean isForceStatisticsService() {
        return getBoolean(FORCE_STATISTICS_SERVICE);
    }
    
}
