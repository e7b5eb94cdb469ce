/*
 * Filter screen that lets the user pick a city scope, a sex code and one comment label, then
 * passes the choices to HomeActivity. Each option group is a set of TextViews. onClick toggles
 * their selected state together with the matching field cityId, sexCode or labelId, and
 * GetCommentlabel fills the label grid from the server. The complete button starts HomeActivity
 * with the three values as extras and finishes this screen.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.MyApplication;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.SelectLabelAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.CommentLabelModle;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.views.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentScreenActivity extends BaseActivity implements View.OnClickListener{
	private ImageView back;
	private TextView complete,addr_anywhere,same_city,sex_everyone,sex_man,sex_woman,label;
	private SelectLabelAdapter adapter;
	private MyGridView gridView;
	private List<CommentLabelModle> labellist=new ArrayList<CommentLabelModle>();
	/**
	 * All three filters start as "", the value that the addr_anywhere, sex_everyone and label
	 * options restore.
	 */
	private String cityId="";//筛选城市
	private String sexCode="";//筛选性别
	private String labelId="";//选择的标签ID
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_screen);
		initview();
		GetCommentlabel();
	}
	private void initview(){
		back=(ImageView)findViewById(R.id.comment_screen_back);
		complete=(TextView)findViewById(R.id.comment_screen_complete);
		addr_anywhere=(TextView)findViewById(R.id.comment_screen_addr_buxian);
		same_city=(TextView)findViewById(R.id.comment_screen_same_city);
		sex_everyone=(TextView)findViewById(R.id.comment_screen_sex_buxian);
		sex_man=(TextView)findViewById(R.id.comment_screen_sex_man);
		sex_woman=(TextView)findViewById(R.id.comment_screen_sex_woman);
		label=(TextView)findViewById(R.id.comment_screen_label);
		gridView=(MyGridView)findViewById(R.id.comment_screen_gridview);
		initlistener();
		// Marks the default option of each group as selected at start, matching the empty filter
		// fields.
		addr_anywhere.setSelected(true);
		sex_everyone.setSelected(true);
		label.setSelected(true);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a grid label stores its code and leaves only that label clicked. It also
				// deselects the label view, so the grid choice and the label view are never
				// selected at the same time.
				labelId=labellist.get(position).getLabelCode();
				for(int i=0;i<labellist.size();i++){
					if(i==position){
						labellist.get(i).setClicked(true);
					}else{
						labellist.get(i).setClicked(false);
					}
				}
				label.setSelected(false);
				adapter.notifyDataSetChanged();
			}
		});
	}
	private void initlistener(){
		back.setOnClickListener(this);
		complete.setOnClickListener(this);
		addr_anywhere.setOnClickListener(this);
		same_city.setOnClickListener(this);
		sex_everyone.setOnClickListener(this);
		sex_man.setOnClickListener(this);
		sex_woman.setOnClickListener(this);
		label.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_screen_back:
			onBackPressed();
			break;
		case R.id.comment_screen_complete:
			// Starts a new HomeActivity with the filters as extras rather than returning a result;
			// leaving every group untouched sends three empty strings.
			Intent intent=new Intent(this, HomeActivity.class);
			intent.putExtra("cityId", cityId);
			intent.putExtra("sexCode", sexCode);
			intent.putExtra("labelId", labelId);
			startActivity(intent);
			finish();
			break;
		case R.id.comment_screen_addr_buxian:
			cityId="";
			addr_anywhere.setSelected(true);
			same_city.setSelected(false);
			break;
		case R.id.comment_screen_same_city:
			// Copies MyApplication.cityId at the moment of the click, so a later change to it is
			// picked up only if this option is tapped again.
			cityId=MyApplication.cityId;
			addr_anywhere.setSelected(false);
			same_city.setSelected(true);
			break;
		case R.id.comment_screen_sex_buxian:
			sexCode="";
			sex_everyone.setSelected(true);
			sex_man.setSelected(false);
			sex_woman.setSelected(false);
			break;
		case R.id.comment_screen_sex_man:
			// Each sex option sets its code and clears the other two views, so exactly one of the
			// three is selected.
			sexCode="01";
			sex_everyone.setSelected(false);
			sex_man.setSelected(true);
			sex_woman.setSelected(false);
			break;
		case R.id.comment_screen_sex_woman:
			sexCode="02";
			sex_everyone.setSelected(false);
			sex_man.setSelected(false);
			sex_woman.setSelected(true);
			break;
		case R.id.comment_screen_label:
			labelId="";
			label.setSelected(true);
			for(int i=0;i<labellist.size();i++){
				labellist.get(i).setClicked(false);
			}
			// The adapter stays null until the labels have loaded.
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	private void GetCommentlabel(){//获取评论标签列表
		OkHttpUtils.get().url(HttpURLUtils.GetCommentLabelMst).build().execute(new StringCallback() {

			@Override
			public void onError(Request request, Exception e) {
				// Errors are only logged, so the grid stays empty and labelId can only remain "".
				e.printStackTrace();
			}

			@Override
			public void onResponse(String responses) {
				try {
					JSONObject response=new JSONObject(responses);
					String code=response.optJSONObject("head").optString("code");
					// Codes other than "1000" are ignored without any message, so the grid simply
					// stays empty.
					if("1000".equals(code)){
						JSONArray array=response.optJSONObject("body").optJSONArray("labelList");
						labellist=JSON.parseArray(array.toString(), CommentLabelModle.class);
						adapter=new SelectLabelAdapter(CommentScreenActivity.this, labellist);
						gridView.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
