/*
 * A named set of Property items where addItem(name, value) builds the Property itself; its clones
 * start as new empty PropertySet instances.
 */
package com.norlelix.model.datatypes;

public class PropertySet extends NamedItemSet<Property>
{
    private static final long serialVersionUID = -7604703810432892155L;
    
    public void addItem(String name, String value)
    {
        addItem(new Property(name, value));
    }

    @Override
    protected NamedItemSet<Property> getInstance()
    {
        return new PropertySet();
    }

}
