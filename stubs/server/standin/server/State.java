package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Settings;

/**
 * Everything the stand-in server knows, in memory: the seed data (stubs/server/seed.json: cities,
 * grades, client config, the newest release's notes, accounts) and what the app has sent since
 * (tourists, logins and their tokens, codes sent by SMS and e-mail, profile changes). Callers hold
 * the monitor of this object (the server answers one request at a time).
 */
public final class State {

    public static final class Province {
        public String id;
        public String name;
        public List<City> cities = new ArrayList<>();
    }

    public static final class City {
        public String id;
        public String name;
        public String servicePhone;
        public String csGroupId;
        /** Grade ids taught in this city; empty = all grades. */
        public List<String> grades = new ArrayList<>();
        transient Province province;
    }

    public static final class Grade {
        public String id;
        public String name;
    }

    /** One login account with its student (stu_id). */
    public static final class Account {
        public String uid;
        public String stuId;
        public String card;
        public String password;
        public String phone;
        public String nationalCode;
        public String email;
        public boolean emailVerified;
        public String givenName;
        public String familyName;
        public String username;
        public String sex;
        public String gradeId;
        public String cityId;
        public String avatar;
        public boolean blacklisted;
        String nimToken;

        /** info "1": the profile has a name, a grade and a city. */
        public boolean complete() {
            return !isEmpty(username) && !isEmpty(gradeId) && !isEmpty(cityId);
        }
    }

    public static final class Tourist {
        public String id;
        public String token;
        public String cityId;
        public String localCityId;
        public String gradeId;
    }

    /** One login session: its refresh token stays, access tokens are issued under it. */
    public static final class Login {
        public final Account account;
        public final String refreshToken;
        public boolean revoked;
        /** Why the login ended when it was not logged out: the msg of the 30001 answers after it. */
        String endedBecause;
        AccessToken current;

        Login(Account account, String refreshToken) {
            this.account = account;
            this.refreshToken = refreshToken;
        }
    }

    public static final class AccessToken {
        public final String token;
        public final Login login;
        public final long issuedAt;
        public long expiresAt;

        AccessToken(String token, Login login, long issuedAt, long expiresAt) {
            this.token = token;
            this.login = login;
            this.issuedAt = issuedAt;
            this.expiresAt = expiresAt;
        }
    }

    static final class SentCode {
        final String code;
        final String mode;
        final String nationalCode;
        final long expiresAt;

        SentCode(String code, String mode, String nationalCode, long expiresAt) {
            this.code = code;
            this.mode = mode;
            this.nationalCode = nationalCode;
            this.expiresAt = expiresAt;
        }
    }

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    final Settings settings;
    final List<Province> provinces = new ArrayList<>();
    final List<City> cities = new ArrayList<>();
    final List<Grade> grades = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    final JsonObject config;
    final JsonObject release;
    final String touristTokenPrefix;
    final String defaultCityId;
    final String defaultGradeId;
    final Map<String, Tourist> tourists = new LinkedHashMap<>();
    final Map<String, AccessToken> accessTokens = new HashMap<>();
    final Map<String, Login> logins = new HashMap<>();
    private final Map<String, SentCode> smsCodes = new HashMap<>();
    private final Map<String, SentCode> mailCodes = new HashMap<>();
    private final PrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();
    private int nextAccount = 1;

