/*
 * Shows a paged list of comments fetched from the server, with a pull-down refresh that starts
 * over and a pull-up load-more that continues. On view creation the city, sex and label filters
 * are copied once from HomeActivity and cleared there, then GetCommentList posts them with the
 * current pageNum. Each successful response appends CommentBean rows to the list shared with the
 * adapter and stores the pageNum the server returns for the next request. HomeActivity's mdialog
 * is shown during each request and set to success or error when it ends. Tapping a row opens the
 * comment's detail, and the release text opens the comment editor.
 */
package com.norsalin.employer.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.MyApplication;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.CommentActivity;
import com.norsalin.employer.activity.CommentScreenActivity;
import com.norsalin.employer.activity.ConmentDetailActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.adapter.XianwoAdapter;
import com.norsalin.employer.data.CommentBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.norsalin.employer.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XianwoFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Holds the same list instance as this fragment, so rows appended to list appear after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private XianwoAdapter adapter;
    private ListView listView;
    /**
     * Rows behind the adapter; cleared before a first load or a refresh and appended to by every
     * successful response.
     */
    private List<CommentBean> list = new ArrayList<>();
    /**
     * Sent with every request. The empty string is what a fresh load and a refresh send, each
     * response replaces it, and the value "0" makes load-more end at once without a request.
     */
    public String pageNum = "";

    private PtrClassicFrameLayout refresh_layout;
    private TextView tvRelease;
    /**
     * Holds the same host as homeActivity but is set in onCreateView. The request code uses it for
     * the progress dialog.
     */
    private HomeActivity mactivity;

    /**
     * The three filters are sent as-is with every request until a refresh blanks them.
     */
    private String cityId = "";
    private String sexCode = "";
    private String labelId = "";

    private View view = null;
    private HomeActivity homeActivity;

    /**
     * The host is cast here so getParamas can read it in onCreateView. A host that is not a
     * HomeActivity throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
    }

    /**
     * getParamas must run before GetCommentList so the first request carries the filters. The list
     * field outlives the view, so clearing it and pageNum keeps a recreated view from appending
     * duplicates. Without a network only a toast is shown.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_xianwo, null);
        mactivity = (HomeActivity) getActivity();
        getParamas();
        initview(view);
        if (NetWorkCheckUtils.isNetworkAvailable(getActivity())) {
            list.clear();
            pageNum = "";
            GetCommentList();
        } else {
            ToastUtils.ShowText(getActivity(), "当前网络不可用");
        }
        return view;
    }

    /**
     * Clearing the host's fields makes each filter apply to a single view creation; the next
     * creation reads empty strings unless HomeActivity sets them again.
     */
    private void getParamas() {
        cityId = homeActivity.cityId;
        labelId = homeActivity.labelId;
        sexCode = homeActivity.sexCode;

        homeActivity.cityId = "";
        homeActivity.labelId = "";
        homeActivity.sexCode = "";
    }

    private void initview(View view) {
        listView = (ListView) view.findViewById(R.id.fragment_xianwo_listview);
        refresh_layout = (PtrClassicFrameLayout) view.findViewById(R.id.fragment_xianwo_swipe);
        adapter = new XianwoAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvRelease = (TextView) view.findViewById(R.id.tv_release);
        tvRelease.setOnClickListener(this);
        // Ties the header's last-update time display to this fragment.
        refresh_layout.setLastUpdateTimeRelateObject(this);
        // A pull must pass 1.2 times the header height to start a refresh. Because pull-to-refresh
        // is off, the refresh starts on release, not as soon as that height is reached.
        refresh_layout.setResistance(1.7f);
        refresh_layout.setRatioOfHeaderHeightToRefresh(1.2f);
        refresh_layout.setDurationToClose(200);
        refresh_layout.setDurationToCloseHeader(1000);
        refresh_layout.setPullToRefresh(false);
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {
            // Every branch that sends no request calls refreshComplete, so the footer indicator
            // never stays open.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (!"0".equals(pageNum)) {
                    if (NetWorkCheckUtils.isNetworkAvailable(getActivity())) {
                        GetCommentList();
                    } else {
                        ToastUtils.ShowText(getActivity(), "当前网络不可用");
                        refresh_layout.refreshComplete();
                    }
                } else {
                    refresh_layout.refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetWorkCheckUtils.isNetworkAvailable(getActivity())) {
                    // A pull-down refresh restarts from the first page and drops any filter taken
                    // from HomeActivity. The list is told at once that its rows are gone.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = "";
                    sexCode = "";
                    cityId = "";
                    labelId = "";
                    GetCommentList();
                } else {
                    ToastUtils.ShowText(getActivity(), "当前网络不可用");
                    refresh_layout.refreshComplete();
                }
            }
        });
    }

    /**
     * employerId is the first entry that SharedpreferencesHelp.read returns. Appending "" turns a
     * null field into the text "null" instead of failing.
     */
    private void GetCommentList() {
        mactivity.mdialog.show();
        OkHttpUtils.post().url(HttpURLUtils.GetCommentList)
                .addParams("employerId", SharedpreferencesHelp.read(getActivity(), "employerId", "employerId").get(0))
                .addParams("pageNum", pageNum + "")
                .addParams("sexCode", sexCode + "")
                .addParams("cityId", cityId + "")
                .addParams("labelId", labelId + "")
                .build().execute(new StringCallback() {
            // The list and pageNum are left unchanged, so the next load-more asks for the same
            // page again.
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                mactivity.mdialog.setText("!");
                mactivity.mdialog.setBackgroundColor(R.color.red1);
                mactivity.mdialog.setTextColor(R.color.white);
                mactivity.mdialog.error();
                refresh_layout.refreshComplete();
            }

            // Only a head code of "1000" counts as success. For example, if the body holds pageNum
            // "3", the next load-more sends "3".
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String code = obj.optJSONObject("head").optString("code");
                    if ("1000".equals(code)) {
                        JSONObject body = obj.optJSONObject("body");
                        JSONArray array = body.optJSONArray("commentList");
                        List<CommentBean> mlist = new ArrayList<>();
                        // A body without commentList makes array null, so toString throws, and the
                        // catch below reports it.
                        mlist = JSON.parseArray(array.toString(), CommentBean.class);
                        list.addAll(mlist);
                        // addAll copied the element references into list, so clearing mlist leaves
                        // the appended rows in place.
                        mlist.clear();
                        // optString yields "" for a missing pageNum, which is the same value a
                        // fresh load sends.
                        pageNum = body.optString("pageNum");
                        // A non-zero commentPosition marks a row to scroll back to. Until pageNum
                        // reaches the saved page number, another page is fetched, and the return
                        // skips the completion below because that later response does it. Then
                        // (or at once, if no page number was saved) the row is selected and the
                        // position reset to 0, so the jump happens once.
                        if (MyApplication.commentPosition != 0) {
                            if (!pageNum.equals(MyApplication.commentPageNum)) {
                                if (!MyApplication.commentPageNum.equals("")) {
                                    GetCommentList();
                                    return;
                                } else {
                                    adapter.notifyDataSetChanged();
                                    listView.requestFocusFromTouch();
                                    listView.setSelection(MyApplication.commentPosition);
                                    MyApplication.commentPosition = 0;

                                }
                            } else {
                                adapter.notifyDataSetChanged();
                                listView.requestFocusFromTouch();
                                listView.setSelection(MyApplication.commentPosition);
                                MyApplication.commentPosition = 0;
                            }
                        }
                        refresh_layout.refreshComplete();
                        adapter.notifyDataSetChanged();
                        mactivity.mdialog.success();
                    } else {
                        ToastUtils.ShowText(getActivity(), "加载数据失败");
                        mactivity.mdialog.error();
                    }
                    refresh_layout.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.ShowText(getActivity(), "加载数据异常");
                    mactivity.mdialog.setText("!");
                    mactivity.mdialog.setBackgroundColor(R.color.red1);
                    mactivity.mdialog.setTextColor(R.color.white);
                    mactivity.mdialog.error();
                    refresh_layout.refreshComplete();
                }
            }
        });
    }

    /**
     * No header view is added to the ListView, so position indexes list directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ConmentDetailActivity.class);
        intent.putExtra("commentId", list.get(position).getCommentId());
        getActivity().startActivity(intent);
    }

    /**
     * Only tv_release is handled. It opens the editor with an empty employerId extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_release:
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                intent.putExtra("employerId", "");
                getActivity().startActivity(intent);
                break;
        }
    }

    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_comment, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        TextView screen = (TextView) contentView.findViewById(R.id.pop_comment_screen);
        TextView release = (TextView) contentView.findViewById(R.id.pop_comment_release);
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.FragNum = 2;
                Intent intent = new Intent(getActivity(), CommentScreenActivity.class);
                getActivity().startActivity(intent);
                popupWindow.dismiss();
            }
        });
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                intent.putExtra("employerId", "");
                getActivity().startActivity(intent);
                popupWindow.dismiss();
            }
        });

        popupWindow.showAsDropDown(view);
    }
}
