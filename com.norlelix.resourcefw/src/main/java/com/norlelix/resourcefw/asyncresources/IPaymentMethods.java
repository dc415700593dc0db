/*
 * A shop's payment methods, with only what IPaymentMethodsCore declares.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IPaymentMethodsCore;

public interface IPaymentMethods extends IPaymentMethodsCore {
}
