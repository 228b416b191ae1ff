package app.net;

import java.io.IOException;

public final class Handler2 implements SessionHandler.Listener {

    public static final Handler2 INSTANCE = new Handler2();

    /**
     * Always returns null once Dispatcher.dispatch finishes without throwing.
     */
    @Override public Server.Response handle(Server.Request request, Session session) throws IOException {
        Dispatcher.dispatch(request, session);
        return null;
    }
}
