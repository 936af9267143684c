/*
 * For each offence id in the list, loads its OffenceMasters record, adds one to its index, and
 * writes it back, all on a background thread behind a progress dialog. A null index counts as
 * zero, so it becomes 1. When the loop ends, the callback always receives true.
 */
package com.jalsatix.uptrafficpoliceapp.async;

import android.content.Context;
import android.os.AsyncTask;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevBooleanResponse;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;

import java.util.ArrayList;

public class IndexIncrementTask extends AsyncTask<Void,Void,Boolean>{
	
	
	Context context;
	CommonClass commonClass;
	DataBaseManager dbManager;
	IDevBooleanResponse interfaces;
	ArrayList<Integer> OffenceList;
	
	public IndexIncrementTask(Context context,IDevBooleanResponse callback,ArrayList<Integer> OffenceList,DataBaseManager dbManager) {
		this.context=context;
		this.interfaces = callback;
		this.OffenceList = OffenceList;
		this.dbManager = dbManager;
		
		commonClass = new CommonClass(context);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		commonClass.showProgress(context.getResources().getString(R.string.please_wait));
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		
		// An exception on any id ends the whole loop, leaving earlier records updated and later
		// ones untouched, yet true is still returned.
		try{
		
		// Ids are handled in list order, and a duplicate id gets its own fetch, increment and
		// update for each occurrence.
		for(Integer id : OffenceList){
			
			OffenceMasters master = dbManager.getOffence(id);
			
			if (master.getIndex()!=null) {
				
				// String concatenation appends a literal "1", so an index of 4 prints "@@@---41".
				System.out.println("@@@---"+master.getIndex()+""+1);
				
				int index = master.getIndex();
				
				index = index+1;
				
				master.setIndex(index);
			}else{
				
				master.setIndex(1);
			}
			dbManager.updateInsertOffenceById(master);
		}
		
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try {
				Thread.sleep(500);
			} catch (Exception e) {}
		}
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		try {
			commonClass.dissmissProgress();
			interfaces.IDevBooleanJitin(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
