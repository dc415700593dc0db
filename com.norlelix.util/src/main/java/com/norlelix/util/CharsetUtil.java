package com.norlelix.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class CharsetUtil {

    public static void translateDir(String inDir, String outDir) {
        File src = new File(inDir);
        // Entries are not filtered by type, so a subdirectory reaches translateFile and fails when
        // it is opened as a file.
        for (String file : src.list()) {
            if (!".svn".equals(file)) {
                translateFile(inDir + File.separator + file, outDir + File.separator + file);
            }
        }
    }

    public static void translateFile(String inFile, String outFile) {
        try {

            FileInputStream in = null;
            FileOutputStream out = null;

            try {
                in = new FileInputStream(inFile);
                out = new FileOutputStream(outFile);

                translateStream(in, out);
            } finally {
                FinallyClose.safeClose(in);
                FinallyClose.safeClose(out);
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void translateStream(InputStream in, OutputStream out) throws IOException {
        BufferedReader input =
                new BufferedReader(new InputStreamReader(in, "UTF-8"));

        // ready() only reports whether a read would not block. Each line is written with a '\n'
        // ending, whatever separator the input used.
        while (input.ready()) {
            out.write((escapeString(input.readLine()) + '\n').getBytes());
        }
    }

    public static String escapeString(String unicode) {
        StringBuffer result = new StringBuffer();
        for (char character : unicode.toCharArray()) {
            int charInt = character;
            if (charInt < 128) {
                result.append(character);
            } else {
                result.append(escapeChar(charInt));
            }
        }

        return result.toString();
    }

    private static String escapeChar(int charInt) {
        String result = "0000" + Integer.toHexString(charInt);
        return "\\u" + result.substring(result.length() - 4);
    }
}
