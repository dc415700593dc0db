/*
 * A shop's buyers, with only what IBuyersCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IBuyersCore;

public interface IBuyers extends IBuyersCore {
}
