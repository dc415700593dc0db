package com.norlelix.ui.order;

import com.norlelix.model.IOrderCore;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The orders nobody has seen yet, known by their URLs; its listeners hear each change of count.
 */
public class UnseenOrderRegistry {

    /** Hears the number of unseen orders when it changes. */
    public interface Listener {
        void unseenOrdersChanged(int count);
    }

    private static final UnseenOrderRegistry instance = new UnseenOrderRegistry();

    private final Set<String> orders = ConcurrentHashMap.newKeySet();
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public static UnseenOrderRegistry getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void reset() {
        orders.clear();
        changed();
    }

    /**
     * Counts the order once, however often it is added.
     */
    public void add(IOrderCore order) {
        if (orders.add(order.getUrl())) {
            changed();
        }
    }

    public int getCount() {
        return orders.size();
    }

    private void changed() {
        for (Listener listener : listeners) {
            listener.unseenOrdersChanged(orders.size());
        }
    }
}
