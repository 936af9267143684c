/*
 * Looks up a driving licence by number and shows the returned holder details in labelled read-only
 * style fields. A tap on the image button checks for input and connectivity, hides the results
 * panel, shows a progress message and asks BaseActivity to run a Volley request for GetDLDetails
 * with this fragment as the callback. ResponseOk parses the reply, replaces null or empty values
 * with "NA" and reveals the panel only when a full name came back. ErrorBlock handles a failed
 * request. Both callbacks first dismiss the progress message.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.FloatingHintEditText;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing IVolleyReponse lets this fragment be passed to getVolleyTask, so the request result
 * arrives in ResponseOk or ErrorBlock.
 */
public class CheckDLDetails extends Fragment implements IVolleyReponse {
    Typeface font;
    FontFamily fontFamily;
    ImageButton btn_image;
    TextView actionbar_title;
    ScrollView linear_viewdata;
    CommonClass commonClass;
    /**
     * The field names do not match their contents; the hints set below decide what each shows
     * (et_fatherownername holds the permanent address, et_type the DOB, et_model the gender, and
     * so on).
     */
    FloatingHintEditText et_ownername,et_fatherownername,et_address,et_type,et_model,et_color,et_eng,et_make,et_chassisno;
    EditText et_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view= inflater.inflate(R.layout.stop_n_check,container, false);
        commonClass = new CommonClass(getActivity());

        //---Font  set--
        font = new FontFamily(getActivity()).getRegular();

