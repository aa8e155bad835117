package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;

/**
 * Endpoints of the login job: password and SMS-code login, password reset, completing and
 * changing the profile, e-mail verification, binding/changing/unbinding the phone, the IM token,
 * logout, and the token pair (refresh, old-for-new).
 */
final class LoginArea implements StandInServer.Area {

    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    private final State state;

    LoginArea(State state) {
        this.state = state;
    }

    @Override
    public void register(StandInServer server) {
        server.post("/v1/user/loginInfo", this::login);
        server.post("/v1/sms/send", this::sendSms);
        server.post("/v1/sms/checkPhoneCode", this::checkSms);
        server.post("/v1/user/activateLogin", this::codeLogin);
        server.post("/v1/user/resetPassword", this::resetPassword);
        server.post("/v1/user/perfect", this::perfect);
        server.post("/v1/user/info", this::info);
        server.post("/v1/user/updateUserGradeAndName", this::updateGradeAndName);
        server.post("/v1/im/users", this::imToken);
        server.post("/v1/user/logout", this::logout);
        server.post("/v1/user/sendMailCode", this::sendMailCode);
        server.post("/v1/user/email/verify", this::verifyEmail);
        server.post("/v1/user/phone/check", this::phoneCheck);
        server.post("/v1/user/bindPhone", this::bindPhone);
        server.post("/v1/user/phone/update", this::changePhone);
        server.post("/v1/user/unbindPhone", this::unbindPhone);
        server.post("/v1/sf/rh", this::refreshToken);
        server.post("/v1/sf/old/new", this::oldForNew);
    }

    /** POST /v1/user/loginInfo (Token {account, password=RSA base64}): the account's UserBean with a new token pair. */
    private Reply login(Call call) {
        String name = call.require("account");
        String password = state.decryptPassword(call.require("password"));
        State.Account a = state.accountByLoginName(name);
        if (a == null || a.password == null || !a.password.equals(password)) {
            return Reply.fail(StandInServer.WRONG_PASSWORD, "Wrong account or password");
        }
        return loggedIn(a);
    }

    private Reply loggedIn(State.Account a) {
        if (a.blacklisted) {
            return Reply.fail(StandInServer.BLACK_LIST, "This account has been blocked, please call customer service");
        }
        State.AccessToken t = state.logIn(a);
        return Reply.ok(state.userView(a, t.token, t), "Logged in");
    }

    /** POST /v1/sms/send (CellphoneBean {phone, mode, nationalCode}): "sends" a code, printed on stdout. */
    private Reply sendSms(Call call) {
        String phone = phone(call);
        String mode = call.text("mode");
        String nationalCode = call.text("nationalCode");
        if ("resetPwd".equals(mode) && state.accountByPhone(phone) == null) {
            return Reply.fail(StandInServer.NOT_FOUND, "No account uses this phone number");
        }
        if ("unbindCode".equals(mode)) {
            State.Account a = call.user();
            if (!State.digits(phone).equals(State.digits(a.phone))) {
                return Reply.fail(StandInServer.BAD_REQUEST, "This is not the phone number bound to your account");
            }
        }
        state.sendSms(phone, nationalCode.isEmpty() ? "1" : nationalCode, mode);
        return Reply.ok(null, "The verification code has been sent");
    }

    /** POST /v1/sms/checkPhoneCode (CellphoneBean {phone, code, mode}): checks the code without using it up. */
    private Reply checkSms(Call call) {
        state.checkSms(phone(call), call.require("code"), call.text("mode"), false);
        return Reply.ok(null, "The verification code is correct");
    }

    /** POST /v1/user/activateLogin (CellphoneBean {phone, code}): logs in by code; an unknown number becomes a new account. */
    private Reply codeLogin(Call call) {
        String phone = phone(call);
        State.SentCode sent = state.checkSms(phone, call.require("code"), null, true);
        State.Account a = state.accountByPhone(phone);
        if (a == null) {
            a = state.newAccount(phone, sent.nationalCode);
            // The city and grade the guest was browsing with, until /v1/user/perfect sets them.
            State.City city = state.city(call.header("area"));
            a.cityId = city == null ? null : city.id;
            a.gradeId = state.grade(call.header("gradeId")) == null ? null : call.header("gradeId");
        }
        return loggedIn(a);
    }

