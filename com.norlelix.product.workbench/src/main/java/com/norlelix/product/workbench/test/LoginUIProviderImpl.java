/*
 * Builds the login control: each createUI call returns a new LoginUI on the parent, with the
 * config, the model and the WebBrowserSupport singleton.
 */
package com.norlelix.product.workbench.test;

import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.login.LoginUI;
import com.norlelix.ui.login.LoginUIProvider;
import com.norlelix.ui.login.model.LoginModel;
import com.norlelix.ui.workbench.util.WebBrowserSupport;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LoginUIProviderImpl implements LoginUIProvider {

	public Control createUI(Composite parent, AmsterdamConfig config, LoginModel model) {
		return new LoginUI(parent, config, model, WebBrowserSupport.getInstance());
	}
	
}
