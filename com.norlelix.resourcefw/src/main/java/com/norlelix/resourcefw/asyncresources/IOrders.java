/*
 * A shop's order list, as a resource with state listeners.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IOrdersCore;

public interface IOrders extends IOrdersCore, IAsyncResource<IOrders> {
}
