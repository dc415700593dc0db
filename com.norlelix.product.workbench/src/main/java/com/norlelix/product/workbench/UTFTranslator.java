package com.norlelix.product.workbench;

import com.norlelix.util.CharsetUtil;

/**
 * Translates the message bundle files in the utffiles directory into
 * *this* directory.
 * @see CharsetUtil
 *
 */
public class UTFTranslator {


    public static void main(String[] args) {
        
        // Both paths are relative to the working directory when this runs.
        CharsetUtil.translateDir("utffiles", ".");
    }
}
