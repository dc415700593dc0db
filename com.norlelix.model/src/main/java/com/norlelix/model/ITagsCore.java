/*
 * Index resource whose items, returned by getItems, are tags.
 */
package com.norlelix.model;

public interface ITagsCore extends IIndexResourceCore<ITagCore> {

}
