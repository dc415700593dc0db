/*
 * Holds a named property value with a display name. When no display name is passed, one is derived
 * from the property name through ObjectUtils.humanize.
 */
package com.norlelix.model.datatypes;

import com.norlelix.util.ObjectUtils;

public class PropertyDefinition extends NamedItem
{
    private static final long serialVersionUID = 5414340320126855424L;
    public  static final String PRICE_PROPERTY = "unit_price";
    
    private String value;
    private String humanName;
    
    public PropertyDefinition(String name, String humanName, String value)
    {
        super(name);
        
        this.value = value;
        this.humanName = (humanName != null) 
                ? humanName 
                : ObjectUtils.humanize(name);
    }

    public PropertyDefinition(String name, String value)
    {
        // Always takes the humanize path, because the display name passed on is null.
        this(name, null, value);
    }

    public String getValue()
    {
        return value;
    }

    public String getHumanName()
    {
        return humanName;
    }
}
