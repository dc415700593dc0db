/*
 * Binds an attribute name to a declaration type and forwards parsing, formatting, validation and
 * type queries to that type. Because setType can swap the type, every later call uses the new one.
 */
package com.norlelix.model.datatypes;

public class ProductAttributeDeclaration<T> extends NamedItem 
{
	private static final long serialVersionUID = 1L;

	private AbstractAttributeDeclarationType<T> type;

    public ProductAttributeDeclaration(
                             String                       name, 
                             AbstractAttributeDeclarationType<T> type)
    {
        super(name);

        this.type = type;
    }

    public String getTypeName() {
        // Returns the type's own name, not this declaration's name; a default
        // EnumAttributeDeclarationType, for example, gives "enum".
        return type.getName();
    }

    /**
     * @see AbstractAttributeDeclarationType#parse(String)
     */
    public T parse(String value) {
        return type.parse(value);
    }

    /**
     * @see AbstractAttributeDeclarationType#format(Object)
     */
    public String format(T value) {
        return type.format(value);
    }

    public boolean isValid(T value) {
        return type.isValid(value);
    }

    public AttributeType getAttributeType() {
        return type.getType();
    }

    public AbstractAttributeDeclarationType<T> getType() {
        return type;
    }

    public void setType(AbstractAttributeDeclarationType<T> type) {
        this.type = type;
    }

}
