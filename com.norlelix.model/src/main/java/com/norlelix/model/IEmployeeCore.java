/*
 * Employee account with login, password and locale, linked to its shop.
 */
package com.norlelix.model;

public interface IEmployeeCore extends ISimpleResourceCore {
    String getLogin();

    String getPassword();

    String getLocale();

    IShopCore getShop();

}
