package com.branetra.zhwmseller.model.goodsmanage;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * Goods list screen requests; the list is always queried with type 1.
 */
public class GoodsListModel extends BaseModel implements IGoodsListModel{
    @Override
    public void getGoodsType(Context context, int uid, String key, int type, StringCallback cb) {
        HttpParams params = new HttpParams();
        //user_id	是	number 	用户id
        params.put("user_id",uid);
        //key	是	string 	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        //type 是 number 	查询一级类型：type=0，传type=0既可查询一级类型；type=1，根据第一级类型id查询第二级类型；
        params.put("type",type);
        getRequest(context,"MerchantShop/category_list/",params,cb);
    }
    @Override
    public void getGoodsList(Context context, int uid, String key, int page,String type_id, int is_show, StringDialogCallback cb) {
        HttpParams params = new HttpParams();
        //user_id	是	number 	用户id
        params.put("user_id",uid);
        //key	是	string 	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        //page 否 int 分页（进页面传1，加载更多page++）
        params.put("page",page);
        //type_id 否 String 类型ID
        params.put("type_id",type_id);
        //type 否 String 商品类型（0普通商品，1团购商品，2秒杀商品）
        params.put("type",1);
        //      status 否 String 商品状态
        params.put("status",is_show);
        sendGetRequest(context,"MerchantShop/shopList/",params,cb);
    }

    @Override
    public void deleteGoods(Context context, int uid, String key, String id, StringCallback cb) {
        HttpParams params = new HttpParams();
        //user_id	是	number 	用户id
        params.put("user_id",uid);
        //key	是	string 	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        //        id 否 Int  商品ID
        params.put("id",id);
        getRequest(context,"MerchantShop/delShop/",params,cb);
    }
}
