/*
 * Shows one report's details in a full-screen dialog, with a satellite map pinned at its
 * coordinates and a street view panorama the user can switch to. newInstance packs seven strings
 * into the arguments bundle and onCreate copies them into fields. onCreateDialog then builds the
 * window, fills the text views and requests the map and panorama asynchronously, and onMapReady
 * and onStreetViewPanoramaReady place them at the stored latitude and longitude. onClick toggles
 * normal and satellite map types, swaps the map for the panorama and back, and on close removes
 * both fragments before dismissing.
 */
package rennetec.com.ikonconect.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.util.Utils;

public class SP_ReportDetailDialog extends DialogFragment implements View.OnClickListener, OnStreetViewPanoramaReadyCallback, OnMapReadyCallback {
    private final String tag = "SP_QuickReportDetailDialog";
    GoogleMap mGoogleMap;
    Button btnClose;
    private Button mBtnMapView;
    private TextView mStatus, mDateTime, mLocation, mSpeed, tvStreetTitle;
    /**
     * Camera zoom applied by setMap each time the marker is placed.
     */
    private int mMapZoomLevel = 17; // Initial Zoom level
    /**
     * False while the map is shown, true while the panorama is attached to frame_map; flipped on
     * every llStreetView click.
     */
    private boolean isStreetView = false;
    private LinearLayout llStreetView, llTopButtons;

    String status, location, datetime, name, latitude, longitude, speed;
    ImageView imgStreetIcon;

    StreetViewPanoramaFragment streetViewPanoramaFragment;
    SupportMapFragment mapFragment;

    // Map Frame Layout
    private FrameLayout frame_map;

    /**
     * The framework recreates fragments with this no-argument constructor, which is why the data
     * travels in the arguments bundle built by newInstance.
     */
    public SP_ReportDetailDialog() {
        // Empty constructor required for DialogFragment
    }

    /**
     * Each argument is converted with toString, so none may be null. The keys are read back in
     * onCreate, and latitude and longitude must later parse as doubles in setMap and the panorama
     * callback.
     */
    static SP_ReportDetailDialog newInstance(CharSequence name, CharSequence status, CharSequence location, CharSequence datetime, CharSequence speed, CharSequence latitude, CharSequence longitude) {
        SP_ReportDetailDialog f = new SP_ReportDetailDialog();
        Bundle b = new Bundle();
        b.putString("name", name.toString());
        b.putString("latitude", latitude.toString());
        b.putString("longitude", longitude.toString());
        b.putString("status", status.toString());
        b.putString("location", location.toString());
        b.putString("datetime", datetime.toString());
        b.putString("speed", speed.toString());
        f.setArguments(b);

        return f;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get Bundle data
        Bundle bundle = getArguments();
        // Without arguments the fields stay null and the dialog dismisses itself.
        if (bundle != null) {
            name = bundle.getString("name");
            latitude = bundle.getString("latitude");
            longitude = bundle.getString("longitude");
            status = bundle.getString("status");
            location = bundle.getString("location");
            datetime = bundle.getString("datetime");
            speed = bundle.getString("speed");
        } else {
            dismiss();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());
        // requestFeature must run before setContentView or the window throws, so the title is
        // removed before the layout is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.quick_report_detail);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither Back nor a tap outside closes the dialog; btnClose is the way out, and it also
        // removes the map and panorama fragments.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();

        mStatus = (TextView) dialog.findViewById(R.id.txtName);
        mStatus.setText(status);

        mDateTime = (TextView) dialog.findViewById(R.id.txtDateTime);
        mDateTime.setText(datetime);

        mLocation = (TextView) dialog.findViewById(R.id.txtLocation);
        mLocation.setText(location);

        mSpeed = (TextView) dialog.findViewById(R.id.txtSpeed);
        // Speed gets a fixed suffix, so "42" is shown as "42 mph N".
        mSpeed.setText(speed + " mph N");

        mBtnMapView = (Button) dialog.findViewById(R.id.btnMapView);
        llStreetView = (LinearLayout) dialog.findViewById(R.id.llStreetView);
        llTopButtons = (LinearLayout) dialog.findViewById(R.id.llTopButtons);
        frame_map = (FrameLayout) dialog.findViewById(R.id.frame_map);

        btnClose = (Button) dialog.findViewById(R.id.btnClose);
        imgStreetIcon = (ImageView) dialog.findViewById(R.id.imgStreetIcon);
        tvStreetTitle = (TextView) dialog.findViewById(R.id.tvStreetTitle);

        btnClose.setOnClickListener(this);
        mBtnMapView.setOnClickListener(this);
        llStreetView.setOnClickListener(this);


        try {
            // The map is requested only while no GoogleMap is held, which is the case on first
            // build and after btnClose clears it.
            if (mGoogleMap == null) {
                int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
                // Without usable Google Play services an alert is shown and the map is never
                // requested. onMapReady and setMap then do not run, and the map-type button's
                // handler meets a null mGoogleMap inside its try block.
                if (status != ConnectionResult.SUCCESS) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity());
                    builder.setMessage("Error getting Google map");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", null);
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    FragmentManager fm = ((FragmentActivity) getActivity())
                            .getSupportFragmentManager();
                    mapFragment = (SupportMapFragment) fm
                            .findFragmentById(R.id.map);
                    mapFragment.getMapAsync(this);
                }
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }


