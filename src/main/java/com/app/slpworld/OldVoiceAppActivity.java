/*
 * Records microphone audio into an SLP_World folder on external storage, lists the files there in
 * descending name order, and plays, deletes or mails them from the list. A recording starts from
 * the name dialog in dialogForSTART and runs through dialogVoiceStart. It is paced once per second
 * by runnable on handler and ends in voiceStop, which also rereads the folder and resets the
 * controls. Playback starts from a row of the inner CustomList and is paced by runnable1 on
 * handler1. Both paths share the control icons and the flag fields: flag_record at 0 blocks play,
 * delete and mail in the rows, and flag_play_record at 0 blocks delete and mail.
 */
package com.app.slpworld;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.VoiceModel;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * The activity is the click listener for the five control icons registered in clickListners. The
 * list rows get their own anonymous listeners in CustomList.getView, and some of those replace the
 * listeners on the control icons.
 */
public class OldVoiceAppActivity extends FingerprintBaseActivity implements View.OnClickListener{

    /**
     * A new recorder is built for every start in dialogVoiceStart. voiceStop releases the current
     * one and sets the field to null.
     */
    private MediaRecorder myRecorder;
    /**
     * Rebuilt from the folder in onCreate, in voiceStop and after a confirmed delete, and each
     * rebuild wraps it in a new CustomList. Row clicks read and mark entries through this field,
     * not through the adapter's own reference.
     */
    ArrayList<VoiceModel> listAudio=new ArrayList<>();
    Context contVoice;
    /**
     * Full output path, fixed when the start dialog opens. dialogVoiceStart hands it to the
     * recorder.
     */
    String mFileName="";
    /**
     * Timestamp text from dialogForSTART. With ".mp4" added it is the name shown in the dialog and
     * in txtRecordFileName.
     */
    String date="";
    /**
     * Request code sent with the RECORD_AUDIO request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 0;
    /**
     * Player for the row tapped last. Each play tap makes a new instance, and the pause and stop
     * handlers act on whichever instance the field holds at that moment.
     */
    MediaPlayer mPlayer;
    ImageView imgVoiceStart,imgBack,imgVoicePause,imgVoiceAgainStart,imgVoiceStop;
    TextView txtRecordTime,txtRecordFileName;
    /**
     * Milliseconds of recording, raised by TIME_INTERVAL on each tick of runnable. Only voiceStop
     * sets it back to 0, so a pause keeps the count and a resume continues from it.
     */
    private long timeElapsed;
    /**
     * Milliseconds of playback counted by runnable1. It is set to 0 when a row starts playing,
     * when playback is stopped and when the limit passes.
     */
    private long timeElapsed1;
    /**
     * handler carries the recording tick and handler1 the playback tick. Both are created in
     * onCreate on the main thread, so their runnables run on that thread and may change views
     * directly.
     */
    private Handler handler;
    private Handler handler1;
    /**
     * These icon fields are shared by all rows. Each getView call overwrites them with the icons
     * of the row it is binding, so a click handler that reads them later gets the icons of the row
     * bound last.
     */
    ImageView img_mail,img_pause,img_play,img_delete;
    TextView txtTitileText;
    ListView listVoice;
    CustomList adapter;
    Dialog dialog_pause,dialog_no_internet,dialog_alert_delete;
    private boolean clicked = false;
    /**
     * Set to 1 just before the playback tick is first posted and again when playback is stopped.
     * runnable1 branches on it.
     */
    int flag=0;
    /**
     * 1 while idle. runnable sets it to 0 on every tick and voiceStop sets it back to 1, so it
     * stays 0 while a recording is paused. It is still 1 during the first TIME_INTERVAL after a
     * start, before the first tick has run.
     */
    int flag_record=1;
    /**
     * 1 while idle. runnable1 sets it to 0 on every tick, and it returns to 1 only through
     * stopRunningAudio's listener or the limit branch of runnable1. Pausing playback leaves it at
     * 0.
     */
    int flag_play_record=1;
    /**
     * Milliseconds. Each tick adds TIME_INTERVAL before comparing, so 20 ticks give 20000, which
     * is not greater than the limit. The 21st tick gives 21000 and ends the run, about 21 seconds
     * after start.
     */
    private static final long TIME_LIMIT = 20000;
    private static final long TIME_INTERVAL = 1000;
    SharedPreferences pref1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_app);
            contVoice=this;
            // This recorder is never configured. If imgBack is pressed before any recording,
            // voiceStop stops and releases this instance; dialogVoiceStart replaces it on the
            // first start.
            myRecorder = new MediaRecorder();
            handler = new Handler();
            handler1 = new Handler();


            // Needs setContentView above, because it looks views up in activity_voice_app. It must
            // also run before clickListners, which registers listeners on those views, and before
            // the list setup below, which needs listVoice.
            initialise();
            clickListners();
            try {
               int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO);
                System.out.println("permission=> " + permissionCheck);
                if (ContextCompat.checkSelfPermission(contVoice, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    //Asking request Permissions
                    // The request is made on every opening while the permission is missing, also
                    // after a denial. onRequestPermissionsResult takes no action on either
                    // outcome, so recording is attempted regardless of the answer.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                }
            }catch (Exception e){}

            // SLP_World under the external storage root holds every recording. Each read, write,
            // delete and mail in this class builds the same folder path.
            File direct = new File(Environment.getExternalStorageDirectory()+"/SLP_World");

            if(!direct.exists()) {
                if(direct.mkdir());
            }

        try {
            listAudio=new ArrayList<>();
            System.out.println("audio path: " + listAudio.size());
            // listFiles returns null when the folder can't be read. list.length then throws, and
            // the catch below leaves listVoice without an adapter.
            File[]list=direct.listFiles();
            System.out.println("list Audio: "+list.length);
            for(int i=0;i<list.length;i++) {
                // Each entry keeps only the file name. Full paths are rebuilt from the folder path
                // wherever a file is played, deleted or mailed.
                listAudio.add(new VoiceModel(list[i].getName()));
            }
            // Descending string order on the file name: of "a.mp4" and "b.mp4", "b.mp4" comes
            // first. Names made by dialogForSTART begin with year, month and day, so a later day
            // sorts earlier.
            Collections.sort(listAudio, new Comparator<VoiceModel>() {
                @Override
                public int compare(VoiceModel o1, VoiceModel o2) {
                    return o2.getPath().compareTo(o1.getPath());
                }
            });
            // Each rebuild creates a new adapter rather than updating the old one. The adapter
            // field then refers to the one built here, which runnable1 and onSwipeItem notify.
            adapter = new CustomList(OldVoiceAppActivity.this, listAudio);
            listVoice.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                }
                return;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

        }
        else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {


        }
    }

    /**
     * Only looks views up. Whether each control icon starts visible or hidden comes from the
     * layout, since nothing here changes it.
     */
    private void initialise() {
        imgVoiceStart=(ImageView)findViewById(R.id.imgVoiceStart);
        listVoice=(ListView)findViewById(R.id.listVoice);
        txtRecordTime=(TextView)findViewById(R.id.txtRecordTime);
        txtRecordFileName=(TextView)findViewById(R.id.txtRecordFileName);
        imgBack = (ImageView)findViewById(R.id.imgBack);
        txtTitileText = (TextView)findViewById(R.id.txtTitileText);
        imgVoicePause=(ImageView)findViewById(R.id.imgVoicePause);
        imgVoiceStop=(ImageView)findViewById(R.id.imgVoiceStop);
        imgVoiceAgainStart=(ImageView)findViewById(R.id.imgVoiceAgainStart);
    }

    /**
     * Only these five icons go through onClick. imgVoiceStop and imgVoiceAgainStart can later get
     * listeners set directly on them, and those replace the ones set here.
     */
    private void clickListners() {
        imgVoiceStart.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgVoiceStop.setOnClickListener(this);
        imgVoicePause.setOnClickListener(this);
        imgVoiceAgainStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgVoiceStart:
                dialogForSTART();
                break;
            case R.id.imgVoiceStop:
                voiceStop();
                break;
            case R.id.imgVoicePause:
                voicePause();
                break;
            case R.id.imgVoiceAgainStart:
                voiceResume();
                break;
            case R.id.imgBack:
                // finish only marks the activity to close, so the rest of this case still runs.
                // Playback and recording are stopped and the redirect marker is saved before
                // MainActivity starts.
                finish();
                if(mPlayer!= null && mPlayer.isPlaying()){
                    mPlayer.stop();
                }
                // A running or paused recording is stopped and its tick cancelled.
                voiceStop();
                // commit writes redirect = "voice" to MyPref synchronously, so the value is stored
                // before MainActivity is started below.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect","voice");
                e.commit();
                Intent inte=new Intent(this, MainActivity.class);
                startActivity(inte);
                overridePendingTransition( R.anim.slide_in_left,R.anim.slide_out_right );
            // The imgBack case has no break, so control falls into default, which only breaks.
            default:
                break;
        }
    }

    /**
     * Shows the file-name dialog. Opening it fixes date and mFileName, Cancel only closes it, and
     * OK goes on to record.
     */
    private void dialogForSTART() {
        final Dialog dialog_Filename = new Dialog(contVoice, R.style.newDialog);
        dialog_Filename.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Filename.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_Filename.setContentView(R.layout.dialog_voice_file);
        dialog_Filename.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_Filename.show();

        // hh is the 12-hour hour and a is the AM/PM marker. The result has the form
        // year_month_day_hour_minute_second_marker, all joined by underscores.
        DateFormat df1 = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_a");
        date = df1.format(Calendar.getInstance().getTime());
        File direct = new File(Environment.getExternalStorageDirectory()+"/SLP_World");
        mFileName=direct+"/"+date+".mp4";
        EditText edtFileName=(EditText)dialog_Filename.findViewById(R.id.edtFileName);
        edtFileName.setText(date+".mp4");

        Button btn_OK=(Button) dialog_Filename.findViewById(R.id.btn_OK);
        Button btn_cancel=(Button) dialog_Filename.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_Filename.dismiss();
            }
        });

        // The dialog is dismissed before recording starts. The controls switch to the recording
        // layout only when dialogVoiceStart returns true; on false they stay as they were.
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_Filename.dismiss();
                if (!dialogVoiceStart()) {
                    return;
                }
                imgVoiceStart.setVisibility(View.GONE);
                imgVoicePause.setVisibility(View.VISIBLE);
                imgVoiceStop.setVisibility(View.VISIBLE);
                imgVoiceAgainStart.setVisibility(View.GONE);
                // This listener undoes any earlier stopRunningAudio call, which points
                // imgVoiceStop at ending playback. After it is set, the stop icon ends the
                // recording.
                imgVoiceStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voiceStop();
                    }
                });
            }
        });
    }

    /**
     * Builds and starts a new recorder on mFileName. It returns true once recording runs, and
     * false after an IllegalStateException or IOException from setup, prepare or start, in which
     * case the recorder is released. timeElapsed is not reset here; it starts from the 0 left by
     * the field default or by voiceStop.
     */
    private boolean dialogVoiceStart() {
        try {
            myRecorder = new MediaRecorder();
            // MediaRecorder requires this order: audio source, then output format, then encoder
            // and output file, then prepare before start. A step taken out of order throws
            // IllegalStateException, which the first catch below handles.
            myRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            myRecorder.setOutputFile(mFileName);
            txtRecordFileName.setText(date+".mp4");
            myRecorder.prepare();
            myRecorder.start();
            // The tick and the toast are reached only if prepare and start succeed.
            handler.postDelayed(runnable, TIME_INTERVAL);
            Toast.makeText(getApplicationContext(), "Start recording...",
                    Toast.LENGTH_SHORT).show();
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
        // On failure the recorder is released and the controls stay idle.
        myRecorder.release();
        txtRecordFileName.setText("");
        Toast.makeText(getApplicationContext(), "Recording could not start.", Toast.LENGTH_SHORT).show();
        return false;
    }

    // recording countdown, stops the recording once TIME_LIMIT is passed

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            flag_record=0;
            timeElapsed = timeElapsed + TIME_INTERVAL;
            Log.d("Recorder", "Time tick @ " + timeElapsed + " Seconds");
            // timeElapsed is in milliseconds and is turned into seconds before it is taken from
            // TIME_LIMIT. After 1 tick: (20000 - 1) % 60 = 19, shown as 00:19. After 20 ticks:
            // 19980 % 60 = 0, shown as 00:00. After 21 ticks: 19979 % 60 = 59, then the limit
            // check calls voiceStop, which writes 00:00 over it.
            long timeRemaining = (TIME_LIMIT - timeElapsed / 1000) % 60 ;
            String append;
            // Values under 10 get a leading zero, for example 7 is shown as 00:07.
            if(timeRemaining<10){
                append= "00:0"+ timeRemaining;
            }else {
                append= "00:"+ timeRemaining;
            }
            txtRecordTime.setText("" + append);
            // The next tick is posted before the limit check. voiceStop's removeCallbacks
            // therefore cancels it, and the tick that passes the limit is the last one.
            handler.postDelayed(this, TIME_INTERVAL);
            if (timeElapsed > TIME_LIMIT) {
                Log.d("Recorder", "Time elapsed");
                voiceStop();
            }
        }
    };


    /**
     * Ends a recording and returns the screen to idle. It resets the recording flags, stops and
     * releases the recorder, cancels the tick, clears the labels, rereads the folder so the new
     * file is listed, and shows only the start icon.
     */
    private void voiceStop() {
        try{
            System.out.println("stop fire....!!");
            flag_record=1;
            clicked = false;
            // stop throws when no audio was captured yet, or when no recording is running. The
            // recorder is still released and the screen reset below. If an earlier stop already
            // released and nulled myRecorder, release throws and the catch below leaves the list,
            // labels and icons unchanged.
            try {
                myRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // After release, the recorder can't be used again. The next recording depends on the
            // new MediaRecorder that dialogVoiceStart creates.
            myRecorder.release();
            myRecorder = null;
            timeElapsed=0;
            // This is what halts the recording countdown, including the tick that runnable posts
            // just before it calls this method.
            handler.removeCallbacks(runnable);
            txtRecordFileName.setText("");
            txtRecordTime.setText("00:00");
            File direct = new File(Environment.getExternalStorageDirectory()+"/SLP_World");
            // Same folder read and descending sort as onCreate, followed by a new adapter. If
            // listFiles returns null here, the outer catch skips the icon reset below.
            listAudio=new ArrayList<>();
            File[]list=direct.listFiles();

            for(int i=0;i<list.length;i++) {
                listAudio.add(new VoiceModel(list[i].getName()));
            }
            Collections.sort(listAudio, new Comparator<VoiceModel>() {
                @Override
                public int compare(VoiceModel o1, VoiceModel o2) {
                    return o2.getPath().compareTo(o1.getPath());
                }
            });
            adapter = new CustomList(OldVoiceAppActivity.this, listAudio);
            listVoice.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            imgVoiceAgainStart.setVisibility(View.GONE);
            imgVoicePause.setVisibility(View.GONE);
            imgVoiceStop.setVisibility(View.GONE);
            imgVoiceStart.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void voicePause() {
        // clicked stays true until voiceResume or voiceStop. A second pause press in between only
        // shows the "Already Paused..!" dialog.
        if (clicked)
        {
            dialog_pause=new Dialog(contVoice);
            dialog_pause.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_pause.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_pause.setContentView(R.layout.dialog_transparent_fix);
            dialog_pause.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog_pause.setCanceledOnTouchOutside(false);
            dialog_pause.show();
            TextView txtMsg=(TextView)dialog_pause.findViewById(R.id.txtMsg);
            txtMsg.setText("Already Paused..!");
            ImageView imgOK=(ImageView)dialog_pause.findViewById(R.id.imgOK);
            imgOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_pause.dismiss();
                }
            });
        }
        else {
            // Pause cancels the tick and pauses the recorder until voiceResume.
            handler.removeCallbacks(runnable);
            // MediaRecorder.pause needs API level 24 or higher. flag_record stays 0 while paused,
            // because only voiceStop sets it to 1, so play, delete and mail stay blocked.
            myRecorder.pause();
                imgVoiceStart.setVisibility(View.GONE);
                imgVoicePause.setVisibility(View.GONE);
                imgVoiceStop.setVisibility(View.VISIBLE);
                imgVoiceAgainStart.setVisibility(View.VISIBLE);
        }
        clicked = true;
    }
    /**
     * The recorder resumes, the tick restarts one interval later from the kept timeElapsed, and the
     * controls go back to the recording layout.
     */
    private void voiceResume() {
        clicked =false;
        // MediaRecorder.resume also needs API level 24. It is reached only through onClick for
        // imgVoiceAgainStart, and only while that icon still has the activity as its listener.
        myRecorder.resume();
        handler.postDelayed(runnable,TIME_INTERVAL);
        imgVoiceStart.setVisibility(View.GONE);
        imgVoicePause.setVisibility(View.VISIBLE);
        imgVoiceStop.setVisibility(View.VISIBLE);
        imgVoiceAgainStart.setVisibility(View.GONE);
    }

    /**
     * Replaces this screen with objClass and adds flag under the "from" extra only when flag is
     * not null. The parameter flag hides the int field of the same name.
     */
    protected void navigateScreen(Class objClass, String flag) {
        finish();
        Intent intent = new Intent(this,objClass);
        if(flag!= null){
        intent.putExtra("from",flag);
        }
        startActivity(intent);
        overridePendingTransition( R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    protected void onResume() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((datac != null && datac.isConnected())
                | (wifi != null && wifi.isConnected())) {

        }
        // relode shows the no-network dialog, and it runs before super.onResume.
        relode();
        super.onResume();
    }

    /**
     * Asks for the active network. When there is none, or it is neither connected nor connecting,
     * a new dialog is created and shown on each resume, and the latest one replaces the reference
     * in dialog_no_internet.
     */
    private void relode() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            dialog_no_internet=new Dialog(contVoice);
            dialog_no_internet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_no_internet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_no_internet.setContentView(R.layout.dialog_transparent_fix);
            dialog_no_internet.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog_no_internet.setCanceledOnTouchOutside(false);
            dialog_no_internet.show();
            TextView txtMsg=(TextView)dialog_no_internet.findViewById(R.id.txtMsg);
            txtMsg.setText("No Internet Connection");
            ImageView imgOK=(ImageView)dialog_no_internet.findViewById(R.id.imgOK);
            imgOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_no_internet.dismiss();
                }
            });
        }
    }

    /**
     * Empty, so the back key does nothing on this screen. The imgBack icon finishes the activity
     * instead, and it also stops playback and recording.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Binds each VoiceModel to a row of activity_adapter_voice_list that shows its file name. The
     * row's play, pause, delete and mail icons have click handlers that drive mPlayer, the files
     * in the folder and the activity's control icons.
     */
    public class CustomList extends ArrayAdapter<VoiceModel> {
        private final Activity context;
        /**
         * Each place that replaces listAudio then builds a new CustomList from it, so once such a
         * rebuild completes, web and listAudio are the same list.
         */
        private final ArrayList<VoiceModel> web;

        public CustomList(Activity context,ArrayList<VoiceModel> web) {
            super(context, R.layout.activity_adapter_voice_list, web);
            this.context = context;
            this.web = web;
        }

        private final int INVALID = -1;

        /**
         * Position of the row marked by a left swipe, or INVALID (-1) when no row is marked.
         */
        protected int DELETE_POS = INVALID;

        /**
         * isRight false marks the row. isRight true clears the mark only when it is on that same
         * row: mark row 3, then swipe right on row 5, and row 3 stays marked. Rows are refreshed
         * through the activity's adapter field.
         */
        public void onSwipeItem(boolean isRight, int position) {
            if (isRight == false) {
                DELETE_POS = position;
            } else {
                if (DELETE_POS == position) {
                    DELETE_POS = INVALID;
                }
            }

            adapter.notifyDataSetChanged();
        }

        /**
         * Removes the entry from listAudio only. The file on disk stays, unlike with the delete
         * icon, which deletes the file and rereads the folder.
         */
        public void deleteItem(int pos) {
            listAudio.remove(pos);

            DELETE_POS = INVALID;

            notifyDataSetChanged();
        }

        @SuppressLint({ "InflateParams", "ViewHolder" })
        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            // A row view is inflated only when there is none to reuse. Every listener, enabled
            // state and visibility below is set again on each bind, because a reused row still
            // carries the ones from its previous position.
            final LayoutInflater inflater = context.getLayoutInflater();
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.activity_adapter_voice_list, null, true);
            }

            TextView txtAudioName = (TextView) rowView.findViewById(R.id.txtAudioName);
            img_mail=(ImageView)rowView.findViewById(R.id.img_mail);
            img_delete=(ImageView)rowView.findViewById(R.id.img_delete);
            img_play=(ImageView)rowView.findViewById(R.id.img_play);
            img_pause=(ImageView)rowView.findViewById(R.id.img_pause);
            // Delete and mail disabled by a tap during playback come back on the next bind.
            img_delete.setEnabled(true);
            img_mail.setEnabled(true);

            // isChecked marks the row as playing. The play tap sets it and the pause tap clears
            // it, and each then calls notifyDataSetChanged so the rows are bound again with the
            // matching icon.
            if(listAudio.get(position).isChecked() == true){
                img_play.setVisibility(View.GONE);
                img_pause.setVisibility(View.VISIBLE);
            }else{
                img_play.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);

            }
            final VoiceModel model = listAudio.get(position);

            txtAudioName.setText(web.get(position).getPath());
            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listAudio.get(position).setChecked(true);
                        notifyDataSetChanged();
                        System.out.println("receive flag==>" + flag_record);
                        // flag_record is 0 once a recording tick has run. In that case the play
                        // icon is disabled and the block below is skipped, so nothing plays.
                        if (flag_record == 0) {
                            img_play.setEnabled(false);
                            img_play.setClickable(false);
                        }

                        if (flag_record == 1) {

                            img_play.setEnabled(true);
                            img_play.setClickable(true);
                            // If something is already playing, it is released and the playback
                            // tick is cancelled, and the chosen file is opened below.
                            if (mPlayer != null && mPlayer.isPlaying()) {
                               mPlayer.release();
                                handler1.removeCallbacks(runnable1);
                            }
                                // Full path is the folder plus the row's file name, the same path
                                // the delete and mail handlers build.
                                final File direct = new File(Environment.getExternalStorageDirectory() + "/SLP_World/" + web.get(position).getPath());
                                txtRecordFileName.setText(web.get(position).getPath());
                                mPlayer = new MediaPlayer();
                                final Uri myUri = Uri.parse(direct.toString());
                                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mPlayer.setDataSource(getApplicationContext(), myUri);

                                // prepare loads the file synchronously before start. An
                                // IOException or IllegalStateException from setDataSource, prepare
                                // or start goes to the outer catch, with the file name label
                                // already set and the row still checked.
                                mPlayer.prepare();
                                mPlayer.start();
                                // While playing, only the stop icon shows and the playback count
                                // starts from 0, with its first tick TIME_INTERVAL later.
                                // stopRunningAudio then points imgVoiceStop at ending playback.
                                if (mPlayer.isPlaying()) {
                                    imgVoiceStart.setVisibility(View.GONE);
                                    imgVoicePause.setVisibility(View.GONE);
                                    imgVoiceAgainStart.setVisibility(View.GONE);
                                    imgVoiceStop.setVisibility(View.VISIBLE);
                                    flag = 1;
                                    timeElapsed1 = 0;
                                    handler1.postDelayed(runnable1, TIME_INTERVAL);
                                    stopRunningAudio();
                                } else {
                                    imgVoiceStart.setVisibility(View.GONE);
                                    imgVoicePause.setVisibility(View.GONE);
                                    imgVoiceAgainStart.setVisibility(View.VISIBLE);
                                    imgVoiceStop.setVisibility(View.GONE);
                                    imgVoiceAgainStart.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            try {
                                                mPlayer.setDataSource(contVoice, myUri);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                mPlayer.prepare();
                                            } catch (IllegalStateException | IOException e) {
                                                Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
                                            }
                                            mPlayer.start();
                                        }
                                    });
                                }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            img_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAudio.get(position).setChecked(false);
                    notifyDataSetChanged();
                    if(mPlayer != null && mPlayer.isPlaying()){
                        // Cancelling runnable1 freezes the countdown at the current timeElapsed1.
                        // A later play tap opens the file with a new player and restarts the count
                        // from 0, while flag_play_record stays 0 in between.
                        handler1.removeCallbacks(runnable1);
                        mPlayer.pause();
                    }
                }
            });

            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("flag_play_record== "+flag_play_record);
                    // The confirm dialog opens only when neither tick has left its flag at 0.
                    // Otherwise this delete icon is disabled, and the next bind of its row enables
                    // it again.
                    if(flag_play_record != 0 && flag_record != 0 ){
                        if(flag_play_record ==1 || flag_record ==1 ){
                            dialog_alert_delete=new Dialog(contVoice);
                            dialog_alert_delete.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_alert_delete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_alert_delete.setContentView(R.layout.dialog_transparent_with_option);
                            dialog_alert_delete.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog_alert_delete.setCanceledOnTouchOutside(false);
                            dialog_alert_delete.show();

                            TextView txtMsg=(TextView)dialog_alert_delete.findViewById(R.id.txtMsg);
                            txtMsg.setText("Are you sure to delete?");

                            ImageView btnOk=(ImageView)dialog_alert_delete.findViewById(R.id.btnOk);
                            ImageView btnCancel=(ImageView)dialog_alert_delete.findViewById(R.id.btnCancel);

                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog_alert_delete.dismiss();
                                    Toast.makeText(contVoice,"Record has been removed",Toast.LENGTH_LONG).show();
                                    // The file name is read from web at this row's position when
                                    // OK is pressed, not when the dialog opened.
                                    final File direct = new File(Environment.getExternalStorageDirectory()+ "/SLP_World/" + web.get(position).getPath());
                                    direct.delete();
                                    // The folder is read again and wrapped in a new adapter
                                    // instead of dropping one entry, so the list matches the
                                    // folder after the delete and keeps the descending order.
                                    File direct1 = new File(Environment.getExternalStorageDirectory()+"/SLP_World");
                                    listAudio=new ArrayList<>();
                                    File[]list=direct1.listFiles();

                                    for(int i=0;i<list.length;i++) {
                                        listAudio.add(new VoiceModel(list[i].getName()));
                                    }
                                    Collections.sort(listAudio, new Comparator<VoiceModel>() {
                                        @Override
                                        public int compare(VoiceModel o1, VoiceModel o2) {
                                            return o2.getPath().compareTo(o1.getPath());
                                        }
                                    });
                                    adapter = new CustomList(OldVoiceAppActivity.this, listAudio);
                                    listVoice.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog_alert_delete.dismiss();
                                }
                            });
                        }
                    } else {
                        v.setEnabled(false);
                        v.setClickable(false);
                    }

                }
            });

            img_mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same flag test as delete: mail is offered only when no recording or
                        // playback tick has left its flag at 0. Otherwise the mail icon is
                        // disabled until its row is bound again.
                        if(flag_play_record != 0 && flag_record != 0 ){
                            if(flag_play_record ==1 || flag_record ==1 ){
                                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                                // User_name from MyPref is added at the end of the message body.
                                String user_name = pref.getString("User_name", "");
                                final File direct = new File(Environment.getExternalStorageDirectory() + "/SLP_World");
                                String filep = direct + "/" + web.get(position).getPath();
                                final String[] filePaths = {filep};
                                // ACTION_SEND_MULTIPLE with EXTRA_STREAM carrying a list of Uris
                                // lets the chosen app attach the files. filePaths holds one path,
                                // so a single file Uri is attached.
                                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                emailIntent.setType("plain/text");
                                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                                        new String[]{"support@mail.example"});
                                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                        "SLP Voice recording App");
                                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                                        "Hello" + " " + " Support" + ", \n\n\n\nPlease find attached file. \n\n\n\nRegards, \n" + user_name);
                                ArrayList<Uri> uris = new ArrayList<Uri>();
                                //convert from paths to Android friendly Parcelable Uri's
                                for (String file : filePaths) {
                                    File fileIn = new File(file);
                                    Uri u = Uri.fromFile(fileIn);
                                    uris.add(u);
                                }
                                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                // Any failure here, for example when no app can handle the intent,
                                // is caught and only printed.
                                context.startActivity(emailIntent);
                            }
                        } else {
                            v.setEnabled(false);
                            v.setClickable(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return rowView;
        }

        /**
         * Only installs the stop listener on imgVoiceStop; the stop itself happens on the next
         * tap. The listener stays until dialogForSTART's OK replaces it.
         */
        protected void stopRunningAudio() {
            imgVoiceStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches stop mPlayer and reset the label, countdown, flag,
                    // flag_play_record and icons in the same way, so a paused player is stopped as
                    // well as a playing one.
                    if(!mPlayer.isPlaying()) {
                        System.out.println("if.............");
                        mPlayer.stop();
                        txtRecordFileName.setText("");
                        handler1.removeCallbacks(runnable1);
                        txtRecordTime.setText("00:00");
                        flag = 1;
                        timeElapsed1 = 0;
                        imgVoiceStart.setVisibility(View.VISIBLE);
                        imgVoicePause.setVisibility(View.GONE);
                        imgVoiceAgainStart.setVisibility(View.GONE);
                        imgVoiceStop.setVisibility(View.GONE);
                        flag_play_record = 1;
                    }
                    else{
                        System.out.println("else.....");
                        System.out.println("if.............");
                        mPlayer.stop();
                        txtRecordFileName.setText("");
                        handler1.removeCallbacks(runnable1);
                        txtRecordTime.setText("00:00");
                        flag = 1;
                        timeElapsed1 = 0;
                        imgVoiceStart.setVisibility(View.VISIBLE);
                        imgVoicePause.setVisibility(View.GONE);
                        imgVoiceAgainStart.setVisibility(View.GONE);
                        imgVoiceStop.setVisibility(View.GONE);
                        flag_play_record = 1;
                    }
                    // The rows are bound again, so delete and mail are enabled.
                    notifyDataSetChanged();
                }
            });

        }
    }

    // playback countdown, resets the controls once TIME_LIMIT is passed
    private Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            // Runs once per TIME_INTERVAL while playback counts. Setting flag_play_record to 0 on
            // every tick keeps delete and mail blocked until a stop or the limit sets it back to
            // 1.
            flag_play_record=0;
            if (flag == 1) {
                timeElapsed1 = timeElapsed1 +TIME_INTERVAL;
                // Same countdown as the recording tick: after 1 tick, (20000 - 1) % 60 = 19 is
                // shown as 00:19. The tick that brings timeElapsed1 to 21000 passes the limit.
                long timeRemaining = (TIME_LIMIT - timeElapsed1 / 1000) % 60 ;
                String append;
                if(timeRemaining<10){
                    append= "00:0"+ timeRemaining;
                }else {
                    append= "00:"+ timeRemaining;
                }
                txtRecordTime.setText("" + append);
                // Posted before the limit check, so the removeCallbacks below cancels this tick,
                // and the tick that passes the limit is the last one.
                handler1.postDelayed(this, TIME_INTERVAL);
                // At the limit the count, label, icons and flag_play_record return to idle. The
                // rows are then bound again through the activity's adapter field, which enables
                // delete and mail.
                if (timeElapsed1 > TIME_LIMIT) {
                    timeElapsed1 = 0;
                    handler1.removeCallbacks(runnable1);
                    txtRecordTime.setText("00:00");
                    imgVoiceStart.setVisibility(View.VISIBLE);
                    imgVoicePause.setVisibility(View.GONE);
                    imgVoiceAgainStart.setVisibility(View.GONE);
                    imgVoiceStop.setVisibility(View.GONE);
                    flag_play_record = 1;
                    adapter.notifyDataSetChanged();
                }
            } else {
                timeElapsed1 = timeElapsed1 + TIME_INTERVAL;
                long timeRemaining = (TIME_LIMIT - timeElapsed1 / 1000) % 60 ;
                String append;
                if(timeRemaining<10){
                    append= "00:0"+ timeRemaining;
                }else {
                    append= "00:"+ timeRemaining;
                }
                txtRecordTime.setText("" + append);
                handler1.postDelayed(this, TIME_INTERVAL);
                if (timeElapsed1 > TIME_LIMIT) {
                    timeElapsed = 0;
                    handler1.removeCallbacks(runnable1);
                    txtRecordTime.setText("00:00");
                    imgVoiceStart.setVisibility(View.VISIBLE);
                    imgVoicePause.setVisibility(View.GONE);
                    imgVoiceAgainStart.setVisibility(View.GONE);
                    imgVoiceStop.setVisibility(View.GONE);
                    flag_play_record = 1;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
}
