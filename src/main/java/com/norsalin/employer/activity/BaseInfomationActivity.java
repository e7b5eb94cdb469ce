/*
 * Screen for viewing and editing an employer's base information: eight labelled rows in a list and
 * five image slots in a grid. On start it fetches the employer's saved info and the
 * service-company list in parallel. When the info arrives, setDatas fills the rows and image
 * slots, the city id is stored and the trade areas for that city are requested. Rows are edited
 * through an input popup or a scroll picker, and images go through camera or gallery, then crop,
 * then upload. Save checks every row and both ids, then posts all fields, and a confirm flag of
 * "01" locks most editing.
 */
package com.norsalin.employer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.norsalin.employer.MyApplication;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.AddImageAdapter;
import com.norsalin.employer.adapter.BaseInfoAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.base.BaseDialog;
import com.norsalin.employer.customeView.ProgressBarDialog;
import com.norsalin.employer.data.BaseInfoBean;
import com.norsalin.employer.data.BaseInfoModel;
import com.norsalin.employer.data.CompanyBean;
import com.norsalin.employer.data.TradeAreaBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.PictureOperationUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.utils.poponDismissListener;
import com.norsalin.employer.views.MyGridView;
import com.norsalin.employer.views.MyListView;
import com.norsalin.employer.views.ScrollPickerView;
import com.norsalin.employer.views.ScrollPickerView.OnSelectedListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础信息界面
 */
public class BaseInfomationActivity extends BaseActivity implements OnClickListener,OnItemClickListener{
	
