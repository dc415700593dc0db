package com.norlelix.resourcefw.asyncresources.listeners.operation;

import com.norlelix.resourcefw.creation.OperationResult;

/**
 * Hears the end of a read of a resource, successful or not.
 */
public interface ResourceOperationListener<T> {

    void onRead(T resource, String include, OperationResult result);
}
