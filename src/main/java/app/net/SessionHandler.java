package app.net;

import java.io.IOException;

/**
 * Hands each request of a session to its listener; a listener that answers null has answered on the session itself.
 */
public class SessionHandler {

    public interface Listener {
        Server.Response handle(Server.Request request, Session session) throws IOException;
    }
}
