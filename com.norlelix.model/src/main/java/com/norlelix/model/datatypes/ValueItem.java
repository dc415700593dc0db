package com.norlelix.model.datatypes;

import java.io.Serializable;

/**
 * Base of the enum, class and set items: the value an attribute takes.
 */
public class ValueItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String value;

    public ValueItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
