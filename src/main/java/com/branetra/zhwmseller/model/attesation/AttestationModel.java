package com.branetra.zhwmseller.model.attesation;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * Builds the request parameters for the merchant verification screens and hands them to the
 * BaseModel send helpers, which own the actual HTTP call and callback dispatch.
 */
public class AttestationModel extends BaseModel implements IAttestationModel {
    @Override
    public void addAttestation(Context context, int id,int uid, String key, String shopName, String address, String legal_person,
                               String tel, int province, int city, int district, String door_number, double lat, double lng,
                               File IDCard_front, File IDCard_back, File license, File food_license, StringDialogCallback cb) {
        HttpParams params = new HttpParams();
        //id     是  number   id     (当用户更新信息时，需要传id）
        params.put("id",id);
        //user_id	是	number	用户id
        params.put("user_id", uid);
        //key	是	string	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        //shang_name	是	string	商家名称
        params.put("shang_name",shopName);
        //legal_person	是	string	法人
        params.put("legal_person",legal_person);
        //address	是	string	地址
        params.put("address",address);
        //tel	是	string	电话
        params.put("tel",tel);
        //province	是	number	省
        params.put("province",province);
        //city	是	number	市
        params.put("city",city);
        //district	是	number	区
        params.put("district",district);
        // lat and lng go out as doubles with no range check, so the caller must supply real
        // coordinates.
        params.put("lat",lat);
        params.put("lng",lng);
        //identity_front	是	file	身份证正面
        params.put("identity_front",IDCard_front);
        //identity_back	是	file	身份证背面
        params.put("identity_back",IDCard_back);
        //  business_license	是	file	营业执照
        params.put("business_license",license);
        //       door_number 是 String
        params.put("door_number",door_number);
        // food_license is the only optional file; when null the field is left out of the form
        // entirely rather than sent empty.
        if (food_license != null) {
            params.put("food_license", food_license);
        }


        // Sent as a POST because the params carry File parts for the identity and license images.
        sendPostRequest(context,"member/addRenzheng",params,cb);
    }

    @Override
    public void addPosition(Context context,int parent_id,int type,StringCallback cb){
        HttpParams params=new HttpParams();
        params.put("pid",parent_id);
        getRequest(context,"Index/distinct/",params,cb);
    }

    @Override
    public void getProvice(Context context, StringCallback cb) {
        // Sends no parameters, so the province list does not depend on the logged-in user.
        getRequest(context,"Index/provinces/",cb);
    }

    @Override
    public void getAttestation(Context context, int uid, String key, StringDialogCallback cb) {
        HttpParams params = new HttpParams();
        //user_id	是	number	用户id
        params.put("user_id", uid);
        //key	是	string	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        sendGetRequest(context,"member/recommendInfo",params,cb);

    }
}
