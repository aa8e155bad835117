/*
 * Fills ARouter's route map for the group "app" with two activity routes, each keyed by the path
 * callers navigate with and built as a RouteMeta of type ACTIVITY.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elbevio.america.activity.mvp.message.view.BusinessNoticeActivity;
import com.elbevio.america.activity.mvp.start.StartActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The route group "app" arouter-compiler would generate from the @Route annotations.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's capitals while the RouteMeta holds it in lower case; both
    // routes use priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/app/BusinessNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessNoticeActivity.class, "/app/businessnoticeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/StartActivity", RouteMeta.build(RouteType.ACTIVITY, StartActivity.class, "/app/startactivity", "app", null, -1, -2147483648));
  }
}
