/*
 * Screen for creating a goods type. The seller picks a parent category, may pick a child category
 * of that parent, types a name and submits it through GoodsPresenter. The user id and key come
 * from the "configuration" preferences. The parent list arrives asynchronously in onTypeResult and
 * feeds the parent selector, and the chosen parent's children are handed to the child selector
 * only when the child label is tapped. Picking a parent always resets any earlier child choice, so
 * the submitted pair belongs together, and a success status closes the screen with RESULT_OK.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.presenter.goodsmanage.GoodsPresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.widget.GoodsCateChildSelector;
import com.branetra.zhwmseller.widget.GoodsCateParentSelector;
import com.branetra.zhwmseller.widget.WinToast;

public class AddTypeActivity extends BaseAppCompatActivity implements IGoodsTypeView {

    @Bind(R.id.etType)
    EditText etType;

    @Bind(R.id.btnFinish)
    Button btnFinish;

    @Bind(R.id.addType_tv_parentCate)
    TextView tvParentCate;

    @Bind(R.id.addType_tv_childCate)
    TextView tvChildCate;

    private GoodsCateParentSelector parentSelector;
    private GoodsCateChildSelector childSelector;

    /**
     * Parent last picked in the parent selector; its child list is what the child selector shows.
     * It stays null until a parent is picked.
     */
    private TypeBean.DataBean groupData;
    /**
     * -1 means nothing chosen yet. Both values are sent as they are on submit, so a submission
     * without a child carries childId -1.
     */
    private int parentId = -1,childId = -1;


    private SharedPreferences sharedPreferences;
    /**
     * type is fixed at 1. It is sent with every presenter request and echoed back in the result
     * intent.
     */
    private int uid,type = 1;
    private String key;

    private GoodsPresenter goodsPresenter;

    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.add_type);
        // initView must run before initData, because initData calls the presenter that initView
        // creates.
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_add_googs_type_manage;
    }

    @Override
    protected void initView() {
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        // If the preferences are missing, uid stays -1 and key stays null, and both are passed
        // straight to the presenter.
        uid = sharedPreferences.getInt("user_id",-1);
        key = sharedPreferences.getString("key",null);

        goodsPresenter = new GoodsPresenter(this);

        parentSelector = GoodsCateParentSelector.init(this);

        childSelector = GoodsCateChildSelector.init(this);

        parentSelector.setOnhandleListener(new GoodsCateParentSelector.OnhandleListener() {
            @Override
            public void onItemClick(TypeBean.DataBean parent, int position) {

                groupData = parent;

                // A new parent invalidates the old child, so the child id, selector choice and
                // label are all cleared below.
                parentId = Integer.parseInt(parent.getId());

                tvParentCate.setText(parent.getTitle());

                parentSelector.hide();

                childId = -1;

                childSelector.clearChoose();

                tvChildCate.setText("");
            }
        });

        childSelector.setOnhandleListener(new GoodsCateChildSelector.OnhandleListener() {
            @Override
            public void onItemClick(TypeBean.DataBean.ChildtypeBean parent, int position) {

                childId = parent.getId();

                childSelector.hide();

                tvChildCate.setText(parent.getTitle());
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the category tree with 0 as the second argument; the reply lands in
        // onTypeResult.
        goodsPresenter.getType(context,0,getType());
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
    public int getType() {
        return type;
    }

    @Override
    public String getEditerType() {
        return etType.getText().toString().trim();
    }

    @OnClick({R.id.addType_tv_parentCate,R.id.addType_tv_childCate,R.id.btnFinish})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnFinish :
                // Sends 0 in the slot where EditerTypeName sends the id it received. parentId and
                // childId go out as chosen, and each is -1 when unset.
                goodsPresenter.addGoodsType(context,getUid(),getKey(),0,parentId,childId,getEditerType(),getType());
            break;

            case R.id.addType_tv_parentCate :
                parentSelector.show(view);
                break;

            case R.id.addType_tv_childCate :
                // parentId becomes positive only from the parent listener, which sets groupData at
                // the same time, so the check below never sees a null groupData.
                if (parentId <= 0) {
                    WinToast.toast(context,"请先选择主分类");
                    return;
                }

                // Shows a toast and stops when the parent has no children, so the child selector
                // is never opened empty.
                if (groupData.getChildtype() == null || groupData.getChildtype().size() <= 0) {
                    WinToast.toast(context,"该主分类没有次分类");
                    return;
                }

                childSelector.setData(groupData.getChildtype());
                childSelector.show(view);

                break;

        }
    }

    @Override
    public void onTypeResult(TypeBean result) {

        // A null result leaves the parent selector without data.
        if (result != null){
            parentSelector.setData(result.getData());
        }
    }

    @Override
    public void onEditerResult(int status) {
        // On status 1, hands type back to the caller with RESULT_OK and closes. Any other status
        // keeps the screen open.
        if (status == 1) {
            Intent intent = new Intent();
            intent.putExtra("type",type);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onStatus(int status) {
        // -1 sends the user to log in again. 1 closes with RESULT_OK, but unlike onEditerResult it
        // adds no type extra.
        if (status == -1){
            AppUtils.reLogin(context);
        } else if (status == 1){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDelResult(int status, int pos) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both selectors when the screen is destroyed.
        parentSelector.clear();
        childSelector.clear();
    }
}
