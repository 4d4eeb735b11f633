/*
 * Builds the Retrofit client for the JSON service and hands Retrofit results back to app
 * callbacks. The constructor configures OkHttp with 45-second timeouts and debug-only body
 * logging, attaches a Gson converter and the GlobalConstant.API_URL base, then creates the
 * SPDataServiceApi proxy once for reuse through getApi. ResponseCallback connects those calls to
 * ResponseCallbacks: 2xx bodies and parseable error bodies both reach onSuccess, while network
 * errors and unparseable error bodies reach onFailed.
 */
package rennetec.com.ikonconect.network;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.gson.Gson;

import rennetec.com.ikonconect.activities.MyApplication;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.interfaces.SPDataServiceApi;
import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    public enum Type {JSON, XML}

    private static String TAG = "RestClient";
    private static final String tag = "RestClient";
    SPDataServiceApi api = null;
    Retrofit adapter = null;
    static final Gson gson = new Gson();

    /**
     * instantiate Retrofit for service
     */
    public RestClient() {
        // The adapter must exist before the API proxy, since create builds the proxy from it.
        adapter = getGsonConverter();
        api = adapter.create(SPDataServiceApi.class);
    }

    /**
     * Reads MyApplication.getInstance, so the application must be initialised before any
     * RestClient is constructed.
     */
    private Retrofit getGsonConverter() {
        OkHttpClient okHttpClient;
        try {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // bodies (credentials, tokens) are logged by debuggable builds only
            boolean debuggable = (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            // One value of 45 seconds caps connecting, each read and each write separately.
            okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .addInterceptor(httpLoggingInterceptor).build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Retrofit requires the base URL to end with a slash and throws IllegalArgumentException
        // at build time otherwise.
        return new Retrofit.Builder().client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(GlobalConstant.API_URL).build();
    }

    public SPDataServiceApi getApi() {
        return api;
    }

    public Retrofit getAdapter() {
        return adapter;
    }

    /**
     * Retrofit callback that hands results to ResponseCallbacks; an error
     * body is parsed as the response type and passed on as a success.
     */
    public static class ResponseCallback<T extends ServiceBaseResponse> implements Callback<T> {
        private MyApplication application = MyApplication.getInstance();
        private ResponseCallbacks responseCallbacks;
        private Retrofit retrofit = null;
        /**
         * Kept because the generic T is erased at runtime; Gson needs the concrete class to parse
         * an error body.
         */
        private Class<T> clazz = null;

        public ResponseCallback(ResponseCallbacks responseCallbacks, Class<T> clazz) {
            this.responseCallbacks = responseCallbacks;
            this.clazz = clazz;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            Log.e(TAG, "Retrofit Success!");
            // isSuccessful is true only for HTTP codes 200 to 299.
            if (response.isSuccessful()) {
                responseCallbacks.onSuccess(response.body());
            } else {
                String errorBody;
                try {
                    // The error body can be read only once; a null errorBody throws here and is
                    // reported through onFailed.
                    errorBody = response.errorBody().string();

                    // For a 401 with JSON in the body, the parsed object goes to onSuccess, so
                    // callers must check its fields for errors; Gson returns null for an empty
                    // body, so onSuccess can receive null.
                    T t = new Gson().fromJson(errorBody, clazz);
                    responseCallbacks.onSuccess(t);
                } catch (Exception e) {
                    responseCallbacks.onFailed(e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Called for transport failures such as timeouts or no connection; the message passed
            // on may be null.
            responseCallbacks.onFailed(t.getMessage());
        }
    }
}
