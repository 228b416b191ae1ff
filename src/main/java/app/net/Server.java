/*
 * Holds the server's two value types: a request made of method and path, and a response made of
 * status and body that can write itself to a stream as a minimal HTTP/1.1 message.
 */
package app.net;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The request and response of the app's embedded HTTP server, as its SessionHandler listeners see them.
 */
public class Server {

    public static class Request {
        public final String method;
        public final String path;

        public Request(String method, String path) {
            this.method = method;
            this.path = path;
        }
    }

    public static class Response {
        public final int status;
        public final String body;

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        void writeTo(OutputStream out) throws IOException {
            // The status line has only the code, with no reason phrase, and Content-Length counts
            // UTF-8 bytes rather than characters, so a body of "é" gives a length of 2.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        }
    }
}
