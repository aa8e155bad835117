/*
 * Serves the cart, order, payment, coupon, followed-class and address endpoints from in-memory
 * lists seeded from orders.json, with one OrderArea per State kept in a weak map so the other
 * areas can find it. An order's status goes from draft (createOrder) to unpaid (saveOrder), and
 * then to paid (markPaid, reached only through providerNotice or the 106 zero-amount trade) or to
 * cancelled (cancelOrders, or expire, which ordersOf, order and holder run first). Registrations
 * live in CourseArea, and the constructor sets course.held so that registrations held by unpaid
 * orders also leave the cart there. Prices come from stages of LESSONS_PER_STAGE lessons, less
 * promotionDiscount and couponsOff, and total is the amount each payment records.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import standin.server.CourseArea.Clazz;
import standin.server.CourseArea.Registration;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;

/**
 * Endpoints of the cart, orders, payment, coupons, followed classes and addresses.
 * <p>
 * The cart is a student's registrations of the course area ({@link CourseArea#registrationsOf})
 * that are not paid and not held by an order waiting for payment. Checking out creates a draft
 * order from the chosen classes and their payable stages; saving it makes it an order waiting for
 * payment (it holds its registrations and coupons for {@code expireMinutes}), paying it marks its
 * registrations paid and its coupons used, cancelling it (or its expiry) gives them back.
 * Payments go through a payment record (pay flow number); only the payment provider's notice
 * ({@code /v1/py/futurePay/notify}, what Alipay's servers send) marks a payment paid - nothing in
 * the app does. Seed data: stubs/server/orders.json.
 * <p>
 * For other areas: {@link #of(State)}, {@link #ordersOf(String)}, {@link #order(String)} (by
 * order number), {@link #registrationsOf(Order)} (a paid order's registrations) and the plain
 * {@link Order} / {@link Line} model (a line is one class of an order; {@code refundedAt} marks a
 * refunded line, which then lists under refunds).
 */
final class OrderArea implements StandInServer.Area {

    static final String DRAFT = "draft";
    static final String UNPAID = "unpaid";
    static final String PAID = "paid";
    static final String CANCELLED = "cancelled";

    /** Pay-state answers: the payment has not arrived yet (the app asks again once). */
    static final int NOT_PAID_YET = 60008;
    /** The order can no longer be saved or paid (the app shows the server's message). */
    static final int CANNOT_PAY = 90580;
    static final int PAGE = 10;
    static final int MAX_ADDRESSES = 5;
    static final int MAX_VIRTUAL_COUPONS = 5;
    static final int LESSONS_PER_STAGE = 5;
    /** A later stage's payment opens this many days before its first lesson. */
    static final int STAGE_OPENS_DAYS = 28;
    static final int ZERO_PAY = 106;

    // ---- the model

    /** One class of an order: its registration, the stages paid and the coupons used on it. */
    static final class Line {
        String regId;
        String classId;
        List<Integer> stages = new ArrayList<>();
        List<String> coupons = new ArrayList<>();
        /** When the line was refunded (ms), 0 while it is not. */
        long refundedAt;
    }

    static final class Order {
        String no;
        String id;
        String token;
        String stuId;
        String status;
        long created;
        /** When it was saved and began to wait for payment (ms). */
        long saved;
        long paidAt;
        int expireMinutes;
        /** The channel that paid it (PayChannel.payTypeId). */
        int payType;
        /** Where its materials are mailed (a copy of the address chosen), or null. */
        Address address;
        List<Line> lines = new ArrayList<>();
    }

    /** One attempt to pay an order through a channel. */
    static final class Payment {
        String flowNo;
        String orderNo;
        int channel;
        String amount;
        boolean paid;
    }

    static final class Coupon {
        String id;
        String code;
        String stuId;
        String name;
        /** 1 spend-and-save, 2 cash, 3 discount, 4 spend-and-discount. */
        String saleType;
        /** Amount off (1, 2) or percent still paid (3, 4). */
        int discount;
        /** Least amount of the class it applies to; 0 = any. */
        int threshold;
        /** Virtual (cash) coupons can be combined, up to 5 a class. */
        boolean virtual;
        /** Only classes of this subject; null = any. */
        String subject;
        String expires;
        /** The order that used it (paid), or null. */
        String usedBy;
    }

    /** A code that can be redeemed for a coupon, once per student. */
    static final class Code {
        String code;
        String name;
        String saleType;
        int discount;
        int threshold;
        boolean virtual;
        String subject;
        String expires;
        Set<String> redeemedBy = new HashSet<>();
    }

    static final class Address {
        String id;
        String stuId;
        String recipient;
        String phone;
        /** A city id of the server's cities (State.city). */
        String city;
        String detail;
        String postCode;
        @SerializedName("default")
        boolean preferred;
        long created;
        long updated;
    }

    private static final class Rule {
        String promotion;
        int minClasses;
        int percentOff;
    }

    private static final class Channel {
        int payTypeId;
        String payTypeName;
        String promotionText;
        String describeText;
        boolean folded;
        double maxAmount;
    }

    /** A stage of a class: LESSONS_PER_STAGE lessons, priced by its share of the lessons. */
    private static final class Stage {
        int num;
        CourseArea.Lesson first;
        CourseArea.Lesson last;
        long price;
    }

    private static final Map<State, OrderArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    private final State state;
    private final CourseArea course;
    private final int expireMinutes;
    private final List<Rule> rules;
    private final List<Channel> channels;
    private final List<Code> codes;
    final List<Coupon> coupons;
    final List<Address> addresses;
    final List<Order> orders = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    private int next = 1;

    OrderArea(State state) throws IOException {
        this.state = state;
        this.course = CourseArea.of(state);
        JsonObject seed = state.areaSeed("orders.json");
        expireMinutes = seed.get("expireMinutes").getAsInt();
        rules = list(seed, "promotionRules", new TypeToken<List<Rule>>() { }.getType());
        channels = list(seed, "channels", new TypeToken<List<Channel>>() { }.getType());
        codes = list(seed, "codes", new TypeToken<List<Code>>() { }.getType());
        coupons = list(seed, "coupons", new TypeToken<List<Coupon>>() { }.getType());
        addresses = list(seed, "addresses", new TypeToken<List<Address>>() { }.getType());
        for (Code c : codes) {
            c.expires = State.seedDate(c.expires);
        }
        for (Coupon k : coupons) {
            k.expires = State.seedDate(k.expires);
        }
        long now = System.currentTimeMillis();
        for (Address a : addresses) {
            a.created = now;
            a.updated = now;
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("follows").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                course.followsOf(e.getKey()).add(id.getAsString());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            seedOrder(e.getAsJsonObject(), now);
        }
        // A registration held by an order waiting for payment is out of the cart (and its count).
        course.held = r -> holder(r.id) != null;
        AREAS.put(state, this);
    }

    private void seedOrder(JsonObject o, long now) {
        Order order = new Order();
        order.stuId = o.get("stuId").getAsString();
        order.created = now - (o.has("daysAgo") ? o.get("daysAgo").getAsLong() * 86_400_000L : o.get("minutesAgo").getAsLong() * 60_000L);
        number(order);
        order.status = o.get("status").getAsString();
        order.saved = order.created;
        order.expireMinutes = expireMinutes;
        for (JsonElement l : o.getAsJsonArray("lines")) {
            JsonObject lo = l.getAsJsonObject();
            Line line = new Line();
            line.classId = lo.get("class").getAsString();
            for (JsonElement s : lo.getAsJsonArray("stages")) {
                line.stages.add(s.getAsInt());
            }
            if (lo.has("refundedDaysAgo")) {
                line.refundedAt = now - lo.get("refundedDaysAgo").getAsLong() * 86_400_000L;
                line.regId = "rs" + next++;
            } else {
                Registration r = new Registration();
                r.id = "rs" + next++;
                r.stuId = order.stuId;
                r.classId = line.classId;
                r.created = order.created;
                r.paid = PAID.equals(order.status);
                course.registrations.add(r);
                line.regId = r.id;
            }
            order.lines.add(line);
        }
        if (o.has("coupons")) {
            for (JsonElement c : o.getAsJsonArray("coupons")) {
                Coupon coupon = coupon(c.getAsString());
                coupon.usedBy = order.no;
                order.lines.get(0).coupons.add(coupon.id);
            }
        }
        if (o.has("payType")) {
            order.payType = o.get("payType").getAsInt();
            order.paidAt = order.created + 600_000L;
        }
        if (shouldMail(order)) {
            order.address = defaultAddress(order.stuId);
        }
        orders.add(order);
    }

