package com.norlelix.util;

/**
 * A buyer's address, as IBuyerCore returns it.
 */
public class Address {
}
