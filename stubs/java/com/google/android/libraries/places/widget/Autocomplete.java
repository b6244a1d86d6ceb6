// Plain stand-in for the Google Places SDK's Autocomplete in this build. The served Places 6.x
// lacks it, and place search needs Google's servers, so the real SDK is left out. The intent it
// builds opens the stand-in AutocompleteActivity, and the getters read that activity's result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    private Autocomplete() {
    }

    public static final class IntentBuilder {

        private final List<Place.Field> fields;

        /**
         * FULLSCREEN is the only mode, so mode changes nothing.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putStringArrayListExtra(AutocompleteActivity.EXTRA_FIELDS, names);
        }
    }

    /**
     * Reads the Place from a RESULT_OK intent of AutocompleteActivity.
     */
    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(AutocompleteActivity.EXTRA_LATITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(AutocompleteActivity.EXTRA_LATITUDE, 0),
                    intent.getDoubleExtra(AutocompleteActivity.EXTRA_LONGITUDE, 0));
        }
        return new Place(intent.getStringExtra(AutocompleteActivity.EXTRA_ID),
                intent.getStringExtra(AutocompleteActivity.EXTRA_NAME),
                intent.getStringExtra(AutocompleteActivity.EXTRA_ADDRESS),
                latLng);
    }

    /**
     * Reads the Status from a RESULT_ERROR intent of AutocompleteActivity.
     */
    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent.getIntExtra(AutocompleteActivity.EXTRA_STATUS_CODE, 0),
                intent.getStringExtra(AutocompleteActivity.EXTRA_STATUS_MESSAGE));
    }
}
