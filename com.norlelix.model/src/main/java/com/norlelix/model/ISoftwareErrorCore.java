/*
 * Recorded software error with time, shop login, version, message, exception class, stack trace,
 * environment and severity.
 */
package com.norlelix.model;

import java.util.Date;

public interface ISoftwareErrorCore extends ISimpleResourceCore {

    Date getCreatedAt();

    String getShopLogin();

    String getSoftwareVersion();

    String getErrorMessage();

    String getExceptionClass();

    String getStackTrace();

    String getEnvironment();

    String getSeverity();

}
