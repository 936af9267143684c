/*
 * Hosts the police role request screen: it sets the header image, title and description, and fills
 * a child container with a request form. A radio group chooses between the non-gazetted and
 * gazetted forms. The non-gazetted form is loaded as soon as the view is created, and each later
 * radio change builds a new form fragment to replace whatever is in child_container.
 */
package com.jalsatix.uptrafficpoliceapp.authorization;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.BaseFragment;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

public class PoliceRegistration extends BaseFragment  {

	
	RadioButton rb_gazetted;
	RadioButton rb_non_gazetted;
	RadioGroup rg_policeofficer;
	Typeface font;
	TextView tv_parallex_title;
	ImageView image_parallex_title;
	TextView tv_desc;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The layout comes from BaseFragment.getSupportFragmentView and must contain
		// child_container along with the radio group and header views.
		final View view = getSupportFragmentView(R.layout.police_authorization, inflater, container);
		
		font=new FontFamily(getActivity()).getRegular();
		
		rg_policeofficer=(RadioGroup) view.findViewById(R.id.rg_policeofficer);
		rb_non_gazetted=(RadioButton) view.findViewById(R.id.rb_non_gazetted);
		rb_gazetted=(RadioButton) view.findViewById(R.id.rb_gazetted);
		image_parallex_title = (ImageView) view.findViewById(R.id.image_parallex_title);
		tv_parallex_title = (TextView) view.findViewById(R.id.tv_parallex_title);
		tv_desc=(TextView) view.findViewById(R.id.tv_desc);
		image_parallex_title.setImageResource(R.drawable.additonal_request_screen);
		tv_parallex_title.setText(getResources().getString(R.string.additional_req));
		// The title uses the bold face, while the description and radio labels use the regular
		// face held in font.
		tv_parallex_title.setTypeface(new FontFamily(getActivity()).getBold());
		
		tv_desc.setTypeface(font);
		tv_desc.setText(getResources().getString(R.string.register_police));
		rb_non_gazetted.setTypeface(font);
		rb_gazetted.setTypeface(font);
		
		rg_policeofficer.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each change creates a new form instance, so values typed into the previous form
				// are not carried over.
				if(checkedId==R.id.rb_non_gazetted)
					changeFragment(new NonGazettedOfficer());	
				else if(checkedId==R.id.rb_gazetted)
					changeFragment(new GazettedOfficer());
				
			}
		});
		// Loads the non-gazetted form directly, because the radio listener only fires on a later
		// change.
		changeFragment(new NonGazettedOfficer());
		return view;
	}
	
	/**
	 * Replaces child_container through getFragmentManager with no transition animation and commits
	 * immediately.
	 */
	public void changeFragment(Fragment targetFragment) {
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		transaction.replace(R.id.child_container, targetFragment);
		transaction.commit();
	}

}
