// Plain stand-in for the Google Places SDK's AutocompleteActivity in this build. The served
// Places 6.x lacks it, and the real one searches Google's servers with a project key, which
// cannot be had here, so the real SDK is left out. This activity lets the user type an address
// (or "latitude,longitude"), finds its coordinates with Android's own Geocoder, and returns it as
// the Place (name and address = the typed text, or the geocoder's address line) with RESULT_OK.
// It must be declared in the app manifest.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {

    /** Result code when the search failed; Autocomplete.getStatusFromIntent tells why. */
    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    static final String EXTRA_FIELDS = "places_fields";
    static final String EXTRA_ID = "places_id";
    static final String EXTRA_NAME = "places_name";
    static final String EXTRA_ADDRESS = "places_address";
    static final String EXTRA_LATITUDE = "places_latitude";
    static final String EXTRA_LONGITUDE = "places_longitude";
    static final String EXTRA_STATUS_CODE = "places_status_code";
    static final String EXTRA_STATUS_MESSAGE = "places_status_message";

    private EditText queryEt;
    private ArrayList<String> fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fields = getIntent().getStringArrayListExtra(EXTRA_FIELDS);

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        queryEt = new EditText(this);
        queryEt.setHint("Search address");
        queryEt.setSingleLine(true);
        queryEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryEt.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        layout.addView(queryEt, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button searchBtn = new Button(this);
        searchBtn.setText("Search");
        searchBtn.setOnClickListener(v -> search());
        layout.addView(searchBtn, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    private void search() {
        final String text = queryEt.getText().toString().trim();
        if (text.isEmpty()) {
            queryEt.setError("Type an address");
            return;
        }

        // Typed coordinates need no lookup.
        String[] parts = text.split(",");
        if (parts.length == 2) {
            try {
                LatLng latLng = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                choose(text, text, latLng);
                return;
            } catch (NumberFormatException e) {
                // Not coordinates: look the text up as an address.
            }
        }

        if (!Geocoder.isPresent()) {
            fail("No geocoder on this device");
            return;
        }
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    runOnUiThread(() -> found(text, addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    runOnUiThread(() -> fail(errorMessage));
                }
            });
        } else {
            // The blocking lookup stays off the main thread.
            new Thread(() -> {
                try {
                    List<Address> addresses = geocoder.getFromLocationName(text, 1);
                    runOnUiThread(() -> found(text, addresses));
                } catch (IOException e) {
                    runOnUiThread(() -> fail(e.getMessage()));
                }
            }).start();
        }
    }

    private void found(String text, List<Address> addresses) {
        if (isFinishing()) {
            return;
        }
        if (addresses == null || addresses.isEmpty()
                || !addresses.get(0).hasLatitude() || !addresses.get(0).hasLongitude()) {
            queryEt.setError("No place found for this address");
            return;
        }
        Address address = addresses.get(0);
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        choose(text, line != null ? line : text,
                new LatLng(address.getLatitude(), address.getLongitude()));
    }

    /**
     * Returns the place with only the fields the caller asked for (all when it named none).
     * There is no Google place id, so ID stays null.
     */
    private void choose(String name, String address, LatLng latLng) {
        Place place = new Place(null,
                wanted(Place.Field.NAME) ? name : null,
                wanted(Place.Field.ADDRESS) ? address : null,
                wanted(Place.Field.LAT_LNG) ? latLng : null);
        setResult(RESULT_OK, resultIntent(place));
        finish();
    }

    private boolean wanted(Place.Field field) {
        return fields == null || fields.contains(field.name());
    }

    private void fail(String message) {
        if (isFinishing()) {
            return;
        }
        setResult(RESULT_ERROR, errorIntent(new Status(CommonStatusCodes.NETWORK_ERROR,
                message != null ? message : "Address lookup failed")));
        finish();
    }

    /**
     * The RESULT_OK data intent for place, as Autocomplete.getPlaceFromIntent reads it.
     */
    public static Intent resultIntent(Place place) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ID, place.getId());
        data.putExtra(EXTRA_NAME, place.getName());
        data.putExtra(EXTRA_ADDRESS, place.getAddress());
        if (place.getLatLng() != null) {
            data.putExtra(EXTRA_LATITUDE, place.getLatLng().latitude);
            data.putExtra(EXTRA_LONGITUDE, place.getLatLng().longitude);
        }
        return data;
    }

    /**
     * The RESULT_ERROR data intent for status, as Autocomplete.getStatusFromIntent reads it.
     */
    public static Intent errorIntent(Status status) {
        Intent data = new Intent();
        data.putExtra(EXTRA_STATUS_CODE, status.getStatusCode());
        data.putExtra(EXTRA_STATUS_MESSAGE, status.getStatusMessage());
        return data;
    }
}
