package com.norlelix.model.datatypes;

/**
 * A named value of a PropertySet.
 */
public class Property extends PropertyDefinition
{
    private static final long serialVersionUID = 1L;

    public Property(String name, String value)
    {
        super(name, value);
    }
}
