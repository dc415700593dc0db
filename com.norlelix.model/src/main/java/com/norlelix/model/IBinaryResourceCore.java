/*
 * Read-only view of a stored binary resource: its bytes, MIME type, file name and update time.
 */
package com.norlelix.model;

import java.util.Date;

public interface IBinaryResourceCore extends ISimpleResourceCore {
    String getMimeType();

    byte[] getData();

    String getFileName();

    Date getUpdatedAt();

}
