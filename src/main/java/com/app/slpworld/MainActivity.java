/*
 * Serves as the dashboard screen: a grid of tiles shares one click handler that opens the matching
 * feature screen, starts the hosted chat, or logs the user out. On creation it finds the views and
 * wires the listeners. It then fetches news lines in the background, stores them under "newmsg" in
 * the "MyPref" preferences and shows them as a scrolling ticker. It also tags crash reports with
 * the stored user, asks for missing runtime permissions in one request, and on Android M and later
 * may hand over to the fingerprint screen. onResume reloads the ticker from the same key and
 * checks connectivity. The fingerprint flags in SharePreferences are shared by checkFingerPrint,
 * onActivityResult and the logout task.
 */
package com.app.slpworld;

import android.Manifest;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.slpworld.feature.buyerenquiery.common.BuyerActivity;
import com.app.slpworld.feature.homeopen.dashboard.HomeOpenActivity;
import com.app.slpworld.feature.marketing.MarketingActivity;
import com.app.slpworld.feature.sellerfeadback.dashboard.SellerFeedbackActivity;
import com.app.slpworld.fingerprint.FingerprintActivity;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.app.slpworld.util.SharePreferences;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.PreChatForm;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FingerprintBaseActivity implements View.OnClickListener {

	private ImageView imgBtnLogout;
	private TextView txtNews;
	private TextView txtHomeOpen, txtVoice, txtEvents, txtMarketing, txtComms, txtChat, txtRePriceGuide, txtRemove, txtREFme, txtCRM, txtSellerFeedback;
	private Typeface typeFace;
	private String Response = "";
	/**
	 * Text last shown in the ticker; onResume and the news task's onPostExecute write it on the
	 * main thread.
	 */
	private String news = "";
	/**
	 * Handle to the "MyPref" file, fetched again by onResume and by both passes of the news task
	 * before each use.
	 */
	private SharedPreferences mPrefs;
	private ImageView imgProgress;
	private AnimationDrawable loadingViewAnim = null;
	/**
	 * Status string from the last logout response, set on the logout task's background thread.
	 */
	private String status = "";


	private static final int MY_PERMISSIONS_REQUEST_CAMERA = 0, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
	private static final String TAG = "activity";

	private LinearLayout linearHomeOpen, linearVoiceApp, linearEventsApp, linearMarketingApp, linearCommApp, linearChatApp, linearRePriceGuide, linearRemove,
			linearRefme, linearIdea, linearSellersFeedbk, linearContacts, linearFourclicks, linearCalculator,
			linearAdminTracker, linearBuyerEnquiry, linearProblem, linearProgress;

	private Dialog dialog1, dialog_no_internet, dialog_update;
    private String error_title = "", error_message = "";
	private Context mContext;
	/**
	 * Both managers are assigned only on Android M and later, so below that they stay null and
	 * only M-only code reads them.
	 */
	KeyguardManager keyguardManager;
	FingerprintManager fingerprintManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext = this;
		HorizontalPager pager = findViewById(R.id.horizontal_pager);

		// Permits every operation under this thread's StrictMode policy, so no StrictMode thread
		// check is reported for work done on it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Views must be found before listeners are set and before the news task's onPostExecute
		// writes to txtNews.
		initialise();
		onClickListeners();

		String token = FirebaseInstanceId.getInstance().getToken();

		Log.e(TAG, "FCM Token: " + token);


		// Runs off the main thread; its result reaches the screen only through the stored "newmsg"
		// value read in onPostExecute.
		new JSONAsyncTask().execute();

		setUserInfoForCrashReport();

		runTimePermissionSLP();

		// FingerprintManager and checkFingerPrint need Android M, so older devices skip the
		// fingerprint hand-over entirely.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
			// May start FingerprintActivity and finish this screen.
			checkFingerPrint();
		}
	}


	/**
	 * Collects every denied permission into needed and requests them together under request code
	 * 0; when a rationale is due, the empty branches leave that permission out. Example: with
	 * nothing granted and no rationale due, the camera block adds CAMERA and
	 * WRITE_EXTERNAL_STORAGE. The storage block finds storage already listed and adds nothing, and
	 * the location block adds ACCESS_COARSE_LOCATION, so one dialog asks for three.
	 */
	private void runTimePermissionSLP() {
		ArrayList<String> needed = new ArrayList<String>();
		try {
			int permissionCheck = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);
			System.out.println("permission=> " + permissionCheck);

			if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED) {

				// Should we show an explanation?
				if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
						Manifest.permission.CAMERA)) {

				} else {

					// No explanation needed, we can request the permission.

					needed.add(Manifest.permission.CAMERA);
					// Storage is requested together with the camera, so when the camera is already
					// granted only the next block can add it.
					needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

				}
			}
		} catch (Exception ignored) {
		}

		// The camera block may already have added storage. This check adds it only when it is
		// still not granted and not yet listed.
		try {
			int permissionCheck = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			System.out.println("permission=> " + permissionCheck);
			if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				} else if (!needed.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
			}
		} catch (Exception ignored) {
		}

		try {
			int location = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
			System.out.println("permission=> " + location);
			if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
						Manifest.permission.ACCESS_COARSE_LOCATION)) {

				} else {

					needed.add(Manifest.permission.ACCESS_COARSE_LOCATION);
				}
			}
		} catch (Exception ignored) {
		}

		// All missing permissions are asked for in one request, so none is dropped.
		try {
			// With everything granted no request is made, and no permission result follows.
			if (!needed.isEmpty()) {
				ActivityCompat.requestPermissions(MainActivity.this,
						needed.toArray(new String[0]),
						MY_PERMISSIONS_REQUEST_CAMERA);
			}
		} catch (Exception ignored) {
		}

	}

	private void alertDialogForTestServer() {
		Dialogs.getInstance().showPositiveAlert(MainActivity.this, "Ok", "SLP World App",
				"Test server running...!!", new Dialogs.OnPositiveListener() {
					@Override
					public void setPositiveButtonClick() {

					}
				});
	}


	private void updateAppDialog() {

	}


	/**
	 * Every tile later passed to onClickListeners must be found here, or setOnClickListener fails
	 * on a null field.
	 */
	private void initialise() {
		txtNews = findViewById(R.id.txtNews);
		txtHomeOpen = findViewById(R.id.txtHomeOpen);
		txtVoice = findViewById(R.id.txtVoice);
		txtEvents = findViewById(R.id.txtEvents);
		txtMarketing = findViewById(R.id.txtMarketing);
		txtComms = findViewById(R.id.txtComms);
		txtChat = findViewById(R.id.txtChat);
		txtRePriceGuide = findViewById(R.id.txtRePriceGuide);
		txtRemove = findViewById(R.id.txtRemove);
		txtREFme = findViewById(R.id.txtREFme);
		txtCRM = findViewById(R.id.txtCRM);
		txtSellerFeedback = findViewById(R.id.txtSellerFeedback);
		imgBtnLogout = findViewById(R.id.imgBtnLogout);

		linearHomeOpen = findViewById(R.id.linearHomeOpen);
		linearVoiceApp = findViewById(R.id.linearVoiceApp);
		linearEventsApp = findViewById(R.id.linearEventsApp);
		linearMarketingApp = findViewById(R.id.linearMarketingApp);
		linearCommApp = findViewById(R.id.linearCommApp);
		linearChatApp = findViewById(R.id.linearChatApp);
		linearRePriceGuide = findViewById(R.id.linearRePriceGuide);
		linearRemove = findViewById(R.id.linearRemove);
		linearRefme = findViewById(R.id.linearRefme);

		linearIdea = findViewById(R.id.linearIdea);
		linearSellersFeedbk = findViewById(R.id.linearSellersFeedbk);
		linearContacts = findViewById(R.id.linearContacts);
		linearFourclicks = findViewById(R.id.linear4Clicks);
		linearCalculator = findViewById(R.id.linearCalculator);
		linearAdminTracker = findViewById(R.id.linearAdminTracker);
		linearBuyerEnquiry = findViewById(R.id.linearBuyerEnquiry);
		linearProblem = findViewById(R.id.linearProblem);

	}

	/**
	 * All tiles share this activity as listener, so onClick tells them apart by view id; a tile
	 * not registered here never reaches it.
	 */
	private void onClickListeners() {
		imgBtnLogout.setOnClickListener(this);
		linearHomeOpen.setOnClickListener(this);
		linearSellersFeedbk.setOnClickListener(this);
		linearBuyerEnquiry.setOnClickListener(this);
		linearAdminTracker.setOnClickListener(this);
		linearEventsApp.setOnClickListener(this);
		linearRemove.setOnClickListener(this);
		linearFourclicks.setOnClickListener(this);
		linearContacts.setOnClickListener(this);
		linearRefme.setOnClickListener(this);
		linearCommApp.setOnClickListener(this);
		linearMarketingApp.setOnClickListener(this);
		linearVoiceApp.setOnClickListener(this);
		linearIdea.setOnClickListener(this);
		linearProblem.setOnClickListener(this);
		linearRePriceGuide.setOnClickListener(this);
		linearCalculator.setOnClickListener(this);
		linearChatApp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case opens one screen. Most go through navigateScreen for the slide transition;
		// Home Open, Marketing, Seller Feedback and Buyer Enquiry start without a transition.
		switch (v.getId()) {
			case R.id.linearHomeOpen:
				Intent intent = new Intent(this, HomeOpenActivity.class);
				startActivity(intent);
				break;
			case R.id.imgBtnLogout:
				// The progress dialog shown here is dismissed in JsonLogoutAsync.onPostExecute,
				// whatever the outcome.
				ProgressLoader.getInstance().showProgressDialog(mContext);
				new JsonLogoutAsync().execute();
				break;
			case R.id.linearVoiceApp:
				Intent intent1 = new Intent(this, VoiceAppActivity.class);
				startActivity(intent1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;

			case R.id.linearEventsApp:
				Intent intent_events = new Intent(this, EventsActivity.class);
				intent_events.putExtra("back", "main");
				startActivity(intent_events);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;

			case R.id.linearMarketingApp:
				Intent ma = new Intent(this, MarketingActivity.class);
				startActivity(ma);
				break;

			case R.id.linearCommApp:
				navigateScreen(CommunicationsAppActivity.class, null);
				break;

			case R.id.linearChatApp:
				// Email and user name come from the "MyPref" file and default to empty strings
				// when absent, so the chat can start with blank visitor fields.
				SharedPreferences pref1 =getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				String email = pref1.getString("login_email", "");
				String user_name =pref1.getString("User_name","");
				System.out.println("Email= "+email);
				System.out.println("User Name= "+user_name);
				VisitorInfo visitorInfo = new VisitorInfo.Builder()
						.phoneNumber("+1800111222333")
						.email(email)
						.name(user_name)
						.build();
				ZopimChat.setVisitorInfo(visitorInfo); // this will create the visitor info
				// Name and email are optional fields of the pre-chat form; phone, department and
				// message are not requested.
				PreChatForm preChatForm = new PreChatForm.Builder()
						.name(PreChatForm.Field.OPTIONAL)
						.email(PreChatForm.Field.OPTIONAL)
						.phoneNumber(PreChatForm.Field.NOT_REQUIRED)
						.department(PreChatForm.Field.NOT_REQUIRED)
						.message(PreChatForm.Field.NOT_REQUIRED)
						.build();
				ZopimChat.SessionConfig config = new ZopimChat.SessionConfig()
						.preChatForm(preChatForm)
						.department("My memory");

				// Opens the chat screen with this session config; the event is tracked after the
				// start call.
				ZopimChatActivity.startActivity(this, config);
				ZopimChat.trackEvent("Started chat with pre-set visitor information");
				System.out.println("Started chat with pre-set visitor information");
				break;

			case R.id.linearIdea:
				navigateScreen(IdeaAppActivity.class, null);
				break;

			case R.id.linearSellersFeedbk:
				Intent intent2 = new Intent(this, SellerFeedbackActivity.class);
				startActivity(intent2);
				break;

			case R.id.linearRePriceGuide:
				navigateScreen(RePriceGuideActivity.class, null);
				break;

			case R.id.linearRefme:
				navigateScreen(REFmeApp.class, null);
				break;
			case R.id.linear4Clicks:
				navigateScreen(FourClicksActivity.class, null);
				break;

			case R.id.linearRemove:
				navigateScreen(RemoveAppActivity.class, null);
				break;

			case R.id.linearAdminTracker:
				navigateScreen(AdminTrackerApp.class, null);
				break;

			case R.id.linearProblem:
				navigateScreen(ProblemAppActivity.class, null);
				break;

			case R.id.linearCalculator:
				navigateScreen(CalculatorActivity.class, null);
				break;

			case R.id.linearContacts:
				navigateScreen(ContactAppActivity.class, null);
				break;
			case R.id.linearBuyerEnquiry:
				Intent intent5 = new Intent(this, BuyerActivity.class);
				startActivity(intent5);
				break;

			default:
				break;
		}
	}


	/**
	 * Tags crash reports with the user id, email, name and token stored in "MyPref", with missing
	 * keys becoming empty strings. Any failure is printed and ignored, so onCreate carries on.
	 */
	private void setUserInfoForCrashReport() {
		try {
			SharedPreferences pref =getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			String token = pref.getString("token", "");
			String user_id = pref.getString("user_id", "");
			String user_name =pref.getString("User_name","");
			String user_email = pref.getString("user_email", "");
			Crashlytics.setUserIdentifier(String.valueOf(user_id));
			Crashlytics.setUserEmail(user_email);
			Crashlytics.setUserName(user_name);
			Crashlytics.setString("Token", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/*
	 * Dialog to notify user that feature which is under construction.
	 */
	private void showDialogUnderConstruction() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_transparent_fix);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		TextView txtMsg = dialog.findViewById(R.id.txtMsg);
		txtMsg.setText("Coming Soon");
		ImageView imgOK = dialog.findViewById(R.id.imgOK);
		imgOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	@Override
	protected void onResume() {
		// Reads the "redirect" marker; matching is by substring, so any value containing "main" or
		// "via" refreshes the ticker from the last stored "newmsg".
		SharedPreferences pref=getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		String come_from = pref.getString("redirect", "");
		System.out.println("come_from== " + come_from);
		if (come_from.contains("main") || come_from.contains("via")) {
			System.out.println("SharedPreferences onCreate news:---" + news);
			mPrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			news = mPrefs.getString("newmsg", "");
			System.out.println("SharedPreferences Get news:---" + news);
			txtNews.setText("" + news);

			ConnectivityManager cm =
					(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if ((wifi != null && datac != null)
					&& (wifi.isConnected() | datac.isConnected())) {
			}
		}
		// The connectivity check runs on every resume, whatever the redirect marker holds.
		relode();
		super.onResume();
	}

	private void relode() {

		// Shows the shared no-internet dialog; the screen itself stays open.
		if (!SLPWorld.getInstance().isInternetAvailable()) {
			Dialogs.getInstance().noInternetDialog(mContext);
		}
	}

	private void showDialogAppUpdate() {
		Dialogs.getInstance().showPositiveAlert(mContext, "Ok", getString(R.string.alert_title_new_Version),
				getString(R.string.alert_message_new_version), new Dialogs.OnPositiveListener() {
					@Override
					public void setPositiveButtonClick() {
						finish();
						Intent viewIntent =
								new Intent("android.intent.action.VIEW",
										Uri.parse("https://play.google.com/store/apps/details?id=com.app.slpworld"));
						viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						startActivity(viewIntent);


					}
				});
	}


    private void ShowDialogUnAuthenticate() {
        Dialogs.getInstance().showPositiveAlert(mContext, "Ok", error_title,
                error_message, new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {

                    }
                });
    }

	/**
	 * Adds the "from" extra only when flag is non-null, and every call here passes null. The slide
	 * transition is set right after startActivity, which is when overridePendingTransition applies
	 * to that start.
	 */
	protected void navigateScreen(Class objClass, String flag) {
		Intent intent = new Intent(this, objClass);
		if (flag != null) {
			intent.putExtra("from", flag);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Downloads news lines, stores them as one spaced string under "newmsg", then shows whatever
	 * that key holds. Failures are swallowed and doInBackground always returns true, so
	 * onPostExecute runs the same way. It shows the last stored text, or empty text if nothing was
	 * ever saved.
	 */
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {

			Request request = new Request.Builder()
					.url("https://news-api.example/news.php")
					.get()
					.build();
			try {
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				System.out.println("res===" + res);
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				JSONArray info = jo.getJSONArray("info");
				System.out.println("Info JsonArray== " + info.length());
				// An empty info array throws here, so nothing is stored and the ticker keeps the
				// previous text.
				System.out.println("temp>>>>>>>>>>>>>>>>====" + info.getString(0));
				ArrayList<String> data = new ArrayList<String>();
				for (int i = 0; i < info.length(); i++) {
					String temp = info.getString(i);
					System.out.println("temp====" + temp);
					data.add(temp);
				}

				// data is formatted with ArrayList.toString, e.g. [Sale, Open] becomes "[Sale,
				// Open]" after the leading spaces.
				// A local of its own: onResume sets the field news on the main thread meanwhile.
				String news = "                   " + data;
				System.out.println("downloaded news:---" + news);
				mPrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor editor = mPrefs.edit();
				// Brackets are stripped and each comma becomes a run of spaces, so "[Sale, Open]"
				// ends up as padding, "Sale", a wide gap, then "Open". A comma inside a single
				// item is widened the same way.
				editor.putString("newmsg", news.replace("[", "").replace("]", "").replace(",", "                    "));
				System.out.println("SharedPreferences Put news:---" + news);
				// apply writes to disk later but updates the in-memory preferences at once, so
				// onPostExecute reads the new value.
				editor.apply();

			} catch (Exception ignored) {


			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			mPrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			news = mPrefs.getString("newmsg", "");
			System.out.println("SharedPreferences Get news:---" + news);
			// Single line, MARQUEE ellipsize and focusability together let the text scroll; a
			// repeat limit of -1 keeps it scrolling without end.
			txtNews.setVisibility(View.VISIBLE);
			txtNews.setText("" + news);
			txtNews.setSingleLine(true);
			txtNews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			txtNews.setMarqueeRepeatLimit(-1);
			txtNews.setHorizontallyScrolling(true);
			txtNews.setFocusableInTouchMode(true);
		}
	}

	// Back navigation is disabled on this screen.
	@Override
	public void onBackPressed() {
	}


	/**
	 * onCreate assigns keyguardManager and fingerprintManager before this runs. Nothing happens
	 * when permission is missing, no hardware is detected, or the user chose Skip.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void checkFingerPrint() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT)
				== PackageManager.PERMISSION_GRANTED && fingerprintManager != null && fingerprintManager.isHardwareDetected()
				&& !SharePreferences.getInstance().getFingerPrintAuthenticationSkip()) {

			// With a secure lock and enrolled prints, the hand-over happens only while the
			// first-time flag is unset; once it is set this screen stays.
			if (keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints()) {
				if (!SharePreferences.getInstance().getFingerPrintFirstTime()) {
					Intent intent = new Intent(MainActivity.this, FingerprintActivity.class);
					startActivity(intent);
					finish();

				}
			} else {
				// Without a secure lock or any enrolled print, FingerprintActivity opens with
				// notEnableFingerprint set to true.
				Intent intent = new Intent(MainActivity.this, FingerprintActivity.class);
				intent.putExtra("notEnableFingerprint", true);
				startActivity(intent);
				finish();

			}


		}
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes back from the security settings opened below. Permission results do
		// not arrive here; the single permission request uses code 0.
		if (requestCode == 1) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT)
					== PackageManager.PERMISSION_GRANTED) {
				// Success stores both fingerprint flags as true and restarts from SplashActivity,
				// finishing this screen.
				if (keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints()) {
					SharePreferences.getInstance().setFingerPrintAuthentication(true);
					SharePreferences.getInstance().setFingerPrintFirstTime(true);
					Intent intent = new Intent(MainActivity.this, SplashActivity.class);
					startActivity(intent);
					finish();
				} else {
					// Setting reopens security settings with code 1, so the user comes back to
					// this same check. Skip stores the skip flag, which makes checkFingerPrint do
					// nothing on later starts.
					Dialogs.getInstance().showBothAlert(mContext, "Setting",
							"Skip", "",
							"Fingerprint sign in makes your app login much faster. Your device should have at least one fingerprint registered in device settings",
							new Dialogs.DialogListener() {
								@Override
								public void onPositiveClick() {
									Intent securitySettingsIntent = new Intent(
											Settings.ACTION_SECURITY_SETTINGS);
									startActivityForResult(securitySettingsIntent, 1);
								}

								@Override
								public void onNegativeClick() {
									SharePreferences.getInstance().setFingerPrintAuthenticationSkip(true);
								}
							});

				}
			}
		}
	}

	/**
	 * Sends a DELETE logout call carrying the stored token. It returns true for any answer that
	 * parses and null on a read or parse failure, never false. onPostExecute opens the login
	 * screen for any non-null result.
	 */
	class JsonLogoutAsync extends AsyncTask<String, Void, Boolean> {

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
	    protected Boolean doInBackground(String... params) {

	        SharedPreferences pref =getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
	        String receive_token = pref.getString("token","");
	        System.out.println("TOKEN===============" + (receive_token.isEmpty() ? "" : "<set>"));

	        Request request = new Request.Builder()
	                .url("https://main-api.example/api/v1/users/logout")
	                .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
	                .addHeader("TOKEN",receive_token)
	                .delete()
	                .build();
	        try {
	            Response response = RestClient.instance().newCall(request).execute();
	            String res = response.body().string();
	            Log.d(TAG, "response===== "+res);
	            try {

	                JSONObject joa = new JSONObject(res);
					status = joa.getString("status");
					Log.d(TAG, "status===== "+status);

					// The three fingerprint flags are reset as soon as status is read, before the
					// info array is touched, so they stay reset even if a later parse step fails
					// and the user stays here.
					SharePreferences.getInstance().setFingerPrintAuthentication(false);
					SharePreferences.getInstance().setFingerPrintFirstTime(false);
					SharePreferences.getInstance().setFingerPrintAuthenticationSkip(false);
					// Only the exact string "true" counts as success; any other status takes the
					// error branch.
					if (status.equals("true")){
						JSONObject jo = joa.getJSONArray("info").getJSONObject(0);

						SharedPreferences pref1 =getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
						SharedPreferences.Editor editor1=pref1.edit();
						// Only success blanks the saved credentials; the error branch leaves them
						// stored.
						editor1.putString("login_email","");
						editor1.putString("login_pwd","");
						editor1.apply();

						String success_title = jo.getString("success_title");
						String success_message = jo.getString("success_message");
						return true;
					}else {

						JSONObject jo = joa.getJSONArray("info").getJSONObject(0);
						error_title = jo.getString("error_title");
						error_message = jo.getString("error_message");
		                // The error branch also returns true, so onPostExecute opens the login
		                // screen here too, with the error texts left in the fields.
		                return true;
                    }
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        // null when the answer could not be read: the user stays here.
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Boolean result) {
	        super.onPostExecute(result);
	        // Dismissed before the result check, so the loader closes on both outcomes.
	        ProgressLoader.getInstance().dismissProgressDialog();
	        if (result != null) {
	            navigateScreen(LoginActivity.class, null);
	        }
	    }

	}
}
