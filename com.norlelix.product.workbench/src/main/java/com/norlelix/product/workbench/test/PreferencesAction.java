/*
 * Action with id "preferences" that opens a single PreferencesDialog, built once at construction
 * with a new AmsterdamConfig and the given manager, each time run is called.
 */
package com.norlelix.product.workbench.test;

import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.preferences.PreferencesDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Shell;

public class PreferencesAction extends Action {

	private final PreferencesDialog myPreferencesDialog;
	
	public PreferencesAction(Shell shell, PreferenceManager manager) {

		this.setId("preferences");
		
		myPreferencesDialog = new PreferencesDialog(shell, new AmsterdamConfig(), manager);
	}
	
	@Override
	public void run() {
		myPreferencesDialog.open();
	}
}
