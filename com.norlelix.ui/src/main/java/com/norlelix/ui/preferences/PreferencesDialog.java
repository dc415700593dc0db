/*
 * Adds a page of the client's own to the JFace preference dialog. The page is added to the given
 * manager only when no node with its id is there yet, so a manager reused across openings does not
 * get it twice. The page edits UserPreferenceStore, and okPressed writes that store to its file
 * after the pages have stored their values.
 */
package com.norlelix.ui.preferences;

import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.config.ApplicationConfig;
import com.norlelix.ui.config.UserPreferenceStore;
import com.norlelix.ui.util.Messages;
import com.norlelix.util.InstanceControl;
import com.norlelix.util.LogUtil;

import java.io.IOException;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Shell;

/**
 * File > Options: the workbench's preference pages and the client's own, whose values are kept
 * in the UserPreferenceStore.
 */
public class PreferencesDialog extends PreferenceDialog {

    private static final String PAGE_ID = "com.norlelix.ui.preferences.general";

    public PreferencesDialog(Shell shell, AmsterdamConfig config, PreferenceManager manager) {
        super(shell, manager);
        if (manager.find(PAGE_ID) == null) {
            manager.addToRoot(new PreferenceNode(PAGE_ID, new GeneralPage(config)));
        }
    }

    @Override
    protected void okPressed() {
        // The superclass call lets each page's field editors write their values into the store
        // first, and the save after it puts them on disk. A failed save is only logged.
        super.okPressed();
        try {
            UserPreferenceStore.getInstance().save();
        } catch (IOException e) {
            LogUtil.error("Error while saving the preferences", e);
        }
    }

    /** The client's own preferences. */
    private static class GeneralPage extends FieldEditorPreferencePage {

        GeneralPage(AmsterdamConfig config) {
            // GRID lays out the field editors in two columns, label and field.
            super(config.getApplicationName(), GRID);
            setPreferenceStore(UserPreferenceStore.getInstance());
        }

        @Override
        protected void createFieldEditors() {
            addField(new BooleanFieldEditor(InstanceControl.ALLOW_MANY_INSTANCES,
                    Messages.getString("PreferencesDialog.AllowManyInstances"), getFieldEditorParent()));
            addField(new StringFieldEditor(ApplicationConfig.LOCALE,
                    Messages.getString("PreferencesDialog.Locale"), getFieldEditorParent()));
        }
    }
}
