/*
 * Checks against a local ResourceServer loaded from data.xml that ResourceAppender creates a
 * software error on the server only for ERROR logs made while it is active, and tells its
 * listeners with the message, exception class and result.
 */
package com.norlelix.resourcefw.log;

import com.norlelix.model.ISoftwareErrorCore;
import com.norlelix.resourcefw.asyncresources.ISoftwareError;
import com.norlelix.resourcefw.asyncresources.listeners.operation.SoftwareErrorOperationListener;
import com.norlelix.resourcefw.creation.ISoftwareErrorCreation;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.util.LogUtil;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;
import resourceserver.ResourceServer;

public class ResourceAppenderTest extends TestCase {

    public void testLoggedErrorsAreCreatedOnTheServerWhileActive() throws Exception {
        ResourceServer server = new ResourceServer(0, ResourceServer.class.getResourceAsStream("data.xml"));
        // The shared ResourceService is created before logging starts and is stopped and destroyed
        // in finally.
        ResourceService service = ResourceService.create(server.getAddress(), server.getAddress(), "peers", "");
        try {
            final LinkedBlockingQueue<Object[]> created = new LinkedBlockingQueue<Object[]>();
            LogUtil.initialize("appendertest", new ResourceAppender());
            ResourceAppender.addListener(new SoftwareErrorOperationListener() {
                public void onCreate(ISoftwareErrorCreation op, ISoftwareError error, OperationResult result) {
                    created.add(new Object[] { op, error, result });
                }
            });

            // Logged before setActive(true), so it must not reach the server; the later count of
            // one software_error proves it.
            LogUtil.error("not sent while inactive");
            ResourceAppender.setActive(true);
            // A warning is not sent, even while the appender is active.
            LogUtil.warn("a warning is not sent");
            LogUtil.error("Order could not be saved", new IllegalStateException("disk full"));

            // The first creation heard must be the last error, since the two earlier logs create
            // nothing; heard holds op, error and result in that order.
            Object[] heard = created.poll(10, TimeUnit.SECONDS);
            assertEquals("Order could not be saved", ((ISoftwareErrorCore) heard[0]).getErrorMessage());
            assertTrue(((OperationResult) heard[2]).isSuccess());
            assertEquals("java.lang.IllegalStateException", ((ISoftwareErrorCore) heard[1]).getExceptionClass());
            assertEquals(1, server.find("software_error").size());
            Map<String, String> fields = server.find("software_error").get(0).fields;
            assertEquals("ERROR", fields.get("severity"));
            assertEquals("1.0.0", fields.get("software_version"));
            // The exception's message reaches the server inside the stack trace.
            assertTrue(fields.get("stack_trace").contains("disk full"));
        } finally {
            // Deactivated first so logging during teardown sends nothing.
            ResourceAppender.setActive(false);
            service.stop();
            ResourceService.destroy();
            server.stop();
        }
    }
}
