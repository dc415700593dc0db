/*
 * Declares a free-text attribute type: parsing and formatting return the text unchanged, and every
 * value, null included, counts as valid.
 */
package com.norlelix.model.datatypes;

public class StringAttributeDeclarationType extends
                                   AbstractAttributeDeclarationType<String>
{
    
    public StringAttributeDeclarationType(String name)
    {
        super(name);
    }

    @Override
    public String format(String value)
    {
        return value;
    }

    @Override
    public AttributeType getType()
    {
        return AttributeType.STRING;
    }

    @Override
    public boolean isValid( String value )
    {
        return true;
    }

    @Override
    public String parse( String value )
    {
        return value;
    }
    
}
