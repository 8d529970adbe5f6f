/*
 * Shows and edits a seller's shop profile: avatar, name, opening hours, address, phone, starting
 * price, notice, verification state, an open/closed toggle, and a grid of up to ten shop photos.
 * onCreate binds the views, reads the user id and key from the "configuration" preferences,
 * creates the presenter, asks it for the shop info and photo list, and then builds the photo grid.
 * The presenter answers through IMyshopView callbacks such as onMyShopInfo and photoLit. Phone,
 * price and notice are edited on separate screens whose results come back through onActivityResult
 * by request code, while avatar, hours and business state go straight to the presenter. Photo
 * additions and preview deletions only change selImageList and deleteIds until the save button
 * sends both through doPic.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ImagePickerAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.commen.CircleImg;
import com.branetra.zhwmseller.utils.GlideImageLoader;
import com.branetra.zhwmseller.commen.ImageOpterHelper;
import com.branetra.zhwmseller.entity.CouponSettingBean;
import com.branetra.zhwmseller.entity.MyShopBean;
import com.branetra.zhwmseller.presenter.shopmanage.MyShopPresenter;
import com.branetra.zhwmseller.utils.ImageUtils;
import com.branetra.zhwmseller.utils.StringUtils;
import com.branetra.zhwmseller.view.attesation.CheckAttesActivity;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.branetra.zhwmseller.widget.DoubleDateSelector;
import com.branetra.zhwmseller.widget.MyScrollView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view, as the photo grid's click listener and as the receiver of runtime
 * permission results.
 */
public class MyShopActivity extends BaseAppCompatActivity implements IMyshopView,ImagePickerAdapter.OnRecyclerViewItemClickListener,EasyPermissions.PermissionCallbacks{

    private static final String HEAD_PORTRAIT = "head_portrait";
    private static final String BUSINESS = "business";
    @Bind(R.id.togDoBussiness)
    ToggleButton togDoBussiness;
    @Bind(R.id.tvBusinessState)
    TextView tvBusinessState;
    @Bind(R.id.llShopScroll)
    MyScrollView scrollView;
    @Bind(R.id.imShopAvator)
    CircleImg imShopAvator;
    @Bind(R.id.tvShopName)
    TextView tvName;
    @Bind(R.id.tvShopTimes)
    TextView tvTime;
    @Bind(R.id.tvShopAddress)
    TextView tvAddress;
    @Bind(R.id.tvShopTel)
    TextView tvTel;
    @Bind(R.id.tvShopPrice)
    TextView tvPrice;
    @Bind(R.id.tvShopAttes)
    TextView tvAttes;
    @Bind(R.id.btn_Save)
    Button btnSave;
    @Bind(R.id.tvNotice)
    TextView tvNotice;
    private DoubleDateSelector select;
    private Context context;
    MyShopPresenter myShopPresenter;
    private int uid;
    private String key;
    private ImageLoader imageLoader;
    /**
     * "1" and "0" are the values sent for the business field, matching the toggle's on and off
     * states.
     */
    private static final String YES = "1";
    private static final String NO = "0";
    private SharedPreferences sharedPreferences;
    /**
     * Holds the last known business state, set both from server data in onMyShopInfo and from the
     * toggle listener.
     */
    private int business;
    /**
     * Comma-separated ids of photos removed in the preview screen; it grows across previews and is
     * sent with the next save.
     */
    private String deleteIds="";
    /**
     * Verification state from the server; onClick only reacts to the values 1 and 2.
     */
    private int isRenzhenng;
    private  ImagePickerAdapter adapter;

    /**
     * Position value that onItemClick treats as the add tile instead of as a photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Upper bound on grid photos; the picker is limited to the remaining room, so with 4 photos
     * shown it allows 6 more.
     */
    private int maxImgCount = 10;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Request code for the single-image avatar pick, kept apart from REQUEST_CODE_SELECT so
     * onActivityResult can tell the two picker results apart.
     */
    private static final int IMAGE_PICKER = 17;
    private ImagePicker imagePicker;
    private String imagePath;
    private int full_cut;
    private int cash_coupon;
    private int use_bonus;

