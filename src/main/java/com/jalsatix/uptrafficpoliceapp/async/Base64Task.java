/*
 * Encodes a file as one-line Base64 text on a background thread and hands it to the callback with
 * the caller's position code. onPreExecute shows a progress dialog. doInBackground either decodes
 * an image and re-encodes it as JPEG, or reads a video's raw bytes. onPostExecute closes the
 * dialog and calls IDevStringJitin. The result is null when the file is missing, reading fails, or
 * position matches neither code.
 */
package com.jalsatix.uptrafficpoliceapp.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevStringResponse;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class Base64Task extends AsyncTask<Void,Void,String>{
	
	
	String Path;
	Context context;
	IDevStringResponse interfaces;	
	CommonClass commonClass;
	
	/**
	 * Position picks the branch: 1 (VIDEO_CODE) encodes the raw file bytes, 2 (IMAGE_CAPTURE)
	 * re-encodes the picture, and any other value leaves the result null. It is also returned
	 * unchanged so the callback can tell results apart.
	 */
	int position;
	int VIDEO_CODE=1;
	int IMAGE_CAPTURE=2;
	
	public Base64Task(Context context,IDevStringResponse  callback,String Path,int position) {
		this.context=context;
		this.interfaces = callback; 
		this.Path = Path;
		this.position = position;
		
		commonClass = new CommonClass(context);
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		commonClass.showProgress(context.getResources().getString(R.string.please_wait));
	}
	
	@Override
	protected String doInBackground(Void... params) {
		
		String base64Code = null;
		try{
		File file = new File(Path);
		
		if (position==IMAGE_CAPTURE) {
			if (file.exists()){
				// If the file cannot be decoded as an image, getFile returns null and
				// encodeTobase64 throws at compress. The outer catch then leaves base64Code null.
				base64Code = encodeTobase64(getFile(file));
			}
		}
		else if (position==VIDEO_CODE) {
			base64Code = getBase64Video(file);
		}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try {
				// Because the sleep is in finally, every run waits 500 ms before the dialog is
				// dismissed, whether or not encoding worked.
				Thread.sleep(500);
			} catch (Exception e) {}
		}
		
		return base64Code;
		
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			commonClass.dissmissProgress();
			// The callback can receive a null result together with the original position.
			interfaces.IDevStringJitin(result,position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getBase64Video(File file){
		String strFile = null;
		try {
			 byte[] byteArray = FileUtils.readFileToByteArray(file);
			 // Base64.NO_WRAP gives one line with no line breaks. The whole file is held in
			 // memory twice, as bytes and as text.
			 strFile = android.util.Base64.encodeToString(byteArray, Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
		}
		 return strFile;
	}
	
	public Bitmap getFile (File imgFile){
		 Bitmap myBitmap = null;
		if(imgFile.exists()){

		    // Decode the filepath with BitmapFactory followed by the creation of a bitmap
		    myBitmap  = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		}
		  return myBitmap;
	}
	
	/**
	 * The text holds freshly compressed JPEG bytes at quality 90, not the original file's bytes.
	 * recycle frees the bitmap's pixels, so the caller's Bitmap cannot be used after this call.
	 */
	public String encodeTobase64(Bitmap image) {
		Bitmap immagex= image;		
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    immagex.compress(Bitmap.CompressFormat.JPEG, 90, baos);
	    byte[] b = baos.toByteArray();
	    String imageEncoded = android.util.Base64.encodeToString(b,Base64.NO_WRAP);
	    image.recycle();
	    return imageEncoded;
	}
	
		
}
