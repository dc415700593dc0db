/*
 * A software error as read from the server, with only what ISoftwareErrorCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.ISoftwareErrorCore;

public interface ISoftwareError extends ISoftwareErrorCore {
}
