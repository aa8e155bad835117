/*
 * Fills ARouter's route map for the group "xes" with fifteen activity routes, covering the app's
 * own screens and the picker screens from a separate package. Each key is a path starting with
 * "/xes/", which matches the group name this table is filed under in the route root. Each value is
 * a RouteMeta of type ACTIVITY with priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.elbevio.america.activity.mvp.courcedetail.view.OnlineMoreInfoActivity;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CouponActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CouponExchangeActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CourseDetailAcivity;
import com.elbevio.america.activity.mvp.usercenter.view.MyConcernClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferRecordsActivity;
import com.elbevio.america.activity.mvp.usercenter.view.WarmTips;
import com.elbevio.america.activity.mvp.usercenter.view.TransferSuccActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.garrora.xes.app.picker.album.ui.activity.PickerAlbumActivity;
import com.garrora.xes.app.picker.photo.activity.TrimPhotoActivity;
import com.garrora.xes.app.picker.photo.activity.WorkPictureDisplayActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

/**
 * The route group "xes" arouter-compiler would generate from the @Route annotations (with the
 * @Autowired extras of SelectCourseListActivity, type 8 = String).
 */
public class ARouter$$Group$$xes implements IRouteGroup {
  /**
   * ARouter loads a group's table on the first navigation to one of its paths, and put replaces an
   * entry with an equal key, so each path here must stay unique.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xes/app/AppWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, AppWebViewActivity.class, "/xes/app/appwebviewactivity", "xes", null, -1, -2147483648));
    // The path and the class name differ here; callers navigate by the path, so renaming the class
    // does not change the key.
    atlas.put("/xes/app/CourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseDetailAcivity.class, "/xes/app/coursedetailactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/xes/app/loginactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/NavigatorActivity", RouteMeta.build(RouteType.ACTIVITY, NavigatorActivity.class, "/xes/app/navigatoractivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/OnlineMoreInfoActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineMoreInfoActivity.class, "/xes/app/onlinemoreinfoactivity", "xes", null, -1, -2147483648));
    // This is the only route with parameter types: six extra names, each with type 8. ARouter uses
    // these types when it turns the query parameters of a URI navigation into typed extras. The
    // double-brace initialiser creates an anonymous HashMap subclass that holds a reference to
    // this group object.
    atlas.put("/xes/app/SelectCourseListActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCourseListActivity.class, "/xes/app/selectcourselistactivity", "xes", new HashMap<String, Integer>(){{put("selectedGradeName", 8); put("selectedGradeId", 8); put("selectedTerm", 8); put("termName", 8); put("subjectName", 8); put("selectedSubjcet", 8); }}, -1, -2147483648));
    // The three picker routes come from their own package but share the xes group and its
    // "/xes/app/" prefix.
    atlas.put("/xes/app/PickerAlbumActivity", RouteMeta.build(RouteType.ACTIVITY, PickerAlbumActivity.class, "/xes/app/pickeralbumactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/TrimPhotoActivity", RouteMeta.build(RouteType.ACTIVITY, TrimPhotoActivity.class, "/xes/app/trimphotoactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/WorkPictureDisplayActivity", RouteMeta.build(RouteType.ACTIVITY, WorkPictureDisplayActivity.class, "/xes/app/workpicturedisplayactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/TransferSuccActivity", RouteMeta.build(RouteType.ACTIVITY, TransferSuccActivity.class, "/xes/app/transfersuccactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/TransferRecordsActivity", RouteMeta.build(RouteType.ACTIVITY, TransferRecordsActivity.class, "/xes/app/transferrecordsactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/WarmTips", RouteMeta.build(RouteType.ACTIVITY, WarmTips.class, "/xes/app/warmtips", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/CouponActivity", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/xes/app/couponactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/CouponExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, CouponExchangeActivity.class, "/xes/app/couponexchangeactivity", "xes", null, -1, -2147483648));
    atlas.put("/xes/app/MyConcernClassActivity", RouteMeta.build(RouteType.ACTIVITY, MyConcernClassActivity.class, "/xes/app/myconcernclassactivity", "xes", null, -1, -2147483648));
  }
}
