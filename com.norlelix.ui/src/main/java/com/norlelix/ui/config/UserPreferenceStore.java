/*
 * Gives the client one shared JFace preference store, backed by a properties file in the local
 * store directory; getInstance builds it lazily under the class lock and loads the file once.
 */
package com.norlelix.ui.config;

import com.norlelix.util.LocalStoreUtil;
import com.norlelix.util.LogUtil;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.preference.PreferenceStore;

/**
 * The user's preferences, kept in the local store and read again at the next start.
 */
public class UserPreferenceStore extends PreferenceStore {

    private static final String FILE_NAME = "preferences.properties";

    private static UserPreferenceStore instance;

    private UserPreferenceStore(String fileName) {
        super(fileName);
    }

    public static synchronized UserPreferenceStore getInstance() {
        if (instance == null) {
            LocalStoreUtil.ensureLocalStoreExists();
            String fileName = LocalStoreUtil.getLocalStorePath() + File.separator + FILE_NAME;
            instance = new UserPreferenceStore(fileName);
            // Load runs only when the file exists, so the first start begins with an empty store.
            // A read error is logged, and the store stays empty instead of failing the caller.
            if (new File(fileName).exists()) {
                try {
                    instance.load();
                } catch (IOException e) {
                    LogUtil.error("Error while reading the preferences", e);
                }
            }
        }
        return instance;
    }
}
