/*
 * Callback run when another instance of the application starts.
 */
package com.norlelix.util;

public interface InstanceListener {

    void otherInstanceStarted();

}
