/*
 * A shop's employee list, as a resource with state listeners.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IEmployeesCore;

public interface IEmployees extends IEmployeesCore, IAsyncResource<IEmployees> {
}
