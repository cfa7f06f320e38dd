package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Stand-in for the weather service of the weather widgets, served under /weather by
 * {@link LoopbackServer}. {@code GET /weather?q=City} answers the current weather of that city,
 * read from the file {@code <folder>/<city>.json} (the city lower-cased) that a test or the start
 * writes; an unknown city answers 404. The app reaches it through its "weather_server" setting.
 */
public final class WeatherHandler implements HttpHandler {
    private final File folder;

    public WeatherHandler(File folder) {
        this.folder = folder;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String city = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("q=")) {
                    city = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8.name());
                }
            }
        }
        File file = city == null ? null : new File(folder, city.trim().toLowerCase(Locale.ROOT) + ".json");
        byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
