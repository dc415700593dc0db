/*
 * Holds one set value with a default flag and two optional string lists, price deltas and codes.
 * The lists are stored as passed and stay null unless given. Unlike EnumItem, it also carries the
 * default flag.
 */
package com.norlelix.model.datatypes;

import java.util.List;

public class SetItem extends ValueItem {
    private List<String>  priceDelta;
    private List<String>  codes;
    private boolean         defaultItem;

    public SetItem(String value) {
        // The single-argument form gives no lists and a non-default item.
        this(value, null, false);
    }

    public SetItem(String value, List<String> priceDelta, boolean defaultItem) {
    	// The three-argument form leaves codes null.
    	this(value, priceDelta, null, defaultItem);
    }

    public SetItem(String value, List<String> priceDelta, List<String> codes, boolean defaultItem) {
        super(value);

        this.priceDelta = priceDelta;
        this.defaultItem = defaultItem;
        this.codes = codes;
    }

    public boolean isDefaultItem() {
        return defaultItem;
    }

    public void setDefaultItem(boolean defaultItem) {
        this.defaultItem = defaultItem;
    }

    public List<String> getPriceDelta() {
        return priceDelta;
    }

    public void setPriceDelta(List<String> priceDelta) {
        this.priceDelta = priceDelta;
    }

    public List<String> getCodes() {
        return this.codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }
}
