/*
 * Opens the login UI on a shell, given a UI provider and a login model.
 */
package com.norlelix.product.workbench.test;

import com.norlelix.ui.login.LoginUIProvider;
import com.norlelix.ui.login.model.LoginModel;

import org.eclipse.swt.widgets.Shell;

public interface LoginShell {

	public void open(Shell shell, LoginUIProvider uiProvider, LoginModel model);
	
}
