/*
 * Central list of server endpoints: each constant is a path relative to SERVICE_ADDRESS. Because
 * BaseModel implements this interface, every model subclass can pass a constant such as INDEX or
 * getBankList straight to the request helpers, which prefix the base address. Fields declared in
 * an interface are implicitly public, static and final, so these are compile-time constants shared
 * by all implementers. Paths are sent exactly as written, including any trailing slash and the
 * letter case of each segment.
 */
package com.branetra.zhwmseller.model;

public interface IBaseModel {

    /**
     * SERVICE_ADDRESS does not use this value; pointing SERVICE_ADDRESS at it instead would
     * redirect every request that BaseModel builds.
     */
    String TEST_URL = "http://192.168.1.31/zhichiwm/app/";

    String FORMAL_URL = "https://www.shop-api.example/app/";
    /**
     * The one base every request is built on; because it ends in a slash, the relative paths below
     * are written without a leading one.
     */
    String SERVICE_ADDRESS = FORMAL_URL;

    //首页
    String INDEX = "member/index";


    //选定区域相关的接口
    String getProvice = "Index/provinces/";//获取所有省
    String choice_address = "Index/distinct/";//获取指定省下的城市列表
    String getCityId = "Index/get_city_id";//获取城市id

    String commentsList = "member/comments/";      //评论列表
    String replycomments = "member/reply/";     //回复评论
    String photo_list = "member/photo_list";       //获取相册列表

    //用户
    String USER_LOGIN = "member/login/";
    String REGISTER = "member/register";
    String checkCode = "member/checkCode/";
    String reset_Pawd = "member/reset/";
    String GET_MSGCODE = "member/getmsgcode";
    String editPassword = "member/editPassword/";//修改密码


    /**
     * BankModel.getMyAccountInfo sends a GET here with user_id, key and a page number.
     */
    String myAccountInfo = "member/withdrawal";//商家查看我的钱包
    String staffList = "MerchantShop/serviceUser/";//获取员工信息列表
    String staffDetails = "MerchantShop/serviceDetail/";//员工详情信息
    String staffDelete = "MerchantShop/delService/";//删除员工信息
    String googs_type = "MerchantShop/category_list/";//商品类目列表

    //商铺相关功能
    String editGoogs = "MerchantShop/addShop/";//添加和修改 商品接口
    /**
     * Same path as editGoogs, so adding or editing a service and a product reach one endpoint; any
     * difference has to come from the parameters the caller sends.
     */
    String editService = "MerchantShop/addShop/";
    String etiterGoods = "MerchantShop/addCategory/";//添加和修改 类目接口
    String deleteType = "MerchantShop/delCategory/";//删除类目接口
    String deleteGoods = "MerchantShop/delShop/";//删除商品接口
    String getGoodsList = "MerchantShop/shopList/";//获取商品列表接口
    String getGoodsDetails = "MerchantShop/shopDetail/";//获取商品详情列表接口
    String getGoodsType = "Index/typeList/";//获取商品类目列表
    String getMyShopInfo = "member/myStore";//商家查看我的商店信息

    String storeComment = "member/storeComment/";//获取店铺评论内容
    String storephoto = "member/storephoto";//获取店铺照片列表
    String editerMyStore = "member/editMyStore/";//编辑我的商店接口

    //推荐官
    String getAttesation = "member/recommendInfo";                                  //获取推荐信息
    String queryCoupon = "member/discounts";                                        //查看优惠券接口
    String setCoupon = "member/setDiscount";                                        //设置优惠券接口
    String getCashTicket = "member/cashInfo";                                       //获取代金券配置接口
    String editerCashTicket = "member/cashCoupon";                                  //编辑代金券接口
    String getFullInfo = "member/fullInfo";                                         //获取满减弹窗信息
    String editerFullInfo = "member/fullCut";                                       //编辑满减弹窗信息

    //消息列表
    String messageList = "member/message";
    String delMsg = "member/delMsg";
    String readMsg = "member/readMsg";

    //申请认证
    String addRenzheng = "member/addRenzheng";

    String StaffInfo = "MerchantShop/addService/";//添加或修改员工信息

    String payments = "release/checkPayment/";//货款概览
    String codeList = "member/codeList/";//申请和使用密码列表
    //素材商城
    String materialList = "Release/index/";//推荐商家列表
    String materialGoodsDetail = "release/detail/";//推荐商家详情

    String SubmitGoodsInfo = "release/done/";//提交订单信息
    String addToShoppingCar = "release/addToCart/";//添加到购物车
    String shoppingCarInfo = "release/cartInfo/";//购物车信息
    String buyNow = "release/toBuy/";//立即购买
    String getSubmitGoodsInfo = "release/checkout/";//购买商品提交信息
    String delCartGoods = "release/delCartGoods/";//删除购物车商品

    String materialOrderList = "release/order_list/";//素材商城订单列表
    String orderDetail = "release/orderDetail/";//素材商城订单详情
    /**
     * Differs from replycomments only in the case of the first segment; each is sent exactly as
     * written.
     */
    String replyComment = "Member/reply/";//回复评论
    String payNowInfo = "release/payInfo/";//订单立即支付
    String groupCategory = "group/category/";//拼团类目
    String groupAddTempImgs = "group/addTempImgs/";//添加拼团图片
    String groupAddProduct = "group/addProduct/";//添加拼团商品
    String groupList = "group/productList/";//拼团款式列表
    String groupInfo = "member/groupInfo/";//获取拼团费用信息
    String groupGoodsInfo = "group/info/";//商品信息
    String groupCheckOrder = "group/checkOrder/";//拼团订单列表
    String groupOrderDetail = "group/orderDetail/";//拼团订单详情
    String groupChangeStatus = "group/changeStatus/";//选款反款
    String groupDeleted = "group/deleted/";//删除拼团商品
    /**
     * One endpoint serves several order actions, so which action applies depends entirely on the
     * parameters sent with it.
     */
    String changeOrderStatus = "release/changeOrderStatus/";//订单操作:确认发货、取消订单、确认订单完成
    String delOrder = "release/delOrder/";//删除素材订单



    /*获取默认银行卡类型*/
    String getDefaultBank = "member/defaultCard";
    /*查看当前用户的银行卡列表*/
    String getBankList = "member/userCardList";
    /*获取新的银行卡的相关信息*/
    String getBankInfo = "member/addCard";
    /*前台请求获取银行类型*/
    String getBankChoice = "member/cardList";
    //删除一张银行卡
    String deleteBankList = "member/delCard";
    //修改默认银行卡
    String setDefaultBank = "member/set_card";
    /**
     * BankModel.cashOut posts user_id, key, card_id, amount, open_bank, card_number and
     * account_name to this path.
     */
    String cashOut = "member/withdrawalApply";//商家提出提现申请
    String cashOutDetails = "member/withdrawalDetail";//商家查看提现详情


    String goodsOrderDetail = "member/goodsOrderDetail";//商品订单详情
    String serviceOrderDetail = "member/serviceOrderDetail";//服务订单详情
    String getServiceOrderList = "member/service_order_list";//服务订单列表
    String getGetGoodsOrderList = "member/goods_order_list";//商品订单列表
    String groupOrderList = "group/orderList/";//拼款订单列表


}
