package com.norlelix.model.datatypes;

/**
 * Abstract class for specific attribute declaration type
 * @param <T> value, corresponding to the type
 */
public abstract class AbstractAttributeDeclarationType<T> {
    
    private String name;
    
    public AbstractAttributeDeclarationType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
    /**
     * The name is mutable, so a declaration can be renamed after it is created.
     */
    public void setName(String name) {
        this.name = name;
    }

    /** 
     * Parses string value of attribute
     * @param value string representation
     */
    public abstract T parse(String value);
    
    /**
     * Formats real value of attribute to string
     */
    public abstract String format(T value);
    
    public abstract boolean isValid(T value);
    
    /**
     * Throws IllegalArgumentException with the given message when isValid rejects the value.
     * Otherwise it does nothing.
     */
    protected void checkValue(T value, String errorMessage) {
        if(!isValid(value)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
    
    public abstract AttributeType getType();
    
}
