package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;

/**
 * Endpoints of student services: the students bound to one another (a family of accounts, each
 * sees the others on its student cards and may switch to them), the avatar, and the schools a
 * student reads at and aims for, chosen through the districts of the student's city. Seeded from
 * stubs/server/student.json.
 * <p>
 * Student services: refunds of paid classes (the order area's lines: a refunded line lists under
 * refunds and its registration is given up), transfers between classes of a course (done by the
 * course area, kept here: a cheaper class refunds the difference), the cross report (the classes
 * wished for the next term, registered in one go), lesson adjustments (one lesson moved to the same
 * lesson of another class of the course) and the schedule of a student's paid classes with their
 * adjustments. The seed adds classes of earlier terms to the course area and paid orders to the
 * order area.
 */
final class StudentArea implements StandInServer.Area {

    /** The most students one family holds (the app hides "add" at six cards). */
    private static final int MAX_FAMILY = 6;

    static final class District {
        String id;
        String city;
        String name;
    }

    static final class School {
        String id;
        String district;
        /** "2": a school a student reads at; "1": a target school. */
        String type;
        String name;
    }

    /** What one student chose: the school read at (with its district) and up to three targets. */
    static final class Choice {
        String areaId;
        String readId;
        String[] targets = new String[3];
    }

    private final State state;
    /** Account uid -> the uids of its family (one shared set per family, the account included). */
    private final Map<String, Set<String>> families = new HashMap<>();
    private final List<District> districts;
    private final List<School> schools;
    private final Map<String, Choice> choices = new HashMap<>();
    /** Uploaded avatars by file name, served by GET /v1/user/avatar/{file}. */
    private final Map<String, byte[]> avatars = new HashMap<>();

    StudentArea(State state) {
        this.state = state;
        JsonObject seed;
        try {
            seed = state.areaSeed("student.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            State.Account account = StandInServer.GSON.fromJson(a, State.Account.class);
            account.username = State.fullName(account.givenName, account.familyName);
            state.accounts.add(account);
        }
        for (JsonElement f : seed.getAsJsonArray("families")) {
            for (JsonElement card : f.getAsJsonArray()) {
                bind(byCard(f.getAsJsonArray().get(0).getAsString()), byCard(card.getAsString()));
            }
        }
        districts = StandInServer.GSON.fromJson(seed.get("districts"), new TypeToken<List<District>>() { }.getType());
        schools = StandInServer.GSON.fromJson(seed.get("schools"), new TypeToken<List<School>>() { }.getType());
        materialsFee = seed.get("materialsFee").getAsLong();
        adjustChances = seed.get("adjustChances").getAsInt();
        transferChances = seed.get("transferChances").getAsInt();
        reasons = StandInServer.GSON.fromJson(seed.get("refundReasons"), new TypeToken<List<Reason>>() { }.getType());
        fees = StandInServer.GSON.fromJson(seed.get("registrationFees"), new TypeToken<List<Fee>>() { }.getType());
        crossTerms = StandInServer.GSON.fromJson(seed.get("crossTerms"), new TypeToken<List<CrossTerm>>() { }.getType());
        seedServices(seed);
    }

    @Override
    public void register(StandInServer server) {
        server.post("/v1/user/multi/userRelateList", this::relatedList);
        server.post("/v1/user/multi/userRelateChange", this::change);
        server.post("/v1/user/multi/userRelateUnbind", this::unbind);
        server.post("/v1/user/multi/userRelateBind", this::bindExisting);
        server.post("/v1/user/multi/userRelateAdd", this::addNew);
        server.post("/v1/user/avatar/update", this::avatarUpdate);
        server.get("/v1/user/avatar/{file}", this::avatar);
        server.post("/v1/area/info", this::areas);
        server.post("/v1/school/list", this::schoolList);
        server.post("/v1/school/info", this::schoolInfo);
        server.post("/v1/school/update", this::schoolUpdate);
        server.get("/v1/user/readingSchool", this::readingSchool);
        registerServices(server);
    }

    // ---- students

    /** POST v1/user/multi/userRelateList: the other students of the caller's family (UserBean list). */
    private Reply relatedList(Call call) {
        State.Account a = call.user();
        return Reply.ok(views(others(a)));
    }

    /**
     * POST v1/user/multi/userRelateChange (targetUid): the app becomes the target student, who is
     * logged in (UnBindeBean: current_user with its token pair, switch_over_user the others).
     */
    private Reply change(Call call) {
        State.Account a = call.user();
        State.Account target = member(a, call.require("targetUid"));
        return Reply.ok(switched(target), "Switched to " + target.username);
    }

    /**
     * POST v1/user/multi/userRelateUnbind (targetUid, unBindType): "1" takes the target out of the
     * caller's family; "2" takes the caller out, and the app goes on as the target student.
     */
    private Reply unbind(Call call) {
        State.Account a = call.user();
        State.Account target = member(a, call.require("targetUid"));
        String type = call.require("unBindType");
        if ("1".equals(type)) {
            leave(target);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("current_user", null);
            m.put("switch_over_user", views(others(a)));
            return Reply.ok(m, target.username + " has been unbound");
        }
        if ("2".equals(type)) {
            leave(a);
            return Reply.ok(switched(target), a.username + " has been unbound");
        }
        return Reply.fail(StandInServer.BAD_REQUEST, "Unknown unBindType " + type);
    }

    /**
     * POST v1/user/multi/userRelateBind (AddStudentBean {targetLoginName, targetPass RSA}): binds an
     * existing account after checking its password. An account whose profile is not complete is
     * answered with info "0" and a token of its own (for /v1/user/perfect) and bound once complete.
     */
    private Reply bindExisting(Call call) {
        State.Account a = call.user();
        String password = state.decryptPassword(call.require("targetPass"));
        State.Account target = state.accountByLoginName(call.require("targetLoginName"));
        if (target == null || target.password == null || !target.password.equals(password)) {
            return Reply.fail(StandInServer.WRONG_PASSWORD, "Wrong account or password");
        }
        if (target == a) {
            return Reply.fail(StandInServer.BAD_REQUEST, "This is the account you are logged in with");
        }
        if (family(a).contains(target.uid)) {
            return Reply.fail(StandInServer.TAKEN, target.username + " is already one of your students");
        }
        if (!target.complete()) {
            return Reply.ok(state.userView(target, state.logIn(target).token, null),
                    "Please complete the student's information to add this student");
        }
        checkRoom(a, family(target).size());
        bind(a, target);
        return Reply.ok(state.userView(target, null, null), "The student has been added");
    }

    /** POST v1/user/multi/userRelateAdd (AddStudentBean {areaCode, gridId, sex, givenName, familyName}): a new student. */
    private Reply addNew(Call call) {
        State.Account a = call.user();
        String given = call.require("givenName");
        String family = call.require("familyName");
        State.City city = state.city(call.require("areaCode"));
        if (city == null) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Unknown city " + call.text("areaCode"));
        }
        State.Grade grade = state.grade(call.require("gridId"));
        if (grade == null || !state.gradesOf(city).contains(grade)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Grade " + call.text("gridId") + " is not taught in " + city.name);
        }
        checkRoom(a, 1);
        State.Account s = state.newAccount(null, "1");
        s.phone = null;
        s.givenName = given;
        s.familyName = family;
        s.username = State.fullName(given, family);
        s.sex = call.text("sex");
        s.gradeId = grade.id;
        s.cityId = city.id;
        bind(a, s);
        return Reply.ok(state.userView(s, null, null), s.username + " has been added (card " + s.card + ")");
    }

    private Map<String, Object> switched(State.Account target) {
        State.AccessToken t = state.logIn(target);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("current_user", state.userView(target, t.token, t));
        m.put("switch_over_user", views(others(target)));
        return m;
    }

    private Set<String> family(State.Account a) {
        return families.computeIfAbsent(a.uid, k -> {
            Set<String> own = new LinkedHashSet<>();
            own.add(k);
            return own;
        });
    }

    /** Joins b's family to a's. */
    private void bind(State.Account a, State.Account b) {
        Set<String> mine = family(a);
        Set<String> theirs = family(b);
        if (mine == theirs) {
            return;
        }
        mine.addAll(theirs);
        for (String uid : theirs) {
            families.put(uid, mine);
        }
    }

    private void leave(State.Account a) {
        family(a).remove(a.uid);
        families.remove(a.uid);
    }

    private void checkRoom(State.Account a, int more) {
        if (family(a).size() + more > MAX_FAMILY) {
            throw new Fail(StandInServer.BAD_REQUEST, "At most " + MAX_FAMILY + " students can be bound together");
        }
    }

    /** Another student of a's family, by uid; refused otherwise. */
    private State.Account member(State.Account a, String uid) {
        if (uid.equals(a.uid) || !family(a).contains(uid)) {
            throw new Fail(StandInServer.NOT_FOUND, "Student " + uid + " is not bound to you");
        }
        return byUid(uid);
    }

    private List<State.Account> others(State.Account a) {
        List<State.Account> list = new ArrayList<>();
        for (String uid : family(a)) {
            State.Account m = byUid(uid);
            if (m != a) {
                list.add(m);
            }
        }
        return list;
    }

    private List<Object> views(List<State.Account> accounts) {
        List<Object> list = new ArrayList<>();
        for (State.Account m : accounts) {
            list.add(state.userView(m, null, null));
        }
        return list;
    }

    private State.Account byUid(String uid) {
        for (State.Account a : state.accounts) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        throw new Fail(StandInServer.NOT_FOUND, "No student " + uid);
    }

