/*
 * Shows one citizen-side screen chosen by the citizen control position in DataHolder, giving a new
 * fragment to changeFragment from BaseActivity. Positions 1 to 6 each map to one fragment, and 6
 * opens the police ChangeDutyLocation screen.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.CraneList;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.HadAnAccident;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.IssuesWithPublic;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.IssuesWithTraffic;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.StuckInTrafficJam;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.police.fragment.ChangeDutyLocation;

public class CitizenSecondController extends BaseActivity {

	TextView actionbar_title;
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citizen_controller2);

		actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		backButton = (ImageButton) findViewById(R.id.backButton);

		backButton.setVisibility(View.VISIBLE);
		// Read only in onCreate, so the position must be set before launch; any value outside 1 to
		// 6 leaves the container empty.
		switch (DataHolder.getInstance().getCitizenControlPos()) {
		case 1:
			changeFragment(new IssuesWithTraffic());
			break;
		case 2:
			changeFragment(new IssuesWithPublic());
			break;
			
		case 3:
			changeFragment(new StuckInTrafficJam());
			break;
			
		case 4:
			changeFragment(new CraneList());
			break;
			
		case 5:
			changeFragment(new HadAnAccident());
			break;

		case 6:
			changeFragment(new ChangeDutyLocation());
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
