/*
 * Shows one tracked device, taken from GlobalConstant.currentDevice, on a Google map. The screen
 * also shows the device's name, address, speed, battery and report time, and a grid of action
 * icons. onResume refreshes every field from that shared device and requests the map
 * asynchronously, and onMapReady then drops the marker. Grid clicks start a locate, enable or
 * disable the starter, open the stolen-mode form, or open other screens. Locate and starter
 * commands follow a send-then-poll path: the send reply carries a transaction id, and
 * command-status requests repeat once a second while the status is 1 or 2, ending on status 3,
 * another status or an error. The fields mStartTime, mLocateResponse, mEnableStarterResponse,
 * mDisableStarterResponse and mDialog, plus the flag MyApplication.isEnableStarter, carry the
 * state of that loop between callbacks.
 */
package rennetec.com.ikonconect.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.adapter.CustomGrid;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.custom.SP_CircularImageView;
import rennetec.com.ikonconect.custom.SP_ExpendGridView;
import rennetec.com.ikonconect.custom.SP_HomeImageDownloader;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.DisableStarterResultResponse;
import rennetec.com.ikonconect.model.EnableStarterResultResponse;
import rennetec.com.ikonconect.model.LocateResultResponse;
import rennetec.com.ikonconect.model.LocationListResponse;
import rennetec.com.ikonconect.model.SP_CommandStatusResponse;
import rennetec.com.ikonconect.model.SP_CurrentLocationResponse;
import rennetec.com.ikonconect.model.SP_LocateNowResponse;
import rennetec.com.ikonconect.model.SP_SendCommandResponse;
import rennetec.com.ikonconect.model.SP_SettingBean;
import rennetec.com.ikonconect.model.SP_StarterResponse;
import rennetec.com.ikonconect.model.UnitsList;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.util.EmailValidator;
import rennetec.com.ikonconect.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity that receives the map through the OnMapReadyCallback interface; mGoogleMap stays null
 * until onMapReady runs, so anything touching the map must run after that callback.
 */
public class SP_MapActivity extends SP_ParentActivity implements OnMapReadyCallback {
	private final String tag = "SP_MapActivity";
	// variables and object declaration.
	private TextView mScreenTitle, mNameSerial, mAddress, mLatLong, mBattery, mDateTime;
	private Button mBack, mBtnMapView;
	private Dialog mDialog;

	private SP_CircularImageView mMapViewImage;
	private GoogleMap mGoogleMap;
	private ImageView mImageShow, mImgActivate;
	/**
	 * mDigitToShow is how many trailing serial characters are shown, mMapZoomLevel is the zoom
	 * passed to newLatLngZoom, and mStartTime is the minute value, from Utils.getCurrentMinutes,
	 * that bounds the status polling window.
	 */
	private int mDigitToShow = 6, mMapZoomLevel = 17, mStartTime;
	private SP_ExpendGridView mSettingGridView;
	private UnitsList mUnitResponse;
	/**
	 * Backing list of the grid adapter; a clicked grid position is used as an index into this
	 * list, so it must be the same list the adapter was built from.
	 */
	private List<SP_SettingBean> mSettingBeanVisible = new ArrayList<>();

	/**
	 * Last accepted locate result; both the delayed retry runnable and the btnOKCancel click read
	 * its transaction id to poll again.
	 */
	private LocateResultResponse mLocateResponse = null;
	private RelativeLayout mRelativeStarter;
	/**
	 * Kept so the delayed starter retry can resend a status request for the right transaction;
	 * MyApplication.isEnableStarter decides which of these two fields is used.
	 */
	private EnableStarterResultResponse mEnableStarterResponse = null;
	private DisableStarterResultResponse mDisableStarterResponse = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before setLayoutRef, because every findViewById there looks
		// up views in this layout.
		super.onCreate(savedInstanceState);
		Logger.e(tag, "onCreate method start");

		setContentView(R.layout.activity_map);
		setLayoutRef();
		initDraw();

