package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;

/**
 * Endpoints of student services: the students bound to one another (a family of accounts, each
 * sees the others on its student cards and may switch to them), the avatar, and the schools a
 * student reads at and aims for, chosen through the districts of the student's city. Seeded from
 * stubs/server/student.json. Later: refunds, transfers, cross report, adjustments, schedule.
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

    /** POST /v1/school/info (token): the caller's school and target schools (CurrentSchoolBean). */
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
            m.put("target" + (i + 1) + "_name", t == null ? null : t.name);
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
}
