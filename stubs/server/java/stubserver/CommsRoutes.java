/*
 * Part of the stand-in server (see StubServer): the endpoints of communications, admin tracker and contacts.
 */
package stubserver;

class CommsRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
