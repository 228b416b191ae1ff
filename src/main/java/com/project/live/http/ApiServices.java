/*
 * Holds the server endpoint addresses the app calls, each built as a fixed host prefix plus a
 * path. Every endpoint except LIVE_GOODS is prefixed by BASE_URL, and LIVE_GOODS uses BASE_URL_AWB
 * instead. Each prefix is a string literal, so every concatenation is a compile-time constant
 * expression. That makes each field a constant variable that javac folds into a single string and
 * copies into every class that reads it. A changed prefix or path therefore reaches other classes
 * only once they are recompiled as well; the class has no state or methods, so no call order
 * applies.
 */
package com.project.live.http;

/**
 * Consists only of public static final String fields, so callers read them as ApiServices.NAME and
 * never need an instance.
 */
public class ApiServices {
    /**
     * Prefix for every endpoint below except LIVE_GOODS. It has no trailing slash, so each path
     * appended to it must begin with one, as all paths here do.
     */
    public static final String BASE_URL = "https://api.example";
    /**
     * Second host, read in this class only by LIVE_GOODS; the other goods endpoints
     * (LIVE_GOODS_LIST, LIVE_GOODS_LIST_DETAILS, LIVE_TOP_GOODS) still go to BASE_URL.
     */
    public static final String BASE_URL_AWB = "https://goods.example";
    //登录注册
    public static final String LOGIN = BASE_URL + "/app/user/login.do";
    /**
     * The five activity endpoints here end in a bare path with no .do suffix, unlike most
     * endpoints in this class; keep that form when adding siblings under the same path.
     */
    public static final String HOME_SHOW = BASE_URL + "/app/activity/activityHome";//推广活动-展示
    public static final String HOME_SHOW_CLICK = BASE_URL + "/app/activity/activityLogin";//推广活动-展示点击
    public static final String HOME_BANNER_CLICK = BASE_URL + "/app/activity/activityBanner";//推广活动-banner点击
    public static final String SHARE_INVITE = BASE_URL + "/app/activity/activityH5Share";//推广活动-活动H5分享
    public static final String SHARE_STAY_TIME = BASE_URL + "/app/activity/activityH5Time";//推广活动-活动H5停留时长

    /**
     * Shares the vipMenu path with CREATE_ORDER, TIMEOUT_ORDER, MEETING_PRICE and EXTRA_SERVICE,
     * so all five order-related calls go to one server controller.
     */
    public static final String ORDER_STATUS = BASE_URL + "/app/vipMenu/queryOrderInfo.do";
    /**
     * Sits under the base meetingAdmin path together with UPDATE_MAIN_CAMERA, FORCE_FOLLOW and
     * MODIFY_PANORAMA, which also edit device or meeting state.
     */
    public static final String LIVE_NEW_MODIFY_CAMERA = BASE_URL + "/base/meetingAdmin/editUserDeviceStatusParam.do";

