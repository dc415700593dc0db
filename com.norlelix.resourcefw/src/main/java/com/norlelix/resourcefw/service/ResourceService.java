/*
 * Runs every call to the resource server on a pool of daemon threads and reports the outcome to
 * listeners, so callers never block on the network. read, update and login each queue one task
 * that calls request, loads the XML answer into a resource and then calls the listener; failures
 * go to fail, which logs them and tells the ErrorHandler. monitorResource groups copies of
 * resources by URL in monitored, and the first copy of a URL registers one observer, which also
 * creates this client's peer and learns its events URL. startPolling then reads that events URL at
 * a fixed delay, reloading and notifying every copy whose URL an event names.
 */
package com.norlelix.resourcefw.service;

import com.norlelix.resourcefw.asyncresources.AsyncResource;
import com.norlelix.resourcefw.asyncresources.Employee;
import com.norlelix.resourcefw.asyncresources.IAsyncResource;
import com.norlelix.resourcefw.asyncresources.IEmployee;
import com.norlelix.resourcefw.asyncresources.listeners.operation.ResourceOperationListener;
import com.norlelix.resourcefw.asyncresources.listeners.state.SimpleResourceStateListener;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.util.FinallyClose;
import com.norlelix.util.LogUtil;
import com.norlelix.util.ModelParameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The client of the shop's resource server: reads and changes resources by their URLs off the
 * caller's thread, and polls the server for events on the resources this client observes.
 */
public class ResourceService {

    /**
     * Public so a failed reload on a server event can be told apart among the ErrorHandler's
     * messages; unlike the other messages, it carries no URL.
     */
    public static final String RELOAD_ERROR = "Error while reloading a resource on a server event";

    /**
     * Set by create and cleared by destroy, so getInstance returns null before the first create
     * and after destroy.
     */
    private static ResourceService instance;

    private final String address;
    private final String posAddress;
    private final String peersPath;
    private final String peerName;
    private final ThreadPoolExecutor executor;
    private ScheduledExecutorService poller;
    private ErrorHandler errorHandler;
    /**
     * Volatile because login writes it on a pool thread while getLogin may read it on any other;
     * it stays null until a login succeeds.
     */
    private volatile String login;
    /**
     * observersUrl and eventsUrl are filled together, once, by getObserversUrl under this object's
     * lock; until the first observer is registered both are null and poll does nothing.
     */
    private String observersUrl;
    private String eventsUrl;
    /**
     * A key present means the server observer for that URL has already been requested; the lists
     * are copy-on-write so poll can walk them while monitor tasks add copies.
     */
    private final Map<String, List<IAsyncResource<?>>> monitored = new ConcurrentHashMap<String, List<IAsyncResource<?>>>();

