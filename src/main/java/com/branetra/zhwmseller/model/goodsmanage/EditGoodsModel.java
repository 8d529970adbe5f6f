package com.branetra.zhwmseller.model.goodsmanage;

import android.content.Context;
import android.util.Log;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IAddGoodsModel, covering category lookup, goods add or edit, and goods detail.
 */
public class EditGoodsModel extends BaseModel implements IAddGoodsModel {
    @Override
    public void getGooodsType(Context context, int uid, String key, int tye, StringCallback cb) {
        HttpParams params = new HttpParams();
        // user_id 是 number 	用户id
        params.put("user_id",uid);
        //key 是 string 	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        //type 是 number 	查询一级类型：type=0，传type=0既可查询一级类型；type=1，根据第一级类型id查询第二级类型；
        params.put("type",tye);
        getRequest(context,"MerchantShop/category_list/",params,cb);
    }

    @Override
    public void AddGoods(Context context, int uid, String key, String id, String title, String typeId, ArrayList<File> img, int status,
                         String price, String attr, String imgUrl,List<File> goodsImage, String content,String lunch_box,
                         String delAttrs, StringDialogCallback cb) {
        HttpParams params = new HttpParams();
        //user_id	是	number 	用户id
        params.put("user_id",uid);
        //key	是	string 	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        //id	否	number 	商品id(传了则为修改，不传为添加商品) ， 商品编辑时传用户id
        if (id != null) {
            params.put("id", id);
        }
        //title	是	string 	商品标题
        params.put("title",title);
        //type_id	是	number 	分类id
        params.put("type_id",typeId);
        // New image files, when there are any, replace imgUrl; every file is put under the same
        // img_url name, so the request carries repeated parts. With no files the existing imgUrl
        // string is sent instead.
        if (img != null&&img.size()>0) {
            //img_url	是	file	商品图片地址
            for (int i = 0; i < img.size(); i++) {
                params.put("img_url", img.get(i));
            }
        }else{
            params.put("img_url",imgUrl);
        }
        //status	是	number 	 商品状态   1 出售中，0 已禁用，2 已下架
        params.put("status",status);
        //      prices 否 String 价格
        params.put("prices",price);
        //          content 否 String 内容
        params.put("content","详情");
        //          type 否 String 商品类型（0普通商品，1团购商品，2秒杀商品）
        params.put("type",1);
        //          is_nums 否 String 是否限制购买 1 限制购买，0不限制
        params.put("is_nums",1);
        //          nums 否 String 限制购买的数量
        params.put("nums",100000);
        //     shop_spec 否  String 商品规格
        params.put("shop_spec",attr);
        params.put("del_spec",delAttrs);
        params.put("content",content);
        //    lunch_box 否 string 餐盒费
        params.put("lunch_box",lunch_box);
        // goodsImage must not be null. Files are numbered from 1, so two images become img_1 and
        // img_2.
        for(int i=0;i<goodsImage.size();i++){
            //        img_1 否 String 商品详情图片1
            params.put("img_"+(i+1),goodsImage.get(i));
            Log.e("savePhoto","img_"+(i+1)+"             "+goodsImage.get(i).getPath());
        }
        sendPostRequest(context,"MerchantShop/addShop/",params,cb);
    }

    @Override
    public void getGoodsDetails(Context context, int uid, String key, String id, StringDialogCallback cb) {
        HttpParams params = new HttpParams();
        //user_id	是	number 	用户id
        params.put("user_id",uid);
        //key	是	string 	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        //       id 否 String 商品ID（秒杀ID、拼团ID 或者商品id）
        params.put("id",id);
        sendGetRequest(context,"MerchantShop/shopDetail/",params,cb);
    }
}
