/*
 * Log entry recording an order's workflow state at a creation time.
 */
package com.norlelix.model;

import java.util.Date;

public interface IOrderLogCore extends ISimpleResourceCore {

    Date getCreatedAt();

    IOrderCore getOrder();

    IWorkflowStateCore getWorkflowState();
}
