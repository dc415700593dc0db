package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IShopCore;
import com.norlelix.model.ITagCore;
import com.norlelix.model.datatypes.ProductAttributeDeclarationSet;
import com.norlelix.model.datatypes.PropertyDefinitionSetCore;

import java.util.Collection;

/**
 * A product of the shop's list, with its price and VAT among its property definitions. Its place
 * in the product tree, its attributes and tags are not read by this client and give null.
 */
public class Product extends AsyncResource<IProduct> implements IProduct {

    public Product(String url) {
        super(url);
    }

    public String getName() {
        return getString("name");
    }

    public String getDescription() {
        return getString("description");
    }

    public Boolean isAutomatic() {
        return getBoolean("automatic");
    }

    public Boolean isCategory() {
        return getBoolean("category");
    }

    public PropertyDefinitionSetCore getPropertyDefinitions() {
        PropertyDefinitionSetCore result = new PropertyDefinitionSetCore();
        result.setPrice(getString(PropertyDefinitionSetCore.PRICE_PROPERTY));
        result.setVat(getString(PropertyDefinitionSetCore.VAT_PROPERTY));
        result.setCode(getString(PropertyDefinitionSetCore.CODE_PROPERTY));
        return result;
    }

    public IShopCore getShop() {
        return null;
    }

    public ProductAttributeDeclarationSet getAttributeDeclarations() {
        return null;
    }

    public IProduct getParent() {
        return null;
    }

    public IProduct getNextSibling() {
        return null;
    }

    public Collection<? extends ITagCore> getTags() {
        return null;
    }
}
