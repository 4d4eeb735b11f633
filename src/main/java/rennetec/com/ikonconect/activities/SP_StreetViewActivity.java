/*
 * Shows a street view panorama for one unit passed in by the calling screen. onCreate reads the
 * unit from the intent, sets up the title and back button, then requests the panorama from the
 * fragment asynchronously. When the panorama is ready, the unit's latitude and longitude strings
 * are parsed and the panorama is moved to that point.
 */
package rennetec.com.ikonconect.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.UnitsList;

/**
 * SP_StreetViewActivity
 * Shows the street view panorama at the unit's position.
 */
public class SP_StreetViewActivity extends SP_ParentActivity {

    private final String tag = SP_StreetViewActivity.class.getSimpleName();
    private UnitsList mUnitResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e(tag, "onCreate method start");
        setContentView(R.layout.activity_street_view);
        // The extra's key is a string resource, so the sender must use the same resource as the
        // key, and the value must be a serialized UnitsList.
        mUnitResponse = (UnitsList) getIntent().getSerializableExtra(getString(R.string.extra_unitresponse));
        TextView screenTitle = (TextView) findViewById(R.id.screenTitle);
        screenTitle.setText(getString(R.string.street_view));
        Button back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager().findFragmentById(R.id.streetviewpanorama);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                // The radius of 1000 lets the panorama use the nearest imagery within 1000 metres
                // of the point, not only at the exact spot.
                panorama.setPosition(new LatLng(Double.parseDouble(mUnitResponse.getLatitude()),
                        Double.parseDouble(mUnitResponse.getLongitude())), 1000);
            }
        });
        initDraw();
        Logger.e(tag, "onCreate method end");
    }
}
