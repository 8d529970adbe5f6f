/*
 * Collects the merchant verification form and submits it through AttestationPresenter, which
 * reports back through the IAttestationView callbacks. Region choice is a chain: tapping the
 * region field requests provinces, and each onChoiceAddress shows a dialog whose pick requests the
 * next level, until a district is chosen. The address comes from the POI search overlay, which
 * also sets lat and lng. Images are picked one at a time into the files slot whose index matches
 * imageIds. The presenter reads the current form through the getters when it builds the request.
 */
package com.branetra.zhwmseller.view.attesation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.utils.GlideImageLoader;
import com.branetra.zhwmseller.entity.AttestationBean;
import com.branetra.zhwmseller.entity.ShengShiquBean;
import com.branetra.zhwmseller.presenter.attesation.AttestationPresenter;
import com.branetra.zhwmseller.widget.WinToast;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家认证申请：店铺名称、省市区（Index/provinces、Index/distinct 逐级选择）、地图搜索的详细地址（经纬度）、
 * 门牌号、店主姓名、电话和证件照片，经 AttestationPresenter 提交 member/addRenzheng。
 * 审核未通过（attestation 为 3）时先取回上次提交的资料填进表单。
 */
public class AttestationActivity extends BaseAppCompatActivity implements IAttestationView, View.OnClickListener {

    /**
     * The request code is PICK_IMAGE plus the slot index, e.g. 202 for the third slot, so
     * onActivityResult can recover which image was picked.
     */
    private static final int PICK_IMAGE = 200;//+ 图片序号