    //    QQ登录
    public static final String QQ_LOGIN = BASE_URL + "/app/grant/qq/decodeByInfo.do";
    //    微信登录
    public static final String WECHAT_LOGIN = BASE_URL + "/app/grant/weChat/decode.do";
    //    钉钉登录
    public static final String DD_LOGIN = BASE_URL + "/app/grant/ding/decode.do";
    //    绑定微信
    public static final String BIND_WECHAT = BASE_URL + "/app/user/bindingWeChat.do";
    //    绑定手机
    public static final String BIND_PHONE = BASE_URL + "/app/user/bingPhone.do";
    //系统消息未读统计
    public static final String SYSTEM_MESSAGE_UNREAD = BASE_URL + "/app/user/pushMessage/unReadMessageCount.do";
    //系统消息已读
    public static final String READ_MESSAGE = BASE_URL + "/app/user/pushMessage/readMessage.do";
    //系统消息全部已读
    public static final String READ_ALL_SYSTEM_MESSAGE = BASE_URL + "/app/user/pushMessage/batchReadMessage.do";
    //系统消息列表
    public static final String SYSTEM_CENTER = BASE_URL + "/app/user/pushMessage/mineMessageList.do";
    //获取OBS地址
    public static final String OBS_ADDRESS = BASE_URL + "/base/getsafeurl/getOBSPath.do";
    //修改性别
    public static final String MODIFY_SEX = BASE_URL + "/app/user/updateGender.do";
    //修改生日
    public static final String MODIFY_BIRTHDAY = BASE_URL + "/app/user/updateBirthday.do";
    //修改名字
    public static final String MODIFY_NAME = BASE_URL + "/app/user/updateName.do";
    //更新头像
    public static final String MODIFY_AVATAR = BASE_URL + "/app/user/updateAvatar.do";
    //输入信息
    public static final String SET_INFO = BASE_URL + "/app/user/addUserCompanyInfo.do";
    //    获取公司列表
    public static final String COMPANY_LIST = BASE_URL + "/app/company/listByName.do";
    //申请加入公司
    public static final String APPLY_CREATE_COMPANY = BASE_URL + "/app/company/addCompany.do";
    //    忘记密码
    public static final String SET_PASSWORD = BASE_URL + "/app/user/changePwd.do";
    /**
     * Points at the genderList path under the same user controller as MODIFY_SEX, which posts to
     * updateGender.
     */
    public static final String SEX_LIST = BASE_URL + "/app/user/genderList.do";
    //    banner列表
    public static final String BANNER_LIST = BASE_URL + "/app/banner/bannerList.do";
    //    行业列表
    public static final String INDUSTRY_LIST = BASE_URL + "/app/industry/homeIndustryList.do";
    //    活动行业列表
    public static final String EVENT_INDUSTRY = BASE_URL + "/app/industry/industryList.do";
    //    行业会议列表
    public static final String EVENT_MEETING_LIST = BASE_URL + "/app/industry/industryMeetingList.do";
    //    会议类型列表
    public static final String EVENT_MEETING_TYPE = BASE_URL + "/app/industry/meetingTypeList.do";
    //    热门招聘列表
    public static final String JOB_LIST = BASE_URL + "/app/job/jobList.do";
    //    推荐会议
    public static final String RECOMMEND_MEETING = BASE_URL + "/app/meeting/query.do";
    //    搜索会议
    public static final String SEARCH_MEETING = BASE_URL + "/app/meeting/searchMeeting.do";
    //    获取短信验证码图片
    public static final String IMAGE_CODE = BASE_URL + "/app/smsCode/getCodeImage.do";
    //    获取短信验证码
    public static final String REQUEST_CODE = BASE_URL + "/app/smsCode/askSendSms.do";
    //    验证短信验证码图片
    public static final String CODE_CHECK = BASE_URL + "/app/smsCode/askCheckSms.do";
    /**
     * Registration path under the user controller. IMAGE_CODE, REQUEST_CODE and CODE_CHECK above
     * are separate smsCode paths, and nothing in this class ties them into a sequence with this
     * call.
     */
    public static final String REGIST = BASE_URL + "/app/user/reg.do";
    /**
     * Posts to the startOrCloseSnapchat path, the same snapchat controller that GET_IM_VERSION
     * uses.
     */
    public static final String START_OR_CLOSE_READ_FIRE = BASE_URL + "/app/snapchat/startOrCloseSnapchat.do";
    //    获取最新IM版本
    public static final String GET_IM_VERSION = BASE_URL + "/app/snapchat/getIMVersion.do";
    /**
     * Version check lives under the base path rather than app, like OBS_ADDRESS and JPUSH_REGIST.
     */
    public static final String UPDATE_CHECK = BASE_URL + "/base/appVersion/check.do";
    //    注销账户
    public static final String UNREGIST = BASE_URL + "/app/user/removeAccount.do";
    //    登出
    public static final String LOGOUT = BASE_URL + "/app/user/exit.do";
    //    极光推送注册
    public static final String JPUSH_REGIST = BASE_URL + "/base/JPush/saveRID.do";
    //    创建会议
    public static final String CREATE_MEETING = BASE_URL + "/app/meeting/save.do";
    //    修改会议
    public static final String MODIFY_MEETING = BASE_URL + "/app/meeting/edit.do";
    //    获取会议详情
    public static final String MEETING_DETAIL = BASE_URL + "/app/meeting/getMeetingInfo.do";
    //    加入会议
    public static final String JOIN_MEETING = BASE_URL + "/app/meeting/joinMeeting.do";
    //    取消排期
    public static final String CANCEL_MEETING = BASE_URL + "/app/meeting/cancelMeeting.do";
    //    我的会议
    public static final String MY_MEETING = BASE_URL + "/app/schedule/getSchedule.do";
    //    最近会议
    public static final String RECENT_MEETING = BASE_URL + "/app/meeting/recentCalls.do";
    /**
     * Course list path; the entries that follow split between the course controller and its
     * classify sub-path.
     */
    public static final String VIDEO_CATALOGUE = BASE_URL + "/app/course/getCourseList.do";
    /**
     * Builds exactly the same string as VIDEO_COURSE_HOME, so the two fields name one endpoint.
     * Editing one of them leaves the other pointing at the old path.
     */
    public static final String VIDEO_CATEGORY = BASE_URL + "/app/course/classify/getCourseClassifyList.do";
    /**
     * Differs from VIDEO_CATEGORY only in its last segment (getClassifyList instead of
     * getCourseClassifyList), so the two are easy to swap by mistake.
     */
    public static final String VIDEO_CATEGORY_1 = BASE_URL + "/app/course/classify/getClassifyList.do";
    //    筛选分类课程
    public static final String VIDEO_COURSE_LIST = BASE_URL + "/app/course/getClassifyCourseList.do";
    //    课程首页
    public static final String VIDEO_COURSE_HOME = BASE_URL + "/app/course/classify/getCourseClassifyList.do";
    //    课程首页推荐
    public static final String VIDEO_COURSE_HOME_RECOMMEND = BASE_URL + "/app/course/getRecommendList.do";
    //    课程详情
    public static final String VIDEO_COURSE_DETAIL = BASE_URL + "/app/course/getCourseInfo.do";
    //    课程收藏
    public static final String VIDEO_COURSE_COLLECTION = BASE_URL + "/app/collection/getUserCollectionList.do";
    //    添加课程收藏
    public static final String VIDEO_COURSE_COLLECTION_ADD = BASE_URL + "/app/collection/saveCollection.do";
    //    取消课程收藏
    public static final String VIDEO_COURSE_COLLECTION_CANCEL = BASE_URL + "/app/collection/cancelCollection.do";
    //    课程评论列表
    public static final String VIDEO_COURSE_COMMENT_LIST = BASE_URL + "/app/comment/getCourseContentCommentList.do";
    //    课程评论
    public static final String VIDEO_COURSE_COMMENT = BASE_URL + "/app/comment/saveComment.do";
    //    课程评论点赞
    public static final String VIDEO_COURSE_COMMENT_LIKE = BASE_URL + "/app/comment/savePraise.do";
    //    课程评论点赞取消
    public static final String VIDEO_COURSE_COMMENT_LIKE_CANCEL = BASE_URL + "/app/comment/cancelPraise.do";
    //    验证视频密码
    public static final String VERIFY_VIDEO_PASSWORD = BASE_URL + "/app/course/verifyPwd.do";
    /**
     * First of the userGroup endpoints; the friend list, groups, search, details, applications and
     * user signature below all share this controller.
     */
    public static final String RECOMMEND_FRIEND = BASE_URL + "/app/userGroup/recommendedList.do";
    //    好友-分组列表
    public static final String FRIEND_GROUP = BASE_URL + "/app/userGroup/getGroup.do";
    //    好友-好友列表
    public static final String FRIEND_LIST = BASE_URL + "/app/userGroup/getGroupUserInfo.do";
    //    好友-新朋友列表
    public static final String NEW_FRIEND = BASE_URL + "/app/userGroup/getApplyForList1_1.do";
    //    好友-新朋友分组
    public static final String NEW_FRIEND_GROUP = BASE_URL + "/app/userGroup/saveGroup.do";
    //    好友-搜索
    public static final String SEARCH_FRIEND = BASE_URL + "/app/userGroup/getLikeFriendsUser.do";
    //    好友-搜索-用户
    public static final String SEARCH_USER = BASE_URL + "/app/userGroup/getLike.do";
    //    好友-用户详情
    public static final String USER_DETAIL = BASE_URL + "/app/userGroup/friendDetail.do";
    //    报名分类获取
    public static final String REPORT_TYPE = BASE_URL + "/app/classify/getClassify.do";
    /**
     * Posts to saveRecord under the classify path. REPORT_ below posts to save.do in the same
     * controller, and REPORT_TYPE reads getClassify. REPORT and REPORT_ differ only by a trailing
     * underscore, so check the path when choosing between them.
     */
    public static final String REPORT = BASE_URL + "/app/classify/saveRecord.do";
    //    提交报名分类
    public static final String REPORT_ = BASE_URL + "/app/classify/save.do";
    /**
     * Creates a recording task. RECORD_STATUS reads task state, and RECORD_LIST lists recordings,
     * both under the same recording controller.
     */
    public static final String RECORD_START = BASE_URL + "/app/recording/createRecordTask.do";
    /**
     * Maps to deleteLiveRecordRule, so stopping is expressed on the server as removing a record
     * rule rather than through a task-named path.
     */
    public static final String RECORD_STOP = BASE_URL + "/app/recording/deleteLiveRecordRule.do";
    public static final String RECORD_STATUS = BASE_URL + "/app/recording/getRecordTaskState.do";
    /**
     * Separate from PLAY_RECORD_LIST, which uses the playbackRecord controller. SAVE_PLAY_RECORD
     * at the end of the class writes to that playbackRecord controller.
     */
    public static final String RECORD_LIST = BASE_URL + "/app/recording/getRecordList.do";
    /**
     * Write side of a userGroup message-number pair; MESSAGE_NUMBER on the next line is the
     * matching query path.
     */
    public static final String SAVE_MESSAGE_NUMBER = BASE_URL + "/app/userGroup/saveMessageNumber.do";
    public static final String MESSAGE_NUMBER = BASE_URL + "/app/userGroup/queryMessageNumber.do";
    //    点击好友头像
    public static final String FREQUENT = BASE_URL + "/app/userGroup/editFrequentUser.do";
    //    修改好友备注、分组
    public static final String MODIFY_FRIEND_INFO = BASE_URL + "/app/userGroup/updateAliasAndGroup.do";
    //    删除分组
    public static final String GROUP_DELETE = BASE_URL + "/app/userGroup/deletedGroup.do";
    //    删除好友
    public static final String DELETE_FRIEND = BASE_URL + "/app/userGroup/delUser.do";
    //    好友-分组移动
    public static final String FRIEND_MOVE_GROUP = BASE_URL + "/app/userGroup/editGroup.do";
    //    好友-同意申请
    public static final String APPLY_CALLBACK = BASE_URL + "/app/userGroup/editUserApplyFor.do";
    //    检测好友的状态
    public static final String CHECK_FRIEND = BASE_URL + "/app/userGroup/getUser.do";
    //    添加好友
    public static final String ADD_FRIEND = BASE_URL + "/app/userGroup/addUser.do";
    //    添加IM索取个人信息签名
    public static final String REQUEST_USER_SIG = BASE_URL + "/app/userGroup/getUserSig.do";
    //    我的收藏添加
    public static final String ADD_CHAT_COLLECTION = BASE_URL + "/app/groupChat/collection/saveCollection.do";
    //    我的收藏取消
    public static final String CANCEL_CHAT_COLLECTION = BASE_URL + "/app/groupChat/collection/cancelCollection.do";
    /**
     * Group-chat list path. GROUP_GROUP, GROUP_MEMBER, GROUP_DETAIL and GROUP_EDIT are other paths
     * in the same groupChat controller.
     */
    public static final String GROUP_LIST = BASE_URL + "/app/groupChat/getGroupChatList.do";
    //    创建群聊
    public static final String CREATE_GROUP = BASE_URL + "/app/groupChat/createGroupChat.do";
    //    我的群聊
    public static final String GROUP_GROUP = BASE_URL + "/app/groupChat/getUserGroupChat.do";
    //    群聊成员
    public static final String GROUP_MEMBER = BASE_URL + "/app/groupChat/getGroupChatUserList.do";
    //    邀请加群
    public static final String INVITE_INTO_GROUP = BASE_URL + "/app/groupChat/invitationFriends.do";
    //    群聊邀请审核列表
    public static final String GROUP_VERIFY = BASE_URL + "/app/groupChat/getInvitationFriendsList.do";
    //    群聊邀请审核
    public static final String GROUP_VERIFY_ACTION = BASE_URL + "/app/groupChat/audit.do";
    /**
     * Lives under the user controller, apart from the pushMessage paths such as
     * SYSTEM_MESSAGE_UNREAD and READ_ALL_SYSTEM_MESSAGE.
     */
    public static final String MESSAGE_CENTER_INFO = BASE_URL + "/app/user/messageCenterInfo.do";
    /**
     * Withdrawal request. WITHDRAW_RECORD and WITHDRAW_RECORD_MONTH use the same withdrawApply
     * controller, while BIND_ALIPAY, GET_ALIPAY and UNBIND_ALIPAY use alipayAccount.
     */
    public static final String WITHDRAW = BASE_URL + "/app/withdrawApply/withdraw.do";
    //    实名认证
    public static final String REAL_VERIFY = BASE_URL + "/app/identityCertification/certification.do";
    /**
     * One of several base getsafeurl paths, with OBS_ADDRESS, PLAY_ADDRESS, PUSH_ADDRESS,
     * PLAY_TRTC_ADDRESS and PUSH_TRTC_ADDRESS.
     */
    public static final String GET_AUTHENTICATION = BASE_URL + "/base/getsafeurl/getSafeUrl.do";
    //    收藏夹
    public static final String CHAT_COLLECTION = BASE_URL + "/app/groupChat/collection/getUserCollectionList.do";
    //    企业人员
    public static final String MANAGER_ROLE = BASE_URL + "/app/administrator/getAdmin.do";
    //    企业人员列表
    public static final String MANAGER_FRIEND_LIST = BASE_URL + "/app/administrator/getUserList.do";
    //    角色分配
    public static final String ROOM_ROLES = BASE_URL + "/app/administrator/getRoomUserInfo.do";
    //    同步系统日历
    public static final String SYNC_CALENDAR = BASE_URL + "/app/user/updateAddSysCalendar.do";
    //    邀请函列表
    public static final String INVITE_LETTER = BASE_URL + "/app/invitation/getInvitationList.do";
    //    URL及密钥参数
    public static final String OSS = BASE_URL + "/base/ivManagement/createParameters.do";
    /**
     * Meeting lookup by number under the invitation controller. CHECK_MEETING instead calls
     * getMeetingNumber under the meeting controller.
     */
    public static final String MEETING_INFO_MAIN = BASE_URL + "/app/invitation/getMeetingByNumber.do";
    //    录播列表
    public static final String PLAY_RECORD_LIST = BASE_URL + "/app/playbackRecord/getRecordList.do";
    //    创建-快开会议
    public static final String CREATE_FAST_MEETING = BASE_URL + "/app/meeting/saveFastMeeting.do";
    //    开启计时
    public static final String STAY_TIME_RECORD = BASE_URL + "/app/meeting/linkShopInsert.do";
    //    删除支付宝账户
    public static final String UNBIND_ALIPAY = BASE_URL + "/app/alipayAccount/delete.do";
    //邀请加入
    public static final String INVITE_JOIN = BASE_URL + "/app/invitation/joinMeeting.do";
    /**
     * groupChat userSignOut path; DELETE_MEMBER uses deleteGroupChatUser in the same controller,
     * so leaving and removing are distinct calls.
     */
    public static final String GROUP_EXIT = BASE_URL + "/app/groupChat/userSignOut.do";
    /**
     * Adds meeting time under the meeting controller; MEETING_STATE and MEETING_SCALE below use
     * base/meeting instead.
     */
    public static final String MEETING_ADD_TIME = BASE_URL + "/app/meeting/addMeetingTime.do";
    /**
     * Pull-stream address from getsafeurl; PLAY_TRTC_ADDRESS is the TRTC counterpart further down.
     */
    public static final String PLAY_ADDRESS = BASE_URL + "/base/getsafeurl/getPullFlow.do";
    public static final String MEETING_SCALE = BASE_URL + "/base/meeting/getMeetingScaleList.do";
    /**
     * Advance-payment amount under base/meeting. MEETING_PRICE uses vipMenu totalMoney, a
     * different path for a related amount.
     */
    public static final String MEETING_ORDER_PRICE = BASE_URL + "/base/meeting/getAdvancePaymentAmount.do";
    public static final String MEETING_STATE = BASE_URL + "/base/meeting/getMeetingState.do";
    /**
     * Saves a schedule entry; MY_MEETING reads the schedule controller with getSchedule.
     */
    public static final String SCHEDULE_MEETING = BASE_URL + "/app/schedule/saveSchedule.do";
    public static final String MEETING_HISTORY = BASE_URL + "/app/meeting/getHistoryMeeting.do";
    /**
     * One of three meeting-creation paths, alongside CREATE_MEETING (save.do) and
     * CREATE_FAST_MEETING (saveFastMeeting). Each is a separate endpoint.
     */
    public static final String CREATE_MEETING_FREE = BASE_URL + "/app/meeting/saveV2.do";
    //设置支付宝账户
    public static final String BIND_ALIPAY = BASE_URL + "/app/alipayAccount/add.do";
    /**
     * First of the base fastMeeting paths. PUSH_NUMBER, the status get/update pairs and the
     * hand-raise entries below all share this controller.
     */
    public static final String MODIFY_PUSH_STATE = BASE_URL + "/base/fastMeeting/editFastMeetingState.do";
    public static final String PUSH_NUMBER = BASE_URL + "/base/fastMeeting/getFastMeetingUserList.do";
    //快开会议 获取 连麦状态
    public static final String MEETING_GET_ALL_STATUS = BASE_URL + "/base/fastMeeting/getMeetingStatus.do";
    //快开会议 修改 连麦状态
    public static final String MEETING_UPDATE_ALL_STATUS = BASE_URL + "/base/fastMeeting/updateMeetingStatus.do";
    //快开会议 获取 单人设备状态
    public static final String MEETING_GET_SINGLE_STATUS = BASE_URL + "/base/fastMeeting/getUserEquipmentStatus.do";
    //快开会议 修改 单人设备状态
    public static final String MEETING_UPDATE_SELF_STATUS = BASE_URL + "/base/fastMeeting/updateUserEquipmentStatus.do";
    /**
     * Fast-meeting hand-raise list. HAND_UP_LIST further down reads handsUpList under the going
     * controller, a separate path.
     */
    public static final String FAST_MEETING_HAND_UP_LIST = BASE_URL + "/base/fastMeeting/getRaiseHandsList.do";
    //快开会议 举手
    public static final String FAST_MEETING_HAND_UP = BASE_URL + "/base/fastMeeting/userRaiseHands.do";
    //快开会议 取消举手
    public static final String FAST_MEETING_CANCEL_HAND_UP = BASE_URL + "/base/fastMeeting/userCancelRaiseHands.do";
    /**
     * Removes a group-chat user through deleteGroupChatUser; GROUP_EXIT is the separate
     * userSignOut path.
     */
    public static final String DELETE_MEMBER = BASE_URL + "/app/groupChat/deleteGroupChatUser.do";
    //    创建订单
    public static final String CREATE_ORDER = BASE_URL + "/app/vipMenu/createOrder.do";
    /**
     * Order-timeout path next to CREATE_ORDER in vipMenu; ORDER_STATUS near the top reads order
     * info from the same controller.
     */
    public static final String TIMEOUT_ORDER = BASE_URL + "/app/vipMenu/timeOutOrder.do";
    //    返回会议额定总金额
    public static final String MEETING_PRICE = BASE_URL + "/app/vipMenu/totalMoney.do";
    /**
     * Service list under vipMenu, read alongside the order and price entries of that controller.
     */
    public static final String EXTRA_SERVICE = BASE_URL + "/app/vipMenu/getServiceList.do";
    //    会议控制
    public static final String MEETING_CONTROL = BASE_URL + "/app/administrator/getMeetingControl.do";
    //    会议权限控制
    public static final String MEETING_ADMIN = BASE_URL + "/app/administrator/getAdminList.do";
    /**
     * Saves a user card. MY_CARD below reads card info through a path without the .do ending, and
     * CARD_TEMPLATE reads templates in the same card controller.
     */
    public static final String BUY_CARD = BASE_URL + "/app/card/saveUserCard.do";
    //  我的会员卡
    public static final String MY_CARD = BASE_URL + "/app/card/getUserCardInfo";
    //  会议取消禁言
    public static final String CANCEL_FORBIDDEN = BASE_URL + "/app/going/meetingRemoveUser.do";
    //  会议禁言
    public static final String FORBIDDEN = BASE_URL + "/app/going/meetingBannedUser.do";
    /**
     * Edits group-chat admin status. GROUP_OWENER_CHANGE posts changeGroupOwner in groupChat,
     * while CHANGE_HOST posts changeGroupOwner under the meeting controller: same last segment,
     * different endpoint.
     */
    public static final String MODIFY_GROUP_MANAGER = BASE_URL + "/app/groupChat/updateGroupChatUserAdmin.do";
    //  ai购买记录
    public static final String AI_BUY_RECORD = BASE_URL + "/app/orderDetails/getUserIdoRecordList.do";
    //  购买视频
    public static final String BUY_VIDEO = BASE_URL + "/app/orderDetails/buyVideo.do";
    //  我的金额
    public static final String REMAINDER_DETAIL = BASE_URL + "/app/account/getUserAccountInfo.do";
    //  进入会议
    public static final String JOIN_MEETING_GROUP = BASE_URL + "/app/meeting/addGroupMember.do";
//   变更群主
    public static final String CHANGE_HOST = BASE_URL + "/app/meeting/changeGroupOwner.do";
    /**
     * Despite its name, this field points at the getUserIp path under base/user; callers get
     * whatever that path returns.
     */
    public static final String RISK_TIPS = BASE_URL + "/base/user/getUserIp.do";
    //获取用户信息
    public static final String GET_USER_INFO = BASE_URL + "/app/user/queryUserInfo";
    //    变更群主
    public static final String GROUP_OWENER_CHANGE = BASE_URL + "/app/groupChat/changeGroupOwner.do";
    public static final String CARD_TEMPLATE = BASE_URL + "/app/card/getCardTemplate.do";
    /**
     * Sits under a base/base path, a deeper prefix than the other base endpoints.
     */
    public static final String PARSE_QRCODE = BASE_URL + "/base/base/qrInfoDecode.do";
    public static final String GIFT_LIST = BASE_URL + "/app/meetingGift/getGiftList.do";
    /**
     * The path segment is userKickOutMeeting. FINISH_MEETING points at exitMeeting and KICK_USER
     * at going/kickOutUser, so field names and path verbs do not line up one to one.
     */
    public static final String LEAVE_MEETING = BASE_URL + "/app/meeting/userKickOutMeeting.do";
    //    结束会议
    public static final String FINISH_MEETING = BASE_URL + "/app/meeting/exitMeeting.do";
    //    会议时长（免费会议）
    public static final String MEETING_FREE = BASE_URL + "/app/meeting/queryKeyWord.do";
    /**
     * Meeting picture list under the meeting controller; MEETING_INVITE on the next line uses the
     * invitation controller.
     */
    public static final String MAIN_BACKGROUND = BASE_URL + "/app/meeting/getMeetingPictureList.do";
    public static final String MEETING_INVITE = BASE_URL + "/app/invitation/meetingInvitation.do";
    //获取群聊详情
    public static final String GROUP_DETAIL = BASE_URL + "/app/groupChat/getGroupChatInfo.do";
    //编辑群聊
    public static final String GROUP_EDIT = BASE_URL + "/app/groupChat/editGroupChatInfo.do";

