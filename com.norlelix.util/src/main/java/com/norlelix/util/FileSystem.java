/*
 * Static file helpers for creating directories and for reading files or streams into strings. They
 * also write strings to files, delete trees, pick unused temporary names in the local store's temp
 * directory and remove leftover temporary files by prefix. Checked IOExceptions pass through,
 * except in the Safe variants and loadProperties, which wrap them in RuntimeException. Files
 * opened here are closed through FinallyClose.
 */
package com.norlelix.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileSystem {

    public static boolean ensureDirectoryExists(String directoryName) {

        File file = new File(directoryName);
        if (!file.isDirectory()) {
            // mkdir creates only the last path component, so it returns false when a parent is
            // missing or the path is a plain file. ensurePathExist uses mkdirs and creates parents
            // too.
            return file.mkdir();
        } else {
            return true;
        }
    }

    public static boolean ensurePathExist(String directoryName) {

        File file = new File(directoryName);
        if (!file.isDirectory()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static String fileToString(String path) throws IOException {
        // A missing file yields null rather than an exception, so callers must check for null.
        if (!fileExists(path)) {
            return null;
        }
        
        BufferedReader reader = null;

        try {
            // FileReader uses the platform default charset, and readLine drops the separators, so
            // a file holding "a\nb" comes back as "ab".
            reader = new BufferedReader(new FileReader(new File(path)));

            StringBuffer buffer = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            return buffer.toString();

        } finally {
            FinallyClose.safeClose(reader);
        }
    }

    public static String fileToStringSafe(String path) {
        try {
            return fileToString(path);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    public static String fileToString(String path, String encoding) throws IOException {
        if (!fileExists(path)) {
            return null;
        }

        InputStream stream = null;

        try {
            stream = new FileInputStream(path);

            ByteArrayOutputStream res = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read = 0;
            // Copies raw bytes in 1 KB chunks and decodes once at the end, so line breaks are kept
            // and multi-byte characters split across chunks still decode. An unknown encoding name
            // throws UnsupportedEncodingException.
            while ((read = stream.read(buffer)) >= 0) {
                res.write(buffer, 0, read);
            }
                        
            return new String(res.toByteArray(), encoding);
        } finally {
            FinallyClose.safeClose(stream);
        }
    }

    public static boolean deleteRecurrently(String path) {

        return deleteFileRecurrently(new File(path));

    }

    private static boolean deleteFileRecurrently(File file) {

        if (file.isDirectory()) {
            // listFiles returns null on an I/O error. The first item that cannot be deleted stops
            // the walk and leaves the rest in place.
            File[] items = file.listFiles();
            for (File item : items) {
                if (!deleteFileRecurrently(item)) { // an item could not be deleted
                    return false;
                }
            }
        }

        // A directory is deleted only after its contents, because File.delete fails on a non-empty
        // directory.
        if (!file.delete()) {
            return false;
        }

        return true;
    }

    public static File createTempFile(String prefix, String ext) {

        String tempFileName;
        File result;

        do {
            // The number runs from 0 to 99999, so prefix "delme" and ext "tmp" may give
            // delme4217.tmp. The loop only picks a name that no file has yet and creates nothing.
            tempFileName = 
                    prefix + (int) (Math.random() * 100000D) 
                           + "." + ext;
            result = new File(LocalStoreUtil.getTempDir() + File.separator + tempFileName);
            
        } while (result.exists());
        
        return result;
    }
    
    private static void removeFilesByPrefix(String dir, final String prefix) {
        if (fileExists(dir)) {
            // Only plain files whose names start with the prefix are selected; directories are
            // kept.
            File[] files = new File(dir).listFiles(
                new FileFilter() {
                    @Override
                    public boolean accept(File item) {
                        if (!item.isDirectory()
                                && item.getName().startsWith(prefix)) {
                            return true;
                        }

                        return false;
                    }
                });

            for (File file : files) {
                file.delete();
            }
        }
    }    
    
    public static void cleanTempDir() {
        // Sweeps both the system temp directory and the local store's temp directory; getTempDir
        // creates the latter if it is missing.
        String [] dirs = {System.getProperty("java.io.tmpdir"), LocalStoreUtil.getTempDir()};
        
        final String[] prefixes = {
            "delme",
            "download_resource_",
            "scaled_image_",
            "scale_image_data_",
            "upload_resource_",
            
        };
        
        for (String dir : dirs) {
            for (String prefix : prefixes) {
                removeFilesByPrefix(dir, prefix);
            }       
        }
    }
    
    public static void stringToFile(String text, String path)
    throws IOException {
        FileWriter writer = null;
        try {
            // FileWriter uses the platform default charset and overwrites any existing file.
            writer = new FileWriter(path);
            writer.write(text);
        } finally {
            FinallyClose.safeClose(writer);
        }
    }

    public static void stringToFileSafe(String text, String path) {
        try {
            stringToFile(text, path);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
        
    public static String streamToString(InputStream stream) throws IOException {
        ByteArrayOutputStream res = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read = 0;
        while ((read = stream.read(buffer)) >= 0) {
            res.write(buffer, 0, read);
        }

        // Decodes with the platform default charset and leaves the stream open for the caller to
        // close.
        return new String(res.toByteArray());
    }
    
    public static Properties loadProperties(InputStream stream) {
        Properties result = new Properties();
        try {
            result.load(stream);
            return result;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
