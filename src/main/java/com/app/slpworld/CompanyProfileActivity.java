/*
 * Shows the company description saved in MyPref as HTML in a WebView, placed inside the content
 * container inherited from RefMeBaseActivity, with a back image that closes the screen. The saved
 * website and the "fromProvider" extra are read but only printed.
 */
package com.app.slpworld;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class CompanyProfileActivity extends RefMeBaseActivity {

	private String description = "",from = "",website="";
	private WebView webProfile;
	private ImageView imgBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is added as children of the inherited linearContentLayout rather than set as
		// the whole content view.
		ViewGroup.inflate(this, R.layout.activity_company_profile, linearContentLayout);
		SharedPreferences pref1 = getApplicationContext()
				.getSharedPreferences("MyPref", 0);
		description = pref1.getString("description", "");
		website = pref1.getString("website", "");
		System.out.println("website in profile== "+website);
		
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			// Null when the extras lack this key. It is only printed and does not change what is
			// shown.
			from = extra.getString("fromProvider");
			System.out.println("fromProvider==============" + from);
			
		}

		imgBack = (ImageView) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
			}
		});
		webProfile = (WebView) findViewById(R.id.webProfile);
		
		// The stored markup is passed to the web view as HTML. With no
		// saved description, the page is empty.
		webProfile.loadData(description, "text/html; charset=utf-8", "utf-8");
		
	}
	
}
