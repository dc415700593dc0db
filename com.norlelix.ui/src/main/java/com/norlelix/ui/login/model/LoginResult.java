package com.norlelix.ui.login.model;

import com.norlelix.model.IOrderCore;
import com.norlelix.resourcefw.asyncresources.IShop;

import java.util.Collection;

/**
 * The logged-in employee's shop, and its orders of today that nobody has seen yet.
 */
public class LoginResult {

    private final IShop shop;
    private final Collection<IOrderCore> unseenOrders;

    public LoginResult(IShop shop, Collection<IOrderCore> unseenOrders) {
        this.shop = shop;
        this.unseenOrders = unseenOrders;
    }

    public IShop getShop() {
        return shop;
    }

    public Collection<IOrderCore> getUnseenOrders() {
        return unseenOrders;
    }
}
