/*
 * Base of the resource model: a resource is identified by its URL string.
 */
package com.norlelix.model;

public interface IResourceCore {
    String getUrl();
}
