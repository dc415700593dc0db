package com.norlelix.util;

/**
 * A buyer's phone number, as IBuyerCore returns it.
 */
public class PhoneNumber {
}
