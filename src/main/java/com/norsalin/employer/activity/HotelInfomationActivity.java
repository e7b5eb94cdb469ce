/*
 * Shows a hotel's profile screen: a list of basic-information rows and a grid of qualification
 * images. Each row is built from an icon resource, a label and a value. onCreate fills the two
 * backing lists first. It then binds them to their views through BaseInfoAdapter and
 * AddImageAdapter. A tap on the back image returns to the previous screen.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norsalin.employer.R;
import com.norsalin.employer.adapter.AddImageAdapter;
import com.norsalin.employer.adapter.BaseInfoAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.BaseInfoModel;
import com.norsalin.employer.views.MyGridView;
import com.norsalin.employer.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HotelInfomationActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 基础信息ListView
     */
    private MyListView listview;

    /**
     * 酒店资质图片GridView
     */
    private MyGridView gridview;

    /**
     * 返回键
     */
    private ImageView back;

    /**
     * 保存
     */
    private Button save;

    /**
     * 基础信息集合
     */
    private List<BaseInfoModel> modelList = new ArrayList<BaseInfoModel>();

    /**
     * Item的adapter
     */
    private BaseInfoAdapter baseInfoAdapter;


    /**
     * 图片集合先填充5组数据待定
     */
    private List<String> images = new ArrayList<String>();
    /**
     * 图片的适配器
     */
    private AddImageAdapter imageadapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_infomation);

        // The data is filled before the views, so the adapters created in initview get lists that
        // already hold eight info rows and five image entries.
        initdata();
        initview();

    }
    private void initview() {

        listview = (MyListView) findViewById(R.id.hotel_info_listview);
        gridview = (MyGridView) findViewById(R.id.hotel_info_gridview);
        back = (ImageView) findViewById(R.id.hotel_info_back);
        save = (Button) findViewById(R.id.hotel_info_save);

        back.setOnClickListener(this);
        save.setOnClickListener(this);

        // Both adapters take the activity as context and the lists filled by initdata.
        baseInfoAdapter = new BaseInfoAdapter(HotelInfomationActivity.this,modelList);
        listview.setAdapter(baseInfoAdapter);

        imageadapter = new AddImageAdapter(HotelInfomationActivity.this,images);
        gridview.setAdapter(imageadapter);

    }


    /**
     * Adds eight fixed rows, each built from a mipmap icon, a label and a sample value.
     */
    private void initdata() {
        modelList.add(new BaseInfoModel(R.mipmap.hotel,"酒店名称","示例酒店"));
        modelList.add(new BaseInfoModel(R.mipmap.lianxiren,"联系人","示例经理"));
        modelList.add(new BaseInfoModel(R.mipmap.phone,"联系电话","13800000000"));
        modelList.add(new BaseInfoModel(R.mipmap.message,"邮箱","info@hotel.example"));
        modelList.add(new BaseInfoModel(R.mipmap.location,"地址","示例区示例路1号"));
        modelList.add(new BaseInfoModel(R.mipmap.servicecompeny,"服务公司","示例服务分公司"));
        modelList.add(new BaseInfoModel(R.mipmap.shangquan,"商圈","徐家汇"));
        modelList.add(new BaseInfoModel(R.mipmap.jingweidu,"经纬度","116E 40N"));

        // Five empty strings give the image adapter five entries for the grid; no image paths are
        // loaded here.
        images.add("");
        images.add("");
        images.add("");
        images.add("");
        images.add("");

    }


    @Override
    public void onClick(View v) {
        // Only the back image is matched, and it calls onBackPressed, so the default back
        // behaviour closes this screen.
        switch (v.getId()){
            case R.id.hotel_info_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
