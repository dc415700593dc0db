/*
 * Binds the hundred ports from SocketBasedApplicationInstance.INSTANCE_PORT upward and holds them
 * until standard input delivers a byte or ends. The first bind failure stops the loop.
 */
package com.norlelix.util;

import java.io.IOException;
import java.net.ServerSocket;

public class ConsumePorts {

    public static void main(String[] args) {
        try {
            for (int port = SocketBasedApplicationInstance.INSTANCE_PORT; port < SocketBasedApplicationInstance.INSTANCE_PORT + 100; port++) {
                new ServerSocket(port);
            }

            System.in.read();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
