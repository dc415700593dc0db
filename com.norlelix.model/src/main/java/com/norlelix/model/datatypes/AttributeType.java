/*
 * Kinds a declaration type reports through getType.
 */
package com.norlelix.model.datatypes;

public enum AttributeType {
    CHOICE,
    SUBSET,
    NUMERIC,
    STRING,
    DATE,
    DATETIME,
    BOOLEAN,
    CLASS,
    SET,
}
