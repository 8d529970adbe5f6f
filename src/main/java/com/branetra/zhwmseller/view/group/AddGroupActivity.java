/*
 * Shows a form for adding a goods item, or for editing one when an "id" extra is given. It
 * collects a category, a logo image, name, group price, market price, an optional stock limit, a
 * usage description, and details with banner images. Side screens return the category (request 1),
 * the description (3), and the details and banners (4). A picked image (2) is uploaded by the
 * presenter, which calls setTempImage with the result. In edit mode the presenter fills the form
 * through setGroupGoodsInfo. The submit button checks the fields in order and sends them through
 * addGroupGoods; addSuccess closes the screen with RESULT_OK.
 */
package com.branetra.zhwmseller.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.callback.GsonUtils;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.GroupCategoryBean;
import com.branetra.zhwmseller.entity.GroupGoodsDetailsBean;
import com.branetra.zhwmseller.presenter.group.GroupAddPresenter;
import com.branetra.zhwmseller.utils.HUtil;
import com.branetra.zhwmseller.utils.ImageLoad;
import com.branetra.zhwmseller.utils.InputUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class AddGroupActivity extends BaseAppCompatActivity implements GroupAddPresenter.GroupAddView {

    @Bind(R.id.tv_goods_category)
    TextView tvGoodsCategory;
    @Bind(R.id.iv_goods_logo)
    ImageView ivGoodsLogo;
    @Bind(R.id.tet_goods_name)
    EditText etGoodsName;
    @Bind(R.id.tet_goods_price)
    EditText etGoodsPrice;
    @Bind(R.id.et_goods_market_price)
    EditText etGoodsMarketPrice;
    @Bind(R.id.switch_limited)
    SwitchCompat switchLimited;
    @Bind(R.id.et_limited_number)
    EditText etLimitedNumber;
    @Bind(R.id.linear_limited)
    LinearLayout linearLimited;
    @Bind(R.id.tv_use_desc)
    TextView tvUseDesc;
    @Bind(R.id.tv_goods_details)
    TextView tvGoodsDetails;
    @Bind(R.id.btn_add)
    SuperButton btnAdd;


    /**
     * Stays null until a category is picked or loaded; submitting is refused while it is null.
     */
    private GroupCategoryBean.DataBean category;
    private String goods_logo;
    private GroupAddPresenter presenter;
    /**
     * Replaced in initView by the "id" extra, which is null when absent; an empty or null id means
     * add mode, and the id is sent as-is on submit.
     */
    private String id = "";
    private String use_desc = "";
    /**
     * Both stay null until they are loaded in edit mode or returned from the details screen;
     * submitting is refused while either is null.
     */
    private List<GroupGoodsDetailsBean.DataBean.DetailBean> detailsData;
    private List<String> bannerData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData must run first, because initView may call the presenter to load an existing
        // item.
        initData();
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        setToolBarTitle(TextUtils.isEmpty(id) ? "添加商品" : "编辑商品");
        InputUtils.setLimitInputDecimal(etGoodsPrice);
        InputUtils.setLimitInputDecimal(etGoodsMarketPrice);
        switchLimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                linearLimited.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    etLimitedNumber.setText("");
                }
            }
        });

        if (!TextUtils.isEmpty(id)) {
            presenter.getGroupGoodsInfo(context, id);
        }

    }

    @Override
    protected void initData() {
        presenter = new GroupAddPresenter(this);
    }

    @Override
    public void addSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setTempImage(String type, String image) {
        // The image string from the upload is kept as the logo that will be submitted.
        ImageLoad.load(context, ivGoodsLogo, image);
        goods_logo = image;
    }

    @Override
    public void setCategory(List<GroupCategoryBean.DataBean> data) {

    }

    @Override
    public void setGroupGoodsInfo(GroupGoodsDetailsBean data) {
        GroupGoodsDetailsBean.DataBean goods = data.getData();
        tvGoodsCategory.setText(goods.getCategory_name());
        // Builds a category from the loaded id and name, so the submit check passes and the
        // existing category id is sent.
        category = new GroupCategoryBean.DataBean();
        category.setId(goods.getCategory_id());
        category.setName(goods.getCategory_name());
        goods_logo = goods.getIcon();
        ImageLoad.load(context, ivGoodsLogo, goods_logo);
        etGoodsName.setText(goods.getName());
        etGoodsPrice.setText(goods.getPrice());
        etGoodsMarketPrice.setText(goods.getMarket_price());
        // "1" checks the switch; any other value leaves it off. The switch is set before the
        // quantity because turning it on clears the field, so this order keeps the loaded
        // quantity.
        switchLimited.setChecked(TextUtils.equals(goods.getIs_limited(), "1"));
        etLimitedNumber.setText(goods.getQuantity());
        use_desc = goods.getDescription();
        detailsData = goods.getDetail();
        bannerData = goods.getImages();
        // Both labels are marked as done because the loaded item already has these values.
        tvUseDesc.setText("已填写");
        tvGoodsDetails.setText("已编辑");
    }

    @OnClick({R.id.tv_goods_category, R.id.iv_goods_logo, R.id.tv_use_desc, R.id.tv_goods_details, R.id.btn_add})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_goods_category:
                intent.setClass(context, GroupCategoryActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_goods_logo:
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                        .previewImage(true).isCamera(true).enableCrop(true).showCropFrame(true).rotateEnabled(false)
                        .withAspectRatio(1, 1).showCropGrid(true).isDragFrame(true).compress(true).forResult(2);
                break;
            case R.id.tv_use_desc:
                intent.setClass(context, GroupUseDescActivity.class);
                intent.putExtra("use_desc", use_desc);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_goods_details:
                intent.setClass(context, GroupDetailsActivity.class);
                // The lists are passed as Serializable extras and may be null before the first
                // edit.
                intent.putExtra("details", (Serializable) detailsData);
                intent.putExtra("banner", (Serializable) bannerData);
                startActivityForResult(intent, 4);
                break;
            case R.id.btn_add:
                // Checks run in order and only the first failure is shown. For example, if a
                // category is set but there is no logo, only the logo message appears. A quantity
                // is required only when the switch is on.
                if (category == null) {
                    Toast.makeText(context, "请选择商品分类", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(goods_logo)) {
                    Toast.makeText(context, "请选择商品LOGO", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(HUtil.ValueOf(etGoodsName))) {
                    Toast.makeText(context, "请填写商品名称", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(HUtil.ValueOf(etGoodsPrice))) {
                    Toast.makeText(context, "请填写团购价格", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(HUtil.ValueOf(etGoodsMarketPrice))) {
                    Toast.makeText(context, "请填写门市价格", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(HUtil.ValueOf(etLimitedNumber)) && switchLimited.isChecked()) {
                    Toast.makeText(context, "请填写商品库存数量", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(use_desc)) {
                    Toast.makeText(context, "请填写使用说明", Toast.LENGTH_LONG).show();
                } else if (detailsData == null) {
                    Toast.makeText(context, "请编辑商品详情", Toast.LENGTH_LONG).show();
                } else if (bannerData == null) {
                    Toast.makeText(context, "请编辑轮播图", Toast.LENGTH_LONG).show();
                } else {
                    // The limit is sent as "1" (on) or "2" (off), and the quantity field is sent
                    // either way. Details and banners are sent as JSON strings.
                    presenter.addGroupGoods(context, id, category.getId(), goods_logo, HUtil.ValueOf(etGoodsName), HUtil.ValueOf(etGoodsPrice), HUtil.ValueOf(etGoodsMarketPrice), switchLimited.isChecked() ? "1" : "2", HUtil.ValueOf(etLimitedNumber), use_desc, GsonUtils.toJson(detailsData), GsonUtils.toJson(bannerData));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The chosen category comes back as the Serializable extra "category" and
                    // replaces any earlier one.
                    category = (GroupCategoryBean.DataBean) data.getSerializableExtra("category");
                    tvGoodsCategory.setText(category.getName());
                    break;
                case 2:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Only the first picked item is used, and its compressed file is what gets
                        // uploaded.
                        presenter.addTempImgs(context, new File(selectList.get(0).getCompressPath()));
                    }
                    break;
                case 3:
                    use_desc = data.getStringExtra("use_desc");
                    tvUseDesc.setText("已填写");
                    break;
                case 4:
                    // The returned lists replace the current ones, which lets submitting pass its
                    // null checks.
                    detailsData = (List<GroupGoodsDetailsBean.DataBean.DetailBean>) data.getSerializableExtra("details");
                    bannerData = (List<String>) data.getSerializableExtra("banner");
                    tvGoodsDetails.setText("已编辑");
                    break;
                default:
                    break;
            }
        }
    }
}
