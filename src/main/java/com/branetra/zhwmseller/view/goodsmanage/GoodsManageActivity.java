/*
 * Shows a seller's goods in a two-column pull-to-refresh grid, filtered by a listed/unlisted tab
 * and by a category picked from a drop-down panel that opens from the toolbar title. Every goods
 * query goes through GoodsListPresenter.onGoodsList, which reads uid, key, page and type id back
 * through this class's getters and later answers with onResult, onTypeResult or onDelete. The
 * shared flags isRefresh, isRefreshType and isLoadMore tell those callbacks whether to clear a
 * list first and whether another page may be asked for, so each trigger sets page and the flags
 * before calling the presenter. After a refresh, position 0 always holds a local "添加商品"
 * placeholder that opens the add screen instead of editing an item.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ChoiceTypeAdapter;
import com.branetra.zhwmseller.adapter.GoodsManageAdapter;
import com.branetra.zhwmseller.entity.GoodsManageEntity;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.presenter.goodsmanage.GoodsListPresenter;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//管理商品
public class GoodsManageActivity extends AppCompatActivity implements IGoodsListView {
    private GoodsListPresenter presenter;
    private Context context;
    /**
     * Category id sent with every goods query; it starts as "0" and is replaced by the id of the
     * category picked in the drop-down.
     */
    private String type_id = "0";
    private int uid;
    private String key;
    /**
     * One-based page number: a refresh, a tab change or a category pick resets it to 1, and each
     * accepted load-more adds 1.
     */
    private int page = 1;

    private List<GoodsManageEntity.DataBean> data = new ArrayList<>();

    @Bind(R.id.typeV)
    FrameLayout llPopup;

    @Bind(R.id.goods_gridview)
    LRecyclerView gridView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SharedPreferences sharedPreferences;
    public GoodsManageAdapter adapter;

    @Bind(R.id.lv_type)
    ListView listView;
    private ChoiceTypeAdapter typeAdapter;
    private List<TypeBean.DataBean> typeData = new ArrayList<>();
    /**
     * When set, the next onResult clears the goods list before appending, so a new query replaces
     * the old rows instead of adding to them.
     */
    private boolean isRefresh = false;
    /**
     * Same as isRefresh but for the category list; only pull-to-refresh sets it, so the first
     * category load appends to the empty list.
     */
    private boolean isRefreshType = false;
    /**
     * Set when a page comes back with items and cleared as soon as the next page is requested,
     * which allows one page request per non-empty response.
     */
    private boolean isLoadMore = false;
    /**
     * Keeps show() from adding another layout listener and animation while the panel is already
     * open.
     */
    private boolean isShowing = false;

    @Bind(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @Bind(R.id.view_mask_bg)
    View viewMaskBg;
    /**
     * Measured on the first layout after show() makes the panel visible, then reused by hide() for
     * the reverse slide.
     */
    private int panelHeight;
    private Toolbar mToolbar;
    private TextView toolbarTitle;

    @Bind(R.id.goods_tabLayout)
    TabLayout tabLayout;
    /**
     * Derived from the tab index plus one, so tab 0 gives 1 and tab 1 gives 2.
     */
    private int status = 1;//1 上架， 2 下架

    private static final int ADD_GOODS_CODE = 0;
    private static final int REQUEST_COUNT = 10;
    private TextView mToolbarSubTitle;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_goods_manage);
        ButterKnife.bind(this);
        this.context = this;
        // The presenter must exist before initView, because the listeners attached there call it.
        presenter = new GoodsListPresenter(this);
        setToolbar();
        initView();
        initData();
    }

    private void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setBackgroundResource(R.color.colorPrimary);
        toolbarTitle = (TextView) findViewById(R.id.title);
        mToolbarSubTitle = (TextView) findViewById(R.id.subtitle_menu);
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarTitle.setText(R.string.shop_manage);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsManageActivity.this.finish();
            }
        });
        mToolbarSubTitle.setText("分类");
        mToolbarSubTitle.setVisibility(View.VISIBLE);

        mToolbarSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context,TypeManageActivity.class));
            }
        });

        toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show();
            }
        });
    }

    /**
     * The panel's height is 0 until it has been laid out after becoming visible, so the slide
     * waits for the next global layout, measures the height, and animates translationY from minus
     * that height to 0 over 200 ms.
     */
    private void show() {
        if(!isShowing){
            isShowing = true;
            viewMaskBg.setVisibility(View.VISIBLE);
            llContentListView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            ViewTreeObserver vto = llContentListView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first; otherwise every later layout pass would
                    // remeasure and restart the slide.
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = llContentListView.getHeight();
                    ObjectAnimator.ofFloat(llContentListView, "translationY",
                            -panelHeight, 0).setDuration(200).start();
                }
            });
        }
    }

    protected void initView() {
        tabLayout.addTab(tabLayout.newTab().setText("上架"));
        tabLayout.addTab(tabLayout.newTab().setText("下架"));
        // The user id and key come from the "configuration" preferences, defaulting to 0 and null
        // when absent, and are passed unchanged to every presenter call.
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        gridView.setLayoutManager(manager);
        adapter = new GoodsManageAdapter(this, data);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        gridView.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载样式
        gridView.setRefreshProgressStyle(23);
        //设置头部箭头
        gridView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        gridView.setLoadingMoreProgressStyle(22);
        gridView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black
                , R.color.background);
        gridView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black
                , android.R.color.white);
        gridView.setFooterViewHint("拼命加载中", "别扯了,我是有底线的！", "网络不给力啊，点击再试一次吧");
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_6);
        gridView.addItemDecoration(SpacesItemDecoration.newInstance(spacing, spacing, manager.getSpanCount(), getResources().getColor(R.color.white)));
        // This runs before the refresh and load-more listeners are attached below.
        gridView.refresh();
        gridView.setOnRefreshListener(onRefreshListener);//下拉刷新
        gridView.setOnLoadMoreListener(onLoadMoreListener);//加载更多
        adapter.setOnItemlongClickListener(onItemLongClickListener);
        adapter.setOnItemClickListener(new GoodsManageAdapter.onItemClickListener() {
            @Override
            public void onCommentListener(int pos) {
                // The placeholder is recognised only by its title: it opens the add screen with no
                // extra, while a real item is passed as the "data" extra. That cast needs the bean
                // to be Serializable.
                if (data.get(pos).getTitle().equals("添加商品")) {
                    //添加商品
                    startActivityForResult(new Intent(GoodsManageActivity.this, AddGoodsManageActivity.class), ADD_GOODS_CODE);
                } else {
                    Intent intent = new Intent(GoodsManageActivity.this, AddGoodsManageActivity.class);
                    intent.putExtra("data", (Serializable) data.get(pos));
                    startActivityForResult(intent, ADD_GOODS_CODE);
                }
            }
        });
        viewMaskBg.setVisibility(View.GONE);
        llContentListView.setVisibility(View.GONE);
        typeAdapter = new ChoiceTypeAdapter(context, typeData);
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(onChoicTypeClickListener);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = tab.getPosition() + 1;
                isRefresh = true;
                page = 1;
                // A tab change keeps the current category and restarts from page 1 with the new
                // status.
                presenter.onGoodsList(context, getUid(), getKey(), getPage(), getTypeId(), status);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Only items whose id parses above zero offer deletion, so the placeholder with id "0" never
     * does. A non-numeric id would make Integer.valueOf throw. The position captured here travels
     * through DeleteGoods and comes back in onDelete.
     */
    GoodsManageAdapter.onItemLongClickListener onItemLongClickListener = new GoodsManageAdapter.onItemLongClickListener() {
        @Override
        public void onLongClikListener(final int pos) {
            final String id = data.get(pos).getId();
            if (Integer.valueOf(id) > 0) {
                final AlertDialog dialog = new AlertDialog(context).builder();
                dialog.setTitle("提示");
                dialog.setMsg("是否删除该商品?");
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.DeleteGoods(context, getUid(), getKey(), data.get(pos).getId(), pos);
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    };

    /**
     * Picking a category shows its title in the toolbar, restarts the goods list at page 1 for
     * that category with the current status, and closes the panel.
     */
    AdapterView.OnItemClickListener onChoicTypeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TypeBean.DataBean type = (TypeBean.DataBean) parent.getItemAtPosition(position);
            toolbarTitle.setText(type.getTitle());
            type_id = type.getId();
            isRefresh = true;
            page = 1;
            presenter.onGoodsList(context, getUid(), getKey(), getPage(), getTypeId(), status);
            hide();
        }
    };

    /**
     * Sets both refresh flags before initData, because initData requests goods and categories and
     * both lists must be replaced, not appended.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            page = 1;
            isRefreshType = true;
            initData();
        }
    };

    /**
     * Example: page 1 returns 10 items, so the flag is true; scrolling requests page 2 and clears
     * the flag; if page 2 is empty the flag stays false, so the next scroll switches the footer to
     * its no-more state.
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (isLoadMore) {
                isLoadMore = false;
                page += 1;
                presenter.onGoodsList(context, getUid(), getKey(), getPage(), getTypeId(), status);
            } else {
                gridView.setNoMore(true);
            }
        }
    };

    /**
     * Tapping the dimmed mask closes the drop-down without choosing, so type_id and the goods list
     * stay as they are.
     */
    @OnClick({R.id.view_mask_bg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_mask_bg://隐藏
                isShowing = false;
                viewMaskBg.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reverses show() using the panelHeight it measured.
     */
    private void hide() {
        isShowing = false;
        viewMaskBg.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShowing) {
                    llContentListView.setVisibility(View.GONE);
                }
            }
        });
        animator.setDuration(200).start();
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the current goods page and the category list; type() supplies the fixed category
     * kind argument.
     */
    protected void initData() {
        presenter.onGoodsList(context, getUid(), getKey(), getPage(), getTypeId(), status);
        presenter.onGoodsType(context, getUid(), getKey(), type());
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getTypeId() {
        return type_id;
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
    public int type() {
        return 1;
    }

    /**
     * A null result is ignored. Example: a refresh returning 3 items clears the list, adds the
     * placeholder at 0 and appends the 3, giving 4 rows; a following page of 5 skips both steps
     * and appends, giving 9.
     */
    @Override
    public void onResult(GoodsManageEntity result) {

        if (result != null) {
            if (isRefresh) {
                isRefresh = false;
                data.clear();
            }
            // The list is never null here; the placeholder goes in whenever the list is empty,
            // which right after a clear puts it at position 0.
            if (data != null && data.size() == 0) {//添加商品
                GoodsManageEntity.DataBean add = new GoodsManageEntity.DataBean("0", "添加商品", getTypeId());
                data.add(0, add);
            }
            if (result.getData().size() > 0) {
                isLoadMore = true;
                for (int i = 0; i < result.getData().size(); i++) {
                    data.add(result.getData().get(i));
                }
            }
            notifyDataSetChanged();
        }
        // Ends the header or footer loading state, passing the fixed page size of 10.
        gridView.refreshComplete(REQUEST_COUNT);
    }


    /**
     * Only a RESULT_OK result that carries an intent from the add/edit screen reloads the list;
     * isRefresh makes the reload replace the rows instead of appending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == ADD_GOODS_CODE) {
                //刷新 重新调取列表接口
                page = 1;
                isRefresh = true;
                gridView.forceToRefresh();
            }
        }
    }

    /**
     * A null or empty category result leaves the drop-down unchanged; otherwise entries are
     * appended, after a clear only when pull-to-refresh asked for one.
     */
    @Override
    public void onTypeResult(TypeBean result) {
        if (result != null && result.getData().size() > 0) {
            if (isRefreshType) {
                isRefreshType = false;
                typeData.clear();
            }
            for (int i = 0; i < result.getData().size(); i++) {
                TypeBean.DataBean dataBean = result.getData().get(i);
                typeData.add(dataBean);
            }
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the row only when status is 1; pos is the index captured at the long click, so it
     * assumes the list has not changed since then.
     */
    @Override
    public void onDelete(int status, int pos) {
        if (status == 1) {
            data.remove(pos);
            notifyDataSetChanged();
        }
    }
}
