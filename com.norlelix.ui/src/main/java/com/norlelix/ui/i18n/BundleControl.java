package com.norlelix.ui.i18n;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the client's messages from .properties files only, and falls back to the base file
 * rather than to the system's locale when the chosen locale has none.
 */
public class BundleControl extends ResourceBundle.Control {

    @Override
    public List<String> getFormats(String baseName) {
        return FORMAT_PROPERTIES;
    }

    @Override
    public Locale getFallbackLocale(String baseName, Locale locale) {
        return null;
    }
}
