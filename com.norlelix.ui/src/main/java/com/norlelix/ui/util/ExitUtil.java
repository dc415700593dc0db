package com.norlelix.ui.util;

/**
 * Exits the application in the way the workbench window set.
 */
public class ExitUtil {

    private static Runnable exitPerformer;

    public static void setExitPerformer(Runnable performer) {
        exitPerformer = performer;
    }

    public static void exit() {
        if (exitPerformer != null) {
            exitPerformer.run();
        }
    }
}
