package com.norlelix.ui.workbench.view;

import com.norlelix.ui.login.model.LoginResult;

/**
 * A view showing part of the logged-in shop.
 */
public interface IAmsterdamView {

    void setInput(LoginResult loginResult);
}
