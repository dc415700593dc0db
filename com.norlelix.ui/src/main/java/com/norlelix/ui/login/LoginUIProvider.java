package com.norlelix.ui.login;

import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.login.model.LoginModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Makes the control in which the user logs in.
 */
public interface LoginUIProvider {

    Control createUI(Composite parent, AmsterdamConfig config, LoginModel model);
}
