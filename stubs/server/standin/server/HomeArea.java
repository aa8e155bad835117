package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;

/**
 * Endpoints of the main screen: home banners and feed, the Me tab's modules, the message centre's
 * boxes and cards with their actions, and class appraisals. Seed data: stubs/server/home.json.
 * Each student gets a copy of the seed cards the first time the student's boxes are asked for;
 * cards count as read once listed, actions change them and appraisals are kept.
 */
final class HomeArea implements StandInServer.Area {

    private static final String EVALUATE_URL = "native://evaluate";
    /** The action name the app shows (and looks for) on a card whose class has been rated. */
    private static final String RATED = "已评价";

    private final State state;
    private final JsonObject seed;
    /** Per student: biz_type -> the box's cards, newest first. */
    private final Map<String, Map<Integer, List<JsonObject>>> boxes = new HashMap<>();
    /** Per student: ids of the cards already listed. */
    private final Map<String, Set<String>> read = new HashMap<>();
    /** Per student: card id -> the appraisal given on that card. */
    private final Map<String, Map<String, JsonObject>> appraisals = new HashMap<>();

    HomeArea(State state) throws IOException {
        this.state = state;
        this.seed = state.areaSeed("home.json");
    }

    @Override
    public void register(StandInServer server) {
        server.get("/v1/banners", this::banners);
        server.get("/v1/im/parents/getColumns", this::columns);
        server.get("/v1/im/mineModularizeData", this::modules);
        server.get("/v1/im/getMessageEntry", this::messageEntries);
        server.get("/v1/im/users/{tal_id}/cards", this::cards);
        server.post("/v1/im/users/{tal_id}/cards/{card_id}/action", this::cardAction);
        server.post("/v1/user/comment", this::comment);
        server.post("/v1/order/comment", this::commentOld);
    }

