/*
 * Index resource whose items, returned by getItems, are binary resources.
 */
package com.norlelix.model;

public interface IBinaryResourcesCore extends IIndexResourceCore<IBinaryResourceCore> {

}
