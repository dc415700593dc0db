/*
 * An employee resource that can also give the shop it belongs to.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IEmployeeCore;

public interface IEmployee extends IEmployeeCore, IAsyncResource<IEmployee> {

    IShop getShop();
}
