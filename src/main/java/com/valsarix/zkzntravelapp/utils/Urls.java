/*
 * Holds the app's server endpoint addresses as public static strings, each formed by appending a
 * relative path to one of a few base constants: the main API root, the host root used for H5 pages
 * and some NFC calls, a separate NFC root, and a face-service root. Nothing here sends requests or
 * reads configuration; every value is fixed in code. Final fields built only from final string
 * constants are compile-time constants that Java inlines into the classes that use them. Fields
 * without final are evaluated once when this class initializes and can be reassigned at runtime;
 * later readers then see the new value.
 */
package com.valsarix.zkzntravelapp.utils;

/**
 * Has only static fields and no methods, so its values are used through the class name, such as
 * Urls.Login.
 */
public class Urls {

    /**
     * Root for most API endpoints below. It ends with a slash, so each appended path is written
     * without a leading one; a path that starts with a slash would produce a double slash in the
     * result.
     */
    public static final String BaseUrl = "https://api.example:9020/zkcx_api/";//生产环境
    /**
     * Host root without the API segment. H5 page links append their page path here, and the NFC
     * recharge entries append the API segment themselves.
     */
    public static final String BaseUrl_H5 = "https://api.example:9020/";//生产环境-H5

    /**
     * Holds the same string value as BaseUrl_H5, so the NFC service paths share that host.
     * Changing one constant does not change the other.
     */
    public static final String BaseUrl_NFC = "https://api.example:9020/";//NFC
    /**
     * Differs from BaseUrl_H5 in scheme and port. No other field in this class is built from it.
     */
    public static final String BaseUrl_H5_xy = "http://h5.example:9022/";//生产环境-H5

    //////////////////////////主页
    //联网登录
    public static final String Login = BaseUrl + "user/login";
    //修改绑定手机号验证身份
    public static final String ModifyPhoneVerifyIDCard = BaseUrl + "user/authCheck";
    //获取图形验证码
    public static final String ImgCode = BaseUrl + "middleWare/image/kaptchaJPG";
    //获取短信验证
    public static final String SendLoginMsg = BaseUrl + "middleWare/sms/sendCode";
    //获取版本升级信息
    public static final String ServiceAppInfo = BaseUrl + "appUpdate/getVersionControl";
    //获取第三方账号是否已绑定手机号
    public static final String CheckHasBandAccount = BaseUrl + "user/partyLogin";
    //获取支付宝授权签名
    public static final String ALIAuthInfo = BaseUrl + "user/getAliSign";
    //获取七牛token
    public static final String Get_QiNiuToken = BaseUrl + "middleWare/qiniu/getToken";
    //获取行政区流程
    public static final String GetAllCityList = BaseUrl + "user/getCityByLevel";
    //获取下级城市列表
    public static final String GetCityList = BaseUrl + "user/getChildCity";
    //绑定第三方账号
    public static final String BandAccount = BaseUrl + "user/bindPhone";
    //获取已开通线路列表
    public static final String GetHasOpenLineList = BaseUrl + "gongjiao/getAlreadyOpenLineList";
    //获取定制公交开通是否有误
    public static final String GetUserOpenTransitCode = BaseUrl + "gongjiao/openIsRide";


    ///////////////////////////资讯栏目
    //获取全部的综合新闻
    public static final String GetNews = BaseUrl + "news/get";
    //获取资讯的视频类型
    public static final String GetVideo = "http://baobab.kaiyanapp.com/api/v4/discovery/hot";
    //获取资讯广告数据
    public static final String GetBannerData = BaseUrl + "ZkBanner/getZkBannerList";
    //分享时使用的应用图标
    public static final String BaseShareAppIcon = "https://img.example/smx.png";


    //////////////////////////朋友圈
    //发布朋友圈
    public static final String GetCircleFriends = BaseUrl + "circle/saveCircleFriends";
    //获取朋友圈新闻列表
    public static final String HuoQuCircleFriendsList = BaseUrl + "circle/getCircleFriendsList";
    //获取评论列表
    public static final String GetCommentList = BaseUrl + "circle/getCommentOrReplyList";
    //用户发表评论
    public static final String UserPublishComment = BaseUrl + "circle/commentOrReply";
    //获取定制朋友圈列表
    public static final String ZDCircleFriendsList = BaseUrl + "circle/getZDCircleFriendsList";
    //获取全部地址的朋友圈列表
    public static final String GetAllNews = BaseUrl + "circle/getZDCircleFriendsListPage";
    //获取评论举报
    public static final String GetCommentReport = BaseUrl + "circle/saveCircleReport";
    //获取收藏朋友圈
    public static final String GetUserCollect = BaseUrl + "circle/collectCircleFriends";
    //获取用户收藏列表
    public static final String GetUserCollectList = BaseUrl + "circle/getCollectCircleFriendsList";
    //获取用户发布的列表
    public static final String GetUserPublishList = BaseUrl + "circle/getPresonCircleFriendsList";
    //获取用户删除发布记录
    public static final String PublisherDelRecord = BaseUrl + "circle/deleteCircleFriends";
    //获取朋友圈被赞状态
    public static final String getDianZanOrNot = BaseUrl + "circle/thumbsUp";
    //获取朋友圈评论的分享url
    public static final String shareUrlCommentCircle = BaseUrl + "user/toCircleFriendsDetails";

