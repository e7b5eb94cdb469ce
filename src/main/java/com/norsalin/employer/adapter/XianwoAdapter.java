/*
 * Binds each comment in the fragment's list to one row: author avatar and name, text, time, like
 * and reply counts, a label icon picked from the label flag, a nested list of replies and a grid
 * of images. Tapping the like area stores the row in index and calls Likeit. Likeit posts a like
 * or unlike request, and when the server answers with head code "1000" it flips that row's like
 * flag and count in the list and redraws. Tapping the reply area saves the fragment's page number
 * and the row in MyApplication, then opens ReplyCommentActivity for that comment.
 */
package com.norsalin.employer.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.norsalin.employer.MyApplication;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.ReplyCommentActivity;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.CommentBean;
import com.norsalin.employer.fragment.XianwoFragment;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.utils.ViewHolder;
import com.norsalin.employer.views.MyGridView;
import com.norsalin.employer.views.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XianwoAdapter extends MBaseAdapter<CommentBean> {
    private XianwoFragment mcontext;
    private List<CommentBean> list;
    /**
     * Both adapter fields are replaced on every getView call, so they only ever hold the adapters
     * of the row bound most recently.
     */
    private XianwoChildAdapter childadapter;
    private FragCommentImageAdapter imageAdapter;
    /**
     * Row whose like request is being sent; Likeit keeps it for that request, so each response
     * updates the row it was sent for.
     */
    private int index;

    /**
     * The base adapter gets its context from mcontext.getActivity(), so the fragment must be
     * attached when this runs; list keeps the reference passed in, and Likeit edits its items
     * before calling notifyDataSetChanged.
     */
    public XianwoAdapter(XianwoFragment mcontext, List<CommentBean> mDatas) {
        super(mcontext.getActivity(), mDatas);
        this.mcontext = mcontext;
        this.list = mDatas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext.getActivity(), convertView, parent, R.layout.item_xianwo, position);
        MyListView listview = (MyListView) holder.getView(R.id.item_comment_listview);
        ImageView commenttype = (ImageView) holder.getView(R.id.item_comment_type);
        MyGridView gridview = (MyGridView) holder.getView(R.id.item_comment_gridview);
        ImageView userIcon = (ImageView) holder.getView(R.id.item_comment_userIcon);
        ImageView likeImage = (ImageView) holder.getView(R.id.item_comment_goodnum_image);
        TextView userName = (TextView) holder.getView(R.id.item_comment_username);
        TextView likeNum = (TextView) holder.getView(R.id.item_comment_goodnum);
        TextView typeName = (TextView) holder.getView(R.id.item_comment_job_type);
        TextView content = (TextView) holder.getView(R.id.item_comment_comment);
        TextView time = (TextView) holder.getView(R.id.item_comment_commenttime);
        TextView commentNum = (TextView) holder.getView(R.id.item_comment_commentnum);
        LinearLayout likelayout = (LinearLayout) holder.getView(R.id.item_comment_commentnum_likelayout);
        LinearLayout commentLayout = (LinearLayout) holder.getView(R.id.item_comment_commentnum_commlayout);
        LinearLayout layout = (LinearLayout) holder.getView(R.id.item_comment_type_layout);

        // The nested reply list and image grid are made non-clickable and disabled, so they don't
        // react to touches themselves.
        listview.setClickable(false);
        listview.setPressed(false);
        listview.setEnabled(false);
        gridview.setClickable(false);
        gridview.setPressed(false);
        gridview.setEnabled(false);

        CommentBean item = list.get(position);

        //总评论的回复评论列表的适配器
        childadapter = new XianwoChildAdapter(mcontext.getActivity(), item.getCommentReplyList());
        listview.setAdapter(childadapter);

        imageAdapter = new FragCommentImageAdapter(mcontext.getActivity(), item.getImageList());
        gridview.setAdapter(imageAdapter);
        // Flags "01" to "05" show the label layout with their own icon; only "02" and "03" fill
        // the name, with the job name and the employer name; "06" and any other value hide the
        // layout. A null flag throws NullPointerException, as any switch on a null String does.
        switch (item.getLabelFlag()) {
            case "01":
                commenttype.setImageResource(R.mipmap.new_people_icon);
                // The text is cleared rather than left alone so a recycled row doesn't keep the
                // name from the comment it showed before.
                typeName.setText("");
                layout.setVisibility(View.VISIBLE);
                break;
            case "02":
                commenttype.setImageResource(R.mipmap.type_job);
                typeName.setText(item.getJobName());
                layout.setVisibility(View.VISIBLE);
                break;
            case "03":
                commenttype.setImageResource(R.mipmap.type_hotel);
                typeName.setText(item.getEmployerName());
                layout.setVisibility(View.VISIBLE);
                break;
            case "04":
                commenttype.setImageResource(R.mipmap.city_icon);
                typeName.setText("");
                layout.setVisibility(View.VISIBLE);
                break;
            case "05":
                commenttype.setImageResource(R.mipmap.entertainment_icon);
                typeName.setText("");
                layout.setVisibility(View.VISIBLE);
                break;
            case "06":
                commenttype.setImageResource(R.mipmap.buxian_icon);
                typeName.setText("");
                layout.setVisibility(View.GONE);
                break;
            default:
                commenttype.setImageResource(R.mipmap.buxian_icon);
                typeName.setText("");
                layout.setVisibility(View.GONE);
                break;
        }
        // equals is called on the literal, so a null like flag just deselects the layout instead
        // of throwing.
        if ("01".equals(item.getLikeFlag())) {
            likelayout.setSelected(true);
        } else {
            likelayout.setSelected(false);
        }
        // The avatar URL is the ImageUrl base joined with the head path. Passing the fragment to
        // Glide ties the load to the fragment's lifecycle, and user_icon shows until the image
        // arrives.
        Glide.with(mcontext).load(HttpURLUtils.ImageUrl + item.getEmployeeHead()).placeholder(R.mipmap.user_icon).into(userIcon);
        userName.setText(item.getEmployeeName());
        content.setText(item.getContent());
        time.setText(item.getCreateDate());
        likeNum.setText(item.getLikeCount());
        commentNum.setText(item.getReplyCount());
        likelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before Likeit, which reads it.
                index = position;
                // The flag is read again from the list at click time: a row flagged "01" sends
                // type "02", and any other flag sends "01". The row itself only changes once the
                // server replies.
                if ("01".equals(list.get(position).getLikeFlag())) {
                    Likeit("02", list.get(position).getCommentId());
                } else {
                    Likeit("01", list.get(position).getCommentId());
                }
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries only commentId; the page number and row position are handed
                // over through static fields on MyApplication.
                MyApplication.commentPageNum = mcontext.pageNum;
                MyApplication.commentPosition = position;
                Intent intent = new Intent(mcontext.getActivity(), ReplyCommentActivity.class);
                intent.putExtra("commentId", list.get(position).getCommentId());
                mcontext.startActivity(intent);
            }
        });
        return holder.getConvertView();
    }

    /**
     * Posts employerId (the first value read from preferences), commentId and type to the
     * comment-like URL. On a network error the stack trace is printed and the row stays as it was.
     */
    private void Likeit(final String type, String commentId) {
        final int index = this.index;
        OkHttpUtils
                .post()
                .url(HttpURLUtils.R_CommentLike)
                .addParams("employerId", SharedpreferencesHelp.read(mcontext.getActivity(), "employerId", "employerId").get(0))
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
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject head = jsonObject.optJSONObject("head");
                            String code = head.optString("code");
                            // Any code other than "1000" shows the head's message as a toast and
                            // leaves the row untouched; a response that isn't valid JSON is
                            // printed and ignored.
                            if ("1000".equals(code)) {
                                // An empty count counts as 0. For example, flag "01" with count
                                // "5" becomes flag "00" with "4", and flag "00" with count ""
                                // becomes flag "01" with "1". The flip follows the flag at
                                // response time, not the type that was sent.
                                int likecount = Integer.parseInt("".equals(list.get(index).getLikeCount()) ? "0" : list.get(index).getLikeCount());
                                if ("01".equals(list.get(index).getLikeFlag())) {
                                    list.get(index).setLikeFlag("00");
                                    list.get(index).setLikeCount(String.valueOf(likecount - 1));
                                } else {
                                    list.get(index).setLikeFlag("01");
                                    list.get(index).setLikeCount(String.valueOf(likecount + 1));
                                }
                                // Redraws every row, so the changed row picks up its new selected
                                // state and count.
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.ShowText(mcontext.getActivity(), head.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
