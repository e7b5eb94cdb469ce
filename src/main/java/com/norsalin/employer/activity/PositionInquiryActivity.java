/*
 * A menu screen with no data of its own: three text entries each open a separate job list and the
 * back arrow closes it. It does not finish when it opens a list, so Back from any list returns
 * here.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;

/**
 * Position inquiry: opens the list of positions being recruited, ongoing, or finished.
 */
public class PositionInquiryActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    /**
     * The three tappable entries, one per job list.
     */
    private TextView title, releasing, ongoing, past;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_inquiry);
        initview();
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.layout_title_back);
        title = (TextView) findViewById(R.id.layout_title_title);
        releasing = (TextView) findViewById(R.id.position_inquiry_releasing);
        ongoing = (TextView) findViewById(R.id.position_inquiry_ongoing);
        past = (TextView) findViewById(R.id.position_inquiry_past);

        // The title goes into the shared title-bar layout used by the other screens.
        title.setText("职位查询");
        back.setOnClickListener(this);
        releasing.setOnClickListener(this);
        ongoing.setOnClickListener(this);
        past.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; one listener serves the back arrow and all three
        // entries.
        switch (v.getId()) {
            case R.id.layout_title_back:
                onBackPressed();
                break;
            case R.id.position_inquiry_releasing:
                // Opened without extras, so each list screen loads its data itself.
                startActivity(new Intent(this, ReleasingPositionActivity.class));
                break;
            case R.id.position_inquiry_ongoing:
                startActivity(new Intent(this, OnGoingJobActivity.class));
                break;
            case R.id.position_inquiry_past:
                startActivity(new Intent(this, PastJobsActivity.class));
                break;
        }
    }
}
