/*
 * Holds server base addresses, endpoint paths, preference keys and response status codes as
 * constants. Some endpoints are already prefixed with TEST_URL. The rest are relative and must be
 * joined to a base such as SERVICE_HEADER, as App does for VERSION.
 */
package com.branetra.zhwmseller.commen;

public class Paramas {
    public static final String SERVICE_HEADER2 = "http://www.shop-server.example";
    public static final String SERVICE_HEADER = "https://www.shop-server.example/";
    public static final String NULL = "null";//请求数据为空
    public static final String FORMAL_URL = "http://www.shop-server.example";
    public static final String TEST_URL = "http://www.shop-server.example/";//测试地址

    //退款的各种地址
    public static final String isAgreeRefund = TEST_URL + "index.php/App/Member/isAgreeRefund";//是否同意退款
    /**
     * Like isAgreeRefund, this is a full address and is used without joining another base.
     */
    public static final String remindeReply = TEST_URL + "index.php/App/Member/remindeReply";//提醒回复

    //=====================================服务器请求访问地址
    public static final String get_goods_photo = TEST_URL + "app.php/member/goodsPhotoList/";//获取用户商品相册列表
    public static final String save_goods_photo = TEST_URL + "app.php/member/goodsphoto/";//保存商品(相机拍摄)
    /**
     * Relative paths have no leading slash, so their base must end in one. SERVICE_HEADER and
     * TEST_URL do, but SERVICE_HEADER2 and FORMAL_URL do not.
     */
    public static final String category = "app.php/Release/category/";//商品分类
    public static final String print = "app.php/member/printInfo/";//获取打印需要的订单详情
    public static final String commen = "app.php/Member/comments/";//获取商品评论
    public static final String VERSION = "app.php?s=/index/version";//检测版本更新
    public static final String goods_order_list = "app.php/member/goods_order_list";//订单列表
    public static final String service = "app.php/index/serviceAgreement";//服务协议
    public static final String privacy = "app.php/index/privacyAgreement";//隐私协议
    public static final String discount_declare = "app.php/index/discount_declare/";//优惠声明
    public static final String feedback = "app.php/member/feedback";//意见反馈
    public static final String agreement = "app.php/index/agreement";//提现协议
    public static final String txDeclare = "app.php/index/txDeclare";//提现说明
    public static final String ALL_STATISTICS = "app.php/Member/all_statistics";//今日订单，适用订单，赏金余额，今日赏金
    public static final String STATISTICS = "app.php/Member/statistics";//本月订单
    public static final String finance = "app.php/Index/report";//财务
    public static final String about = "userSide.php/Users/aboutUs";//关于我们地址


    /**
     * Keys under which login, user and shop values are stored, as the comments beside them say.
     */
    public static final String KEY = "key";//融云的key
    public static final String UID = "user_id";//存入userid
    public static final String NAME = "name";///存入username
    public static final String PASSWORD = "password";//存入userpassword
    public static final String ISLOGIN = "islogin";//存入登录状态
    public static final String ISMAIN = "ismain";//存入
    public static final String BUSINESS = "business_state";//营业状态
    public static final String USER_RANK = "user_rank";//用户用户等级 1：普通商家 2：商家 3：代理
    public static final String IS_RENZHENG = "attestation";//是否认证  判断车辆信息手机实名认证 1 已认证 2未认证
    public static final String CONFIGURATION = "configuration";//配送设置 0：自提 1：配送 2：自提和配送
    public static final String SHOULDREQUIRENOTIFICATION = "shouldRequireNotifacation";//版本更新标志
    /**
     * Multiplier for recomputing this month's reward, so 100.00 becomes 84.00. As a double, 0.84
     * is not exact in binary, so money results may need rounding before display.
     */
    public static final double SELLER_FACTOR = 0.84;//重新计算的本月赏金分成系数

    public static final String CURTAG = "curTag";//切换fragment
    /**
     * OK matches the status 1 that MStringCallback treats as success, and LOFIN_ERROR matches the
     * -1 it reports as an expired login.
     */
    public static final int OK = 1;
    public static final int ERROR = 0;
    public static final int LOFIN_ERROR = -1;

    public static final int register_type = 1;//语音接单
    public static final int uid = -1;
}
