/*
 * Shows one quick-report entry for a unit: text details taken from intent extras, a marker on a
 * Google map, a switch between satellite and normal map types, and a link to street view. onCreate
 * reads the extras and setLayoutRef fills the views and attaches one shared click listener.
 * onResume checks Play services and asks for the map asynchronously; onMapReady stores the map and
 * places the marker with setMap. mGoogleMap stays null until that callback, and the map-type
 * toggle runs inside a try block that logs any exception. Street view gets a clone of the shared
 * current device carrying this report's position, speed and time.
 */
package rennetec.com.ikonconect.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.UnitsList;

public class SP_QuickReportDetailActivity extends SP_ParentActivity
        implements OnMapReadyCallback
{
    private final String tag = "SP_QuickReportDetailActivity";
    private Button mBtnMapView, mBack;
    /**
     * Camera zoom used by setMap when it centres on the marker.
     */
    private int mMapZoomLevel = 17;
    private GoogleMap mGoogleMap;
    private TextView mScreenTitle, mStatus, mDateTime, mLocation, mSpeed;
    private LinearLayout llStreetView;
    /**
     * Filled from the intent extras; all stay null when the intent has no extras.
     */
    private String name, status, location, datetime, speed, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_report_detail);
        Bundle b = getIntent().getExtras();
        // The caller must supply all seven keys as CharSequence values; a missing key makes
        // getCharSequence return null, and toString then throws.
        if (b != null)
        {
            name = b.getCharSequence("name").toString();
            status = b.getCharSequence("status").toString();
            location = b.getCharSequence("location").toString();
            datetime = b.getCharSequence("datetime").toString();
            speed = b.getCharSequence("speed").toString();
            latitude = b.getCharSequence("latitude").toString();
            longitude = b.getCharSequence("longitude").toString();
        }
        setLayoutRef();
        initDraw();

    }

    private void setLayoutRef()
    {
        mScreenTitle = (TextView) findViewById(R.id.screenTitle);
        mScreenTitle.setText(getResources().getString(R.string.title_quick));
        mBack = (Button) findViewById(R.id.back);
        // The status string goes into the txtName view; name is used only as the marker title.
        mStatus = (TextView) findViewById(R.id.txtName);
        mStatus.setText(status);
        mDateTime = (TextView) findViewById(R.id.txtDateTime);
        mDateTime.setText(datetime);

        mLocation = (TextView) findViewById(R.id.txtLocation);
        mLocation.setText(location);
        mSpeed = (TextView) findViewById(R.id.txtSpeed);

        // Appends a fixed suffix, so a speed of "42" is shown as "42 mph N".
        mSpeed.setText(speed + " mph N");

        mBtnMapView = (Button) findViewById(R.id.btnMapView);

        llStreetView = (LinearLayout) findViewById(R.id.llStreetView);

        registerButtonListener(mBack);
        registerButtonListener(mBtnMapView);
        registerButtonListener(llStreetView);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            // The check runs only until the map has been delivered; resumes after onMapReady skip
            // it.
            if (mGoogleMap == null)
            {
                int status = GooglePlayServicesUtil
                        .isGooglePlayServicesAvailable(this);

                // Any result other than SUCCESS shows the dialog and no map is requested.
                if (status != ConnectionResult.SUCCESS)
                {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage("Error getting Google map");
                    dialog.setCancelable(true);
                    dialog.setPositiveButton("OK", null);
                    dialog.create().show();
                } else
                {
                    initializeMap();
                }
            }
        } catch (Exception e)
        {
            Logger.e(tag, e.getMessage());
        }
    }
    private void initializeMap()
    {
        if (mGoogleMap == null)
        {
            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // The map arrives later on the main thread through onMapReady.
            supportMapFragment.getMapAsync(this);

        }
    }
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mGoogleMap = googleMap;
        // Starts in satellite view; the button toggle below switches between satellite and normal.
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        setMap(latitude, longitude);
    }
    private void registerButtonListener(View view)
    {
        view.setOnClickListener(new CustomCommonListener());
    }
    class CustomCommonListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // Handles the three views passed to registerButtonListener in setLayoutRef.
            switch (view.getId())
            {
                case R.id.back:
                    back();
                    break;
                case R.id.btnMapView:
                    try
                    {
                        // The button text shows the type to switch to: if it reads "map", the map
                        // becomes normal and the text becomes "earth", and the other way round.
                        if (mBtnMapView.getText().equals(
                                getString(R.string.map)))
                        {
                            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            mBtnMapView.setBackgroundResource(R.drawable.earth);
                            mBtnMapView.setTextColor(getResources().getColor(
                                    R.color.color_white));
                            mBtnMapView.setText(getString(R.string.earth));

                        } else
                        {
                            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                            mBtnMapView.setBackgroundResource(R.drawable.map);
                            mBtnMapView.setTextColor(getResources().getColor(
                                    R.color.color_black));
                            mBtnMapView.setText(getString(R.string.map));
                        }

                    } catch (Exception e)
                    {
                        Logger.e(tag, e.getMessage());
                    }
                    break;
                case R.id.llStreetView:
                    streetViewImageClicked();
                    break;
            }
        }
    }
    private void back()
    {
        Logger.e(tag, "onBackPressed method start");
        // Return to the quick report list
        Intent returnIntent = new Intent(SP_QuickReportDetailActivity.this,
                SP_QuickReportActivity.class);
        // CLEAR_TOP finishes any activities above an existing SP_QuickReportActivity in the task
        // and returns to it.
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(returnIntent);
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        Logger.e(tag, "onBackPressed method end");
    }
    public void onBackPressed()
    {
        // The default back handling finishes this activity first, then back() opens the quick
        // report list.
        super.onBackPressed();
        back();
    }
    public void setMap(String latitude, String longitude)
    {
        Logger.e(tag, "setMap method start");
        // Clearing first leaves only one pin on the map.
        mGoogleMap.clear();
        // Both strings must parse as decimals, such as "51.5"; null or non-numeric text throws
        // here, and this method has no catch.
        LatLng latLng = new LatLng(Double.parseDouble(latitude),
                Double.parseDouble(longitude));
        mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(name)).setIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.pindrop));
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,
                mMapZoomLevel);
        mGoogleMap.animateCamera(cameraUpdate);
        Logger.e(tag, "setMap method end");
    }
    private void streetViewImageClicked()
    {
        Logger.e(tag, "streetViewClicked method start");
        Intent intent = new Intent(this, SP_StreetViewActivity.class);
        try
        {
            // The setters below change the object returned by clone(), not the reference held in
            // GlobalConstant.currentDevice.
            UnitsList unitsList = (UnitsList)GlobalConstant.currentDevice.clone();
            unitsList.setLatitude(latitude);
            unitsList.setLongitude(longitude);
            unitsList.setLocation(location);
            unitsList.setSpeed(speed);
            unitsList.setLastReport(datetime);
            intent.putExtra(getResources().getString(R.string.extra_unitresponse), unitsList);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        Logger.e(tag, "streetViewClicked method end");
    }
}