    /**
     * Request code for camera and storage permissions.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, because onStateClick attaches to togDoBussiness;
        // initView must run before initData because it creates the presenter and reads the uid and
        // key the requests send; initWidget creates selImageList and the adapter that photoLit and
        // onActivityResult use.
        ButterKnife.bind(this);
        context = this;
        // The selector created here is released in onDestroy through select.clear().
        select = DoubleDateSelector.init(context,this);
        getToolbarTitle().setText(R.string.my_shop);
        getSubTitle().setVisibility(View.GONE);
        initView();
        initData();
        initWidget();
    }

    private void initWidget() {
        //初始化图片选择
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewim);
        selImageList = new ArrayList<>();
        // The adapter receives this same list, and later updates refill it in place before
        // setImages, so the grid and getPicture read the same items.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_my_shop_layout;
    }

    @Override
    protected void initView() {
        imageLoader = ImageLoader.getInstance();
        // Falls back to -1 for the id and to the text "null" for the key when nothing is stored,
        // and these are sent unchanged.
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", "null");
        myShopPresenter = new MyShopPresenter(this);

        //营业状态切换监听
        onStateClick();
    }

    @Override
    protected void initData() {
        // Both requests use the same id and key; their answers arrive through onMyShopInfo and
        // photoLit.
        myShopPresenter.getMyshopInfo(this,getAccountId(),getKey());
        //获取图片
        myShopPresenter.getPhotoList(this,getAccountId(),getKey());
    }

    //设置默认参数
    private void initImagePicker(boolean isMuliti,int maxImageCount){

        // ImagePicker is a shared instance, so every setting is written again before each launch;
        // avatar and photo picks need different limits.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(isMuliti);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.llTel, R.id.imShopAvator, R.id.llShopTimePicker, R.id.llShopNotice,R.id.LnLunchPrice, R.id.tvStartPrice,R.id.btn_Save,R.id.tvNotice,R.id.llQuan,R.id.llRenzheng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llRenzheng:
                // Only states 2 and 1 open CheckAttesActivity, with isRenzheng true and false; any
                // other state makes this row do nothing.
                if (isRenzhenng == 2) {
                    Intent intent = new Intent(getApplicationContext(), CheckAttesActivity.class);
                    intent.putExtra("isRenzheng",true);
                    startActivity(intent);
                }else if (isRenzhenng == 1){
                    Intent intent = new Intent(context, CheckAttesActivity.class);
                    intent.putExtra("isRenzheng",false);
                    startActivity(intent);
                }

                break;
            case R.id.imShopAvator:
                // Single choice with a limit of one; the result returns under IMAGE_PICKER and is
                // uploaded at once.
                initImagePicker(false,1);
                Intent intentAvator = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intentAvator, IMAGE_PICKER);
                break;
            case R.id.llShopTimePicker:
                timePicker();
                break;
            case R.id.llTel:
                // Request code 1 is matched in onActivityResult, which writes the returned text
                // into tvTel.
                Intent intent = new Intent(this,EditerTelActivity.class);
                intent.putExtra("user_id",uid);
                intent.putExtra("key",key);
                intent.putExtra("tel",tvTel.getText().toString());
                startActivityForResult(intent,1);
                break;
            case R.id.LnLunchPrice:
                break;
            case R.id.tvStartPrice:
                // Request code 0; on return the result is applied only when the returned type is
                // "start_price".
                Intent intent1 = new Intent(this,EditerPrice.class);
                intent1.putExtra("user_id",uid);
                intent1.putExtra("key",key);
                intent1.putExtra("type","start_price");
                intent1.putExtra("price",tvPrice.getText().toString());
                startActivityForResult(intent1,0);
                break;
            case R.id.llQuan:
                // The answer arrives in onCouponResult, which opens the coupon settings screen.
                myShopPresenter.queryCoupon(context,getUid(),getKey());
                break;
            case R.id.tvNotice:
                // Request code 2 is matched in onActivityResult, which writes the returned text
                // into tvNotice.
                Intent intent2 = new Intent(this,ShopNoticeActivity.class);
                intent2.putExtra("notice",tvNotice.getText().toString());
                startActivityForResult(intent2,2);
                break;
            case R.id.btn_Save:
               //删除返回的Ids 末尾有逗号截取
                if (deleteIds.endsWith(",")){
                    deleteIds = deleteIds.substring(0,deleteIds.length() -1);
                }
                // getPicture builds the files to upload; onPicSuccess hides the button again when
                // the presenter reports 1.
                myShopPresenter.doPic(context,getUid(),getKey(),getPicture(),deleteIds);
                break;
        }
    }
    private void timePicker() {
        // Opens on the range "00:00-00:00", which this screen displays as all day ("全天") while
        // still sending the raw range as open_time.
        select.show(findViewById(R.id.parent),"00:00-00:00");
        select.setDefaultSelected("00:00-00:00");
        select.setOnTimeSelectedListener(new DoubleDateSelector.OnTimeSelectedListener() {
            @Override
            public void OnSelected(String date) {
                tvTime.setText(date.equals("00:00-00:00") ? "全天" : date);
                myShopPresenter.editerMyStore(context,getUid(),getKey(),"open_time",date);
            }
        });
    }

    //商家状态切换
    void onStateClick(){
        // CompoundButton also calls this listener when setChecked changes the state in code, so
        // loading shop info in onMyShopInfo can itself send the business value and write
        // business_state. Each branch updates the label, the business field, the server and the
        // "business_state" preference.
        togDoBussiness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (b){
                    tvBusinessState.setText("营业");
                    business = 1;
                    myShopPresenter.editerMyStore(MyShopActivity.this,getAccountId(),getKey(),BUSINESS,YES);
                    editor.putInt("business_state", 1);
                    editor.apply();
                }else {
                    myShopPresenter.editerMyStore(MyShopActivity.this,getAccountId(),getKey(),BUSINESS,NO);
                    tvBusinessState.setText("休息");
                    editor.putInt("business_state", 0);
                    business = 0;
                    editor.apply();
                }
            }
        });
    }

    /**
     * getAccountId and getUid both return the same uid, and this class uses them interchangeably.
     */
    @Override
    public int getAccountId() {
        return uid;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }

