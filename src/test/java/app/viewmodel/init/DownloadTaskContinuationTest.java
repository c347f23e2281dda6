/*
 * Checks that DownloadTaskContinuation.postJson delivers its JSON body gzip-compressed to the
 * given URL and returns the server's status code even when it is an error, using a JDK HttpServer
 * on the loopback address.
 */
package app.viewmodel.init;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/** postJson against a server on this machine. */
public class DownloadTaskContinuationTest {

    @Test
    public void postJsonSendsTheBodyAndReturnsAnErrorStatus() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from server.getAddress()
        // when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        server.createContext("/log", exchange -> {
            // The handler decodes the body as gzip, so the text only matches if postJson
            // compressed it.
            try (InputStream body = new GZIPInputStream(exchange.getRequestBody())) {
                body.transferTo(received);
            }
            // A length of -1 means the 503 carries no response body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/log");
            int code = new DownloadTaskContinuation(url).postJson("{\"events\":[1]}");

            assertEquals(503, code);
            // The server copies the body before it replies, so it is complete once postJson has
            // returned.
            assertEquals("{\"events\":[1]}", received.toString(StandardCharsets.UTF_8.name()));
        } finally {
            server.stop(0);
        }
    }
}
