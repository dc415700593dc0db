/*
 * A shop's delivery methods, with only what IDeliveryMethodsCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IDeliveryMethodsCore;

public interface IDeliveryMethods extends IDeliveryMethodsCore {
}
