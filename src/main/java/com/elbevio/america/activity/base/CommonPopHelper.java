/*
 * Holds a shared list of coupon popup records and shows them as centred, dimmed popups over the
 * top activity. showCouponPop fills the popup from one record and shows it. It then counts that
 * record down and drops it from the list after its last counted show. showPopAfterMsg shows at
 * most one record: the first of type 1, or the first whose class list names the top fragment or
 * activity. showPopOnPage shows each type 2 record that lists a given class name, and init must
 * run before the Otto bus delivers anything to showCommonPop.
 */
package com.elbevio.america.activity.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.dialog.EasyPopup;

import java.io.Serializable;
import java.util.List;

public class CommonPopHelper {
    private static CommonPopHelper instance = new CommonPopHelper();

    /**
     * Read by showPopAfterMsg and showPopOnPage; showCouponPop removes a record from it when its
     * remaining show count is used up.
     */
    private List<CouponPopupBean> popupBeans;//洲点数据维护

    private CommonPopHelper() {
    }

    public static CommonPopHelper getInstance() {
        return instance;
    }

    @Subscribe
    public void showCommonPop(CommonPopOttoBean bean) {
    }

    public void init() {
        OttoManager.getInstance().register(instance);
    }

    public List<CouponPopupBean> getPopupBeans() {
        return popupBeans;
    }

    /**
     * The context is cast to Activity only at the moment of showing, so another Context type
     * throws ClassCastException after the views are already filled; bean must not be null.
     */
    public void showCouponPop(Context context, CouponPopupBean bean) {
        EasyPopup easyPopup = new EasyPopup(context)//
                .setContentView(R.layout.layout_dialog_coupon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setDimColor(context.getResources().getColor(R.color.black))
                .setDimValue(0.4f)
                .createPopup();

        ImageView closeBtn = (ImageView) easyPopup.getView(R.id.iv_dialog_coupon_close);
        ImageView coupon = (ImageView) easyPopup.getView(R.id.iv_dialog_coupon);
        TextView title = (TextView) easyPopup.getView(R.id.tv_dialog_coupon_title);
        TextView msg = (TextView) easyPopup.getView(R.id.tv_dialog_coupon_msg);
        TextView okBtn = (TextView) easyPopup.getView(R.id.tv_dialog_coupon_btn);

        if (!TextUtils.isEmpty(bean.couponName)) {
            title.setText(bean.couponName);
        }
        if (!TextUtils.isEmpty(bean.couponDescription)) {
            msg.setText(bean.couponDescription);
        }

        // Without a picture URL the image view is removed from the layout instead of being left
        // blank.
        if (!TextUtils.isEmpty(bean.pic_url)) {
            ImageLoaderManager.getInstance().loadImage(bean.pic_url, coupon);
        } else {
            coupon.setVisibility(View.GONE);
        }

        // Only the first button is used; with none, the OK view keeps its layout state and gets no
        // click listener.
        if (!ListUtils.isEmpty(bean.buttons)) {
            CouponPopupBean.PopBtn popBtn = bean.buttons.get(0);
            okBtn.setText(popBtn.button_title);
            if (!TextUtils.isEmpty(popBtn.button_title)) {
                okBtn.setText(popBtn.button_title);
                okBtn.setVisibility(View.VISIBLE);
            } else {
                okBtn.setVisibility(View.GONE);
            }
            okBtn.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(popBtn.action_url)) {
                }
                easyPopup.dismiss();
            });
        }

        closeBtn.setOnClickListener(v -> {
            easyPopup.dismiss();
        });

        View view = ((Activity) context).getWindow().getDecorView();//顶级容器，为了充满全屏
        easyPopup.showAtLocation(view, Gravity.CENTER, 0, 0);

        //修改刷新时间，次数
        long currTime = System.currentTimeMillis();
        // The count runs after the popup is shown. alert_interval is read as milliseconds; a null
        // or non-numeric value throws NumberFormatException, which is caught and leaves the record
        // unchanged. Example: a new record has lastPopTime 0, so with interval "60000" and
        // alert_time 3 the first show sets lastPopTime to now and alert_time to 2. Another show
        // within 60 seconds changes nothing, at alert_time 1 the record is removed, and 0 or less
        // is never changed.
        try {
            //刷新周期已经超了
            if (currTime - bean.lastPopTime > Long.parseLong(bean.alert_interval)) {
                //待弹次数为1,接下去不再弹了
                if (bean.alert_time == 1) {
                    popupBeans.remove(bean);
                } else if (bean.alert_time > 1) {//待弹次数大于1，而且超了刷新周期
                    bean.lastPopTime = currTime;//记录刷新时间
                    bean.alert_time--;//直接修改已知待弹次数，下次就不会超了
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows at most one popup. The top fragment is fetched before any record is checked, so an
     * empty FragmentManager stack throws before anything is shown, even for type 1 records.
     */
    private void showPopAfterMsg() {
        if (!ListUtils.isEmpty(popupBeans)) {
            //找到当前最上层的activity
            Activity activity = ActivityManager.getInstance().getLastActivity();
            //找到当前最上面的fragment
            Fragment fragment = FragmentManager.getInstance().getLastFragment();

            for (CouponPopupBean bean : popupBeans) {
                // Type 1 shows on whatever page is on top, without any class-name check.
                if (bean.alert_type == 1) {
                    showCouponPop(activity, bean);
                    return;
                } else {
                    if (!ListUtils.isEmpty(bean.android_classes)) {
                        for (String className : bean.android_classes) {
                            //先判断fragment，继而再判断activity
                            if (!TextUtils.isEmpty(className) && className.equals(fragment.getClass().getName())) {
                                showCouponPop(activity, bean);
                                return;
                            } else if (!TextUtils.isEmpty(className) && className.equals(activity.getClass().getName())) {
                                showCouponPop(activity, bean);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not stop at the first match: each type 2 record listing className is shown, over the
     * top activity rather than a page found from className.
     */
    public void showPopOnPage(String className) {
        List<CouponPopupBean> pops = getInstance().getPopupBeans();
        if (!ListUtils.isEmpty(pops)) {
            for (CouponPopupBean bean : pops) {
                if (bean.alert_type == 2 && !ListUtils.isEmpty(bean.android_classes)) {
                    for (String name : bean.android_classes) {
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(className) && name.equals(className)) {
                            showCouponPop(ActivityManager.getInstance().getLastActivity(), bean);
                        }
                    }
                }
            }
        }
    }


    /**
     * 优惠劵定制
     */
    public static class CouponPopupBean implements Serializable {

        public String couponName;
        public String couponDescription;
        public String alert_id;
        public int alert_time;
        public String pic_url;
        public String alert_interval;
        /**
         * 1 shows on any page via showPopAfterMsg; showPopOnPage looks only at 2; showPopAfterMsg
         * matches any other value by class name.
         */
        public int alert_type;
        public TrackDic track_dic;
        public List<PopBtn> buttons;
        public List<String> android_classes;
        public long lastPopTime;//上次弹窗的时间

        public static class TrackDic implements Serializable {
            public String activity_type;
            public String activity_name;
            public String activity_id;
        }

        public static class PopBtn implements Serializable {
            public String button_title;
            public String action_url;
        }

    }

    /**
     * 事件模型
     */
    public static class CommonPopOttoBean {
        public String couponTtype;
    }
}
