package server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the servers that can't be had here (the theme store, the weather service, the
 * feedback chat): one small HTTP server on this machine's loopback address, each stand-in a
 * handler under its own path. The app reads each server's address from a setting of its own.
 */
public final class LoopbackServer {
    private static HttpServer sServer;

    private LoopbackServer() {
    }

    /** Serves {@code handler} under {@code path}; returns the base address, http://127.0.0.1:port. */
    public static synchronized String serve(String path, HttpHandler handler) throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            sServer.start();
        }
        try {
            sServer.removeContext(path);
        } catch (IllegalArgumentException ignored) {
            // not served yet
        }
        sServer.createContext(path, handler);
        return "http://127.0.0.1:" + sServer.getAddress().getPort();
    }
}
