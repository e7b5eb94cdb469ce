/*
 * Shows the detail screen for one comment. The comment id comes in as an intent extra, and each
 * onResume posts it, with the employer id, to the detail endpoint if the network is up. A
 * successful reply is parsed into mModel, which then fills the header views, the image grid, the
 * reply list and the grid of liker icons. Tapping the like row posts a like or unlike request; on
 * success it resets pageNum and reloads the whole detail, so the counts and the selected state
 * come from the server. The reply row opens ReplyCommentActivity with the same comment id, and
 * tapping an image opens PictureViewActivity for that image URL.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.CommentDetailAdapter;
import com.norsalin.employer.adapter.CommentDetailUserIconAdapter;
import com.norsalin.employer.adapter.FragCommentImageAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.CommentDetailModel;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.views.MyGridView;
import com.norsalin.employer.views.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ConmentDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back,usericon,good;
    private TextView title;
    private TextView userName,comment,time,goodnum,commentnum;//name,评论内容
    private LinearLayout goodlayout,commentlayout;
    /**
     * Read from the "commentId" extra and stays null if the intent has no extras. It is sent
     * unchanged in every request and passed on to the reply screen.
     */
    private String commentId;
    private MyListView listview;
    private MyGridView gridview,image_gridview;
    private CommentDetailAdapter commentadapter;
    private CommentDetailUserIconAdapter iconAdapter;
    /**
     * Null until the first successful detail response, then replaced whole on each reload. The
     * image-grid click handler and the like toggle both read from it.
     */
    private CommentDetailModel mModel;
    /**
     * Starts at 0 and is sent with every detail request. It is overwritten with the body's pageNum
     * after each successful load and set back to 0 after a successful like request.
     */
    private int pageNum;
    private FragCommentImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // Nothing is fetched here; onResume, which always follows onCreate, starts the first load.
        getcommentId();
        initview();
    }
    private void getcommentId(){
        Bundle b=getIntent().getExtras();
        if(b!=null){
            commentId=b.getString("commentId");

        }
    }
    private void initview(){
        back=(ImageView) findViewById(R.id.layout_title_back);
        usericon=(ImageView) findViewById(R.id.comment_detail_userIcon);
        good= (ImageView) findViewById(R.id.comment_detail_goodnum_image);
        title=(TextView) findViewById(R.id.layout_title_title);
        userName=(TextView) findViewById(R.id.comment_detail_username);
        comment=(TextView) findViewById(R.id.comment_detail_comment);
        time=(TextView) findViewById(R.id.comment_detail_commenttime);
        goodnum=(TextView) findViewById(R.id.comment_detail_goodnum);
        commentnum=(TextView) findViewById(R.id.comment_detail_commentnum);
        goodlayout=(LinearLayout) findViewById(R.id.comment_detail_good_layout);
        commentlayout=(LinearLayout) findViewById(R.id.comment_detail_comment_layout);
        listview=(MyListView) findViewById(R.id.comment_detail_listview);
        gridview=(MyGridView) findViewById(R.id.comment_detail_gridview);
        image_gridview= (MyGridView) findViewById(R.id.comment_detail_image_gridview);
        title.setText("评论详情");
        initlistener();
        // The position indexes straight into mModel's image list, the same list the grid's adapter
        // is built from in SetDatasforview, so grid order and URL order match.
        image_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(ConmentDetailActivity.this,PictureViewActivity.class);
                intent.putExtra("imageurl",mModel.getImageList().get(position));
                startActivity(intent);
            }
        });
    }
    /**
     * Binds a newly parsed mModel to the views. It builds new adapters on each call rather than
     * updating the old ones, so each reload fully replaces the images, the replies and the liker
     * icons.
     */
    private void SetDatasforview(){
        Glide.with(this).load(HttpURLUtils.ImageUrl + mModel.getEmployeeHead()).into(usericon);
        userName.setText(mModel.getEmployeeName());
        comment.setText(mModel.getContent());
        goodnum.setText(mModel.getLikeCount());
        commentnum.setText(mModel.getReplyCount());
        imageAdapter=new FragCommentImageAdapter(this,mModel.getImageList());
        image_gridview.setAdapter(imageAdapter);
        commentadapter =new CommentDetailAdapter(this,mModel.getReplyList());
        listview.setAdapter(commentadapter);
        iconAdapter =new CommentDetailUserIconAdapter(this,mModel.getLikeList());
        gridview.setAdapter(iconAdapter);
        // The like row's selected state follows the flag: only "01" selects it, and any other
        // value, null included, clears it.
        if("01".equals(mModel.getLikeFlag())){
            goodlayout.setSelected(true);
        }else{
            goodlayout.setSelected(false);
        }
        Glide.with(this).load(HttpURLUtils.ImageUrl + mModel.getEmployeeHead()).placeholder(R.mipmap.user_icon).into(usericon);

    }
    private void initlistener(){
        back.setOnClickListener(this);
        goodlayout.setOnClickListener(this);
        commentlayout.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_title_back:
                onBackPressed();
                break;
            case R.id.comment_detail_good_layout:
                // "00" sends "01" to like. Any other flag value sends "02". Nothing is sent before
                // the detail has loaded.
                if (mModel == null)
                    break;
                if ("00".equals(mModel.getLikeFlag()))
                    Likeit("01");
                else
                    Likeit("02");
                break;
            case R.id.comment_detail_comment_layout:
                Intent intent=new Intent(this,ReplyCommentActivity.class);
                intent.putExtra("commentId", commentId);
                startActivity(intent);
                break;
        }

    }
    /**
     * Shows the load toast and posts employerId, commentId and pageNum. On a head code of "1000"
     * it parses the body into mModel and rebinds the views. Any other code only shows a failure
     * toast and marks the load toast as failed.
     */
    private void GetCommentDetail(){
        mbaseloadtost.show();
        OkHttpUtils.post().url(HttpURLUtils.GetCommentDetail)
                .addParams("employerId",employerId)
                .addParams("commentId",commentId)
                .addParams("pageNum",""+pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(ConmentDetailActivity.this,"加载数据异常");
                        mbaseloadtost.setText("!");
                        mbaseloadtost.setBackgroundColor(R.color.red1);
                        mbaseloadtost.setTextColor(R.color.white);
                        mbaseloadtost.error();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj=new JSONObject(response);
                            // If the head object is missing, optJSONObject returns null, the
                            // chained call throws, and the catch block reports the failure.
                            String code=obj.optJSONObject("head").optString("code");
                            if("1000".equals(code)){
                                JSONObject body=obj.optJSONObject("body");
                                mModel= JSON.parseObject(body.toString(),CommentDetailModel.class);
                                SetDatasforview();
                                // Stored after the views are bound, so an exception while binding
                                // skips this update.
                                pageNum=body.optInt("pageNum");
                                mbaseloadtost.success();
                            }else {
                                ToastUtils.ShowText(ConmentDetailActivity.this, "加载数据失败");
                                mbaseloadtost.error();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(ConmentDetailActivity.this, "加载数据失败");
                            mbaseloadtost.setText("!");
                            mbaseloadtost.setBackgroundColor(R.color.red1);
                            mbaseloadtost.setTextColor(R.color.white);
                            mbaseloadtost.error();
                        }
                    }
                });
    }
    /**
     * The type is "01" or "02", as chosen in onClick. On a head code of "1000" it reloads the
     * whole detail instead of changing the counts locally; any other code shows the server's
     * message. Network errors are only logged.
     */
    private void Likeit(String type){
        OkHttpUtils.post().url(HttpURLUtils.R_CommentLike)
                .addParams("employerId", employerId)
                .addParams("commentId", commentId)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject head=new JSONObject(response).optJSONObject("head");
                            String code=head.optString("code");
                            if("1000".equals(code)){
                                // Reset first so the reload request sends pageNum 0.
                                pageNum=0;
                                GetCommentDetail();
                            }else{
                                ToastUtils.ShowText(ConmentDetailActivity.this,head.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, including after ReplyCommentActivity or
        // PictureViewActivity closes, so the detail is fetched again. Without a network nothing is
        // requested and the data already shown stays.
        if (NetWorkCheckUtils.isNetworkAvailable(this)) {
            GetCommentDetail();
        }else {
            ToastUtils.ShowText(this,"当前网络不可用");
        }
    }
}
