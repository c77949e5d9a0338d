/*
 * Part of the stand-in server (see StubServer): the endpoints of marketing price list and seller feedback.
 */
package stubserver;

class MarketingRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
