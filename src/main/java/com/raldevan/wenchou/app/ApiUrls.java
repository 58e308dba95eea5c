/*
 * Builds every HTTP endpoint address the app uses by appending a relative path to one base
 * address. The base comes from the JVM system property wenchou.baseUrl when it is set, and from a
 * built-in default otherwise. Each other field is derived from it once, during class
 * initialization, in the order the fields are declared. Because the joining happens only then, the
 * property has to be in place before the class is first touched, and a later change to baseUrl
 * does not reach the fields already built. Callers read the fields directly by class name; there
 * are no methods and no instance state.
 */
package com.raldevan.wenchou.app;

/**
 * Only static fields are declared, so nothing here depends on an instance; every field is reached
 * through the class name and shares one copy across the whole process.
 */
public class ApiUrls {
    /**
     * Declared before every field that uses it, because Java runs static initializers top to
     * bottom and rejects a simple-name use of it above this line. An override should end with a
     * slash, since each path below has no leading slash: a base ending in "v19/" plus
     * "cjvuser/login" gives "v19/cjvuser/login", while a base ending in "v19" would give
     * "v19cjvuser/login". Reassigning it later changes nothing already built.
     */
    public static String baseUrl = System.getProperty("wenchou.baseUrl", "https://app.videoapp.example/index.php/v19/");

    // 注册获取验证码
    public static String smsCodeUrl=baseUrl+"cjvuser/smscode";
    /**
     * Shares the cjvuser/ prefix with smsCodeUrl; if a different base is given, both addresses
     * move together because both are joined from the same baseUrl value.
     */
    public static String regUrl=baseUrl+"cjvuser/reg";

    // 修改密码发送验证码
    public static String cpSmsCodeUrl=baseUrl+"cjvuser/cpsmscode";
    /**
     * Not final, so any code with access can overwrite this address at run time; the fields marked
     * final further down cannot be reassigned once the class has loaded.
     */
    public static String loginUrl=baseUrl+"cjvuser/login";
    /**
     * The path segment, not the field name, is what the server route must match, so renaming the
     * field is harmless but editing the string changes the endpoint.
     */
    public static String userInfoUrl=baseUrl+"cjvuser/userinfo";
    public static String bindUrl=baseUrl+"cjvuser/bind";
    /**
     * Lives under the same cjvuser/ controller as the login and password fields around it.
     */
    public static String findPassUrl=baseUrl+"cjvuser/findpass";
    public static String changePassUrl=baseUrl+"cjvuser/changepass";
    /**
     * The last segment is spelled reflush while the field is called refreshUserUrl; the string is
     * used exactly as written, so the route must match this text character for character.
     */
    public static String refreshUserUrl=baseUrl+"cjvuser/reflush";

    // 上传头像,头像的url地址
    public static String uploadHeadUrl=baseUrl+"cjvuser/headup";

    // 修改昵称
    public static String changeNickUrl=baseUrl+"cjvuser/changenick";

    // 修改密码
    public static String cpSmsCodeAltUrl=baseUrl+"cjvuser/cpsmscode";

    // 我的订阅栏目列表
    public static String mySubscribeListUrl=baseUrl+"cjv5/mysub_list";

    // 订阅操作连接
    public static String subscribeToUrl=baseUrl+"cjv5/subscribe_to";
    /**
     * Uses the same cjv5/ prefix as the subscription fields above; only the final segment differs,
     * so switching the base updates all of them at once.
     */
    public static String videoCommentUrl=baseUrl+"cjv5/v_comment";

    // 获取评论列表
    public static String videoCommentListUrl=baseUrl+"cjv5/v_comment_list";

    // 底部展示图片
    public static String orderSpCommentUrl=baseUrl+"order/sp_comment";

    // 获取某用户最新一条订单
    public static String getOrderNowUrl=baseUrl+"order/get_order_now";

    // 台词等连接
    public static String videoDetailLinkUrl=baseUrl+"cjv5/vdetail_url";

    // 视频详情页的订阅栏图文描述
    public static String subscriptionDetailsUrl=baseUrl+"cjv5/Subscription_Details";

    // 分类订阅里面的列表
    public static String subscribeListUrl=baseUrl+"cjv5/subscribe_list";

    // 订阅操作
    public static String subscribeToAltUrl=baseUrl+"cjv5/subscribe_to";

