/*
 * Presenter for the course-selection screen: each method builds request parameters, sends one
 * request through the injected API and routes the outcome to a callback on the inherited view
 * mView, handing each subscription to addSubscribe from RxPresenter. Three methods switch between
 * a regular endpoint and the shared search endpoint getSearchLessonList, depending on whether the
 * keyword is empty. Each of these searches is tagged with its own mode value. Several failures
 * arrive at the view as success-named callbacks with null arguments, so the view must treat null
 * as failure. Apart from the API field and the inherited view, no state is kept between calls.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.AddressFilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.CashReductionSiftGradeLevel;
import com.elbevio.america.activity.mvp.selectcourse.model.CashReductionSiftGrades;
import com.elbevio.america.activity.mvp.selectcourse.model.CashReductionSiftSubjects;
import com.elbevio.america.activity.mvp.selectcourse.model.CashReductionSiftTerms;
import com.elbevio.america.activity.mvp.selectcourse.model.CashReductionSiftYears;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYFirstFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSecondFilterRequestParam;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PeiYouGradeItem;
import com.elbevio.america.activity.mvp.selectcourse.model.SecondFilterALLReqBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * getRequestParamsInfo is public but not part of the contract, so callers need this concrete type
 * to reach it.
 */
public class SelectCoursePresenter extends RxPresenter<SelectCourseContract.View> implements SelectCourseContract.Presenter {

    /**
     * The field shares its name with its type; in expressions such as API.getPyLessonList, Java
     * resolves API as this field rather than as the type.
     */
    private API API;

    /**
     * Called by SelectCoursePresenter_Factory.get with the API taken from its provider.
     */
    @Inject
    public SelectCoursePresenter(API API) {
        this.API = API;
    }

    /**
     * Fetches grade items for the given entrance type, authenticated with the token stored in
     * preferences under "token".
     */
    @Override
    public void getGradeListInfo(String mEntranceFromType) {

        // Unlike the other requests, this subscriber is built without a display mode argument.
        addSubscribe(API.getGradeInfoList(PreferenceUtil.getStr("token"),mEntranceFromType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<PeiYouGradeItem>>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<PeiYouGradeItem>> response) {
                        // Both branches forward the response unchanged, so an empty or null data
                        // list still reaches onGetGradeListInfo and the view has to check for it.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mView.onGetGradeListInfo(response);
                        } else {
                            mView.onGetGradeListInfo(response);
                        }
                    }

                    // A server-side failure reaches the view as onGetGradeListInfo(null), while a
                    // network failure goes to onGetGradeListFailed with its code.
                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.onGetGradeListInfo(null);
                    }

