/*
 * Checks how AttributeDeclarationTypeFactory maps a type name and its arguments to a declaration
 * type or to a value item. Integer types are built from a name and bounds, then parsed, formatted
 * and range checked. Enum types are built from a map of items. Enum, class and set items are built
 * from a map of extra values, whose multi-valued entries are joined by EXTRA_VALUES_SEPARATOR.
 */
package com.norlelix.model.datatypes;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

public class AttributeDeclarationTypeFactoryTest extends TestCase
{
    @SuppressWarnings("unchecked")
    public void testIntegerBounds()
    {
        AbstractAttributeDeclarationType<Integer> type = (AbstractAttributeDeclarationType<Integer>)
                AttributeDeclarationTypeFactory.getAttributeDeclarationType("Integer", 1, 10);
        assertEquals(AttributeType.NUMERIC, type.getType());
        // "10 pcs" parses to 10, so text after the number is not an error.
        assertEquals(10, (int) type.parse("10 pcs"));
        assertEquals("1", type.format(1));
        try {
            // 11 is above the upper bound 10 and must be rejected with both bounds in the message.
            type.parse("11");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The value should lay between 1 and 10", e.getMessage());
        }
        try {
            type.parse("many");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Can't parse the value: many", e.getMessage());
        }
        try {
            // Long bounds are refused for an integer type, although the Integer bounds above were
            // accepted.
            AttributeDeclarationTypeFactory.getAttributeDeclarationType("integer", 1L, 10L);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid parameters for integer type", e.getMessage());
        }
        // A type name the factory has no declaration type for gives a string type instead of
        // failing.
        assertTrue(AttributeDeclarationTypeFactory.getAttributeDeclarationType("color") instanceof StringAttributeDeclarationType);
    }

    public void testEnumDeclarationFromMap()
    {
        Map<String, EnumItem> items = new HashMap<String, EnumItem>();
        items.put("red", new EnumItem("red"));
        @SuppressWarnings("unchecked")
        AbstractAttributeDeclarationType<EnumItem> type = (AbstractAttributeDeclarationType<EnumItem>)
                AttributeDeclarationTypeFactory.getAttributeDeclarationType("ENUM", items);
        assertEquals(AttributeType.CHOICE, type.getType());
        // Parsing returns the very item stored in the map, and an unknown value gives null rather
        // than an exception.
        assertSame(items.get("red"), type.parse("red"));
        assertNull(type.parse("blue"));
        assertFalse(type.isValid(new EnumItem("blue")));
    }

    public void testItemsWithExtraValues()
    {
        String separator = AttributeDeclarationTypeFactory.EXTRA_VALUES_SEPARATOR;
        Map<String, StringBuffer> extra = new HashMap<String, StringBuffer>();
        // price_delta ends in a separator and code has none, yet both read as lists: two deltas
        // and one code. So a trailing separator adds no empty entry.
        extra.put("price_delta", new StringBuffer("1.50" + separator + "-0.50" + separator));
        extra.put("code", new StringBuffer("C1"));
        extra.put("default", new StringBuffer("TRUE"));
        extra.put("price", new StringBuffer("9.90"));
        extra.put("points_earned", new StringBuffer("5" + separator));

        EnumItem enumItem = (EnumItem) AttributeDeclarationTypeFactory.getTypeItem("enum", "red", extra);
        assertEquals("red", enumItem.getValue());
        assertEquals(Arrays.asList("1.50", "-0.50"), enumItem.getPriceDelta());
        assertEquals(Arrays.asList("C1"), enumItem.getCodes());

        ClassItem classItem = (ClassItem) AttributeDeclarationTypeFactory.getTypeItem("class", "gold", extra);
        assertEquals("9.90", classItem.getPrice());
        assertTrue(classItem.isDefaultItem());
        // "5" followed by a separator reads as the single number 5, and points_required, absent
        // from the map, stays null.
        assertEquals(new BigDecimal("5"), classItem.getPointsEarned());
        assertNull(classItem.getPointsRequired());

        SetItem setItem = (SetItem) AttributeDeclarationTypeFactory.getTypeItem("Set", "nuts", new HashMap<String, StringBuffer>());
        assertTrue(setItem.getPriceDelta().isEmpty());
        assertFalse(setItem.isDefaultItem());

        // Unlike getTypeItem, which took "Set", isValueItemContainer matches the name
        // case-sensitively.
        assertTrue(AttributeDeclarationTypeFactory.isValueItemContainer("set"));
        assertFalse(AttributeDeclarationTypeFactory.isValueItemContainer("Set"));
        try {
            AttributeDeclarationTypeFactory.getTypeItem("integer", "1", extra);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unsupported attribute type: integer", e.getMessage());
        }
    }
}
