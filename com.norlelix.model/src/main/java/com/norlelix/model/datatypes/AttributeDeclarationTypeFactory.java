/*
 * Builds attribute declaration types and their value items from type names.
 * getAttributeDeclarationType picks a declaration class by type name, then validates the variadic
 * parameters for that class. getTypeItem turns one value plus a map of NUL-joined extra fields
 * into an EnumItem, ClassItem or SetItem. The private helpers strip one trailing separator and
 * split or parse what is left.
 */
package com.norlelix.model.datatypes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttributeDeclarationTypeFactory {
    
    public static final String EXTRA_VALUES_SEPARATOR = "\0";
    
    /**
     * The type name is matched ignoring case and is also passed on as the declaration's name.
     * Names other than enum, class, set, integer and boolean yield a string declaration, and
     * parameters are then ignored.
     */
    public static AbstractAttributeDeclarationType<?> getAttributeDeclarationType(String name, Object... parameters) {
        if (EnumAttributeDeclarationType.getDefaultTypeName().equalsIgnoreCase(name)) {
            return getEnumType(name, parameters);
        } else if (ClassAttributeDeclarationType.getDefaultTypeName().equalsIgnoreCase(name)) {
            return getClassType(name, parameters);
        } else if (SetAttributeDeclarationType.getDefaultTypeName().equalsIgnoreCase(name)) {
            return getSetType(name, parameters);
        } else if ("integer".equalsIgnoreCase(name)) {
            return getIntegerType(name, parameters);
        } else if ("boolean".equalsIgnoreCase(name)) {
            return new BooleanAttributeDeclarationType(name);
        }
        // Default
        return new StringAttributeDeclarationType(name);
    }

    /**
     * Enum, class and set each accept either no parameters or a single Map of items. Anything else
     * throws IllegalArgumentException.
     */
    private static AbstractAttributeDeclarationType<?> getEnumType(String name, Object... parameters) {
        if (parameters.length == 0) {
            return new EnumAttributeDeclarationType(name);
        } else if (parameters.length == 1 && parameters[0] instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, EnumItem> map = (Map<String, EnumItem>) parameters[0];
            return new EnumAttributeDeclarationType(name, map);
        }
        throw new IllegalArgumentException("Invalid parameters for enum type");
    }
    
    private static AbstractAttributeDeclarationType<?> getClassType(String name, Object... parameters) {
        if (parameters.length == 0) {
            return new ClassAttributeDeclarationType(name);
        } else if (parameters.length == 1 && parameters[0] instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, ClassItem> map = (Map<String, ClassItem>) parameters[0];
            return new ClassAttributeDeclarationType(name, map);
        }
        throw new IllegalArgumentException("Invalid parameters for class type");
    }
    
    private static AbstractAttributeDeclarationType<?> getSetType(String name, Object... parameters) {
        if (parameters.length == 0) {
            return new SetAttributeDeclarationType(name);
        } else if (parameters.length == 1 && parameters[0] instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, SetItem> map = (Map<String, SetItem>) parameters[0];
            return new SetAttributeDeclarationType(name, map);
        }
        throw new IllegalArgumentException("Invalid parameters for set type");
    }
    
    /**
     * Accepts exactly these shapes: none, (String), (Integer, Integer) or (String, Integer,
     * Integer). Any other count or type order throws.
     */
    private static AbstractAttributeDeclarationType<?> getIntegerType(String name, Object... parameters) {
        if (parameters.length == 0) {
            return new IntegerAttributeDeclarationType(name);
        } else if (parameters.length == 1 && parameters[0] instanceof String) {
            return new IntegerAttributeDeclarationType(name, (String)parameters[0]);
        } else if (parameters.length == 2 && parameters[0] instanceof Integer && parameters[1] instanceof Integer) {
            return new IntegerAttributeDeclarationType(name, (Integer)parameters[0], (Integer)parameters[1]);
        } else if (parameters.length == 3 && parameters[0] instanceof String && parameters[1] instanceof Integer && parameters[2] instanceof Integer) {
            return new IntegerAttributeDeclarationType(name, (String)parameters[0], (Integer)parameters[1], (Integer)parameters[2]);
        }
        throw new IllegalArgumentException("Invalid parameters for integer type");
    }

    /**
     * Missing keys are tolerated. An absent price_delta or code gives an empty list, an absent
     * default gives false, and absent points give null. Matching ignores case, and types other
     * than enum, class and set throw IllegalArgumentException.
     */
    public static ValueItem getTypeItem(String typeName, String value, Map<String, StringBuffer> extraValues) {
        if (EnumAttributeDeclarationType.getDefaultTypeName().equalsIgnoreCase(typeName)) {
            EnumItem result = new EnumItem(value);
            result.setPriceDelta(stringToList(stringBufferToString(extraValues.get("price_delta"))));
            result.setCodes(stringToList(stringBufferToString(extraValues.get("code"))));
            return result;
        } else if (ClassAttributeDeclarationType.getDefaultTypeName().equalsIgnoreCase(typeName)) {
            ClassItem result = new ClassItem(value);
            result.setPrice(stringBufferToString(extraValues.get("price")));
            result.setDefaultItem("true".equalsIgnoreCase(stringBufferToString(extraValues.get("default"))));
            result.setCode(stringBufferToString(extraValues.get("code")));
            result.setPointsEarned(stringBufferToBigDecimal(extraValues.get("points_earned")));
            result.setPointsRequired(stringBufferToBigDecimal(extraValues.get("points_required")));
            return result;
        } else if (SetAttributeDeclarationType.getDefaultTypeName().equalsIgnoreCase(typeName)) {
            SetItem result = new SetItem(value);
            result.setPriceDelta(stringToList(stringBufferToString(extraValues.get("price_delta"))));
            result.setCodes(stringToList(stringBufferToString(extraValues.get("code"))));
            result.setDefaultItem("true".equalsIgnoreCase(stringBufferToString(extraValues.get("default"))));
            return result;
        } else {
            throw new IllegalArgumentException("Unsupported attribute type: " + typeName);
        }
    }

    private static List<String> stringToList(String listStr) {
        List<String> result = new ArrayList<String>();
        if (listStr != null) {
            // A positive limit keeps empty fields, so "a\0\0b" yields ["a", "", "b"]. An empty
            // string yields one empty element.
            for (String item : listStr.split(EXTRA_VALUES_SEPARATOR, 100000)) {
                result.add(item);
            }
            
            return result;
        } else {
            return result;
        }
    }
    
    private static String stringBufferToString(StringBuffer value) {
        if (value == null) {
            return null;
        }
        // Only the single final separator is removed, so "1.50\02.00\0" becomes "1.50\02.00" and
        // then splits into two values.
        return value.toString().replaceAll(EXTRA_VALUES_SEPARATOR + "$", "");
    }
    
    private static BigDecimal stringBufferToBigDecimal(StringBuffer value) {
        if (value == null) {
            return null;
        }
        // Throws NumberFormatException if the stripped text is not a number, including when it is
        // empty.
        return new BigDecimal(value.toString().replaceAll(EXTRA_VALUES_SEPARATOR + "$", ""));
    }
    
    /**
     * Returns true if an ValueItem can be extracted from given string 
     * @param type attribute type name
     * @return true if an ValueItem can be extracted from given string 
     */
    public static boolean isValueItemContainer(String type) {
        // Unlike the factory methods above, this comparison is case-sensitive.
        if (EnumAttributeDeclarationType.getDefaultTypeName().equals(type)
                || ClassAttributeDeclarationType.getDefaultTypeName().equals(type)
                || SetAttributeDeclarationType.getDefaultTypeName().equals(type)) {
            return true;
        }
        return false;
        
    }

}
