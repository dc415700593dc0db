/*
 * Keeps a resource's URL and the XML node the server last sent for it. Its helpers read that
 * node's named values as strings, booleans, decimals, dates or links to other resources. Every
 * helper gives null before load has been called or when the value is absent. Listeners are kept in
 * a copy-on-write list, so one may be added or removed while a notification runs.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.resourcefw.asyncresources.listeners.state.SimpleResourceStateListener;
import com.norlelix.resourcefw.service.XmlNode;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A resource addressed by its URL, holding what the server last said of it.
 */
public abstract class AsyncResource<T> implements IAsyncResource<T> {

    /** How the server writes dates. */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private String url;
    private XmlNode node;
    private final List<SimpleResourceStateListener<T>> listeners =
            new CopyOnWriteArrayList<SimpleResourceStateListener<T>>();

    protected AsyncResource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Takes what the server said of this resource.
     */
    public void load(XmlNode node) {
        this.node = node;
        if (node.getUrl() != null) {
            // A resource made with a null URL, such as a software error, takes its URL from the
            // first node that carries one.
            url = node.getUrl();
        }
    }

    protected String getString(String name) {
        return node == null ? null : node.get(name);
    }

    protected Boolean getBoolean(String name) {
        String value = getString(name);
        // Boolean.valueOf gives true only for "true" in any letter case, so any other value that
        // is present reads as false.
        return value == null ? null : Boolean.valueOf(value);
    }

    protected BigDecimal getDecimal(String name) {
        String value = getString(name);
        // A present value that is not a number throws NumberFormatException.
        return value == null ? null : new BigDecimal(value);
    }

    protected Date getDate(String name) {
        String value = getString(name);
        try {
            // A new SimpleDateFormat is made per call because one instance must not be shared
            // between threads. XXX reads an offset such as +02:00 or Z, and text that does not
            // match becomes an IllegalArgumentException.
            return value == null ? null : new SimpleDateFormat(DATE_FORMAT).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + value, e);
        }
    }

    /**
     * The URL of a linked resource, from the child element of that name.
     */
    protected String getLink(String name) {
        XmlNode child = node == null ? null : node.getChild(name);
        return child == null ? null : child.getUrl();
    }

    public void addResourceStateListener(SimpleResourceStateListener<T> listener) {
        listeners.add(listener);
    }

    public void removeResourceStateListener(SimpleResourceStateListener<T> listener) {
        listeners.remove(listener);
    }

    public void notifyResourceStateChanged(T resource) {
        for (SimpleResourceStateListener<T> listener : listeners) {
            listener.resourceStateChanged(resource);
        }
    }
}
