/*
 * Uploads locally saved violation reports and their media files to the traffic service in the
 * background. On each intent it takes the first pending row for the logged-in user. If that row
 * has no token, it first posts the report and stores the returned token on the row, then uploads
 * the row's media one file at a time as base64 JSON. Volley replies come back through ResponseOk,
 * where position 0 marks the report reply and 1 an upload reply, and each success chains the next
 * upload. The fields row and array carry the current row and its remaining media between
 * callbacks, and the row is saved after each step so a later run resumes where it stopped.
 */
package com.jalsatix.uptrafficpoliceapp.services;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.GalleryModel;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChallanSyncer extends IntentService implements IVolleyJSONReponse {
    DataBaseManager dbMnager;
    UsersCredential credential;
    /**
     * Pending rows from the database; only the first, kept in row, is processed per intent.
     */
    List<SyncMediaTable> list;
    /**
     * Media still to upload for row, decoded from its image array; the head element is the file in
     * flight and is removed once its upload succeeds.
     */
    ArrayList<GalleryModel> array;
    SyncMediaTable row;
    Gson gson;
    /**
     * Volley timeout in milliseconds, 30 seconds per attempt.
     */
    private static final int socketTimeout = 30000;
    /**
     * Passed to DefaultRetryPolicy as the retry count, so a request may be sent up to five times.
     */
    private static final int maxTries = 4;

    public ChallanSyncer() {
        super("Syncing data");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        credential = new UsersCredential(getApplicationContext());
        dbMnager = new DataBaseManager(getApplicationContext());
        dbMnager.createDatabase();
        gson = new Gson();
    }

    /**
     * Runs on the IntentService worker thread and does nothing without a network connection or a
     * logged-in user. A null user detail throws here and is only logged. The finally block ends
     * the wakeful intent started by ChallanSyncerBroadcast, also when an exception is thrown.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (CommonClass.checkInternetConnection(this) && credential.isLogin()) {
                System.out.println("Internet connection available");
                list = dbMnager.syncingMediaList(credential.getUserDetail().getId());
                if (list != null && list.size() > 0) {
                    row = list.get(0);
                    getAccessToken(); // checking token array
                }
            } else {
                System.out.println("I am no internet connection");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            ChallanSyncerBroadcast.completeWakefulIntent(intent);
        }
    }

    /**
     * Chooses the first step for row. Without a token, the report is posted with position 0 and
     * the upload waits for its reply. With a token, the report was accepted in an earlier run, so
     * the first remaining media file is uploaded straight away.
     */
    public void getAccessToken() {
        try {
            if (row != null) {
                if (row.getToken_Id() == null || row.getToken_Id().isEmpty()) { // if token id is not available
                    Type objectType = new TypeToken<ArrayList<GalleryModel>>() {
                    }.getType();
                    array = gson.fromJson(row.getImage_Array(), objectType);
                    GalleryModel model = array.get(0);
                    JSONObject _object = new JSONObject();
                    _object.put("Id", 0);
                    _object.put("ReportedBy", row.getUser_Id()); // user id
                    // The location comes from the first media item, as latitude and longitude
                    // joined by a comma, for example "26.8,80.9".
                    _object.put("Location", model.getMediaObject().getLatitude() + "," + model.getMediaObject().getLongitude()); // Violation location from media object
                    _object.put("StatusId", 1);
                    _object.put("LangId", 1);
                    _object.put("DistrictId", credential.getUserDetail().getDistrictId());
                    _object.put("PoliceStationId", row.getPS_Id());// Violation police station Id
                    _object.put("LocationDescription", row.getLocationDesc());
                    _object.put("VehicleRegNo", row.getVehicleNumber());
                    objectType = new TypeToken<ArrayList<Integer>>() {
                    }.getType();
                    // The row stores offence ids as a JSON array of integers; they are decoded and
                    // re-wrapped as a JSONArray for the request body.
                    ArrayList<Integer> offenceArray = gson.fromJson(row.getOffence_Array(), objectType);
                    _object.put("OffenceIds", getIntArray(offenceArray));
                    _object.put("ReportedDate", row.getDate());// Violation date
                    System.out.println("Json Object " + _object);
                    getVolleyPostTask(this, TrafficURL.SERVICE + "Violation/Report", _object, 0);
                } else {
                    Type objectType = new TypeToken<ArrayList<GalleryModel>>() {
                    }.getType();
                    array = gson.fromJson(row.getImage_Array(), objectType);
                    getDataFromPath(array.get(0).getMediaObject().getFilePath());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public JSONArray getIntArray(ArrayList<Integer> list) {
        JSONArray _array = new JSONArray(list);
        return _array;
    }

    /**
     * Queues a JSON POST on the shared queue from BaseActivity and returns at once. On success the
     * response and position go to ResponseOk of jsonResponseContext; on failure ErrorBlock gets
     * the same position. That position is how callers tell which request replied.
     */
    public void getVolleyPostTask(IVolleyJSONReponse jsonResponseContext,
                                  String URL, JSONObject obj, final int position) {
        RequestQueue request = BaseActivity.getRequestQueue(this);
        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST, URL, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        jsonResponseContext.ResponseOk(response, position);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                jsonResponseContext.ErrorBlock(position);
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        myRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, maxTries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queue the request; the result arrives through the listeners
        request.add(myRequest);
    }

    @Override
    public void onDestroy() {
        System.out.println("I am in stop service");
        super.onDestroy();
    }

    @Override
    public void ResponseOk(JSONObject jsonObject, int position) {
        switch (position) {
            case 0:
                try {
                    System.out.println("@@@---Response is" + jsonObject);
                    if (jsonObject != null) {
                        // A successful report reply carries the new token in ReturnMessage. The
                        // token is saved on the row before the upload, so a later run skips the
                        // report step.
                        if (jsonObject.getBoolean("IsSuccess")) {
                            if(row!=null){
                                row.setToken_Id(jsonObject.getString("ReturnMessage"));
                                dbMnager.updateSyncMediaById(row);
                                // The upload starts only while a connection is still available;
                                // otherwise the saved token lets the next run continue from the
                                // else branch of getAccessToken.
                                if (CommonClass.checkInternetConnection(this)) {
                                    getDataFromPath(array.get(0).getMediaObject().getFilePath());
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 1:
                System.out.println("Syncing object complete" + jsonObject);
                if (jsonObject != null) {
                    try {
                        if (jsonObject.getBoolean("IsSuccess")) {
                            if (array != null) {
                                // Drops the file just uploaded. Example: with three media items,
                                // successes leave 2 and then 1, each persisted before the next
                                // upload starts. After the third success the array is empty, and
                                // the row is marked synced with the pending status string.
                                array.remove(0);
                                if (array.size() > 0) {
                                    String _ObjectArray = gson.toJson(array);
                                    row.setImage_Array(_ObjectArray);
                                    dbMnager.updateSyncMediaById(row);
                                    if (CommonClass.checkInternetConnection(this)) {
                                        getDataFromPath(array.get(0).getMediaObject().getFilePath());
                                    }
                                } else {
                                    row.setIsSync(true);
                                    row.setStatus(getResources().getString(R.string.pending));
                                    dbMnager.updateSyncMediaById(row);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Uploads the file at path, choosing the encoding by the text after the last dot; with no dot
     * the whole path is taken as the extension. The MIME type is looked up from that extension and
     * may be null for unknown ones.
     */
    private void getDataFromPath(String path) {
        try {
            String ext = path.substring(path.lastIndexOf(".") + 1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getMimeTypeFromExtension(ext);
            File imgFile = new File(path);
            // Listed image extensions are decoded to a Bitmap and re-compressed as JPEG. Any other
            // existing file, such as a video or a lowercase jpeg, is sent as its raw bytes.
            if (imgFile.exists() && (ext.equals("jpg") || ext.equals("JPG") || ext.equals("png") || ext.equals("PNG") || ext.equals("JPEG"))) {
                String base64 = encodeTobase64(getFile(imgFile)); // getting base 64
                if (base64 != null) {
                    PostFileReqeust(row.getToken_Id(), base64, type, ext);
                }
            } else if (imgFile.exists()) {
                String base64 = getBase64Video(imgFile);
                if (base64 != null) {
                    PostFileReqeust(row.getToken_Id(), base64, type, ext);
                }
            } else {
                array.remove(0);
                if (array.size() > 0) {
                    String _ObjectArray = gson.toJson(array);
                    row.setImage_Array(_ObjectArray);
                    dbMnager.updateSyncMediaById(row);
                } else {
                    row.setIsSync(true);
                    row.setStatus(getResources().getString(R.string.pending));
                    dbMnager.updateSyncMediaById(row);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getBase64Video(File file) {
        String strFile = null;
        try {
            byte[] fileBytes = FileUtils.readFileToByteArray(file);
            strFile = Base64.encodeToString(fileBytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strFile;
    }

    public Bitmap getFile(File imgFile) {
        Bitmap myBitmap = null;
        if (imgFile.exists()) {
            myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        return myBitmap;
    }

    /**
     * Compresses to JPEG at quality 90, encodes without line breaks, then recycles the bitmap, so
     * the bitmap must not be used after this call. A null bitmap from getFile throws here, and the
     * exception is caught in getDataFromPath.
     */
    public String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.NO_WRAP);
        image.recycle();
        return imageEncoded;
    }

    public void PostFileReqeust(String Token, String Content, String MimeType, String Extension) {
        try {
            JSONObject _object = new JSONObject();
            _object.put("Token", Token);
            _object.put("MimeType", MimeType);
            _object.put("Extension", Extension);
            // Content is added after this print, so the large base64 body stays out of the log.
            System.out.println("Before content is" + _object);
            _object.put("Content", Content);
            getVolleyPostTask(this, TrafficURL.SERVICE + "Violation/SyncImage", _object, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only logs; the row keeps the state saved so far, so a later run starts again from that saved
     * state.
     */
    @Override
    public void ErrorBlock(int position) {
        System.out.println("syncing unsuccessfully...");
    }
}