    /** GET /v1/banners (stu_id, city, grade, phone_type): the banners of the city, by place. */
    private Reply banners(Call call) {
        String city = cityOf(call);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            if (forCity(e.getAsJsonObject(), city)) {
                list.add(strip(e.getAsJsonObject(), "cities"));
            }
        }
        list.sort((a, b) -> Integer.compare(a.get("place").getAsInt(), b.get("place").getAsInt()));
        return Reply.ok(list);
    }

    /** GET /v1/im/parents/getColumns (pageNo from 1, pageSize): one page of the home feed. */
    private Reply columns(Call call) {
        JsonArray all = seed.getAsJsonArray("columns");
        return Reply.ok(page(all, call.number("pageNo", 1) - 1, call.number("pageSize", 10)));
    }

    /** GET /v1/im/mineModularizeData (stu_id, uid, city, grade...): the Me tab's modules for the city. */
    private Reply modules(Call call) {
        String city = cityOf(call);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("modules")) {
            JsonArray rows = new JsonArray();
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("sub_module")) {
                if (forCity(r.getAsJsonObject(), city)) {
                    rows.add(strip(r.getAsJsonObject(), "cities"));
                }
            }
            if (rows.size() > 0) {
                JsonObject module = new JsonObject();
                module.add("sub_module", rows);
                list.add(module);
            }
        }
        return Reply.ok(list);
    }

    /** GET /v1/im/getMessageEntry: each message box with its newest card and how many are unread. */
    private Reply messageEntries(Call call) {
        String stuId = call.user().stuId;
        Map<Integer, List<JsonObject>> mine = boxesOf(stuId);
        Set<String> seen = read.computeIfAbsent(stuId, k -> new HashSet<>());
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("boxes")) {
            JsonObject box = e.getAsJsonObject();
            List<JsonObject> cards = mine.get(box.get("biz_type").getAsInt());
            int unread = 0;
            for (JsonObject card : cards) {
                if (!seen.contains(card.get("card_id").getAsString())) {
                    unread++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("biz_type", box.get("biz_type").getAsInt());
            m.put("title", box.get("title").getAsString());
            m.put("icon", box.get("icon").getAsString());
            m.put("content", cards.isEmpty() ? "" : text(cards.get(0), "content"));
            m.put("time", cards.isEmpty() ? "" : text(cards.get(0), "time"));
            m.put("unread_count", unread);
            list.add(m);
        }
        return Reply.ok(list);
    }

    /**
     * GET /v1/im/users/{tal_id}/cards (biz_type, limit, cursor): one page of a box. The cursor is
     * the page number ("0" first); the answer's cursor names the next page, null after the last.
     */
    private Reply cards(Call call) {
        String stuId = ownStudent(call);
        int bizType = call.number("biz_type", -1);
        List<JsonObject> cards = boxesOf(stuId).get(bizType);
        if (cards == null) {
            throw new Fail(StandInServer.BAD_REQUEST, "Unknown biz_type " + bizType);
        }
        int limit = Math.max(1, call.number("limit", 10));
        int pageNo = Math.max(0, call.number("cursor", 0));
        JsonArray all = new JsonArray();
        cards.forEach(all::add);
        JsonArray page = page(all, pageNo, limit);
        Set<String> seen = read.computeIfAbsent(stuId, k -> new HashSet<>());
        JsonArray views = new JsonArray();
        for (JsonElement card : page) {
            seen.add(card.getAsJsonObject().get("card_id").getAsString());
            views.add(cardView(card.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("cursor", (pageNo + 1) * limit < cards.size() ? String.valueOf(pageNo + 1) : null);
        data.add("cardNotices", views);
        return Reply.ok(data);
    }

    /**
     * POST /v1/im/users/{tal_id}/cards/{card_id}/action (Actions: index, type...): a button of a
     * card was pressed. A "send" action (action_type "2") changes the card's buttons to what the
     * seed names under "then"; a class-review card turns to rated once its class has been rated.
     */
    private Reply cardAction(Call call) {
        String stuId = ownStudent(call);
        JsonObject card = card(stuId, call.pathParam("card_id"));
        JsonArray actions = card.getAsJsonArray("actions");
        int index = call.number("index", 0);
        if (actions == null || index < 0 || index >= actions.size()) {
            throw new Fail(StandInServer.BAD_REQUEST, "The card has no action " + index);
        }
        JsonObject action = actions.get(index).getAsJsonObject();
        if (EVALUATE_URL.equals(text(action, "action_url"))) {
            if (!appraisalsOf(stuId).containsKey(text(card, "card_id"))) {
                throw new Fail(StandInServer.BAD_REQUEST, "Please rate the class first");
            }
            action.addProperty("action_name", RATED);
            action.addProperty("action_type", "0");
        } else if ("2".equals(text(action, "action_type")) && action.has("then")) {
            card.add("actions", action.get("then").deepCopy());
        } else {
            throw new Fail(StandInServer.BAD_REQUEST, "This button sends nothing to the server");
        }
        return Reply.ok(cardView(card));
    }

    /**
     * POST /v1/user/comment (AppraiseBean): rates the class of a review card (card_id = the
     * review's msg_id). Old style (evaluate_type 0/1): star_num 1-10 (half stars doubled) and
     * is_audit Y/N; new style (2): one of the offered levels for every option.
     */
    private Reply comment(Call call) {
        String stuId = call.user().stuId;
        String msgId = call.require("card_id");
        JsonObject card = null;
        for (JsonObject c : allCards(stuId)) {
            JsonObject ext = evaluateExt(c);
            if (ext != null && msgId.equals(text(ext, "msg_id"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail(StandInServer.NOT_FOUND, "No class review " + msgId);
        }
        JsonObject ext = evaluateExt(card);
        int type = call.number("evaluate_type", -1);
        if (type != ext.get("evaluate_type").getAsInt()) {
            throw new Fail(StandInServer.BAD_REQUEST, "This review is of evaluate_type " + ext.get("evaluate_type").getAsInt());
        }
        JsonObject appraisal = newAppraisal(call, ext);
        if (type == 2) {
            appraisal.add("options", checkedOptions(ext, call.json() == null ? null : call.json().get("evaluate_options")));
            appraisal.addProperty("call_back", call.number("call_back", 0) == 1);
        } else {
            appraisal.addProperty("stars", stars(call));
            appraisal.addProperty("audit", yesNo(call, "is_audit"));
            appraisal.addProperty("show_name", yesNo(call, "show_name"));
        }
        return keep(stuId, card, appraisal);
    }

    /** POST /v1/order/comment (form token, class_id, course_id, comment, star_num, show_name): the older rating of a class. */
    private Reply commentOld(Call call) {
        String stuId = call.user().stuId;
        String classId = call.require("class_id");
        JsonObject card = null;
        for (JsonObject c : allCards(stuId)) {
            JsonObject ext = evaluateExt(c);
            if (ext != null && classId.equals(text(ext, "class_id")) && !appraisalsOf(stuId).containsKey(text(c, "card_id"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail(StandInServer.NOT_FOUND, "No class " + classId + " waiting for a rating");
        }
        JsonObject appraisal = newAppraisal(call, evaluateExt(card));
        appraisal.addProperty("stars", stars(call));
        appraisal.addProperty("call_back", "2".equals(call.text("show_name")));
        return keep(stuId, card, appraisal);
    }

    // ---- appraisals

    private JsonObject newAppraisal(Call call, JsonObject ext) {
        String comment = call.text("comment");
        if (comment.length() > 500) {
            throw new Fail(StandInServer.BAD_REQUEST, "A comment has at most 500 characters");
        }
        JsonObject a = new JsonObject();
        a.addProperty("class_id", text(ext, "class_id"));
        a.addProperty("course_id", text(ext, "course_id"));
        a.addProperty("comment", comment);
        a.addProperty("at", System.currentTimeMillis());
        return a;
    }

    private Reply keep(String stuId, JsonObject card, JsonObject appraisal) {
        Map<String, JsonObject> mine = appraisalsOf(stuId);
        String cardId = text(card, "card_id");
        if (mine.containsKey(cardId)) {
            throw new Fail(StandInServer.TAKEN, "This class has already been rated");
        }
        mine.put(cardId, appraisal);
        System.out.println("[stand-in] appraisal of class " + text(appraisal, "class_id") + ": " + appraisal);
        return Reply.ok(null, "Thank you for your review");
    }

    /** Half stars are sent doubled: 1 to 10. */
    private static int stars(Call call) {
        int stars = call.number("star_num", 0);
        if (stars < 1 || stars > 10) {
            throw new Fail(StandInServer.BAD_REQUEST, "Choose from half a star to five stars");
        }
        return stars;
    }

    private static boolean yesNo(Call call, String name) {
        String v = call.text(name);
        if (!"Y".equals(v) && !"N".equals(v)) {
            throw new Fail(StandInServer.BAD_REQUEST, name + " must be Y or N");
        }
        return "Y".equals(v);
    }

    /** Every offered option answered once, each with a score one of its levels has. */
    private static JsonArray checkedOptions(JsonObject ext, JsonElement answers) {
        JsonArray offered = ext.getAsJsonObject("evaluate_info").getAsJsonArray("options");
        if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().size() != offered.size()) {
            throw new Fail(StandInServer.BAD_REQUEST, "Please answer every question");
        }
        JsonArray kept = new JsonArray();
        for (JsonElement o : offered) {
            JsonObject option = o.getAsJsonObject();
            JsonObject answer = null;
            for (JsonElement a : answers.getAsJsonArray()) {
                if (text(option, "option").equals(text(a.getAsJsonObject(), "option"))) {
                    answer = a.getAsJsonObject();
                }
            }
            if (answer == null) {
                throw new Fail(StandInServer.BAD_REQUEST, "Please answer: " + text(option, "option"));
            }
            int score = answer.get("star_score").getAsInt();
            boolean offeredScore = false;
            for (JsonElement level : option.getAsJsonArray("score_level")) {
                offeredScore |= level.getAsJsonObject().get("score").getAsInt() == score;
            }
            if (!offeredScore) {
                throw new Fail(StandInServer.BAD_REQUEST, "No such answer to: " + text(option, "option"));
            }
            JsonObject k = new JsonObject();
            k.addProperty("option", text(option, "option"));
            k.addProperty("score", score);
            kept.add(k);
        }
        return kept;
    }

    // ---- cards

    private Map<Integer, List<JsonObject>> boxesOf(String stuId) {
        return boxes.computeIfAbsent(stuId, k -> {
            Map<Integer, List<JsonObject>> m = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cards").entrySet()) {
                List<JsonObject> cards = new ArrayList<>();
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    cards.add(c.getAsJsonObject().deepCopy());
                }
                m.put(Integer.parseInt(e.getKey()), cards);
            }
            return m;
        });
    }

    private List<JsonObject> allCards(String stuId) {
        List<JsonObject> all = new ArrayList<>();
        boxesOf(stuId).values().forEach(all::addAll);
        return all;
    }

    private JsonObject card(String stuId, String cardId) {
        for (JsonObject c : allCards(stuId)) {
            if (text(c, "card_id").equals(cardId)) {
                return c;
            }
        }
        throw new Fail(StandInServer.NOT_FOUND, "No card " + cardId);
    }

    private Map<String, JsonObject> appraisalsOf(String stuId) {
        return appraisals.computeIfAbsent(stuId, k -> new HashMap<>());
    }

    /** The ext of a class-review card's first action, or null for other cards. */
    private static JsonObject evaluateExt(JsonObject card) {
        JsonArray actions = card.getAsJsonArray("actions");
        if (actions == null || actions.size() == 0) {
            return null;
        }
        JsonObject action = actions.get(0).getAsJsonObject();
        return EVALUATE_URL.equals(text(action, "action_url")) ? action.getAsJsonObject("ext") : null;
    }

    /** A card as the app reads it: the actions without what only the server uses. */
    private static JsonObject cardView(JsonObject card) {
        JsonObject view = card.deepCopy();
        JsonArray actions = view.getAsJsonArray("actions");
        if (actions != null) {
            for (JsonElement a : actions) {
                a.getAsJsonObject().remove("then");
            }
        }
        return view;
    }

    /** The student a card request names, which must be the caller's own. */
    private static String ownStudent(Call call) {
        String stuId = call.user().stuId;
        if (!stuId.equals(call.pathParam("tal_id"))) {
            throw new Fail(StandInServer.NOT_FOUND, "No student " + call.pathParam("tal_id") + " in this account");
        }
        return stuId;
    }

    // ---- helpers

    /** The city a home request is for: its city parameter, else the caller's. */
    private static String cityOf(Call call) {
        String city = call.text("city");
        return city.isEmpty() ? call.cityContext().id : city;
    }

    private static boolean forCity(JsonObject item, String city) {
        if (!item.has("cities")) {
            return true;
        }
        for (JsonElement c : item.getAsJsonArray("cities")) {
            if (c.getAsString().equals(city)) {
                return true;
            }
        }
        return false;
    }

    /** Items pageNo*size ... of the list (pageNo from 0). */
    private static JsonArray page(JsonArray all, int pageNo, int size) {
        if (size <= 0) {
            throw new Fail(StandInServer.BAD_REQUEST, "The page size must be above 0");
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, pageNo) * size; i < all.size() && i < (Math.max(0, pageNo) + 1) * size; i++) {
            page.add(all.get(i).deepCopy());
        }
        return page;
    }

    private static JsonObject strip(JsonObject item, String key) {
        JsonObject copy = item.deepCopy();
        copy.remove(key);
        return copy;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }
}
