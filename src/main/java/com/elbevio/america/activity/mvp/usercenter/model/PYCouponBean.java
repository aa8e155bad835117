/*
 * Carries a class fee string and a list of usable coupons through an Android Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: the string first, then the
 * list.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PYCouponBean implements Parcelable {
	public String class_price;      //上课缴费
	public List<CouponBean> coupon; //可用优惠券


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.class_price);
		dest.writeList(this.coupon);
	}

	public PYCouponBean() {
	}

	protected PYCouponBean(Parcel in) {
		this.class_price = in.readString();
		// readList fills an existing list, so an empty one has to be created before it is read
		// into.
		this.coupon = new ArrayList<CouponBean>();
		in.readList(this.coupon, CouponBean.class.getClassLoader());
	}

	public static final Parcelable.Creator<PYCouponBean> CREATOR = new Parcelable.Creator<PYCouponBean>() {
		@Override
		public PYCouponBean createFromParcel(Parcel source) {
			return new PYCouponBean(source);
		}

		@Override
		public PYCouponBean[] newArray(int size) {
			return new PYCouponBean[size];
		}
	};
}
