package com.norlelix.resourcefw.asyncresources.listeners.state;

/**
 * Hears that a resource changed on the server and was read again.
 */
public interface SimpleResourceStateListener<T> {

    void resourceStateChanged(T resource);
}