    //获取图片
    @Override
    public ArrayList<File> getPicture() {
        // Builds a new list on each call; it stays empty when no photos are selected.
        ArrayList<File> files = new ArrayList<File>();
        if (selImageList != null && selImageList.size() > 0) {
            for (int i = 0;i<selImageList.size();i++){
                // Items whose mimeType is "net" are skipped; every other item is compressed
                // through ImageUtils and saved under its path prefixed with "jxf_" before being
                // added as a file.
                if (!TextUtils.isEmpty(selImageList.get(i).mimeType)&&selImageList.get(i).mimeType.equals("net")) {
                    continue;
                }else {
                            File file = new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(selImageList.get(i).path),"jxf_"+selImageList.get(i).path));
                            files.add(file);
                }
            }
        }
        return files;
    }
    @Override
    public String notice() {
        return null;
    }

    //显示数据
    @Override
    public void onMyShopInfo(MyShopBean.DataBean result) {
        // A null result leaves every field unchanged.
        if (result!=null){
            scrollView.scrollTo(0,0);
            imageLoader.displayImage("http://www.seller-shop.example/"+result.getHead_portrait(),imShopAvator, ImageOpterHelper.getAvatorOptions());
            tvName.setText(result.getNickname() == null ? "":result.getNickname());
            String time = result.getOpen_time();
            // The condition reduces to the time being exactly "00:00-00:00", shown as all day; any
            // other value is shown as it is, and null becomes empty text.
            if (time != null && !time.equals("") && time.equals("00:00-00:00")) {
                tvTime.setText("全天");
            } else {
                tvTime.setText(result.getOpen_time() == null ? "" : result.getOpen_time());
            }
            tvPrice.setText(result.getStart_price()+"");
            tvAddress.setText(result.getAddress() == null ? "" : result.getAddress());
            // A null or empty phone shows "未设置" instead of a blank.
            tvTel.setText(TextUtils.isEmpty(result.getTel())?"未设置":result.getTel());
            isRenzhenng = result.getIs_renzheng();
            tvAttes.setText(StringUtils.isRenzheng(result.getIs_renzheng()));
            tvBusinessState.setText(StringUtils.businessState(result.getBusiness()));
            tvNotice.setText(result.getNotice());
            business = result.getBusiness();
            full_cut = result.getFull_cut();
            cash_coupon = result.getCash_coupon();
            // Only 1 and 0 move the toggle; any other business value leaves it where it was.
            if (business ==1){
                togDoBussiness.setChecked(true);
            }else if (business ==0){
                togDoBussiness.setChecked(false);
            }
            use_bonus = result.getUse_bonus();
        }
    }

    @Override
    public void onResult(int result) {
        // Only -1 opens the re-login dialog. The dialog cannot be cancelled, so the user must
        // either open LoginActivity or close this screen with the negative button.
        if (result == -1) {
            final AlertDialog customDialog = new AlertDialog(context).builder();
            customDialog.setTitle("登录失效啦~");
            customDialog.setMsg("是否重新登录?");
            customDialog.setPositiveButton("立即登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    customDialog.dismiss();

                }
            });
            customDialog.setNegativeButton("再逛逛~", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    finish();
                }
            });
            customDialog.setCancelable(false);
            customDialog.show();

        }
    }

    //图片保存成功之后隐藏按钮
    @Override
    public void onPicSuccess(int result) {
        // 1 means the save succeeded, so there is nothing left to send and the photos are loaded
        // again with their server ids; any other value keeps the button available for a retry.
        if (result == 1) {
            deleteIds = "";
            btnSave.setVisibility(View.GONE);
            myShopPresenter.getPhotoList(this,getAccountId(),getKey());
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the time selector after the base class teardown.
        select.clear();
    }


    @Override
    public void photoLit(ArrayList<ImageItem> images) {
        // A list loaded from the presenter matches what is stored, so there is nothing to save;
        // the list is refilled in place to keep the adapter's reference valid.
        btnSave.setVisibility(View.GONE);
        selImageList.clear();
        selImageList.addAll(images);
        adapter.setImages(selImageList);
        adapter.notifyDataSetChanged();
    }

    //打开优惠设置页面
    @Override
    public void onCouponResult(CouponSettingBean.DataBean result) {
        // The coupon data is passed as a Serializable under the key "data".
        Intent intent = new Intent(this, CouponSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",result);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 图片选择及编辑页面回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker screens answer with ImagePicker result codes. The price, phone and notice
        // screens answer with -1 (Activity.RESULT_OK) and a "result" extra.
        if (ImagePicker.RESULT_CODE_ITEMS == resultCode) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // New picks are appended; the picker was limited to maxImgCount minus the current
                // count, so the total stays within ten.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                if (selImageList.size()>0){
                    btnSave.setVisibility(View.VISIBLE);
                }else {
                    btnSave.setVisibility(View.GONE);
                }
            } else if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first image is used: it is shown at once and its file is sent as
                // head_portrait.
                imagePicker.getImageLoader().displayImage(this, images.get(0).path, imShopAvator, 240, 180);
                imagePath = images.get(0).path;
               File file = new File(imagePath);
                myShopPresenter.editerMyAvator(this,getAccountId(),getKey(),HEAD_PORTRAIT,file);
            }
        } else if (ImagePicker.RESULT_CODE_BACK == resultCode) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the full remaining list, which replaces selImageList, and
                // the removed ids, which are appended to deleteIds.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                String delete = data.getStringExtra("delete_image_items");
                deleteIds = deleteIds + delete;
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                if (selImageList.size()>0){
                    btnSave.setVisibility(View.VISIBLE);
                }else if (!deleteIds.equals("")){
                    btnSave.setVisibility(View.VISIBLE);
                } else {
                    btnSave.setVisibility(View.GONE);
                }
            }
        }
        else if (resultCode==-1&&data!=null){
            String result = data.getStringExtra("result");
            // These request codes match the ones given in onClick for price (0), phone (1) and
            // notice (2).
            if (requestCode == 0){
                if (data.getStringExtra("type").equals("start_price")){
                    tvPrice.setText(result);
                }
            } else if (requestCode == 1){
                tvTel.setText(result);
            } else if (requestCode ==2){
                tvNotice.setText(result);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD opens the picker after a permission check; any other position opens
        // ImagepicterDetalActivity on that photo under REQUEST_CODE_PREVIEW.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //检查权限后打开选择
                requestCodeQRCodePermissions();
                break;
            default:
                //打开预览
                initImagePicker(false, maxImgCount);
                Intent intent1 = new Intent(this, ImagepicterDetalActivity.class);
                intent1.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intent1.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intent1, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Hands the system result to EasyPermissions, which dispatches to the callbacks below and,
        // on success, to the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Runs twice when permission is missing. The first run requests camera and storage access;
     * EasyPermissions runs it again once both are granted, and that run opens the picker.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "添加/编辑店铺环境需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        } else {
            //Set the number of images you can choose
            initImagePicker(true, maxImgCount);
            // Overrides the limit set just above; with 7 photos already in the grid it allows 3
            // more.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }
}
