/*
 * Shows the signed-in user's properties loaded from a server, and for a tapped property opens a
 * full-screen dialog in which the user picks one of five reasons, attaches images for it and
 * uploads them. onCreate starts JSONAsyncTaskPropList, whose onPostExecute fills listProperty. A
 * row tap builds the dialog, binds its views to fields and wires the reason headers and picker
 * buttons. Each picker result arrives in onActivityResult, which routes it to a showMedia method
 * that rebuilds FinalProductPhoto, while FLAG_DOCUMENT_SELECT is set to the matching multipart
 * field name. Submit calls uploadFiles, which shrinks each image with decodeFile, sends a
 * multipart Retrofit request and moves to RemoveAppActivity when status is 1. The archive button
 * opens a second dialog that JSONAsyncTaskArchivedList fills in the same way.
 */
package com.app.slpworld;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.adapter.LazyAdapterFallOver;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassFallover;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.app.slpworld.util.ScalingUtilities;
import com.bumptech.glide.Glide;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that the activity-layout buttons registered in onclickListner
 * share one handler, onClick. The dialog buttons get their own anonymous listeners instead.
 */
public class FalloverActivity extends FingerprintBaseActivity implements View.OnClickListener {

    //defining the views
    private ImageView img_listed_select, img_listed_unselect, img_sold_unselect, img_sold_select;

    //defining the views
    private ListView listProperty, listArchive;
    /**
     * Each reason has a header row, such as linearDepositNtPaid, and a drawer, such as
     * linearDrowerDepositNtPaid, that replaces the header while that reason is selected. All ten
     * are looked up in the fallover dialog on each item tap, so they are null until the first tap.
     * linearNoDataFound comes from the activity layout and linearNoData from the archive dialog.
     */
    private LinearLayout linearDepositNtPaid, linearSpecialConNtMet, linearMutualTermination, linearSubSaleNtMet,
            linearDrowerDepositNtPaid, linearDrowerSpecialConditionNtMet, linearDrowerMutualTermination,
            linearDrowerSubjectSaleNtMet, linearNoData, linearNoDataFound, linearFinanceDecline, linearDrowerFinanceDecline;
    /**
     * These are the per-reason count labels, set to "Selected Images: n" by the showMedia methods.
     * Each showMedia method hides the labels of the other four reasons, so at most one label is
     * visible after any single call.
     */
    private TextView txtBottombtn, txtTotalSelectedImgs, txtTotalSelectedImgsSC, txtTotalSelectedImgsMT,
            txtTotalSelectedImgsSS,txtTotalSelectedImgsFD;

    /**
     * ic_next and ic_previous are rebound to the newest preview dialog each time a preview opens.
     * imgArchived and imgBack belong to the activity layout, and ic_submit belongs to the current
     * fallover dialog.
     */
    private ImageView imgArchived, ic_submit, ic_next, ic_previous,imgBack;

    //defining the models
    private LinkedList<ModelClassFallover> falloverList = new LinkedList<>();
    private LinkedList<ModelClassFallover> archivedFalloverList = new LinkedList<>();

    /**
     * A new adapter is built in each onPostExecute, wrapping the same falloverList instance that
     * the row-click handler reads by position.
     */
    private LazyAdapterFallOver adapterFallover;
    private LazyAdapterArchivedFallover adapterArchivedFallover;

    //defining the dialogs
    private Dialog dialog_fallover, dialog_archived, dialog1;

    /**
     * imgBackSub is the close control of the fallover dialog. It is rebound on every item tap,
     * together with the other dialog views.
     */
    private ImageView imgProgress, imgBackSub;
    private AnimationDrawable loadingViewAnim = null;
    private LinearLayout linearProgress;

    //defining the Activity models
    private Context mContext;
    private ProgressDialog mProgressDialog;

    //DEFINING THE PROPERTIES
    private String selected_prop_id = "";

    //defining the check box views
    private ImageView imgPropAvailYES;
    /**
     * Together with imgPropAvailYES, this forms a two-way choice: the chosen image shows
     * img_orange_round, the other shows img_black_round, and FLAG_PROP_AVAIL_AGAIN follows the
     * choice.
     */
    private ImageView imgPropAvailNO;
    private EditText edtWithdrawnReason;

    /**
     * These are per-reason placeholders shown while a reason has no images. The matching showMedia
     * method sets one to GONE once its list holds at least one Uri, and sets the other four back
     * to VISIBLE.
     */
    private LinearLayout linearNoImage,linearNoImageSC,linearNoImageMT,linearNoImageSS,linearNoImageFD;
    /**
     * Each reason has an upload frame and a take-picture frame. Both frames of one reason open the
     * same picker through the same getImages method.
     */
    private FrameLayout frameUploadFile, frameTakePicture, frameUploadFileSC, frameTakePictureSC,
            frameUploadFileMT, frameTakePictureMT,frameUploadFileSS,frameTakePictureSS,frameUploadFileFD,frameTakePictureFD;

    /**
     * These are preview buttons, one per reason. Each becomes visible only inside a showMedia
     * loop, so a reason with zero images keeps its button hidden. A tap opens the full-screen
     * gallery dialog.
     */
    private TextView framePreview,framePreviewSC, framePreviewMT, framePreviewSS, framePreviewFD;
    /**
     * Index of the image used by the preview's next and previous buttons. It is shared by the
     * previews of all five reasons and reset to 0 each time a preview opens.
     */
    private int position;

    /**
     * This is read from the "from" extra. Only the value "withdrawn" gives the back image a target
     * in onClick. Any other value, including the default "", makes that tap do nothing.
     */
    private String from_screen = "";
    /**
     * This is read from the "flag" extra and only matters when from_screen is "withdrawn". 1
     * reopens RemoveAppActivity with dialog_open "archive", 0 with "home", and other values do
     * nothing.
     */
    private int flag_withdrawn = 0;

    private Uri picUri;
    /**
     * uploadFiles sizes this with one slot per comma-separated path. A slot stays null when
     * decodeFile's result does not name an existing file, and the compaction loop skips such
     * slots.
     */
    File[] sourceFile;

    // Camera activity request codes
    private final int CAMERA_CAPTURE = 1;
    private final int CROP_PIC = 2;
    private final int SELECT_FILE = 3;

    //  SPECIAL CONDITION NOT MET PICKUPS
    private final int CAMERA_CAPTURE_SC = 4;
    private final int CROP_PIC_SC = 5;
    private final int SELECT_FILE_SC = 6;

    //  MUTUAL TERMINATION PICKUPS
    private final int CAMERA_CAPTURE_MT = 7;
    private final int CROP_PIC_MT = 8;
    private final int SELECT_FILE_MT = 9;

    //SUBJECT SALE NOT MEET
    private final int CAMERA_CAPTURE_SS = 10;
    private final int CROP_PIC_SS = 11;
    private final int SELECT_FILE_SS = 12;

    /**
     * These four path strings are cleared when the dialog is closed through imgBackSub and when a
     * reason switch is confirmed.
     */
    private String SELECTED_FILE_IMG_DNP = "";
    private String SELECTED_FILE_IMG_SNM = "";
    private String SELECTED_FILE_IMG_MT = "";
    private String SELECTED_FILE_IMG_SSNM = "";

    /**
     * When nonzero, tapping another reason header asks for confirmation before switching.
     * Confirming resets this flag, the four click flags and the four path strings.
     */
    private int FLAG_IMAGE_FILE_SELECTED = 0;

    /**
     * Sent verbatim as make_property_available_again. Only "Yes" and "No" are ever set; it is
     * reset to "Yes", the dialog's default, each time a property is opened.
     */
    private String FLAG_PROP_AVAIL_AGAIN = "Yes";

    /**
     * These four click flags are reset to 0 together whenever a reason switch is confirmed.
     * FLAG_DNP_CLICK is also logged while the dialog is being wired.
     */
    private int FLAG_DNP_CLICK = 0;
    private int FLAG_SNM_CLICK = 0;
    private int FLAG_MT_CLICK = 0;
    private int FLAG_SSNM_CLICK = 0;

    /**
     * These are picker request codes, one per reason. onActivityResult compares against them to
     * choose which static list receives the result and which multipart field name applies, so they
     * must stay distinct.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private static final int INTENT_REQUEST_GET_IMAGES_SC = 14;
    private static final int INTENT_REQUEST_GET_IMAGES_MT = 15;
    private static final int INTENT_REQUEST_GET_IMAGES_SS = 16;
    private static final int INTENT_REQUEST_GET_IMAGES_FD = 17;//Finance Decline request code

    /**
     * The lists are public and static, so they outlive any single activity instance. Each holds
     * the Uris returned by the picker for one reason, in the picker's order. onActivityResult
     * points the field at the picker's own list rather than copying into it.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    public static ArrayList<Uri> image_uris_SC = new ArrayList<>();
    public static ArrayList<Uri> image_uris_MT = new ArrayList<>();
    public static ArrayList<Uri> image_uris_SS = new ArrayList<>();
    public static ArrayList<Uri> image_uris_FD = new ArrayList<>();
    /**
     * These are the thumbnail rows of the five reasons, bound on each item tap. Every showMedia
     * method empties all five before it fills its own, so thumbnails appear for only one reason at
     * a time.
     */
    private ViewGroup mSelectedImagesContainer;
    private ViewGroup mselected_photos_container_SC;
    private ViewGroup mselected_photos_container_MT;
    private ViewGroup mselected_photos_container_SS;
    private ViewGroup mselected_photos_container_FD;

    /**
     * This holds the comma-terminated Uri strings of the reason picked last; two images give
     * "uriA,uriB,". onActivityResult resets it and a showMedia method rebuilds it. uploadFiles
     * splits it, and when it is empty uploadFiles shows an alert instead of sending anything.
     */
    private String FinalProductPhoto = "";

    /**
     * This is the multipart field name used for every file part, such as "mutual_termination[]".
     * It is set by whichever picker result arrived last and is reset to "" on each item tap.
     */
    private String FLAG_DOCUMENT_SELECT = "";

