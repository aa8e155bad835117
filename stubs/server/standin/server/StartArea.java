package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;

/**
 * Endpoints of the launch job: the guest (tourist) session, start-up config, grades and cities,
 * and the update check.
 */
final class StartArea implements StandInServer.Area {

    private final State state;

    StartArea(State state) {
        this.state = state;
    }

    @Override
    public void register(StandInServer server) {
        server.get("/v1/im/tourist/{touristId}", this::guestInfo);
        server.post("/v1/im/tourist", this::syncGuest);
        server.post("/v1/clientConfig/get", this::clientConfig);
        server.get("/v1/cs/getGroupId", this::groupId);
        server.post("/v1/grid/list", this::grades);
        server.get("/v1/py/provinceCity/list", this::provinceCities);
        server.post("/v1/py/queryCityList", this::queryCities);
        server.post("/v1/city/list", this::cityList);
        server.post("/v1/version/upgrade", this::upgrade);
    }

    /** GET /v1/im/tourist/{id}: the guest this device already is, or a refusal when there is none yet. */
    private Reply guestInfo(Call call) {
        String id = call.pathParam("touristId");
        State.Tourist t = state.tourists.get(id);
        if (t == null) {
            return Reply.fail(StandInServer.NOT_FOUND, "No guest with id " + id);
        }
        return Reply.ok(state.touristView(t));
    }

    /** POST /v1/im/tourist (GuestBean): creates or updates the guest of this device with its city and grade. */
    private Reply syncGuest(Call call) {
        String id = call.require("tourist_id");
        State.Tourist t = state.tourists.get(id);
        if (t == null) {
            t = new State.Tourist();
            t.id = id;
            t.token = state.newTouristToken();
            t.cityId = state.defaultCityId;
            t.gradeId = state.defaultGradeId;
            state.tourists.put(id, t);
        }
        String cityCode = call.text("city_code");
        if (!cityCode.isEmpty()) {
            t.cityId = knownCity(cityCode).id;
        }
        String localCity = call.text("local_city");
        t.localCityId = localCity.isEmpty() ? t.cityId : knownCity(localCity).id;
        String gradeId = call.text("grade_id");
        if (!gradeId.isEmpty()) {
            if (state.grade(gradeId) == null) {
                throw new Fail(StandInServer.BAD_REQUEST, "Unknown grade " + gradeId);
            }
            t.gradeId = gradeId;
        }
        return Reply.ok(state.touristView(t));
    }

    /** POST /v1/clientConfig/get (ConfigInfo): the seed config with the caller's city's service number and group. */
    private Reply clientConfig(Call call) {
        call.userIfAny();
        State.City city = call.cityContext();
        JsonObject config = state.config.deepCopy();
        if (!State.isEmpty(city.servicePhone)) {
            config.addProperty("customer_service_telephone_numbers", city.servicePhone);
        }
        for (String key : new String[]{"selectCourse", "adjustCourse", "changeClass", "kuabao",
                "applyRefundableFee", "refundableFeeDetail", "changePhoneNum", "bindPhoneNum"}) {
            config.addProperty("peiyou_csIdMapping_" + key, city.csGroupId);
        }
        config.addProperty("sysTime", System.currentTimeMillis());
        return Reply.ok(config);
    }

    /** GET /v1/cs/getGroupId (CityGroupIdInfo): the customer-service group of the caller's city. */
    private Reply groupId(Call call) {
        State.City city = call.cityContext();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hkShowCs", state.config.has("hk_show_cs") && state.config.get("hk_show_cs").getAsBoolean());
        for (String key : new String[]{"SelectCourse", "AdjustCourse", "ChangeClass", "Kuabao",
                "ApplyRefundableFee", "RefundableFeeDetail", "ChangePhoneNum", "BindPhoneNum"}) {
            m.put("peiyouCsIdMapping" + key, city.csGroupId);
        }
        m.put("groupId", city.csGroupId);
        m.put("groupName", city.name + " customer service");
        return Reply.ok(m);
    }

    /** POST /v1/grid/list (form areaCode): the grades taught in that city (all when no city is named). */
    private Reply grades(Call call) {
        String areaCode = call.text("areaCode");
        State.City city = null;
        if (!areaCode.isEmpty()) {
            city = knownCity(areaCode);
        }
        List<Object> list = new ArrayList<>();
        for (State.Grade g : state.gradesOf(city)) {
            list.add(state.gradeView(g));
        }
        return Reply.ok(list);
    }

    /** GET /v1/py/provinceCity/list: every city, in a shape both of its callers read (see State.cityEntryView). */
    private Reply provinceCities(Call call) {
        List<Object> list = new ArrayList<>();
        for (State.City c : state.cities) {
            list.add(state.cityEntryView(c));
        }
        return Reply.ok(list);
    }

    /** POST /v1/py/queryCityList (QueryCityParams): cities whose name or state contains "name", paged. */
    private Reply queryCities(Call call) {
        String name = call.text("name").toLowerCase(Locale.ROOT);
        int pageNo = Math.max(1, call.number("pageNo", 1));
        int pageSize = call.number("pageSize", 20);
        if (pageSize <= 0) {
            pageSize = 20;
        }
        List<State.City> found = new ArrayList<>();
        for (State.City c : state.cities) {
            if (name.isEmpty() || c.name.toLowerCase(Locale.ROOT).contains(name)
                    || c.province.name.toLowerCase(Locale.ROOT).contains(name)) {
                found.add(c);
            }
        }
        List<Object> records = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            records.add(state.cityView(found.get(i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("searchCount", true);
        m.put("pageNo", pageNo);
        m.put("pageSize", pageSize);
        m.put("total", found.size());
        m.put("pages", (found.size() + pageSize - 1) / pageSize);
        m.put("records", records);
        return Reply.ok(m);
    }

    /** POST /v1/city/list: every city as CityBean. */
    private Reply cityList(Call call) {
        List<Object> list = new ArrayList<>();
        for (State.City c : state.cities) {
            list.add(state.cityBeanView(c));
        }
        return Reply.ok(list);
    }

    /** POST /v1/version/upgrade (form version): is_new "0" when the newest version is above the caller's. */
    private Reply upgrade(Call call) {
        call.userIfAny();
        String version = call.require("version");
        String newest = state.settings.newestVersion;
        boolean newer = compareVersions(newest, version) > 0;
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("version", newest);
        list.put("is_pop", newer ? "1" : "0");
        list.put("is_force", newer && state.settings.forceUpdate ? "1" : "0");
        for (String key : new String[]{"explain", "size", "file_md5", "upgrade_url", "url_host"}) {
            list.put(key, state.release.has(key) ? state.release.get(key).getAsString() : "");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_new", newer ? "0" : "1");
        m.put("list", list);
        return Reply.ok(m);
    }

    private State.City knownCity(String code) {
        State.City c = state.city(code);
        if (c == null) {
            throw new Fail(StandInServer.BAD_REQUEST, "Unknown city " + code);
        }
        return c;
    }

    /** Dotted versions compared number by number: 2.10.0 > 2.9.1. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        String d = s.replaceAll("^([0-9]*).*$", "$1");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
