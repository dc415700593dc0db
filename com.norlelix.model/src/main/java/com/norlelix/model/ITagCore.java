/*
 * Named tag of a shop, linked to the products carrying it.
 */
package com.norlelix.model;

public interface ITagCore extends ISimpleResourceCore {
    String getName();

    IProductsCore getProducts();

    IShopCore getShop();

}
