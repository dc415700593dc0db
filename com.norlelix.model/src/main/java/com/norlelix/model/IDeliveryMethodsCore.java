/*
 * Index resource whose items, returned by getItems, are delivery methods.
 */
package com.norlelix.model;

public interface IDeliveryMethodsCore extends IIndexResourceCore<IDeliveryMethodCore> {

}
