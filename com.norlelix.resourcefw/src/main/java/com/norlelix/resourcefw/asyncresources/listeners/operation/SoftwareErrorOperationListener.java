package com.norlelix.resourcefw.asyncresources.listeners.operation;

import com.norlelix.resourcefw.asyncresources.ISoftwareError;
import com.norlelix.resourcefw.creation.ISoftwareErrorCreation;
import com.norlelix.resourcefw.creation.OperationResult;

/**
 * Hears the end of the creation of a software error on the server.
 */
public interface SoftwareErrorOperationListener {

    void onCreate(ISoftwareErrorCreation op, ISoftwareError created, OperationResult result);
}
