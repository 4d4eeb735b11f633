/*
 * Lists the user's units in a grid and reloads them from the server each time the activity
 * resumes. Tapping a unit whose SIM status matches the activated string fetches that unit's
 * details, stores it in GlobalConstant.currentDevice and opens SP_MapActivity. Any other status
 * shows a language-specific alert dialog instead. The grid adapter and the response handlers share
 * one unitsLists instance, which is refilled in place on each response.
 */
package rennetec.com.ikonconect.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.adapter.GridViewAdapter;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.GetUnitDetailsResultResponse;
import rennetec.com.ikonconect.model.SP_GetUnitDetailsResponse;
import rennetec.com.ikonconect.model.SP_UnitResponse;
import rennetec.com.ikonconect.model.UnitsList;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to manage the hone screen
 * 
 */
public class SP_HomeActivity extends SP_ParentActivity {

	private GridView mAllUnitGrid;
	private final String tag = "SP_HomeActivity";
	/**
	 * Created once in onCreate and handed to GridViewAdapter; setAdapter changes its contents and
	 * never reassigns it, so the adapter keeps seeing the same list.
	 */
	private List<UnitsList> unitsLists = null;
	private GridViewAdapter unitAdapter = null;
	private ImageView mHelpImage;
	/**
	 * Assigned each time the deactivated-SIM dialog is built, and read right after by
	 * setLocateImage; it points at the most recent dialog's layout.
	 */
	private RelativeLayout mRelativeAlert;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.e(tag, "onCreate method start");
		setContentView(R.layout.activity_home);
		Utils.getValueFromSharedPreferences(SP_HomeActivity.this,GlobalConstant.tokenKey);
		// Must run before mAllUnitGrid.setAdapter below, because setLayoutRef is where
		// mAllUnitGrid is looked up; reversing the order would call setAdapter on null.
		setLayoutRef();
		unitsLists = new ArrayList<UnitsList>();
		unitAdapter = new GridViewAdapter(SP_HomeActivity.this, unitsLists);
		mAllUnitGrid.setAdapter(unitAdapter);
		initDraw();
		Logger.e(tag, "onCreate method end");
	}

	/**
	 * lookup and initialize all the id into the local variables
	 */
	private void setLayoutRef() {
		mAllUnitGrid = (GridView) findViewById(R.id.gridView);
		mHelpImage = (ImageView) findViewById(R.id.imgHelp);
		registerImageListener(mHelpImage);
	}

	/**
	 * the logic for the help image click
	 * 
	 * @param helpImage
	 */
	private void registerImageListener(ImageView helpImage) {
		helpImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpSectionClicked();
			}
		});
	}

	/**
	 * 
	 * Entry point method to initiate the help process
	 */
	private void helpSectionClicked() {
		Logger.e(tag, "helpSectionClicked method start");
		showHelpDialog();
		Logger.e(tag, "helpSectionClicked method end");
	}

	/**
	 * 
	 * Method that will request from Webservice to get the unit info.
	 */
	public void doUnitInfo() {
		// The progress dialog opened here is dismissed in both onSuccess and onFailed. The query
		// is attached with withQuery before create() is called, using the stored token, pageIndex
		// passed twice and pageCount.
		Utils.showProgressDialog(SP_HomeActivity.this);
		SPDataRequestBuilder builder = SPDataRequestBuilder.build(SP_HomeActivity.this, RequestType.UNITS, new ResponseCallbacks<SP_UnitResponse>() {
			@Override
			public void onSuccess(SP_UnitResponse resultObj) {
				Utils.dismissProgressDialog();
				Logger.e(tag, "Home Response: " + resultObj.toString());
				handleUnitResponse(resultObj);
			}

			@Override
			public void onFailed(String errorMessage) {
				Utils.dismissProgressDialog();
				Utils.showDialogWithOkButton(SP_HomeActivity.this,errorMessage);
				Logger.e(tag, errorMessage);

			}
		});
		builder.withQuery(QueryBuilder.newInstance(SP_HomeActivity.this).unitRequest(Utils.getValueFromSharedPreferences(SP_HomeActivity.this, GlobalConstant.tokenKey), GlobalConstant.pageIndex,GlobalConstant.pageIndex, GlobalConstant.pageCount)).create();
	}

	/**
	 * 
	 * Method that will handle the Unit response after the units request from the server.
	 * 
	 * @param sp_unitResponse
	 */

	private void handleUnitResponse(SP_UnitResponse sp_unitResponse) {
		Logger.e(tag, "handleUnitResponse method start");
		if (sp_unitResponse != null) {
			// Exceptions thrown while filling the grid are caught here, logged, and reported with
			// a long toast. A null response skips everything except the end log.
			try {
				// Both checks must pass: errorCode 0 with transactionId 0 fills the grid, while
				// errorCode 0 with transactionId -1 shows the server's error message instead.
				if (sp_unitResponse.getErrorCode() == 0&& sp_unitResponse.getTransactionId() >= 0) {
					setAdapter(sp_unitResponse);

				} else {
					Utils.showDialogWithOkButton(SP_HomeActivity.this,sp_unitResponse.getErrorMessage());
				}
			} catch (Exception exp) {
				Logger.e(tag, exp.getMessage());
				Toast.makeText(getApplicationContext(), getString(R.string.not_able), Toast.LENGTH_LONG).show();
			}
		}
		Logger.e(tag, "handleUnitResponse method end");
	}

	/**
	 * 
	 * Method that will set the list of units in the Adapter
	 * @param sp_unitResponse
	 */
	private void setAdapter(SP_UnitResponse sp_unitResponse) {
		Logger.e(tag, "setAdapter method end");
		// Clearing and refilling the shared list, rather than replacing it, lets
		// notifyDataSetChanged update the existing adapter.
		unitsLists.clear();
		unitsLists.addAll(sp_unitResponse.getUnitsLists());
		unitAdapter.notifyDataSetChanged();
		mAllUnitGrid.refreshDrawableState();
		mAllUnitGrid.invalidateViews();
		mAllUnitGrid.setAdapter(unitAdapter);
		// A new item listener is set on every unit response and replaces the previous one. The
		// position indexes unitsLists, which matches what the adapter shows.
		mAllUnitGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The SIM status is compared case-insensitively with the sim_activated resource
				// string.
				if (unitsLists.get(position).getSIMStatus().equalsIgnoreCase(getString(R.string.sim_activated))) {
					// The cached date and device name are cleared only when a different serial
					// number was selected before. With no current device, or the same device
					// tapped again, they are kept.
					if (GlobalConstant.currentDevice != null && !GlobalConstant.currentDevice.getSerialNumber().equals(unitsLists.get(position).getSerialNumber())) {
						MyApplication.dateValue = null;
						MyApplication.deviceName = null;
					}
					getSupportedFeatureNShow(unitsLists.get(position));
				} else {
					final Dialog dialogOk = new Dialog(SP_HomeActivity.this);
					dialogOk.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogOk.setContentView(R.layout.custom_home_ok);
					mRelativeAlert = (RelativeLayout) dialogOk.findViewById(R.id.relativeAlertHome);
					// Must follow the assignment of mRelativeAlert above, since setLocateImage
					// sets that layout's background.
					setLocateImage(SP_HomeActivity.this);
					dialogOk.setCanceledOnTouchOutside(true);
					TextView mMsg = (TextView) dialogOk.findViewById(R.id.tvMSGDialogOKHome);
					mMsg.setText(getString(R.string.sim_deactivated_device));
					Button mOk = (Button) dialogOk.findViewById(R.id.btnOKHome);
					mOk.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogOk.dismiss();
						}
					});
					dialogOk.show();
				}
			}
		});
		Logger.e(tag, "setAdapter method end");
	}


	/**
	 *
	 * Method that will request for the supported features once user clicks on the avatar in home screen.
     */
	private void getSupportedFeatureNShow(final UnitsList unit) {
		Utils.showProgressDialog(SP_HomeActivity.this);
		SPDataRequestBuilder builder = SPDataRequestBuilder.build(SP_HomeActivity.this, RequestType.GET_UNIT_DETAILS, new ResponseCallbacks<SP_GetUnitDetailsResponse>() {
			@Override
			public void onSuccess(SP_GetUnitDetailsResponse resultObj) {
				Utils.dismissProgressDialog();
				Logger.e(tag, "Details Response: " + resultObj.toString());
				GetUnitDetailsResultResponse mUnitsResponse = resultObj.getGet_units_detailsResult();
				// The map opens only when errorCode is 0 and totalUnits is above 0. For example,
				// totalUnits 0 just dismisses the progress dialog and the user stays on the grid.
				// The first returned unit's supported features are copied onto the tapped unit.
				if ((mUnitsResponse.getErrorCode() == 0) && (mUnitsResponse.getTotalUnits() > 0)) {

					UnitsList mUnitList = mUnitsResponse.getUnitsLists().get(0);
					unit.setSupportedFeature(mUnitList.getSupportedFeature());
					Intent mapAct = new Intent(SP_HomeActivity.this, SP_MapActivity.class);
					// The globals are set before startActivity so the map screen can read the
					// chosen device. finish() then removes the home screen from the back stack.
					GlobalConstant.isNewAvatar = false;
					GlobalConstant.currentDevice = unit;
					startActivity(mapAct);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					finish();
				}
			}
			@Override
			public void onFailed(String errorMessage) {
				// Unlike doUnitInfo, a failure here is only logged; the user sees no dialog.
				Utils.dismissProgressDialog();
				Logger.e(tag,errorMessage);
			}
		});
		builder.withQuery(QueryBuilder.newInstance(SP_HomeActivity.this).getUnitDetails(Utils.getValueFromSharedPreferences(SP_HomeActivity.this, GlobalConstant.tokenKey), unit.getSerialNumber())).create();
	}

	/**
	 * 
	 * Method that will check if the sim status is deactivated and will set
	 * locate From Different language
	 * 
	 * @param c
	 */
	private void setLocateImage(Activity c) {
		// A null or non-Spanish language value falls through to the default background.
		String mTempLanguage = Utils
				.getValueFromSharedPreferences(c, GlobalConstant.LANGUAGE_INPUT);
		if (mTempLanguage != null
				&& mTempLanguage.equals(c.getString(R.string.spanish_lan))) {
			mRelativeAlert
					.setBackgroundResource(R.drawable.alerta_msg_home_es);
		} else {
			mRelativeAlert.setBackgroundResource(R.drawable.alert_msg_home);
		}
	}


	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
     */
	@Override
	public void onBackPressed() {
		Logger.e(tag, "onBackPressed method start");
		// super.onBackPressed is not called, so back does not close the screen directly; handling
		// goes to logoutClicked.
		logoutClicked();
		Logger.e(tag, "onBackPressed method end");
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
     */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate, so the unit list is
		// fetched again each time the screen returns.
		doUnitInfo();
	}
}
