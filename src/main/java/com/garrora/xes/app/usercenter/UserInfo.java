/*
 * Holds the profile of one signed-in or guest user: server tokens, messaging credentials and
 * client details as strings, plus a guest flag. Values are fixed at construction, usually through
 * the nested Build, which collects fields with chained setters and passes them all to the
 * constructor in one call. After that, only the phone and the two messaging credentials can
 * change. UserInfoHelper overwrites the phone with a masked copy once it has kept the original.
 * Any field the builder never received stays null, or false for the guest flag.
 */
package com.garrora.xes.app.usercenter;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * Token
     */
    private String token;

    /**
     * studentId
     */
    private String studentId;

    /**
     * 姓名
     */
    private String studentName;

    /**
     * 年级Id
     */
    private String gradeId;

    /**
     * 年级名称
     */
    private String gradeName;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 卡号
     */
    private String card;

    /**
     * 所在城市
     */
    private String city;
    /**
     * 所在城市code
     */
    private String cityCode;
    /**
     * uid
     */
    private String uid;

    /**
     * 网易云信id
     */
    private String nimId;

    /**
     * 网易云信密码
     */
    private String nimToken;

    /**
     * 是否是游客
     */
    private boolean isGuest;

    /**
     * touristId 游客id
     */
    private String touristId;
    /**
     * userSex  性别
     */
    private String userSex;
    /**
     * accessToken
     */
    private String accessToken;
    /**
     * 基础模块版本号
     */
    private String appVersion;
    /**
     * 设备id
     */
    private String deviceId;

    /**
     * The parameter order differs from the field order (card and city come before phone), so
     * positional callers must follow this list, as build() does.
     */
    public UserInfo(String token,
                    String studentId,
                    String studentName,
                    String gradeId,
                    String gradeName,
                    String card,
                    String city,
                    String cityCode,
                    String phone,
                    String uid,
                    String nimId,
                    String nimToken,
                    boolean isGuest,
                    String touristId,
                    String userSex,
                    String accessToken,
                    String appVersion,
                    String deviceId) {

        this.token = token;
        this.studentId = studentId;
        this.studentName = studentName;
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.card = card;
        this.city = city;
        this.cityCode = cityCode;
        this.phone = phone;
        this.uid = uid;
        this.nimId = nimId;
        this.nimToken = nimToken;
        this.isGuest = isGuest;
        this.touristId = touristId;
        this.userSex = userSex;
        this.accessToken = accessToken;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getCard() {
        return card;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    public String getNimId() {
        return nimId;
    }

    public String getNimToken() {
        return nimToken;
    }

    public String getTouristId() {
        return touristId;
    }

    public String getUserSex() {
        return userSex;
    }

    /**
     * False unless set; the guest login sets it to true and the account login leaves it false.
     */
    public boolean isGuest() {
        return isGuest;
    }

    /**
     * 不对外开放
     */
    void setPhone(String phone) {
        // Package-private, so only code in this package can change the number; UserInfoHelper uses
        // it to store a masked form.
        this.phone = phone;
    }

    /**
     * Public, unlike setPhone, so code outside the package can fill in messaging credentials on an
     * existing instance.
     */
    public void setNimId(String nimId) {
        this.nimId = nimId;
    }

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }

    /**
     * Neither login path in UserInfoHelper sets this, so it is null for users built there.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }


    /**
     * Mutable builder with one chained setter per field, each returning this. A builder can be
     * kept and built again: UserInfoHelper adds messaging credentials to the same builder after a
     * first build and calls build() a second time, getting a new instance that keeps every earlier
     * value.
     */
    public static class Build {
        private String token;
        private String studentId;
        private String studentName;
        private String gradeId;
        private String gradeName;
        private String card;
        private String city;
        private String cityCode;
        private String phone;
        private String uid;
        private String nimId;
        private String nimToken;
        /**
         * Defaults to false, so a user counts as non-guest unless isGuest(true) is called.
         */
        private boolean isGuest;
        private String touristId;
        private String userSex;
        private String accessToken;
        private String appVersion;
        private String deviceId;

        public Build token(String token) {
            this.token = token;
            return this;
        }

        public Build studentId(String studentId) {
            this.studentId = studentId;
            return this;
        }

        public Build studentName(String studentName) {
            this.studentName = studentName;
            return this;
        }

        public Build gradeId(String gradeId) {
            this.gradeId = gradeId;
            return this;
        }

        public Build gradeName(String gradeName) {
            this.gradeName = gradeName;
            return this;
        }

        public Build card(String card) {
            this.card = card;
            return this;
        }

        public Build city(String city) {
            this.city = city;
            return this;
        }

        public Build cityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Build phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Build uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Build nimId(String nimId) {
            this.nimId = nimId;
            return this;
        }

        public Build nimToken(String nimToken) {
            this.nimToken = nimToken;
            return this;
        }

        public Build isGuest(boolean isGuest) {
            this.isGuest = isGuest;
            return this;
        }

        public Build touristId(String touristId) {
            this.touristId = touristId;
            return this;
        }

        public Build accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Build appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Build deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Build userSex(String userSex) {
            this.userSex = userSex;
            return this;
        }

        /**
         * Creates a new UserInfo from the builder's current values on each call; the builder keeps
         * those values, so later changes to a built instance, such as phone masking, never reach
         * the builder.
         */
        public UserInfo build() {
            return new UserInfo(token, studentId, studentName, gradeId, gradeName, card, city, cityCode, phone, uid, nimId, nimToken, isGuest, touristId, userSex, accessToken, appVersion, deviceId);
        }
    }
}
