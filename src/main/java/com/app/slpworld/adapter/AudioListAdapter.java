/*
 * Lists saved recordings and drives one shared MediaPlayer from each row's play, pause, mail and
 * delete icons. Per-row state lives in VoiceModel flags: checked marks the row whose pause icon
 * shows, playing marks a row with a started player, and pause marks a paused one. getView turns
 * these flags into icon visibility and chronometer state. playAudio, pauseAudio and stopAudio
 * change the player, set the flags and call notifyDataSetChanged to rebind the rows. Starting
 * another row first stops whichever row activeRowIndex finds, and any icon action is refused with
 * an alert while VoiceAppActivity reports it is recording.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.R;
import com.app.slpworld.VoiceAppActivity;
import com.app.slpworld.model.VoiceModel;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AudioListAdapter extends ArrayAdapter<VoiceModel> {

    /**
     * Action tags passed to recordingAlert to say which icon was pressed while recording.
     */
    public final static String MAIL = "mail";
    public final static String PUSE = "puse";
    public final static String DELETE = "delete";
    public final static String PLAY = "play";
    private final Activity mActivity;
    private final ArrayList<VoiceModel> web;
    /**
     * These view fields are overwritten on each getView call, so they hold the views of the row
     * bound last. The listeners rely on the captured position, not on these fields.
     */
    private ImageView img_mail, img_play, img_delete, img_pause;
    private MediaPlayer mPlayer;
    private Chronometer txtAudioCurrentTime;
    private TextView txtAudioName;
    private Dialog dialog_alert_delete;
    private Handler durationHandler = new Handler();
    /**
     * Duration in milliseconds of the loaded file. playAudio and the polling runnable set it, and
     * each chronometer tick raises it by 1000.
     */
    private int finalTime = 0;
    /**
     * Playback position in milliseconds. It backdates the chronometer base so that a resumed row
     * continues from where it stopped.
     */
    private int timeElapsed = 0;
    /**
     * Row last played, paused or stopped, and -1 after resetPlaying. The tick listener stops
     * playback only for this row, and onBackgroundPause pauses it.
     */
    private int currentPosition = -1;
    private ItemClickListener itemClickListener;

    /**
     * The caller's list is kept by reference, so the removal in deleteAudio changes that list too.
     */
    public AudioListAdapter(Activity context, ArrayList<VoiceModel> web, ItemClickListener itemClickListener) {
        super(context, R.layout.activity_adapter_voice_list, web);
        this.mActivity = context;
        this.web = web;
        this.itemClickListener = itemClickListener;

    }

    /**
     * Refreshes timeElapsed and finalTime every 100 ms. It reads mPlayer, so it is posted only
     * after a player exists. pauseAudio and resetPlaying remove it.
     */
    private Runnable updateSeekBarTime = new Runnable() {
        public void run() {
            //get current position
            timeElapsed = mPlayer.getCurrentPosition();

            //get total duration
            finalTime = mPlayer.getDuration();
            //repeat yourself that again in 100 miliseconds
            durationHandler.postDelayed(this, 100);
        }
    };

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // A recycled row is reused as is; every view below is rebound, so icon and timer state
        // from the previous row does not carry over.
        if(rowView == null)
        {
            rowView = inflater.inflate(R.layout.activity_adapter_voice_list, parent, false);
        }

        txtAudioName = (TextView) rowView.findViewById(R.id.txtAudioName);
        txtAudioCurrentTime = (Chronometer) rowView.findViewById(R.id.txtAudioCurrentTime);

        img_mail = (ImageView) rowView.findViewById(R.id.img_mail);
        img_delete = (ImageView) rowView.findViewById(R.id.img_delete);
        img_play = (ImageView) rowView.findViewById(R.id.img_play);
        img_pause = (ImageView) rowView.findViewById(R.id.img_pause);

        // The checked flag picks which of play and pause shows: a playing row offers pause, while
        // an idle or paused row offers play.
        if (web.get(position).isChecked()) {
            img_play.setVisibility(View.GONE);
            img_pause.setVisibility(View.VISIBLE);
        } else {
            img_play.setVisibility(View.VISIBLE);
            img_pause.setVisibility(View.GONE);
        }

        txtAudioName.setText(web.get(position).getPath());

        // The chronometer shows for any row with a started player, including a paused one, since
        // pauseAudio leaves playing set.
        if (!web.get(position).isPlaying()) {
            txtAudioCurrentTime.setVisibility(View.GONE);
        } else {
            txtAudioCurrentTime.start();
            txtAudioCurrentTime.setVisibility(View.VISIBLE);
        }

        if (web.get(position).isPause()) {
            txtAudioCurrentTime.stop();
        } else {
            // Backdating the base by timeElapsed makes the display start at the playback position:
            // with 5000 ms elapsed it shows 00:05 at once.
            txtAudioCurrentTime.setBase(SystemClock.elapsedRealtime() - timeElapsed);
            txtAudioCurrentTime.start();
        }

        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon checks recording first, so no playback, mail or delete runs while
                // VoiceAppActivity is recording.
                if (((VoiceAppActivity) mActivity).isRecording()) {
                    recordingAlert(position, PLAY);
                } else {
                    playAudio(position);
                }

            }
        });

        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((VoiceAppActivity) mActivity).isRecording()) {
                    recordingAlert(position, PUSE);
                } else {
                    pauseAudio(position);
                }
            }
        });

        img_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((VoiceAppActivity) mActivity).isRecording()) {
                    recordingAlert(position, MAIL);
                } else {
                    sendMail(position);
                }
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((VoiceAppActivity) mActivity).isRecording()) {
                    recordingAlert(position, DELETE);
                } else {
                    deleteAudio(position);
                }
            }
        });


        txtAudioCurrentTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {

                // Each tick adds one second to finalTime before formatting, so the comparison
                // below uses that raised value.
                finalTime = finalTime + 1000;
                // Formats milliseconds as mm:ss. For example, 75000 ms gives 1 minute and 75 - 60
                // = 15 seconds, which is "01:15".
                String duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));

                // A match between the shown text and the formatted duration stops playback only if
                // this row is currentPosition, because every row's chronometer ticks.
                if (chronometer.getText().toString().equalsIgnoreCase(duration)) {
                    if (currentPosition == position) {
                        Log.e(" time ", chronometer.getText().toString() + "finalTime ::" + duration);
                        stopAudio(position);
                        chronometer.stop();
                    }
                }
                // Any row whose chronometer text reaches 00:21 stops playback, whatever the file's
                // length.
                if (chronometer.getText().toString().equalsIgnoreCase("00:21")) {

                    stopAudio(position);
                    chronometer.stop();
                }
            }
        });


        return rowView;
    }

    private void recordingAlert(int pos, String status) {
        // Only shows the alert; the requested action is dropped and has to be repeated after
        // recording stops.
        Dialogs.getInstance().alertDialog(mActivity, "Your recording is still continue, Please stop recording");
    }

    private void pauseAudio(int position) {
        Log.e("On Pause", "" + position);

        // Requires mPlayer to be non-null. The pause icon shows only on a checked row, and
        // playAudio sets checked only after a player has started.
        mPlayer.pause();
        web.get(position).setChecked(false);
        // playing stays true, so the next play on this row resumes this player instead of
        // reloading the file.
        web.get(position).setPause(true);
        timeElapsed = mPlayer.getCurrentPosition();
        currentPosition = position;
        notifyDataSetChanged();
        // Polling stops while paused, so timeElapsed keeps the paused position.
        durationHandler.removeCallbacks(updateSeekBarTime);
    }


    private void stopAudio(int position) {
        Log.e("On Stop", "" + position);
        currentPosition = position;
        // mPlayer is null after a failed prepare, hence the guard; resetPlaying then clears the
        // flags on every row.
        if (mPlayer != null) {
            mPlayer.stop();
        }

        resetPlaying();
    }

    private void playAudio(int position) {

        currentPosition = position;
        // A row with playing set still owns the current, paused player, so it is resumed in place.
        if (web.get(position).isPlaying()) {
            mPlayer.start();
            Log.e("On Resume", "" + position);
            timeElapsed = mPlayer.getCurrentPosition();
            web.get(position).setChecked(true);
            web.get(position).setPause(false);
            notifyDataSetChanged();
            durationHandler.postDelayed(updateSeekBarTime, 100);
        } else {
            // Another active row is stopped first. stopAudio resets every row's flags, so only the
            // new row carries flags afterwards.
            if (activeRowIndex() != -1) {
                stopAudio(activeRowIndex());
            }
            currentPosition = position;
            try {
                if (mPlayer != null) {
                    // The previous player is released before a new one is built, so only one
                    // player is alive at a time.
                    mPlayer.release();
                }
                mPlayer = new MediaPlayer();
                // Files are looked up by name under Utils.AUDIO_PATHNAME.
                mPlayer.setDataSource(Utils.AUDIO_PATHNAME + "/" + web.get(position).getPath());
                // prepare() blocks until the file is ready. On failure no flags are set, so
                // the row stays idle.
                mPlayer.prepare();
                mPlayer.start();
                Log.e("On Start", "" + position);
                web.get(position).setChecked(true);
                web.get(position).setPlaying(true);
                //get current duration
                finalTime = mPlayer.getDuration();
                Log.e("Duration", "" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                // The formatted duration is stored on the model; resetPlaying clears it back to an
                // empty string.
                web.get(position).setCurrentTime(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                timeElapsed = mPlayer.getCurrentPosition();
                notifyDataSetChanged();
                // Polling starts only after the player exists, since the runnable reads mPlayer.
                durationHandler.postDelayed(updateSeekBarTime, 100);

            } catch (Exception e) {
                // An unreadable file or a bad state: the player is dropped and the row stays idle.
                Log.e("AsyncHttpClient", "prepare() failed");
                mPlayer.release();
                mPlayer = null;
            }
        }
    }


    private void sendMail(int position) {
        // Any active playback is stopped before the mail app opens.
        if (activeRowIndex() != -1) {
            stopAudio(activeRowIndex());
        }

        SharedPreferences prefs = mActivity.getApplicationContext().getSharedPreferences("MyPref", 0);
        // The stored user name signs the message body; an empty string is used when none is
        // stored.
        String user_name = prefs.getString("User_name", "");

        File direct = new File(Utils.AUDIO_PATHNAME);
        String filep = direct + "/" + web.get(position).getPath();
        String[] filePaths = {filep};

        // A multi-send intent carries the single recording as a list of one stream URI.
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@recordings.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SLP Voice recording App");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello  Support, " + "\n\n\n\n" + "Please find attached file. " + "\n\n\n\n" + "Regards, " + "\n" + user_name);

        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (String file : filePaths) {
            File fileIn = new File(file);
            Uri u = Uri.fromFile(fileIn);
            uris.add(u);
        }

        try {
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

            // resolveActivity checks for a handler first, so a device without a mail app gets a
            // toast message instead.
            if (emailIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(emailIntent);
            } else {
                Utils.displayToastMessage(mActivity, mActivity.getString(R.string.error_no_apps_description));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteAudio(final int position) {

        dialog_alert_delete = new Dialog(mActivity);
        dialog_alert_delete.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alert_delete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_alert_delete.setContentView(R.layout.dialog_transparent_with_option);
        dialog_alert_delete.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside taps do not close the dialog; only the two buttons do.
        dialog_alert_delete.setCanceledOnTouchOutside(false);


        dialog_alert_delete.show();
        // The views are looked up after show(), from the dialog's own layout.
        TextView txtMsg = (TextView) dialog_alert_delete.findViewById(R.id.txtMsg);
        txtMsg.setText("Are you sure to delete?");
        final ImageView btnOk = (ImageView) dialog_alert_delete.findViewById(R.id.btnOk);
        ImageView btnCancel = (ImageView) dialog_alert_delete.findViewById(R.id.btnCancel);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_alert_delete.dismiss();
                // Any active row is stopped before the file is deleted.
                if (activeRowIndex() != -1) {
                    stopAudio(activeRowIndex());
                }
                File direct = new File(Utils.AUDIO_PATHNAME + "/" + web.get(position).getPath());
                // The list entry is removed only when the file delete succeeds. On failure the
                // dialog still closes and the row stays; position is the one captured when the
                // dialog opened.
                if (direct.delete()) {
                    web.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(mActivity, "Record has been removed", Toast.LENGTH_LONG).show();
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_alert_delete.dismiss();
            }
        });


    }

    /**
     * Returns the first row with any of the three flags set, or -1 when none is. Callers pass the
     * result to stopAudio, which clears every row, so one match suffices.
     */
    private int activeRowIndex() {
        for (int i = 0; i < web.size(); i++) {
            if (web.get(i).isChecked() || web.get(i).isPlaying() || web.get(i).isPause()) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Clears every row's flags and stored time, stops polling and the player, and rebinds the
     * list. The player is stopped but not released; playAudio releases it before loading the next
     * file.
     */
    public void resetPlaying() {
        for (int i = 0; i < web.size(); i++) {
            web.get(i).setPlaying(false);
            web.get(i).setChecked(false);
            web.get(i).setPause(false);
            web.get(i).setCurrentTime("");
        }
        durationHandler.removeCallbacks(updateSeekBarTime);
        if (mPlayer != null) {
            mPlayer.stop();
        }
        currentPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Pauses only a player that is actually playing, so a paused or stopped row is left as it is
     * when the activity goes to the background.
     */
    public void onBackgroundPause() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                if (currentPosition != -1) {
                    pauseAudio(currentPosition);
                }
            }
        }
    }

    /**
     * Callback that the constructor stores.
     */
    public interface ItemClickListener {
        void onClick();
    }
}
