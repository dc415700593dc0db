/*
 * Turns each child of a list resource's node into an item made by the subclass's createItem. An
 * item is loaded only when the server included that child's content.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.resourcefw.service.XmlNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A resource listing others; each child element of the server's answer is one item.
 */
public abstract class IndexResource<T, I extends AsyncResource<?>> extends AsyncResource<T> {

    private List<I> items = new ArrayList<I>();

    protected IndexResource(String url) {
        super(url);
    }

    protected abstract I createItem(String url);

    @Override
    public void load(XmlNode node) {
        super.load(node);
        // The list is filled apart and assigned at the end, so getItems never returns a half-read
        // list and a reload replaces the old items.
        List<I> read = new ArrayList<I>();
        for (XmlNode child : node.getChildren()) {
            I item = createItem(child.getUrl());
            // A child that is not included keeps only its URL, and its getters give null until it
            // is loaded.
            if (child.isIncluded()) {
                item.load(child);
            }
            read.add(item);
        }
        items = read;
    }

    public Collection<I> getItems() {
        return items;
    }
}
