package com.norlelix.model.datatypes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps an ordered table of SetItem values keyed by each item's value text and reports the SET
 * attribute type. Text is parsed by looking it up in the table, formatted back to the item's
 * value, and counted valid when that value is a key.
 */
public class SetAttributeDeclarationType extends AbstractAttributeDeclarationType<SetItem> {
    /**
     * Insertion order is kept, and re-putting a key replaces its item without moving it.
     */
    private Map<String, SetItem> directMap = new LinkedHashMap<String, SetItem>();

    public static String   getDefaultTypeName()
    {
        return "set";
    }

    public SetAttributeDeclarationType() {
        this(getDefaultTypeName());
    }

    public SetAttributeDeclarationType(String name) {
        this(name, null);
    }

    public SetAttributeDeclarationType(String name, Map<String, SetItem> values) {
        super(name);
        
        if (values != null) {
            directMap.putAll(values);
        }
    }

    public Set<String> getValueNames()
    {
        // The set returned is the map's live key view, so it reflects later put and remove calls.
        return directMap.keySet();
    }

    public void put(SetItem setItem) {
        directMap.put(setItem.getValue(), setItem);
    }

    public void put(String name) {
        directMap.put(name, new SetItem(name));
    }

    public void remove(String name) {
        directMap.remove(name);
    }

    @Override
    public String format(SetItem item) {
        return item.getValue();
    }

    @Override
    public SetItem parse(String value) {
        // A name that is not present gives null.
        return directMap.get(value);
    }

    @Override
    public boolean isValid(SetItem item) {
        return directMap.containsKey(item.getValue());
    }

    @Override
    public AttributeType getType() {
        return AttributeType.SET;
    }

}
