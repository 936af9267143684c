/*
 * Shows the challan held in DataHolder: notice number, owner, vehicle number, date, each offence
 * with its fine, and the total fine. onCreate reads the challan once, applies fonts to every view,
 * and builds offenceList through putOffences while summing the fines, then hands that list to
 * MyChallanAdapter. Two text links switch one form panel between a download mode, with the card
 * fields and amount hidden, and a pay mode with them shown; only the button label changes here.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.MyChallanAdapter;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.IncidentChallan;
import com.jalsatix.uptrafficpoliceapp.model.IncidentInner;
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.NonScrollListView;

import java.util.ArrayList;

public class MyChallanDetail extends BaseActivity {

	Typeface font, fontBold;
	ImageButton backButton;
	TextView actionbar_title, tv_challan, tv_echallan, tv_owner, tv_owner_name, tv_vehicle, tv_vehicel_no, tv_date, tv_date_view, tv_fine, tv_fineval, tv_download, tv_lastpay;
	IncidentChallan challan;
	NonScrollListView lv_offencelist;
	/**
	 * Rows for the offence list, one per offence, filled by putOffences and shown by the adapter
	 * set in onCreate.
	 */
	ArrayList<KeyValueModel> offenceList = new ArrayList<>();
	EditText et_email, et_mobile, et_amount, et_cardnum, et_expdate, et_ccv, et_name;
	Button btn_submit;
	LinearLayout linear_paynow;
	RelativeLayout rl_card;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.challan_details);
		offenceList.clear();
		font = new FontFamily(this).getRegular();
		fontBold = new FontFamily(this).getBold();
		// The challan must be stored in DataHolder before this screen opens; its getters are
		// called below with no null check.
		challan = DataHolder.getInstance().getChallan();
		lv_offencelist = (NonScrollListView) findViewById(R.id.lv_offencelist);
		actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		backButton = (ImageButton) findViewById(R.id.backButton);

		actionbar_title.setTypeface(font);

		tv_challan = (TextView) findViewById(R.id.tv_challan);
		tv_challan.setTypeface(fontBold);

		tv_echallan = (TextView) findViewById(R.id.tv_echallan);
		tv_echallan.setTypeface(font);

		tv_owner = (TextView) findViewById(R.id.tv_owner);
		tv_owner.setTypeface(font);

		tv_owner_name = (TextView) findViewById(R.id.tv_owner_name);
		tv_owner_name.setTypeface(font);

		tv_vehicle = (TextView) findViewById(R.id.tv_vehicle);
		tv_vehicle.setTypeface(font);

		tv_vehicel_no = (TextView) findViewById(R.id.tv_vehicel_no);
		tv_vehicel_no.setTypeface(font);

		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_date.setTypeface(font);

		tv_date_view = (TextView) findViewById(R.id.tv_date_view);
		tv_date_view.setTypeface(font);

		tv_fine = (TextView) findViewById(R.id.tv_fine);
		tv_fine.setTypeface(font);

		tv_fineval = (TextView) findViewById(R.id.tv_fineval);
		tv_fineval.setTypeface(font);

		tv_download = (TextView) findViewById(R.id.tv_download);
		tv_download.setTypeface(font);

		tv_lastpay = (TextView) findViewById(R.id.tv_lastpay);
		tv_lastpay.setTypeface(font);

		et_email = (EditText) findViewById(R.id.et_email);
		et_email.setTypeface(font);

		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_mobile.setTypeface(font);

		et_amount = (EditText) findViewById(R.id.et_amount);
		et_amount.setTypeface(font);

		et_cardnum = (EditText) findViewById(R.id.et_cardnum);
		et_cardnum.setTypeface(font);

		et_expdate = (EditText) findViewById(R.id.et_expdate);
		et_expdate.setTypeface(font);

		et_ccv = (EditText) findViewById(R.id.et_ccv);
		et_ccv.setTypeface(font);
		
		et_name = (EditText) findViewById(R.id.et_name);
		et_name.setTypeface(font);

		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setTypeface(font);
		
		linear_paynow=(LinearLayout)findViewById(R.id.linear_paynow);
		rl_card=(RelativeLayout)findViewById(R.id.rl_card);

		actionbar_title.setText(getResources().getString(R.string.challan_details));
		tv_echallan.setText(challan.getNoticeNo());
		tv_owner_name.setText(challan.getOwnerName());
		tv_vehicel_no.setText(challan.getVehicleRegNo());
		tv_date_view.setText(challan.getChallanDate());

		// Fines are summed as int while the rows are built, e.g. fines of 500 and 1000 show as
		// ₹1500; with a null or empty offence list the total shows ₹0.
		int totalFine = 0;
		ArrayList<IncidentInner> list = challan.getOffenceList();
		if (list != null && list.size() > 0) {
			for (IncidentInner incidentInner : list) {
				totalFine += incidentInner.getFine();
				putOffences(incidentInner.getOffenceName(), incidentInner.getFine());
			}
		}
		tv_fineval.setText("\u20b9"+totalFine);
		// The adapter is set after the loop, so it receives the already filled list.
		lv_offencelist.setAdapter(new MyChallanAdapter(this, offenceList));
		
		// Download mode: the card section and amount field are hidden, and the panel is shown with
		// the button labelled download.
		tv_download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				btn_submit.setText(getResources().getString(R.string.download));
				rl_card.setVisibility(View.GONE);
				et_amount.setVisibility(View.GONE);
				linear_paynow.setVisibility(View.VISIBLE);
			}
		});
		// Pay mode: the card section and amount field are shown along with the panel, and the
		// button reads pay now.
		tv_lastpay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_submit.setText(getResources().getString(R.string.pay_now));
				rl_card.setVisibility(View.VISIBLE);
				et_amount.setVisibility(View.VISIBLE);
				linear_paynow.setVisibility(View.VISIBLE);
			}
		});

		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

	}

	/**
	 * Appends one row whose key is the offence name and whose value is the fine with a rupee sign,
	 * e.g. 500 becomes "₹500"; rows keep the order of the calls.
	 */
	public void putOffences(String offence, int fine) {

		KeyValueModel model = new KeyValueModel();
		model.setKey(offence);
		model.setValue("\u20b9"+fine);

		offenceList.add(model);

	}

}
