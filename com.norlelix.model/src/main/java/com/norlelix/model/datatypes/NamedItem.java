/*
 * Holds a single name fixed at construction, which NamedItemSet uses as each item's key.
 */
package com.norlelix.model.datatypes;

import java.io.Serializable;

public class NamedItem implements Serializable
{
	private static final long serialVersionUID = -7616954379523641887L;

	private String name;
    
    public NamedItem(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
}
