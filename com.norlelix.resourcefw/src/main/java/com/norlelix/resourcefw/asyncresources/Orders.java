/*
 * An index of orders: each child element of the server's list becomes an Order.
 */
package com.norlelix.resourcefw.asyncresources;

public class Orders extends IndexResource<IOrders, Order> implements IOrders {

    public Orders(String url) {
        super(url);
    }

    @Override
    protected Order createItem(String url) {
        return new Order(url);
    }
}