	private ImageView back;
	private Button save;
	private MyListView listview;
	/**
	 * The eight rows are addressed by fixed index everywhere: 0 name, 1 contact, 2 phone, 3 email,
	 * 4 address, 5 transport route, 6 service company, 7 area. The adapter wraps this same list,
	 * so rows are changed in place and followed by notifyDataSetChanged.
	 */
	private List<BaseInfoModel> modelList=new ArrayList<BaseInfoModel>();
	private BaseInfoAdapter baseInfoAdapter;
	private LinearLayout mParent;
	private PopupWindow mPopupWindow;
	private View mPopupView;
	private List<CompanyBean> companylist;
	private List<TradeAreaBean> tradeArealist;
	/**
	 * City whose trade areas GetTradeAreaMst requests; it is set from the loaded info and again
	 * whenever a service company is picked.
	 */
	private String CityId="";
	private MyGridView gridview;
	/**
	 * Five image paths shown by the grid, one per slot; a slot holds "" until it is filled.
	 */
	private List<String> images=new ArrayList<String>();
	private AddImageAdapter imageadapter;
	/**
	 * Root of external storage plus a separator; camera shots are written directly under it.
	 */
	public static final String  HEAD_FILEPATH = Environment.getExternalStorageDirectory() + File.separator;
	private File mFile;
	/**
	 * Output Uri handed to the camera, kept so the camera result can be cropped from it.
	 */
	private Uri imageUrl;
	private PictureOperationUtils pictureOperationUtils;
	/**
	 * Request codes that onActivityResult uses to tell camera, gallery and crop results apart.
	 */
	private static final int CODE_CAMERA_REQUEST = 100;
	private static final int CODE_GALLERY_REQUEST = 101;
	private static final int CODE_CROP_REQUESTCODE=102;
	private poponDismissListener poponDismissListener;
	private List<String> ScompanyList=new ArrayList<String>();//服务公司列表
	private List<String> StradareaList=new ArrayList<String>();//所属区域
	private BaseInfoBean mBean;
	/**
	 * Both ids start as the first entry of their list when the lists load, and are replaced when
	 * the user picks another entry; save refuses to send while either is null.
	 */
	private String serviceCompanyId;
	private String tradeAreaId;
	/**
	 * Last cropped image saved to disk; UpLoadImage always uploads this field.
	 */
	private File file = null;
	private ProgressBarDialog dialog;
	/**
	 * Selects which of rows 0 to 4 receives text delivered through onNewIntent.
	 */
	private int mIndex;
	/**
	 * Grid slot the current image pick belongs to; the upload response writes the returned path
	 * into this slot of both image lists.
	 */
	private int Position=0;
	/**
	 * Paths sent as image1 to image5 on save; kept index-aligned with images, with five entries.
	 */
	private List<String> UploadImageUrlList=new ArrayList<String>();
	private BaseDialog customdialog=null;
	GeoCoder mSearch; // 搜索模块
	/**
	 * Coordinates sent on save, filled either by geocoding a typed address or by a map result in
	 * onNewIntent; both stay "" if neither happens.
	 */
	private String locationLng="";
	private String locationLat="";
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_infomation);

		pictureOperationUtils = new PictureOperationUtils();
		poponDismissListener=new poponDismissListener(this);
		// initdata must run first because initview hands modelList and images to their adapters,
		// which then expect eight rows and five slots.
		initdata();
		initview();
		
		// Both requests start together; the progress dialog shown here is dismissed by whichever
		// callback path reaches dialog.dismiss.
		if(NetWorkCheckUtils.isNetworkAvailable(this)){
			dialog=new ProgressBarDialog(BaseInfomationActivity.this);
			dialog.show();
			GetR_EmployerGetInfo();
			GetServiceCompany();	
		}else{
			ToastUtils.ShowText(this, "当前网络不可用");
		}
	}
	private void initview() {
		listview=(MyListView) findViewById(R.id.base_info_listview);
		gridview=(MyGridView) findViewById(R.id.base_info_gridview);
		back=(ImageView)findViewById(R.id.base_info_back);
		save=(Button)findViewById(R.id.base_info_save);
		mParent=(LinearLayout) findViewById(R.id.base_info_parent);
		back.setOnClickListener(this);
		save.setOnClickListener(this);
		baseInfoAdapter=new BaseInfoAdapter(this, modelList);
		listview.setAdapter(baseInfoAdapter);
		listview.setOnItemClickListener(this);
		
		imageadapter=new AddImageAdapter(this, images);
		gridview.setAdapter(imageadapter);
		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Image slots can be changed only after the info has loaded and while the confirm
				// flag is not "01".
				if(mBean==null){
					ToastUtils.ShowText(BaseInfomationActivity.this, "获取信息失败");
				}else if(!mBean.getConfirmFlag().equals("01")){
					initPopupWindow();
					// Position is set before any activity result can arrive, so the later upload
					// lands in the tapped slot.
					Position=position;
					
				}
			}
		});
	}
	
	private void initdata() {
		modelList.add(new BaseInfoModel(R.mipmap.hotel, "酒店名称", ""));
		modelList.add(new BaseInfoModel(R.mipmap.lianxiren, "联系人", ""));
		modelList.add(new BaseInfoModel(R.mipmap.phone, "联系电话", ""));
		modelList.add(new BaseInfoModel(R.mipmap.message, "邮箱", ""));
		modelList.add(new BaseInfoModel(R.mipmap.location, "地址", ""));
		modelList.add(new BaseInfoModel(R.mipmap.location, "公交路线", ""));
		modelList.add(new BaseInfoModel(R.mipmap.servicecompeny, "服务公司", ""));
		modelList.add(new BaseInfoModel(R.mipmap.shangquan, "区域", ""));
		// Five empty slots, matching the five image parameters sent on save, so set(Position, ...)
		// never goes out of range before the info loads.
		for(int i=0;i<5;i++){
			UploadImageUrlList.add("");
			images.add("");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_info_back:
			onBackPressed();
			break;
		case R.id.base_info_save:
			MobclickAgent.onEvent(BaseInfomationActivity.this, "save", "save");//计数统计
			// Only the first empty row is named in the toast, and nothing is sent.
			for(int i=0;i<modelList.size();i++){
				String content = modelList.get(i).getContent();
				if(content==null||content.equals("")){
					ToastUtils.ShowText(BaseInfomationActivity.this, modelList.get(i).getClassname()+"不能为空");
					return;
				}
			}
			// The ids come from the company and trade-area lists; without them nothing is sent.
			if(serviceCompanyId==null||tradeAreaId==null){
				ToastUtils.ShowText(BaseInfomationActivity.this, serviceCompanyId==null?"获取服务公司信息失败":"获取区域信息失败");
				return;
			}
			if(NetWorkCheckUtils.isNetworkAvailable(BaseInfomationActivity.this)){
				// Reaching here means all eight rows are non-empty and both ids are present.
				UpLoadEmployeeInfo();
			}else{
				ToastUtils.ShowText(BaseInfomationActivity.this, "当前网络不可用");
			}
			break;


		default:
			break;
		}
	}
	
	private void initPopupWindow() {
		// Each call builds a fresh popup and replaces the shared mPopupWindow field, which
		// PickerPop and InputPopwindown also use.
		mPopupView = null;
		mPopupWindow = null;
		mPopupView = getLayoutInflater().inflate(R.layout.pop_image, null);
		mPopupWindow = new PopupWindow(mPopupView,android.view.ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		// Giving the focusable popup a background lets it close on outside touches and the back
		// key.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
		
		TextView userinfo_pic = (TextView) mPopupView.findViewById(R.id.userinfo_pic);
		TextView userinfo_loc = (TextView) mPopupView.findViewById(R.id.userinfo_loc);

		userinfo_pic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera is launched only when this package holds the camera permission;
				// otherwise a toast asks the user to enable it.
				int permission = BaseInfomationActivity.this.getPackageManager().checkPermission(
						Manifest.permission.CAMERA, "com.norsalin.employer");

				if (permission == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri outPutUri = pictureOperationUtils.getUriFromFile(HEAD_FILEPATH + "/hotel"+System.currentTimeMillis()+".jpg");
					// Kept in a field because the camera writes to EXTRA_OUTPUT and the crop step
					// later reads the picture from this Uri.
					imageUrl=outPutUri;
					intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
					startActivityForResult(intent, CODE_CAMERA_REQUEST);
				} else {
					ToastUtils.ShowText(BaseInfomationActivity.this, "拍照需要您打开相机权限");
				}

				mPopupWindow.dismiss();
			}
		});

		userinfo_loc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gallery pick; the chosen image Uri comes back in the result intent's data.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, CODE_GALLERY_REQUEST);

				mPopupWindow.dismiss();
			}
		});

		mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
	
	}
	
	public void startPhotoZoom(Uri uri) {
        // Asks a system crop activity for a square 1:1 crop scaled to 150 by 150 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        //去人脸
        intent.putExtra("noFaceDetection", true);
        // With return-data true the cropped bitmap comes back inline as the "data" extra, which
        // the crop case of onActivityResult reads.
        intent.putExtra("return-data", true);

        startActivityForResult(intent, CODE_CROP_REQUESTCODE);

    }
	/*调取系统拍照，读取存储卡后，返回用户数据*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case CODE_CAMERA_REQUEST:
			// Uses the stored imageUrl instead of the result intent, since the camera wrote the
			// picture to that Uri.
			startPhotoZoom(imageUrl);
			break;
		case CODE_GALLERY_REQUEST:
			if (data != null)
			{	
				Uri uri = data.getData();
				startPhotoZoom(uri);
			}
			break;
		
		case CODE_CROP_REQUESTCODE:
            if (data != null) {
                // The bitmap returned by the crop is saved under a timestamp name into the file
                // field, which UpLoadImage then sends.
                Bitmap bmp = data.getParcelableExtra("data");
                try {
					file = pictureOperationUtils.saveFile(bmp, System.currentTimeMillis()+".jpg");
				} catch (IOException e) {
					e.printStackTrace();
				} 
                // 上传至服务器
                UpLoadImage(System.currentTimeMillis()+"EmployeeImage"+Position+".jpg");
            }
			break;
		default:
			break;
		}
	}

	private void uploadImage(Uri uri)
	{
		try
		{
			Bitmap bmp = BitmapFactory.decodeFile(uri.getPath());
			file = pictureOperationUtils.saveFile(bmp, System.currentTimeMillis()+".jpg");
			if(file.length()>5120000){
				ToastUtils.ShowText(BaseInfomationActivity.this, "上传图片过大（5M）");
				return;
			}else{
				UpLoadImage(System.currentTimeMillis()+"EmployeeImage"+Position+".jpg");
				bmp.recycle();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取服务公司
	 */
	private void GetServiceCompany() {
		// Loads the service companies once per screen start; ScompanyList is only appended to, so
		// its indices match companylist for the picker.
		OkHttpUtils.get().url(HttpURLUtils.GetServiceCompanyMst)
		.build().execute(new StringCallback() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				ToastUtils.ShowText(BaseInfomationActivity.this, "加载服务公司数据异常");
				// Every path of this callback dismisses the progress dialog, which also covers a
				// successful info load, since that path does not dismiss it.
				dialog.dismiss();
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj=new JSONObject(response);
					JSONObject head=obj.optJSONObject("head");
					final String code=head.optString("code");
					// Responses share one shape: a head with code and message, and a body; "1000"
					// is the only code treated as success.
					if("1000".equals(code)){
						JSONObject body=obj.optJSONObject("body");
						JSONArray array=body.optJSONArray("companyList");
						companylist=JSON.parseArray(array.toString(), CompanyBean.class);
						if(companylist!=null&&companylist.size()>0){
							// Preselects the first company so save has an id even if the user
							// never opens the picker.
							serviceCompanyId=companylist.get(0).getCompanyId();
							baseInfoAdapter.notifyDataSetChanged();
							for(int i=0;i<companylist.size();i++){
								ScompanyList.add(companylist.get(i).getCompanyName());
							}
						}
						dialog.dismiss();
					}else{
						dialog.dismiss();
						ToastUtils.ShowText(BaseInfomationActivity.this, head.optString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					dialog.dismiss();
					ToastUtils.ShowText(BaseInfomationActivity.this, "加载服务公司数据失败");
				}
			}
		});
	}
	
	/**
	 * 获取商圈
	 */
	private void GetTradeAreaMst() {
		// Requests the trade areas of CityId; it runs after the info load and after the company
		// picker is confirmed, each time replacing tradeArealist.
		OkHttpUtils.get().url(HttpURLUtils.GetTradeAreaMst)
		.addParams("cityId", CityId)
		.build().execute(new StringCallback() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				ToastUtils.ShowText(BaseInfomationActivity.this, "加载商圈数据异常");
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj=new JSONObject(response);
					JSONObject head=obj.optJSONObject("head");
					final String code=head.optString("code");
					if("1000".equals(code)){
						JSONObject body=obj.optJSONObject("body");
						Log.e("BaseInfromation", body.toString());
						JSONArray array=body.optJSONArray("tradeAreaList");
						tradeArealist=JSON.parseArray(array.toString(), TradeAreaBean.class);
						// The names list is cleared before refilling so it stays index-aligned
						// with the newly parsed tradeArealist, also when that is empty.
						StradareaList.clear();
						if(tradeArealist!=null&&tradeArealist.size()>0){
							// Resets the area id to the first area of the new city, though row 7
							// keeps its old text until the user picks again.
							tradeAreaId=tradeArealist.get(0).getTradeAreaId();
							baseInfoAdapter.notifyDataSetChanged();
							for(int i=0;i<tradeArealist.size();i++){
								StradareaList.add(tradeArealist.get(i).getTradeAreaName());
							}
						}
						baseInfoAdapter.notifyDataSetChanged();
					}else{
						ToastUtils.ShowText(BaseInfomationActivity.this, head.optString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.ShowText(BaseInfomationActivity.this, "加载商圈数据失败");
				}
			}
		});
	}
	
	/**
	 * 把图片上传到服务器
	 * @param fileName 上传后的文件名
	 */
	private void UpLoadImage(final String fileName) {
		// The caller must have set the file field first; the file name is sent both in the query
		// string and as a form parameter.
		mbaseloadtost.show();
		OkHttpUtils.postFile().url(HttpURLUtils.UploadFile+"?kubun=05"+"&fileName="+fileName)
		.file(file).addParams("fileName", fileName)
		.build().execute(new StringCallback() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				ToastUtils.ShowText(BaseInfomationActivity.this, "上传失败");
				mbaseloadtost.setText("!");
				mbaseloadtost.setBackgroundColor(R.color.red1);
				mbaseloadtost.setTextColor(R.color.white);
				mbaseloadtost.error();
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj=new JSONObject(response);
					JSONObject head = obj.optJSONObject("head");
					final String code = head.optString("code");
					if("1000".equals(code)){
						ToastUtils.ShowText(BaseInfomationActivity.this, "上传成功");
						String path = obj.optString("body");
						// On success the returned path fills the tapped slot in both the displayed
						// list and the list sent on save.
						UploadImageUrlList.set(Position, path);
						images.set(Position, path);
						imageadapter.notifyDataSetChanged();
						mbaseloadtost.success();
					}else{
						ToastUtils.ShowText(BaseInfomationActivity.this, head.optString("message"));
						mbaseloadtost.error();
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.ShowText(BaseInfomationActivity.this, "上传失败");
					mbaseloadtost.setText("!");
					mbaseloadtost.setBackgroundColor(R.color.red1);
					mbaseloadtost.setTextColor(R.color.white);
					mbaseloadtost.error();
				}
			}
		});
		
	}

	/**
	 * 上传数据
	 */
	private void UpLoadEmployeeInfo() {
		// Looks for the company whose id equals the one stored on mBean, which the company picker
		// updates; if none matches, the current serviceCompanyId is kept.
		for(CompanyBean bean:companylist){
			if(bean.getCompanyId().equals(mBean.getCompanyId())){
				serviceCompanyId = bean.getCompanyId();
			}
		}
		
		// Area ids are matched by name against mBean's area name; when several share the name, the
		// last match wins.
		for(TradeAreaBean bean:tradeArealist){
			if(bean.getTradeAreaName().equals(mBean.getTradeAreaName())){
				tradeAreaId = bean.getTradeAreaId();
				Log.e("tradeAreaId", tradeAreaId);
			}
		}
		Log.e("id", "serviceCompanyId"+serviceCompanyId+"tradeAreaId"+tradeAreaId);
		mbaseloadtost.show();
		// Parameters are read from modelList by fixed row index: 0 name, 1 contact, 2 phone, 3
		// email, 4 address, 5 transport route. Reordering initdata or setDatas changes what is
		// sent.
		OkHttpUtils.post().url(HttpURLUtils.UpLoadInfomation)
		.addParams("employerId", employerId)
		.addParams("employerName", modelList.get(0).getContent())
		.addParams("contact", modelList.get(1).getContent())
		.addParams("phone", modelList.get(2).getContent())
		.addParams("address", modelList.get(4).getContent())
		.addParams("transportRoute", modelList.get(5).getContent())
		.addParams("serviceCompanyId", serviceCompanyId)
		.addParams("cityId", MyApplication.cityId)
		.addParams("tradeAreaId", tradeAreaId)
		.addParams("email", modelList.get(3).getContent())
		.addParams("image1", UploadImageUrlList.get(0))
		.addParams("image2", UploadImageUrlList.get(1))
		.addParams("image3", UploadImageUrlList.get(2))
		.addParams("image4", UploadImageUrlList.get(3))
		.addParams("image5", UploadImageUrlList.get(4))
		.addParams("locationLng", locationLng)
		.addParams("locationLat", locationLat)
		.build().execute(new StringCallback() {
			
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				ToastUtils.ShowText(BaseInfomationActivity.this, "信息提交失败");
				mbaseloadtost.setText("!");
				mbaseloadtost.setBackgroundColor(R.color.red1);
				mbaseloadtost.setTextColor(R.color.white);
				mbaseloadtost.error();
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj=new JSONObject(response);
					JSONObject head = obj.optJSONObject("head");
					final String code = head.optString("code");
					if("1000".equals(code)){
						// On success the confirmation dialog is shown; closing it finishes the
						// screen.
						Alert();
						mbaseloadtost.success();
					}else{
						ToastUtils.ShowText(BaseInfomationActivity.this, head.optString("message"));
						mbaseloadtost.error();
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.ShowText(BaseInfomationActivity.this, "信息提交失败");
					mbaseloadtost.setText("!");
					mbaseloadtost.setBackgroundColor(R.color.red1);
					mbaseloadtost.setTextColor(R.color.white);
					mbaseloadtost.error();
				}
			}
		});
	}

	/**
	 * 初始化选择器
	 * @param datas 数据源
	 * @param isflag 是哪一个
	 */
	private void PickerPop(List<String> datas,final int isflag) {
		// Opening the picker applies the first entry at once, so dismissing it without scrolling
		// leaves index 0 selected.
		mPopupView=null;
		mPopupWindow=null;
		mPopupView=getLayoutInflater().inflate(R.layout.item_cunstompickerview_pop, null);
		mPopupWindow = new PopupWindow(mPopupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
		Button btn = (Button) mPopupView.findViewById(R.id.item_custom_pickerview_pop_button);
		ScrollPickerView picker=(ScrollPickerView) mPopupView.findViewById(R.id.item_custom_pickerview_pop_view);
		picker.setData(datas);
		picker.setSelectedPosition(0);
		switch(isflag){
		case 6:
			// Choosing a company also moves the city, both locally and in MyApplication.cityId,
			// which is what save sends as cityId.
			serviceCompanyId=companylist.get(0).getCompanyId();
			mBean.setCompanyId(serviceCompanyId);
			modelList.get(6).setContent(datas.get(0));
			CityId=MyApplication.cityId=companylist.get(0).getCityId();
			break;
		case 7:
			tradeAreaId=tradeArealist.get(0).getTradeAreaId();
			mBean.setTradeAreaName(datas.get(0));
			modelList.get(7).setContent(datas.get(0));
			break;
		}
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the company picker refetches on confirm: the areas are reloaded for the
				// newly chosen company's city, for example picking company 2 loads the areas of
				// companylist[2]'s city.
				switch(isflag){
				case 6:
					GetTradeAreaMst();
					break;
				}
				
				baseInfoAdapter.notifyDataSetChanged();
				mPopupWindow.dismiss();
			}
		});
		picker.setOnSelectedListener(new OnSelectedListener() {
			@Override
			public void onSelected(List<String> data, int position) {
				switch(isflag){
				case 6:
					// Picker positions index straight into companylist or tradeArealist, which
					// holds because the name lists were built from them in the same order.
					serviceCompanyId = companylist.get(position).getCompanyId();
					mBean.setCompanyId(serviceCompanyId);
					modelList.get(6).setContent(data.get(position));
					CityId=MyApplication.cityId=companylist.get(position).getCityId();
					break;
				case 7:
					tradeAreaId=tradeArealist.get(position).getTradeAreaId();
					mBean.setTradeAreaName(data.get(position));
					modelList.get(7).setContent(data.get(position));
					break;
				}
			}
		});
		// Picker appears centred, while the image and input popups appear at the bottom.
		mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// When the confirm flag is "01", only contact, phone and email (rows 1 to 3) can be
		// edited. Rows 6 and 7 open pickers only when the flag differs. Before the info has
		// loaded no row opens.
		if(mBean==null){
			ToastUtils.ShowText(BaseInfomationActivity.this, "获取信息失败");
		}else if(mBean.getConfirmFlag().equals("01")){
			if(position==1||position==2||position==3){
				InputPopwindown(position,modelList.get(position).getClassname());
			}
		}else{
			if (position == 6) {
				// Company and area pickers open only once their name lists have entries; otherwise
				// a load-failure toast is shown.
				if(ScompanyList!=null&&ScompanyList.size()>0){
					PickerPop(ScompanyList,position);
				}else{
					ToastUtils.ShowText(BaseInfomationActivity.this, "获取服务公司信息失败");
				}
				
			}else if(position==7){
				if(StradareaList!=null&&StradareaList.size()>0){
					PickerPop(StradareaList,position);
				}else{
					ToastUtils.ShowText(BaseInfomationActivity.this, "获取区域信息失败");
				}					
			}else if (position == modelList.size() - 1) {
				// 跳转到地图选择
				Intent intent = new Intent(BaseInfomationActivity.this,GetLocationActivity.class);
				startActivity(intent);
			} else {
				// Rows 0, 4 and 5 reach this branch and open the text input popup.
				InputPopwindown(position,modelList.get(position).getClassname());
				
			}
		}
	}
	
	/**
	 * 返回接受定位的结果
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Results come back through a new intent: flag "000" carries typed text for row mIndex,
		// any other flag carries map coordinates.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String flag = extras.getString("flag");
			if ("000".equals(flag)) {
				// 界面关闭后
				String text = extras.getString("mtext");
				// Only rows 0 to 4 accept text this way; any other mIndex drops the text.
				switch (mIndex) {
				case 0:
					modelList.get(0).setContent(text);
					baseInfoAdapter.notifyDataSetChanged();
					break;
				case 1:
					modelList.get(1).setContent(text);
					baseInfoAdapter.notifyDataSetChanged();
					break;
				case 2:
					modelList.get(2).setContent(text);
					baseInfoAdapter.notifyDataSetChanged();
					break;
				case 3:
					modelList.get(3).setContent(text);
					baseInfoAdapter.notifyDataSetChanged();
					break;
				case 4:
					modelList.get(4).setContent(text);
					baseInfoAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			} else {
				// 接受地图数据
				locationLng = extras.getString("lng");
				locationLat = extras.getString("lat");
				modelList.get(modelList.size()-1).setContent(locationLng+"°E   "+locationLat+"°N");
				baseInfoAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * 获取个人酒店信息数据
	 */
	private void GetR_EmployerGetInfo() {
		// Fetches the saved info for employerId; on success it fills the screen and then loads the
		// areas for the stored city.
		OkHttpUtils.get().url(HttpURLUtils.R_EmployerGetInfo)
		.addParams("employerId", employerId)
		.build().execute(new StringCallback() {
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				ToastUtils.ShowText(BaseInfomationActivity.this, "获取信息失败");
				dialog.dismiss();
			}
			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj=new JSONObject(response);
					JSONObject head=obj.optJSONObject("head");
					JSONObject body=obj.optJSONObject("body");
					Log.e("baseInformation", body.toString());
					final String code=head.optString("code");
					// On a non-success code the progress dialog is not dismissed here and waits
					// for GetServiceCompany's callback.
					if("1000".equals(code)){
						mBean = JSON.parseObject(body.toString(), BaseInfoBean.class);
						Log.e("id", "serviceCompanyId"+serviceCompanyId+"tradeAreaId"+tradeAreaId);
						setDatas();
						// CityId must be set before GetTradeAreaMst, since that request sends it
						// as the cityId parameter.
						CityId = MyApplication.cityId = mBean.getCityId();
						GetTradeAreaMst();
					}else{
						ToastUtils.ShowText(BaseInfomationActivity.this, head.optString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.ShowText(BaseInfomationActivity.this, "获取信息失败");
					dialog.dismiss();
				}
			}
		});
	}
	private void setDatas() {
		// Rows are replaced in the same fixed order that initdata created, so the indices used on
		// save and in the pickers stay valid.
		modelList.set(0, new BaseInfoModel(R.mipmap.hotel, "酒店名称", mBean.getEmployerName()));
		modelList.set(1, new BaseInfoModel(R.mipmap.lianxiren, "联系人", mBean.getContact()));
		modelList.set(2, new BaseInfoModel(R.mipmap.phone,"联系电话", mBean.getPhone()));
		modelList.set(3, new BaseInfoModel(R.mipmap.message, "邮箱", mBean.getEmail()));
		modelList.set(4, new BaseInfoModel(R.mipmap.location, "地址", mBean.getAddress()));
		modelList.set(5, new BaseInfoModel(R.mipmap.location, "公交路线", mBean.getTransportRoute()));
		modelList.set(6, new BaseInfoModel(R.mipmap.servicecompeny, "服务公司", mBean.getCompanyName()));
		modelList.set(7, new BaseInfoModel(R.mipmap.shangquan, "区域", mBean.getTradeAreaName()));
		baseInfoAdapter.notifyDataSetChanged();
		// The five placeholders are replaced by the five stored image paths.
		images.clear();
		images.add(mBean.getImage1());
		images.add(mBean.getImage2());
		images.add(mBean.getImage3());
		images.add(mBean.getImage4());
		images.add(mBean.getImage5());
		imageadapter.notifyDataSetChanged();
		UploadImageUrlList.clear();
		// The upload list starts as a copy of the stored paths, so slots the user does not change
		// are sent back unchanged.
		UploadImageUrlList.addAll(images);
	}
	private void Alert() {
		 // Confirmation dialog after a successful save; its button resets MyApplication.FragNum to
		 // 0 and finishes the activity.
		 final AlertDialog dialog=new AlertDialog.Builder(BaseInfomationActivity.this).create();
		 View view=LayoutInflater.from(BaseInfomationActivity.this).inflate(R.layout.alert_confirm_info_soon, null);
		 TextView btn=(TextView) view.findViewById(R.id.btn_alert_confirm_sure);
		 dialog.setView(view);
		 btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MyApplication.FragNum=0;
					dialog.hide();
					finish();
				}
			});
		 dialog.show();
	}
	// 编辑框popwindown
	private void InputPopwindown(final int position, final String text) {

// Dims the window behind the popup; both the confirm and dismiss buttons restore alpha 1, and the
// dismiss listener also handles other closes.
poponDismissListener.backgroundAlpha(0.5f);
mPopupView = getLayoutInflater().inflate(R.layout.layout_input_message_pop, null);
mPopupWindow = new PopupWindow(mPopupView, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
mPopupWindow.setOnDismissListener(poponDismissListener);
TextView title = (TextView) mPopupView.findViewById(R.id.layout_input_message_title);
final TextView btn = (TextView) mPopupView.findViewById(R.id.layout_input_message_sure);
View dissview=mPopupView.findViewById(R.id.dissmisview);
final EditText editText = (EditText) mPopupView.findViewById(R.id.layout_input_message_input);

editText.setHint("请输入"+text);
title.setText(text+"设置");
// Input type and maximum length per row: name 20, contact 10, phone 11 as a phone pad, email 20,
// address 50, route 10 characters.
switch (position) {
case 0:
	// 酒店名称
	editText.setInputType(InputType.TYPE_CLASS_TEXT);
	editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
	break;
case 1:
	// 联系人
	editText.setInputType(InputType.TYPE_CLASS_TEXT);
	editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
	break;
case 2:
	// 联系电话
	editText.setInputType(InputType.TYPE_CLASS_PHONE);
	editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
	break;
case 3:
	// 邮箱
	editText.setInputType(InputType.TYPE_CLASS_TEXT);
	editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
	break;
case 4:
	// 地址
	editText.setInputType(InputType.TYPE_CLASS_TEXT);
	editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
	break;
	
case 5:
	// 公交路線
	editText.setInputType(InputType.TYPE_CLASS_TEXT);
	editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
	break;
}

btn.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		String minput = editText.getText().toString();
		// Empty input is rejected and the popup stays open.
		if ("".equals(minput)) {
			ToastUtils.ShowText(BaseInfomationActivity.this, "请输入" + text);
		} else {
			
			if (position == 4) {
				// 设置地址
				mSearch = GeoCoder.newInstance();
				// An address must contain both the province marker 省 and the city marker 市, so it
				// can be split into city and street for geocoding.
				if (!minput.contains("省") || !minput.contains("市")) {
					Toast.makeText(BaseInfomationActivity.this, "请输入符合条件的地址",
							Toast.LENGTH_LONG).show();
					return;
				}
				// For input shaped like X省Y市Z this yields city "Y" and address "Z"; text missing
				// anything after 市 gives fewer than two parts and is rejected.
				String[] result = minput.split("省");
				String[] cityAndAddress = result.length > 1 ? result[1].split("市") : new String[0];
				// 省、市之后都需要有内容才能检索
				if (cityAndAddress.length < 2) {
					Toast.makeText(BaseInfomationActivity.this, "请输入符合条件的地址",
							Toast.LENGTH_LONG).show();
					return;
				}

				OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
					@Override
					public void onGetGeoCodeResult(GeoCodeResult result) {
						// Geocoding is asynchronous; on failure both coordinates become "0.0",
						// since they start at zero and are turned into strings either way.
						double lat = 0;
						double lng = 0;
						if (result == null
								|| result.error != SearchResult.ERRORNO.NO_ERROR) {
							Toast.makeText(BaseInfomationActivity.this, "没有检索到geo", Toast.LENGTH_LONG).show();
						}
						if (result != null && result.getLocation() != null) {
							lat = result.getLocation().latitude;
							lng = result.getLocation().longitude;
						}
						locationLng = lng+"";
						locationLat = lat+"";
					}

					@Override
					public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
						if (result == null
								|| result.error != SearchResult.ERRORNO.NO_ERROR) {
							Toast.makeText(BaseInfomationActivity.this, "没有检索到",Toast.LENGTH_LONG).show();
						}
					}
				};

				mSearch.setOnGetGeoCodeResultListener(listener);

				mSearch.geocode(new GeoCodeOption().city(cityAndAddress[0])
						.address(cityAndAddress[1]));

			}

			// The row text is updated right away, without waiting for the geocode result.
			modelList.get(position).setContent(minput);
			baseInfoAdapter.notifyDataSetChanged();
			poponDismissListener.backgroundAlpha(1f);
			mPopupWindow.dismiss();
		}
	}
});

// Closes the popup without saving the typed text.
dissview.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		poponDismissListener.backgroundAlpha(1f);
		mPopupWindow.dismiss();
	}
});

mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the GeoCoder created by the last address input, if any.
		if(mSearch!=null){
			mSearch.destroy();
		}
	}

}
