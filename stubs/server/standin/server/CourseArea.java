package standin.server;

/**
 * Endpoints of courses: the course list and search, course detail, registering, teachers, service centres.
 */
final class CourseArea implements StandInServer.Area {

    private final State state;

    CourseArea(State state) {
        this.state = state;
    }

    @Override
    public void register(StandInServer server) {
    }
}
