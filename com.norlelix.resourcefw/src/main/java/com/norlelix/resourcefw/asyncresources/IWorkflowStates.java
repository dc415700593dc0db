/*
 * A shop's workflow states, with only what IWorkflowStatesCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IWorkflowStatesCore;

public interface IWorkflowStates extends IWorkflowStatesCore {
}
