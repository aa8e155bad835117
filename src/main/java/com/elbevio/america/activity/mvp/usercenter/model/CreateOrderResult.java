/*
 * Mirrors one order returned by the server for the checkout to show and pay. The top level holds
 * the order's identity, the totals in PriceInfoBean and the payment window. ExpenseDetailsBean
 * lines break down how the total is reached, and OrderAddressBean gives where goods are mailed.
 * PromotGroupsBean groups nest ClassesBean entries, each with its coupons, teachers and stages, so
 * reaching every class means looping over promotGroups and then over each group's classes.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order as /v1/py/policy/order/create and /v1/py/policy/unpay/show send it (field names are the
 * server's keys): order number and token, the price, the expense lines, the mailing address and the
 * classes grouped by promotion; orderId once the order is kept. The checkout also reads the payment
 * window: expireTime (minutes), orderCreateTime (ms) and createTime (the server's now, ms).
 * registId is set for transfer orders.
 */
public class CreateOrderResult implements Serializable {

    private String orderNo;
    private String orderToken;
    private OrderAddressBean orderAddress;
    private PriceInfoBean priceInfo;
    private List<PromotGroupsBean> promotGroups;
    private List<ExpenseDetailsBean> expenseDetails;
    /**
     * Primitive, so an answer without this flag reads as false, the same as an explicit false.
     */
    private boolean shouldMail;
    public String expenseDescription;
    /**
     * With the units above, the deadline is orderCreateTime + expireTime * 60000 ms and the time
     * left is that deadline minus createTime; e.g. expireTime 30, orderCreateTime 1,000,000 and
     * createTime 1,600,000 give a deadline of 2,800,000 and 1,200,000 ms (20 minutes) left. In int
     * arithmetic expireTime * 60000 overflows above 35791 minutes, so multiply by 60000L.
     */
    public int expireTime;
    /**
     * These primitives read 0 when absent: an expireTime of 0 puts the deadline at orderCreateTime
     * itself, and a createTime of 0 makes the time left as large as the deadline value. Since both
     * times come from the server, the countdown does not depend on the device clock.
     */
    public long createTime;
    public long orderCreateTime;
    /**
     * Public fields with no accessors, read and written directly; both stay null when the answer
     * lacks them.
     */
    public String registId;
    public String orderId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    public OrderAddressBean getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(OrderAddressBean orderAddress) {
        this.orderAddress = orderAddress;
    }

    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public List<PromotGroupsBean> getPromotGroups() {
        return promotGroups;
    }

    public void setPromotGroups(List<PromotGroupsBean> promotGroups) {
        this.promotGroups = promotGroups;
    }

    public List<ExpenseDetailsBean> getExpenseDetails() {
        return expenseDetails;
    }

    public void setExpenseDetails(List<ExpenseDetailsBean> expenseDetails) {
        this.expenseDetails = expenseDetails;
    }

    public boolean isShouldMail() {
        return shouldMail;
    }

    public void setShouldMail(boolean shouldMail) {
        this.shouldMail = shouldMail;
    }

    /**
     * The order's totals as doubles; only lastPrice has accessors, while originalPrice and
     * discountPrice are public fields. Binary doubles cannot hold most decimal amounts exactly
     * (0.1 + 0.2 gives 0.30000000000000004), so sums of these need rounding before display.
     */
    public static class PriceInfoBean implements Serializable {
        private double lastPrice;
        public double originalPrice;
        public double discountPrice;

        public double getLastPrice() {
            return lastPrice;
        }

        public void setLastPrice(double lastPrice) {
            this.lastPrice = lastPrice;
        }
    }

    /**
     * One line of the price breakdown. price is a number as text; positive lines add to the total,
     * the others (discounts, coupons) are subtracted.
     */
    public static class ExpenseDetailsBean implements Serializable {
        private String name;
        /**
         * Kept as text, so it is parsed before any sum; under the rule above, a line "200" marked
         * positive and a line "50" not marked positive give a total of 150. A price that is not a
         * number cannot be summed.
         */
        private String price;
        /**
         * Primitive, so a line without the flag reads as false and counts as a deduction.
         */
        private boolean positive;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isPositive() {
            return positive;
        }

        public void setPositive(boolean positive) {
            this.positive = positive;
        }
    }

    /**
     * The mailing address of the order. Also passed to the address picker under "address".
     */
    public static class OrderAddressBean implements Serializable {
        /**
         * cityId and cityName, countyId and countyName, provinceId and provinceName come as id and
         * name pairs that nothing here keeps in step, so changing a region means setting both.
         */
        private String cityId;
        private String cityName;
        private String countyId;
        private String countyName;
        private String detailAddress;
        /**
         * Two separate phone fields; nothing here copies one into the other, so a reader has to
         * pick which one to show and may find the other null.
         */
        private String mobilephoneNumber;
        private String phoneNumber;
        private String provinceId;
        private String provinceName;
        private String recipientName;
        private String studentAddressId;
        /**
         * Primitive, so it reads false unless the server sends true.
         */
        private boolean orderAddrAvailable;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getMobilephoneNumber() {
            return mobilephoneNumber;
        }