    /** POST /v1/user/resetPassword (CellphoneBean {phone, code, pwd, password}, RSA): sets a new password. */
    private Reply resetPassword(Call call) {
        String phone = phone(call);
        String encrypted = call.text("password").isEmpty() ? call.require("pwd") : call.text("password");
        String password = state.decryptPassword(encrypted);
        State.Account a = state.accountByPhone(phone);
        if (a == null) {
            return Reply.fail(StandInServer.NOT_FOUND, "No account uses this phone number");
        }
        if (password.length() < 6 || password.length() > 12) {
            return Reply.fail(StandInServer.BAD_REQUEST, "The password must have 6 to 12 characters");
        }
        state.checkSms(phone, call.require("code"), call.text("mode"), true);
        a.password = password;
        return Reply.ok(null, "The password has been changed");
    }

    /** POST /v1/user/perfect (RegisterBean): completes the profile (name, sex, grade, city, e-mail). */
    private Reply perfect(Call call) {
        State.Account a = call.user();
        String given = call.text("givenName");
        String family = call.text("familyName");
        String real = call.text("realname");
        String name = State.fullName(given, family);
        if (name.isEmpty()) {
            name = real;
        }
        if (name.isEmpty()) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Please enter the student's name");
        }
        State.Grade grade = state.grade(call.require("grid"));
        if (grade == null) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Unknown grade " + call.text("grid"));
        }
        State.City city = state.city(call.require("areaCode"));
        if (city == null) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Unknown city " + call.text("areaCode"));
        }
        String email = call.text("email");
        if (!email.isEmpty()) {
            checkEmailFree(a, email);
        }
        String sex = call.text("sex");
        a.givenName = given.isEmpty() ? a.givenName : given;
        a.familyName = family.isEmpty() ? a.familyName : family;
        a.username = name;
        a.gradeId = grade.id;
        a.cityId = city.id;
        if (!sex.isEmpty()) {
            a.sex = sex;
        }
        if (!email.isEmpty() && !email.equalsIgnoreCase(a.email == null ? "" : a.email)) {
            a.email = email;
            a.emailVerified = false;
        }
        return Reply.ok(state.userView(a, call.token(), null), "Your information has been saved");
    }

    /** POST /v1/user/info: the caller's UserBean. */
    private Reply info(Call call) {
        State.Account a = call.user();
        return Reply.ok(state.userView(a, call.token(), null));
    }

    /** POST /v1/user/updateUserGradeAndName (ChangeUserInfoBean {grid, sex, username}): changes what is given. */
    private Reply updateGradeAndName(Call call) {
        State.Account a = call.user();
        String grid = call.text("grid");
        String sex = call.text("sex");
        String username = call.text("username");
        if (grid.isEmpty() && sex.isEmpty() && username.isEmpty()) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Nothing to change");
        }
        if (!grid.isEmpty()) {
            State.Grade g = state.grade(grid);
            if (g == null || !state.gradesOf(state.city(a.cityId)).contains(g)) {
                return Reply.fail(StandInServer.BAD_REQUEST, "Grade " + grid + " is not available in your city");
            }
            a.gradeId = g.id;
        }
        if (!sex.isEmpty()) {
            a.sex = sex;
        }
        if (!username.isEmpty()) {
            a.username = username;
        }
        return Reply.ok(state.userView(a, call.token(), null), "Saved");
    }

    /** POST /v1/im/users (NimTokenReq {tal_id, name}): the IM account of the caller's student. */
    private Reply imToken(Call call) {
        State.Account a = call.user();
        String talId = call.require("tal_id");
        if (!talId.equals(a.stuId)) {
            return Reply.fail(StandInServer.NOT_FOUND, "Student " + talId + " is not yours");
        }
        if (a.nimToken == null) {
            a.nimToken = Integer.toHexString(a.stuId.hashCode()) + Long.toHexString(System.nanoTime());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("netease_id", "im_" + a.stuId);
        m.put("message_push_switch", 1);
        m.put("token", a.nimToken);
        m.put("tal_id", a.stuId);
        m.put("name", a.username);
        return Reply.ok(m);
    }

    /** POST /v1/user/logout: ends the caller's login; its access and refresh tokens stop working. */
    private Reply logout(Call call) {
        call.userEvenExpired();
        state.accessToken(call.token()).login.revoked = true;
        return Reply.ok(null, "Logged out");
    }

    /** POST v1/user/sendMailCode (form email, action): "sends" a code to the address, printed on stdout. */
    private Reply sendMailCode(Call call) {
        State.Account a = call.user();
        String email = call.require("email");
        if (!email.matches(EMAIL)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Invalid e-mail address");
        }
        checkEmailFree(a, email);
        state.sendMail(a, email, call.text("action"));
        return Reply.ok(state.userView(a, call.token(), null), "The verification code has been sent");
    }

    /** POST /v1/user/email/verify (form email, code, action): the address becomes the account's verified e-mail. */
    private Reply verifyEmail(Call call) {
        State.Account a = call.user();
        String email = call.require("email");
        checkEmailFree(a, email);
        state.checkMail(a, email, call.require("code"));
        a.email = email;
        a.emailVerified = true;
        return Reply.ok(state.userView(a, call.token(), null), "Your e-mail address is verified");
    }

    /** POST /v1/user/phone/check (form phone, nationalCode): status 0 when no account uses the number yet. */
    private Reply phoneCheck(Call call) {
        String phone = phone(call);
        if (state.accountByPhone(phone) != null) {
            return Reply.fail(StandInServer.TAKEN, "This phone number is already registered");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", State.digits(phone));
        m.put("registered", false);
        return Reply.ok(m, "This phone number can be used");
    }

    /** POST /v1/user/bindPhone (CellphoneBean {phone, code, nationalCode}): binds a number to an account without one. */
    private Reply bindPhone(Call call) {
        State.Account a = call.user();
        if (!State.isEmpty(a.phone)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "A phone number is already bound, change it instead");
        }
        return setPhone(call, a, "The phone number has been bound");
    }

    /** POST /v1/user/phone/update (CellphoneBean {phone, code, nationalCode}): replaces the bound number. */
    private Reply changePhone(Call call) {
        State.Account a = call.user();
        if (State.isEmpty(a.phone)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "No phone number is bound yet, bind one first");
        }
        return setPhone(call, a, "The phone number has been changed");
    }

    private Reply setPhone(Call call, State.Account a, String msg) {
        String phone = phone(call);
        State.Account owner = state.accountByPhone(phone);
        if (owner != null) {
            return Reply.fail(StandInServer.TAKEN, owner == a ? "This number is already yours" : "This phone number is already registered");
        }
        State.SentCode sent = state.checkSms(phone, call.require("code"), call.text("mode"), true);
        a.phone = State.digits(phone);
        String nationalCode = call.text("nationalCode");
        a.nationalCode = nationalCode.isEmpty() ? (sent.nationalCode == null ? "1" : sent.nationalCode) : nationalCode;
        return Reply.ok(state.userView(a, call.token(), null), msg);
    }

    /** POST v1/user/unbindPhone (form code, phone, nationalCode): removes the bound number (needs another login name). */
    private Reply unbindPhone(Call call) {
        State.Account a = call.user();
        String phone = phone(call);
        if (!State.digits(phone).equals(State.digits(a.phone))) {
            return Reply.fail(StandInServer.BAD_REQUEST, "This is not the phone number bound to your account");
        }
        if (State.isEmpty(a.email) && State.isEmpty(a.card)) {
            return Reply.fail(StandInServer.BAD_REQUEST, "Add an e-mail address before unbinding your phone");
        }
        state.checkSms(phone, call.require("code"), "unbindCode", true);
        a.phone = null;
        return Reply.ok(null, "The phone number has been unbound");
    }

    /** POST /v1/sf/rh (RefreshTokenParam): a new access token under the login the refresh token names; never 30002. */
    private Reply refreshToken(Call call) {
        State.Login login = state.loginByRefreshToken(call.text("refresh_token"));
        String access = call.text("access_token");
        State.AccessToken old = state.accessToken(access);
        if (login == null || login.revoked || (!access.isEmpty() && (old == null || old.login != login))) {
            return Reply.fail(StandInServer.NOT_LOGGED_IN, "Your login is no longer valid, please log in again");
        }
        if (login.account.blacklisted) {
            return Reply.fail(StandInServer.BLACK_LIST, "This account has been blocked, please call customer service");
        }
        return Reply.ok(state.tokenView(state.issue(login)));
    }

    /** POST /v1/sf/old/new: a token pair for the account an (even expired) access token names; never 30002. */
    private Reply oldForNew(Call call) {
        call.userEvenExpired();
        State.Login login = state.accessToken(call.token()).login;
        return Reply.ok(state.tokenView(state.issue(login)));
    }

    private static String phone(Call call) {
        String phone = call.require("phone");
        String d = State.digits(phone);
        if (d.length() < 7 || d.length() > 15) {
            throw new Fail(StandInServer.BAD_REQUEST, "Invalid phone number");
        }
        return d;
    }

    /** Refuses an e-mail address another account already uses. */
    private void checkEmailFree(State.Account a, String email) {
        if (!email.matches(EMAIL)) {
            throw new Fail(StandInServer.BAD_REQUEST, "Invalid e-mail address");
        }
        State.Account owner = state.accountByEmail(email);
        if (owner != null && owner != a) {
            throw new Fail(StandInServer.TAKEN, "This e-mail address is used by another account");
        }
    }
}
