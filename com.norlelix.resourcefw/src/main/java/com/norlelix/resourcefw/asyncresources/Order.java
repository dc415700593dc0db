/*
 * An order read from the server's node: its reference, seen and ASAP flags, dates, seller comment,
 * point totals and payment status come from named values. Every link to another resource, and the
 * order attributes, give null. Dates are parsed with the server's date format, and a missing flag
 * reads as false.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IBuyerCore;
import com.norlelix.model.IDeliveryMethodCore;
import com.norlelix.model.IOrderCore;
import com.norlelix.model.IOrderItemsCore;
import com.norlelix.model.IOrderLogsCore;
import com.norlelix.model.IPaymentMethodCore;
import com.norlelix.model.IShopCore;
import com.norlelix.model.IWorkflowStateCore;
import com.norlelix.model.datatypes.AttributeSet;
import com.norlelix.model.datatypes.OrderPaymentStatus;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An order of the shop's list. Its buyer, items, logs, methods and attributes are not read by this
 * client and give null.
 */
public class Order extends AsyncResource<IOrderCore> implements IOrderCore {

    public Order(String url) {
        super(url);
    }

    public String getOrderRef() {
        return getString("order_ref");
    }

    public boolean isSeen() {
        // Boolean.TRUE.equals turns a missing value into false, as the primitive return type
        // needs.
        return Boolean.TRUE.equals(getBoolean("seen"));
    }

    public Date getCreatedAt() {
        // Each call parses the text again, and a badly formed date throws
        // IllegalArgumentException.
        return getDate("created_at");
    }

    public Date getExpectedDeliveryTime() {
        return getDate("expected_delivery_time");
    }

    public Date getConfirmedDeliveryTime() {
        return getDate("confirmed_delivery_time");
    }

    public String getSellerComment() {
        return getString("seller_comment");
    }

    public BigDecimal getTotalPointsEarned() {
        // Null when the server sent no total; a value that is not a number throws
        // NumberFormatException.
        return getDecimal("total_points_earned");
    }

    public BigDecimal getTotalPointsSpent() {
        return getDecimal("total_points_spent");
    }

    public OrderPaymentStatus getPaymentStatus() {
        String status = getString("payment_status");
        // The code is wrapped as it is. OrderPaymentStatus maps known codes, such as A to
        // accepted, and returns others unchanged.
        return status == null ? null : new OrderPaymentStatus(status);
    }

    public boolean isAsapDelivery() {
        return Boolean.TRUE.equals(getBoolean("asap_delivery"));
    }

    public IBuyerCore getBuyer() {
        return null;
    }

    public IShopCore getShop() {
        return null;
    }

    public IWorkflowStateCore getWorkflowState() {
        return null;
    }

    public IOrderItemsCore getOrderItems() {
        return null;
    }

    public IOrderLogsCore getOrderLogs() {
        return null;
    }

    public IPaymentMethodCore getPaymentMethod() {
        return null;
    }

    public IDeliveryMethodCore getDeliveryMethod() {
        return null;
    }

    public AttributeSet getOrderAttributes() {
        return null;
    }
}
