package com.norlelix.ui.login.model;

import com.norlelix.model.IOrderCore;
import com.norlelix.resourcefw.asyncresources.IOrders;
import com.norlelix.resourcefw.asyncresources.IShop;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The logged-in employee's shop, and its orders of today as read at the login.
 */
public class LoginResult {

    private final IShop shop;
    private final IOrders orders;

    public LoginResult(IShop shop, IOrders orders) {
        this.shop = shop;
        this.orders = orders;
    }

    public IShop getShop() {
        return shop;
    }

    public IOrders getOrders() {
        return orders;
    }

    /**
     * Those of today's orders that nobody has seen yet.
     */
    public Collection<IOrderCore> getUnseenOrders() {
        Collection<IOrderCore> unseen = new ArrayList<IOrderCore>();
        for (IOrderCore order : orders.getItems()) {
            if (!order.isSeen()) {
                unseen.add(order);
            }
        }
        return unseen;
    }
}
