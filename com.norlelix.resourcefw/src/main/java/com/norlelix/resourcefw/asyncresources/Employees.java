/*
 * An index of employees: each child element of the server's list becomes an Employee through
 * createItem.
 */
package com.norlelix.resourcefw.asyncresources;

public class Employees extends IndexResource<IEmployees, Employee> implements IEmployees {

    public Employees(String url) {
        super(url);
    }

    @Override
    protected Employee createItem(String url) {
        return new Employee(url);
    }
}
