package standin.server;

/**
 * Endpoints of the main screen: home feed, the Me tab, messages and notices, class appraisal.
 */
final class HomeArea implements StandInServer.Area {

    private final State state;

    HomeArea(State state) {
        this.state = state;
    }

    @Override
    public void register(StandInServer server) {
    }
}