    private State.Account byCard(String card) {
        State.Account a = state.accountByLoginName(card);
        if (a == null) {
            throw new IllegalStateException("student.json: no account with card " + card);
        }
        return a;
    }

    // ---- avatar

    /** POST /v1/user/avatar/update (multipart "token", "photo"): the picture becomes the caller's avatar (AvatarBean). */
    private Reply avatarUpdate(Call call) {
        State.Account a = call.user();
        Call.Part photo = null;
        for (Call.Part p : call.parts()) {
            if ("photo".equals(p.name) && p.filename != null) {
                photo = p;
            }
        }
        if (photo == null || photo.data.length == 0) {
            return Reply.fail(StandInServer.BAD_REQUEST, "No picture was uploaded (part \"photo\")");
        }
        String file = a.stuId + "-" + (avatars.size() + 1) + ".jpg";
        avatars.put(file, photo.data);
        a.avatar = "http://" + call.header("Host") + "/v1/user/avatar/" + file;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar_url", a.avatar);
        return Reply.ok(m, "Your avatar has been changed");
    }

    /** GET /v1/user/avatar/{file}: an uploaded avatar's picture. */
    private Reply avatar(Call call) {
        byte[] data = avatars.get(call.pathParam("file"));
        if (data == null) {
            return Reply.http(404, StandInServer.NOT_FOUND, "No picture " + call.pathParam("file"));
        }
        return Reply.bytes("image/jpeg", data);
    }

    // ---- schools

