/*
 * Turns store-certification screen actions into model calls and sends the parsed replies back to
 * the view. Address choices go through getProvinces and getAddress, each handing a ShengShiquBean
 * to onChoiceAddress. addAttestation validates every field on the client and stops at the first
 * failure with a toast, so the model is only called with a complete form. getAttesation loads the
 * saved certification. Both of those map status -1 to re-login and hand other outcomes to the view
 * or to a toast.
 */
package com.branetra.zhwmseller.presenter.attesation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.AttestationBean;
import com.branetra.zhwmseller.entity.ShengShiquBean;
import com.branetra.zhwmseller.model.attesation.AttestationModel;
import com.branetra.zhwmseller.model.attesation.IAttestationModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.view.attesation.IAttestationView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AttestationPresenter extends BasePresenter {


    /**
     * The view gets every result; the presenter keeps it for its whole life and never clears it.
     */
    private IAttestationView userAttestationView;
    /**
     * Created in the constructor as an AttestationModel, so each presenter issues its requests
     * through its own model instance.
     */
    private IAttestationModel userAttestationModel;

    public AttestationPresenter(IAttestationView userAttestationView) {
        this.userAttestationView = userAttestationView;
        userAttestationModel = new AttestationModel();
    }

    /**
     * The reply is always reported with type 0, so the view treats it as the province level
     * whatever type is passed. A null body produces no callback.
     */
    public void getProvinces(Context context, final int type) {
        userAttestationModel.getProvice(context,new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gson = new Gson();
                    ShengShiquBean result = gson.fromJson(s, ShengShiquBean.class);

                    userAttestationView.onChoiceAddress(0, result);
                }
            }
        });
    }

    /**
     * The same type is sent to the model and echoed to onChoiceAddress, so the view can tell which
     * level (for example city or district) the list fills.
     */
    public void getAddress(Context context, int parent_id, final int type) {
        userAttestationModel.addPosition(context, parent_id, type, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gson = new Gson();
                    ShengShiquBean result = gson.fromJson(s, ShengShiquBean.class);
                    userAttestationView.onChoiceAddress(type, result);
                }
            }
        });
    }

    /**
     * The checks run in a fixed order and only the first failing one shows its toast. Because
     * food_license is never checked, it may be null when passed on to the model.
     */
    public void addAttestation(final Context context, int id, int uid, String key, String shang_name,
                               String name, String address, String tel, int province, int city,
                               int district, String door_number, double lat, double lng, File IDCard_front,
                               File IDCard_back, File license, File food_license) {
        Log.i("地址选择", "addAttestation: "+lat+"   lng:"+lng+"   door:"+door_number);
        // A uid of -1 marks a missing user, so no request is made.
        if (uid == -1) {
              WinToast.toast(context, "该用户不存在");
            return;
        }
        // This compares against the four-letter text "null", not a Java null, so a real null key
        // passes this check.
        if ("null".equals(key)) {
               WinToast.toast(context, "请重新登录");
            return;
        }

        if (TextUtils.isEmpty(shang_name)) {
               WinToast.toast(context, "旺铺名字不能为空");
            return;
        }
        // Region ids must all be positive; zero or below means that level was never chosen in the
        // picker.
        if (province <= 0 ||
                city <= 0 ||
                district <= 0) {
               WinToast.toast(context, "请选择旺铺地址（省市区）");
            return;
        }
        if (TextUtils.isEmpty(address)) {
               WinToast.toast(context, "旺铺地址不能为空");
            return;
        }

        // Coordinates of zero or below are read as "no location picked", so any point with a
        // negative latitude or longitude is also rejected here.
        if (lat <= 0 || lng <= 0) {
               WinToast.toast(context, "详细地址不能为空哟");
            return;
        }
        if (TextUtils.isEmpty(door_number)) {
               WinToast.toast(context, "门牌号不能为空");
            return;
        }
        if (TextUtils.isEmpty(name)) {
               WinToast.toast(context, "店主名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
               WinToast.toast(context, "电话号码不能为空");
            return;
        }
        // Only runs once tel is non-empty, so an empty number gets the "cannot be empty" toast
        // rather than the format toast.
        if (!Utils.isMobileNO(tel)) {
               WinToast.toast(context, "请填写正确的电话号码");
            return;
        }

        // Both ID-card sides and the licence are required files; a null file stops the submit.
        if (IDCard_front == null) {
               WinToast.toast(context, "请添加身份证正面");
            return;
        }

        if (IDCard_back == null) {
               WinToast.toast(context, "请添加身份证反面");
            return;
        }

        if (license == null) {
               WinToast.toast(context, "请添加营业执照");
            return;
        }


        // StringDialogCallback takes the context, so the request is tied to that screen.
        userAttestationModel.addAttestation(context, id, uid, key, shang_name, address, name, tel, province,
                city, district, door_number, lat, lng, IDCard_front, IDCard_back, license, food_license,
                new StringDialogCallback(context) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("message");
                            // Status -1 means the session is invalid and 0 means the server
                            // refused with a message. A JSON parse error is only printed, so the
                            // user sees nothing.
                            if (status == -1) {
                                AppUtils.reLogin(context);

                            }else if(status == 0){
                                WinToast.toast(context, msg);
                            } else {
                                // Any status other than -1 and 0 (1, 2 and so on) reaches the view
                                // unchanged, so the view decides what each success code means.
                                userAttestationView.onEditAttestation(status);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * The body is mapped straight onto AttestationBean with Gson, then the status decides between
     * view, re-login and toast.
     */
    public void getAttesation(final Context context, int uid, String key) {
        userAttestationModel.getAttestation(context, uid, key, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("查看信息", "onSuccess: "+response);
                Gson gson = new Gson();
                AttestationBean data = gson.fromJson(s, AttestationBean.class);
                String msg = data.getMessage();
                // Only status 1 carries data to the view. For example, status 0 with message "x"
                // shows the toast "x", and the view gets nothing.
                if (data.getStatus() == 1) {
                    AttestationBean.DataBean result = data.getData();
                    userAttestationView.onAttesationInfo(result);
                } else if (data.getStatus() ==-1 ){
                    AppUtils.reLogin(context);
                }else {
                   WinToast.toast(context, msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i("查看信息", "onError: "+e.toString());
            }
        });
    }
}
