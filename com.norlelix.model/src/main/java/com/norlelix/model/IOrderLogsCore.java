/*
 * Index resource whose items, returned by getItems, are order logs.
 */
package com.norlelix.model;

public interface IOrderLogsCore extends IIndexResourceCore<IOrderLogCore> {

}
