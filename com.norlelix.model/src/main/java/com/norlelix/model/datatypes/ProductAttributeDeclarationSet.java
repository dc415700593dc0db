/*
 * A named set of product attribute declarations marked with ITransparentProxy; its clones start as
 * new empty instances.
 */
package com.norlelix.model.datatypes;

public class ProductAttributeDeclarationSet extends NamedItemSet<ProductAttributeDeclaration<?>> implements ITransparentProxy {
	private static final long serialVersionUID = 1L;

	@Override
    protected NamedItemSet<ProductAttributeDeclaration<?>> getInstance()
    {
        return new ProductAttributeDeclarationSet();
    }

}
