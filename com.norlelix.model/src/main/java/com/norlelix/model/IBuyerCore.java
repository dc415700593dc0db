/*
 * Read-only view of a buyer account: login and password, name, contact and address fields,
 * delivery hints, locale and remarks. A buyer also links to other resources: its orders, as an
 * index resource, and the street it lives on, which carries its own delivery zone.
 */
package com.norlelix.model;

import com.norlelix.util.Address;
import com.norlelix.util.PhoneNumber;

public interface IBuyerCore extends ISimpleResourceCore {
    String getLogin();

    String getPassword();

    String getFirstName();

    String getLastName();

    PhoneNumber getPhoneNumber();

    Address getAddress();

    String getRemarks();

    String getLocale();

    String getEmail();

    String getCompanyName();

    String getDoor();

    String getFloor();

    String getBuilding();

    String getDeliveryZone();

    String getDeliveryInformation();

    String getCountry();

    IOrdersCore getOrders();

    IStreetCore getStreet();

}
