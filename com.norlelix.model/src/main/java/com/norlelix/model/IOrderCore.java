/*
 * Read-only view of a shop order. It holds the order reference, seen flag, timestamps, seller
 * comment, points totals and payment status. It links to the buyer, shop, current workflow state,
 * payment and delivery methods, and to index resources of its items and logs. Extra typed values
 * come from the AttributeSet.
 */
package com.norlelix.model;

import com.norlelix.model.datatypes.AttributeSet;
import com.norlelix.model.datatypes.OrderPaymentStatus;

import java.math.BigDecimal;
import java.util.Date;

public interface IOrderCore extends ISimpleResourceCore {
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

    IShopCore getShop();

    IWorkflowStateCore getWorkflowState();

    IOrderItemsCore getOrderItems();

    IOrderLogsCore getOrderLogs();

    IPaymentMethodCore getPaymentMethod();

    IDeliveryMethodCore getDeliveryMethod();

    AttributeSet getOrderAttributes();

    boolean isAsapDelivery();

}
