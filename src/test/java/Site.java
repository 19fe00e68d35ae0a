/*
 * Serves in-memory HTML pages over HTTP on a free loopback port. page stores a full document under
 * a path, and url builds absolute links with the port the server received. Each request looks up
 * its path, waits the current delay, then answers 404 or the page, sending no body for HEAD
 * requests.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/** Test helper: a small site served from 127.0.0.1. */
class Site {
    final HttpServer server;
    final Map<String, String> pages = new HashMap<String, String>();
    volatile long delay;

    Site() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Only the path is looked up, so query strings are ignored.
            String body = pages.get(ex.getRequestURI().getPath());
            // delay is volatile, so a value set by the test thread is seen by the server's thread
            // on the next request.
            try { Thread.sleep(delay); } catch (InterruptedException e) {}
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                byte[] b = body.getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "text/html");
                // A length of -1 sends no body, as HEAD and 404 require.
                ex.sendResponseHeaders(200, "HEAD".equals(ex.getRequestMethod()) ? -1 : b.length);
                if (!"HEAD".equals(ex.getRequestMethod())) {
                    OutputStream o = ex.getResponseBody();
                    o.write(b);
                }
            }
            // Closing ends the exchange on both the 404 and the 200 paths.
            ex.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    Site page(String path, String title, String body) {
        pages.put(path, "<HTML><HEAD><TITLE>" + title + "</TITLE></HEAD><BODY>" + body + "</BODY></HTML>");
        return this;
    }

    void stop() {
        server.stop(0);
    }
}
