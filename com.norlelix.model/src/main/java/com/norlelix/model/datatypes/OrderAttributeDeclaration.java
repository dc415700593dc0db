/*
 * Extends a product attribute declaration with an initial flag and an optional display name, and
 * can write a typed value into an order as text. The constructors chain to the four-argument form,
 * which defaults humanName to null and initial to false.
 */
package com.norlelix.model.datatypes;

import com.norlelix.model.IOrderCore;

public class OrderAttributeDeclaration<T> extends ProductAttributeDeclaration<T>
{
	private static final long serialVersionUID = 1L;

	private boolean initial;
    private String humanName;
    
    public  OrderAttributeDeclaration( String              name, 
                                       AbstractAttributeDeclarationType<T> type ) {
        this( name, type, null );
    }

    public OrderAttributeDeclaration( String                name, 
                                      AbstractAttributeDeclarationType<T> type,
                                      String humanName) {
        this( name, type, humanName, false );
    }
    
    public OrderAttributeDeclaration( String                  name, 
                                      AbstractAttributeDeclarationType<T> type,
                                      boolean                 initial)
    {
        this( name, type, null, initial );
    }

    public OrderAttributeDeclaration( String                  name, 
                                      AbstractAttributeDeclarationType<T> type,
                                      String                  humanName,
                                      boolean                 initial)
    {
        super( name, type );

        this.initial   = initial;
        this.humanName = humanName;
    }

    public boolean isInitial() {
        return initial;
    }
    
    public void setInitial(boolean initial)
    {
        this.initial = initial;
    }

    public void apply( IOrderCore order, T value) {
        // The value is turned into text by the declaration's current type. That text is then
        // stored under the declaration's name together with the type's name.
        String strValue = getType().format(value);
        order.getOrderAttributes().addItem( getName(), getTypeName(), strValue );
    }

    public String getHumanName()
    {
        // Null when the declaration was built without a display name, because no fallback is
        // computed here, unlike PropertyDefinition.
        return humanName;
    }
    
}
