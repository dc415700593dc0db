/*
 * Drives LoginModelImpl against a ResourceServer loaded from data.xml. Each test logs in through a
 * Callback that turns every report into a line in a queue, then checks the lines in order. The
 * finished latch counts the models' finished events, so a test can tell whether a login, a close
 * or nothing ended the model.
 */
package com.norlelix.ui.login.model;

import com.norlelix.resourcefw.service.ResourceService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

import junit.framework.TestCase;
import resourceserver.ResourceServer;

public class LoginModelImplTest extends TestCase {

    /** Hears what the login UI would show. */
    static class Callback implements UILoginCallback {
        /**
         * Reports can come from another thread, so a blocking queue hands them to the test thread.
         */
        final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<String>();

        public void loginFinished(LoginResult result, boolean loginError, String errorMessage) {
            // For example, a success with two unseen orders becomes "shop <name>, unseen 2", and a
            // refusal becomes "error true: <message>".
            heard.add(result != null ? "shop " + result.getShop().getName() + ", unseen " + result.getUnseenOrders().size()
                    : "error " + loginError + ": " + errorMessage);
        }

        public void loginProgressed(double done) {
            heard.add("progress " + done);
        }

        @Override
        public void loginTaskNamed(String name) {
            heard.add("task " + name);
        }

        String next() throws InterruptedException {
            // Waits up to 10 seconds and gives null on timeout, so a missing report fails the
            // assertion instead of hanging.
            return heard.poll(10, TimeUnit.SECONDS);
        }
    }

    ResourceServer server;
    ResourceService service;
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh latch.
     */
    final CountDownLatch finished = new CountDownLatch(1);

    @Override
    protected void setUp() throws Exception {
        server = new ResourceServer(0, ResourceServer.class.getResourceAsStream("data.xml"));
        // The service is pointed at the test server's address.
        service = ResourceService.create(server.getAddress(), server.getAddress(), "peers", "");
    }

    @Override
    protected void tearDown() {
        service.stop();
        server.stop();
    }

    LoginModel model(boolean loginAtOnce, IRunnableWithProgress preLogin) {
        LoginModel model = new LoginModelImpl(service, false, loginAtOnce, preLogin);
        // Every model made here counts down the same latch when it finishes.
        model.addListener(new LoginModelListener() {
            public void finished() {
                finished.countDown();
            }
        });
        return model;
    }

    public void testUpdateCheckThenLoginThenAgainAtOnce() throws Exception {
        Callback callback = new Callback();
        LoginModel model = model(true, new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) {
                // The pre-login step's task name and progress reach the login callback before the
                // login result does.
                monitor.beginTask("Update: checking", 100);
                monitor.worked(50);
                monitor.done();
            }
        });
        model.login("owner", "secret", callback);
        assertEquals("task Update: checking", callback.next());
        // 50 of 100 units worked is reported as 0.5.
        assertEquals("progress 0.5", callback.next());
        assertEquals("shop Corner Coffee, unseen 2", callback.next());
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertEquals("Corner Coffee", model.getResult().getShop().getName());

        // With loginAtOnce set, a fresh model logs in without credentials being passed and reports
        // the same shop; without it, loginAtOnce returns false.
        assertTrue(model(true, null).loginAtOnce(callback));
        assertEquals("shop Corner Coffee, unseen 2", callback.next());
        assertFalse(model(false, null).loginAtOnce(callback));
    }

    public void testRefusedLogins() throws Exception {
        Callback callback = new Callback();
        LoginModel model = model(false, null);
        model.login(" ", "secret", callback);
        // poll without waiting, so a blank login must be refused before login returns.
        assertEquals("error true: Please enter your login.", callback.heard.poll());
        model.login("owner", "guess", callback);
        // The server's 401 reason is passed on together with the status.
        assertEquals("error true: Unauthorized (401): Wrong login or password", callback.next());
        assertNull(model.getResult());
        assertFalse(model.isLoggingIn());
        // Refused logins don't fire finished.
        assertEquals(1, finished.getCount());
    }

    public void testInterruptStopsTheRunningLogin() throws Exception {
        Callback callback = new Callback();
        LoginModel model = model(false, new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) {
                // done is never called, so the login stays in this step until it is interrupted.
                monitor.beginTask("Update: checking", 100);
            }
        });
        model.login("owner", "secret", callback);
        assertEquals("task Update: checking", callback.next());
        assertTrue(model.isLoggingIn());
        Callback stopped = new Callback();
        // The stop is reported to the callback given to interrupt, not to the one that started the
        // login.
        model.interrupt(stopped);
        assertEquals("error true: The login was stopped.", stopped.next());
        assertFalse(model.isLoggingIn());
        // The first callback heard nothing after the task line.
        assertTrue(callback.heard.isEmpty());
        model.close();
        // close is what fires finished, and it leaves no result.
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertNull(model.getResult());
    }
}
