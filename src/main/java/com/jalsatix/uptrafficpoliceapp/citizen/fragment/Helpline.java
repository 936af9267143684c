/*
 * Shows a fixed list of seven named helpline numbers and dials whichever one the user picks. The
 * list is built in display order through putHelpLine and handed to HelplineAdapter together with
 * this fragment as its ICallResponse. When a row asks to call, the adapter invokes callPhone,
 * which passes the stored value to callOnPhone.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.HelplineAdapter;
import com.jalsatix.uptrafficpoliceapp.interfaces.ICallResponse;
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;
import java.util.List;

public class Helpline extends Fragment implements ICallResponse {

    TextView actionbar_title;
    ListView lv_helpline;
    List<KeyValueModel> helpList;
    FontFamily fontFamily;
    Typeface font;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.helpline, container, false);
        fontFamily = new FontFamily(getActivity());
        font=fontFamily.getRegular();
        // The title view is looked up on the host activity, not on the fragment view, so the
        // activity layout must contain actionbar_title or setText below fails on null.
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);

        actionbar_title.setText(getResources().getString(R.string.helpline));
        actionbar_title.setTypeface(font);
        // The list must exist before the first putHelpLine call, since that method adds to it
        // directly.
        helpList = new ArrayList<>();
        helpList.clear();

        putHelpLine(getResources().getString(R.string.control_room), "100");
        putHelpLine(getResources().getString(R.string.women_power_line), "1090");
        putHelpLine(getResources().getString(R.string.child_line), "1098");
        putHelpLine(getResources().getString(R.string.head_quater_number), "0532-2423660");
        putHelpLine(getResources().getString(R.string.railway_helpline), "1512");
        putHelpLine(getResources().getString(R.string.ambulance), "108");
        putHelpLine(getResources().getString(R.string.fire_services), "101");


        lv_helpline = (ListView) view.findViewById(R.id.lv_helpline);
        lv_helpline.setAdapter(new HelplineAdapter(getActivity(), Helpline.this, helpList));

        return view;
    }

    /**
     * ACTION_CALL places the call at once instead of opening the dialer, which Android allows only
     * with the CALL_PHONE permission; for example "0532-2423660" becomes the URI tel:0532-2423660.
     */
    public void callOnPhone(String number) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    /**
     * Wraps one entry as a KeyValueModel with the label as key and the number as value, appending
     * it so insertion order is the list order.
     */
    public void putHelpLine(String HelpLinename, String Number) {
        KeyValueModel model = new KeyValueModel();
        model.setKey(HelpLinename);
        model.setValue(Number);
        helpList.add(model);
    }

    @Override
    public void callPhone(KeyValueModel model) {
        String number = model.getValue();
        callOnPhone(number);
    }
}
