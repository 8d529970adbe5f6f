/*
 * Builds authenticated GET requests for group-buy codes. It can look up a group-buy by id or code,
 * check one code, or page through the record of checked codes. Each request gets user_id and key
 * before BaseModel sends it.
 */
package com.branetra.zhwmseller.model.canceltext;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.model.HttpParams;

public class CancleTextModel extends BaseModel implements ICancleTextModel {
    @Override
    public void groupInfo(Context context, int uid, String key,String id,String code, StringDialogCallback cb) {
        HttpParams params = new HttpParams();
        //user_id	是	number	用户id
        params.put("user_id", uid);
        //key	是	string	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        // id and code are each optional and are left out when null, so a caller can look up by
        // either one. Passing both sends both.
        if (id!=null) {
            //          id 否 String 团购ID
            params.put("id",id);
        }
        if (code!=null) {
            //          code 否 String 团购码
            params.put("code", code);
        }
        sendGetRequest(context,"member/groupInfo/",params, cb);
    }

    @Override
    public void checkCode(Context context, int uid, String key, String code, StringDialogCallback cb) {
        HttpParams params = new HttpParams();
        //user_id	是	number	用户id
        params.put("user_id", uid);
        //key	是	string	新用户是自动生成key，登录后是登录key
        params.put("key",key);
        //          code 否 String 团购码
        params.put("code", code);
        sendGetRequest(context,"member/checkCode/",params, cb);
    }
    /**
     * Unlike groupInfo, every field here is put without a check, so date and page go out exactly
     * as the caller passes them.
     */
    @Override
    public void getCodeListRecord(Context context, int uid, String key, String date, int page, StringDialogCallback cb) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("date", date);
        params.put("page", page);
        sendGetRequest(context,"member/codeList/", params, cb);
    }
}