    State(Settings settings) throws IOException {
        this.settings = settings;
        JsonObject seed = JsonParser.parseString(read(settings.seedFile)).getAsJsonObject();
        for (JsonElement p : seed.getAsJsonArray("provinces")) {
            Province province = StandInServer.GSON.fromJson(p, Province.class);
            for (City c : province.cities) {
                c.province = province;
                cities.add(c);
            }
            provinces.add(province);
        }
        grades.addAll(StandInServer.GSON.<List<Grade>>fromJson(seed.get("grades"), new TypeToken<List<Grade>>() { }.getType()));
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            Account account = StandInServer.GSON.fromJson(a, Account.class);
            if (isEmpty(account.username)) {
                account.username = fullName(account.givenName, account.familyName);
            }
            accounts.add(account);
        }
        nextAccount = accounts.size() + 1;
        config = seed.getAsJsonObject("config");
        release = seed.getAsJsonObject("release");
        JsonObject tourist = seed.getAsJsonObject("tourist");
        touristTokenPrefix = tourist.get("tokenPrefix").getAsString();
        defaultCityId = tourist.get("defaultCity").getAsString();
        defaultGradeId = tourist.get("defaultGrade").getAsString();
        privateKey = loadKey(settings.privateKeyFile);
    }

    /** The day the seed files' dates were written for. */
    private static final LocalDate SEED_DAY = LocalDate.of(2026, 12, 17);

    /**
     * A date of the seed files, moved on by as many whole weeks as today is past the day the seed
     * was written for, so that the seed keeps its place around today (weekdays stay).
     */
    public static String seedDate(String date) {
        long weeks = Math.floorDiv(ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now()), 7);
        return date == null ? null : LocalDate.parse(date).plusWeeks(Math.max(0, weeks)).toString();
    }

    /** An area's own seed data: the JSON file of that name beside the seed file (stubs/server/NAME). */
    public JsonObject areaSeed(String name) throws IOException {
        File dir = new File(settings.seedFile).getAbsoluteFile().getParentFile();
        return JsonParser.parseString(read(new File(dir, name).getPath())).getAsJsonObject();
    }

    private static String read(String file) throws IOException {
        File f = new File(file);
        if (!f.isFile()) {
            throw new IOException("stand-in server: no file " + f.getAbsolutePath()
                    + " (run from the project folder or set -DseedFile / -DprivateKeyFile)");
        }
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static PrivateKey loadKey(String file) throws IOException {
        try {
            byte[] der = Base64.getMimeDecoder().decode(read(file).trim());
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (GeneralSecurityException e) {
            throw new IOException("stand-in server: bad private key in " + file, e);
        }
    }

    // ---- lookups

    /** A city by its id (the app also sends the same code as area / local_city). */
    public City city(String code) {
        if (isEmpty(code)) {
            return null;
        }
        for (City c : cities) {
            if (c.id.equals(code.trim())) {
                return c;
            }
        }
        return null;
    }

    public City defaultCity() {
        return city(defaultCityId);
    }

    public Grade grade(String id) {
        if (isEmpty(id)) {
            return null;
        }
        for (Grade g : grades) {
            if (g.id.equals(id.trim())) {
                return g;
            }
        }
        return null;
    }

    /** The grades taught in a city (all when the city names none). */
    public List<Grade> gradesOf(City city) {
        if (city == null || city.grades.isEmpty()) {
            return grades;
        }
        List<Grade> list = new ArrayList<>();
        for (Grade g : grades) {
            if (city.grades.contains(g.id)) {
                list.add(g);
            }
        }
        return list;
    }

    public Account accountByPhone(String phone) {
        String d = digits(phone);
        if (d.isEmpty()) {
            return null;
        }
        for (Account a : accounts) {
            if (d.equals(digits(a.phone))) {
                return a;
            }
        }
        return null;
    }

    public Account accountByEmail(String email) {
        if (isEmpty(email)) {
            return null;
        }
        for (Account a : accounts) {
            if (a.email != null && a.email.equalsIgnoreCase(email.trim())) {
                return a;
            }
        }
        return null;
    }

    /** The account a login name names: its phone number, e-mail or student card number. */
    public Account accountByLoginName(String name) {
        if (isEmpty(name)) {
            return null;
        }
        Account a = name.contains("@") ? accountByEmail(name) : accountByPhone(name);
        if (a == null) {
            for (Account b : accounts) {
                if (b.card != null && b.card.equalsIgnoreCase(name.trim())) {
                    return b;
                }
            }
        }
        return a;
    }

    public Account accountByStudentId(String stuId) {
        for (Account a : accounts) {
            if (a.stuId.equals(stuId)) {
                return a;
            }
        }
        return null;
    }

    /** A new account activated by SMS code: only a phone number, the rest is filled in by /v1/user/perfect. */
    Account newAccount(String phone, String nationalCode) {
        Account a = new Account();
        int n = nextAccount++;
        a.uid = "u" + (1000 + n);
        a.stuId = "s" + (2000 + n);
        a.card = "XS" + (20000 + n);
        a.phone = digits(phone);
        a.nationalCode = isEmpty(nationalCode) ? "1" : nationalCode;
        accounts.add(a);
        return a;
    }

    // ---- tokens

    /**
     * Logs an account in: a new login with a refresh token and a first access token. An account
     * is logged in on one device at a time: its other logins end (their requests get 30001).
     */
    public AccessToken logIn(Account account) {
        for (Login other : logins.values()) {
            if (other.account == account && !other.revoked) {
                other.revoked = true;
                other.endedBecause = "Your account has logged in on another device";
            }
        }
        Login login = new Login(account, newToken("rt-"));
        logins.put(login.refreshToken, login);
        return issue(login);
    }

    /** A new access token under a login; older ones keep working until they expire. */
    AccessToken issue(Login login) {
        long now = System.currentTimeMillis();
        AccessToken t = new AccessToken(newToken("at-"), login, now, now + settings.tokenLifetimeSeconds * 1000L);
        accessTokens.put(t.token, t);
        login.current = t;
        return t;
    }

    public Login loginByRefreshToken(String refreshToken) {
        return isEmpty(refreshToken) ? null : logins.get(refreshToken.trim());
    }

    public AccessToken accessToken(String token) {
        return isEmpty(token) ? null : accessTokens.get(token.trim());
    }

    /** Makes every access token issued so far expired (the next request with one answers 30002). */
    public void expireAccessTokens() {
        long now = System.currentTimeMillis();
        for (AccessToken t : accessTokens.values()) {
            t.expiresAt = Math.min(t.expiresAt, now - 1);
        }
    }

    /** The account a user token names, or a refusal: 30001 unknown/logged out, 30002 expired, 30003 black list. */
    Account userFor(String token, boolean evenExpired) {
        AccessToken t = accessToken(token);
        if (t == null || t.login.revoked) {
            throw new Fail(StandInServer.NOT_LOGGED_IN, isEmpty(token) || touristByToken(token) != null
                    ? "Please log in first" : t != null && t.login.endedBecause != null ? t.login.endedBecause
                    : "Your login is no longer valid, please log in again");
        }
        if (!evenExpired && System.currentTimeMillis() >= t.expiresAt) {
            throw new Fail(StandInServer.TOKEN_EXPIRED, "The access token has expired");
        }
        if (t.login.account.blacklisted) {
            throw new Fail(StandInServer.BLACK_LIST, "This account has been blocked, please call customer service");
        }
        return t.login.account;
    }

    public Tourist touristByToken(String token) {
        if (isEmpty(token)) {
            return null;
        }
        for (Tourist t : tourists.values()) {
            if (t.token.equals(token.trim())) {
                return t;
            }
        }
        return null;
    }

    String newTouristToken() {
        return newToken(touristTokenPrefix);
    }

    private String newToken(String prefix) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- codes sent by SMS and e-mail (printed on stdout, as nothing is really sent)

    String sendSms(String phone, String nationalCode, String mode) {
        String code = newCode();
        smsCodes.put(digits(phone), new SentCode(code, mode, nationalCode, System.currentTimeMillis() + CODE_LIFETIME_MS));
        System.out.println("[stand-in] SMS to +" + (isEmpty(nationalCode) ? "1" : nationalCode) + " " + digits(phone)
                + " (" + (isEmpty(mode) ? "no mode" : mode) + "): code " + code);
        return code;
    }

    /**
     * Checks the last code sent to a phone; a mode, when the request names one, must be the one the
     * code was sent for. consume = the code is used up (login, reset, bind...). Returns the code's record.
     */
    SentCode checkSms(String phone, String code, String mode, boolean consume) {
        SentCode sent = smsCodes.get(digits(phone));
        if (sent == null || System.currentTimeMillis() > sent.expiresAt) {
            throw new Fail(StandInServer.WRONG_CODE, "No valid verification code was sent to this number, please get a new one");
        }
        if (!sent.code.equals(code == null ? "" : code.trim()) || (!isEmpty(mode) && !isEmpty(sent.mode) && !mode.equals(sent.mode))) {
            throw new Fail(StandInServer.WRONG_CODE, "The verification code is wrong");
        }
        if (consume) {
            smsCodes.remove(digits(phone));
        }
        return sent;
    }

    String smsCode(String phone) {
        SentCode sent = smsCodes.get(digits(phone));
        return sent == null ? null : sent.code;
    }

    String sendMail(Account account, String email, String action) {
        String code = newCode();
        mailCodes.put(account.uid + "|" + email.toLowerCase(Locale.ROOT),
                new SentCode(code, action, null, System.currentTimeMillis() + CODE_LIFETIME_MS));
        System.out.println("[stand-in] e-mail to " + email + " (action " + action + "): code " + code);
        return code;
    }

    void checkMail(Account account, String email, String code) {
        String key = account.uid + "|" + email.toLowerCase(Locale.ROOT);
        SentCode sent = mailCodes.get(key);
        if (sent == null || System.currentTimeMillis() > sent.expiresAt) {
            throw new Fail(StandInServer.WRONG_CODE, "No valid verification code was sent to this address, please get a new one");
        }
        if (!sent.code.equals(code == null ? "" : code.trim())) {
            throw new Fail(StandInServer.WRONG_CODE, "The verification code is wrong");
        }
        mailCodes.remove(key);
    }

    String mailCode(String email) {
        if (isEmpty(email)) {
            return null;
        }
        for (Map.Entry<String, SentCode> e : mailCodes.entrySet()) {
            if (e.getKey().endsWith("|" + email.trim().toLowerCase(Locale.ROOT))) {
                return e.getValue().code;
            }
        }
        return null;
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** The app's password field: RSA (PKCS#1) with the app's public key, base64; decrypted with the paired private key. */
    String decryptPassword(String encrypted) {
        try {
            String b64 = encrypted.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
            byte[] data = Base64.getDecoder().decode(b64 + "==".substring(0, (4 - b64.length() % 4) % 4));
            int block = (((RSAPrivateKey) privateKey).getModulus().bitLength() + 7) / 8;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            StringBuilder plain = new StringBuilder();
            for (int off = 0; off < data.length; off += block) {
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                byte[] out = cipher.doFinal(data, off, Math.min(block, data.length - off));
                plain.append(new String(out, StandardCharsets.UTF_8));
            }
            return plain.toString();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Fail(StandInServer.WRONG_PASSWORD, "The password could not be read (it must be RSA-encrypted with the app's public key)");
        }
    }

    // ---- the JSON shapes the app's models read

    /** UserBean: the profile of an account; token = the access token the answer is for; refresh only at login. */
    Map<String, Object> userView(Account a, String token, AccessToken refresh) {
        City city = city(a.cityId);
        Grade grade = grade(a.gradeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("info", a.complete() ? "1" : "0");
        m.put("stu_id", a.stuId);
        m.put("uid", a.uid);
        m.put("username", a.username);
        m.put("givenName", a.givenName);
        m.put("familyName", a.familyName);
        m.put("sex", a.sex);
        m.put("gradeID", a.gradeId);
        m.put("grd_name", grade == null ? null : grade.name);
        m.put("card", a.card);
        m.put("avatar", a.avatar);
        m.put("city", city == null ? null : city.name);
        m.put("city_id", city == null ? null : city.id);
        m.put("local_city", city == null ? null : city.id);
        m.put("local_city_name", city == null ? null : city.name);
        List<Object> cityList = new ArrayList<>();
        if (city != null) {
            cityList.add(cityBeanView(city));
        }
        m.put("city_list", cityList);
        m.put("phone", a.phone);
        m.put("nationalCode", a.nationalCode);
        m.put("email", a.email);
        m.put("needVerifyEmail", !isEmpty(a.email) && a.emailVerified ? "0" : "1");
        if (refresh != null) {
            m.put("refresh", tokenView(refresh));
        }
        return m;
    }

    /** RefreshTokenEntity: exp_duration in ms, exp_time and timestamp epoch ms. */
    Map<String, Object> tokenView(AccessToken t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", t.token);
        m.put("refresh_token", t.login.refreshToken);
        m.put("exp_duration", t.expiresAt - t.issuedAt);
        m.put("exp_time", t.expiresAt);
        m.put("timestamp", System.currentTimeMillis());
        m.put("exp_threshold", settings.tokenThreshold);
        return m;
    }

    /** GuestBean. */
    Map<String, Object> touristView(Tourist t) {
        City city = city(t.cityId);
        City local = city(t.localCityId);
        Grade grade = grade(t.gradeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tourist_id", t.id);
        m.put("token", t.token);
        m.put("city_code", city == null ? null : city.id);
        m.put("city_name", city == null ? null : city.name);
        m.put("local_city", local == null ? null : local.id);
        m.put("local_city_name", local == null ? null : local.name);
        m.put("grade_id", grade == null ? null : grade.id);
        m.put("grade_name", grade == null ? null : grade.name);
        return m;
    }

    /** AmericaCityBean: one city with its province. */
    Map<String, Object> cityView(City c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("cityId", c.id);
        m.put("cityName", c.name);
        m.put("area", c.id);
        m.put("areaCode", c.id);
        m.put("local_city", c.id);
        m.put("provinceId", c.province.id);
        m.put("provinceName", c.province.name);
        m.put("fullName", c.name + ", " + c.province.name);
        m.put("letters", c.name.substring(0, 1).toUpperCase(Locale.ROOT));
        m.put("canReg", "1");
        m.put("selected", false);
        return m;
    }

    /**
     * One entry of GET /v1/py/provinceCity/list, read both as AmericaCityBean (a flat city list,
     * CityActivity) and as CityParentBean {name, cityDtoList} (CityLayout): one entry per city,
     * whose cityDtoList holds that city as CityChildenBean.
     */
    Map<String, Object> cityEntryView(City c) {
        Map<String, Object> m = cityView(c);
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("id", c.id);
        child.put("name", c.name);
        child.put("area", c.id);
        child.put("local_city", c.id);
        child.put("selected", false);
        List<Object> list = new ArrayList<>();
        list.add(child);
        m.put("cityDtoList", list);
        return m;
    }

    /** CityBean (/v1/city/list). */
    Map<String, Object> cityBeanView(City c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("city_id", c.id);
        m.put("city_name", c.name);
        m.put("areaId", c.id);
        m.put("areaName", c.name);
        m.put("localCity", c.name);
        m.put("localCityId", c.id);
        return m;
    }

    /** GradeBean. */
    Map<String, Object> gradeView(Grade g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("grid_id", g.id);
        m.put("grid_name", g.name);
        m.put("selected", false);
        return m;
    }

    String seedAccountSummary() {
        if (accounts.isEmpty()) {
            return "none";
        }
        Account a = accounts.get(0);
        return "phone " + a.phone + " / e-mail " + a.email + " / card " + a.card + ", password " + a.password;
    }

    // ---- helpers

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    static String fullName(String given, String family) {
        String g = given == null ? "" : given.trim();
        String f = family == null ? "" : family.trim();
        return (g + " " + f).trim();
    }
}
