/*
 * A shop's tags, with only what ITagsCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.ITagsCore;

public interface ITags extends ITagsCore {
}
