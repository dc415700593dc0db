/*
 * Read-only view of a shop product with name, description and flags for automatic and category.
 * Products form a tree through getParent and getNextSibling. Each carries property definitions,
 * attribute declarations and tags.
 */
package com.norlelix.model;

import com.norlelix.model.datatypes.ProductAttributeDeclarationSet;
import com.norlelix.model.datatypes.PropertyDefinitionSetCore;

import java.util.Collection;

public interface IProductCore extends ISimpleResourceCore {
    String getName();

    String getDescription();

    Boolean isAutomatic();

    IShopCore getShop();

    PropertyDefinitionSetCore getPropertyDefinitions();

    ProductAttributeDeclarationSet getAttributeDeclarations();

    IProductCore getParent();

    Boolean isCategory();

    IProductCore getNextSibling();

    Collection<? extends ITagCore> getTags();

}
