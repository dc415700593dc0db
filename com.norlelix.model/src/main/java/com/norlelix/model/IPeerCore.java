/*
 * Peer resource exposing its events and observers as index resources.
 */
package com.norlelix.model;

public interface IPeerCore extends ISimpleResourceCore {
    IEventsCore getEvents();

    IObserversCore getObservers();

}