        public void setMobilephoneNumber(String mobilephoneNumber) {
            this.mobilephoneNumber = mobilephoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getStudentAddressId() {
            return studentAddressId;
        }

        public void setStudentAddressId(String studentAddressId) {
            this.studentAddressId = studentAddressId;
        }

        public boolean isOrderAddrAvailable() {
            return orderAddrAvailable;
        }

        public void setOrderAddrAvailable(boolean orderAddrAvailable) {
            this.orderAddrAvailable = orderAddrAvailable;
        }
    }

    /**
     * The classes that share one promotion (or none: havePromotion false).
     */
    public static class PromotGroupsBean implements Serializable {
        private String promotionName;
        private String promotionDescription;
        /**
         * Primitive; it reads false when absent, so a group without the flag counts as having no
         * promotion.
         */
        private boolean havePromotion;
        /**
         * Null until set; a loop over it needs a null check when a group arrives without classes.
         */
        private List<ClassesBean> classes;

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public String getPromotionDescription() {
            return promotionDescription;
        }

        public void setPromotionDescription(String promotionDescription) {
            this.promotionDescription = promotionDescription;
        }

        public boolean isHavePromotion() {
            return havePromotion;
        }

        public void setHavePromotion(boolean havePromotion) {
            this.havePromotion = havePromotion;
        }

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassesBean> classes) {
            this.classes = classes;
        }

        /**
         * One class of the order. shouldPrice is the price before coupons, actualPrice after.
         * coupons are the class coupons bound to it (never null in answers), registryCoupons those
         * of its registration fee. goodsType and stockId are copied over from the cart, they are not
         * part of the answer.
         */
        public static class ClassesBean extends SecondClassRoomModel {
            private String classId;
            private String registerId;
            private String courseId;
            private String className;
            private String classTimeNames;
            private String classDateName;
            private String areaName;
            private String servicecenterName;
            private String venueName;
            /**
             * Prices are text; e.g. shouldPrice "1200" with actualPrice "1000" means coupons took
             * 200 off this class. Both need parsing before that subtraction.
             */
            private String shouldPrice;
            private String actualPrice;
            private String tutorRealName;
            /**
             * Primitive int, so it is 0 when the answer leaves it out.
             */
            private int classType;
            /**
             * coupons and registryCoupons are separate lists of Coupon, so the class's own coupons
             * and those of its registration fee are read and replaced independently.
             */
            private List<Coupon> coupons;
            private List<TeachersBean> teachers;
            /**
             * Declared as ArrayList rather than List, so only an ArrayList can be passed to
             * setStages.
             */
            private ArrayList<Stages> stages;
            /**
             * buyType through registryFee are public fields with no accessors; they stay null
             * until assigned.
             */
            public String buyType;
            public String goodsType;
            public List<String> stockId;
            public List<Coupon> registryCoupons;
            public RegistryFee registryFee;

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getRegisterId() {
                return registerId;
            }

            public void setRegisterId(String registerId) {
                this.registerId = registerId;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getClassTimeNames() {
                return classTimeNames;
            }

            public void setClassTimeNames(String classTimeNames) {
                this.classTimeNames = classTimeNames;
            }

            public String getClassDateName() {
                return classDateName;
            }

            public void setClassDateName(String classDateName) {
                this.classDateName = classDateName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getServicecenterName() {
                return servicecenterName;
            }

            public void setServicecenterName(String servicecenterName) {
                this.servicecenterName = servicecenterName;
            }

            public String getVenueName() {
                return venueName;
            }

            public void setVenueName(String venueName) {
                this.venueName = venueName;
            }

            public String getShouldPrice() {
                return shouldPrice;
            }

            public void setShouldPrice(String shouldPrice) {
                this.shouldPrice = shouldPrice;
            }

            public String getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(String actualPrice) {
                this.actualPrice = actualPrice;
            }

            public String getTutorRealName() {
                return tutorRealName;
            }

            public void setTutorRealName(String tutorRealName) {
                this.tutorRealName = tutorRealName;
            }

            public int getClassType() {
                return classType;
            }

            public void setClassType(int classType) {
                this.classType = classType;
            }

            public List<Coupon> getCoupons() {
                return coupons;
            }

            public void setCoupons(List<Coupon> coupons) {
                this.coupons = coupons;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public void setTeachers(List<TeachersBean> teachers) {
                this.teachers = teachers;
            }

            public ArrayList<Stages> getStages() {
                return stages;
            }

            public void setStages(ArrayList<Stages> stages) {
                this.stages = stages;
            }

            /**
             * One teacher of the class; teacherName has accessors, teacherId is a public field,
             * and both stay null until set. It implements Serializable itself, since Java
             * serialization writes the whole object graph and throws NotSerializableException at
             * any member that cannot be serialized.
             */
            public static class TeachersBean implements Serializable {
                private String teacherName;
                public String teacherId;

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }
            }
        }
    }
}
