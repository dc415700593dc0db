/*
 * An employee resource whose login and locale come from the server's node and whose shop is a
 * linked Shop not yet loaded.
 */
package com.norlelix.resourcefw.asyncresources;

/**
 * A shop's employee; the server never sends the password.
 */
public class Employee extends AsyncResource<IEmployee> implements IEmployee {

    public Employee(String url) {
        super(url);
    }

    public String getLogin() {
        return getString("login");
    }

    public String getPassword() {
        return null;
    }

    public String getLocale() {
        return getString("locale");
    }

    public IShop getShop() {
        String link = getLink("shop");
        // Each call makes a new, unloaded Shop.
        return link == null ? null : new Shop(link);
    }
}
