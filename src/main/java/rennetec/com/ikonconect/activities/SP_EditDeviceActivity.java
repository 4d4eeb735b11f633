/*
 * Shows the vehicle-tracking device held in GlobalConstant.currentDevice: its name, VIN, make,
 * model, year, color, trim, avatar, SIM status, location, speed, battery and last report time. The
 * user can pick a new avatar from the camera or the gallery. The picture is encoded to a string
 * and saved in shared preferences under the device serial number. When the VIN field loses focus
 * or gets an editor action, a decode request fills the vehicle fields. Saving validates the form,
 * uploads any stored avatar over FTP in an AsyncTask, then sends the edit request and writes the
 * new values back to the global device. Fields that several paths share are mUnitResponse, the
 * original bitmap, currentVIN and the isVINProcessing flag.
 */
package rennetec.com.ikonconect.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.custom.SP_CircularImageView;
import rennetec.com.ikonconect.custom.SP_HomeImageDownloader;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.EditDeviceUnitInfoResult;
import rennetec.com.ikonconect.model.EditDeviceVinDecoderResponse;
import rennetec.com.ikonconect.model.SP_DecodeVinResponse;
import rennetec.com.ikonconect.model.SP_EditDeviceResponse;
import rennetec.com.ikonconect.model.UnitsList;
import rennetec.com.ikonconect.network.FtpClient;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.util.Utils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>EditDeviceActivity</h1>
 * This activity is used to display/edit the device information of current
 * device
 */
public class SP_EditDeviceActivity extends SP_ParentActivity {

    /**
     * Log tag for every Logger call in the class, including the static imageOrientation helper.
     */
    private static final String tag = "SP_EditDeviceActivity";

    private Button mBack;
    private Button mSaveButton;
    /**
     * Input layouts that wrap the edit texts. isValidDeviceForm sets errors only on the device
     * name, VIN, make and model layouts. The year, color and trim layouts are looked up but get no
     * error here.
     */
    private TextInputLayout mDeviceNameInputLayOut, mModelInputLayLayOut, mVinInputLayOut, mMakeInputLayOut, mYearInputLayLayOut, mColorInputLayOut, mTrimInputLayOut;

    private EditText mEditDeviceName;
    private EditText mEditVin;
    private EditText mEditMake;
    private EditText mEditModel;
    private EditText mEditYear;
    private EditText mEditColor;
    private EditText mEditTrim;

    /**
     * mImageChooser opens the camera or gallery picker dialog. imgActivate shows a tick or a cross
     * depending on the SIM status.
     */
    private ImageView mImageChooser, imgActivate;
    /**
     * Holds the picker dialog most recently passed to registerButtonImageListener, so
     * CustomListener can dismiss it when its camera or gallery button is tapped.
     */
    private Dialog mDialog;
    private RelativeLayout mRelativeChooser;
    /**
     * Set to the same object GlobalConstant.currentDevice referred to when the screen was built.
     * Setters called on it during VIN decoding therefore also change that global device.
     */
    private UnitsList mUnitResponse;
    /**
     * Latest avatar bitmap. It may come from preferences, the camera, the gallery, or the decode
     * done inside UploadAvatar. It is written both on the UI thread and in the background task.
     */
    private Bitmap original = null;

    private ImageView mImageEditDevice;
    private TextView mEditDeviceTextView;
    private TextView mNameSerial, mAddress, mLatLng, mBattery;
    private TextView mDateTime;
    /**
     * Number of trailing serial characters shown in the title. For example, serial "ABCD123456"
     * gives "123456".
     */
    private int mDigitToShow = 6;
    /* Get the Result from the Gallery */
    private static int RESULT_LOAD_IMAGE = 1;

    /* Get the Result from the Camera */
    private static final int CAMERA_REQUEST = 1888;

    /**
     * Computed once in setLayoutRef and reused by handleEditDeviceResponse to rebuild the "name -
     * serial" title after a save.
     */
    private String serialUpToNChar = null;

    /**
     * Last VIN whose details were accepted. sendVinDecoder sends no request while the field still
     * equals this value.
     */
    String currentVIN = "";
    /**
     * Guards sendVinDecoder, because focus loss and the editor action can both fire for one edit.
     * It is cleared in both request callbacks and in the unchanged-VIN branch, so a new request
     * can start after each of them.
     */
    boolean isVINProcessing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.e(tag, "onCreate method start");

        // The layout must be set before setLayoutRef, because that method resolves every view with
        // findViewById.
        setContentView(R.layout.edit_device);

        setLayoutRef();
        initDraw();

