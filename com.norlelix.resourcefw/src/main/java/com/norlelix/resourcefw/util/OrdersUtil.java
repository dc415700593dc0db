/*
 * Reads a shop's orders filtered by time through the shared ResourceService, which must already
 * have been created.
 */
package com.norlelix.resourcefw.util;

import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.resourcefw.asyncresources.Orders;
import com.norlelix.resourcefw.asyncresources.listeners.operation.OrdersOperationListener;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.util.CalendarUtil;

/**
 * Reads a shop's orders.
 */
public class OrdersUtil {

    private final IShop shop;

    private OrdersUtil(IShop shop) {
        this.shop = shop;
    }

    public static OrdersUtil getInstance(IShop shop) {
        return new OrdersUtil(shop);
    }

    /**
     * Reads the shop's orders made since midnight today.
     */
    public void readOrdersSinceToday(OrdersOperationListener listener) {
        long since = CalendarUtil.createDay(null).getTimeInMillis();
        // A fresh Orders at the filtered URL is read, of the form orders-URL?since=<milliseconds>,
        // so shop.getOrders() itself stays unchanged and the server applies the filter.
        ResourceService.getInstance().read(new Orders(shop.getOrders().getUrl() + "?since=" + since), null, listener);
    }
}
