/*
 * Keeps an ordered table of ClassItem values keyed by each item's value text. Parsing looks a name
 * up in that table, formatting returns the item's value, and validity asks whether that value is a
 * key.
 */
package com.norlelix.model.datatypes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ClassAttributeDeclarationType extends AbstractAttributeDeclarationType<ClassItem> {
    /**
     * Insertion order is kept, and putting an item whose key already exists replaces it in place.
     */
    private Map<String, ClassItem> directMap = new LinkedHashMap<String, ClassItem>();

    public static String   getDefaultTypeName() {
    	return "class";
    }

    public ClassAttributeDeclarationType() {
        this(getDefaultTypeName());
    }

    public ClassAttributeDeclarationType(String name) {
        this(name, null);
    }

    public ClassAttributeDeclarationType(String name, Map<String, ClassItem> values) {
        super(name);
        
        if (values != null) {
            directMap.putAll(values);
        }
    }

    public Set<String> getValueNames()
    {
        // The set returned is the map's live key view, so it follows later put and remove calls.
        return directMap.keySet();
    }

    public void put(ClassItem classItem) {
        directMap.put(classItem.getValue(), classItem);
    }

    public void put(String name) {
        directMap.put(name, new ClassItem(name));
    }

    public void remove(String name) {
        directMap.remove(name);
    }

    @Override
    public String format(ClassItem item) {
        return item.getValue();
    }

    @Override
    public ClassItem parse(String value) {
        // An unknown name yields null rather than an error.
        return directMap.get(value);
    }

    @Override
    public boolean isValid(ClassItem item) {
        return directMap.containsKey(item.getValue());
    }

    @Override
    public AttributeType getType() {
        return AttributeType.CLASS;
    }

}
