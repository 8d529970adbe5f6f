/*
 * Fetches an order's print data from the server, builds a receipt view from it and sends that view
 * as a bitmap to the printer work thread. print posts the order id, merchant id and key through
 * OkGo and parses the JSON reply into a PrintBean plus lists of goods and discounts. It then calls
 * printOrderUtil, which renders PrintOrderView to a bitmap and issues the image-print command.
 * With no printer connected, the user is sent to the device search screen instead; status -1
 * triggers the re-login prompt.
 */
package com.branetra.zhwmseller.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.common.Logger;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.HuoDongBean;
import com.branetra.zhwmseller.entity.PrintBean;
import com.branetra.zhwmseller.entity.PrintGoodsBean;
import com.branetra.zhwmseller.service.WorkService;
import com.branetra.zhwmseller.view.PrintOrderView;
import com.branetra.zhwmseller.view.SearchBluethActivity;
import com.branetra.zhwmseller.widget.WinToast;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintUtils {

    public static void printOrderUtil(final Activity activity,List<PrintGoodsBean> goodsList, List<HuoDongBean> huodongList, PrintBean printBean){

        // The view is built from the beans as passed, so every field must be filled before this
        // call.
        PrintOrderView printOrderView = new PrintOrderView(activity, goodsList, huodongList, printBean);

        int nOrientation = 0;
        // Same paper width and orientation values as BluetoothUtils.PrintOrder.
        int nPaperWidth = 384;

        Bitmap mBitmap = ImageUtils.convertViewToBitmap(printOrderView.getLayoutView());
        if(mBitmap != null) {
            /**
             * 这里需要注意mBitmap.getWidth()需要小于或等于nPaperWidth;
             * 如果（mBitmap.getWidth()<nPaperWidth）
             * 会造成热敏纸两边留白；
             * 如果（mBitmap.getWidth()>nPaperWidth）超过热敏纸宽度部分打印不出来
             */
            if (WorkService.workThread.isConnected()) {
                Bundle data = new Bundle();
                data.putParcelable("parce1", mBitmap);
                data.putInt("intpara1", nPaperWidth);
                data.putInt("intpara2", nOrientation);
                // 打印图片命令
                WorkService.workThread.handleCmd(100306, data);
            } else {
                // Unlike BluetoothUtils, a missing connection also opens SearchBluethActivity so
                // the user can pick a printer; the print is not started again after that.
                Toast.makeText(activity, "打印机没有连接", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, SearchBluethActivity.class);
                activity.startActivity(intent);
            }
        }else {
            // A null bitmap shows the same network failure message that print's onError shows.
            WinToast.toast(activity, "网络请求失败，请检查网络链接");
        }
    }

    public static void print(final Activity activity, String order_id, int merchantId,String key){

        // Created fresh per call and final so the callback can fill them; each call's lists belong
        // only to that request.
        final List<HuoDongBean> huodongList = new ArrayList<>();
        final List<PrintGoodsBean> goodsList = new ArrayList<>();
        final PrintBean printBean = new PrintBean();


        OkGo.post("https://www.takeout.example/app.php/member/printInfo/")
                .params("user_id", merchantId)
                .params("key", key)
                .params("order_id",order_id)
                .execute(new StringDialogCallback(activity) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.logE("2321323",s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("message");
                            // data is read as a string and parsed a second time below into its own
                            // JSONObject; the reply carries status, message and data.
                            String data = jsonObject.optString("data");
                            // Status 1 prints, -1 opens the re-login dialog, and any other value
                            // shows the server's message.
                            if (status == 1){
                                JSONObject object = new JSONObject(data);

                                // getString throws JSONException if a key is missing. The catch
                                // below then drops the whole print job and shows a message to the
                                // user.
                                printBean.setOrdertime(object.getString("add_time"));
                                printBean.setAddress(object.getString("address"));
                                printBean.setOrdernum(object.getString("order_sn"));
                                printBean.setQrnum(object.getString("code"));
                                printBean.setQrurl(object.getString("code_img"));
                                printBean.setRealpay(object.getString("pay_amount"));
                                printBean.setShopname(object.getString("shang_name"));
                                printBean.setUsername(object.getString("consignee"));
                                printBean.setUserphone(object.getString("mobile"));
                                if (object.getString("expect_time")!=null){
                                    printBean.setExpectTime(object.getString("expect_time"));
                                }
                                printBean.setPersons(object.getString("persons"));
                                printBean.setMessage(object.getString("message"));
                                printBean.setTodayCount(object.getString("today_count"));

                                // Both arrays are required; a missing goods_list or discount key
                                // aborts like any other missing field.
                                JSONArray jsonArray1 = object.getJSONArray("goods_list");
                                JSONArray jsonArray2 = object.getJSONArray("discount");
                                // removeAll with the list itself empties it before it is filled.
                                goodsList.removeAll(goodsList);
                                for (int i = 0;i < jsonArray1.length(); i++){
                                    JSONObject jo = jsonArray1.getJSONObject(i);
                                    PrintGoodsBean pgb = new PrintGoodsBean();
                                    pgb.setPoGoodsPrice(jo.getString("goods_price"));
                                    // The quantity gets a multiplication sign prefix, e.g. 2
                                    // becomes ×2; attributes are wrapped in parentheses only when
                                    // non-empty.
                                    pgb.setPoGoodsNum("×"+jo.getString("goods_number"));
                                    pgb.setPoGoodsName(jo.getString("goods_name"));
                                    if (!TextUtils.isEmpty(jo.getString("attr_value"))){
                                        pgb.setAttrValue("("+jo.getString("attr_value")+")");
                                    }else {
                                        pgb.setAttrValue(jo.getString("attr_value"));
                                    }
                                    goodsList.add(pgb);
                                }
                                huodongList.removeAll(huodongList);
                                for (int j = 0;j < jsonArray2.length(); j++){
                                    JSONObject jo = jsonArray2.getJSONObject(j);
                                    HuoDongBean hdb = new HuoDongBean();
                                    hdb.setPoReducedName(jo.getString("discount_name"));
                                    hdb.setPoReducedPrice(jo.getString("discount_value"));
                                    huodongList.add(hdb);
                                }
                                // Reached only when every field and both arrays parsed.
                                printOrderUtil(activity, goodsList,huodongList, printBean);
                            }else if (-1 ==status) {
                                AppUtils.reLogin(activity);
                            }else {
                                WinToast.toast(activity, msg);
                            }
                        } catch (JSONException e) {
                            Logger.logE("2342342432",e.getMessage());
                            e.printStackTrace();
                            WinToast.toast(activity, "打印数据解析失败，请重试");
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent callback runs first, then the network failure message is
                        // shown.
                        super.onError(call, response, e);
                        WinToast.toast(activity, "网络请求失败，请检查网络链接");
                    }
                });
    }
}
