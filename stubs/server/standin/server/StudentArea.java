package standin.server;

/**
 * Endpoints of student services: refunds, transfers, cross report, adjustments, schedule, students, schools.
 */
final class StudentArea implements StandInServer.Area {

    private final State state;

    StudentArea(State state) {
        this.state = state;
    }

    @Override
    public void register(StandInServer server) {
    }
}
