package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the theme and wallpaper store's server, served under "/store" by LoopbackServer:
 * it answers each GET with the file of that path in its folder (the theme list themes.json, the
 * wallpaper list wallpapers.json, the live-wallpaper list live_wallpapers.json, theme zips, previews
 * and wallpapers), 404 for anything else. In the JSON files the token ${host} becomes this
 * server's own address, so their links lead back here.
 */
public final class StoreHandler implements HttpHandler {
    private final File folder;

    public StoreHandler(File folder) {
        this.folder = folder;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        File file = new File(folder, path);
        if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (file.getName().endsWith(".json")) {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            body = new String(body, StandardCharsets.UTF_8).replace("${host}", host).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
