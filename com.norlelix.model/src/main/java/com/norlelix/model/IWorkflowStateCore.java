/*
 * Named workflow state of a shop. States form a tree through getParent, and each carries a success
 * flag and its set of actions.
 */
package com.norlelix.model;

import com.norlelix.model.datatypes.WorkflowActionSet;

public interface IWorkflowStateCore extends ISimpleResourceCore {
    String getName();

    Boolean isSuccessful();

    IShopCore getShop();

    IWorkflowStateCore getParent();

    WorkflowActionSet getActions();

}
