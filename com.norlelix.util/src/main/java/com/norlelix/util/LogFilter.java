/*
 * Decides whether a log entry is written. check returns false only for a String entry matching one
 * of two resource-read error messages for active services whose error is a RuntimeException
 * mentioning "Not Found (404)". Everything else returns true.
 */
package com.norlelix.util;

public class LogFilter {

    public boolean check(Object entry, Throwable error) {
        
        if(matchServiceError(entry, error)) return false;
        
        return true;
    }

    private boolean matchServiceError(Object entry, Throwable error) {
        if(entry != null && entry instanceof String) {
            String entryString = (String)entry;

            boolean found = false;
            String[] patterns = {
                "Error while reading a resource http://.+?:\\d+/accounts/\\d+/software_services\\?filter=active",
                "Error while reading a resource http://.+?:\\d+/accounts/\\d+/services\\?filter=active",
            };

            for(String pattern : patterns) {
                // matches must fit the whole string, so any extra text before or after the message
                // fails; .+? accepts any host.
                found |= entryString.matches(pattern);
            }

            if(!found) return false;

            // check the error message contains "Not Found (404)"
            if(error != null && error instanceof RuntimeException) {
                if(error.getMessage() != null 
                    && error.getMessage().contains("Not Found (404)")) {
                    return true;
                } else return false;
            } else return false;
        }

        return false;
    }
    
}
