/*
 * Posts a reply to one comment. The comment ID comes from the launching intent's extras, and the
 * typed text must be non-blank. The request sends employerId, commentId and the text. A head code
 * of "1000" closes the screen; any other code shows the server's message.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyCommentActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private String commentId;
    private ImageView back;
    private EditText reply;
    private Button btn_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);
        back = (ImageView) findViewById(R.id.layout_title_back);
        title = (TextView) findViewById(R.id.layout_title_title);
        reply = (EditText) findViewById(R.id.reply_activity_reply_content);
        btn_reply = (Button) findViewById(R.id.reply_btn_sure);
        // INVISIBLE hides the title but keeps its layout space.
        title.setVisibility(View.INVISIBLE);
        title.setText("评论回复");
        back.setOnClickListener(this);
        btn_reply.setOnClickListener(this);
        getcommentId();
    }

    /**
     * commentId stays null when the intent carries no extras or no "commentId" key.
     */
    private void getcommentId(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commentId = bundle.getString("commentId");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                onBackPressed();
                break;
            case R.id.reply_btn_sure:
                String replys = reply.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected here.
                if (replys == null||"".equals(replys)) {
                    ToastUtils.ShowText(ReplyCommentActivity.this, "请输入内容");
                    return;
                }
                ReplyComment(replys);
                break;
        }
    }
    //回复评论
    private void ReplyComment(String replys) {
        OkHttpUtils
                .post()
                .url(HttpURLUtils.R_CommentReply)
                .addParams("employerId", employerId)
                .addParams("commentId", commentId)
                .addParams("reply", replys)
                .build()
                .execute(new StringCallback() {
                    // Failures are only logged, so the screen stays open without feedback.
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            String code = head.optString("code");
                            // Success closes the screen and returns to whatever launched it.
                            if ("1000".equals(code)) {
                                finish();
                            } else {
                                ToastUtils.ShowText(ReplyCommentActivity.this, head.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
