/*
 * Keeps an ordered table of EnumItem choices keyed by each item's value text and reports the
 * CHOICE attribute type. Text is parsed by table lookup, formatted back to the item's value, and
 * judged valid when that value is a key.
 */
package com.norlelix.model.datatypes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class EnumAttributeDeclarationType extends AbstractAttributeDeclarationType<EnumItem> {
    /**
     * Insertion order is kept, and putting an existing key replaces its item in place.
     */
    private Map<String, EnumItem> directMap = new LinkedHashMap<String, EnumItem>();

    public static String   getDefaultTypeName() {
    	return "enum";
    }

    public EnumAttributeDeclarationType() {
        this(getDefaultTypeName());
    }

    public EnumAttributeDeclarationType(String name) {
        this(name, null);
    }

    public EnumAttributeDeclarationType(String name, Map<String, EnumItem> values) {
        super(name);
        
        if (values != null) {
            directMap.putAll(values);
        }
    }

    public Set<String> getValueNames()
    {
        // The set returned is the map's live key view, so later put and remove calls show through
        // it.
        return directMap.keySet();
    }

    public void put(EnumItem enumItem) {
        directMap.put(enumItem.getValue(), enumItem);
    }

    public void put(String name) {
        directMap.put(name, new EnumItem(name));
    }

    public void remove(String name) {
        directMap.remove(name);
    }

    @Override
    public String format(EnumItem item) {
        return item.getValue();
    }

    @Override
    public EnumItem parse(String value) {
        // A name that is not in the table gives null, not an exception.
        return directMap.get(value);
    }

    @Override
    public boolean isValid(EnumItem item) {
        return directMap.containsKey(item.getValue());
    }

    @Override
    public AttributeType getType() {
        return AttributeType.CHOICE;
    }

}
