/*
 * Logs a user in by mobile number with a one-time code. The login button checks the number and
 * posts it to Auth/SendOTP as request 0. On success, the returned DetailMessage goes into an
 * SMS-sending GET request, and the OTP dialog opens however that request ends. Submitting the
 * dialog posts the user name and code to Auth/VerifyOTP as request 1; success stores the profile
 * and starts SyncingActivity in a fresh task. The fields result and otp are set by the SendOTP
 * reply and later read by the dialog and the resend button, so the send step must finish first.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements IVolleyJSONReponse,IVolleyReponse {

	
	/**
	 * Mobile number field; it is read again at each request and each time the dialog opens, rather
	 * than captured once at click time.
	 */
	EditText et_user;
	UsersCredential user;
	/**
	 * Body of the VerifyOTP request, rebuilt on every submit.
	 */
	JSONObject _otpObject;
	/**
	 * Body of the SendOTP request, rebuilt on every login attempt.
	 */
	JSONObject _loginObject;
	CommonClass commonClass;
	/**
	 * result becomes the OTP dialog's title text; otp keeps DetailMessage so that the resend
	 * button can build the same SMS URL later.
	 */
	String result,otp;
	FontFamily font;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		user=new UsersCredential(this);
		commonClass=new CommonClass(this);
		font=new FontFamily(this);
		TextView tv_title,tv_sub_title,tv_sub2,tv_welcome;
		Button btn_login;
		
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_sub_title=(TextView)findViewById(R.id.tv_sub_title);
		tv_sub2=(TextView)findViewById(R.id.tv_sub2);
		tv_welcome=(TextView)findViewById(R.id.tv_welcome);
		btn_login=(Button)findViewById(R.id.btn_login);
		et_user=(EditText)findViewById(R.id.et_user);
		
		
		tv_title.setTypeface(font.getBold());
		tv_sub_title.setTypeface(font.getRegular());
		tv_sub2.setTypeface(font.getRegular());
		tv_welcome.setTypeface(font.getBold());
		btn_login.setTypeface(font.getRegular());
		et_user.setTypeface(font.getRegular());
		
		
		
		
		btn_login.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Checks run in order: empty, then shorter than 10 characters after trimming, then
				// connectivity. Longer input is not rejected; a trimmed " 987654321 " has 9
				// characters and gets the valid_mobilenumber toast.
				if (et_user.getText().toString().trim().isEmpty()) {
					
					commonClass.showToast(getResources().getString(R.string.enter_your_mobilenumber));

				} else if (et_user.getText().toString().trim().length()<10) {
				
					commonClass.showToast(getResources().getString(R.string.valid_mobilenumber));
					
				} else if(CommonClass.checkInternetConnection(LoginActivity.this)) {

					callLogin(getResources().getString(R.string.verify_username));

					
				}
				else{
					
					commonClass.showToast(getResources().getString(R.string.no_internet));
				}
			}
		});
		
		
	}
	
	
	/**
	 * Shows the progress with msg and posts {"userName": number}. Tag 0 routes the reply to case 0
	 * of ResponseOk or ErrorBlock, which are the steps that dismiss the progress.
	 */
	public void callLogin(String msg){

		try {
			commonClass.showProgress(msg);
			_loginObject=new JSONObject();
			_loginObject.put("userName", et_user.getText().toString().trim());
			System.out.println("login "+_loginObject);
			getVolleyPostTask(this, this,TrafficURL.SERVICE + "Auth/SendOTP" , _loginObject, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Dispatches on the tag given to getVolleyPostTask: 0 is the SendOTP reply and 1 is the
	 * VerifyOTP reply.
	 */
	@Override
	public void ResponseOk(JSONObject jsonObject, int position) {
		
		// The response carries the OTP, so only its arrival is logged
		System.out.println("Response object received");
		
		
		switch (position) {
		case 0:
			try {
				if (jsonObject!=null) {
					
					// All three values sit inside the nested SendOTPResult object. A missing key
					// throws a JSONException, which the catch below turns into the
					// unable_to_verify dialog.
					boolean isSuccess=jsonObject.getJSONObject("SendOTPResult").getBoolean("IsSuccess");
					result=jsonObject.getJSONObject("SendOTPResult").getString("ReturnMessage");
				   otp=jsonObject.getJSONObject("SendOTPResult").getString("DetailMessage");
				   
					if (isSuccess) {
						
						// The server's ReturnMessage is replaced with a fixed string, and that
						// string becomes the OTP dialog title.
						result=getResources().getString(R.string.otp_sent);
						// Uri.encode leaves the listed characters unescaped so that the path and
						// query separators survive, while other characters are percent-encoded.
						// The progress stays visible until ResponseOk(String) or ErrorBlock()
						// runs.
						getVolleyTask(this, this, Uri.encode(TrafficURL.REST + "SendSMS/"+et_user.getText().toString().trim()+CommonClass.getOTPSMSURL(otp), "@#&=*+-_.,:!?()/~'%"));
						
					} else {
						
						commonClass.dissmissProgress();
						// false means OK only closes the popup, leaving the user on the number
						// screen to try again.
						statementDialog(getResources().getString(R.string.please_enter_valid), false);

					}
					
				}
				
			} catch (Exception e) {
				
				try {
					e.printStackTrace();
					commonClass.dissmissProgress();
					statementDialog(getResources().getString(R.string.unable_to_verify), false);

				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
			}
			break;
			
		case 1:
			try {
				// The progress is dismissed before anything else, because every outcome of
				// verification shows either a popup or the next screen.
				commonClass.dissmissProgress();
				if (jsonObject!=null) {
					
					// Here IsSuccess is read at the top level, unlike the nested SendOTPResult in
					// case 0.
					boolean isOTPVerified=jsonObject.getBoolean("IsSuccess");
					
					if (isOTPVerified) {
						
						
						JSONObject _userObject=jsonObject.getJSONObject("Data");
						// The Data object is handed to JsonParser with the UsersCredential
						// instance before the screen changes.
						JsonParser.parseProfileData(user, _userObject, false);
						goToNextScreen(SyncingActivity.class);
												
						
					} else {
						// true means OK reopens the OTP dialog, so a wrong code can be retried
						// without sending a new one.
						statementDialog(getResources().getString(R.string.please_valid_otp), true);
					}
				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
					statementDialog(getResources().getString(R.string.unable_to_verify_otp), true);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
			}
			break;

		default:
			break;
		}
		
	}

	/**
	 * Mirrors ResponseOk's cases: a failed send leaves the user on the number screen, and a failed
	 * verification reopens the OTP dialog through statementDialog(..., true).
	 */
	@Override
	public void ErrorBlock(int position) {
		
		try {
			commonClass.dissmissProgress();
			switch (position) {
			case 0:
				statementDialog(getResources().getString(R.string.unable_to_verify), false);
				
				break;
				
			case 1:
				statementDialog(getResources().getString(R.string.unable_to_verify_otp), true);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	public void goToNextScreen(Class<?> cls) {

		Intent intent = new Intent(this, cls);
		// Clearing the task removes this screen, so Back from the next screen cannot return to
		// login.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

	}
	/**
	 * msg fills the dialog's title line and userName is fixed when the dialog opens. Each call
	 * builds a new Dialog, so callers dismiss any earlier one first.
	 */
	public void verifyOTP(String msg, final String userName) {
		
		final Dialog dialog = new Dialog(LoginActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// Touching outside does not close the dialog; it closes through its buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.otp_dialog);

		TextView action_bar_title = (TextView) dialog
				.findViewById(R.id.actionbar_title);
		action_bar_title.setText(getResources().getString(R.string.verify_otp));
		action_bar_title.setTypeface(font.getRegular());

		TextView tv_otp_title = (TextView) dialog
				.findViewById(R.id.tv_otp_title);
		tv_otp_title.setText(msg);
		tv_otp_title.setTypeface(font.getRegular());

		final EditText et_otp = (EditText) dialog.findViewById(R.id.et_otp);
		et_otp.setTypeface(font.getRegular());

		Button btn_otp = (Button) dialog.findViewById(R.id.btn_otp);
		Button btn_resend = (Button) dialog.findViewById(R.id.btn_resend);
		btn_otp.setTypeface(font.getRegular());
		btn_resend.setTypeface(font.getRegular());
		btn_resend.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (CommonClass.checkInternetConnection(LoginActivity.this)) {
					
					// The dialog is closed before resending because the SMS reply opens a new one.
					// Resend reuses the stored otp and does not call SendOTP again.
					dialog.dismiss();
					commonClass.showProgress(getResources().getString(R.string.resending_OTP));
					getVolleyTask(LoginActivity.this, LoginActivity.this, Uri.encode(TrafficURL.REST + "SendSMS/"+et_user.getText().toString().trim()+CommonClass.getOTPSMSURL(otp), "@#&=*+-_.,:!?()/~'%"));
					
				}else {
					
					commonClass.showToast(getResources().getString(R.string.no_internet));
				}
				
			}
		});
		btn_otp.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				try {
					if (CommonClass.checkInternetConnection(LoginActivity.this)) {
						
						// An empty code only shows a toast, and the dialog stays open.
						if (et_otp.getText().toString().trim().isEmpty()) {
							
							commonClass.showToast(getResources().getString(R.string.please_enter_otp));
							
						} else {
							
							// The dialog closes before the request. A failure brings it back
							// through statementDialog with isCallOTP true.
							dialog.dismiss();
							_otpObject=new JSONObject();
							_otpObject.put("UserName", userName);
							_otpObject.put("Otp", et_otp.getText().toString().trim());
							_otpObject.put("OtpSrc", "login");
							commonClass.showProgress(getResources().getString(R.string.verifying_otp));
							getVolleyPostTask(LoginActivity.this, LoginActivity.this, TrafficURL.SERVICE + "Auth/VerifyOTP",_otpObject, 1);
						}
						
					} else {
						commonClass.showToast(getResources().getString(R.string.no_internet));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});

		dialog.show();
	}
	
	/**
	 * isCallOTP decides whether OK leads back into verifyOTP. That reopened dialog uses the
	 * current result text and number field.
	 */
	public void statementDialog(String msg, final boolean isCallOTP) {

		final Dialog dialog = new Dialog(LoginActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.popup);

		TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
		tv_msg.setText(msg);

		TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isCallOTP) {

					dialog.dismiss();
					verifyOTP(result,et_user.getText().toString().trim());
				} else {
					dialog.dismiss();
				}

			}
		});
		dialog.show();

	}
	
	
	
	/**
	 * Reply to the SMS GET. Its content is only logged, and the OTP dialog opens.
	 */
	@Override
	public void ResponseOk(String reponseString) {
		
		
		try {
			System.out.println("Response "+reponseString);
			
			commonClass.dissmissProgress();
			verifyOTP(result,et_user.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * A failed SMS request still opens the OTP dialog, so the user can enter a code or press
	 * resend.
	 */
	@Override
	public void ErrorBlock() {
		
		
try {
	System.out.println("Response Error");
	commonClass.dissmissProgress();	
	verifyOTP(result,et_user.getText().toString().trim());
} catch (Exception e) {
	e.printStackTrace();
}
		
	}
	

}
