/*
 * Records short microphone clips into the folder at Utils.AUDIO_PATHNAME and lists the files found
 * there. Tapping start checks the RECORD_AUDIO permission, asks for a file name prefilled with a
 * timestamp, then starts a MediaRecorder and a 21-second countdown. The countdown's end, the stop
 * button, the adapter callback and pausing the activity all go through clearRecording. That path
 * releases the recorder and rebuilds the list. mRecorder, countDownTimer and isStartRecoriding are
 * shared by these paths and together decide whether a stop is still needed.
 */
package com.app.slpworld;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.adapter.AudioListAdapter;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.VoiceModel;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.Utils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class VoiceAppActivity extends FingerprintBaseActivity implements View.OnClickListener, AudioListAdapter.ItemClickListener {
    private ImageView imgVoiceStop, imgVoiceStart, imgBack, imgVoice;
    private TextView txtRecordTime, txtRecordFileName,txtTitileText;
    private EditText edtFileName;
    private ListView listVoice;
    private AudioListAdapter adapter;
    /**
     * Holds one VoiceModel per file name in the audio folder, in reverse listFiles order;
     * prepareList rebuilds it from scratch each time.
     */
    private ArrayList<VoiceModel> listAudio;


    /**
     * Set just before prepare and cleared by onFinish or by a failed start; onPause stops a
     * recording only while this is true.
     */
    private boolean isStartRecoriding = false;
    /**
     * Assigned once a recording starts and never cleared, so later clearRecording calls run
     * onFinish again; with no recorder left, that only resets the UI and relists.
     */
    private CountDownTimer countDownTimer;
    private String date;
    /**
     * Full output path: the audio folder, a slash, then the name typed in the dialog.
     */
    private String mFileName;
    private MediaRecorder mRecorder;
    private Context mContext;
    private File direct;
    /**
     * Request code that onRequestPermissionsResult matches to continue the recording flow.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_app);

        mContext = VoiceAppActivity.this;
        // Views must be looked up before listeners are attached, and addDirectory must set direct
        // before prepareList reads it.
        initialise();
        clickListeners();
        addDirectory();
        prepareList();
    }

    /**
     * Requests RECORD_AUDIO only when it is not granted and the system reports that no rationale
     * needs showing; if a rationale is due, nothing is requested, and exceptions are ignored.
     */
    public void checkPermission() {
        int permissionCheckRead = 0;
        int hasRecordAudioPermission;
        try {
            permissionCheckRead = ContextCompat.checkSelfPermission(VoiceAppActivity.this, Manifest.permission.RECORD_AUDIO);

            hasRecordAudioPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);

            if (hasRecordAudioPermission != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(VoiceAppActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    ActivityCompat.requestPermissions(VoiceAppActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * mkdir creates only the last path component, and its result is ignored; if the folder is
     * still missing, prepareList finds nothing to list.
     */
    public void addDirectory() {
        direct = new File(Utils.AUDIO_PATHNAME);
        if (!direct.exists()) {
            if (direct.mkdir()) ; //directory is created;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0) {
                    return;
                }
                // On grant, reopens the naming dialog, so the start tap that triggered the request
                // carries on without a second tap.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    recordingFileNameDialog();
                } else {

                    // When a denial comes with no rationale to show, the dialog's positive button
                    // opens this app's system details page so the permission can be granted there.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.RECORD_AUDIO)) {

                        Dialogs.getInstance().showPositiveAlert(mContext, "Setting",
                                getString(R.string.permission_audio_request_title),
                                getString(R.string.permission_camera_request_from_settings_desc),
                                new Dialogs.OnPositiveListener() {
                                    @Override
                                    public void setPositiveButtonClick() {
                                        Intent intent = new Intent();
                                        intent.setAction(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                });

                    }
                }
                return;
            }
        }
    }

    /**
     * For files [a, b, c] returned by listFiles, the list shows c, b, a. If the folder cannot be
     * listed, listFiles returns null and list.length throws. The catch logs it, and any earlier
     * adapter stays attached.
     */
    private void prepareList() {
        try {
            listAudio = new ArrayList<>();
            System.out.println("audio path: " + listAudio.size());
            File[] list = direct.listFiles();

            System.out.println("list Audio: " + list.length);
            for (int i = 0; i < list.length; i++) {
                listAudio.add(new VoiceModel(list[i].getName()));
                System.out.println("Audio: File" + list[i].getName());
            }

            Collections.reverse(listAudio);
            adapter = new AudioListAdapter(VoiceAppActivity.this, listAudio, VoiceAppActivity.this);
            listVoice.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        }
    }

    private void initialise() {
        listVoice = (ListView) findViewById(R.id.listVoice);
        imgVoiceStop = (ImageView) findViewById(R.id.imgVoiceStop);
        imgVoiceStart = (ImageView) findViewById(R.id.imgVoiceStart);
        imgVoice = (ImageView) findViewById(R.id.imgVoice);
        txtRecordTime = (TextView) findViewById(R.id.txtRecordTime);
        txtRecordFileName = (TextView) findViewById(R.id.txtRecordFileName);
        txtTitileText = (TextView) findViewById(R.id.txtTitileText);
        imgBack = (ImageView) findViewById(R.id.imgBack);

    }

    private void clickListeners() {
        imgVoiceStart.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgVoiceStop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes the back, start and stop buttons; start and stop share the paths used by the
        // permission result and the timer.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgVoiceStart:
                recordingFileNameDialog();
                break;
            case R.id.imgVoiceStop:
                clearRecording();
                break;
        }
    }

    private void recordingFileNameDialog() {
        // Without the permission, this only asks for it; the grant branch of
        // onRequestPermissionsResult calls back here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(VoiceAppActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
        }else {
            final Dialog dialog_Filename = new Dialog(mContext, R.style.newDialog);
            dialog_Filename.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_Filename.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog_Filename.setContentView(R.layout.dialog_voice_file);

            dialog_Filename.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            dialog_Filename.show();

            // The pattern gives year_month_day_hour_minute_second with a 12-hour hour and an AM/PM
            // marker; ".mp4" is then added for the default name.
            DateFormat df1 = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_a");
            date = df1.format(Calendar.getInstance().getTime());

            edtFileName = (EditText) dialog_Filename.findViewById(R.id.edtFileName);
            edtFileName.setText(date + ".mp4");
            Button btn_OK = (Button) dialog_Filename.findViewById(R.id.btn_OK);
            Button btn_cancel = (Button) dialog_Filename.findViewById(R.id.btn_cancel);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_Filename.dismiss();
                }
            });

            btn_OK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed text is used as is for the file name inside the audio folder and
                    // is shown as the current recording's label.
                    txtRecordFileName.setText(edtFileName.getText().toString());
                    File direct = new File(Utils.AUDIO_PATHNAME);
                    mFileName = direct + "/" + edtFileName.getText().toString();

                    dialog_Filename.dismiss();


                    // Shows stop in place of start while recording; isRecording depends on the
                    // stop button being visible.
                    imgVoiceStart.setVisibility(View.GONE);
                    imgVoiceStop.setVisibility(View.VISIBLE);
                    // Stops any list playback before the microphone is taken. The adapter is
                    // missing when the folder could not be listed.
                    if (adapter != null) adapter.resetPlaying();
                    startRecording();
                }
            });
        }
    }

    private void startRecording() {
        try {
            mRecorder = new MediaRecorder();

            // MediaRecorder needs the source set before the output format, and the encoder and
            // file set after the format and before prepare.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mRecorder.setOutputFile(mFileName);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            isStartRecoriding = true;
            try {
                // A failed prepare is only logged and start is still called; start then throws
                // IllegalStateException, which the outer catch handles.
                mRecorder.prepare();
            } catch (IOException e) {
                Log.e("AsyncHttpClient", "prepare() failed");
            }

            mRecorder.start();
            timer();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            isStartRecoriding = false;
            imgVoiceStart.setVisibility(View.VISIBLE);
            imgVoiceStop.setVisibility(View.GONE);
            txtRecordFileName.setText("");
            Toast.makeText(getApplicationContext(), "Could not start recording", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(getApplicationContext(), "Start recording...", Toast.LENGTH_SHORT).show();
    }

    /**
     * The recorder is released in finally even if stop throws, and the outer catch only logs it.
     * The list is rebuilt afterwards, so the new file appears.
     */
    private void stopRecording() {
        try {
            imgVoiceStart.setVisibility(View.VISIBLE);
            imgVoiceStop.setVisibility(View.GONE);

            if (mRecorder != null) {
                try {
                    mRecorder.stop();
                } finally {
                    mRecorder.release();
                    mRecorder = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        prepareList();
    }

    public boolean isRecording() {
        // Counts as recording only when a recorder exists and the stop button is visible; the
        // failure path in startRecording clears both.
        return ((mRecorder != null) && (imgVoiceStop.getVisibility() == View.VISIBLE));
    }

    @Override
    public void onClick() {
        clearRecording();
    }

    private void clearRecording() {
        // Calls onFinish directly, so a manual stop and a timeout run the same teardown. Without a
        // timer (the recorder failed to start) the recording is just stopped.
        if (countDownTimer != null) countDownTimer.onFinish(); else stopRecording();
    }

    private void timer() {

        // Runs for 21000 ms and ticks every 1000 ms, showing the whole seconds left.
        countDownTimer = new CountDownTimer(21000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Values under ten get a padding zero: 9500 ms gives 9 and "00:09", while 15000 ms
                // gives "00:15".
                if (millisUntilFinished / 1000 < 10) {
                    txtRecordTime.setText("00:0" + millisUntilFinished / 1000);
                } else {
                    txtRecordTime.setText("00:" + millisUntilFinished / 1000);
                }
            }

            // Also called directly by clearRecording, where cancel stops the pending ticks. Since
            // the timer was created on the UI thread, stopRecording runs there as well.
            public void onFinish() {
                isStartRecoriding = false;
                countDownTimer.cancel();
                txtRecordTime.setText("");

                txtRecordFileName.setText("");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                    }
                });
            }
        }.start();
    }

    protected void navigateScreen(Class objClass, String flag) {
        // Finishes before starting the target, so this screen leaves the back stack; a non-null
        // flag travels as the "from" extra.
        finish();
        Intent obj = new Intent(VoiceAppActivity.this, objClass);
        if (flag != null) {
            obj.putExtra("from", flag);
        }
        startActivity(obj);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onPause() {
        // Lets the adapter react to the pause first, then stops any recording in progress: its
        // file is kept and the list is rebuilt.
        if (adapter != null) adapter.onBackgroundPause();
        if (countDownTimer != null && isStartRecoriding) {
            clearRecording();
        }

        super.onPause();
    }
}
