package com.norlelix.ui.login.model;

/**
 * Hears that the login ended: with a result when it succeeded, without when the user gave up.
 */
public interface LoginModelListener {

    void finished();
}
