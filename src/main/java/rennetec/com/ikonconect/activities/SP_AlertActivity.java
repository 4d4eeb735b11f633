package rennetec.com.ikonconect.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.SP_UserAlertsResponse;
import rennetec.com.ikonconect.model.UnitsList;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.util.Utils;

/**
 * 
 * Activity to manage the view of Alerts
 *
 */
public class SP_AlertActivity extends SP_ParentActivity {

	private final String tag="SP_AlertActivity";
	public UnitsList unitResponse;
	private Button mBackButton;
	private TextView mTitleText;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alerts_view);
		setLayoutRef();
		initDraw();
	}

	/**
	 * lookup and initialize all the id into the local variables
	 */
	private void setLayoutRef() {
		// The extra is keyed by a string resource, so sender and receiver must use the same
		// resource; if the extra is absent, unitResponse stays null.
		unitResponse = (UnitsList) getIntent().getSerializableExtra(getResources().getString(R.string.extra_unitresponse));
		mTitleText = (TextView) findViewById(R.id.screenTitle);
		mTitleText.setText(getString(R.string.alert_screen));
		mBackButton = (Button) findViewById(R.id.back);
		registerButtonListener(mBackButton);
		// The alerts request starts here, before onCreate reaches initDraw, so its callbacks can
		// arrive after drawing.
		doUserAlerts();
	}

	/**
	 * 
	 * Method that will request server for the alerts against the user
	 */

	private void doUserAlerts() {
		// Both callbacks dismiss this dialog, so any new exit path from the request must dismiss
		// it too.
		Utils.showProgressDialog(SP_AlertActivity.this);
		SPDataRequestBuilder builder = SPDataRequestBuilder.build(SP_AlertActivity.this, RequestType.USER_ALERTS, new ResponseCallbacks<SP_UserAlertsResponse>() {
			@Override
			public void onSuccess(SP_UserAlertsResponse resultObj) {
				Utils.dismissProgressDialog();
				Logger.e(tag, "User alerts Response: " + resultObj.toString());
				handleUserAlertResponse(resultObj);
			}

			@Override
			public void onFailed(String errorMessage) {
				Utils.dismissProgressDialog();
				Utils.showDialogWithOkButton(SP_AlertActivity.this,errorMessage);
				Logger.e(tag, errorMessage);

			}
		});
		// The token is read from shared preferences on every request; pageIndex fills both index
		// arguments, followed by pageCount.
		builder.withQuery(QueryBuilder.newInstance(SP_AlertActivity.this).userAlert(Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.tokenKey),GlobalConstant.pageIndex, GlobalConstant.pageIndex,GlobalConstant.pageCount)).create();
	}
	/**
	 * register the listeners on button click to its associated elements in the screen
	 * @param backButton
	 */
	private void registerButtonListener(Button backButton) {
		backButton.setOnClickListener(new CustomListener());
	}

	/**
	 * custom button listeners to perform the appropreate tasks on the button clicks
	 *
	 */
	class CustomListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the back button is acted on; clicks from other views are ignored.
			if(v.getId()==R.id.back){
				onBackPressed();
			}
		}
	}

	/**
	 * 
	 * Method that will handle the response coming from the server.
	 * @param sp_userAlertsResponse
	 */
	private void handleUserAlertResponse(
			SP_UserAlertsResponse sp_userAlertsResponse) {

	}


}
