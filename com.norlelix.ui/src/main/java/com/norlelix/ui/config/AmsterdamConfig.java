package com.norlelix.ui.config;

/**
 * What the client's windows show of the product itself.
 */
public class AmsterdamConfig {

    public String getApplicationName() {
        return "PepperShop";
    }
}
