/*
 * Index resource whose items, returned by getItems, are shops.
 */
package com.norlelix.model;

public interface IShopsCore extends IIndexResourceCore<IShopCore> {

}
