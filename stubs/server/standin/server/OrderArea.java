package standin.server;

/**
 * Endpoints of the cart, orders, payment, coupons, followed classes and addresses.
 */
final class OrderArea implements StandInServer.Area {

    private final State state;

    OrderArea(State state) {
        this.state = state;
    }

    @Override
    public void register(StandInServer server) {
    }
}
