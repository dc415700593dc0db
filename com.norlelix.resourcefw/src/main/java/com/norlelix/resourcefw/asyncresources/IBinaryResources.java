/*
 * Binary resources of a shop, with only what IBinaryResourcesCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IBinaryResourcesCore;

public interface IBinaryResources extends IBinaryResourcesCore {
}
