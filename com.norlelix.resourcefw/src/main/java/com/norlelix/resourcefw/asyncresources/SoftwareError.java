/*
 * A software error whose fields are read from a node. ResourceAppender loads one from the values
 * it sends and another from the server's answer, so this class serves as both the creation and the
 * created resource.
 */
package com.norlelix.resourcefw.asyncresources;

import com.norlelix.resourcefw.creation.ISoftwareErrorCreation;

import java.util.Date;

/**
 * A software error: the one sent to the server to be created, or the one the server answered.
 */
public class SoftwareError extends AsyncResource<ISoftwareError> implements ISoftwareError, ISoftwareErrorCreation {

    /**
     * The URL may be null; load adopts the node's URL when the node has one.
     */
    public SoftwareError(String url) {
        super(url);
    }

    public Date getCreatedAt() {
        return getDate("created_at");
    }

    public String getShopLogin() {
        return getString("shop_login");
    }

    public String getSoftwareVersion() {
        return getString("software_version");
    }

    public String getErrorMessage() {
        return getString("error_message");
    }

    public String getExceptionClass() {
        return getString("exception_class");
    }

    public String getStackTrace() {
        return getString("stack_trace");
    }

    public String getEnvironment() {
        return getString("environment");
    }

    public String getSeverity() {
        return getString("severity");
    }
}
