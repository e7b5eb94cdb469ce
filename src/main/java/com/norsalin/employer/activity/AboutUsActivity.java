/*
 * Fills the shared title bar and two text views from the app's own package data; the back arrow is
 * the only action.
 */
package com.norsalin.employer.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;

/**
 * About page opened from Settings: the app's name and its version name.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title, name, version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        back = (ImageView) findViewById(R.id.layout_title_back);
        title = (TextView) findViewById(R.id.layout_title_title);
        name = (TextView) findViewById(R.id.about_us_name);
        version = (TextView) findViewById(R.id.about_us_version);
        title.setText("关于我们");
        // The label comes from this app's ApplicationInfo, so it follows whatever the package
        // declares as its name.
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // getPackageInfo declares a checked NameNotFoundException; if it is thrown, the
            // version view keeps its layout text and only a log line is written.
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                // Back simply finishes this screen and returns to the caller.
                onBackPressed();
                break;
        }
    }
}
