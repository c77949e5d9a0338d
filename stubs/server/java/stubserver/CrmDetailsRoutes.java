/*
 * Part of the stand-in server (see StubServer): the endpoints of the 4Clicks customer details screen.
 */
package stubserver;

class CrmDetailsRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
