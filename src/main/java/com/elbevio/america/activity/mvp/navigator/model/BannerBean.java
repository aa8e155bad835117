/*
 * Parcelable banner record: the Parcel constructor and writeToParcel move twelve fields in one
 * shared order. getBannerTracerMap builds a string map for tracking from the banner's id,
 * material_description and type, plus city and grade values read through PreferenceUtil.
 */
package com.elbevio.america.activity.mvp.navigator.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.xes.app.common.utils.PreferenceUtil;

import java.util.HashMap;

public class BannerBean implements Parcelable {

    /**
     * Parcelable needs this factory to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an array of null slots.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
    public String banner_id;
    public String school_id;
    public String category;
    public String subject;
    public String image_url;
    public String material_url;
    public String desc;
    public String title;
    public String material_description;
    public String banner_new_image_url;
    /**
     * -1 marks an unset type; both plain constructors keep it, so their instances get no
     * bannertype key from getBannerTracerMap.
     */
    public int banner_type = -1;
    public int place;

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order:
     * school_id, category and subject come after banner_new_image_url. Reordering either side
     * alone shifts every later value into the wrong field.
     */
    protected BannerBean(Parcel in) {
        banner_id = in.readString();
        image_url = in.readString();
        material_url = in.readString();
        desc = in.readString();
        title = in.readString();
        material_description = in.readString();
        banner_new_image_url = in.readString();
        school_id = in.readString();
        category = in.readString();
        subject = in.readString();
        banner_type = in.readInt();
        place = in.readInt();
    }

    public BannerBean() {

    }

    public BannerBean(String imgUrl, String material_url) {

        this.image_url = imgUrl;
        this.material_url = material_url;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banner_id);
        dest.writeString(image_url);
        dest.writeString(material_url);
        dest.writeString(desc);
        dest.writeString(title);
        dest.writeString(material_description);
        dest.writeString(banner_new_image_url);
        dest.writeString(school_id);
        dest.writeString(category);
        dest.writeString(subject);
        dest.writeInt(banner_type);
        dest.writeInt(place);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields become null map values, which HashMap allows; for example, banner_type 5 adds
     * bannertype → "5".
     */
    public HashMap<String, String> getBannerTracerMap() {

        HashMap<String, String> map = new HashMap<>();

        map.put("banner_city", PreferenceUtil.getStr("user_city_name"));
        map.put("banner_grade", PreferenceUtil.getStr("user_grade_name"));
        map.put("banner_id", banner_id);
        map.put("banner_name", material_description);

        // -1 means no banner type was set
        if (banner_type != -1) {
            map.put("bannertype", "" + banner_type);
        }
        return map;
    }
}