    ///////////////////////////资金流水
    //获取用户余额记录
    public static final String GetUserYuEDealList = BaseUrl + "perCenter/getDealDetail";
    //获取用户余额流水总金额
    public static final String GetUserYuEDealJinE= BaseUrl + "perCenter/getDealTotal";


    //////////////////////////达人
    //获取商品列表
    public static final String GetGoods = BaseUrl + "taobao/smalls";
    //获取商品详情
    public static final String UplodeChooseGood = BaseUrl + "taobao/smallDetails";

    /////////////////////////购物车列表
    //获取达人列表
    public static final String GetGoodTabs = BaseUrl + "taobao/favorites";
    //获取推荐助手
    public static final String GetRecommendGood = BaseUrl + "taobao/recommend";
    //获取搜索关键词商品列表
    public static final String GetAllGoods = BaseUrl + "taobao/getAll";
    //获取列表商品列表
    public static final String GetRecommendGoods = BaseUrl + "taobao/recommendgoods";

    //////////////////////// 智能终端(NFC充值)
    public static String NFC_URL_XY = BaseUrl_H5 + "zkcx_api/cardRecharge/XyRecharge";
    /**
     * BaseUrl_H5 plus the API segment spells out BaseUrl's prefix. This value is therefore the
     * same string as BaseUrl followed by cardRecharge/recharge.
     */
    public static String NFC_URL = BaseUrl_H5 +"zkcx_api/cardRecharge/recharge";
    /**
     * Unlike the two entries above, this group hangs off BaseUrl_NFC under its own service path
     * instead of the main API root.
     */
    public static String NFC_URLRecharge = BaseUrl_NFC +"smxnfc/nfc/recharge";
    /**
     * Not final, like the rest of the NFC group. It is computed once at class initialization from
     * BaseUrl_NFC, so reassigning it does not affect its sibling fields.
     */
    public static String NFC_URLRechargeOrderkey = BaseUrl_NFC +"smxnfc/nfc/getTkey";
    /**
     * Part of the same NFC service path as the recharge and key entries; only the final path
     * segment differs.
     */
    public static String NFC_URLRechargeOrderSq = BaseUrl_NFC +"smxnfc/nfc/orderSq";
    /**
     * Shares the NFC service prefix with its neighbours. Like them, it can be reassigned at
     * runtime because it is not final.
     */
    public static String NFC_URLRechargewriteCard = BaseUrl_NFC +"smxnfc/nfc/writeCard";
    /**
     * Last of the recharge-related entries under the NFC service path.
     */
    public static String NFC_URLRechargewriteCardRechargeRecord = BaseUrl_NFC +"smxnfc/nfc/queryRechargeRecord";

    /**
     * Sits under a different service path from the surrounding NFC entries, though it still uses
     * the BaseUrl_NFC host.
     */
    public static String NFC_URLTest = BaseUrl_NFC +"smxctong/service";
    /**
     * Back under the same NFC service path as the recharge entries.
     */
    public static String NFC_URLTqueryOrder = BaseUrl_NFC +"smxnfc/nfc/queryOrder";
    /**
     * Also under the NFC service path. Its value is fixed when the class initializes, because it
     * is built from BaseUrl_NFC at that point.
     */
    public static String NFC_URLTIanFang = BaseUrl_NFC +"smxnfc/nfc/cardRead";
    //NFC充值查询记录
    public static String NFC_RECORD = BaseUrl + "cardRecharge/rechargeDetail";



