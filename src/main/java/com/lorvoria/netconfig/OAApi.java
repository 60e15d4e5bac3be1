/*
 * Declares the Retrofit service interface for the app's backend, where each method describes one
 * HTTP call and Retrofit generates the implementation. That implementation turns annotated
 * arguments into query strings, form bodies or multipart parts, and decodes the reply into the
 * declared bean, a List, a raw ResponseBody or a Response wrapper. Paths without @Url resolve
 * against the base URL of the Retrofit instance this interface is created from, while @Url methods
 * go to whatever address the caller passes. Every method returns an RxJava 2 Observable, so
 * nothing is sent until it is subscribed, and each subscription issues a new request. The methods
 * share no state, and several endpoints are declared more than once with different result types or
 * field sets.
 */
package com.lorvoria.netconfig;

import com.renviren.UploadBean;
import com.lorvoria.circle.entity.CircleMessageCountBean;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.entity.CommentBean;
import com.lorvoria.circle.entity.ZanBean;
import com.lorvoria.home.entity.AddReceiptBean;
import com.lorvoria.home.entity.AddressLocationBean;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.CollectBean;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.home.entity.CommentWebBean;
import com.lorvoria.home.entity.DataTypeBean;
import com.lorvoria.home.entity.DiscussBean;
import com.lorvoria.home.entity.EvaluateBean;
import com.lorvoria.home.entity.ExponentBean;
import com.lorvoria.home.entity.GroupBean;
import com.lorvoria.home.entity.HistoricalPicBean;
import com.lorvoria.home.entity.HomeFragmentBean;
import com.lorvoria.home.entity.IndustryBean;
import com.lorvoria.home.entity.LableBean;
import com.lorvoria.home.entity.LearningBean;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.home.entity.MechanismBean;
import com.lorvoria.home.entity.MeetingBackBean;
import com.lorvoria.home.entity.MeetingBean;
import com.lorvoria.home.entity.MeetingDataBean;
import com.lorvoria.home.entity.MeetingFileBean;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.MeetingSelectBean;
import com.lorvoria.home.entity.MienBottomBean;
import com.lorvoria.home.entity.MienDetailBean;
import com.lorvoria.home.entity.MienFixBean;
import com.lorvoria.home.entity.MineBean;
import com.lorvoria.home.entity.NearbyBean;
import com.lorvoria.home.entity.NewsCenterBean;
import com.lorvoria.home.entity.NewsDetailBean;
import com.lorvoria.home.entity.NewsListBean;
import com.lorvoria.home.entity.NoticBean;
import com.lorvoria.home.entity.NoticTabBean;
import com.lorvoria.home.entity.OnceAttendanceBean;
import com.lorvoria.home.entity.PaintingBean;
import com.lorvoria.home.entity.PaintingDetailBean;
import com.lorvoria.home.entity.PaintingMoreBean;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.PeriodicalBean;
import com.lorvoria.home.entity.PeriodicalDetailBean;
import com.lorvoria.home.entity.PersonBean;
import com.lorvoria.home.entity.PictureBean;
import com.lorvoria.home.entity.PictureCenterBean;
import com.lorvoria.home.entity.PlaceRevolutionBean;
import com.lorvoria.home.entity.PublicOpinionHistoryBean;
import com.lorvoria.home.entity.PublicOpinionSubmitBean;
import com.lorvoria.home.entity.PublicOpinionTokenBean;
import com.lorvoria.home.entity.RecommendBean;
import com.lorvoria.home.entity.ScheduleBean;
import com.lorvoria.home.entity.SearchBean;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.home.entity.SearchWhereBean;
import com.lorvoria.home.entity.ShowOrHideBean;
import com.lorvoria.home.entity.SocialHistoryBean;
import com.lorvoria.home.entity.SocietyBean;
import com.lorvoria.home.entity.SocietyReBean;
import com.lorvoria.home.entity.StepRankBean;
import com.lorvoria.home.entity.StepRecordBean;
import com.lorvoria.home.entity.SubmitFileBean;
import com.lorvoria.home.entity.SwitchGroupBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.entity.TrainBean;
import com.lorvoria.home.entity.UpdateDailogBean;
import com.lorvoria.home.entity.UploadInform;
import com.lorvoria.home.entity.WebViewBean;
import com.lorvoria.home.entity.WelfareBean;
import com.lorvoria.home.entity.YearBean;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.mine.entity.ArticleCheckBean;
import com.lorvoria.mine.entity.ArticleDetailBean;
import com.lorvoria.mine.entity.InteractionListBean;
import com.lorvoria.mine.entity.ReadHistoryBean;
import com.lorvoria.mine.entity.UpdatePhotoBean;
import com.lorvoria.mine.entity.WorkExperienceBean;
import com.lorvoria.more_info_filling.entity.AllFillingBean;
import com.tencent.qcloud.timchat_mg.model.VoiceInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OAApi {

    /**
     * Has no parameters and is not form or multipart, so Retrofit sends the POST with an empty
     * body; only the fixed op value in the query tells the server what the call is.
     */
    @POST("jsonp.php?op=app_log")
    Observable<ResponseBody> setAppView();

    /**
     * The mod value travels twice: fixed as szdqup in the query string, and again as a form field
     * filled from the mod argument. If the caller passes a different mod, the server receives two
     * conflicting values.
     */
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=szdqup")
    Observable<ResponseBody> updateWorkInfo(@Field("mod") String mod,
                                            @Field("uid") String uid,
                                            @Field("s") String s);
    /*根据地址获取经纬度*/
    @GET
    Observable<AddressLocationBean> getLatitude(@Url String hostUrl,
                                                @Query("address") String region,
                                                @Query("output") String type,
                                                @Query("key") String token);
    /*下载文件*/
    @Streaming
    @GET
    Observable<Response<ResponseBody>> doDownload(@Url String url);


    /*推送更新版本通知*/
    @FormUrlEncoded
    @POST("z_home.php?op=reminder")
    Observable<UpdateDailogBean> getUpdateDailog(@Field("type") String type);

    /*修改密码*/
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=password")
    Observable<ResponseBody> updatePwd(@Field("uid") String uid,
                                       @Field("s") String s,
                                       @Field("s2") String s2);


    /****
     * 获取年度信息
     */
    @GET("jsonp.php?mod=year")
    Observable<YearBean> meetingGetYear();

    /**
     * 保存快捷方式
     */
    @FormUrlEncoded
    @POST("jsonp.php?op=shortcut")
    Observable<ResponseBody> saveShortcut(@Field("uid") String uid, @Field("num") String num);


    /**
     * Posts uid and seid as form fields. If either argument is null, that field is dropped from
     * the body instead of being sent as an empty string.
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=zxjb")
    Observable<MainTagBean> getMainTagData(@Field("uid") String uid, @Field("seid") String seid);



    /*通过tab获取详情数据*/
    @FormUrlEncoded
    @POST("jsonp.php?mod=list")
    Observable<PeriodicalBean> periodicalList(@Field("seid") String seid,
                                              @Field("uid") String uid,
                                              @Field("catid") String catid,
                                              @Field("page") String page);

    /**
     * Identical path and fields to periodicalList, but the reply is decoded into
     * PeriodicalDetailBean. jsonp.php?mod=list also backs searchMeetingList, meetingFourList,
     * meetingList and bookList, so any change to that endpoint's JSON must still fit every one of
     * those bean types.
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=list")
    Observable<PeriodicalDetailBean> periodicalDetailList(@Field("seid") String seid,
                                                          @Field("uid") String uid,
                                                          @Field("catid") String catid,
                                                          @Field("page") String page);

    /*搜索*/
    @FormUrlEncoded
    @POST("jsonp.php?mod=search")
    Observable<SearchBean> searchData(@FieldMap Map<String, String> field);

    /**
     * The whole address comes from url, which replaces the base URL for this call. The
     * Authorization header is supplied per call and is omitted when auth is null. On the wire the
     * form field is named coneuid, even though the Java parameter is called uid.
     */
    @FormUrlEncoded
    @POST
    Observable<UploadInform> getInform(@Url String url, @Header("Authorization") String auth,
                                       @Field("coneuid") String uid);

    @FormUrlEncoded
    @POST("jsonp.php?mod=search3")
    Observable<SearchWhereBean> searchAllData(@FieldMap Map<String, String> field);


    /**
     * Posts a caller-built map to the shared list endpoint and yields the same type as
     * meetingFourList. Unlike that method, which fields go out, for example whether year is
     * included, is decided entirely by what the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=list")
    Observable<MeetingFourBean> searchMeetingList(@FieldMap Map<String, String> field);

    /**
     * Reads card data for uid from mg_interface.php. The card_update, label, search and dyfc calls
     * below go to the same script and are told apart only by the mod value in the query.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=card")
    Observable<MienFixBean> mienFixInfo(@Field("uid") String uid);




    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=grzl")
    Observable<MineBean> getMyselfData(@Field("uid") String uid);

    /**
     * 按年获取数据
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=list")
    Observable<MeetingFourBean> meetingFourList(@Field("seid") String seid,
                                                @Field("uid") String uid,
                                                @Field("catid") String catid,
                                                @Field("page") String page,
                                                @Field("year") String year);


    /**
     * Same four form fields as periodicalList, decoded into DiscussBean. meetingListSqmy below
     * returns the same bean type from a different script.
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=list")
    Observable<DiscussBean> meetingList(@Field("seid") String seid,
                                        @Field("uid") String uid,
                                        @Field("catid") String catid,
                                        @Field("page") String page);

    /**
     * Sends page and nothing else, so no uid or seid context reaches the server. Because page is a
     * String, the caller formats the number itself, for example "1" for the first page.
     */
    @FormUrlEncoded
    @POST("jsonp_sqmy.php")
    Observable<DiscussBean> meetingListSqmy(@Field("page") String page);







    /**
     * All five criteria are declared, but a null argument is simply omitted from the form body. A
     * caller can therefore search by name alone by passing null for region, zhuzhi and hangye, and
     * page still controls which slice comes back.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=search")
    Observable<SearchPersonBean> searchPersonShow(@Field("name") String name,
                                                  @Field("region") String region,
                                                  @Field("zhuzhi") String zhuzhi,
                                                  @Field("hangye") String hangye,
                                                  @Field("page") String page);

    /**
     * Posts uid and type to card_update. Unlike the label calls below, which return raw bodies,
     * the reply here is decoded into ShowOrHideBean.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=card_update")
    Observable<ShowOrHideBean> showOrHideList(@Field("uid") String uid, @Field("type") String type);

    /**
     * lableSelectList and lableAddList post the same uid, label_name and label_type fields and
     * differ only in the label_update or label_insert value in the query. lableDeleteList sends
     * only uid and label_name.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=label_update")
    Observable<ResponseBody> lableSelectList(@Field("uid") String uid, @Field("label_name") String label_name, @Field("label_type") String label_type);

    @FormUrlEncoded
    @POST("mg_interface.php?mod=label_insert")
    Observable<ResponseBody> lableAddList(@Field("uid") String uid, @Field("label_name") String label_name, @Field("label_type") String label_type);

    @FormUrlEncoded
    @POST("mg_interface.php?mod=label_delete")
    Observable<ResponseBody> lableDeleteList(@Field("uid") String uid, @Field("label_name") String label_name);

    /**
     * The one typed way to read labels back. The update, insert and delete calls above return only
     * raw ResponseBody objects.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=label")
    Observable<LableBean> lableList(@Field("uid") String uid);

    /**
     * Shares the dyfc_dyhr path with mienHotList. This variant sends page and seid as a form body
     * and decodes into SearchPersonBean, whereas mienHotList posts an empty body and returns the
     * raw response.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=dyfc_dyhr")
    Observable<SearchPersonBean> hotPersonShow(@Field("page") String page, @Field("seid") String seid);

    /**
     * No parameters and no form annotation, so the POST goes out with an empty body.
     */
    @POST("mg_interface.php?mod=search_hy")
    Observable<IndustryBean> industryShow();

    @FormUrlEncoded
    @POST("mg_interface.php?mod=dy_details")
    Observable<MienDetailBean> mienDetailInfo(@Field("uid") String uid);

    /**
     * Same path as hotPersonShow but with no fields at all; the reply is returned as an undecoded
     * ResponseBody.
     */
    @POST("mg_interface.php?mod=dyfc_dyhr")
    Observable<ResponseBody> mienHotList();

    /**
     * Sends uid, page and seid; page is text, so the caller chooses the numbering it sends.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=dyfc")
    Observable<MienBottomBean> mienList(@Field("uid") String uid, @Field("page") String page, @Field("seid") String seid);

    @FormUrlEncoded
    @POST("mg_interface.php?mod=book_fabulous")
    Observable<ResponseBody> fabulousLike(@Field("uid") String uid, @Field("type") String type, @Field("id") String id);



    /**
     * Pages through the comments of one circle post identified by issuer_id. The same issuer_id
     * value is what getZanListData, commentCircle and setCircleZan below send to address that
     * post.
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_detail")
    Observable<CommentBean> getCommentListData(@Field("issuer_id") String issuer_id, @Field("page") String page, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("mg_post.php?mod=praise_list")
    Observable<ZanBean> getZanListData(@Field("issuer_id") String issuer_id, @Field("page") String page);

    /**
     * getMyCircleDate below posts the same uid and page to zuzhiquan_myissuer instead, and both
     * replies decode into CircleMsgBean, so one bean type must suit both lists.
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_list")
    Observable<CircleMsgBean> getCircleDate(@Field("uid") String uid, @Field("page") String page);

    @Multipart
    @POST("mg_post.php?mod=zuzhiquan_sub")
    Observable<ResponseBody> uploadCircle(@PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("z_home.php?op=power")
    Observable<ResponseBody> getRule(@Field("uid") String uid, @Field("uid2") String uid2, @Field("tid") String tid);

    /*我的圈子*/
    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_myissuer")
    Observable<CircleMsgBean> getMyCircleDate(@Field("uid") String uid, @Field("page") String page);

    /*根据密码登录*/
    @FormUrlEncoded
    @POST("login_jsonp.php?type=username")
    Observable<LoginBean> appLogin(@Field("type") String type,
                                   @Field("username") String username,
                                   @Field("password") String password,
                                   @Field("registrationid") String registrationid,
                                   @Field("lng") String jd,
                                   @Field("lat") String wd,
                                   @Field("phoneIP") String phoneIP);

    /*登录后发送校验码*/
    @FormUrlEncoded
    @POST("z_code.php?op=validation")
    Observable<ResponseBody> checkedMobileNum(@Field("mobile") String mobile,
                                              @Field("code") String code,
                                              @Field("type") String type,
                                              @Field("lng") String jd,
                                              @Field("lat") String wd,
                                              @Field("uid") String uid,
                                              @Field("phoneIP") String phoneIP);


    /**
     * deleteComment, deleteCircleMsg and commentDeleteList each send only an id and differ only in
     * the mod value. zuzhiquan_dis_delete here and zuzhiquan_discuss_delete in commentDeleteList
     * are separate paths, so picking the wrong method sends the same id to a different endpoint.
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_dis_delete")
    Observable<ResponseBody> deleteComment(@Field("id") String id);

    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_list_delete")
    Observable<ResponseBody> deleteCircleMsg(@Field("id") String id);

    /**
     * Two user pairs are sent side by side, uid with realname and uid2 with realname2, plus the
     * text in word and the post in issuer_id. A null in any argument drops that field rather than
     * sending it blank.
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_discuss")
    Observable<ResponseBody> commentCircle(@Field("uid") String uid, @Field("uid2") String uid2, @Field("realname") String realname, @Field("realname2") String realname2, @Field("word") String word, @Field("issuer_id") String issuer_id);

    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_praise")
    Observable<ResponseBody> setCircleZan(@Field("uid") String uid, @Field("issuer_id") String issuer_id, @Field("realname") String realname);

    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_discuss_delete")
    Observable<ResponseBody> commentDeleteList(@Field("id") String id);


    /**
     * getCircleMessageList and getCircleMessageCount below both take only uid and go to the same
     * script, but decode into separate list and count beans.
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_newList")
    Observable<CircleMessageListBean> getCircleMessageList(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("mg_post.php?mod=zuzhiquan_count")
    Observable<CircleMessageCountBean> getCircleMessageCount(@Field("uid") String uid);

    /**
     * All filters come from the caller's map; this method adds no field of its own, and a null key
     * or value makes Retrofit throw before any request is made.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=flzt")
    Observable<WelfareBean> getWelfareData(@FieldMap Map<String, String> field);

    /**
     * No parameters, so the score request is a POST with an empty body.
     */
    @POST("z_home.php?op=score")
    Observable<EvaluateBean> getEvaluate();

    /**
     * Whatever location or filter fields the near endpoint reads must be placed in the map by the
     * caller, since the method declares none.
     */
    @FormUrlEncoded
    @POST("z_new.php?op=near")
    Observable<NearbyBean> getNearbyData(@FieldMap Map<String, String> field);

    /**
     * Sends the search key with page and tid as text. A null key is left out of the body instead
     * of being sent as an empty search.
     */
    @FormUrlEncoded
    @POST("z_home.php?op=userlist")
    Observable<MeetingSelectBean> selectPerson(@Field("key") String key,
                                               @Field("page") String page,
                                               @Field("tid") String tid);

    /****
     * 提交填报数据
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("z_train.php?op=addFill")
    Observable<ResponseBody> setFillingData(@Field("uid") String uid, @Field("data") String data);


    /***
     * 获取数据
     */
    @FormUrlEncoded
    @POST("z_train.php?op=getFill")
    Observable<AllFillingBean> getFillingData(@Field("uid") String uid,
                                              @Field("op") String op);


    /**
     * 获取分类列表
     */
    @POST("z_new.php?op=catList")
    Observable<DataTypeBean> datatypeList();

    /**
     * 导航
     */
    @FormUrlEncoded
    @POST("z_train.php?op=navigation")
    Observable<TabDataBean> getTabViewData(@Field("type") String type);

    /**
     * 提交发布数据
     */
    @FormUrlEncoded
    @POST("z_new.php?op=sub_sf")
    Observable<ResponseBody> submitReleaseData(@FieldMap Map<String, String> field);

    /**
     * Fetches one stored submission by id and decodes it into SocialHistoryBean, the same type
     * that getSocialData returns for the paged list.
     */
    @FormUrlEncoded
    @POST("z_new.php?op=get_sf")
    Observable<SocialHistoryBean> getSubmitData(@Field("id") String id);

    /**
     * Sends the map entries plus up to eight file parts in fixed slots. Retrofit skips a null
     * MultipartBody.Part, so a caller with three files passes them as files1 to files3 and null
     * for the other five; more than eight files cannot go in one call.
     */
    @Multipart
    @POST("z_new.php?op=sub_zb")
    Observable<ResponseBody> submitFileTest(@PartMap() Map<String, RequestBody> map,
                                            @Part MultipartBody.Part files1,
                                            @Part MultipartBody.Part files2,
                                            @Part MultipartBody.Part files3,
                                            @Part MultipartBody.Part files4,
                                            @Part MultipartBody.Part files5,
                                            @Part MultipartBody.Part files6,
                                            @Part MultipartBody.Part files7,
                                            @Part MultipartBody.Part files8);

    /*总的数据接口*/
    @FormUrlEncoded
    @POST("z_home.php?op=home")
    Observable<HomeFragmentBean> getData(@Field("seid") String seid, @Field("uid") String uid);

    /*公用的提交*/
    @Multipart
    @POST
    Observable<List<SubmitFileBean>> submitFile(@Url String url,
                                                @Header("Authorization") String auth,
                                                @PartMap Map<String, RequestBody> files);
    /*公用的提交*/
    @FormUrlEncoded
    @POST
    Observable<PublicOpinionSubmitBean> submitContent(@Url String url,
                                                      @Header("Authorization") String auth,
                                                      @FieldMap Map<String, String> map);

    /**
     * Shares the name getToken with the uid-based method further down, and Java tells them apart
     * by their parameter types. This one posts a caller-built map to a caller-given address and,
     * unlike submitFile, submitContent and getPublicOpinionHistoryData, sends no Authorization
     * header.
     */
    @FormUrlEncoded
    @POST
    Observable<PublicOpinionTokenBean> getToken(@Url String url,
                                                @FieldMap Map<String, String> map);

    /**
     * page is an int and is written into the form as decimal text, so 2 goes out as "2". Unlike
     * the String page fields elsewhere it can never be null, so the field is always present. The
     * reply is decoded directly into a List rather than a wrapper bean.
     */
    @FormUrlEncoded
    @POST
    Observable<List<PublicOpinionHistoryBean>> getPublicOpinionHistoryData(@Url String url,
                                                                           @Header("Authorization") String auth,
                                                                           @Field("uid") String uid,
                                                                           @Field("page") int page);

    /*通用文件上传*/
    @Multipart
    @POST
    Observable<UploadBean> uploadFile(@Url String url, @PartMap Map<String, RequestBody> map);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("z_home.php?op=message_list")
    Observable<NewsListBean> getNewsList(@Field("uid") String uid, @Field("page") String page);

    /**
     * The message is looked up by a form field named plid, which the id argument fills.
     */
    @FormUrlEncoded
    @POST("z_home.php?op=message_details")
    Observable<NewsDetailBean> getNewsDetail(@Field("plid") String id);

    /**
     * Decoded into a List of NewsCenterBean instead of a single wrapper, so the converter is asked
     * for a collection type.
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=fwts_all")
    Observable<List<NewsCenterBean>> getNewsData(@Field("uid") String uid);


    /**
     * Filters and paging are read only from the caller's map; null entries are rejected by
     * Retrofit before sending.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=book_painting")
    Observable<PaintingBean> paintingList(@FieldMap Map<String, String> field);


    @FormUrlEncoded
    @POST("mg_interface.php?mod=book_painting_xq")
    Observable<PaintingShowBean> paintingShow(@Field("uid") String uid, @Field("bid") String bid);

    /**
     * paintingDetailShow and paintingMoreShow post identical uid and type fields to the same shjxq
     * path. They differ only in the bean the reply is decoded into, so both beans have to fit the
     * one JSON shape that path returns.
     */
    @FormUrlEncoded
    @POST("mg_interface.php?mod=shjxq")
    Observable<PaintingDetailBean> paintingDetailShow(@Field("uid") String uid, @Field("type") String type);

    @FormUrlEncoded
    @POST("mg_interface.php?mod=shjxq")
    Observable<PaintingMoreBean> paintingMoreShow(@Field("uid") String uid, @Field("type") String type);

    /**
     * 步数记录
     */

     @FormUrlEncoded
    @POST("z_home.php?op=stepHistory")
    Observable<StepRecordBean> getStepRecordData(@FieldMap Map<String, String> field);

    /**
     * 排行榜
     */

    @FormUrlEncoded
    @POST("z_home.php?op=stepRanking")
    Observable<StepRankBean> getStepRankData(@FieldMap Map<String, String> field);

    /**
     * 提交回执
     */

    @FormUrlEncoded
    @POST("z_home.php?op=receipt")
    Observable<ResponseBody> commitMeeting(@Field("json") String data,
                                           @Field("tid") String tid,
                                           @Field("uid") String uid,
                                           @Field("subuid") String subuid,
                                           @Field("hzid") String hzid);


    /**
     * 接收人发送回执内容
     */
    @FormUrlEncoded
    @POST("z_home.php?op=receipt_info")
    Observable<AddReceiptBean> getBackContent(@Field("uid") String uid,
                                              @Field("tid") String tid,
                                              @Field("hzid") String hzid,
                                              @Field("subuid") String subuid);
    /**
     * 发送人的回执列表
     */
    @FormUrlEncoded
    @POST("z_home.php?op=receipt_list")
    Observable<MeetingBackBean> getBackData(@Field("uid") String uid,
                                            @Field("tid") String tid);


    /**
     * 发送人回执的详情人员
     */
    @FormUrlEncoded
    @POST("z_home.php?op=receipt_list2")
    Observable<PersonBean> getPersonData(@Field("tid") String tid,
                                         @Field("uid") String uid);


    /**
     * 党员列表获取
     */
    @FormUrlEncoded
    @POST("z_train.php?op=train_list2")
    Observable<PartyMemberBean> getPartyMember(@FieldMap Map<String, String> field);

    /**
     * 删除（发送人的回执列表数据）
     */
    @FormUrlEncoded
    @POST("z_home.php?op=receipt_del")
    Observable<ResponseBody> deleteBack(@Field("id") String id,
                                        @Field("tid") String tid);

    @FormUrlEncoded
    @POST("z_home.php?op=tz_list")
    Observable<MeetingDataBean> meetingDataList(@Field("type") String type,
                                                @Field("uid") String uid,
                                                @Field("page") String page);

    @FormUrlEncoded
    @POST("z_home.php?op=clock")
    Observable<ResponseBody> submitSignDate(@Field("uid") String uid,
                                            @Field("id") String id);

    /**
     * getMeetingData and getScheduleData below send the same uid and id pair to op=train and
     * op=plan, and decode into MeetingBean and ScheduleBean respectively.
     */
    @FormUrlEncoded
    @POST("z_train.php?op=train")
    Observable<MeetingBean> getMeetingData(@Field("uid") String uid,
                                           @Field("id") String id);

    @FormUrlEncoded
    @POST("z_train.php?op=plan")
    Observable<ScheduleBean> getScheduleData(@Field("uid") String uid,
                                             @Field("id") String id);

    @FormUrlEncoded
    @POST("z_train.php?op=dirList")
    Observable<MeetingFileBean> getMeetingFileData(@Field("id") String id);

    /**
     * Sends only what the caller's map holds; this method adds no fixed fields to the newdk_list
     * request.
     */
    @FormUrlEncoded
    @POST("z_train.php?op=newdk_list")
    Observable<OnceAttendanceBean> getOnceAttendance(@FieldMap Map<String, String> field);

    /**
     * Like updateWorkInfo, op is sent twice: fixed as gorup in the query and again as a form field
     * from the op argument. A different argument value gives the server two conflicting op values.
     */
    @FormUrlEncoded
    @POST("z_train.php?op=gorup")
    Observable<ResponseBody> getJoinGroup(@Field("op") String op,
                                          @Field("id") String id,
                                          @Field("username") String username);

    /**
     * GET with no parameters. meetingGetYear reads its years from jsonp.php instead and decodes
     * them into YearBean rather than PartyYearBean.
     */
    @GET("z_train.php?op=year")
    Observable<PartyYearBean> getYearForParty();

    /**
     * No parameters, so this is an empty-bodied POST whose raw reply is returned undecoded.
     */
    @POST("z_train.php?op=sqmySub")
    Observable<ResponseBody> publicStatistics();

    /*提交意见及附件*/
    @Multipart
    @POST("z_new.php?mod=yijian")
    Observable<ResponseBody> submitCarFile(@PartMap() Map<String, RequestBody> map,
                                           @Part MultipartBody.Part files1,
                                           @Part MultipartBody.Part files2,
                                           @Part MultipartBody.Part files3,
                                           @Part MultipartBody.Part files4);

    /*上传语音文件进行识别*/
    @Multipart
    @POST("php/asr_raw.php")
    Observable<VoiceInfo> submitVoiceFile(@Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST("z_new.php?op=like")
    Observable<ResponseBody> getLikeNum(@Field("uid") String uid,
                                        @Field("id") String id,
                                        @Field("type") String type);

    /**
     * notice below sends the same uid and seid as getNoticeTab, plus catid and page.
     */
    @FormUrlEncoded
    @POST("z_new.php?op=getTzggCat")
    Observable<NoticTabBean> getNoticeTab(@Field("uid") String uid,
                                          @Field("seid") String seid);

    @FormUrlEncoded
    @POST("z_new.php?op=getTzggList")
    Observable<NoticBean> notice(@Field("uid") String uid,
                                 @Field("catid") String catid,
                                 @Field("seid") String seid,
                                 @Field("page") String page);

    @FormUrlEncoded
    @POST("z_new.php?op=learnData")
    Observable<LearningBean> learnList(@FieldMap Map<String, String> field);

    /**
     * getTrainListData, paged by page, and getTrainDetailsData, keyed by id, both decode into
     * TrainBean. That single bean has to suit both the list reply and the single-item reply.
     */
    @FormUrlEncoded
    @POST("z_new.php?op=ztcList")
    Observable<TrainBean> getTrainListData(@Field("uid") String uid,
                                           @Field("page") String page);

    @FormUrlEncoded
    @POST("z_new.php?op=ztcInfo")
    Observable<TrainBean> getTrainDetailsData(@Field("uid") String uid,
                                              @Field("id") String id);

    @FormUrlEncoded
    @POST("z_new.php?op=zbDicList")
    Observable<GroupBean> getGroup(@Field("uid") String uid);




    /**
     * 文章详情
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=view")
    Observable<ArticleDetailBean> getArticleDetaile(@Field("uid") String uid,
                                                    @Field("aid") String aid);

    /**
     * 文章审核列表
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=shen_list")
    Observable<List<ArticleCheckBean>> getArticleList(@Field("uid") String uid,
                                                      @Field("seid") String seid,
                                                      @Field("type") String type);

    @FormUrlEncoded
    @POST("jsonp.php?mod=wj")
    Observable<ExponentBean> exponentList(@Field("uid") String uid,
                                          @Field("seid") String seid);


    /**
     * Posts only uid to the z_log script, with the op in the query picking the endpoint. Every
     * z_log call in this interface returns a raw ResponseBody that the subscriber must close if it
     * reads it.
     */
    @FormUrlEncoded
    @POST("z_log.php?op=clickGdmg")
    Observable<ResponseBody> getInToPlaceNumber(@Field("uid") String uid);
    /**
     * The four corner values are sent as separate strings, so the caller decides their decimal
     * format, for example "31.2". Nothing here checks how the left and right values relate to each
     * other.
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=map_point")
    Observable<PlaceRevolutionBean> getPlaceRevolution(@Field("leftLat") String leftLat,
                                                       @Field("leftLng") String leftLng,
                                                       @Field("rightLat") String rightLat,
                                                       @Field("rightLng") String rightLng,
                                                       @Field("type") String type);
    /**
     * Everything sent comes from the caller's map; a null key or value there makes Retrofit throw
     * before the request leaves.
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=map_list")
    Observable<MechanismBean> getPlacemechanism(@FieldMap Map<String, String> field);
    @FormUrlEncoded
    @POST("z_log.php?op=clickGdmgSearch")
    Observable<ResponseBody> getPlaceClickNumber(@Field("uid") String uid);
    /**
     * findParty, findPhone and findCode all post to login_jsonp.php, told apart by the type and
     * sta values in the query. findCode carries only mobile and type, while findPhone sends those
     * plus yzm and pwd.
     */
    @FormUrlEncoded
    @POST("login_jsonp.php?type=username_back")
    Observable<ResponseBody> findParty(@Field("username") String username,
                                       @Field("realname") String realname);

    @FormUrlEncoded
    @POST("login_jsonp.php?type=mobile_back&sta=2")
    Observable<ResponseBody> findPhone(@Field("type") String type,
                                       @Field("mobile") String mobile,
                                       @Field("yzm") String yzm,
                                       @Field("pwd") String pwd);
    @FormUrlEncoded
    @POST("login_jsonp.php?type=mobile_back&sta=1")
    Observable<ResponseBody> findCode(@Field("type") String type,
                                      @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("z_home.php?op=browse")
    Observable<ReadHistoryBean> getReadHistory(@Field("uid") String uid, @Field("type") String type,@Field("page") String page);

    /**
     * Posts mobile and type to z_code.php. checkedMobileNum posts to the same script with
     * op=validation and adds code, position, uid and phoneIP.
     */
    @FormUrlEncoded
    @POST("z_code.php?op=message")
    Observable<ResponseBody> getSMSCode(@Field("mobile") String mobile, @Field("type") String type);

    /*历史资料*/
    @FormUrlEncoded
    @POST("z_train.php?op=getHistoricalData")
    Observable<HistoricalPicBean> getHistoricalData(@Field("uid") String uid,
                                                    @Field("title") String title,
                                                    @Field("type") String type,
                                                    @Field("page") String page,
                                                    @Field("state") String state,
                                                    @Field("seid") String seid);



    /**
     * The status change is described entirely by the caller's map; the method declares no fields
     * of its own.
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=shen_status")
    Observable<ResponseBody> commitArticle(@FieldMap Map<String, String> field);

    @FormUrlEncoded
    @POST("z_home.php?op=bsList")
    Observable<SocialHistoryBean> getSocialData(@Field("uid") String uid, @Field("page") String page);

    @FormUrlEncoded
    @POST("z_home.php?op=role")
    Observable<ResponseBody> getPublicOpinions(@Field("uid") String uid);

    /**
     * interactionButtonState and interactionDataList both send uid and type. The first adds an
     * item id and returns a raw body, while the second adds page and decodes into
     * InteractionListBean.
     */
    @FormUrlEncoded
    @POST("z_home.php?op=bannerAuditing")
    Observable<ResponseBody> interactionButtonState(@Field("uid") String uid,
                                                    @Field("type") String type,
                                                    @Field("id") String id);

    @FormUrlEncoded
    @POST("z_home.php?op=bannerAuditingList")
    Observable<InteractionListBean> interactionDataList(@Field("uid") String uid,
                                                        @Field("type") String type,
                                                        @Field("page") String page);

    /**
     * getExit and logout both resolve against the same base URL, yet post to different scripts:
     * getExit sends uid to login_jsonp.php, and logout sends secretKey and paramsJson to
     * externalInterface/logout.do.
     */
    @FormUrlEncoded
    @POST("login_jsonp.php?op=logout")
    Observable<ResponseBody> getExit(@Field("uid") String uid);

    /**
     * paramsJson is an already-serialised JSON string sent as one form field. Form encoding
     * percent-encodes its characters, so a brace becomes %7B or %7D on the wire.
     */
    @FormUrlEncoded
    @POST("externalInterface/logout.do")
    Observable<ResponseBody> logout(@Field("secretKey") String secretKey,
                                    @Field("paramsJson") String paramsJson);

    @FormUrlEncoded
    @POST("login_jsonp.php?op=isAdministrator")
    Observable<ResponseBody> getRole(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("login_jsonp.php?op=get_token")
    Observable<ResponseBody> getToken(@Field("uid") String uid, @Field("log_token") String log_token);


    @FormUrlEncoded
    @POST("z_log.php?op=hdq")
    Observable<ResponseBody> getBannerClick(@Field("uid")String uid,@Field("hdqid")String hdqid);

    @FormUrlEncoded
    @POST("z_log.php?op=clickSys")
    Observable<ResponseBody> getHomePageClick(@Field("uid")String uid);

    @FormUrlEncoded
    @POST("z_log.php?op=clickTzydSearch")
    Observable<ResponseBody> getContactSearchNumber(@Field("uid")String uid);

    @FormUrlEncoded
    @POST("z_log.php?op=search")
    Observable<ResponseBody> getHomeSearchClick(@Field("uid")String uid);

    @FormUrlEncoded
    @POST("z_log.php?op=clickDic")
    Observable<ResponseBody> getHomeOrganizationClick(@Field("uid")String uid);

    /**
     * Sends seid along with uid. getShfuButtonNum posts the same pair to op=dic2.
     */
    @FormUrlEncoded
    @POST("z_log.php?op=dic")
    Observable<ResponseBody> getSwitchHomeOrganizationClick(@Field("uid")String uid,@Field("seid")String seid);

    @FormUrlEncoded
    @POST("z_log.php?op=clickGy")
    Observable<ResponseBody> getAboutClick(@Field("uid")String uid);

    @FormUrlEncoded
    @POST("z_log.php?op=clickFingerprint")
    Observable<ResponseBody> getSetFingerLoginClick(@Field("uid")String uid);

    /**
     * The only z_log call that sends two usernames instead of a uid.
     */
    @FormUrlEncoded
    @POST("z_log.php?op=addFriend")
    Observable<ResponseBody> getAddFriendClick(@Field("username")String username,@Field("toUsername")String toUsername);

    @FormUrlEncoded
    @POST("z_log.php?op=clickYjfk")
    Observable<ResponseBody> getfeedbackClick(@Field("uid")String uid);

    @FormUrlEncoded
    @POST("z_log.php?op=xxbs")
    Observable<ResponseBody> getPublicOpinionClick(@Field("uid")String uid);

    @FormUrlEncoded
    @POST("z_log.php?op=xxbsSub")
    Observable<ResponseBody> getPublicOpinionSubmitClick(@Field("uid")String uid);

    @FormUrlEncoded
    @POST("z_log.php?op=clickDytj")
    Observable<ResponseBody> getSearchPersonClick(@Field("uid")String uid);

    @FormUrlEncoded
    @POST("z_log.php?op=dic2")
    Observable<ResponseBody> getShfuButtonNum(@Field("uid")String uid,@Field("seid")String seid);

    /**
     * getHistorcalDownPicNumber, getHistorcalDownWordNumber and getHistorcalDownFileNumber send
     * the same uid and wjid pair and differ only by the uploadfile1, uploadfile2 or uploadfile3
     * op.
     */
    @FormUrlEncoded
    @POST("z_log.php?op=uploadfile1")
    Observable<ResponseBody> getHistorcalDownPicNumber(@Field("uid")String uid,@Field("wjid")String wjid);

    @FormUrlEncoded
    @POST("z_log.php?op=uploadfile2")
    Observable<ResponseBody> getHistorcalDownWordNumber(@Field("uid")String uid,@Field("wjid")String wjid);

    @FormUrlEncoded
    @POST("z_log.php?op=uploadfile3")
    Observable<ResponseBody> getHistorcalDownFileNumber(@Field("uid")String uid,@Field("wjid")String wjid);

    @FormUrlEncoded
    @POST("z_log.php?op=clickDyfl")
    Observable<ResponseBody> getScreenButton(@Field("uid")String uid);

    /**
     * Sends uid with a wjid, the same field pair used by the three uploadfile counters above.
     */
    @FormUrlEncoded
    @POST("z_log.php?op=cliskMgzs")
    Observable<ResponseBody> getVoteNumber(@Field("uid")String uid,@Field("wjid")String wjid);

    @FormUrlEncoded
    @POST("z_log.php?op=clickGdmgSearch2")
    Observable<ResponseBody> getSearchPlaceNumber(@Field("uid")String uid);

    /**
     * A GET of a fixed relative path resolved against the base URL, with no parameters. The reply
     * is decoded into a List of SwitchGroupBean rather than a wrapper bean.
     */
    @GET("Committees.js")
    Observable<List<SwitchGroupBean>> getDataFromSwitch();
    @FormUrlEncoded
    @POST("jsonp.php?mod=dic_this")
    Observable<ResponseBody> getDataFromSelfSwitch(@Field("uid")String uid);

    /**
     * Logs in with only a username and a registration id, with no password field, and decodes into
     * the same LoginBean type as appLogin.
     */
    @FormUrlEncoded
    @POST("login_jsonp.php?type=username2")
    Observable<LoginBean> appLoginFinger(@Field("username")String username,
                                         @Field("registrationid") String registrationId);

    /**
     * VerifyPassword sends uid with the password to op=password2, while fingerSet below sends
     * username with the password to op=password.
     */
    @FormUrlEncoded
    @POST("login_jsonp.php?op=password2")
    Observable<ResponseBody> VerifyPassword(@Field("uid")String uid,
                                            @Field("password")String password);

    @FormUrlEncoded
    @POST("login_jsonp.php?op=password")
    Observable<ResponseBody> fingerSet(@Field("username")String username,
                                     @Field("password") String password);


    /**
     * Paging and filters come only from the caller's map, and the reply is decoded straight into a
     * List of PictureCenterBean.
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=pic")
    Observable<List<PictureCenterBean>> getPicData(@FieldMap Map<String, String> field);

    @FormUrlEncoded
    @POST("jsonp.php?mod=view_pic")
    Observable<List<PictureBean>> getPicDetail(@Field("uid") String uid,
                                               @Field("id") String id);


    /**
     * 将党支部数据列表
     */
    @FormUrlEncoded
    @POST("z_new.php?op=zbjsList")
    Observable<BranchBean> getBranchData(@Field("uid")String uid,
                                       @Field("state") String state,
                                       @Field("page") String page);

    /**
     * 我的党支部数据列表
     */
    @FormUrlEncoded
    @POST("z_new.php?op=zbjsList2")
    Observable<BranchBean> getMyBranchData(@Field("uid")String uid,
                                           @Field("page") String page);

    /**
     * 删除我的党支部数据
     */
    @FormUrlEncoded
    @POST("z_new.php?op=delzb")
    Observable<ResponseBody> deleteMyBranchData(@Field("id")String id,
                                                @Field("uid") String uid);


    /**
     * 将党支部分享页面
     */
    @FormUrlEncoded
    @POST("z_new.php?op=zbInfo")
    Observable<BranchBean> shareDetails(@Field("uid")String uid,
                                        @Field("id") String id);

    /**
     * 将党支部回复详情
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=shfwReplyList")
    Observable<CommentDetailBean> commentAllList(@Field("pid") String pid);

    /**
     * 将党支部评论列表
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=shfwdiscussList")
    Observable<CommentWebBean> commentList(@Field("shfw_id") String shfw_id,
                                           @Field("page") String page);

    /**
     * 将党支部提交评论
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=shfwdiscuss")
    Observable<WebViewBean> commitComment(@Field("target_type") String target_type,
                                            @Field("shfw_id") String shfw_id,
                                            @Field("uid") String uid,
                                            @Field("realname") String realname,
                                            @Field("word") String word);

    /**
     * 将党支部回复评论
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=shfwdiscuss")
    Observable<WebViewBean> commitCommentPerson(@Field("target_type") String target_type,
                                          @Field("shfw_id") String shfw_id,
                                          @Field("uid") String uid,
                                          @Field("realname") String realname,
                                          @Field("word") String word,
                                          @Field("target_uid") String target_uid,
                                          @Field("target_realname") String target_realname,
                                          @Field("target_reply_id") String target_reply_id,
                                          @Field("parentId") String parentId);

    /**
     * 将党支部收藏/取消收藏
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=shfwCollect")
    Observable<CollectBean> collect(@Field("uid")String uid,
                                    @Field("listid") String listid);
    /**
     * 将党支部列表
     * module使用 shfwlist
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=shfwlist")
    Observable<SocietyBean> societyList(@Field("type")String type,
                                        @Field("uid")String uid,
                                        @Field("seid")String seid,
                                        @Field("page")String page,
                                        @Field("datetype")String datetype);
    /**
     * 将党支部我的列表
     * module使用 shfwlistOf_Me
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=shfwlistOf_Me")
    Observable<SocietyBean> societyInList(@Field("uid")String uid,
                                        @Field("type")String type,
                                        @Field("page")String page);

    /**
     * 将党支部我的列表
     */
    @FormUrlEncoded
    @POST("mg_post.php?mod=shfwlistOf_Me")
    Observable<SocietyReBean> societyReList(@Field("uid")String uid,
                                            @Field("type")String type,
                                            @Field("page")String page);

    /**
     * 图片下载次数统计
     */
    @FormUrlEncoded
    @POST("z_log.php?op=uploadPic")
    Observable<ResponseBody> getPicDownLoadNum(@Field("uid")String uid,
                                            @Field("id")String id);

    /**
     * 图书推荐列表
     */
    @FormUrlEncoded
    @POST("jsonp.php?mod=list")
    Observable<RecommendBean> bookList(@FieldMap Map<String, String> field);

    /**
     * [首页] 清除浏览历史
     */
    @FormUrlEncoded
    @POST("z_home.php?op=reset_browse")
    Observable<ResponseBody> clearHistory(@Field("uid")String uid);

    /**
     * [个人中心] 工作经历
     */
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=jlhdzx")
    Observable<List<WorkExperienceBean>> activitiesListData(@Field("mod") String mod,
                                                            @Field("uid") String uid,
                                                            @Field("field") String field);

    /**
     * Sends mod as a form field in addition to the query, plus field, start_time, end_time and
     * neirong. activitiesupdateListData sends the same fields plus id and posts to jlhdxg instead
     * of jlhdxzxg.
     */
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=jlhdxzxg")
    Observable<ResponseBody> activitiesAddListData(@Field("mod") String mod,
                                                   @Field("uid") String uid,
                                                   @Field("field") String field,
                                                   @Field("start_time") String start_time,
                                                   @Field("end_time") String end_time,
                                                   @Field("neirong") String neirong);

    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=jlhdxg")
    Observable<ResponseBody> activitiesupdateListData(@Field("mod") String mod,
                                                      @Field("uid") String uid,
                                                      @Field("field") String field,
                                                      @Field("id") String id,
                                                      @Field("start_time") String start_time,
                                                      @Field("end_time") String end_time,
                                                      @Field("neirong") String neirong);

    /**
     * Removes an entry by id, but posts to mod=szdqdel, the same naming as updateWorkInfo's
     * szdqup, rather than to a jlhd path like the add and update calls above.
     */
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=szdqdel")
    Observable<ResponseBody> activitiesdetaleListData(@Field("mod") String mod,
                                                      @Field("uid") String uid,
                                                      @Field("field") String field,
                                                      @Field("id") String id);

    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=chusheng")
    Observable<ResponseBody> updateBirthDay(@Field("uid") String uid, @Field("s") String s);

    /**
     * updateGender and updateInfo post the same uid, field and s fields and differ only by the sex
     * or update value in the query. updateMyInfo below also sends mod as a form field.
     */
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=sex")
    Observable<ResponseBody> updateGender(@Field("uid") String uid, @Field("field") String field, @Field("s") String s);

    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=update")
    Observable<ResponseBody> updateInfo(@Field("uid") String uid, @Field("field") String field, @Field("s") String s);

    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=update2")
    Observable<ResponseBody> updateMyInfo(@Field("mod") String mod,
                                          @Field("uid") String uid,
                                          @Field("field") String field,
                                          @Field("s") String s);

    /*上传头像（Base64）*/
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=grzl_touxiang")
    Observable<UpdatePhotoBean> updatePhoto(@Field("uid") String uid, @Field("imgBase") String imgBase);

    /**
     * The whole suggestion travels as one pre-serialised JSON string in a field named json; sign
     * below sends its data the same way.
     */
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=yijian")
    Observable<ResponseBody> sendSuggestion(@Field("uid") String uid, @Field("json") String json);

    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=qiandao")
    Observable<ResponseBody> sign(@Field("uid") String uid, @Field("json") String json);

    /**
     * Posts only uid, and the reply is decoded into a bare List of String rather than a bean.
     */
    @FormUrlEncoded
    @POST("jsonp_grzx.php?mod=qdcx")
    Observable<List<String>> signList(@Field("uid") String uid);



}
