/*
 * Keeps a synchronized set of listeners, and lets subclasses tell all of them that another
 * instance has started.
 */
package com.norlelix.util;

import java.util.HashSet;
import java.util.Set;

public abstract class ApplicationInstanceBase implements ApplicationInstance {

    private Set<InstanceListener> myListeners = new HashSet<InstanceListener>();
    
    public void addListener(InstanceListener listener) {
        synchronized(myListeners) {
            myListeners.add(listener);
        }
    }

    
    /**
     * The lock on the set is held during every callback, so a concurrent addListener waits until
     * all listeners have returned.
     */
    protected final void notifyListeners() {
        synchronized(myListeners) {
            for(InstanceListener listener : myListeners) {
                listener.otherInstanceStarted();
            }
        }
    }

    
}
