package com.branetra.zhwmseller.model.goodsmanage;

import android.content.Context;

import com.baidu.mapapi.common.Logger;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * Category management and goods queries; typeId, firstId and twoId are ints, so they are always
 * sent, including when the value is 0.
 */
public class GoodsModel extends BaseModel implements IGoodsModel {

    @Override
    public void getGoodsTypeInfo(Context context, int uid, String key, int type, StringCallback cb) {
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
    public void etiterGoodsType(Context context, int uid, String key, int typeId, int firstId, int twoId,String title,int type, StringDialogCallback cb) {
            //         user_id	是	number	用户id
              HttpParams params=new HttpParams();
              params.put("user_id",uid);
            //       key	是	string	新用户是自动生成key，登录后是登录key
              params.put("key",key);
            //       id	否	number 	分类id(传了则为更新，不传为新增）
              params.put("id",typeId);
            //        tids	否	number 	一级分类
              params.put("tids",firstId);
            //        tid	否	number 	二级分类
              params.put("tid",twoId);
//         title	是	string	分类名称
              params.put("title",title);
//         type	是	number	撤销等级（0删除，1&2恢复）
              params.put("type",type);
            Logger.logE("23123123123123123","MerchantShop/addCategory/");
            sendPostRequest(context,"MerchantShop/addCategory/",params,cb);
    }

    @Override
    public void getGoodsType(Context context, int tid, int type, StringDialogCallback cb) {
        HttpParams params=new HttpParams();
        params.put("tid",tid);
        params.put("type",type);
        // Sends no user key, only tid and type.
        sendGetRequest(context,"Index/typeList/",params,cb);
    }

    @Override
    public void getGoodsList(Context context, int uid, String key, int page, int typeId, int type, StringDialogCallback cb) {
            //user_id	是	number 	用户id
            //key	是	string 	新用户是自动生成key，登录后是登录key
            //page	否	int	分页（进页面传1，加载更多page++）
            HttpParams params=new HttpParams();
            params.put("user_id",uid);
            params.put("key",key);
            params.put("page",page);
//     type_id	否	String	类型ID
            params.put("type_id",typeId);
            params.put("type",type);
            sendGetRequest(context,"MerchantShop/shopList/",params,cb);
    }

    @Override
    public void deleteType(Context context, int uid, String key, int id, StringDialogCallback cb) {
            //user_id	是	number 	用户id
            //key	是	string 	新用户是自动生成key，登录后是登录key
            //id	是	Int     分类ID
           HttpParams params=new HttpParams();
           params.put("user_id",uid);
           params.put("key",key);
           params.put("id",id);
           sendPostRequest(context,"MerchantShop/delCategory/",params,cb);
    }

    @Override
    public void getGoodsDetails(Context context, int uid, String key, int id,int type, StringDialogCallback cb) {
        //       user_id	是	number 	用户id
        //        key	是	string 	新用户是自动生成key，登录后是登录
        //        id	否	Int 	商品ID(传了为商品详情，不传为自定义分类)、
        HttpParams params=new HttpParams();
        params.put("user_id",uid);
        params.put("key",key);
        params.put("id",id);
        params.put("type",type);
        // Uses POST, whereas EditGoodsModel fetches the same path with GET and a String id.
        sendPostRequest(context,"MerchantShop/shopDetail/",params,cb);
    }


}
