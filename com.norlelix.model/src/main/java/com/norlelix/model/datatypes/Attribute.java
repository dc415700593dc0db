/*
 * Named attribute whose value is parsed from a type name and a string at construction. The type
 * string is mapped to an AttributeValueType, and parseValue then turns the string into an Integer,
 * Boolean, list of EnumItem, ClassItem, list of SetItem or the raw string. The value and type are
 * fixed once built, with no setters.
 */
package com.norlelix.model.datatypes;

import java.util.ArrayList;
import java.util.List;

public class Attribute<T> extends NamedItem {
    
    private static final long serialVersionUID = -3890747495266958866L;

    /**
     * Separates items inside an ENUM or SET value string.
     */
    public static final String ITEM_SEPARATOR = "\n";
    
    /**
     * Separates the fields of one item, or the two fields of a CLASS value.
     */
    public static final String VALUE_SEPARATOR = "\0";
    
    private T value;
    
    private AttributeValueType type;
    
    public Attribute(String name, String type, String stringValue) {
        super(name);
        // Must run before parseValue, because parseValue branches on this.type.
        this.type = this.recognizeType(type);
        this.value = this.parseValue(stringValue);
    }
    
    /**
     * Matching ignores case; any other string, including null, falls back to STRING.
     */
    private AttributeValueType recognizeType(String type) {
        if ("enum".equalsIgnoreCase(type)) {
            return AttributeValueType.ENUM;
        }
        if ("integer".equalsIgnoreCase(type)) {
            return AttributeValueType.INTEGER;
        }
        if ("boolean".equalsIgnoreCase(type)) {
            return AttributeValueType.BOOLEAN;
        }
        if ("class".equalsIgnoreCase(type)) {
            return AttributeValueType.CLASS;
        }
        if ("set".equalsIgnoreCase(type)) {
            return AttributeValueType.SET;
        }
        // default
        return AttributeValueType.STRING;
    }

    @SuppressWarnings("unchecked")
    private T parseValue(String stringValue) {
        if (this.type == AttributeValueType.INTEGER) {
            // new Integer throws NumberFormatException on a non-numeric string.
            return (T) new Integer(stringValue);
        }
        if (this.type == AttributeValueType.BOOLEAN) {
            return (T) new Boolean(stringValue);
        }
        if (this.type == AttributeValueType.ENUM) {
            // Each newline-separated item is split on the NUL separator into name and one price
            // delta. For example, "S\01.50\nL\02.00" gives two EnumItems, S with ["1.50"] and L
            // with ["2.00"]. An item with fewer than two fields throws
            // ArrayIndexOutOfBoundsException.
            List<EnumItem> result = new ArrayList<EnumItem>();
            String[] sets = stringValue.split(Attribute.ITEM_SEPARATOR);
            for (String set : sets) {
                String[] setItems = set.split(Attribute.VALUE_SEPARATOR);
                List<String> priceDelta = new ArrayList<String>();
                priceDelta.add(setItems[1]);
                result.add(new EnumItem(setItems[0], priceDelta));
            }
            return (T) result;
        }
        if (this.type == AttributeValueType.CLASS) {
            String[] values = stringValue.split(Attribute.VALUE_SEPARATOR);
            // "name\0price" becomes a ClassItem with those two fields and a true flag.
            return (T) new ClassItem(values[0], values[1], true);
        }
        if (this.type == AttributeValueType.SET) {
            // Like ENUM, but each item needs a third field, and only an exact "true" sets the
            // item's flag.
            List<SetItem> result = new ArrayList<SetItem>();
            String[] sets = stringValue.split(Attribute.ITEM_SEPARATOR);
            for (String set : sets) {
                String[] setItems = set.split(Attribute.VALUE_SEPARATOR);
                List<String> priceDelta = new ArrayList<String>();
                priceDelta.add(setItems[1]);
                result.add(new SetItem(setItems[0], priceDelta, "true".equals(setItems[2])));
            }
            return (T) result;
        }
        return (T) stringValue;
    }

    public T getValue() {
        return this.value;
    }

    public AttributeValueType getType() {
        return type;
    }
}
