/*
 * Declares, for Retrofit, each HTTP request the app sends to its backend as one annotated method,
 * with the full URL written in the GET or POST annotation. Callers get an implementation from a
 * Retrofit instance and subscribe to the returned RxJava Observable, which performs the request
 * and emits the decoded response. Arguments travel in one of three ways: as URL query parameters,
 * as a request body that the configured converter builds from a Map, or, in setPassword and
 * unregist only, as form fields. Some paths are declared more than once with different result
 * types or parameters. For example, createOrder.do serves both weChatPay and aliPay, so the same
 * kind of reply must decode into whichever type the chosen method declares. The interface holds no
 * state and does not enforce any order between requests.
 */
package com.project.live.http;

import com.project.live.third.bean.WeChatPayBean;
import com.project.live.ui.activity.congratulation.bean.CardBuildBean;
import com.project.live.ui.activity.congratulation.bean.CardDetailBean;
import com.project.live.ui.activity.congratulation.bean.MusicBean;
import com.project.live.ui.activity.congratulation.bean.PictureBean;
import com.project.live.ui.activity.congratulation.bean.TagBean;
import com.project.live.ui.activity.congratulation.bean.TextBean;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.project.live.ui.activity.course.bean.CourseCategoryBean;
import com.project.live.ui.activity.course.bean.CourseCategorySubBean;
import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.project.live.ui.activity.course.bean.CourseVideoCommentBean;
import com.project.live.ui.activity.course.bean.CourseVideoDetailBean;
import com.project.live.ui.activity.course.bean.TopicBean;
import com.project.live.ui.bean.AccountRecordBean;
import com.project.live.ui.bean.AccountRemainBean;
import com.project.live.ui.bean.AiBuyBean;
import com.project.live.ui.bean.AiRecordBean;
import com.project.live.ui.bean.AliBean;
import com.project.live.ui.bean.BannerBean;
import com.project.live.ui.bean.BindAlipayBean;
import com.project.live.ui.bean.CardBean;
import com.project.live.ui.bean.CardTemplateBean;
import com.project.live.ui.bean.ChatCollectionBean;
import com.project.live.ui.bean.CompanyBean;
import com.project.live.ui.bean.CompanyBlackListBean;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.CoursePlayRecordBean;
import com.project.live.ui.bean.DealRecordBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.FastMeetingAllStatusBean;
import com.project.live.ui.bean.FastMeetingMemberBean2;
import com.project.live.ui.bean.FastMeetingPushBean;
import com.project.live.ui.bean.FastMeetingSingleStatusBean;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.GroupBean;
import com.project.live.ui.bean.GroupDetailBean;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.bean.GroupVerifyBean;
import com.project.live.ui.bean.HandUpBean;
import com.project.live.ui.bean.IMVersionBean;
import com.project.live.ui.bean.ImageCodeBean;
import com.project.live.ui.bean.IndustryBean;
import com.project.live.ui.bean.InviteLetterBean;
import com.project.live.ui.bean.JobBean;
import com.project.live.ui.bean.LiveGoodsBean;
import com.project.live.ui.bean.LiveProductsBean;
import com.project.live.ui.bean.LiveProductsDetailsBean;
import com.project.live.ui.bean.LivePullBean;
import com.project.live.ui.bean.MainBackgroundBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingFreeBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.MeetingScaleBean;
import com.project.live.ui.bean.MeetingTypeBean;
import com.project.live.ui.bean.MessageCenterInfoBean;
import com.project.live.ui.bean.MessageNumberBean;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.bean.ObsAddressBean;
import com.project.live.ui.bean.OnMicBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.QRCodeBean;
import com.project.live.ui.bean.RecentMeetingBean;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.RemainderDetailBean;
import com.project.live.ui.bean.RiskTipsBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SexBean;
import com.project.live.ui.bean.SystemCenterBean;
import com.project.live.ui.bean.UpdateBean;
import com.project.live.ui.bean.UserDetailBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.bean.VideoPlayBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServiceInterface {

    //检车会议等会是否开会
    @GET("https://api.live-app.example/base/meeting/getMeetingState.do")
    Observable<Integer> meetingState(@Query("meetingNo") String meetingNo);

    //扫描二维码解析
    @GET("https://api.live-app.example/base/base/qrInfoDecode.do")
    Observable<QRCodeBean> parseQrcode(@Query("str") String str);

    //OSS上传信息
    @POST("https://api.live-app.example/base/ivManagement/createParameters.do")
    Observable<OssBean> getOss();

    //获取推流地址
    @GET("https://api.live-app.example/base/getsafeurl/getPushFlowUrl.do")
    Observable<String> pushAddress(@Query("meetingNo") String meetingNo,
                                   @Query("type") String type);

    //获取推流地址
    @GET("https://api.live-app.example/base/getsafeurl/getTrtcPushFlowUrl.do")
    Observable<String> pushtrtcAddress(@Query("meetingNo") String meetingNo,
                                       @Query("userNo") String userNo);


    //获取拉流地址
    @GET("https://api.live-app.example/base/getsafeurl/getPullFlow.do")
    Observable<String> playAddress(@Query("meetingNo") String meetingNo,
                                   @Query("userNo") String userNo,
                                   @Query("type") String type);

    //获取TRTC拉流地址
    @GET("https://api.live-app.example/base/getsafeurl/getTrtcPullFlow.do")
    Observable<LivePullBean> playTRTCAddress(@Query("meetingNo") String meetingNo,
                                   @Query("userNo") String userNo );

    //obs直播地址
    @GET("https://api.live-app.example/base/getsafeurl/getOBSPath.do")
    Observable<ObsAddressBean> getObsAddress(@Query("meetingNo") String meetingNo,
                                             @Query("userNo") String userNo);

    //会议控制信息
    @POST("https://api.live-app.example/app/administrator/getMeetingControl.do")
    Observable<List<ControlMessageBean>> controlMessage();

    //获取安全地址
    @GET("https://api.live-app.example/base/getsafeurl/getSafeUrl.do")
    Observable<String> getAuthentication(@Query("meetingNo") String meetingNo,
                                         @Query("userNo") String userNo);

    //获取会议数据
    @POST("https://api.live-app.example/base/meeting/getMeetingData.do")
    Observable<String> getMeetingData(@Body Map<String, String> map);


    //登录
    @POST("https://api.live-app.example/app/user/login.do")
    Observable<UserInfoBean> login(@Body Map<String, String> map);

    //更新用户设备状态
    @POST("https://api.live-app.example/base/fastMeeting/updateUserEquipmentStatus.do")
    Observable<String> updateFastSingleStatus(@Body Map<String, String> map);

    //获取用户设备状态
    @GET("https://api.live-app.example/base/fastMeeting/getUserEquipmentStatus.do")
    Observable<FastMeetingSingleStatusBean> getFastSingleStatus(@Query("meetingNo") String meetingNo, @Query("userNo") String userNo);

    //更新fast会议状态
    @POST("https://api.live-app.example/base/fastMeeting/updateMeetingStatus.do")
    Observable<String> updateFastAllStatus(@Body Map<String, String> map);

    //获取fast会议状态
    @GET("https://api.live-app.example/base/fastMeeting/getMeetingStatus.do")
    Observable<FastMeetingAllStatusBean> getFastAllStatus(@Query("meetingNo") String meetingNo);

    //修改fast会议连接状态
    @GET("https://api.live-app.example/base/fastMeeting/editFastMeetingState.do")
    Observable<String> modifyPush(@Query("userNo") String userNo, @Query("meetingNo") String meetingNo, @Query("isConnect") String isConnect);

    //fast获取推流人员数
    @GET("https://api.live-app.example/base/fastMeeting/getFastMeetingUserList.do")
    Observable<FastMeetingPushBean> pushNumber(@Query("userNo") String userNo, @Query("meetingNo") String meetingNo);

    //用户详情
    @GET("https://api.live-app.example/app/user/queryUserInfo")
    Observable<FastMeetingMemberBean2> getUserInfo1(@Query("userNo") String userNo);

    //注册
    @POST("https://api.live-app.example/app/user/reg.do")
    Observable<UserInfoBean> register(@Body Map<String, String> map);


    //修改密码
    @FormUrlEncoded
    @POST("https://api.live-app.example/app/user/changePwd.do")
    Observable<String> setPassword(@Field("oldPwd") String oldPwd, @Field("pwd") String pwd);

    //jPush注册
    @GET("https://api.live-app.example/base/JPush/saveRID.do")
    Observable<String> jpushRegist(@Query("registrationId") String registrationId);

    //登出
    @GET("https://api.live-app.example/app/user/exit.do")
    Observable<String> logout();

    //微信登录
    @GET("https://api.live-app.example/app/grant/weChat/decode.do")
    Observable<UserInfoBean> weChatLogin(@Query("code") String code);

    //微信绑定
    @GET("https://api.live-app.example/app/user/bindingWeChat.do")
    Observable<String> bindWeChat(@Query("code") String code);

    //请求短信验证码
    @GET("https://api.live-app.example/app/smsCode/askSendSms.do")
    Observable<String> requestCode(@Query("phone") String phone,
                                   @Query("type") int type,
                                   @Query("id") String id,
                                   @Query("result") String result,
                                   @Query("decodeType") int decodeType);

    //验证码核实
    @GET("https://api.live-app.example/app/smsCode/askCheckSms.do")
    Observable<String> codeCheck(@Query("code") String code,
                                @Query("phone") String phone,
                                 @Query("type") String type);

    //获取图片验证码
    @POST("https://api.live-app.example/app/smsCode/getCodeImage.do")
    Observable<ImageCodeBean> getImageCode();

    //绑定手机号
    @GET("https://api.live-app.example/app/user/bingPhone.do")
    Observable<String> bindPhone(@Query("code") String code,
                                 @Query("phone") String phone,
                                 @Query("type") int type);


    //微信支付
    @GET("https://api.live-app.example/app/vipMenu/createOrder.do")
    Observable<WeChatPayBean> weChatPay(@Query("payType") String payType,
                                        @Query("keyWord") String keyWord,
                                        @Query("orderType") String orderType,
                                        @Query("meetingNo") String meetingNo,
                                        @Query("bitRateId") int bitRateId,
                                        @Query("meetingScaleId") int meetingScaleId,
                                        @Query("times") int times);

    //微信超时支付
    @GET("https://api.live-app.example/app/vipMenu/timeOutOrder.do")
    Observable<WeChatPayBean> weChatPayTimeout(@Query("payType") String payType,
                                               @Query("meetingNo") String meetingNo,
                                               @Query("minute") String minute,
                                               @Query("vipMenuNo") String vipMenuNo);

    //会议已录可以播放查询
    @GET("https://api.live-app.example/app/recording/getRecordList.do")
    Observable<List<VideoPlayBean>> recordList(@Query("meetingNo") String meetingNo);

    //加入会议检查
    @GET("https://api.live-app.example/app/meeting/joinMeeting.do")
    Observable<String> joinMeetingCheck(@Query("meetingNumber") String meetingNumber);


    //会议PPT列表
    @GET("https://api.live-app.example/app/meeting/getMeetingPPT.do")
    Observable<List<PPTBean>> getDownloads(@Query("meetingNo") String meetingNo);

    //删除ppt
    @GET("https://api.live-app.example/app/ptt/deleteFile.do")
    Observable<String> deletePPT(@Query("id") String id);

    //更新头像
    @GET("https://api.live-app.example/app/user/updateAvatar.do")
    Observable<String> modifyAvatar(@Query("avatarUrl") String avatarUrl);

    //设置昵称
    @GET("https://api.live-app.example/app/user/updateName.do")
    Observable<String> modifyName(@Query("name") String name);

    //设置生日
    @GET("https://api.live-app.example/app/user/updateBirthday.do")
    Observable<String> modifyBirthday(@Query("birthday") String birthday);

    @POST("https://api.live-app.example/base/meetingAdmin/editOnline.do")
    Observable<String> updateMainCamera(@Body Map<String, String> map);

    //修改性别
    @GET("https://api.live-app.example/app/user/updateGender.do")
    Observable<String> modifySex(@Query("gender") String gender);

    //获取通讯录列表
    @GET("https://api.live-app.example/app/userGroup/getGroupUserInfo.do")
    Observable<List<FriendListBean.Friend>> getFriendList(@Query("groupNo") String groupNo);

    //根据会议号获取会议信息
    @GET("https://api.live-app.example/app/invitation/getMeetingByNumber.do")
    Observable<String> getMeetingInfoMain(@Query("meetingNumber") String meetingNumber);

    //创建会议
    @POST("https://api.live-app.example/app/meeting/save.do")
    Observable<String> createMeeting(@Body Map<String, String> map);

    //创建会议
    @POST("https://api.live-app.example/app/meeting/saveV2.do")
    Observable<String> createMeetingFree(@Body Map<String, String> map);

    /**
     * Issues a POST with neither body nor parameters to meeting/queryKeyWord.do and decodes the
     * reply into a MeetingFreeBean. Because no argument is sent, the request is identical on every
     * call, and the reply can only vary with server state or with headers added outside this
     * interface. createMeetingFree posts to saveV2.do, a separate path, so nothing here links this
     * call's result to that request; a caller that needs the value must pass it along itself.
     */
    @POST("https://api.live-app.example/app/meeting/queryKeyWord.do")
    Observable<MeetingFreeBean> meetingFree();


    //修改会议
    @POST("https://api.live-app.example/app/meeting/edit.do")
    Observable<String> modifyMeeting(@Body Map<String, String> map);

    //校验会议密码
    @GET("https://api.live-app.example/app/meeting/checkPassword.do")
    Observable<Boolean> checkMeetingPassword(@Query("meetingNumber") String meetingNumber,
                                             @Query("password") String password);

    //历史会议
    @GET("https://api.live-app.example/app/meeting/getHistoryMeeting.do")
    Observable<List<RecommendMeetingBean>> meetingHistory(@Query("page") String page,
                                                          @Query("limit") String limit,
                                                          @Query("type") String type);

    //获取会议管理员列表
    @GET("https://api.live-app.example/app/administrator/getAdminList.do")
    Observable<List<MeetingAdminBean>> getMeetingAdmin(@Query("meetingNo") String meetingNo);

    //设置普通管理员
    @GET("https://api.live-app.example/app/groupChat/updateGroupChatUserAdmin.do")
    Observable<String> modifyGroupManager(@Query("groupChatNo") String groupChatNo,
                                          @Query("userNo") String userNo);

    //结束会议
    @GET("https://api.live-app.example/app/meeting/exitMeeting.do")
    Observable<String> finishMeeting(@Query("meetingNo") String meetingNo);


    //转让群主
    @POST("https://api.live-app.example/app/groupChat/changeGroupOwner.do")
    Observable<String> groupChangeOwner(@Body Map<String, String> map);


    //修改群信息
    @POST("https://api.live-app.example/app/groupChat/editGroupChatInfo.do")
    Observable<String> groupEdit(@Body Map<String, String> map);

    //会议价格
    @GET("https://api.live-app.example/app/vipMenu/totalMoney.do")
    Observable<Float> meetingPrice(@Query("isWhiteboard") int isWhiteboard,
                                    @Query("minuteNo") String minuteNo,
                                    @Query("personNumNo") String personNumNo,
                                    @Query("type") String type);


    //获取预约信息回显
    @POST("https://api.live-app.example/app/schedule/getSchedule.do")
    Observable<List<RecommendMeetingBean>> getMyMeeting(@Body Map<String, String> map);


    //获取直播商品
    @POST("https://mcp.live-app.example/app/goods/getAppGoodsList.do")
    Observable<List<LiveGoodsBean>> liveGoods(@Body Map<String, String> map);


    //获取云店直播商品
    @POST("https://api.live-app.example/app/commodity/getList.do")
    Observable<List<LiveProductsBean>> liveGoodsList(@Body Map<String, String> map);


    //获取云店直播详细
    @GET("https://api.live-app.example/app/commodity/getCommodityInfo.do")
    Observable<LiveProductsDetailsBean> liveGoodsListDetails(@Query("commodityId") String commodityId);

    //获取云店直播间商品置顶
    @POST("https://api.live-app.example/app/commodity/userRaiseHands.do")
    Observable<String> livePutGoodsToTop(@Body Map<String, String> map);

    //获取云店列表手动连麦
    @GET("https://api.live-app.example/app/going/handsUpList.do")
    Observable<List<OnMicBean>> liveHandUpList(@Query("meetingNo") String meetingNo);

    //推荐会议
    @GET("https://api.live-app.example/app/meeting/query.do")
    Observable<List<RecommendMeetingBean>> getRecommendMeeting(@Query("page") int page,
                                                               @Query("limit") int limit);

    //获取账户信息
    @POST("https://api.live-app.example/app/user/centerInfo.do")
    Observable<UserInfoBean.UserResult> getMyInfo();

    //获取风险提示
    @GET("https://api.live-app.example/base/user/getUserIp.do")
    Observable<RiskTipsBean> getRiskTips(@Query("userNo") String userNo);

    //开启关闭阅后即焚
    @POST("https://api.live-app.example/app/snapchat/startOrCloseSnapchat.do")
    Observable<String> startOrCloseReadFire(@Body Map<String, Object> map);

    //获取行业
    @GET("https://api.live-app.example/app/industry/industryList.do")
    Observable<List<IndustryBean>> eventIndustry(@Query("type") String type);

    //获取行业会议列表
    @GET("https://api.live-app.example/app/industry/industryMeetingList.do")
    Observable<List<RecommendMeetingBean>> eventMeeting(@Query("industry") String industry,
                                                        @Query("type") String type,
                                                        @Query("limit") int limit,
                                                        @Query("page") int page);

    //同步系统日历设置
    @GET("https://api.live-app.example/app/user/updateAddSysCalendar.do")
    Observable<String> syncCalendar(@Query("addSysCalendar") int addSysCalendar);

    //获取首页行业列表
    @POST("https://api.live-app.example/app/industry/homeIndustryList.do")
    Observable<List<IndustryBean>> industryList(@Body Map<String, String> map);

    //获取职业列表
    @POST("https://api.live-app.example/app/job/jobList.do")
    Observable<List<JobBean>> jobList(@Body Map<String, String> map);

    //获取会议类型
    @POST("https://api.live-app.example/app/industry/meetingTypeList.do")
    Observable<List<MeetingTypeBean>> eventMeetingType();

    //IM版本
    @POST("https://api.live-app.example/app/snapchat/getIMVersion.do")
    Observable<IMVersionBean> getIMVersion();

    //设备
    @POST("https://api.live-app.example/base/meetingAdmin/editUserDeviceStatusParam.do")
    Observable<String> modifyCamera(@Body Map<String, String> map);

    //主持人
    @GET("https://api.live-app.example/app/meeting/changeGroupOwner.do")
    Observable<String> changeHost(@Query("hostUserNo") String hostUserNo,
                                  @Query("meetingNo") String meetingNo);

    //摄像头角度
    @POST("https://api.live-app.example/base/meetingAdmin/editMeetingUseCamera.do")
    Observable<String> modifyPanorama(@Body Map<String, String> map);

    //开始录像
    @GET("https://api.live-app.example/app/recording/createRecordTask.do")
    Observable<String> recordStart(@Query("meetingNo") String meetingNo);

    //停止录像
    @GET("https://api.live-app.example/app/recording/deleteLiveRecordRule.do")
    Observable<String> recordStop(@Query("meetingNo") String meetingNo,
                                  @Query("userNo") String userNo);

    //录像状态获取
    @GET("https://api.live-app.example/app/recording/getRecordTaskState.do")
    Observable<RecordStatusBean> recordStatus(@Query("meetingNo") String meetingNo);

    //获取会议详情
    @GET("https://api.live-app.example/app/meeting/getMeetingInfo.do")
    Observable<MeetingDetailBean> getMeetingDetail(@Query("meetingNumber") String meetingNumber);

    //会议延时
    @GET("https://api.live-app.example/app/meeting/addMeetingTime.do")
    Observable<String> meetingAddTime(@Query("meetingNo") String meetingNo,
                                      @Query("time") String time);

    //获取在线成员
    @GET("https://api.live-app.example/app/going/getUserList.do")
    Observable<List<OnlineMemberBean>> onlineMember(@Query("keyWord") String keyWord,
                                                    @Query("meetingNo") String meetingNo,
                                                    @Query("limit") int limit,
                                                    @Query("page") int page);

    //踢人
    @GET("https://api.live-app.example/app/going/kickOutUser.do")
    Observable<String> kick(@Query("meetingNo") String meetingNo,
                            @Query("type") int type,
                            @Query("userNo") String userNo);

    //禁言
    @GET("https://api.live-app.example/app/going/meetingBannedUser.do")
    Observable<String> forbidden(@Query("meetingNo") String meetingNo,
                                 @Query("type") int type,
                                 @Query("userNo") String userNo,
                                 @Query("number") String number);

    //取消禁言
    @GET("https://api.live-app.example/app/going/meetingRemoveUser.do")
    Observable<String> cancelForbidden(@Query("meetingNo") String meetingNo,
                                       @Query("userNo") String userNo);

    //管理员角色
    @POST("https://api.live-app.example/app/administrator/getAdmin.do")
    Observable<List<ManagerRoleInfoBean>> managerRole();

    //管理员可选好友列表
    @GET("https://api.live-app.example/app/administrator/getUserList.do")
    Observable<List<FriendListBean.Friend>> managerFriendList(@Query("keyWord") String keyWord);

    //离会
    @GET("https://api.live-app.example/app/meeting/userKickOutMeeting.do")
    Observable<String> leaveMeeting(@Query("meetingNo") String meetingNo);

    //获取UserSig
    @POST("https://api.live-app.example/app/userGroup/getUserSig.do")
    Observable<String> userSig();

    //取消会议
    @GET("https://api.live-app.example/app/meeting/cancelMeeting.do")
    Observable<String> cancelMeeting(@Query("meetingNumber") String meetingNumber);

    //用户反馈
    @POST("https://api.live-app.example/app/classify/userFeedback.do")
    Observable<String> feedback(@Body Map<String, String> map);

    //申请列表
    @GET("https://api.live-app.example/app/userGroup/getApplyForList1_1.do")
    Observable<List<NewFriendBean>> newFriend(@Query("page") String page,
                                              @Query("limit") String limit);

    //申请回调
    @GET("https://api.live-app.example/app/userGroup/editUserApplyFor.do")
    Observable<String> applyCallback(@Query("friendsUserNo") String friendsUserNo,
                                     @Query("state") int state);

    //查询好友是否被添加
    @GET("https://api.live-app.example/app/userGroup/getUser.do")
    Observable<String> checkFriend(@Query("friendsUserNo") String friendsUserNo);

    //用户信息
    @GET("https://api.live-app.example/app/user/queryUserInfo")
    Observable<UserInfoBean.UserResult> getUserInfo(@Query("userNo") String userNo);

    //添加好友
    @GET("https://api.live-app.example/app/userGroup/addUser.do")
    Observable<String> addFriend(@Query("remarks") String remarks,
                                 @Query("userNo") String userNo);

    //申请人数
    @GET("https://api.live-app.example/app/userGroup/queryMessageNumber.do")
    Observable<MessageNumberBean> messageNumber(@Query("friendsUserNo") String friendsUserNo);

    //获取分组好友列表
    @GET("https://api.live-app.example/app/userGroup/getGroupUserInfo.do")
    Observable<List<FriendListBean.Friend>> getFriendList2(@Query("groupNo") String groupNo,
                                                         @Query("groupChatNo") String groupChatNo);

    //查看申请人数
    @GET("https://api.live-app.example/app/userGroup/saveMessageNumber.do")
    Observable<MessageNumberBean> saveMessageNumber(@Query("friendsUserNo") String friendsUserNo);

    //新建分组
    @GET("https://api.live-app.example/app/userGroup/saveGroup.do")
    Observable<String> newGroup(@Query("friendsUserNo") String friendsUserNo,
                                @Query("groupName") String groupName,
                                @Query("groupNo") String groupNo);

    //修改备注
    @GET("https://api.live-app.example/app/userGroup/updateAliasAndGroup.do")
    Observable<String> modifyFriendInfo(@Query("alias") String alias,
                                        @Query("groupNo") String groupNo,
                                        @Query("userNo") String userNo);

    //设置常用联系人
    @GET("https://api.live-app.example/app/userGroup/editFrequentUser.do")
    Observable<String> frequent(@Query("becomeFrequent") String becomeFrequent,
                                @Query("id") String id);


    //移动到分组
    @GET("https://api.live-app.example/app/userGroup/editGroup.do")
    Observable<String> moveGroup(@Query("groupNo") String groupNo,
                                 @Query("newGroupNo") String newGroupNo,
                                 @Query("userNo") String userNo);

    //删除分组
    @GET("https://api.live-app.example/app/userGroup/deletedGroup.do")
    Observable<String> deleteGroup(@Query("groupNo") String groupNo);

    //新朋友推荐
    @POST("https://api.live-app.example/app/userGroup/recommendedList.do")
    Observable<List<NewFriendBean>> recommendFriend();

    //分组列表
    @POST("https://api.live-app.example/app/userGroup/getGroup.do")
    Observable<List<FriendGroupBean>> getFriendGroup(@Body Map<String, String> map);

    //删除好友
    @GET("https://api.live-app.example/app/userGroup/delUser.do")
    Observable<String> deleteFriend(@Query("groupNo") String groupNo,
                                    @Query("userNo") String userNo);

    //好友详情
    @GET("https://api.live-app.example/app/userGroup/friendDetail.do")
    Observable<UserDetailBean> getUserDetail(@Query("userNo") String userNo);

    //用户搜索
    @GET("https://api.live-app.example/app/userGroup/getLikeFriendsUser.do")
    Observable<List<NewFriendSearchBean>> searchFriend(@Query("keyWord") String keyWord);

    //用户搜索
    @GET("https://api.live-app.example/app/userGroup/getLike.do")
    Observable<List<NewFriendSearchBean>> searchUser(@Query("keyWord") String keyWord,
                                                     @Query("type") int type);

    //用户搜索
    @GET("https://api.live-app.example/app/userGroup/getLike.do")
    Observable<List<NewFriendSearchBean>> searchUser(@Query("keyWord") String keyWord);

    //取消举手
    @GET("https://api.live-app.example/base/fastMeeting/userCancelRaiseHands.do")
    Observable<String> cancelHandUp(@Query("meetingNo") String meetingNo,
                                    @Query("userNo") String userNo);

    //举手
    @GET("https://api.live-app.example/base/fastMeeting/userRaiseHands.do")
    Observable<String> handUp(@Query("meetingNo") String meetingNo);

    //举手人员列表
    @GET("https://api.live-app.example/base/fastMeeting/getRaiseHandsList.do")
    Observable<List<HandUpBean>> handUpList(@Query("meetingNo") String meetingNo);

    //强制跟随
    @POST("https://api.live-app.example/base/meetingAdmin/editMeetingOnline.do")
    Observable<String> forceFollow(@Body Map<String, String> map);

    //邀请会议
    @GET("https://api.live-app.example/app/invitation/meetingInvitation.do")
    Observable<String> meetingInvite(@Query("meetingNo") String meetingNo,
                                     @Query("userNo") String userNo);

    //加入会议群
    @GET("https://api.live-app.example/app/meeting/addGroupMember.do")
    Observable<String> joinMeetingGroup(@Query("meetingNumber") String meetingNumber);

    //在线人数
    @GET("https://api.live-app.example/app/newUser/getUserCount.do")
    Observable<String> getOnlineCount(@Query("meetingNo") String meetingNo);

    //会议二维码
    @GET("https://api.live-app.example/app/meeting/getMeetingQRCode.do")
    Observable<String> meetingCode(@Query("meetingNumber") String meetingNumber);

    //获取群成员
    @GET("https://api.live-app.example/app/groupChat/getGroupChatUserList.do")
    Observable<List<GroupMemberBean>> getGroupMember(@Query("keyWord") String keyWord,
                                                     @Query("groupChatNo") String groupChatNo,
                                                     @Query("limit") int limit,
                                                     @Query("page") int page);

    //群详情
    @GET("https://api.live-app.example/app/groupChat/getGroupChatInfo.do")
    Observable<GroupDetailBean> getGroupDetail(@Query("groupChatNo") String groupChatNo);

    //群聊列表
    @GET("https://api.live-app.example/app/groupChat/getGroupChatList.do")
    Observable<List<GroupBean>> getGroupList(@Query("groupNo") String groupNo,
                                             @Query("limit") int limit,
                                             @Query("page") int page);

    //群聊分组
    @POST("https://api.live-app.example/app/groupChat/getUserGroupChat.do")
    Observable<List<GroupGroupBean>> getGroupGroup();

    //邀请好友进群
    @POST("https://api.live-app.example/app/groupChat/invitationFriends.do")
    Observable<String> inviteMember(@Body Map<String, String> map);

    //删除群成员
    @POST("https://api.live-app.example/app/groupChat/deleteGroupChatUser.do")
    Observable<String> deleteMember(@Body Map<String, String> map);

    //创建群聊
    @POST("https://api.live-app.example/app/groupChat/createGroupChat.do")
    Observable<String> createGroup(@Body Map<String, String> map);

    //被邀请的群消息
    @POST("https://api.live-app.example/app/groupChat/getInvitationFriendsList.do")
    Observable<List<GroupVerifyBean>> groupVerify();

    //被邀请群消息同意/拒绝
    @GET("https://api.live-app.example/app/groupChat/audit.do")
    Observable<String> groupVerifyAction(@Query("recordId") String recordId,
                                         @Query("state") String state);


    ///退出群组
    @GET("https://api.live-app.example/app/groupChat/userSignOut.do")
    Observable<String> exitGroup(@Query("groupChatNo") String groupChatNo);

    //聊天收藏添加
    @POST("https://api.live-app.example/app/groupChat/collection/saveCollection.do")
    Observable<String> addChatCollection(@Body Map<String, String> map);

    //取消聊天收藏
    @GET("https://api.live-app.example/app/groupChat/collection/cancelCollection.do")
    Observable<String> cancelChatCollection(@Query("id") int id);

    //支付宝支付
    @GET("https://api.live-app.example/app/vipMenu/createOrder.do")
    Observable<AliBean> aliPay(@Query("payType") String payType,
                               @Query("keyWord") String keyWord,
                               @Query("orderType") String orderType,
                               @Query("meetingNo") String meetingNo,
                               @Query("bitRateId") int bitRateId,
                               @Query("meetingScaleId") int meetingScaleId,
                               @Query("times") int times);

    //支付宝超时支付
    @GET("https://api.live-app.example/app/vipMenu/timeOutOrder.do")
    Observable<AliBean> aliPayTimeout(@Query("payType") String payType,
                                      @Query("meetingNo") String meetingNo,
                                      @Query("minute") String minute,
                                      @Query("vipMenuNo") String vipMenuNo);

    //获取附服务类型
    @GET("https://api.live-app.example/app/vipMenu/getServiceList.do")
    Observable<List<ExtraServiceBean>> extraService(@Query("type") String type);

    //聊天收藏列表
    @POST("https://api.live-app.example/app/groupChat/collection/getUserCollectionList.do")
    Observable<List<ChatCollectionBean>> chatCollection(@Body Map<String, String> map);

    //邀请函
    @GET("https://api.live-app.example/app/invitation/getInvitationList.do")
    Observable<List<InviteLetterBean>> inviteLetter(@Query("page") String page,
                                                    @Query("limit") String limit,
                                                    @Query("type") String type);

    //礼品number检测
    @POST("https://api.live-app.example/base/gift/saveUserGift.do")
    Observable<String> checkGiftNumber(@Body Map<String, String> map);

    //获取绑定的支付宝
    @POST("https://api.live-app.example/app/alipayAccount/info.do")
    Observable<BindAlipayBean> getAlipay();

    //绑定支付宝
    @GET("https://api.live-app.example/app/alipayAccount/add.do")
    Observable<String> bindAlipay(@Query("accountName") String accountName);

    //解绑支付宝
    @GET("https://api.live-app.example/app/alipayAccount/delete.do")
    Observable<String> unbindAlipay(@Query("id") String id);

    /**
     * GETs banner/bannerList.do with area as its only query parameter and emits the decoded list.
     * Passing null for area makes Retrofit omit the parameter, so the request becomes
     * bannerList.do with no query string at all. homeShow decodes into the same List<BannerBean>
     * type from a different path, so both replies must fit the same bean fields.
     */
    @GET("https://api.live-app.example/app/banner/bannerList.do")
    Observable<List<BannerBean>> getBanner(@Query("area") String area);

    //提现
    @POST("https://api.live-app.example/app/withdrawApply/withdraw.do")
    Observable<String> withdraw(@Body Map<String, String> map);

    //提现记录
    @POST("https://api.live-app.example/app/withdrawApply/withdrawRecord.do")
    Observable<List<AccountRecordBean>> withdrawRecord(@Body Map<String, String> map);

    //余额明细
    @GET("https://api.live-app.example/app/account/getUserAccountInfo.do")
    Observable<List<RemainderDetailBean>> getRemainderDetail(@Query("page") String page,
                                                             @Query("limit") String limit,
                                                             @Query("type") String type);

    //提现记录月份
    @POST("https://api.live-app.example/app/withdrawApply/withdrawRecordsMonth.do")
    Observable<List<String>> withdrawRecordMonth();

    //交易记录
    @POST("https://api.live-app.example/app/moneyAccount/moneyAccountRecords.do")
    Observable<DealRecordBean> dealRecord(@Body Map<String, String> map);

    //交易记录月份
    @POST("https://api.live-app.example/app/moneyAccount/moneyAccountRecordsMonth.do")
    Observable<List<String>> dealRecordMonth();


    //AI套餐列表
    @GET("https://api.live-app.example/app/orderDetails/getAmount.do")
    Observable<List<AiBuyBean>> aiBuyList(@Query("deviceType") String deviceType,
                                          @Query("type") String type);

    //支付宝ai支付
    @POST("https://api.live-app.example/app/orderDetails/createOrder.do")
    Observable<AliBean> aliAiPay(@Body Map<String, String> map);

    //微信ai支付
    @POST("https://api.live-app.example/app/orderDetails/createOrder.do")
    Observable<WeChatPayBean> weChatAiPay(@Body Map<String, String> map);

    //QQ登录
    @POST("https://api.live-app.example/app/grant/qq/decodeByInfo.do")
    Observable<UserInfoBean> qqLogin(@Body Map<String, String> map);

    //钉钉登录
    @GET("https://api.live-app.example/app/grant/ding/decode.do")
    Observable<UserInfoBean> ddLogin(@Query("code") String code);

    //AI纪要列表
    @POST("https://api.live-app.example/app/orderDetails/getUserIdoRecordList.do")
    Observable<List<AiRecordBean>> aiRecord(@Body Map<String, String> map);

    //账户余额
    @POST("https://api.live-app.example/app/moneyAccount/getMoneyAccount.do")
    Observable<AccountRemainBean> getAccountRemain();

    //消息中心
    @POST("https://api.live-app.example/app/user/messageCenterInfo.do")
    Observable<MessageCenterInfoBean> messageCenterInfo();
    //系统消息
    @GET("https://api.live-app.example/app/user/pushMessage/mineMessageList.do")
    Observable<List<SystemCenterBean>> systemCenter(@Query("limit") int limit,
                                                    @Query("page") int page);
    //已读消息
    @GET("https://api.live-app.example/app/user/pushMessage/readMessage.do")
    Observable<String> readMessage(@Query("id") String id);

    //全部已读
    @POST("https://api.live-app.example/app/user/pushMessage/batchReadMessage.do")
    Observable<String> readAll();

    //未读消息数
    @POST("https://api.live-app.example/app/user/pushMessage/unReadMessageCount.do")
    Observable<Integer> systemMessageUnread();

    //礼物列表
    @GET("https://api.live-app.example/app/meetingGift/getGiftList.do")
    Observable<List<EffectsBean>> getEffects(@Query("type") String type);

    //分类课程列表
    @POST("https://api.live-app.example/app/course/getClassifyCourseList.do")
    Observable<List<CourseVideoBean>> courseVideoList(@Body Map<String, String> map);

    //推荐课程
    @POST("https://api.live-app.example/app/course/getRecommendList.do")
    Observable<List<CourseVideoBean>> courseVideoRecommend(@Body Map<String, String> map);

    //课程分类
    @POST("https://api.live-app.example/app/course/classify/getCourseClassifyList.do")
    Observable<List<CourseCategoryBean>> courseCategory(@Body Map<String, String> map);

    //课程子分类
    @POST("https://api.live-app.example/app/course/classify/getCourseClassifyList.do")
    Observable<List<CourseCategorySubBean>> courseSubCategory(@Body Map<String, String> map);

    //课程专题
    @POST("https://api.live-app.example/app/course/classify/getCourseClassifyList.do")
    Observable<List<TopicBean>> courseTopic(@Body Map<String, String> map);

    //全部分类
    @POST("https://api.live-app.example/app/course/classify/getClassifyList.do")
    Observable<List<CourseCategoryBean>> allCourseCategory();

    //课程收藏列表
    @POST("https://api.live-app.example/app/collection/getUserCollectionList.do")
    Observable<List<CourseVideoBean>> courseVideoCollection(@Body Map<String, String> map);

    //课程收藏
    @GET("https://api.live-app.example/app/collection/saveCollection.do")
    Observable<String> courseVideoCollectionAdd(@Query("contentNo") String contentNo);

    //取消课程收藏
    @GET("https://api.live-app.example/app/collection/cancelCollection.do")
    Observable<String> courseVideoCollectionCancel(@Query("contentNo") String contentNo);


    //课程详情
    @GET("https://api.live-app.example/app/course/getCourseInfo.do")
    Observable<CourseVideoDetailBean> courseVideoDetail(@Query("contentNo") String contentNo);

    //课程目录
    @POST("https://api.live-app.example/app/course/getCourseList.do")
    Observable<List<CourseCatalogueBean>> videoCatalogue(@Body Map<String, String> map);

    //评论列表
    @POST("https://api.live-app.example/app/comment/getCourseContentCommentList.do")
    Observable<List<CourseVideoCommentBean>> videoCourseCommentList(@Body Map<String, String> map);

    //发表评论
    @POST("https://api.live-app.example/app/comment/saveComment.do")
    Observable<String> videoCourseComment(@Body Map<String, String> map);

    //评论点赞
    @GET("https://api.live-app.example/app/comment/savePraise.do")
    Observable<String> videoCourseCommentLike(@Query("commentId") String commentId);

    //取消评论点赞
    @GET("https://api.live-app.example/app/comment/cancelPraise.do")
    Observable<String> videoCourseCommentLikeCancel(@Query("commentId") String commentId);

    //校验课程密码
    @GET("https://api.live-app.example/app/course/verifyPwd.do")
    Observable<String> verifyVideoPassword(@Query("contentNo") String contentNo,
                                           @Query("password") String password);
    //购买课程
    @GET("https://api.live-app.example/app/orderDetails/buyVideo.do")
    Observable<String> buyVideo(@Query("contentNo") String contentNo);

    //保存播放记录
    @POST("https://api.live-app.example/app/playbackRecord/saveRecord.do")
    Observable<String> savePlayRecord(@Body Map<String, String> map);



    /**
     * Fetches activity/activityHome with the given area and decodes the reply as the same
     * BannerBean list that getBanner uses. Unlike most paths here, this one and the other activity
     * paths below have no .do suffix. The URL is used exactly as written, so adding a suffix would
     * change the request that is sent.
     */
    @GET("https://api.live-app.example/app/activity/activityHome")
    Observable<List<BannerBean>> homeShow(@Query("area") String area);

    /**
     * Sends id as the only query parameter to activity/activityBanner and emits the raw String
     * body. The id is a String, so a null id drops the parameter entirely rather than sending an
     * empty value.
     */
    @GET("https://api.live-app.example/app/activity/activityBanner")
    Observable<String> homeBannerClick(@Query("id") String id);

    /**
     * GETs activity/activityLogin with no parameters and emits the raw String reply. The URL never
     * varies, so repeated subscriptions send identical requests, and each subscription sends one
     * more.
     */
    @GET("https://api.live-app.example/app/activity/activityLogin")
    Observable<String> homeShowClick();

    /**
     * Calls activity/activityH5Share with no arguments. Like homeShowClick, the request carries
     * nothing but the fixed URL and whatever the underlying HTTP client adds, and the String reply
     * is not decoded into any bean.
     */
    @GET("https://api.live-app.example/app/activity/activityH5Share")
    Observable<String> shareInvite();

    /**
     * Reports time as the query parameter of activity/activityH5Time. Because the parameter is a
     * primitive int, it is always present: zero is sent as time=0 and cannot be omitted the way a
     * null String parameter would be. The unit of time is not fixed here, so callers and server
     * must agree on it.
     */
    @GET("https://api.live-app.example/app/activity/activityH5Time")
    Observable<String> stayTime(@Query("time") int time);


    /**
     * POSTs to meeting/linkShopInsert.do with no body and no parameters and emits the String
     * reply. It shares nothing with stayTime's activityH5Time path, so the two requests are
     * independent and neither sends the other's value.
     */
    @POST("https://api.live-app.example/app/meeting/linkShopInsert.do")
    Observable<String> stayTimeRecord();

    //按名称查询公司
    @GET("https://api.live-app.example/app/company/listByName.do")
    Observable<List<CompanyBean>> getCompany(@Query("companyName") String companyName);

    //公司黑名单
    @POST("https://api.live-app.example/app/company/queryMineCompanyBlacklist.do")
    Observable<List<CompanyBlackListBean.BlackListItem>> companyBlackList();

    //移出公司黑名单
    @GET("https://api.live-app.example/app/company/removeCompanyBlacklist.do")
    Observable<String> removeCompanyBlackList(@Query("userNo") String userNo);


    //设置公司信息
    @POST("https://api.live-app.example/app/user/addUserCompanyInfo.do")
    Observable<String> setInfo(@Body Map<String, String> map);


    //性别列表
    @POST("https://api.live-app.example/app/user/genderList.do")
    Observable<List<SexBean>> sexList();


    /**
     * Posts the caller's map as the body of company/addCompany.do and emits the String reply; the
     * keys must be the ones that endpoint reads. getCompany (company/listByName.do) and setInfo
     * (user/addUserCompanyInfo.do) are separate requests with their own paths and argument shapes,
     * so this method does not call them or pass its result to them.
     */
    @POST("https://api.live-app.example/app/company/addCompany.do")
    Observable<String> applyCompany(@Body Map<String, String> map);

    //最近会议
    @GET("https://api.live-app.example/app/meeting/recentCalls.do")
    Observable<List<RecentMeetingBean>> recentMeeting();

    //搜索
    @GET("https://api.live-app.example/app/meeting/searchMeeting.do")
    Observable<List<RecommendMeetingBean>> searchMeeting(@Query("keyWord") String keyWord,
                                           @Query("type") int type);

    //邀请加入会议
    @GET("https://api.live-app.example/app/invitation/joinMeeting.do")
    Observable<String> inviteJoin(@Query("meetingNumber") String meetingNumber);

    //播放记录
    @POST("https://api.live-app.example/app/playbackRecord/getRecordList.do")
    Observable<List<CoursePlayRecordBean>> recordList( @Body Map<String, String> map);

    //会议规模列表
    @POST("https://api.live-app.example/base/meeting/getMeetingScaleList.do")
    Observable<List<MeetingScaleBean>> meetingScale();


    //获取订单状态
    @GET("https://api.live-app.example/app/vipMenu/queryOrderInfo.do")
    Observable<String> getOrderStatus(@Query("orderNo") String orderNo);

    //创建fast会议
    @POST("https://api.live-app.example/app/meeting/saveFastMeeting.do")
    Observable<String> createFastMeeting(@Body Map<String, String> map);

    //检查会议号
    @GET("https://api.live-app.example/app/meeting/getMeetingNumber.do")
    Observable<Boolean> checkMeeting(@Query("meetingNumber") String meetingNumber);

    //版本更新
    @GET("https://api.live-app.example/base/appVersion/check.do")
    Observable<UpdateBean> checkUpdate(@Query("platform") int platform,
                                       @Query("versionNumber") String versionNumber);

    //会议背景图
    @GET("https://api.live-app.example/app/meeting/getMeetingPictureList.do")
    Observable<List<MainBackgroundBean>> getMainBackgrounds();

    //会议预付金额
    @POST("https://api.live-app.example/base/meeting/getAdvancePaymentAmount.do")
    Observable<String> getMeetingOrderPrice(@Body Map<String, String> map);

    //会议房间角色
    @GET("https://api.live-app.example/app/administrator/getRoomUserInfo.do")
    Observable<List<RoomRolesBean>> roomRoles(@Query("meetingNo") String meetingNo);

    //预约会议
    @GET("https://api.live-app.example/app/schedule/saveSchedule.do")
    Observable<String> scheduleMeeting(@Query("meetingNumber") String meetingNumber);

    //举报
    @GET("https://api.live-app.example/app/classify/saveRecord.do")
    Observable<String> report(@Query("classifyName") String classifyName,
                              @Query("meetingNo") String meetingNo,
                              @Query("userNo") String userNo);

    //举报类型
    @POST("https://api.live-app.example/app/classify/getClassify.do")
    Observable<List<MeetingReportBean>> reportType();

    //举报
    @POST("https://api.live-app.example/app/classify/save.do")
    Observable<String> report_(@Body Map<String, String> map);

    //实名认证
    @POST("https://api.live-app.example/app/identityCertification/certification.do")
    Observable<String> realVerify(@Body Map<String, String> map);

    //注销账号
    @FormUrlEncoded
    @POST("https://api.live-app.example/app/user/removeAccount.do")
    Observable<String> unregist(@Field("force") boolean force);

    //我的卡片
    @POST("https://api.live-app.example/app/card/getUserCardInfo")
    Observable<List<CardBean>> getMyCard();

    //卡片模板
    @POST("https://api.live-app.example/app/card/getCardTemplate.do")
    Observable<List<CardTemplateBean>> cardTemplate();

    //购买卡片
    @POST("https://api.live-app.example/app/card/saveUserCard.do")
    Observable<String> buyCard(@Body Map<String, String> map);

    //贺卡标签
    @POST("https://api.live-app.example/app/cardInfo/getLabelList.do")
    Observable<List<TagBean>> congratulationTag();

    //贺卡模板
    @POST("https://api.live-app.example/app/cardInfo/getTemplateList.do")
    Observable<List<com.project.live.ui.activity.congratulation.bean.CardTemplateBean>> congratulationTemplate(@Body Map<String, String> map);

    //贺卡模板详情
    @GET("https://api.live-app.example/app/cardInfo/getTemplateInfo.do")
    Observable<CardDetailBean> cardDetail(@Query("id") int id);

    //已制作贺卡详情
    @GET("https://api.live-app.example/gop/card/template/getCardInfo.do")
    Observable<CardDetailBean> cardBuildDetail(@Query("cardNo") String cardNo);

    //已制作贺卡列表
    @POST("https://api.live-app.example/app/cardInfo/getCardInfoList.do")
    Observable<List<CardBuildBean>> cardList(@Body Map<String, String> map);

    //制作贺卡
    @POST("https://api.live-app.example/app/cardInfo/createCard.do")
    Observable<String> createCard(@Body Map<String, String> map);

    //删除贺卡
    @GET("https://api.live-app.example/app/cardInfo/deleteCardInfo.do")
    Observable<String> deleteCard(@Query("cardNo") String cardNo);

    //素材音乐
    @POST("https://api.live-app.example/app/cardInfo/getMusicList.do")
    Observable<List<MusicBean>> materialMusic(@Body Map<String, String> map);

    //素材图片
    @POST("https://api.live-app.example/app/cardInfo/getPictureList.do")
    Observable<List<PictureBean>> materialPicture(@Body Map<String, String> map);

    //素材祝福语
    @POST("https://api.live-app.example/app/cardInfo/getBlessingList.do")
    Observable<List<TextBean>> materialText(@Body Map<String, String> map);
}