    private static <T> List<T> list(JsonObject seed, String name, Type type) {
        List<T> list = StandInServer.GSON.fromJson(seed.get(name), type);
        return list == null ? new ArrayList<>() : list;
    }

    /** The order area of a server's state (for the other areas). */
    static OrderArea of(State state) {
        return AREAS.get(state);
    }

    // ---- accessors for the other areas

    /** A student's orders, oldest first (drafts and cancelled ones included). */
    List<Order> ordersOf(String stuId) {
        expire();
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.stuId.equals(stuId)) {
                list.add(o);
            }
        }
        return list;
    }

    /** An order by its number, or null. */
    Order order(String no) {
        expire();
        for (Order o : orders) {
            if (o.no.equals(no)) {
                return o;
            }
        }
        return null;
    }

    /** The registrations an order pays for (refunded lines have none). */
    List<Registration> registrationsOf(Order order) {
        List<Registration> list = new ArrayList<>();
        for (Line l : order.lines) {
            Registration r = course.registration(l.regId);
            if (r != null) {
                list.add(r);
            }
        }
        return list;
    }

    @Override
    public void register(StandInServer server) {
        server.get("/v1/py/policy/order/list", this::cart);
        server.post("/v1/py/regist/current_amount", this::currentAmount);
        server.post("/v1/py/regist/cancel", this::deleteFromCart);
        server.post("/v1/py/class/compare", this::compare);
        server.post("/v1/py/policy/order/create", this::createOrder);
        server.post("/v1/py/policy/order/doSave", this::saveOrder);
        server.get("/v1/py/policy/wait/list", this::waitingOrders);
        server.post("/v1/py/wait/num", this::waitingCount);
        server.get("/v1/py/policy/unpay/show", this::unpaidOrder);
        server.post("/v1/py/order/cancel", this::cancelOrders);
        server.get("/v1/order/policy/{type}", this::paidOrRefunded);
        server.get("/v1/py/policy/order/payment/record", this::payRecord);
        server.get("/v1/py/policy/order/query_banner", c -> Reply.ok(map("is_show", false, "img", "", "url", "", "area_code", "")));
        server.get("/v1/py/futurePay/type/list/v4", this::payChannels);
        server.post("/v1/py/futurePay/doTrade", this::doTrade);
        server.post("/v1/py/futurePay/pre", this::prePay);
        server.post("/v1/py/futurePay/url", this::webCashierUrl);
        server.post("/v1/py/futurePay/state", this::payState);
        server.post("/v1/py/CmbPay/state", c -> orderPayState(c, c.require("orderNumber")));
        server.post("/v1/py/UnionPay/state", c -> orderPayState(c, c.require("orderNumber")));
        server.post("/v1/py/finance/update", this::financeUpdate);
        server.post("/v1/py/futurePay/notify", this::providerNotice);
        server.get("/cashier/{bank}/{flowNo}", this::cashierPage);
        server.get("/v1/coupon/py/showByTab", this::myCoupons);
        server.get("/v1/coupon/py/useCoupon", this::couponsForClass);
        server.get("/v1/coupon/py/availableCoupon", this::availableCoupon);
        server.post("/v1/coupon/add", this::redeem);
        server.post("/v1/coupon/virtual/cancel", this::dropCouponPicks);
        server.post("/v1/py/attention/list", this::followedClasses);
        server.post("/v1/address/list", this::addressList);
        server.post("/v1/address/add", c -> saveAddress(c, false));
        server.post("/v1/address/update", c -> saveAddress(c, true));
        server.post("/v1/address/delete", this::deleteAddress);
        server.post("/v1/address/set", this::setDefaultAddress);
        server.post("/v1/address/select", this::selectAddress);
        server.post("/v1/address/getCityList", this::addressCities);
    }

    // ---- the cart

    /** GET v1/py/policy/order/list: the cart, grouped by promotion (classes without one last). */
    private Reply cart(Call call) {
        State.Account me = call.user();
        List<Registration> cart = new ArrayList<>();
        for (Registration r : course.registrationsOf(me.stuId)) {
            if (!r.paid && holder(r.id) == null) {
                cart.add(r);
            }
        }
        long now = System.currentTimeMillis();
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<CourseArea.Promotion, List<Registration>> g : byPromotion(cart, r -> r.classId).entrySet()) {
            List<Object> items = new ArrayList<>();
            for (Registration r : g.getValue()) {
                items.add(cartItem(me, r, now));
            }
            CourseArea.Promotion p = g.getKey();
            groups.add(map("havePromotion", p != NO_PROMOTION, "promotionId", p.id, "promotionName", p.typeName,
                    "promotionDescription", p.name, "items", items));
        }
        return Reply.ok(groups);
    }

    private static final CourseArea.Promotion NO_PROMOTION = new CourseArea.Promotion();

    /** Items grouped by the first promotion their class is in, promotions in catalog order, the rest last. */
    private <T> Map<CourseArea.Promotion, List<T>> byPromotion(List<T> items, java.util.function.Function<T, String> classOf) {
        Map<CourseArea.Promotion, List<T>> groups = new LinkedHashMap<>();
        for (CourseArea.Promotion p : course.promotions) {
            for (T item : items) {
                if (p.classes.contains(classOf.apply(item)) && promotionOf(classOf.apply(item)) == p) {
                    groups.computeIfAbsent(p, k -> new ArrayList<>()).add(item);
                }
            }
        }
        for (T item : items) {
            if (promotionOf(classOf.apply(item)) == null) {
                groups.computeIfAbsent(NO_PROMOTION, k -> new ArrayList<>()).add(item);
            }
        }
        return groups;
    }

    private CourseArea.Promotion promotionOf(String classId) {
        for (CourseArea.Promotion p : course.promotions) {
            if (p.classes.contains(classId)) {
                return p;
            }
        }
        return null;
    }

    /** ClassInfoBean: one class of the cart with its stages (payTime: when each can be paid). */
    private Map<String, Object> cartItem(State.Account me, Registration r, long now) {
        Clazz c = course.clazz(r.classId);
        Map<String, Object> m = classFields(c);
        m.put("registId", r.id);
        m.put("price", price(classPrice(c)));
        m.put("classStartDate", millis(c.schedule.get(0).date));
        m.put("classEndDate", millis(c.schedule.get(c.schedule.size() - 1).date));
        m.put("goodsType", "1");
        m.put("isAllCourse", "1");
        m.put("ablePayByOnline", true);
        m.put("batchRegist", false);
        m.put("needRxcs", c.entranceTest);
        m.put("diagnose_flag", "0");
        CourseArea.Promotion p = promotionOf(c.id);
        m.put("isOmoCourse", p != null && p.exclusive == 1 ? "1" : "0");
        Clazz source = renewalSource(me.stuId, c);
        m.put("continueRegist", source != null);
        m.put("continueSourceClassId", source == null ? null : source.id);
        m.put("continueTime", source == null ? null : String.valueOf(r.created - 1000));
        m.put("serverTime", String.valueOf(now));
        List<Object> stages = new ArrayList<>();
        for (Stage s : stages(c)) {
            stages.add(map("stagesNum", String.valueOf(s.num), "stagesName", "Stage " + s.num, "stockId", c.id + "-" + s.num,
                    "price", String.valueOf(s.price), "startCurriculumTime", slashDate(s.first.date),
                    "endCurriculumTime", slashDate(s.last.date), "payTime", payTime(r, s)));
        }
        m.put("stages", stages);
        return m;
    }

    /** The fields of a class that the cart and the orders share (ClassInfoBean / order classes). */
    private Map<String, Object> classFields(Clazz c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("classId", c.id);
        m.put("courseId", c.course);
        m.put("className", c.name);
        m.put("classTypeCode", c.type);
        m.put("classTypeName", named(course.classTypes, String.valueOf(c.type)));
        m.put("gradeId", c.grade);
        State.Grade g = state.grade(c.grade);
        m.put("gradeName", g == null ? "" : g.name);
        m.put("subjectId", c.subject);
        m.put("subjectNames", named(course.subjects, c.subject));
        m.put("termId", c.term);
        m.put("termName", named(course.terms, c.term));
        m.put("year", c.year);
        m.put("classLevelId", c.level);
        m.put("classLevelName", named(course.levels, c.level));
        m.put("teacherNames", teacherNames(c));
        CourseArea.Teacher tutor = course.teacher(c.tutor);
        m.put("tutorRealName", tutor == null ? null : tutor.name);
        m.put("classTimeNames", c.timeNames);
        CourseArea.Point point = c.venue == null ? null : course.point(c.venue);
        CourseArea.Area area = course.areaOf(c);
        m.put("serviceCenterId", point == null ? "" : point.centre.id);
        m.put("serviceCenterName", point == null ? "" : point.centre.name + " ");
        m.put("venueId", c.venue);
        m.put("venueName", point == null ? "Online" : point.name);
        m.put("areaName", area == null ? "" : area.name + " ");
        return m;
    }

    /** A paid class of the same subject taught by the same main teacher, which this class continues; or null. */
    private Clazz renewalSource(String stuId, Clazz c) {
        for (Registration r : course.registrationsOf(stuId)) {
            Clazz before = course.clazz(r.classId);
            if (r.paid && before != c && before.subject.equals(c.subject) && before.teachers.get(0).equals(c.teachers.get(0))) {
                return before;
            }
        }
        return null;
    }

    /** POST v1/py/regist/current_amount {selected[{classId, stages[]}]}: the amount of the chosen stages and what it comes to after promotions. */
    private Reply currentAmount(Call call) {
        call.user();
        JsonObject body = call.json();
        Map<String, Long> amounts = new LinkedHashMap<>();
        if (body != null && body.has("selected")) {
            for (JsonElement e : body.getAsJsonArray("selected")) {
                JsonObject s = e.getAsJsonObject();
                Clazz c = classOf(s.get("classId").getAsString());
                List<Integer> nums = new ArrayList<>();
                if (s.has("stages") && s.get("stages").isJsonArray()) {
                    for (JsonElement n : s.getAsJsonArray("stages")) {
                        nums.add(n.getAsInt());
                    }
                }
                amounts.put(c.id, amount(c, nums));
            }
        }
        long should = 0;
        for (long a : amounts.values()) {
            should += a;
        }
        return Reply.ok(map("shouldPrice", String.valueOf(should), "actualPrice", String.valueOf(should - promotionDiscount(amounts))));
    }

    /**
     * What the promotion rules take off classes bought together (class id -> amount): with at
     * least minClasses classes of a promotion, every one but the dearest is percentOff cheaper.
     */
    long promotionDiscount(Map<String, Long> amounts) {
        long off = 0;
        for (Rule rule : rules) {
            List<Long> in = new ArrayList<>();
            for (Map.Entry<String, Long> e : amounts.entrySet()) {
                if (rule.promotion.equals(promotionId(e.getKey()))) {
                    in.add(e.getValue());
                }
            }
            if (in.size() >= rule.minClasses) {
                in.sort(Collections.reverseOrder());
                for (int i = 1; i < in.size(); i++) {
                    off += Math.round(in.get(i) * rule.percentOff / 100.0);
                }
            }
        }
        return off;
    }

    private String promotionId(String classId) {
        CourseArea.Promotion p = promotionOf(classId);
        return p == null ? null : p.id;
    }

    /** POST v1/py/regist/cancel {claId}: takes a class out of the cart (its registration is dropped). */
    private Reply deleteFromCart(Call call) {
        State.Account me = call.user();
        String classId = call.require("claId");
        for (Registration r : course.registrationsOf(me.stuId)) {
            if (r.classId.equals(classId)) {
                if (r.paid) {
                    return Reply.fail(StandInServer.BAD_REQUEST, "A paid class cannot be removed from the cart");
                }
                if (holder(r.id) != null) {
                    return Reply.fail(StandInServer.BAD_REQUEST, "This class is in an order waiting for payment; cancel the order first");
                }
                course.registrations.remove(r);
                return Reply.ok(null, "Removed");
            }
        }
        return Reply.fail(StandInServer.NOT_FOUND, "This class is not in your cart");
    }

    /** POST v1/py/class/compare {curClaId, orgClaId}: the class a renewal continues, then the renewal. */
    private Reply compare(Call call) {
        call.user();
        return Reply.ok(Arrays.asList(compared(classOf(call.require("orgClaId"))), compared(classOf(call.require("curClaId")))));
    }

    private Map<String, Object> compared(Clazz c) {
        CourseArea.Point point = c.venue == null ? null : course.point(c.venue);
        CourseArea.Teacher tutor = course.teacher(c.tutor);
        return map("cla_id", c.id, "cla_name", c.name, "cla_classtime_names", c.timeNames,
                "cla_classdate_name", slashDate(c.schedule.get(0).date) + "-" + slashDate(c.schedule.get(c.schedule.size() - 1).date),
                "cla_start_date", c.schedule.get(0).date, "cla_end_date", c.schedule.get(c.schedule.size() - 1).date,
                "vn_name", point == null ? "Online" : point.name, "tea_teacher_name", teacherNames(c),
                "cla_teacher_ids", String.join(",", c.teachers), "cla_tutor_real_name", tutor == null ? null : tutor.name);
    }

    // ---- orders

    /**
     * POST /v1/py/policy/order/create {token, fusionOrderRequestDto{studentId, orderNo,
     * classPromotions[{classId, registerId, stockId[], coupons[{couponNum}]}]}}: a new draft order
     * from the cart, or (with orderNo) the draft repriced with the coupons chosen.
     */
    private Reply createOrder(Call call) {
        State.Account me = call.user();
        expire();
        JsonObject dto = call.json() == null ? null : call.json().getAsJsonObject("fusionOrderRequestDto");
        if (dto == null || !dto.has("classPromotions") || dto.getAsJsonArray("classPromotions").size() == 0) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Choose at least one class");
        }
        String no = text(dto, "orderNo");
        Order order;
        if (no.isEmpty()) {
            order = new Order();
            order.stuId = me.stuId;
            order.created = System.currentTimeMillis();
            order.status = DRAFT;
            order.expireMinutes = expireMinutes;
            number(order);
        } else {
            order = mine(me, no);
            if (!DRAFT.equals(order.status)) {
                return Reply.fail(CANNOT_PAY, "This order can no longer be changed");
            }
        }
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : dto.getAsJsonArray("classPromotions")) {
            JsonObject p = e.getAsJsonObject();
            Registration r = course.registration(text(p, "registerId"));
            if (r == null || !r.stuId.equals(me.stuId) || !r.classId.equals(text(p, "classId"))) {
                return Reply.fail(StandInServer.NOT_FOUND, "This class is no longer in your cart");
            }
            if (r.paid || holder(r.id) != null) {
                return Reply.fail(CANNOT_PAY, course.clazz(r.classId).name + " is already paid or waiting for payment in another order");
            }
            Line line = new Line();
            line.regId = r.id;
            line.classId = r.classId;
            line.stages = payableStages(r, p.has("stockId") && p.get("stockId").isJsonArray() ? p.getAsJsonArray("stockId") : null);
            if (line.stages.isEmpty()) {
                return Reply.fail(StandInServer.BAD_REQUEST, "No stage of " + course.clazz(r.classId).name + " can be paid yet");
            }
            for (String code : codes(p.get("coupons"))) {
                line.coupons.add(couponByCode(me, code).id);
            }
            lines.add(line);
        }
        checkCoupons(me, order, lines);
        order.lines = lines;
        if (no.isEmpty()) {
            orders.add(order);
        }
        if (shouldMail(order) && order.address == null) {
            order.address = defaultAddress(me.stuId);
        }
        return Reply.ok(orderView(order, System.currentTimeMillis()));
    }

    /** The stages asked for (stock ids "classId-n") that can be paid now; all payable ones when none are named. */
    private List<Integer> payableStages(Registration r, JsonArray stockIds) {
        Set<String> asked = new HashSet<>();
        if (stockIds != null) {
            for (JsonElement s : stockIds) {
                asked.add(s.getAsString());
            }
        }
        long now = System.currentTimeMillis();
        List<Integer> nums = new ArrayList<>();
        for (Stage s : stages(course.clazz(r.classId))) {
            if (payTime(r, s) < now && (asked.isEmpty() || asked.contains(r.classId + "-" + s.num))) {
                nums.add(s.num);
            }
        }
        return nums;
    }

    /**
     * The coupon rules: a coupon of the student, not used, not expired, held by no other order,
     * applying to the class (subject, threshold), on one class only; a class takes one coupon that
     * is not virtual, or up to 5 virtual ones worth less than the class.
     */
    private void checkCoupons(State.Account me, Order order, List<Line> lines) {
        Set<String> seen = new HashSet<>();
        for (Line line : lines) {
            Clazz c = course.clazz(line.classId);
            long amount = amount(c, line.stages);
            long cash = 0;
            int virtual = 0;
            for (String id : line.coupons) {
                Coupon k = coupon(id);
                if (!seen.add(id)) {
                    throw new Fail(StandInServer.BAD_REQUEST, "A coupon can be used on one class only");
                }
                String why = unusable(k, c, amount, order);
                if (why != null) {
                    throw new Fail(StandInServer.BAD_REQUEST, k.name + ": " + why);
                }
                virtual += k.virtual ? 1 : 0;
                cash += k.virtual ? k.discount : 0;
            }
            if (virtual != line.coupons.size() && line.coupons.size() > 1) {
                throw new Fail(StandInServer.BAD_REQUEST, "This coupon cannot be combined with other coupons");
            }
            if (virtual > MAX_VIRTUAL_COUPONS) {
                throw new Fail(StandInServer.BAD_REQUEST, "At most " + MAX_VIRTUAL_COUPONS + " coupons can be used on one class");
            }
            if (virtual > 0 && cash >= amount) {
                throw new Fail(StandInServer.BAD_REQUEST, "The coupons are worth more than the class");
            }
        }
    }

    /** Why a coupon cannot be used on this class (amount = what the order pays for it), or null. */
    private String unusable(Coupon k, Clazz c, long amount, Order order) {
        if (k.usedBy != null) {
            return "already used";
        }
        if (expired(k.expires)) {
            return "expired";
        }
        Order holder = couponHolder(k.id);
        if (holder != null && holder != order) {
            return "held by an order waiting for payment";
        }
        if (k.subject != null && !k.subject.equals(c.subject)) {
            return "only for " + named(course.subjects, k.subject) + " classes";
        }
        if (k.threshold > amount) {
            return "only from " + k.threshold;
        }
        return null;
    }

    /** What a coupon takes off an amount. */
    private static long couponValue(Coupon k, long amount) {
        if ("3".equals(k.saleType) || "4".equals(k.saleType)) {
            return Math.round(amount * (100 - k.discount) / 100.0);
        }
        return k.discount;
    }

    /**
     * POST /v1/py/policy/order/doSave {token, saveOrderRequest{orderNo, orderToken,
     * fusionOrderAddressDto}}: the draft becomes an order waiting for payment (mailed orders need
     * an address).
     */
    private Reply saveOrder(Call call) {
        State.Account me = call.user();
        expire();
        JsonObject req = call.json() == null ? null : call.json().getAsJsonObject("saveOrderRequest");
        if (req == null) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Missing saveOrderRequest");
        }
        Order order = mine(me, text(req, "orderNo"));
        if (!DRAFT.equals(order.status) || !text(req, "orderToken").equals(order.token)) {
            return Reply.fail(CANNOT_PAY, "This order has already been submitted or has expired. Please check your orders.");
        }
        for (Line l : order.lines) {
            Registration r = course.registration(l.regId);
            if (r == null || r.paid || holder(r.id) != null) {
                return Reply.fail(CANNOT_PAY, course.clazz(l.classId).name + " is no longer in your cart");
            }
        }
        checkCoupons(me, order, order.lines);
        if (shouldMail(order)) {
            JsonObject dto = req.getAsJsonObject("fusionOrderAddressDto");
            if (dto == null || text(dto, "recipientName").isEmpty() || text(dto, "detailAddress").isEmpty()) {
                return Reply.fail(CANNOT_PAY, "This order's materials are mailed: please add a delivery address");
            }
            Address a = new Address();
            a.id = text(dto, "studentAddressId");
            a.stuId = me.stuId;
            a.recipient = text(dto, "recipientName");
            a.phone = text(dto, "mobilephoneNumber");
            a.city = text(dto, "cityId");
            a.detail = text(dto, "detailAddress");
            Address saved = address(a.id);
            a.postCode = saved == null ? "" : saved.postCode;
            order.address = a;
        }
        long now = System.currentTimeMillis();
        order.status = UNPAID;
        order.saved = now;
        return Reply.ok(map("orderCreateTime", order.saved, "createTime", now, "expireTime", order.expireMinutes), "Order submitted");
    }

    /** GET /v1/py/policy/wait/list {page, pageSize}: orders waiting for payment, newest first. */
    private Reply waitingOrders(Call call) {
        State.Account me = call.user();
        List<Order> list = waiting(me.stuId);
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        for (Order o : page(list, call)) {
            List<Object> classes = new ArrayList<>();
            for (Line l : o.lines) {
                classes.add(orderClass(o, l));
            }
            rows.add(map("orderId", o.id, "orderNo", o.no, "orderSerialNo", o.no, "createTime", dateTime(now),
                    "orderCreateTime", dateTime(o.saved), "expireTime", o.expireMinutes, "shouldMail", shouldMail(o),
                    "transferOrder", false, "transferRefundOrder", false, "classInfos", classes));
        }
        return Reply.ok(map("orderList", rows, "total", list.size()));
    }

    /** POST /v1/py/wait/num: how many orders wait for payment (0 without a user, as regist/num answers). */
    private Reply waitingCount(Call call) {
        State.Account me = call.userOrNull();
        return Reply.ok(map("count", String.valueOf(me == null ? 0 : waiting(me.stuId).size())));
    }

    private List<Order> waiting(String stuId) {
        List<Order> list = new ArrayList<>();
        for (Order o : ordersOf(stuId)) {
            if (UNPAID.equals(o.status)) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** GET /v1/py/policy/unpay/show {orderNo}: an order waiting for payment, as the confirm page and the checkstand read it. */
    private Reply unpaidOrder(Call call) {
        State.Account me = call.user();
        Order order = mine(me, call.require("orderNo"));
        if (!UNPAID.equals(order.status)) {
            return Reply.fail(CANNOT_PAY, "This order is no longer waiting for payment");
        }
        return Reply.ok(orderView(order, System.currentTimeMillis()));
    }

    /** POST /v1/py/order/cancel {orderIds}: cancels orders waiting for payment; their classes go back to the cart. */
    private Reply cancelOrders(Call call) {
        State.Account me = call.user();
        expire();
        for (String id : call.require("orderIds").split(",")) {
            Order order = null;
            for (Order o : orders) {
                if (o.id.equals(id.trim()) && o.stuId.equals(me.stuId)) {
                    order = o;
                }
            }
            if (order == null) {
                return Reply.fail(StandInServer.NOT_FOUND, "No such order");
            }
            if (PAID.equals(order.status)) {
                return Reply.fail(StandInServer.BAD_REQUEST, "A paid order cannot be cancelled");
            }
            order.status = CANCELLED;
        }
        return Reply.ok(null, "Cancelled");
    }

    /** GET /v1/order/policy/{finishorder|cancelorder} {page, pageSize}: paid classes, or refunded ones, newest first. */
    private Reply paidOrRefunded(Call call) {
        State.Account me = call.user();
        boolean refunds = "cancelorder".equals(call.pathParam("type"));
        if (!refunds && !"finishorder".equals(call.pathParam("type"))) {
            return Reply.http(404, 404, "The stand-in server has no endpoint " + call.path);
        }
        List<Object[]> found = new ArrayList<>();
        for (Order o : ordersOf(me.stuId)) {
            if (PAID.equals(o.status)) {
                for (Line l : o.lines) {
                    if ((l.refundedAt > 0) == refunds) {
                        found.add(0, new Object[] {o, l});
                    }
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Object[] ol : page(found, call)) {
            rows.add(paidRow((Order) ol[0], (Line) ol[1]));
        }
        return Reply.ok(map("orderList", rows, "total", found.size()));
    }

    /** OrderRefundResult: one paid (or refunded) class. */
    private Map<String, Object> paidRow(Order o, Line l) {
        Clazz c = course.clazz(l.classId);
        long amount = amount(c, l.stages);
        long paid = amount - couponsOff(l, amount);
        CourseArea.Area area = course.areaOf(c);
        CourseArea.Point point = c.venue == null ? null : course.point(c.venue);
        CourseArea.Teacher tutor = course.teacher(c.tutor);
        Map<String, Object> m = map("order_id", o.id, "order_no", o.no, "course_id", c.course, "type", String.valueOf(c.type),
                "title", c.name, "location", point == null ? "Online" : (area == null ? "" : area.name + " ") + point.name,
                "time", c.timeNames, "total_price", String.valueOf(paid), "teacher_name", teacherNames(c),
                "class_tutorRealName", tutor == null ? null : tutor.name, "bussion_id", "1",
                "if_refund", l.refundedAt > 0 ? "0" : "1", "if_show_refund_schedule", l.refundedAt > 0 ? "1" : "0",
                "reg_create_date", dateTime(o.created), "reg_id", l.regId, "grade", c.grade, "class_id", c.id,
                "start_date", slashDate(c.schedule.get(0).date), "end_date", slashDate(c.schedule.get(c.schedule.size() - 1).date),
                "fina_create_date", dateTime(o.paidAt), "fina_pay_tuition_price", String.valueOf(paid),
                "fina_payprice", String.valueOf(paid), "is_given", 0, "stages", stageViews(c, l),
                "refund_tip", l.refundedAt > 0 ? "Refunded on " + dateTime(l.refundedAt) : null, "org_code", "");
        rowExtras.accept(o, m);
        return m;
    }

    /** GET /v1/py/policy/order/payment/record {registryIds}: the payments made for these registrations. */
    private Reply payRecord(Call call) {
        State.Account me = call.user();
        Set<String> ids = new HashSet<>(Arrays.asList(call.require("registryIds").split(",")));
        List<Object> rows = new ArrayList<>();
        for (Order o : ordersOf(me.stuId)) {
            for (Line l : o.lines) {
                if (PAID.equals(o.status) && ids.contains(l.regId)) {
                    Clazz c = course.clazz(l.classId);
                    List<Stage> all = stages(c);
                    List<Object> stages = new ArrayList<>();
                    for (Stage s : all) {
                        if (l.stages.contains(s.num)) {
                            stages.add(map("stageName", "Stage " + s.num, "xesclassStartDate", slashDate(s.first.date),
                                    "xesclassEndDate", slashDate(s.last.date), "actualPrice", String.valueOf(s.price),
                                    "position", s.first.num + "-" + s.last.num));
                        }
                    }
                    CourseArea.Point point = c.venue == null ? null : course.point(c.venue);
                    CourseArea.Teacher tutor = course.teacher(c.tutor);
                    rows.add(map("orderType", 0, "orderNo", o.no, "typeName", "Course payment", "xesclassName", c.name,
                            "classPlace", point == null ? "" : point.name, "classTime", c.timeNames,
                            "startPosition", String.valueOf(all.get(Collections.min(l.stages) - 1).first.num),
                            "endPosition", String.valueOf(all.get(Collections.max(l.stages) - 1).last.num),
                            "tutorName", tutor == null ? null : tutor.name, "teacherNames", teacherNames(c),
                            "xesclassType", String.valueOf(c.type), "payType", channelName(o.payType), "createTime", dateTime(o.paidAt),
                            "list", stages));
                }
            }
        }
        rows.addAll(historyExtras.apply(ids));
        return Reply.ok(rows);
    }

    /** CreateOrderResult: an order as the confirm page and the checkstand read it. */
    private Map<String, Object> orderView(Order order, long now) {
        long should = 0;
        long off = 0;
        Map<String, Long> amounts = new LinkedHashMap<>();
        for (Line l : order.lines) {
            long a = amount(course.clazz(l.classId), l.stages);
            amounts.put(l.classId, a);
            should += a;
            off += couponsOff(l, a);
        }
        long promo = promotionDiscount(amounts);
        long last = total(order);
        List<Object> expenses = new ArrayList<>();
        expenses.add(map("name", "Tuition", "price", String.valueOf(should), "positive", true));
        if (promo > 0) {
            expenses.add(map("name", "Promotion", "price", String.valueOf(promo), "positive", false));
        }
        if (off > 0) {
            expenses.add(map("name", "Coupons", "price", String.valueOf(off), "positive", false));
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<CourseArea.Promotion, List<Line>> g : byPromotion(order.lines, l -> l.classId).entrySet()) {
            List<Object> classes = new ArrayList<>();
            for (Line l : g.getValue()) {
                classes.add(orderClass(order, l));
            }
            CourseArea.Promotion p = g.getKey();
            groups.add(map("promotionName", p.typeName, "promotionDescription", p.name, "havePromotion", p != NO_PROMOTION,
                    "classes", classes));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", order.no);
        m.put("orderId", order.id);
        m.put("orderToken", order.token);
        m.put("priceInfo", map("lastPrice", last, "originalPrice", should, "discountPrice", promo + off));
        m.put("expenseDetails", expenses);
        m.put("expenseDescription", "Tuition is paid stage by stage: a stage can be paid from " + STAGE_OPENS_DAYS
                + " days before its first lesson. Promotions and coupons are taken off the tuition. The materials of online"
                + " classes are mailed to the delivery address. An order waits " + order.expireMinutes + " minutes for payment.");
        m.put("shouldMail", shouldMail(order));
        m.put("orderAddress", shouldMail(order) ? orderAddress(order.address) : null);
        m.put("promotGroups", groups);
        m.put("expireTime", order.expireMinutes);
        m.put("orderCreateTime", order.saved > 0 ? order.saved : order.created);
        m.put("createTime", now);
        return m;
    }

    /** One class of an order (CreateOrderResult's classes and OrderWaitResult's classInfos). */
    private Map<String, Object> orderClass(Order order, Line l) {
        Clazz c = course.clazz(l.classId);
        long amount = amount(c, l.stages);
        long off = couponsOff(l, amount);
        CourseArea.Point point = c.venue == null ? null : course.point(c.venue);
        CourseArea.Area area = course.areaOf(c);
        CourseArea.Teacher tutor = course.teacher(c.tutor);
        List<Object> teachers = new ArrayList<>();
        for (String t : c.teachers) {
            teachers.add(map("teacherId", t, "teacherName", course.teacher(t).name));
        }
        List<Object> coupons = new ArrayList<>();
        for (String id : l.coupons) {
            coupons.add(map("couponId", id, "couponNum", coupon(id).code));
        }
        List<String> stockIds = new ArrayList<>();
        for (int n : l.stages) {
            stockIds.add(c.id + "-" + n);
        }
        return map("classId", c.id, "registerId", l.regId, "courseId", c.course, "className", c.name, "classType", c.type,
                "classTimeNames", c.timeNames, "classDateName", slashDate(c.schedule.get(0).date) + "-"
                        + slashDate(c.schedule.get(c.schedule.size() - 1).date),
                "areaName", area == null ? "" : area.name + " ", "servicecenterName", point == null ? "" : point.centre.name + " ",
                "venueName", point == null ? "Online" : point.name, "shouldPrice", String.valueOf(amount),
                "originalPrice", String.valueOf(amount), "actualPrice", String.valueOf(amount - off),
                "tutorRealName", tutor == null ? null : tutor.name, "teachers", teachers, "coupons", coupons,
                "registryCoupons", new ArrayList<>(), "goodsType", "1", "stockId", stockIds, "stages", stageViews(c, l));
    }

    /** model.Stages: the stages a line pays. */
    private List<Object> stageViews(Clazz c, Line l) {
        List<Object> list = new ArrayList<>();
        for (Stage s : stages(c)) {
            if (l.stages.contains(s.num)) {
                list.add(map("stagesNum", String.valueOf(s.num), "stagesName", "Stage " + s.num,
                        "startCurriculumTime", slashDate(s.first.date), "endCurriculumTime", slashDate(s.last.date),
                        "price", String.valueOf(s.price), "shouldPrice", String.valueOf(s.price)));
            }
        }
        return list;
    }

    private Map<String, Object> orderAddress(Address a) {
        if (a == null) {
            return map("orderAddrAvailable", false);
        }
        State.City city = state.city(a.city);
        return map("studentAddressId", a.id, "recipientName", a.recipient, "mobilephoneNumber", a.phone, "phoneNumber", a.phone,
                "provinceId", city == null ? "" : city.province.id, "provinceName", city == null ? "" : city.province.name,
                "cityId", a.city, "cityName", city == null ? "" : city.name, "countyId", "", "countyName", "",
                "detailAddress", a.detail, "orderAddrAvailable", true);
    }

    private long couponsOff(Line l, long amount) {
        long off = 0;
        for (String id : l.coupons) {
            off += couponValue(coupon(id), amount);
        }
        return Math.min(off, amount);
    }

    /** The materials of online classes are mailed. */
    private boolean shouldMail(Order order) {
        for (Line l : order.lines) {
            if (course.clazz(l.classId).type == 1) {
                return true;
            }
        }
        return false;
    }

    /** The order waiting for payment that holds a registration, or null. */
    private Order holder(String regId) {
        expire();
        for (Order o : orders) {
            if (UNPAID.equals(o.status)) {
                for (Line l : o.lines) {
                    if (l.regId.equals(regId)) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    private Order couponHolder(String couponId) {
        for (Order o : orders) {
            if (UNPAID.equals(o.status)) {
                for (Line l : o.lines) {
                    if (l.coupons.contains(couponId)) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    /** Orders whose time to pay has run out are cancelled. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if (UNPAID.equals(o.status) && now > o.saved + o.expireMinutes * 60_000L) {
                o.status = CANCELLED;
            }
        }
    }

    private Order mine(State.Account me, String no) {
        Order order = order(no);
        if (order == null || !order.stuId.equals(me.stuId)) {
            throw new Fail(StandInServer.NOT_FOUND, "No order " + no);
        }
        return order;
    }

    private void number(Order order) {
        int n = next++;
        order.no = "PO" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(order.created)) + String.format("%03d", n);
        order.id = String.valueOf(1000 + n);
        order.token = "ot-" + order.id + "-" + Long.toHexString(order.created);
    }

    // ---- payment

    /** GET /v1/py/futurePay/type/list/v4 {amount, orderNo}: the channels that take this amount. */
    private Reply payChannels(Call call) {
        State.Account me = call.user();
        Order order = mine(me, call.require("orderNo"));
        if (!UNPAID.equals(order.status)) {
            return Reply.fail(CANNOT_PAY, "This order is no longer waiting for payment");
        }
        double amount = call.number("amount", 0);
        List<Object> unfolded = new ArrayList<>();
        List<Object> folded = new ArrayList<>();
        for (Channel ch : channels) {
            if (ch.maxAmount <= 0 || amount <= ch.maxAmount) {
                (ch.folded ? folded : unfolded).add(map("payTypeId", ch.payTypeId, "payTypeName", ch.payTypeName,
                        "promotionText", ch.promotionText, "describeText", ch.describeText));
            }
        }
        return Reply.ok(map("unfolded", unfolded, "folded", folded));
    }

    /**
     * POST /v1/py/futurePay/doTrade {payType, orderAmount, orderInfo, orderNo}: starts a payment
     * (Alipay 105: the order string for its app), or pays an order of 0 at once (106, amount "0").
     */
    private Reply doTrade(Call call) {
        State.Account me = call.user();
        Order order = payable(me, call.require("orderNo"));
        int type = call.number("payType", 0);
        long total = total(order);
        if (type == ZERO_PAY) {
            if (total != 0 || !"0".equals(call.text("orderAmount"))) {
                return Reply.fail(StandInServer.BAD_REQUEST, "Only an order of 0 can be paid this way");
            }
            markPaid(order, ZERO_PAY);
            return Reply.ok(map("payType", "106"), "Paid");
        }
        if (!amountOf(total).equals(call.text("orderAmount"))) {
            return Reply.fail(StandInServer.BAD_REQUEST, "The amount does not match the order (" + amountOf(total) + ")");
        }
        Payment p = payment(order, type);
        return Reply.ok(map("payFlowNo", p.flowNo, "payInfo", alipayOrder(call, p, call.text("orderInfo")),
                "payBillNo", "PB" + p.flowNo.substring(2), "payType", String.valueOf(type)));
    }

    /**
     * POST /v1/py/futurePay/pre {orderNumber, payType}: what the older channels need: Alipay ("0")
     * its order string, UnionPay ("1") a trade number, CMB ("2") its web cashier.
     */
    private Reply prePay(Call call) {
        State.Account me = call.user();
        Order order = payable(me, call.require("orderNumber"));
        String type = call.require("payType");
        Map<String, Object> m = new LinkedHashMap<>();
        switch (type) {
            case "0":
                Payment alipay = payment(order, 14);
                m.put("payFlowNo", alipay.flowNo);
                m.put("payInfo", alipayOrder(call, alipay, "Course payment"));
                break;
            case "1":
                Payment union = payment(order, 17);
                m.put("payFlowNo", union.flowNo);
                m.put("tn", "TN" + union.flowNo.substring(2));
                break;
            case "2":
                Payment cmb = payment(order, 20);
                m.put("payFlowNo", cmb.flowNo);
                m.put("payUrl", "http://" + call.header("Host") + "/cashier/cmb/" + cmb.flowNo);
                break;
            default:
                return Reply.fail(StandInServer.BAD_REQUEST, "Unknown pay type " + type);
        }
        m.put("orderCreateTime", order.saved);
        m.put("createTime", System.currentTimeMillis());
        m.put("expireTime", order.expireMinutes);
        return Reply.ok(m);
    }

    /** POST /v1/py/futurePay/url {orderNo, amount}: the web cashier of the online banking channel (100). */
    private Reply webCashierUrl(Call call) {
        State.Account me = call.user();
        Order order = payable(me, call.require("orderNo"));
        Payment p = payment(order, 100);
        return Reply.ok(map("url", "http://" + call.header("Host") + "/cashier/unionpay/" + p.flowNo, "payFlowNo", p.flowNo,
                "orderNo", order.no));
    }

    /** POST /v1/py/futurePay/state {payFlowNo | orderNo}: 0 once the payment (or the order) is paid, else 60008. */
    private Reply payState(Call call) {
        State.Account me = call.user();
        String flow = call.text("payFlowNo");
        if (!flow.isEmpty()) {
            Payment p = paymentByFlow(flow);
            if (p == null || !order(p.orderNo).stuId.equals(me.stuId)) {
                return Reply.fail(StandInServer.NOT_FOUND, "No such payment");
            }
            return p.paid ? Reply.ok(null, "Paid") : Reply.fail(NOT_PAID_YET, "The payment has not arrived yet");
        }
        return orderPayState(call, call.require("orderNo"));
    }

    /** POST /v1/py/CmbPay/state and /v1/py/UnionPay/state {orderNumber}: 0 once the order is paid, else 60008. */
    private Reply orderPayState(Call call, String orderNo) {
        Order order = mine(call.user(), orderNo);
        return PAID.equals(order.status) ? Reply.ok(null, "Paid") : Reply.fail(NOT_PAID_YET, "The payment has not arrived yet");
    }

    /** POST /v1/py/finance/update {aliOid}: records a paid payment (by pay flow or order number) in the books. */
    private Reply financeUpdate(Call call) {
        State.Account me = call.user();
        String id = call.require("aliOid");
        Payment p = paymentByFlow(id);
        Order order = p != null ? order(p.orderNo) : order(id);
        if (order == null || !order.stuId.equals(me.stuId)) {
            return Reply.fail(StandInServer.NOT_FOUND, "No such payment");
        }
        return PAID.equals(order.status) ? Reply.ok(null, "Recorded") : Reply.fail(NOT_PAID_YET, "The payment has not arrived yet");
    }

    /**
     * POST /v1/py/futurePay/notify {out_trade_no, trade_status, total_amount}: the payment
     * provider's notice that a payment went through (Alipay's servers call the notify_url of the
     * order string). The app never calls it. Answers "success", as the provider expects.
     */
    private Reply providerNotice(Call call) {
        // A notice is accepted on out_trade_no, trade_status and total_amount alone, with no sign
        // or sign_type check, unlike Alipay's asynchronous notices, which carry a signature that
        // the receiving server verifies before it trusts them.
        Payment p = paymentByFlow(call.require("out_trade_no"));
        if (p == null || !"TRADE_SUCCESS".equals(call.text("trade_status")) || !p.amount.equals(call.text("total_amount"))) {
            return Reply.raw("failure");
        }
        Order order = order(p.orderNo);
        if (!UNPAID.equals(order.status)) {
            return Reply.raw("failure");
        }
        p.paid = true;
        markPaid(order, p.channel);
        return Reply.raw("success");
    }

    /** GET /cashier/{bank}/{flowNo}: the bank's web cashier, which takes no payment here and leads back to the app. */
    private Reply cashierPage(Call call) {
        String html = "<html><head><title>Web cashier</title></head><body><h3>Web cashier (stand-in)</h3>"
                + "<p>Payment " + call.pathParam("flowNo") + ": no payment can be made here.</p>"
                + "<p><a href=\"talxesapp://payback\">Back to the app</a></p></body></html>";
        return Reply.bytes("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** An order of the caller that can still be paid, or 90580. */
    private Order payable(State.Account me, String no) {
        Order order = mine(me, no);
        if (!UNPAID.equals(order.status)) {
            throw new Fail(CANNOT_PAY, "This order can no longer be paid. Please check your orders.");
        }
        return order;
    }

    private Payment payment(Order order, int channel) {
        Payment p = new Payment();
        p.flowNo = "PF" + order.no.substring(2) + String.format("%02d", next++ % 100);
        p.orderNo = order.no;
        p.channel = channel;
        p.amount = amountOf(total(order));
        payments.add(p);
        return p;
    }

    private Payment paymentByFlow(String flowNo) {
        for (Payment p : payments) {
            if (p.flowNo.equals(flowNo)) {
                return p;
            }
        }
        return null;
    }

    /** The order string an Alipay payment starts from; notify_url is where Alipay reports the payment. */
    private static String alipayOrder(Call call, Payment p, String subject) {
        // The fields sit flat in one unsigned query string with no sign, sign_type, timestamp or
        // biz_content. An Alipay app-pay order string differs: its out_trade_no, total_amount and
        // subject go inside biz_content, and the merchant signs the whole string.
        return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + p.flowNo + "&total_amount=" + p.amount
                + "&subject=" + subject + "&notify_url=http://" + call.header("Host") + "/v1/py/futurePay/notify";
    }

    /** What an order comes to: the tuition of its stages less promotions and coupons. */
    long total(Order order) {
        long should = 0;
        long off = 0;
        Map<String, Long> amounts = new LinkedHashMap<>();
        for (Line l : order.lines) {
            long a = amount(course.clazz(l.classId), l.stages);
            amounts.put(l.classId, a);
            should += a;
            off += couponsOff(l, a);
        }
        return Math.max(0, should - promotionDiscount(amounts) - off);
    }

    private static String amountOf(long total) {
        return String.format(Locale.US, "%.2f", (double) total);
    }

    /** The order is paid: its registrations are paid, its coupons used. */
    private void markPaid(Order order, int channel) {
        order.status = PAID;
        order.paidAt = System.currentTimeMillis();
        order.payType = channel;
        for (Line l : order.lines) {
            course.registration(l.regId).paid = true;
            for (String id : l.coupons) {
                coupon(id).usedBy = order.no;
            }
        }
    }

    private String channelName(int payType) {
        for (Channel ch : channels) {
            if (ch.payTypeId == payType) {
                return ch.payTypeName;
            }
        }
        return payType == ZERO_PAY ? "No payment needed" : "Alipay";
    }

    // ---- coupons

    /** GET /v1/coupon/py/showByTab: the caller's coupons, not used / used / expired. */
    private Reply myCoupons(Call call) {
        State.Account me = call.user();
        List<Object> unused = new ArrayList<>();
        List<Object> used = new ArrayList<>();
        List<Object> expired = new ArrayList<>();
        for (Coupon k : coupons) {
            if (k.stuId.equals(me.stuId)) {
                (k.usedBy != null ? used : expired(k.expires) ? expired : unused).add(couponView(k, null));
            }
        }
        return Reply.ok(map("un_used_list", unused, "used_list", used, "expired_list", expired));
    }

    /**
     * GET /v1/coupon/py/useCoupon {classId, goodsType}: the caller's coupons for a class of the
     * draft order being confirmed: status 1 usable, 3 not for this class; class_price is what the
     * order pays for the class.
     */
    private Reply couponsForClass(Call call) {
        State.Account me = call.user();
        Clazz c = classOf(call.require("classId"));
        long amount = Math.round(classPrice(c));
        for (Order o : ordersOf(me.stuId)) {
            for (Line l : o.lines) {
                if (DRAFT.equals(o.status) && l.classId.equals(c.id)) {
                    amount = amount(c, l.stages);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        if (!"2".equals(call.text("goodsType"))) {
            for (Coupon k : coupons) {
                if (k.stuId.equals(me.stuId) && k.usedBy == null && !expired(k.expires) && couponHolder(k.id) == null) {
                    list.add(couponView(k, unusable(k, c, amount, null) == null ? "1" : "3"));
                }
            }
        }
        return Reply.ok(map("class_price", String.valueOf(amount), "coupon", list));
    }

    /** GET /v1/coupon/py/availableCoupon: whether the caller has coupons to use (there are no registration fees here). */
    private Reply availableCoupon(Call call) {
        State.Account me = call.user();
        boolean any = false;
        for (Coupon k : coupons) {
            any |= k.stuId.equals(me.stuId) && k.usedBy == null && !expired(k.expires) && couponHolder(k.id) == null;
        }
        return Reply.ok(map("class_coupon_available", any, "registry_fee_coupon_available", false));
    }

    /** POST /v1/coupon/add {code}: redeems a code for a coupon, once per student. */
    private Reply redeem(Call call) {
        State.Account me = call.user();
        String text = call.require("code");
        for (Code code : codes) {
            if (code.code.equalsIgnoreCase(text)) {
                if (expired(code.expires)) {
                    return Reply.fail(StandInServer.BAD_REQUEST, "This code has expired");
                }
                if (!code.redeemedBy.add(me.stuId)) {
                    return Reply.fail(StandInServer.TAKEN, "You have already redeemed this code");
                }
                Coupon k = new Coupon();
                k.id = "cp" + (100 + next++);
                k.code = "CP-" + code.code.substring(0, 3) + k.id.substring(2);
                k.stuId = me.stuId;
                k.name = code.name;
                k.saleType = code.saleType;
                k.discount = code.discount;
                k.threshold = code.threshold;
                k.virtual = code.virtual;
                k.subject = code.subject;
                k.expires = code.expires;
                coupons.add(k);
                return Reply.ok(null, "Redeemed");
            }
        }
        return Reply.fail(StandInServer.NOT_FOUND, "This code is not valid");
    }

    /** POST /v1/coupon/virtual/cancel: drops the coupons picked on the caller's unsubmitted orders. */
    private Reply dropCouponPicks(Call call) {
        State.Account me = call.user();
        for (Order o : ordersOf(me.stuId)) {
            if (DRAFT.equals(o.status)) {
                for (Line l : o.lines) {
                    l.coupons.clear();
                }
            }
        }
        return Reply.ok(null);
    }

    /** CouponBean. */
    private Map<String, Object> couponView(Coupon k, String status) {
        String kind = k.subject == null ? "All classes" : named(course.subjects, k.subject) + " classes";
        return map("coupon_id", k.id, "coupon_code", k.code, "name", k.name, "time", "Valid until " + k.expires,
                "type", k.saleType, "coupon_type", "1", "coupon_sale_type", k.saleType, "discount", String.valueOf(k.discount),
                "apply_type", "Code " + k.code + ". " + (k.virtual ? "Can be combined with other cash coupons, up to "
                        + MAX_VIRTUAL_COUPONS + " a class." : "Cannot be combined with other coupons."),
                "constraint_start", k.threshold > 0 ? "From " + k.threshold : "", "py_coupon_status", status,
                "goods_name", kind, "is_virtual_coupon", k.virtual);
    }

    private Coupon coupon(String id) {
        for (Coupon k : coupons) {
            if (k.id.equals(id)) {
                return k;
            }
        }
        throw new Fail(StandInServer.NOT_FOUND, "No coupon " + id);
    }

    private Coupon couponByCode(State.Account me, String code) {
        for (Coupon k : coupons) {
            if (k.code.equalsIgnoreCase(code) && k.stuId.equals(me.stuId)) {
                return k;
            }
        }
        throw new Fail(StandInServer.NOT_FOUND, "No coupon " + code);
    }

    private static List<String> codes(JsonElement coupons) {
        List<String> list = new ArrayList<>();
        if (coupons != null && coupons.isJsonArray()) {
            for (JsonElement e : coupons.getAsJsonArray()) {
                String code = text(e.getAsJsonObject(), "couponNum");
                if (!code.isEmpty()) {
                    list.add(code);
                }
            }
        }
        return list;
    }

    // ---- followed classes

    /** POST /v1/py/attention/list: the classes the caller follows (ConcernClassBean). */
    private Reply followedClasses(Call call) {
        State.Account me = call.user();
        List<Object> list = new ArrayList<>();
        for (String id : course.followsOf(me.stuId)) {
            Clazz c = course.clazz(id);
            if (c == null) {
                continue;
            }
            CourseArea.Point point = c.venue == null ? null : course.point(c.venue);
            CourseArea.Area area = course.areaOf(c);
            List<Object> teachers = new ArrayList<>();
            for (String t : c.teachers) {
                teachers.add(map("teacherId", t, "teacherName", course.teacher(t).name, "teacherAvatarHostURL", "", "teacherAvatarURL", ""));
            }
            CourseArea.Teacher tutor = course.teacher(c.tutor);
            int left = course.seatsLeft(c);
            list.add(map("cla_id", c.id, "cla_name", c.name, "cla_classtime_names", c.timeNames,
                    "cla_start_date", slashDate(c.schedule.get(0).date), "cla_end_date", slashDate(c.schedule.get(c.schedule.size() - 1).date),
                    "cla_area_name", area == null ? "" : area.name + " ", "cla_venue_name", point == null ? "Online" : point.name,
                    "tea_teacher_name", teacherNames(c), "cla_teacher_names", teacherNames(c), "cla_price", price(classPrice(c)),
                    "state", left == 0 ? "Full" : String.valueOf(left), "followNum", String.valueOf(course.studentCount(c)),
                    "cla_class_type", String.valueOf(c.type), "bizType", c.type == 1 ? null : "0", "cs_subject_id", c.course,
                    "teacherList", teachers, "tutorList", tutor == null ? new ArrayList<>()
                            : Collections.singletonList(map("tutorId", tutor.id, "tutorName", tutor.name, "tutorAvatarHostURL", "", "tutorAvatarURL", ""))));
        }
        return Reply.ok(list);
    }

    // ---- addresses

    /** POST /v1/address/list: the caller's delivery addresses, the default first. */
    private Reply addressList(Call call) {
        State.Account me = call.user();
        List<Object> list = new ArrayList<>();
        for (Address a : addressesOf(me.stuId)) {
            list.add(addressView(a));
        }
        return Reply.ok(list);
    }

    private List<Address> addressesOf(String stuId) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.stuId.equals(stuId)) {
                if (a.preferred) {
                    list.add(0, a);
                } else {
                    list.add(a);
                }
            }
        }
        return list;
    }

    /** POST /v1/address/add and /v1/address/update (AddressAdd): every field is needed, the city one of the server's. */
    private Reply saveAddress(Call call, boolean update) {
        State.Account me = call.user();
        Address a;
        if (update) {
            a = address(call.require("address_id"));
            if (a == null || !a.stuId.equals(me.stuId)) {
                return Reply.fail(StandInServer.NOT_FOUND, "No such address");
            }
        } else {
            if (addressesOf(me.stuId).size() >= MAX_ADDRESSES) {
                return Reply.fail(StandInServer.BAD_REQUEST, "You can keep at most " + MAX_ADDRESSES + " addresses");
            }
            a = new Address();
            a.id = "ad" + (100 + next++);
            a.stuId = me.stuId;
            a.created = System.currentTimeMillis();
        }
        State.City city = state.city(call.text("city_id"));
        if (city == null) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Please choose the city");
        }
        a.recipient = call.require("receiver");
        a.phone = call.require("receiver_phone");
        a.detail = call.require("address");
        a.postCode = call.require("post_code");
        a.city = city.id;
        a.updated = System.currentTimeMillis();
        if (!update) {
            addresses.add(a);
        }
        if ("1".equals(call.text("default_id")) || addressesOf(me.stuId).size() == 1) {
            makeDefault(a);
        } else if (a.preferred) {
            a.preferred = false;
        }
        return Reply.ok(null, update ? "Address updated" : "Address added");
    }

    /** POST /v1/address/delete {address_id}. */
    private Reply deleteAddress(Call call) {
        State.Account me = call.user();
        Address a = address(call.require("address_id"));
        if (a == null || !a.stuId.equals(me.stuId)) {
            return Reply.fail(StandInServer.NOT_FOUND, "No such address");
        }
        addresses.remove(a);
        List<Address> left = addressesOf(me.stuId);
        if (a.preferred && !left.isEmpty()) {
            makeDefault(left.get(0));
        }
        return Reply.ok(null, "Address deleted");
    }

    /** POST /v1/address/set {address_id}: the default address. */
    private Reply setDefaultAddress(Call call) {
        State.Account me = call.user();
        Address a = address(call.require("address_id"));
        if (a == null || !a.stuId.equals(me.stuId)) {
            return Reply.fail(StandInServer.NOT_FOUND, "No such address");
        }
        makeDefault(a);
        return Reply.ok(null);
    }

    /** POST /v1/address/select {address_id}: the address chosen for an order (AddressSelectResult). */
    private Reply selectAddress(Call call) {
        State.Account me = call.user();
        Address a = address(call.require("address_id"));
        if (a == null || !a.stuId.equals(me.stuId)) {
            return Reply.fail(StandInServer.NOT_FOUND, "No such address");
        }
        return Reply.ok(addressView(a));
    }

    /** POST /v1/address/getCityList: the cities an address can be in (Area). */
    private Reply addressCities(Call call) {
        call.user();
        List<Object> list = new ArrayList<>();
        for (State.City c : state.cities) {
            list.add(map("cityId", c.id, "cityName", c.name, "provinceId", c.province.id, "provinceName", c.province.name));
        }
        return Reply.ok(list);
    }

    private void makeDefault(Address a) {
        for (Address b : addresses) {
            if (b.stuId.equals(a.stuId)) {
                b.preferred = b == a;
            }
        }
    }

    private Address address(String id) {
        for (Address a : addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private Address defaultAddress(String stuId) {
        List<Address> list = addressesOf(stuId);
        return list.isEmpty() || !list.get(0).preferred ? null : list.get(0);
    }

    /** Address (and AddressSelectResult, which has the same fields). */
    private Map<String, Object> addressView(Address a) {
        State.City city = state.city(a.city);
        return map("riId", a.id, "riStudentId", a.stuId, "riRecipientName", a.recipient, "riMobilePhoneNumber", a.phone,
                "riProvinceId", city.province.id, "riProvinceName", city.province.name, "riCityId", city.id, "riCityName", city.name,
                "riCountyId", "", "riCountyName", "", "riDetailAddress", a.detail, "riIsDefault", a.preferred ? "1" : "0",
                "riCreateTime", a.created, "riUpdateTime", a.updated, "riOperatePlatForm", "app", "riDeleted", 0,
                "riPostCode", a.postCode);
    }

    // ---- classes, stages and prices

    /** What a class costs now: the time-limited price until its last day, else the price. */
    private static double classPrice(Clazz c) {
        if (c.limitPrice != null && c.limitEnds != null
                && !LocalDate.now().isAfter(LocalDate.parse(c.limitEnds.replace('/', '-')))) {
            return Double.parseDouble(c.limitPrice);
        }
        return c.price;
    }

    /** The stages of a class, LESSONS_PER_STAGE lessons each; prices add up to the class price. */
    private static List<Stage> stages(Clazz c) {
        List<Stage> list = new ArrayList<>();
        int total = c.schedule.size();
        double price = classPrice(c);
        for (int from = 0; from < total; from += LESSONS_PER_STAGE) {
            int to = Math.min(total, from + LESSONS_PER_STAGE);
            Stage s = new Stage();
            s.num = list.size() + 1;
            s.first = c.schedule.get(from);
            s.last = c.schedule.get(to - 1);
            s.price = Math.round(price * to / total) - Math.round(price * from / total);
            list.add(s);
        }
        return list;
    }

    /** What the given stages of a class cost. */
    private static long amount(Clazz c, List<Integer> stageNums) {
        long sum = 0;
        for (Stage s : stages(c)) {
            sum += stageNums.contains(s.num) ? s.price : 0;
        }
        return sum;
    }

    /** When a stage can be paid (ms): the first from registering, the others STAGE_OPENS_DAYS before their first lesson. */
    private static long payTime(Registration r, Stage s) {
        return s.num == 1 ? r.created - 1000 : millis(s.first.date) - STAGE_OPENS_DAYS * 86_400_000L;
    }

    private Clazz classOf(String id) {
        Clazz c = course.clazz(id);
        if (c == null) {
            throw new Fail(StandInServer.NOT_FOUND, "No class with id " + id);
        }
        return c;
    }

    private String teacherNames(Clazz c) {
        List<String> names = new ArrayList<>();
        for (String t : c.teachers) {
            names.add(course.teacher(t).name);
        }
        return String.join(",", names);
    }

    private static String named(List<CourseArea.Named> list, String id) {
        for (CourseArea.Named n : list) {
            if (n.id.equals(id)) {
                return n.name;
            }
        }
        return "";
    }

    // ---- helpers

    private static <T> List<T> page(List<T> list, Call call) {
        int size = Math.max(1, call.number("pageSize", PAGE));
        int page = Math.max(1, call.number("page", 1));
        return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
    }

    private static boolean expired(String date) {
        return date != null && LocalDate.now().isAfter(LocalDate.parse(date));
    }

    private static long millis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String slashDate(String date) {
        return date.replace('-', '/');
    }

    private static String dateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    private static String price(double p) {
        return p == Math.rint(p) ? String.valueOf((long) p) : String.format(Locale.US, "%.2f", p);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ---- for the student area (refunds, registration fees, transfers' refunds)

    /** Adds fields to a paid or refunded row (the registration fee paid with the order). */
    java.util.function.BiConsumer<Order, Map<String, Object>> rowExtras = (o, m) -> { };
    /** More pay-history rows of these registrations (refunds of transfers). */
    java.util.function.Function<Set<String>, List<Object>> historyExtras = ids -> new ArrayList<>();

    /** Each paid stage of a line: {number, first lesson, last lesson, amount paid less its share of the line's coupons}. */
    List<long[]> paidStages(Line l) {
        Clazz c = course.clazz(l.classId);
        long amount = amount(c, l.stages);
        long paid = amount - couponsOff(l, amount);
        List<long[]> list = new ArrayList<>();
        for (Stage s : stages(c)) {
            if (l.stages.contains(s.num)) {
                list.add(new long[] {s.num, s.first.num, s.last.num, Math.round(s.price * (double) paid / Math.max(1, amount))});
            }
        }
        return list;
    }
}
