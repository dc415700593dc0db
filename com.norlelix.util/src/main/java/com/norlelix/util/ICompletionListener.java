/*
 * Callback that receives the result of an operation once it completes.
 */
package com.norlelix.util;

public interface ICompletionListener<T> {

    void complete(T result);
    
}
