/*
 * Stores a one-shot skip flag for the update check in a JFace preference store, which skipOnce and
 * checkEnabled both read and write.
 */
package com.norlelix.update;

import org.eclipse.jface.preference.IPreferenceStore;

public class EnablementImpl implements IUpdateEnablement {
    private static final String PREFERENCE_ENABLEMENT = "com.norlelix.update.enablement";
    private static final String SKIP_ONCE = "skip_once";
    private static final String ENABLED = "enabled";
    private final IPreferenceStore myStore;
    public EnablementImpl(IPreferenceStore store) {
        myStore = store;
        myStore.setDefault(PREFERENCE_ENABLEMENT, ENABLED);
    }
    public boolean checkEnabled() {
        String value = myStore.getString(PREFERENCE_ENABLEMENT);
        // The skip is used up here: the value goes back to enabled and false is returned once, so
        // the next call returns true.
        if(SKIP_ONCE.equals(value)) {
            myStore.setValue(PREFERENCE_ENABLEMENT, ENABLED);
            return false;
        }
        return true;
    }
    public void skipOnce() {
        myStore.setValue(PREFERENCE_ENABLEMENT, SKIP_ONCE);
    }
}
