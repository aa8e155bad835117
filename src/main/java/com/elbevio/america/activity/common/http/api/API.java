/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each method turns its annotated arguments into one request and exposes the
 * reply as an RxJava Flowable. With Retrofit's RxJava call adapter, nothing is sent until that
 * Flowable is subscribed, and each new subscription sends the request again. Arguments reach the
 * server in four ways: query strings, url-encoded form fields, serialized @Body objects and, for
 * the avatar upload, multipart parts; some methods also take a header map from the caller. Most
 * replies are parsed into BaseResponse wrappers and a few are read as plain String. The interface
 * holds no state apart from the HTTP_SUCESS_CODE constant and fixes no order between calls.
 */
package com.elbevio.america.activity.common.http.api;

import com.google.gson.JsonObject;
import com.elbevio.america.activity.common.CityGroupIdInfo;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.config.ConfigInfo;
import com.elbevio.america.activity.common.http.NimTokenReq;
import com.elbevio.america.activity.common.http.NimTokenResult;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.CommentRequestBean;
import com.elbevio.america.activity.mvp.courcedetail.model.CountBean;
import com.elbevio.america.activity.mvp.courcedetail.model.CoureseRequestBean;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationUrl;
import com.elbevio.america.activity.mvp.courcedetail.model.MsgCodeMode;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCommentRequestBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCommentResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.RegisterParamForEvaluate;
import com.elbevio.america.activity.mvp.courcedetail.model.StudentCommentBean;
import com.elbevio.america.activity.mvp.courcedetail.model.ZhuanbanListBean;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.mvp.login.model.ChangeUserInfoBean;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;
import com.elbevio.america.activity.mvp.login.model.GradeBean;
import com.elbevio.america.activity.mvp.login.model.QuitTokenParams;
import com.elbevio.america.activity.mvp.login.model.RegisterBean;
import com.elbevio.america.activity.mvp.login.model.SelectCityResponse;
import com.elbevio.america.activity.mvp.login.model.Token;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.message.model.AppraiseBean;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.Cards;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;
import com.elbevio.america.activity.mvp.navigator.model.BannerBean;
import com.elbevio.america.activity.mvp.navigator.model.ReadSchoolBean;
import com.elbevio.america.activity.mvp.navigator.model.RecommendationDataBean;
import com.elbevio.america.activity.mvp.navigator.model.UserCardFlowBean;
import com.elbevio.america.activity.mvp.selectcourse.model.AddressFilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.CashReductionSiftYears;
import com.elbevio.america.activity.mvp.selectcourse.model.ClassinfoZhuanbanBean;
import com.elbevio.america.activity.mvp.selectcourse.model.GoodCourceGroupBean;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYFirstFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PeiYouGradeItem;
import com.elbevio.america.activity.mvp.selectcourse.model.ScFilterListBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ServiceCenterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.TeacherInfo;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.selectcourse.model.XubaoBean;
import com.elbevio.america.activity.mvp.servicecenter.model.FilterResult;
import com.elbevio.america.activity.mvp.servicecenter.model.SereverCenterListBean;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.mvp.usercenter.model.AddStudentBean;
import com.elbevio.america.activity.mvp.usercenter.model.Address;
import com.elbevio.america.activity.mvp.usercenter.model.AddressAdd;
import com.elbevio.america.activity.mvp.usercenter.model.AddressDelete;
import com.elbevio.america.activity.mvp.usercenter.model.AddressSelectResult;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.Area;
import com.elbevio.america.activity.mvp.usercenter.model.AreaBean;
import com.elbevio.america.activity.mvp.usercenter.model.AvailableCouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.AvatarBean;
import com.elbevio.america.activity.mvp.usercenter.model.CartYouhuiBean;
import com.elbevio.america.activity.mvp.usercenter.model.ConcernClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBannerBean;
import com.elbevio.america.activity.mvp.usercenter.model.CouponListBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseDetailBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInScheduleEntity;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.CrossReportBean;
import com.elbevio.america.activity.mvp.usercenter.model.CrossReportEntrance;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentAmountBean;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentAmountRequest;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentSchoolBean;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;
import com.elbevio.america.activity.mvp.usercenter.model.FutureModel;
import com.elbevio.america.activity.mvp.usercenter.model.LeftTransferTimeEntity;
import com.elbevio.america.activity.mvp.usercenter.model.LoopRefundBean;
import com.elbevio.america.activity.mvp.usercenter.model.NearScheduleEntity;
import com.elbevio.america.activity.mvp.usercenter.model.OrderBaseBean;
import com.elbevio.america.activity.mvp.usercenter.model.OrderCancle;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.PYCouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.PayChannelListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeParams;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeResult;
import com.elbevio.america.activity.mvp.usercenter.model.PreNumBean;
import com.elbevio.america.activity.mvp.usercenter.model.QueryCityParams;
import com.elbevio.america.activity.mvp.usercenter.model.QueryQuenBean;
import com.elbevio.america.activity.mvp.usercenter.model.RecommendCourseParamBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefundDetialBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefundReasonBean;
import com.elbevio.america.activity.mvp.usercenter.model.RegisterFeeRefundParams;
import com.elbevio.america.activity.mvp.usercenter.model.RegistrationRefundDetail;
import com.elbevio.america.activity.mvp.usercenter.model.ReportBean;
import com.elbevio.america.activity.mvp.usercenter.model.ResultBean;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderBean;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.SchoolBean;
import com.elbevio.america.activity.mvp.usercenter.model.SubmitRefund;
import com.elbevio.america.activity.mvp.usercenter.model.TeacherItemBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransfOrderResponseBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassInfoResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TransferTargetClassRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.TuifeiApplyRequest;
import com.elbevio.america.activity.mvp.usercenter.model.TuifeiStagesBean;
import com.elbevio.america.activity.mvp.usercenter.model.UnBindeBean;
import com.elbevio.america.activity.mvp.usercenter.model.ZhuanbanResultBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/*
 * 继承API一些网络参数配置 ,以及接口
 * */