    //////////////////////////我的模块
    //获取用户个人基本信息（含积分余额）
    public static final String GetUserInfo = BaseUrl + "user/getGeneralDetail";
    //修改用户个人基本信息
    public static final String ModifyInfo = BaseUrl + "user/updateGeneralDetail";
    //修改绑定手机号
    public static final String ModifyPhone = BaseUrl + "user/changePhone";
    //获取用户余额
    public static final String GetUserYuE = BaseUrl + "user/getBalanceByLoginId";
    //获取钱包设置余额提现信息
    public static final String ZhangHuTiXian = BaseUrl + "user/depositBalance";
    //获取用户账户充值信息
    public static final String ChongZhi_Aliy = BaseUrl + "user/rechargeBalance";
    //获取用户账户充值信息
    public static final String ChongZhi_WeiXin = BaseUrl + "user/rechargeBalance";
    //获取用户消息列表
    public static final String GetMessageList = BaseUrl + "user/getMessageList";

    //获取定制公交用户已开通列表
    public static final String HasOpenLineInifo = BaseUrl + "gongjiao/getAlreadyOpenLineDetail";
    //获取定制公交用户乘车记录列表
    public static final String RideRecord = BaseUrl + "gongjiao/getRideBusRecordListNew";
    //获取定制公交用户乘车详情记录
    public static final String RideRecordInfo = BaseUrl + "gongjiao/getRideRecordDetails";
    //获取定制公交支付方式
    public static final String GetPayMethod = BaseUrl + "gongjiao/getPayTypeList";
    //修改乘车支付方式
    public static final String UpdatePayMethod = BaseUrl + "gongjiao/updateRideType";
    //生成二维码
    public static final String GetQRCode = BaseUrl + "gongjiao/createQrCode";

    //获取用户支付密码设置页码
    public static final String JustifyUserIsHasPayPwd= BaseUrl + "perCenter/upDateSetupPayPassWord";
    //获取用户设置支付密码
    public static final String ZhiFuPwdSetting= BaseUrl + "perCenter/upDateZkUserPayPassWord";
    //获取用户实名认证
    public static final String AuthRealName= BaseUrl + "perCenter/upDateZkUserGeneral";
    //获取用户客服开启城市
    public static final String CityIsHasOpen= BaseUrl + "user/isAlreadyCity";
    //获取城市次卡限制
    public static final String CityIsOpenCiKa= BaseUrl + "user/getCityLimit";
    //获取签到信息列表
    public static final String GetSignInfoList= BaseUrl + "integral/getSignInInfoList";
    //获取邀粉赠好礼
    public static final String UserInviteHasGift= BaseUrl + "user/toInvitedPage";
    //用户邀请记录
    public static final String UserInviteRecordList= BaseUrl + "user/getMyInviteRecordList";
    /**
     * Built from BaseUrl like its neighbours. Because it is final and made only from constants,
     * Java inlines the value into callers, so changing it requires those callers to be recompiled.
     */
    public static final String GetZQStatus= BaseUrl + "user/tanzong";
    //获取城市客服电话
    public static String ServicePhone= BaseUrl + "perCenter/cityPhone";


    //获取出行消息
    public static final String GetTravelMessage= BaseUrl + "perCenter/carTrafficMsg";
    //获取通知
    public static final String GetBusMessage= BaseUrl + "current/notify";
    //AI智能客服查询
    public static final String AiQuestionByType= BaseUrl + "cusServQuestType/getQuestionsByType";
    //AI智能客服语音查询
    public static final String AiQuestionByLike= BaseUrl + "cusServQuest/getKeFuAnswerLike";
    //AI智能客服获取客服回答
    public static final String AiQuestionDetail= BaseUrl + "cusServQuest/getKeFuAnswer";
    //AI智能客服用户有用否
    public static final String AiQuestionUsefulOrNot= BaseUrl + "cusServQuest/likeQuestion";
    //AI智能客服列表
    public static final String AiQuestionList= BaseUrl + "cusServQuestType/getQuestTypes";
    //获取协议
    public static final String GetZkAgreement= BaseUrl + "perCenter/getZkAgreement";
    //获取用户反馈类型
    public static final String AdviceFaceList= BaseUrl + "perCenter/zkFeedbackType";
    //获取用户提交反馈
    public static final String AdviceSubmit_problem= BaseUrl + "perCenter/submitFeedback";
    //获取用户反馈记录
    public static final String AdviceFBRecord= BaseUrl + "perCenter/feedbackList";
    //帮助中心
    public static final String AdviceFaceBack= BaseUrl + "perCenter/getBangzhu";


    ///////路况拥堵页面
    public static final String URL_ROUTE_Contidion= BaseUrl_H5 + "yongdu.html";
    //获取广告展示状态
    public static final String AD_SHOW_URL= BaseUrl + "circle/getAdStatus";

