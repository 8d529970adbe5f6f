/*
 * Screen for adding a bank card. A popup lists the banks fetched by BankPresenter.getBank, and
 * picking one records its id and shows its name and logo. Submit sends, through submitBankInfo,
 * the user's id and key with the chosen bank id and the trimmed card number, holder name and
 * phone. onBankList fills the bankList behind the popup's ChoiceBankAdapter, and onResult closes
 * the screen with RESULT_OK on status 1. The popup and its list are built before initView because
 * the adapter is attached to that list.
 */
package com.branetra.zhwmseller.view.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ChoiceBankAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.BankBean;
import com.branetra.zhwmseller.presenter.account.BankPresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.widget.WinToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends BaseAppCompatActivity implements IBankView {
    @Bind(R.id.llChoiceBank)
    LinearLayout llChoiceBank;
    @Bind(R.id.llAddBank)
    LinearLayout llParent;
    @Bind(R.id.imbank)
    ImageView imBankLogo;
    @Bind(R.id.tvBankname)
    TextView tvBankName;
    @Bind(R.id.etBankNum)
    EditText etBankNum;
    @Bind(R.id.etCardName)
    EditText etName;
    @Bind(R.id.etBankTel)
    EditText etTel;
    private ListView listview;
    private ChoiceBankAdapter adapter;
    private ImageLoader imageLoader;
    private BankPresenter bankPresenter;
    private int uid;
    private String key;
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Backs ChoiceBankAdapter. onBankList appends into this same list and then notifies the
     * adapter.
     */
    private List<BankBean.DataBean> bankList = new ArrayList<>();
    /**
     * Stays 0 until a bank is picked from the popup, so submitting before picking sends bank id 0.
     */
    private int bankId = 0;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.add_bank_card);
        ButterKnife.bind(this);
        context = this;
        bankPresenter = new BankPresenter(this);
        // Must come before initView, which sets the adapter on the ListView created here and would
        // otherwise dereference null.
        initPopupWind();
        initView();
        initData();
    }

    private void initPopupWind() {
        View popView = LayoutInflater.from(this).inflate(R.layout.ui_choice_bank, null);
        ImageView iv_chahao = (ImageView) popView.findViewById(R.id.iv_cha);
        listview = (ListView) popView.findViewById(R.id.lvBankList);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background, together with setOutsideTouchable, lets taps outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // However the popup closes (the close icon, a bank pick, an outside tap or a second click
        // on the chooser), full window opacity is restored here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        iv_chahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //控制窗口背景
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_add_bank;
    }

    @Override
    protected void initView() {
        adapter = new ChoiceBankAdapter(context, bankList);
        listview.setAdapter(adapter);
        imageLoader = ImageLoader.getInstance();
        listview.setOnItemClickListener(onBankItemClickListener);
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        // Missing preferences give uid -1 and a null key.
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
    }

    @Override
    protected void initData() {
        bankPresenter.getBank(context);
    }

    @OnClick({R.id.llChoiceBank, R.id.submitBank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llChoiceBank:
                // The chooser toggles. A click while the popup is open closes it; otherwise the
                // popup opens at the bottom at full width and AppUtils.backgroundAlpha is called
                // with 0.5.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(llParent, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
                    AppUtils.backgroundAlpha(AddBankCardActivity.this, 0.5f);
                }
                break;
            case R.id.submitBank:
                bankPresenter.submitBankInfo(context, getUid(), getKey(), getBankId(), getName(), getBankNum(), getPhone());
                break;
        }
    }

    @Override
    public String getBankNum() {
        return etBankNum.getText().toString().trim();
    }

    @Override
    public int getBankId() {
        return bankId;
    }

    @Override
    public String getName() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etTel.getText().toString().trim();
    }

    @Override
    public void onBankList(BankBean result) {
        int status = result.getStatus();
        String msg = result.getMessage();
        // Status -1 sends the user to log in again and 0 shows the server message. Any other value
        // appends every returned bank; for example, three banks grow the list by three before a
        // single notifyDataSetChanged.
        if (status == -1) {
            AppUtils.reLogin(context);
        } else if (status == 0) {
            WinToast.toast(context, msg);
        } else {
            for (int i = 0; i < result.getData().size(); i++) {
                BankBean.DataBean data = result.getData().get(i);
                bankList.add(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int status) {
        if (status == 1) {
            setResult(RESULT_OK);
            finish();
        } else if (status == -1) {
            AppUtils.reLogin(context);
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

    AdapterView.OnItemClickListener onBankItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The cast requires the adapter's items to be BankBean.DataBean.
            BankBean.DataBean data = (BankBean.DataBean) adapterView.getItemAtPosition(i);
            bankId = data.getId();
            tvBankName.setText(data.getTitle());
            String url = data.getLogo();
            // The logo is a relative path joined to a fixed host prefix. A bank without one hides
            // the image, so a previous pick's logo does not linger.
            if (url != null) {
                imBankLogo.setVisibility(View.VISIBLE);
                imageLoader.displayImage("http://www.merchant.example/" + url, imBankLogo);
            } else {
                imBankLogo.setVisibility(View.GONE);
            }
            popupWindow.dismiss();
        }
    };
}