    private EditText etShopName, etDoorNumber, etName, etShopTel;
    private TextView tvAddressChoice, tvShopAddress;
    private SearchPoiSelector searchPoiSelector;
    private AttestationPresenter presenter;
    /**
     * Order must match files: the view at index i fills files[i].
     */
    private int[] imageIds = {R.id.im_IDCardfront, R.id.im_IDCardback, R.id.im_license, R.id.im_food_license};
    /** 身份证正面、反面、营业执照、食品经营许可证 */
    private File[] files = new File[4];
    /** 省、市、区的 id 和名字 */
    private int[] regionIds = new int[3];
    /**
     * Index 0 is province, 1 city, 2 district; 0 and "" mean not chosen.
     */
    private String[] regionNames = {"", "", ""};
    /**
     * Both stay 0 until a search suggestion with coordinates is picked.
     */
    private double lat, lng;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.attention);
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_attestation;
    }

    @Override
    protected void initView() {
        // The presenter is created before any listener is set, since every click path uses it.
        presenter = new AttestationPresenter(this);
        etShopName = (EditText) findViewById(R.id.etShopName);
        etDoorNumber = (EditText) findViewById(R.id.etDoorNumber);
        etName = (EditText) findViewById(R.id.etName);
        etShopTel = (EditText) findViewById(R.id.etShopTel);
        tvAddressChoice = (TextView) findViewById(R.id.tvAddressChoice);
        tvShopAddress = (TextView) findViewById(R.id.tvShopAddress);
        searchPoiSelector = (SearchPoiSelector) findViewById(R.id.searchPoiSelector);
        tvAddressChoice.setOnClickListener(this);
        tvShopAddress.setOnClickListener(this);
        findViewById(R.id.btnSubmitAttestation).setOnClickListener(this);
        for (int id : imageIds) {
            findViewById(id).setOnClickListener(this);
        }
        searchPoiSelector.setOnhandleListener(new SearchPoiSelector.OnhandleListener() {
            @Override
            public void onChoice(SuggestionResult.SuggestionInfo info) {
                tvShopAddress.setText(info.key);
                // A suggestion without coordinates keeps the previous lat and lng.
                if (info.pt != null) {
                    lat = info.pt.latitude;
                    lng = info.pt.longitude;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only a rejected application (3) refetches; -1 means the flag was never stored.
        if (getSharedPreferences("configuration", MODE_PRIVATE).getInt("attestation", -1) == 3) {
            presenter.getAttesation(this, getUid(), getKey());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddressChoice:
                // Starts the region chain; the list comes back through onChoiceAddress.
                presenter.getProvinces(this, 0);
                break;
            case R.id.tvShopAddress:
                // The city name goes to the search overlay and is empty until a city has been
                // chosen.
                searchPoiSelector.show(regionNames[1]);
                break;
            case R.id.btnSubmitAttestation:
                // Every field is read at click time; image slots never picked are passed as null.
                presenter.addAttestation(this, getId(), getUid(), getKey(), getShopName(), getName(), getAddress(),
                        getTel(), getProvice(), getCity(), getDistrict(), getDoor_number(), getLat(), getLng(),
                        getIDCardFront(), getIDCardBack(), getLicense(), getFoodLicense());
                break;
            default:
                // The remaining ids are the image slots, and the loop maps the clicked id back to
                // its index.
                for (int i = 0; i < imageIds.length; i++) {
                    if (imageIds[i] == v.getId()) {
                        pickImage(i);
                    }
                }
                break;
        }
    }

    private void pickImage(int index) {
        ImagePicker picker = ImagePicker.getInstance();
        // ImagePicker is a shared singleton, so its settings are applied again before every pick.
        picker.setImageLoader(new GlideImageLoader());
        picker.setMultiMode(false);
        picker.setCrop(false);
        picker.setSelectLimit(1);
        startActivityForResult(new Intent(this, ImageGridActivity.class), PICK_IMAGE + index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes from other requests give an index outside 0..3 and are ignored.
        int index = requestCode - PICK_IMAGE;
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && index >= 0 && index < files.length) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null && !items.isEmpty()) {
                // Only the first item is used, matching the select limit of 1.
                files[index] = new File(items.get(0).path);
                ImagePicker.getInstance().getImageLoader().displayImage(this, items.get(0).path,
                        (ImageView) findViewById(imageIds[index]), 0, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the search overlay first instead of leaving the page.
        if (searchPoiSelector.showing()) {
            searchPoiSelector.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * type 0 省、1 市、2 区：选中一级后再取下一级
     */
    @Override
    public void onChoiceAddress(final int type, ShengShiquBean result) {
        final List<ShengShiquBean.DataBean> list = result == null ? null : result.getData();
        // A type outside 0..2 would index past titles and regionIds, so it is rejected along with
        // a null or empty list.
        if (list == null || list.isEmpty() || type < 0 || type > 2) {
            WinToast.toast(this, "暂无可选地区");
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        String[] titles = {"选择省份", "选择城市", "选择区县"};
        new AlertDialog.Builder(this)
                .setTitle(titles[type])
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        regionIds[type] = list.get(which).getId();
                        regionNames[type] = list.get(which).getName();
                        // Choosing a higher level clears the lower ones: a new province resets
                        // city and district to 0 and "".
                        for (int i = type + 1; i < 3; i++) {
                            regionIds[i] = 0;
                            regionNames[i] = "";
                        }
                        // After a city is chosen the text reads "province-city".
                        String text = regionNames[0];
                        for (int i = 1; i <= type; i++) {
                            text = text + "-" + regionNames[i];
                        }
                        tvAddressChoice.setText(text);
                        // A district ends the chain; otherwise the chosen id is sent to load the
                        // next level.
                        if (type < 2) {
                            presenter.getAddress(AttestationActivity.this, regionIds[type], type + 1);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onEditAttestation(int result) {
        if (result == 1) {
            WinToast.toast(this, "资料已提交，请等待审核");
            // Marks the stored status as pending (1), so a later visit does not refetch the old
            // data.
            getSharedPreferences("configuration", MODE_PRIVATE).edit().putInt("attestation", 1).apply();
            // RESULT_OK tells the caller the submission went through.
            setResult(RESULT_OK);
            finish();
        } else {
            WinToast.toast(this, "提交失败，请稍后再试");
        }
    }

    @Override
    public void onAttesationInfo(AttestationBean.DataBean result) {
        AttestationBean.DataBean.InfoBean info = result == null ? null : result.getInfo();
        // Only the text fields are restored; region, address, coordinates and images must be
        // chosen again.
        if (info != null) {
            etShopName.setText(info.getShang_name());
            etName.setText(info.getLegal_person());
            etShopTel.setText(info.getTel());
            etDoorNumber.setText(info.getDoor_number());
        }
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getShopName() {
        // Text getters trim surrounding whitespace, so blank input is sent as an empty string.
        return etShopName.getText().toString().trim();
    }

    @Override
    public String getName() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        return tvShopAddress.getText().toString().trim();
    }

    @Override
    public String getTel() {
        return etShopTel.getText().toString().trim();
    }

    @Override
    public int getProvice() {
        // Returns 0 when this level has not been chosen.
        return regionIds[0];
    }

    @Override
    public int getCity() {
        return regionIds[1];
    }

    @Override
    public int getDistrict() {
        return regionIds[2];
    }

    @Override
    public double getLat() {
        // Stays 0.0 when no suggestion with coordinates was chosen.
        return lat;
    }

    @Override
    public double getLng() {
        return lng;
    }

    @Override
    public String getDoor_number() {
        return etDoorNumber.getText().toString().trim();
    }

    @Override
    public File getIDCardFront() {
        // Returns null until an image has been picked for this slot.
        return files[0];
    }

    @Override
    public File getIDCardBack() {
        return files[1];
    }

    @Override
    public File getLicense() {
        return files[2];
    }

    @Override
    public File getFoodLicense() {
        return files[3];
    }
}
