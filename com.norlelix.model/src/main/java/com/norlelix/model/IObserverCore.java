/*
 * Observer resource that ties a watched resource to a peer.
 */
package com.norlelix.model;

public interface IObserverCore extends ISimpleResourceCore {
    IResourceCore getResource();

    IPeerCore getPeer();

}
