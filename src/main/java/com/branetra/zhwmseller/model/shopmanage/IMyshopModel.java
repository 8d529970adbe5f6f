/*
 * Declares the shop-management calls: reading the store's info, photo list and discounts, editing
 * one store field as text or as one or more image files, and uploading or removing store photos.
 * Each call takes the user id and key from the caller.
 */
package com.branetra.zhwmseller.model.shopmanage;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

public interface IMyshopModel {

    void getMyShopInfo(Context context, int id, String key, StringDialogCallback stringDialogCallback);

    void editerMyAvator(Context context, int id, String key, String keyword, File myAvator, StringDialogCallback stringDialogCallback);

    void editerMyStore(Context context, int id, String key, String keyword, String value, StringCallback stringCallback);

    void editerPicture(Context context, int id, String key, String keyword, ArrayList<File> getPicture, StringDialogCallback stringDialogCallback);

    void doPictuer(Context context, int user_id, String key, ArrayList<File> pic_list, String photo_ids, StringDialogCallback stringCallback);

    void getPicture(Context context, int user_id, String key, StringCallback stringCallback);

    void queryCoupon(Context context, int user_id, String key, StringCallback stringCallback);
}
