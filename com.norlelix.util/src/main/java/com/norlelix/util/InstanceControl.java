/*
 * Creates the FileBasedApplicationInstance on the first call and reports whether this process may
 * keep running. Later calls return true, even if the first call returned false, and so does any
 * failure.
 */
package com.norlelix.util;

public class InstanceControl {

    private static final boolean USE_FILE_BASED_NOT_SOCKET_BASED_CONTROL = true;
    
    public static final String ALLOW_MANY_INSTANCES  = "AllowManyInstances";
    private static ApplicationInstance instance = null;
    
    public static boolean startInstance() {
       
        if(instance == null) {
            try {
                instance = new FileBasedApplicationInstance();
                return instance.start();
            } catch (Throwable t) {
                LogUtil.error("Error while checking PS instances", t);
                return true;
            }
        }

        return true;
    }
    
    public static void addInstanceListener(InstanceListener listener) {
        
        // A listener added before startInstance has created the instance is silently dropped, so
        // call startInstance first.
        if(instance != null) instance.addListener(listener);
        
    }
}
