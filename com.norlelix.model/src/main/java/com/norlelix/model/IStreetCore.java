/*
 * Street resource carrying the delivery zone it belongs to.
 */
package com.norlelix.model;

public interface IStreetCore extends ISimpleResourceCore {
    String getDeliveryZone();

}
