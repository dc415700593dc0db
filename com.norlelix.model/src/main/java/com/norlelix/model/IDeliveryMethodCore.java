/*
 * Named delivery method that links back to the shop offering it.
 */
package com.norlelix.model;

public interface IDeliveryMethodCore extends ISimpleResourceCore {
    String getName();

    IShopCore getShop();

}
