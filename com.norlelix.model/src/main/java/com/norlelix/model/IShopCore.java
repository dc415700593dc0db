/*
 * Read-only view of a shop. It holds identity, contact and status fields, currency, loyalty
 * program and a string-to-string configuration map. It is the hub of the model, linking to index
 * resources of employees, buyers, products, workflow states, orders, binary resources, delivery
 * and payment methods, and tags. It also links to the owner, the product and workflow tree roots,
 * and a franchise shop. getNextOrderRef supplies the reference string for the next order.
 */
package com.norlelix.model;

import com.norlelix.model.datatypes.OrderAttributeDeclarationSet;

import java.util.Map;

public interface IShopCore extends ISimpleResourceCore {
    String getShortName();

    String getName();

    Boolean isBlocked();

    String getPublicInformation();

    String getNextOrderRef();

    Boolean isHasOnlineTransactions();

    String getWorkflowType();

    String getAddress();

    String getPostalCode();

    String getCity();

    String getPhone();

    Boolean isEmergencyMode();

    String getCurrency();

    String getLoyaltyProgram();

    Map<String, String> getPeppershopConfiguration();

    IEmployeesCore getEmployees();

    IEmployeeCore getOwner();

    IBuyersCore getBuyers();

    IProductsCore getProducts();

    IProductCore getProductRoot();

    IWorkflowStatesCore getWorkflowStates();

    IOrdersCore getOrders();

    IWorkflowStateCore getWorkflowRoot();

    IBinaryResourcesCore getBinaryResources();

    OrderAttributeDeclarationSet getOrderAttributeDeclarations();

    IDeliveryMethodsCore getDeliveryMethods();

    IPaymentMethodsCore getPaymentMethods();

    IShopCore getFranchise();

    ITagsCore getTags();

    String getSiteUrl();

}
