/*
 * Registers the device with Google Cloud Messaging on a background thread and passes the returned
 * registration id to the IPushRegistrationId callback on the UI thread.
 */
package com.jalsatix.uptrafficpoliceapp.async;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jalsatix.uptrafficpoliceapp.pushclient.IPushRegistrationId;

import java.io.IOException;

public class PushBackgroundTask extends AsyncTask<Void,Void,String>{

	
	GoogleCloudMessaging gcm;
	IPushRegistrationId pushInterface;
	Context context;
	
	public PushBackgroundTask(Context context,IPushRegistrationId callback) {
		this.context=context;
		gcm= GoogleCloudMessaging.getInstance(context);
		this.pushInterface=callback;
		
		
	}
	
	@Override
	protected String doInBackground(Void... arg) {
		String msg = "";
		 
        try {
            // The constructor already sets gcm, so this branch only matters if the field is
            // cleared later.
            if (gcm== null) {
            	gcm=GoogleCloudMessaging.getInstance(context);
            }
            // register blocks on network I/O, which is why it runs in doInBackground. On
            // IOException msg stays empty, so the callback gets an empty string, not null.
            msg =gcm.register("YOUR_GCM_SENDER_ID");
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
      
        }
        return msg;
		
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		pushInterface.pushRegistrationId(result);
	}
	
}
