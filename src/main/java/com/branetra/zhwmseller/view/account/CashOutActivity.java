/*
 * Cash-out request screen. On creation it reads the user id and key from preferences and requests
 * the bank list through CashOutPresenter. onDefaultCard fills in the balance, the selected card
 * and the tips, or offers to add a card. The card can be swapped by picking one in
 * MyBankListActivity. A card added through the dialog causes a bank-list reload in onRestart. The
 * withdraw button sends the card id, the typed amount and the card fields read back from the text
 * views. card_id, datas, isRefresh and addBank carry state between these callbacks.
 */
package com.branetra.zhwmseller.view.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.BankListBean;
import com.branetra.zhwmseller.presenter.account.CashOutPresenter;
import com.branetra.zhwmseller.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CashOutActivity extends BaseAppCompatActivity implements ICashOutView{



    @Bind(R.id.llopenCard)
    LinearLayout llOpen;
    @Bind(R.id.cash)
    LinearLayout llParent;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvCashBankName)
    TextView tvName;
    @Bind(R.id.tvCashBankNum)
    TextView tvBankNum;
    @Bind(R.id.tvCashPerson)
    TextView tvPerion;
    @Bind(R.id.etMoney)
    EditText etMoney;
    @Bind(R.id.tvMoneyTips)
    TextView tvTips;

    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;

    private CashOutPresenter cashOutPresenter;
    private Context context;
    /**
     * Cards from every status-1 bank-list result are appended here. The list is emptied only when
     * isRefresh is set.
     */
    List<BankListBean.DataBean> datas = new ArrayList<>();
    /**
     * onRestart sets this so that the next bank-list result replaces datas instead of adding to
     * it.
     */
    private boolean isRefresh = false;

    /**
     * This stays -1 until a default card or a picked card supplies an id. It is sent with the
     * withdraw request unchanged.
     */
    private int card_id = -1;

    private AlertDialog dialog;
    /**
     * Set when the user leaves for AddBankCardActivity from the dialog. onRestart reads it and
     * clears it.
     */
    private boolean addBank = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.cash_out);
        getmToolBarImage().setImageResource(R.mipmap.qustion);
        getmToolBarImage().setVisibility(View.VISIBLE);
        // The question icon in the toolbar opens CashDescActivity.
        getmToolBarImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent  = new Intent(context, CashDescActivity.class);
                startActivity(mIntent);
            }
        });
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is reloaded only after the add-card flow. The flag is cleared first, so later
        // restarts do not reload again.
        if(addBank){
            addBank = false;
            isRefresh = true;
            cashOutPresenter.cashBank(context,getUid(),getKey());
        }
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_cash_out;
    }

    @Override
    protected void initView() {
        cashOutPresenter = new CashOutPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id",-1);
        // Unlike the details screen, a missing key here is a null reference.
        key = sharedPreferences.getString("key",null);
    }

    @Override
    protected void initData() {
        cashOutPresenter.cashBank(context,getUid(),getKey());
    }

    @OnClick({R.id.btn_cash_out,R.id.llopenCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llopenCard:
                Intent mIntent = new Intent(context,MyBankListActivity.class);
                mIntent.putExtra("back",true);
                // Request code 0 is not checked later; onActivityResult looks only at the result
                // code.
                startActivityForResult(mIntent,0);
                break;
            case R.id.btn_cash_out:

                // Every value is read from the views at click time. The amount is the raw typed
                // text, or an empty string if nothing was entered.
                cashOutPresenter.getCashOut(context,getUid(),getKey(),getCard_id(),getAmount(),getOpenbank(),getCard_number(),getAccount_name());

                break;
            default:
                break;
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
    public void onBankListView(BankListBean result) {
        // Only status 1 changes datas. Cards are appended in the order the result lists them.
        if(result.getStatus() == 1){
            if(isRefresh){
                isRefresh = false;
                datas.clear();
            }
            if(result.getData().size() > 0){
                for(int i=0;i<result.getData().size();i++){
                    BankListBean.DataBean data = result.getData().get(i);
                    datas.add(data);
                }
            }
        }
    }

    /**
     * Builds a cancelable dialog. "下次再说" only dismisses it. "立即添加" marks addBank and then opens
     * AddBankCardActivity.
     */
    private void showDialog() {
        dialog = new AlertDialog(context).builder();
        dialog.setMsg("您还没有添加提现方式？\n是否立即添加");
        dialog.setNegativeButton("下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("立即添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before leaving, so it is already in place when this activity
                // restarts.
                addBank = true;
                startActivity(new Intent(context,AddBankCardActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onDefaultCard(DefaultBankInfo.DataBean result) {
        // A null result leaves the balance, card and tips exactly as they were.
        if(result!=null){
            // A null balance is shown as "0".
            tvBalance.setText(result.getBalance() == null ? "0": result.getBalance());
            DefaultBankInfo.DataBean.CardBean card = result.getCard();
            // A card with an empty id counts as no card and opens the dialog. A non-numeric id
            // makes parseInt throw a NumberFormatException.
            if(card!=null && !TextUtils.isEmpty(card.getId())){
                card_id = Integer.parseInt(card.getId());
                tvName.setText(card.getOpen_bank() == null ? "" : card.getOpen_bank());
                tvBankNum.setText(card.getCard_number() == null ? "" : card.getCard_number());
                tvPerion.setText(card.getAccount_name() == null ? "" : card.getAccount_name());
            }else{
                showDialog();
            }
            String node = result.getNote();
            if(!TextUtils.isEmpty(node)){
                // Every "|" in the note becomes a line break, so "a|b" shows as two lines. An
                // empty note keeps the previous tips text.
                if(node.contains("|")){
                    String no = node.replace("|","\n");
                    tvTips.setText(no);
                }else{
                    tvTips.setText(node);
                }
            }
        }
    }

    @Override
    public void onCashOutResult(int result) {
        // Any result other than 1 keeps the screen open.
        if(result == 1){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public int getCard_id() {
        return card_id ;
    }

    @Override
    public String getAmount() {
        return etMoney.getText().toString();
    }

    @Override
    public String getOpenbank() {
        return tvName.getText().toString();
    }

    @Override
    public String getCard_number() {
        return tvBankNum.getText().toString();
    }

    @Override
    public String getAccount_name() {
        return tvPerion.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1512 is handled. data must then hold a "bank" extra of type
        // BankListBean.DataBean, which replaces card_id and the three card text views.
        if(resultCode == 1512){
            BankListBean.DataBean dataBean = (BankListBean.DataBean) data.getSerializableExtra("bank");
            card_id = dataBean.getId();
            tvName.setText(dataBean.getOpen_bank());
            tvBankNum.setText(dataBean.getCard_number());
            tvPerion.setText(dataBean.getAccount_name());
        }
    }
}
