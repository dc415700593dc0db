/*
 * A shop resource with accessors for everything linked to it. These cover buyers, employees,
 * owner, orders, products and the product root, workflow states and their root, binary resources,
 * delivery and payment methods, franchise, tags and a creation object.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IShopCore;
import com.norlelix.resourcefw.creation.IShopCreation;

public interface IShop extends IShopCore, IAsyncResource<IShop> {

    IShopCreation getResourceCreation();

    IBuyers getBuyers();

    IEmployees getEmployees();

    IOrders getOrders();

    IEmployee getOwner();

    IProduct getProductRoot();

    IProducts getProducts();

    IWorkflowState getWorkflowRoot();

    IWorkflowStates getWorkflowStates();

    IBinaryResources getBinaryResources();

    IDeliveryMethods getDeliveryMethods();

    IPaymentMethods getPaymentMethods();

    IShop getFranchise();

    ITags getTags();
}
