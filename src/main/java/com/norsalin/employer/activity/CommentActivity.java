/*
 * Lets the user write a comment with an optional label and up to five pictures, then publish it.
 * onCreate loads the label list from the server into the label grid, and tapping a label or the
 * buxian view sets labelid. Pictures from the camera or the gallery come back through
 * onActivityResult. uploadImage compresses and uploads each one and keeps the returned URL in
 * imageurllist, whose last entry is a blank placeholder for the add cell. The complete button pads
 * a copy of that list to five entries, and OpenComment posts the text, images and labelid, closing
 * the screen on success.
 */
package com.norsalin.employer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.CommentImageAdapter;
import com.norsalin.employer.adapter.SelectLabelAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.CommentLabelModle;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ImageCompressUtil;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.NetWorkUtils;
import com.norsalin.employer.utils.PictureOperationUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.views.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements View.OnClickListener{
	private ImageView camere,back;
	private TextView complete,buxian;
	private EditText comment_content;
	private MyGridView gridView,image_gridview;
	private SelectLabelAdapter adapter;
	private List<CommentLabelModle> labellist=new ArrayList<CommentLabelModle>();
	private CommentImageAdapter imageAdapter;
	/* 拍照保存路径 */
    public static final String HEAD_FILEPATH = Environment.getExternalStorageDirectory()+File.separator+"/comment.jpg";
    /**
     * Holds the most recent compressed copy made by uploadImage and is replaced on each upload.
     */
    private File file=null;
    /* 相机标识码 */
    private static final int CODE_CAMERA_REQUEST = 100;
    /* 相册标识码 */
    private static final int CODE_GALLERY_REQUEST = 101;
    /* 图片剪切标识码 */
    private static final int CODE_CROP_REQUESTCODE = 102;
    
    /* 文件导入导出 */
    private PictureOperationUtils pictureOperationUtils = null;
    
    /**
     * Uploaded image URLs, newest first, followed by one "" placeholder that the image grid shows
     * as the add cell. It starts as [""]; after four uploads it is [D,C,B,A,""], and a fifth
     * upload overwrites the placeholder to give [D,C,B,A,E].
     */
    private List<String> imageurllist=new ArrayList<String>();
    /**
     * Label code sent with the comment; it stays "" when buxian is chosen or no label is picked.
     */
    private String labelid="";//标签ID
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		pictureOperationUtils = new PictureOperationUtils();
		initview();
		// Labels are requested only when a network is present; otherwise the grid never gets an
		// adapter, which is why the buxian handler checks adapter for null.
		if(NetWorkUtils.isNetworkConnected(this)==true){
			GetCommentlabel();
		}else{
			ToastUtils.ShowText(this, "当前网络不可用");
		}
	}
	private void initview(){
		back=(ImageView)findViewById(R.id.comment_back);
		camere=(ImageView)findViewById(R.id.comment_activity_take_photo);
		complete=(TextView)findViewById(R.id.comment_activity_complete);
		buxian=(TextView)findViewById(R.id.comment_activity_buxian);
		comment_content=(EditText)findViewById(R.id.comment_activity_comment_content);
		gridView=(MyGridView)findViewById(R.id.comment_activity_gridview);
		image_gridview=(MyGridView)findViewById(R.id.comment_activity_image_gridview);
		// Seeds the placeholder before the adapter is built, so the grid shows one tappable add
		// cell at startup.
		imageurllist.add("");
		imageAdapter=new CommentImageAdapter(this, imageurllist);
		image_gridview.setAdapter(imageAdapter);
		image_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 点击末尾的空白项时从相册选图
				if(position==imageurllist.size()-1&&imageurllist.get(position).equals("")){
					Intent intent = new Intent(Intent.ACTION_PICK,null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
					startActivityForResult(intent, CODE_GALLERY_REQUEST);
				}
			}
		});
		initlistener();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Makes the tapped label the only clicked one, since the adapter redraws from
				// these flags; buxian is set back to black on white so only one choice looks
				// active.
				for(int i=0;i<labellist.size();i++){
					if(i==position){
						labellist.get(i).setClicked(true);
					}else{
						labellist.get(i).setClicked(false);
					}
				}
				buxian.setTextColor(Color.parseColor("#000000"));
				buxian.setBackgroundColor(Color.parseColor("#FFFFFF"));
				adapter.notifyDataSetChanged();
				// labellist is read at click time, so this is the list parsed in GetCommentlabel,
				// not the empty initial one.
				labelid=labellist.get(position).getLabelCode();
			}
		});
	}
	private void initlistener(){
		back.setOnClickListener(this);
		camere.setOnClickListener(this);
		buxian.setOnClickListener(this);
		complete.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_back:
			onBackPressed();
			break;
		case R.id.comment_activity_complete:
			String content=comment_content.getText().toString();
			if(content!=null&&(!content.equals(""))){
				// Works on a copy so the padding never reaches imageurllist or the image grid.
				List<String> templist=new ArrayList<String>();
				templist.addAll(imageurllist);
				// 补足五个图片参数
				if(templist.size()<5){
					// Appending five blanks whenever there are fewer than five entries guarantees
					// indices 0 to 4 for OpenComment. For example, [A,""] becomes seven entries
					// and sends A followed by four blanks, with the placeholder itself sent as an
					// empty image.
					for(int i=0;i<5;i++){
						templist.add("");
					}
				}
				if(NetWorkCheckUtils.isNetworkAvailable(CommentActivity.this)==true){
					OpenComment(content, templist);
				}else{
					ToastUtils.ShowText(CommentActivity.this, "当前网络不可用");
				}
			}else{
				ToastUtils.ShowText(CommentActivity.this, "评论内容不可为空");
			}
			break;
		case R.id.comment_activity_take_photo:
			// The picture is written to HEAD_FILEPATH through EXTRA_OUTPUT, so onActivityResult
			// rebuilds the URI from that path instead of reading the result Intent.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		/* 指定拍照图片的保存位置 */
    		Uri outPutUri = pictureOperationUtils.getUriFromFile(HEAD_FILEPATH);
    		intent.putExtra(MediaStore.EXTRA_OUTPUT,outPutUri);
    		startActivityForResult(intent, CODE_CAMERA_REQUEST);
			break;
		case R.id.comment_activity_buxian:
			buxian.setTextColor(Color.parseColor("#FFFFFF"));
			buxian.setBackgroundColor(Color.parseColor("#1473C3"));
			labelid="";
			for(int i=0;i<labellist.size();i++){
				labellist.get(i).setClicked(false);
			}
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed picker returns here without touching the image list.
		if (resultCode != Activity.RESULT_OK) 
            return;
        switch (requestCode) {
	        case CODE_CAMERA_REQUEST:
	            Uri uri = pictureOperationUtils.getUriFromFile(HEAD_FILEPATH);
	            uploadImage(uri);
	            break;
	        case CODE_GALLERY_REQUEST:
	        	// Gallery results carry the chosen image URI in data; a null Intent is skipped.
	        	if(data!=null){
	        		Uri url=data.getData();
		            uploadImage(url);
	        	}
	            break;
        }
	}
	
	public void uploadImage(Uri uri){//上传图片
		Bitmap bmp;
		try {
			// Decodes and compresses the image, saves it to a local file named by the current
			// time, then posts that file under a second timestamp-based name. An IOException in
			// the first two steps shows the failure toast and nothing is sent.
			bmp = ImageCompressUtil.getBitmapFormUri(this, uri);
			file= pictureOperationUtils.saveFile(bmp, ""+System.currentTimeMillis());
			String fileName=System.currentTimeMillis()+"Comment.jpg";
			OkHttpUtils.postFile().url(HttpURLUtils.UploadFile+"?kubun=01&fileName="+fileName)
			.file(file)
			.build()
			.execute(new StringCallback() {
				@Override
				public void onError(Request request, Exception e) {
					ToastUtils.ShowText(CommentActivity.this, "图片上传失败");
				}

				@Override
				public void onResponse(String response) {
					try {
						JSONObject obj=new JSONObject(response);
						JSONObject head=obj.optJSONObject("head");
						String code=head.optString("code");
						// A head code of "1000" is handled as success by every request in this
						// class, and here the body string is the image URL that gets stored.
						if("1000".equals(code)){
							ToastUtils.ShowText(CommentActivity.this, "图片上传成功");
							Log.e("url", obj.optString("body"));
							// Size five means the placeholder has reached index 4, so the fifth
							// URL replaces it instead of growing the list. Otherwise new URLs go
							// in front, which keeps the placeholder last.
							if(imageurllist.size()==5){
								imageurllist.set(4, obj.optString("body"));
								imageAdapter.notifyDataSetChanged();
							}else{
								imageurllist.add(0, obj.optString("body"));
								imageAdapter.notifyDataSetChanged();
							}
						}else{
							ToastUtils.ShowText(CommentActivity.this, head.optString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.ShowText(CommentActivity.this, "图片上传失败");
					}
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.ShowText(this, "图片上传失败");
		}
	}
	/**
     * 裁剪图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks the system crop activity for a square 1:1 crop scaled to 150 by 150, returned
        // inline through return-data under CODE_CROP_REQUESTCODE.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CODE_CROP_REQUESTCODE);
    }
	
	private void GetCommentlabel(){//获取评论标签列表
		OkHttpUtils.get().url(HttpURLUtils.GetCommentLabelMst).build().execute(new StringCallback() {
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				// mbaseloadtost is inherited from BaseActivity; on a failed request it is switched
				// to an error state marked "!".
				mbaseloadtost.setText("!");
				mbaseloadtost.setTextColor(R.color.white);
				mbaseloadtost.setBackgroundColor(R.color.red1);
				mbaseloadtost.error();
			}
			@Override
			public void onResponse(String responses) {
				try {
					JSONObject response=new JSONObject(responses);
					JSONObject head=response.optJSONObject("head");
					String code=head.optString("code");
					if("1000".equals(code)){
						JSONArray array=response.optJSONObject("body").optJSONArray("labelList");
						// Replaces the field with the server list, which both the new adapter and
						// the grid click listener then use.
						labellist=JSON.parseArray(array.toString(), CommentLabelModle.class);
						adapter=new SelectLabelAdapter(CommentActivity.this, labellist);
						gridView.setAdapter(adapter);
						mbaseloadtost.success();
					}else{
						ToastUtils.ShowText(CommentActivity.this, head.optString("message"));
						mbaseloadtost.error();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void OpenComment(String comment,List<String> imagelist){//发表评论
		// Shows the inherited loading indicator, which each callback path below ends with success
		// or error.
		mbaseloadtost.show();
		OkHttpUtils
		.post()
		.url(HttpURLUtils.R_CommentPublish)
		.addParams("employeeId", "")
		.addParams("employerId",employerId)
		.addParams("jobId", "")
		.addParams("comment", comment)
		.addParams("image1", imagelist.get(0))
		.addParams("image2", imagelist.get(1))
		.addParams("image3", imagelist.get(2))
		.addParams("image4", imagelist.get(3))
		.addParams("image5", imagelist.get(4))
		.addParams("label", labelid)
		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				mbaseloadtost.setText("!");
				mbaseloadtost.setTextColor(R.color.white);
				mbaseloadtost.setBackgroundColor(R.color.red1);
				mbaseloadtost.error();
			}

			@Override
			public void onResponse(String responses) {
				try {
					JSONObject response=new JSONObject(responses);
					JSONObject head=response.optJSONObject("head");
					String code=head.optString("code");
					if("1000".equals(code)){
						ToastUtils.ShowText(CommentActivity.this, "发布评论成功");
						mbaseloadtost.success();
						// Closes the screen only after the server confirms the comment.
						finish();
					}else{
						ToastUtils.ShowText(CommentActivity.this, "发布评论失败,"+head.optString("message"));
						mbaseloadtost.error();
					}
				} catch (Exception e) {
					e.printStackTrace();
					mbaseloadtost.setText("!");
					mbaseloadtost.setTextColor(R.color.white);
					mbaseloadtost.setBackgroundColor(R.color.red1);
					mbaseloadtost.error();
				}
			}
		});
	}
}
