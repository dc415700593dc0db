/*
 * Index resource whose items, returned by getItems, are payment methods.
 */
package com.norlelix.model;

public interface IPaymentMethodsCore extends IIndexResourceCore<IPaymentMethodCore> {

}
