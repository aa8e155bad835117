/*
 * Static wrapper over the SensorsDataAPI singleton for analytics. init configures the shared
 * instance with a release or non-release server and debug mode. The other methods look up that
 * shared instance to enable heat-map or automatic tracking, set user and super properties, record
 * events, and log users in or out. Map payloads are converted with new JSONObject. The methods
 * that catch exceptions print them and return, so those failures never reach the caller.
 */
package com.garrora.xes.app.resource.utils;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SensorsAnalyticsHelper {
    /**
     * Event names passed as the event argument of track. PAGE, BUTTON and ALERT are the events
     * sent by the trackMap helpers below.
     */
    public final static String PAGE = "browse_customer" ;
    public final static String BUTTON = "button_click_customer" ;
    public final static String ALERT = "alert_customer";
    public final static String DYNAMIC_CARD = "dynamic_card";
    public final static String BROWSE_SERVICE = "browse_service";
	public final static String BROWSE_XK = "browse_xk" ;
	public final static String AD = "ad_customer";
	public final static String PUSH = "push";
	public final static String BROWSE_DETAIL_SOURCE = "browse_detail_source";
    public final static String TO_PAY_NEW = "to_pay_new";
    public final static String TO_PAY_NOW_NEW = "to_pay_now_new";
    public final static String  BUTTON_MESSAGE= "button_message";
    public final static String PAYMENT_RESULT = "payment_result";

	private final static String SA_CONFIGURE_URL = "https://analytics.example:8106/config/?project=default";
    private final static String SA_SERVER_URL = "https://analytics.example:8106/sa?project=default";
    private final static String SA_CONFIGURE_URL_RELEASE = "https://analytics.example:8106/config/?project=production";
    private final static String SA_SERVER_URL_RELEASE = "https://analytics.example:8106/sa?project=production";
    private final static SensorsDataAPI.DebugMode SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
    private final static SensorsDataAPI.DebugMode SA_DEBUG_MODE_RELEASE = SensorsDataAPI.DebugMode.DEBUG_OFF;
	/**
	 * true selects the production-project server with debug off; false selects the default-project
	 * server with DEBUG_AND_TRACK. The other methods read the shared instance configured here.
	 */
	public static void init(Context context,boolean releaseBuild) {
		if (releaseBuild) {
            SensorsDataAPI.sharedInstance(context, SA_SERVER_URL_RELEASE, SA_DEBUG_MODE_RELEASE);
		} else {
		    SensorsDataAPI.sharedInstance(context, SA_SERVER_URL, SA_DEBUG_MODE);
		}
	}

    public static void openClickTrack(){
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

	/**
	 * Enables automatic app start, app end, view-screen and click events, and then view-screen
	 * events for fragments as well.
	 */
	public static void openAotuTrack(Context context) {
		List<SensorsDataAPI.AutoTrackEventType> types = new ArrayList<>();
		types.add(SensorsDataAPI.AutoTrackEventType.APP_START);
		types.add(SensorsDataAPI.AutoTrackEventType.APP_END);
		types.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
		types.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
		SensorsDataAPI.sharedInstance(context).enableAutoTrack(types);
		SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
	}

	/**
	 * Stores the map entries as properties of the current user profile. Any exception, including
	 * one from building the JSONObject, is printed and dropped.
	 */
	public static void profileSet(Context context,HashMap data){
		try {
			SensorsDataAPI.sharedInstance(context).profileSet(new JSONObject(data));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Registers the map entries as super properties, which the SDK attaches to events tracked
	 * afterwards. Errors are printed and dropped.
	 */
	public static void setSuperProperties(Context context,HashMap data){
		try {
			SensorsDataAPI.sharedInstance(context).registerSuperProperties(new JSONObject(data));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The raw HashMap's keys become the event's property names. A failure in conversion or in the
	 * SDK is printed, and the event is lost.
	 */
	public static void track(Context context,String event, HashMap data) {
		try {
			SensorsDataAPI.sharedInstance(context).track(event, new JSONObject(data));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: trackMapPage(ctx, "page", "home") records event "browse_customer" with properties
	 * {"page": "home"}. The Button and Alert variants differ only in the event name.
	 */
	public static void trackMapPage(Context context,String name,String value){
		HashMap data = new HashMap();
		data.put(name,value);
		track(context,PAGE,data);
	}

	public static void trackMapButton(Context context,String name,String value){
		HashMap data = new HashMap();
		data.put(name,value);
		track(context,BUTTON,data);
	}

	public static void trackMapAlert(Context context,String name,String value){
		HashMap data = new HashMap();
		data.put(name,value);
		track(context,ALERT,data);
	}

	/**
	 * Passes id to the SDK as the logged-in user id; logout below is its counterpart.
	 */
	public static void login(Context context,String id){
		try {
			SensorsDataAPI.sharedInstance(context).login(id);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void logout(Context context){
		try {
			SensorsDataAPI.sharedInstance(context).logout();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
