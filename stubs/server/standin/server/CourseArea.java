package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;

/**
 * Endpoints of courses: the course list and search, course detail, registering, teachers, service centres.
 * <p>
 * The catalog (stubs/server/course.json: classes with their lessons, teachers, comments, promotions,
 * service areas and centres) and what students do with it (follows, preselections, registrations
 * - the cart's content - and transfers between classes of one course) live here. Other areas reach
 * it with {@link #of(State)} and the package-level accessors (class by id, classes, teachers, a
 * student's registrations, follows and preselections).
 */
final class CourseArea implements StandInServer.Area {

    /** Rows per page of the class lists, the centre list and the teacher list. */
    static final int PAGE = 10;
    /** Result codes the app routes to its dialogs (BasePYCourceDetialActivity, PYRegistPresenter). */
    static final int GRADE_MISMATCH = 50304;
    static final int TRANSFER_FIRST = 50305;
    static final int TAKEN = 50310;
    static final int CANNOT_PRESELECT = 51905;
    static final int CANNOT_FOLLOW = 190001;
    /** change/class and change/result: the transfer is still being processed. */
    static final int PENDING = 5001;

    // ---- the model (plain data; seed fields as in course.json)

    static final class Named {
        String id;
        String name;
        String suitable;
        String goal;
    }

    static final class Department {
        String id;
        String name;
        List<String> grades = new ArrayList<>();
    }

    /** A service area of a city. */
    static final class Area {
        String id;
        String city;
        String name;
        String timeZone;
        String title;
        String comment;
    }

    /** A teaching point of a centre; classes take place at one. */
    static final class Point {
        String id;
        String name;
        double lat;
        double lng;
        transient Centre centre;
    }

    static final class Centre {
        String id;
        String area;
        String name;
        String address;
        String phone;
        double lat;
        double lng;
        List<Point> points = new ArrayList<>();
    }

    static final class Teacher {
        String id;
        String name;
        /** "1" male, "2" female. */
        String sex;
        /** A class tutor rather than a main teacher. */
        boolean tutor;
        /** Has an introduction video. */
        boolean video;
        List<String> subjects = new ArrayList<>();
        List<String> grades = new ArrayList<>();
        String school;
        String experience;
        String features;
        String result;
        String certificate;
    }

    static final class Comment {
        String teacher;
        String student;
        String className;
        String content;
        String time;
        int stars;
    }

    static final class Promotion {
        String id;
        String name;
        String typeName;
        /** 1: an exclusive-class promotion, else an extra-purchase one. */
        int exclusive;
        List<String> classes = new ArrayList<>();
    }

    /** One lesson of a class; num counts from 1, date yyyy-MM-dd, times HH:mm; status 0 = held as planned. */
    static final class Lesson {
        String id;
        int num;
        String date;
        String start;
        String end;
        String name;
        int status;
    }

    static final class Clazz {
        String id;
        /** Classes of one course (same content, other time or place) can be transferred between. */
        String course;
        String name;
        /** 1 online, 2 dual-teacher, 4 face to face. */
        int type;
        String grade;
        String subject;
        String term;
        String year;
        String level;
        String timeType;
        /** Teaching point id; none for online classes. */
        String venue;
        List<String> teachers = new ArrayList<>();
        String tutor;
        double price;
        String originPrice;
        /** A time-limited price and when it ends (yyyy/MM/dd). */
        String limitPrice;
        String limitEnds;
        int maxPersons;
        /** Seed counts of other students (registered, preselected, following). */
        int registered;
        int preselected;
        int followers;
        /** "regist" (registration open), "pre" (preselection open), "follow" (not open yet: follow it) or "closed" (runs or has ended: not listed). */
        String phase;
        String timeNames;
        boolean video;
        boolean entranceTest;
        /** Schools whose students the class is exclusive to; empty = open to all. */
        List<String> schools = new ArrayList<>();
        List<Lesson> schedule = new ArrayList<>();
        // seed only: how the lessons are generated
        String firstDate;
        int lessons;
        int every = 7;
        String start;
        String end;
        List<String> topics = new ArrayList<>();
    }

    /** A class a student registered for: in the cart until paid. */
    static final class Registration {
        String id;
        String stuId;
        String classId;
        long created;
        boolean paid;
    }

    /** A registration waiting in the queue (regist/add) until regist/result reports its outcome. */
    private static final class Queued {
        String stuId;
        String classId;
        int polls;
    }

    /** A transfer (change/class) waiting until change/result reports it done. */
    private static final class Transfer {
        String regId;
        String target;
        int polls;
    }

    private static final Map<State, CourseArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    private final State state;
    final List<Department> departments;
    final List<Named> subjects;
    final List<Named> terms;
    final List<Named> levels;
    final List<Named> timeTypes;
    final List<Named> classTypes;
    final List<Area> areas;
    final List<Centre> centres;
    final List<Teacher> teachers;
    final List<Comment> comments;
    final List<Promotion> promotions;
    final List<Clazz> classes;
    final List<Registration> registrations = new ArrayList<>();
    /** Student id -> ids of the classes followed / preselected. */
    final Map<String, Set<String>> follows = new LinkedHashMap<>();
    final Map<String, Set<String>> preselections = new LinkedHashMap<>();
    private final Map<String, Queued> queue = new LinkedHashMap<>();
    private final Map<String, Transfer> transfers = new LinkedHashMap<>();
    /** Registrations held by an order waiting for payment (set by the order area): not in the cart. */
    Predicate<Registration> held = r -> false;
    /** Told of each transfer done (the registration, now in its new class, and the class it left). */
    java.util.function.BiConsumer<Registration, String> transferred = (r, from) -> { };
    private int next = 1;

    CourseArea(State state) throws IOException {
        this.state = state;
        JsonObject seed = state.areaSeed("course.json");
        departments = list(seed, "departments", new TypeToken<List<Department>>() { }.getType());
        subjects = list(seed, "subjects", new TypeToken<List<Named>>() { }.getType());
        terms = list(seed, "terms", new TypeToken<List<Named>>() { }.getType());
        levels = list(seed, "levels", new TypeToken<List<Named>>() { }.getType());
        timeTypes = list(seed, "timeTypes", new TypeToken<List<Named>>() { }.getType());
        classTypes = list(seed, "classTypes", new TypeToken<List<Named>>() { }.getType());
        areas = list(seed, "areas", new TypeToken<List<Area>>() { }.getType());
        centres = list(seed, "centres", new TypeToken<List<Centre>>() { }.getType());
        teachers = list(seed, "teachers", new TypeToken<List<Teacher>>() { }.getType());
        comments = list(seed, "comments", new TypeToken<List<Comment>>() { }.getType());
        promotions = list(seed, "promotions", new TypeToken<List<Promotion>>() { }.getType());
        classes = list(seed, "classes", new TypeToken<List<Clazz>>() { }.getType());
        for (Centre c : centres) {
            for (Point p : c.points) {
                p.centre = c;
            }
        }
        for (Clazz c : classes) {
            c.firstDate = State.seedDate(c.firstDate);
            if (c.limitEnds != null) {
                c.limitEnds = State.seedDate(c.limitEnds.replace('/', '-')).replace('-', '/');
            }
            lessons(c);
        }
        AREAS.put(state, this);
    }

