/*
 * Builds two lazily created holders of one Retrofit service, one per base URL. Both use 60-second
 * timeouts, body-level logging with the two credential headers redacted, Gson conversion, and
 * callbacks delivered on the Android main thread. RetrofitInterface declares the endpoints. Every
 * POST except the multipart one carries the Authorization and TOKEN headers, and most also send a
 * form field map, with relative paths resolved against the holder's base URL. Every GET instead
 * takes its URL and a query map as arguments. Callers pick a holder, call getAPIServiceInstance(),
 * then enqueue or execute the returned Call.
 */
package com.app.slpworld.retrofit;

import com.app.slpworld.feature.events.model.EventCategoryModel;
import com.app.slpworld.feature.events.model.EventPropertyModel;
import com.app.slpworld.feature.homeopen.addhomeopen.HomeOpenPropertyModel;
import com.app.slpworld.feature.homeopen.dashboard.HomeOpenModel;
import com.app.slpworld.feature.marketing.model.CategoryModel;
import com.app.slpworld.feature.marketing.model.LocationModel;
import com.app.slpworld.feature.marketing.model.MarketingModel;
import com.app.slpworld.feature.marketing.model.SubCategoryModel;
import com.app.slpworld.feature.sellerfeadback.model.FeedbackModel;
import com.app.slpworld.feature.sellerfeadback.model.GeneralModel;
import com.app.slpworld.feature.sellerfeadback.model.SFPropertyModel;
import com.app.slpworld.model.AutoCompleteModel;
import com.app.slpworld.model.BuyerDetailsModel;
import com.app.slpworld.model.BuyerModel;
import com.app.slpworld.model.BuyerNotesModel;
import com.app.slpworld.model.ConsultantModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.model.PropertyDetailsModel;
import com.app.slpworld.model.PropertyModel;
import com.app.slpworld.model.PropertyTypeModel;
import com.app.slpworld.model.StateModel;
import com.app.slpworld.model.StreetModel;
import com.app.slpworld.model.SuburbModel;

import android.os.Handler;
import android.os.Looper;