public interface API {



    //常量配置
    int  HTTP_SUCESS_CODE = 0;


    /**
     * Sends a GET with no query string and no body; the only input is the header map, and Retrofit
     * copies each of its entries into a request header. Retrofit rejects a null map, or a null key
     * or value inside it, with IllegalArgumentException, so callers must pass at least an empty
     * map. The data part of the reply is parsed as CityGroupIdInfo inside BaseResponse.
     */
    @GET("/v1/cs/getGroupId")
    Flowable<BaseResponse<CityGroupIdInfo>>getCityGroupId(@HeaderMap Map<String, String> headerMap);

    @POST("/v1/im/users")//获取IM token
    Flowable<BaseResponse<NimTokenResult>>getOldToken(@HeaderMap Map<String, String> headerMap, @Body NimTokenReq body);

    /**
     * Returns Flowable<String>, so the reply body comes back as text and is not mapped into
     * BaseResponse. The Retrofit instance therefore needs a converter that can produce String, and
     * the caller has to parse the text itself. QuitTokenParams becomes the request body and the
     * header map supplies the headers. Because nothing is decoded here, any 2xx reply, including
     * an error payload, arrives as a normal string item. Non-2xx statuses arrive through the
     * Flowable's error path as an HttpException.
     */
    @POST("/v1/im/jwt/login")//获取IM登录 token
    Flowable<String>getQuitToken(@HeaderMap Map<String, String> headerMap, @Body QuitTokenParams params);

    @DELETE("/v1/tourist/2134241")//退出游客模式
    Flowable<String>quitGuest();

    /**
     * Posts a GuestBean and reads a GuestBean back inside BaseResponse, so one model type serves
     * as both request and reply. The object the caller sends is serialized, and the reply is
     * parsed into a separate object. Any values the server fills in therefore appear only in the
     * returned instance, never in the one that was passed in.
     */
    @POST("/v1/im/tourist")//游客登录
    Flowable<BaseResponse<GuestBean>>sycGuest(@Body GuestBean body);

    /**
     * Builds the URL from both arguments: guestCode is substituted into the {touristId} segment
     * and guestID is appended as the tourist_id query parameter. For example, guestCode "g1" and
     * guestID "7" give /v1/im/tourist/g1?tourist_id=7. Retrofit URL-encodes the path value and
     * throws IllegalArgumentException when it is null. A null guestID only drops the query
     * parameter.
     */
    @GET("/v1/im/tourist/{touristId}")//根据guestCode获取游客信息
    Flowable<BaseResponse<GuestBean>>getGuestInfo(@Path("touristId") String guestCode, @Query("tourist_id") String guestID);

    @GET("/v1/im/getMessageEntry")//获取消息入口列表
    @Headers("Content-Type:application/json")
    Flowable<BaseResponse<List<MessageListEntity>>>getMessageList();

