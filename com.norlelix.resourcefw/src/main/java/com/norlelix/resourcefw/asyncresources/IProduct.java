/*
 * A product, with only what IProductCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IProductCore;

public interface IProduct extends IProductCore {
}
