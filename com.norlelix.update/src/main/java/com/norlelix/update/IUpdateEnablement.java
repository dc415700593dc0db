/*
 * Contract for deciding whether the update check runs, with a one-time skip.
 */
package com.norlelix.update;

public interface IUpdateEnablement {
    boolean checkEnabled();
    void skipOnce();
}