    /** POST /v1/area/info (token): the districts of the caller's city (AreaBean {id, name}). */
    private Reply areas(Call call) {
        State.Account a = call.user();
        List<Object> list = new ArrayList<>();
        for (District d : districts) {
            if (d.city.equals(a.cityId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", d.id);
                m.put("name", d.name);
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    /** POST /v1/school/list (token, type, area_id): the schools of that type in the district (SchoolBean {sid, sname}). */
    private Reply schoolList(Call call) {
        call.user();
        String type = call.require("type");
        District d = district(call.require("area_id"));
        List<Object> list = new ArrayList<>();
        for (School s : schools) {
            if (s.district.equals(d.id) && s.type.equals(type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sid", s.id);
                m.put("sname", s.name);
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    /** POST /v1/school/info (token): the caller's school and target schools (CurrentSchoolBean); an empty target slot's name is "". */
    private Reply schoolInfo(Call call) {
        State.Account a = call.user();
        Choice c = choices.computeIfAbsent(a.uid, k -> new Choice());
        School read = school(c.readId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("username", a.username);
        m.put("area_id", c.areaId);
        m.put("read_id", c.readId);
        m.put("read_name", read == null ? null : read.name);
        for (int i = 0; i < 3; i++) {
            School t = school(c.targets[i]);
            m.put("target" + (i + 1) + "_id", c.targets[i]);
            m.put("target" + (i + 1) + "_name", t == null ? "" : t.name);
        }
        return Reply.ok(m);
    }

    /**
     * POST /v1/school/update (CurrentSchoolBean): type "2" sets the school read at (area_id, read_id);
     * type "1" sets the target schools target1_id..target3_id (empty ones are cleared).
     */
    private Reply schoolUpdate(Call call) {
        State.Account a = call.user();
        String type = call.require("type");
        Choice c = choices.computeIfAbsent(a.uid, k -> new Choice());
        if ("2".equals(type)) {
            District d = district(call.require("area_id"));
            School s = school(call.require("read_id"));
            if (s == null || !s.type.equals("2") || !s.district.equals(d.id)) {
                return Reply.fail(StandInServer.BAD_REQUEST, "No school " + call.text("read_id") + " to read at in " + d.name);
            }
            c.areaId = d.id;
            c.readId = s.id;
            return Reply.ok(null, "Your school has been saved");
        }
        if ("1".equals(type)) {
            String[] targets = new String[3];
            for (int i = 0; i < 3; i++) {
                String id = call.text("target" + (i + 1) + "_id");
                School s = school(id);
                if (!id.isEmpty() && (s == null || !s.type.equals("1"))) {
                    return Reply.fail(StandInServer.BAD_REQUEST, "No target school " + id);
                }
                targets[i] = id.isEmpty() ? null : id;
            }
            c.targets = targets;
            return Reply.ok(null, "Your target schools have been saved");
        }
        return Reply.fail(StandInServer.BAD_REQUEST, "Unknown type " + type);
    }

    /** GET /v1/user/readingSchool: the school the caller reads at (ReadSchoolBean), null when none is chosen. */
    private Reply readingSchool(Call call) {
        State.Account a = call.user();
        Choice c = choices.get(a.uid);
        School s = c == null ? null : school(c.readId);
        if (s == null) {
            return Reply.ok(null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("schoolId", s.id);
        m.put("schoolName", s.name);
        m.put("schoolDistrict", c.areaId);
        return Reply.ok(m);
    }

    private District district(String id) {
        for (District d : districts) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new Fail(StandInServer.NOT_FOUND, "No district " + id);
    }

    private School school(String id) {
        for (School s : schools) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    // ==== student services: refunds, transfers, cross report, adjustments, schedule

    static final class Reason {
        String id;
        String name;
        String description;
    }

    /** What is refunded of one paid stage. */
    static final class StageRefund {
        int num;
        /** Dates of its first and last lesson (yyyy/MM/dd). */
        String from;
        String to;
        long paid;
        int lessons;
        /** Lessons not held yet when the refund was applied for. */
        int left;
        long tuition;
        long materials;
        long refund;
    }

    /** A refund: of a class's lessons not held yet, or of a transfer's price difference. */
    static final class Refund {
        String no;
        String regId;
        String orderNo;
        String classId;
        /** The class transferred to, for the refund of a transfer's price difference. */
        String toClass;
        long applied;
        String reason;
        int payType;
        List<StageRefund> stages = new ArrayList<>();

        long total() {
            long sum = 0;
            for (StageRefund s : stages) {
                sum += s.refund;
            }
            return sum;
        }
    }

    static final class Transfer {
        String regId;
        String from;
        String to;
        long at;
    }

    /** One lesson of a registration moved to the same lesson of another class of its course. */
    static final class Adjustment {
        String id;
        String regId;
        int num;
        String from;
        String to;
        long at;
    }

    static final class Fee {
        String id;
        String order;
        String name;
        String period;
        long amount;
    }

    static final class CrossTerm {
        String year;
        String term;
        String from;
        int prepareDays;
        int openDays;
    }

    /** A cross report waiting to be answered (queryOnekeyResult). */
    private static final class OneKey {
        String regId;
        String classId;
        String message;
        int polls;
    }

    private static final long DAY = 86_400_000L;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final long started = System.currentTimeMillis();
    private final long materialsFee;
    private final int adjustChances;
    private final int transferChances;
    private final List<Reason> reasons;
    private final List<Fee> fees;
    private final List<CrossTerm> crossTerms;
    private final List<Refund> refunds = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final List<Adjustment> adjustments = new ArrayList<>();
    private final Map<String, OneKey> oneKeys = new HashMap<>();
    /** Group (registration id) -> the class a cross report registered it in. */
    private final Map<String, String> crossed = new HashMap<>();
    private int nextNo = 1;

    private CourseArea course() {
        return CourseArea.of(state);
    }

    private OrderArea orders() {
        return OrderArea.of(state);
    }

    /** Adds the seed's classes to the catalog and its orders (with their registrations) to the order area. */
    private void seedServices(JsonObject seed) {
        CourseArea course = course();
        OrderArea orders = orders();
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            CourseArea.Clazz c = StandInServer.GSON.fromJson(e, CourseArea.Clazz.class);
            LocalDate first = LocalDate.now().minusDays(e.getAsJsonObject().get("firstDaysAgo").getAsInt());
            c.firstDate = first.toString();
            c.phase = "closed";
            c.timeNames = first.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + " " + c.start + "-" + c.end;
            course.add(c);
        }
        Map<String, String> orderNos = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            OrderArea.Order order = new OrderArea.Order();
            order.stuId = o.get("stuId").getAsString();
            order.created = started - o.get("daysAgo").getAsLong() * DAY;
            int n = 900 + orderNos.size() + 1;
            order.no = "PO" + LocalDate.now().minusDays(o.get("daysAgo").getAsLong()).format(DateTimeFormatter.BASIC_ISO_DATE) + n;
            order.id = String.valueOf(1000 + n);
            order.token = "ot-" + order.id;
            order.status = OrderArea.PAID;
            order.saved = order.created;
            order.paidAt = order.created + 600_000L;
            order.payType = o.get("payType").getAsInt();
            for (JsonElement le : o.getAsJsonArray("lines")) {
                JsonObject lo = le.getAsJsonObject();
                OrderArea.Line line = new OrderArea.Line();
                line.classId = lo.get("class").getAsString();
                line.regId = "rg" + order.id + "-" + (order.lines.size() + 1);
                for (JsonElement s : lo.getAsJsonArray("stages")) {
                    line.stages.add(s.getAsInt());
                }
                if (lo.has("refundedDaysAgo")) {
                    line.refundedAt = started - lo.get("refundedDaysAgo").getAsLong() * DAY;
                } else {
                    CourseArea.Registration r = new CourseArea.Registration();
                    r.id = line.regId;
                    r.stuId = order.stuId;
                    r.classId = line.classId;
                    r.created = order.created;
                    r.paid = true;
                    course.registrations.add(r);
                    if (lo.has("transferredFrom")) {
                        Transfer t = new Transfer();
                        t.regId = r.id;
                        t.from = lo.get("transferredFrom").getAsString();
                        t.to = r.classId;
                        t.at = started - lo.get("transferredDaysAgo").getAsLong() * DAY;
                        transfers.add(t);
                    }
                }
                order.lines.add(line);
            }
            int at = 0;
            while (at < orders.orders.size() && orders.orders.get(at).created <= order.created) {
                at++;
            }
            orders.orders.add(at, order);
            orderNos.put(o.get("key").getAsString(), order.no);
        }
        for (Fee f : fees) {
            f.order = orderNos.get(f.order);
        }
        // The lines refunded before the server starts (of every seed) have their refunds.
        for (OrderArea.Order o : orders.orders) {
            for (OrderArea.Line l : o.lines) {
                if (l.refundedAt > 0) {
                    Refund r = refund(o, l, l.classId, l.refundedAt, "Seed");
                    r.no = refundNo();
                    refunds.add(r);
                }
            }
        }
        orders.rowExtras = this::feeOfRow;
        orders.historyExtras = this::transferRefundRows;
        course.transferred = this::transferred;
    }

    private void registerServices(StandInServer server) {
        server.post("/v2/py/refund/apply", this::refundApply);
        server.post("/v2/py/refund/code", this::refundCode);
        server.get("/v1/py/policy/refund/getRefundReasons", this::refundReasons);
        server.post("/v2/py/refund/submit", this::refundSubmit);
        server.get("/v1/py/policy/refund/state", this::refundState);
        server.get("/v1/py/policy/moreRefund/detail", this::refundRecords);
        server.post("/v1/order/policy/queryUSRegistrationById", this::feeRefund);
        server.post("/v1/change/courses", this::transferSources);
        server.post("/v1/change/targets", this::transferTargets);
        server.post("/v1/change/filter", this::transferFilter);
        server.post("/v1/change/detail", this::transferDetail);
        server.post("/v1/change/record", this::transferRecords);
        server.post("/v1/py/teacher/list", this::onlineTeachers);
        server.post("/v1/py/kuaBao/term", this::crossTerms);
        server.post("/v1/py/pre/list", this::crossGroups);
        server.post("/v1/py/pre/num", this::preselectedCounts);
        server.post("/v1/py/pre/cancel", this::preselectionCancel);
        server.post("/v1/py/pre/update", this::preselectionSort);
        server.post("/v1/py/kuaBao/Origin", this::crossOrigin);
        server.post("/v1/py/kuaBao/oneKey", this::crossRegister);
        server.get("/v1/py/kuaBao/queryOnekeyResult", this::crossResult);
        server.post("/v1/tune/course/list", this::adjustableCourses);
        server.post("/v1/tune/lesson/list", this::adjustableLessons);
        server.post("/v1/tune/course/remain", this::adjustChancesLeft);
        server.post("/v1/tune/target/course", this::adjustTargets);
        server.post("/v1/tune/course/filter", this::adjustFilter);
        server.post("/v1/tune/course/diff", this::adjustDiff);
        server.post("/v1/tune/course/handle", this::adjust);
        server.post("/v1/tune/course/record", this::adjustRecord);
        server.post("/v1/tune/course/cancel", this::adjustCancel);
        server.post("/v1/schedule/list", this::scheduleDays);
        server.post("/v1/schedule/info", this::scheduleDay);
        server.post("/v1/schedule/near", this::scheduleNear);
    }

    // ---- lessons, classes and registrations

    private static LocalDateTime endOf(CourseArea.Lesson l) {
        return LocalDateTime.of(LocalDate.parse(l.date), LocalTime.parse(l.end));
    }

    /** A lesson is held once its end has passed. */
    private static boolean held(CourseArea.Lesson l, long at) {
        return endOf(l).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() <= at;
    }

    private static boolean ended(CourseArea.Clazz c) {
        return held(c.schedule.get(c.schedule.size() - 1), System.currentTimeMillis());
    }

    private CourseArea.Clazz clazz(String id) {
        CourseArea.Clazz c = course().clazz(id);
        if (c == null) {
            throw new Fail(StandInServer.NOT_FOUND, "No class " + id);
        }
        return c;
    }

    /** The caller's registration (paid, not refunded) by id. */
    private CourseArea.Registration paidRegistration(State.Account me, String id) {
        CourseArea.Registration r = course().registration(id);
        if (r == null || !r.paid || !r.stuId.equals(me.stuId)) {
            throw new Fail(StandInServer.NOT_FOUND, "No class of yours with registration " + id);
        }
        return r;
    }

    /** A student's paid registrations, by the first lesson of their class. */
    private List<CourseArea.Registration> paidRegistrations(String stuId) {
        List<CourseArea.Registration> list = new ArrayList<>();
        for (CourseArea.Registration r : course().registrationsOf(stuId)) {
            if (r.paid) {
                list.add(r);
            }
        }
        list.sort((a, b) -> clazz(a.classId).schedule.get(0).date.compareTo(clazz(b.classId).schedule.get(0).date));
        return list;
    }

    /** The order line that paid for a registration, as {order, line}; null when none. */
    private Object[] lineOf(String stuId, String regId) {
        for (OrderArea.Order o : orders().ordersOf(stuId)) {
            for (OrderArea.Line l : o.lines) {
                if (OrderArea.PAID.equals(o.status) && l.regId.equals(regId)) {
                    return new Object[] {o, l};
                }
            }
        }
        return null;
    }

    /** The other classes of a class's course: the classes it can be transferred or adjusted to. */
    private List<CourseArea.Clazz> siblings(CourseArea.Clazz c) {
        List<CourseArea.Clazz> list = new ArrayList<>();
        for (CourseArea.Clazz o : course().classes()) {
            if (o != c && o.course.equals(c.course)) {
                list.add(o);
            }
        }
        return list;
    }

    /** class type "4" face to face, "2" with biz type "0" dual-teacher, "2" with "32" online (as the app asks). */
    private static boolean ofType(CourseArea.Clazz c, String type, String biz) {
        if ("4".equals(type)) {
            return c.type == 4;
        }
        if ("2".equals(type)) {
            return "32".equals(biz) ? c.type == 1 : c.type == 2;
        }
        return "1".equals(type) ? c.type == 1 : type.isEmpty();
    }

    /** The filter drawer's criteria (FilterBean / the target requests): level, time, venue, teacher, tutor. */
    private static boolean filtered(Call call, CourseArea.Clazz c, String levelParam) {
        String level = call.text(levelParam);
        String time = call.text("timeTypeId");
        String venue = call.text("venueId");
        String teacher = call.text("teacherId");
        String tutor = call.text("tutorId");
        return (level.isEmpty() || level.equals(c.level)) && (time.isEmpty() || "0".equals(time) || time.equals(c.timeType))
                && (venue.isEmpty() || venue.equals(c.venue)) && (teacher.isEmpty() || c.teachers.contains(teacher))
                && (tutor.isEmpty() || tutor.equals(c.tutor));
    }

    private String venueName(CourseArea.Clazz c) {
        CourseArea.Point p = c.venue == null ? null : course().point(c.venue);
        return p == null ? "Online" : p.name;
    }

    private String teacherNames(CourseArea.Clazz c) {
        List<String> names = new ArrayList<>();
        for (String t : c.teachers) {
            names.add(course().teacher(t).name);
        }
        return String.join(", ", names);
    }

    private String tutorName(CourseArea.Clazz c) {
        CourseArea.Teacher t = c.tutor == null ? null : course().teacher(c.tutor);
        return t == null ? "" : t.name;
    }

    private static String dates(CourseArea.Clazz c) {
        return slash(c.schedule.get(0).date) + "-" + slash(c.schedule.get(c.schedule.size() - 1).date);
    }

    private static String slash(String date) {
        return date.replace('-', '/');
    }

    private static String dateTime(long ms) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(DATE_TIME);
    }

    private static String named(List<CourseArea.Named> list, String id) {
        for (CourseArea.Named n : list) {
            if (n.id.equals(id)) {
                return n.name;
            }
        }
        return "";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ---- refunds

    /**
     * What a line refunds when applied for at a time: for each paid stage, what was paid for its
     * lessons not held yet (in the class the registration is in now), less the materials of a stage
     * that has begun, less what earlier refunds of the registration paid back for that stage.
     */
    private Refund refund(OrderArea.Order o, OrderArea.Line l, String classNow, long at, String reason) {
        CourseArea.Clazz c = clazz(classNow);
        Refund r = new Refund();
        r.regId = l.regId;
        r.orderNo = o.no;
        r.classId = classNow;
        r.applied = at;
        r.reason = reason;
        r.payType = o.payType;
        for (long[] stage : orders().paidStages(l)) {
            StageRefund s = new StageRefund();
            s.num = (int) stage[0];
            s.paid = stage[3];
            for (CourseArea.Lesson lesson : c.schedule) {
                if (lesson.num >= stage[1] && lesson.num <= stage[2]) {
                    s.from = s.from == null ? slash(lesson.date) : s.from;
                    s.to = slash(lesson.date);
                    s.lessons++;
                    s.left += held(lesson, at) ? 0 : 1;
                }
            }
            s.tuition = s.lessons == 0 ? 0 : Math.round((double) s.paid * s.left / s.lessons);
            s.materials = s.left > 0 && s.left < s.lessons ? Math.min(materialsFee, s.tuition) : 0;
            long before = 0;
            for (Refund earlier : refunds) {
                for (StageRefund e : earlier.stages) {
                    before += earlier.regId.equals(l.regId) && e.num == s.num ? e.refund : 0;
                }
            }
            s.refund = Math.max(0, s.tuition - s.materials - before);
            r.stages.add(s);
        }
        return r;
    }

    private String refundNo() {
        return "RF" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", nextNo++);
    }

    /** The caller's paid line of a registration not refunded yet, as {order, line}. */
    private Object[] refundableLine(State.Account me, String regId) {
        Object[] ol = lineOf(me.stuId, regId);
        if (ol == null || ((OrderArea.Line) ol[1]).refundedAt > 0) {
            throw new Fail(StandInServer.NOT_FOUND, "No paid class to refund with registration " + regId);
        }
        return ol;
    }

    /** The class a paid line's registration is in now (moved by transfers). */
    private String classNow(OrderArea.Line l) {
        CourseArea.Registration r = course().registration(l.regId);
        return r == null ? l.classId : r.classId;
    }

    private List<Object> stageViews(Refund r, boolean progress) {
        List<Object> list = new ArrayList<>();
        for (StageRefund s : r.stages) {
            Map<String, Object> m = map("stageNo", String.valueOf(s.num), "stageName", "Stage " + s.num,
                    "actualPayableAmount", s.paid, "curriculumCount", s.lessons, "absentCurriculumCount", s.left,
                    "tuitionRefundFee", s.tuition, "deductedTextbookFee", s.materials, "deductedTaxs", 0,
                    "actualRefundAmount", s.refund, "refundType", "2", "refundWay", channel(r.payType), "registId", r.regId,
                    "startCurriculumTime", s.from, "endCurriculumTime", s.to, "price", String.valueOf(s.paid));
            if (progress) {
                m.put("refundStatus", done(r) ? 2 : 1);
                m.put("submitBankTime", bankTime(r));
            }
            list.add(m);
        }
        return list;
    }

    private static String channel(int payType) {
        return payType == 105 ? "Alipay" : payType == 17 ? "UnionPay" : "Card";
    }

    /** A refund goes to the bank a day after it was applied for and arrives two days later. */
    private static String bankTime(Refund r) {
        return System.currentTimeMillis() >= r.applied + DAY ? dateTime(r.applied + DAY) : null;
    }

    private static boolean done(Refund r) {
        return System.currentTimeMillis() >= r.applied + 3 * DAY;
    }

    /** TuifeiV2StagesBean.ClassBean: one class being refunded. */
    private Map<String, Object> refundClass(OrderArea.Order o, Refund r) {
        CourseArea.Clazz c = clazz(r.classId);
        List<Object> tutors = new ArrayList<>();
        if (!tutorName(c).isEmpty()) {
            tutors.add(map("tutorId", c.tutor, "tutorName", tutorName(c), "tutorImgUrl", ""));
        }
        return map("registId", r.regId, "mainClass", "0", "classId", c.id, "courseId", c.course,
                "classType", String.valueOf(c.type), "className", c.name, "classActualRefundAmount", String.valueOf(r.total()),
                "bussion_id", "1", "order_no", o.no, "time", c.timeNames, "location", venueName(c),
                "start_date", slash(c.schedule.get(0).date), "end_date", slash(c.schedule.get(c.schedule.size() - 1).date),
                "num", String.valueOf(c.schedule.size()), "teacher", map("teacherId", c.teachers.get(0), "teacherName", teacherNames(c),
                        "teacherImgUrl", ""), "teaTutorList", tutors, "stages", stageViews(r, false));
    }

    /** POST /v2/py/refund/apply {registId}: what refunding the class would pay back (TuifeiV2StagesBean). */
    private Reply refundApply(Call call) {
        State.Account me = call.user();
        Object[] ol = refundableLine(me, call.require("registId"));
        OrderArea.Order o = (OrderArea.Order) ol[0];
        OrderArea.Line l = (OrderArea.Line) ol[1];
        Refund r = refund(o, l, classNow(l), System.currentTimeMillis(), null);
        if (r.total() <= 0) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Nothing of this class can be refunded: its lessons have been held");
        }
        return Reply.ok(map("phoneNo", me.phone, "totalRefundAmount", r.total(), "need_tips", 0,
                "list", Collections.singletonList(refundClass(o, r))));
    }

    /** POST /v2/py/refund/code: sends the code that confirms a refund to the account's phone. */
    private Reply refundCode(Call call) {
        State.Account me = call.user();
        if (State.isEmpty(me.phone)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Bind a phone number first");
        }
        state.sendSms(me.phone, me.nationalCode, "refund");
        return Reply.ok(null, "The code has been sent to your phone");
    }

    /** GET v1/py/policy/refund/getRefundReasons {orgCode}: the reasons to choose from (RefundReasonBean). */
    private Reply refundReasons(Call call) {
        call.user();
        List<Object> list = new ArrayList<>();
        for (Reason r : reasons) {
            list.add(map("refundReasonId", r.id, "refundReasonName", r.name, "reasonDescription", r.description));
        }
        return Reply.ok(list);
    }

    /**
     * POST /v2/py/refund/submit (SubmitRefund {reasonId, reasonName, phoneCode, registList}): the
     * code sent to the phone is checked, each class is refunded: its order line lists under refunds
     * and its registration is given up (its seat is free again).
     */
    private Reply refundSubmit(Call call) {
        State.Account me = call.user();
        Reason reason = null;
        for (Reason r : reasons) {
            reason = r.id.equals(call.text("reasonId")) ? r : reason;
        }
        if (reason == null) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Please choose a reason for the refund");
        }
        JsonObject json = call.json();
        List<String> regIds = new ArrayList<>();
        if (json != null && json.has("registList") && json.get("registList").isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray("registList")) {
                regIds.add(e.getAsJsonObject().get("registId").getAsString());
            }
        }
        if (regIds.isEmpty()) {
            return Reply.fail(StandInServer.BAD_REQUEST, "No class to refund");
        }
        List<Object[]> lines = new ArrayList<>();
        for (String id : regIds) {
            lines.add(refundableLine(me, id));
        }
        state.checkSms(me.phone, call.text("phoneCode"), "refund", true);
        long now = System.currentTimeMillis();
        for (Object[] ol : lines) {
            OrderArea.Line l = (OrderArea.Line) ol[1];
            Refund r = refund((OrderArea.Order) ol[0], l, classNow(l), now, reason.name);
            r.no = refundNo();
            refunds.add(r);
            l.refundedAt = now;
            course().registrations.remove(course().registration(l.regId));
        }
        return Reply.ok(null, "Your refund application has been submitted");
    }

    /** The refund of a class (not of a transfer) by its registration. */
    private Refund classRefund(String regId) {
        for (Refund r : refunds) {
            if (r.regId.equals(regId) && r.toClass == null) {
                return r;
            }
        }
        throw new Fail(StandInServer.NOT_FOUND, "No refund of registration " + regId);
    }

    /** GET /v1/py/policy/refund/state {registerId}: a refund's stages and progress (TuifeiStagesBean). */
    private Reply refundState(Call call) {
        call.user();
        Refund r = classRefund(call.require("registerId"));
        Map<String, Object> progress = map("transacNum", r.no, "applyRefundTimeV2", dateTime(r.applied),
                "actualAmount", String.valueOf(r.total()), "refundWay", channel(r.payType), "refundType", "2",
                "refundStatus", done(r) ? "2" : "1", "submitBankTime", bankTime(r),
                "refundDoneTime", done(r) ? dateTime(r.applied + 3 * DAY) : null);
        return Reply.ok(map("refundInfo", stageViews(r, true), "totalRefundAmount", String.valueOf(r.total()),
                "phoneNo", null, "refundTransac", Collections.singletonList(progress)));
    }

    /** GET /v1/py/policy/moreRefund/detail {refundNo}: what a refund paid back, stage by stage (RefundDetialBean). */
    private Reply refundRecords(Call call) {
        call.user();
        String no = call.require("refundNo");
        for (Refund r : refunds) {
            if (r.no.equals(no)) {
                List<Object> records = new ArrayList<>();
                for (StageRefund s : r.stages) {
                    if (s.refund > 0) {
                        records.add(map("refundAmount", s.refund, "refundStatus", done(r) ? "2" : "1", "refundTime", r.applied,
                                "refundWay", String.valueOf(r.payType), "refundWayName", channel(r.payType) + ", stage " + s.num));
                    }
                }
                return Reply.ok(map("refundRecords", records, "totalRefundAmount", String.valueOf(r.total())));
            }
        }
        return Reply.fail(StandInServer.NOT_FOUND, "No refund " + no);
    }

    /** The registration fee paid with an order; null when none. */
    private Fee feeOf(String orderNo) {
        for (Fee f : fees) {
            if (f.order.equals(orderNo)) {
                return f;
            }
        }
        return null;
    }

    /** The registration fee is refunded with the last class of its order. */
    private boolean feeRefunded(OrderArea.Order o) {
        for (OrderArea.Line l : o.lines) {
            if (l.refundedAt == 0) {
                return false;
            }
        }
        return true;
    }

    /** A paid or refunded row (OrderRefundResult) carries the registration fee paid with its order (RegistryFee). */
    private void feeOfRow(OrderArea.Order o, Map<String, Object> row) {
        Fee f = feeOf(o.no);
        if (f != null) {
            boolean refunded = feeRefunded(o);
            row.put("registryFee", map("usRegistryFeeId", f.id, "orderNo", o.no, "name", f.name, "usRegistryFeeName", f.period,
                    "actualPrice", String.valueOf(f.amount), "originalPrice", String.valueOf(f.amount), "shouldPrice", String.valueOf(f.amount),
                    "fina_create_date", dateTime(o.paidAt), "goodsType", "2", "orderGoodsId", f.id, "if_refund", refunded ? 0 : 1,
                    "tips", refunded ? "Refunded with the order's classes" : "Refunded with the last class of this order"));
        }
    }

    /** POST /v1/order/policy/queryUSRegistrationById {usRegistryFeeId, orderNo}: a registration fee's refund (RegistrationRefundDetail). */
    private Reply feeRefund(Call call) {
        State.Account me = call.user();
        OrderArea.Order o = orders().order(call.require("orderNo"));
        Fee f = o == null || !o.stuId.equals(me.stuId) ? null : feeOf(o.no);
        if (f == null || !f.id.equals(call.text("usRegistryFeeId"))) {
            return Reply.fail(StandInServer.NOT_FOUND, "No registration fee " + call.text("usRegistryFeeId"));
        }
        boolean refunded = feeRefunded(o);
        return Reply.ok(map("usRegistryFeeId", f.id, "orderNo", o.no, "name", f.name, "usRegistryFeeName", f.period,
                "studentId", me.stuId, "studentName", me.username, "paymentAmount", String.valueOf(f.amount),
                "paymentTime", dateTime(o.paidAt), "shouldRefundAmount", String.valueOf(refunded ? f.amount : 0),
                "refundAmount", String.valueOf(refunded ? f.amount : 0), "deductedTaxs", "0", "refundNumber", refunded ? "RG" + o.no : "",
                "remark", refunded ? "Refunded with the order's classes" : "Not refunded: the order still has classes"));
    }

    // ---- transfers

    /** The transfers of a registration used so far. */
    private int transfersOf(String regId) {
        int n = 0;
        for (Transfer t : transfers) {
            n += t.regId.equals(regId) ? 1 : 0;
        }
        return n;
    }

    /** TransferClassEntity: a class as the transfer screens show it. */
    private Map<String, Object> transferEntity(CourseArea.Clazz c, String regId) {
        return map("classId", c.id, "courseId", c.course, "className", c.name, "classTimeName", c.timeNames,
                "classDateName", dates(c), "area", venueName(c), "teacherName", teacherNames(c), "tutorName", tutorName(c),
                "registId", regId, "classType", c.type, "bizType", c.type == 1 ? "32" : "0");
    }

    private static <T> List<T> page(List<T> list, Call call) {
        int size = Math.max(1, call.number("pageSize", 10));
        int page = Math.max(1, call.number("page", 1));
        return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
    }

    /** POST /v1/change/courses {courseStatus "0" running | "1" ended, page}: the caller's classes to transfer from (TransferClassResponse). */
    private Reply transferSources(Call call) {
        State.Account me = call.user();
        boolean over = "1".equals(call.text("courseStatus"));
        List<CourseArea.Registration> found = new ArrayList<>();
        for (CourseArea.Registration r : paidRegistrations(me.stuId)) {
            if (ended(clazz(r.classId)) == over) {
                found.add(r);
            }
        }
        List<Object> list = new ArrayList<>();
        for (CourseArea.Registration r : page(found, call)) {
            list.add(transferEntity(clazz(r.classId), r.id));
        }
        return Reply.ok(map("totalCount", found.size(), "list", list,
                "updateMessage", "A class can be transferred " + transferChances + " times to another class of its course."));
    }

    /** The classes a class can be transferred to: of its course, of the type asked for, not ended, meeting the filter. */
    private List<CourseArea.Clazz> transferTargetsOf(Call call) {
        CourseArea.Clazz from = clazz(call.require("classId"));
        List<CourseArea.Clazz> list = new ArrayList<>();
        for (CourseArea.Clazz c : siblings(from)) {
            if (ofType(c, call.text("classType"), call.text("bizType")) && !ended(c) && filtered(call, c, "classLevelId")
                    && filtered(call, c, "levelDegree")) {
                list.add(c);
            }
        }
        return list;
    }

    /** POST /v1/change/targets (TransferTargetClassRequestBean): a page of the classes to transfer to. */
    private Reply transferTargets(Call call) {
        call.user();
        List<CourseArea.Clazz> found = transferTargetsOf(call);
        List<Object> list = new ArrayList<>();
        for (CourseArea.Clazz c : page(found, call)) {
            Map<String, Object> m = transferEntity(c, null);
            m.put("leftNum", course().seatsLeft(c));
            list.add(m);
        }
        return Reply.ok(map("totalCount", found.size(), "list", list));
    }

    /** POST /v1/change/filter (FilterBean): the filter drawer's options among the classes to transfer to (PYSencondFilterResponse). */
    private Reply transferFilter(Call call) {
        call.user();
        return Reply.ok(filterOptions(transferTargetsOf(call)));
    }

    /** PYSencondFilterResponse: the levels, times, venues, teachers and tutors of these classes. */
    private Map<String, Object> filterOptions(List<CourseArea.Clazz> classes) {
        CourseArea course = course();
        Set<String> levels = new LinkedHashSet<>();
        Set<String> times = new LinkedHashSet<>();
        Map<String, List<Object>> venues = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        Set<String> teachers = new LinkedHashSet<>();
        Set<String> tutors = new LinkedHashSet<>();
        for (CourseArea.Clazz c : classes) {
            levels.add(c.level);
            times.add(c.timeType);
            CourseArea.Point p = c.venue == null ? null : course.point(c.venue);
            if (p != null && seen.add(p.id)) {
                venues.computeIfAbsent(p.centre.area, k -> new ArrayList<>()).add(map("id", p.id, "name", p.name));
            }
            teachers.addAll(c.teachers);
            if (c.tutor != null) {
                tutors.add(c.tutor);
            }
        }
        List<Object> levelList = new ArrayList<>();
        for (String l : levels) {
            levelList.add(map("id", l, "name", named(course.levels, l)));
        }
        List<Object> timeList = new ArrayList<>();
        timeList.add(map("id", "0", "name", "Any"));
        for (String t : times) {
            timeList.add(map("id", t, "name", named(course.timeTypes, t)));
        }
        List<Object> address = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : venues.entrySet()) {
            address.add(map("id", e.getKey(), "name", course.area(e.getKey()).name, "dept", Collections.singletonList(map("venue", e.getValue()))));
        }
        return map("level", levelList, "time", Collections.singletonList(map("timeType", timeList)), "address", address,
                "teacher", teacherOptions(teachers), "tutor", teacherOptions(tutors));
    }

    private List<Object> teacherOptions(Set<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            list.add(map("tea_id", id, "tea_teacher_name", course().teacher(id).name, "tea_emp_no", id));
        }
        return list;
    }

    /** Lessons of a class from the first one not held yet. */
    private static int lessonsLeft(CourseArea.Clazz c) {
        int n = 0;
        for (CourseArea.Lesson l : c.schedule) {
            n += held(l, System.currentTimeMillis()) ? 0 : 1;
        }
        return n;
    }

    /** What a transfer refunds: the price difference of the paid lessons not held yet (0 to a class that costs as much or more). */
    private long priceDifference(CourseArea.Clazz from, CourseArea.Clazz to) {
        long perLesson = Math.round((from.price - to.price) / from.schedule.size());
        return Math.max(0, perLesson * lessonsLeft(to));
    }

    /**
     * POST /v1/change/detail {registId, classIds "from,to"}: the two classes and what the transfer
     * means (TransferClassInfoResponse); refused when the class has no transfers left (the course
     * area's change/class refuses a full class).
     */
    private Reply transferDetail(Call call) {
        State.Account me = call.user();
        CourseArea.Registration r = paidRegistration(me, call.require("registId"));
        String[] ids = call.require("classIds").split(",");
        CourseArea.Clazz from = clazz(ids[0].trim());
        CourseArea.Clazz to = clazz(ids[ids.length - 1].trim());
        if (!r.classId.equals(from.id) || !siblings(from).contains(to)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Only classes of the same course can be transferred between");
        }
        if (transfersOf(r.id) >= transferChances) {
            return Reply.fail(StandInServer.BAD_REQUEST, "You have used all " + transferChances + " transfers of this class");
        }
        long difference = priceDifference(from, to);
        String message = "Your " + lessonsLeft(to) + " lessons still to come move to the new class; lessons held stay as they are."
                + (difference > 0 ? " The price difference of " + difference + " is refunded to your original payment." : "")
                + " Transfers left after this one: " + (transferChances - transfersOf(r.id) - 1) + ".";
        return Reply.ok(map("message", message, "list", Arrays.asList(transferEntity(from, r.id), transferEntity(to, r.id))));
    }

    /** The course area moved a registration: the transfer is kept, and a cheaper class refunds the difference. */
    private void transferred(CourseArea.Registration r, String from) {
        Transfer t = new Transfer();
        t.regId = r.id;
        t.from = from;
        t.to = r.classId;
        t.at = System.currentTimeMillis();
        transfers.add(t);
        Object[] ol = lineOf(r.stuId, r.id);
        long difference = priceDifference(clazz(from), clazz(r.classId));
        if (ol != null && difference > 0) {
            Refund refund = new Refund();
            refund.no = refundNo();
            refund.regId = r.id;
            refund.orderNo = ((OrderArea.Order) ol[0]).no;
            refund.classId = from;
            refund.toClass = r.classId;
            refund.applied = t.at;
            refund.reason = "Transfer";
            refund.payType = ((OrderArea.Order) ol[0]).payType;
            StageRefund s = new StageRefund();
            s.num = ((OrderArea.Line) ol[1]).stages.get(((OrderArea.Line) ol[1]).stages.size() - 1);
            s.refund = difference;
            refund.stages.add(s);
            refunds.add(refund);
        }
    }

    /** Pay history (PayHistoryOrderItemBean) rows of the transfers that refunded a price difference. */
    private List<Object> transferRefundRows(Set<String> regIds) {
        List<Object> rows = new ArrayList<>();
        for (Refund r : refunds) {
            if (r.toClass != null && regIds.contains(r.regId)) {
                CourseArea.Clazz to = clazz(r.toClass);
                rows.add(map("orderType", 1, "orderNo", r.no, "typeName", "Transfer refund", "xesclassName", to.name,
                        "classPlace", venueName(to), "classTime", to.timeNames, "startPosition", String.valueOf(to.schedule.size() - lessonsLeft(to) + 1),
                        "endPosition", String.valueOf(to.schedule.size()), "tutorName", tutorName(to), "teacherNames", teacherNames(to),
                        "xesclassType", String.valueOf(to.type), "payType", channel(r.payType), "createTime", dateTime(r.applied),
                        "refundBillNo", r.no, "list", new ArrayList<>()));
            }
        }
        return rows;
    }

    /** POST /v1/change/record {registId}: the classes a registration was transferred from, newest first, with when (TransferClassEntity). */
    private Reply transferRecords(Call call) {
        State.Account me = call.user();
        String regId = call.require("registId");
        List<Object> list = new ArrayList<>();
        for (Transfer t : transfers) {
            CourseArea.Registration r = course().registration(t.regId);
            if (t.regId.equals(regId) && r != null && r.stuId.equals(me.stuId)) {
                Map<String, Object> m = transferEntity(clazz(t.from), regId);
                m.put("changeClassTime", dateTime(t.at));
                list.add(0, m);
            }
        }
        return Reply.ok(list);
    }

    /**
     * POST /v1/py/teacher/list {id (course), changeLessNum, regId}: the online classes of a course
     * (but the caller's own; with a lesson, those where it is still to come) to choose by teacher
     * (PYChooseTeacherBean).
     */
    private Reply onlineTeachers(Call call) {
        call.user();
        String courseId = call.require("id");
        CourseArea.Registration mine = call.text("regId").isEmpty() ? null : course().registration(call.text("regId"));
        int lesson = call.number("changeLessNum", 0);
        List<Object> list = new ArrayList<>();
        for (CourseArea.Clazz c : course().classes()) {
            CourseArea.Lesson l = lesson == 0 ? null : lesson(c, lesson);
            if (c.course.equals(courseId) && c.type == 1 && !ended(c) && (mine == null || !c.id.equals(mine.classId))
                    && (l == null || !held(l, System.currentTimeMillis()))) {
                CourseArea.Teacher t = course().teacher(c.teachers.get(0));
                list.add(map("class_id", c.id, "teacher_id", t.id, "teacher", t.name, "school", c.timeNames, "left", course().seatsLeft(c),
                        "cla_max_persons", String.valueOf(c.maxPersons), "head", "", "domain", "", "selected", 0));
            }
        }
        return Reply.ok(list);
    }

    // ---- cross report

    private CrossTerm crossTerm(String year, String term) {
        for (CrossTerm t : crossTerms) {
            if (t.year.equals(year) && t.term.equals(term)) {
                return t;
            }
        }
        throw new Fail(StandInServer.NOT_FOUND, "The cross report is not open for term " + term + " of " + year);
    }

    private String termName(String year, String term) {
        return named(course().terms, term) + " " + year;
    }

    private String day(int days) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(started), ZoneId.systemDefault()).plusDays(days)
                .withHour(9).withMinute(0).withSecond(0).withNano(0).format(DATE_TIME);
    }

    /** POST /v1/py/kuaBao/term: the terms open for the cross report (CrossReportEntrance). */
    private Reply crossTerms(Call call) {
        call.user();
        List<Object> terms = new ArrayList<>();
        for (CrossTerm t : crossTerms) {
            terms.add(map("rt_term_id", t.term, "rt_year", t.year, "term_name", termName(t.year, t.term), "selected", terms.isEmpty()));
        }
        CrossTerm first = crossTerms.get(0);
        return Reply.ok(map("serverTime", dateTime(System.currentTimeMillis()), "rt_kuabao_status", "1",
                "rt_app_prepare_date", day(first.prepareDays), "rt_app_old_student_date", day(first.openDays), "rt_kuabao_term", terms));
    }

    /** The caller's classes a cross report of this term carries over: the paid classes of the term before. */
    private List<CourseArea.Registration> carried(State.Account me, CrossTerm t) {
        List<CourseArea.Registration> list = new ArrayList<>();
        for (CourseArea.Registration r : paidRegistrations(me.stuId)) {
            CourseArea.Clazz c = clazz(r.classId);
            if ((c.year + "-" + c.term).equals(t.from)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The classes of a term the caller preselected for a carried-over class (its grade and subject), in the caller's order. */
    private List<CourseArea.Clazz> wishes(State.Account me, CrossTerm t, CourseArea.Clazz from) {
        List<CourseArea.Clazz> list = new ArrayList<>();
        for (String id : course().preselectionsOf(me.stuId)) {
            CourseArea.Clazz c = course().clazz(id);
            if (c != null && c.year.equals(t.year) && c.term.equals(t.term) && c.subject.equals(from.subject) && c.grade.equals(from.grade)) {
                list.add(c);
            }
        }
        return list;
    }

    /** POST /v1/py/pre/list {year, termId}: one group per carried-over class, with the classes wished for it (CrossReportBean). */
    private Reply crossGroups(Call call) {
        State.Account me = call.user();
        CrossTerm t = crossTerm(call.require("year"), call.require("termId"));
        CourseArea course = course();
        List<Object> groups = new ArrayList<>();
        for (CourseArea.Registration r : carried(me, t)) {
            CourseArea.Clazz from = clazz(r.classId);
            List<Object> items = new ArrayList<>();
            for (CourseArea.Clazz c : wishes(me, t, from)) {
                int n = items.size() + 1;
                CourseArea.Point p = c.venue == null ? null : course.point(c.venue);
                items.add(map("id", "p-" + c.id, "cla_id", c.id, "cla_name", c.name, "cla_year", c.year, "cla_term_id", c.term,
                        "cla_term_name", named(course.terms, c.term), "cla_grade_id", c.grade, "cla_grade_name", state.grade(c.grade).name,
                        "cla_subject_ids", c.subject, "cla_subject_names", named(course.subjects, c.subject),
                        "cla_servicecenter_id", p == null ? "" : p.centre.id, "cla_servicecenter_name", p == null ? "" : p.name,
                        "cla_classroom_name", venueName(c), "cla_area_name", p == null ? "Online" : course.area(p.centre.area).name + " ",
                        "cla_price", String.valueOf((long) c.price),
                        "cla_classtime_names", c.timeNames, "cla_start_date", c.schedule.get(0).date,
                        "cla_end_date", c.schedule.get(c.schedule.size() - 1).date, "tea_id", c.teachers.get(0),
                        "tea_teacher_name", teacherNames(c), "cla_tutor_name", tutorName(c), "sortNum", String.valueOf(n), "title", String.valueOf(n),
                        "cla_quota_num", String.valueOf(course.seatsLeft(c)), "cla_surplus_persons", String.valueOf(course.seatsLeft(c)),
                        "regist_status", "0", "cla_class_type", String.valueOf(c.type), "domain", "", "tea_picture_url", ""));
            }
            groups.add(map("rt_prepare_id", "g-" + r.id, "rt_regist_id", r.id, "rt_year", t.year, "rt_term_id", t.term,
                    "term_name", termName(t.year, t.term), "rt_grade_id", from.grade, "grd_name", state.grade(from.grade).name + " ",
                    "rt_subject_ids", from.subject, "rt_subject_ids_str", from.subject, "rt_subject_names", named(course.subjects, from.subject),
                    "rt_classlevel_id", from.level, "rt_classlevel_name", named(course.levels, from.level), "rt_class_leveldegree", from.level,
                    "rt_app_prepare_date", day(t.prepareDays), "rt_app_old_student_date", day(t.openDays),
                    "rt_origin_cla_id", crossed.get(r.id), "rt_origin_cla_paied", false, "is_have_pre_class", true, "classItems", items));
        }
        return Reply.ok(map("serverTime", dateTime(System.currentTimeMillis()), "registOffset", "0", "classGroups", groups));
    }

    /** POST /v1/py/pre/num {claId csv}: how many students preselected each class (PreNumBean). */
    private Reply preselectedCounts(Call call) {
        call.user();
        List<Object> list = new ArrayList<>();
        for (String id : call.require("claId").split(",")) {
            CourseArea.Clazz c = course().clazz(id.trim());
            if (c != null) {
                int n = c.preselected;
                for (Set<String> ids : course().preselections.values()) {
                    n += ids.contains(c.id) ? 1 : 0;
                }
                list.add(map("claId", c.id, "preNum", String.valueOf(n), "followNum", String.valueOf(c.followers), "waitStatus", "0"));
            }
        }
        return Reply.ok(list);
    }

    private static String classOfWish(String preId) {
        return preId.startsWith("p-") ? preId.substring(2) : preId;
    }

    /** POST /v1/py/pre/cancel {preId}: takes a class off the caller's wishes. */
    private Reply preselectionCancel(Call call) {
        State.Account me = call.user();
        if (!course().preselectionsOf(me.stuId).remove(classOfWish(call.require("preId")))) {
            return Reply.fail(StandInServer.NOT_FOUND, "You have not preselected this class");
        }
        return Reply.ok(null, "Deleted");
    }

    /**
     * POST /v1/py/pre/update {preId csv, sortNums csv}: puts wishes in a new order. The app sends the
     * ids as they stood with the new places of the classes now at those places, so each id takes
     * the place its position in the list names.
     */
    private Reply preselectionSort(Call call) {
        State.Account me = call.user();
        String[] ids = call.require("preId").split(",");
        String[] nums = call.require("sortNums").split(",");
        if (ids.length != nums.length) {
            return Reply.fail(StandInServer.BAD_REQUEST, "As many places as wishes are needed");
        }
        Set<String> mine = course().preselectionsOf(me.stuId);
        String[] sorted = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            int from = Integer.parseInt(nums[i].trim()) - 1;
            if (from < 0 || from >= ids.length || !mine.contains(classOfWish(ids[from].trim()))) {
                return Reply.fail(StandInServer.BAD_REQUEST, "Unknown wish " + nums[i]);
            }
            sorted[i] = classOfWish(ids[from].trim());
        }
        List<String> rest = new ArrayList<>(mine);
        int k = 0;
        for (int i = 0; i < rest.size(); i++) {
            if (Arrays.asList(sorted).contains(rest.get(i))) {
                rest.set(i, sorted[k++]);
            }
        }
        mine.clear();
        mine.addAll(rest);
        return Reply.ok(null, "Order changed");
    }

    /** POST /v1/py/kuaBao/Origin {registId}: the class carried over (CourseInfoBean). */
    private Reply crossOrigin(Call call) {
        State.Account me = call.user();
        CourseArea.Registration r = paidRegistration(me, call.require("registId"));
        CourseArea.Clazz c = clazz(r.classId);
        CourseArea course = course();
        return Reply.ok(map("cla_id", c.id, "cla_name", c.name, "cla_course_id", c.course, "cla_class_type", String.valueOf(c.type),
                "bizType", c.type == 1 ? "32" : "0", "cla_classtime_names", c.timeNames, "cla_start_date", c.schedule.get(0).date,
                "cla_end_date", c.schedule.get(c.schedule.size() - 1).date, "cla_grade_name", state.grade(c.grade).name,
                "cla_subject_names", named(course.subjects, c.subject), "cla_term_name", named(course.terms, c.term), "cla_year", c.year,
                "cla_venue_name", venueName(c), "cla_area_name", venueName(c), "tea_id", c.teachers.get(0), "tea_teacher_name", teacherNames(c),
                "cla_tutor_real_name", tutorName(c), "cla_price", String.valueOf((long) c.price), "reg_id", r.id, "reg_ispay", "1"));
    }

    /**
     * POST /v1/py/kuaBao/oneKey (ReportBean {groupId, registId, classIds, sourceClassId}): registers
     * the carried-over class in the first wished class with a seat (answered by queryOnekeyResult);
     * refused before old students may register.
     */
    private Reply crossRegister(Call call) {
        State.Account me = call.user();
        CourseArea.Registration r = paidRegistration(me, call.require("registId"));
        CourseArea course = course();
        OneKey k = new OneKey();
        k.regId = r.id;
        for (String id : call.require("classIds").split(",")) {
            CourseArea.Clazz c = clazz(id.trim());
            CrossTerm t = crossTerm(c.year, c.term);
            if (System.currentTimeMillis() < started + t.openDays * DAY) {
                return Reply.fail(StandInServer.BAD_REQUEST, "Registration for returning students opens on " + day(t.openDays));
            }
            if (k.classId == null && course.seatsLeft(c) > 0) {
                k.classId = c.id;
            }
        }
        k.message = k.classId == null ? "All the classes you wished for are full" : "You are registered for " + clazz(k.classId).name
                + " (" + clazz(k.classId).timeNames + "); pay for it in your cart to keep the seat";
        String key = "kb-" + nextNo++;
        oneKeys.put(key, k);
        return Reply.ok(map("queryKey", key));
    }

    /** GET /v1/py/kuaBao/queryOnekeyResult {queryKey}: KBO000001 while queued (the first poll), then KBO000000 with the class, or a failure. */
    private Reply crossResult(Call call) {
        State.Account me = call.user();
        OneKey k = oneKeys.get(call.require("queryKey"));
        if (k == null) {
            return Reply.fail(StandInServer.NOT_FOUND, "No such cross report");
        }
        if (k.polls++ == 0) {
            return Reply.ok(map("code", "KBO000001", "queryKey", call.text("queryKey"), "message", "Queued"));
        }
        if (k.classId == null) {
            return Reply.ok(map("code", "KBO002001", "message", k.message));
        }
        if (!k.classId.equals(crossed.get(k.regId))) {
            CourseArea.Registration r = new CourseArea.Registration();
            r.id = "rk" + nextNo++;
            r.stuId = me.stuId;
            r.classId = k.classId;
            r.created = System.currentTimeMillis();
            course().registrations.add(r);
            crossed.put(k.regId, k.classId);
        }
        return Reply.ok(map("code", "KBO000000", "classId", k.classId, "message", k.message));
    }

    // ---- adjustments

    private Adjustment adjustment(String regId, int num) {
        for (Adjustment a : adjustments) {
            if (a.regId.equals(regId) && a.num == num) {
                return a;
            }
        }
        return null;
    }

    private int adjustmentsLeft(String regId) {
        int used = 0;
        for (Adjustment a : adjustments) {
            used += a.regId.equals(regId) ? 1 : 0;
        }
        return Math.max(0, adjustChances - used);
    }

    private static CourseArea.Lesson lesson(CourseArea.Clazz c, int num) {
        return num >= 1 && num <= c.schedule.size() ? c.schedule.get(num - 1) : null;
    }

    private static int lessonNum(String lessonId) {
        try {
            return Integer.parseInt(lessonId.substring(lessonId.lastIndexOf('-') + 1));
        } catch (RuntimeException e) {
            throw new Fail(StandInServer.NOT_FOUND, "No lesson " + lessonId);
        }
    }

    /** class_type as the adjustment screens read it: "4" face to face, "2" dual-teacher and online (biz type "32"). */
    private static String adjustType(CourseArea.Clazz c) {
        return c.type == 4 ? "4" : "2";
    }

    /** AdjustClassBean: a class (and, with a lesson, that lesson) as the adjustment screens show it. */
    private Map<String, Object> adjustView(CourseArea.Clazz c, CourseArea.Lesson l, String regId) {
        return map("class_id", c.id, "classId", c.id, "class_name", c.name, "courseId", c.course, "class_type", adjustType(c),
                "bizType", c.type == 1 ? "32" : "0", "class_time", c.timeNames, "class_date", dates(c), "teacher_name", teacherNames(c),
                "tutor_name", tutorName(c), "area", c.type == 1 ? "" : venueName(c), "address", venueName(c), "regist_id", regId,
                "curriculumId", l == null ? null : l.id, "date", l == null ? null : l.date + " " + l.start + "-" + l.end,
                "num", String.valueOf(course().seatsLeft(c)));
    }

    /** POST /v1/tune/course/list {type "0" running | "1" ended, page, count}: the caller's classes and whether a lesson can be adjusted (AdjustClassBean). */
    private Reply adjustableCourses(Call call) {
        State.Account me = call.user();
        boolean over = "1".equals(call.text("type"));
        List<Object> list = new ArrayList<>();
        for (CourseArea.Registration r : paidRegistrations(me.stuId)) {
            CourseArea.Clazz c = clazz(r.classId);
            if (ended(c) == over) {
                boolean can = !over && adjustmentsLeft(r.id) > 0 && !siblings(c).isEmpty();
                Map<String, Object> m = adjustView(c, null, r.id);
                m.put("tour_name", tutorName(c));
                m.put("can_tune", can ? "1" : "0");
                m.put("type", "1");
                m.put("class_status", over ? "1" : "0");
                list.add(m);
            }
        }
        if (over && !call.text("page").isEmpty()) {
            int size = Math.max(1, call.number("count", 10));
            int page = Math.max(1, call.number("page", 1));
            list = list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
        }
        return Reply.ok(map("list", list));
    }

    /** POST /v1/tune/lesson/list {regist_id}: the lessons of a class, held or not, adjusted or not (CourseDetailBean). */
    private Reply adjustableLessons(Call call) {
        State.Account me = call.user();
        CourseArea.Registration r = paidRegistration(me, call.require("regist_id"));
        List<Object> list = new ArrayList<>();
        for (CourseArea.Lesson l : clazz(r.classId).schedule) {
            Adjustment a = adjustment(r.id, l.num);
            boolean held = held(a == null ? l : lesson(clazz(a.to), l.num), System.currentTimeMillis());
            list.add(map("lesson_id", l.id, "curriculumId", l.id, "lesson_num", String.valueOf(l.num), "title", l.name,
                    "date", l.date, "end_time", l.end, "is_end", held ? "1" : "0",
                    "is_change", a == null ? "0" : "1", "class_status", held ? "1" : "-1"));
        }
        return Reply.ok(list);
    }

    /** POST /v1/tune/course/remain {ids}: the adjustments each registration has left ([{regist_id: count}]). */
    private Reply adjustChancesLeft(Call call) {
        call.user();
        List<Object> list = new ArrayList<>();
        for (String id : call.require("ids").split(",")) {
            list.add(map(id.trim(), String.valueOf(adjustmentsLeft(id.trim()))));
        }
        return Reply.ok(list);
    }

    /** The classes a lesson can be adjusted to: of its course, of the type asked for, with that lesson still to come, meeting the filter. */
    private List<CourseArea.Clazz> adjustTargetsOf(Call call, CourseArea.Clazz from, int num) {
        List<CourseArea.Clazz> list = new ArrayList<>();
        for (CourseArea.Clazz c : siblings(from)) {
            CourseArea.Lesson l = lesson(c, num);
            if (l != null && !held(l, System.currentTimeMillis()) && ofType(c, call.text("classType"), call.text("bizType"))
                    && filtered(call, c, "classLevelDegree") && filtered(call, c, "levelDegree")) {
                list.add(c);
            }
        }
        return list;
    }

    /** POST /v1/tune/target/course (AdjustClassBean {regist_id, classId, lesson_id, classType, bizType, page, filters}): {rows}. */
    private Reply adjustTargets(Call call) {
        State.Account me = call.user();
        CourseArea.Registration r = paidRegistration(me, call.require("regist_id"));
        int num = lessonNum(call.require("lesson_id"));
        List<Object> rows = new ArrayList<>();
        for (CourseArea.Clazz c : page(adjustTargetsOf(call, clazz(r.classId), num), call)) {
            Map<String, Object> m = adjustView(c, lesson(c, num), r.id);
            // An online row is "1": its class is then chosen by teacher.
            m.put("class_type", String.valueOf(c.type));
            rows.add(m);
        }
        return Reply.ok(map("rows", rows));
    }

    /** POST /v1/tune/course/filter (FilterBean {classId, classType, bizType, curriculumId}): the filter drawer's options among the target classes. */
    private Reply adjustFilter(Call call) {
        call.user();
        return Reply.ok(filterOptions(adjustTargetsOf(call, clazz(call.require("classId")), lessonNum(call.require("curriculumId")))));
    }

    /** POST /v1/tune/course/diff {curriculumIds "to,from", classIds "to,from"}: the target and the original lesson, side by side. */
    private Reply adjustDiff(Call call) {
        State.Account me = call.user();
        String[] lessons = call.require("curriculumIds").split(",");
        String[] classes = call.require("classIds").split(",");
        CourseArea.Clazz to = clazz(classes[0].trim());
        CourseArea.Clazz from = clazz(classes[classes.length - 1].trim());
        Map<String, Object> target = adjustView(to, lesson(to, lessonNum(lessons[0].trim())), null);
        Map<String, Object> origin = adjustView(from, lesson(from, lessonNum(lessons[lessons.length - 1].trim())), null);
        for (CourseArea.Registration r : paidRegistrations(me.stuId)) {
            if (r.classId.equals(from.id)) {
                origin.put("tips", "Adjustments left after this one: " + Math.max(0, adjustmentsLeft(r.id) - 1));
            }
        }
        return Reply.ok(Arrays.asList(target, origin));
    }

    /**
     * POST /v1/tune/course/handle {curriculumId (the lesson), target_id (the class), student_id,
     * regist_id}: the lesson moves to the same lesson of the target class.
     */
    private Reply adjust(Call call) {
        State.Account me = call.user();
        CourseArea.Registration r = paidRegistration(me, call.require("regist_id"));
        CourseArea.Clazz from = clazz(r.classId);
        int num = lessonNum(call.require("curriculumId"));
        CourseArea.Clazz to = clazz(call.require("target_id"));
        CourseArea.Lesson target = lesson(to, num);
        if (!siblings(from).contains(to) || target == null) {
            return Reply.fail(StandInServer.BAD_REQUEST, "A lesson can only move to the same lesson of another class of its course");
        }
        if (held(lesson(from, num), System.currentTimeMillis()) || held(target, System.currentTimeMillis())) {
            return Reply.fail(StandInServer.BAD_REQUEST, "This lesson has already been held");
        }
        if (adjustment(r.id, num) != null) {
            return Reply.fail(StandInServer.BAD_REQUEST, "This lesson has already been adjusted");
        }
        if (adjustmentsLeft(r.id) <= 0) {
            return Reply.fail(StandInServer.BAD_REQUEST, "You have used all " + adjustChances + " adjustments of this class");
        }
        if (course().seatsLeft(to) <= 0) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Sorry, that class is full");
        }
        Adjustment a = new Adjustment();
        a.id = "aj" + nextNo++;
        a.regId = r.id;
        a.num = num;
        a.from = from.id;
        a.to = to.id;
        a.at = System.currentTimeMillis();
        adjustments.add(a);
        return Reply.ok(null, "Lesson " + num + " now takes place in the class of " + to.timeNames);
    }

    /** POST /v1/tune/course/record {regist_id, class_num}: an adjusted lesson, [target, origin]; empty when it is not adjusted. */
    private Reply adjustRecord(Call call) {
        State.Account me = call.user();
        CourseArea.Registration r = paidRegistration(me, call.require("regist_id"));
        Adjustment a = adjustment(r.id, call.number("class_num", 0));
        if (a == null) {
            return Reply.ok(new ArrayList<>());
        }
        Map<String, Object> target = adjustView(clazz(a.to), lesson(clazz(a.to), a.num), r.id);
        target.put("change_course_id", a.id);
        target.put("change_class_time", dateTime(a.at));
        return Reply.ok(Arrays.asList(target, adjustView(clazz(a.from), lesson(clazz(a.from), a.num), r.id)));
    }

    /** POST /v1/tune/course/cancel {regist_id, change_course_id}: the lesson goes back to its own class (before it is held); the chance is given back. */
    private Reply adjustCancel(Call call) {
        State.Account me = call.user();
        CourseArea.Registration r = paidRegistration(me, call.require("regist_id"));
        for (Adjustment a : adjustments) {
            if (a.id.equals(call.require("change_course_id")) && a.regId.equals(r.id)) {
                if (held(lesson(clazz(a.to), a.num), System.currentTimeMillis())) {
                    return Reply.fail(StandInServer.BAD_REQUEST, "The lesson has been held: the adjustment can no longer be cancelled");
                }
                adjustments.remove(a);
                return Reply.ok(null, "The adjustment has been cancelled");
            }
        }
        return Reply.fail(StandInServer.NOT_FOUND, "No such adjustment");
    }

    // ---- schedule

    /** One lesson of a student's timetable: the registration's lesson, or the lesson it was adjusted to. */
    private static final class Slot {
        CourseArea.Registration reg;
        CourseArea.Clazz clazz;
        CourseArea.Lesson lesson;
        boolean adjusted;
    }

    private List<Slot> timetable(String stuId) {
        List<Slot> list = new ArrayList<>();
        for (CourseArea.Registration r : paidRegistrations(stuId)) {
            for (CourseArea.Lesson l : clazz(r.classId).schedule) {
                Adjustment a = adjustment(r.id, l.num);
                Slot s = new Slot();
                s.reg = r;
                s.clazz = clazz(a == null ? r.classId : a.to);
                s.lesson = a == null ? l : lesson(s.clazz, l.num);
                s.adjusted = a != null;
                list.add(s);
            }
        }
        list.sort((a, b) -> (a.lesson.date + a.lesson.start).compareTo(b.lesson.date + b.lesson.start));
        return list;
    }

    private static LocalDate dayOf(String epochSeconds) {
        return java.time.Instant.ofEpochSecond(Long.parseLong(epochSeconds.trim())).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** POST /v1/schedule/list {start_time, end_time (epoch s)}: the days in that span with lessons ("yyyy-MM-dd"). */
    private Reply scheduleDays(Call call) {
        State.Account me = call.user();
        LocalDate from = dayOf(call.require("start_time"));
        LocalDate to = dayOf(call.require("end_time"));
        Set<String> days = new LinkedHashSet<>();
        for (Slot s : timetable(me.stuId)) {
            LocalDate d = LocalDate.parse(s.lesson.date);
            if (!d.isBefore(from) && !d.isAfter(to)) {
                days.add(s.lesson.date);
            }
        }
        return Reply.ok(new ArrayList<>(days));
    }

    /** POST /v1/schedule/info {time (epoch s)}: that day's lessons (CourseInScheduleEntity); status "1" adjusted, "4" held. */
    private Reply scheduleDay(Call call) {
        State.Account me = call.user();
        String day = dayOf(call.require("time")).toString();
        CourseArea course = course();
        List<Object> list = new ArrayList<>();
        for (Slot s : timetable(me.stuId)) {
            if (s.lesson.date.equals(day)) {
                CourseArea.Clazz c = s.clazz;
                boolean held = held(s.lesson, System.currentTimeMillis());
                list.add(map("class_id", c.id, "class_name", c.name, "class_type", String.valueOf(c.type), "bizType", c.type == 1 ? "32" : "0",
                        "cla_biz_type", "", "current_no", String.valueOf(s.lesson.num), "curriculum_name", s.lesson.name,
                        "start_time", s.lesson.start, "end_time", s.lesson.end, "location", c.type == 1 ? "" : venueName(c),
                        "regist_id", s.reg.id, "status", s.adjusted ? "1" : held ? "4" : "0",
                        "subject_name", named(course.subjects, c.subject), "teacher_name", teacherNames(c), "turor_name", tutorName(c), "type", 1));
            }
        }
        return Reply.ok(list);
    }

    /** POST /v1/schedule/near {time (epoch s)}: the next day after that one with lessons (NearScheduleEntity), null when none. */
    private Reply scheduleNear(Call call) {
        State.Account me = call.user();
        LocalDate day = dayOf(call.require("time"));
        for (Slot s : timetable(me.stuId)) {
            if (LocalDate.parse(s.lesson.date).isAfter(day)) {
                return Reply.ok(map("time", s.lesson.date));
            }
        }
        return Reply.ok(null);
    }
}
