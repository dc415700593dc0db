/*
 * Makes one process per local store the main instance by binding a local server socket, on the
 * port saved in the store's port file or on INSTANCE_PORT. If the bind fails, start() sends a
 * request string to that port; a matching reply means another instance is already running.
 * Otherwise it steps through ports until a bind succeeds, then saves that port to the file. A
 * daemon thread on the bound socket answers each request and calls notifyListeners. startSocket's
 * runner thread, the listener thread and start() all share serverSocket and instancePort.
 */
package com.norlelix.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketBasedApplicationInstance extends ApplicationInstanceBase implements Runnable {
    /**
     * Used when no valid port file exists.
     */
    public static final int INSTANCE_PORT = 22112;

    /**
     * Milliseconds; bounds both the wait for the bind and the reads on each request socket.
     */
    private static final int SOCKET_TIMEOUT = 100;

    private static final String INSTANCE_REQUEST = "PepperShop instance request";
    private static final String INSTANCE_RESPONSE = "PepperShop instance response";

    private static final String INSTANCE_PORT_FILE = "instance.port";

    private ServerSocket serverSocket;

    /**
     * The constructor may replace this with a saved port, and start() increments it when a port is
     * taken by something that does not answer.
     */
    private int instancePort = INSTANCE_PORT;

    public SocketBasedApplicationInstance() {
        String instancePortFile = LocalStoreUtil.getLocalStorePath() + File.separator + INSTANCE_PORT_FILE;
        if (FileSystem.fileExists(instancePortFile)) {
            String portStr = FileSystem.fileToStringSafe(instancePortFile);
            // Allowing only one to five digits keeps parseInt from overflowing.
            if (portStr != null && portStr.matches("\\d{1,5}")) {
                int potentialPort = Integer.parseInt(portStr);
                // Accepts 100 to 65534; a file holding "80" is ignored and 22112 is kept.
                if (potentialPort > 99 && potentialPort < 0xFFFF) {
                    instancePort = potentialPort;
                }
            }
        }
    }

    @Override
    public boolean start() {
        // True means this process is now the main instance; false means another instance answered
        // the request.
        if (startSocket()) {
            return true;
        } else if (notifyMainInstance()) {
            return false;
        } else {
            // For example, if 22112 is held by a process that does not answer, 22113 is tried
            // next, and so on until a bind succeeds.
            do {
                instancePort++;
                // 65535 is still tried; the wrap to 100 matches the constructor's lower bound.
                if (instancePort > 0xFFFF) {
                    instancePort = 100;
                }
            } while (!startSocket());
            // Only a port found by this search is written, so the next process reads it in its
            // constructor and tries that port first.
            saveInstancePort();

            return true;
        }
    }

    private void saveInstancePort() {
        final String portFileName = LocalStoreUtil.getLocalStorePath() + File.separator + INSTANCE_PORT_FILE;
        FileSystem.stringToFileSafe(String.valueOf(instancePort), portFileName);
        // Removes the port file when the JVM shuts down normally.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                final File portFile = new File(portFileName);
                if (portFile.exists()) {
                    portFile.delete();
                }
            }
        });
    }

    private boolean startSocket() {
        final Object mutex = new Object();
        final boolean[] started = new boolean[1];
        // Binding on a separate thread lets the caller give up after SOCKET_TIMEOUT.
        Thread runner = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    serverSocket = new ServerSocket(instancePort);
                    serverSocket.setSoTimeout(0);
                    started[0] = true;
                } catch (IOException e) {
                    // Only "Address already in use" yields false, which sends start() to
                    // notifyMainInstance; other errors are logged and reported as started.
                    if (e.getMessage() != null && e.getMessage().startsWith("Address already in use")) {
                        started[0] = false;
                    } else {
                        LogUtil.error("Error while creating instance listener socket", e);
                        started[0] = true;
                    }
                }

                synchronized (mutex) {
                    mutex.notifyAll();
                }
            }
        });
        // The mutex is held from the runner's start, so its notify comes only once this thread waits.
        synchronized (mutex) {
            runner.start();
            // SyncUtil.wait reports false once the full timeout has passed, and the attempt then
            // counts as failed.
            if (!SyncUtil.wait(mutex, SOCKET_TIMEOUT)) {
                started[0] = false;
                runner.interrupt();
            }
        }

        // Daemon, so the listener does not keep the JVM alive.
        if (serverSocket != null) {
            Thread instanceListenerThread = new Thread(this);
            instanceListenerThread.setDaemon(true);
            instanceListenerThread.start();
        }

        return started[0];
    }

    @Override
    public void run() {
        // A request ends when the client shuts its output; a read that passes SOCKET_TIMEOUT
        // throws and goes through the error path.
        while (true) {
            OutputStream outStream = null;
            InputStream inStream = null;
            Socket requestSocket = null;
            try {
                requestSocket = serverSocket.accept();
                requestSocket.setSoTimeout(SOCKET_TIMEOUT);

                inStream = requestSocket.getInputStream();
                String message = StreamUtil.readFromStream(inStream);
                requestSocket.shutdownInput();
                // Any other message closes the connection with no reply.
                if (message.equals(INSTANCE_REQUEST)) {
                    outStream = requestSocket.getOutputStream();
                    outStream.write(INSTANCE_RESPONSE.getBytes());
                    requestSocket.shutdownOutput();
                    notifyListeners();
                }
            } catch (IOException e) {
                LogUtil.error("Error while starting instance listener socket", e);
                try {
                    // The ten-second pause stops a repeating failure from spinning this loop.
                    Thread.sleep(10000);
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                }
            } finally {
                FinallyClose.safeClose(inStream);
                FinallyClose.safeClose(outStream);
                FinallyClose.safeClose(requestSocket);
            }
        }
    }

    private boolean notifyMainInstance() {
        Socket clientSocket = null;
        OutputStream outStream = null;
        InputStream inStream = null;
        try {
            clientSocket = new Socket();
            clientSocket.setSoTimeout(SOCKET_TIMEOUT);
            clientSocket.connect(new InetSocketAddress("localhost", instancePort));
            outStream = clientSocket.getOutputStream();
            outStream.write(INSTANCE_REQUEST.getBytes());
            // Shutting output lets the listener's read reach end of stream, so it can compare the
            // whole message.
            clientSocket.shutdownOutput();

            inStream = clientSocket.getInputStream();
            String message = StreamUtil.readFromStream(inStream);
            clientSocket.shutdownInput();

            // True only for the exact response string; anything else leaves start() to search for
            // a free port.
            return INSTANCE_RESPONSE.equals(message);
        } catch (UnknownHostException e) {
            LogUtil.error("Error while notifying a main instance", e);
            return false;
        } catch (IOException e) {
            LogUtil.error("Error while notifying a main instance", e);
            return false;
        } finally {
            FinallyClose.safeClose(inStream);
            FinallyClose.safeClose(outStream);
            FinallyClose.safeClose(clientSocket);
        }
    }
}
