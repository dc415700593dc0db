/*
 * A table of the shop's products. setInput asks ResourceService to read the shop's products
 * asynchronously and, if the read succeeds, shows them through TableView.show, which moves to the
 * UI thread.
 */
package com.norlelix.ui.workbench.view;

import com.norlelix.model.IProductCore;
import com.norlelix.resourcefw.asyncresources.IProducts;
import com.norlelix.resourcefw.asyncresources.listeners.operation.ResourceOperationListener;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.ui.login.model.LoginResult;
import com.norlelix.ui.util.Messages;
import com.norlelix.ui.util.MoneyUtil;

/**
 * The shop's products with their prices.
 */
public class ProductsView extends TableView<IProductCore> {

    @Override
    protected String[] getColumns() {
        return new String[] { Messages.getString("ProductsView.Name"), Messages.getString("ProductsView.Description"),
                Messages.getString("ProductsView.Price") };
    }

    @Override
    protected String getText(IProductCore product, int column) {
        // The indexes match getColumns; every index past 1 gives the price.
        switch (column) {
        case 0:
            return product.getName();
        case 1:
            return product.getDescription();
        default:
            // The price column is formatted by MoneyUtil from the product's property definitions.
            return MoneyUtil.getInstance().format(product.getPropertyDefinitions().getPrice());
        }
    }

    public void setInput(LoginResult loginResult) {
        ResourceService.getInstance().read(loginResult.getShop().getProducts(), null, new ResourceOperationListener<IProducts>() {
            public void onRead(IProducts products, String include, OperationResult result) {
                // On a failed read the table stays as it was, which is empty after a login.
                if (result.isSuccess()) {
                    show(products.getItems());
                }
            }
        });
    }
}
