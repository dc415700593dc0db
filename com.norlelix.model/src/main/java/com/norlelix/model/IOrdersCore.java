/*
 * Index resource whose items, returned by getItems, are orders.
 */
package com.norlelix.model;

public interface IOrdersCore extends IIndexResourceCore<IOrderCore> {

}
