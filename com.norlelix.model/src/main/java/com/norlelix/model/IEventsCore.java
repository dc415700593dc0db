/*
 * Index resource whose items, returned by getItems, are events.
 */
package com.norlelix.model;

public interface IEventsCore extends IIndexResourceCore<IEventCore> {

}