    // 视频详情页与发现的点ok的url
    public static String videoDetailUrl=baseUrl+"cjv5/vdetail";

    // 底部购物详情
    public static String shoppingDetailsUrl=baseUrl+"cart/get_shopping_details";

    /**
     * Belongs to the cart/ group together with shoppingDetailsUrl above; both are rebuilt only if
     * the class is loaded again with a different base.
     */
    public static String addCartUrl=baseUrl+"cart/add_cart";

    // 视屏首页详情页点ok
    public static String videoOkUrl=baseUrl+"cjv5/v_ok";

    // 获取视屏详情
    public static final String newVideoDetailUrl=baseUrl+"cjv5/newvdetail";

    // 用户评论之后,为评论点ok
    public static String userFavUrl=baseUrl+"cjv5/u_fav";

    // 视频首页本站
    public static String videoSecUrl=baseUrl+"cjv5/video_sec";

    // 视频 洋娃娃进驻
    public static String videoYdylUrl=baseUrl+"cjv5/video_ydyl";

    // 视频 乐居中国
    public static String videoLjUrl=baseUrl+"cjv5/video_lj";

    // 视频文章
    public static String videoArtUrl=baseUrl+"cjv5/video_art";

    // 视频列表
    public static String videoListUrl=baseUrl+"cjv5/video_list";

    // 视频列表下的邮件图标
    public static final String yjUrl=baseUrl+"cjv5/yj";

    // 视频详情页的评论
    public static final String vhfCommentListUrl=baseUrl+"cjv5/vhf_comment_list";

    // 添加视频评论点OK
    public static final String vcomentOkUrl=baseUrl+"cjv5/vcoment_ok";

    // 发现视频
    public static String videoDiscoveryUrl=baseUrl+"cjv5/video_discovery";

    // 首页视频发现的热点视频点热点图标是,
    public static String videoHotUrl=baseUrl+"cjv5/video_hot";

    // 增加浏览量
    public static final String addVideoHitsUrl=baseUrl+"cjv5/addvideohits";

    // 视频直播评论
    public static final String newCommentListUrl=baseUrl+"cjv5/new_comment_list";

    // 用户新增视频评论
    public static String vcomentOkAltUrl=baseUrl+"cjv5/vcoment_ok";
    /**
     * Starts the cjv_now/ group; the rest of its members appear lower down with the live-related
     * fields.
     */
    public static String nowIndexUrl=baseUrl+"cjv_now/now_index";
    /**
     * The seeding/ prefix here differs from cjv_now/ on the line above, so nowListJpUrl and
     * nowListUrl below are served by different controllers even though their comments describe
     * similar lists.
     */
    public static String seedingAddUrl=baseUrl+"seeding/seedingadd";

    // 私享会(加)
    public static String nowListJpUrl=baseUrl+"seeding/now_list_jp";

    // 私享会(活)
    public static String nowListUrl=baseUrl+"cjv_now/now_list";
    /**
     * Sits under reward/, the same prefix as rewardGainUrl and rewardRecordUrl further down.
     */
    public static String giveRewardUrl=baseUrl+"reward/give_reward";
    /**
     * Final, unlike its neighbours. Because it is built from the non-constant baseUrl it is not a
     * compile-time constant, so other classes read its value at run time instead of having the
     * text copied into them.
     */
    public static final String seedingVideoDetailUrl=baseUrl+"seeding/now_videodetail";

    // 获取用户zbid,用于连接随心播
    public static String suixinboRegistUrl=baseUrl+"suixinbologin/regist";

    // 获取所有房间列表,随心播关联
    public static String roomListUrl=baseUrl+"suixinbo/get_roomlist";

    // 随心播登录
    public static String suixinboLoginUrl=baseUrl+"suixinbologin/login";

    // 随心播登录之后,加入某个房间选中的房间地址
    public static String groupsInfoUrl=baseUrl+"suixinbo/get_groups_info";

    // zbid上报,存储某个用户对应腾讯里面的zbid
    public static String reportMemIdUrl=baseUrl+"suixinbo/report_memid";

    // 直播心跳调用参数
    public static String heartbeatUrl=baseUrl+"suixinbo/heartbeat";

    // 加入房间时,调用得到房间成员列表
    public static String roomMemberListUrl=baseUrl+"suixinbo/get_roommemberlist";

    // 新进入到某个组,会直接调用该地址,判断是否该用户进入过私享会
    public static String programsUrl=baseUrl+"suixinbologin/get_programs";

