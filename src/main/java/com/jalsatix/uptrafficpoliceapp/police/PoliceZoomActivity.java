/*
 * Shows one picked photo, or a video's thumbnail, in a zoomable view and collects the police
 * station, vehicle number and location description for the challan. The media item and the
 * SyncMediaTable row come from DataHolder, where PhotoChallan places them just before starting
 * this screen. OK writes the three values onto that row and closes, while Cancel closes without
 * writing. Earlier values on the row are loaded back into the fields, so the screen can be
 * reopened to edit them.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.PoliceStationAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.GalleryModel;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.TouchImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;

public class PoliceZoomActivity extends Activity {
	Button btn_cancel,btn_ok;
	TouchImageView iv_scaleimage;
	Typeface font;
	Spinner spn_ps;
	LinearLayout linear_bottom;
	ImageView image_video;
	CommonClass commonClass;
	DataBaseManager manager;
	EditText et_vehicle,et_location;
	FontFamily fontFamily;
	SyncMediaTable syncRow;
	
	GalleryModel model;
	UsersCredential user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.police_zoom_activity);
		user=new UsersCredential(this);
		manager=new DataBaseManager(this);
		manager.opneExternalDB();
		Intent intent=getIntent();
		commonClass=new CommonClass(this);
		fontFamily=new FontFamily(this);
		font=fontFamily.getRegular();
		iv_scaleimage =(TouchImageView)findViewById(R.id.iv_scaleimage);
		linear_bottom=(LinearLayout)findViewById(R.id.linear_bottom);
		btn_cancel=(Button)findViewById(R.id.btn_cancel);
		btn_ok=(Button)findViewById(R.id.btn_ok);
		spn_ps=(Spinner)findViewById(R.id.spn_ps);
		et_vehicle=(EditText)findViewById(R.id.et_vehicle);
		et_location=(EditText)findViewById(R.id.et_location);
		image_video=(ImageView)findViewById(R.id.image_video);
		
		btn_cancel.setTypeface(font);
		btn_ok.setTypeface(font);
		et_vehicle.setTypeface(font);
		et_location.setTypeface(font);
		
		// Set by PhotoChallan.goToPolice, which sends only "Video" or "Image".
		String type=	intent.getStringExtra("IconType");
		
		if(type.equals("Video"))
		{
			image_video.setVisibility(View.VISIBLE);
		}
		else
		{
			image_video.setVisibility(View.GONE);
		}
		
		model=DataHolder.getInstance().getGalleryModel();
		
		syncRow=DataHolder.getInstance().getSyncingRow();
		
		if(model !=null)
		{
			MediaTable row=model.getMediaObject();
			// Coordinates of exactly 0.0,0.0 are what PhotoChallan gives phone-picked media, so
			// only those items ask for a typed location.
			if(row.getLatitude()==0.0 && row.getLongitude()==0.0)
			{
				et_location.setVisibility(View.VISIBLE);
			}
			
			// Fills the fields from an earlier OK on the same row. The cursor is put at the end so
			// typing adds to the text.
			if(syncRow !=null && syncRow.getLocationDesc() !=null)
			{
				et_location.setText(syncRow.getLocationDesc());
				et_location.setSelection(et_location.getText().length());
			}
			
			if(syncRow !=null && syncRow.getVehicleNumber() !=null)
			{
				et_vehicle.setText(syncRow.getVehicleNumber());
				et_vehicle.setSelection(et_vehicle.getText().length());
			}
			
			if(model.getMediaObject().getIsVideo())
			{
				getBitmap(model.getMediaObject().getThumbnail());
			}
			else
			{
				getBitmap(model.getMediaObject().getFilePath());
			}
		}
		
		// Stations come from the logged-in user's district.
		District distrcit=manager.getDistrict(user.getUserDetail().getDistrictItemId());
		ArrayList<PoliceStation> list=manager.getPSList(distrcit.getDistrictCode());
		
		// With one entry or fewer the spinner is hidden, and OK then stores station id 0 without
		// asking.
		if(list !=null && list.size()>1)
		{
			spn_ps.setAdapter(new PoliceStationAdapter(this, list));
			// A stored id of 0 means no station was chosen, so the spinner stays at its first
			// entry.
			if(syncRow !=null && syncRow.getPS_Id() !=null && ! syncRow.getPS_Id().equals(0))
			{
				commonClass.setPoliceStation(list, spn_ps, syncRow.getPS_Id());
			}
		}
		else
		{
			spn_ps.setVisibility(View.GONE);
		}
		
		spn_ps.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				PoliceStation police=(PoliceStation)parent.getItemAtPosition(position);
				LinearLayout linear_spn=(LinearLayout)view.findViewById(R.id.linear_spn);
				// Gives the chosen cell a transparent background. The text turns black unless the
				// entry is the select_police prompt.
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				
				TextView tv_district=(TextView)view.findViewById(R.id.spinner_txt);
				if(!police.getPsName().equalsIgnoreCase(getResources().getString(R.string.select_police))
						&& tv_district !=null)
				tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});		
		
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no shared row, OK only closes the screen.
				if(syncRow !=null)
				{
					String location="",vehicle="";
					int psId;
					
					location=et_location.getText().toString().trim();
					vehicle=et_vehicle.getText().toString().trim();
					// A hidden spinner (no station listed for the district) gives no station to ask for.
					boolean listed=spn_ps.getVisibility()==View.VISIBLE;
					psId=	listed ? ((PoliceStation)spn_ps.getSelectedItem()).getId() : 0; 
				
					// Id 0 from the shown spinner is treated as "no station chosen". The row is left
					// unchanged and the screen stays open.
					if(psId==0 && listed)
					{
						commonClass.showToast("Please select police station");
						return;
					}
					
					syncRow.setPS_Id(psId);
					syncRow.setVehicleNumber(vehicle);
					syncRow.setLocationDesc(location);
				}
				
				finish();
			}
		});
		
	
		
	 btn_cancel.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	 });
	}
	
	private void getBitmap(String path)
	{
		Uri uri=Uri.fromFile(new File(path));
		// Loads into the Target field, not straight into the view, so the full bitmap reaches
		// TouchImageView through onBitmapLoaded.
		Picasso.with(this).load(uri).into(target);
	}
	
	/**
	 * Held in a field because Picasso keeps only a weak reference to a Target, and a local one
	 * could be collected before the load ends.
	 */
	private Target target = new Target() {
		
		@Override
		public void onPrepareLoad(Drawable arg0) {}
		
		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
			iv_scaleimage.setImageBitmap(bitmap);
		}
		
		@Override
		public void onBitmapFailed(Drawable arg0) {}
	};

}
