/*
 * Declaration type for boolean attributes: parse and format convert between text and Boolean, and
 * any value counts as valid.
 */
package com.norlelix.model.datatypes;

public class BooleanAttributeDeclarationType extends AbstractAttributeDeclarationType<Boolean> {
    
    public BooleanAttributeDeclarationType(String name) {
        super(name);
    }

    @Override
    public String format(Boolean value) {
        return value.toString();
    }

    @Override
    public AttributeType getType() {
        return AttributeType.BOOLEAN;
    }

    @Override
    public boolean isValid(Boolean value) {
        return true;
    }

    @Override
    public Boolean parse(String value) {
        return Boolean.valueOf(value);
    }
}
