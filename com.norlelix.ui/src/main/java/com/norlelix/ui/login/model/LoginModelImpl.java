/*
 * Runs a login on a daemon thread. First comes the optional pre-login runnable, with its progress
 * forwarded to the UI callback. Then the server login, the read of the employee's shop and the
 * read of that shop's orders since today run in turn, each awaited through a blocking Outcome. A
 * success keeps the credentials for loginAtOnce, sets the result and calls finish, which tells the
 * listeners once on the display the model was made on. loginThread marks a running login, and
 * finished stops any later one.
 */
package com.norlelix.ui.login.model;

import com.norlelix.resourcefw.asyncresources.IEmployee;
import com.norlelix.resourcefw.asyncresources.IOrders;
import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.resourcefw.asyncresources.listeners.operation.OrdersOperationListener;
import com.norlelix.resourcefw.asyncresources.listeners.operation.ResourceOperationListener;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.resourcefw.util.OrdersUtil;
import com.norlelix.ui.util.Messages;
import com.norlelix.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

/**
 * Logs an employee in on a thread of its own: runs the pre-login work (the update check) with its
 * progress shown, then has the server check the login, and reads the employee's shop and today's
 * orders. Listeners hear the end on the UI thread of the display the model was made on.
 */
public class LoginModelImpl implements LoginModel {

    /**
     * Static, so a model made later can log in again with the last successful credentials.
     */
    private static String lastLogin;
    private static String lastPassword;

    private final ResourceService service;
    private final boolean relogin;
    private final boolean loginAtOnce;
    private final IRunnableWithProgress preLoginRunnable;
    /**
     * Captured at construction, so it is null when the model is made off a UI thread, and finish
     * then tells the listeners on the calling thread.
     */
    private final Display display = Display.getCurrent();
    private final List<LoginModelListener> listeners = new CopyOnWriteArrayList<LoginModelListener>();
    private volatile LoginResult result;
    private volatile Thread loginThread;
    private volatile UILoginCallback interruptCallback;
    /**
     * Read and set under the object's lock; once it is true, no new login starts and the listeners
     * are not told again.
     */
    private boolean finished;
    private volatile boolean preLoginDone;

    public LoginModelImpl(ResourceService service, boolean relogin, boolean loginAtOnce, IRunnableWithProgress preLoginRunnable) {
        this.service = service;
        this.relogin = relogin;
        this.loginAtOnce = loginAtOnce;
        this.preLoginRunnable = preLoginRunnable;
    }

    public void addListener(LoginModelListener listener) {
        listeners.add(listener);
    }

    public LoginResult getResult() {
        return result;
    }

    public boolean isLoggingIn() {
        return loginThread != null;
    }

    public boolean loginAtOnce(UILoginCallback callback) {
        if (!loginAtOnce || lastLogin == null) {
            return false;
        }
        login(lastLogin, lastPassword, callback);
        return true;
    }

    public synchronized void login(final String login, final String password, final UILoginCallback callback) {
        // A blank login fails on the caller's thread, without starting a thread.
        if (login == null || login.trim().length() == 0) {
            callback.loginFinished(null, true, Messages.getString("LoginModel.EmptyLogin"));
            return;
        }
        // A call while a login runs, or after the model has ended, is ignored without any
        // callback.
        if (loginThread != null || finished) {
            return;
        }
        loginThread = new Thread("login") {
            @Override
            public void run() {
                String error = null;
                try {
                    // The work before the login runs once a start, not on a new login.
                    if (preLoginRunnable != null && !relogin && !preLoginDone) {
                        runPreLogin(callback);
                        preLoginDone = true;
                    }
                    Outcome<IEmployee> employee = new Outcome<IEmployee>();
                    // The service gets the Outcome as its listener, and await blocks this thread
                    // until the end is heard. A failed operation throws LoginException with the
                    // server's message, so the later steps never run.
                    service.login(login, password, employee);
                    Outcome<IShop> shopRead = new Outcome<IShop>();
                    service.read(employee.await().getShop(), null, shopRead);
                    IShop shop = shopRead.await();
                    OrdersOutcome ordersRead = new OrdersOutcome();
                    OrdersUtil.getInstance(shop).readOrdersSinceToday(ordersRead);
                    IOrders orders = ordersRead.await();
                    lastLogin = login;
                    lastPassword = password;
                    result = new LoginResult(shop, orders);
                } catch (LoginException e) {
                    error = e.getMessage();
                } catch (InterruptedException e) {
                    error = Messages.getString("LoginModel.Interrupted");
                } catch (Exception e) {
                    LogUtil.error("Error while logging in", e);
                    error = e.toString();
                }
                // Cleared before the callbacks, so isLoggingIn is already false while they run.
                loginThread = null;
                // After interrupt, the callback given there hears the end instead, with no result,
                // and the listeners are not told, even if the login succeeded meanwhile.
                UILoginCallback stopped = interruptCallback;
                if (stopped != null) {
                    stopped.loginFinished(null, true, error);
                    return;
                }
                callback.loginFinished(result, result == null, error);
                if (result != null) {
                    finish();
                }
            }
        };
        loginThread.setDaemon(true);
        loginThread.start();
    }

