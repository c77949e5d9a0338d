/*
 * Part of the stand-in server (see StubServer): the endpoints of home opens, events and event notes.
 */
package stubserver;

class HomeOpenRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
