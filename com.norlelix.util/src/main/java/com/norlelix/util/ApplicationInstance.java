/*
 * Contract for claiming the single running instance of the application and for hearing when
 * another instance starts.
 */
package com.norlelix.util;

public interface ApplicationInstance {

    
    boolean start();

    void addListener(InstanceListener listener);

}
