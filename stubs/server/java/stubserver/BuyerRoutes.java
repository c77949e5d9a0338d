/*
 * Part of the stand-in server (see StubServer): the endpoints of buyer enquiry (buyers, properties, matches, notes).
 */
package stubserver;

class BuyerRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