    /** Generates a class's lessons from its seed fields. */
    private static void lessons(Clazz c) {
        LocalDate day = LocalDate.parse(c.firstDate);
        for (int i = 0; i < c.lessons; i++, day = day.plusDays(c.every)) {
            Lesson l = new Lesson();
            l.id = c.id + "-" + (i + 1);
            l.num = i + 1;
            l.date = day.toString();
            l.start = c.start;
            l.end = c.end;
            l.name = i < c.topics.size() ? c.topics.get(i) : "Lesson " + (i + 1);
            c.schedule.add(l);
        }
    }

    /** Adds a class of another area's seed to the catalog, its lessons generated as the catalog's are. */
    void add(Clazz c) {
        lessons(c);
        classes.add(c);
    }

    private static <T> List<T> list(JsonObject seed, String name, Type type) {
        List<T> list = StandInServer.GSON.fromJson(seed.get(name), type);
        return list == null ? new ArrayList<>() : list;
    }

    /** The course area of a server's state (for the other areas). */
    static CourseArea of(State state) {
        return AREAS.get(state);
    }

    // ---- accessors for the other areas

    List<Clazz> classes() {
        return classes;
    }

    Clazz clazz(String id) {
        for (Clazz c : classes) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    List<Teacher> teachers() {
        return teachers;
    }

    Teacher teacher(String id) {
        for (Teacher t : teachers) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** A student's registrations, paid or not (the unpaid ones are the cart). */
    List<Registration> registrationsOf(String stuId) {
        List<Registration> list = new ArrayList<>();
        for (Registration r : registrations) {
            if (r.stuId.equals(stuId)) {
                list.add(r);
            }
        }
        return list;
    }

    Registration registration(String id) {
        for (Registration r : registrations) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    Set<String> followsOf(String stuId) {
        return follows.computeIfAbsent(stuId, k -> new LinkedHashSet<>());
    }

    Set<String> preselectionsOf(String stuId) {
        return preselections.computeIfAbsent(stuId, k -> new LinkedHashSet<>());
    }

    Point point(String id) {
        for (Centre c : centres) {
            for (Point p : c.points) {
                if (p.id.equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    Area area(String id) {
        for (Area a : areas) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The service area a class takes place in; null for online classes. */
    Area areaOf(Clazz c) {
        Point p = c.venue == null ? null : point(c.venue);
        return p == null ? null : area(p.centre.area);
    }

    int registeredCount(Clazz c) {
        int n = c.registered;
        for (Registration r : registrations) {
            if (r.classId.equals(c.id)) {
                n++;
            }
        }
        return n;
    }

    int seatsLeft(Clazz c) {
        return Math.max(0, c.maxPersons - registeredCount(c));
    }

    @Override
    public void register(StandInServer server) {
        server.get("/v1/py/grade/list", this::gradeList);
        server.post("/v1/py/search/menuList", this::menuList);
        server.post("/v1/py/course/list", this::courseList);
        server.post("/v1/search/classes", this::search);
        server.post("/v1/py/querySchoolByCondition", this::schoolsByCondition);
        server.post("/v1/py/class/more", this::classMore);
        server.post("/v1/py/policy/class/courseInfo", this::courseInfo);
        server.get("/v1/py/policy/regist/num", this::cartCount);
        server.post("/v1/py/student/pres", this::preselectCount);
        server.post("/v1/py/course/evaluate/list", this::evaluateList);
        server.post("/v1/py/course/comment", this::classComments);
        server.post("/v1/py/pre/add", this::preselect);
        server.post("/v1/py/attention/add", this::follow);
        server.post("/v1/py/attention/cancel", this::unfollow);
        server.post("/v1/py/class/recommendCourseInfo", this::recommend);
        server.get("/v1/py/diagnose/state", this::diagnoseUrl);
        server.post("/v1/evaluation/index", this::evaluationInfo);
        server.post("/v1/py/regist/add", this::registAdd);
        server.post("/v1/py/regist/result", this::registResult);
        server.post("/v1/py/class/same", this::sameCourse);
        server.post("/v1/py/change/class", this::changeClass);
        server.post("/v1/py/change/result", this::changeResult);
        server.post("/v1/py/teacher/info", c -> teacherInfo(c, c.require("id")));
        server.post("/v1/py/teacher/tutorTeacherInfo", c -> teacherInfo(c, c.require("teacherId")));
        server.post("/v1/py/teacher/classList", this::teacherClasses);
        server.post("/v1/teachpoint/filter", this::centreAreas);
        server.get("/v1/teachpoint/home/list", this::centreList);
        server.get("/v1/teachpoint/home/conditions", this::centreConditions);
        server.get("/v1/teachpoint/home/teachers", this::centreTeachers);
    }

    // ---- course list, filters and search

    /** GET /v1/py/grade/list: the departments with the grades taught in the caller's city. */
    private Reply gradeList(Call call) {
        List<State.Grade> taught = state.gradesOf(call.cityContext());
        List<Object> list = new ArrayList<>();
        for (Department d : departments) {
            List<Object> data = new ArrayList<>();
            for (State.Grade g : taught) {
                if (d.grades.contains(g.id)) {
                    data.add(map("grd_id", g.id, "grd_name", g.name));
                }
            }
            if (!data.isEmpty()) {
                list.add(map("id", d.id, "name", d.name, "data", data));
            }
        }
        return Reply.ok(list);
    }

    /** POST /v1/py/search/menuList {gradeId, term, subject, level}: subjects, terms and levels with classes. */
    private Reply menuList(Call call) {
        return Reply.ok(menu(call, c -> true));
    }

    /** POST /v1/py/course/list: a page of classes, or (with "groups") the filter drawer's options. */
    private Reply courseList(Call call) {
        if (!call.text("groups").isEmpty()) {
            return Reply.ok(drawer(call, c -> true));
        }
        return Reply.ok(page(call, c -> true));
    }

    /** POST v1/search/classes {word, mode}: as the course list, filtered by a word; mode 1 list, 2 menu, 3 drawer. */
    private Reply search(Call call) {
        String word = call.text("word").toLowerCase();
        Predicate<Clazz> hit = c -> (c.name + " " + names(c.teachers) + " " + nameOf(teacher(c.tutor))).toLowerCase().contains(word);
        Map<String, Object> m = page(call, hit);
        if ("2".equals(call.text("mode"))) {
            m.put("menu", menu(call, hit));
        } else if ("3".equals(call.text("mode"))) {
            m.put("secondMenu", drawer(call, hit));
        }
        return Reply.ok(m);
    }

    private Map<String, Object> page(Call call, Predicate<Clazz> also) {
        State.Account me = call.userOrNull();
        List<Clazz> found = select(call, also, null);
        int page = Math.max(1, call.number("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            rows.add(row(found.get(i), me));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("queryCount", found.size());
        m.put("queryData", rows);
        return m;
    }

    /** PYFirstFilterResponse: each list offers the values found when its own criterion is left out. */
    private Map<String, Object> menu(Call call, Predicate<Clazz> also) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subject", options(subjects, select(call, also, "subject"), c -> c.subject));
        m.put("term", options(terms, select(call, also, "term"), c -> c.term));
        m.put("level", options(levels, select(call, also, "level"), c -> c.level));
        return m;
    }

    private List<Object> options(List<Named> all, List<Clazz> found, java.util.function.Function<Clazz, String> key) {
        Set<String> present = new HashSet<>();
        for (Clazz c : found) {
            present.add(key.apply(c));
        }
        List<Object> list = new ArrayList<>();
        list.add(map("id", "", "name", "Any"));
        for (Named n : all) {
            if (present.contains(n.id)) {
                list.add(map("id", n.id, "name", n.name));
            }
        }
        return list;
    }

    /** PYSencondFilterResponse: class types, times, places, teachers and tutors, each as options() does. */
    private Map<String, Object> drawer(Call call, Predicate<Clazz> also) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> types = new ArrayList<>();
        Set<Integer> present = new HashSet<>();
        for (Clazz c : select(call, also, "type")) {
            present.add(c.type);
        }
        for (Named t : classTypes) {
            if (present.contains(Integer.parseInt(t.id))) {
                // The app asks for online classes as type "2" with biz type "32".
                types.add(map("id", "1".equals(t.id) ? "2" : t.id, "name", t.name, "biz_type", "1".equals(t.id) ? "32" : "0"));
            }
        }
        m.put("claCourseType", types);
        List<Object> times = options(timeTypes, select(call, also, "time"), c -> c.timeType);
        times.set(0, map("id", "0", "name", "Any"));
        m.put("time", Collections.singletonList(map("timeType", times)));
        Map<String, List<Object>> venues = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (Clazz c : select(call, also, "venue")) {
            Point p = c.venue == null ? null : point(c.venue);
            if (p != null && seen.add(p.id)) {
                venues.computeIfAbsent(p.centre.area, k -> new ArrayList<>()).add(map("id", p.id, "name", p.name));
            }
        }
        List<Object> address = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : venues.entrySet()) {
            address.add(map("id", e.getKey(), "name", area(e.getKey()).name,
                    "dept", Collections.singletonList(map("venue", e.getValue()))));
        }
        m.put("address", address);
        m.put("teacher", teacherOptions(select(call, also, "teacher"), false));
        m.put("tutor", teacherOptions(select(call, also, "tutor"), true));
        return m;
    }

    private List<Object> teacherOptions(List<Clazz> found, boolean tutors) {
        Set<String> ids = new LinkedHashSet<>();
        for (Clazz c : found) {
            if (tutors) {
                if (c.tutor != null) {
                    ids.add(c.tutor);
                }
            } else {
                ids.addAll(c.teachers);
            }
        }
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            list.add(map("tea_id", id, "tea_teacher_name", teacher(id).name, "tea_emp_no", id));
        }
        return list;
    }

    /**
     * The classes of the caller's city (online ones everywhere) that meet every criterion the request
     * names, but the one named skip. Parameter names differ between the list, menu and drawer requests.
     */
    private List<Clazz> select(Call call, Predicate<Clazz> also, String skip) {
        State.City city = call.cityContext();
        String grade = call.text("gradeId");
        String biz = call.text("claBizType");
        Set<String> term = ids(first(call, "cla_term_id", "term"));
        Set<String> subject = ids(first(call, "subjectIds", "subject"));
        Set<String> level = ids(first(call, "lev_degree", "levelIds", "level"));
        Set<String> classLevels = ids(call.text("classLevelIds"));
        String year = call.text("year");
        String type = call.text("claCourseType");
        String bizType = call.text("bizType");
        String time = call.text("timeType");
        String venue = call.text("venueId");
        String teacher = first(call, "teaId", "tea_emp_no");
        String tutor = first(call, "tutorTeaId", "tutor_emp_no");
        boolean hideFull = "1".equals(call.text("isHiddenFull"));
        boolean exclusive = "1".equals(call.text("omoFlag"));
        String school = unlimited(call.text("schoolId"));
        String district = unlimited(call.text("districtId"));
        String reading = call.text("readingSchoolId");
        List<Clazz> list = new ArrayList<>();
        for (Clazz c : classes) {
            Area area = areaOf(c);
            // A class whose registration has closed (it runs or has ended) is not listed.
            boolean ok = also.test(c) && !"closed".equals(c.phase)
                    && (area == null || city == null || area.city.equals(city.id))
                    && (grade.isEmpty() || grade.equals(c.grade))
                    && biz.isEmpty()
                    && ("term".equals(skip) || term.isEmpty() || term.contains(c.term))
                    && ("subject".equals(skip) || subject.isEmpty() || subject.contains(c.subject))
                    && ("level".equals(skip) || level.isEmpty() || level.contains(c.level))
                    && (classLevels.isEmpty() || classLevels.contains(c.level))
                    && (year.isEmpty() || year.equals(c.year))
                    && ("type".equals(skip) || typeMatches(c, type, bizType))
                    && ("time".equals(skip) || time.isEmpty() || "0".equals(time) || time.equals(c.timeType))
                    && ("venue".equals(skip) || venue.isEmpty() || venue.equals(c.venue))
                    && ("teacher".equals(skip) || teacher.isEmpty() || c.teachers.contains(teacher))
                    && ("tutor".equals(skip) || tutor.isEmpty() || tutor.equals(c.tutor))
                    && (!hideFull || seatsLeft(c) > 0)
                    && (!exclusive || !c.schools.isEmpty())
                    && (reading.isEmpty() || !exclusive || c.schools.contains(reading))
                    && (school.isEmpty() || school.equals(c.venue))
                    && (district.isEmpty() || (area != null && district.equals(area.id)));
            if (ok) {
                list.add(c);
            }
        }
        return list;
    }

    /** claCourseType "4" face to face, "1" online, "2" with biz type "0" dual-teacher, "32" online; "0"/"" any. */
    private static boolean typeMatches(Clazz c, String type, String bizType) {
        switch (type) {
            case "":
            case "0":
                return true;
            case "2":
                if ("32".equals(bizType)) {
                    return c.type == 1;
                }
                return "0".equals(bizType) ? c.type == 2 : c.type == 1 || c.type == 2;
            default:
                return type.equals(String.valueOf(c.type));
        }
    }

    /** POST /v1/py/querySchoolByCondition {gradeId, subjectId}: areas with their teaching points having such classes. */
    private Reply schoolsByCondition(Call call) {
        String grade = call.text("gradeId");
        String subject = call.text("subjectId");
        Map<String, List<Object>> byArea = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (Clazz c : classes) {
            Area a = areaOf(c);
            if (a != null && (grade.isEmpty() || grade.equals(c.grade)) && (subject.isEmpty() || subject.equals(c.subject))
                    && seen.add(c.venue)) {
                byArea.computeIfAbsent(a.id, k -> new ArrayList<>()).add(map("id", c.venue, "name", point(c.venue).name));
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byArea.entrySet()) {
            list.add(map("id", e.getKey(), "name", area(e.getKey()).name, "school", e.getValue()));
        }
        return Reply.ok(list);
    }

    /**
     * POST /v1/py/class/more {gradeId, activityId}: the years, terms, grades, subjects and levels of a
     * promotion's classes (the grade asked for first), as the extra-purchase and exclusive pages pick them.
     */
    private Reply classMore(Call call) {
        Promotion p = promotion(call.require("activityId"));
        String grade = call.text("gradeId");
        List<Clazz> found = new ArrayList<>();
        for (String id : p.classes) {
            Clazz c = clazz(id);
            if (c != null && grade.equals(c.grade)) {
                found.add(c);
            }
        }
        for (String id : p.classes) {
            Clazz c = clazz(id);
            if (c != null && !found.contains(c)) {
                found.add(c);
            }
        }
        Map<String, Map<String, Map<String, Map<String, Set<String>>>>> tree = new LinkedHashMap<>();
        for (Clazz c : found) {
            tree.computeIfAbsent(c.year, k -> new LinkedHashMap<>()).computeIfAbsent(c.term, k -> new LinkedHashMap<>())
                    .computeIfAbsent(c.grade, k -> new LinkedHashMap<>()).computeIfAbsent(c.subject, k -> new LinkedHashSet<>())
                    .add(c.level);
        }
        List<Object> years = new ArrayList<>();
        for (Map.Entry<String, Map<String, Map<String, Map<String, Set<String>>>>> y : tree.entrySet()) {
            List<Object> termList = new ArrayList<>();
            for (Map.Entry<String, Map<String, Map<String, Set<String>>>> t : y.getValue().entrySet()) {
                List<Object> gradeLevels = new ArrayList<>();
                for (Map.Entry<String, Map<String, Set<String>>> g : t.getValue().entrySet()) {
                    List<Object> subjectList = new ArrayList<>();
                    for (Map.Entry<String, Set<String>> s : g.getValue().entrySet()) {
                        List<Object> levelList = new ArrayList<>();
                        for (String l : s.getValue()) {
                            levelList.add(map("id", l, "name", named(levels, l)));
                        }
                        subjectList.add(map("id", s.getKey(), "name", named(subjects, s.getKey()),
                                "childList", Collections.singletonList(map("id", s.getKey(), "name", "Levels", "childList", levelList))));
                    }
                    gradeLevels.add(map("id", g.getKey(), "name", gradeName(g.getKey()), "subjects", subjectList));
                }
                termList.add(map("id", t.getKey(), "name", " " + named(terms, t.getKey()),
                        "grades", Collections.singletonList(map("gradeLevel", gradeLevels))));
            }
            years.add(map("id", y.getKey(), "name", y.getKey(), "terms", termList));
        }
        return Reply.ok(years);
    }

    // ---- course detail

    /** POST v1/py/policy/class/courseInfo {id}: the class card, teachers, schedule, introduction and promotions. */
    private Reply courseInfo(Call call) {
        Clazz c = classOf(call.require("id"));
        State.Account me = call.userOrNull();
        Map<String, Object> m = new LinkedHashMap<>();
        fillClass(m, c);
        m.put("cla_class_type", String.valueOf(c.type));
        m.put("cla_biz_type", bizType(c));
        m.put("cla_price", price(c.price));
        m.put("origin_price", c.originPrice);
        m.put("cla_classdate_name", c.schedule.get(0).date + " to " + c.schedule.get(c.schedule.size() - 1).date
                + " (" + c.schedule.size() + " lessons)");
        m.put("cla_surplus_persons", seatsLeft(c));
        m.put("cla_quota_num", String.valueOf(seatsLeft(c)));
        m.put("class_course_num", studentCount(c));
        m.put("class_regist_time_state", registState(c, me));
        Point p = c.venue == null ? null : point(c.venue);
        m.put("ven_name", p == null ? "Online classroom" : p.name + ", " + p.centre.address);
        m.put("cla_teacher_ids", String.join(",", c.teachers));
        List<String> pictures = new ArrayList<>();
        List<String> videos = new ArrayList<>();
        for (String t : c.teachers) {
            pictures.add("");
            videos.add(teacher(t).video ? "1" : "0");
        }
        m.put("tea_picture_url", pictures);
        m.put("tea_picture_domain", "");
        m.put("has_teacher_video", videos);
        Teacher tutor = teacher(c.tutor);
        if (tutor != null) {
            m.put("tutor_id", tutor.id);
            m.put("tutor_imgUrl", "");
            m.put("has_tutor_video", Collections.singletonList(tutor.video ? "1" : "0"));
        }
        if (c.limitPrice != null) {
            m.put("activity_type", "15");
            m.put("time_limit_price", c.limitPrice);
            m.put("activity_end_time", c.limitEnds);
        }
        List<Object> stages = new ArrayList<>();
        for (int s = 0; s * 5 < c.schedule.size(); s++) {
            List<Lesson> part = c.schedule.subList(s * 5, Math.min(c.schedule.size(), s * 5 + 5));
            List<Object> list = new ArrayList<>();
            for (Lesson l : part) {
                list.add(lessonView(c, l));
            }
            stages.add(map("stagesNum", String.valueOf(s + 1), "stagesName", "Stage " + (s + 1),
                    "price", price(c.price * part.size() / c.schedule.size()), "list", list));
        }
        m.put("cla_curriculum_stages", stages);
        Named level = level(c.level);
        Map<String, Object> intro = map("suitable", gradeName(c.grade) + " " + level.suitable, "goal", level.goal);
        if (c.video) {
            String base = "http://" + call.header("Host") + "/media/";
            intro.put("video", map("url", base + c.id + "-intro.mp4", "width", "1280", "height", "720"));
            intro.put("cover", map("url", "", "width", "1280", "height", "720"));
        }
        m.put("lh_data", intro);
        m.put("special_data", Arrays.asList(
                map("icon", "", "title", level.name + " " + named(subjects, c.subject), "content", level.goal, "url", ""),
                map("icon", "", "title", "Small class", "content", "At most " + c.maxPersons + " students", "url", "")));
        if (c.entranceTest) {
            // Step 1: log in first; step 2: take the entrance test (evaluation/index opens it).
            m.put("diagnose", map("current_index", me == null ? "1" : "2", "if_current", "0", "current_flag", "0",
                    "current_message", "This class needs an entrance test", "skip_message", "Take the test", "skip_url", "",
                    "icon", ""));
        }
        List<Object> promos = new ArrayList<>();
        for (Promotion pr : promotions) {
            if (pr.classes.contains(c.id)) {
                promos.add(map("promotionId", pr.id, "promotionName", pr.name, "promotionTypeName", pr.typeName,
                        "ifTrueOmoClass", pr.exclusive));
            }
        }
        m.put("promotion_list", promos);
        return Reply.ok(m);
    }

    /** GET /v1/py/policy/regist/num: how many registrations wait in the cart, unpaid and in no order waiting for payment (0 for guests). */
    private Reply cartCount(Call call) {
        State.Account me = call.userOrNull();
        int n = 0;
        if (me != null) {
            for (Registration r : registrationsOf(me.stuId)) {
                n += r.paid || held.test(r) ? 0 : 1;
            }
        }
        return Reply.ok(map("count", String.valueOf(n)));
    }

    /** POST /v1/py/student/pres: how many classes the student preselected. */
    private Reply preselectCount(Call call) {
        State.Account me = call.userOrNull();
        return Reply.ok(map("classNum", me == null ? 0 : preselectionsOf(me.stuId).size()));
    }

    /** POST /v1/py/course/evaluate/list {teacherIds, pageNum, pageSize}: students' reviews of these teachers, newest first. */
    private Reply evaluateList(Call call) {
        Set<String> ids = new HashSet<>();
        JsonObject json = call.json();
        if (json != null && json.has("teacherIds") && json.get("teacherIds").isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray("teacherIds")) {
                ids.add(e.getAsString());
            }
        }
        List<Comment> found = commentsOf(ids);
        int size = Math.max(1, call.number("pageSize", 10));
        int page = Math.max(1, call.number("pageNum", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Comment c = found.get(i);
            list.add(map("stuName", c.student, "stuLogo", "", "claName", c.className, "evaluateContent", c.content,
                    "evaluateTime", c.time, "starNum", String.valueOf(c.stars * 2), "isAudit", "1"));
        }
        return Reply.ok(map("totalCount", String.valueOf(found.size()), "evaluateList", list));
    }

    /** POST v1/py/course/comment {id}: reviews of a class's teachers. */
    private Reply classComments(Call call) {
        Clazz c = classOf(call.require("id"));
        Set<String> ids = new HashSet<>(c.teachers);
        if (c.tutor != null) {
            ids.add(c.tutor);
        }
        List<Object> list = new ArrayList<>();
        for (Comment m : commentsOf(ids)) {
            list.add(map("content", m.content, "residecity", "", "thumb", "", "time", m.time, "user_name", m.student));
        }
        return Reply.ok(map("comments", list));
    }

    private List<Comment> commentsOf(Set<String> teacherIds) {
        List<Comment> found = new ArrayList<>();
        for (Comment c : comments) {
            if (teacherIds.contains(c.teacher)) {
                found.add(c);
            }
        }
        found.sort((a, b) -> b.time.compareTo(a.time));
        return found;
    }

    /** POST /v1/py/pre/add {classId}: preselects a class whose preselection is open. */
    private Reply preselect(Call call) {
        State.Account me = call.user();
        Clazz c = classOf(call.require("classId"));
        if (!"pre".equals(c.phase)) {
            return Reply.fail(CANNOT_PRESELECT, "Preselection is not open for this class", map("msgCode", CANNOT_PRESELECT));
        }
        if (!preselectionsOf(me.stuId).add(c.id)) {
            return Reply.fail(CANNOT_PRESELECT, "You have already preselected this class", map("msgCode", CANNOT_PRESELECT));
        }
        return Reply.ok(null, "Preselected");
    }

    /** POST /v1/py/attention/add {classId, stuId}: follows a class that is not open yet. */
    private Reply follow(Call call) {
        State.Account me = call.user();
        Clazz c = classOf(call.require("classId"));
        if (!"follow".equals(c.phase)) {
            return Reply.fail(CANNOT_FOLLOW, "This class can no longer be followed: it is open for "
                    + ("pre".equals(c.phase) ? "preselection" : "registration"), map("msgCode", CANNOT_FOLLOW));
        }
        followsOf(me.stuId).add(c.id);
        return Reply.ok(null, "Followed");
    }

    /** POST /v1/py/attention/cancel {classId}: stops following a class. */
    private Reply unfollow(Call call) {
        State.Account me = call.user();
        String id = call.require("classId");
        if (!followsOf(me.stuId).remove(id)) {
            return Reply.fail(StandInServer.NOT_FOUND, "You do not follow this class");
        }
        return Reply.ok(null, "No longer followed");
    }

    /** POST /v1/py/class/recommendCourseInfo {claIds}: up to 4 other classes of the same grade, same subject first. */
    private Reply recommend(Call call) {
        Set<String> ids = new HashSet<>();
        JsonObject json = call.json();
        if (json != null && json.has("claIds") && json.get("claIds").isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray("claIds")) {
                ids.add(e.getAsString());
            }
        }
        List<Clazz> base = new ArrayList<>();
        for (String id : ids) {
            base.add(classOf(id));
        }
        State.Account me = call.userOrNull();
        List<Object> list = new ArrayList<>();
        for (boolean sameSubject : new boolean[] {true, false}) {
            for (Clazz c : select(call, x -> !ids.contains(x.id), null)) {
                for (Clazz b : base) {
                    if (list.size() < 4 && c.grade.equals(b.grade) && sameSubject == c.subject.equals(b.subject)) {
                        list.add(row(c, me));
                        break;
                    }
                }
            }
        }
        return Reply.ok(list);
    }

    /** GET /v1/py/diagnose/state {year, termId, subjectId, gradeId...}: the page of the entrance test. */
    private Reply diagnoseUrl(Call call) {
        String url = "http://" + call.header("Host") + "/h5/diagnose?gradeId=" + call.text("gradeId")
                + "&subjectId=" + call.text("subjectId") + "&termId=" + call.text("termId") + "&year=" + call.text("year");
        return Reply.ok(map("url", url, "state", "0", "title", "Entrance test"));
    }

    /** POST /v1/evaluation/index: what the assessment site needs to log the student in. */
    private Reply evaluationInfo(Call call) {
        State.Account me = call.user();
        return Reply.ok(map("uid", me.uid, "name", me.username, "code", me.stuId, "card", me.card, "stu_id", me.stuId,
                "grade_id", me.gradeId, "isApp", "1", "key", "ek-" + me.stuId));
    }

    // ---- registering and transferring

    /**
     * POST v1/py/regist/add {claIds}: queues a registration (mkey to poll with), or refuses with the
     * code the app routes: 50310 already registered, 50305 registered in another class of the course
     * (transfer instead); a class not open for registration is refused plainly.
     */
    private Reply registAdd(Call call) {
        State.Account me = call.user();
        Clazz c = classOf(call.require("claIds").split(",")[0].trim());
        if (!"regist".equals(c.phase)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Registration for this class is not open yet");
        }
        for (Registration r : registrationsOf(me.stuId)) {
            Clazz other = clazz(r.classId);
            if (r.classId.equals(c.id)) {
                return Reply.fail(TAKEN, "You have already registered for this class", map("code", TAKEN));
            }
            if (other.course.equals(c.course)) {
                return Reply.fail(TRANSFER_FIRST, "You are registered in another class of this course: transfer to this one instead",
                        map("code", TRANSFER_FIRST));
            }
        }
        Queued q = new Queued();
        q.stuId = me.stuId;
        q.classId = c.id;
        String mkey = "mk-" + next++;
        queue.put(mkey, q);
        return Reply.ok(map("mkey", mkey), "Your registration is queued");
    }

    /**
     * POST /v1/py/regist/result {mkey}: code 1 while queued (the first poll), then the outcome:
     * 5 registered (now in the cart), or 4 with msg 50304 (grade mismatch) / 50310 (full).
     */
    private Reply registResult(Call call) {
        State.Account me = call.user();
        Queued q = queue.get(call.require("mkey"));
        if (q == null || !q.stuId.equals(me.stuId)) {
            return Reply.fail(StandInServer.NOT_FOUND, "No such registration in the queue");
        }
        if (q.polls++ == 0) {
            return Reply.ok(map("code", 1, "msg", 0), "Queued");
        }
        queue.values().remove(q);
        Clazz c = clazz(q.classId);
        if (!c.grade.equals(me.gradeId)) {
            return Reply.ok(map("code", 4, "msg", GRADE_MISMATCH), "This class is for " + gradeName(c.grade)
                    + " but your child is in " + gradeName(me.gradeId) + ". Correct the grade or choose another class.");
        }
        if (seatsLeft(c) <= 0) {
            return Reply.ok(map("code", 4, "msg", TAKEN), "Sorry, this class is full");
        }
        Registration r = new Registration();
        r.id = "r" + next++;
        r.stuId = me.stuId;
        r.classId = c.id;
        r.created = System.currentTimeMillis();
        registrations.add(r);
        return Reply.ok(map("code", 5, "msg", 0, "regist_key", r.id), "Registered");
    }

    /** POST /v1/py/class/same {claId}: the student's registrations in other classes of that class's course. */
    private Reply sameCourse(Call call) {
        State.Account me = call.user();
        Clazz c = classOf(call.require("claId"));
        List<Object> list = new ArrayList<>();
        for (Registration r : registrationsOf(me.stuId)) {
            Clazz from = clazz(r.classId);
            if (!from.id.equals(c.id) && from.course.equals(c.course)) {
                Map<String, Object> m = new LinkedHashMap<>();
                fillClass(m, from);
                m.put("reg_id", r.id);
                m.put("reg_ispay", r.paid ? "1" : "0");
                m.put("cla_class_type", String.valueOf(from.type));
                m.put("cla_biz_type", bizType(from));
                m.put("cla_price", price(from.price));
                List<Object> mains = new ArrayList<>();
                for (String t : from.teachers) {
                    mains.add(map("tea_id", t, "tea_teacher_name", teacher(t).name, "tea_picture_url", "", "tea_sex", teacher(t).sex));
                }
                m.put("tea_teacher_list", mains);
                Teacher tutor = teacher(from.tutor);
                m.put("tea_tutor_list", tutor == null ? new ArrayList<>() : Collections.singletonList(
                        map("tutor_id", tutor.id, "tutor_sysName", tutor.name, "tutor_imgUrl", "", "tutor_sex", tutor.sex)));
                m.put("tea_picture_domain", "");
                list.add(m);
            }
        }
        return Reply.ok(map("classInfo", list));
    }

    /** POST v1/py/change/class {registId, targetClassId, sourceClassId}: queues moving a registration to another class of its course. */
    private Reply changeClass(Call call) {
        State.Account me = call.user();
        Registration r = registration(call.require("registId"));
        Clazz target = classOf(call.require("targetClassId"));
        if (r == null || !r.stuId.equals(me.stuId) || !r.classId.equals(call.text("sourceClassId"))) {
            return Reply.fail(StandInServer.NOT_FOUND, "No such registration to transfer");
        }
        if (!clazz(r.classId).course.equals(target.course)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Only classes of the same course can be transferred between");
        }
        if (seatsLeft(target) <= 0) {
            return Reply.fail(TAKEN, "Sorry, the class you transfer to is full");
        }
        Transfer t = new Transfer();
        t.regId = r.id;
        t.target = target.id;
        String key = "tq-" + next++;
        transfers.put(key, t);
        return Reply.ok(map("queryKey", key, "registId", r.id, "sourceClassId", r.classId, "targetClassId", target.id));
    }

    /** POST /v1/py/change/result {queryKey, registId}: 5001 while processed (the first poll), then done. */
    private Reply changeResult(Call call) {
        call.user();
        Transfer t = transfers.get(call.require("queryKey"));
        if (t == null || !t.regId.equals(call.text("registId"))) {
            return Reply.fail(StandInServer.NOT_FOUND, "No such transfer");
        }
        if (t.polls++ == 0) {
            return Reply.fail(PENDING, "The transfer is being processed");
        }
        transfers.values().remove(t);
        Registration r = registration(t.regId);
        String from = r.classId;
        r.classId = t.target;
        transferred.accept(r, from);
        return Reply.ok(null, "Transferred");
    }

    // ---- teachers

    /** POST /v1/py/teacher/info {id} and /v1/py/teacher/tutorTeacherInfo {teacherId}: a teacher's profile. */
    private Reply teacherInfo(Call call, String id) {
        Teacher t = teacher(id);
        if (t == null) {
            throw new Fail(StandInServer.NOT_FOUND, "No teacher with id " + id);
        }
        List<String> subjectNames = new ArrayList<>();
        for (String s : t.subjects) {
            subjectNames.add(named(subjects, s));
        }
        List<String> gradeNames = new ArrayList<>();
        for (String g : t.grades) {
            gradeNames.add(gradeName(g));
        }
        return Reply.ok(map("tea_id", t.id, "tea_teacher_name", t.name, "tea_picture_url", "", "tea_picture_domain", "",
                "tea_sex", t.sex, "tea_video_url", t.video ? "http://" + call.header("Host") + "/media/" + t.id + "-intro.mp4" : "",
                "grade_ids", String.join(",", t.grades), "tea_graduation_school", t.school, "tea_experience", t.experience,
                "tea_features", t.features, "tea_teach_result", t.result, "qualification_certificate", t.certificate,
                "subj_name", subjectNames, "grd_name", gradeNames));
    }

    /** POST /v1/py/teacher/classList {page, gradeId, teaId | tutorTeaId}: a page of the classes a teacher gives. */
    private Reply teacherClasses(Call call) {
        String main = call.text("teaId");
        String tutor = call.text("tutorTeaId");
        Set<String> grades = ids(call.text("gradeId"));
        State.Account me = call.userOrNull();
        List<Clazz> found = new ArrayList<>();
        for (Clazz c : classes) {
            if ((main.isEmpty() ? tutor.equals(c.tutor) : c.teachers.contains(main)) && (grades.isEmpty() || grades.contains(c.grade))) {
                found.add(c);
            }
        }
        int page = Math.max(1, call.number("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            rows.add(row(found.get(i), me));
        }
        return Reply.ok(map("queryCount", found.size(), "queryData", rows));
    }

    // ---- service centres

    /** POST /v1/teachpoint/filter: the service areas of the caller's city that have centres. */
    private Reply centreAreas(Call call) {
        State.City city = call.cityContext();
        List<Object> list = new ArrayList<>();
        for (Area a : areas) {
            if (city != null && a.city.equals(city.id)) {
                list.add(map("area_id", a.id, "name", a.name));
            }
        }
        return Reply.ok(map("area", list));
    }

    /** GET /v1/teachpoint/home/list {areaId, lat, lng, page}: a page of an area's centres, with their distance when lat/lng are given. */
    private Reply centreList(Call call) {
        Area a = area(call.require("areaId"));
        if (a == null) {
            return Reply.fail(StandInServer.NOT_FOUND, "No service area " + call.text("areaId"));
        }
        List<Centre> found = new ArrayList<>();
        for (Centre c : centres) {
            if (c.area.equals(a.id)) {
                found.add(c);
            }
        }
        int page = Math.max(1, call.number("page", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            Centre c = found.get(i);
            List<Object> points = new ArrayList<>();
            for (Point p : c.points) {
                points.add(map("teachpoint_name", p.name, "teachpoint_lat", String.valueOf(p.lat), "teachpoint_lng", String.valueOf(p.lng)));
            }
            list.add(map("id", c.id, "name", c.name, "address", c.address, "phone", c.phone,
                    "distance", distance(call.text("lat"), call.text("lng"), c), "teachpoint_list", points));
        }
        return Reply.ok(map("title", a.title, "background_img", "", "comment", a.comment, "list", list));
    }

    /** Metres from lat/lng to the centre (great-circle), "" when no location is given. */
    private static String distance(String lat, String lng, Centre c) {
        try {
            double la = Math.toRadians(Double.parseDouble(lat));
            double lo = Math.toRadians(Double.parseDouble(lng));
            double lb = Math.toRadians(c.lat);
            double d = Math.sin((lb - la) / 2) * Math.sin((lb - la) / 2)
                    + Math.cos(la) * Math.cos(lb) * Math.sin((Math.toRadians(c.lng) - lo) / 2) * Math.sin((Math.toRadians(c.lng) - lo) / 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(d))));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The teachers (main first) of the classes held at a centre's teaching points. */
    private List<Teacher> teachersAt(String centreId) {
        Set<String> ids = new LinkedHashSet<>();
        Set<String> tutors = new LinkedHashSet<>();
        for (Clazz c : classes) {
            Point p = c.venue == null ? null : point(c.venue);
            if (p != null && p.centre.id.equals(centreId)) {
                ids.addAll(c.teachers);
                if (c.tutor != null) {
                    tutors.add(c.tutor);
                }
            }
        }
        ids.addAll(tutors);
        List<Teacher> list = new ArrayList<>();
        for (String id : ids) {
            list.add(teacher(id));
        }
        return list;
    }

    /** GET /v1/teachpoint/home/conditions {serviceCenterId, isNeedSubject}: the grades and subjects its teachers teach. */
    private Reply centreConditions(Call call) {
        Set<String> grades = new HashSet<>();
        Set<String> subjectIds = new HashSet<>();
        for (Teacher t : teachersAt(call.require("serviceCenterId"))) {
            grades.addAll(t.grades);
            subjectIds.addAll(t.subjects);
        }
        List<Object> gradeList = new ArrayList<>();
        for (State.Grade g : state.grades) {
            if (grades.contains(g.id)) {
                gradeList.add(map("id", g.id, "name", g.name));
            }
        }
        List<Object> subjectList = new ArrayList<>();
        if ("true".equals(call.text("isNeedSubject"))) {
            for (Named s : subjects) {
                if (subjectIds.contains(s.id)) {
                    subjectList.add(map("id", s.id, "name", s.name));
                }
            }
        }
        return Reply.ok(map("grades", gradeList, "subjects", subjectList));
    }

    /** GET /v1/teachpoint/home/teachers {serviceCenterId, gradeId, subjectId, pageNo}: a page of a centre's teachers. */
    private Reply centreTeachers(Call call) {
        String grade = call.text("gradeId");
        String subject = call.text("subjectId");
        List<Teacher> found = new ArrayList<>();
        for (Teacher t : teachersAt(call.require("serviceCenterId"))) {
            if ((grade.isEmpty() || t.grades.contains(grade)) && (subject.isEmpty() || t.subjects.contains(subject))) {
                found.add(t);
            }
        }
        int page = Math.max(1, call.number("pageNo", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            Teacher t = found.get(i);
            List<String> gradeNames = new ArrayList<>();
            for (String g : t.grades) {
                gradeNames.add(gradeName(g));
            }
            list.add(map("id", t.id, "name", t.name, "subjectName", named(subjects, t.subjects.get(0)),
                    "gradeNames", String.join(", ", gradeNames), "haveVideo", t.video, "pic", "", "isMainTeacher", !t.tutor,
                    "subjectImg", ""));
        }
        return Reply.ok(list);
    }

    // ---- the JSON shapes the app reads

    /** PYListDataResponse.PYLessonInfo: one row of a class list. */
    private Map<String, Object> row(Clazz c, State.Account me) {
        Map<String, Object> m = new LinkedHashMap<>();
        fillClass(m, c);
        m.put("cla_class_type", c.type);
        m.put("cla_biz_type", "");
        m.put("biz_type", bizType(c));
        m.put("cla_price", c.price);
        m.put("origin_price", c.originPrice);
        for (Promotion p : promotions) {
            if (p.classes.contains(c.id)) {
                m.put("activity_name", p.typeName);
                break;
            }
        }
        m.put("cla_quota_num", String.valueOf(seatsLeft(c)));
        m.put("cla_surplus_persons", String.valueOf(seatsLeft(c)));
        m.put("class_course_num", String.valueOf(studentCount(c)));
        m.put("class_regist_time_state", registState(c, me));
        List<Object> mains = new ArrayList<>();
        for (String t : c.teachers) {
            mains.add(map("id", t, "name", teacher(t).name, "url", ""));
        }
        Teacher tutor = teacher(c.tutor);
        if (c.type == 2) {
            m.put("show_main_teacher_list", mains);
            m.put("show_teacher_list", tutor == null ? new ArrayList<>() : Collections.singletonList(map("id", tutor.id, "name", tutor.name, "url", "")));
        } else {
            m.put("show_teacher_list", mains);
        }
        m.put("domain", "");
        return m;
    }

    /** The fields a class row, the detail and the transfer card share. */
    private void fillClass(Map<String, Object> m, Clazz c) {
        m.put("cla_id", c.id);
        m.put("cla_course_id", c.course);
        m.put("cla_name", c.name);
        m.put("cla_grade_id", c.grade);
        m.put("cla_grade_name", gradeName(c.grade));
        m.put("cla_subject_ids", c.subject);
        m.put("cla_subject_names", named(subjects, c.subject));
        m.put("cla_term_id", c.term);
        m.put("cla_term_name", named(terms, c.term));
        m.put("cla_year", c.year);
        m.put("cla_level_id", c.level);
        m.put("real_level_id", c.level);
        m.put("cla_level_name", named(levels, c.level));
        m.put("cla_start_date", c.schedule.get(0).date);
        m.put("cla_end_date", c.schedule.get(c.schedule.size() - 1).date);
        m.put("cla_classtime_names", c.timeNames);
        m.put("cla_max_persons", String.valueOf(c.maxPersons));
        Point p = c.venue == null ? null : point(c.venue);
        Area a = areaOf(c);
        m.put("cla_venue_id", c.venue);
        m.put("cla_venue_name", p == null ? "Online" : p.name);
        m.put("d_name", a == null ? "" : a.name);
        m.put("cla_area_id", a == null ? "" : a.id);
        m.put("cla_area_name", a == null ? "Online" : a.name);
        m.put("cla_servicecenter_id", p == null ? "" : p.centre.id);
        m.put("cla_servicecenter_name", p == null ? "" : p.centre.name);
        m.put("time_zone", a == null ? "PT" : a.timeZone);
        m.put("tea_id", c.teachers.get(0));
        m.put("tea_teacher_name", teacher(c.teachers.get(0)).name);
        m.put("cla_teacher_ids", String.join(",", c.teachers));
        m.put("cla_teacher_names", names(c.teachers));
        Teacher tutor = teacher(c.tutor);
        m.put("cla_tutor_id", tutor == null ? "" : tutor.id);
        m.put("cla_tutor_real_name", tutor == null ? "" : tutor.name);
    }

    /** ClaDetailMsgBean: one lesson of the schedule and outline. */
    private Map<String, Object> lessonView(Clazz c, Lesson l) {
        return map("cuc_id", l.id, "cuc_class_id", c.id, "cuc_class_num", String.valueOf(l.num), "cuc_name", l.name,
                "cuc_class_date", l.date, "cuc_start_time", l.start, "cuc_end_time", l.end, "cuc_status", l.status,
                "cuc_tutor_real_name", nameOf(teacher(c.tutor)),
                "date", LocalDate.parse(l.date).format(DateTimeFormatter.ofPattern("MM/dd")));
    }

    /** class_regist_time_state: 4 registration open, 1 preselection open, else 3 followed / 2 not followed. */
    int registState(Clazz c, State.Account me) {
        if ("regist".equals(c.phase)) {
            return 4;
        }
        if ("pre".equals(c.phase)) {
            return 1;
        }
        return me != null && followsOf(me.stuId).contains(c.id) ? 3 : 2;
    }

    /** class_course_num: students registered, preselecting or following, as the phase goes. */
    int studentCount(Clazz c) {
        if ("regist".equals(c.phase)) {
            return registeredCount(c);
        }
        Map<String, Set<String>> by = "pre".equals(c.phase) ? preselections : follows;
        int n = "pre".equals(c.phase) ? c.preselected : c.followers;
        for (Set<String> ids : by.values()) {
            n += ids.contains(c.id) ? 1 : 0;
        }
        return n;
    }

    /** The biz type the app pairs with a class type: "32" online, "0" dual-teacher and face to face. */
    private static String bizType(Clazz c) {
        return c.type == 1 ? "32" : "0";
    }

    private Clazz classOf(String id) {
        Clazz c = clazz(id);
        if (c == null) {
            throw new Fail(StandInServer.NOT_FOUND, "No class with id " + id);
        }
        return c;
    }

    private Promotion promotion(String id) {
        for (Promotion p : promotions) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new Fail(StandInServer.NOT_FOUND, "No promotion with id " + id);
    }

    private Named level(String id) {
        for (Named n : levels) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return levels.get(0);
    }

    private static String named(List<Named> list, String id) {
        for (Named n : list) {
            if (n.id.equals(id)) {
                return n.name;
            }
        }
        return "";
    }

    private String gradeName(String id) {
        State.Grade g = state.grade(id);
        return g == null ? "" : g.name;
    }

    private String names(List<String> teacherIds) {
        List<String> list = new ArrayList<>();
        for (String id : teacherIds) {
            list.add(teacher(id).name);
        }
        return String.join(",", list);
    }

    private static String nameOf(Teacher t) {
        return t == null ? "" : t.name;
    }

    private static String price(double p) {
        return p == Math.rint(p) ? String.valueOf((long) p) : String.format(java.util.Locale.US, "%.2f", p);
    }

    /** The first of these parameters that is not empty, or "". */
    private static String first(Call call, String... names) {
        for (String n : names) {
            if (!call.text(n).isEmpty()) {
                return call.text(n);
            }
        }
        return "";
    }

    /** "9999" is the app's "any" for schools and campuses. */
    private static String unlimited(String id) {
        return "9999".equals(id) ? "" : id;
    }

    private static Set<String> ids(String csv) {
        Set<String> set = new LinkedHashSet<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                set.add(s.trim());
            }
        }
        return set;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
