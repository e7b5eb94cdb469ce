/*
 * Reads the cached last fixes of all enabled providers and keeps the newest one, without asking
 * for a fresh fix. It shows that fix and, on confirm, sends its coordinates as strings to
 * BaseInfomationActivity, then finishes. If no provider has a cached fix, the text keeps its
 * layout default and confirm only shows a toast.
 */
package com.norsalin.employer.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.utils.ToastUtils;

/**
 * Shows the device's last known location and hands its lng and lat back to
 * BaseInfomationActivity (singleTask, so the running instance gets them in onNewIntent).
 */
public class GetLocationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title, location;
    private Button sure;
    /**
     * Stays null when no enabled provider has a cached fix; onClick checks for this before
     * building the result.
     */
    private Location mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_location);
        back = (ImageView) findViewById(R.id.layout_title_back);
        title = (TextView) findViewById(R.id.layout_title_title);
        location = (TextView) findViewById(R.id.get_location_text);
        sure = (Button) findViewById(R.id.get_location_sure);
        title.setText("获取位置");
        back.setOnClickListener(this);
        sure.setOnClickListener(this);

        // The newest of the enabled providers' last fixes.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists enabled providers only. getLastKnownLocation returns a cached
        // fix or null and triggers no new measurement.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // The comparison is strict, so on equal times the provider listed first wins. Example:
            // a GPS fix at time 1000 and a network fix at 2000 leave the network fix.
            if (last != null && (mLocation == null || last.getTime() > mLocation.getTime())) {
                mLocation = last;
            }
        }
        if (mLocation != null) {
            // Longitude is shown first, then latitude.
            location.setText(mLocation.getLongitude() + "°E   " + mLocation.getLatitude() + "°N");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                onBackPressed();
                break;
            case R.id.get_location_sure:
                if (mLocation == null) {
                    ToastUtils.ShowText(this, "未获取到位置");
                    break;
                }
                Intent intent = new Intent(this, BaseInfomationActivity.class);
                // Both values go as strings (number + ""), so the receiver must read them with
                // getStringExtra.
                intent.putExtra("lng", mLocation.getLongitude() + "");
                intent.putExtra("lat", mLocation.getLatitude() + "");
                startActivity(intent);
                // Finishing keeps this screen out of the back stack once the coordinates are
                // delivered.
                finish();
                break;
        }
    }
}