    /**
     * PPT list is read from the meeting controller, but PPT_DELETE posts to a separate ptt
     * controller.
     */
    public static final String PPT_LIST = BASE_URL + "/app/meeting/getMeetingPPT.do";
    public static final String PPT_DELETE = BASE_URL + "/app/ptt/deleteFile.do";
    /**
     * Blacklist query for the user's company; REMOVE_COMPANY_BLACK_LIST below is its undo path in
     * the same company controller.
     */
    public static final String COMPANY_BLACK_LIST = BASE_URL + "/app/company/queryMineCompanyBlacklist.do";
    //    恢复公司
    public static final String REMOVE_COMPANY_BLACK_LIST = BASE_URL + "/app/company/removeCompanyBlacklist.do";
    /**
     * Reads the Alipay account; BIND_ALIPAY and UNBIND_ALIPAY write it through add and delete in
     * the same controller.
     */
    public static final String GET_ALIPAY = BASE_URL + "/app/alipayAccount/info.do";
    //    直播提现记录
    public static final String WITHDRAW_RECORD = BASE_URL + "/app/withdrawApply/withdrawRecord.do";
    //    直播提现记录
    public static final String WITHDRAW_RECORD_MONTH = BASE_URL + "/app/withdrawApply/withdrawRecordsMonth.do";
    /**
     * The moneyAccount record pair (all records and per-month) mirrors the WITHDRAW_RECORD pair.
     * ACCOUNT_REMAIN reads the balance from the same controller.
     */
    public static final String DEAL_RECORD = BASE_URL + "/app/moneyAccount/moneyAccountRecords.do";
    public static final String DEAL_RECORD_MONTH = BASE_URL + "/app/moneyAccount/moneyAccountRecordsMonth.do";
    //    我的金额
    public static final String ACCOUNT_REMAIN = BASE_URL + "/app/moneyAccount/getMoneyAccount.do";
    /**
     * The TRTC pull and push paths sit beside the plain PLAY_ADDRESS and PUSH_ADDRESS, so each
     * stream kind has its own getsafeurl endpoint.
     */
    public static final String PLAY_TRTC_ADDRESS = BASE_URL + "/base/getsafeurl/getTrtcPullFlow.do";
    public static final String PUSH_TRTC_ADDRESS = BASE_URL + "/base/getsafeurl/getTrtcPushFlowUrl.do";
    public static final String PUSH_ADDRESS = BASE_URL + "/base/getsafeurl/getPushFlowUrl.do";
    /**
     * Center info under the user controller; GET_USER_INFO reads queryUserInfo there without a .do
     * ending.
     */
    public static final String MY_INFO = BASE_URL + "/app/user/centerInfo.do";
    //修改主机麦克风状态
    public static final String UPDATE_MAIN_CAMERA = BASE_URL + "/base/meetingAdmin/editOnline.do";
    //会议强制跟随
    public static final String FORCE_FOLLOW = BASE_URL + "/base/meetingAdmin/editMeetingOnline.do";
    //修改是否全景
    public static final String MODIFY_PANORAMA = BASE_URL + "/base/meetingAdmin/editMeetingUseCamera.do";
    //查询会议运营文件
    public static final String MEETING_DATA = BASE_URL + "/base/meeting/getMeetingData.do";
    /**
     * QR-code path for a meeting; PARSE_QRCODE above decodes QR info through a base path.
     */
    public static final String MEETING_CODE = BASE_URL + "/app/meeting/getMeetingQRCode.do";
    //    踢出房间
    public static final String KICK_USER = BASE_URL + "/app/going/kickOutUser.do";
    /**
     * Posts saveUserGift under base/gift, while GIFT_LIST reads from the app meetingGift
     * controller.
     */
    public static final String CHECK_GIFT_NUMBER = BASE_URL + "/base/gift/saveUserGift.do";
    public static final String HAND_UP_LIST = BASE_URL + "/app/going/handsUpList.do";
    /**
     * Online user list under the going controller. ONLINE_COUNT reads a count from a separate
     * newUser controller, so the two need not come from the same source.
     */
    public static final String ONLINE_MEMBER = BASE_URL + "/app/going/getUserList.do";
    //在线人数
    public static final String ONLINE_COUNT = BASE_URL + "/app/newUser/getUserCount.do";
    //获取支付金额
    public static final String AI_BUY_LIST = BASE_URL + "/app/orderDetails/getAmount.do";
    //创建ai转写订单
    public static final String CREATE_AI_ORDER = BASE_URL + "/app/orderDetails/createOrder.do";