        Logger.e(tag, "onCreate method end");
    }

    /**
     * <p>
     * sets the layout reference
     * </p>
     */
    private void setLayoutRef() {
        // Get Current device
        mUnitResponse = GlobalConstant.currentDevice;


        mBack = (Button) findViewById(R.id.back);
        mDeviceNameInputLayOut = (TextInputLayout) findViewById(R.id.activity_profile_textintput_device);
        mModelInputLayLayOut = (TextInputLayout) findViewById(R.id.activity_profile_textintput_model);
        mVinInputLayOut = (TextInputLayout) findViewById(R.id.activity_profile_textintput_vin);
        mMakeInputLayOut = (TextInputLayout) findViewById(R.id.activity_profile_textintput_make);
        mYearInputLayLayOut = (TextInputLayout) findViewById(R.id.activity_profile_textintput_year);
        mColorInputLayOut = (TextInputLayout) findViewById(R.id.activity_profile_textintput_color);
        mTrimInputLayOut = (TextInputLayout) findViewById(R.id.activity_profile_textintput_trim);

        // Each edit text is pre-filled from the current device, so the form opens showing the
        // stored values.
        mEditDeviceName = (EditText) findViewById(R.id.activity_profile_et_device);
        mEditDeviceName.setText(mUnitResponse.getName());

        mEditModel = (EditText) findViewById(R.id.activity_profile_et_model);
        mEditModel.setText(mUnitResponse.getVehModel());

        mEditVin = (EditText) findViewById(R.id.activity_profile_et_vin);
        mEditVin.setText(mUnitResponse.getVIN());
        // Seeding currentVIN with the stored VIN means leaving the VIN field without changing it
        // sends no decode request.
        currentVIN = mUnitResponse.getVIN();

        mEditMake = (EditText) findViewById(R.id.activity_profile_et_make);
        mEditMake.setText(mUnitResponse.getVehMake());

        mEditYear = (EditText) findViewById(R.id.activity_profile_et_year);
        // Limits the year to four characters, such as "2019". The filter is set before setText, so
        // it also applies to the stored year.
        mEditYear.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mEditYear.setText(mUnitResponse.getVehYear());

        mEditColor = (EditText) findViewById(R.id.activity_profile_et_color);
        mEditColor.setText(mUnitResponse.getVehColor());

        mEditTrim = (EditText) findViewById(R.id.activity_profile_et_trim);
        mEditTrim.setText(mUnitResponse.getVehTrim());

        mEditDeviceTextView = (TextView) findViewById(R.id.screenTitle);
        mSaveButton = (Button) findViewById(R.id.deviceButton);
        mNameSerial = (TextView) findViewById(R.id.textView_Name_Serial);
        mAddress = (TextView) findViewById(R.id.textView_Address);
        mLatLng = (TextView) findViewById(R.id.textView_LatLng);
        mBattery = (TextView) findViewById(R.id.textView_battery);

        mEditDeviceTextView.setText(getString(R.string.data_device));
        mImageChooser = (ImageView) findViewById(R.id.imageChooser);
        imgActivate = (ImageView) findViewById(R.id.imgActivate);
        // The view is cast to the circular image subclass but kept in an ImageView field, since
        // only ImageView methods are used on it.
        mImageEditDevice = (SP_CircularImageView) findViewById(R.id.imageEditDevice);

        // Chooses the avatar source. When isNewAvatar is false, the server image is used if the
        // avatar name has an image extension, otherwise the no_image drawable. When it is true, a
        // string saved locally under the serial number wins, and the server path is used only if
        // none is stored. Any exception here is only logged and leaves the view as it was.
        try {
            String avatarUrl = GlobalConstant.IMAGE_URL + mUnitResponse.getAvatar();
            if (!GlobalConstant.isNewAvatar) {
                if (!mUnitResponse.getAvatar().isEmpty()) {
                    // The test is a substring match. A name like "car.png" loads IMAGE_URL +
                    // "car.png", while a name with none of the three extensions shows no_image.
                    if (mUnitResponse.getAvatar().contains(".jpg") || mUnitResponse.getAvatar().contains(".jpeg") || mUnitResponse.getAvatar().contains(".png")) {
                        SP_HomeImageDownloader.DownloadImagefromServer(SP_EditDeviceActivity.this, mImageEditDevice, null, avatarUrl, 1, 1);
                    } else {
                        mImageEditDevice.setImageResource(R.drawable.no_image);
                    }
                } else {
                    mImageEditDevice.setImageResource(R.drawable.no_image);
                }
            } else {
                String img = Utils.getValueFromSharedPreferences(getApplicationContext(), mUnitResponse.getSerialNumber());
                if (img == null) {
                    if (!mUnitResponse.getAvatar().isEmpty()) {
                        if (mUnitResponse.getAvatar().contains(".jpg") || mUnitResponse.getAvatar().contains(".jpeg") || mUnitResponse.getAvatar().contains(".png")) {
                            SP_HomeImageDownloader.DownloadImagefromServer(SP_EditDeviceActivity.this, mImageEditDevice, null, avatarUrl, 1, 1);
                        } else {
                            mImageEditDevice.setImageResource(R.drawable.no_image);
                        }
                    } else {
                        mImageEditDevice.setImageResource(R.drawable.no_image);
                    }
                } else {
                    // Reads the same preference again and turns the stored string back into a
                    // bitmap. It is kept in original so a later save can reuse it.
                    original = Utils.stringToBitMap(Utils.getValueFromSharedPreferences(getApplicationContext(), mUnitResponse.getSerialNumber()));
                    mImageEditDevice.setImageBitmap(original);
                }
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
        // Compared case-insensitively against "DEACTIVED". Any other status, including a
        // differently spelled one, shows the tick.
        if (mUnitResponse.getSIMStatus().equalsIgnoreCase("DEACTIVED")) {
            imgActivate.setBackgroundResource(R.drawable.cross);
        } else {
            imgActivate.setBackgroundResource(R.drawable.tick);
        }

        mDateTime = (TextView) findViewById(R.id.txtDateTime);

        // Takes the last mDigitToShow characters. A 15-character serial gives substring(9). The
        // serial must be at least mDigitToShow characters long, or substring throws.
        serialUpToNChar = mUnitResponse.getSerialNumber().substring(mUnitResponse.getSerialNumber().length() - mDigitToShow);
        // MyApplication.deviceName is set by handleEditDeviceResponse after a save. When present,
        // it replaces the device's stored name in the title.
        if (MyApplication.deviceName != null) {
            mNameSerial.setText(MyApplication.deviceName + " - " + serialUpToNChar);
        } else {
            mNameSerial.setText(mUnitResponse.getName() + " - " + serialUpToNChar);
        }

        mAddress.setText(mUnitResponse.getLocation());

        String date = Utils.convertTimeStampIntoDate(mUnitResponse.getLastReportUTC(), true);

        // A date kept in MyApplication.dateValue takes precedence over the formatted last report
        // time computed just above.
        if (MyApplication.dateValue != null) {
            mDateTime.setText(MyApplication.dateValue);
        } else {
            mDateTime.setText(date);
        }

        mLatLng.setText(mUnitResponse.getSpeed() + " mph N");
        // The battery value's string form is split on a literal dot and only the integer part is
        // shown. The unit comes from the fraction part: "12.6" shows "12 V", while "85.0%" shows
        // "85 %". The string must contain a dot, otherwise myArray[1] does not exist.
        String battery = mUnitResponse.getBatteryLevel().toString();

        String[] myArray = battery.split("\\.");

        if (myArray[1].contains("%")) {
            mBattery.setText(myArray[0] + " %");
        } else {
            mBattery.setText(myArray[0] + " V");
        }

        // The back button and both image views share CustomListener, which dispatches on the view
        // id.
        registerButtonListener(mBack);
        registerImageListener(mImageEditDevice);
        registerImageListener(mImageChooser);

        // The VIN field gets both an editor-action and a focus-change handler, and each of them
        // ends in sendVinDecoder.
        registerEditTextListener(mEditVin);

        // Every input is disabled and the save button is hidden and disabled, so the screen opens
        // read-only.
        mEditDeviceName.setEnabled(false);
        mEditVin.setEnabled(false);
        mEditMake.setEnabled(false);
        mEditModel.setEnabled(false);
        mEditYear.setEnabled(false);
        mEditColor.setEnabled(false);
        mEditTrim.setEnabled(false);

        mSaveButton.setEnabled(false);
        mSaveButton.setVisibility(View.GONE);
    }

    /**
     * <p>
     * sets the Image Listener
     * </p>
     *
     * @param imageView
     */
    private void registerImageListener(ImageView imageView) {
        // CustomListener has no fields, so creating one instance per view behaves the same as
        // sharing one.
        imageView.setOnClickListener(new CustomListener());
    }

    /**
     * <p>
     * sets the button listener
     * </p>
     *
     * @param button
     */
    private void registerButtonListener(Button button) {
        button.setOnClickListener(new CustomListener());
    }

    /**
     * <p>
     * This method will handle what needs to be done when device button is
     * clicked
     * </p>
     */
    private void deviceButtonClicked() {
        Logger.e(tag, "deviceButtonClicked method start");
        // Values are trimmed, so input made only of spaces counts as empty in isValidDeviceForm.
        final String deviceName = mEditDeviceName.getText().toString().trim();
        final String model = mEditModel.getText().toString().trim();
        final String vin = mEditVin.getText().toString().trim();
        final String make = mEditMake.getText().toString().trim();
        final String year = mEditYear.getText().toString().trim();
        final String color = mEditColor.getText().toString().trim();

        final String trim = mEditTrim.getText().toString().trim();

        // The edit request also carries stock number, license plate, odometer, engine and
        // transmission. This screen has no fields for them, so they are sent as empty strings.
        final String stockNumber = "";
        final String licensePlate = "";
        final String odometer = "";
        final String engine = "";
        final String transmission = "";

        if (isValidDeviceForm(deviceName, vin, make, model, year, color, trim)) {

            // Remote avatar name built from the stored user id and the serial. User id "42" and
            // serial "ABC1" give "user_42_ABC1.jpg".
            final String filename = "user_" + Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.userId) + "_" + mUnitResponse.getSerialNumber() + ".jpg";
            // If a picture string is stored for this serial, it is uploaded first and the edit is
            // sent only after the upload succeeds. Otherwise the edit goes out at once. The
            // filename is passed as the avatar in both cases.
            String file = Utils.getValueFromSharedPreferences(getApplicationContext(), mUnitResponse.getSerialNumber());
            if (file != null) {
                original = Utils.stringToBitMap(file);
                UploadAvatar uploadAvatar = new SP_EditDeviceActivity.UploadAvatar(deviceName, stockNumber, vin, make, model, year, color, licensePlate, trim, odometer, engine, transmission, filename);
                // params[0] is the encoded picture string and params[1] is the remote filename, as
                // doInBackground reads them.
                uploadAvatar.execute(file, filename);
            } else {
                doEditDevice(deviceName, stockNumber, vin, make, model, year, color, licensePlate, trim, odometer, engine, transmission, filename);
            }
        }
        Logger.e(tag, "deviceButtonClicked method end");
    }

    /**
     * Carries the validated form values across the asynchronous FTP upload, so onPostExecute can
     * hand them unchanged to doEditDevice.
     */
    class UploadAvatar extends AsyncTask<String, Void, Boolean> {
        private String deviceName;
        private String stockNumber;
        private String vin;
        private String make;
        private String model;
        private String year;
        private String color;
        private String licensePlate;
        private String trim;
        private String odometer;
        private String engine;
        private String transmission;
        private String avatar;


        public UploadAvatar(String deviceName, String stockNumber, String vin, String make, String model, String year, String color, String licensePlate, String trim, String odometer, String engine, String transmission, String avatar) {
            this.deviceName = deviceName;
            this.stockNumber = stockNumber;
            this.vin = vin;
            this.make = make;
            this.model = model;
            this.year = year;
            this.color = color;
            this.licensePlate = licensePlate;
            this.trim = trim;
            this.odometer = odometer;
            this.engine = engine;
            this.transmission = transmission;
            this.avatar = avatar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the progress dialog shows before the upload
            // starts. onPostExecute dismisses it.
            Utils.showProgressDialog(SP_EditDeviceActivity.this);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs off the UI thread. The string is decoded again into the shared original field
            // before it is uploaded to IMAGE_FTP_FOLDER.
            FtpClient ftpClient = new FtpClient();
            original = Utils.stringToBitMap(params[0]);
            boolean status = ftpClient.upload(original, params[1], GlobalConstant.IMAGE_FTP_FOLDER);
            return status;
        }


        @Override
        protected void onPostExecute(Boolean status) {
            // A successful upload records the new avatar name on both mUnitResponse and the global
            // device. It also sets isNewAvatar, so setLayoutRef will prefer the locally stored
            // picture. On failure only a toast appears and no edit request is sent.
            Utils.dismissProgressDialog();
            if (status) {
                mUnitResponse.setAvatar(avatar);
                GlobalConstant.currentDevice.setAvatar(avatar);
                GlobalConstant.isNewAvatar = true;
                doEditDevice(deviceName, stockNumber, vin, make, model, year, color, licensePlate, trim, odometer, engine, transmission, avatar);
            } else {
                Toast.makeText(SP_EditDeviceActivity.this.getApplicationContext(), getString(R.string.upload_failed), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * This method will make a request call to server to save the device info.
     **/
    private void doEditDevice(final String deviceName, final String stockNumber, final String vin, final String make, final String model, final String year, final String color, final String licensePlate, final String trim, final String odometer, final String engine, final String transmission, final String avatar) {
        // Shows a progress dialog, then sends the edit request. The request carries the token from
        // preferences, the device serial and every form value. Both callbacks dismiss the dialog.
        Utils.showProgressDialog(SP_EditDeviceActivity.this);

        SPDataRequestBuilder.build(this, RequestType.EDIT_DEVICE, new ResponseCallbacks<SP_EditDeviceResponse>() {
            @Override
            public void onSuccess(SP_EditDeviceResponse result) {
                Utils.dismissProgressDialog();
                Logger.e(tag, "Unit info Response: " + result.toString());

                //Update currentDevice with new information
                GlobalConstant.currentDevice.setName(deviceName);
                // Only the name, vehicle fields and stock number are copied to the global device;
                // the plate, odometer, engine and transmission are not. This runs before
                // handleEditDeviceResponse looks at the result's error message, so the global
                // device takes the submitted values whichever branch that method follows.
                GlobalConstant.currentDevice.setVehModel(model);
                GlobalConstant.currentDevice.setVIN(vin);
                GlobalConstant.currentDevice.setVehMake(make);
                GlobalConstant.currentDevice.setVehYear(year);
                GlobalConstant.currentDevice.setVehColor(color);
                GlobalConstant.currentDevice.setVehTrim(trim);
                GlobalConstant.currentDevice.setStockNumber(stockNumber);

                handleEditDeviceResponse(result);
            }

            @Override
            public void onFailed(String message) {
                Utils.dismissProgressDialog();
                // The failure message from the request is not shown; a generic network error toast
                // is shown instead.
                Toast.makeText(SP_EditDeviceActivity.this, getString(R.string.network_error), Toast.LENGTH_LONG).show();
            }
        }).withQuery(QueryBuilder.newInstance(this).editDeviceInfo(Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.tokenKey), mUnitResponse.getSerialNumber(), deviceName, stockNumber, vin, make, model, year, color, licensePlate, trim, odometer, engine, transmission, avatar)).create();
    }

    /**
     * This method will handle the response sent by the server for Edit Device
     *
     * @param result
     */
    private void handleEditDeviceResponse(SP_EditDeviceResponse result) {
        Logger.e(tag, "handleEditDeviceResponse method start");

        // The title is rebuilt from the name field before the result is inspected, so it changes
        // even when the server reports an error. If the inner result is null, nothing else is
        // shown.
        EditDeviceUnitInfoResult mEditDeviceInfo = result.getUpdate_unit_infoResult();
        MyApplication.deviceName = mEditDeviceName.getText().toString().trim();
        mNameSerial.setText(MyApplication.deviceName + " - " + serialUpToNChar);
        if (mEditDeviceInfo != null) {
            try {
                // Success needs both a null error message and a non-negative transaction id. For
                // example, id 0 with no error shows the success toast, while any error message
                // opens a dialog containing it.
                if (mEditDeviceInfo.getErrorMessage() == null && mEditDeviceInfo.getTransactionId() >= 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.update_success), Toast.LENGTH_LONG).show();
                } else {
                    String msg = mEditDeviceInfo.getErrorMessage();
                    Utils.showDialogWithOkButton(SP_EditDeviceActivity.this, msg);
                }
            } catch (Exception e) {
                Logger.e(tag, e.getMessage());
                Toast.makeText(getApplicationContext(), getString(R.string.not_able), Toast.LENGTH_LONG).show();
            }
        }
        Logger.e(tag, "handleEditDeviceResponse method end");
    }

    /**
     * <p>
     * This method will check whether the device name, vin, make and model are
     * filled in or not
     * </p>
     *
     * @param deviceName
     * @param vin
     * @param make
     * @param model
     * @param year
     * @param color
     * @param trim
     * @return true if valid, else false
     */
    private boolean isValidDeviceForm(String deviceName, String vin, String make, String model, String year, String color, String trim) {
        // The checks run in order and the first empty field stops them, so only that one layout
        // gets an error. Year, color and trim are never checked.
        if (TextUtils.isEmpty(deviceName)) {
            mDeviceNameInputLayOut.setError(getString(R.string.device_name_input_validation));
            mDeviceNameInputLayOut.setErrorEnabled(true);
            Utils.setupFloatingLabelErrorForUserInputBlank(this, mDeviceNameInputLayOut, getString(R.string.device_name_input_validation));
            return false;
        } else if (TextUtils.isEmpty(vin)) {
            mVinInputLayOut.setError(getString(R.string.vin_input_validation));
            mVinInputLayOut.setErrorEnabled(true);
            Utils.setupFloatingLabelErrorForUserInputBlank(this, mVinInputLayOut, getString(R.string.vin_input_validation));
            return false;
        } else if (TextUtils.isEmpty(make)) {
            mMakeInputLayOut.setError(getString(R.string.make_input_validation));
            mMakeInputLayOut.setErrorEnabled(true);
            Utils.setupFloatingLabelErrorForUserInputBlank(this, mMakeInputLayOut, getString(R.string.make_input_validation));
            return false;
        } else if (TextUtils.isEmpty(model)) {
            mModelInputLayLayOut.setError(getString(R.string.model_input_validation));
            mModelInputLayLayOut.setErrorEnabled(true);
            Utils.setupFloatingLabelErrorForUserInputBlank(this, mModelInputLayLayOut, getString(R.string.model_input_validation));
            return false;
        } else {
            return true;
        }
    }

    /**
     * <p>
     * Open Camera
     * </p>
     */
    private void openCameraClicked() {
        // The activity calls its own onTrimMemory at the highest level before leaving for the
        // camera.
        onTrimMemory(TRIM_MEMORY_COMPLETE);
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The captured picture comes back through onActivityResult under CAMERA_REQUEST.
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    /**
     * <p>
     * Image Chooser - Open Gallery
     * </p>
     */
    private void openGalleryClicked() {
        onTrimMemory(TRIM_MEMORY_COMPLETE);
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chosen image URI comes back through onActivityResult under RESULT_LOAD_IMAGE.
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    /**
     * <p>
     * This method will handle what needs to be done when activity result is
     * called . For Edit device it will change the picture in the profile page
     * based on selection from gallery / form camera
     * </p>
     *
     * @param requestCode - request code
     * @param resultCode  - result code
     * @param data        - selected image uri
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Gallery branch: it reads the file path from the DATA column of the returned URI. The
            // cursor is closed in finally even if reading the path fails.
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String picturePath;
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }

                original = null;
                // Decodes the full file, then redraws it through the EXIF matrix. A picture tagged
                // ROTATE_90 comes out rotated by 90 degrees, with width and height swapped. The
                // result is encoded, saved under the serial number and shown.
                original = BitmapFactory.decodeFile(picturePath);
                Matrix matrix = imageOrientation(picturePath);
                original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                String saveString = Utils.bitMapToString(original);
                Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), mUnitResponse.getSerialNumber(), saveString);
                mImageEditDevice.setImageBitmap(original);
            } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                original = null;
                // With no EXTRA_OUTPUT set, the capture intent returns a small bitmap in the
                // "data" extra. That bitmap is saved and shown without any EXIF handling.
                original = (Bitmap) data.getExtras().get("data");
                String saveString = Utils.bitMapToString(original);
                Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), mUnitResponse.getSerialNumber(), saveString);
                mImageEditDevice.setImageBitmap(original);
            }
        } catch (Exception e) {
            // Any failure in either branch is logged and reported with the bad_image toast. The
            // previous avatar stays on screen.
            Logger.e(tag, e.getMessage());
            Toast.makeText(getApplicationContext(), getString(R.string.bad_image), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns an identity matrix unless the file's EXIF orientation is ROTATE_90, 180 or 270, in
     * which case it rotates by that angle. Flipped orientations, undefined values and read errors
     * all leave the identity matrix.
     */
    private static synchronized Matrix imageOrientation(String imagepath) {
        Matrix matrix = new Matrix();
        try {
            ExifInterface exif = new ExifInterface(imagepath);
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Logger.d("EXIF", "Exif: " + exifOrientation);
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                Logger.d("EXIF", "Exif: " + exifOrientation);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Logger.d("EXIF", "Exif: " + exifOrientation);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                Logger.d("EXIF", "Exif: " + exifOrientation);
            }
        } catch (IOException e) {
            Logger.e(tag, e.getMessage());
        }
        return matrix;
    }

    /**
     * <p>
     * * This method will handle what needs to be done when Image Chooser is
     * clicked
     * </p>
     */
    private void openDialogToSelect() {
        // The start and end log lines use the name starterClicked rather than this method's name.
        Logger.e(tag, "starterClicked method start");

        // Create custom dialog object
        final Dialog dialog = new Dialog(SP_EditDeviceActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_image);
        // mRelativeChooser must be taken from the dialog before setChooseImage runs, because that
        // method sets its background.
        mRelativeChooser = (RelativeLayout) dialog.findViewById(R.id.RelativeChooser);
        setChooseImage(SP_EditDeviceActivity.this);
        dialog.setCanceledOnTouchOutside(true);

        Button buttonTakePhoto = (Button) dialog.findViewById(R.id.btnCamera);
        Button buttonFromGallery = (Button) dialog.findViewById(R.id.btnGallery);

        // Both calls store the same dialog in mDialog, so either button can dismiss it.
        registerButtonImageListener(buttonTakePhoto, dialog);
        registerButtonImageListener(buttonFromGallery, dialog);

        // now that the dialog is set up, it's time to show it
        dialog.show();

        Logger.e(tag, "starterClicked method end");
    }

    /**
     * <p>
     * sets the button image listener
     * </p>
     *
     * @param button
     */
    private void registerButtonImageListener(Button button, Dialog dialog) {
        // Each call overwrites mDialog, so CustomListener can only dismiss the dialog registered
        // last.
        mDialog = dialog;
        button.setOnClickListener(new CustomListener());
    }

    /**
     * <p>
     * This method will handle what needs to be done when back button is clicked
     * </p>
     */
    private void backButtonClicked() {
        Logger.e(tag, "backButtonClicked method start");
        // Goes through onBackPressed so the slide-back animation is applied as well.
        onBackPressed();
        Logger.e(tag, "backButtonClicked method end");
    }

    /**
     * <p>
     * Hides the soft keyboard
     * </p>
     *
     * @param activity Activity object is passed
     */
    public static void hideSoftKeyboard(Activity activity) {
        // A view must have focus, because the window token comes from getCurrentFocus.
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the reverse slide animation replaces the default
        // exit transition.
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    /**
     * <p>
     * class which will implement onClickListener
     * </p>
     */
    class CustomListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The camera and gallery cases dismiss the picker dialog before starting the external
            // activity. The save case hides the keyboard before reading the fields.
            switch (view.getId()) {
                case R.id.back:
                    backButtonClicked();
                    break;

                case R.id.deviceButton:
                    hideSoftKeyboard(SP_EditDeviceActivity.this);
                    deviceButtonClicked();
                    break;

                case R.id.btnCamera:
                    mDialog.dismiss();
                    openCameraClicked();
                    break;
                case R.id.imageChooser:
                    openDialogToSelect();
                    break;
                case R.id.btnGallery:
                    mDialog.dismiss();
                    openGalleryClicked();
                    break;
                default:
                    break;
            }
        }
    }

    private void setChooseImage(Activity activity) {
        // Get User Language
        String userLanguage = Utils.getValueFromSharedPreferences(activity,
                GlobalConstant.LANGUAGE_INPUT);

        // A stored language equal to the spanish_lan string picks the Spanish chooser artwork. A
        // null or any other value falls back to the default.
        if (userLanguage != null && userLanguage.equals(activity.getString(R.string.spanish_lan))) {
            mRelativeChooser.setBackgroundResource(R.drawable.choose_options_es);
        } else {
            mRelativeChooser.setBackgroundResource(R.drawable.choose_options);
        }
    }

    private void registerEditTextListener(EditText editText) {
        editText.setOnEditorActionListener(new CustomEditorActionListener());
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Decoding fires when the field loses focus. sendVinDecoder's own checks stop
                // repeat or unchanged requests.
                if (!hasFocus) {
                    sendVinDecoder();
                }
            }
        });
    }

    private class CustomEditorActionListener implements
            TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
            // Only the VIN field is handled. Returning true for every action marks it as consumed,
            // so the default editor handling does not run.
            switch (v.getId()) {
                case R.id.activity_profile_et_vin:
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    sendVinDecoder();
                    break;
            }
            return true;
        }
    }

    /**
     * Sends a decode request only when no request is pending and the trimmed VIN differs from
     * currentVIN. For example, leaving the field with its original VIN does nothing except reset
     * the flag.
     */
    private void sendVinDecoder() {
        if (!isVINProcessing) {
            isVINProcessing = true;
            final String vin = mEditVin.getText().toString().trim();
            if (!vin.equals(currentVIN)) {
                Utils.showProgressDialog(SP_EditDeviceActivity.this);
                SPDataRequestBuilder.build(this, RequestType.DECODE_VIN, new ResponseCallbacks<SP_DecodeVinResponse>() {
                    @Override
                    public void onSuccess(SP_DecodeVinResponse result) {
                        isVINProcessing = false;
                        Utils.dismissProgressDialog();
                        // An error code of "0" means success, and the JSON payload is parsed. If
                        // parsing returns null, nothing is updated and the fields keep whatever
                        // the user typed.
                        if (result.getErrorCode().equals("0")) {
                            EditDeviceVinDecoderResponse mVINResponse = convertToVinInfo(result.getJsonData());
                            if (mVINResponse != null) {
                                // Recording the accepted VIN stops later focus changes from
                                // resending it. The setters below also change the global device,
                                // because mUnitResponse is the same object.
                                currentVIN = vin;
                                mUnitResponse.setVIN(vin);
                                mUnitResponse.setVehMake(mVINResponse.getMakeName());
                                mUnitResponse.setVehYear(mVINResponse.getYear());
                                mUnitResponse.setVehModel(mVINResponse.getModelName());
                                mUnitResponse.setVehColor(mVINResponse.getColor());
                                mUnitResponse.setVehTrim(mVINResponse.getTrim());

                                mEditVin.setText(vin);
                                mEditMake.setText(mVINResponse.getMakeName());
                                mEditYear.setText(mVINResponse.getYear());
                                mEditModel.setText(mVINResponse.getModelName());
                                mEditColor.setText(mVINResponse.getColor());
                                mEditTrim.setText(mVINResponse.getTrim());

                            }
                        } else {
                            // On a reported error, the message is shown and every field is
                            // restored from mUnitResponse, which still holds the last accepted
                            // values.
                            String msg = result.getErrorMessage();
                            Utils.showDialogWithOkButton(SP_EditDeviceActivity.this, msg);

                            //resetValues
                            mEditVin.setText(mUnitResponse.getVIN());
                            mEditMake.setText(mUnitResponse.getVehMake());
                            mEditYear.setText(mUnitResponse.getVehYear());
                            mEditModel.setText(mUnitResponse.getVehModel());
                            mEditColor.setText(mUnitResponse.getVehColor());
                            mEditTrim.setText(mUnitResponse.getVehTrim());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // A request failure likewise shows its message and rolls the fields back
                        // to the last accepted values.
                        isVINProcessing = false;
                        Utils.dismissProgressDialog();
                        Utils.showDialogWithOkButton(SP_EditDeviceActivity.this, message);

                        //resetValues
                        mEditVin.setText(mUnitResponse.getVIN());
                        mEditMake.setText(mUnitResponse.getVehMake());
                        mEditYear.setText(mUnitResponse.getVehYear());
                        mEditModel.setText(mUnitResponse.getVehModel());
                        mEditColor.setText(mUnitResponse.getVehColor());
                        mEditTrim.setText(mUnitResponse.getVehTrim());
                    }
                }).withQuery(QueryBuilder.newInstance(this).decodeVin(Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.tokenKey),
                        vin, "true")).create();
            } else {
                isVINProcessing = false;
            }
        }
    }

    /**
     * Reads make.name and model.name, years[0].year and years[0].styles[0].trim, and the first
     * option name of the first Exterior color category that has options. A missing required key
     * throws JSONException, and null is returned. Year, trim and color are set only when their
     * arrays have entries, so otherwise they stay unset.
     */
    EditDeviceVinDecoderResponse convertToVinInfo(String jsonData) {
        EditDeviceVinDecoderResponse mVINDecoderResponse;
        try {
            JSONObject root = new JSONObject(jsonData);
            mVINDecoderResponse = new EditDeviceVinDecoderResponse();

            String make = root.getJSONObject("make").getString("name");
            mVINDecoderResponse.setMakeName(make);

            String model = root.getJSONObject("model").getString("name");
            mVINDecoderResponse.setModelName(model);

            JSONArray yearsJsonArray = root.getJSONArray("years");
            if (yearsJsonArray.length() > 0) {
                JSONObject yearObject = (JSONObject) yearsJsonArray.get(0);
                String year = yearObject.getString("year");
                mVINDecoderResponse.setYear(year);

                JSONArray trimsJsonArray = yearObject.getJSONArray("styles");
                if (trimsJsonArray.length() > 0) {
                    JSONObject trimsObject = (JSONObject) trimsJsonArray.get(0);
                    String trim = trimsObject.getString("trim");
                    mVINDecoderResponse.setTrim(trim);
                }
            }

            JSONArray colorJsonArray = root.getJSONArray("colors");
            // Stops at the first Exterior category that has options. An Exterior entry with an
            // empty options array is skipped, and the search goes on to later entries.
            for (int i = 0; i < colorJsonArray.length(); i++) {
                JSONObject colorObject = colorJsonArray.getJSONObject(i);
                String sCategory = colorObject.getString("category");
                if (sCategory != null && sCategory.equalsIgnoreCase("Exterior")) {
                    JSONArray mOptionColor = colorObject.getJSONArray("options");
                    if (mOptionColor != null && mOptionColor.length() > 0) {
                        JSONObject optionsObject = mOptionColor.getJSONObject(0);
                        String sColor = optionsObject.getString("name");
                        mVINDecoderResponse.setColor(sColor);
                        break;
                    }
                }
            }
            return mVINDecoderResponse;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
