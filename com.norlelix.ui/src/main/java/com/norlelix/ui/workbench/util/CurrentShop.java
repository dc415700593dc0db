/*
 * Holds the logged-in shop in a volatile static, so a value set on one thread is seen by the
 * others; null until set.
 */
package com.norlelix.ui.workbench.util;

import com.norlelix.resourcefw.asyncresources.IShop;

/**
 * The shop of the logged-in employee.
 */
public class CurrentShop {

    private static volatile IShop shop;

    public static IShop getShop() {
        return shop;
    }

    public static void setShop(IShop value) {
        shop = value;
    }
}
