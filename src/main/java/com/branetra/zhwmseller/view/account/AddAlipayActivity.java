/*
 * Screen for adding an Alipay account. It loads the signed-in user's id and key from the
 * "configuration" preferences. On submit it passes them, with the trimmed name and account number,
 * to BankPresenter.submitAlipay. The presenter reports back through onResult: status 1 returns
 * RESULT_OK to the caller and closes the screen, and -1 sends the user to log in again. The
 * IBankView getters return fixed placeholder values, because submit passes its values as arguments
 * instead.
 */
package com.branetra.zhwmseller.view.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.BankBean;
import com.branetra.zhwmseller.presenter.account.BankPresenter;
import com.branetra.zhwmseller.utils.AppUtils;

public class AddAlipayActivity extends BaseAppCompatActivity implements IBankView {
	@Bind(R.id.etAliPayName)
	EditText name;
	@Bind(R.id.etAlipayNumber)
	EditText number;
	@Bind(R.id.submit)
	Button submit;
	private BankPresenter bankPresenter;
	private Context mContext;
	private SharedPreferences sharedPreferences;
	private int uid = 0;
	private String key = "";

	@Override
	protected boolean isShowBacking() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_alipay;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
		uid = sharedPreferences.getInt("user_id", 0);
		// If an entry is missing, uid stays 0 and key is null, and these are then sent as they
		// are.
		key = sharedPreferences.getString("key", null);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bind looks up required views by id, so the layout from getLayoutId must be in place by
		// the time it runs.
		ButterKnife.bind(this);
		mContext = this;
		bankPresenter = new BankPresenter(this);
		getSubTitle().setVisibility(View.GONE);
		getToolbarTitle().setText("添加支付宝账号");
		initData();
		initView();
	}

	@OnClick(R.id.submit)
	public void onClick() {
		bankPresenter.submitAlipay(mContext, uid, key, name.getText().toString().trim(),
				number.getText().toString().trim());
	}

	@Override
	public String getBankNum() {
		return null;
	}

	@Override
	public int getBankId() {
		return 0;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getPhone() {
		return null;
	}

	@Override
	public void onBankList(BankBean result) {

	}

	@Override
	public void onResult(int status) {
		// Any other status leaves the screen open with nothing shown.
		if (status == 1) {
			setResult(RESULT_OK);
			finish();
		} else if (status == -1) {
			AppUtils.reLogin(mContext);
		}
	}

	@Override
	public int getUid() {
		return 0;
	}

	@Override
	public String getKey() {
		return null;
	}
}
