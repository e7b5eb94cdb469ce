/*
 * Shows the details of one account history entry, passed in the intent as a parcelable extra named
 * bean, with its views injected by ButterKnife. The entry type chooses the heading, and the
 * entry's balance, time and order code fill the other fields. onViewClicked either closes the
 * screen or opens the dialer.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.AccountHistoryBean;

public class ChargeDetailActivity extends BaseActivity {

    @Bind(R.id.balance)
    TextView mBalance;
    @Bind(R.id.trade_time)
    TextView mTradeTime;
    @Bind(R.id.trade_no)
    TextView mTradeNo;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.dial)
    TextView mDial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is locked before super.onCreate so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_detail);
        ButterKnife.bind(this);
        AccountHistoryBean bean = getIntent().getParcelableExtra("bean");
        // The bean extra is required, and a null bean fails here. Only types "00" and "04" set the
        // heading and type text; other types keep the layout's text.
        switch (bean.getType()) {
            case "00":
                mTitle.setText("充值详情");
                mType.setText("充值");
                break;
            case "04":
                mTitle.setText("历史余额转入");
                mType.setText("历史余额转入");
                break;
        }
        // The amount is always prefixed with a plus; for example, a balance of 50 shows as "+50元".
        mBalance.setText(String.format("+%s元", bean.getBalance()));
        mTradeTime.setText(bean.getCreateDate());
        mTradeNo.setText(bean.getOrderCode());
    }

    @OnClick({R.id.back, R.id.dial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dial:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the fixed number filled in; the user must
                // still place the call.
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
        }
    }
}
