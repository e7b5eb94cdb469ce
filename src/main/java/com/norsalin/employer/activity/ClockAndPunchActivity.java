/*
 * Shows one employer a pull-to-refresh list of employees with their clock-in and punch-out times,
 * plus a QR image. The launching intent picks one of two modes. onCreate reads the mode, binds the
 * views, sets the title and reads the employer id before it starts the first request, because
 * initPtrAndLv uses both type and employerId. Each request runs asynchronously through Retrofit. A
 * reply replaces the list adapter and reloads the QR image, and the pull header is closed on both
 * success and failure.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.norsalin.employer.R;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;
import com.norsalin.employer.http.GetClockAndPunchInfromation;
import com.norsalin.employer.http.RetrofitFactory;
import com.norsalin.employer.model.BaseJsonEntity;
import com.norsalin.employer.model.ClockAndPunchInformation;
import com.norsalin.employer.model.EmployeeInformation;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.SharedpreferencesHelp;

import java.util.List;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class ClockAndPunchActivity extends AppCompatActivity {
     private Toolbar toolbar;
    private PtrClassicFrameLayout ptrClockAndPunch;
    private ListView lvClockAndPunch;
    /**
     * Intent extra key for the mode: TYPE_CLOCK_IN (0) selects the first mode, and any other value
     * selects the second.
     */
    private String TYPE_ACTIVITY = "activity_type";
    private int TYPE_CLOCK_IN = 0;
    private int TYPE_PUNCH_OUT = 1;
    private int type;
    private  TextView tvTitle;
    private  ImageView ivQrCode;
    private  String employerId;
    private  String TAG="ClockAndPunchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_and_punch);
        // A missing extra yields -1, which the checks below treat like TYPE_PUNCH_OUT, so it gets
        // the second title and request code "02".
        type = getIntent().getIntExtra(TYPE_ACTIVITY, -1);
        initView();
        initToolBar();
        // Only the first element of the list returned by the preferences helper is used, and it
        // must be set before initPtrAndLv because its requests send it.
        employerId= SharedpreferencesHelp.read(this,"employerId","employerId").get(0);
        initPtrAndLv();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_clock_and_punch);
        ptrClockAndPunch = (PtrClassicFrameLayout) findViewById(R.id.ptr_clock_and_punch);
        lvClockAndPunch = (ListView) findViewById(R.id.lv_clock_and_punch);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivQrCode = (ImageView) findViewById(R.id.iv_qrcode);

    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        // The toolbar's own title is blanked, and the heading is shown through tvTitle below
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (type == TYPE_CLOCK_IN) {
            tvTitle.setText("上班打卡");
        } else {
            tvTitle.setText("下班打卡");
        }
    }

    private void initPtrAndLv() {
        // Only pull-down refresh is used, and each refresh repeats the first load's request: "01"
        // for TYPE_CLOCK_IN, "02" for any other type.
        ptrClockAndPunch.setLoadMoreEnable(false);
        if (type == TYPE_CLOCK_IN) {
            getClockAndPunchInformation(employerId,"01");
            ptrClockAndPunch.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    getClockAndPunchInformation(employerId,"01");
                }
            });
        }else{
            getClockAndPunchInformation(employerId,"02");
            ptrClockAndPunch.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    getClockAndPunchInformation(employerId,"02");
                }
            });
        }
    }
    private void getClockAndPunchInformation(String employerId, String type){
        // A Retrofit service is created from the shared factory on every call, keyed by this
        // activity's TAG. enqueue runs the request in the background and delivers the callbacks on
        // the main thread, so they can touch the views directly.
        GetClockAndPunchInfromation getClockAndPunchInfromation=RetrofitFactory.getInstance().getRetrofit(TAG).create(GetClockAndPunchInfromation.class);
        Call<BaseJsonEntity<ClockAndPunchInformation>> call=getClockAndPunchInfromation.getClockAndPunchInformation(employerId,type);
        call.enqueue(new retrofit2.Callback<BaseJsonEntity<ClockAndPunchInformation>>() {
            @Override
            public void onResponse(Call<BaseJsonEntity<ClockAndPunchInformation>> call, Response<BaseJsonEntity<ClockAndPunchInformation>> response) {
                // An HTTP error status brings no body, and is told as a failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Each reply builds a fresh adapter, so the list shows only the latest set of
                // employees instead of appending to the earlier one.
                List<EmployeeInformation> datas=response.body().getEntityClass().getEmployeeInformationList();
                MyAdapter adapter=new MyAdapter(datas);
                lvClockAndPunch.setAdapter(adapter);
                ptrClockAndPunch.refreshComplete();
                Log.e(TAG,response.body().getEntityClass().getQrcode());
                // The QR value is a relative path, appended to the image base URL from
                // HttpURLUtils before Glide loads it into ivQrCode.
                Glide.with(ClockAndPunchActivity.this).load(HttpURLUtils.ImageUrl+response.body().getEntityClass().getQrcode()).into(ivQrCode);

            }

            @Override
            public void onFailure(Call<BaseJsonEntity<ClockAndPunchInformation>> call, Throwable t) {
             // A failure shows the throwable's text and closes the pull-refresh header. The list
             // and the QR image keep their earlier content.
             Toast.makeText(ClockAndPunchActivity.this,t.toString(),Toast.LENGTH_LONG).show();
             ptrClockAndPunch.refreshComplete();
            }
        });

    }


    /**
     * Adapts a list of employees to rows. It keeps the list reference it was given and reads it on
     * each call, so getCount is the list's size and item ids are simply positions.
     */
    class MyAdapter extends BaseAdapter{
        List<EmployeeInformation>datas;

       MyAdapter(List<EmployeeInformation>datas){
            this.datas=datas;
       }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
            // A row is inflated once and its views are cached in a ViewHolder stored as the view's
            // tag, so a recycled row skips findViewById and is only rebound.
            if(convertView==null){
                holder=new ViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.item_clock_and_punch,null);
                holder.rlEmployee= (RelativeLayoutWithImage) convertView.findViewById(R.id.iv_employee);
                holder.tvEmployeeName= (TextView) convertView.findViewById(R.id.tv_employee);
                holder.tvOrderNum= (TextView) convertView.findViewById(R.id.tv_order_num);
                holder.tvReleaseTime= (TextView) convertView.findViewById(R.id.tv_release_time);
                holder.tvClockInTime= (TextView) convertView.findViewById(R.id.tv_clock_in_time);
                holder.tvPunchOutTime= (TextView) convertView.findViewById(R.id.tv_punch_out_time);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            // The avatar URL is the image base URL plus the employee's relative image path, the
            // same scheme used for the QR image.
            holder.rlEmployee.setIv(HttpURLUtils.ImageUrl+datas.get(position).getEmployeeImageUrl());
            holder.rlEmployee.setIvIcon(datas.get(position).getBreach());
            holder.tvEmployeeName.setText(datas.get(position).getEmployeeName());
            // Each text line fills a formatted string resource with one field: for example, the
            // punch-out resource takes getPunchOutTime().
            holder.tvPunchOutTime.setText(String.format(getResources().getString(R.string.tv_punch_out),datas.get(position).getPunchOutTime()));
            holder.tvClockInTime.setText(String.format(getResources().getString(R.string.tv_clock_in),datas.get(position).getClockInTime())) ;
            holder.tvReleaseTime.setText(String.format(getResources().getString(R.string.tv_release_time),datas.get(position).getJobTime()));
            holder.tvOrderNum.setText(String.format(getResources().getString(R.string.tv_order_num),datas.get(position).getOrderCode()));

            return convertView;
        }
        /**
         * Holds one row's views so getView can rebind a recycled row without looking them up
         * again.
         */
        class ViewHolder{
           TextView tvEmployeeName,tvPunchOutTime,tvClockInTime,tvReleaseTime,tvOrderNum;
           RelativeLayoutWithImage rlEmployee;
       }
    }
}
