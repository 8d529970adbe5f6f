/*
 * Screen for managing a product's detail images, capped at five. Files passed in the "file" extra
 * are marked mimeType "0". Images fetched from the server for an existing product (gid other than
 * 0) are marked "1" and carry their id. Removing a server image records its id. On save, every
 * image not marked "1" is re-encoded to a new file. For gid 0 the file list goes back to the
 * caller with IMG_OK; otherwise the files and removed ids go to the presenter, whose replies
 * arrive through GoodsDetailsView.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.GoodsDetailsImgAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.GoodsImageBean;
import com.branetra.zhwmseller.presenter.goodsmanage.GoodsDetailsPresenter;
import com.branetra.zhwmseller.utils.ImageUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseAppCompatActivity implements GoodsDetailsView {

    /**
     * 0 means no product id was supplied. This value chooses between loading and saving through
     * the presenter and returning files to the caller.
     */
    private int gid ;

    @Bind(R.id.goodsDetails_img_add)
    ImageView imgAdd;
    @Bind(R.id.goodsDetails_txt_save)
    TextView txt_save;
    @Bind(R.id.goodsDetails_listView)
    ListView listView;

    private GoodsDetailsImgAdapter imgAdapter;
    private GoodsDetailsPresenter detailsPresenter;
    /**
     * Received from the caller and, for gid 0, returned to it. The list is cleared and refilled on
     * each save.
     */
    private List<File> files;
    /**
     * Comma-terminated list of removed server image ids, for example "7,9,".
     */
    private String removeids = "";

    private SharedPreferences sharedPreferences;
    private int uid = 0;
    private String key = "";

    public final static int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 102;
    public static final int REQUEST_CODE_PREVIEW = 103;

    /**
     * Result code used instead of RESULT_OK when returning the image list.
     */
    public static final int IMG_OK = 4154;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        files = (List<File>) getIntent().getSerializableExtra("file");
        getSubTitle().setVisibility(View.GONE);
        getToolbarTitle().setText("商品详情");
        // initData must come first, because initView uses the presenter, gid, uid and key that it
        // sets.
        initData();
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        listView.setFocusable(false);
        listView.setAdapter(imgAdapter = new GoodsDetailsImgAdapter(this));

        List<ImageItem> imageItems = new ArrayList<>();
        for (File file :
                files) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = file.getPath();
            // "0" marks a local image; such images have no server id and are re-encoded on save.
            imageItem.mimeType = "0";
            imageItems.add(imageItem);
        }
        imgAdapter.addAll(imageItems);
        imgAdapter.setImageRemoveListener(new GoodsDetailsImgAdapter.OnImageRemoveListener() {
            @Override
            public void remove(ImageItem image, int postion) {
                imgAdapter.remove(image);
                // Only server images are recorded as removed; any other image simply leaves the
                // adapter.
                if (image.mimeType.equals("1")){
                    removeids+=(image.id+",");
                }
            }
        });
        // An existing product loads its stored images; the reply arrives in setPhoto.
        if (gid!=0){
            detailsPresenter.getPhoto(uid,key,gid);
        }
    }

    @Override
    protected void initData() {
        detailsPresenter = GoodsDetailsPresenter.newInstance(this,this);
        gid = getIntent().getIntExtra("gid",0);
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id",0);
        key = sharedPreferences.getString("key",null);
    }

    @OnClick({R.id.goodsDetails_txt_save,R.id.goodsDetails_img_add})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.goodsDetails_txt_save://保存并返回
                // Server images are skipped. Every other image is reloaded and saved under a name
                // prefixed with "jxf_", and the saved file is what goes into the list.
                files.clear();
                for (int i=0;i<imgAdapter.getAllData().size();i++){
                    ImageItem image = imgAdapter.getAllData().get(i);
                    if (!image.mimeType.equals("1")){
                        String savePath = ImageUtils.saveCroppedImage(ImageUtils.getImage(image.path), "jxf_"+image.path);
                        files.add(new File(savePath));
                    }
                }
                if (gid == 0){
                    Intent intent = getIntent();
                    intent.putExtra("img",(Serializable)files);
                    setResult(IMG_OK,intent);
                    finish();
                }else{
                    // Strips the trailing comma, so "7,9," is sent as "7,9". When nothing was
                    // removed, an empty string is sent.
                    detailsPresenter.savePhoto(uid,key,gid,TextUtils.isEmpty(removeids)?"":removeids.substring(0,removeids.length()-1),files);
                }
                break;
            case R.id.goodsDetails_img_add:
                // Limits the picker to the free slots: with 3 images shown, the user may pick 2
                // more.
                ImagePicker.getInstance().setSelectLimit(5-imgAdapter.getAllData().size());
                Intent intent = new Intent(GoodsDetailsActivity.this,ImageGridActivity.class);
                startActivityForResult(intent,REQUEST_CODE_SELECT);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            imgAdapter.addAll(images);
        }
    }


    @Override
    public void saveInfoSuccess() {
        // Shows a toast and closes without setting a result.
        showVToast("保存成功");
        finish();
    }

    @Override
    public void setPhoto(List<GoodsImageBean> goodsImageBeans) {
        List<ImageItem> imageItems = new ArrayList<>();
        for (GoodsImageBean imageBean : goodsImageBeans){
            ImageItem imageItem = new ImageItem();
            imageItem.id = imageBean.getId();
            imageItem.path = imageBean.getUrl();
            // "1" marks a server image; its id is what removeids collects when the image is
            // removed.
            imageItem.mimeType = "1";
            imageItems.add(imageItem);
        }
        imgAdapter.addAll(imageItems);
    }

    @Override
    public void showVIndeterminate() {

    }

    @Override
    public void dismissVIndeterminate() {

    }

    @Override
    public void showVToast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }
}
