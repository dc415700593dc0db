/*
 * Checks that StringUtil.hexToString returns an empty string for empty input.
 */
package com.norlelix.util;

import junit.framework.TestCase;

public class StringUtilTest extends TestCase {
    public void testHexToString() throws Exception {
        assertEquals("", StringUtil.hexToString(""));
    }
}
