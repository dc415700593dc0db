/*
 * A named set of order attribute declarations; its clones are built as new
 * OrderAttributeDeclarationSet instances.
 */
package com.norlelix.model.datatypes;

public class OrderAttributeDeclarationSet extends NamedItemSet<OrderAttributeDeclaration<?>> {
	private static final long serialVersionUID = 1L;

	@Override
    protected NamedItemSet<OrderAttributeDeclaration<?>> getInstance()
    {
        return new OrderAttributeDeclarationSet();
    }

}
