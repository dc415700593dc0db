package com.norlelix.ui.config;

import java.util.Locale;

/**
 * The application's settings that the user chooses, such as the language of the UI.
 */
public class ApplicationConfig {

    /** The preference holding the UI's language tag, such as "de"; empty for the system's. */
    public static final String LOCALE = "Locale";

    private static final ApplicationConfig instance = new ApplicationConfig();

    public static ApplicationConfig getInstance() {
        return instance;
    }

    /**
     * The chosen locale, or null to keep the system's.
     */
    public Locale getLocale() {
        String tag = UserPreferenceStore.getInstance().getString(LOCALE);
        return tag.length() == 0 ? null : Locale.forLanguageTag(tag);
    }
}
