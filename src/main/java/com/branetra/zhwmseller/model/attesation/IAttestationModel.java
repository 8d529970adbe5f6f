/*
 * Contract for the merchant certification requests: looking up provinces and then the regions
 * under a parent id, and submitting and reading back the certification record. AttestationModel
 * implements it.
 */
package com.branetra.zhwmseller.model.attesation;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

public interface IAttestationModel {
    void getProvice(Context context, StringCallback cb);

    void addPosition(Context context, int parent_id, int type, StringCallback cb);

    /**
     * food_license may be null, and the implementation then leaves that upload out.
     */
    void addAttestation(Context context, int id,int uid, String key, String shopName, String address, String legal_person,
                        String tel, int province, int city, int district, String door_number, double lat, double lng,
                        File IDCard_front, File IDCard_back, File license, File food_license, StringDialogCallback cb);

    void getAttestation(Context context,int uid, String key, StringDialogCallback cb);
}
