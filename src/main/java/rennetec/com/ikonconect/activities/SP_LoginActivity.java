/*
 * Runs the login screen: it checks runtime permissions and terms acceptance, restores remembered
 * credentials, validates the form, and sends a login request. A successful login saves the token
 * and user id, registers the push token, and then fetches user info before opening the home
 * screen. Both network calls go through SPDataRequestBuilder with ResponseCallbacks that dismiss
 * the progress dialog and either continue or show the error in mLogin_ERR. The login call must
 * come first, because the user-info query reads the token that handleResponse stores in shared
 * preferences. MyApplication.isLoginService stays true while the login request is in flight.
 */
package rennetec.com.ikonconect.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.SP_LoginResponse;
import rennetec.com.ikonconect.model.SP_UserInfoResponse;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class SP_LoginActivity extends SP_ParentActivity {

    /**
     * Log tag passed to every Logger call in this activity.
     */
    private final String tag = SP_LoginActivity.class.getSimpleName();
    private Button mLoginButton;
    private EditText mUserEdit, mPasswordEdit;
    private TextView mLogin_ERR, mForgetText, mChangeLanguageText, mUserNameErrorText, mPasswordErrorText, mTermsC;
    private CheckBox mRememberMeCheck;
    private TextView mTextVersion;
    private SimpleDateFormat mDateFormat;
    private Date mDate;
    private long mDay;
    private String mDateCurrent;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only results
     * carrying this value.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /*
     * Method for initiate loginActivity, request the needed permissions,
     * load the application settings and open the terms if not accepted yet
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.setmCurrentActivity(SP_LoginActivity.this);

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        // checkPermissions returns true only when all five are already granted; otherwise it
        // launches the request, and language and settings are loaded later in
        // onRequestPermissionsResult, with true instead of false as the second argument.
        if (checkPermissions(permissions)) {
            setLanguagePref();
            MyApplication.loadSpSetting(getApplicationContext(), false);
        }

        // When the terms flag is not stored as true, the terms screen is opened and this activity
        // is finished. finish() does not end this method, so the layout below is still set up.
        if (!Utils.getBooleanFromSharedPreferences(SP_LoginActivity.this, GlobalConstant.keyTerms)) {
            openTerms();
            finish();
        }

        Logger.e(tag, "onCreate() method start");
        // Setting up layout
        setContentView(R.layout.activity_login);
        Utils.overrideFonts(SP_LoginActivity.this, findViewById(android.R.id.content));
        setLayoutRef();
        rememberMeStatus();
        Logger.e(tag, "onCreate() method end");
    }

    @Override
    public WindowManager getWindowManager() {
        return super.getWindowManager();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching outside the inputs hides the soft keyboard. If nothing has focus,
        // getCurrentFocus() is null, the exception is caught and logged, and the touch is reported
        // as unhandled.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            return true;
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
        return false;
    }

    /**
     * Set Reference of the varialble with ID
     */
    private void setLayoutRef() {
        // Buttons //
        mLoginButton = (Button) findViewById(R.id.btnLogin);

        // Edit Texts //
        mUserEdit = (EditText) findViewById(R.id.Edittext_username);
        mPasswordEdit = (EditText) findViewById(R.id.Edittext_pswd);
        mLogin_ERR = (TextView) findViewById(R.id.textView_LoginErr);
        mForgetText = (TextView) findViewById(R.id.txtForgetPassword);
        // The separator is added in code, so the link reads as the forget-password text followed
        // by " |".
        mForgetText.setText(getString(R.string.forget_password) + " |");
        mChangeLanguageText = (TextView) findViewById(R.id.txtChangeLanguage);
        mUserNameErrorText = (TextView) findViewById(R.id.txtUserNameError);
        mPasswordErrorText = (TextView) findViewById(R.id.txtPasswordError);

        mRememberMeCheck = (CheckBox) findViewById(R.id.checkBox_remember);
        // The italic font applies to both input fields and the bold font to the login button; both
        // load from the app assets.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Italic.ttf");
        mUserEdit.setTypeface(myTypeface);
        mPasswordEdit.setTypeface(myTypeface);
        myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        mLoginButton.setTypeface(myTypeface);

        mTextVersion = (TextView) findViewById(R.id.txtVersion);
        // The version number is fixed here and joined to the localized label.
        String version = getResources().getString(R.string.version) + " 1.0.2";
        mTextVersion.setText(version);

        mTermsC = (TextView) findViewById(R.id.txtTermsC);

        // Register Listener
        registerButtonListener(mLoginButton);
        // Each view gets its own CustomCommonListener, which dispatches on the view id.
        registerTextListener(mForgetText);
        registerTextListener(mChangeLanguageText);
        registerTextListener(mTermsC);
        // CheckBox is a Button subclass, so the remember-me box can use registerButtonListener.
        registerButtonListener(mRememberMeCheck);
    }

    private void registerTextListener(TextView myText) {
        myText.setOnClickListener(new CustomCommonListener());
    }

    private void registerButtonListener(Button button) {
        button.setOnClickListener(new CustomCommonListener());
    }

    /**
     * Runs on each tap of the box and saves its new state. Unchecking also clears
     * MyApplication.isCheckedStatus.
     */
    private void checkRememberMe() {
        if (mRememberMeCheck.isChecked()) {
            Utils.saveOrUpdateBooleanInSharedPreferences(getApplicationContext(), "ISCHECKEDSTATUS", true);
        } else {
            MyApplication.isCheckedStatus = false;
            Utils.saveOrUpdateBooleanInSharedPreferences(getApplicationContext(), "ISCHECKEDSTATUS", false);
        }
    }

    /**
     * Refills the fields only when ISCHECKEDSTATUS is true, reading the USERNAME and PASSWORD
     * values that loginButtonClicked stores.
     */
    private void rememberMeStatus() {
        try {
            if (Utils.getBooleanFromSharedPreferences(getApplicationContext(), "ISCHECKEDSTATUS")) {
                mRememberMeCheck.setChecked(true);
                mUserEdit.setText(Utils.getValueFromSharedPreferences(getApplicationContext(), "USERNAME"));
                mPasswordEdit.setText(Utils.getValueFromSharedPreferences(getApplicationContext(), "PASSWORD"));
            } else {
                mRememberMeCheck.setChecked(false);
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    class CustomCommonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ids not listed here are ignored.
            switch (v.getId()) {
                case R.id.btnLogin:
                    loginButtonClicked();
                    break;
                case R.id.checkBox_remember:
                    checkRememberMe();
                    break;
                case R.id.txtChangeLanguage:
                    changeLanguageClicked();
                    break;
                case R.id.txtForgetPassword:
                    forgetButtonClicked();
                    break;
                case R.id.txtTermsC:
                    openTerms();
                    break;
            }
        }
    }

    /**
     * Method for authenticate the user for login
     */
    private void loginButtonClicked() {
        Logger.e(tag, "loginButtonClicked method start");
        // Both values are trimmed, so input made only of spaces counts as empty in
        // isValidLoginForm.
        String userName = mUserEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString().trim();

        if (isValidLoginForm(userName, password)) {
            Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), "USERNAME", userName);
            // The password is kept only while remember-me is checked; otherwise null is saved
            // under PASSWORD in its place.
            Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), "PASSWORD", mRememberMeCheck.isChecked() ? password : null);
            mUserNameErrorText.setVisibility(View.INVISIBLE);
            mPasswordErrorText.setVisibility(View.INVISIBLE);

            // doLogin reads the fields again itself, trimmed the same way, rather than taking
            // these locals.
            doLogin();
        }
        Logger.e(tag, "loginButtonClicked method end");
    }

    private void doLogin() {
        // Set before the request and cleared in both callbacks.
        MyApplication.isLoginService = true;
        Utils.showProgressDialog(SP_LoginActivity.this);
        // The chain passes the request type and callback to build, attaches the request body with
        // withQuery, and sends it with create.
        SPDataRequestBuilder.build(SP_LoginActivity.this, RequestType.LOGIN, new ResponseCallbacks<SP_LoginResponse>() {
            @Override
            public void onSuccess(SP_LoginResponse data) {
                Utils.dismissProgressDialog();
                Logger.e(tag, "Login Response: " + data.toString());
                MyApplication.isLoginService = false;
                handleResponse(data);
            }

            @Override
            public void onFailed(String message) {
                MyApplication.isLoginService = false;
                Utils.dismissProgressDialog();
                mLogin_ERR.setText(message);
                mLogin_ERR.setVisibility(View.VISIBLE);
                Logger.e(tag, message);
            }
        }).withQuery(
                QueryBuilder.newInstance(SP_LoginActivity.this).loginRequest(mUserEdit.getText().toString().trim(), mPasswordEdit.getText().toString().trim())
        ).create();
    }

    private void handleResponse(SP_LoginResponse data) {
        Logger.e(tag, "handleResponse method start");
        // When data is null, the user sees nothing; the method only logs its start and end.
        if (data != null) {
            try {
                // Accepts any non-negative error code together with a positive success value. For
                // example, errorCode 0 and success 1 pass, while errorCode -1 shows the server's
                // error message. The user-info check below is stricter and requires exactly 0 and
                // 1.
                if (data.getErrorCode() >= 0 && data.getSuccess() > 0) {
                    // The token must be saved before doGetUserInfo, which reads it back from
                    // shared preferences to build its query.
                    Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), GlobalConstant.tokenKey, data.getToken());
                    Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), GlobalConstant.userId, data.getUserid());
                    Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), GlobalConstant.timeKey, mDateCurrent);
                    // Any exception thrown while fetching or sending the Firebase token is logged,
                    // and the user-info request still goes ahead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Utils.sendRegistrationToServer(getApplicationContext(), FirebaseInstanceId.getInstance().getToken());
                            } catch (Exception e) {
                                Log.d("Skypatrol-error", e.getMessage());
                            }
                        }
                    });
                    doGetUserInfo();
                } else {
                    mLogin_ERR.setVisibility(View.VISIBLE);
                    mLogin_ERR.setText(data.getErrorMessage());
                }
            } catch (Exception e) {
                Logger.e(tag, e.getMessage());
                Toast.makeText(getApplicationContext(), getString(R.string.not_able), Toast.LENGTH_LONG).show();
            }
        }
        Logger.e(tag, "handleResponse method end");
    }

    /**
     * Method for change the application language
     */
    private void changeLanguageClicked() {
        showRadioDialog(true);
    }

    private void openTerms() {
        startActivity(new Intent(SP_LoginActivity.this, TermsAndConditionsActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Method for forget the user password
     */
    private void forgetButtonClicked() {
        Logger.e(tag, "forgetButtonClicked method start");
        startActivity(new Intent(SP_LoginActivity.this, PasswordRecoverActivity.class));
        Logger.e(tag, "forgetButtonClicked method end");
    }

    /**
     * Authenticate the user login form
     *
     * @param userName (enter user name for logIn)
     * @param password (enter password for login)
     * @return true last if all condition are true
     */
    private boolean isValidLoginForm(String userName,
                                     String password) {
        Logger.e(tag, "isValidLoginForm method start");
        // The username is checked first, so when both fields are empty only the username error is
        // shown. Each branch hides the other field's error.
        if (TextUtils.isEmpty(userName)) {
            mUserNameErrorText.setVisibility(View.VISIBLE);
            mPasswordErrorText.setVisibility(View.INVISIBLE);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            mPasswordErrorText.setVisibility(View.VISIBLE);
            mUserNameErrorText.setVisibility(View.INVISIBLE);
            return false;
        }
        Logger.e(tag, "isValidLoginForm method end");
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared current-device selection each time this screen returns to the
        // foreground.
        GlobalConstant.currentDevice = null;
        setCheckBoxValue();
    }

    public void setCheckBoxValue() {
        Logger.e(tag, "setCheckBoxValue method start");
        Logger.e(tag, "setCheckBoxValue method end");
    }

    /**
     * Method set the language preference
     */
    private void setLanguagePref() {
        Logger.e(tag, "setLanguagePref method start");
        // A new locale is applied only when a language choice has been stored.
        if (Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT) != null)
            setNewLocale(SP_LoginActivity.this);
        Logger.e(tag, "setLanguagePref method end");
    }

    private void doGetUserInfo() {
        Utils.showProgressDialog(SP_LoginActivity.this);
        SPDataRequestBuilder.build(SP_LoginActivity.this, RequestType.USER_INFO, new ResponseCallbacks<SP_UserInfoResponse>() {
            @Override
            public void onSuccess(SP_UserInfoResponse data) {
                Utils.dismissProgressDialog();
                Logger.e(tag, "User Info Response: " + data.toString());

                // Only errorCode 0 with success 1 continues to the home screen; any other pair
                // shows the server's error message.
                if (data.getErrorCode() == 0 && data.getSuccess() == 1) {
                    GlobalConstant.userTimeZone = data.getTimeZone();
                    // The time zone string is parsed as a double and cast to int, which truncates
                    // toward zero. For example, "5.5" becomes "5" and "-3.5" becomes "-3". A
                    // non-numeric value throws NumberFormatException inside this callback.
                    GlobalConstant.userTimeZone = (int) Double.parseDouble(GlobalConstant.userTimeZone) + "";
                    GlobalConstant.userDaylightSaving = data.getDayLight();

                    Intent homeIntent = new Intent(SP_LoginActivity.this, SP_HomeActivity.class);
                    // CLEAR_TOP removes any activities above an existing home instance in the
                    // task, and NEW_TASK starts it as the root of a task.
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    mLogin_ERR.setText(data.getErrorMessage());
                    mLogin_ERR.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String message) {
                // Clearing this again covers the case where the user-info request fails after
                // login succeeded.
                MyApplication.isLoginService = false;
                Utils.dismissProgressDialog();
                mLogin_ERR.setText(message);
                mLogin_ERR.setVisibility(View.VISIBLE);
                Logger.e(tag, message);
            }
        }).withQuery(QueryBuilder.newInstance(this).getUserInfo(Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.tokenKey))).create();
    }

    /**
     * Collects only the permissions not yet granted, so the system dialog asks for just those.
     */
    private boolean checkPermissions(String[] permissions) {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Returns false right after requesting. The grant arrives asynchronously through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:

                // An empty result array, which happens when the request is interrupted, counts as
                // denied. Otherwise every entry must be granted, and one denial makes the whole
                // check fail.
                boolean granted = grantResults.length > 0;
                for (int grantResult : grantResults)
                    granted &= grantResult == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    setLanguagePref();
                    // Settings are loaded only when all requested permissions are granted; a
                    // denial only shows a toast.
                    MyApplication.loadSpSetting(getApplicationContext(), true);
                } else {
                    Toast.makeText(SP_LoginActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