    /**
     * Both paging values are primitive ints, so they are always sent and cannot be left out. For
     * example, pageNo 2 with pageSize 20 produces ?pageNo=2&pageSize=20. This declaration does not
     * fix whether page numbering starts at 0 or 1, so callers must follow the server's convention.
     */
    @GET("/v1/im/parents/getColumns")//首页推荐栏目
    Flowable<BaseResponse<List<RecommendationDataBean>>>getHomeColumns(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("/v1/user/loginInfo")
    Flowable<BaseResponse<UserBean>>login(@Body Token token);

    @POST("/v1/im/users/{tal_id}/cards/{card_id}/action")
    Flowable<BaseResponse<CardNotices>>sendAction(@HeaderMap Map<String, String> headerMap, @Path("tal_id") String tal_id,
                     @Path("card_id") String cardId, @Body CardNotices.Actions actions);

    /**
     * Reads cards for the user named in the tal_id path segment. biz_type and limit are primitive
     * ints and are always sent, while cursor is a String, so passing null leaves it out entirely.
     * For example, tal_id "t1", biz_type 1, limit 20 and a null cursor yield
     * /v1/im/users/t1/cards?biz_type=1&limit=20. The header map follows the same non-null rules as
     * in the other methods that take one.
     */
    @GET("/v1/im/users/{tal_id}/cards")
    Flowable<BaseResponse<Cards>>getCardData(@HeaderMap Map<String, String> headerMap, @Path("tal_id") String tal_id,
                                             @Query("biz_type") int biz_type, @Query("limit") int limit, @Query("cursor") String cursor);


    /**
     * The static Cache-Control header tells an HTTP cache, when the OkHttp client has one, to
     * accept a stored reply only if it is at most one second old. Repeat calls within that second
     * may therefore be answered without reaching the server. Every query argument is a reference
     * type, including grade as Integer, so a null argument is left out of the URL and not sent
     * empty. For example, grade null and city "x" send city=x with no grade parameter. api_version
     * goes out under the name v.
     */
    @GET("/v1/im/mineModularizeData")
    @Headers("Cache-Control: public, max-age=1")
    Flowable<BaseResponse<List<UserCardFlowBean>>>getUserCardFlow(@HeaderMap Map<String, String> headerMap, @Query("stu_id") String stu_id,
                              @Query("uid") String uid, @Query("city") String city, @Query("grade") Integer grade,
                              @Query("card_id") String cardId, @Query("user_name") String user_name,
                              @Query("v") String api_version, @Query("client_type") String client_type);

    //服务中心筛选项
    @GET("/v1/teachpoint/home/conditions")
    Flowable<BaseResponse<ScFilterListBean>>getScFliter(@Query("serviceCenterId") String serviceCenterId, @Query("isNeedSubject") boolean isNeedSubject);

    //服务中心老师列表
    @GET("/v1/teachpoint/home/teachers")
    Flowable<BaseResponse<List<TeacherItemBean>>>getTeacherList(@Query("gradeId") String gradeId, @Query("subjectId") String subjectId,
                                                                @Query("serviceCenterId") String serviceCenterId, @Query("pageNo") int pageNo);

    //服务中心课程
    @GET("/v1/teachpoint/home/courses")
    Flowable<BaseResponse<List<GoodCourceGroupBean>>>getGoodCources(@Query("serviceCenterId") String serviceCenterId, @Query("gradeId") String gradeId);

    //服务中心详情
    @GET("/v1/teachpoint/detail")
    Flowable<BaseResponse<ServiceCenterBean>>getServiceCenterDetial(@Query("serviceCenterId") String serviceCenterId, @Query("lat") String lat, @Query("lng") String lng);

    //服务中心列表
    @GET("/v1/teachpoint/home/list")
    Flowable<BaseResponse<SereverCenterListBean>>getServiceCenterList(@Query("mode") String mode, @Query("areaId") String areaId,
                                                                       @Query("lat") String lat, @Query("lng") String lng, @Query("page") int pageNo);

    //服务中心筛选
    @FormUrlEncoded
    @POST("/v1/teachpoint/filter")
    Flowable<BaseResponse<FilterResult>>getServiceCenterFilter(@Field("token") String token);

    //获取优惠券列表
    @GET("/v1/coupon/py/showByTab")
    Flowable<BaseResponse<CouponListBean>>getCouponList(@Query("token") String token);


    @POST("/v1/user/comment")//课程评价
    Flowable<BaseResponse>lessonAppraise(@Body AppraiseBean bean);

    //课程评价
    @FormUrlEncoded
    @POST("/v1/order/comment")
    Flowable<BaseResponse>lessonAppraiseOld(@Field("token") String token, @Field("class_id") String classId,
                                            @Field("course_id") String courseId, @Field("comment") String comment,
                                            @Field("star_num") String starNum, @Field("show_name") String showName);

    //添加优惠券接口 coupon
    @FormUrlEncoded
    @POST("/v1/coupon/add")
    Flowable<BaseResponse>addCoupon(@Field("token") String token,@Field("code") String code);

    //取消优惠券接口 coupon
    @FormUrlEncoded
    @POST("/v1/coupon/virtual/cancel")
    Flowable<BaseResponse>clearCoupon(@Field("classId") String classId);


    //删除优惠券接口 coupon
    @FormUrlEncoded
    @POST("/v1/coupon/delete")
    Flowable<BaseResponse>deleteCoupon(@Field("token") String token,  @Field("coupon_id")String couponId,
                                             @Field("coupon_code") String couponCode, @Field("coupon_type")String couponType);

    //地址 - address
    //查询城市联动信息接口 address
    @FormUrlEncoded
    @POST("/v1/address/getCityList")
    Flowable<BaseResponse<ArrayList<Area>>>getAreaInfo(@Field("token") String token);

    //查询用户地址接口 address
    @FormUrlEncoded
    @POST("/v1/address/list")
    Flowable<BaseResponse<List<Address>>>getAddressList(@Field("token") String token, @Field("default")int defaultB);

    //添加用户地址接口 address
    @POST("/v1/address/add")
    Flowable<BaseResponse>addAddress(@Body AddressAdd addressAdd);

    //删除用户地址接口 address
    @POST("/v1/address/delete")
    Flowable<BaseResponse>deleteAddress(@Body AddressDelete addressDelete);

    //编辑用户地址接口 address
    @POST("/v1/address/update")
    Flowable<BaseResponse>updateAddress(@Body AddressAdd addressAdd);

    //设置默认地址 address
    @FormUrlEncoded
    @POST("/v1/address/set")
    Flowable<BaseResponse>setDefalutAddress(@Field("token") String token,@Field("address_id") String addressId);


    //home 接口开始 home
    // 获取轮播图 home
    @GET("v1/banners")
    Flowable<BaseResponse<List<BannerBean>>> getBannerList(@HeaderMap Map<String, String> headerMap, @Query("stu_id")String stu_id,
                                                           @Query("city")String city, @Query("grade")String grade, @Query("phone_type")String phoneType);


    // 选择地址接口 address
    @FormUrlEncoded
    @POST("/v1/address/select")
    Flowable<BaseResponse<AddressSelectResult>>setSelectDefalutAddress(@Field("token") String token,@Field("address_id") String addressId);


    // 查询覆盖城市
    @GET("/v1/py/provinceCity/list")
    Flowable<BaseResponse<List<CityParentBean>>>getNewCity();

    // 查询城市列表
    @POST("/v1/py/queryCityList")
    Flowable<BaseResponse<SelectCityResponse>>queryCityList(@Body QueryCityParams params);

    // 查询区域信息
    @FormUrlEncoded
    @POST("/v1/area/info")
    Flowable<BaseResponse<List<AreaBean>>>queryArea(@Field("token") String token);


    // 查询优惠码... coupon
    @GET("/v1/coupon/py/useCoupon")
    Flowable<BaseResponse<PYCouponBean>>getPYCoupon(@Query("token") String token,  @Query("classId") String classId,
                                                @Query("goodsType") int goodsType, @Query("goodsId") String goodsId);

    //查询优惠券横幅
    @GET("/v1/py/policy/order/query_banner")
    Flowable<BaseResponse<CouponBannerBean>>getCouponBanner();

    @FormUrlEncoded
    @POST("/v1/user/multi/getCurrentUserInfo")
    Flowable<BaseResponse<UserBean>>getStudentInfo(@Field("targetUid") String targetUid);

    /**
     * Posts with no parameters, so Retrofit sends an empty request body. The path has no leading
     * slash, so Retrofit resolves it against the full base URL, including the base URL's own path.
     * Paths that start with / replace that base path instead. With a base path of /api/, this call
     * goes to /api/v1/user/multi/userRelateList, while getStudentInfo goes to
     * /v1/user/multi/getCurrentUserInfo. The two forms reach the same place only when the base
     * URL's path is /.
     */
    @POST("v1/user/multi/userRelateList")
    Flowable<BaseResponse<List<UserBean>>>getStudentItem();

    /**
     * Posts an AddStudentBean and parses the data part of the reply as UserBean. addStudent
     * further down sends the same body type to userRelateAdd instead of userRelateBind and returns
     * the untyped BaseResponse. The two methods are therefore not interchangeable even though
     * their parameters match. Like its neighbours, this path has no leading slash, so the final
     * URL depends on the base URL's path.
     */
    @POST("v1/user/multi/userRelateBind")
    Flowable<BaseResponse<UserBean>>addHaveStudent(@Body AddStudentBean addStudentBean);

    /**
     * Sends targetUid as a single form field, and a null value is left out of the form rather than
     * sent empty. The data part of the reply is parsed as UnBindeBean, the same type unbindStudent
     * returns, so replies from the two calls share one result model. The relative path depends on
     * the base URL's path in the same way as userRelateList.
     */
    @FormUrlEncoded
    @POST("v1/user/multi/userRelateChange")
    Flowable<BaseResponse<UnBindeBean>>changeStudent(@Field("targetUid") String targetUid);

    /**
     * Sends two url-encoded form fields in declaration order. For example, targetUid "u1" and
     * unBindType "x" produce the body targetUid=u1&unBindType=x. Either field is dropped when its
     * argument is null. The data part of the reply is parsed as UnBindeBean, matching
     * changeStudent.
     */
    @FormUrlEncoded
    @POST("v1/user/multi/userRelateUnbind")
    Flowable<BaseResponse<UnBindeBean>>unbindStudent(@Field("targetUid") String targetUid,
                                                     @Field("unBindType") String unBindType);

    @POST("v1/user/multi/userRelateAdd")
    Flowable<BaseResponse>addStudent( @Body AddStudentBean addStudentBean);


    //解绑手机    真正解绑
    @FormUrlEncoded
    @POST("v1/user/unbindPhone")
    Flowable<BaseResponse>unbindCellphone(@Field("code") String code,@Field("phone") String phone,
                                          @Field("token") String token,@Field("nationalCode") String nationalCode);

    // 手机号码获取短信验证码
    @POST("/v1/sms/send")
    Flowable<BaseResponse>getCellphoneCode(@Body CellphoneBean cellphoneBean);


    // 检测短信验证码   checkPhoneCode
    @POST("/v1/sms/checkPhoneCode")
    Flowable<BaseResponse>checkCode(@Body CellphoneBean cellphoneBean);

    //更改手机号   change
    @POST("/v1/user/phone/update")
    Flowable<BaseResponse>changeCellphone(@Body CellphoneBean cellphoneBean);


    //判断手机是否注册
    @FormUrlEncoded
    @POST("/v1/user/phone/check")
    Flowable<BaseResponse>getHaveRegister(@Field("phone") String phone,@Field("nationalCode") String nationalCode);


    //绑定手机  bindCellphone
    @POST("/v1/user/bindPhone")
    Flowable<BaseResponse>bindCellphone(@Body CellphoneBean cellphoneBean);


    //获取修改密码验证码
    @POST("/v1/user/sendChangePwdCode")
    Flowable<BaseResponse>changePwdCode(@Body CellphoneBean cellphoneBean);

    //重置密码
    @POST("/v1/user/resetPassword")
    Flowable<BaseResponse>resetPassword(@Body CellphoneBean cellphoneBean);

    //快速登录
    @POST("/v1/user/activateLogin")
    Flowable<BaseResponse<UserBean>>quickLogin(@Body CellphoneBean cellphoneBean);

    //更改城市
    @FormUrlEncoded
    @POST("v1/user/changeCity")
    Flowable<BaseResponse>getChangeCity(@Field("token") String token, @Field("cityCode") String cityCode);


    //获取城市列表
    @POST("/v1/city/list")
    Flowable<BaseResponse<List<CityBean>>>getCityList();


    //完善用户信息
    @POST("/v1/user/perfect")
    Flowable<BaseResponse>completeUserInfo(@HeaderMap Map<String, String> headerMap, @Body RegisterBean registerBean);

    //完善用户信息  学员
    @POST("/v1/user/perfect")
    Flowable<BaseResponse>studentCompleteUserInfo(@HeaderMap Map<String, String> headerMap, @Body RegisterBean registerBean);



    //获取年级列表
    @FormUrlEncoded
    @POST("/v1/grid/list")
    Flowable<BaseResponse<List<GradeBean>>>getGradeList(@Field("areaCode") String areaCode);


    //修改头像
    @Multipart
    @POST("/v1/user/avatar/update")
    Flowable<BaseResponse<AvatarBean>>changePhoto(@Part(value = "token") RequestBody token, @Part MultipartBody.Part file);


    //发送邮箱验证码
    @FormUrlEncoded
    @POST("v1/user/sendMailCode")
    Flowable<BaseResponse<UserBean>>emailCode(@HeaderMap Map<String, String> headerMap, @Field("token") String token,
                               @Field("email") String email, @Field("action") String action);

    //验证邮箱
    @FormUrlEncoded
    @POST("/v1/user/email/verify")
    Flowable<BaseResponse<UserBean>>emailVerify(@HeaderMap Map<String, String> headerMap, @Field("token") String token,
                                 @Field("email") String email, @Field("code") String code, @Field("action") String action);

    //退出登录
    @FormUrlEncoded
    @POST("/v1/user/logout")
    Flowable<BaseResponse>loginOut(@Field("token") String token);


    //是否有更新提示
    @FormUrlEncoded
    @POST("/v1/version/upgrade")
    Flowable<BaseResponse<AppVersionModel>>getAppVersion(@Field("token") String token, @Field("version") String version);

    //获取客户端配置
    @FormUrlEncoded
    @POST("/v1/clientConfig/get")
    Flowable<BaseResponse<ConfigInfo>>getConfig(@Field("token") String token);

    //获取个人信息数据
    @FormUrlEncoded
    @POST("/v1/user/info")
    Flowable<BaseResponse<UserBean>>getUserInfo(@HeaderMap Map<String, String> headerMap, @Field("token") String token);


    //修改姓名和年级 edit
    @POST("/v1/user/updateUserGradeAndName")
    Flowable<BaseResponse>changeUserNameAndGrade(@Body ChangeUserInfoBean changeUserInfoBean);

    //查询当前学校
    @FormUrlEncoded
    @POST("/v1/school/info")
    Flowable<BaseResponse<CurrentSchoolBean>>currentSchool(@Field("token") String token);


    //修改学校接口 school
    @POST("/v1/school/update")
    Flowable<BaseResponse>changeTargetSchool(@Body CurrentSchoolBean schoolBean);

    //查询目标学校列表
    @FormUrlEncoded
    @POST("/v1/school/list")
    Flowable<BaseResponse<List<SchoolBean>>>getTargetSchoolList(@Field("token") String token, @Field("type") String type, @Field("area_id") String areaId);

    //按条件查询学校
    @POST("/v1/py/querySchoolByCondition")
    Flowable<BaseResponse<List<AddressFilterBean>>>querySchoolByCondition(@Body JsonObject jsonObject);



    //查询在读学校
    @GET("/v1/user/readingSchool")
    Flowable<BaseResponse<ReadSchoolBean>>getReadingSchool();

    //测评信息
    @FormUrlEncoded
    @POST("/v1/evaluation/index")
    Flowable<BaseResponse<EvauationInfo>>getEvaluationInfo(@Field("token") String token);

    //测评链接
    @GET("/v1/py/diagnose/state")
    Flowable<BaseResponse<EvauationUrl>>getEvaluationUrl(@QueryMap Map<String, String> options);

    //创建订单
    @POST("/v1/py/policy/order/create")
    Flowable<BaseResponse<CreateOrderResult>>createOrder(@Body OrderRequestBean orderRequestBean);

    //待支付订单详情
    @GET("/v1/py/policy/unpay/show")
    Flowable<BaseResponse<CreateOrderResult>>waitPayCreateOrder(@Query("orderNo") String orderNo);

    //取消订单
    @POST("/v1/py/order/cancel")
    Flowable<BaseResponse>pyOrderCancle(@Body OrderCancle orderCancle);

    //预支付
    @FormUrlEncoded
    @POST("/v1/py/futurePay/pre")
    Flowable<BaseResponse<SaveOrderResult>>newSaveOrder(@Field("token")String token, @Field("orderNumber") String orderNumber,
                                    @Field("payType") String payType, @Field("returnUrl") String returnUrl);


    //查询可用优惠卡
    @GET("/v1/coupon/py/availableCoupon")
    Flowable<BaseResponse<AvailableCouponBean>>availableCoupon();

    //保存订单
    @POST("/v1/py/policy/order/doSave")
    Flowable<BaseResponse<SaveOrderResult>>doSaveOrder(@Body SaveOrderBean saveOrderBean);

    //查询购物车数量
    @GET("/v1/py/policy/regist/num")
    Flowable<BaseResponse<CountBean>>getShoppingNum();


    //查询支付记录
    @GET("/v1/py/policy/order/payment/record")
    Flowable<BaseResponse<ArrayList<PayHistoryOrderItemBean>>>payHistory(@Query("registryIds") String registryIds);


    //查询转班订单详情
    @GET("/v1/py/policy/order/show/change/order")
    Flowable<BaseResponse<TransfOrderResponseBean>>getTranserOrderDetial(@Query("orderNo") String orderNo);

    //查询购物车
    @GET("v1/py/policy/order/list")
    Flowable<BaseResponse<List<CartYouhuiBean>>>getShoppingCart(@QueryMap Map<String, String> options);

    //查询完成订单和已退费
    @GET("/v1/order/policy/{type}")
    Flowable<BaseResponse<OrderBaseBean<OrderRefundResult>>>getFinishOrRefundOrder(@Path("type") String  type, @Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("orgCode") String orgCode);

    //查询待支付数量
    @FormUrlEncoded
    @POST("/v1/py/wait/num")
    Flowable<BaseResponse<CountBean>>getLeftPayNum(@Field("token") String token);

    //查询待支付订单
    @GET("/v1/py/policy/wait/list")
    Flowable<BaseResponse<OrderBaseBean<OrderWaitResult>>>getWaitOrder(@Query("page") Integer page, @Query("pageSize") Integer pageSize);


    //获取支付渠道列表
    @GET("/v1/py/futurePay/type/list/v4")
    Flowable<BaseResponse<PayChannelListBean>>getFoldPayChannelList(@Query("amount")int amount,
                                   @Query("orderNo")String orderNo,@Query("changeOrder")int changeOrder);

    // 跨报原课程信息
    @FormUrlEncoded
    @POST("/v1/py/kuaBao/Origin")
    Flowable<BaseResponse<CourseInfoBean>>getCourseInfo(@Field("token") String token, @Field("registId") String registId);



    //跨报入口
    @FormUrlEncoded
    @POST("/v1/py/kuaBao/term")
    Flowable<BaseResponse<CrossReportEntrance>>getCrossReport(@Field("token") String token);

    // 一键跨报
    @POST("/v1/py/kuaBao/oneKey")
    Flowable<BaseResponse<ResultBean>>reportClass(@Body ReportBean reportBean);

    // 预选列表
    @FormUrlEncoded
    @POST("/v1/py/pre/list")
    Flowable<BaseResponse<CrossReportBean>>getCrossReportData(@Field("token") String token, @Field("year") String year, @Field("termId") String termId);

    //预选人数
    @FormUrlEncoded
    @POST("/v1/py/pre/num")
    Flowable<BaseResponse<List<PreNumBean>>>preNum(@Field("token") String token, @Field("claId") String claId);

    //我的预选数量
    @FormUrlEncoded
    @POST("/v1/py/student/pres")
    Flowable<BaseResponse>getMyYuxuanNumber(@Field("token") String token);

    //报名取消
    @FormUrlEncoded
    @POST("/v1/py/regist/cancel")
    Flowable<BaseResponse>cancelBaoming(@Field("claId") String claId);

    //关注列表
    @FormUrlEncoded
    @POST("/v1/py/attention/list")
    Flowable<BaseResponse<List<ConcernClassBean>>> getConcernList(@Field("token") String token, @Field("studentId") String studentId);

    //取消关注
    @FormUrlEncoded
    @POST("/v1/py/attention/cancel")
    Flowable<BaseResponse>cancelConcern(@Field("token") String token, @Field("studentId") String studentId,
                                        @Field("classId") String classId);

    //报名
    @FormUrlEncoded
    @POST("v1/py/regist/add")
    Flowable<BaseResponse<ClassinfoZhuanbanBean>>toBaoming(@Field("claIds") String claIds, @Field("regWay") String regWay,
                                                           @Field("isCheckLeftCount") String isCheckLeftCount, @Field("isCheckGrade") String isCheckGrade,
                                                           @Field("isCheckOver") String isCheckOver, @Field("isCheckDegree") String isCheckDegree,
                                                           @Field("isCheckRegistTime") String isCheckRegistTime, @Field("isCheckLevel") String isCheckLevel,
                                                           @Field("isAllCourse")int isAll);


    //关注增加
    @FormUrlEncoded
    @POST("/v1/py/attention/add")
    Flowable<BaseResponse<MsgCodeMode>>toAttention(@Field("classId") String classId, @Field("stuId") String stuId);

    //取消关注
    @FormUrlEncoded
    @POST("v1/py/attention/cancel")
    Flowable<BaseResponse<MsgCodeMode>>toAttentionCancel(@Field("classId") String classId, @Field("stuId") String stuId);

    //报名队列查询
    @POST("/v1/py/regist/result")
    Flowable<BaseResponse<ClassinfoZhuanbanBean>>queryBaomingQueue(@Body RegisterParamForEvaluate json);



    //查询一键跨报结果
    @GET("/v1/py/kuaBao/queryOnekeyResult")
    Flowable<BaseResponse<ResultBean>>resultClass(@Query("queryKey") String queryKey);


    //取消预选
    @FormUrlEncoded
    @POST("/v1/py/pre/cancel")
    Flowable<BaseResponse>cancelReport(@Field("token") String token,
                                       @Field("preId") String preId);

    //预选
    @FormUrlEncoded
    @POST("/v1/py/pre/add")
    Flowable<BaseResponse<MsgCodeMode>>toyuxuan(@Field("classId") String classId);

    //一键预选排序
    @FormUrlEncoded
    @POST("/v1/py/pre/update")
    Flowable<BaseResponse>sortReport(@Field("token") String token,
                                     @Field("preId") String preId,
                                     @Field("sortNums") String sortNums);


    //同班型班级查询
    @FormUrlEncoded
    @POST("/v1/py/class/same")
    Flowable<BaseResponse<ZhuanbanListBean>>getzhuanbaninfo(@Field("claId") String claId);

    //获取有无续保
    @FormUrlEncoded
    @POST("v1/py/class/compare")
    Flowable<BaseResponse<List<XubaoBean>>> xubao(@Field("curClaId") String curClaId, @Field("orgClaId") String orgClaId);

    // 转班
    @FormUrlEncoded
    @POST("v1/py/change/class")
    Flowable<BaseResponse<ZhuanbanResultBean>>tozhuanban(@Field("registId") String registId,
                                                         @Field("targetClassId") String targetClassId,
                                                         @Field("sourceClassId") String sourceClassId,
                                                         @Field("beginNum") String beginNum,
                                                         @Field("changeType") String changeType);

    // 查询转班队列
    @FormUrlEncoded
    @POST("/v1/py/change/result")
    Flowable<BaseResponse<QueryQuenBean>>queryZhuanbanQueue(@Field("queryKey") String queryKey, @Field("registId") String registId);

    //当前已支付金额
    @POST("v1/py/regist/current_amount")
    Flowable<BaseResponse<CurrentAmountBean>>getCurrentAmount(@Body CurrentAmountRequest body);

    //全口径学员评价列表
    @POST("/v1/py/course/evaluate/list")
    Flowable<BaseResponse<StudentCommentBean>>getCommentInfo(@Body CommentRequestBean body);

    //全口径学员在线课评列表
    @POST("v1/py/course/comment")
    Flowable<BaseResponse<PYCommentResponseBean>>getPYCourceDetialOnlineComment(@Body PYCommentRequestBean requestBean);

    //全口径课程详情
    @POST("v1/py/policy/class/courseInfo")
    Flowable<BaseResponse<PYCourceDetialFaceResponseBean>>getPYCourceDetialFace(@Body CoureseRequestBean requestBean);

    //全口径课程详情
    @POST("v1/py/policy/class/courseInfo")
    Flowable<BaseResponse<PYCourceDetialFaceResponseBean>>getPYCourceDetialFacenew(@Body CoureseRequestBean requestBean);

    //全口径推荐课程
    @POST("/v1/py/class/recommendCourseInfo")
    Flowable<BaseResponse<List<PYListDataResponse.PYLessonInfo>>> getRecommendCourseInfo(@HeaderMap Map<String, String> headerMap, @Body RecommendCourseParamBean body);

    // 课表
    @FormUrlEncoded
    @POST("/v1/schedule/info")
    Flowable<BaseResponse<List<CourseInScheduleEntity>>>getScheduleInfo(@Field("token") String token, @Field("time") String time);

    /**
     * Sends three form fields, token, start_time and end_time, whose names come from the
     * annotations and not from the Java parameter names. For example, startTime "a" and endTime
     * "b" produce a body ending in start_time=a&end_time=b. The data part of the reply is a plain
     * list of strings. The format of the time values in both directions is left to the server and
     * is not checked here.
     */
    @FormUrlEncoded
    @POST("/v1/schedule/list")
    Flowable<BaseResponse<List<String>>>getScheduleTagInfo(@Field("token") String token, @Field("start_time") String startTime,@Field("end_time") String endTime);

    /**
     * Posts token and time as form fields and parses the data part as a single NearScheduleEntity,
     * not a list. getScheduleInfo above sends the same two field names to /v1/schedule/info and
     * gets a list of CourseInScheduleEntity. The two methods accept identical arguments but need
     * different result handling, so swapping one for the other changes the reply type.
     */
    @FormUrlEncoded
    @POST("/v1/schedule/near")
    Flowable<BaseResponse<NearScheduleEntity>> getNearScheduleCourseInfo(@Field("token") String token, @Field("time") String time);


    // 查询转班记录
    @FormUrlEncoded
    @POST("/v1/change/record")
    Flowable<BaseResponse<List<TransferClassEntity>>>getTransferRecords(@Field("token") String token, @Field("registId") String registId);

    // 查询老师信息
    @FormUrlEncoded
    @POST("/v1/py/teacher/info")
    Flowable<BaseResponse<TeacherInfo>>getTeacherInfo(@Field("token") String token, @Field("id") String id);

    // 查询辅导老师信息
    @FormUrlEncoded
    @POST("/v1/py/teacher/tutorTeacherInfo")
    Flowable<BaseResponse<TeacherInfo>>getTutorTeacherInfo(@Field("token") String token, @Field("teacherId") String id);

    // 查询可选老师列表
    @FormUrlEncoded
    @POST("/v1/py/teacher/list")
    Flowable<BaseResponse<List<PYChooseTeacherBean>>>getTeacherList(@Field("id") String id, @Field("changeLessNum") String changeLessNum,
                                                                     @Field("isChangeLesson") String isChangeLesson, @Field("regId") String regId);

    // 查询年级课程信息
    @GET("/v1/py/grade/list")
    Flowable<BaseResponse<List<PeiYouGradeItem>>> getGradeInfoList(@Query("token") String token, @Query("from") String from);

    // 查询转班信息
    @FormUrlEncoded
    @POST("/v1/change/detail")
    Flowable<BaseResponse<TransferClassInfoResponse>>getTransferClassInfo(@Field("token") String token, @Field("registId") String registId, @Field("classIds") String classIds);

    // 查询剩余时间信息
    @FormUrlEncoded
    @POST("/v1/change/lefttime")
    Flowable<BaseResponse<List<LeftTransferTimeEntity>>>getLeftTransferTime(@Field("token") String token, @Field("registIds") String registIds);

    // 查询城市列表
    @GET("/v1/py/provinceCity/list")
    Flowable<BaseResponse<List<AmericaCityBean>>>getAmericaCity();

    // 查询调课列表
    @FormUrlEncoded
    @POST("/v1/tune/course/list")
    Flowable<BaseResponse<AdjustClassBean>>getAdjustList(@Field("type") String type, @Field("page") String page, @Field("count") String count);

    // 查询调课记录
    @FormUrlEncoded
    @POST("/v1/tune/course/record")
    Flowable<BaseResponse<List<AdjustClassBean>>>getHaveAdjustInfo(@Field("regist_id") String registId, @Field("class_num") String classNum);

    // 查询课节列表
    @FormUrlEncoded
    @POST("/v1/tune/lesson/list")
    Flowable<BaseResponse<List<CourseDetailBean>>>getCourseInfoList(@Field("regist_id") String registId);

    // 根据课程ids获取可用时间信息
    @FormUrlEncoded
    @POST("/v1/tune/course/remain")
    Flowable<BaseResponse<List<HashMap<String, String>>>>getLeftTime(@Field("ids") String classIds);

    // 调课
    @FormUrlEncoded
    @POST("/v1/tune/course/handle")
    Flowable<BaseResponse>adjustClass(@Field("curriculumId") String curriculumId, @Field("target_id") String target_id, @Field("student_id") String student_id, @Field("regist_id") String regist_id);

    //取消调课 tune
    @FormUrlEncoded
    @POST("/v1/tune/course/cancel")
    Flowable<BaseResponse>cancelAdjust(@Field("regist_id") String registId,  @Field("change_course_id") String change_course_id);

    // 根据课程ids获取对比列表
    @POST("/v1/tune/course/diff")
    Flowable<BaseResponse<List<AdjustClassBean>>> getAdjustDiff(@Body AdjustClassBean classIds);

    // 根据课程ids获取调课目标列表
    @POST("/v1/tune/target/course")
    Flowable<BaseResponse<AdjustClassBean>> getTargetList(@Body AdjustClassBean classIds);

    // 调课筛选选项
    @POST("/v1/tune/course/filter")
    Flowable<BaseResponse<PYSencondFilterResponse>> getFilterList(@Body FilterBean filterBean);

    // 查询转班目标班级
    @POST("/v1/change/targets")
    Flowable<BaseResponse<TransferClassResponse>> getTransferTargetClassInfo(@Body TransferTargetClassRequestBean transferClassRequestBean);


    // 查询可转班课程
    @POST("/v1/change/courses")
    Flowable<BaseResponse<TransferClassResponse>> getTransferClassInfo(@Body TransferClassRequestBean transferClassRequestBean);

    // 筛选选项
    @POST("/v1/py/course/list")
    Flowable<BaseResponse<PYSencondFilterResponse>> getSecondFilterConditionInfo(@Body Map<String, String> options);

    // 筛选选项
    @POST("/v1/change/filter")
    Flowable<BaseResponse<PYSencondFilterResponse>> getTransferFilterInfo(@Body FilterBean filterBean);

    // 课程列表 全口径
    @POST("/v1/py/course/list")
    Flowable<BaseResponse<PYListDataResponse>> getPyLessonList(@Body Map<String, String> options);

    // 提交退费申请
    @POST("/v2/py/refund/apply")
    Flowable<BaseResponse<TuifeiV2StagesBean>> getTuifeiDetial(@Body TuifeiApplyRequest options);

    // 查询退费进度
    @GET("/v1/py/policy/refund/state")
    Flowable<BaseResponse<TuifeiStagesBean>> getTuifeiProgress(@Query("registerId") String registerId);

    // 退费详情
    @GET("/v1/py/policy/moreRefund/detail")
    Flowable<BaseResponse<RefundDetialBean>> refundDetial(@Query("refundNo") String refundNo);

    // 获取退费验证码
    @POST("/v2/py/refund/code")
    Flowable<BaseResponse> getCode();

    // 搜索课程
    @POST("v1/search/classes")
    Flowable<BaseResponse<PYListDataResponse>> getSearchLessonList(@Body Map<String, String> params);

    // 课程列表 全口径 教师
    @POST("/v1/py/teacher/classList")
    Flowable<BaseResponse<PYListDataResponse>> getPyTeacherLessonList(@Body Map<String, String> params);

    // 课程一级筛选条件接口 价格、年级等
    @POST("/v1/py/search/menuList")
    Flowable<BaseResponse<PYFirstFilterResponse>> getPYFirstFilterInfos(@Body Map<String, String> map);

    // 查询班级筛选年份
    @FormUrlEncoded
    @POST("/v1/py/class/more")
    Flowable<BaseResponse<List<CashReductionSiftYears>>> getRequestParamsInfo(@Field("token") String token, @Field("gradeId") String gradeId , @Field("activityId")String activityId);

    // 退费理由
    @GET("v1/py/policy/refund/getRefundReasons")
    Flowable<BaseResponse<List<RefundReasonBean>>> getRefundReason( @Query("orgCode") String orderCode);

    // 查询退费结果
    @GET("/v2/py/refund/getRejectionResult")
    Flowable<BaseResponse<ArrayList<LoopRefundBean>>> loopRefundQueue(@Query("queryKey") String queryKey);

    // 提交退费
    @POST("/v2/py/refund/submit")
    Flowable<BaseResponse> submitTuifei(@Body SubmitRefund submitRefund);

    // 查询报名费退费详情
    @POST("/v1/order/policy/queryUSRegistrationById")
    Flowable<BaseResponse<RegistrationRefundDetail>> queryUSRegistrationById(@Body RegisterFeeRefundParams params);

    //查询招行支付状态
    @FormUrlEncoded
    @POST("/v1/py/CmbPay/state")
    Flowable<BaseResponse> getCMBState(@Field("token") String token,@Field("orderNumber") String orderNumber,@Field("payType") int payType);


    //获取支付链接
    @FormUrlEncoded
    @POST("/v1/py/futurePay/url")
    Flowable<BaseResponse<FutureModel>>futurePayUrl(@Field("token") String token, @Field("orderNo") String orderNo,
                                                    @Field("orderInfo") String orderInfo, @Field("payType") int payType,
                                                    @Field("clientType") String clientType, @Field("amount") String amount, @Field("returnUrl") String returnUrl);

    //支付状态查询
    @FormUrlEncoded
    @POST("/v1/py/futurePay/state")
    Flowable<BaseResponse> getFuturePayState(@Field("token") String token, @Field("payFlowNo") String payflowNumber,@Field("orderNo") String orderNumber);

    //更新支付宝状态
    @FormUrlEncoded
    @POST("/v1/py/finance/update")
    Flowable<BaseResponse>updateFinance(@Field("token") String token,@Field("aliOid") String aliId);


    @POST("/v1/py/futurePay/doTrade")
    Flowable<BaseResponse<PayTradeResult>>payTrade(@Body PayTradeParams payTradeParams);

    //银联支付状态
    @FormUrlEncoded
    @POST("/v1/py/UnionPay/state")
    Flowable<BaseResponse>getVisaPayState(@Field("token") String token,@Field("orderNumber") String orderNumber);


}
