/*
 * Index resource whose items, returned by getItems, are order items.
 */
package com.norlelix.model;

public interface IOrderItemsCore extends IIndexResourceCore<IOrderItemCore> {

}
