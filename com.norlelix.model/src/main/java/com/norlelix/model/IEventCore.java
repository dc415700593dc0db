/*
 * Event resource that links an observer to the peer it concerns.
 */
package com.norlelix.model;

public interface IEventCore extends ISimpleResourceCore {

    IObserverCore getObserver();

    IPeerCore getPeer();
}
