/*
 * A shop read from the server's node: its names, address, contact, currency, loyalty, workflow and
 * status values come from named values. Its Boolean getters give null when a flag is absent.
 * Employees, orders and products are links, each turned into a new unloaded resource whose getters
 * give null until it is loaded. Every other related resource and the configuration map give null.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.datatypes.OrderAttributeDeclarationSet;
import com.norlelix.resourcefw.creation.IShopCreation;

import java.util.Map;

/**
 * A shop as the server describes it. Its orders, products, employees and owner are linked
 * resources, each still to be read; the parts this client does not read give null.
 */
public class Shop extends AsyncResource<IShop> implements IShop {

    public Shop(String url) {
        super(url);
    }

    public String getShortName() {
        return getString("short_name");
    }

    public String getName() {
        return getString("name");
    }

    public Boolean isBlocked() {
        // Unlike Order's flags, an absent value stays null here instead of becoming false.
        return getBoolean("blocked");
    }

    public String getPublicInformation() {
        return getString("public_information");
    }

    public String getNextOrderRef() {
        return getString("next_order_ref");
    }

    public Boolean isHasOnlineTransactions() {
        return getBoolean("has_online_transactions");
    }

    public String getWorkflowType() {
        return getString("workflow_type");
    }

    public String getAddress() {
        return getString("address");
    }

    public String getPostalCode() {
        return getString("postal_code");
    }

    public String getCity() {
        return getString("city");
    }

    public String getPhone() {
        return getString("phone");
    }

    public Boolean isEmergencyMode() {
        return getBoolean("emergency_mode");
    }

    public String getCurrency() {
        return getString("currency");
    }

    public String getLoyaltyProgram() {
        return getString("loyalty_program");
    }

    public String getSiteUrl() {
        return getString("site_url");
    }

    public Map<String, String> getPeppershopConfiguration() {
        // No configuration is read, so callers get null rather than an empty map.
        return null;
    }

    public IEmployees getEmployees() {
        // A new Employees is made on each call, addressed by the URL of the employees child
        // element. It is null when the node has no such child or was never loaded.
        String link = getLink("employees");
        return link == null ? null : new Employees(link);
    }

    public IEmployee getOwner() {
        return null;
    }

    public IOrders getOrders() {
        // Works like employees, for the orders link; its items exist only after the returned
        // Orders is loaded.
        String link = getLink("orders");
        return link == null ? null : new Orders(link);
    }

    public IProducts getProducts() {
        String link = getLink("products");
        return link == null ? null : new Products(link);
    }

    public IShopCreation getResourceCreation() {
        return null;
    }

    public IBuyers getBuyers() {
        return null;
    }

    public IProduct getProductRoot() {
        return null;
    }

    public IWorkflowState getWorkflowRoot() {
        return null;
    }

    public IWorkflowStates getWorkflowStates() {
        return null;
    }

    public IBinaryResources getBinaryResources() {
        return null;
    }

    public OrderAttributeDeclarationSet getOrderAttributeDeclarations() {
        return null;
    }

    public IDeliveryMethods getDeliveryMethods() {
        return null;
    }

    public IPaymentMethods getPaymentMethods() {
        return null;
    }

    public IShop getFranchise() {
        return null;
    }

    public ITags getTags() {
        return null;
    }
}
