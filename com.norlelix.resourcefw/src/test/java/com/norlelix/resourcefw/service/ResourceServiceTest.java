/*
 * Drives ResourceService end to end against a local ResourceServer loaded from data.xml: login,
 * reading the shop and its lists, failed reads, the since-today filter, an update and reloads on
 * server events. Each test gets a new server and service in setUp. Asynchronous outcomes reach the
 * test's thread through blocking queues, and every ErrorHandler message is queued in errors for
 * the tests to check.
 */
package com.norlelix.resourcefw.service;

import com.norlelix.resourcefw.asyncresources.IEmployee;
import com.norlelix.resourcefw.asyncresources.IEmployees;
import com.norlelix.resourcefw.asyncresources.IOrders;
import com.norlelix.resourcefw.asyncresources.IProducts;
import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.resourcefw.asyncresources.Orders;
import com.norlelix.resourcefw.asyncresources.Product;
import com.norlelix.resourcefw.asyncresources.listeners.operation.OrdersOperationListener;
import com.norlelix.resourcefw.asyncresources.listeners.operation.ResourceOperationListener;
import com.norlelix.resourcefw.asyncresources.listeners.state.SimpleResourceStateListener;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.util.OrdersUtil;
import com.norlelix.model.IOrderCore;
import com.norlelix.util.ModelParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;
import resourceserver.ResourceServer;

public class ResourceServiceTest extends TestCase {

    /** Hears one operation at a time and hands its outcome to the test's thread. */
    static class Heard<T> implements ResourceOperationListener<T> {
        /**
         * Filled by onRead on pool threads and drained by next on the test thread.
         */
        final LinkedBlockingQueue<Object[]> outcomes = new LinkedBlockingQueue<Object[]>();
        /**
         * The resource of the outcome last taken by next.
         */
        T resource;

        public void onRead(T resource, String include, OperationResult result) {
            outcomes.add(new Object[] { resource, result });
        }

        @SuppressWarnings("unchecked")
        OperationResult next() throws InterruptedException {
            // If nothing arrives within ten seconds, outcome is null and the test ends with an
            // exception.
            Object[] outcome = outcomes.poll(10, TimeUnit.SECONDS);
            resource = (T) outcome[0];
            return (OperationResult) outcome[1];
        }
    }

    /**
     * Needed where an OrdersOperationListener is required, as by readOrdersSinceToday.
     */
    static class HeardOrders extends Heard<IOrders> implements OrdersOperationListener {
    }

    ResourceServer server;
    ResourceService service;
    /**
     * Every ErrorHandler message in order, so tests can poll for one with a timeout or check that
     * none came.
     */
    final LinkedBlockingQueue<String> errors = new LinkedBlockingQueue<String>();

    @Override
    protected void setUp() throws Exception {
        server = new ResourceServer(0, ResourceServer.class.getResourceAsStream("data.xml"));
        service = ResourceService.create(server.getAddress(), server.getAddress(), "peers", "test client");
        service.setErrorHandler(new ErrorHandler() {
            public void error(String message) {
                errors.add(message);
            }
        });
    }

    @Override
    protected void tearDown() {
        // The pool and poller stop before the instance and server go, so no task outlives the
        // test.
        service.stop();
        ResourceService.destroy();
        server.stop();
    }

    /**
     * Logs in as owner and reads the employee's shop, failing the test if either step fails.
     */
    IShop logIn() throws InterruptedException {
        Heard<IEmployee> employee = new Heard<IEmployee>();
        service.login("owner", "secret", employee);
        assertTrue(employee.next().isSuccess());
        Heard<IShop> shop = new Heard<IShop>();
        service.read(employee.resource.getShop(), null, shop);
        assertTrue(shop.next().isSuccess());
        return shop.resource;
    }

    static List<String> refs(IOrders orders) {
        List<String> result = new ArrayList<String>();
        for (IOrderCore order : orders.getItems()) {
            result.add(order.getOrderRef());
        }
        return result;
    }

    public void testCreateAndDestroy() {
        assertSame(service, ResourceService.getInstance());
        ResourceService.destroy();
        assertNull(ResourceService.getInstance());
    }

    public void testLogInAndReadTheShopAndItsIndexes() throws Exception {
        IShop shop = logIn();
        assertEquals("Corner Coffee", shop.getName());
        assertEquals("owner", service.getLogin());
        assertFalse(shop.isEmergencyMode());

        HeardOrders orders = new HeardOrders();
        // The "all" include is only handed back to the listener; the request is a plain GET.
        service.read(shop.getOrders(), "all", orders);
        assertTrue(orders.next().isSuccess());
        assertEquals(4, orders.resource.getItems().size());
        Heard<IProducts> products = new Heard<IProducts>();
        service.read(shop.getProducts(), null, products);
        assertTrue(products.next().isSuccess());
        Product beans = (Product) products.resource.getItems().iterator().next();
        assertEquals("14.90", beans.getPropertyDefinitions().getPrice());
        Heard<IEmployees> employees = new Heard<IEmployees>();
        service.read(shop.getEmployees(), null, employees);
        assertTrue(employees.next().isSuccess());
        assertEquals("owner", employees.resource.getItems().iterator().next().getLogin());
        // Each employee in the list comes back without its password.
        assertNull(employees.resource.getItems().iterator().next().getPassword());
    }

