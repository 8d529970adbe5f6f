/*
 * Shows a merchant's submitted certification details read-only. On creation it binds the views,
 * reads the user id and key from the "configuration" preferences, and asks the
 * AttestationPresenter to fetch the record. The presenter answers through onAttesationInfo, which
 * copies text fields into the views and loads each document image from the server or a
 * placeholder. The form getters required by IAttestationView return fixed empty values, and the
 * edit and address callbacks do nothing, because nothing here submits a form.
 */
package com.branetra.zhwmseller.view.attesation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.AttestationBean;
import com.branetra.zhwmseller.entity.ShengShiquBean;
import com.branetra.zhwmseller.presenter.attesation.AttestationPresenter;

import java.io.File;

public class CheckAttesActivity extends BaseAppCompatActivity implements IAttestationView{
    @Bind(R.id.etShopNameCheck)
    TextView etShopName;
    @Bind(R.id.etNameCheck)
    TextView etName;
    @Bind(R.id.etShopAddressCheck)
    TextView etShopAddress;
    @Bind(R.id.etShopTelCheck)
    TextView etShopTel;
    @Bind(R.id.im_IDCardfrontCheck)
    ImageView imIDCardefront;
    @Bind(R.id.im_IDCardbackCheck)
    ImageView imIDCardeBack;
    @Bind(R.id.im_licenseCheck)
    ImageView imLicense;
    @Bind(R.id.im_food_licenseCheck)
    ImageView imFoodLicense;
    @Bind(R.id.tvAddressCheck)
    TextView tvAddrssChoice;
    @Bind(R.id.imIsRenzheng)
    ImageView imIsRenzheng;
    @Bind(R.id.etDoorNumber)
    TextView tvDoorNumber;
    /**
     * Opened in initView; getUid and getKey read from it, so they cannot run before initView.
     */
    private SharedPreferences sharePrferences;
    private Context context;
    private AttestationPresenter attestationPresenter;
    /**
     * Comes from the launching intent's "isRenzheng" extra, false when absent, and only picks the
     * badge icon.
     */
    private boolean isRenzheng=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, which sets the badge image on imIsRenzheng.
        // initView must also run before initData because it creates the presenter and the
        // preferences that initData uses.
        ButterKnife.bind(this);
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
        return R.layout.ui_check_attention_layout;
    }

    @Override
    protected void initView() {
        context = this;
        isRenzheng = getIntent().getBooleanExtra("isRenzheng",false);
        attestationPresenter = new AttestationPresenter(this);
        sharePrferences = getSharedPreferences("configuration",MODE_PRIVATE);
    }

    @Override
    protected void initData() {
        // The fetch result arrives later through onAttesationInfo. The badge is set right away and
        // does not wait for it.
        attestationPresenter.getAttesation(context,getUid(),getKey());
        if(isRenzheng){
            imIsRenzheng.setImageResource(R.mipmap.icon_business_finish);
        }else{
            imIsRenzheng.setImageResource(R.mipmap.icon_business_attestation);
        }
    }

    @Override
    public int getId() {
        // Fixed at 0; only the user id and key take part in this screen's request.
        return 0;
    }

    @Override
    public int getUid() {
        // Gives -1 when no user id has been stored.
        return sharePrferences.getInt("user_id",-1);
    }

    @Override
    public String getKey() {
        // Falls back to the literal text "null", not a null reference, when no key is stored.
        return sharePrferences.getString("key","null");
    }

    /**
     * The form getters below return null or zero and the two callbacks after them are empty, since
     * this screen only displays data.
     */
    @Override
    public String getShopName() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getTel() {
        return null;
    }

    @Override
    public int getProvice() {
        return 0;
    }

    @Override
    public int getCity() {
        return 0;
    }

    @Override
    public int getDistrict() {
        return 0;
    }

    @Override
    public double getLat() {
        return 0;
    }

    @Override
    public double getLng() {
        return 0;
    }

    @Override
    public String getDoor_number() {
        return null;
    }

    @Override
    public File getIDCardFront() {
        return null;
    }

    @Override
    public File getIDCardBack() {
        return null;
    }

    @Override
    public File getLicense() {
        return null;
    }

    @Override
    public File getFoodLicense() {
        return null;
    }

    @Override
    public void onEditAttestation(int result) {

    }

    @Override
    public void onChoiceAddress(int type,ShengShiquBean result) {

    }

    @Override
    public void onAttesationInfo(AttestationBean.DataBean result) {
        // A null result or null info leaves every view as laid out.
        if(result != null){
            AttestationBean.DataBean.InfoBean info = result.getInfo();
            if(info!=null){
                // A null field is shown as empty text.
                etShopName.setText(info.getShang_name()==null?"":info.getShang_name());
                // If any of the three names is empty, the field shows the prompt hint asking for
                // province-city-district. Otherwise the names are joined with dashes, so A, B and
                // C become "A-B-C".
                if(info.getProvinceName().equals("")||
                        info.getCityName().equals("")||
                        info.getDistrictName().equals("")){
                    tvAddrssChoice.setHint("请选择 省-市-区");
                }else {
                    tvAddrssChoice.setText(info.getProvinceName() + "-" + info.getCityName() + "-" + info.getDistrictName());
                }
                tvDoorNumber.setText(info.getDoor_number() ==null?"":info.getDoor_number());

                etShopAddress.setText(info.getAddress()==null?"":info.getAddress());
                etName.setText(info.getLegal_person()==null?"":info.getLegal_person());
                etShopTel.setText(info.getTel()==null?"":info.getTel());
                // All four images follow the same rule. A non-empty relative path is appended to
                // the fixed server base and loaded with Glide; null or empty loads a bundled
                // placeholder, and both licenses share one placeholder.
                String IDCard_front  = info.getIdentity_front();
                if(IDCard_front !=null && !IDCard_front.equals("")){
                    Glide.with(context).load("https://www.seller.example/"+IDCard_front).into(imIDCardefront);
                }else {
                    Glide.with(context).load(R.mipmap.icon_card_front).into(imIDCardefront);
                }
                String IDCard_back  = info.getIdentity_back();
                if(IDCard_back !=null && !IDCard_back.equals("")){
                    Glide.with(context).load("https://www.seller.example/"+IDCard_back).into(imIDCardeBack);
                }else {
                    Glide.with(context).load(R.mipmap.icon_card_behind).into(imIDCardeBack);
                }
                String License  = info.getBusiness_license();
                if(License !=null && !License.equals("")){
                    Glide.with(context).load("https://www.seller.example/"+License).into(imLicense);
                }else {
                    Glide.with(context).load(R.mipmap.icon_card_post).into(imLicense);
                }
                String Food_license  = info.getFood_license();
                if(Food_license !=null && !Food_license.equals("")){
                    Glide.with(context).load("https://www.seller.example/"+Food_license).into(imFoodLicense);
                }else {
                    Glide.with(context).load(R.mipmap.icon_card_post).into(imFoodLicense);
                }
            }
        }
    }
}
