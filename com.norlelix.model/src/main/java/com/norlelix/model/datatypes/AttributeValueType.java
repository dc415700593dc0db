/*
 * Kinds that Attribute.recognizeType maps type strings to, with STRING as fallback.
 */
package com.norlelix.model.datatypes;

public enum AttributeValueType {
    ENUM,
    INTEGER,
    BOOLEAN,
    STRING,
    CLASS,
    SET,
}
