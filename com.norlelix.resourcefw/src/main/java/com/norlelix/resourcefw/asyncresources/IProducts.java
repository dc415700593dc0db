/*
 * A shop's product list, as a resource with state listeners.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IProductsCore;

public interface IProducts extends IProductsCore, IAsyncResource<IProducts> {
}
