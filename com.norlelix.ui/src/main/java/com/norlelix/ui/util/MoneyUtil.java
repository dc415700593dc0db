/*
 * Writes amount strings with the currency held by one shared instance.
 */
package com.norlelix.ui.util;

/**
 * Writes amounts in the logged-in shop's currency.
 */
public class MoneyUtil {

    private static final MoneyUtil instance = new MoneyUtil();

    private String currency = "";

    public static MoneyUtil getInstance() {
        return instance;
    }

    public void setCurrency(String currency) {
        this.currency = currency == null ? "" : currency;
    }

    public String format(String amount) {
        // trim drops the trailing space when no currency is set, and a null amount gives an empty
        // string.
        return amount == null ? "" : (amount + " " + currency).trim();
    }
}
