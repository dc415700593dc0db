/*
 * Index resource whose items, returned by getItems, are buyers.
 */
package com.norlelix.model;

public interface IBuyersCore extends IIndexResourceCore<IBuyerCore> {

}