    // 主播私享会信息
    public static String hostDesUrl=baseUrl+"seeding/host_des";

    // 直播列表
    public static String zbListUrl=baseUrl+"seeding/zb_list";
    /**
     * Holds the same text as zbListUrl just above; the two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    public static String zbListAltUrl=baseUrl+"seeding/zb_list";

    // 首页搜索关键字
    public static String keywordUrl=baseUrl+"cjv5/kword";

    // 视频首页搜索地址
    public static String videoSearchUrl=baseUrl+"cjv5/v_search";

    // 我的模块中的我的库存
    public static String myStockUrl=baseUrl+"cjvuser/mystock";

    // 取消订单
    public static String cancelOrderUrl=baseUrl+"cart/qx_oder";

    // 删除订单
    public static String removeOrderUrl=baseUrl+"cart/remove_order";

    // 再次购买二维码
    public static String qrOrderUrl=baseUrl+"get_pay/qr_order";

    // 保存到本地再去支付
    public static String toPayUrl=baseUrl+"get_pay/topay";

    // 获取提货按钮
    public static String orderZtUrl=baseUrl+"order/get_zt";

    // 提交虚拟商品订单
    public static String virtualOrderUrl=baseUrl+"orderdetail/virtual_order";

    // 提交订单
    public static String submitOrderUrl=baseUrl+"orderdetail/submit_order";
    /**
     * Part of the get_pay/ group with qrOrderUrl, toPayUrl and paySuccessPageUrl.
     */
    public static String toPayShowUrl=baseUrl+"get_pay/to_pay_show";

    // 再次购买时推荐商品
    public static String findLikeUrl=baseUrl+"cart/get_find_like";

    // 支付成功页,关联页
    public static String paySuccessPageUrl=baseUrl+"get_pay/succpage";

    // 获取地址
    public static String readAddressUrl=baseUrl+"orderdetail/read_address";
    /**
     * Sits between reading and adding addresses in the orderdetail/ group and shares that prefix.
     */
    public static String areasUrl=baseUrl+"orderdetail/get_areas";

    // 新增地址
    public static String addAddressUrl=baseUrl+"orderdetail/add_address";

    // 修改地址
    public static String updateAddressUrl=baseUrl+"orderdetail/update_address";

    // 删除收货地址
    public static String removeAddressUrl=baseUrl+"orderdetail/remove_address";

    // 设为默认地址
    public static String defaultAddressUrl=baseUrl+"orderdetail/default_address";

    /**
     * Uses the cjvuser/ prefix, not orderdetail/, although it is placed among the address fields.
     */
    public static String tracesInfoUrl=baseUrl+"cjvuser/tracesinfo";

    // 视屏热点列表
    public static final String videoHotRankUrl=baseUrl+"cjv5/v_hot";

    // 视屏首页nal栏目下的
    public static String videoNalUrl=baseUrl+"cjv5/video_nal";

    // 发现项目列表的导航地址
    public static String proNavUrl=baseUrl+"pro_index/nav";

    // 视屏首页,栏目下的头包下加载的回调，活动，相熟里面,创家里面都会调用
    public static String videoIndexAllUrl=baseUrl+"cjv5/video_index_all";

    // 视屏首页的家居文化
    public static String videoCjUrl=baseUrl+"cjv5/video_cj";

    // 视屏首页的温婚
    public static String videoWhUrl=baseUrl+"cjv5/video_wh";

    // 综合
    public static String getDeliveryWayUrl=baseUrl+"cjv5/get_d_way";

    // 首页的品牌
    public static String delabUrl=baseUrl+"cjv5/delab";

    // 首页二级栏目
    public static String secInfoUrl=baseUrl+"cjv5/secinfo";

    // 首页焦点图片
    public static String topAdUrl=baseUrl+"cjv5/top_ad";

    // 首页的二级栏目的,回调,来进行展示图片
    public static String videoSecAltUrl=baseUrl+"cjv5/video_sec";

    // 首页 精选的接口地址
    public static String specialUrl=baseUrl+"cjv5/specil";

    // 发现页面顶部的导航地址
    public static String proIndexNavUrl=baseUrl+"pro_index/index_nav";

    // 首页的资讯
    public static String sInfoUrl=baseUrl+"cjv5/sinfo";