		Logger.e(tag, "onCreate method end");
	}

	// Method to initialize all the view items define in layout.
	private void setLayoutRef() {
		// Every view reference is resolved once here, and the listeners registered below use these
		// fields later.
		mScreenTitle = (TextView) findViewById(R.id.screenTitle);
		mScreenTitle.setText(getResources().getString(R.string.title_map_view));
		mBack = (Button) findViewById(R.id.back);

		mNameSerial = (TextView) findViewById(R.id.textView_Name_Serial);
		mAddress = (TextView) findViewById(R.id.textView_Address);
		mLatLong = (TextView) findViewById(R.id.textView_LatLng);
		mBattery = (TextView) findViewById(R.id.textView_battery);
		mSettingGridView = (SP_ExpendGridView) findViewById(R.id.gridViewSetting);
		mSettingGridView.setExpanded(true);
		mDateTime = (TextView) findViewById(R.id.txtDateTime);
		mImgActivate = (ImageView) findViewById(R.id.imgActivate);
		mMapViewImage = (SP_CircularImageView) findViewById(R.id.imageMapView);
		mBtnMapView = (Button) findViewById(R.id.btnMapView);

		// Both buttons and the avatar image share CustomCommonListener, which branches on the
		// clicked view's id, so each view only needs a case there.
		registerButtonListener(mBack);
		registerButtonListener(mBtnMapView);
		registerImageListener(mMapViewImage);
		// Grid clicks go to CustomGridListener, which picks an action from the icon of the item at
		// the clicked position.
		registerGridViewListener(mSettingGridView);
	}

	// Method to register callback for GridView
	private void registerGridViewListener(SP_ExpendGridView gridView) {
		gridView.setOnItemClickListener(new CustomGridListener());
	}

	// Method to register callback for Button
	private void registerButtonListener(Button button) {
		button.setOnClickListener(new CustomCommonListener());
	}

	// Method to register callback for ImageView
	private void registerImageListener(ImageView image) {
		image.setOnClickListener(new CustomCommonListener());
	}

	// Method to be call when starter icon is clicked from Grid view.
	private void starterImageClicked() {

		Logger.e(tag, "starterClicked method start");

		// Builds the starter dialog on a transparent background; mRelativeStarter has to be
		// assigned before setStarterImage runs, since that method sets its background.
		Dialog dialogStarter = new Dialog(this);
		dialogStarter.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogStarter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogStarter.setContentView(R.layout.vehicle_starter);
		mRelativeStarter = (RelativeLayout) dialogStarter.findViewById(R.id.RelativeStarter);
		setStarterImage();
		dialogStarter.setCanceledOnTouchOutside(true);
		Button btnEnable = (Button) dialogStarter.findViewById(R.id.btnEnable);
		Button btnDisable = (Button) dialogStarter.findViewById(R.id.btnDisable);
		// Each call stores this dialog in mDialog, so the Enable and Disable cases of
		// CustomCommonListener can dismiss it before sending their command.
		registerButtonMsgListener(btnEnable, dialogStarter);
		registerButtonMsgListener(btnDisable, dialogStarter);

		dialogStarter.show();
		Logger.e(tag, "starterClicked method end");

	}

	// Method to be call when stolen mode icon is clicked from Grid view.
	private void showStolenDialog() {

		final Dialog dialogStolen = new Dialog(this);
		dialogStolen.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogStolen.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogStolen.setContentView(R.layout.stolen_mode_dialog);
		dialogStolen.setCanceledOnTouchOutside(true);

		// The form's background image follows the language saved in shared preferences; the
		// Spanish art is used only on an exact match with the spanish_lan string, and English is
		// the fallback, including when nothing is saved.
		LinearLayout layoutStolen = (LinearLayout) dialogStolen.findViewById(R.id.StolenMode);
		String selectedLanguage = Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT);
		if(selectedLanguage != null && selectedLanguage.equals(getString(R.string.spanish_lan)))
			layoutStolen.setBackgroundResource(R.drawable.stolen_mode_es);
		else
			layoutStolen.setBackgroundResource(R.drawable.stolen_mode_en);
			
		final EditText mEmail = (EditText) layoutStolen.findViewById(R.id.txtEmail);
		final EditText mCaseNumber = (EditText) layoutStolen.findViewById(R.id.txtCaseNumber);
		Button btnCancel = (Button) layoutStolen.findViewById(R.id.btnCancel);
		Button btnActivate = (Button) layoutStolen.findViewById(R.id.btnActivate);

		btnActivate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String email = mEmail.getText().toString();
				// The field may hold several comma-separated addresses; each is trimmed and
				// validated. The first invalid one shows a centred toast and returns, so nothing
				// is sent and the dialog stays open.
				for (String emailId : email.split(",")) {
					EmailValidator mValidator = new EmailValidator();
					if (!mValidator.validate(emailId.trim())) {
						Toast toast = Toast.makeText(SP_MapActivity.this, getResources().getText(R.string.invalid_email), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}
				}

				String caseNumber = mCaseNumber.getText().toString();
				// Both fields must be non-empty to send; otherwise the click does nothing and the
				// dialog stays open for correction.
				if (!email.isEmpty() && !caseNumber.isEmpty()) {
					dialogStolen.dismiss();
					enableStolenMode(email, caseNumber);
				}
			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialogStolen.dismiss();

			}
		});

		dialogStolen.show();
	}

	// Method to send command to enable stolen mode.
	private void enableStolenMode(String email, String caseNumber) {
		// The progress dialog shown here is closed in either callback before the result is
		// handled. The command is sent for mUnitResponse's serial, so onResume must have set that
		// field.
		Utils.showProgressDialog(SP_MapActivity.this);
		// Escape backslashes and quotes so user input cannot break out of the JSON string values.
		String safeEmail = email.replace("\\", "\\\\").replace("\"", "\\\"");
		String safeCaseNumber = caseNumber.replace("\\", "\\\\").replace("\"", "\\\"");
		SPDataRequestBuilder.build(this, RequestType.SEND_COMMAND, new ResponseCallbacks<SP_SendCommandResponse>() {
			@Override
			public void onSuccess(SP_SendCommandResponse sp) {
				Utils.dismissProgressDialog();
				Logger.e(tag, "SendCommand Response: " + sp.toString());
				handleSendCommandResponse(sp);

			}

			@Override
			public void onFailed(String errorMsg) {
				Utils.dismissProgressDialog();
				Utils.showDialogWithOkButton(SP_MapActivity.this, errorMsg);
				Logger.e(tag, errorMsg);

			}
		}).withQuery(
				QueryBuilder.newInstance(SP_MapActivity.this).sendCommand(Utils.getValueFromSharedPreferences(SP_MapActivity.this, GlobalConstant.tokenKey),
						mUnitResponse.getSerialNumber(), GlobalConstant.SendCommands.ENABLE_STOLEN_MODE.value(), "{appId:7,email:\"" + safeEmail + "\",caseNumber:\"" + safeCaseNumber + "\"}")).create();
	}

	// Handling response of send command request, parsing it.
	private void handleSendCommandResponse(SP_SendCommandResponse mResponseStolen) {
		Logger.e(tag, "sendCommandResponse method start");
		// A null response only logs. Success requires error code 0 and a non-negative transaction
		// id; anything else shows the server's error message.
		if (mResponseStolen != null) {
			try {
				if (mResponseStolen.getErrorCode() == 0 && mResponseStolen.getTransactionId() >= 0) {
					Utils.showDialogWithOkButton(this, getString(R.string.stolen_mode_activated));
				} else {
					Utils.showDialogWithOkButtonForLocate(this, mResponseStolen.getErrorMessage());
				}
			} catch (Exception e) {
				Logger.e(tag, e.getMessage());
				Toast.makeText(getApplicationContext(), getString(R.string.not_able), Toast.LENGTH_LONG).show();

			}
		}
		Logger.e(tag, "sendCommandResponse method end");
	}

	// Method to be call when locate now icon is clicked from Grid view.
	private void locateNowImageClicked() {
		Logger.e(tag, "locateNowClicked method");
		// Records the start minute for the two-minute polling window that
		// handleCommandStatusResponse checks.
		mStartTime = Utils.getCurrentMinutes();
		Utils.showProgressDialog(SP_MapActivity.this);
		SPDataRequestBuilder.build(this, RequestType.LOCATE_NOW, new ResponseCallbacks<SP_LocateNowResponse>() {
			@Override
			public void onSuccess(SP_LocateNowResponse sp) {
				Logger.e(tag, "Locate Now Response: " + sp.toString());
				handleLocateResponse(sp);

			}

			@Override
			public void onFailed(String errorMsg) {
				Utils.dismissProgressDialog();
				Utils.showDialogWithOkButton(SP_MapActivity.this, errorMsg);
				Logger.e(tag, errorMsg);

			}
		}).withQuery(
				QueryBuilder.newInstance(SP_MapActivity.this).locateNow(
						Utils.getValueFromSharedPreferences(SP_MapActivity.this, GlobalConstant.tokenKey), mUnitResponse.getSerialNumber()))
				.create();
	}

	// Handling response of locate request, parsing it.
	private void handleLocateResponse(SP_LocateNowResponse mResponse) {
		Logger.e(tag, "handleLocateResponse method start");
		LocateResultResponse locateResultResponse = mResponse.getLocateResult();

		// A null locate result just closes the progress dialog; an accepted one is stored and
		// polling starts only if the network is up.
		if (locateResultResponse != null) {
			try {
				if (locateResultResponse.getErrorCode() == 0 && locateResultResponse.getTransactionId() >= 0) {

					// Stored in a field so later retries, which run outside this call, can reuse
					// the same transaction id.
					mLocateResponse = locateResultResponse;
					if (Utils.isInternetActive(SP_MapActivity.this))
						doCommandStatus(locateResultResponse);
					else {
						Utils.dismissProgressDialog();
						Utils.showDialogWithOkButton(SP_MapActivity.this, getString(R.string.network_error));
					}

				} else {
					Utils.dismissProgressDialog();
					Utils.showDialogWithOkButtonForLocate(this, locateResultResponse.getErrorMessage());
				}
			} catch (Exception e) {
				Logger.e(tag, e.getMessage());
				Utils.dismissProgressDialog();
				Toast.makeText(getApplicationContext(), getString(R.string.not_able), Toast.LENGTH_LONG).show();

			}
		} else
			Utils.dismissProgressDialog();
		Logger.e(tag, "handleLocateResponse method end");
	}

	// Handling response of command status request, parsing it.
	private void handleCommandStatusResponse(SP_CommandStatusResponse commandStatusResponse) {
		Logger.e(tag, "handleCommandStatusResponse method start");
		// The outer catch covers any failure in this chain, such as a null status string or a
		// failing setMap, by closing the progress dialog and showing a not_able toast.
		try {
			if (commandStatusResponse != null) {
				if (commandStatusResponse.getErrorCode() == 0 && commandStatusResponse.getTransactionId() >= 0) {

					// Status "0" ends polling and shows the server's message; "1" or "2" keeps
					// polling; "3" is the success path; any other status closes the dialog with
					// the server's message.
					if (commandStatusResponse.getStatus().equals("0")) {
						Utils.dismissProgressDialog();
						Utils.showDialogWithOkButtonForLocate(this, commandStatusResponse.getErrorMessage());
					} else if (commandStatusResponse.getStatus().equals("1") || commandStatusResponse.getStatus().equals("2")) {
						// Polls again only while fewer than two minutes have passed since
						// mStartTime. For example, with a start minute of 10 it retries at minute
						// 10 or 11 and gives up at minute 12 with the status_one message.
						if (Utils.getCurrentMinutes() - mStartTime < 2) {
							// Each retry waits 1000 ms and checks the network again before
							// sending, so a dropped connection ends the loop with the
							// network_error dialog instead of a failed request.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									if (Utils.isInternetActive(SP_MapActivity.this))
										doCommandStatus(mLocateResponse);
									else {
										Utils.dismissProgressDialog();
										Utils.showDialogWithOkButton(SP_MapActivity.this, getString(R.string.network_error));
									}

								}
							}, 1000);

						} else {
							Utils.dismissProgressDialog();
							Utils.showDialogWithOkButtonForLocate(this, getString(R.string.status_one));
						}
					} else if (commandStatusResponse.getStatus().equals("3")) {
						Utils.dismissProgressDialog();
						// On success the report time shown becomes the current time in the user's
						// time zone. It is also stored in MyApplication.dateValue, which onResume
						// prefers over the device's last report time.
						String date = Utils.getCurrentDateTime(GlobalConstant.userTimeZone);
						mDateTime.setText(date);
						MyApplication.dateValue = date;

						// The new address is written to the label, the shared device and
						// mUnitResponse, so other screens and the next onResume see it.
						if (commandStatusResponse.getLocation() != null) {
							mAddress.setText(commandStatusResponse.getLocation());
							GlobalConstant.currentDevice.setLocation(commandStatusResponse.getLocation());
							mUnitResponse.setLocation(commandStatusResponse.getLocation());
						}

						if (commandStatusResponse.getLatitude() != null && commandStatusResponse.getLongitude() != null) {
							// setMap parses both strings as doubles and needs the map to be ready.
							// If it throws, the outer catch closes the progress dialog and shows
							// the not_able toast, skipping the locate_success dialog.
							setMap(commandStatusResponse.getLatitude(), commandStatusResponse.getLongitude());
							GlobalConstant.currentDevice.setLatitude(commandStatusResponse.getLatitude());
							GlobalConstant.currentDevice.setLongitude(commandStatusResponse.getLongitude());
							GlobalConstant.currentDevice.setSpeed(commandStatusResponse.getSpeed());
							
							mUnitResponse.setLatitude(commandStatusResponse.getLatitude());
							mUnitResponse.setLongitude(commandStatusResponse.getLongitude());
							mUnitResponse.setSpeed(commandStatusResponse.getSpeed());
						}
						Utils.showDialogWithOkButtonForLocate(this, getString(R.string.locate_success));
					} else {
						Utils.dismissProgressDialog();
						try {
							Utils.showDialogWithOkButton(this, commandStatusResponse.getErrorMessage());
						} catch (Exception e) {
							Logger.e(tag, e.getMessage());

						}

					}
				} else {
					// A non-zero error code or a negative transaction id ends polling with the
					// server's message; the inner catch keeps a failure in that dialog from
					// reaching the outer toast.
					Utils.dismissProgressDialog();
					try {
						Utils.showDialogWithOkButton(this, commandStatusResponse.getErrorMessage());
					} catch (Exception e) {
						Logger.e(tag, e.getMessage());
					}

				}
			} else
				Utils.dismissProgressDialog();
		} catch (Exception e) {
			Logger.e(tag, e.getMessage());
			Utils.dismissProgressDialog();
			Toast.makeText(getApplicationContext(), getString(R.string.not_able), Toast.LENGTH_LONG).show();

		}
		Logger.e(tag, "handleCommandStatusResponse method end");

	}

	// Method to send command for status request.
	private void doCommandStatus(LocateResultResponse locateResultResponse) {
		// Sends one status request for the transaction id. Its success result goes back to
		// handleCommandStatusResponse, which may schedule this method again; together the two
		// methods form the locate polling loop.
		SPDataRequestBuilder.build(this, RequestType.COMMMAND_STATUS, new ResponseCallbacks<SP_CommandStatusResponse>() {
			@Override
			public void onSuccess(SP_CommandStatusResponse sp) {
				Logger.e(tag, "Command Status Response: " + sp.toString());

				handleCommandStatusResponse(sp);

			}

			@Override
			public void onFailed(String errorMsg) {
				Utils.dismissProgressDialog();
				Utils.showDialogWithOkButton(SP_MapActivity.this, errorMsg);
				Logger.e(tag, errorMsg);

			}
		}).withQuery(
				QueryBuilder.newInstance(SP_MapActivity.this).commandStatus(
						Utils.getValueFromSharedPreferences(SP_MapActivity.this, GlobalConstant.tokenKey),
						locateResultResponse.getTransactionId())).create();
	}

	// Method to send command for latest address request.
	private void getCurrentLocationInfo() {
		Logger.e(tag, "getCurrentLocationInfo method");
		Utils.showProgressDialog(SP_MapActivity.this);
		// Asks for the current device's latest location; the progress dialog is closed before the
		// reply is handled.
		SPDataRequestBuilder.build(this, RequestType.CURRENT_LOCATION, new ResponseCallbacks<SP_CurrentLocationResponse>() {
			@Override
			public void onSuccess(SP_CurrentLocationResponse sp) {
				Logger.e(tag, "Current Location Response: " + sp.toString());
				Utils.dismissProgressDialog();
				handleCurrentLocationResponse(sp);

			}

			@Override
			public void onFailed(String errorMsg) {
				Utils.dismissProgressDialog();
				Utils.showDialogWithOkButton(SP_MapActivity.this, errorMsg);
				Logger.e(tag, errorMsg);

			}
		}).withQuery(
				QueryBuilder.newInstance(SP_MapActivity.this).getCurrentLocation(
						Utils.getValueFromSharedPreferences(SP_MapActivity.this, GlobalConstant.tokenKey),
						GlobalConstant.currentDevice.getSerialNumber(), "0", "1")).create();
	}

	// Handling response of latest address status request, parsing it.
	private void handleCurrentLocationResponse(SP_CurrentLocationResponse mCurrentLocationResponse) {
		Logger.e(tag, "handleCurrentLocationResponse method start");
		if (mCurrentLocationResponse != null) {
			try {
				// Only the first entry of the location list is copied into the shared device; an
				// empty list leaves the device unchanged and shows nothing. A failed request shows
				// the server's message.
				if (mCurrentLocationResponse.getErrorCode() == 0 && mCurrentLocationResponse.getTransactionId() >= 0) {
					if (mCurrentLocationResponse.getLocationLists().size() > 0) {
						LocationListResponse mLocationListResponse = mCurrentLocationResponse.getLocationLists().get(0);
						GlobalConstant.currentDevice.setHeading(mLocationListResponse.getHeading());
						GlobalConstant.currentDevice.setLatitude(mLocationListResponse.getLatitude());
						GlobalConstant.currentDevice.setLocation(mLocationListResponse.getLocation());
						GlobalConstant.currentDevice.setLongitude(mLocationListResponse.getLongitude());
						GlobalConstant.currentDevice.setLastReport(mLocationListResponse.getReportTime());
						GlobalConstant.currentDevice.setSpeed(mLocationListResponse.getSpeed());

					}
				} else {
					Utils.dismissProgressDialog();
					Utils.showDialogWithOkButtonForLocate(this, mCurrentLocationResponse.getErrorMessage());
				}
			} catch (Exception e) {
				Logger.e(tag, e.getMessage());
				Toast.makeText(getApplicationContext(), getString(R.string.not_able), Toast.LENGTH_LONG).show();

			}
		}
		Logger.e(tag, "handleCurrentLocationResponse method end");
	}

	// Method to be call when street view icon is clicked from Grid view.
	private void streetViewImageClicked() {
		Logger.e(tag, "streetViewClicked method start");
		Intent mIntent = new Intent(this, SP_StreetViewActivity.class);
		// The street view screen receives the shared device under the key held in
		// extra_unitresponse.
		mIntent.putExtra(getResources().getString(R.string.extra_unitresponse), GlobalConstant.currentDevice);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		Logger.e(tag, "streetViewClicked method end");
	}

	// Method to be call when edit device icon is clicked from Grid view.
	private void editDeviceImageClicked() {
		Logger.e(tag, "editDeviceClicked method start");
		Intent mIntent = new Intent(this, SP_EditDeviceActivity.class);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		Logger.e(tag, "editDeviceClicked method end");
	}

	// Method to be call when quick report icon is clicked from Grid view.
	private void quickImageClicked() {
		Logger.e(tag, "quickClicked method start");
		Intent mIntent = new Intent(this, SP_QuickReportActivity.class);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		Logger.e(tag, "quickClicked method end");
	}

	@Override
	public void onResume() {
		// Everything on screen is rebuilt here from the shared device, so returning from the edit,
		// quick report or street view screens shows any updated values.
		super.onResume();
		Logger.e(tag, "ONRESUME METHOD STARTS");

		mUnitResponse = GlobalConstant.currentDevice;
		// The grid is rebuilt before the null check. When there is no current device, the
		// exception inside showHideSettingIcons is caught there and leads to logout().
		showHideSettingIcons();

		if (mUnitResponse == null)
			return;

		try {
			// Display default image if the user avatar is not in png, jpeg or jpg
			// format
			String avatarUrl = GlobalConstant.IMAGE_URL + mUnitResponse.getAvatar();
			// When isNewAvatar is false the image always comes from the server, if the avatar name
			// contains .jpg, .jpeg or .png. Otherwise a bitmap stored in shared preferences under
			// the serial number is preferred, and the server is used only when none is stored.
			if (!GlobalConstant.isNewAvatar) {
				if (!mUnitResponse.getAvatar().isEmpty()) {
					if (mUnitResponse.getAvatar().contains(".jpg") || mUnitResponse.getAvatar().contains(".jpeg")
							|| mUnitResponse.getAvatar().contains(".png")) {
						SP_HomeImageDownloader.DownloadImagefromServer(SP_MapActivity.this, mMapViewImage, null, avatarUrl, 1, 1);
					} else
						mMapViewImage.setImageResource(R.drawable.no_image);
				} else {
					mMapViewImage.setImageResource(R.drawable.no_image);
				}
			} else {

				if (Utils.getValueFromSharedPreferences(getApplicationContext(), mUnitResponse.getSerialNumber()) == null) {
					if (!mUnitResponse.getAvatar().isEmpty()) {
						if (mUnitResponse.getAvatar().contains(".jpg") || mUnitResponse.getAvatar().contains(".jpeg")
								|| mUnitResponse.getAvatar().contains(".png")) {
							SP_HomeImageDownloader.DownloadImagefromServer(SP_MapActivity.this, mMapViewImage, null, avatarUrl, 1, 1);
						} else
							mMapViewImage.setImageResource(R.drawable.no_image);
					} else {
						mMapViewImage.setImageResource(R.drawable.no_image);
					}
				} else {
					// The stored value is a string that Utils.stringToBitMap turns back into the
					// bitmap shown.
					Bitmap bitmap = Utils.stringToBitMap(Utils.getValueFromSharedPreferences(getApplicationContext(),
							mUnitResponse.getSerialNumber()));
					mMapViewImage.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			Logger.e(tag, e.getMessage());
			logout();
		}

		// A SIM status equal to the sim_deactivated string, ignoring case, shows a cross; any
		// other value shows a tick.
		if (mUnitResponse.getSIMStatus().equalsIgnoreCase(getString(R.string.sim_deactivated))) {
			mImgActivate.setBackgroundResource(R.drawable.cross);
		} else {
			mImgActivate.setBackgroundResource(R.drawable.tick);
		}

		String serialNumber = null;
		try {
			// Keeps only the last mDigitToShow (6) characters, for example "AB0012345678" gives
			// "345678". A serial shorter than six characters makes substring throw, and the catch
			// logs out.
			serialNumber = mUnitResponse.getSerialNumber().substring(mUnitResponse.getSerialNumber().length() - mDigitToShow);
		} catch (Exception exe) {
			Logger.e(tag, exe.getMessage());
			logout();
		}

		// A name in MyApplication.deviceName takes priority over the device record's own name in
		// the header.
		if (MyApplication.deviceName != null)
			mNameSerial.setText(MyApplication.deviceName + " - " + serialNumber);
		else
			mNameSerial.setText(mUnitResponse.getName() + " - " + serialNumber);

		try {
			mAddress.setText(mUnitResponse.getLocation());
		} catch (Exception e) {
			Logger.e(tag, e.getMessage());
			logout();
		}

		String date = null;
		try {
			date = Utils.convertTimeStampIntoDate(mUnitResponse.getLastReportUTC(), true);
		} catch (Exception e) {
			Logger.e(tag, e.getMessage());
			logout();
		}

		// The time stored by a successful locate wins over the converted last report time from the
		// device record.
		if (MyApplication.dateValue != null)
			mDateTime.setText(MyApplication.dateValue);
		else
			mDateTime.setText(date);

		try {
			// The speed is shown with fixed " mph N" text after it.
			mLatLong.setText(mUnitResponse.getSpeed() + " mph N");
		} catch (Exception e) {
			Logger.e(tag, e.getMessage());
			logout();
		}

		try {
			// The battery value is split at its first dot and only the whole part is kept. For
			// example "12.5%" gives "12 %", while "12.6" gives "12 V". A value with no dot has no
			// second part, and the resulting exception leads to logout().
			String batteryResponse[] = mUnitResponse.getBatteryLevel().toString().split("\\.");
			if (batteryResponse[1].contains("%"))
				mBattery.setText(batteryResponse[0] + " %");
			else
				mBattery.setText(batteryResponse[0] + " V");

		} catch (Exception e) {
			Logger.e(tag, e.getMessage());
			logout();
		}

		try {
			// The map is requested only while mGoogleMap is still null; if Play services report
			// anything other than SUCCESS, an alert is shown and no map is requested.
			if (mGoogleMap == null) {
				// Check that Google Play services are available before loading the map.
				if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Error getting Google map");
					builder.setCancelable(true);
					builder.setPositiveButton("OK", null);
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					initializeMap();

				}
			}
		} catch (Exception e) {
			Logger.e(tag, e.getMessage());

		}

		Logger.e(tag, "ONRESUME METHOD ENDS.");

	}

	private void initializeMap() {
		if (mGoogleMap == null) {
			// getMapAsync returns at once and later calls onMapReady on this activity, which
			// stores the map.
			SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			mapFrag.getMapAsync(this);

		}
	}

	// Common Listener to respond to click event of all buttons and images.
	class CustomCommonListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			// Closes the stored dialog and polls the locate transaction again, using the id kept
			// in mLocateResponse.
			case R.id.btnOKCancel:
				mDialog.dismiss();
				doCommandStatus(mLocateResponse);
				break;

			case R.id.imageMapView:
				showDialogForImage();
				break;
			case R.id.back:
				back();
				break;
			// Both starter buttons close the dialog stored in mDialog by registerButtonMsgListener
			// before starting their command.
			case R.id.btnDisable:
				mDialog.dismiss();
				disableButtonClicked();
				break;

			case R.id.btnEnable:
				mDialog.dismiss();
				enableButtonClicked();
				break;

			case R.id.btnMapView:
				try {
					// The button's text names the map type it switches to. Text equal to the map
					// string selects the normal map and relabels the button earth; otherwise
					// satellite is chosen and the label becomes map. A map that is not ready yet
					// throws, and the catch only logs.
					if (mBtnMapView.getText().equals(getString(R.string.map))) {
						mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
						mBtnMapView.setBackgroundResource(R.drawable.earth);
						mBtnMapView.setTextColor(getResources().getColor(R.color.color_white));
						mBtnMapView.setText(getString(R.string.earth));

					} else {
						mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
						mBtnMapView.setBackgroundResource(R.drawable.map);
						mBtnMapView.setTextColor(getResources().getColor(R.color.color_black));
						mBtnMapView.setText(getString(R.string.map));

					}
				} catch (Exception exe) {
					Logger.e(tag, exe.getMessage());

				}
				break;

			}
		}

	}

	// Called once the map is ready; shows the device location on it.
	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Starts in satellite view and places the marker at the device's stored coordinates;
		// mUnitResponse was already set in onResume, before getMapAsync was called.
		mGoogleMap = googleMap;
		mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		setMap(mUnitResponse.getLatitude(), mUnitResponse.getLongitude());
	}

	// Method to manage the visibility of setting grid.
	private void showHideSettingIcons() {
		Logger.e(tag, "showHideSettingIcons method start");
		// The visible list is emptied first, so repeated resumes rebuild the grid from scratch
		// instead of appending duplicates.
		mSettingBeanVisible.clear();
		boolean isStolenVisible = false;

		try {
			// The stolen-mode item is shown only when the pipe-separated feature string contains
			// an exact "STOLEN" entry. For example "LOCATE|STOLEN" shows it, while "STOLEN_X" does
			// not. An empty string leaves it hidden.
			if (!mUnitResponse.getSupportedFeature().isEmpty()) {
				List<String> mSupportedList = Arrays.asList(mUnitResponse.getSupportedFeature().split("\\|", -1));
				if (!mSupportedList.contains("STOLEN"))
					isStolenVisible = false;
				else
					isStolenVisible = true;
			}

		} catch (Exception exe) {
			Logger.e(tag, exe.getMessage());
			logout();
		}

		// The full icon list with its per-item visibility is read from a file; each item whose
		// visibility flag is set is kept, in file order.
		List<SP_SettingBean> mSettingBeanList = (List<SP_SettingBean>) Utils.getObjectFromFile(SP_MapActivity.this,
				GlobalConstant.ListDataFile);
		if (mSettingBeanList != null) {
			for (SP_SettingBean settingBeanobj : mSettingBeanList) {
				// The stolen-mode item is recognised by comparing its resource id with the id of
				// the stolen_mode string, and it also needs the STOLEN feature to be kept.
				if (settingBeanobj.getResourceId() == Utils.getResourceId(SP_MapActivity.this, "stolen_mode", "string")) {
					if (isStolenVisible) {

						if (settingBeanobj.isVisibility())
							mSettingBeanVisible.add(settingBeanobj);
					}
				} else {
					if (settingBeanobj.isVisibility())
						mSettingBeanVisible.add(settingBeanobj);
				}
			}

		} else
			mSettingBeanVisible = new ArrayList<>();

		CustomGrid mCustomAdapter = new CustomGrid(SP_MapActivity.this, mSettingBeanVisible);
		mSettingGridView.setAdapter(mCustomAdapter);
		Logger.e(tag, "showHideSettingIcons method end");
	}

	// Method to set a map to show location of device.
	public void setMap(String latitude, String longitude) {
		Logger.e(tag, "setMap method start");
		// Clearing first removes the previous marker, so the map only ever shows the latest
		// position.
		mGoogleMap.clear();

		// Both coordinates must be numeric strings; Double.parseDouble throws on anything else,
		// and the caller's catch handles that.
		LatLng latLong = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		mGoogleMap.addMarker(new MarkerOptions().position(latLong).title(mUnitResponse.getName())).setIcon(
				BitmapDescriptorFactory.fromResource(R.drawable.pindrop));
		// The camera animates to the marker at zoom 17, the value of mMapZoomLevel.
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLong, mMapZoomLevel);
		mGoogleMap.animateCamera(update);

		Logger.e(tag, "setMap method end");
	}

	// Method to register callback for dialog button.
	private void registerButtonMsgListener(Button button, Dialog dialog) {
		// Only the last dialog passed in is kept in mDialog, so one dialog's buttons must all be
		// registered together, as starterImageClicked does.
		this.mDialog = dialog;
		button.setOnClickListener(new CustomCommonListener());
	}

	/*
	 * Custom Grid Listener to respond to particular icon corresponding to event
	 */
	class CustomGridListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Chooses the action by the drawable id of the clicked item's icon, not by its
			// position, so reordering or hiding items does not change which action each icon
			// starts. An icon with no case does nothing.
			switch (mSettingBeanVisible.get(position).getIcon()) {

			case R.drawable.starter_icon:
				starterImageClicked();
				break;

			case R.drawable.locate_now_icon:
				// Locate is refused with a network_error dialog when there is no connection,
				// before any progress dialog is shown.
				if (Utils.isInternetActive(SP_MapActivity.this))
					locateNowImageClicked();
				else
					Utils.showDialogWithOkButton(SP_MapActivity.this, getString(R.string.network_error));

				break;

			case R.drawable.ambulance_light:
				showStolenDialog();
				break;

			case R.drawable.quick_report_icon:
				quickImageClicked();
				break;

			case R.drawable.deviced:
				editDeviceImageClicked();
				break;

			case R.drawable.street_view_icon:
				streetViewImageClicked();
				break;

			}
		}

	}

	// Method to dispaly a full image when clicked on image.
	private void showDialogForImage() {
		Logger.e(tag, "showDialogForImage method start");
		// Opens the avatar full size in a borderless dialog. Unlike onResume, it always looks for
		// the stored bitmap first, whatever isNewAvatar holds, and falls back to the server or the
		// default image.
		final Dialog dialogImageShow = new Dialog(this);
		dialogImageShow.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogImageShow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogImageShow.setContentView(R.layout.show_image);
		dialogImageShow.setCanceledOnTouchOutside(true);

		mImageShow = (ImageView) dialogImageShow.findViewById(R.id.imageShow);

		try {

			String avatarUrl = GlobalConstant.IMAGE_URL + mUnitResponse.getAvatar();

			if (Utils.getValueFromSharedPreferences(getApplicationContext(), mUnitResponse.getSerialNumber()) == null) {
				if (!mUnitResponse.getAvatar().isEmpty()) {
					if (mUnitResponse.getAvatar().contains(".jpg") || mUnitResponse.getAvatar().contains(".jpeg")
							|| mUnitResponse.getAvatar().contains(".png")) {
						SP_HomeImageDownloader.DownloadImagefromServer(SP_MapActivity.this, mImageShow, null, avatarUrl, 1, 1);
					} else
						mImageShow.setImageResource(R.drawable.no_image);
				} else {
					mImageShow.setImageResource(R.drawable.no_image);
				}
			} else {
				Bitmap bitmap = Utils.stringToBitMap(Utils.getValueFromSharedPreferences(getApplicationContext(),
						mUnitResponse.getSerialNumber()));
				mImageShow.setImageBitmap(bitmap);
			}

		} catch (Exception e) {
			Logger.e(tag, e.getMessage());

		}

		dialogImageShow.show();
		Logger.e(tag, "showDialogForImage method end");
	}

	// Method to be call when enable button is clicked.
	private void enableButtonClicked() {
		Utils.showProgressDialog(SP_MapActivity.this);
		// isStarterService marks a starter request in flight until either callback clears it, and
		// isEnableStarter = true makes later retries poll through doCommandStatusEnable.
		MyApplication.isStarterService = true;
		mStartTime = 0;
		// Restarts the two-minute window used by handleStarterCommandStatusResponse.
		mStartTime = Utils.getCurrentMinutes();
		MyApplication.isEnableStarter = true;

		SPDataRequestBuilder.build(this, RequestType.ENABLE_STARTER, new ResponseCallbacks<SP_StarterResponse>() {

			@Override
			public void onSuccess(SP_StarterResponse sp) {
				MyApplication.isStarterService = false;
				Logger.e(tag, "Enable Response: " + sp.toString());
				handleEnableResponse(sp);
			}

			@Override
			public void onFailed(String errorMsg) {
				Utils.dismissProgressDialog();
				MyApplication.isStarterService = false;
				MyApplication.isEnableStarter = false;
				Utils.showDialogWithOkButton(SP_MapActivity.this, errorMsg);
				Logger.e(tag, errorMsg);
			}
		}).withQuery(
				QueryBuilder.newInstance(this).enableStarter(Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.tokenKey),
						mUnitResponse.getSerialNumber())).create();
	}

	// Method to be call when disable button is clicked.
	private void disableButtonClicked() {
		Utils.showProgressDialog(SP_MapActivity.this);
		MyApplication.isStarterService = true;
		mStartTime = 0;
		mStartTime = Utils.getCurrentMinutes();
		// Setting isEnableStarter to false routes every retry of this command to
		// doCommandStatusDisable.
		MyApplication.isEnableStarter = false;

		SPDataRequestBuilder.build(this, RequestType.DISABLE_STARTER, new ResponseCallbacks<SP_StarterResponse>() {

			@Override
			public void onSuccess(SP_StarterResponse sp) {
				MyApplication.isStarterService = false;
				Logger.e(tag, "Disable Response: " + sp.toString());
				handleDisableResponse(sp);
			}

			@Override
			public void onFailed(String errorMsg) {
				Utils.dismissProgressDialog();
				MyApplication.isStarterService = false;
				Utils.showDialogWithOkButton(SP_MapActivity.this, errorMsg);
				Logger.e(tag, errorMsg);
			}
		}).withQuery(
				QueryBuilder.newInstance(this).disableStarter(
						Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.tokenKey), mUnitResponse.getSerialNumber()))
				.create();
	}

	// Handling response of disable request, parsing it.
	private void handleDisableResponse(SP_StarterResponse mResponse) {
		Logger.e(tag, "handleDisableResponse method start");
		DisableStarterResultResponse disableStarterResultResponse = mResponse.getDisable_starterResult();

		// An accepted disable result is stored for retries and its status is polled; a null result
		// only closes the progress dialog.
		if (disableStarterResultResponse != null) {

			if (disableStarterResultResponse.getErrorCode() == 0 && disableStarterResultResponse.getTransactionId() >= 0) {

				mDisableStarterResponse = disableStarterResultResponse;
				doCommandStatusDisable(disableStarterResultResponse);
			} else {
				Utils.dismissProgressDialog();
				String msg;
				// Error code 4 is shown with the local command_not_available text; any other error
				// shows the server's message.
				if (disableStarterResultResponse.getErrorCode() == 4)
					msg = getString(R.string.command_not_available);
				else
					msg = disableStarterResultResponse.getErrorMessage();

				Utils.showDialogWithOkButton(SP_MapActivity.this, msg);
			}

		} else
			Utils.dismissProgressDialog();
		Logger.e(tag, "handleDisableResponse method end");
	}

	// Handling response of enable request, parsing it.
	private void handleEnableResponse(SP_StarterResponse mResponse) {
		Logger.e(tag, "handleEnableResponse method start");
		EnableStarterResultResponse enableStarterResultResponse = mResponse.getEnable_starterResult();

		// Same path as the disable handler, but a rejected command also clears isEnableStarter so
		// a later disable is not mistaken for an enable.
		if (enableStarterResultResponse != null) {

			if (enableStarterResultResponse.getErrorCode() == 0 && enableStarterResultResponse.getTransactionId() >= 0) {

				mEnableStarterResponse = enableStarterResultResponse;
				doCommandStatusEnable(enableStarterResultResponse);
			} else {
				Utils.dismissProgressDialog();
				MyApplication.isEnableStarter = false;
				String msg;
				if (enableStarterResultResponse.getErrorCode() == 4)
					msg = getString(R.string.command_not_available);
				else
					msg = enableStarterResultResponse.getErrorMessage();

				Utils.showDialogWithOkButton(SP_MapActivity.this, msg);
			}

		} else
			Utils.dismissProgressDialog();
		Logger.e(tag, "handleEnableResponse method end");
	}

	// Method to send command for status request for enable starter.
	private void doCommandStatusEnable(EnableStarterResultResponse enableStarterResultResponse) {
		// Polls the enable transaction; replies go to handleStarterCommandStatusResponse, which
		// may call this again after a delay.
		SPDataRequestBuilder.build(this, RequestType.COMMMAND_STATUS, new ResponseCallbacks<SP_CommandStatusResponse>() {
			@Override
			public void onSuccess(SP_CommandStatusResponse sp) {
				Logger.e(tag, "Command Status Response: " + sp.toString());

				handleStarterCommandStatusResponse(sp);

			}

			@Override
			public void onFailed(String errorMsg) {
				Utils.dismissProgressDialog();
				Utils.showDialogWithOkButton(SP_MapActivity.this, errorMsg);
				Logger.e(tag, errorMsg);

			}
		}).withQuery(
				QueryBuilder.newInstance(SP_MapActivity.this).commandStatus(
						Utils.getValueFromSharedPreferences(SP_MapActivity.this, GlobalConstant.tokenKey),
						enableStarterResultResponse.getTransactionId())).create();
	}

	// Method to send command for status request for disable starter.
	private void doCommandStatusDisable(DisableStarterResultResponse disableStarterResultResponse) {
		// Polls the disable transaction with the id from the disable result; it uses the same
		// status handler as enable.
		SPDataRequestBuilder.build(this, RequestType.COMMMAND_STATUS, new ResponseCallbacks<SP_CommandStatusResponse>() {
			@Override
			public void onSuccess(SP_CommandStatusResponse sp) {
				Logger.e(tag, "Command Status Response: " + sp.toString());

				handleStarterCommandStatusResponse(sp);

			}

			@Override
			public void onFailed(String errorMsg) {
				Utils.dismissProgressDialog();
				Utils.showDialogWithOkButton(SP_MapActivity.this, errorMsg);
				Logger.e(tag, errorMsg);

			}
		}).withQuery(
				QueryBuilder.newInstance(this).commandStatus(
						Utils.getValueFromSharedPreferences(SP_MapActivity.this, GlobalConstant.tokenKey),
						disableStarterResultResponse.getTransactionId())).create();
	}

	// Handling response of command status request, parsing it.
	private void handleStarterCommandStatusResponse(SP_CommandStatusResponse commandStatusResponse) {
		Logger.e(tag, "handleCommandStatusResponse method start");
		try {
			// Same status handling as handleCommandStatusResponse, but for the starter. Each path
			// that ends polling also resets isEnableStarter to false, except a disable finishing
			// with status "3" or "0", where it is already false or left unchanged.
			if (commandStatusResponse != null) {
				if (commandStatusResponse.getErrorCode() == 0 && commandStatusResponse.getTransactionId() >= 0) {

					if (commandStatusResponse.getStatus().equals("0")) {
						Utils.dismissProgressDialog();
						Utils.showDialogWithOkButtonForLocate(this, commandStatusResponse.getErrorMessage());
					} else if (commandStatusResponse.getStatus().equals("1") || commandStatusResponse.getStatus().equals("2")) {
						// With the same two-minute rule, for example a start minute of 5 allows
						// retries at minutes 5 and 6 and shows starter_un at minute 7.
						if (Utils.getCurrentMinutes() - mStartTime < 2) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									if (Utils.isInternetActive(SP_MapActivity.this)) {
										// isEnableStarter picks which stored transaction to poll,
										// so it must not change while a starter command is being
										// polled.
										if (MyApplication.isEnableStarter)
											doCommandStatusEnable(mEnableStarterResponse);
										else
											doCommandStatusDisable(mDisableStarterResponse);
									} else {
										Utils.dismissProgressDialog();
										MyApplication.isEnableStarter = false;
										Utils.showDialogWithOkButton(SP_MapActivity.this, getString(R.string.network_error));
									}

								}
							}, 1000);

						} else {
							Utils.dismissProgressDialog();
							MyApplication.isEnableStarter = false;
							Utils.showDialogWithOkButtonForLocate(this, getString(R.string.starter_un));
						}
					} else if (commandStatusResponse.getStatus().equals("3")) {
						Utils.dismissProgressDialog();
						// Status "3" shows the success message for whichever command was sent,
						// chosen by the flag.
						if (MyApplication.isEnableStarter) {
							MyApplication.isEnableStarter = false;
							Utils.showDialogWithOkButtonForLocate(this, getString(R.string.enable_starter_msg));
						} else {
							Utils.showDialogWithOkButtonForLocate(this, getString(R.string.disable_starter_msg));
						}

					} else {
						Utils.dismissProgressDialog();
						MyApplication.isEnableStarter = false;
						try {
							Utils.showDialogWithOkButton(this, commandStatusResponse.getErrorMessage());
						} catch (Exception e) {
							Logger.e(tag, e.getMessage());

						}

					}
				} else {
					Utils.dismissProgressDialog();
					try {
						MyApplication.isEnableStarter = false;
						Utils.showDialogWithOkButton(this, commandStatusResponse.getErrorMessage());
					} catch (Exception e) {
						Logger.e(tag, e.getMessage());

					}

				}
			} else {
				Utils.dismissProgressDialog();
				MyApplication.isEnableStarter = false;
			}

		} catch (Exception e) {
			Logger.e(tag, e.getMessage());
			Utils.dismissProgressDialog();
			MyApplication.isEnableStarter = false;
			Toast.makeText(getApplicationContext(), getString(R.string.not_able), Toast.LENGTH_LONG).show();

		}
		Logger.e(tag, "handleCommandStatusResponse method end");
	}

	// Method to be call when back button is clicked or back button of device is
	// clicked.
	private void back() {
		Logger.e(tag, "onBackPressed method start");
		// CLEAR_TOP with NEW_TASK returns to the home screen, removing any activities above it in
		// its task instead of stacking a new copy.
		Intent mIntent = new Intent(SP_MapActivity.this, SP_HomeActivity.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
		Logger.e(tag, "onBackPressed method end");
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, back() also starts the home screen with the reverse
		// slide animation.
		super.onBackPressed();
		back();
	}

	private void setStarterImage() {
		// The starter dialog's background follows the saved language the same way the stolen-mode
		// form does; it needs mRelativeStarter to be assigned first.
		String selectedLanguage = Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT);
		if (selectedLanguage != null && selectedLanguage.equals(getString(R.string.spanish_lan))) {
			mRelativeStarter.setBackgroundResource(R.drawable.bg_starter_es);
		} else {
			mRelativeStarter.setBackgroundResource(R.drawable.bg_starter);
		}
	}

}