    /**
     * Lives under the same ZkBanner path as GetBannerData, not under the circle path used by
     * AD_SHOW_URL just above.
     */
    public static final String AD_SHOW_URL_UPID= BaseUrl + "ZkBanner/getAdId";

    //获取开机广告页时间等数据
    public static String welcomeImg= BaseUrl + "user/getzkStartupImg";

    ///////////////////////////H5加载链接地址
    public static final String LH_YICARDTONG=BaseUrl_H5+"modular/lh_card/index.html?user_phone=";
    /**
     * Static H5 page addresses under BaseUrl_H5; these point at .html files rather than API calls.
     */
    public static final String RealTransit=BaseUrl_H5+"modular/ssgj/new_index.html";
    /**
     * Same pattern as RealTransit: a page path relative to the host root, with no query string
     * attached here.
     */
    public static final String TransitDingZhi=BaseUrl_H5+"modular/dzgj/index.html";
    /**
     * Another page link on BaseUrl_H5; only the module folder differs from the transit pages
     * above.
     */
    public static final String TransitNetWork=BaseUrl_H5+"modular/bluetooth/index.html";
    /**
     * Shares the ssgj module folder with RealTransit but targets a different page in it.
     */
    public static final String RealTransit_NearByStation=BaseUrl_H5+"modular/ssgj/stationList.html";
    /**
     * Second page in the ssgj folder for nearby stations, separate from stationList.html.
     */
    public static final String RealTransit_NearByStationShuaMa=BaseUrl_H5+"modular/ssgj/fujinStation.html";
    /**
     * Unlike the page links around it, this is an API endpoint on BaseUrl. Its path repeats the
     * current segment twice as written.
     */
    public static final String getNearbyStation= BaseUrl+"current/near/current/getnearStations";
    /**
     * Same API path as getNearbyStation with a different final segment.
     */
    public static final String getFeiBoInfo= BaseUrl+"current/near/current/getnearStationsList";


    /**
     * Page link on BaseUrl_H5 under the quickFunction module.
     */
    public static final String URL_Home_Company=BaseUrl_H5+"modular/quickFunction/quickFunction_bus.html";
    //开户成功送券
    public static final String saccountOpenSuccessSongQuan=BaseUrl+"middleWare/sanlei/createTicket";
    //综合业务(丢失)
    public static final String findOwner=BaseUrl_H5+"modular/lostReceive/index.html";
    //定制公交——开通状态查询
    public static final String DingZhiTransitBase=BaseUrl+"gongjiao/isOpenDzgj";
    //定制车票——次卡、月卡、周卡开卡页面
    public static final String DingZhiTicket_CiKaCard=BaseUrl_H5+"modular/card/frequency/openCard.html";
    /**
     * Parallel to the frequency card page above; only the card-type folder changes, from frequency
     * to month.
     */
    public static final String DingZhiTicket_MonthCard=BaseUrl_H5+"modular/card/month/openCard.html";
    /**
     * Same openCard.html page again, this time in the week folder.
     */
    public static final String DingZhiTicket_WeekCard=BaseUrl_H5+"modular/card/week/openCard.html";

///////////////////////公交刷卡
    public static final String GetDSCardQRCode=BaseUrl+"gongjiao/createDsQrCodeString";
    /**
     * An API endpoint under the gongjiao path, alongside GetDSCardQRCode.
     */
    public static final String GetDSPayMethod=BaseUrl+"gongjiao/getDsCardList";
    /**
     * Switches to the yunYin path on BaseUrl; the field name refers to the payment step.
     */
    public static final String ItCabGoodsAliPay=BaseUrl+"yunYin/payOrder";
    /**
     * Order list on the same yunYin path as ItCabGoodsAliPay.
     */
    public static final String ItCabGoodsorders=BaseUrl+"yunYin/orderList";
///////////////////////刷脸服务
    public static final String BASE_URL_Face = "https://face.example:56666/";

    ///////二级账号
    public static final String BASE_URL_SECOND= BaseUrl +"OpenCard/";

    //用户是否开通二级账户
    public static final String secondUserIsOpenSAccount= BaseUrl +"OpenCard/findUserInfo";
    //查询账号
    public static final String secondQueryAccount= BaseUrl +"OpenCard/queryAccount";
    //二级账户开通
    public static final String secondAccountOpen= BaseUrl +"OpenCard/AccountOpenCard";
    //二级账户提现
    public static final String secondTiXian= BaseUrl +"OpenCard/accountWithdraw";
    //二级账户查询余额
    public static final String secondQueryCardBalance= BaseUrl+"OpenCard/accountQuerybalance";
    //二级账户充值
    public static final String secondCharge= BaseUrl+"OpenCard/accountRecharge";
    //二级账户获取银行或手机号码验证
    public static final String secondSmsVerity= BaseUrl+"OpenCard/CodeVerify";