    // 首页滚动图片
    public static String rollUrl=baseUrl+"cjv5/roll";

    // 已提货详情/会检测登录状态
    public static String readOrderUrl=baseUrl+"orderdetail/read_order";

    // 提交提货单
    public static String readOrderDesUrl=baseUrl+"orderdetail/read_order_des";

    // 获取可领取积分列表
    public static String rewardGainUrl=baseUrl+"reward/reward_gain";

    // 删除购物车商品
    public static String removeCartUrl=baseUrl+"cart/remove_cart";

    // 我的收藏列表
    public static String myFavUrl=baseUrl+"cjv5/myfav";

    // 购物车详情页
    public static final String readCartUrl=baseUrl+"cart/read_cart";

    // 删除收藏
    public static String userFavAltUrl=baseUrl+"cjv5/u_fav";

    // 提升vip
    public static String vipAddUrl=baseUrl+"cjvip/vipadd";

    // vip详情页
    public static String vipInfoUrl=baseUrl+"cjvip/vipinfo";

    /**
     * Under seeding/ rather than reward/; the last segment carries a suffix after give_recharge
     * and is sent as written.
     */
    public static String giveRechargeUrl=baseUrl+"seeding/give_recharge_wcw";

    // 启动app读取的基本数据
    public static String baseInfoInitUrl=baseUrl+"baseinfo/init";

    // 积分记录
    public static String rewardRecordUrl=baseUrl+"reward/reward_record";

    // 删除库存
    public static String delStockUrl=baseUrl+"cjvuser/delstock";

    // 添加库存
    public static String addStockUrl=baseUrl+"cjvuser/addstock";

    // 搜索
    public static String searchUrl=baseUrl+"cjvuser/search";

    // 热门关注
    public static String hotStockUrl=baseUrl+"cjvuser/hotstock";

    // 分享日志
    public static final String shareLogUrl=baseUrl+"cjv5/sharelog";

    // 视频分享
    public static final String shareIndexUrl=baseUrl+"share/index?vid=";

    // 直播获取积分
    public static final String rewardGainNewUrl=baseUrl+"reward/reward_gain_new";

    // 直播相关
    public static String nowUpInnumUrl=baseUrl+"cjv_now/upInnum";
    /**
     * The cjvplat_now/ prefix here differs from cjv_now/ on the neighbouring lines, so these two
     * comment paths reach another controller than the connection paths below them.
     */
    public static String loadPlayCommentUrl=baseUrl+"cjvplat_now/loadplaycomment";
    /**
     * Pairs with loadPlayCommentUrl; one segment loads comments, this one adds one, both under
     * cjvplat_now/.
     */
    public static String playCommentUrl=baseUrl+"cjvplat_now/playcomment";
    /**
     * Begins the cjv_now/ connection sequence whose segments mix upper and lower case; the exact
     * casing is part of the path.
     */
    public static String requestConnectUrl=baseUrl+"cjv_now/requestConnect";
    public static String contZbUrl=baseUrl+"cjv_now/contZb";
    /**
     * uGetConnectAltUrl further down points to cjvplat_now/uget_connect, a different path, so the
     * two fields are not interchangeable.
     */
    public static String uGetConnectUrl=baseUrl+"cjv_now/uGetConnect";
    public static String uGurlUrl=baseUrl+"cjv_now/uGurl";
    /**
     * The segment is ucloseConnect with a lower-case c after the u, while the field name has a
     * capital C; only the path text counts.
     */
    public static String uCloseConnectUrl=baseUrl+"cjv_now/ucloseConnect";
    /**
     * Same text as nowListUrl, but final, so this copy cannot be reassigned while that one can.
     */
    public static final String nowListAltUrl=baseUrl+"cjv_now/now_list";

    // 实名信息
    public static final String upRealInfoUrl=baseUrl+"cjvuser/upRealinfo";

