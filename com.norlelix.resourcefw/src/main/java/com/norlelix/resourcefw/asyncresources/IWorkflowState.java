/*
 * One workflow state, with only what IWorkflowStateCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IWorkflowStateCore;

public interface IWorkflowState extends IWorkflowStateCore {
}