    /**
     * Meeting number check; CHECK_MEETING_PASSWORD on the next line verifies a password in the
     * same controller. VERIFY_VIDEO_PASSWORD is the course counterpart.
     */
    public static final String CHECK_MEETING = BASE_URL + "/app/meeting/getMeetingNumber.do";
    public static final String CHECK_MEETING_PASSWORD = BASE_URL + "/app/meeting/checkPassword.do";
    //用户反馈
    public static final String FEEDBACK = BASE_URL + "/app/classify/userFeedback.do";
    /**
     * Start of the cardInfo group: templates, labels, then picture, music and text materials, card
     * creation, list, detail and delete.
     */
    public static final String CONGRATULATION_TEMPLATE = BASE_URL + "/app/cardInfo/getTemplateList.do";
    public static final String CONGRATULATION_TAG = BASE_URL + "/app/cardInfo/getLabelList.do";
    public static final String CONGRATULATION_MATERIAL_PICTURE = BASE_URL + "/app/cardInfo/getPictureList.do";
    public static final String CONGRATULATION_MATERIAL_MUSIC = BASE_URL + "/app/cardInfo/getMusicList.do";
    public static final String CONGRATULATION_MATERIAL_TEXT = BASE_URL + "/app/cardInfo/getBlessingList.do";
    public static final String CONGRATULATION_CARD_BUILD = BASE_URL + "/app/cardInfo/createCard.do";
    public static final String CONGRATULATION_CARD_BUILD_LIST = BASE_URL + "/app/cardInfo/getCardInfoList.do";
    /**
     * The only path here under a gop prefix rather than app or base; it still uses BASE_URL as its
     * host.
     */
    public static final String CONGRATULATION_CARD_BUILD_DETAIL = BASE_URL + "/gop/card/template/getCardInfo.do";
    public static final String CONGRATULATION_CARD_DETAIL = BASE_URL + "/app/cardInfo/getTemplateInfo.do";
    /**
     * Delete path for a built card, paired with CONGRATULATION_CARD_BUILD_LIST for listing.
     */
    public static final String CONGRATULATION_CARD_DELETE = BASE_URL + "/app/cardInfo/deleteCardInfo.do";
    //视频流商品列表
    public static final String LIVE_GOODS_LIST = BASE_URL + "/app/commodity/getList.do";
    /**
     * The only field built on BASE_URL_AWB. Changing BASE_URL does not move it, and changing
     * BASE_URL_AWB moves only this one.
     */
    public static final String LIVE_GOODS = BASE_URL_AWB + "/app/goods/getAppGoodsList.do";
    /**
     * Commodity detail on BASE_URL, alongside LIVE_GOODS_LIST in the commodity controller.
     */
    public static final String LIVE_GOODS_LIST_DETAILS = BASE_URL + "/app/commodity/getCommodityInfo.do";
    /**
     * Posts to a userRaiseHands path under commodity; the same segment name appears in the
     * fastMeeting hand-raise entry, but the two are different endpoints.
     */
    public static final String LIVE_TOP_GOODS = BASE_URL + "/app/commodity/userRaiseHands.do";
    /**
     * Writes a playback record; PLAY_RECORD_LIST reads from the same playbackRecord controller.
     */
    public static final String SAVE_PLAY_RECORD = BASE_URL + "/app/playbackRecord/saveRecord.do";
}
