/*
 * Reads plugin.properties from the plugin bundle once and keeps the result in a static field.
 * getApplicationProperty and getUpdateSiteUrl each read one key from that cached object. Every
 * getter can throw IOException when the file is missing or can't be read.
 */
package com.norlelix.update;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;

public class PluginProperties {
    public static final String APPLICATION_PROPERTY_NAME = "amsterdam.application";
    public static final String UPDATE_SITE_URL_PROPERTY_NAME = "update.site";
    /**
     * Loads plugin.properties on the first call and returns the same cached object on later calls.
     * A load that fails is not cached, so the next call tries again.
     */
    public static Properties getProperties() throws IOException {
        if(ourProperties == null) {
            // The field must exist before loading, because loadPluginLocalProperties fills
            // ourProperties directly rather than returning a new object.
            ourProperties = new Properties();
            try {
                loadPluginLocalProperties();
            } catch (IOException e) {
                ourProperties = null;
                throw e;
            }
        }
        return ourProperties;
    }
    private static String getProperty(String propertyName)
            throws IOException {
        return getProperties().getProperty(propertyName);
    }
    public static String getApplicationProperty()
            throws IOException {
        return getProperty(APPLICATION_PROPERTY_NAME);
    }
    public static URL getUpdateSiteUrl() throws IOException {
        // If update.site is absent, getProperty returns null, and the URL constructor then fails
        // with MalformedURLException, which is an IOException subclass.
        return new URL(getProperty(UPDATE_SITE_URL_PROPERTY_NAME));
    }
    private static void loadPluginLocalProperties() throws IOException {
        // FileLocator.find returns null when the bundle has no such entry, and that case is turned
        // into FileNotFoundException below.
        URL url = FileLocator.find(Activator.getInstance().getBundle(), new Path("plugin.properties"), null);
        if(url != null) {
            InputStream in = url.openStream();
            try {
                ourProperties.load(in);
            } finally {
                // Closing in finally releases the stream even when load throws.
                in.close();
            }
        } else {
            throw new FileNotFoundException("Error loading plugin properties file: " + url);
        }
    }
    private static Properties ourProperties = null;
}
