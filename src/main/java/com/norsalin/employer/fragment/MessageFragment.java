/*
 * Shows the employer's messages in a pull-to-refresh list that is loaded page by page from the
 * server. onCreateView builds the view once and fetches the first page. A pull-up loads the next
 * page, while a pull-down, onResume and onHiddenChanged all go through Refresh, which empties the
 * list and starts over. GetPullMessage posts the employer id with pageNum, appends the parsed rows
 * to messageBeanList, which the adapter shares, and keeps the pageNum the server sends back for
 * the next request. Tapping a row opens an activity chosen by the message type.
 */
package com.norsalin.employer.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.AccountActivity;
import com.norsalin.employer.activity.ApplicationConfirmActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.adapter.MessageAdapter;
import com.norsalin.employer.data.MessageBean;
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

/**
 * 消息页面的Fragment
 */

public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * The same list object is handed to MessageAdapter, so rows are added or cleared here and then
     * shown through notifyDataSetChanged; it must never be replaced by a new list.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();
    private MessageAdapter adapter;
    private HomeActivity mactivity;
    private PtrClassicFrameLayout refresh_layout;
    /**
     * Sent as the page to request: empty asks for the first page, and after each successful load
     * it holds the value the server returned; load-more stops once it is "0".
     */
    private String pageNum = "";
    /**
     * Kept across onCreateView calls, so the layout, adapter and loaded rows are built once and
     * reused whenever the fragment's view is created again.
     */
    private View view = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message, null);
            initview(view);
            // GetPullMessage uses mactivity for its dialog, so mactivity must be set before the
            // fetch below.
            mactivity = (HomeActivity) getActivity();
            if (NetWorkCheckUtils.isNetworkAvailable(getActivity())) {
                if (messageBeanList.size() < 1) {
                    GetPullMessage();
                }
            } else {
                // Without network only a toast is shown and no request is made; because pageNum
                // stays empty, onResume will not reload, and the list stays empty until a
                // pull-down.
                ToastUtils.ShowText(getActivity(), "当前网络不可用");
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back starts the list again from the first page, as a pull down does, so no
        // page is appended unasked. While pageNum is still empty the first page is on its way
        // from onCreateView.
        if (isVisible() && !"".equals(pageNum)) {
            Refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again through a hide/show transaction, it reloads from the
        // first page only if it is also resumed.
        if (isVisible() && isResumed()) {
            Refresh();
        }
    }

    public void initview(View view) {
        listView = (ListView) view.findViewById(R.id.fragment_message_listview);
        refresh_layout = (PtrClassicFrameLayout) view.findViewById(R.id.fragment_message_swipe);
        adapter = new MessageAdapter(getActivity(), messageBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        refresh_layout.setLastUpdateTimeRelateObject(this);
        // Tunes the header: resistance 1.7 slows the drag, a refresh needs a pull of 1.2 times the
        // header height, and the close durations are 200 and 1000 ms; setPullToRefresh(false)
        // starts a refresh on release rather than when the threshold is reached.
        refresh_layout.setResistance(1.7f);
        refresh_layout.setRatioOfHeaderHeightToRefresh(1.2f);
        refresh_layout.setDurationToClose(200);
        refresh_layout.setDurationToCloseHeader(1000);
        refresh_layout.setPullToRefresh(false);
        // PtrDefaultHandler2 serves both directions: a pull-up calls onLoadMoreBegin and a
        // pull-down calls onRefreshBegin.
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Once the server has returned "0" no request is made and the gesture is only
                // closed; every branch calls refreshComplete so that the footer does not stay
                // open.
                if (!"0".equals(pageNum)) {
                    if (NetWorkCheckUtils.isNetworkAvailable(getActivity())) {
                        GetPullMessage();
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
                    // Resetting pageNum to empty and clearing the list makes the next request
                    // start again from the first page. Its results replace the old ones instead of
                    // being appended; the list is told at once that its rows are gone.
                    Refresh();
                } else {
                    ToastUtils.ShowText(getActivity(), "当前网络不可用");
                    refresh_layout.refreshComplete();
                }
            }
        });
    }

    /** Starts the list again from the first page; the list is told at once that its rows are gone. */
    private void Refresh() {
        pageNum = "";
        messageBeanList.clear();
        adapter.notifyDataSetChanged();
        GetPullMessage();
    }

    public void GetPullMessage() {
        // The host activity's dialog is shown for each request and is ended with success or error
        // in the callbacks below.
        mactivity.mdialog.show();
        OkHttpUtils
                .post()
                .url(HttpURLUtils.PullMesageUrl)
                .addParams("employerId", SharedpreferencesHelp.read(getActivity(), "employerId", "employerId").get(0))
                .addParams("pageNum", "" + pageNum)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // A failed request turns the dialog into a red "!" error state and closes the pull
                // gesture, leaving the list and pageNum unchanged.
                mactivity.mdialog.setText("!");
                mactivity.mdialog.setBackgroundColor(R.color.red1);
                mactivity.mdialog.setTextColor(R.color.white);
                mactivity.mdialog.error();
                refresh_layout.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // optJSONObject returns null when "head" or "body" is missing, so such a reply
                    // throws NullPointerException and lands in the catch below, as malformed JSON
                    // does.
                    String code = obj.optJSONObject("head").optString("code");
                    if ("1000".equals(code)) {
                        JSONObject body = obj.optJSONObject("body");
                        JSONArray array = body.optJSONArray("msgList");
                        List<MessageBean> mlist = new ArrayList<>();
                        mlist = JSON.parseArray(array.toString(), MessageBean.class);
                        messageBeanList.addAll(mlist);
                        // addAll has copied the references into messageBeanList, so clearing mlist
                        // leaves the shown rows untouched.
                        mlist.clear();
                        // A missing field yields an empty string, so the next pull-up would ask
                        // for the first page again.
                        pageNum = body.optString("pageNum");
                        refresh_layout.refreshComplete();
                        adapter.notifyDataSetChanged();
                        mactivity.mdialog.success();
                    } else {
                        // Any other head code keeps the list and pageNum unchanged and only
                        // reports the failure.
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type "04" or "05" opens AccountActivity and "01" opens ApplicationConfirmActivity, with
        // no extras in the intent; any other type does nothing.
        if ("04".equals(messageBeanList.get(position).getType()) || "05".equals(messageBeanList.get(position).getType())) {
            Intent intent = new Intent(getActivity(), AccountActivity.class);
            startActivity(intent);
        } else if ("01".equals(messageBeanList.get(position).getType())) {
            Intent intent = new Intent(getActivity(), ApplicationConfirmActivity.class);
            startActivity(intent);
        }
    }
}
