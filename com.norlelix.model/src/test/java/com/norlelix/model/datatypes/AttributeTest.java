/*
 * Builds attributes from the type names and packed value strings the server sends, and checks the
 * items they parse into. It also checks how an order attribute declaration writes into an order's
 * attribute set, and how a property definition set formats, removes and copies its values. Last
 * come the mapping of workflow action names and payment status codes.
 */
package com.norlelix.model.datatypes;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import com.norlelix.model.IOrderCore;

import junit.framework.TestCase;

/**
 * Attribute values as the server sends them, and what the order side does with them.
 */
public class AttributeTest extends TestCase
{
    public void testParsesEnumClassAndSetValues()
    {
        // Items are split on newlines and fields on NUL characters, and the second field is each
        // enum item's price delta. The literal is cut after each "\0" because "\01" or "\00" would
        // read as a single octal escape in Java.
        List<EnumItem> colors = new Attribute<List<EnumItem>>("color", "Enum", "red\0" + "1.5\nblue\0" + "0").getValue();
        assertEquals(2, colors.size());
        assertEquals("blue", colors.get(1).getValue());
        assertEquals("0", colors.get(1).getPriceDelta().get(0));

        ClassItem size = new Attribute<ClassItem>("size", "class", "XL\0" + "12.00").getValue();
        assertEquals("XL", size.getValue());
        assertEquals("12.00", size.getPrice());
        // A class item sent with only a value and a price counts as the default one.
        assertTrue(size.isDefaultItem());

        List<SetItem> extras = new Attribute<List<SetItem>>("extras", "set", "nuts\0" + "1\0true\nsalt\0" + "0\0TRUE").getValue();
        assertTrue(extras.get(0).isDefaultItem());
        // Only the lowercase "true" in the third field marks a set item as default; "TRUE" does
        // not.
        assertFalse(extras.get(1).isDefaultItem());

        assertEquals(Integer.valueOf(3), new Attribute<Integer>("count", "INTEGER", "3").getValue());
        assertEquals(AttributeValueType.STRING, new Attribute<String>("note", null, "x").getType());
    }

    public void testOrderAttributeDeclarationApply()
    {
        final AttributeSet attributes = new AttributeSet();
        // The proxy answers every method of IOrderCore with the same attribute set, so whichever
        // getter apply calls finds it.
        IOrderCore order = (IOrderCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IOrderCore.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return attributes;
                    }
                });
        OrderAttributeDeclaration<Integer> count = new OrderAttributeDeclaration<Integer>("count",
                new IntegerAttributeDeclarationType("integer", 1, 5), true);
        count.apply(order, 4);
        assertEquals(Integer.valueOf(4), attributes.getItem("count").getValue());
        try {
            count.apply(order, 6);
            fail();
        } catch (IllegalArgumentException e) {
            // 6 is above the bound 5 and is rejected before anything is written, so the set still
            // holds only the first value.
            assertEquals(1, attributes.getItems().size());
        }
    }

    public void testPropertyDefinitionSetCore()
    {
        PropertyDefinitionSetCore set = new PropertyDefinitionSetCore();
        set.setPrice("10.00");
        set.setVat("20");
        set.setPointsEarned(new BigDecimal("2.50"));
        set.setPointsRequired(new BigDecimal("12.346"));
        // 2.50 is stored without its trailing zero and 12.346 is rounded to two places, 12.35. The
        // getters below still return each BigDecimal as it was set.
        assertEquals("2.5", set.getItem(PropertyDefinitionSetCore.POINTS_EARNED_PROPERTY).getValue());
        assertEquals("12.35", set.getItem(PropertyDefinitionSetCore.POINTS_REQUIRED_PROPERTY).getValue());
        assertEquals("Vat rate", set.getItem(PropertyDefinitionSetCore.VAT_PROPERTY).getHumanName());
        set.setCode("A1");
        // Setting null removes the code item rather than storing a null value.
        set.setCode(null);
        assertFalse(set.isItemSet(PropertyDefinitionSetCore.CODE_PROPERTY));
        set.setCode("B2");

        PropertyDefinitionSetCore copy = (PropertyDefinitionSetCore) set.cloneValue();
        // Changing the original after cloneValue must leave the copy untouched. The copy keeps all
        // five items: price, vat, both point values and code.
        set.setPrice(null);
        assertEquals("10.00", copy.getPrice());
        assertEquals("10.00", copy.getItem(PropertyDefinitionSetCore.PRICE_PROPERTY).getValue());
        assertEquals("B2", copy.getCode());
        assertEquals(new BigDecimal("2.50"), copy.getPointsEarned());
        assertEquals(new BigDecimal("12.346"), copy.getPointsRequired());
        assertEquals(5, copy.getItems().size());
        assertNull(set.getItem(PropertyDefinitionSetCore.PRICE_PROPERTY));
    }

    public void testWorkflowActionAndPaymentStatus()
    {
        WorkflowAction input = new WorkflowAction("input_order_attribute", Collections.singletonMap("name", "date"));
        assertEquals(WorkflowActionType.INPUT_ORDER_ATTRIBUTE, input.getType());
        assertEquals("date", input.getParameter("name"));
        // An action name without a matching WorkflowActionType maps to UNKNOWN, and an unknown
        // payment status code is returned unchanged.
        assertEquals(WorkflowActionType.UNKNOWN, new WorkflowAction("send_mail", Collections.<String, String>emptyMap()).getType());

        assertEquals("accepted", new OrderPaymentStatus("A").getStatus());
        assertEquals("X", new OrderPaymentStatus("X").getStatus());

        PropertySet properties = new PropertySet();
        properties.addItem("weight", "2 kg");
        assertEquals("2 kg", properties.cloneValue().getItem("weight").getValue());
    }
}
