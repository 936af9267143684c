/*
 * Builds a photo challan: the officer picks one or more photos or videos, ticks offences and saves
 * a queued record for later syncing. Picked media lives in the DataHolder gallery list, which is
 * filled by the in-app gallery screen, the phone picker result or the video thumbnail task, and is
 * redrawn in onResume. Tapping a preview passes the chosen item and the shared SyncMediaTable row
 * through DataHolder to PoliceZoomActivity, which adds station, vehicle and location details to
 * that row. Save checks the input, writes the row to the database and starts IndexIncrementTask. A
 * repeating alarm fires ChallanSyncerBroadcast every five minutes.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.ChallanAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.OffenceMasterAdapter;
import com.jalsatix.uptrafficpoliceapp.async.IndexIncrementTask;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevBooleanResponse;
import com.jalsatix.uptrafficpoliceapp.model.GalleryModel;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.services.ChallanSyncerBroadcast;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;
import com.jalsatix.uptrafficpoliceapp.widget.NonScrollGridView;
import com.jalsatix.uptrafficpoliceapp.widget.ParallaxListView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IDevBooleanResponse so it can be handed to IndexIncrementTask as the callback that
 * reports a finished save.
 */
public class PhotoChallan extends BaseActivity implements IDevBooleanResponse{
	NonScrollGridView grid_view;
	ImageView image_capture,icon_video,iv_middle,iv_right;
	ImageButton image_backbutton;
	ParallaxListView listViolation;
	Button btn_save;
	UsersCredential user;
	FrameLayout frame_layout;
	TextView tv_parallex_title,actionbar_title;
	FontFamily fontFamily;

	/**
	 * Request code for the phone picker. onActivityResult matches it before reading the returned
	 * Uri.
	 */
	int IMAGE_VIDEO_PICKER=3;
	
	Context _context;
	
	/**
	 * Offence ids ticked in the list. isValid rebuilds it and the save handler serialises it.
	 */
	ArrayList<Integer> OffenceList= new ArrayList<Integer>();
	
	CommonClass commonClass;
	DataBaseManager databaseManager;
	
	/**
	 * The one record this screen builds. The zoom screen fills in its station, vehicle and
	 * location, and save fills in the rest.
	 */
	SyncMediaTable row;
	
	List<OffenceMasters> list;
	
	Gson gson;
	
