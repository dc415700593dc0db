/*
 * A table of the shop's orders. getColumns names five columns and getText fills them by index.
 * setInput shows the orders read at login and subscribes to their resource. On each change, the
 * listener passes unseen orders to UnseenOrderRegistry, which feeds the tray's count, and redraws
 * the table through show, which can be called from any thread.
 */
package com.norlelix.ui.workbench.view;

import com.norlelix.model.IOrderCore;
import com.norlelix.resourcefw.asyncresources.IOrders;
import com.norlelix.resourcefw.asyncresources.listeners.state.SimpleResourceStateListener;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.ui.login.model.LoginResult;
import com.norlelix.ui.order.UnseenOrderRegistry;
import com.norlelix.ui.util.Messages;

import java.text.DateFormat;

/**
 * Today's orders of the shop, kept up to date as the server tells of new ones.
 */
public class OrdersView extends TableView<IOrderCore> {

    @Override
    protected String[] getColumns() {
        return new String[] { Messages.getString("OrdersView.Order"), Messages.getString("OrdersView.Created"),
                Messages.getString("OrdersView.Seen"), Messages.getString("OrdersView.Payment"),
                Messages.getString("OrdersView.Comment") };
    }

    @Override
    protected String getText(IOrderCore order, int column) {
        // The indexes follow getColumns; the default branch is column 4, the seller comment.
        switch (column) {
        case 0:
            return order.getOrderRef();
        case 1:
            // The creation time, in the default locale's short date and time style.
            return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(order.getCreatedAt());
        case 2:
            return Messages.getString(order.isSeen() ? "OrdersView.Yes" : "OrdersView.No");
        case 3:
            // A missing payment status shows as an empty cell rather than failing on null.
            return order.getPaymentStatus() == null ? "" : order.getPaymentStatus().getStatus();
        default:
            return order.getSellerComment() == null ? "" : order.getSellerComment();
        }
    }

    /**
     * Shows the orders read at the login, and keeps them up to date.
     */
    public void setInput(LoginResult loginResult) {
        IOrders orders = loginResult.getOrders();
        show(orders.getItems());
        ResourceService.getInstance().monitorResource(orders, new SimpleResourceStateListener<IOrders>() {
            public void resourceStateChanged(IOrders changed) {
                for (IOrderCore order : changed.getItems()) {
                    // Only unseen orders are registered, and the registry ignores ones it already
                    // counts, so an order repeated in later updates doesn't raise the count.
                    if (!order.isSeen()) {
                        UnseenOrderRegistry.getInstance().add(order);
                    }
                }
                show(changed.getItems());
            }
        });
    }
}
