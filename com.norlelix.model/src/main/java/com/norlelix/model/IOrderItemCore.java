/*
 * Single line of an order: its name, points earned and spent, deal flag, product and owning order.
 * Deal and package links point back to other order items.
 */
package com.norlelix.model;

import com.norlelix.model.datatypes.AttributeSet;
import com.norlelix.model.datatypes.PropertySet;

import java.math.BigDecimal;

public interface IOrderItemCore extends ISimpleResourceCore {
    /**
     * Shared key strings, one named for a property and one for an attribute, kept here so callers
     * use the same names.
     */
    String PROPERTY_UNIT_PRICE = "unit_price";
    String ATTRIBUTE_NAME_QUANTITY = "quantity";
    
    String getName();

    BigDecimal getPointsEarned();

    BigDecimal getPointsSpent();

    Boolean isDeal();

    IOrderItemCore getDealRef();

    IOrderCore getOrder();

    IProductCore getProduct();

    IOrderItemCore getPackageRef();

    AttributeSet getAttributes();

    PropertySet getProperties();

}
