/*
 * Hears the end of a read of a shop's order list.
 */
package com.norlelix.resourcefw.asyncresources.listeners.operation;

import com.norlelix.resourcefw.asyncresources.IOrders;

public interface OrdersOperationListener extends ResourceOperationListener<IOrders> {
}
