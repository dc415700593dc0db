/*
 * Single resource, as opposed to an index resource; adds nothing beyond the URL.
 */
package com.norlelix.model;

public interface ISimpleResourceCore extends IResourceCore {
}
