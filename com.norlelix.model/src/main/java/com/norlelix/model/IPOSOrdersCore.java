/*
 * Index resource whose items, returned by getItems, are point-of-sale orders.
 */
package com.norlelix.model;

public interface IPOSOrdersCore extends IIndexResourceCore<IPOSOrderCore> {

}
