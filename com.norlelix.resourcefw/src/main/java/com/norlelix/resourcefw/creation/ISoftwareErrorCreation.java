package com.norlelix.resourcefw.creation;

import com.norlelix.model.ISoftwareErrorCore;

/**
 * A software error as it is sent to the server to be created there.
 */
public interface ISoftwareErrorCreation extends ISoftwareErrorCore {
}
