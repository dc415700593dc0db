/*
 * Ordered set of attributes keyed by name, built on NamedItemSet.
 */
package com.norlelix.model.datatypes;

public class AttributeSet extends NamedItemSet<Attribute<?>> {

    private static final long serialVersionUID = 2239547291842294476L;

    /**
     * Builds the Attribute from raw strings, so parsing errors from Attribute's constructor
     * surface here; T is not checked against the parsed value.
     */
    public <T> void addItem(String name, String type, String value) {
        this.addItem(new Attribute<T>(name, type, value));
    }

    @Override
    protected NamedItemSet<Attribute<?>> getInstance() {
        return new AttributeSet();
    }
}
