/*
 * Declares an empty public class with no fields or methods.
 */
package com.norlelix.model.datatypes;

public class ClassDeclaration
{
}
