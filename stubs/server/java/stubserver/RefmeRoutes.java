/*
 * Part of the stand-in server (see StubServer): the endpoints of REFme referrals, notes and rewards.
 */
package stubserver;

class RefmeRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
