/*
 * Declares a marker interface with no methods, which ProductAttributeDeclarationSet implements.
 */
package com.norlelix.model.datatypes;

public interface ITransparentProxy {

}