    // 金币相关
    public static final String coinIndexUrl=baseUrl+"ogcoin/coinIndex";
    /**
     * Part of the ogcoin/ group that starts with coinIndexUrl; every field in the group is final.
     */
    public static final String getCoinUrl=baseUrl+"ogcoin/getcoin";
    public static final String coinSortDataUrl=baseUrl+"ogcoin/sortdata";
    public static final String mySpaceUrl=baseUrl+"ogcoin/myspace";
    /**
     * Still under ogcoin/; each of these is built once from baseUrl when the class loads.
     */
    public static final String dutyListUrl=baseUrl+"ogcoin/dutylist";
    /**
     * Switches back to the cjv_now/ prefix in the middle of the coin group, so a change to that
     * controller affects this field and nowNListUrl below.
     */
    public static final String nowNavUrl=baseUrl+"cjv_now/nav";
    public static final String nowNListUrl=baseUrl+"cjv_now/now_nlist";
    /**
     * Returns to ogcoin/ after the two cjv_now/ entries above.
     */
    public static final String coinHistoryUrl=baseUrl+"ogcoin/history";
    public static final String coinVisiteUrl=baseUrl+"ogcoin/visite";
    /**
     * Last of the ogcoin/ entries; the segment is spelled descrp and is used exactly as written.
     */
    public static final String coinDescrpUrl=baseUrl+"ogcoin/descrp";

    // 显示用户信息,这样回调地址
    public static final String infoSinUrl=baseUrl+"plat/infosin";

    // 添加底层的文章,一般返回主页调用
    public static final String addContentUrl=baseUrl+"plat/addcontent";

    // 注册用户信息
    public static final String wgRegUrl=baseUrl+"platcontent/wgreg";

    // 添加用户信息
    public static final String addInfoUrl=baseUrl+"platcontent/addinfo";

    // 申请选项卡列表展示
    public static final String applyUrl=baseUrl+"platcontent/apply";

    // 图片上传接口
    public static final String imgUpUrl=baseUrl+"plat/imgup";

    // 精选文章
    public static final String jxInfoUrl=baseUrl+"plat/jxinfo";

    // 我的发布信息
    public static final String myAdAboutUrl=baseUrl+"plat/myadbout";

    // 平台直播推荐列表接口地址
    public static final String recommendUrl=baseUrl+"plat/recommend";

    // 平台全部用户列表
    public static final String allUserInfoUrl=baseUrl+"plat/alluserinfo";

    // 平台全部用户直播列表
    public static final String platNowListUrl=baseUrl+"cjvplat_now/platnowlist";

    // 获取分类列表
    public static final String cateTypeUrl=baseUrl+"plat/getcatetype";

    // 显示用户申请成功的地址
    public static final String allZxInfoUrl=baseUrl+"plat/allzxinfo";

    // 我的发布信息
    public static final String myZxInfoUrl=baseUrl+"plat/myzxinfo";

    // 注册应用者接口
    public static final String pUserRegUrl=baseUrl+"platuser_reg/puser_reg";

    // 是否审核通过接口
    public static final String checkPlatUserUrl=baseUrl+"platuser_reg/check_platuser";

    // 显示我支付的内容
    public static final String platOkUrl=baseUrl+"plat/platok";

    // 项目中的有状态的回调地址
    public static final String checkByOrderUrl=baseUrl+"/plat/checkbyorder";

    // (用户信息)提问或追问获取服务者的价格
    public static final String priceListUrl=baseUrl+"plat/pricelist?pro_id=";

    //用户信息
    // 判断当前登录用户是否已经关注过上传信息的用户
    public static final String checkPubUrl=baseUrl+"plat/checkPub";

    //用户信息
    // 某人提问的地址
    public static final String addAskUrl=baseUrl+"plat/addask";

    //用户信息
    // 点击某条公开信息,查看详情,点击头像进入,用于展示详细信息
    public static final String aboutUserUrl=baseUrl+"plat/aboutuser";

    // （购买我）用户选择分类信息的分类
    public static final String cateTypeAltUrl=baseUrl+"plat/getcatetype";

    // 回答某个问题
    public static final String addAnswerUrl=baseUrl+"plat/addanswer";

    // 供应方获取还未回答的问题
    public static final String viewQaUrl=baseUrl+"plat/viewqa";

    // 展示受邀方面会问答的用户
    public static final String viewOtherQaUrl=baseUrl+"plat/viewotherqa";

    // 用户再次使用提问功能时,展示邀请回答的用户
    public static final String orderOtherQaUrl=baseUrl+"plat/orderotherqa";

    // 展示通过用户列表进入该用户某条信息的问题及回答
    public static final String userDetailUrl=baseUrl+"plat/userdetail";

    // 选中已通过的一条信息,获取该条信息的问题,我自己接受提问的,点击进入,获取该地址
    public static final String userPlatListUrl=baseUrl+"plat/userplatlist";

