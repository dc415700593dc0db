/*
 * Has the same reference, timestamp, comment, points and payment getters as IOrderCore, but
 * flattened. The workflow state is a plain string, items are a bare collection instead of an index
 * resource, and the total is a string. It also adds lists of workflow transition names and
 * workflow log entries.
 */
package com.norlelix.model;

import com.norlelix.model.datatypes.OrderPaymentStatus;
import com.norlelix.model.datatypes.POSWorkflowLog;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Order for point of sale.
 */
public interface IPOSOrderCore extends ISimpleResourceCore {
    String getOrderRef();

    boolean isSeen();

    Date getCreatedAt();

    Date getExpectedDeliveryTime();

    Date getConfirmedDeliveryTime();

    String getSellerComment();

    BigDecimal getTotalPointsEarned();

    BigDecimal getTotalPointsSpent();

    OrderPaymentStatus getPaymentStatus();

    IBuyerCore getBuyer();

    String getWorkflowState();

    Collection<? extends IOrderItemCore> getOrderItems();

    String getTotal();

    List<String> getWorkflowTransitions();

    List<POSWorkflowLog> getWorkflowLogs();

}
