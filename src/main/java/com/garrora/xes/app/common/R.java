package com.garrora.xes.app.common;

public final class R {
    public static final class string {
        public static final int arbor_day=2131362191;
        public static final int army_day=2131362192;
        public static final int childen_day=2131362253;
        public static final int comsumer_day=2131362286;
        public static final int double_ninth_festival=2131362341;
        public static final int dragon_head_raising_day=2131362347;
        public static final int first=2131362383;
        public static final int first_day_of_a_lunar_month=2131362384;
        public static final int hk_national_day=2131362687;
        public static final int laba_festival=2131362951;
        public static final int lantern_festival=2131362957;
        public static final int mid_autumn_festival=2131363001;
        public static final int month=2131363004;
        public static final int national_day=2131363019;
        public static final int new_year_day=2131363036;
        public static final int new_year_eve=2131363037;
        public static final int party_building_festival=2131363109;
        public static final int qingming_festival=2131363168;
        public static final int seventh_moon=2131363273;
        public static final int small_year=2131363281;
        public static final int spring_festival=2131363284;
        public static final int teacher_day=2131363327;
        public static final int ten=2131363333;
        public static final int tenty_day_of_a_lunar_month=2131363334;
        public static final int thitry=2131363340;
        public static final int twenty=2131363383;
        public static final int valentines_day=2131363411;
        public static final int women_day=2131363419;
        public static final int work_day=2131363420;
        public static final int youth_day=2131363447;
        public static final int zhongyuan_festival=2131363457;
        public static final int dragon_boat_festival=2131362346;
        public static final int Intercalary=2131362154;
    }
}
