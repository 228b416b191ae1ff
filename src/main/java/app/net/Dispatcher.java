package app.net;

import java.io.IOException;

/**
 * Routes a request of the embedded HTTP server; no route is registered, so every request is answered 404.
 */
public class Dispatcher {

    public static void dispatch(Server.Request request, Session session) throws IOException {
        session.send(new Server.Response(404, "no route for " + request.method + " " + request.path));
    }
}
