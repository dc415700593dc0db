package com.norlelix.ui.workbench.view;

import com.norlelix.ui.login.LoginUIProvider;
import com.norlelix.ui.login.model.LoginModel;

/**
 * The view in which the user logs in.
 */
public interface ILoginView {

    void init(LoginUIProvider uiProvider, LoginModel model);
}
