/*
 * Generic index resource that has its own URL and exposes a collection of simple resources.
 */
package com.norlelix.model;

import java.util.Collection;

public interface IIndexResourceCore<T extends ISimpleResourceCore> extends IResourceCore {

    Collection<? extends T> getItems();
}
