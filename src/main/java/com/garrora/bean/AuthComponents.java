/*
 * Holds one set of permission-page widgets for whichever AuthActivity is showing. initComponents
 * looks each view up by resource name through GetResourceId and must run after the activity's
 * setContentView, or every lookup finds nothing. Getters return null before initComponents and
 * after destroyView.
 */
package com.garrora.bean;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garrora.util.GetResourceId;

/**
 * @ClassName: AuthComponents
 * @Description: 获取显性授权页面组件的JavaBean对象，单例
 */
public class AuthComponents {
	private RadioGroup authListRG;
	private Button authBtn;
	private ImageView logoIV;
	private TextView appNameTV;
	private TextView permissionTV;
	private TextView cancelAuth;
	private TextView authTitile;

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built object.
	 */
	private static volatile AuthComponents instance = null;

	private AuthComponents() {
	}

	public static AuthComponents getInstance() {
		AuthComponents inst = instance;
		if (inst == null) {
			synchronized (AuthComponents.class) {
				inst = instance;
				if (inst == null) {
					inst = new AuthComponents();
					instance = inst;
				}
			}
		}
		return inst;
	}

	/**
	 * 当AuthActivity弹出时，获取页面组件资源ID
	 * 
	 * @param activity
	 *            AuthActivity
	 */
	public void initComponents(Activity activity) {
		// Names must match the layout exactly as written, including
		// "talbrain_psermission_user_img"; a view the layout lacks leaves its field null.
		authListRG = (RadioGroup) activity.findViewById(GetResourceId.getId(
				activity, "talbrain_permission_list"));
		authBtn = (Button) activity.findViewById(GetResourceId.getId(activity,
				"talbrain_permission_btn_authrize"));
		logoIV = (ImageView) activity.findViewById(GetResourceId.getId(
				activity, "talbrain_psermission_user_img"));
		appNameTV = (TextView) activity.findViewById(GetResourceId.getId(
				activity, "talbrain_permission_user_name"));
		permissionTV = (TextView) activity.findViewById(GetResourceId.getId(
				activity, "talbrain_permission_text"));
		cancelAuth = (TextView) activity.findViewById(GetResourceId.getId(
				activity, "talbrain_permission_cancel"));
		authTitile = (TextView) activity.findViewById(GetResourceId.getId(
				activity, "talbrain_permission_title"));

	}

	public RadioGroup getAuthListRG() {
		return authListRG;
	}

	public ImageView getLogoIV() {
		return logoIV;
	}

	public TextView getAppNameTV() {
		return appNameTV;
	}

	public TextView getPermissionTV() {
		return permissionTV;
	}

	public Button getAuthBtn() {
		return authBtn;
	}

	public TextView getCancelAuth() {
		return cancelAuth;
	}

	public TextView getAuthTitile() {
		return authTitile;
	}

	/**
	 * 当AuthActivity退出时，释放组件资源
	 */
	public void destroyView() {
		// The singleton outlives the activity, so clearing the fields drops its references to the
		// finished activity's views.
		authListRG = null;
		authBtn = null;
		logoIV = null;
		appNameTV = null;
		permissionTV = null;
		cancelAuth = null;
		authTitile = null;

	}

}
