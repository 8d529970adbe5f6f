/*
 * Shows the result of a WeChat payment. onCreate binds views, creates the IWXAPI and passes the
 * launching intent to handleIntent, and onNewIntent does the same when an existing instance
 * receives a new intent. The SDK calls back into onResp, which maps the pay response's error code
 * to a message, an icon, the status line's visibility and a toast. Two buttons leave the screen,
 * one for the material order list and one for the main tab screen.
 */
package com.branetra.zhwmseller.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.view.main.TabbarActivity;
import com.branetra.zhwmseller.view.material.MaterialOrderActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseAppCompatActivity implements IWXAPIEventHandler {

    @Bind(R.id.tvPayMessage)
    TextView tvMessage;//订单状态
    @Bind(R.id.imPayImage)
    ImageView image;
    @Bind(R.id.tyPayStatus)
    TextView tvStatus;
    /**
     * Kept because onNewIntent reuses it to handle later intents.
     */
    private IWXAPI api;

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before handleIntent because the SDK's response callback writes into
        // them.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(this.getIntent(), this);
        getToolbarTitle().setText(R.string.pay_result);
        initView();
    }

    @Override protected boolean isShowBacking() {
        return true;
    }

    @Override protected int getLayoutId() {
        return R.layout.ui_pay_result;
    }

    @Override protected void initView() {

    }

    @Override protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in line with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Holds a string resource id for the toast; it is set only for pay responses.
        int result = 0;

        // Only pay command responses change the screen; other response types skip the switch
        // entirely.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.errcode_success;
                    tvMessage.setText("订单支付成功！");
                    image.setImageResource(R.mipmap.icon_success);
                    // The status line is shown only on success and hidden for cancel, denial and
                    // any other code.
                    tvStatus.setVisibility(View.VISIBLE);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.errcode_cancel;
                    tvMessage.setText("订单支付取消！");
                    image.setImageResource(R.mipmap.icon_faile);
                    tvStatus.setVisibility(View.INVISIBLE);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.errcode_deny;
                    tvMessage.setText("订单支付被拒绝！");
                    image.setImageResource(R.mipmap.icon_faile);
                    tvStatus.setVisibility(View.INVISIBLE);
                    break;
                // Every other error code is reported as a failure.
                default:
                    result = R.string.errcode_unknown;
                    tvMessage.setText("订单支付失败！");
                    image.setImageResource(R.mipmap.icon_faile);
                    tvStatus.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.btnBackHp, R.id.btnToOrder})
    public void onClick(View v) {

        switch (v.getId()){
            // Opens the order list and finishes this screen, so going back does not return to the
            // result.
            case R.id.btnToOrder:

                startActivity(new Intent(this, MaterialOrderActivity.class));
                finish();
                break;
            case R.id.btnBackHp:
                // Opens the main tab screen with curTag 0 and does not finish this activity.
                Intent intent = new Intent(this, TabbarActivity.class);
                intent.putExtra("curTag", 0);
                startActivity(intent);
                break;
        }

    }
}
