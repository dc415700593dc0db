/*
 * Holds one choice value with two optional string lists, price deltas and codes. Both are stored
 * as passed, without copying, and stay null unless given or set.
 */
package com.norlelix.model.datatypes;

import java.util.List;

public class EnumItem extends ValueItem {
    private List<String> priceDelta;
    private List<String>  codes;

    public EnumItem(String value) {
        // Both lists start as null here.
        this(value, null);
    }

    public EnumItem(String value, List<String> priceDelta) {
        this(value, priceDelta, null);
    }

    public EnumItem(String value, List<String> priceDelta, List<String> codes) {
        super(value);

        this.priceDelta = priceDelta;
        this.codes = codes;
    }

    public List<String> getPriceDelta() {
        return priceDelta;
    }

    public void setPriceDelta(List<String> priceDelta) {
        this.priceDelta = priceDelta;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }
}
