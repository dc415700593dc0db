/*
 * Requires one method, cloneValue, returning a value of type T; NamedItemSet implements it for
 * itself.
 */
package com.norlelix.model.datatypes;

public interface CloneSupport<T> {
    T cloneValue();
}
