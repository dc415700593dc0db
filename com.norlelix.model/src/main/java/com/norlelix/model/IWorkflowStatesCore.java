/*
 * Index resource whose items, returned by getItems, are workflow states.
 */
package com.norlelix.model;

public interface IWorkflowStatesCore extends IIndexResourceCore<IWorkflowStateCore> {

}
