/*
 * Runs the home screen fragment. It inflates its layout once, keeps it in a field and returns that
 * same view on later creations, then starts two asynchronous requests, one for the account balance
 * and one for the banner list, whose callbacks write into fields and views. Later taps read that
 * shared state: the account tile forwards balance and deposit, banner clicks index bannerList, and
 * the releas tile first fetches employer info and opens OpenPositionActivity only when the confirm
 * flag is "01". onActivityCreated separately compares the installed version with the server's and
 * may start an update check.
 */
package com.norsalin.employer.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.norsalin.employer.MainActivity;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.AccountActivity;
import com.norsalin.employer.activity.ApplicationConfirmActivity;
import com.norsalin.employer.activity.BaseInfomationActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.activity.OpenPositionActivity;
import com.norsalin.employer.activity.PositionInquiryActivity;
import com.norsalin.employer.activity.PunchAttendanceActivity;
import com.norsalin.employer.data.BannerModel;
import com.norsalin.employer.data.BaseInfoBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.norsalin.employer.utils.SpUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.utils.UpdateManager;
import com.norsalin.employer.views.RecyclerBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {


    /**
     * Cached root view, inflated only on the first onCreateView and reused afterward, so later
     * calls bind and find views in the same tree again.
     */
    private View view = null;
    private LinearLayout releas_job;
    private LinearLayout apply_confirm;
    private LinearLayout clock;
    private LinearLayout position_inquiry;
    private LinearLayout account_info;
    private TextView call_kefu;
    private RecyclerBanner recyclerBanner;
    /**
     * Replaced wholesale by each successful banner response. bannerurls is rebuilt from it in the
     * same order, so a click position indexes both lists.
     */
    private List<BannerModel> bannerList = new ArrayList<BannerModel>();
    private List<String> bannerurls = new ArrayList<String>();
    /**
     * Last employer info parsed in GetR_EmployerGetInfo; only its confirm flag is read here.
     */
    private BaseInfoBean mBean;
    /**
     * balance and deposit stay null until getAccountInfo succeeds, and null is what the account
     * tile passes on if it is tapped earlier.
     */
    private String balance;
    private String deposit;
    /**
     * Package-private because the generated HomeFragment$$ViewBinder assigns it directly; it is
     * null again after onDestroyView unbinds.
     */
    @Bind(R.id.balance)
    TextView mBalance;
    private LinearLayout main_info;
    private UpdateManager mUpdateManager;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mConfigBean can be null here. In that case the manager gets an empty URL, and the check
        // below is skipped by its own null test.
        if (MainActivity.mConfigBean != null) {
            mUpdateManager = new UpdateManager(getActivity(), MainActivity.mConfigBean.getErAndroidUpdateUrl());
        } else {
            mUpdateManager = new UpdateManager(getActivity(), "");
        }
        // The update check runs only when the first value SharedpreferencesHelp.read returns for
        // "unLogin" is not "true" and the server's version is newer than the installed one.
        if (!"true".equals(SharedpreferencesHelp.read(getActivity(), "unLogin", "unLogin").get(0))) {//验证是否是用户试用
            if (MainActivity.mConfigBean != null && !isNewestVersion()) {
                mUpdateManager.checkUpdateInfo();//检测版本
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate only once; when the fragment's view is destroyed and re-created, it gets the
        // cached tree back.
        if (view == null) {
            // 加载Fragment对应的布局
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);

        }
        // Bind before the requests below, since the account callback writes mBalance; initView
        // also needs mTvTitle to be bound.
        ButterKnife.bind(this, view);

        // Both requests are asynchronous, so initView runs before either answer arrives, and their
        // callbacks update the views afterward.
        GetBanner();
        getAccountInfo();
        initView(view);
        return view;
    }

    //获取账户信息
    public void getAccountInfo() {
        // GET with the employerId held in SpUtils. On code "1000" the body's deposit and balance
        // replace the fields and balance is shown; otherwise a failure toast appears.
        OkHttpUtils
                .get()
                .url(HttpURLUtils.AccountInfo)
                .addParams("employerId", SpUtils.getString("employerId"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(getActivity(), "加载数据异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // "1000" is the success code throughout this class. A missing head
                            // makes optJSONObject return null, and the resulting exception lands
                            // in the catch below.
                            String code = obj.optJSONObject("head").optString("code");
                            if ("1000".equals(code)) {
                                JSONObject body = obj.optJSONObject("body");
                                Log.e("account", body.toString());
                                // optString gives an empty string, not null, when a key is absent,
                                // so a body without these keys replaces earlier values with "".
                                deposit = body.optString("deposit");
                                balance = body.optString("balance");
                                // If the view was unbound before the answer arrived, mBalance is
                                // null and the exception is caught below; the two fields are
                                // already updated by then.
                                mBalance.setText(balance);
                            } else {
                                ToastUtils.ShowText(getActivity(), "加载数据失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //判断本地版本是否为最新版
    private boolean isNewestVersion() {
        // Compares dot-separated parts as integers, left to right, and the first differing part
        // decides. "1.2.10" vs "1.3" gives false at 2 < 3, and "1.10" vs "1.9" gives true. A part
        // missing from the shorter string counts as 0, so "1.2" vs "1.2.1" gives false. Each
        // present part must parse as an int.
        boolean isNewest = true;
        // An absent or empty server version means no update is needed, so the method returns true
        // at the end.
        String version = MainActivity.mConfigBean.getErAndroidPhoneVersion();
        if (version != null && !version.isEmpty()) {
            // getVersionName yields an empty string if the package lookup fails.
            String[] localVersions = getVersionName(getActivity()).split("\\.");//本地版本
            String[] hostVersions = version.split("\\.");//服务器版本
            int count = Math.max(localVersions.length, hostVersions.length);
            for (int i = 0; i < count; i++) {
                int localVersionNum = i < localVersions.length ? Integer.parseInt(localVersions[i]) : 0;
                int hostVersionNum = i < hostVersions.length ? Integer.parseInt(hostVersions[i]) : 0;
                if (localVersionNum > hostVersionNum) {
                    break;
                }
                if (localVersionNum < hostVersionNum) {
                    isNewest = false;
                    break;
                }
            }
            return isNewest;
        }
        return true;
    }

    /**
     * Reads the versionName of this app's own package; on NameNotFoundException it logs and
     * returns the empty string it started with.
     */
    private String getVersionName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("msg", e.getMessage());
        }
        return verName;
    }


    private void initView(View view) {
        releas_job = (LinearLayout) view.findViewById(R.id.home_fragment_releas);
        apply_confirm = (LinearLayout) view.findViewById(R.id.home_fragment_main_apply_confirm);
        clock = (LinearLayout) view.findViewById(R.id.home_fragment_main_clock);
        position_inquiry = (LinearLayout) view.findViewById(R.id.home_fragment_main_inquiry);
        main_info = (LinearLayout) view.findViewById(R.id.home_fragment_main_info);
        account_info = (LinearLayout) view.findViewById(R.id.home_fragment_account);
        recyclerBanner = (RecyclerBanner) view.findViewById(R.id.home_activity_pagerview);
        initlistener();
        // Empties the list left from an earlier creation; a banner response assigns a fresh list
        // instead of adding to this one.
        bannerList.clear();
        mTvTitle.setText(SpUtils.getString("hotelName"));
    }

    //设置广告
    private void setViewpager() {

        // Click positions index bannerList, so the URLs are rebuilt in bannerList's order.
        bannerurls.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            Log.e("image", HttpURLUtils.ImageUrl + bannerList.get(i).getImagePath());
            bannerurls.add(HttpURLUtils.ImageUrl + bannerList.get(i).getImagePath());
        }
        // Called from the banner callback each time a new list arrives, so the banner's data and
        // click listener are set again on every refresh.
        recyclerBanner.setDatas(bannerurls);
        recyclerBanner.setGravity(Gravity.RIGHT);
        recyclerBanner.setSelectedDrawable(0xFF4992C1);
        recyclerBanner.setTime(3000);
        recyclerBanner.setOnPagerClickListener(new RecyclerBanner.OnPagerClickListener() {
            @Override
            public void onClick(String url, int position) {
                // Only banners whose kubun is "02" open their url through ACTION_VIEW; taps on any
                // other banner do nothing.
                if ("02".equals(bannerList.get(position).getKubun())) {
                    Uri uri = Uri.parse(bannerList.get(position).getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }

    private void initlistener() {
        releas_job.setOnClickListener(this);
        apply_confirm.setOnClickListener(this);
        clock.setOnClickListener(this);
        position_inquiry.setOnClickListener(this);
        main_info.setOnClickListener(this);
        account_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each tile logs its own analytics event before acting. All of them except the releas tile
        // then open their screen directly.
        switch (v.getId()) {
            case R.id.home_fragment_releas:
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "issueposition", "issueposition");
                // OpenPositionActivity is opened only after the employer's confirm flag is checked
                // from the server.
                GetR_EmployerGetInfo();
                break;
            case R.id.home_fragment_main_apply_confirm:
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "apply_confirm", "apply_confirm");
                intent = new Intent(getActivity(), ApplicationConfirmActivity.class);
                startActivity(intent);
                break;
            case R.id.home_fragment_main_clock:
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "punchcard", "punchcard");
                intent = new Intent(getActivity(), PunchAttendanceActivity.class);
                startActivity(intent);
                break;
            case R.id.home_fragment_main_inquiry:
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "positionsearch", "positionsearch");
                intent = new Intent(getActivity(), PositionInquiryActivity.class);
                startActivity(intent);
                break;
            case R.id.home_fragment_main_info:
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "storeinfo", "storeinfo");
                intent = new Intent(getActivity(), BaseInfomationActivity.class);
                startActivity(intent);
                break;
            case R.id.home_fragment_account:
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "accountinfo", "accountinfo");
                intent = new Intent(getActivity(), AccountActivity.class);
                // Both extras are null if the account response has not arrived or has failed.
                intent.putExtra("balance", balance);
                intent.putExtra("deposit", deposit);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    private void GetR_EmployerGetInfo() {
        // The host must be a HomeActivity, because its employerId field is read for the request;
        // any other host makes this cast throw.
        HomeActivity activity = (HomeActivity) getActivity();
        Log.d("aa", activity.employerId);
        OkHttpUtils
                .get()
                .url(HttpURLUtils.R_EmployerGetInfo)
                .addParams("employerId", activity.employerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(getActivity(), "获取信息失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The tab was left before the answer came: there is no screen to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(response);

                            JSONObject head = obj.optJSONObject("head");
                            // head and body are read separately; on a failing code only head is
                            // used, so a null body does no harm there.
                            JSONObject body = obj.optJSONObject("body");
                            String code = head.optString("code");
                            // On success, a confirm flag other than "01" shows a dialog offering
                            // BaseInfomationActivity, while "01" opens OpenPositionActivity. A
                            // failing code shows the server's own message.
                            if ("1000".equals(code)) {
                                mBean = JSON.parseObject(body.toString(), BaseInfoBean.class);
                                if (!"01".equals(mBean.getConfirmFlag())) {
                                    AlertDialog.Builder mbuilder = new AlertDialog.Builder(getActivity());
                                    mbuilder.setTitle("前往信息认证页面？");
                                    mbuilder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(getActivity(), BaseInfomationActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    // The cancel button only closes the dialog, leaving the user
                                    // on this screen.
                                    mbuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    mbuilder.show();
                                } else {
                                    Intent intent = new Intent(getActivity(), OpenPositionActivity.class);
                                    startActivity(intent);
                                }

                            } else {
                                ToastUtils.ShowText(getActivity(), head.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed or head-less response ends here and shows the same toast
                            // as a network error.
                            ToastUtils.ShowText(getActivity(), "获取信息失败");
                        }
                    }
                });
    }

    private void GetBanner() {
        // POST for the type "05" banner list. Network errors are only printed and non-1000 codes
        // are ignored, so the current banner stays as it is.
        OkHttpUtils
                .post()
                .url(HttpURLUtils.GetE_BannerList)
                .addParams("type", "05")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String mresponse) {
                        try {
                            JSONObject response = new JSONObject(mresponse);
                            String code = response.optJSONObject("head").optString("code");
                            if ("1000".equals(code)) {

                                JSONArray array = response.optJSONObject("body").optJSONArray("bannerList");
                                // Replaces the list reference rather than filling it, then
                                // rebuilds the banner so URLs and click positions match the new
                                // list.
                                bannerList = JSON.parseArray(array.toString(), BannerModel.class);
                                setViewpager();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * onResume and onPause report to analytics as a pair, so move or remove them together.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mBalance and mTvTitle. The cached root in view survives and is bound again by the
        // next onCreateView.
        ButterKnife.unbind(this);
    }
}