import com.app.slpworld.util.RestClient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RetrofitClient {

    private static final String TAG = RetrofitClient.class.getSimpleName();
    /**
     * Cached holders, each created on the first call of its factory method and then returned for
     * the rest of the process; nothing in this class resets them.
     */
    private static RetrofitClient instance;
    private static RetrofitClient secondInstance;
    /**
     * Set right after construction inside instance() or secondInstance(); a holder made with the
     * plain constructor keeps it null.
     */
    private RetrofitInterface apiService;

    private static String testingUrl = "https://203.0.113.20/api_test/api/";

    /**
     * Builds the client lazily against the main base URL. secondInstance() keeps its own client
     * for the home-open base URL.
     */
    public static RetrofitClient instance() {
        // This null check makes the build happen once; every later call returns the same holder
        // and the same service.
        if (instance == null) {
            instance = new RetrofitClient();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level records request and response lines, headers and bodies, so form fields
            // and replies appear in the log; only the two redacted header values are masked.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // keep credentials out of the request log
            logging.redactHeader(RetrofitInterface.KEY_AUTHORIZATION);
            logging.redactHeader(RetrofitInterface.KEY_API_KEY);
            // The timeouts and logger are applied to a builder derived from RestClient.instance(),
            // and the client built here is used only by this Retrofit. Each 60 s limit applies
            // separately to connecting, writing and each read, not to the whole call.
            OkHttpClient httpClient = RestClient.instance().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
            // Retrofit requires the base URL to end in '/'. The relative endpoint paths, such as
            // 'v1/buyerfeedbacks/addBuyer', are then appended after its last path segment.
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api-main.example/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .callbackExecutor(MAIN_THREAD)
                    .build();

            // create() returns a proxy for RetrofitInterface. Its annotations are parsed when each
            // method is first called, so a wrong annotation surfaces at that call, not here.
            instance.apiService = mRetrofit.create(RetrofitInterface.class);
        }
        return instance;
    }

    /**
     * Same shape as instance(), but with the home-open base URL.
     */
    public static RetrofitClient secondInstance() {
        // Cached apart from instance, so the two holders never share a service. Every interface
        // method is available here too, and any relative path, including the buyer-feedback ones,
        // resolves against this holder's base URL.
        if (secondInstance == null) {
            secondInstance = new RetrofitClient();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // keep credentials out of the request log
            logging.redactHeader(RetrofitInterface.KEY_AUTHORIZATION);
            logging.redactHeader(RetrofitInterface.KEY_API_KEY);
            OkHttpClient httpClient = RestClient.instance().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
            // This base URL ends at the host root, so a path like 'v1/homeopens/homeopen_grid'
            // lands directly under the host.
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api-homeopen.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .callbackExecutor(MAIN_THREAD)
                    .build();

            // The same interface is bound again, so the method set is identical to the first
            // holder's; only the target host differs.
            secondInstance.apiService = mRetrofit.create(RetrofitInterface.class);
        }
        return secondInstance;
    }

    /** Callbacks run on the main thread, as views are touched there. */
    private static final Executor MAIN_THREAD = new Executor() {
        // Bound to the main Looper once, at class initialisation. Static fields initialise before
        // any static method can run, so MAIN_THREAD is ready even though it is declared below the
        // factories.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post() queues the callback on the main message queue, so onResponse and onFailure
            // run after the message the main thread is handling at that moment.
            handler.post(command);
        }
    };

    /**
     * The service of the factory that made this holder.
     */
    public RetrofitInterface getAPIServiceInstance() {
        // A holder always gives the same service object, so it can make any number of Calls, but
        // each Call can be executed or enqueued only once.
        return apiService;
    }


    /**
     * Header names live here as constants so that the factories redact exactly the names these
     * methods send. Paths are resolved against whichever holder built the service.
     */
    public interface RetrofitInterface {
        String KEY_AUTHORIZATION = "Authorization";
        /**
         * The header sent on the wire is named 'TOKEN'; its value is passed by the caller on every
         * call.
         */
        String KEY_API_KEY = "TOKEN";
        String API_PATH = "v1/";
        String HOME_OPEN_API_PATH = "v1/";
        /**
         * Each path starts with 'v1/' and has no leading '/', which keeps the base URL's own path;
         * a leading '/' would resolve from the host root instead.
         */
        String propertyTypeUrl = "v1/buyerfeedbacks/getAllPropertyType";
        String consultantUrl = "v1/buyerfeedbacks/userlist";
        String stateUrl = "v1/buyerfeedbacks/getState";
        String suburbUrl = "v1/buyerfeedbacks/getSuburb";
        String streetUrl = "v1/buyerfeedbacks/getStreet";
        String buyerDashboardUrl = "v1/buyerfeedbacks/dashboard";
        String getPropertyDashboardUrl = "v1/buyerfeedbacks/propertyDashboard";
        String addBuyerUrl = "v1/buyerfeedbacks/addBuyer";
        String addPropertyUrl = "v1/buyerfeedbacks/addProperty";
        String editPropertyUrl = "v1/buyerfeedbacks/editPropertyUrl";
        String getMatchBuyerUrl = "v1/buyerfeedbacks/getMatchedBuyerlist";
        String getMatchedPropertyListUrl = "v1/buyerfeedbacks/getMatchedPropertyList";
        String getPropertyDetailsUrl = "v1/buyerfeedbacks/getPropertydetails";
        String notesUrl = "v1/buyer_feedback/buyer_feedback_displaynote.php";
        String propertyListUrl = "v1/buyer_feedback/buyer_feedback_match_property.php";
        String addPropertyNotesUrl = "v1/buyerfeedbacks/addPropertyNotes";
        String addBuyerNotesUrl = "v1/buyerfeedbacks/addBuyerNotes";
        String getBuyerDetailsUrl = "v1/buyerfeedbacks/getBuyerDetails";
        String findMatchedPropertyListUrl = "v1/buyerfeedbacks/findMatchedProperty";
        String autoCompleteUrl = "v1/buyerfeedbacks/get4Clicks";
        String cronUrl = "v1/buyerfeedbacks/matchingcron";
        String addBuyerPropertyNotesUrl = "v1/buyerfeedbacks/addMatchPropertyNotes";
        String addMatchBuyerNotesUrl = "v1/buyerfeedbacks/addMatchBuyerNotes";
        String getBuyerPropertyNotesUrl = "v1/buyerfeedbacks/getAllMatchingPropertyNotes";
        String getBuyerNotesUrl = "v1/buyerfeedbacks/getAllBuyerNotes";
        String getMatchingBuyerNotesUrl = "v1/buyerfeedbacks/getAllMatchingBuyerNotes";
        String getPropertyNotesUrl = "v1/buyerfeedbacks/getAllPropertyNotes";
        String deleteBuyerUrl = "v1/buyerfeedbacks/buyerdelete";
        String getHomeOpenListApi = "v1/homeopens/homeopen_grid";
        String getHomeOpenActionApi = "v1/homeopens/homeopen_action";
        String getHomeOpenPropertyApi = "v1/homeopens/propertylist";


        @POST(propertyTypeUrl)
        Call<PropertyTypeModel> getPropertyType(@Header(KEY_AUTHORIZATION) String authorization,
                                                @Header(KEY_API_KEY) String propertyTypeApi);

        @FormUrlEncoded
        @POST(suburbUrl)
        Call<SuburbModel> getSuburb(@Header(KEY_AUTHORIZATION) String authorization,
                                    @Header(KEY_API_KEY) String suburbApi,
                                    @FieldMap Map<String, String> suburbMap);

        @FormUrlEncoded
        @POST(autoCompleteUrl)
        Call<AutoCompleteModel> getAutoCompleteData(@Header(KEY_AUTHORIZATION) String authorization,
                                                    @Header(KEY_API_KEY) String autoCompleteApi,
                                                    @FieldMap Map<String, String> autoCompleteMap);

        @POST(stateUrl)
        Call<StateModel> getState(@Header(KEY_AUTHORIZATION) String authorization,
                                  @Header(KEY_API_KEY) String stateApi);

        @POST(streetUrl)
        Call<StreetModel> getStreet(@Header(KEY_AUTHORIZATION) String authorization,
                                    @Header(KEY_API_KEY) String streetApi);

        /**
         * Decoded into PropertyModel, whose info list is null when the reply has no 'info' field.
         */
        @FormUrlEncoded
        @POST(getMatchedPropertyListUrl)
        Call<PropertyModel> getMatchedPropertyList(@Header(KEY_AUTHORIZATION) String authorization,
                                                   @Header(KEY_API_KEY) String matchedPropertyListApi,
                                                   @FieldMap Map<String, String> matchedPropertyListMap);

        @FormUrlEncoded
        @POST(buyerDashboardUrl)
        Call<BuyerModel> getBuyerDashboard(@Header(KEY_AUTHORIZATION) String authorization,
                                           @Header(KEY_API_KEY) String getBuyerDashboardApi,
                                           @FieldMap Map<String, String> getBuyerDashboardMap);

        /**
         * Shares its name with the GET getPropertyDashboard further down. Java tells them apart by
         * their parameters: two header strings and a map here, a URL and a map there, each with
         * its own reply type.
         */
        @FormUrlEncoded
        @POST(getPropertyDashboardUrl)
        Call<PropertyModel> getPropertyDashboard(@Header(KEY_AUTHORIZATION) String authorization,
                                                 @Header(KEY_API_KEY) String getBuyerDashboardApi,
                                                 @FieldMap Map<String, String> getBuyerDashboardMap);

        @POST(consultantUrl)
        Call<ConsultantModel> getConsultant(@Header(KEY_AUTHORIZATION) String authorization,
                                            @Header(KEY_API_KEY) String getConsultantApi);

        @FormUrlEncoded
        @POST(addBuyerUrl)
        Call<GeneralResponse> addBuyer(@Header(KEY_AUTHORIZATION) String authorization,
                                       @Header(KEY_API_KEY) String addBuyerApi,
                                       @FieldMap Map<String, String> addBuyerMap);

        @FormUrlEncoded
        @POST(addPropertyUrl)
        Call<GeneralResponse> addProperty(@Header(KEY_AUTHORIZATION) String authorization,
                                          @Header(KEY_API_KEY) String addPropertyApi,
                                          @FieldMap Map<String, String> addPropertyMap);

        @FormUrlEncoded
        @POST(editPropertyUrl)
        Call<GeneralResponse> editPropertyUrl(@Header(KEY_AUTHORIZATION) String authorization,
                                              @Header(KEY_API_KEY) String editPropertyApi,
                                              @FieldMap Map<String, String> editPropertyMap);

        @FormUrlEncoded
        @POST(getPropertyDetailsUrl)
        Call<PropertyDetailsModel> getPropertyDetails(@Header(KEY_AUTHORIZATION) String authorization,
                                                      @Header(KEY_API_KEY) String getPropertyDetailsApi,
                                                      @FieldMap Map<String, String> getPropertyDetailsMap);

        @GET
        Call<FeedbackModel> getFeedback(@Url String url,
                                        @QueryMap Map<String, String> feedbackMap);

        @GET
        Call<GeneralModel> changeStatus(@Url String url,
                                        @QueryMap Map<String, String> changeStatusMap);

        @GET
        Call<GeneralModel> addFeedback(@Url String url,
                                       @QueryMap Map<String, String> addFeedbackMap);

        @GET
        Call<MarketingModel> getMarketingList(@Url String url,
                                              @QueryMap Map<String, String> marketingMap);

        @GET
        Call<CategoryModel> getCategoryList(@Url String url,
                                            @QueryMap Map<String, String> catMap);

        @GET
        Call<SubCategoryModel> getSubCategoryList(@Url String url,
                                                  @QueryMap Map<String, String> subCatMap);

        @GET
        Call<LocationModel> getLocationList(@Url String url,
                                            @QueryMap Map<String, String> locationMap);

        @GET
        Call<EventCategoryModel> getEventCategory(@Url String url,
                                                  @QueryMap Map<String, String> eventCategoryModel);

        @GET
        Call<EventPropertyModel> getEventProperty(@Url String url,
                                                  @QueryMap Map<String, String> eventPropertyModel);

        @FormUrlEncoded
        @POST(addPropertyNotesUrl)
        Call<GeneralResponse> addPropertyNotes(@Header(KEY_AUTHORIZATION) String authorization,
                                               @Header(KEY_API_KEY) String addPropertyNotesApi,
                                               @FieldMap Map<String, String> addPropertyNotesMap);

        @FormUrlEncoded
        @POST(addBuyerNotesUrl)
        Call<GeneralResponse> addBuyerNotes(@Header(KEY_AUTHORIZATION) String authorization,
                                            @Header(KEY_API_KEY) String addBuyerNotesApi,
                                            @FieldMap Map<String, String> addBuyerNotesMap);

        @FormUrlEncoded
        @POST(getBuyerDetailsUrl)
        Call<BuyerDetailsModel> getBuyerDetails(@Header(KEY_AUTHORIZATION) String authorization,
                                                @Header(KEY_API_KEY) String getBuyerDetailsApi,
                                                @FieldMap Map<String, String> getBuyerDetailsMap);

        /**
         * Each PartMap entry becomes a part named by its key, and each list element is added as a
         * ready-made part, so callers set part names and file names themselves. This path has no
         * 'v1/' prefix and declares no headers.
         */
        @Multipart
        @POST("pts_fallover_add.php?")
        Call<ResponseBody> fallOverRequest(@PartMap Map<String, RequestBody> map,
                                           @Part List<MultipartBody.Part> file);

        /**
         * The ResponseBody is handed over unparsed; the caller must read or close it to release
         * the connection.
         */
        @GET
        Call<ResponseBody> sendRequest(@Url String url, @QueryMap Map<String, String> queryMap);

        /**
         * The GET form of getPropertyDashboard, decoded into SFPropertyModel.
         */
        @GET
        Call<SFPropertyModel> getPropertyDashboard(@Url String url,
                                                   @QueryMap Map<String, String> feedbackMap);

        /**
         * Returns the raw body like sendRequest, so the caller parses and closes it; cronJob below
         * is handled the same way.
         */
        @FormUrlEncoded
        @POST(findMatchedPropertyListUrl)
        Call<ResponseBody> findMatchedPropertyList(@Header(KEY_AUTHORIZATION) String authorization,
                                                   @Header(KEY_API_KEY) String findMatchedPropertyListApi,
                                                   @FieldMap Map<String, String> findMatchedPropertyListMap);

        @FormUrlEncoded
        @POST(cronUrl)
        Call<ResponseBody> cronJob(@Header(KEY_AUTHORIZATION) String authorization,
                                   @Header(KEY_API_KEY) String cronApi,
                                   @FieldMap Map<String, String> cronMap);

        /**
         * This method and addMatchBuyerNotes reply with GeneralResponse, the same type as the
         * other add calls.
         */
        @FormUrlEncoded
        @POST(addBuyerPropertyNotesUrl)
        Call<GeneralResponse> addBuyerPropertyNotes(@Header(KEY_AUTHORIZATION) String authorization,
                                                    @Header(KEY_API_KEY) String addPropertyNotesApi,
                                                    @FieldMap Map<String, String> addPropertyNotesMap);

        @FormUrlEncoded
        @POST(addMatchBuyerNotesUrl)
        Call<GeneralResponse> addMatchBuyerNotes(@Header(KEY_AUTHORIZATION) String authorization,
                                                 @Header(KEY_API_KEY) String addPropertyNotesApi,
                                                 @FieldMap Map<String, String> addPropertyNotesMap);

        /**
         * This method, getBuyerNotes, getMatchingBuyerNotes and getPropertyNotes all decode into
         * BuyerNotesModel; only the path and the fields sent differ.
         */
        @FormUrlEncoded
        @POST(getBuyerPropertyNotesUrl)
        Call<BuyerNotesModel> getBuyerPropertyNotes(@Header(KEY_AUTHORIZATION) String authorization,
                                                    @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                                    @FieldMap Map<String, String> getBuyerPropertyNotesMap);

        @FormUrlEncoded
        @POST(getBuyerNotesUrl)
        Call<BuyerNotesModel> getBuyerNotes(@Header(KEY_AUTHORIZATION) String authorization,
                                            @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                            @FieldMap Map<String, String> getBuyerPropertyNotesMap);

        @FormUrlEncoded
        @POST(getMatchingBuyerNotesUrl)
        Call<BuyerNotesModel> getMatchingBuyerNotes(@Header(KEY_AUTHORIZATION) String authorization,
                                                    @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                                    @FieldMap Map<String, String> getBuyerPropertyNotesMap);

        @FormUrlEncoded
        @POST(getPropertyNotesUrl)
        Call<BuyerNotesModel> getPropertyNotes(@Header(KEY_AUTHORIZATION) String authorization,
                                               @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                               @FieldMap Map<String, String> getBuyerPropertyNotesMap);

        /**
         * Decoded into BuyerModel, the same type as getBuyerDashboard.
         */
        @FormUrlEncoded
        @POST(getMatchBuyerUrl)
        Call<BuyerModel> getMatchBuyer(@Header(KEY_AUTHORIZATION) String authorization,
                                       @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                       @FieldMap Map<String, String> getBuyerPropertyNotesMap);

        @FormUrlEncoded
        @POST(deleteBuyerUrl)
        Call<GeneralResponse> deleteBuyer(@Header(KEY_AUTHORIZATION) String authorization,
                                          @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                          @FieldMap Map<String, String> getBuyerPropertyNotesMap);

        /**
         * The home-open endpoints are declared in the same interface, so either holder can call
         * them; the path resolves against whichever base URL built the service.
         */
        @FormUrlEncoded
        @POST(getHomeOpenListApi)
        Call<HomeOpenModel> getHomeOpen(@Header(KEY_AUTHORIZATION) String authorization,
                                        @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                        @FieldMap Map<String, String> getBuyerPropertyNotesMap);

        @FormUrlEncoded
        @POST(getHomeOpenActionApi)
        Call<GeneralResponse> homeOpenAction(@Header(KEY_AUTHORIZATION) String authorization,
                                             @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                             @FieldMap Map<String, String> getBuyerPropertyNotesMap);

        /**
         * The last home-open call, decoded into HomeOpenPropertyModel with the same header and
         * field-map shape as the other POSTs.
         */
        @FormUrlEncoded
        @POST(getHomeOpenPropertyApi)
        Call<HomeOpenPropertyModel> getHomeOpenProperty(@Header(KEY_AUTHORIZATION) String authorization,
                                                        @Header(KEY_API_KEY) String getBuyerPropertyNotesApi,
                                                        @FieldMap Map<String, String> getBuyerPropertyNotesMap);
    }
}