    private ResourceService(String address, String posAddress, String peersPath, String peerName) {
        this.address = address;
        this.posAddress = posAddress;
        this.peersPath = peersPath;
        this.peerName = peerName;
        // Because the queue is unbounded, tasks wait in it rather than start threads beyond
        // ModelParameters.corePoolSize.
        executor = new ThreadPoolExecutor(ModelParameters.corePoolSize, ModelParameters.maxPoolSize,
                ModelParameters.keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), DAEMONS);
    }

    /**
     * Starts the service of the resource server at address; this client's peer, which hears of the
     * events, is made under posAddress/peersPath.
     */
    public static ResourceService create(String address, String posAddress, String peersPath, String peerName) {
        // Each call replaces the shared instance with a new service that has its own pool and an
        // empty monitor map; an earlier service is not stopped here.
        instance = new ResourceService(address, posAddress, peersPath, peerName);
        return instance;
    }

    public static ResourceService getInstance() {
        return instance;
    }

    /**
     * Only drops the shared reference; the pool and poller run until stop, which is why callers
     * call stop first.
     */
    public static void destroy() {
        instance = null;
    }

    public void stop() {
        // shutdownNow interrupts running tasks and drops queued ones, so listeners of queued
        // operations are never called after stop.
        executor.shutdownNow();
        if (poller != null) {
            poller.shutdownNow();
        }
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The login of the employee logged in through this service, or null.
     */
    public String getLogin() {
        return login;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Reads the resource from the server; the listener hears the outcome.
     */
    @SuppressWarnings("unchecked")
    public <T> void read(final IAsyncResource<T> resource, final String include, final ResourceOperationListener<T> listener) {
        execute(new Runnable() {
            public void run() {
                // include is never sent: the GET carries no values, and include only travels back
                // to the listener. The cast in onRead takes the resource object to be a T itself.
                OperationResult result = load(resource, "GET", null, "Error while reading a resource ");
                if (listener != null) {
                    listener.onRead((T) resource, include, result);
                }
            }
        });
    }

    /**
     * Changes the given fields of the resource on the server and takes its answer.
     */
    @SuppressWarnings("unchecked")
    public <T> void update(final IAsyncResource<T> resource, final Map<String, String> values, final ResourceOperationListener<T> listener) {
        execute(new Runnable() {
            public void run() {
                // The server's answer to the PUT is loaded into the same object, so after success
                // the resource already shows the changed fields without a second read.
                OperationResult result = load(resource, "PUT", values, "Error while changing a resource ");
                if (listener != null) {
                    listener.onRead((T) resource, null, result);
                }
            }
        });
    }

    /**
     * Logs an employee in: the server checks the login and password and answers the employee,
     * whose shop is then to be read. A refusal is the listener's to show.
     */
    public void login(final String login, final String password, final ResourceOperationListener<IEmployee> listener) {
        execute(new Runnable() {
            public void run() {
                // A LinkedHashMap keeps login before password in the form body, e.g.
                // login=owner&password=secret.
                Map<String, String> values = new LinkedHashMap<String, String>();
                values.put("login", login);
                values.put("password", password);
                Employee employee = new Employee(null);
                OperationResult result;
                try {
                    employee.load(request("POST", address + "/sessions", values));
                    // Set only after the answer has loaded, so a refused login leaves the previous
                    // value in place.
                    ResourceService.this.login = login;
                    result = OperationResult.SUCCESS;
                } catch (IOException e) {
                    // A refused login is not passed to fail, so the ErrorHandler hears nothing;
                    // the listener, which here is called without a null check, gets the server's
                    // status and text.
                    result = new OperationResult(false, e.getMessage());
                }
                listener.onRead(employee, null, result);
            }
        });
    }

    /**
     * Observes the resource for this client's peer: on each server event about it, the resource
     * is read again and its state listeners, the given one among them, are told. Resources of the
     * same URL share one observer on the server.
     */
    public <T> void monitorResource(final IAsyncResource<T> resource, SimpleResourceStateListener<T> listener) {
        if (listener != null) {
            // Added on the caller's thread before the task is queued, so the listener is in place
            // before any reload can reach this copy.
            resource.addResourceStateListener(listener);
        }
        execute(new Runnable() {
            public void run() {
                boolean first;
                // The add and the test are one step: of two copies added at once, one registers.
                synchronized (monitored) {
                    first = !monitored.containsKey(resource.getUrl());
                    if (first) {
                        monitored.put(resource.getUrl(), new CopyOnWriteArrayList<IAsyncResource<?>>());
                    }
                    monitored.get(resource.getUrl()).add(resource);
                }
                // The POST runs outside the lock, so a slow server holds up no other monitor task;
                // copies added meanwhile are already listed and will be reloaded on events.
                try {
                    if (first) {
                        request("POST", getObserversUrl(), Collections.singletonMap("resource", resource.getUrl()));
                    }
                } catch (IOException e) {
                    // On failure the URL stays in monitored, so later copies of that URL do not
                    // post again.
                    fail("Error while observing a resource " + resource.getUrl(), e);
                }
            }
        });
    }

    /**
     * Asks the server for this client's events every ModelParameters.ordersPollingInterval
     * seconds.
     */
    public synchronized void startPolling() {
        // Synchronized so repeated calls start a single poller; a later call with another interval
        // changes nothing.
        if (poller == null) {
            poller = Executors.newSingleThreadScheduledExecutor(DAEMONS);
            // With a fixed delay each poll starts one interval after the previous one ended, so
            // polls never overlap; reloads and state listeners run on this single poller thread.
            poller.scheduleWithFixedDelay(new Runnable() {
                public void run() {
                    poll();
                }
            }, ModelParameters.ordersPollingInterval, ModelParameters.ordersPollingInterval, TimeUnit.SECONDS);
        }
    }

    private void poll() {
        String events = getEventsUrl();
        if (events == null) {
            return;
        }
        try {
            // Each child of the events answer is one event; events without a resource child, or
            // for URLs not monitored here, are skipped.
            for (XmlNode event : request("GET", events, null).getChildren()) {
                XmlNode resource = event.getChild("resource");
                List<IAsyncResource<?>> targets = resource == null ? null : monitored.get(resource.getUrl());
                if (targets != null) {
                    // reload catches its own IOException, so one failed reload does not stop the
                    // loop over the remaining events.
                    reload(resource.getUrl(), targets);
                }
            }
        } catch (IOException e) {
            // Only a failed read of the events list lands here; no event of that round is handled,
            // and the next poll tries again.
            fail("Error while reading a resource " + events, e);
        }
    }

    /**
     * Reads the resource once and hands it to each of its observed copies.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void reload(String url, List<IAsyncResource<?>> resources) {
        XmlNode node;
        try {
            // One GET per event serves every copy of the URL; if it fails, none of them is loaded
            // or notified.
            node = request("GET", url, null);
        } catch (IOException e) {
            fail(RELOAD_ERROR, e);
            return;
        }
        for (IAsyncResource resource : resources) {
            ((AsyncResource<?>) resource).load(node);
            // Notification follows the load, so state listeners see the new content.
            resource.notifyResourceStateChanged(resource);
        }
    }

    /**
     * Synchronized so concurrent first monitor tasks create the peer once; if the POST throws,
     * both URLs stay null and the next call tries again.
     */
    private synchronized String getObserversUrl() throws IOException {
        if (observersUrl == null) {
            XmlNode peer = request("POST", posAddress + "/" + peersPath, Collections.singletonMap("name", peerName));
            eventsUrl = peer.getChild("events").getUrl();
            observersUrl = peer.getChild("observers").getUrl();
        }
        return observersUrl;
    }

    private synchronized String getEventsUrl() {
        return eventsUrl;
    }

    /**
     * Shared by read and update; the failure message is the prefix plus the URL, e.g. "Error while
     * reading a resource " followed by .../shops/9/orders, while the result carries the
     * exception's message, e.g. "Not Found (404)".
     */
    private OperationResult load(IAsyncResource<?> resource, String method, Map<String, String> values, String error) {
        try {
            ((AsyncResource<?>) resource).load(request(method, resource.getUrl(), values));
            return OperationResult.SUCCESS;
        } catch (IOException e) {
            fail(error + resource.getUrl(), e);
            return new OperationResult(false, e.getMessage());
        }
    }

    private void fail(String message, IOException e) {
        // The wrapper keeps the IOException as the logged cause; the ErrorHandler gets only the
        // message.
        LogUtil.error(message, new RuntimeException(e.getMessage(), e));
        if (errorHandler != null) {
            errorHandler.error(message);
        }
    }

    /**
     * One call to the server. The values go form-encoded; the answer is read as XML. A refusal
     * throws an IOException with the status, such as "Not Found (404)", and the server's text.
     */
    public XmlNode request(String method, String url, Map<String, String> values) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            connection.setRequestMethod(method);
            // One string setting, parsed as milliseconds, serves both the connect and the read
            // timeout.
            connection.setConnectTimeout(Integer.parseInt(ModelParameters.defaultReadTimeout));
            connection.setReadTimeout(Integer.parseInt(ModelParameters.defaultReadTimeout));
            if (values != null) {
                // A null map sends no body at all; an empty map still sends an empty form.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(encode(values).getBytes(StandardCharsets.UTF_8));
                } finally {
                    FinallyClose.safeClose(out);
                }
            }
            int status = connection.getResponseCode();
            // Any status from 400 up is a refusal; the trimmed error text is appended only if
            // non-empty, so an empty 404 body gives "Not Found (404)".
            if (status >= 400) {
                in = connection.getErrorStream();
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                throw new IOException(connection.getResponseMessage() + " (" + status + ")"
                        + (text.length() > 0 ? ": " + text : ""));
            }
            in = connection.getInputStream();
            return XmlNode.parse(in);
        } finally {
            FinallyClose.safeClose(in);
            connection.disconnect();
        }
    }

    private static String encode(Map<String, String> values) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> value : values.entrySet()) {
            // Null values are left out, and the rest are UTF-8 URL-encoded and joined with &, so
            // login=owner plus password "a b" gives login=owner&password=a+b; an empty map gives
            // an empty string.
            if (value.getValue() != null) {
                result.append(result.length() > 0 ? "&" : "")
                        .append(URLEncoder.encode(value.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(value.getValue(), StandardCharsets.UTF_8));
            }
        }
        return result.toString();
    }

    private static final ThreadFactory DAEMONS = new ThreadFactory() {
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "resource-service");
            // Daemon threads do not keep the JVM alive, so a program that never calls stop can
            // still exit.
            thread.setDaemon(true);
            return thread;
        }
    };
}
