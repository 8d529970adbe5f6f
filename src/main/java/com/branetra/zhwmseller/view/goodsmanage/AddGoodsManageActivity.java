/*
 * Screen for adding a new goods item or editing an existing one; which mode applies depends on
 * whether a serialized goods entry arrives in the "data" extra. Form fields, one picked image, a
 * chosen category, attribute specs and detail files are gathered through the IAddGoodsView getters
 * and handed to AddGoodsPresenter on save. The presenter answers through onGoodsType,
 * onGoodsDetails and onResult. Child screens for attributes, details, categories and image picking
 * report back through onActivityResult, which merges their results into selImageList, attrs and
 * goodsFiles. Camera and storage permissions are checked on every start, and a denial closes the
 * screen.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ChoiceTypeAdapter;
import com.branetra.zhwmseller.adapter.ImagePickerAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.utils.GlideImageLoader;
import com.branetra.zhwmseller.entity.GoodsDetailsBean;
import com.branetra.zhwmseller.entity.GoodsManageEntity;
import com.branetra.zhwmseller.entity.ShopSpecBean;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.presenter.goodsmanage.AddGoodsPresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.HUtil;
import com.branetra.zhwmseller.utils.ImageUtils;
import com.branetra.zhwmseller.view.shopmanage.ImagepicterDetalActivity;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddGoodsManageActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks
        , ImagePickerAdapter.OnRecyclerViewItemClickListener, IAddGoodsView {

    /**
     * uid and key are read from the "configuration" preferences in initView and passed to every
     * presenter call.
     */
    private int uid;
    private String key;
    /**
     * Goods id. It stays null when adding and is set from the incoming entry, then from the loaded
     * details, when editing.
     */
    private String id;
    private String name;
    private String type_id; //商品分类
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 102;          //确定按钮回调
    public static final int REQUEST_CODE_PREVIEW = 103;          //预览按钮回调
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 11;
    /**
     * Starts at 1 and follows the toggle; in edit mode onGoodsDetails overwrites it from the
     * loaded status.
     */
    private int status=1; //是否营业中 传1或0
    private ImagePickerAdapter adapter;
    /**
     * An entry whose mimeType is "net" stands for an image already on the server rather than a
     * local file.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * With a value of 1 this both caps the picker and gives the image grid a single column.
     */
    private int maxImgCount = 1; //允许选择图片最大数
    private Context context;
    private GoodsManageEntity.DataBean dataBean;
    private SharedPreferences sharedPreferences;
    private PopupWindow popupWindow;
    private ListView listView;
    private ChoiceTypeAdapter typeAdapter;
    private List<TypeBean.DataBean> typeData=new ArrayList<>();
    /**
     * Set by the category button so the next onGoodsType replaces typeData instead of appending to
     * it.
     */
    boolean isRefresh=false;
    private AddGoodsPresenter presenter;
    private List<ShopSpecBean> attrs=new ArrayList<>();
    private String delAttrs="";
    private static final int ADD_ATTRS=0X41;
    private static final int ADD_TYPE=0x44;
    private boolean hasType=false;
    /**
     * Server image URL from the loaded details; it stays null when adding.
     */
    private String imgUrl;
    /**
     * Files returned by the details screen with result code 4154; they are sent back to that
     * screen and included in the save call.
     */
    private List<File> goodsFiles;
    @Bind(R.id.addllParent)
    LinearLayout llParent;
    @Bind(R.id.llChoiceType)
    LinearLayout llType;
    @Bind(R.id.tvTypename)
    TextView tvTypeName;
    @Bind(R.id.tvEdAttrs)
    TextView tvAttrs;
    @Bind(R.id.etGoodsName)
    EditText etName;
    @Bind(R.id.editText)
    EditText edPrice;
    @Bind(R.id.etGoodsDesc)
    EditText etDesc;
    @Bind(R.id.edLunchPrice)
    EditText edLunchPrice;
    @Bind(R.id.ll_goods_price)
    LinearLayout llGoodsPrice;
    @Bind(R.id.togDoBussiness)
    ToggleButton togDoBussiness;
    @Bind(R.id.button)
    Button btnSave;
    @Bind(R.id.llGoodsDetails)
    LinearLayout llGoodsDetails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView, which reads btnSave, llGoodsPrice and togDoBussiness.
        ButterKnife.bind(this);
        context=this;
        goodsFiles=new ArrayList<>();
        getToolbarTitle().setText(R.string.add_goods);
        initView();//设置视图
        initImagePicker();//初始化多文件控件
        initWidget();
        initData();//设置数据
        // The popup and typeAdapter built here are what onGoodsType fills and shows.
        initPopupWind();
    }

    /**
     * Builds the image grid over selImageList. Clicks arrive in onItemClick, with a position equal
     * to IMAGE_ITEM_ADD for the add tile or the image index otherwise.
     */
    private void initWidget(){
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerViews);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, maxImgCount));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_add_goods;
    }
    /**
     * Loads credentials and creates the presenter. When an entry is passed, it switches to edit
     * mode: the title and button text change, the price row is hidden, and the full details are
     * requested so onGoodsDetails can fill the form.
     */
    @Override
    protected void initView() {
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        presenter=new AddGoodsPresenter(this);
        //判断当前是修改还是添加
        dataBean=(GoodsManageEntity.DataBean) getIntent().getSerializableExtra("data");
        if(dataBean!=null){
            getToolbarTitle().setText("修改商品信息");
            btnSave.setText("确认修改");
            llGoodsPrice.setVisibility(View.GONE);
            id=dataBean.getId();
            presenter.getGoodsDetails(context,getUid(),getKey(),getId());
        }

        togDoBussiness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    togDoBussiness.setChecked(b);
                    // Keeps status in step with the toggle: checked gives 1, unchecked gives 2 (下架).
                    status=b?1:2;
            }
        });
    }
    @Override
    protected void initData() {

    }
    @OnClick({R.id.llAttrs,R.id.llGoodsDetails,R.id.llChoiceType,R.id.button})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llAttrs:
                intent = new Intent(context, AddAttrActivity.class);
                // A null or empty list is replaced with a fresh ArrayList, so the extra always
                // carries a serializable list for the attribute screen.
                if (attrs==null||attrs.size()==0) {
                    attrs = new ArrayList<>();
                }
                intent.putExtra("data", (Serializable) attrs);
                startActivityForResult(intent, ADD_ATTRS);
                break;
            case R.id.llChoiceType:    //选择分类
                // The flag makes onGoodsType clear the previous categories first, so repeated taps
                // do not duplicate the entries.
                isRefresh=true;
                presenter.getGooodsType(context,getUid(),getKey(),1);
                break;
            case R.id.llGoodsDetails:
                Intent detailsIntent=new Intent(context,GoodsDetailsActivity.class);
                // A null or empty id, as in add mode, sends gid 0.
                detailsIntent.putExtra("gid",TextUtil.isEmpty(getId())?0:Integer.parseInt(getId()));
                detailsIntent.putExtra("file",(Serializable)goodsFiles);
                startActivityForResult(detailsIntent,0);
                break;
            case R.id.button:   //保存
                // Everything is gathered through the view getters at the moment of the tap.
                // getImage can return null when the shown image came from the server; imgUrl is
                // sent alongside.
                presenter.onAddGoods(context,getUid(),getKey(),getId(),getTitles(),getType_id(),getImage()
                        ,getStatus(),getPrice(),getAttrs(),getImgUrl(),goodsFiles,HUtil.ValueOf(etDesc)
                        ,HUtil.ValueOf(edLunchPrice),delAttrs);
                break;
        }
    }
    /**
     * The add tile opens the picker limited to the free slots; with maxImgCount 1 and no image,
     * the limit is 1 - 0 = 1. Any other position opens the preview with the full list and the
     * tapped index.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                Intent intentPreview = new Intent(this, ImagepicterDetalActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
    /**
     * Configures the shared ImagePicker singleton. Because it is global, the selection limit set
     * here is overwritten again in onItemClick before each pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing checks the result code first and the request code second.
        if (resultCode == 1004) {
            // Result 1004 paired with REQUEST_CODE_SELECT appends the returned items to the
            // current selection.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)data.getSerializableExtra("extra_image_items");
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        } else if (resultCode==RESULT_OK){
            if(requestCode==ADD_ATTRS){
                attrs=(List<ShopSpecBean>)data.getSerializableExtra("data");
                for (String removed:(List<String>)data.getSerializableExtra("deletAttrs")){
                    delAttrs+=removed==null?"":removed+",";
                }
                // Builds the display text. For example, specs ("Large", 12) and ("Small", 8) first
                // give "|Large,12元|Small,8元"; after the leading bar is stripped, the result is
                // "Large,12元|Small,8元".
                String str="";
                for (int i=0;i<attrs.size();i++){
                    ShopSpecBean attrEntity=attrs.get(i);
                    str=str+"|"+attrEntity.getTitle()+","+attrEntity.getPrices()+"元";
                }
                if (str.startsWith("|")) {
                    str = str.substring(1, str.length());
                }
                tvAttrs.setText(str);
            }else if(requestCode==ADD_TYPE){
                isRefresh=true;
                presenter.getGooodsType(context,getUid(),getKey(),1);
            }
        }else if (resultCode==4154){
            goodsFiles.clear();
            goodsFiles.addAll((Collection<? extends File>) data.getSerializableExtra("img"));
        }
    }
    /**
     * Builds the category popup once. typeAdapter wraps typeData, so later changes to the list
     * only need notifyDataSetChanged.
     */
    private void initPopupWind(){
        View popView= LayoutInflater.from(this).inflate(R.layout.ui_choice_goods_type,null);
        listView=(ListView)popView.findViewById(R.id.rv_goods_type);
        typeAdapter=new ChoiceTypeAdapter(context,typeData);
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(onChoicTypeClickListener);
        popupWindow =new PopupWindow(
                popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable lets setOutsideTouchable dismiss the popup on an outside
        // tap.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 window dim that onGoodsType applies when the popup is shown.
                AppUtils.backgroundAlpha(AddGoodsManageActivity.this,1.0f);
            }
        });
    }

    /**
     * Picking a category stores its id and title, shows the title (an empty string for a null
     * title), and closes the popup, which restores the dim.
     */
    AdapterView.OnItemClickListener onChoicTypeClickListener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TypeBean.DataBean type=(TypeBean.DataBean) parent.getItemAtPosition(position);
            type_id=type.getId();
            name=type.getTitle();
            tvTypeName.setText(name==null?"":name);
            popupWindow.dismiss();
        }
    };
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitles() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getType_id() {
        return type_id;
    }

    /**
     * Turns each picked local image into a file through ImageUtils, naming it with a "jxf_" prefix
     * on the path. An empty selection gives an empty list. Any item marked "net" makes the method
     * return null at once, even if earlier items were already converted.
     */
    @Override
    public ArrayList<File> getImage() {
        ArrayList<File> files=new ArrayList<>();
        if (selImageList!=null && selImageList.size()>0) {
                for (int i=0;i<selImageList.size();i++){
                    // images already on the server are not uploaded again
                    if (!TextUtils.isEmpty(selImageList.get(i).mimeType)&&selImageList.get(i).mimeType.equals("net")){
                        return null;
                    }
                    File file=new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(selImageList.get(i).path),"jxf_"+selImageList.get(i).path));
                    files.add(file);
                }
        } else {
            return files;
        }
        return files;
    }


    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getPrice() {
        return edPrice.getText().toString().trim();
    }

    /**
     * Serializes the specs as id,title,price entries joined by '|'. For example, ids 5 and 6 give
     * "|5,Large,12|6,Small,8", which is trimmed to "5,Large,12|6,Small,8". An empty list gives "".
     */
    @Override
    public String getAttrs() {
        String attr="";
        for (int i=0;i<attrs.size();i++){
            ShopSpecBean attrEntity=attrs.get(i);
            String goods_attr_id=attrEntity.getId()==null?"":attrEntity.getId();
            attr=attr+"|"+goods_attr_id+","+attrEntity.getTitle()+","+attrEntity.getPrices();
        }
        if (attr.startsWith("|")) {
            attr = attr.substring(1, attr.length());
        }
        return attr;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Only status 1 closes the screen with RESULT_OK; any other value leaves the form open for
     * another try.
     */
    @Override
    public void onResult(int status) {
        if (status==1){
            Intent intent=new Intent();
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onDelete(int status) {

    }

    /**
     * Fills typeData from the presenter's reply; a null reply is ignored. When categories exist,
     * the popup toggles: it is shown at the bottom with the window dimmed to 0.5, or dismissed if
     * it is already open. When there are none, the list is redrawn empty and the create-category
     * dialog appears.
     */
    @Override
    public void onGoodsType(TypeBean type) {
        if (type!=null){
                if (isRefresh){
                    isRefresh=false;
                    typeData.clear();
                }

                if (type.getData().size()>0){
                    hasType=true;
                    for (int i=0;i<type.getData().size();i++){
                        TypeBean.DataBean dataBean=type.getData().get(i);
                        typeData.add(dataBean);
                    }
                    typeAdapter.notifyDataSetChanged();
                   if (popupWindow.isShowing()){
                       popupWindow.dismiss();
                   }else {
                        popupWindow.showAtLocation(llParent, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
                        AppUtils.backgroundAlpha(this,0.5f);
                    }
                }else {
                    hasType=false;
                    typeAdapter.notifyDataSetChanged();
                    dealPopup();
                }
        }
    }
    /**
     * Asks whether to create a category. Accepting opens AddTypeActivity with request code
     * ADD_TYPE; both buttons close the dialog.
     */
    private void dealPopup(){
        final com.branetra.zhwmseller.widget.AlertDialog dialog = new com.branetra.zhwmseller.widget.AlertDialog(context).builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg("您还没创建分类，是否立即创建分类？");
        dialog.setPositiveButton("创建分类", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, AddTypeActivity.class);
                startActivityForResult(intent,ADD_TYPE);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the form from the loaded details and replaces id, type_id, attrs and imgUrl with the
     * server values.
     */
    @Override
    public void onGoodsDetails(GoodsDetailsBean.DataBean result) {
        if (result!=null){
            this.id=result.getId();
            etName.setText(result.getTitle()==null?"":result.getTitle());
            edPrice.setText(result.getPrices()==null?"":result.getPrices());
            etDesc.setText(result.getContent());
            // A null type name falls back to the placeholder prompt text.
            tvTypeName.setText(result.getType_name()==null?"选择所属分类为":result.getType_name());
            status=Integer.valueOf(result.getStatus());
            type_id=result.getType_id();
            attrs=result.getShop_spec();
            imgUrl=result.getImg_url();
            edLunchPrice.setText(result.getLunch_box());
            // Calling setChecked fires the toggle listener, which sets status again from the
            // checked state.
            if (result.getStatus().equals("1")){
                togDoBussiness.setChecked(true);
            }else {
                togDoBussiness.setChecked(false);
            }
            // The server image becomes the only ImageItem, marked with mimeType "net", so that
            // getImage treats it as already uploaded.
            if (result.getImg_url()!=null&& !result.getImg_url().equals("")){
                    selImageList.clear();
                    ImageItem item = new ImageItem();
                    item.path=result.getImg_url();
                    item.name=result.getId();
                    item.mimeType="net";
                    selImageList.add(item);
                    adapter.setImages(selImageList);
                    adapter.notifyDataSetChanged();
            }

            // Uses the same title,price元 display format as the attribute result in
            // onActivityResult.
            String attr="";
            for (int i=0;i<attrs.size();i++){
                ShopSpecBean attrEntity=attrs.get(i);
                String id=attrEntity.getId();
                attr=attr+"|"+attrEntity.getTitle()+","+attrEntity.getPrices()+"元";
            }
            if (attr.startsWith("|")) {
                attr = attr.substring(1, attr.length());
            }
            tvAttrs.setText(attr);

        }
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Without camera and storage access the screen cannot add images, so any denial closes it.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions call the callbacks above and rerun the
        // @AfterPermissionGranted method once access is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. When both permissions are already held, the method returns without
        // asking.
        requestCodeQRCodePermissions();//添加菜品需要的相机和访问sd卡权限
    }
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String perms[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "添加菜品需要打开相机和散光灯的权限",
                    REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }

    }
}
