/*
 * Contract between the course-selection screen and its presenter: each presenter request is
 * answered by one or more view callbacks, covering two levels of filter menus, the lesson list,
 * the grade list, the school list and a three-level filter tree. In SelectCoursePresenter, several
 * success-named callbacks also receive null on failure. The first and second filter requests also
 * hand their request parameters back to the view along with the result.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.AddressFilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYFirstFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSecondFilterRequestParam;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PeiYouGradeItem;

import java.util.List;
import java.util.Map;

public interface SelectCourseContract {
    interface View extends BaseView {

        /**
         * requestParams is the same map the request was built from, including any search keys the
         * presenter added to it.
         */
        void onGetFirstFilterInfoSucc(PYFirstFilterResponse pyFirstFilterResponse, Map<String, String> requestParams);

        void onGetSecondFilterInfo(PYSencondFilterResponse response, PYSecondFilterRequestParam params, boolean shouldAutoLiad);

        void onGetLessonListDataSucc(boolean isLoadMore, PYListDataResponse pyListDataResponse);

        void onGetGradeListInfo(BaseResponse<List<PeiYouGradeItem>> baseResponse);

        void onGetGradeListFailed(int code);

        void switchRetryListener(int type);

        void onGetSchoolsSucc(List<AddressFilterBean> data);

        void onGetSchoolsFail(int code, String msg);

        /**
         * The three structures are linked by index: secondData and thirdData are keyed by the
         * position of the owning entry in firstData.
         */
        void onGetExtraPuchaseRequestInfo(List<FilterBean> firstData, SparseArray<List<FilterBean>> secondData, SparseArray<List<SparseArray<List<FilterBean>>>> thirdData);

        void onGetExtraPurchaseRequestFailed(int code);
    }

    interface Presenter extends BasePresenter<View> {

        void getFirstFilterInfo(Map<String, String> params, String searchWord);

        void getSecondFilterInfo(PYSecondFilterRequestParam params, boolean shouldAutoLiad, String searchWord);

        /**
         * An empty keyword selects the plain lesson list; any other keyword sends the request to
         * the search endpoint.
         */
        void getLessonListData(boolean isLoadMore, Map<String, String> intnetData, String keyword, String notice);

        void getGradeListInfo(String mEntranceFromType);

        void getSchoolList(JsonObject body);
    }
}
