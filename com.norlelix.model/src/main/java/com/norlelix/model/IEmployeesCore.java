/*
 * Index resource whose items, returned by getItems, are employees.
 */
package com.norlelix.model;

public interface IEmployeesCore extends IIndexResourceCore<IEmployeeCore> {

}
