/*
 * Lets the user type a note and post it to the CRM notes endpoint, along with a customer id and
 * user id taken from the MyPref preferences. The view is built in onCreateView, and the click
 * listener is attached in onActivityCreated once the host activity is known. A tap runs
 * buttonClick, then saveNotes, then the ADD_NOTES task. The task keeps the server's status and
 * message in its own fields, which onPostExecute reads on the main thread to clear the box and
 * report the result.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NotesFragment extends Fragment {

    private Context mContext;
    private Button btnSave;
    private EditText edtNotes;
    private String  description;
    private ImageView imgProgress;
    private LinearLayout linearProgress;
    private AnimationDrawable loadingViewAnim;
    private Dialog dialog1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notes, container, false);

        btnSave = (Button) view.findViewById(R.id.btnSave);
        edtNotes = (EditText) view.findViewById(R.id.edtNotes);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext is the host activity, used both for dialogs and for reaching the preferences in
        // the background task.
        mContext = getActivity();

        setListener();
    }

    private void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClick();
            }
        });
    }

    private void buttonClick() {
        try {
            description = edtNotes.getText().toString().trim();
            // Trimming first means a note of only spaces counts as empty and is rejected with an
            // alert instead of being sent.
            if (description.equals("")){
                Dialogs.getInstance().alertDialog(mContext, "Please enter description");
            } else {
                saveNotes();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void saveNotes() {
        // The loader shown here is dismissed in onPostExecute on every outcome.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new ADD_NOTES().execute();
    }


    class ADD_NOTES extends AsyncTask<String, Void, Boolean> {

        /**
         * stts stays 0 and message stays null unless a reply is parsed, and onPostExecute treats
         * stts other than 1 as failure.
         */
        private int stts;
        private String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
            // Missing preference keys are sent as empty strings rather than stopping the request.
            String cust_id_pref = pref1.getString("customer_id", "");
            String user_id_pref = pref1.getString("id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", cust_id_pref)
                    .add("user_id", user_id_pref)
                    .add("notes", description)
                    .build();
            Request request = new Request.Builder()
                    .url("https://crm-api.example/crm/crm_notes_add.php")
                    .post(formBody)
                    .build();
            Log.e("Request :", request.toString());
            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                // status is read as an integer where 1 means saved; info holds the text shown to
                // the user either way.
                stts = joaa.getInt("status");
                message = joaa.getString("info");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();
            // The text box is cleared only on success. On failure the note stays in the box so the
            // user can retry, and a null message is replaced by fixed text.
            if (stts == 1){
                edtNotes.setText("");
                Dialogs.getInstance().alertDialog(mContext,message);
            } else {
                Dialogs.getInstance().alertDialog(mContext, message != null ? message : "Unable to save notes. Please try again.");
            }
        }
    }
}
