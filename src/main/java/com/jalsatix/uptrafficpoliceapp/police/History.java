/*
 * Lists the logged-in user's synced media records, each with a readable list of offence names.
 * GetHistoryList reads the rows for the user's id on a background thread and decodes each record's
 * offence array JSON into integer ids. It then looks up each id's name in the database and
 * attaches the text to a HistoryModel. The list adapter is set only once at least one model comes
 * back.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.HistoryAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.model.HistoryModel;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class History extends BaseActivity {
	TextView actionbar_title;
	ImageButton backButton,image_back;
	ListView listView;
	FontFamily fontFamily;
	UsersCredential user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_history);
		try {
			fontFamily =new FontFamily(History.this);
			user=new UsersCredential(History.this);
			actionbar_title = (TextView) findViewById(R.id.actionbar_title);
			actionbar_title.setTypeface(fontFamily.getRegular());
			actionbar_title.setText(getResources().getString(R.string.history));
			listView=(ListView)findViewById(R.id.listView);
			
			
			image_back = (ImageButton) findViewById(R.id.backButton);
			image_back.setVisibility(View.VISIBLE);
			image_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onBackPressed();
				}
			});
			// Database reads and JSON decoding run in the background task, not in onCreate.
			new GetHistoryList().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	class GetHistoryList extends AsyncTask<Void, Void, ArrayList<HistoryModel>>{

		@Override
		protected ArrayList<HistoryModel> doInBackground(Void... arg0) {
			ArrayList<HistoryModel> historyList=null;
			try {
				historyList=new ArrayList<HistoryModel>();
				Gson gson=new Gson();
				// The stored offence array is a JSON array of integer ids, decoded with this type
				// token.
				Type offenceType = new TypeToken<ArrayList<Integer>>() {}.getType();
				
				DataBaseManager dbManager=new DataBaseManager(History.this);
				dbManager.createDatabase();
				List<SyncMediaTable> list=dbManager.syncingDescdiaList(user.getUserDetail().getId());
				for(SyncMediaTable syncMediaTable:list){
					HistoryModel model=new HistoryModel();
					ArrayList<Integer> offenceArray=gson.fromJson(syncMediaTable.getOffence_Array(), offenceType);
					StringBuilder sb=new StringBuilder();
					// Names are joined with a comma and a newline, and the last one ends with a
					// period. For example, ids [3, 7] give "name3,\nname7.".
					for(int i=0; i<offenceArray.size(); i++){
						sb.append(dbManager.getOffence(offenceArray.get(i).intValue()).getName());
						if(i<offenceArray.size()-1){
							sb.append(",");
							sb.append("\n");
						}else{
							sb.append(".");
						}
						
					}
					model.setSyncMedia(syncMediaTable);
					model.setOffences(sb.toString());
					// Every history row gets the same fixed color.
					model.setColor("#3F51B5");
					historyList.add(model);
				}
			} catch (Exception e) {
				// An exception stops the loop, but the models built so far are still returned.
				e.printStackTrace();
			}
			return historyList;
		}

		@Override
		protected void onPostExecute(ArrayList<HistoryModel> result) {
			super.onPostExecute(result);
			// With no rows, the list keeps no adapter, so an empty history shows nothing.
			if(result!=null && result.size()>0){
				listView.setAdapter(new HistoryAdapter(History.this, result));
			}
		}
		
	}
	
}