    public void testWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        Heard<IEmployee> employee = new Heard<IEmployee>();
        service.login("owner", "guess", employee);
        OperationResult result = employee.next();
        assertFalse(result.isSuccess());
        // Only the end of the message is checked, since it starts with the status.
        assertTrue(result.getMessage().endsWith("Wrong login or password"));
        // A refused login leaves getLogin null and never reaches the ErrorHandler.
        assertNull(service.getLogin());
        assertTrue(errors.isEmpty());
    }

    public void testFailedReadsReachTheErrorHandler() throws Exception {
        HeardOrders orders = new HeardOrders();
        service.read(new Orders(server.getAddress() + "/shops/9/orders"), null, orders);
        OperationResult result = orders.next();
        assertFalse(result.isSuccess());
        // The server sent no error text, so the message is the status alone.
        assertEquals("Not Found (404)", result.getMessage());
        assertEquals("Error while reading a resource " + server.getAddress() + "/shops/9/orders", errors.poll(5, TimeUnit.SECONDS));

        // With the server down the request throws without a status, yet the failure reaches the
        // listener and the handler the same way.
        server.stop();
        service.read(new Orders(server.getAddress() + "/shops/1/orders"), null, orders);
        assertFalse(orders.next().isSuccess());
        assertEquals("Error while reading a resource " + server.getAddress() + "/shops/1/orders", errors.poll(5, TimeUnit.SECONDS));
    }

    public void testOrdersSinceToday() throws Exception {
        HeardOrders orders = new HeardOrders();
        OrdersUtil.getInstance(logIn()).readOrdersSinceToday(orders);
        assertTrue(orders.next().isSuccess());
        // Of the four orders read with "all", only these two come back for since today.
        assertEquals(Arrays.asList("A-1003", "A-1004"), refs(orders.resource));
    }

    public void testSwitchEmergencyMode() throws Exception {
        IShop shop = logIn();
        Heard<IShop> changed = new Heard<IShop>();
        service.update(shop, Collections.singletonMap("emergency_mode", "true"), changed);
        assertTrue(changed.next().isSuccess());
        // The PUT's answer is loaded into shop itself, so the change shows before any read.
        assertTrue(shop.isEmergencyMode());
        service.read(shop, null, changed);
        assertTrue(changed.next().isSuccess());
        // A fresh read confirms the server kept the change.
        assertTrue(changed.resource.isEmergencyMode());
    }

    public void testMonitoredOrdersAreReadAgainOnAServerEvent() throws Exception {
        int interval = ModelParameters.ordersPollingInterval;
        // Shortened to one second and restored in finally, because the field is static and shared
        // by every test.
        ModelParameters.ordersPollingInterval = 1;
        try {
            IShop shop = logIn();
            HeardOrders orders = new HeardOrders();
            OrdersUtil.getInstance(shop).readOrdersSinceToday(orders);
            assertTrue(orders.next().isSuccess());
            final LinkedBlockingQueue<IOrders> changed = new LinkedBlockingQueue<IOrders>();
            SimpleResourceStateListener<IOrders> listener = new SimpleResourceStateListener<IOrders>() {
                public void resourceStateChanged(IOrders resource) {
                    changed.add(resource);
                }
            };
            service.monitorResource(orders.resource, listener);
            // A second copy monitored at once, as by the login and the orders view: the two share
            // one observer on the server, and each is told once.
            Orders copy = new Orders(orders.resource.getUrl());
            service.monitorResource(copy, listener);
            // A third URL with no listener; the test expects its reload on the event to fail and
            // reach the handler as RELOAD_ERROR.
            service.monitorResource(new Orders(shop.getOrders().getUrl() + "?since=never"), null);
            service.startPolling();
            // Gives the queued monitor tasks time to register their observers before the order is
            // posted.
            Thread.sleep(500);

            // The order is posted straight through request, so any reload must come from a polled
            // event.
            service.request("POST", shop.getOrders().getUrl(), Collections.singletonMap("order_ref", "A-1005"));
            // The two copies may be told in either order, so both are taken and checked by
            // membership.
            List<IOrders> told = Arrays.asList(changed.poll(10, TimeUnit.SECONDS), changed.poll(10, TimeUnit.SECONDS));
            assertTrue(told.contains(orders.resource) && told.contains(copy));
            // The reloaded copy now holds the new order after the two of today.
            assertEquals(Arrays.asList("A-1003", "A-1004", "A-1005"), refs(orders.resource));
            assertEquals(ResourceService.RELOAD_ERROR, errors.poll(5, TimeUnit.SECONDS));
            // No third notification: each copy is told once, and the failed reload tells nobody.
            assertNull(changed.poll(1, TimeUnit.SECONDS));
        } finally {
            ModelParameters.ordersPollingInterval = interval;
        }
    }
}
