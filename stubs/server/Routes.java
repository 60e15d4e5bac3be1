package server;

/** One area's endpoints of the server stand-in; listed in StubServer.AREAS. */
public interface Routes {
    void register(StubServer.Router router);
}
