/*
 * Index resource whose items, returned by getItems, are observers.
 */
package com.norlelix.model;

public interface IObserversCore extends IIndexResourceCore<IObserverCore> {

}
