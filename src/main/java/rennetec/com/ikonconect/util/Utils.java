/*
 * Static helpers for an Android app: custom dialogs and one shared progress spinner, time
 * formatting and parsing in a user offset zone, a single private SharedPreferences file,
 * Java-serialized objects in the app's files directory, Bitmap and Base64 conversion, and
 * push-token registration with a server request. Each dialog builder first stores its root layout
 * in a static field and then calls a private helper that picks a Spanish or default background
 * from the language saved in preferences. Time helpers build zone IDs as "GMT" plus an offset
 * string and add one hour whenever GlobalConstant.userDaylightSaving is not "NONE". All state
 * lives in static fields shared by every caller.
 */
package rennetec.com.ikonconect.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.SP_AddDeviceTokenResponse;
import rennetec.com.ikonconect.network.RequestType;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class Utils {

    /**
     * Filled by initializeFonts from the app's assets; overrideFonts applies only the regular
     * face.
     */
    private static Typeface FONT_REGULAR;
    private static Typeface FONT_BOLD;

    /**
     * The one progress dialog for the whole app; showProgressDialog replaces it and
     * dismissProgressDialog closes it.
     */
    static ProgressDialog progressDialog;
    private static String tag = "Utils";
    /**
     * Root layouts of the most recently built dialogs, written by the builder just before the
     * matching set*Image helper reads them.
     */
    private static RelativeLayout mRelativeAlert;
    private static RelativeLayout mRelativeLocate;
    private static RelativeLayout mRelativeLogout;
    private static int selectValue;
    private static Activity activity;

    /**
     * Any dialog still showing from an earlier call is closed first, so at most one spinner
     * tracked by this class is on screen.
     */
    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The content view is set after show() so it replaces the layout ProgressDialog builds
        // when first shown; setCancelable(false) means only dismissProgressDialog can close it.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
    }

    /**
     * Safe to call when no dialog was ever shown, since the null check skips the dismiss.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Builds and shows a one-button alert with a language-dependent background; any exception
     * during setup is replaced by a toast instead of being thrown to the caller.
     */
    public static void showDialogWithOkButton(final Activity activity, String message) {
        try {
            final Dialog dialogOk = new Dialog(activity);
            dialogOk.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogOk.setContentView(R.layout.custom_ok);

            // Must be assigned before setLocateImage, which sets the background through this
            // static field.
            mRelativeAlert = (RelativeLayout) dialogOk.findViewById(R.id.RelativeAlert);
            setLocateImage(activity);
            dialogOk.setCanceledOnTouchOutside(true);
            ((TextView) dialogOk.findViewById(R.id.tvMSGDialogOK)).setText(message);
            final Button mOkButton = (Button) dialogOk.findViewById(R.id.btnOK);
            // Wiring the button and calling show() go through runOnUiThread so the window is shown
            // on the UI thread even if this method is called from another thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogOk.dismiss();
                        }
                    });
                    dialogOk.show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(activity, "Something happend", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same pattern as showDialogWithOkButton but with the command layout and image, and with no
     * try block, so setup failures propagate to the caller.
     */
    public static void showDialogWithOkButtonForLocate(final Activity activity, String message) {
        final Dialog dialogOk = new Dialog(activity);
        dialogOk.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogOk.setContentView(R.layout.custom_handle_ok);

        mRelativeLocate = (RelativeLayout) dialogOk.findViewById(R.id.RelativeLocateCommand);
        setLocateCommandImage(activity);
        dialogOk.setCanceledOnTouchOutside(true);
        ((TextView) dialogOk.findViewById(R.id.tvMSGDialogOK)).setText(message);

        ((Button) dialogOk.findViewById(R.id.btnOK)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogOk.dismiss();
            }

        });

        dialogOk.show();

    }


    /**
     * Get current date with the time set to 23:59:59
     * @return
     */
    public static String currentDateTime(String userTimeZone) {
        // The output uses the pattern yyyyMMdd HHmmss, and the time part always reads 235959
        // because hour, minute and second are forced below; milliseconds are left as they are but
        // not printed.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
        // An offset such as "+5" gives the zone ID "GMT+5"; an ID Java cannot parse falls back to
        // plain GMT.
        dateFormat.setTimeZone(
                TimeZone.getTimeZone("GMT" + userTimeZone));
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT" + userTimeZone));// get the current date
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        String currentDateandTime  = dateFormat.format(c.getTime());
        return currentDateandTime;
    }

    /**
     * Formats the current moment in the "GMT"+offset zone as, for example, "Mar 05, 2024 / 3:07
     * PM" style text, shifted forward one hour when daylight saving is set.
     */
    public static String getCurrentDateTime(String userTimeZone) {
        DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy / h:mm a");
        TimeZone timeZoneVariable = TimeZone.getTimeZone("GMT"+userTimeZone);
        dateFormat.setTimeZone(timeZoneVariable);
        Calendar c = Calendar.getInstance(timeZoneVariable);
        if(!GlobalConstant.userDaylightSaving.equals("NONE")){
            c.add(Calendar.MILLISECOND,1*60*60*1000);
        }
        String currentDateandTime = dateFormat.format(c.getTime());
        return currentDateandTime;
    }

    /**
     * Returns the epoch milliseconds with the raw offset text appended, e.g. millis 1000 and
     * offset "+5" give "/Date(1000+5)/", the form convertTimeStampIntoDate and getTimeStamp read
     * back.
     */
    public static String getCurrentTimeStamp(String userTimeZone) {
        // getTimeInMillis is an epoch count independent of the calendar's zone, so the zone here
        // only matters for the one-hour add below.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"+userTimeZone));
        if(!GlobalConstant.userDaylightSaving.equals("NONE")){
            // One hour, 1*60*60*1000 = 3600000 ms, added to the instant itself when daylight
            // saving is on.
            c.add(Calendar.MILLISECOND,1*60*60*1000);
        }
        long currentTimeStamp = c.getTimeInMillis();
        String timeStampText = "/Date(" + currentTimeStamp+userTimeZone+")/";
        return timeStampText;
    }

    /**
     * Get date and time three months ago
     * @return
     */
    public static String olderDateTime(String useTimeZone) {
        String dateNow="";
        // Same yyyyMMdd HHmmss pattern as currentDateTime, so the two results can bound a
        // three-month range.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
        dateFormat.setTimeZone(
                TimeZone.getTimeZone("GMT"+useTimeZone));
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"+useTimeZone));// get the current date
        // Calendar clamps the day when needed, e.g. the 31st minus three months lands on the last
        // day of a 30-day month.
        c.add(Calendar.MONTH, -3);
        dateNow =  dateFormat.format(c.getTime());
        return dateNow;
    }


    /**
     * Walks the view tree depth-first and gives every TextView, which includes Buttons and
     * EditTexts, the regular Roboto face; each call, recursive ones included, reloads the fonts
     * from assets.
     */
    public static void overrideFonts(final Context context, final View v) {
        initializeFonts(context);
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(FONT_REGULAR);
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }


    private static void initializeFonts(Context context) {
        FONT_REGULAR = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        FONT_BOLD = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives null and false.
     */
    public static boolean isInternetActive(Context context) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityMgr.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected())
            return false;
        else
            return true;
    }


    /**
     * Parses "/Date(<millis><sign><offset>)/" text into readable "MMM dd, yyyy / h:mm a" form in
     * the zone given by that offset.
     */
    public static String convertTimeStampIntoDate(String timeStampValue, boolean isUserTimeZone){
        DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy / h:mm a");
        String timeStamp = "";
        String timeZone = "";
        // The minus sign is checked before the plus, e.g. "/Date(1000-0500)/" yields timeStamp
        // "1000" and timeZone "-0500", whose zone ID is "GMT-0500".
        if(timeStampValue.indexOf("-")>=0) {
            timeStamp = timeStampValue.substring(timeStampValue.indexOf("(") + 1, timeStampValue.indexOf("-"));
            timeZone = timeStampValue.substring(timeStampValue.indexOf("-"), timeStampValue.indexOf(")"));
        } else if(timeStampValue.indexOf("+")>=0) {
            timeStamp = timeStampValue.substring(timeStampValue.indexOf("(") + 1, timeStampValue.indexOf("+"));
            timeZone = timeStampValue.substring(timeStampValue.indexOf("+"), timeStampValue.indexOf(")"));
        } else {
            // With no sign the offset stays empty, so the zone ID is just "GMT".
            timeStamp = timeStampValue.substring(timeStampValue.indexOf("(") + 1, timeStampValue.indexOf(")"));
        }
        TimeZone timeZoneVariable = TimeZone.getTimeZone("GMT"+timeZone);
        Calendar calendarInstance = Calendar.getInstance(timeZoneVariable);
        calendarInstance.setTimeInMillis(Long.parseLong(timeStamp));
        // Adds the user's offset as whole hours in seconds, e.g. userTimeZone "-3" adds -10800 s;
        // Integer.parseInt throws if the offset is not a plain integer.
        if(isUserTimeZone) {
            calendarInstance.add(Calendar.SECOND, Integer.parseInt(GlobalConstant.userTimeZone)*(3600));

        }
        if(!GlobalConstant.userDaylightSaving.equals("NONE")){
            calendarInstance.add(Calendar.MILLISECOND,1*60*60*1000);
        }
        // Formatting happens in the zone parsed from the text, so the output reflects that offset
        // plus any hours added above.
        dateFormat.setTimeZone(timeZoneVariable);
        String readabledate = dateFormat.format(calendarInstance.getTime());
        return readabledate;
    }

    /**
     * Extracts the millisecond count, e.g. "/Date(1000+0500)/" splits on "(" to "1000+0500)/",
     * then on [-+] to "1000". The text must carry a sign after the millis; otherwise the piece
     * keeps ")/" and Long.valueOf throws NumberFormatException.
     */
    public static String getTimeStamp(String timeStamp){
        String[] parts = timeStamp.split("\\(");
        String part1 = parts[1];
        parts = part1.split("[-+]");
        part1 = parts[0];
        return String.valueOf(Long.valueOf(part1));
    }


    /**
     * Save or update value in shared preference
     * @param context
     * @param key
     * @param value
     */
    public static void saveOrUpdateValueInSharedPreferences(Context context, String key, String value) {
        // All preference helpers share this one private file; commit() writes synchronously and
        // its success flag is not checked.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_NAME", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * get value from shared preference
     * @param context
     * @param key
     * @return
     */
    public static String getValueFromSharedPreferences(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_NAME", Context.MODE_PRIVATE);
        // Returns null when the key was never stored.
        return sharedPreferences.getString(key, null);
    }

    /**
     * Save or update Boolean value in shared preference
     * @param context
     * @param key
     * @param value
     */
    public static void saveOrUpdateBooleanInSharedPreferences(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_NAME", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Get Boolean value from shared preference
     * @param context
     * @param key
     * @return
     */
    public static boolean getBooleanFromSharedPreferences(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_NAME", Context.MODE_PRIVATE);
        // Returns false when the key is absent.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Save or update value in shared preference
     * @param context
     * @param key
     * @param value
     */
    public static void saveOrUpdateInSharedPreferences(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_NAME", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).commit();
    }

    /**
     * get value from shared preference
     * @param context
     * @param key
     * @return
     */
    public static int getFromSharedPreferences(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_NAME", Context.MODE_PRIVATE);
        // Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * save object information into a file
     * @param context
     * @param object object to be save
     * @param fileName  name of file to be include in full file name
     */
    public static void saveObjectInfoToFile(Context context, Object object, String fileName) {
        try {
            // Files live directly in the app's internal files directory, under the given name.
            File file = new File(getStorageDirectory(context) + File.separator + fileName);
            // Any older copy is removed before writing, so the file holds only the latest object.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // The object must be Serializable, or writeObject throws NotSerializableException,
            // which is caught and logged below; try-with-resources closes both streams.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                 ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
                objectOutputStream.writeObject(object);
                objectOutputStream.flush();
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
            Log.e("Utils", "error in while serializing object information in a file.");
        }
    }

    /**
     * get object information from file
     * @param context
     * @param fileName name of saved file
     * @return
     */
    public static Object getObjectFromFile(Context context, String fileName) {
        // Returns null on any failure, including a missing file or a changed class, so callers
        // must check for null before casting.
        Object object = null;
        try (FileInputStream fileIn = new FileInputStream(new File(getStorageDirectory(context) + File.separator + fileName));
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            object = in.readObject();
        } catch (Exception e) {
            Log.e("", "error while deserializing object information from file.");
            Logger.e(tag, e.getMessage());

        }
        return object;
    }

    /**
     * to get File as private mode
     * @param context
     * @return
     */
    public static File getStorageDirectory(Context context){
        // Points at Context.getFilesDir(), which other apps cannot read.
        return new File(context.getFilesDir().getAbsolutePath());
    }


    /**
     * Shows the given error on the input layout while its text is empty.
     */
    public static void setupFloatingLabelErrorForUserInputBlank(Context context, final TextInputLayout textInputLayout, final String textMessage) {
        // The check runs on each text change, so the error appears as soon as the field is emptied
        // and clears on the first typed character; an empty field that is never edited shows no
        // error.
        textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // length() is never negative, so this branch means the text is empty.
                if (s.length() <= 0) {
                    textInputLayout.setError(textMessage);
                    textInputLayout.setErrorEnabled(true);
                } else {
                    textInputLayout.setErrorEnabled(false);
                }
            }
        });
    }

    /**
     * @param activity
     * @param message
     * @return dialog
     */
    public static Dialog getLogoutDialogBuilder(final Activity activity, String message) {
        final Dialog dialogOKCancel = new Dialog(activity);
        dialogOKCancel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOKCancel.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogOKCancel.setContentView(R.layout.custom_ok_cancel);

        // Must be assigned before setLogoutImage, which sets the background through this field.
        mRelativeLogout= (RelativeLayout) dialogOKCancel.findViewById(R.id.RelativeLocate);
        setLogoutImage(activity);
        dialogOKCancel.setCanceledOnTouchOutside(true);
        ((TextView) dialogOKCancel.findViewById(R.id.tvMSGDialogOKCancel))
                .setText(message);

        return dialogOKCancel;
    }

    /**
     * Minute of the hour, 0 to 59, in the device's default time zone.
     */
    public static int getCurrentMinutes(){
        Calendar cal =  Calendar.getInstance();
        return cal.get(Calendar.MINUTE);
    }

    /**
     * Chooses the Spanish alert image only when the saved language equals the spanish_lan string;
     * a missing or other language gets the default image.
     */
    private static void setLocateImage(final Activity activity) {
        String language=getValueFromSharedPreferences(activity, GlobalConstant.LANGUAGE_INPUT);
        if(language!=null) {
            if(language.equals(activity.getString(R.string.spanish_lan))){
                mRelativeAlert.setBackgroundResource(R.drawable.alert_msg_es);
            }else{
                mRelativeAlert.setBackgroundResource(R.drawable.alert_msg);
            }
        }else{
            mRelativeAlert.setBackgroundResource(R.drawable.alert_msg);
        }
    }

    /**
     * Same language rule as setLocateImage, applied to the command dialog's layout.
     */
    private static void setLocateCommandImage(final Activity activity) {
        String language=getValueFromSharedPreferences(activity, GlobalConstant.LANGUAGE_INPUT);
        if(language!=null) {
            if(language.equals(activity.getString(R.string.spanish_lan))){
                mRelativeLocate.setBackgroundResource(R.drawable.commando);
            }else{
                mRelativeLocate.setBackgroundResource(R.drawable.command);
            }
        }else{
            mRelativeLocate.setBackgroundResource(R.drawable.command);
        }
    }

    /**
     * Same language rule, applied to the logout dialog's layout with the alert images.
     */
    private static void setLogoutImage(final Activity activity) {
        String language=getValueFromSharedPreferences(activity, GlobalConstant.LANGUAGE_INPUT);
        if(language!=null) {
            if(language.equals(activity.getString(R.string.spanish_lan))){
                mRelativeLogout.setBackgroundResource(R.drawable.alert_msg_es);
            }else{
                mRelativeLogout.setBackgroundResource(R.drawable.alert_msg);
            }
        }else{
            mRelativeLogout.setBackgroundResource(R.drawable.alert_msg);
        }
    }

    public static String bitMapToString(Bitmap bitmap){
        String encodedImage ;
        try {
            ByteArrayOutputStream baos=new  ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT inserts line
            // breaks into long output.
            bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
            byte [] b=baos.toByteArray();
            encodedImage= Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e ){
            Logger.e(tag,e.getMessage());
            // Any failure, such as a null bitmap, returns null instead of throwing.
            return null;
        }
        return encodedImage;
    }

    /*
* method to convert a Base64 string to a bitmap
*/
    public static Bitmap stringToBitMap(String encodedString){
        Bitmap bitmap ;
        try {
            // Invalid Base64 throws IllegalArgumentException and returns null here; valid Base64
            // that is not an image makes decodeByteArray return null.
            byte[] encodeByte=Base64.decode(encodedString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e){
            Logger.e(tag,e.getMessage());
            return null;
        }
        return bitmap;
    }


    public static String getFilenameFromPath(String path){
        // "a/b/c.png" gives "c.png"; with no slash lastIndexOf returns -1, so +1 is 0 and the
        // whole string comes back.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /*
* method to get file extension
*/
    public static String getExtension(String fileName){
        // The extension keeps its dot and uses the last one, e.g. "archive.tar.gz" gives ".gz"; no
        // dot gives "".
        int dot = fileName.lastIndexOf(".");
        return dot < 0 ? "" : fileName.substring(dot);
    }

    public static int getResourceId(Context context, String resourceName, String resourceType) {
        // Looks up a resource by name and type in this app's package; getIdentifier returns 0 when
        // nothing matches.
        return context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
    }

    /**
     * returning the device's Android ID
     * It is sent along with the fcm token registration
     * @param context
     * @return
     */
    public static String getDeviceId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * This function will be used for add Device Token to sp.
     * @param context
     * @param refreshToken
     */
    public static void sendRegistrationToServer(Context context, String refreshToken) {
        // Sends an ADD_DEVICE_TOKEN request whose query carries the stored user token, the
        // device-info JSON, the platform text "android", the Android ID, the value 7 and the new
        // push token; both outcomes are only logged.
        SPDataRequestBuilder.build(context, RequestType.ADD_DEVICE_TOKEN,
                new ResponseCallbacks<SP_AddDeviceTokenResponse>() {
                    @Override
                    public void onSuccess(SP_AddDeviceTokenResponse getResponse) {
                        Logger.e("Consumer: FCM Registration", getResponse.toString());
                    }

                    @Override
                    public void onFailed(String error) {
                        Logger.e("Consumer: FCM Registration", error);

                    }
                }).withQuery(QueryBuilder.newInstance(context).
                addDeviceToken(getValueFromSharedPreferences(context, GlobalConstant.tokenKey),
                        getDeviceInfo(context), "android",
                        getDeviceId(context), 7, refreshToken))
                .create();
    }

    /**
     * Device Info
     * @param context
     * @return
     */
    private static String getDeviceInfo(Context context){
        // Reads the Secure setting with key "bluetooth_name"; a null here becomes the text "null"
        // through String.valueOf below.
        String deviceName = Settings.Secure.getString(context.getContentResolver(),"bluetooth_name");
        String androidVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;

        // values are quoted and escaped so they cannot break the JSON text
        String deviceInfo = "{ \"deviceName\" : "+JSONObject.quote(String.valueOf(deviceName))
                +", \"version\" : "+JSONObject.quote(String.valueOf(androidVersion))
                +", \"model\" : "+JSONObject.quote(String.valueOf(deviceModel))+"}";

        return  deviceInfo;
    }

    /**
     * Lowercases the whole string and uppercases only its first character, e.g. "hELLO wORLD"
     * gives "Hello world"; both conversions use the default locale, and a null argument throws
     * NullPointerException.
     */
    public static String toTitleCase(String str){
        if(str.isEmpty() || str.length()==0){
            return "";
        }
        str = str.toLowerCase();
        String firstLetterToUper = "" + str.charAt(0);
        firstLetterToUper = firstLetterToUper.toUpperCase();
        String titleCaseString = firstLetterToUper + str.substring(1);
        return titleCaseString;
    }
}