    // 用户评论列表
    public static final String commentListUrl=baseUrl+"plat/comment_list";

    // 添加评论接口
    public static final String commentUrl=baseUrl+"plat/comment";

    // 邀请回答需要先判断是否有支付金币的用户
    public static final String checkCoinUrl=baseUrl+"plat/checkcoin";

    // 展示我直播信息的列表
    public static final String myPlatNowListUrl=baseUrl+"cjvplat_now/myplatnowlist";

    // 展示提问的答案的地址
    public static final String cuidZxInfoUrl=baseUrl+"plat/cuidzxinfo";

    // 提问或者追问时获取支持次数
    public static final String sortNumUrl=baseUrl+"plat/sortnum";

    // 判断当前直播是否已经关注
    public static final String checkAboutPubUrl=baseUrl+"plat/checkaboutpub";

    // 用户获取某个用户下一条直播详情
    public static final String detailInfoUrl=baseUrl+"plat/detailinfo";

    // 用户页面列表展示
    public static final String userProductUrl=baseUrl+"plat/userpruduct";

    // 添加用户点击量
    public static final String addHitsUrl=baseUrl+"plat/addhits";

    // app查询商品列表
    public static final String searchPlatUrl=baseUrl+"plat/search";

    // 关键词检测
    public static final String searchWordUrl=baseUrl+"plat/searchword";

    // 热门词
    public static final String hotWordUrl=baseUrl+"plat/hotword";

    // 公开信息分享
    public static final String shareUrl=baseUrl+"plat/share?platId=";

    // 微频道我的直播信息
    public static final String myZbInfoUrl=baseUrl+"cjvplat_now/myzbinfo";

    // 微频道添加标题传输图片
    public static final String updZbStatusUrl=baseUrl+"cjvplat_now/updzbstatus";

    // 服务方直接打电话,链接我
    public static final String requestConnectAltUrl=baseUrl+"cjvplat_now/request_connect";

    // 微频道紧急连接我
    public static final String contUserUrl=baseUrl+"cjvplat_now/cont_user";

    // 微频道获取zburl
    public static final String uGetConnectAltUrl=baseUrl+"cjvplat_now/uget_connect";

    // 微频道收到直播视屏地址 - 混合模式直播
    public static final String zbPlayMixUrl=baseUrl+"cjvplat_now/zbplay_mix";

    // 微频道关闭连接我
    public static final String uCloseConnectAltUrl=baseUrl+"cjvplat_now/uclose_connect";

    // 微频道 直播主动连接服务器,接受信息或拒绝
    public static final String zbAgreeRefuseUrl=baseUrl+"cjvplat_now/zb_agree_refuse";

    // 提交连接我服务器之前调用
    public static final String upInnumUrl=baseUrl+"cjvplat_now/up_innum";

    // 喜欢我的直播,链接地址
    public static final String giveLikeUrl=baseUrl+"cjvplat_now/givelike";

    // 推送消息列表
    public static final String pushMsgListUrl=baseUrl+"plat_pushmsg/pushmsg_list";

    // 推送消息详情
    public static final String pushMsgInfoUrl=baseUrl+"plat_pushmsg/pushmsg_info";

    // 评论回复接口
    public static final String addAskPlUrl=baseUrl+"plat/addaskpl";

    // 用户采纳回答之后，用于金币奖励领取用户ID列表
    public static final String askRewardListUrl=baseUrl+"plat/askrewardlist";

    // 奖励成功后，异步修改已领取的用户信息
    public static final String addAskRewardUrl=baseUrl+"plat/addaskreward";

    // 点击做为付费者onclickListener
    public static final String productPayListUrl=baseUrl+"plat/productpaylist";

    // 付费者点击付费按钮
    public static final String productPayUrl=baseUrl+"plat/productpay";

    // 免费者付费生成支付订单 - 点击立即领取onclickListener
    public static final String productFreeOrderUrl=baseUrl+"plat/productfreeorder";

    // 用户信息简单查看
    public static final String viewBriefUrl=baseUrl+"plat/viewbrief?cuid=";

    // 底部我的关注列表
    public static final String starListUrl=baseUrl+"plat/starlist";

    // 退出登录
    public static final String logoutUrl=baseUrl+"cjvuser/logout";

    // 栏目点进去是科技栏目
    public static String videoListZxcjUrl=baseUrl+"cjv5/video_list_zxcj";
}
