/*
 * Index resource whose items, returned by getItems, are software errors.
 */
package com.norlelix.model;

public interface ISoftwareErrorsCore extends IIndexResourceCore<ISoftwareErrorCore> {

}
