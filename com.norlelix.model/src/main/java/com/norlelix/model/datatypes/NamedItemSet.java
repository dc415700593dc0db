/*
 * Keeps named items in insertion order, keyed by each item's name. Adding an item whose name is
 * already present replaces the stored item but keeps its original position. cloneValue gets a
 * fresh set from the subclass through getInstance and adds the same item objects to it, so the
 * clone shares its items with the original.
 */
package com.norlelix.model.datatypes;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class NamedItemSet<T extends NamedItem> implements CloneSupport<NamedItemSet<T>>, Serializable {
	private static final long serialVersionUID = 1L;

	private Map<String, T> items;

    public NamedItemSet() {
        items = new LinkedHashMap<String, T>();
    }
    
    public void addItem(T item) {
        items.put(item.getName(), item);
    }

    public void removeItem(T item) {
        items.remove(item.getName());
    }

    public void removeItem(String name) {
        items.remove(name);
    }

    public Collection<T> getItems() {
        // The returned collection is the map's live view and reflects later adds and removes.
        return items.values();
    }

    public T getItem(String name) {
        return items.get(name);
    }
    
    public boolean isItemSet(String name) {
        return items.keySet().contains(name);
    }
    
    protected abstract NamedItemSet<T> getInstance();

    @Override
    public NamedItemSet<T> cloneValue() {
        NamedItemSet<T> result = getInstance();

        for (T declaration : getItems()) {
            result.addItem(declaration);
        }

        return result;
    }
}
