/*
 * Shows one material product's details and lets a logged-in user either add it to the shopping
 * cart or buy it at once. On create and on every restart it asks MaterialDetailPresenter for the
 * details, using the stored user id and the "id" intent extra. The presenter answers through
 * onDetailsResult, which fills the page, the bottom purchase panel and the spec list. Both actions
 * share one bottom panel, and isAddCar, set by whichever button opened it, decides whether its
 * confirm button calls addShoppingCar or buyNow. Spec taps set attr_index, attr_choice and
 * attr_kucun, which the quantity buttons and the confirm step then read, and
 * onAddShoppingCarSuccess and onOrderInfoResult finish the two flows.
 */
package com.branetra.zhwmseller.view.material;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.AttrAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.MaterislModel;
import com.branetra.zhwmseller.entity.SpecBean;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.presenter.material.MaterialDetailPresenter;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.widget.CustomListView;
import com.branetra.zhwmseller.widget.WinToast;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailsActivity extends BaseAppCompatActivity implements IMateriaDetailView {
    @Bind(R.id.goods_img)
    ImageView imageView;

    @Bind(R.id.imLogo)
    ImageView imLogo;
    @Bind(R.id.tv_materialTitle)
    TextView tvTitle;
    @Bind(R.id.tvMaterialStock)
    TextView tvStock;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvUnit)
    TextView tvUnit;
    @Bind(R.id.tvList)
    TextView tvList;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.buttom_name)
    TextView tvGoodsName;
    @Bind(R.id.tvAlread)
    TextView tvAlread;
    @Bind(R.id.buttom_price)
    TextView tvGoodsPrice;
    @Bind(R.id.buttom_jian_number)
    TextView tvSub;
    @Bind(R.id.buttom_number)
    TextView tvNumber;
    @Bind(R.id.buttom_add_number)
    TextView tvAdd;
    @Bind(R.id.buttom_kucun)
    TextView buttomKucun;
    @Bind(R.id.buttom_add_car)
    Button btnAddCar;
    @Bind(R.id.web_content)
    WebView webNewsContent;

    @Bind(R.id.zanwei_view)
    View viewBg;

    /**
     * Static reference that onCreate sets to the most recently created instance; onClick uses it
     * as the Context for the login intents.
     */
    public static MaterialDetailsActivity instance = null;
    @Bind(R.id.tvAddShoppingCar)
    TextView tvAddShopingCar;
    @Bind(R.id.tBuyNow)
    TextView tvBuyNow;
    @Bind(R.id.data_view)
    RelativeLayout dataView;

    private Context context;
    /**
     * Cart count from the last details load; onAddShoppingCarSuccess adds each added quantity to
     * it.
     */
    private int shoppingCarNum = 0;
    /**
     * Null until the first details response arrives, so the add-to-cart and buy-now buttons do
     * nothing until then.
     */
    private MaterislModel.DataBean.InfoBean infoBean = null;//商品详情数据
    /**
     * Quantity parsed from tvNumber when the panel's confirm button is pressed;
     * onAddShoppingCarSuccess and onOrderInfoResult reuse it later.
     */
    private int shopsum = 0;
    /**
     * Whole-product stock from the last load; the confirm step checks shopsum against this value,
     * not against the per-spec attr_kucun.
     */
    private int stock = 0;
    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;
    String id;
    private Animation startAnimation;
    private Animation endAnimation;
    private MaterialDetailPresenter presenter;
    @Bind(R.id.shoppingNum)
    TextView tvShoppingNum;
    private Animation listview_start;
    private Animation listview_end;
    @Bind(R.id.attr_layout)
    LinearLayout attr_layout;
    @Bind(R.id.attr_listview)
    CustomListView buttomAttrListview;
    private AttrAdapter mainAdapter;
    /**
     * Position of the selected spec, or -1 while none is chosen; for a product with specs, the
     * confirm step stops while it is -1.
     */
    public int attr_index = -1;
    /**
     * Attr id passed to addShoppingCar and buyNow; it stays "0" until a spec is tapped.
     */
    private String attr_choice = "0";
    /**
     * Upper limit for the plus button. It is set to the product stock on each load and replaced by
     * the tapped spec's nums when that value is non-empty.
     */
    private int attr_kucun = 0;
    /**
     * True after the add-to-cart button and false after buy-now; it chooses which presenter call
     * the confirm button makes.
     */
    private boolean isAddCar = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView, which uses tvNumber and webNewsContent; initView must
        // also run before initData because it creates the presenter and reads id and uid.
        ButterKnife.bind(this);
        context = this;
        instance = this;
        getToolbarTitle().setText(R.string.material_buy);
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_material_details;
    }

    @Override
    protected void initView() {
        presenter = new MaterialDetailPresenter(this);
        // uid falls back to 0 and key to null when the preferences lack them; onClick reads
        // "islogin" from the same preferences on every tap.
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        // Product id from the launching intent, sent with every details request; it is null if the
        // extra is absent.
        id = getIntent().getStringExtra("id");
        webNewsContent.getSettings().setJavaScriptEnabled(true);
        startAnimation= AnimationUtils.loadAnimation(this, R.anim.fade_in);
        endAnimation= AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // ShowOrHinde plays listview_start when it opens the purchase panel and listview_end when
        // it closes it.
        listview_start= AnimationUtils.loadAnimation(this, R.anim.anim3);
        listview_end= AnimationUtils.loadAnimation(this, R.anim.anim1);
        // The watcher keeps the quantity field from being left empty or starting with zero.
        tvNumber.addTextChangedListener(new EditChangedListener());
    }

    @Override
    protected void onRestart() {
        // Asks for the details again each time the activity returns to the front, for example
        // after LoginActivity or the cart, so stock and cart count are current.
        presenter.getMaterialDetails(context, getUid(), getId());
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        presenter.getMaterialDetails(context, getUid(), getId());
    }


    @OnClick({R.id.tvAddShoppingCar,R.id.tBuyNow,R.id.zanwei_view,R.id.buttom_close_img,
            R.id.buttom_jian_number,R.id.buttom_add_number,R.id.buttom_add_car,R.id.imShoppingCar,R.id.data_view})
    public void onClick(View view) {
        // Login state is read fresh on each tap, so a login finished in another screen is seen
        // right away.
        boolean islogin = sharedPreferences.getBoolean("islogin", false);
        switch (view.getId()) {
            case R.id.tvAddShoppingCar :
                if (!islogin) {
                    // Not logged in: opens LoginActivity for a result, with "ismain" true for
                    // add-to-cart and false for buy-now.
                    Intent intent = new Intent(instance, LoginActivity.class);
                    intent.putExtra("ismain", true);
                    startActivityForResult(intent, 0);
                } else {
                    // Both buttons open the same panel; only the confirm label and isAddCar differ
                    // between them.
                    if (infoBean != null) {
                        btnAddCar.setText("加入购物车");
                        isAddCar = true;
                        ShowOrHinde();
                    }
                }
                break;
            case R.id.tBuyNow :
                if (!islogin) {
                    Intent intent = new Intent(instance, LoginActivity.class);
                    intent.putExtra("ismain", false);
                    startActivityForResult(intent, 0);
                } else {
                    if (infoBean != null) {
                        btnAddCar.setText("立即购买");
                        isAddCar = false;
                        ShowOrHinde();
                    }
                }
                break;
            case R.id.zanwei_view:
                // viewBg is VISIBLE only while the panel is open, so this toggle closes the panel;
                // the close image takes the same path.
                ShowOrHinde();
                break;
            case R.id.buttom_close_img :
                ShowOrHinde();
                break;
            case R.id.buttom_jian_number:
                String numl = tvNumber.getText().toString();
                // Minus never goes below 1: "3" becomes "2" and "1" stays "1". An empty field
                // becomes "1".
                if (!numl.equals("")) {
                    int shopnuml = Integer.valueOf(numl);
                    if (shopnuml > 1) {
                        tvNumber.setText((shopnuml - 1) + "");
                    }
                } else {
                    tvNumber.setText("1");
                }
                break;
            case R.id.buttom_add_number:
                String num = tvNumber.getText().toString();
                if (!num.equals("")) {
                    int shopnum = Integer.valueOf(num);
                    // Plus is capped by attr_kucun. With attr_kucun 5, "4" becomes "5", while "5"
                    // stays and shows the out-of-stock toast.
                    if (shopnum < attr_kucun) {
                        tvNumber.setText((shopnum + 1) + "");
                    } else {
                        WinToast.toast(context, "库存不足");
                    }
                } else {
                    tvNumber.setText("1");
                }
                break;
            case R.id.buttom_add_car:
                List<SpecBean> attr = infoBean.getSpec();
                // A null or empty spec list is treated as a product with no specs, which can be
                // submitted while attr_choice is still "0".
                if (attr == null || attr.size() == 0) {
                    attr = new ArrayList<>();
                }

                String id = infoBean.getIdX();
                // Example: stock 10 with quantity "12" shows the out-of-stock toast and returns
                // with the panel still open. Quantity "3" on a product with specs but attr_index
                // -1 shows the choose-a-spec toast and also returns early.
                shopsum = Integer.valueOf(tvNumber.getText().toString());
                if (shopsum <= stock) {
                    if (attr.size() == 0) {
                        if (isAddCar) {
                            presenter.addShoppingCar(context, getUid(), getKey(), id, shopsum, attr_choice);
                        } else {
                            presenter.buyNow(context, getUid(), getKey(), id, shopsum, attr_choice);
                        }
                    } else {
                        if (attr_index != -1) {
                            if (isAddCar) {
                                presenter.addShoppingCar(context, getUid(), getKey(), id, shopsum, attr_choice);
                            } else {
                                presenter.buyNow(context, getUid(), getKey(), id, shopsum, attr_choice);
                            }
                        } else {
                            WinToast.toast(context, "请选择商品属性");
                            return;
                        }
                    }
                } else {
                    WinToast.toast(context, "库存不足");
                    return;
                }
                // Reached only after a presenter call was made; it closes the panel.
                ShowOrHinde();
                break;
            case R.id.imShoppingCar:
                Intent intent = new Intent(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
        }

    }

    public void ShowOrHinde(){
        // viewBg and dataView always change visibility together, so viewBg's state stands for
        // whether the panel is open.
        if(viewBg.getVisibility()== View.GONE){
            viewBg.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.VISIBLE);
            dataView.startAnimation(listview_start);
        }else{
            viewBg.setVisibility(View.GONE);
            dataView.setVisibility(View.GONE);
            dataView.startAnimation(listview_end);
        }

    }



    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onDetailsResult(MaterislModel.DataBean result) {
        // A null result or null info leaves the page and all fields unchanged.
        if (result != null && result.getInfo() != null) {
            infoBean=result.getInfo();
            if (infoBean != null) {
                if (infoBean.getImg()!=null) {
                    Glide.with(getApplicationContext()).load("http://www.backend.example/"+infoBean.getImg()).into(imLogo);  //加载服务器图片
                }

                // stock and attr_kucun both start from the product's total number; a spec tap
                // later narrows attr_kucun only.
                stock = infoBean.getNumber();
                shoppingCarNum = infoBean.getCart_number();

                tvShoppingNum.setText(shoppingCarNum + "");
                tvPrice.setText(infoBean.getPrices() == null ? "" : infoBean.getPrices());
                tvStock.setText(infoBean.getNumber() == 0 ? "库存：" + 0 : "库存：" + infoBean.getNumber());
                tvTitle.setText(infoBean.getTitle() == null ? "" : infoBean.getTitle());
                tvUnit.setText(infoBean.getUnit() == null ? "" : infoBean.getUnit());
                tvArea.setText(infoBean.getArea() == null ? "产地：" : "产地：" + infoBean.getArea());
                tvList.setText(infoBean.getPacking_list() == null ? "包装清单:" : "包装清单：" + infoBean.getPacking_list());




                // Sets the plus-button limit back to the whole-product stock on every load and
                // clears the spec choice to match.
                attr_kucun = infoBean.getNumber();
                attr_index = -1;
                attr_choice = "0";
                tvGoodsName.setText(infoBean.getTitle() == null ? "" : infoBean.getTitle());
                tvGoodsPrice.setText(infoBean.getPrices() == null ? "" : infoBean.getPrices());
                buttomKucun.setText(infoBean.getNumber() == 0 ? "库存：" + 0 : "库存：" + infoBean.getNumber());
                tvAlread.setText(infoBean.getTitle() == null ? "" : "已选：" + infoBean.getTitle());

                    // The content value is a path appended to the backend host and loaded in the
                    // WebView; a null or empty value skips loading.
                    String urls = infoBean.getContent();
                if (urls!= null&&!urls.equals("")) {
                    String url = "http://www.backend.example" + urls;
                    webNewsContent.loadUrl(url);
                }

                // Links tapped inside the page load in this same WebView instead of being handed
                // to an outside browser.
                webNewsContent.setWebViewClient(new WebViewClient() { //不调用系统默认的浏览器去加载网页
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                Glide.with(getApplicationContext()).load("http://www.backend.example/"+infoBean.getImg()).into(imageView);  //加载服务器图片显示到页面上
                final List<SpecBean> attr = infoBean.getSpec();
                // The spec list is shown only when it is non-empty; otherwise attr_layout is
                // hidden and attr_index stays at its current value.
                if (attr != null && attr.size() != 0) {
                    attr_layout.setVisibility(View.VISIBLE);
                    buttomAttrListview.setDividerHeight(15);
                    buttomAttrListview.setDividerWidth(15);
                    mainAdapter = new AttrAdapter(this, attr);
                    buttomAttrListview.setAdapter(mainAdapter);
                    buttomAttrListview.setOnItemClickListener(new com.custom.vg.list.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                            SpecBean attrEntity = attr.get(pos);
                            // Tapping the spec that is already selected does nothing. Otherwise
                            // price, stock text, "selected" title, attr_choice and attr_index
                            // switch to the tapped spec, and the list is refreshed. Example:
                            // tapping position 2 while attr_index is 0 sets attr_index to 2.
                            if (attr_index == -1) {
                                tvGoodsPrice.setText(attrEntity.getPrice() == null ? "" : attrEntity.getPrice());
                                buttomKucun.setText(attrEntity.getNums() == null ? "" : "库存：" + attrEntity.getNums());
                                tvAlread.setText(attrEntity.getTitle() == null ? "" : "已选：" + attrEntity.getTitle());
                                attr_choice = attrEntity.getAttr_id();
                                // An empty or null nums leaves attr_kucun at its previous value.
                                if (attrEntity.getNums() != null && !attrEntity.getNums().equals("")) {
                                    attr_kucun = Integer.valueOf(attrEntity.getNums());
                                }
                                attr_index = pos;
                                mainAdapter.notifyDataSetChanged();
                            } else if (attr_index != pos) {
                                tvGoodsPrice.setText(attrEntity.getPrice() == null ? "" : attrEntity.getPrice());
                                buttomKucun.setText(attrEntity.getNums() == null ? "" : "库存：" + attrEntity.getNums());
                                tvAlread.setText(attrEntity.getTitle() == null ? "" : "已选：" + attrEntity.getTitle());
                                attr_choice = attrEntity.getAttr_id();
                                if (attrEntity.getNums() != null && !attrEntity.getNums().equals("")) {
                                    attr_kucun = Integer.valueOf(attrEntity.getNums());
                                }
                                attr_index = pos;
                                mainAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    attr_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onAddShoppingCarSuccess() {
        // Display only: adds the quantity just added to the shown cart count, so 4 in the
        // cart plus 2 shows 6.
        shoppingCarNum += shopsum;
        tvShoppingNum.setText(shoppingCarNum + "");
    }

    @Override
    public void onOrderInfoResult(SubmitOrderBean.DataBean order) {
        // Buy-now result: passes the order data, goods id, quantity, chosen attr id, type 1 and an
        // empty rec_id to MaterialOrderDetailsActivity. A null order does nothing.
        if (order != null) {
            Intent intent = new Intent(this, MaterialOrderDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", order);
            intent.putExtras(bundle);
            intent.putExtra("rec_id", "");
            intent.putExtra("goods_id", infoBean.getIdX());
            intent.putExtra("number", shopsum);
            intent.putExtra("attr_id", attr_choice);
            intent.putExtra("type", 1);
            startActivity(intent);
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

    /**
     * afterTextChanged replaces "" or any text starting with "0" with "1", so "05" becomes "1".
     * The setText call runs the watcher again, which sees "1" and leaves it as it is.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = s.toString().trim();
            if ("".equals(trim)) {
                tvNumber.setText("1");
            } else if (trim.startsWith("0")) {
                tvNumber.setText("1");
            }
        }
    }

}
