/*
 * Shows the notes thread of one referral, lets the user post a new note, and saves a note's
 * attached image to the device. onCreate reads the referral id and header fields from the
 * launching Intent, fills the header and starts displayNotesAsynce. That task posts the user id
 * and referral id and parses the returned info array into notes. Sending trims the input, posts it
 * through sendNewsAsynce and, on success, clears the box and runs a fresh load. Both tasks share
 * the ProgressLoader dialog and the referal_id field, and the adapter reads notesDisplayList,
 * which only the load task's onPostExecute refills.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.components.ImageCacher;
import com.app.slpworld.components.ImageLoader;
import com.app.slpworld.model.ModelClassRefmeNotes;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestPost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Inflates its layout into the base activity's linearContentLayout and reuses the bottom-bar views
 * (imgDashboard, txtArchive and the rest) inherited from RefMeBaseActivity. It handles send and
 * back clicks itself and passes other clicks to the base class.
 */
public class RefMeNotesArchive extends RefMeBaseActivity implements View.OnClickListener {

    private LazyAdapterDisplayNotes adapterDisplayNotes;
    private Context mContext;
    private ListView listNotes;
    private Button btnSend;
    private TextView txtNotesType, txtNotesAdd, txtNotesDate;
    private ImageView imgBack;
    View viewBottom;
    LinearLayout linearBottom;
    public EditText edtDescription;
    private LinearLayout linearNoData, linearHome;
    private Dialog dialog_nodata, dialog1;
    /**
     * Backing list for the adapter. It is cleared and refilled in place on each load, so the
     * adapter holding this same reference sees the new notes.
     */
    private LinkedList<ModelClassRefmeNotes> notesDisplayList = new LinkedList<>();

    /**
     * Declaration of Strings
     */
    private String referal_id = "", referal_name = "", provider_name = "", refral_created_dt = "", from = "", descripton = "";
    private AnimationDrawable loadingViewAnim = null;
    /**
     * Name of the attachment being saved. The row click handler writes it and getImageContent
     * reads it, so it must be set before that call.
     */
    private String attached_image_name="";
    private ImageView imgProgress;
    private LinearLayout linearProgress;
    private String appName;
    private ImageCacher imageCacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflate must run before initialise, because findViewById only finds the notes views
        // once they sit under linearContentLayout.
        View.inflate(this, R.layout.activity_ref_me_notes_archive, linearContentLayout);
        /**
         * Assigning values
         */
        mContext = this;
        imageCacher = new ImageCacher(this, -1);
        /**
         * Method initialization. These methods are used to initialize the view.
         */
        initialise();
        /**
         * These methods are used for listners of views.
         */
        clickListner();

