package com.norlelix.ui.login.model;

/**
 * The state of a login, shared by the login UI and the code that waits for its end.
 */
public interface LoginModel {

    void addListener(LoginModelListener listener);

    /**
     * The result of the successful login, or null.
     */
    LoginResult getResult();

    boolean isLoggingIn();

    /**
     * Starts a login; the callback hears its progress and its end.
     */
    void login(String login, String password, UILoginCallback callback);

    /**
     * Logs in again with the last login's credentials when this model was made to, and tells
     * whether it did.
     */
    boolean loginAtOnce(UILoginCallback callback);

    /**
     * Stops the running login; the callback hears when it has stopped.
     */
    void interrupt(UILoginCallback callback);

    /**
     * The user gives up logging in.
     */
    void close();
}
