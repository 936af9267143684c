/*
 * Shows one screen, chosen by the dash position read from the DataHolder singleton, by giving a
 * new fragment to changeFragment inherited from BaseActivity. The database manager is created,
 * told to create the database and then opened before any fragment is chosen. The positions lead to
 * both citizen and police fragments. Numbers without a case, such as 0 to 3 or 11 to 14, leave no
 * fragment loaded. The back button in the custom action bar just routes to onBackPressed.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.authorization.PoliceRegistration;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.Appreciation;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.BeATrafficCop;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.FAQ;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.FeedBack;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.HelpMe;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.Helpline;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.ReportIssues;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.RoadSign;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.SubmitSuggestion;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.UPApps;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.UPFBPages;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.UPTwitterPages;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.WebSites;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.police.fragment.CheckDLDetails;
import com.jalsatix.uptrafficpoliceapp.police.fragment.CreateAlert;
import com.jalsatix.uptrafficpoliceapp.police.fragment.EmergencyHUB;
import com.jalsatix.uptrafficpoliceapp.police.fragment.IssueHUB;
import com.jalsatix.uptrafficpoliceapp.police.fragment.MarkLocation;
import com.jalsatix.uptrafficpoliceapp.police.fragment.StopnCheck;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

public class CitizenController extends BaseActivity {

	TextView actionbar_title;
	ImageButton backButton;
	ImageView iv_middle, iv_right;
	DataBaseManager manager;

	FontFamily fontFamily;
	UsersCredential user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citizen_controller);
		user = new UsersCredential(this);
		fontFamily = new FontFamily(this);
		manager = new DataBaseManager(this);
		// createDatabase is called before opneExternalDB on every creation of this activity, so
		// the fragments below start with the database already opened.
		manager.createDatabase();
		manager.opneExternalDB();

		actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		backButton = (ImageButton) findViewById(R.id.backButton);
		iv_middle = (ImageView) findViewById(R.id.iv_middle);
		iv_right = (ImageView) findViewById(R.id.iv_right);

		backButton.setVisibility(View.VISIBLE);
		// The position must be stored in DataHolder before this activity starts; it is read only
		// here in onCreate, so a later change does not switch the screen already shown.
		switch (DataHolder.getInstance().getDashPosition()) {
		case 4:
			changeFragment(new CreateAlert());
			break;
		case 5:
			changeFragment(new StopnCheck());
			break;
		case 6:
			changeFragment(new MarkLocation());
			break;
		case 7:
			changeFragment(new EmergencyHUB());
			break;
		case 8:
			changeFragment(new IssueHUB());
			break;
		case 9:
			changeFragment(new HelpMe());
			break;
		case 10:
			changeFragment(new BeATrafficCop());
			break;
		case 15:
			changeFragment(new ReportIssues());
			break;
		case 16:
			changeFragment(new SubmitSuggestion());
			break;
		case 17:
			changeFragment(new Appreciation());
			break;
		case 18:
			changeFragment(new FeedBack());
			break;
		case 19:
			changeFragment(new Helpline());
			break;
		case 20:
			changeFragment(new FAQ());
			break;
		// Cases 21, 22 and 23 also store a social position of 0, 1 or 2 before building the
		// fragment; e.g. 22 stores 1 and then shows UPFBPages.
		case 21:
			DataHolder.getInstance().setSocialPos(0);
			changeFragment(new WebSites());
			break;
		case 22:
			DataHolder.getInstance().setSocialPos(1);
			changeFragment(new UPFBPages());
			break;
		case 23:
			DataHolder.getInstance().setSocialPos(2);
			changeFragment(new UPTwitterPages());
			break;
		case 24:
			changeFragment(new PoliceRegistration());
			break;
		case 25:
			changeFragment(new UPApps());
			break;
		case 26:
			changeFragment(new RoadSign());
			break;
		case 27:
			changeFragment(new CheckDLDetails());
			break;
		}

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});
	}

}
