/*
 * Checks that the registry singleton counts an order once per URL and tells listeners each new
 * count, including the drop to zero on reset.
 */
package com.norlelix.ui.order;

import com.norlelix.resourcefw.asyncresources.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

public class UnseenOrderRegistryTest extends TestCase {

    public void testCountsEachOrderOnce() {
        UnseenOrderRegistry registry = UnseenOrderRegistry.getInstance();
        final List<Integer> counts = new ArrayList<Integer>();
        // The registry is shared, so orders left by earlier tests are cleared first.
        registry.reset();
        registry.addListener(new UnseenOrderRegistry.Listener() {
            public void unseenOrdersChanged(int count) {
                counts.add(count);
            }
        });
        registry.add(new Order("http://localhost/shops/1/orders/1"));
        registry.add(new Order("http://localhost/shops/1/orders/2"));
        registry.add(new Order("http://localhost/shops/1/orders/1"));
        assertEquals(2, registry.getCount());
        registry.reset();
        // The repeated order fired no event: only 1 and 2 were reported, then 0 from the reset.
        assertEquals(Arrays.asList(1, 2, 0), counts);
    }
}