    //二级账户销户
    public static final String secondAccountDestoryAccount= BaseUrl+"OpenCard/closeAccount";

    /**
     * BASE_URL_SECOND already holds BaseUrl plus OpenCard/, yet this group writes the full prefix
     * out itself. Both approaches yield identical strings.
     */
    public static final String secondAccountOpenBanks= BaseUrl+"OpenCard/findBankDetail";
    /**
     * Not final, so unlike most neighbouring entries it is evaluated at class initialization and
     * can be reassigned.
     */
    public static String CheckHasOpenCustome= BaseUrl+"user/getCityCodes";


    ///////首页城市（汽车票），（ 公交），（出行卡）以及线路查询

//开通电子公交卡
public static final String Base_Url_register_justify= BaseUrl+"rideCard/openUserDSCard";
//城市是否已有乘车卡
    public static final String Base_Url_isopenlhcard= BaseUrl+"rideCard/cityCardIsExist";
//乘车券页面
    public static final String Url_ChengCheQuan= BaseUrl_H5+"/modular/ticket/index.html";

////////////////////////公交卡、出行卡等二维码
    public static final String GetHomeData= BaseUrl+"rideCard/getHomeInfoZX";
      /**
       * Belongs to the rideCard group; all entries in this section share that path on BaseUrl.
       */
      public static final String UseCardRidingRecord= BaseUrl+"rideCard/getUserCardRecordNew";
     /**
      * Differs from GetMessagesCenter only in the final segment: this one points to the per-type
      * list path, and the next one to the all-types list path.
      */
     public static final String GetMessagesList= BaseUrl+"rideCard/getTypeMsgList";
    /**
     * The all-types counterpart of GetMessagesList.
     */
    public static final String GetMessagesCenter= BaseUrl+"rideCard/getAllTypeMsgList";
    /**
     * User card list under rideCard; DSCardList below reads a city card path in the same group.
     */
    public static final String CardList= BaseUrl+"rideCard/getUserCardList";

    ////////////////////////////公交卡
    public static final String DSCardList= BaseUrl + "rideCard/getCityCard";
    /**
     * Starts the electronic bus card endpoints, all under rideCard: creating a card, recharging
     * it, reading its detail, refunding it, and listing its rides.
     */
    public static final String lingKaDS= BaseUrl + "rideCard/createUserDSCard";
    /**
     * Recharge endpoint for the card created through lingKaDS.
     */
    public static final String DSCardChongZhi= BaseUrl + "rideCard/dsCardRecharge";
    /**
     * Detail lookup in the same rideCard group.
     */
    public static final String DSCardInfo= BaseUrl + "rideCard/getUserDSCardDetail";
    /**
     * Refund endpoint; its path segment differs in case from the dsCardRecharge entry above.
     */
    public static final String DsCardRefund= BaseUrl + "rideCard/dsCardrefund";
    /**
     * Ride record for the electronic card. UseCardRidingRecord above uses a separate path for card
     * records in general.
     */
    public static final String DSRidingRecord= BaseUrl + "rideCard/getDsCardRideRecordNew";


    /**
     * The face service lives on its own host and port, so these entries are built from
     * BASE_URL_Face, not BaseUrl. They are also not final and can be reassigned at runtime.
     */
    public static String Face_HasBandFace=BASE_URL_Face+"facepay/findRegister";
    /**
     * Shares the facepay path with Face_HasBandFace; only the action segment differs.
     */
    public static String Face_Register=BASE_URL_Face+"facepay/register";
    /**
     * Photo update on the same facepay path.
     */
    public static String Face_Modify=BASE_URL_Face+"facepay/updatePhoto";
    /**
     * Quality check on the facepay path; like the others in this group, it is fixed when the class
     * initializes.
     */
    public static String Face_Quality=BASE_URL_Face+"facepay/checkFace";


    /**
     * Order list under perCenter on the main API root, next to the account-binding entries that
     * follow.
     */
    public static final String orderCardList= BaseUrl + "perCenter/getMyOrderList";

    //绑定第三方登录
    public static final String sanFangBind= BaseUrl + "perCenter/partLoginBind";
    //解绑第三方登录
    public static final String sanfangUnbind= BaseUrl + "perCenter/partLoginCancel";
    //获取账户安全页信息
    public static final String WeIXinAndAliyName= BaseUrl + "perCenter/accountSafeHomePage";


}
