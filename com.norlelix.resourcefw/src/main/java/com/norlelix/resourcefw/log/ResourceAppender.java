/*
 * A log4j appender that turns each event of level ERROR or above into the fields of a software
 * error and sends them to the resource server on the service's executor. Sending happens only
 * while the static active flag is set and a ResourceService instance exists. The flag and the
 * listener list are static, so every instance shares them. After each attempt, whether it succeeds
 * or fails, each registered listener gets the sent error, the one built from the answer and the
 * result.
 */
package com.norlelix.resourcefw.log;

import com.norlelix.resourcefw.asyncresources.AsyncResource;
import com.norlelix.resourcefw.asyncresources.SoftwareError;
import com.norlelix.resourcefw.asyncresources.listeners.operation.SoftwareErrorOperationListener;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.resourcefw.service.XmlNode;
import com.norlelix.util.ApplicationSettings;
import com.norlelix.util.ObjectUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Sends each error logged while it is active to the resource server, as a software error.
 */
public class ResourceAppender extends AppenderSkeleton {

    /**
     * volatile so that setActive called on one thread is seen by the logging threads.
     */
    private static volatile boolean active = false;
    private static final List<SoftwareErrorOperationListener> listeners =
            new CopyOnWriteArrayList<SoftwareErrorOperationListener>();

    public static void setActive(boolean value) {
        active = value;
    }

    /**
     * The listener hears of each software error created from now on.
     */
    public static void addListener(SoftwareErrorOperationListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void append(LoggingEvent event) {
        final ResourceService service = ResourceService.getInstance();
        // Events below ERROR, an inactive appender and a missing service all return here, before
        // anything is built.
        if (!active || service == null || !event.getLevel().isGreaterOrEqual(Level.ERROR)) {
            return;
        }
        Throwable error = event.getThrowableInformation() == null ? null : event.getThrowableInformation().getThrowable();
        // A LinkedHashMap keeps the fields in the order they are put. The same map is both loaded
        // into the sent error and posted to the server.
        final Map<String, String> values = new LinkedHashMap<String, String>();
        // The time recorded is the event's, formatted with the server's date format, not the time
        // of sending.
        values.put("created_at", new SimpleDateFormat(AsyncResource.DATE_FORMAT).format(new Date(event.getTimeStamp())));
        values.put("shop_login", service.getLogin());
        values.put("software_version", ApplicationSettings.getRevisionName());
        values.put("error_message", event.getRenderedMessage());
        // Without a throwable, both exception fields stay null.
        values.put("exception_class", error == null ? null : error.getClass().getName());
        values.put("stack_trace", error == null ? null : ObjectUtils.throwableToString(error));
        values.put("environment", System.getProperty("os.name") + " " + System.getProperty("os.version")
                + ", Java " + System.getProperty("java.version"));
        values.put("severity", event.getLevel().toString());

        service.execute(new Runnable() {
            public void run() {
                SoftwareError sent = new SoftwareError(null);
                sent.load(XmlNode.of("software_error", values));
                // When the request fails this error stays without a node or URL, so its getters
                // give null to the listeners.
                SoftwareError created = new SoftwareError(null);
                OperationResult result;
                try {
                    // Failures here are only passed to the listeners: logging them would send again.
                    created.load(service.request("POST", service.getAddress() + "/software_errors", values));
                    result = OperationResult.SUCCESS;
                } catch (IOException e) {
                    result = new OperationResult(false, e.getMessage());
                }
                for (SoftwareErrorOperationListener listener : listeners) {
                    listener.onCreate(sent, created, result);
                }
            }
        });
    }

    public boolean requiresLayout() {
        return false;
    }

    public void close() {
    }
}
