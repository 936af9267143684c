/*
 * Landing screen that offers three routes: log in, register, or skip. It applies the bold and
 * regular fonts to its texts and buttons. Each button starts its screen through
 * CommonClass.goToNextScreen with false as the last argument, and that helper decides what the
 * flag does.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

public class LoginRegister extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_register);
		
		FontFamily font=new FontFamily(this);
		
		TextView tv_title,tv_sub_title,tv_sub2,tv_welcome;
		Button btn_login,btn_register,btn_skip;
		
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_sub_title=(TextView)findViewById(R.id.tv_sub_title);
		tv_sub2=(TextView)findViewById(R.id.tv_sub2);
		tv_welcome=(TextView)findViewById(R.id.tv_welcome);
		btn_login=(Button)findViewById(R.id.btn_login);
		btn_register=(Button)findViewById(R.id.btn_register);
		btn_skip=(Button)findViewById(R.id.btn_skip);
		
		tv_title.setTypeface(font.getBold());
		tv_sub_title.setTypeface(font.getRegular());
		tv_sub2.setTypeface(font.getRegular());
		tv_welcome.setTypeface(font.getBold());
		btn_login.setTypeface(font.getRegular());
		btn_register.setTypeface(font.getRegular());
		btn_skip.setTypeface(font.getRegular());
		
		
		
		// Opens the mobile-number login flow handled by LoginActivity.
		btn_login.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CommonClass.goToNextScreen(LoginRegister.this, LoginActivity.class,false);
			}
		});
		
		// Opens RegistrationActivity with the same false argument as the other two buttons.
		btn_register.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CommonClass.goToNextScreen(LoginRegister.this, RegistrationActivity.class,false);
			}
		});
		
		// The skip button opens AnonymousUser instead of either account screen.
		btn_skip.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CommonClass.goToNextScreen(LoginRegister.this, AnonymousUser.class,false);
			}
		});
		
		
	}
}
