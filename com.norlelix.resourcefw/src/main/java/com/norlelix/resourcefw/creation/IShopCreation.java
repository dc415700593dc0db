package com.norlelix.resourcefw.creation;

/**
 * The creation of a shop on the server; this client creates none.
 */
public interface IShopCreation {
}
