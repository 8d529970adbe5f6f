/*
 * Hosts three fixed pages in a tabbed ViewPager, a category label shown only on the third page,
 * and buttons that open the cart and the material orders. Category ids and names live in two
 * parallel lists that start with "0"/"全部" and grow from the category request. The picker lists the
 * names and passes the id at the chosen index to the IRefresh registered through setIListener.
 * With no listener registered, a choice only changes the label.
 */
package com.branetra.zhwmseller.view.material;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.commen.Paramas;
import com.branetra.zhwmseller.widget.tabbar.ViewPagerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 物料采购：热门/商家必备/食材三个列表分页显示；食材页可按分类筛选（Release/category），
 * 选中的分类通过 IRefresh.setID 交给 FoodMaterialFragment。底部进入购物车和我的订单。
 */
public class MaterialActivity extends BaseAppCompatActivity {

    /** 食材页在 ViewPager 中的位置 */
    private static final int FOOD_PAGE = 2;

    /**
     * Receives the chosen category id; "0" stands for all categories.
     */
    public interface IRefresh {
        void setID(String ids);
    }

    /**
     * Holds only one listener; each call to setIListener replaces the previous one.
     */
    private IRefresh iRefresh;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView tvCategory;
    /**
     * Index i of categoryIds belongs to index i of categoryNames; the two lists are always
     * appended together.
     */
    private List<String> categoryIds = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();

    public void setIListener(IRefresh iRefresh) {
        this.iRefresh = iRefresh;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return R.layout.ui_material;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tvCategory = (TextView) findViewById(R.id.tvMaterialCategory);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HopFragment());
        fragments.add(new BusinessesMustFragment());
        fragments.add(new FoodMaterialFragment());
        List<String> titles = new ArrayList<>();
        titles.add("热门推荐");
        titles.add("商家必备");
        titles.add("食材原料");
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        adapter.setmFragments(fragments, titles);
        // 三页都保留，食材页一开始就创建并通过 setIListener 登记自己
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Not called for the first page shown, so the label's visibility at start comes
                // from the layout until the first page change.
                tvCategory.setVisibility(position == FOOD_PAGE ? View.VISIBLE : View.GONE);
            }
        });
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategories();
            }
        });
        findViewById(R.id.btnMaterialCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialActivity.this, ShoppingCarActivity.class));
            }
        });
        findViewById(R.id.btnMaterialOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialActivity.this, MaterialOrderActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // Added before the request, so the picker always has at least this entry, even if the
        // request fails or returns nothing.
        categoryIds.add("0");
        categoryNames.add("全部");
        // The request is tagged with this activity and asks for type "3"; the callback appends to
        // the lists whenever the response arrives.
        OkGo.get(Paramas.SERVICE_HEADER + Paramas.category).tag(this).params("type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray list = js.optJSONArray("data");
                            // The loop checks status == 1 and a non-null list on every pass, so
                            // another status or a missing "data" adds nothing; a missing id or
                            // name becomes "" through optString.
                            for (int i = 0; js.optInt("status") == 1 && list != null && i < list.length(); i++) {
                                // An element that is not an object throws here; the catch then
                                // ends the loop, and entries already added stay.
                                JSONObject item = list.getJSONObject(i);
                                categoryIds.add(item.optString("id"));
                                categoryNames.add(item.optString("name"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showCategories() {
        new AlertDialog.Builder(this)
                .setTitle("选择分类")
                .setItems(categoryNames.toArray(new String[categoryNames.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "which" indexes both lists the same way because they are filled in step.
                        tvCategory.setText("分类：" + categoryNames.get(which));
                        if (iRefresh != null) {
                            iRefresh.setID(categoryIds.get(which));
                        }
                    }
                })
                .show();
    }
}