                    @Override
                    public void onNetFailed(int code, String message) {
                        mView.onGetGradeListFailed(code);
                    }
                })
        );
    }

    /**
     * Loads one page of lessons; isLoadMore is only passed back to the view so it can tell a next
     * page from a fresh load. TextUtils.isEmpty is true for both null and empty keywords, which
     * pick the plain lesson-list endpoint.
     */
    @Override
    public void getLessonListData(boolean isLoadMore, Map<String, String> preLessonFilterParams, String keyword, String gradeId) {
        if (TextUtils.isEmpty(keyword)) {
            // The caller's filter map is sent as is, with no keys added.
            addSubscribe(API.getPyLessonList(preLessonFilterParams)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<PYListDataResponse>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                        // Data is forwarded without a null check, so the view receives whatever
                        // getData returns.
                        @Override
                        public void onDataSuccess(BaseResponse<PYListDataResponse> response) {
                            PYListDataResponse pyListDataResponse = response.getData();
                            mView.onGetLessonListDataSucc(isLoadMore, pyListDataResponse);
                        }

                        // Keeps the base NetSubscriber handling, built with SHOW_ERROR_VIEW, and
                        // then switches the view's retry listener to type 0; network failures use
                        // the same pairing.
                        @Override
                        public void onDataFailed(BaseResponse response) {
                            super.onDataFailed(response);
                            mView.switchRetryListener(0);
                        }

                        @Override
                        public void onNetFailed(int code, String message) {
                            super.onNetFailed(code, message);
                            mView.switchRetryListener(0);
                        }
                    })
            );
        } else {
            // Writes into the caller's map, so "word" and "mode" remain there after this call; an
            // unmodifiable map would make put throw.
            preLessonFilterParams.put("word", keyword);
            // Mode "1" tags a lesson-list search; getFirstFilterInfo sends "2" and
            // getSecondFilterInfo sends "3" to the same search endpoint.
            preLessonFilterParams.put("mode", "1");

            addSubscribe(API.getSearchLessonList(preLessonFilterParams)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<PYListDataResponse>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                        @Override
                        public void onDataSuccess(BaseResponse<PYListDataResponse> response) {
                            PYListDataResponse pyListDataResponse = response.getData();

                            mView.onGetLessonListDataSucc(isLoadMore, pyListDataResponse);
                        }

                        // Failure handling mirrors the plain branch, so the retry listener type is
                        // 0 in both cases.
                        @Override
                        public void onDataFailed(BaseResponse response) {
                            super.onDataFailed(response);
                            mView.switchRetryListener(0);
                        }

                        @Override
                        public void onNetFailed(int code, String message) {
                            super.onNetFailed(code, message);
                            mView.switchRetryListener(0);
                        }
                    })
            );
        }
    }

    /**
     * Fetches the first-level filter menu; the params map is handed back to the view with every
     * outcome that produces a callback.
     */
    @Override
    public void getFirstFilterInfo(final Map<String, String> params, String keyword) {

        // A null or empty keyword uses the dedicated first-filter endpoint; any other keyword goes
        // through the search endpoint.
        if (TextUtils.isEmpty(keyword)) {
            addSubscribe(API.getPYFirstFilterInfos(params)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<PYFirstFilterResponse>>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse<PYFirstFilterResponse> response) {
                            mView.onGetFirstFilterInfoSucc(response.getData(), params);
                        }

                        // Failure is reported through the success callback with null data, so the
                        // view must treat null as failure.
                        @Override
                        public void onFailed(int code, String message) {
                            super.onFailed(code, message);
                            mView.onGetFirstFilterInfoSucc(null, params);
                        }
                    })
            );
        } else {
            // As in getLessonListData, the keyword goes into the caller's map, and the view later
            // receives that map with these extra keys.
            params.put("word", keyword);
            params.put("mode", "2");
            // The search response carries its own menu field, which is handed to the view in place
            // of a PYFirstFilterResponse.
            addSubscribe(API.getSearchLessonList(params)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<PYListDataResponse>>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse<PYListDataResponse> response) {
                            // Null data produces no callback at all, unlike a failure, which sends
                            // null.
                            if (response.getData() != null) {
                                mView.onGetFirstFilterInfoSucc(response.getData().menu, params);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            super.onFailed(code, message);
                            mView.onGetFirstFilterInfoSucc(null, params);
                        }
                    })
            );
        }
    }

    /**
     * Fetches second-level filter options; param must actually be a SecondFilterALLReqBean or the
     * cast below throws ClassCastException, and that cast object is what the view gets back on
     * success.
     */
    @Override
    public void getSecondFilterInfo(PYSecondFilterRequestParam param, final boolean shouldAutoLiad, String keyword) {
        // A fresh map is built on every call, so unlike the other methods this one never writes
        // into a caller's object.
        HashMap<String, String> paramMap = new HashMap<>();
        final SecondFilterALLReqBean params = (SecondFilterALLReqBean) param;

        // Values other than claBizType are put even when null, since HashMap accepts null values.
        paramMap.put("token",PreferenceUtil.getStr("token"));
        paramMap.put("device", "android");
        paramMap.put("gradeId", params.getGradeId());
        paramMap.put("term", params.getTerm());
        paramMap.put("subjectIds", params.getSubjectIds());
        paramMap.put("levelIds", params.getLevelIds());
        paramMap.put("groups",params.getGroups());

        // claBizType is read through the base parameter type and sent only when it is non-empty.
        String claBizType = param.getClaBizType();
        if (!TextUtils.isEmpty(claBizType)){
            paramMap.put("claBizType",claBizType);
        }

        paramMap.put("claCourseType",params.getClaCourseType());
        // timeType and isHiddenFull are converted to text by string concatenation.
        paramMap.put("timeType",params.getTimeType()+"");

        paramMap.put("isHiddenFull",params.getIsHiddenFull()+"");

        // "groups" is put four times in this method; each put replaces the previous value, so the
        // request sends "time,address,teacher,tutor" and the earlier values, including
        // params.getGroups(), do not reach it.
        paramMap.put("groups","time");
        paramMap.put("venueId",params.getVenueId());//教学点id

        paramMap.put("teaId",params.getTeaId());
        paramMap.put("groups","time,address,teacher");

        paramMap.put("tutorTeaId",params.getTutorTeaId());
        paramMap.put("groups","time,address,teacher,tutor");

        paramMap.put("tea_emp_no",params.tea_emp_no);
        paramMap.put("tutor_emp_no",params.tutor_emp_no);
        // bizType is read from the base PYSecondFilterRequestParam, while tea_emp_no and
        // tutor_emp_no come from the cast bean.
        paramMap.put("bizType",param.bizType);

        // Both branches give the view the cast params on success and null params on failure.
        if (TextUtils.isEmpty(keyword)) {
            // 日常课程
            addSubscribe(API.getSecondFilterConditionInfo(paramMap)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<PYSencondFilterResponse>>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse<PYSencondFilterResponse> response) {
                            mView.onGetSecondFilterInfo(response.getData(), params, shouldAutoLiad);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            super.onFailed(code, message);
                            mView.onGetSecondFilterInfo(null, null, shouldAutoLiad);
                        }
                    })
            );
        } else {
            // 搜索课程
            paramMap.put("word",keyword);
            // Mode "3" marks this search as the second-filter lookup; the search response's
            // secondMenu then stands in for the regular second-filter response.
            paramMap.put("mode","3");

            addSubscribe(API.getSearchLessonList(paramMap)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<PYListDataResponse>>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse<PYListDataResponse> response) {
                            // Null data produces no callback.
                            if (response.getData() != null){
                                mView.onGetSecondFilterInfo(response.getData().secondMenu, params, shouldAutoLiad);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            super.onFailed(code, message);
                            mView.onGetSecondFilterInfo(null, null, shouldAutoLiad);
                        }
                    })
            );
        }
    }

    /**
     * Looks up schools matching the JSON body; unlike the other methods, the request goes through
     * NetHelper.request rather than compose and subscribeWith, and the subscriber uses the
     * SHOW_ERROR_TOAST mode.
     */
    @Override
    public void getSchoolList(JsonObject body) {

        addSubscribe(NetHelper.getInstance().request(API.querySchoolByCondition(body), new NetSubscriber<BaseResponse<List<AddressFilterBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

            // Base success handling runs first, then the data list is forwarded without a null
            // check.
            @Override
            public void onDataSuccess(BaseResponse<List<AddressFilterBean>> response) {
                super.onDataSuccess(response);
                mView.onGetSchoolsSucc(response.getData());
            }

            // The code and message reach the view after the base failure handling.
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                mView.onGetSchoolsFail(code, msg);
            }
        }));
    }

    /**
     * Builds a three-level filter tree for the given grade and activity. Level one has one entry
     * per year-term pair, level two holds the grade levels under that term, and level three holds
     * the subjects of each grade level. The three structures are linked by index, so callers must
     * read them together.
     */
    public void getRequestParamsInfo(String gradId,String activityId) {
        // The request is authenticated with the token stored in preferences under "token", as in
        // getGradeListInfo.
        addSubscribe(API.getRequestParamsInfo(PreferenceUtil.getStr("token"),gradId,activityId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<CashReductionSiftYears>>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<CashReductionSiftYears>> response) {
                        List<CashReductionSiftYears> yearsList = response.getData();
                        // firstData is the flat level-one list; the two sparse arrays are keyed by
                        // the level-one index of the owning term.
                        List<FilterBean> firstData = new ArrayList<>();
                        SparseArray<List<FilterBean>> secondData = new SparseArray<>();
                        SparseArray<List<SparseArray<List<FilterBean>>>> thirdData = new SparseArray<>();
                        // When the list is null or empty, no view callback is made at all, not
                        // even the failure one.
                        if (yearsList!=null && yearsList.size()>0){
                            for (int i = 0; i < yearsList.size(); i++) {
                                CashReductionSiftYears cashReductionSiftYears = yearsList.get(i);
                                List<CashReductionSiftTerms> terms = cashReductionSiftYears.getTerms();
                                // Terms are flattened across years, so firstData indices continue
                                // from one year to the next; e.g. year 7 with terms 1 and 2,
                                // followed by year 8 with term 1, gives ids "7&1", "7&2", "8&1" at
                                // indices 0, 1, 2.
                                if (terms!=null && terms.size()>0){
                                    for (int j = 0; j <terms.size() ; j++) {
                                        CashReductionSiftTerms cashReductionSiftTerms = terms.get(j);
                                        FilterBean filterBean = new FilterBean();
                                        filterBean.setId(cashReductionSiftYears.getId()+"&"+cashReductionSiftTerms.getId());
                                        // The display name is the year name directly followed by
                                        // the term name, with no separator.
                                        filterBean.setName(cashReductionSiftYears.getName()+cashReductionSiftTerms.getName());
                                        firstData.add(filterBean);

                                        // Collects grade levels from all grades of this term into
                                        // one flat list.
                                        List<FilterBean> secondItem = new ArrayList<>();

                                        List<CashReductionSiftGrades> grades = cashReductionSiftTerms.getGrades();
                                        // A term with no grades gets no entry in secondData or
                                        // thirdData, so SparseArray.get returns null for its
                                        // index.
                                        if (grades!=null && grades.size()>0){
                                            // Holds one entry per grade level in the same order as
                                            // secondItem, so items.get(n) belongs to
                                            // secondItem.get(n).
                                            List<SparseArray<List<FilterBean>>> items = new ArrayList<>();

                                            for (int k = 0; k < grades.size(); k++) {
                                                CashReductionSiftGrades cashReductionSiftGrades = grades.get(k);

                                                List<CashReductionSiftGradeLevel> gradeLevel = cashReductionSiftGrades.getGradeLevel();
                                                if (gradeLevel!=null && gradeLevel.size()>0){
                                                    for (int l = 0; l < gradeLevel.size(); l++) {
                                                        // Each wrapper holds a single key, the level's index
                                                        // within its own grade, so keys restart at 0 for
                                                        // every grade; e.g. grades with 2 and 1 levels yield
                                                        // keys 0, 1, 0.
                                                        SparseArray<List<FilterBean>> thirdInnerData = new SparseArray<>();
                                                        CashReductionSiftGradeLevel cashReductionSiftGradeLevel = gradeLevel.get(l);
                                                        FilterBean gradleBean = new FilterBean();
                                                        gradleBean.setId(cashReductionSiftGradeLevel.getId());
                                                        gradleBean.setName(cashReductionSiftGradeLevel.getName());
                                                        secondItem.add(gradleBean);
                                                        // A level without subjects still gets an empty list,
                                                        // which keeps items aligned with secondItem.
                                                        List<FilterBean> thirdItem = new ArrayList<>();

                                                        List<CashReductionSiftSubjects> subjects = cashReductionSiftGradeLevel.getSubjects();
                                                        if (subjects!=null && subjects.size()>0){
                                                            for (int m = 0; m < subjects.size(); m++) {
                                                                FilterBean subjectBean = new FilterBean();
                                                                subjectBean.setId(subjects.get(m).getId());
                                                                subjectBean.setName(subjects.get(m).getName());
                                                                // The subject's childList is attached through
                                                                // setObject unconverted.
                                                                subjectBean.setObject(subjects.get(m).childList);
                                                                thirdItem.add(subjectBean);
                                                            }
                                                        }
                                                        thirdInnerData.put(l,thirdItem);
                                                        items.add(thirdInnerData);
                                                    }
                                                }
                                                // Keyed by the term's position in firstData (over all
                                                // years); the same list object is put again for each grade.
                                                thirdData.put(firstData.size() - 1,items);
                                            }
                                            // Keyed by the current term's index in firstData,
                                            // which is its last element at this point.
                                            secondData.put(firstData.size() - 1,secondItem);
                                        }
                                    }
                                }
                            }

                            // Called once, after every year has been processed, with all three
                            // linked structures.
                            mView.onGetExtraPuchaseRequestInfo(firstData, secondData, thirdData);
                        }
                    }

                    // Failures go to a separate callback that carries only the code.
                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        mView.onGetExtraPurchaseRequestFailed(code);
                    }
                })
        );
    }


}