        // selection setting at Icon
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgRewards.setImageResource(R.drawable.ic_reward);
        // Marks Archive as the current tab with the selected icon and orange text, and shows the
        // other three in white.
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);
        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtRewards.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));

        // selection at Icon
        imgRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
                imgRewards.setImageResource(R.drawable.ic_reward_selected);
                imgArchive.setImageResource(R.drawable.ic_archive_unselect);
                imgHome.setImageResource(R.drawable.ic_home_unselect);
                txtDashboard.setTextColor(Color.parseColor("#ffffff"));
                txtRewards.setTextColor(Color.parseColor("#ff6901"));
                txtArchive.setTextColor(Color.parseColor("#ffffff"));
                txtHome.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(RewardsDashboardActivity.class, null);
            }
        });

        // selection at Icon
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDashboard.setImageResource(R.drawable.ic_dashboard_select);
                imgRewards.setImageResource(R.drawable.ic_reward);
                imgArchive.setImageResource(R.drawable.ic_archive_unselect);
                imgHome.setImageResource(R.drawable.ic_home_unselect);
                txtDashboard.setTextColor(Color.parseColor("#ff6901"));
                txtRewards.setTextColor(Color.parseColor("#ffffff"));
                txtArchive.setTextColor(Color.parseColor("#ffffff"));
                txtHome.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(REFmeApp.class, null);
            }
        });


        // selection at Icon
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes redirect=base into the MyPref preferences before leaving for
                // MainActivity. apply() saves the value asynchronously.
                SharedPreferences p = getApplicationContext().getSharedPreferences("MyPref", 0);
                SharedPreferences.Editor editor = p.edit();
                editor.putString("redirect","base");
                editor.apply();

                imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive.setImageResource(R.drawable.ic_archive_unselect);
                imgHome.setImageResource(R.drawable.ic_home_select);
                txtDashboard.setTextColor(Color.parseColor("#ffffff"));
                txtArchive.setTextColor(Color.parseColor("#ffffff"));
                txtHome.setTextColor(Color.parseColor("#ff6901"));
                navigateScreen(MainActivity.class, null);
            }
        });

        /**
         * Receiving values
         */
        Bundle bundle = getIntent().getExtras();
        // Without extras every field stays "", so the header shows blanks and the load posts an
        // empty referral id. A single missing key instead gives null, which "" + null renders as
        // the text null.
        if (bundle != null) {
            referal_id = bundle.getString("referal_id");
            referal_name = bundle.getString("referal_name");
            provider_name = bundle.getString("provider_name");
            refral_created_dt = bundle.getString("refral_created_dt");
            from = bundle.getString("from");
            System.out.println("receive==" +referal_id + "==" +referal_name + "===" +provider_name + "===" +refral_created_dt + "===" +from);
        }

        txtNotesType.setText("" + provider_name);
        txtNotesAdd.setText("" + referal_name);
        try {
            // Reformats the server timestamp from a 24-hour year-month-day form into day,
            // abbreviated month, year and 12-hour time with an AM/PM marker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date myDate = null;
            try {
                // If parsing fails, myDate stays null and format then throws. The outer catch
                // leaves txtNotesDate unchanged.
                myDate = dateFormat.parse(refral_created_dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
            String finalDate = timeFormat.format(myDate);
            System.out.println(finalDate);
            txtNotesDate.setText("" + finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * These methods will call Notes Details List.
         */
        showDialogProgress();
    }

    private void initialise() {
        txtNotesAdd = (TextView) findViewById(R.id.txtNotesAdd);
        txtNotesType = (TextView) findViewById(R.id.txtNotesType);
        txtNotesDate = (TextView) findViewById(R.id.txtNotesDate);
        listNotes = (ListView) findViewById(R.id.listNotes);
        edtDescription = (EditText) findViewById(R.id.edtDescription);
        btnSend = (Button) findViewById(R.id.btnSend);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        linearBottom = (LinearLayout) findViewById(R.id.linearBottom);
        viewBottom = (View) findViewById(R.id.viewBottom);
        linearNoData = (LinearLayout) findViewById(R.id.linearNoData);

    }

    private void clickListner() {
        /**
         * These methods are used to handle click listeners of Views
         */
        btnSend.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                sendNotes();
                break;

            case R.id.imgBack:
                finish();
                // Hides any keyboard that edtDescription opened, then opens the archived list
                // explicitly with a slide-in from the left.
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                Intent inte = new Intent(RefMeNotesArchive.this, RefmeArchivedActivity.class);
                startActivity(inte);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            default:
                // The bar's labels (and icons) that this screen does not handle itself.
                super.onClick(v);
                break;
        }
    }

    private void sendNotes() {
        /**
         * Called on clicking the send button
         */
        descripton = edtDescription.getText().toString().trim();
        // Trimming first turns whitespace-only input such as "   " into an empty string, which
        // gets the alert instead of a post.
        if (descripton.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_des));
        } else {
            showDialogProgressSend();
        }
    }

    private void showDialogProgressSend() {
        /**
         *  showDialogProgressSend() will show the progress bar and send the note.
         */
        ProgressLoader.getInstance().showProgressDialog(mContext);

        final String send_news = "https://api.example/webservice_android_live/referral_v1/referral_notes_add.php?";
        // The progress dialog shown here is dismissed in sendNewsAsynce.onPostExecute.
        new sendNewsAsynce().execute(send_news);
    }

    private void showDialogProgress() {
        /**
         *  showDialogProgress() will show the progress bar and load the notes.
         */

        ProgressLoader.getInstance().showProgressDialog(mContext);

        final String DISPLAY_NOTES = "https://api.example/webservice_android_live/referral_v1/referral_notes_view.php?";
        // This dialog is dismissed in displayNotesAsynce.onPostExecute.
        new displayNotesAsynce().execute(DISPLAY_NOTES);
    }

    /**
     * Async class for Add Notes.
     */
    class sendNewsAsynce extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Runs off the UI thread. It reads the user id saved under "id" in MyPref, or ""
                // if absent, and posts it with referal_id and the descripton captured by
                // sendNotes.
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = sharedPreferences.getString("id", "");
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("referral_id", referal_id));
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("description", descripton));
                RestPost post = new RestPost("https://api.example/webservice_android_live/referral_v1/referral_notes_add.php?", nameValuePairs);
                // Builds a string with the parameter list's toString appended, only for the log
                // line; RestPost sends the actual request.
                String url = "https://api.example/webservice_android_live/referral_v1/referral_notes_add.php?" + nameValuePairs;
                System.out.println("add prop=" + url);
                // The response body is only logged. Success depends solely on postData returning
                // without throwing.
                String Response = post.postData();
                System.out.println("Response===" + Response);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // The result is true once the post has gone through, and false if it threw, so
            // onPostExecute can tell the two cases apart.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The field is cleared and the list is reloaded after every successful send. The reload
            // task dismisses the progress dialog again when it ends.
            ProgressLoader.getInstance().dismissProgressDialog();
            if (result == null || !result) {
                Dialogs.getInstance().alertDialog(mContext, "The note could not be sent. Please try again.");
                return;
            }
            // Because the box is cleared only after success, a failed send leaves the typed note
            // in place for a retry.
            edtDescription.setText("");
            final String DISPLAY_NOTES = "https://api.example/webservice_android_live/referral_v1/referral_notes_view.php?";
            new displayNotesAsynce().execute(DISPLAY_NOTES);
        }
    }

    /**
     * Async class for Display Notes.
     */
    class displayNotesAsynce extends AsyncTask<String, Void, Boolean> {
        /**
         * Each task has its own list, so overlapping loads never write into the same collection.
         * It is filled off the UI thread and read only in onPostExecute.
         */
        private final LinkedList<ModelClassRefmeNotes> loadedNotes = new LinkedList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Notes are parsed into this task's own list. onPostExecute then replaces the shown
                // list with it, so a reload never appends. This matters because each send triggers
                // a reload.
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = sharedPreferences.getString("id", "");
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("referral_id", referal_id));
                RestPost post = new RestPost("https://api.example/webservice_android_live/referral_v1/referral_notes_view.php?", nameValuePairs);
                String url = "https://api.example/webservice_android_live/referral_v1/referral_notes_view.php?" + nameValuePairs;
                System.out.println("Display News== url=" + url);
                String Response = post.postData();
                // A response that isn't a JSON object throws here, so nothing is parsed and the
                // shown list ends up empty.
                JSONObject jo = new JSONObject(Response);
                // The status value is read only to require that it is present. A response without
                // status or info, or a note missing any of the keys below, throws and ends
                // parsing, but the notes parsed so far are kept.
                jo.getInt("status");
                JSONArray info = jo.getJSONArray("info");
                for (int i1 = 0; i1 < info.length(); i1++) {
                    JSONObject johaa = info.getJSONObject(i1);
                    ModelClassRefmeNotes pstAtNotes = new ModelClassRefmeNotes();
                    pstAtNotes.setId(johaa.getString("id"));
                    pstAtNotes.setFrom_user_id(johaa.getString("from_user_id"));
                    pstAtNotes.setReferral_id(johaa.getString("referral_id"));
                    pstAtNotes.setUser_read(johaa.getString("user_read"));
                    pstAtNotes.setDescription(johaa.getString("description"));
                    pstAtNotes.setCreated_date(johaa.getString("created_date"));
                    pstAtNotes.setModified_date(johaa.getString("modified_date"));
                    pstAtNotes.setProfilelogo(johaa.getString("profilelogo"));
                    pstAtNotes.setUsername(johaa.getString("username"));
                    pstAtNotes.setUpload_id(johaa.getString("upload_id"));
                    pstAtNotes.setUpload_file(johaa.getString("upload_file"));
                    pstAtNotes.setUpl_image_name(johaa.getString("upl_image_name"));
                    loadedNotes.add(pstAtNotes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The task always returns null. onPostExecute ignores result, so a failed load and a
            // successful one take the same display path.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            ProgressLoader.getInstance().dismissProgressDialog();

            // Swaps in the fresh notes on the UI thread. After a failed parse, loadedNotes may be
            // empty, which clears the shown list.
            notesDisplayList.clear();
            notesDisplayList.addAll(loadedNotes);

            // Each load builds a new adapter, and with it a new ImageLoader, bound to the same
            // notesDisplayList.
            adapterDisplayNotes = new LazyAdapterDisplayNotes(RefMeNotesArchive.this, notesDisplayList);
            listNotes.setAdapter(adapterDisplayNotes);
            adapterDisplayNotes.notifyDataSetChanged();
        }
    }

    /**
     * Lazy Adapter for Display Notes.
     */
    public class LazyAdapterDisplayNotes extends BaseAdapter {
        private Activity activity;
        HashMap<String, String> resultp = new HashMap<>();
        private final LayoutInflater inflater;
        private List<ModelClassRefmeNotes> items;
        ImageLoader imageLoader;
        ImageView imgProfile;
        String imgname = "";

        /**
         * Keeps the passed list by reference, so rows index into notesDisplayList itself.
         */
        public LazyAdapterDisplayNotes(Activity activit, LinkedList<ModelClassRefmeNotes> l) {
            activity = activit;
            items = l;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(activit);

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            View vi = convertView;
            // Inflates only when there is no recycled row. A recycled row keeps its old content,
            // so every view below is set again on each call.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.activity_lazy_adapter_refme_notes, null);
            }

            TextView
                    txtUserName = (TextView) vi.findViewById(R.id.txtUserName),
                    txtDescription = (TextView) vi.findViewById(R.id.txtDescription),
                    txtCreatedDate = (TextView) vi.findViewById(R.id.txtCreatedDate);

            imgProfile = (ImageView) vi.findViewById(R.id.imgProfile);
            ImageView imgAttachment = (ImageView) vi.findViewById(R.id.imgAttachment);

            ModelClassRefmeNotes vmpMessage = items.get(position);

            txtUserName.setText("" + vmpMessage.getUsername());

            String desc= vmpMessage.getDescription();
            // Treats the description as HTML and flattens it to text, so "<b>Hi</b>" shows as Hi.
            String plain_str=Html.fromHtml(desc).toString();
            System.out.println("plain string==="+plain_str);
            txtDescription.setText("" + plain_str);

            // The modified date is shown exactly as the server sent it, without the reformatting
            // used for the header.
            txtCreatedDate.setText("" + vmpMessage.getModified_date());

            imgname = vmpMessage.getUpl_image_name();
            imageLoader.DisplayImage(vmpMessage.getProfilelogo(), imgProfile);

            final String upload_file_exist = vmpMessage.getUpload_file();

            // Both branches are needed because a recycled row may still carry the previous row's
            // visibility. upload_file must be non-null, or length() throws.
            if (upload_file_exist.length() <= 0) {
                System.out.println("no attachment...");
                imgAttachment.setVisibility(View.GONE);
            } else {
                System.out.println("attachment found=========");
                imgAttachment.setVisibility(View.VISIBLE);
            }

            // saves the attached image to external storage and registers it in the gallery
            imgAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // notesDisplayList is the adapter's items list, so position picks the
                        // tapped note.
                        attached_image_name = notesDisplayList.get(position).getUpl_image_name();
                        System.out.println("onclick filenm== " + attached_image_name);
                        // Gets the bitmap from imageCacher by the upload_file value. If it is
                        // null, compress below throws inside the inner try and the failure alert
                        // shows.
                        Bitmap bmImg = imageCacher.getBitmap(upload_file_exist);
                        try {
                            // Saves into the root of the external storage directory and creates it
                            // only if it is missing.
                            String path = Environment.getExternalStorageDirectory().toString();
                            Log.i("in save()", "after mkdir");
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File filename = new File(file.getAbsolutePath() + "/" + attached_image_name);
                            // Rejects names that resolve outside that directory. For example,
                            // "../x.jpg" canonicalises to the parent of the root, which doesn't
                            // start with the root plus a separator, so it throws and the alert
                            // appears.
                            if (!filename.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                                throw new IOException("Invalid file name: " + attached_image_name);
                            }
                            System.out.println("filename======>" + filename);
                            Log.i("in save()", "after file");
                            FileOutputStream out = new FileOutputStream(filename);
                            Log.i("in save()", "after outputstream");
                            // The finally block closes the stream even when compress throws. The
                            // image is written as JPEG at quality 90.
                            try {
                                bmImg.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                out.flush();
                            } finally {
                                out.close();
                            }
                            Log.i("in save()", "after outputstream closed");
                            // Registers the written file with MediaStore so gallery apps can list
                            // it, then shows the confirmation.
                            ContentValues image = getImageContent(filename);
                            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                            dialogFileShave(filename);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Dialogs.getInstance().alertDialog(mContext, "The image could not be saved.");
                        }
                    } catch (Exception e) {
                        Dialogs.getInstance().alertDialog(mContext, "The image could not be saved.");
                    }
                }
            });
            return vi;
        }

        private void dialogFileShave(File filename) {
            new Dialog(RefMeNotesArchive.this);
            // Shows the download-complete message through Dialogs.
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_image_download));
        }

        /**
         * Builds the MediaStore values for the saved image file
         */
        public ContentValues getImageContent(File parent) {
            // The parameter is the saved file itself. SIZE and DATA are read from it, so call this
            // only after the stream is closed.
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.TITLE, appName);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, attached_image_name);
            image.put(MediaStore.Images.Media.DESCRIPTION, "App Image");
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            // The bucket id is String.hashCode of the lowercased full file path, and the bucket
            // name is the lowercased file name, so the same path always gives the same values.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, parent.toString().toLowerCase().hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, parent.getName().toLowerCase());
            image.put(MediaStore.Images.Media.SIZE, parent.length());
            image.put(MediaStore.Images.Media.DATA, parent.getAbsolutePath());

            return image;
        }
    }
}
