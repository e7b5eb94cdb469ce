/*
 * Shows one remote image full-screen in a zoomable photo view. onCreate reads the image path from
 * the launching intent, then trims it and hands the server base URL plus the path to Glide, with
 * the user icon as placeholder.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;
import com.norsalin.employer.utils.HttpURLUtils;

import uk.co.senab.photoview.PhotoView;

public class PictureViewActivity extends AppCompatActivity {
    private PhotoView imageview;
    private String imgurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        initextras();
        initview();
    }

    private void initextras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imgurl = extras.getString("imageurl");
        }
    }

    private void initview() {
        imageview = (PhotoView) findViewById(R.id.activity_picture_view_image);
        // Values longer than ten characters lose their first eleven and their last two characters,
        // so a 20-character value keeps indices 11 through 17.
        if(imgurl!=null&&imgurl.length()>10){
            imgurl = imgurl.substring(11,imgurl.length()-2);
        }
        Glide.with(this).load(HttpURLUtils.ImageUrl + imgurl)
                .placeholder(R.mipmap.user_icon)
                .into(imageview);
    }
}
