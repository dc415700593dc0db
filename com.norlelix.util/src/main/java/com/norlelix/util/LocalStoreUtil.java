package com.norlelix.util;

import java.io.File;

public class LocalStoreUtil {

    private static final String APP_NAME = "PepperShop";
    private static final String TEMP_DIR = "temp";
    private static final String OLD_APP_NAME = "Amsterdam";
    
    /**
     * Returns PepperShop local store home path. Path may not refer to an
     * existing folder.
     * @return PepperShop local store path
     */
    public static String getLocalStorePath() {

        // Uses APPDATA when it is set and non-empty, otherwise user.home plus "Application Data".
        String appDir = System.getenv("APPDATA");

        if (appDir == null || appDir.length() == 0) {
            appDir = System.getProperty("user.home") + File.separator
                    + "Application Data";
        }

        return appDir + File.separator + APP_NAME;
    }

    /**
     * Same base folder as getLocalStorePath, under the older folder name.
     */
    public static String getOldLocalStorePath() {

        String appDir = System.getenv("APPDATA");

        if (appDir == null || appDir.length() == 0) {
            appDir = System.getProperty("user.home") + File.separator
                    + "Application Data";
        }

        return appDir + File.separator + OLD_APP_NAME;
    }    
    
    /**
     * Prepares and checks local store home to be ready to work.
     */
    public static void ensureLocalStoreExists() {

        // Creates missing parent folders too. A failure is not reported.
        FileSystem.ensurePathExist(getLocalStorePath());

    }
    
    /**
     * Returns PepperShop temporary directory, creating it if needed.
     * @return PepperShop temp path
     */
    public static String getTempDir() {

        // Every call creates the directory if it is missing.
        String result = getLocalStorePath() + File.separator + TEMP_DIR;

        FileSystem.ensurePathExist(result);

        return result;

    }

}