    /**
     * This sets up the list screen. The views must be bound before listeners are attached, and the
     * property list is fetched in the background while the row-click handler is installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialise runs; otherwise its findViewById calls would
        // find no views and the listeners in onclickListner would be set on null.
        setContentView(R.layout.activity_fallover);
        // mContext is the activity itself. ProgressLoader and Dialogs use it to show their
        // dialogs, including from callbacks that run later.
        mContext = this;

        //defining the views
        initialise();

        //Applying the ClickListeners on views
        onclickListner();

        // The extras are optional. Without them from_screen stays "" and flag_withdrawn stays 0,
        // so the back image has no effect.
        Bundle extra=getIntent().getExtras();
        if(extra != null){
            from_screen= extra.getString("from","");
            flag_withdrawn= extra.getInt("flag", 0);
        }
        System.out.println("from_screen============>> "+from_screen);
        System.out.println("flag_withdrawn============>> "+flag_withdrawn);

        // The label sits under the archive button. The archive dialog relabels its own copy as
        // "HOME".
        txtBottombtn.setText("ARCHIVED");

        // Starts the background fetch. listProperty has no adapter until onPostExecute sets one,
        // so there are no rows to tap before the data arrives.
        pdForWithdrawnPropList();

        // A row tap opens a fresh fallover dialog for that property, binds its views to fields,
        // wires every control and finally opens the deposit-not-paid reason.
        listProperty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // If a permission is missing, checkPermission requests it and returns false, so
                // this tap opens nothing. The user has to tap the row again after granting.
                if(checkPermission()){
                    // position indexes falloverList, the same list the adapter shows. The id
                    // chosen here is sent later as pro_id by uploadFiles.
                    selected_prop_id = falloverList.get(position).getPro_id();
                    String title = falloverList.get(position).getApprisal_address();
                    System.out.println("title====="+title);
                    System.out.println("selected_prop_id== " + selected_prop_id);

                    // The five image lists are static and outlive the dialog, so they and the
                    // picked paths are emptied each time a property is opened. Otherwise images
                    // picked for an earlier property would be shown and uploaded again.
                    image_uris.clear();
                    image_uris_SC.clear();
                    image_uris_MT.clear();
                    image_uris_SS.clear();
                    image_uris_FD.clear();
                    FinalProductPhoto = "";
                    FLAG_DOCUMENT_SELECT = "";
                    FLAG_PROP_AVAIL_AGAIN = "Yes";
                    try {
                        // A new dialog is made on every tap. With both cancel settings false, it
                        // closes only through imgBackSub or when a successful upload leaves the
                        // activity.
                        dialog_fallover = new Dialog(FalloverActivity.this);
                        dialog_fallover.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_fallover.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_fallover.setContentView(R.layout.dialog_fallover_add);
                        dialog_fallover.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog_fallover.setCanceledOnTouchOutside(false);
                        dialog_fallover.setCancelable(false);
                        dialog_fallover.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The tapped property's appraisal address is shown as the dialog heading.
                    TextView txtReasonFallover = (TextView) dialog_fallover.findViewById(R.id.txtReasonFallover);
                    txtReasonFallover.setText(title);

                    // The dialog views go into fields, not locals, because onActivityResult and
                    // the showMedia methods run later and must reach them. Each tap rebinds the
                    // fields to the newest dialog.
                    frameUploadFile=(FrameLayout)dialog_fallover.findViewById(R.id.frameUploadFile);
                    frameTakePicture=(FrameLayout)dialog_fallover.findViewById(R.id.frameTakePicture);

                    frameUploadFileSC=(FrameLayout)dialog_fallover.findViewById(R.id.frameUploadFileSC);
                    frameTakePictureSC=(FrameLayout)dialog_fallover.findViewById(R.id.frameTakePictureSC);

                    frameUploadFileMT=(FrameLayout)dialog_fallover.findViewById(R.id.frameUploadFileMT);
                    frameTakePictureMT=(FrameLayout)dialog_fallover.findViewById(R.id.frameTakePictureMT);

                    frameUploadFileSS=(FrameLayout)dialog_fallover.findViewById(R.id.frameUploadFileSS);
                    frameTakePictureSS=(FrameLayout)dialog_fallover.findViewById(R.id.frameTakePictureSS);

                    frameUploadFileFD=(FrameLayout)dialog_fallover.findViewById(R.id.frameUploadFileFD);
                    frameTakePictureFD=(FrameLayout)dialog_fallover.findViewById(R.id.frameTakePictureFD);

                    framePreview=(TextView)dialog_fallover.findViewById(R.id.framePreview);
                    framePreviewSC=(TextView)dialog_fallover.findViewById(R.id.framePreviewSC);
                    framePreviewMT=(TextView)dialog_fallover.findViewById(R.id.framePreviewMT);
                    framePreviewSS=(TextView)dialog_fallover.findViewById(R.id.framePreviewSS);
                    framePreviewFD=(TextView)dialog_fallover.findViewById(R.id.framePreviewFD);

                    //Finding the Views
                    linearDepositNtPaid=(LinearLayout)dialog_fallover.findViewById(R.id.linearDepositNtPaid);
                    linearSpecialConNtMet=(LinearLayout)dialog_fallover.findViewById(R.id.linearSpecialConNtMet);
                    linearMutualTermination=(LinearLayout)dialog_fallover.findViewById(R.id.linearMutualTermination);
                    linearSubSaleNtMet=(LinearLayout)dialog_fallover.findViewById(R.id.linearSubSaleNtMet);

                    linearDrowerDepositNtPaid= (LinearLayout) dialog_fallover.findViewById(R.id.linearDrowerDepositNtPaid);
                    linearDrowerSpecialConditionNtMet=(LinearLayout)dialog_fallover.findViewById(R.id.linearDrowerSpecialConditionNtMet);
                    linearDrowerMutualTermination=(LinearLayout)dialog_fallover.findViewById(R.id.linearDrowerMutualTermination);
                    linearDrowerSubjectSaleNtMet=(LinearLayout)dialog_fallover.findViewById(R.id.linearDrowerSubjectSaleNtMet);
                    linearFinanceDecline=(LinearLayout)dialog_fallover.findViewById(R.id.linearFinanceDecline);
                    linearDrowerFinanceDecline=(LinearLayout)dialog_fallover.findViewById(R.id.linearDrowerFinanceDecline);

                    // ic_submit is the dialog's send control; its listener calls uploadFiles.
                    ic_submit=(ImageView)dialog_fallover.findViewById(R.id.ic_submit);

                    imgPropAvailYES=(ImageView)dialog_fallover.findViewById(R.id.imgPropAvailYES);
                    imgPropAvailNO=(ImageView)dialog_fallover.findViewById(R.id.imgPropAvailNO);

                    imgBackSub=(ImageView)dialog_fallover.findViewById(R.id.imgBackSub);

                    mSelectedImagesContainer=(ViewGroup)dialog_fallover.findViewById(R.id.selected_photos_container);
                    mselected_photos_container_SC=(ViewGroup)dialog_fallover.findViewById(R.id.selected_photos_container_SC);
                    mselected_photos_container_MT=(ViewGroup)dialog_fallover.findViewById(R.id.selected_photos_container_MT);
                    mselected_photos_container_SS=(ViewGroup)dialog_fallover.findViewById(R.id.selected_photos_container_SS);
                    mselected_photos_container_FD=(ViewGroup)dialog_fallover.findViewById(R.id.selected_photos_container_FD);

                    linearNoImage=(LinearLayout)dialog_fallover.findViewById(R.id.linearNoImage);
                    linearNoImageSC=(LinearLayout)dialog_fallover.findViewById(R.id.linearNoImageSC);
                    linearNoImageMT=(LinearLayout)dialog_fallover.findViewById(R.id.linearNoImageMT);
                    linearNoImageSS=(LinearLayout)dialog_fallover.findViewById(R.id.linearNoImageSS);
                    linearNoImageFD=(LinearLayout)dialog_fallover.findViewById(R.id.linearNoImageFD);

                    txtTotalSelectedImgs=(TextView)dialog_fallover.findViewById(R.id.txtTotalSelectedImgs);
                    txtTotalSelectedImgsSC=(TextView)dialog_fallover.findViewById(R.id.txtTotalSelectedImgsSC);
                    txtTotalSelectedImgsMT=(TextView)dialog_fallover.findViewById(R.id.txtTotalSelectedImgsMT);
                    txtTotalSelectedImgsSS=(TextView)dialog_fallover.findViewById(R.id.txtTotalSelectedImgsSS);
                    txtTotalSelectedImgsFD=(TextView)dialog_fallover.findViewById(R.id.txtTotalSelectedImgsFD);

                    // Selecting Yes or No swaps the two round images so that only the chosen one
                    // is orange. The value stored in FLAG_PROP_AVAIL_AGAIN is sent as
                    // make_property_available_again.
                    imgPropAvailYES.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FLAG_PROP_AVAIL_AGAIN="Yes";
                            imgPropAvailYES.setImageResource(R.drawable.img_orange_round);
                            imgPropAvailNO.setImageResource(R.drawable.img_black_round);
                        }
                    });

                    imgPropAvailNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FLAG_PROP_AVAIL_AGAIN="No";
                            imgPropAvailYES.setImageResource(R.drawable.img_black_round);
                            imgPropAvailNO.setImageResource(R.drawable.img_orange_round);
                        }
                    });

                    // Closing clears only the four path strings. The image lists,
                    // FinalProductPhoto and FLAG_DOCUMENT_SELECT are reset on the next row tap
                    // instead.
                    imgBackSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SELECTED_FILE_IMG_DNP = "";
                            SELECTED_FILE_IMG_SNM = "";
                            SELECTED_FILE_IMG_MT = "";
                            SELECTED_FILE_IMG_SSNM = "";
                            dialog_fallover.dismiss();
                        }
                    });

                    System.out.println("flag== FLAG_DNP_CLICK " + FLAG_DNP_CLICK);
                    // Each open gets a fresh Config, which getImages fills before handing it to
                    // the picker.
                    frameUploadFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImages(new Config());
                        }
                    });

                    System.out.println("flag== FLAG_DNP_CLICK " + FLAG_DNP_CLICK);
                    frameTakePicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImages(new Config());

                        }
                    });

                    // These two frames open the special-condition picker, which reports back with
                    // request code 14.
                    frameUploadFileSC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImagesSC(new Config());
                        }
                    });

                    frameTakePictureSC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImagesSC(new Config());

                        }
                    });

                    // These two frames open the mutual-termination picker, which reports back with
                    // request code 15.
                    frameUploadFileMT.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImagesMT(new Config());
                        }
                    });

                    frameTakePictureMT.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImagesMT(new Config());
                        }
                    });

                    // These two frames open the subject-sale picker, which reports back with
                    // request code 16.
                    frameUploadFileSS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImagesSS(new Config());

                        }
                    });
                    frameTakePictureSS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImagesSS(new Config());

                        }
                    });

                    // These two frames open the finance-decline picker, which reports back with
                    // request code 17.
                    frameUploadFileFD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getImagesFD(new Config());
                        }
                    });
                    frameTakePictureFD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getImagesFD(new Config());
                        }
                    });

                    // uploadFiles validates and sends. A FileNotFoundException it declares is only
                    // printed here, and the dialog stays open.
                    ic_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                uploadFiles();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    // When FLAG_IMAGE_FILE_SELECTED is 0, this reason's drawer opens and the other
                    // four close, so at most one drawer shows. Otherwise, on Lollipop and later,
                    // an alert asks for confirmation: Ok clears the flags and path strings before
                    // switching, and Cancel keeps the current drawer. Below Lollipop a tap in that
                    // state does nothing.
                    linearDepositNtPaid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(FLAG_IMAGE_FILE_SELECTED==0){
                                depositNotPaidSelect();
                                SpecialConditionNotMetUnselect();
                                MutualTerminationUnselect();
                                SubjectSaleNotMetUnselect();
                                FinanceDeclineUnSelect();
                            }else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FalloverActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setMessage("You already selected image...! \n\nWant to continuee with new image then previous one will be dismissed");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    FLAG_IMAGE_FILE_SELECTED=0;
                                                    FLAG_DNP_CLICK = 0;
                                                    FLAG_SNM_CLICK = 0;
                                                    FLAG_MT_CLICK = 0;
                                                    FLAG_SSNM_CLICK = 0;

                                                    SELECTED_FILE_IMG_DNP = "";
                                                    SELECTED_FILE_IMG_SNM = "";
                                                    SELECTED_FILE_IMG_MT = "";
                                                    SELECTED_FILE_IMG_SSNM = "";

                                                    depositNotPaidSelect();
                                                    SpecialConditionNotMetUnselect();
                                                    MutualTerminationUnselect();
                                                    SubjectSaleNotMetUnselect();
                                                    FinanceDeclineUnSelect();
                                                }
                                            });

                                    builder.setNegativeButton("Cancel",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.show();
                                }
                            }

                        }
                    });
                    // This follows the same pattern as the deposit header but opens the
                    // special-condition drawer and collapses the other four.
                    linearSpecialConNtMet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(FLAG_IMAGE_FILE_SELECTED==0){
                                SpecialConditionNotMetSelect();
                                MutualTerminationUnselect();
                                SubjectSaleNotMetUnselect();
                                depositNotPaidUnselect();
                                FinanceDeclineUnSelect();
                            }else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FalloverActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setMessage("You already selected image...! \n\nWant to continuee with new image then previous one will be dismissed");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    FLAG_IMAGE_FILE_SELECTED=0;
                                                    FLAG_DNP_CLICK = 0;
                                                    FLAG_SNM_CLICK = 0;
                                                    FLAG_MT_CLICK = 0;
                                                    FLAG_SSNM_CLICK = 0;

                                                    SELECTED_FILE_IMG_DNP = "";
                                                    SELECTED_FILE_IMG_SNM = "";
                                                    SELECTED_FILE_IMG_MT = "";
                                                    SELECTED_FILE_IMG_SSNM = "";

                                                    SpecialConditionNotMetSelect();
                                                    MutualTerminationUnselect();
                                                    SubjectSaleNotMetUnselect();
                                                    depositNotPaidUnselect();
                                                    FinanceDeclineUnSelect();
                                                }
                                            });

                                    builder.setNegativeButton("Cancel",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.show();
                                }
                            }
                        }
                    });
                    // This follows the same pattern as the deposit header but opens the
                    // mutual-termination drawer and collapses the other four.
                    linearMutualTermination.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(FLAG_IMAGE_FILE_SELECTED==0){
                                MutualTerminationSelect();
                                SubjectSaleNotMetUnselect();
                                depositNotPaidUnselect();
                                SpecialConditionNotMetUnselect();
                                FinanceDeclineUnSelect();
                            }else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FalloverActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setMessage("You already selected image...! \n\nWant to continuee with new image then previous one will be dismissed");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    FLAG_IMAGE_FILE_SELECTED=0;
                                                    FLAG_DNP_CLICK = 0;
                                                    FLAG_SNM_CLICK = 0;
                                                    FLAG_MT_CLICK = 0;
                                                    FLAG_SSNM_CLICK = 0;

                                                    SELECTED_FILE_IMG_DNP = "";
                                                    SELECTED_FILE_IMG_SNM = "";
                                                    SELECTED_FILE_IMG_MT = "";
                                                    SELECTED_FILE_IMG_SSNM = "";

                                                    MutualTerminationSelect();
                                                    SubjectSaleNotMetUnselect();
                                                    depositNotPaidUnselect();
                                                    SpecialConditionNotMetUnselect();
                                                    FinanceDeclineUnSelect();
                                                }
                                            });

                                    builder.setNegativeButton("Cancel",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.show();
                                }
                            }
                        }
                    });

                    // This follows the same pattern as the deposit header but opens the
                    // subject-sale drawer and collapses the other four.
                    linearSubSaleNtMet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(FLAG_IMAGE_FILE_SELECTED==0){
                                SubjectSaleNotMetSelect();
                                depositNotPaidUnselect();
                                SpecialConditionNotMetUnselect();
                                MutualTerminationUnselect();
                                FinanceDeclineUnSelect();
                            }else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FalloverActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setMessage("You already selected image...! \n\nWant to continuee with new image then previous one will be dismissed");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    FLAG_IMAGE_FILE_SELECTED=0;
                                                    FLAG_DNP_CLICK = 0;
                                                    FLAG_SNM_CLICK = 0;
                                                    FLAG_MT_CLICK = 0;
                                                    FLAG_SSNM_CLICK = 0;

                                                    SELECTED_FILE_IMG_DNP = "";
                                                    SELECTED_FILE_IMG_SNM = "";
                                                    SELECTED_FILE_IMG_MT = "";
                                                    SELECTED_FILE_IMG_SSNM = "";

                                                    SubjectSaleNotMetSelect();
                                                    depositNotPaidUnselect();
                                                    SpecialConditionNotMetUnselect();
                                                    MutualTerminationUnselect();
                                                    FinanceDeclineUnSelect();
                                                }
                                            });

                                    builder.setNegativeButton("Cancel",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.show();
                                }
                            }
                        }
                    });

                    // This follows the same pattern as the deposit header but opens the
                    // finance-decline drawer. Here the four unselect calls run before the select
                    // call, which gives the same end state.
                    linearFinanceDecline.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(FLAG_IMAGE_FILE_SELECTED==0){
                                SubjectSaleNotMetUnselect();
                                depositNotPaidUnselect();
                                SpecialConditionNotMetUnselect();
                                MutualTerminationUnselect();
                                FinanceDeclineSelect();
                            }else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FalloverActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setMessage("You already selected image...! \n\nWant to continuee with new image then previous one will be dismissed");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    FLAG_IMAGE_FILE_SELECTED=0;
                                                    FLAG_DNP_CLICK = 0;
                                                    FLAG_SNM_CLICK = 0;
                                                    FLAG_MT_CLICK = 0;
                                                    FLAG_SSNM_CLICK = 0;

                                                    SELECTED_FILE_IMG_DNP = "";
                                                    SELECTED_FILE_IMG_SNM = "";
                                                    SELECTED_FILE_IMG_MT = "";
                                                    SELECTED_FILE_IMG_SSNM = "";

                                                    SubjectSaleNotMetUnselect();
                                                    depositNotPaidUnselect();
                                                    SpecialConditionNotMetUnselect();
                                                    MutualTerminationUnselect();
                                                    FinanceDeclineSelect();
                                                }
                                            });

                                    builder.setNegativeButton("Cancel",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.show();
                                }
                            }
                        }
                    });
                    // This opens the deposit-not-paid drawer by default. It has to run after the
                    // header listeners are attached; otherwise the click would reach no handler.
                    linearDepositNtPaid.performClick();


                }
            }
        });
    }
    /**
     * Launches the image picker for the deposit-not-paid reason, seeded with the Uris picked
     * before. The result comes back to onActivityResult under INTENT_REQUEST_GET_IMAGES.
     */
    private void getImages(Config configt) {

        configt.setCameraBtnBackground(R.color.sample_transparent);
        configt.setCameraBtnImage(R.drawable.ic_photo_camera);
        configt.setToolbarTitleRes(R.string.title_camera_selection);
        configt.setSelectedBottomColor(R.color.slp_wolrd_orange);
        configt.setTabBackgroundColor(R.color.White);
        configt.setTabSelectionIndicatorColor(R.color.slp_wolrd_orange);
        // setConfig is static on the picker class, so this styling applies to the next picker
        // launch from anywhere.
        ImagePickerActivity.setConfig(configt);

        Intent intent = new Intent(FalloverActivity.this, ImagePickerActivity.class);
        // Passing the current list under "image_uris" lets the picker open with the earlier
        // selection. After a row tap the list is empty, so the picker starts with nothing
        // selected.
        if (image_uris != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris);
        }

        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }
    /**
     * This works like getImages but passes image_uris_SC and uses request code 14.
     */
    private void getImagesSC(Config config) {

        config.setCameraBtnBackground(R.color.sample_transparent);
        config.setCameraBtnImage(R.drawable.ic_photo_camera);
        config.setToolbarTitleRes(R.string.title_camera_selection);
        config.setSelectedBottomColor(R.color.slp_wolrd_orange);
        config.setTabBackgroundColor(R.color.White);
        config.setTabSelectionIndicatorColor(R.color.slp_wolrd_orange);
        ImagePickerActivity.setConfig(config);

        Intent intent = new Intent(FalloverActivity.this, ImagePickerActivity.class);
        if (image_uris_SC != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris_SC);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES_SC);
    }
    /**
     * This works like getImages but passes image_uris_MT and uses request code 15.
     */
    private void getImagesMT(Config config) {

        config.setCameraBtnBackground(R.color.sample_transparent);
        config.setCameraBtnImage(R.drawable.ic_photo_camera);
        config.setToolbarTitleRes(R.string.title_camera_selection);
        config.setSelectedBottomColor(R.color.slp_wolrd_orange);
        config.setTabBackgroundColor(R.color.White);
        config.setTabSelectionIndicatorColor(R.color.slp_wolrd_orange);
        ImagePickerActivity.setConfig(config);

        Intent intent = new Intent(FalloverActivity.this, ImagePickerActivity.class);
        if (image_uris_MT != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris_MT);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES_MT);
    }
    /**
     * This works like getImages but passes image_uris_SS and uses request code 16.
     */
    private void getImagesSS(Config config) {

        config.setCameraBtnBackground(R.color.sample_transparent);
        config.setCameraBtnImage(R.drawable.ic_photo_camera);
        config.setToolbarTitleRes(R.string.title_camera_selection);
        config.setSelectedBottomColor(R.color.slp_wolrd_orange);
        config.setTabBackgroundColor(R.color.White);
        config.setTabSelectionIndicatorColor(R.color.slp_wolrd_orange);
        ImagePickerActivity.setConfig(config);

        Intent intent = new Intent(FalloverActivity.this, ImagePickerActivity.class);
        if (image_uris_SS != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris_SS);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES_SS);
    }
    /**
     * This works like getImages but passes image_uris_FD and uses request code 17.
     */
    private void getImagesFD(Config config) {
        config.setCameraBtnBackground(R.color.sample_transparent);
        config.setCameraBtnImage(R.drawable.ic_photo_camera);
        config.setToolbarTitleRes(R.string.title_camera_selection);
        config.setSelectedBottomColor(R.color.slp_wolrd_orange);
        config.setTabBackgroundColor(R.color.White);
        config.setTabSelectionIndicatorColor(R.color.slp_wolrd_orange);
        ImagePickerActivity.setConfig(config);

        Intent intent = new Intent(FalloverActivity.this, ImagePickerActivity.class);
        if (image_uris_FD != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris_FD);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES_FD);
    }

    /**
     * Routes each picker result by request code. It replaces that reason's static list, sets the
     * multipart field name, clears FinalProductPhoto and calls the matching showMedia method to
     * rebuild it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker returns here, so the lists, FinalProductPhoto and
        // FLAG_DOCUMENT_SELECT keep the values they had before.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == INTENT_REQUEST_GET_IMAGES) {
            // clear empties the old list object first; the next line then points the field at the
            // picker's list, which becomes the one the thumbnails and later launches use.
            image_uris.clear();
            image_uris = intent.getParcelableArrayListExtra("image_uris");
            System.out.println("Deposit not paid = Image URI... ****** >>>"+image_uris);
            // The last picker to return decides the field name. Picking for another reason later
            // replaces both this name and FinalProductPhoto, so a submit sends only the most
            // recent reason's images.
            FLAG_DOCUMENT_SELECT="deposit_not_paid_file[]";
            FinalProductPhoto="";
            showMedia();


        }else if(requestCode == INTENT_REQUEST_GET_IMAGES_SC)
        {
            image_uris_SC.clear();
            image_uris_SC = intent.getParcelableArrayListExtra("image_uris");
            System.out.println("Special Condition  = Image URI... ****** >>>"+image_uris_SC);
            FinalProductPhoto="";
            FLAG_DOCUMENT_SELECT="special_conditions_not_met[]";
            showMediaSC();

        }
        else if(requestCode == INTENT_REQUEST_GET_IMAGES_MT)
        {
            // The mutual-termination branch follows the same steps with image_uris_MT and field
            // "mutual_termination[]".
            image_uris_MT.clear();
            image_uris_MT = intent.getParcelableArrayListExtra("image_uris");
            System.out.println("Mutual Termination = Image URI... ****** >>>"+image_uris_MT);
            FLAG_DOCUMENT_SELECT="mutual_termination[]";
            FinalProductPhoto="";
            showMediaMT();

        }
        else if(requestCode == INTENT_REQUEST_GET_IMAGES_SS)
        {
            image_uris_SS.clear();
            image_uris_SS = intent.getParcelableArrayListExtra("image_uris");
            System.out.println("Subject sale = Image URI... ****** >>>"+image_uris_SS);
            FLAG_DOCUMENT_SELECT="subject_sale_not_met[]";
            FinalProductPhoto="";
            showMediaSS();
        }else if(requestCode == INTENT_REQUEST_GET_IMAGES_FD){
            image_uris_FD.clear();
            image_uris_FD = intent.getParcelableArrayListExtra("image_uris");
            System.out.println("Finance decline = Image URI... ****** >>>"+image_uris_FD);
            FinalProductPhoto="";
            FLAG_DOCUMENT_SELECT="finance_decline[]";
            showMediaFD();
        }
    }

    /**
     * Shows the deposit-not-paid thumbnails and resets the other four reasons' rows. While doing
     * so it appends each Uri to FinalProductPhoto, which onActivityResult cleared just before. Any
     * exception is printed, and the rows are left as far as they got.
     */
    private void showMedia() {
        // Remove all views before
        // adding the new ones.
        try {
            // Emptying all five rows leaves thumbnails only for the reason just picked, which
            // matches FinalProductPhoto holding one reason's images.
            mSelectedImagesContainer.removeAllViews();
            mselected_photos_container_SC.removeAllViews();
            mselected_photos_container_MT.removeAllViews();
            mselected_photos_container_SS.removeAllViews();
            mselected_photos_container_FD.removeAllViews();

            // The other reasons get their placeholders back, while their counts and preview
            // buttons are hidden.
            linearNoImageSC.setVisibility(View.VISIBLE);
            linearNoImageMT.setVisibility(View.VISIBLE);
            linearNoImageSS.setVisibility(View.VISIBLE);
            linearNoImageFD.setVisibility(View.VISIBLE);

            txtTotalSelectedImgsSC.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsMT.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsSS.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsFD.setVisibility(View.INVISIBLE);

            framePreviewSC.setVisibility(View.INVISIBLE);
            framePreviewMT.setVisibility(View.INVISIBLE);
            framePreviewSS.setVisibility(View.INVISIBLE);
            framePreviewFD.setVisibility(View.INVISIBLE);

            // With zero images the placeholder's visibility is left unchanged, and the loop below
            // adds nothing.
            if(image_uris.size()>=1){
                linearNoImage.setVisibility(View.GONE);
                mSelectedImagesContainer.setVisibility(View.VISIBLE);
            }

            // dp values are converted to pixels using the display density, and the cast truncates.
            // At density 2.0, 80 dp becomes 160 px and 100 dp becomes 200 px, so each thumbnail
            // here is 80 by 100 dp.
            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    80,getResources().getDisplayMetrics());
            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());

            for (Uri uri : image_uris) {
                // Every Uri is followed by a comma; for example, two images give "a,b,".
                // uploadFiles splits on commas, and the trailing empty piece is dropped.
                FinalProductPhoto= FinalProductPhoto + uri.toString() +",";
                System.out.println("DepositNt paid ****** >>>"+FinalProductPhoto);
                View imageHolder = LayoutInflater.from(this).inflate(R.layout.image_item, null);
                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);

                // Glide loads the image into the thumbnail asynchronously. The layout params are
                // set after addView and replace whatever the container assigned.
                Glide.with(this).load(uri.toString()).fitCenter().into(thumbnail);
                mSelectedImagesContainer.addView(imageHolder);
                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                // The preview button only becomes visible when at least one image is present.
                framePreview.setVisibility(View.VISIBLE);

                // The listener is replaced on each pass through the loop. Every version is
                // identical, so the last one set is the one that runs.
                framePreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The index starts at 0 on each open, before next and previous can
                            // move it.
                            position = 0;
                            // A fresh gallery dialog is made on each open. dialog1 always points
                            // to the newest one, which imgClose dismisses.
                            dialog1 = new Dialog(FalloverActivity.this);
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog1.setContentView(R.layout.scroll_gallery_view);
                            dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog1.setCanceledOnTouchOutside(false);
                            dialog1.setCancelable(false);
                            dialog1.show();

                            LinearLayout selected_preview_photos_container = (LinearLayout) dialog1.findViewById(R.id.selected_photos_container1);
                            TextView view1=(TextView) dialog1.findViewById(R.id.txtTotalCount);
                            ImageView imgClose=(ImageView) dialog1.findViewById(R.id.imgClose);
                            ic_next = (ImageView) dialog1.findViewById(R.id.ic_next);
                            ic_previous = (ImageView) dialog1.findViewById(R.id.ic_previous);

                            // The gallery images are 350 by 500 dp each, converted to pixels the
                            // same way as the thumbnails.
                            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    350,getResources().getDisplayMetrics());
                            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    500,getResources().getDisplayMetrics());


                            // Every selected image is added to the gallery container in list
                            // order, each in its own inflated image_item.
                            for (Uri uri : image_uris) {
                                View imageHolder = LayoutInflater.from(FalloverActivity.this)
                                        .inflate(R.layout.image_item, null);
                                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);

                                Glide.with(FalloverActivity.this).load(uri.toString()).fitCenter().into(thumbnail);
                                selected_preview_photos_container.addView(imageHolder);
                                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                            }

                            imgClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                }
                            });

                            // next only moves while position is below the last index. With 3
                            // images it steps 0 to 1 to 2 and then stays at 2, logging the Uri at
                            // each step.
                            ic_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(position<image_uris.size()-1)
                                    {
                                        position++;
                                        image_uris.get(position);
                                        System.out.println("next=====> position: "+String.valueOf(image_uris.get(position)));

                                    }
                                }
                            });

                            // previous stops at 0, so position always stays a valid index for a
                            // non-empty list.
                            ic_previous.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(position>0)
                                    {
                                        position--;
                                        image_uris.get(position);
                                        System.out.println("Previous=====> position: "+String.valueOf(image_uris.get(position)));
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            // The count is shown even when it is 0, because this line runs after the loop whatever
            // its size.
            txtTotalSelectedImgs.setVisibility(View.VISIBLE);
            txtTotalSelectedImgs.setText("Selected Images: "+image_uris.size());

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Does the same job as showMedia for the special-condition reason, with 100 by 100 dp
     * thumbnails. Here the count label is made visible before the loop rather than after it.
     */
    private void showMediaSC() {
        // Remove all views before
        // adding the new ones.
        try {
            mSelectedImagesContainer.removeAllViews();
            mselected_photos_container_SC.removeAllViews();
            mselected_photos_container_MT.removeAllViews();
            mselected_photos_container_SS.removeAllViews();
            mselected_photos_container_FD.removeAllViews();

            // The other four placeholders, including deposit-not-paid's, come back, and their
            // counts and preview buttons are hidden.
            linearNoImage.setVisibility(View.VISIBLE);
            linearNoImageMT.setVisibility(View.VISIBLE);
            linearNoImageSS.setVisibility(View.VISIBLE);
            linearNoImageFD.setVisibility(View.VISIBLE);

            txtTotalSelectedImgsSC.setVisibility(View.VISIBLE);
            txtTotalSelectedImgs.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsMT.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsSS.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsFD.setVisibility(View.INVISIBLE);

            framePreview.setVisibility(View.INVISIBLE);
            framePreviewMT.setVisibility(View.INVISIBLE);
            framePreviewSS.setVisibility(View.INVISIBLE);
            framePreviewFD.setVisibility(View.INVISIBLE);

            // At least one image hides the placeholder and shows this reason's row.
            if(image_uris_SC.size()>=1){
                linearNoImageSC.setVisibility(View.GONE);
                mselected_photos_container_SC.setVisibility(View.VISIBLE);
            }

            // Both sides are 100 dp; at density 3.0 that is 300 by 300 px.
            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());
            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());

            // The loop appends to FinalProductPhoto in the same comma-terminated form as
            // showMedia.
            for (Uri uri : image_uris_SC) {
                FinalProductPhoto= FinalProductPhoto + uri.toString()+",";
                System.out.println("SpecialConditionNt Met ****** >>>"+FinalProductPhoto);
                View imageHolder = LayoutInflater.from(this).inflate(R.layout.image_item, null);
                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);
                Glide.with(this).load(uri.toString()).fitCenter().into(thumbnail);
                mselected_photos_container_SC.addView(imageHolder);
                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                framePreviewSC.setVisibility(View.VISIBLE);

                // The preview dialog works like the one in showMedia but walks image_uris_SC.
                framePreviewSC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            position = 0;
                            dialog1 = new Dialog(FalloverActivity.this);
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog1.setContentView(R.layout.scroll_gallery_view);
                            dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog1.setCanceledOnTouchOutside(false);
                            dialog1.setCancelable(false);
                            dialog1.show();

                            LinearLayout selected_preview_photos_container = (LinearLayout) dialog1.findViewById(R.id.selected_photos_container1);
                            TextView view1=(TextView) dialog1.findViewById(R.id.txtTotalCount);
                            ImageView imgClose=(ImageView) dialog1.findViewById(R.id.imgClose);
                            ic_next = (ImageView) dialog1.findViewById(R.id.ic_next);
                            ic_previous = (ImageView) dialog1.findViewById(R.id.ic_previous);

                            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    350,getResources().getDisplayMetrics());
                            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    500,getResources().getDisplayMetrics());

                            for (Uri uri : image_uris_SC) {
                                View imageHolder = LayoutInflater.from(FalloverActivity.this)
                                        .inflate(R.layout.image_item, null);
                                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);
                                Glide.with(FalloverActivity.this).load(uri.toString()).fitCenter().into(thumbnail);
                                selected_preview_photos_container.addView(imageHolder);
                                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                            }

                            imgClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                }
                            });

                            ic_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The bound is size minus one; with a single image, next never
                                    // moves the index.
                                    if(position<image_uris_SC.size()-1)
                                    {
                                        position++;
                                        image_uris_SC.get(position);
                                        System.out.println("next=====> position: "+String.valueOf(image_uris_SC.get(position)));

                                    }
                                }
                            });

                            ic_previous.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(position>0)
                                    {
                                        position--;
                                        image_uris_SC.get(position);
                                        System.out.println("Previous=====> position: "+String.valueOf(image_uris_SC.get(position)));
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            // The label was already made visible above, so only its text changes here.
            txtTotalSelectedImgsSC.setText("Selected Images: "+image_uris_SC.size());

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Does the same job as showMediaSC for the mutual-termination reason, using image_uris_MT and
     * its own row, placeholder, count and preview button.
     */
    private void showMediaMT() {
        // Remove all views before
        // adding the new ones.
        try {
            mSelectedImagesContainer.removeAllViews();
            mselected_photos_container_SC.removeAllViews();
            mselected_photos_container_MT.removeAllViews();
            mselected_photos_container_SS.removeAllViews();
            mselected_photos_container_FD.removeAllViews();

            linearNoImage.setVisibility(View.VISIBLE);
            linearNoImageSC.setVisibility(View.VISIBLE);
            linearNoImageSS.setVisibility(View.VISIBLE);
            linearNoImageFD.setVisibility(View.VISIBLE);

            txtTotalSelectedImgsMT.setVisibility(View.VISIBLE);
            txtTotalSelectedImgs.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsSC.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsSS.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsFD.setVisibility(View.INVISIBLE);

            framePreview.setVisibility(View.INVISIBLE);
            framePreviewSC.setVisibility(View.INVISIBLE);
            framePreviewSS.setVisibility(View.INVISIBLE);
            framePreviewFD.setVisibility(View.INVISIBLE);

            // At least one Uri hides the mutual-termination placeholder; with none, it stays
            // visible, as the line above set it.
            if(image_uris_MT.size()>=1){
                linearNoImageMT.setVisibility(View.GONE);
                mselected_photos_container_MT.setVisibility(View.VISIBLE);
            }

            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());
            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());

            // The loop appends each Uri with a trailing comma, adds a 100 dp square thumbnail and
            // reveals the preview button.
            for (Uri uri : image_uris_MT) {
                FinalProductPhoto= FinalProductPhoto + uri.toString()+",";
                System.out.println("Mutual Termination ****** >>>"+FinalProductPhoto);
                View imageHolder = LayoutInflater.from(this).inflate(R.layout.image_item, null);
                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);
                Glide.with(this).load(uri.toString()).fitCenter().into(thumbnail);
                mselected_photos_container_MT.addView(imageHolder);
                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                framePreviewMT.setVisibility(View.VISIBLE);

                // The gallery dialog works like the one in showMediaSC but walks image_uris_MT.
                framePreviewMT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            position = 0;
                            dialog1 = new Dialog(FalloverActivity.this);
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog1.setContentView(R.layout.scroll_gallery_view);
                            dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog1.setCanceledOnTouchOutside(false);
                            dialog1.setCancelable(false);
                            dialog1.show();

                            LinearLayout selected_preview_photos_container = (LinearLayout) dialog1.findViewById(R.id.selected_photos_container1);
                            TextView view1=(TextView) dialog1.findViewById(R.id.txtTotalCount);
                            ImageView imgClose=(ImageView) dialog1.findViewById(R.id.imgClose);
                            ic_next = (ImageView) dialog1.findViewById(R.id.ic_next);
                            ic_previous = (ImageView) dialog1.findViewById(R.id.ic_previous);

                            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    350,getResources().getDisplayMetrics());
                            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    500,getResources().getDisplayMetrics());

                            for (Uri uri : image_uris_MT) {
                                View imageHolder = LayoutInflater.from(FalloverActivity.this)
                                        .inflate(R.layout.image_item, null);
                                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);
                                Glide.with(FalloverActivity.this).load(uri.toString()).fitCenter().into(thumbnail);
                                selected_preview_photos_container.addView(imageHolder);
                                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                            }

                            imgClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                }
                            });

                            ic_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Stepping stops at the last index of image_uris_MT.
                                    if(position<image_uris_MT.size()-1)
                                    {
                                        position++;
                                        image_uris_MT.get(position);
                                        System.out.println("next=====> position: "+String.valueOf(image_uris_MT.get(position)));

                                    }
                                }
                            });

                            ic_previous.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(position>0)
                                    {
                                        position--;
                                        image_uris_MT.get(position);
                                        System.out.println("Previous=====> position: "+String.valueOf(image_uris_MT.get(position)));
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The count reflects image_uris_MT at the time this runs.
            txtTotalSelectedImgsMT.setText("Selected Images: "+image_uris_MT.size());

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Does the same job as showMediaSC for the subject-sale reason, using image_uris_SS.
     */
    private void showMediaSS() {
        // Remove all views before
        // adding the new ones.
        try {
            mSelectedImagesContainer.removeAllViews();
            mselected_photos_container_SC.removeAllViews();
            mselected_photos_container_MT.removeAllViews();
            mselected_photos_container_SS.removeAllViews();
            mselected_photos_container_FD.removeAllViews();

            linearNoImage.setVisibility(View.VISIBLE);
            linearNoImageSC.setVisibility(View.VISIBLE);
            linearNoImageMT.setVisibility(View.VISIBLE);
            linearNoImageFD.setVisibility(View.VISIBLE);

            txtTotalSelectedImgsSS.setVisibility(View.VISIBLE);
            txtTotalSelectedImgs.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsSC.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsMT.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsFD.setVisibility(View.INVISIBLE);

            framePreview.setVisibility(View.INVISIBLE);
            framePreviewSC.setVisibility(View.INVISIBLE);
            framePreviewMT.setVisibility(View.INVISIBLE);
            framePreviewFD.setVisibility(View.INVISIBLE);

            // At least one Uri hides the subject-sale placeholder and shows the row.
            if(image_uris_SS.size()>=1){
                linearNoImageSS.setVisibility(View.GONE);
                mselected_photos_container_SS.setVisibility(View.VISIBLE);
            }

            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());
            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());

            // The loop appends to FinalProductPhoto and builds 100 dp square thumbnails.
            for (Uri uri : image_uris_SS) {
                FinalProductPhoto= FinalProductPhoto + uri.toString()+",";
                System.out.println("Subject Sale Not Meet: ****** >>>"+FinalProductPhoto);
                View imageHolder = LayoutInflater.from(this).inflate(R.layout.image_item, null);
                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);
                Glide.with(this).load(uri.toString()).fitCenter().into(thumbnail);
                mselected_photos_container_SS.addView(imageHolder);
                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                framePreviewSS.setVisibility(View.VISIBLE);

                // The gallery dialog works like the one in showMediaSC but walks image_uris_SS.
                framePreviewSS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            position = 0;
                            dialog1 = new Dialog(FalloverActivity.this);
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog1.setContentView(R.layout.scroll_gallery_view);
                            dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog1.setCanceledOnTouchOutside(false);
                            dialog1.setCancelable(false);
                            dialog1.show();

                            LinearLayout selected_preview_photos_container = (LinearLayout) dialog1.findViewById(R.id.selected_photos_container1);
                            TextView view1=(TextView) dialog1.findViewById(R.id.txtTotalCount);
                            ImageView imgClose=(ImageView) dialog1.findViewById(R.id.imgClose);
                            ic_next = (ImageView) dialog1.findViewById(R.id.ic_next);
                            ic_previous = (ImageView) dialog1.findViewById(R.id.ic_previous);

                            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    350,getResources().getDisplayMetrics());
                            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    500,getResources().getDisplayMetrics());

                            for (Uri uri : image_uris_SS) {
                                View imageHolder = LayoutInflater.from(FalloverActivity.this)
                                        .inflate(R.layout.image_item, null);
                                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);
                                Glide.with(FalloverActivity.this).load(uri.toString()).fitCenter().into(thumbnail);
                                selected_preview_photos_container.addView(imageHolder);
                                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                            }

                            imgClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                }
                            });

                            ic_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Stepping stops at the last index of image_uris_SS.
                                    if(position<image_uris_SS.size()-1)
                                    {
                                        position++;
                                        image_uris_SS.get(position);
                                        System.out.println("next=====> position: "+String.valueOf(image_uris_SS.get(position)));

                                    }
                                }
                            });

                            ic_previous.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(position>0)
                                    {
                                        position--;
                                        image_uris_SS.get(position);
                                        System.out.println("Previous=====> position: "+String.valueOf(image_uris_SS.get(position)));
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The count reflects image_uris_SS.
            txtTotalSelectedImgsSS.setText("Selected Images: "+image_uris_SS.size());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Does the same job as showMediaSC for the finance-decline reason, using image_uris_FD.
     */
    private void showMediaFD() {
        // Remove all views before
        // adding the new ones.
        try {
            mSelectedImagesContainer.removeAllViews();
            mselected_photos_container_SC.removeAllViews();
            mselected_photos_container_MT.removeAllViews();
            mselected_photos_container_SS.removeAllViews();
            mselected_photos_container_FD.removeAllViews();

            linearNoImage.setVisibility(View.VISIBLE);
            linearNoImageSC.setVisibility(View.VISIBLE);
            linearNoImageMT.setVisibility(View.VISIBLE);
            linearNoImageSS.setVisibility(View.VISIBLE);

            txtTotalSelectedImgsFD.setVisibility(View.VISIBLE);
            txtTotalSelectedImgs.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsSC.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsMT.setVisibility(View.INVISIBLE);
            txtTotalSelectedImgsSS.setVisibility(View.INVISIBLE);

            framePreview.setVisibility(View.INVISIBLE);
            framePreviewSC.setVisibility(View.INVISIBLE);
            framePreviewMT.setVisibility(View.INVISIBLE);
            framePreviewSS.setVisibility(View.INVISIBLE);

            // At least one Uri hides the finance-decline placeholder.
            if(image_uris_FD.size()>=1){
                linearNoImageFD.setVisibility(View.GONE);
                mselected_photos_container_FD.setVisibility(View.VISIBLE);
            }

            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());
            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100,getResources().getDisplayMetrics());

            // The loop appends to FinalProductPhoto and builds 100 dp square thumbnails.
            for (Uri uri : image_uris_FD) {
                FinalProductPhoto= FinalProductPhoto + uri.toString()+",";
                System.out.println("Finance decline: ****** >>>"+FinalProductPhoto);
                View imageHolder = LayoutInflater.from(this).inflate(R.layout.image_item, null);
                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);
                Glide.with(this).load(uri.toString()).fitCenter().into(thumbnail);
                mselected_photos_container_FD.addView(imageHolder);
                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                framePreviewFD.setVisibility(View.VISIBLE);

                // The gallery dialog works like the one in showMediaSC but walks image_uris_FD.
                framePreviewFD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            position = 0;
                            dialog1 = new Dialog(FalloverActivity.this);
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog1.setContentView(R.layout.scroll_gallery_view);
                            dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog1.setCanceledOnTouchOutside(false);
                            dialog1.setCancelable(false);
                            dialog1.show();

                            LinearLayout selected_preview_photos_container = (LinearLayout) dialog1.findViewById(R.id.selected_photos_container1);
                            TextView view1=(TextView) dialog1.findViewById(R.id.txtTotalCount);
                            ImageView imgClose=(ImageView) dialog1.findViewById(R.id.imgClose);
                            ic_next = (ImageView) dialog1.findViewById(R.id.ic_next);
                            ic_previous = (ImageView) dialog1.findViewById(R.id.ic_previous);

                            int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    350,getResources().getDisplayMetrics());
                            int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    500,getResources().getDisplayMetrics());

                            for (Uri uri : image_uris_FD) {
                                View imageHolder = LayoutInflater.from(FalloverActivity.this)
                                        .inflate(R.layout.image_item, null);
                                ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);
                                Glide.with(FalloverActivity.this).load(uri.toString()).fitCenter().into(thumbnail);
                                selected_preview_photos_container.addView(imageHolder);
                                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
                            }

                            imgClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                }
                            });

                            ic_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Stepping stops at the last index of image_uris_FD.
                                    if(position<image_uris_FD.size()-1)
                                    {
                                        position++;
                                        image_uris_FD.get(position);
                                        System.out.println("next=====> position: "+String.valueOf(image_uris_FD.get(position)));

                                    }
                                }
                            });

                            ic_previous.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(position>0)
                                    {
                                        position--;
                                        image_uris_FD.get(position);
                                        System.out.println("Previous=====> position: "+String.valueOf(image_uris_FD.get(position)));
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The count reflects image_uris_FD.
            txtTotalSelectedImgsFD.setText("Selected Images: "+image_uris_FD.size());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Binds the activity-layout views only. The fallover dialog's views are bound on each row tap,
     * and the archive dialog's when it opens.
     */
    public void initialise() {
        img_listed_select = (ImageView) findViewById(R.id.img_listed_select);
        img_listed_unselect = (ImageView) findViewById(R.id.img_listed_unselect);
        img_sold_unselect = (ImageView) findViewById(R.id.img_sold_unselect);
        img_sold_select = (ImageView) findViewById(R.id.img_sold_select);

        //FIND VIEWS BY ID FOR DATA LISTS
        listProperty = (ListView) findViewById(R.id.listProperty);
        txtBottombtn = (TextView) findViewById(R.id.txtBottombtn);
        imgArchived = (ImageView) findViewById(R.id.imgArchived);
        linearNoDataFound=(LinearLayout)findViewById(R.id.linearNoDataFound);
        imgBack=(ImageView)findViewById(R.id.imgBack);
    }

    /**
     * Registers this activity for six views. onClick has cases for only three of them:
     * imgArchived, imgBack and img_listed_unselect. Taps on img_listed_select, img_sold_select and
     * img_sold_unselect match no case and do nothing.
     */
    public void onclickListner() {
        img_listed_select.setOnClickListener(this);
        img_listed_unselect.setOnClickListener(this);
        img_sold_select.setOnClickListener(this);
        img_sold_unselect.setOnClickListener(this);
        imgArchived.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    /**
     * Dispatches by view id, covering the activity-layout buttons registered in onclickListner.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgArchived:
                redirectToArchiveList();
                break;

            case R.id.imgBack:
                // Only when from_screen is "withdrawn" does Back leave for RemoveAppActivity,
                // carrying dialog_open "archive" when the flag is 1 or "home" when it is 0. This
                // activity is not finished here.
                if(from_screen.equals("withdrawn") && flag_withdrawn==1){
                    Intent intent=new Intent(this,RemoveAppActivity.class);
                    intent.putExtra("dialog_open", "archive");
                    startActivity(intent);
                }else  if(from_screen.equals("withdrawn") && flag_withdrawn==0){
                    Intent intent=new Intent(this,RemoveAppActivity.class);
                    intent.putExtra("dialog_open", "home");
                    startActivity(intent);
                }
                break;


            case R.id.img_listed_unselect:
                // listed_unselect_method replaces this screen with RemoveAppActivity.
                listed_unselect_method();
                break;
        }

    }

    // --------------- UI TOGGELING CHANGES --------------------------------------

    //APPLYING SELECTION-TO-UNSELECTION OPERATION ON DEPOSIT NOT PAID DRAWER
    public void depositNotPaidSelect(){
        // Select hides the header and shows the drawer in its place; the matching Unselect
        // reverses this. Together they give each reason two states.
        linearDepositNtPaid.setVisibility(View.GONE);
        linearDrowerDepositNtPaid.setVisibility(View.VISIBLE);
    }
    //APPLYING UNSELECTION OPERATION ON DEPOSIT NOT PAID DRAWER
    public void depositNotPaidUnselect(){
        // Unselect restores the header and hides the drawer. This is called for every reason other
        // than the one being opened.
        linearDepositNtPaid.setVisibility(View.VISIBLE);
        linearDrowerDepositNtPaid.setVisibility(View.GONE);
    }

    //APPLYING SELECTION-TO-UNSELECTION OPERATION ON SPECIAL CONDITION NOT MET DRAWER
    public void SpecialConditionNotMetSelect(){
        // Special condition uses the same header and drawer swap as deposit-not-paid.
        linearSpecialConNtMet.setVisibility(View.GONE);
        linearDrowerSpecialConditionNtMet.setVisibility(View.VISIBLE);
    }
    //APPLYING UNSELECTION OPERATION ON SPECIAL CONDITION NOT MET DRAWER
    public void SpecialConditionNotMetUnselect(){
        linearSpecialConNtMet.setVisibility(View.VISIBLE);
        linearDrowerSpecialConditionNtMet.setVisibility(View.GONE);
    }

    //APPLYING SELECTION-TO-UNSELECTION OPERATION ON MUTUAL TERMINATION DRAWER
    public void MutualTerminationSelect(){
        // Mutual termination uses the same header and drawer swap.
        linearMutualTermination.setVisibility(View.GONE);
        linearDrowerMutualTermination.setVisibility(View.VISIBLE);
    }
    //APPLYING UNSELECTION OPERATION ON MUTUAL TERMINATION DRAWER
    public void MutualTerminationUnselect(){
        linearMutualTermination.setVisibility(View.VISIBLE);
        linearDrowerMutualTermination.setVisibility(View.GONE);
    }

    //APPLYING SELECTION-TO-UNSELECTION OPERATION ON SUBJECT SALE NOT MEET DRAWER
    public void SubjectSaleNotMetSelect(){
        // Subject sale uses the same header and drawer swap.
        linearSubSaleNtMet.setVisibility(View.GONE);
        linearDrowerSubjectSaleNtMet.setVisibility(View.VISIBLE);
    }
    //APPLYING UNSELECTION OPERATION ON SUBJECT SALE NOT MEET DRAWER
    public void SubjectSaleNotMetUnselect(){
        linearSubSaleNtMet.setVisibility(View.VISIBLE);
        linearDrowerSubjectSaleNtMet.setVisibility(View.GONE);
    }

    //APPLYING SELECTION-TO-UNSELECTION OPERATION ON FINANCE DECLINE
    public void FinanceDeclineSelect(){
        // Finance decline uses the same header and drawer swap.
        linearFinanceDecline.setVisibility(View.GONE);
        linearDrowerFinanceDecline.setVisibility(View.VISIBLE);
    }
    //APPLYING UNSELECTION OPERATION ON FINANCE DECLINE
    public void FinanceDeclineUnSelect(){
        linearFinanceDecline.setVisibility(View.VISIBLE);
        linearDrowerFinanceDecline.setVisibility(View.GONE);
    }

    /**
     * navigateScreen finishes this activity before it starts RemoveAppActivity, and the slide
     * animation is then applied to that transition.
     */
    public void listed_unselect_method() {
        navigateScreen(RemoveAppActivity.class, null);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //APPLYING CLICK ON ARCHIVED
    public void redirectToArchiveList() {
        //SHOWING THE ARCHIVED LIST IN A FULL SCREEN DIALOG
        dialog_archived = new Dialog(FalloverActivity.this);
        // Builds a non-cancellable full-screen dialog. It closes through imgBackArchiveTo or the
        // dialog's own archive button.
        dialog_archived.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog_archived.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_archived.setContentView(R.layout.dialog_archived_remove_fallover);
        dialog_archived.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_archived.setCanceledOnTouchOutside(false);
        dialog_archived.setCancelable(false);
        dialog_archived.show();


        // listArchive and linearNoData must be bound before the task below runs, because its
        // onPostExecute reads both fields.
        listArchive = (ListView)dialog_archived.findViewById(R.id.listArchive);
        // The locals imgArchived and txtBottombtn hide the fields of the same names, so the
        // dialog's copies are changed and the activity's views stay as they were.
        ImageView imgArchived = (ImageView)dialog_archived.findViewById(R.id.imgArchived);
        TextView txtBottombtn = (TextView)dialog_archived.findViewById(R.id.txtBottombtn);
        linearNoData=(LinearLayout)dialog_archived.findViewById(R.id.linearNoDataFound);
        ImageView img_listed_unselect = (ImageView)dialog_archived.findViewById(R.id.img_listed_unselect);
        ImageView imgBackArchiveTo=(ImageView)dialog_archived.findViewById(R.id.imgBackArchiveTo);
        TextView txtRemove = (TextView)dialog_archived.findViewById(R.id.txtRemove);

        txtRemove.setText("Archived");
        imgBackArchiveTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_archived.dismiss();
            }
        });
        img_listed_unselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listed_unselect_method();
            }
        });

        // The dialog's bottom button reads "HOME" and only dismisses the dialog, returning to the
        // property list below it.
        txtBottombtn.setText("HOME");
        imgArchived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_archived.dismiss();
            }
        });

        //INITIALISING THE PROGRESS DIALOG OF LOADER
        ProgressLoader.getInstance().showProgressDialog(mContext);
        // The loader is shown first and dismissed in onPostExecute after the archive rows load.
        new JSONAsyncTaskArchivedList().execute();

    }

    /**
     * Shows the loader and starts the property-list task. onPostExecute dismisses the loader and
     * fills listProperty.
     */
    public void pdForWithdrawnPropList() {
        //INITIALISING THE PROGRESS DIALOG OF LOADER
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new JSONAsyncTaskPropList().execute();
    }

    // --------------- DATA LOADER--------------------------------------

    class JSONAsyncTaskPropList extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs on a background thread. It posts user_id as a form field and turns each element of
         * the response's "info" array into a ModelClassFallover in falloverList.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The list is emptied before refilling, so a repeated load does not add duplicate
                // rows.
                falloverList.clear();
                // user_id comes from the "MyPref" preferences and is "" when absent; the request
                // is still sent in that case.
                SharedPreferences oPreference = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String user_id = oPreference.getString("user_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.backend.example/pts_fallover_pro_list.php?")
                        .post(formBody)
                        .build();

                // execute blocks until the response arrives, which is acceptable here only because
                // this runs off the main thread.
                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                Log.d("GifHeaderParser", "property list response===== " + res);

                JSONObject joaa = new JSONObject(res);
                // status is only logged; the rows are parsed whatever its value. A missing
                // "status" or "info" key throws into the empty catch, and the list stays empty.
                int stts = joaa.getInt("status");
                System.out.println("statusHome=> " + stts);

                JSONArray infoa = joaa.getJSONArray("info");

                // Each row needs pro_id, user_id and apprisal_address as strings. A missing key
                // throws and stops parsing, but rows already added stay in the list.
                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassFallover pstFallover = new ModelClassFallover();

                    //GETTING THE VALUES
                    pstFallover.setPro_id(johaa.getString("pro_id"));
                    pstFallover.setUser_id(johaa.getString("user_id"));
                    pstFallover.setApprisal_address(johaa.getString("apprisal_address"));
                    //ADDING THE LIST DATA TO MODAL.
                    falloverList.add(pstFallover);
                    System.out.println("size==" + falloverList.size());
                }


            } catch (Exception exp) {

            }

            // The Boolean result is always null and onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread, so the list and the views can be touched safely from here.
            super.onPostExecute(result);
            //DISMISSING THE PROGRESS LOADER
            ProgressLoader.getInstance().dismissProgressDialog();

            //INITIALIZING THE ADAPTER
            adapterFallover = new LazyAdapterFallOver(FalloverActivity.this, falloverList);
            listProperty.setAdapter(adapterFallover);
            //NOTIFYING THE ADAPTER
            adapterFallover.notifyDataSetChanged();

            // An empty list swaps the list for the no-data view. A non-empty result leaves both
            // visibilities as they were.
            if(falloverList.size() <= 0){
                //HIDING LIST
                listProperty.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }
        }
    }


    //for Archived_List
    // --------------- DATA LOADER--------------------------------------

    class JSONAsyncTaskArchivedList extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Does the same job as the property-list task but for the archive endpoint, filling
         * archivedFalloverList.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Clearing first keeps reopened archive dialogs from showing duplicate rows.
                archivedFalloverList.clear();
                //FETCHING THE USER DETAILS FROM SHAREPREFERENCES
                SharedPreferences oPreference = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String user_id = oPreference.getString("user_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.backend.example/pts_fallover_archive.php?")
                        .post(formBody)
                        .build();

                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                Log.d("GifHeaderParser", "fallover archive response===== " + res);

                // As in the property task, status is only logged and any parse failure ends in the
                // empty catch.
                JSONObject joaa = new JSONObject(res);
                int stts = joaa.getInt("status");
                System.out.println("statusHome=> " + stts);

                JSONArray infoa = joaa.getJSONArray("info");
                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassFallover pstArchived = new ModelClassFallover();

                    //GETTING THE VALUES
                    pstArchived.setPro_id(johaa.getString("pro_id"));
                    pstArchived.setUser_id(johaa.getString("user_id"));
                    pstArchived.setApprisal_address(johaa.getString("apprisal_address"));
                    //ADDING THE LIST DATA TO MODAL.
                    archivedFalloverList.add(pstArchived);
                    System.out.println("size==" + archivedFalloverList.size());
                }


            } catch (Exception exp) {

            }

            return null;
        }

        /**
         * Fills the archive dialog's list. The dialog was shown before the task started, so
         * listArchive is already bound.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            //DISMISSING THE PROGRESS LOADER
            ProgressLoader.getInstance().dismissProgressDialog();

            //INITIALIZING THE ADAPTER
            adapterArchivedFallover = new LazyAdapterArchivedFallover(FalloverActivity.this, archivedFalloverList);
            listArchive.setAdapter(adapterArchivedFallover);
            //NOTIFYING THE ADAPTER
            adapterArchivedFallover.notifyDataSetChanged();

            // The emptiness check goes through the adapter's getCount, which returns the size of
            // archivedFalloverList.
            if (adapterArchivedFallover.getCount() <= 0) {
                //HIDING LIST
                listArchive.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Shows the archived rows as appraisal addresses in raw_remove_withdrawn_list rows.
     */
    public class LazyAdapterArchivedFallover extends BaseAdapter {

        private Activity activity;
        private List<ModelClassFallover> items;
        private LayoutInflater inflater;

        /**
         * The adapter keeps a reference to the list passed in, not a copy, so later changes to
         * archivedFalloverList appear after notifyDataSetChanged.
         */
        public LazyAdapterArchivedFallover(Activity a, LinkedList<ModelClassFallover> d) {
            activity = a;
            items = d;
            // Layout inflater will help to inflate view from layout
            inflater = (LayoutInflater) activity.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        /**
         * getItem always returns null and getItemId always 0, so anything needing a row's model
         * must index the list itself.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * Reuses convertView when the ListView offers one and inflates a new row only when it is
         * null.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.raw_remove_withdrawn_list, null);
            }

            TextView txtPropertyAdd = (TextView) vi.findViewById(R.id.txtPropertyAdd);
            // position is below getCount, so it is a valid index into items.
            ModelClassFallover vmpMessage = items.get(position);

            txtPropertyAdd.setText(vmpMessage.getApprisal_address());

            return vi;
        }


        @Override
        public int getCount() {
            return items.size();
        }
    }


    //Upload Image
    private void uploadFiles() throws FileNotFoundException {

        // Checks that images were picked and that there are at most ten. It then shrinks each
        // image, builds a multipart request with user_id, pro_id and the availability flag, and
        // enqueues it. Success with status 1 leaves for RemoveAppActivity; any other answer shows
        // an error alert.
        if (FinalProductPhoto.isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_select_images));
        } else {
            // split drops the trailing empty piece, so "a,b," gives two paths and sourceFile gets
            // two slots.
            String[] img_all_path = FinalProductPhoto.split(",");
            sourceFile = new File[img_all_path.length];
            System.out.println("after file Pathe without comaa ===== " + img_all_path.length + "=== " + FinalProductPhoto.toString());
            // Eleven or more paths only show an alert; nothing is decoded or sent.
            if (sourceFile.length > 10) {
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_maximum_ten_images));
            } else {
                // The loader stays up until one of the Retrofit callbacks dismisses it.
                ProgressLoader.getInstance().showProgressDialog(mContext);
                for (int i = 0; i < sourceFile.length; i++) {
                    try {
                        // decodeFile returns either a new scaled JPEG path or the input path. A
                        // slot is filled only when that path names an existing file.
                        File file = new File(decodeFile(img_all_path[i], 512, 512, i));
                        if (file.exists()) {
                            sourceFile[i] = file;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {

                    // This compacts the non-null files to the front. With three paths and the
                    // middle one missing, mFiles is [a, c, null], no is 2, and copyOf(mFiles, 2)
                    // sends a and c.
                    File[] mFiles = new File[sourceFile.length];
                    int no = 0;
                    for (File aSourceFile : sourceFile) {
                        if (aSourceFile != null && aSourceFile.exists()) {
                            mFiles[no] = aSourceFile;
                            no++;
                        }
                    }
                    // user_id comes from the "MyPref" preferences, like the list loaders; it is ""
                    // when absent.
                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    String user_id = pref1.getString("user_id", "");

                    System.out.println("*********************************");
                    System.out.println("user_id== " + user_id);
                    System.out.println("pro_id== " + selected_prop_id);
                    System.out.println(FLAG_DOCUMENT_SELECT + mFiles.length);
                    System.out.println("make_property_available_again== " + FLAG_PROP_AVAIL_AGAIN);

                    System.out.println("*********************************");


                    // The text fields go in as plain-text parts keyed by name;
                    // make_property_available_again is "Yes" or "No".
                    Map<String, RequestBody> requestBodyMap = new HashMap<>();
                    requestBodyMap.put("user_id", RequestBody.create(MediaType.parse("text/plain"), user_id));
                    requestBodyMap.put("pro_id", RequestBody.create(MediaType.parse("text/plain"), selected_prop_id));
                    requestBodyMap.put("make_property_available_again", RequestBody.create(MediaType.parse("text/plain"), FLAG_PROP_AVAIL_AGAIN));

                    List<MultipartBody.Part> multipartBodyList = new ArrayList<>();
                    // Every file part uses the same field name, FLAG_DOCUMENT_SELECT, such as
                    // "finance_decline[]", and the file's own name as its filename.
                    for (File mFile : java.util.Arrays.copyOf(mFiles, no)) {
                        MultipartBody.Part part = MultipartBody.Part.createFormData(FLAG_DOCUMENT_SELECT, mFile.getName(), RequestBody.create(
                                MediaType.parse("multipart/form-data"), mFile));
                        multipartBodyList.add(part);
                    }
                    // enqueue runs the call asynchronously; on Android, Retrofit delivers the
                    // callbacks on the main thread, so they may touch the UI.
                    Call<ResponseBody> responseBodyCall = RetrofitClient.secondInstance().getAPIServiceInstance().fallOverRequest(requestBodyMap, multipartBodyList);
                    responseBodyCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // The loader is dismissed before the body is read, so it closes even
                            // if parsing throws.
                            ProgressLoader.getInstance().dismissProgressDialog();
                            try {
                                if (response.isSuccessful()) {
                                    JSONObject responseObject = new JSONObject(response.body().string());
                                    // Only status 1 counts as success. navigateScreen finishes
                                    // this activity, closing the dialog with it. Any other status,
                                    // or a non-2xx reply, shows the server-error alert.
                                    if (responseObject.getInt("status") == 1) {
                                        navigateScreen(RemoveAppActivity.class, null);
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                    } else {
                                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
                                    }
                                } else {
                                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A network or conversion failure gets the same alert as a rejected
                            // reply; the dialog and the picked images stay.
                            ProgressLoader.getInstance().dismissProgressDialog();
                            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Check Permission
    private boolean checkPermission() {

        // Check if the Camera permission is not granted
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The checks run in order: camera (100), then read storage (200), then write storage
            // (220). Only the first missing permission is requested and false is returned at once,
            // so several taps may be needed to grant all three. Below Marshmallow this returns
            // true without checking.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not available. Request it.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                return false;
            }

            else if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not available. Request it.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                return false;
            }

            else if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not available. Request it.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 220);
                return false;
            }
        }
        // Permission is available
        return true;
    }

    /**
     * Formats a byte count with 1024-based units, trimming to at most one decimal. Zero or a
     * negative size gives "0".
     */
    public String getReadableFileSize(long size) {
        if(size <= 0) {
            return "0";
        }
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // digitGroups picks the unit. For example, 1536 bytes gives log10(1536)/log10(1024) ≈
        // 1.06, truncated to 1, and 1536/1024 = 1.5, so the result is "1.5 KB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    // To Decode Path and Compress Image
    private String decodeFile(String path, int DESIREDWIDTH, int DESIREDHEIGHT, int i) {
        // Returns the input path unchanged when the decoded image already fits, or when anything
        // fails before the output path is chosen. Otherwise it returns the path of a JPEG scaled
        // to fit DESIREDWIDTH by DESIREDHEIGHT.
        String strMyImagePath = null;
        Bitmap scaledBitmap = null;

        try {
            // Part 1: Decode image
            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(path, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);

            // A decoded image of 400 by 300 fits within 512 by 512, so its original path is
            // returned. A 2048 by 1536 one is scaled with FIT logic and written out.
            if (!(unscaledBitmap.getWidth() <= DESIREDWIDTH && unscaledBitmap.getHeight() <= DESIREDHEIGHT)) {
                // Part 2: Scale image
                scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);
            } else {
                unscaledBitmap.recycle();
                return path;
            }

            // Store to tmp file

            String extr = Environment.getExternalStorageDirectory().toString();
            // The folder sits at the top of external storage. mkdir makes only this one level, so
            // it relies on the storage root existing.
            File mFolder = new File(extr + "/TMMFOLDER");
            if (!mFolder.exists()) {
                mFolder.mkdir();
            }

            Date date = new Date() ;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-ddHH-mm-ss") ;

            // Names take the form "yyyy-MM-ddHH-mm-ss-i.jpg", built from the current time and the
            // image's index. Several images written in the same second still differ by i; for
            // example, the third image of a batch ends with "-2.jpg".
            String s = dateFormat.format(date) + "-" + i +".jpg";

            File f = new File(mFolder.getAbsolutePath(), s);

            strMyImagePath = f.getAbsolutePath();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                // JPEG quality 70 trades size for fidelity. If writing fails, the inner catches
                // print the error, but the path chosen above is still returned.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

                fos.flush();
                fos.close();
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // The scaled bitmap is recycled once written, to release its pixels.
            scaledBitmap.recycle();
        } catch (Throwable e) {
        }

        // strMyImagePath is still null only when the outer catch was reached before the path was
        // set, for example when the decoded bitmap was null.
        if (strMyImagePath == null) {
            return path;
        }
        return strMyImagePath;

    }

    // Navigate To Intent
    protected void navigateScreen(Class className, String from) {
        // The current activity is finished before the next one starts, so it is not kept on the
        // back stack. The "from" extra is added only when a value is given.
        finish();
        Intent intent = new Intent(this, className);
        if (from != null) {
            intent.putExtra("from", from);
        }
        startActivity(intent);
    }

    /**
     * Overriding without calling super makes the system Back button do nothing here. Leaving
     * depends on imgBack, img_listed_unselect or a successful upload.
     */
    @Override
    public void onBackPressed() {

    }
}
