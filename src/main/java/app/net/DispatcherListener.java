/*
 * Session listener that hands each request to Dispatcher.dispatch, which writes the answer on the
 * session itself.
 */
package app.net;

import java.io.IOException;

public final class DispatcherListener implements SessionHandler.Listener {

    /**
     * The class has no fields, so this one shared object can serve every session.
     */
    public static final DispatcherListener INSTANCE = new DispatcherListener();

    /**
     * Always returns null once Dispatcher.dispatch finishes without throwing.
     */
    @Override public Server.Response handle(Server.Request request, Session session) throws IOException {
        Dispatcher.dispatch(request, session);
        return null;
    }
}