	/**
	 * 1 * 60 * 1000 * 5 = 300000 ms, five minutes.
	 */
	long ALARAM_FIVE_MINUTE = 1 * 60 * 1000 * 5;
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_challan);
		_context=this;
		
		// Empties the shared gallery list so media picked on an earlier visit is not carried into
		// a new challan.
		DataHolder.getInstance().getGalleryList().clear();
		
		user=new UsersCredential(this);
		fontFamily=new FontFamily(this);
		
		actionbar_title=(TextView)findViewById(R.id.actionbar_title);
		actionbar_title.setTypeface(fontFamily.getRegular());
		
		iv_right=(ImageView)findViewById(R.id.iv_right);
		iv_middle=(ImageView)findViewById(R.id.iv_middle);
		
		row=new SyncMediaTable();
		commonClass=new CommonClass(this);
		
		databaseManager
		=new DataBaseManager(this);
		databaseManager.createDatabase();
		gson=new Gson();
		
		commonClass=new CommonClass(this);
		
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header view is inflated separately and added to the list as a parallax header, so
		// its widgets are looked up on view, not on the activity.
		View view= inflater.inflate(R.layout.photo_parallex_view, null);
		
		image_backbutton=(ImageButton)findViewById(R.id.backButton);
		listViolation=(ParallaxListView)findViewById(R.id.listViolation);
		
		icon_video=(ImageView)view.findViewById(R.id.icon_video);
		icon_video.setImageResource(R.drawable.photo_challan_screen);
		
		tv_parallex_title=(TextView)view.findViewById(R.id.tv_parallex_title);
		tv_parallex_title.setText(getResources().getString(R.string.photo_challan));
		tv_parallex_title.setTypeface(fontFamily.getBold());
		
		image_capture=(ImageView)view.findViewById(R.id.image_capture);
		grid_view=(NonScrollGridView)view.findViewById(R.id.grid_view);
		frame_layout=(FrameLayout)view.findViewById(R.id.frame_layout);
		
		btn_save=(Button)findViewById(R.id.btn_save);
		btn_save.setTypeface(fontFamily.getRegular());
	
		// Loads the offence list with argument -1. The same list objects back the adapter and are
		// read by isValid, so ticks made in the list show up through isChecked.
		list=	databaseManager.offenceList(-1);
		listViolation.addParallaxedHeaderView(view);
		listViolation.setAdapter(new OffenceMasterAdapter(this,list));
		
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isValid())
				{
					// This list shadows the offence field and holds the picked media. isValid has
					// already ensured it is not empty, so get(0) below has an item.
					ArrayList<GalleryModel> list=DataHolder.getInstance().getGalleryList();
					String imageArray=gson.toJson(list);
					String offenceArray=gson.toJson(OffenceList);
					row.setImage_Array(imageArray);
					row.setOffence_Array(offenceArray);
					row.setIsSync(false);
					row.setDate(CommonClass.getJSONDate());
					// Location is "latitude,longitude" of the first item only. Media from the
					// phone picker carries 0.0 for both, giving "0.0,0.0".
					row.setLocation(list.get(0).getMediaObject().getLatitude()+","+list.get(0).getMediaObject().getLongitude());
					row.setUser_Id(user.getUserDetail().getId());
					row.setStatus(getResources().getString(R.string.inqueue));
					databaseManager.insertSyncMediaRow(row);
					// PhotoChallan.this is passed twice, once as the context and once as the
					// IDevBooleanResponse. IDevBooleanJitin below shows the record-saved dialog.
					new IndexIncrementTask(PhotoChallan.this,PhotoChallan.this,OffenceList,databaseManager).execute();
				}
			}
		});
		
		image_backbutton.setVisibility(View.VISIBLE);
		image_backbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		iv_middle.setVisibility(View.VISIBLE);
		iv_middle.setImageResource(R.drawable.icon_gallery);
		iv_middle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu(iv_middle);
			}
		});
		
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.history_icon);
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.goToNextScreen(PhotoChallan.this, History.class, false);
			}
		});
		
		
		// A cell whose video overlay is visible opens the zoom screen as "Video". Before that, the
		// tapped item and the shared row are placed in DataHolder for PoliceZoomActivity to read.
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				ImageView image_video=(ImageView)view.findViewById(R.id.image_video);
				GalleryModel model=(GalleryModel)parent.getItemAtPosition(position);
				DataHolder.getInstance().setGalleryModel(model);
				DataHolder.getInstance().setSyncingRow(row);
				if(image_video.isShown())
				   goToPolice("Video");
				else
					goToPolice("Image");
			}
		});
		
		image_capture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The large preview stands for a single item only. With more items the grid
				// handles taps, and with none a tap does nothing.
				if(DataHolder.getInstance().getGalleryList().size()==1)
				{
					DataHolder.getInstance().setGalleryModel(DataHolder.getInstance().getGalleryList().get(0));
					DataHolder.getInstance().setSyncingRow(row);
					if(icon_video.isShown())
						   goToPolice("Video");
						else
							goToPolice("Image");
				}
			}
		});
		
		// Runs on every onCreate. FLAG_CANCEL_CURRENT inside replaces any earlier pending
		// broadcast, so repeated visits keep one alarm.
		startIntentService();	
	}
	
	/**
	 * type is "Video" or "Image". PoliceZoomActivity shows its video overlay only when the extra
	 * equals "Video".
	 */
	public void goToPolice(String type)
	{
		Intent zoom=new Intent(this,PoliceZoomActivity.class);
		zoom.putExtra("IconType",type);
		startActivity(zoom);
	}
	
	/**
	 * Reports a problem in a fixed order, media first and offences second. With two files and no
	 * offence ticked, it shows please_oneoffence and returns false.
	 */
	private boolean isValid()
	{
		boolean isValid=false;
		
		  // Cleared and refilled on every call, so an offence unticked after a failed save drops
		  // out.
		  OffenceList.clear();
		  for(OffenceMasters model:list)
		   {
			  if(model.isChecked())
			   {
				   OffenceList.add(model.getOffence_Id());
			   }
		   }
		 System.out.println("Photo challan "+OffenceList);
		  
		if(DataHolder.getInstance().getGalleryList().size()==0)
		{
			commonClass.showToast(getResources().getString(R.string.please_onefile));
		}
		else if(OffenceList.size()==0)
		{
			commonClass.showToast(getResources().getString(R.string.please_oneoffence));
		}
		else
		{
			isValid=true;
		}
		return isValid;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Handles returns from the in-app gallery, the phone picker and the zoom screen. With an
		// empty list the header keeps its default look.
		if(DataHolder.getInstance().getGalleryList().size() >0)
		{
			showInflaterView();
		}
		
	}
	
	public void showMenu(View anchor)
	{
		PopupMenu popup=new PopupMenu(this, anchor);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case R.id.item_app:
					// Both choices empty the list first, so a new pick replaces the earlier media.
					DataHolder.getInstance().getGalleryList().clear();
					CommonClass.goToNextScreen(PhotoChallan.this, GalleryActivity.class, false);
					return true;

				case R.id.item_phone:
					DataHolder.getInstance().getGalleryList().clear();
					openPhoneGallery();
					return true;
				default:
					return false;
				}
			}
		});
		popup.inflate(R.menu.police_main);
		popup.show();
	}
	
	public void openPhoneGallery()
	{
		DataHolder.getInstance().getGalleryList().clear();
		Intent pickIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pickIntent.setType("image/* video/*");
		startActivityForResult(pickIntent,IMAGE_VIDEO_PICKER);
	}
	
	public void showInflaterView()
	{
		actionbar_title.setText(getResources().getString(R.string.photo_challan));
		// More than one item shows the grid. Exactly one item shows the framed preview, using the
		// thumbnail for a video and the file itself for a photo. Zero items change nothing.
		if(DataHolder.getInstance().getGalleryList().size()>1)
		{
			frame_layout.setVisibility(View.GONE);
			grid_view.setVisibility(View.VISIBLE);
			grid_view.setAdapter(new ChallanAdapter(this, DataHolder.getInstance().getGalleryList()));
		}
		 else if (DataHolder.getInstance().getGalleryList().size()==1) 
		{
			grid_view.setVisibility(View.GONE);
			tv_parallex_title.setVisibility(View.GONE);
			frame_layout.setVisibility(View.VISIBLE);
			Uri uri;
			if(DataHolder.getInstance().getGalleryList().get(0).getMediaObject().getIsVideo()==true)
			{
				uri=Uri.fromFile(new File(DataHolder.getInstance().getGalleryList().get(0).getMediaObject().getThumbnail()));
				icon_video.setImageResource(R.drawable.videorecording);
				icon_video.setVisibility(View.VISIBLE);
			}
			else
			{
				icon_video.setVisibility(View.GONE);
				uri=Uri.fromFile(new File(DataHolder.getInstance().getGalleryList().get(0).getMediaObject().getFilePath()));
			}
			
			// Scales the preview to 512x512 so large camera files are not decoded at full size.
			Picasso.with(this).load(uri).resize(512, 512).into(image_capture);
		}	 
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		try
		{
		  if (requestCode == IMAGE_VIDEO_PICKER && resultCode == RESULT_OK) 
		   {
			Uri selectedImageUri = intent.getData();
			String path=RealPathUtil.getMediaPath(this,selectedImageUri);
			// The extension is the text after the last dot, e.g. "/x/IMG_1.JPG" gives "JPG". A
			// path with no dot gives the whole path, which matches no format and leads to the
			// not_valid_format toast.
			String ext=path !=null ? path.substring(path.lastIndexOf(".")+1) : "";
			   // Accepted photo extensions are exactly jpg, JPG, png, PNG and JPEG.
			   if(path !=null && (ext.equals("jpg") || ext.equals("JPG") || ext.equals("png") || ext.equals("PNG") || ext.equals("JPEG")))
			   {
				   Picasso.with(this).load(selectedImageUri).resize(512,512).into(image_capture);
				   GalleryModel model=new GalleryModel();
			    	MediaTable object=new MediaTable();
			    	object.setFilePath(path);
			    	object.setIsVideo(false);
			    	// Phone-picked media has no GPS, so coordinates are 0.0. PoliceZoomActivity
			    	// uses that pair to show its manual location field. Id -100 marks an item that
			    	// has no row of its own.
			    	object.setLatitude(0.0);
			    	object.setLongitude(0.0);
			    	object.setId(-100L);
			    	object.setThumbnail("");
			    	model.setMediaObject(object);
			    	DataHolder.getInstance().setGalleryList(model);
			   }
			  else if(path !=null && (ext.equals("mp4") || ext.equals("MP4")))
			  {
				  GalleryModel model=new GalleryModel();
				  MediaTable object=new MediaTable();
					object.setFilePath(path);
				  	object.setIsVideo(true);
				  	object.setLatitude(0.0);
				  	object.setLongitude(0.0);
				  	object.setId(-100L);
				  	model.setMediaObject(object);
				  	// A video is handed to DataHolder only after its thumbnail file exists, in
				  	// CreateThumbTask.onPostExecute. If no thumbnail can be made, the pick is
				  	// dropped.
				  	new CreateThumbTask(model).execute();
			  }
			  else
			  {
				commonClass.showToast(getResources().getString(R.string.not_valid_format));
			  }
		   }
		}
		catch (Exception e) {
		    e.printStackTrace();
	    }
	}
	
	/**
	 * Inner class so it can use the activity's commonClass and context. A progress dialog covers
	 * the work and is dismissed whether or not a thumbnail was made.
	 */
	class CreateThumbTask extends AsyncTask<Void,Void,String>
	{
		 GalleryModel model;
		  
		  @Override
		protected void onPreExecute() {
			super.onPreExecute();
			commonClass.showProgress(getResources().getString(R.string.please_wait));
		 }
		  
		  CreateThumbTask(GalleryModel model)
		  {
			  this.model=model;
		  }

		@Override
		protected String doInBackground(Void... params) {
			
	    	// A MINI_KIND frame is taken from the video, turned into a Uri by
	    	// CustomCameraControl.getImageUri and resolved to a file path. galleryAddPic then
	    	// registers that file.
	    	Bitmap bitmap=ThumbnailUtils.createVideoThumbnail(model.getMediaObject().getFilePath(),MediaStore.Images.Thumbnails.MINI_KIND);
			String thumbnail= RealPathUtil.getMediaPath(PhotoChallan.this,CustomCameraControl.getImageUri(bitmap, MediaStore.Images.Thumbnails.MINI_KIND));
			if(thumbnail==null)
				return null;
			File	f=new File(thumbnail);
	        CustomCameraControl.galleryAddPic(PhotoChallan.this,f);
			return thumbnail;
			
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result !=null)
			{
				model.getMediaObject().setThumbnail(result);
				DataHolder.getInstance().setGalleryList(model);
				// The list has just been given the model, so the preview is redrawn here because
				// onResume has already run.
				if(DataHolder.getInstance().getGalleryList().size()>0)
				{
					showInflaterView();
				}
			}
			commonClass.dissmissProgress();
		}
		  
	  }
	
	 public void startIntentService() {

			try {

				AlarmManager challanmanager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
				Intent challanintent = new Intent(_context, ChallanSyncerBroadcast.class);
				PendingIntent challanpendingIntent = PendingIntent.getBroadcast(_context, 0, challanintent, PendingIntent.FLAG_CANCEL_CURRENT);
				// A trigger time of 0 is already past, so the first broadcast fires at once. After
				// that it repeats about every five minutes, and RTC does not wake a sleeping
				// device.
				challanmanager.setInexactRepeating(AlarmManager.RTC, 0, ALARAM_FIVE_MINUTE, challanpendingIntent);
				

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	 @Override
	public void onBackPressed() {
		 // Clears the shared row and media so another screen that opens the zoom view does not see
		 // this challan's data.
		 DataHolder.getInstance().setSyncingRow(null);
		 DataHolder.getInstance().getGalleryList().clear();
		super.onBackPressed();
	}

	 

	@Override
	public void IDevBooleanJitin(boolean response) {
		CommonClass.statementDialog(this,getResources().getString(R.string.record_save));
	}
	
	
	
}
