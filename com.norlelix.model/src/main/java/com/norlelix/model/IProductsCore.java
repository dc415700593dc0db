/*
 * Index resource whose items, returned by getItems, are products.
 */
package com.norlelix.model;

public interface IProductsCore extends IIndexResourceCore<IProductCore> {

}
