/*
 * Converts a value of type P into a value of type Q.
 */
package com.norlelix.util;

public interface ITranslation<P, Q> {
    Q translate(P value);
}
