/*
 * Builds the screen where offences are picked for a challan and optional photo or video evidence
 * is attached. onCreate loads offence and section rows from the local database, and getOffenceList
 * groups them into two parents for an expandable list. The media icon starts a camera or recorder
 * activity. onActivityResult previews the result in iv_parent and starts a Base64Task, whose
 * string comes back through IDevStringJitin into base64List. The save icon runs getTotalFine over
 * the checked offences, then offceCharge shows the resulting fineList in a dialog.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.EChallanOffenceAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.OffenceAdapter;
import com.jalsatix.uptrafficpoliceapp.async.Base64Task;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraActivity;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.camrecord.VideoCapture;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevStringResponse;
import com.jalsatix.uptrafficpoliceapp.model.FineMasters;
import com.jalsatix.uptrafficpoliceapp.model.OffenceFineModel;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;
import com.jalsatix.uptrafficpoliceapp.model.OffenceSecChild;
import com.jalsatix.uptrafficpoliceapp.model.OffenceSecParent;
import com.jalsatix.uptrafficpoliceapp.model.SectionMasters;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;
import com.jalsatix.uptrafficpoliceapp.widget.NonScrollExpandListView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EChallanPost extends BaseActivity  implements IDevStringResponse {
	
		TextView tv_titlebar,tv_parallex_title;
		NonScrollExpandListView expandableListView;
		DataBaseManager manager;
		ImageButton image_backbutton;
		ImageView image_right,image_parallex_title,iv_parent;
		ImageView iv_middle;
		CommonClass commonClass;
		FontFamily fontFamily;
		LinearLayout linear_view;
		EChallanOffenceAdapter adapter;
		/**
		 * Holds two parents after getOffenceList: index 0 for offences and index 1 for sections.
		 * The same list object is handed to the adapter, and getTotalFine reads the checked flags
		 * from the children of index 0.
		 */
		ArrayList<OffenceSecParent> list=new ArrayList<OffenceSecParent>();
		/**
		 * Rebuilt on every save click: one row per checked offence, then a final total row, in
		 * that order.
		 */
		ArrayList<OffenceFineModel> fineList=new ArrayList<OffenceFineModel>();
		/**
		 * Request codes for startActivityForResult, matched again in onActivityResult and passed
		 * to Base64Task as its last argument.
		 */
		int VIDEO_CODE = 1;
		int IMAGE_CAPTURE = 2;
		/**
		 * Set to "i" after a photo and "v" after a video thumbnail is made.
		 */
		String fileType="";
		/**
		 * Keeps at most one entry, because each non-null callback clears the list before adding.
		 */
		ArrayList<String> base64List=new ArrayList<String>();
	

	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.echallan_parallex);

		commonClass = new CommonClass(EChallanPost.this);
		fontFamily = new FontFamily(EChallanPost.this);
		
		tv_titlebar = (TextView) findViewById(R.id.actionbar_title);
		tv_titlebar.setTypeface(fontFamily.getRegular());
				
		manager=new DataBaseManager(EChallanPost.this);
		// The database is prepared before offenceList and sectionsList query it below.
		manager.createDatabase();
		
		List<OffenceMasters> offenceMasters=manager.offenceList(-2);
		List<SectionMasters> secitonMaster=manager.sectionsList(-1);
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		LinearLayout linear_mainlayout = (LinearLayout) findViewById(R.id.linear_mainlayout);
		View addView = inflater.inflate(R.layout.fragment_helpme, null);
		linear_mainlayout.addView(addView);
		
		
		image_backbutton = (ImageButton) findViewById(R.id.backButton);
		image_backbutton.setVisibility(View.VISIBLE);
		/*********************HEADER UI*************************/
		iv_parent=(ImageView)findViewById(R.id.iv_parent);
		
		linear_view=(LinearLayout)findViewById(R.id.linear_view);
		tv_parallex_title = (TextView) findViewById(R.id.tv_parallex_title);
		image_parallex_title=(ImageView)findViewById(R.id.image_parallex_title);
		
		image_parallex_title.setImageResource(R.drawable.e_challan_screen);
		tv_parallex_title.setText(getResources().getString(R.string.add_offence));
		tv_parallex_title.setTypeface(fontFamily.getBold());
		
		expandableListView = (NonScrollExpandListView) findViewById(R.id.expandableListView);
		
		// The list must be filled before the adapter is built, because the adapter receives this
		// same list.
		getOffenceList(offenceMasters, secitonMaster);
		adapter=new EChallanOffenceAdapter(EChallanPost.this, list);
		expandableListView.setAdapter(adapter);
		
		image_backbutton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		iv_middle = (ImageView) findViewById(R.id.iv_middle);
		iv_middle.setImageResource(R.drawable.icon_media);
		iv_middle.setVisibility(View.VISIBLE);
		iv_middle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showMenu(iv_middle);

			}
		});
		
		image_right = (ImageView) findViewById(R.id.iv_right);
		image_right.setImageResource(R.drawable.icon_save);
		image_right.setVisibility(View.VISIBLE);
		image_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getTotalFine();
				// When any offence child exists, getTotalFine always appends a total row, so a
				// size above 1 means at least one offence is checked. With nothing checked,
				// fineList is just [Total 0] (size 1), and the toast is shown instead.
				if(fineList.size()>1){
					offceCharge(EChallanPost.this);
					}
				else{
					commonClass.showToast("Please select offences");
				}
					
			}
		});
		
		
		

	}
	
	/**
	 * Inflates R.menu.main as a popup anchored to the given view. The picture and video items are
	 * handled and return true; any other item returns false.
	 */
	public void showMenu(View v) {
		PopupMenu popup = new PopupMenu(EChallanPost.this, v);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {

				switch (item.getItemId()) {
				case R.id.item_picture:
					openCitizenCamera();
					return true;

				case R.id.item_video:
					openCitizenRecorder();
					return true;

				}
				return false;
			}
		});
		popup.inflate(R.menu.main);
		popup.show();
	}
	
	public void openCitizenCamera() {
		Intent intent = new Intent(EChallanPost.this, CustomCameraActivity.class);
		startActivityForResult(intent, IMAGE_CAPTURE);
	}
	
	public void openCitizenRecorder() {
		// Clears the stored path first, so the VIDEO_CODE branch in onActivityResult only runs if
		// the recorder stores a new one.
		DataHolder.getInstance().setVideoPath(null);
		Intent trafficPage = new Intent(EChallanPost.this, VideoCapture.class);
		startActivityForResult(trafficPage, VIDEO_CODE);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The image branch needs both a returned Intent and a non-empty "PATH" extra. Otherwise
		// nothing is previewed or encoded.
		if(requestCode==IMAGE_CAPTURE && data!=null){
			String path=data.getStringExtra("PATH");
			if (path!=null && !path.isEmpty()) {
				Uri uri=Uri.fromFile(new File(path));
				Picasso.with(EChallanPost.this).load(uri).resize(512, 512).into(iv_parent);
				if(uri!=null){
					tv_titlebar.setText(getResources().getString(R.string.add_offence));
					// The photo case hides linear_view, while the video case in CreateThumbTask
					// makes it visible.
					linear_view.setVisibility(View.GONE);
				}
				this.fileType="i";
				new Base64Task(EChallanPost.this, EChallanPost.this, path, IMAGE_CAPTURE).execute();
			}
		}else if(requestCode==VIDEO_CODE && DataHolder.getInstance().getVideoPath()!=null){
			// Building a video thumbnail is done off the main thread in CreateThumbTask.
			new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();
		}
	}
	
	/**
	 * Shows a progress message in onPreExecute and dismisses it in onPostExecute. Between them,
	 * doInBackground makes the thumbnail and the UI is updated only when a thumbnail path was
	 * produced.
	 */
	class CreateThumbTask extends AsyncTask<Void, Void, String>{
		String filePath;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			commonClass.showProgress(getResources().getString(R.string.saving_video));
		}

		public CreateThumbTask(String filePath){
			this.filePath=filePath;
		}
		
		@Override
		protected String doInBackground(Void... path) {
			// The thumbnail is asked in the MINI_KIND size, the same constant passed to getImageUri.
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
			// The bitmap is turned into a media URI and then into a file path. If no path can be
			// resolved, the task returns null and onPostExecute skips the preview and encoding.
			String thumbnail = RealPathUtil.getMediaPath(EChallanPost.this, CustomCameraControl.getImageUri(bitmap, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
			if (thumbnail == null)
				return null;
			File f = new File(thumbnail);
			CustomCameraControl.galleryAddPic(EChallanPost.this, f);
			return thumbnail;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				commonClass.dissmissProgress();
				if(result!=null){
					tv_titlebar.setText(getResources().getString(R.string.add_offence));
					linear_view.setVisibility(View.VISIBLE);
					image_parallex_title.setImageResource(R.drawable.videorecording);
					tv_parallex_title.setVisibility(View.GONE);

					Uri uri=Uri.fromFile(new File(result));
					// The thumbnail preview is rotated by 90 degrees, unlike the photo preview in
					// onActivityResult.
					Picasso.with(EChallanPost.this).load(uri).resize(512, 512).rotate(90f).into(iv_parent);
					
				
					fileType="v";
					// The encoding task gets the original video filePath, not the thumbnail path.
					new Base64Task(EChallanPost.this, EChallanPost.this, filePath, VIDEO_CODE).execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Walks only the offence children at list index 0 and adds a row for each checked one.
	 * Offences whose item id is in DataHolder's offence item list use the subsequent amount and
	 * get a "*" suffix; all others use the initial amount. For example, a repeat offence with a
	 * subsequent amount of 1000 plus a first one at 500 gives [name* 1000], [name 500], [Total
	 * 1500]. A child with no matching offence row gets a fine of 0.
	 */
	public void getTotalFine(){
		fineList.clear();
		if(list.size()>0){
			ArrayList<OffenceSecChild> offenceList=list.get(0).getChildList();
			if(offenceList.size()>0){
				double total=0;
				for(OffenceSecChild offenceSecChild:offenceList){
					if(offenceSecChild.isChecked()){
						OffenceFineModel fineModel=new OffenceFineModel();
						OffenceMasters offence=manager.getOffenceByItemId(offenceSecChild.getId());
						if(offence!=null){
							FineMasters fine=manager.getFineValue(offence.getOffence_Id());
							if(DataHolder.getInstance().getOffenceItemList().contains(offence.getItemId())){
								total+=fine.getSubsequentAmount();
								fineModel.setFine(fine.getSubsequentAmount());
								fineModel.setOffence(offenceSecChild.getName()+"*");
							}else{
								total+=fine.getInitialAmount();
								fineModel.setFine(fine.getInitialAmount());
								fineModel.setOffence(offenceSecChild.getName());
							}
							
						}else{
							fineModel.setFine(0);
							fineModel.setOffence(offenceSecChild.getName());
						}
						
						fineList.add(fineModel);
					}
				}
				OffenceFineModel totalModel=new OffenceFineModel();
				totalModel.setFine(total);
				totalModel.setOffence(getResources().getString(R.string.total));
				fineList.add(totalModel);
			}
		}
	}
	
	/**
	 * Always adds both parents, even when an input is null or empty, so the list keeps two entries
	 * in a fixed order. Section children get a "Section " prefix and no section id.
	 */
	public void getOffenceList(List<OffenceMasters> offenceMasters, List<SectionMasters> secitonMaster){
		list.clear();
		OffenceSecParent offenceModel=new OffenceSecParent();
		offenceModel.setParentKey("Select Offences");
		if(offenceMasters!=null && offenceMasters.size()>0){
			for(OffenceMasters model:offenceMasters){
				OffenceSecChild child=new OffenceSecChild();
				child.setId(model.getItemId());
				child.setName(model.getName());
				child.setSection_id(model.getSection_Id());
				offenceModel.setChildList(child);
			}
		}
		
		OffenceSecParent sectionModel=new OffenceSecParent();
		sectionModel.setParentKey("Select Sections");
		if(secitonMaster!=null && secitonMaster.size()>0){
			for(SectionMasters model:secitonMaster){
				OffenceSecChild child=new OffenceSecChild();
				child.setId(model.getItemId());
				child.setName("Section "+model.getName());
				sectionModel.setChildList(child);
			}
		}
		list.add(offenceModel);
		list.add(sectionModel);
	}
	
	public void offceCharge(Activity activity) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.total_fine);
		ImageButton image_back=(ImageButton)dialog.findViewById(R.id.backButton);
		image_back.setVisibility(View.GONE);
		TextView	action_bar_title = (TextView)dialog.findViewById(R.id.actionbar_title);
		action_bar_title.setTypeface(fontFamily.getRegular());
		// The second setText replaces this literal with the localized total_fine string.
		action_bar_title.setText("Total Fine");
		action_bar_title.setText(getResources().getString(R.string.total_fine));
		ListView listView=(ListView)dialog.findViewById(R.id.listView);
		
		// Shows fineList as it was left by the most recent getTotalFine call.
		listView.setAdapter(new OffenceAdapter(EChallanPost.this, fineList));
		Button btn_ok=(Button)dialog.findViewById(R.id.btn_ok);
		TextView tv_offence=(TextView)dialog.findViewById(R.id.tv_offence);
		TextView tv_fine=(TextView)dialog.findViewById(R.id.tv_fine);
		// Prefixes the fine column header with the rupee sign.
		tv_fine.setText("\u20b9 "+getResources().getString(R.string.fine));
		
		tv_offence.setTypeface(fontFamily.getRegular());
		tv_fine.setTypeface(fontFamily.getRegular());
		btn_ok.setTypeface(fontFamily.getRegular());
		
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		
		dialog.show();
	}

	@Override
	public void IDevStringJitin(String object, int position) {
		if(object!=null){
			this.base64List.clear();
			this.base64List.add(object);
		}
	}

		
}
