/*
 * Index resource whose items, returned by getItems, are peers.
 */
package com.norlelix.model;

public interface IPeersCore extends IIndexResourceCore<IPeerCore> {

}
