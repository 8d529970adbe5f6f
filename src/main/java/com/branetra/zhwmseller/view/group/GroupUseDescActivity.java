/*
 * Screen for editing a product's usage description. The current text arrives in the "use_desc"
 * extra and is shown in an edit field, and the toolbar's subtitle view serves as a save button.
 * Saving is refused with a toast while the field is empty. Otherwise the text goes back under the
 * same "use_desc" key with RESULT_OK and the screen closes.
 */
package com.branetra.zhwmseller.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;

public class GroupUseDescActivity extends BaseAppCompatActivity {
    @Bind(R.id.et_use_desc)
    EditText etUseDesc;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because initView reads etUseDesc and that field stays
        // null until the bind.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_use_desc;
    }

    @Override
    protected void initView() {
        etUseDesc.setText(getIntent().getStringExtra("use_desc"));
        setToolBarTitle("使用说明");
        getmToolbarSubTitles().setText("保存");
        getmToolbarSubTitles().setVisibility(View.VISIBLE);
        getmToolbarSubTitles().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the screen open, so the caller never receives an empty
                // description together with RESULT_OK.
                if (TextUtils.isEmpty(etUseDesc.getText().toString())){
                    Toast.makeText(context,"请编辑商品使用说明",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("use_desc",etUseDesc.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}
