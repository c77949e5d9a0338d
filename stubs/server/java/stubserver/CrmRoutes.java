/*
 * Part of the stand-in server (see StubServer): the endpoints of 4Clicks CRM (customers, communications, notes, reminders, tags).
 */
package stubserver;

class CrmRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
