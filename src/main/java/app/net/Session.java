package app.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One client connection of the embedded HTTP server: where the answer to its request goes.
 */
public class Session {

    private final OutputStream out;

    public Session(OutputStream out) {
        this.out = out;
    }

    public void send(Server.Response response) throws IOException {
        response.writeTo(out);
    }
}
