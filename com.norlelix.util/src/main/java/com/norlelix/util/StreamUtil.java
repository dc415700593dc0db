/*
 * Byte-stream helpers: one copies a stream to another until end of stream, and one reads a whole
 * stream into a String.
 */
package com.norlelix.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

    public static void copySteam(InputStream from, OutputStream to) throws IOException {
        byte buffer[] = new byte[10 *1024]; // 10K transfers
        int copied = 0;
        // Runs until read returns -1; reads of zero bytes write nothing.
        while (copied >= 0) {
            copied = from.read(buffer);
            if (copied > 0) {
                to.write(buffer, 0, copied);
            }
        }
    }

    static public String readFromStream(InputStream stream) throws IOException {
        byte buffer[] = new byte[1024];
        StringBuffer result = new StringBuffer();
        int lastRead = 1;
        // Stops when read returns 0 or -1; an empty stream gives "".
        while (lastRead > 0) {
            lastRead = stream.read(buffer);
            if (lastRead > 0) {
                // Each chunk is decoded with the platform default charset.
                result.append(new String(buffer, 0, lastRead));
            }
        }

        return result.toString();
    }
}
