/*
 * A named set of workflow actions that can build an action from a type and parameters; its clones
 * start as new empty sets.
 */
package com.norlelix.model.datatypes;

import java.util.Map;

public class WorkflowActionSet extends NamedItemSet<WorkflowAction> {
    private static final long serialVersionUID = 1L;

    @Override
    protected NamedItemSet<WorkflowAction> getInstance() {
        return new WorkflowActionSet();
    }

    public void addItem( String type, Map<String, String> parameters )
    {
        addItem( new WorkflowAction( type, parameters ));
    }

}