        // The panorama is a framework fragment, found through getFragmentManager, while the map
        // uses the support fragment manager.
        streetViewPanoramaFragment = (StreetViewPanoramaFragment) getActivity().getFragmentManager().findFragmentById(R.id.streetviewpanorama);
        // Offline, only a toast is shown; the panorama is requested again whenever street view is
        // turned on.
        if (Utils.isInternetActive(getActivity())) {
            streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }


        // The panorama starts hidden and detached from frame_map, so the map is what shows first;
        // llStreetView clicks attach it again.
        streetViewPanoramaFragment.getView().setVisibility(View.GONE);
        frame_map.removeView(streetViewPanoramaFragment.getView());

        return dialog;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Starts in satellite mode; the map button switches between normal and satellite
        // afterwards.
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        setMap(latitude, longitude);
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        Logger.e(tag, "onStreetViewPanoramaReady method start");
        if (Utils.isInternetActive(getActivity())) {
            // 1000 is the search radius in metres for the nearest panorama. Connectivity is
            // checked again here because this callback also follows each street view toggle.
            panorama.setPosition(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 1000);
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }
        Logger.e(tag, "onStreetViewPanoramaReady method end");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the three views registered in onCreateDialog.
        switch (v.getId()) {
            case R.id.btnMapView:

                try {
                    // The mode is read from the button label. If it reads the "map" string, the
                    // map becomes normal and the label becomes "earth"; any other label returns it
                    // to satellite. A null mGoogleMap throws here and is only logged.
                    if (mBtnMapView.getText().equals(getActivity().getString(R.string.map))) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        mBtnMapView.setBackgroundResource(R.drawable.earth);
                        mBtnMapView.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                        mBtnMapView.setText(getActivity().getString(R.string.earth));
                    } else {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        mBtnMapView.setBackgroundResource(R.drawable.map);
                        mBtnMapView.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                        mBtnMapView.setText(getActivity().getString(R.string.map));
                    }
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                }
                break;

            case R.id.llStreetView:

                //Toggle Street view
                isStreetView = !isStreetView;

                FragmentActivity fActivity = (FragmentActivity) getActivity();

                if (isStreetView) {
                    // The panorama is requested again each time street view is shown, so its
                    // callback re-centres it on the report and covers a start without internet.
                    streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
                    streetViewPanoramaFragment.getView().setVisibility(View.VISIBLE);
                    // The panorama view is attached again to frame_map, which it was removed from
                    // in onCreateDialog or by the last toggle. The map is hidden both by view
                    // visibility and by a support transaction, and the top buttons are hidden with
                    // it.
                    frame_map.addView(streetViewPanoramaFragment.getView());

                    mapFragment.getView().setVisibility(View.GONE);
                    fActivity.getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();
                    llTopButtons.setVisibility(View.GONE);

                    // Show Locate now icon
                    imgStreetIcon.setImageResource(R.drawable.locate_now_icon);
                    tvStreetTitle.setText(getActivity().getString(R.string.map_views));

                } else {

                    // Reverses the branch above: the panorama is detached, the map fragment is
                    // shown again, the top buttons return and the title switches back to street
                    // views.
                    streetViewPanoramaFragment.getView().setVisibility(View.GONE);
                    frame_map.removeView(streetViewPanoramaFragment.getView());
                    fActivity.getSupportFragmentManager().beginTransaction().show(mapFragment).commit();
                    mapFragment.getView().setVisibility(View.VISIBLE);
                    llTopButtons.setVisibility(View.VISIBLE);

                    // Show street view icon
                    imgStreetIcon.setImageResource(R.drawable.street_view_icon);
                    tvStreetTitle.setText(getActivity().getString(R.string.street_views));
                }

                break;
            case R.id.btnClose:

                // Both fragments were found in the activity's fragment managers, so they are
                // removed there explicitly; dismiss removes only this dialog fragment.
                if (mapFragment != null) {
                    ((FragmentActivity) getActivity()).
                            getSupportFragmentManager()
                            .beginTransaction()
                            .remove(mapFragment)
                            .commit();
                }

                if (streetViewPanoramaFragment != null) {
                    getActivity().
                            getFragmentManager()
                            .beginTransaction()
                            .remove(streetViewPanoramaFragment)
                            .commit();
                }

                // Clearing mGoogleMap lets a later onCreateDialog request the map again.
                mGoogleMap = null;
                streetViewPanoramaFragment = null;
                dismiss();
                break;
        }

    }

    /**
     * Needs mGoogleMap, so it runs only from onMapReady. It clears earlier markers so one pin
     * shows, places the pindrop marker titled with name and animates the camera to mMapZoomLevel.
     * Non-numeric coordinates make parseDouble throw NumberFormatException.
     */
    public void setMap(String latitude, String longitude) {
        Logger.e(tag, "setMap method start");
        mGoogleMap.clear();

        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(name))
                .setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pindrop));
        // zooming on Map
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, mMapZoomLevel);
        mGoogleMap.animateCamera(cameraUpdate);
        Logger.e(tag, "setMap method end");
    }
}