        actionbar_title= (TextView)getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.Stop_dl_Check));

        linear_viewdata = (ScrollView) view.findViewById(R.id.linear_viewdata);

        et_ownername= (FloatingHintEditText) view.findViewById(R.id.et_ownername);
        et_fatherownername= (FloatingHintEditText) view.findViewById(R.id.et_fatherownername);
        // This field shows the permanent address, so it is given at least three lines of height.
        et_fatherownername.setMinLines(3);
        et_address= (FloatingHintEditText) view.findViewById(R.id.et_address);
        et_type= (FloatingHintEditText) view.findViewById(R.id.et_type);
        et_model= (FloatingHintEditText) view.findViewById(R.id.et_model);
        et_color= (FloatingHintEditText) view.findViewById(R.id.et_color);
        et_eng= (FloatingHintEditText) view.findViewById(R.id.et_eng);
        et_make= (FloatingHintEditText) view.findViewById(R.id.et_make);
        et_chassisno= (FloatingHintEditText) view.findViewById(R.id.et_chassisno);
        et_search= (EditText)view.findViewById(R.id.et_search);
        // Licence numbers are capped at 40 characters while typing.
        et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        btn_image= (ImageButton) view.findViewById(R.id.btn_image);

        actionbar_title.setTypeface(font);
        et_search.setHint("Enter DL Number");
        et_search.setTypeface(font);
        et_ownername.setTypeface(font);
        et_ownername.setHint("Name");
        et_fatherownername.setTypeface(font);
        et_fatherownername.setHint("Permanent Address");
        et_address.setTypeface(font);
        et_address.setHint("Temporary Address");
        et_type.setTypeface(font);
        et_type.setHint("DOB");
        et_model.setTypeface(font);
        et_model.setHint("Gender");
        et_color.setTypeface(font);
        et_color.setHint("Valid From");
        et_eng.setTypeface(font);
        et_eng.setHint("Valid To");
        et_make.setTypeface(font);
        et_make.setHint("Blood Group");
        et_chassisno.setHint("License Applicable For");
        et_chassisno.setTypeface(font);
       

        btn_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try{
                    // Trimming means input of only spaces counts as empty and sends no request.
                    if(et_search.getText().toString().trim().isEmpty()){
                        commonClass.showToast(getResources().getString(R.string.pls_enter_dl_reg));
                    }else{
                        if(CommonClass.checkInternetConnection(getActivity())){
                            commonClass.showProgress(getResources().getString(R.string.getting_dl_details));
                            // The panel is hidden before each request so details from an earlier
                            // lookup are not shown while the new one runs or after it fails.
                            linear_viewdata.setVisibility(View.GONE);
                            ((BaseActivity) getActivity()).getVolleyTask(getActivity(), CheckDLDetails.this, TrafficURL.REST + "GetDLDetails/"+Uri.encode(et_search.getText().toString().trim())); //--main service
                        }else{
                            commonClass.showToast(getResources().getString(R.string.no_internet));
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        return  view;
    }

    @Override
    public void ResponseOk(String reponseString){
        try {
            // The progress message is dismissed before parsing so it closes even if the JSON below
            // throws.
            commonClass.dissmissProgress();
            JSONObject _obJsonObject = new JSONObject(reponseString);
            if (_obJsonObject != null) {
               // Only the first element of GetDLDetailsResult is read; a missing key or an empty
               // array throws and lands in the catch, which shows the no-record toast.
               JSONArray arry = _obJsonObject.getJSONArray("GetDLDetailsResult");
                JSONObject object =arry.getJSONObject(0);
                System.out.println("Object "+object);
                if(object!=null){
                    // getString throws if any of these keys is absent, so a reply missing one
                    // field is treated as no record at all.
                    String BloodGroup = object.getString("BloodGroup");
                    String DOB = object.getString("DOB");
                    String FullName = object.getString("FullName");
                    String Gender = object.getString("Gender");
                    String LicenseApplicableFor = object.getString("LicenseApplicableFor");
                    String PermAddress = object.getString("PermAddress");
                    String TempAddress = object.getString("TempAddress");
                    String validFromDate = object.getString("validFromDate");
                    String validToDate = object.getString("validToDate");

                    // A JSON null and an empty string are both turned into "NA", so every field
                    // shows a value once the panel is visible.
                    if(object.isNull("FullName") ||FullName.isEmpty()){
                        FullName = "NA";
                    }
                    if(object.isNull("PermAddress") ||PermAddress.isEmpty()){
                        PermAddress = "NA";
                    }
                    if(object.isNull("TempAddress") ||TempAddress.isEmpty()){
                        TempAddress = "NA";
                    }
                    if(object.isNull("DOB") ||DOB.isEmpty()){
                        DOB = "NA";
                    }
                    if(object.isNull("Gender") ||Gender.isEmpty()){
                        Gender = "NA";
                    }
                    if(object.isNull("validFromDate") ||validFromDate.isEmpty()){
                        validFromDate = "NA";
                    }
                    if(object.isNull("validToDate") ||validToDate.isEmpty()){
                        validToDate = "NA";
                    }
                    if(object.isNull("BloodGroup") ||BloodGroup.isEmpty()){
                        BloodGroup = "NA";
                    }
                    if(object.isNull("LicenseApplicableFor") ||LicenseApplicableFor.isEmpty()){
                        LicenseApplicableFor = "NA";
                    }

                   // The full name alone decides success: with {"FullName":null} it becomes "NA",
                   // the panel stays hidden and the no-record toast appears, whatever the other
                   // fields hold.
                   if(FullName!=null&&!FullName.isEmpty()&&!FullName.equals("NA")){
                       linear_viewdata.setVisibility(View.VISIBLE);
                       et_ownername.setText(FullName);
                       et_fatherownername.setText(PermAddress);
                       et_address.setText(TempAddress);
                       et_model.setText(Gender);
                       et_type.setText(DOB);
                       et_color.setText(validFromDate);
                       et_eng.setText(validToDate);
                       et_make.setText(BloodGroup);
                       et_chassisno.setText(LicenseApplicableFor);
                   }else{
                       commonClass.showToast(getResources().getString(R.string.no_record_available));
                   }

                }
            }

        }catch (Exception e) {
            // Any parse or lookup failure is reported to the user as no record available rather
            // than as a network error.
            e.printStackTrace();
            commonClass.showToast(getResources().getString(R.string.no_record_available));
        }
    }
    @Override
    public void ErrorBlock(){
        // Called when the request fails; the panel stays hidden because it was hidden when the
        // request was sent.
        commonClass.dissmissProgress();
        commonClass.showToast(getResources().getString(R.string.unable_dl_details));
    }
}
