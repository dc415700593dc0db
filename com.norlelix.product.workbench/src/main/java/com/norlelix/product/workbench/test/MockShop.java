/*
 * An IShop with no data. getUrl returns a fixed explanatory text, every other getter returns null,
 * and every setter, notify and listener method does nothing. Callers get null for names, address,
 * currency, site URL and all sub-resources, so any code given this shop must handle null at each
 * access.
 */
package com.norlelix.product.workbench.test;

import com.norlelix.model.IEmployeeCore;
import com.norlelix.model.IProductCore;
import com.norlelix.model.IWorkflowStateCore;
import com.norlelix.model.datatypes.OrderAttributeDeclarationSet;
import com.norlelix.resourcefw.asyncresources.IBinaryResources;
import com.norlelix.resourcefw.asyncresources.IBuyers;
import com.norlelix.resourcefw.asyncresources.IDeliveryMethods;
import com.norlelix.resourcefw.asyncresources.IEmployee;
import com.norlelix.resourcefw.asyncresources.IEmployees;
import com.norlelix.resourcefw.asyncresources.IOrders;
import com.norlelix.resourcefw.asyncresources.IPaymentMethods;
import com.norlelix.resourcefw.asyncresources.IProduct;
import com.norlelix.resourcefw.asyncresources.IProducts;
import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.resourcefw.asyncresources.ITags;
import com.norlelix.resourcefw.asyncresources.IWorkflowState;
import com.norlelix.resourcefw.asyncresources.IWorkflowStates;
import com.norlelix.resourcefw.asyncresources.listeners.state.SimpleResourceStateListener;
import com.norlelix.resourcefw.creation.IShopCreation;
import com.norlelix.resourcefw.creation.OperationResult;

import java.util.Map;

public class MockShop implements IShop {

	/**
	 * The only method that returns a non-null value.
	 */
	public String getUrl() {
		return "Mock objects have no URL.";
	}

	public String getNextOrderRef() {
		return null;
	}

	/**
	 * The Boolean getters return null rather than false, so unboxing them to boolean throws
	 * NullPointerException; the same holds for isHasOnlineTransactions and isEmergencyMode.
	 */
	public Boolean isBlocked() {
		return null;
	}

	public void setBlocked(Boolean value) {
	}

	public void setName(String value) {
	}

	public void setNextOrderRef(String value) {
	}

	public void setOwner(IEmployeeCore owner) {
	}

	public void setProductRoot(IProductCore rootProduct) {
	}

	public void setPublicInformation(String value) {
	}

	public void setWorkflowRoot(IWorkflowStateCore rootState) {
	}

	@Override
	public IShopCreation getResourceCreation() {
		return null;
	}

	public String getDefaultInclude() {
		return null;
	}

	@Override
	public void notifyResourceStateChanged(IShop resource) {
	}

	/**
	 * Listeners are not stored, so no state change ever reaches them.
	 */
	@Override
	public void addResourceStateListener(SimpleResourceStateListener<IShop> listener) {
	}

	@Override
	public void removeResourceStateListener(SimpleResourceStateListener<IShop> listener) {
	}

	/**
	 * The sub-resource accessors (buyers, employees, orders, products, workflow, tags, payment and
	 * delivery methods) each return null, so navigating from this shop ends at null.
	 */
	@Override
	public IBuyers getBuyers() {
		return null;
	}

	@Override
	public IEmployees getEmployees() {
		return null;
	}

	@Override
	public IOrders getOrders() {
		return null;
	}

	@Override
	public IEmployee getOwner() {
		return null;
	}

	@Override
	public IProduct getProductRoot() {
		return null;
	}

	@Override
	public IProducts getProducts() {
		return null;
	}

	@Override
	public IWorkflowState getWorkflowRoot() {
		return null;
	}

	public String getPhone() {
		return null;
	}

	@Override
	public IWorkflowStates getWorkflowStates() {
		return null;
	}

	public String getName() {
		return null;
	}

	public String getPublicInformation() {
		return null;
	}

	public String getShortName() {
		return null;
	}

	public String getAddress() {
		return null;
	}

	public String getPostalCode() {
		return null;
	}

	public String getCity() {
		return null;
	}

	@Override
	public IBinaryResources getBinaryResources() {
		return null;
	}

	public void notifyResourceRead(IShop resource, String include, OperationResult result) {
	}

	public OrderAttributeDeclarationSet getOrderAttributeDeclarations() {
		return null;
	}

	@Override
	public IDeliveryMethods getDeliveryMethods() {
		return null;
	}

	@Override
	public IPaymentMethods getPaymentMethods() {
		return null;
	}

	public String getWorkflowType() {
		return null;
	}

	public Boolean isHasOnlineTransactions() {
		return null;
	}

	public Boolean isEmergencyMode() {
		return null;
	}

	/**
	 * A null currency and a null site URL reach whatever consumes them unchanged.
	 */
	@Override
	public String getCurrency() {
		return null;
	}

	@Override
	public IShop getFranchise() {
		return null;
	}

	@Override
	public ITags getTags() {
		return null;
	}

	public Map<String, String> getPeppershopConfiguration() {
		return null;
	}

	public String getLoyaltyProgram() {
		return null;
	}

	@Override
	public String getSiteUrl() {
		return null;
	}
}
