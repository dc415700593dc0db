/*
 * Holds one selectable class value with an optional price text, a default flag, a code and two
 * point amounts. The value itself comes from ValueItem and is also what toString returns.
 */
package com.norlelix.model.datatypes;

import java.math.BigDecimal;

public class ClassItem extends ValueItem
{
    private String      price;
    private boolean     defaultItem;
    private BigDecimal pointsRequired;
    private BigDecimal pointsEarned;
    private String      code;

    public ClassItem( String value ) {
        // The single-argument form leaves price null and the item not default, and code and both
        // point amounts stay null until set.
        this( value, null, false );
    }

    public ClassItem( String value, String price, boolean defaultItem ) {
        super( value );

        this.price = price;
        this.defaultItem = defaultItem;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Replaces the price text, and null clears it.
     */
    public void setPrice( String deltaPrice ) {
        price = deltaPrice;
    }

    @Override
    public String toString() {
        return getValue();
    }

    public boolean isDefaultItem() {
        return defaultItem;
    }

    public void setDefaultItem( boolean defaultItem ) {
        this.defaultItem = defaultItem;
    }

    public String getCode() {
        return code;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    public BigDecimal getPointsEarned()
    {
        return pointsEarned;
    }

    public void setPointsEarned( BigDecimal pointsEarned )
    {
        this.pointsEarned = pointsEarned;
    }

    public BigDecimal getPointsRequired()
    {
        return pointsRequired;
    }

    public void setPointsRequired( BigDecimal pointsRequired )
    {
        this.pointsRequired = pointsRequired;
    }
}
