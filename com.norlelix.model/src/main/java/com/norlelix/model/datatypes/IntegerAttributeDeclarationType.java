/*
 * Declares an integer attribute with an inclusive minimum and maximum, and parses text through a
 * DecimalFormat pattern. Values outside the bounds are rejected with a prebuilt message, and
 * changing either bound rebuilds that message so it names the current range.
 */
package com.norlelix.model.datatypes;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class IntegerAttributeDeclarationType extends AbstractAttributeDeclarationType<Integer> {
    private static final String DEFAULT_PATTERN = "#####";

    private NumberFormat format;
    private int minValue;
    private int maxValue;

    /**
     * Rebuilt by setMinMax whenever a bound changes; for example, min 1 and max 10 give "The value
     * should lay between 1 and 10".
     */
    private String errorMessage;
    
    public IntegerAttributeDeclarationType(String name)
    {
        this(name, DEFAULT_PATTERN, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    
    public IntegerAttributeDeclarationType(String name, String pattern)
    {
        this(name, pattern, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    
    public IntegerAttributeDeclarationType(String name, int min, int max)
    {
        this(name, DEFAULT_PATTERN, min, max);
    }

    public IntegerAttributeDeclarationType(String name, 
                                    String pattern,
                                    int min,
                                    int max)
    {
        super(name);
        
        setPattern(pattern);
        setMinMax(min, max);
    }

    private void setMinMax(int min, int max) {
        minValue = min;
        maxValue = max;
        errorMessage = "The value should lay between " + minValue + " and " + maxValue;
    }

    public void setPattern(String pattern) {
        // Only parse uses this pattern, because format writes the plain decimal form through
        // String.valueOf.
        format = new DecimalFormat(pattern);
    }

    public void setMin(int min) {
        setMinMax(min, maxValue);
    }

    public void setMax(int max) {
        setMinMax(minValue, max);
    }

    @Override
    public String format(Integer value) {
        checkValue(value, errorMessage);

        return String.valueOf(value);
    }

    @Override
    public Integer parse(String value) {
        try {
            // DecimalFormat reads from the start of the text and may stop early, so "12abc" yields
            // 12. Text with no leading number raises ParseException, which is rethrown below as
            // IllegalArgumentException.
            Number number = format.parse(value);
            // For example, "3000000000" parses to a long whose intValue wraps to -1294967296, and
            // the check below catches this.
            int result = number.intValue();

            // A number beyond the int range would wrap, so it is out of any bounds.
            if (result != number.longValue()) {
                throw new IllegalArgumentException(errorMessage);
            }
            checkValue(result, errorMessage);

            return result;
        } catch ( ParseException e ) {
            throw new IllegalArgumentException("Can't parse the value: " + value);
        }
    }

    @Override
    public boolean isValid( Integer value )
    {
        // The bounds are inclusive: with min 1 and max 10, both 1 and 10 pass and 11 fails.
        if (value > maxValue || value < minValue) {
            return false;
        }

        return true;
    }

    @Override
    public AttributeType getType()
    {
        return AttributeType.NUMERIC;
    }


}
