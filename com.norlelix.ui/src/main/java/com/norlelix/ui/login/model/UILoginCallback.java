package com.norlelix.ui.login.model;

/**
 * What the login UI hears of a login it started.
 */
public interface UILoginCallback {

    void loginFinished(LoginResult result, boolean loginError, String errorMessage);

    /**
     * The share of the work before the login that is done, from 0 to 1.
     */
    void loginProgressed(double done);

    /**
     * What the work before the login is doing now.
     */
    void loginTaskNamed(String name);
}
