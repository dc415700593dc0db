/*
 * An index of products: each child element of the server's list becomes a Product.
 */
package com.norlelix.resourcefw.asyncresources;

public class Products extends IndexResource<IProducts, Product> implements IProducts {

    public Products(String url) {
        super(url);
    }

    @Override
    protected Product createItem(String url) {
        return new Product(url);
    }
}