    /**
     * With no login running, the callback hears the end at once without a message. Otherwise the
     * thread's blocking waits throw InterruptedException, and that thread reports to this
     * callback.
     */
    public void interrupt(UILoginCallback callback) {
        Thread running = loginThread;
        interruptCallback = callback;
        if (running != null) {
            running.interrupt();
        } else {
            callback.loginFinished(null, true, null);
        }
    }

    public void close() {
        // Ends the model unless a running login already has a result. A cancel during a login that
        // has no result yet also ends it; the thread runs on, and its own finish call later does
        // nothing.
        if (!isLoggingIn() || result == null) {
            finish();
        }
    }

    /**
     * Tells the listeners once that the login ended.
     */
    private void finish() {
        // Testing and setting the flag under the lock lets only the first of the login thread's
        // and close's calls notify.
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        Runnable tell = new Runnable() {
            public void run() {
                for (LoginModelListener listener : listeners) {
                    listener.finished();
                }
            }
        };
        // A disposed display means the listeners are not told at all.
        if (display == null) {
            tell.run();
        } else if (!display.isDisposed()) {
            display.asyncExec(tell);
        }
    }

    /**
     * Forwards the runnable's task names and progress to the callback. The login then waits for
     * the monitor's done, not just for run to return.
     */
    private void runPreLogin(final UILoginCallback callback) throws InterruptedException, InvocationTargetException {
        final CountDownLatch done = new CountDownLatch(1);
        preLoginRunnable.run(new NullProgressMonitor() {
            private double total = 1;
            private double worked;

            @Override
            public void beginTask(String name, int totalWork) {
                // total is 1 until beginTask sets it; e.g. beginTask with 4, then worked(1) twice,
                // reports 0.5. The share is capped at 1.
                total = totalWork;
                setTaskName(name);
            }

            @Override
            public void setTaskName(String name) {
                if (name != null) {
                    LogUtil.info("Before login: " + name);
                }
                callback.loginTaskNamed(name);
            }

            @Override
            public void internalWorked(double work) {
                worked += work;
                callback.loginProgressed(Math.min(1, worked / total));
            }

            @Override
            public void worked(int work) {
                internalWorked(work);
            }

            @Override
            public void done() {
                done.countDown();
            }
        });
        done.await();
    }

    private static class LoginException extends Exception {
        private static final long serialVersionUID = 1L;

        LoginException(String message) {
            super(message);
        }
    }

    /**
     * Hears the end of one call to the server.
     */
    private static class Outcome<T> implements ResourceOperationListener<T> {
        /**
         * A blocking queue hands the outcome from the thread that calls the listener to the
         * waiting login thread, and take throws InterruptedException when the login is
         * interrupted.
         */
        private final LinkedBlockingQueue<Object[]> outcome = new LinkedBlockingQueue<Object[]>();

        public void onRead(T resource, String include, OperationResult operation) {
            outcome.add(new Object[] { resource, operation });
        }

        /**
         * Waits for the call's end; a failure ends the login with the server's message.
         */
        T await() throws InterruptedException, LoginException {
            Object[] heard = outcome.take();
            OperationResult operation = (OperationResult) heard[1];
            if (!operation.isSuccess()) {
                throw new LoginException(operation.getMessage());
            }
            @SuppressWarnings("unchecked")
            T resource = (T) heard[0];
            return resource;
        }
    }

    /**
     * The same wait as Outcome, typed as the orders listener that readOrdersSinceToday takes.
     */
    private static class OrdersOutcome extends Outcome<IOrders> implements OrdersOperationListener {
    }
}
