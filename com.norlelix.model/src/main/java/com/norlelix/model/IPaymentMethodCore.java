/*
 * Payment method of a shop, typed by a string such as the declared constants.
 */
package com.norlelix.model;

public interface IPaymentMethodCore extends ISimpleResourceCore {
    String getType();

    IShopCore getShop();

    String TYPE_PAYPAL = "paypal";
    String TYPE_PAYMENT_ON_DELIVERY = "payment_on_delivery";
}
