/*
 * Collects one fuel purchase for the current vehicle and posts it to the server. The form is
 * prefilled with today's date, the last vendor used and the last fuel type chosen, the latter two
 * kept in the default preference file, and any change to price or gallons recomputes the total. On
 * send, the fields are checked in turn and the first empty one is reported by a toast. Otherwise
 * the chosen date is joined with the current time of day, converted by DateHelper and passed with
 * the parsed numbers to sendDataApi. That method builds the JSON body, shows a blocking loader and
 * closes the screen only when the server reports success.
 */
package com.dornevo.EduTrax.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostFuelExpanseModelClass;
import com.preference.PowerPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuelEntryActivity extends AppCompatActivity {
    Button cancel, send;
    TextInputEditText date, priceper, gallons, total, odoMeter, vendor, fueltypetxt;
    Spinner fuelType;
    /**
     * Today's date is written here each time the picker opens and is used as its starting day.
     */
    private int mYear, mMonth, mDay;
    SimpleArcDialog mDialog;
    /**
     * Labels shown in the spinner; the chosen index, not the label, is stored as fueltypePos.
     */
    String[] fueltypeList = {"diesel", "Gasoline", "CNG"};
    /**
     * Label of the selected fuel type. It stays empty until the spinner reports a selection, and
     * an empty value is rejected on send.
     */
    String spinnerVall = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_fuel_entry);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        cancel = findViewById(R.id.cancel);
        send = findViewById(R.id.send);

        date = findViewById(R.id.date);
        priceper = findViewById(R.id.priceper);
        gallons = findViewById(R.id.gallons);
        total = findViewById(R.id.total);
        odoMeter = findViewById(R.id.odoMeter);

        fuelType = findViewById(R.id.fuelType);

        vendor = findViewById(R.id.vendor);

        fueltypetxt = findViewById(R.id.fueltypetxt);

        // Prefill the vendor with the last one used
        if (!PowerPreference.getDefaultFile().getString("vendorS").equals("")) {
            vendor.setText(PowerPreference.getDefaultFile().getString("vendorS"));
        }

        List<String> fuelTypes = new ArrayList<>(Arrays.asList(fueltypeList));
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(FuelEntryActivity.this, R.layout.support_simple_spinner_dropdown_item, fuelTypes);
        dataAdapter.setDropDownViewResource(R.layout.spinner_value);
        fuelType.setAdapter(dataAdapter);


        // Restores the index saved by the selection listener below; that listener then fills
        // spinnerVall and the text field.
        fuelType.setSelection(PowerPreference.getDefaultFile().getInt("fueltypePos"));

        // spinnerVall is still empty at this point; the visible label is written by the selection
        // listener once the spinner reports its selection.
        fueltypetxt.setText(spinnerVall);

        // The default date is today, written as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(new Date());

        date.setText(currentDate);

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker always opens on today, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(FuelEntryActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // The picker's month is zero-based, hence the +1. Parts are not
                                // zero-padded, so day 5 of March gives year-3-5 while the default
                                // gives year-03-05; both forms go through DateHelper on send.
                                date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        fueltypetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text field fronts the spinner: tapping it opens the spinner's list.
                fuelType.performClick();
            }
        });

        fuelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("TAG", "onItemSelected:fuelType " + parent.getItemAtPosition(position).toString() + "\n" + position + "\n-" + view);
                spinnerVall = parent.getItemAtPosition(position).toString();
                fueltypetxt.setText(spinnerVall);
                // Saves the index so the next visit preselects the same fuel type.
                PowerPreference.getDefaultFile().putInt("fueltypePos", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        priceper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of price or gallons refreshes the total.
                calculateTotal();
            }
        });

        gallons.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTotal();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The odometer is checked first because it is parsed as an integer before the
                // other fields are checked.
                if (odoMeter.getText().toString().equals("")) {
                    Toast.makeText(FuelEntryActivity.this, "Please Enter OdoMeter", Toast.LENGTH_SHORT).show();
                } else {
                    String dateS, priceS, gallonsS, totalS, vendorS;
                    Integer odoMeterS;
                    dateS = date.getText().toString();
                    priceS = priceper.getText().toString();
                    gallonsS = gallons.getText().toString();
                    totalS = total.getText().toString();
                    odoMeterS = Integer.parseInt(odoMeter.getText().toString());
                    String fuelTypeS = spinnerVall;
                    vendorS = vendor.getText().toString();

                    // Checks run in this order, and only the first empty field is reported.
                    if (dateS.equals("")) {
                        Toast.makeText(FuelEntryActivity.this, "Please Enter Date", Toast.LENGTH_SHORT).show();
                    } else if (priceS.equals("")) {
                        Toast.makeText(FuelEntryActivity.this, "Please Enter Price/Galon", Toast.LENGTH_SHORT).show();
                    } else if (gallonsS.equals("")) {
                        Toast.makeText(FuelEntryActivity.this, "Please Enter gallon", Toast.LENGTH_SHORT).show();
                    } else if (totalS.equals("")) {
                        Toast.makeText(FuelEntryActivity.this, "Please Enter Total", Toast.LENGTH_SHORT).show();
                    } else if (odoMeterS.equals("")) {
                        Toast.makeText(FuelEntryActivity.this, "Please Enter OdoMeter", Toast.LENGTH_SHORT).show();
                    } else if (fuelTypeS.equals("")) {
                        Toast.makeText(FuelEntryActivity.this, "Please Enter Fuel Type", Toast.LENGTH_SHORT).show();
                    } else if (vendorS.equals("")) {
                        Toast.makeText(FuelEntryActivity.this, "Please Enter vendor", Toast.LENGTH_SHORT).show();
                    } else {
                        // Saved only once every field has passed, so the next entry is prefilled
                        // with this vendor.
                        PowerPreference.getDefaultFile().putString("vendorS", vendorS);

                        // Current time of day, zero-padded, appended to the chosen date
                        String hourS = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                        String minutS = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
                        String secondS = String.valueOf(Calendar.getInstance().get(Calendar.SECOND));

                        // Each part is padded to two digits, so hour 9, minute 5, second 30 become
                        // 09:05:30, giving the text date plus HH:mm:ss.
                        if (Integer.parseInt(hourS) < 10) {
                            hourS = "0" + hourS;
                        }
                        if (Integer.parseInt(minutS) < 10) {
                            minutS = "0" + minutS;
                        }
                        if (Integer.parseInt(secondS) < 10) {
                            secondS = "0" + secondS;
                        }
                        Log.d("TAG", "onClick: dateS-" + dateS);
                        // The joined local date-time text is parsed by DateHelper and then turned
                        // into the string the request carries.
                        Date dates = DateHelper.localstringToLocalDate(dateS + " " + hourS + ":" + minutS + ":" + secondS);
                        Log.d("TAG", "onClick: date-" + dates.toString());

                        String serverDate = DateHelper.toServerDateString(dates);
                        Log.d("TAG", "onClick: dateSnew-" + serverDate);

                        // Only emptiness is checked above, so text Float.valueOf cannot parse,
                        // such as ".", is caught here.
                        try {
                        // spinnerVall is sent in place of fuelTypeS; both hold the same value at
                        // this point.
                        sendDataApi(
                                serverDate,
                                Float.valueOf(priceS),
                                Float.valueOf(gallonsS),
                                Float.valueOf(totalS),
                                odoMeterS,
                                spinnerVall,
                                vendorS);
                        } catch (NumberFormatException e) {
                            Toast.makeText(FuelEntryActivity.this, "Please Enter Price/Galon", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The total is gallons times price, formatted to two decimals with a US locale so the
     * separator is a dot. For example, 12.5 gallons at 3.2 gives 40.00. While either field is
     * empty nothing changes, so the last total stays and the field can also be edited by hand.
     */
    private void calculateTotal() {
        if (!gallons.getText().toString().equals("") && !priceper.getText().toString().equals("")) {
            try {
            Float totaler = (Float.parseFloat(gallons.getText().toString().trim()) * Float.parseFloat(priceper.getText().toString().trim()));

            String totalText = String.format(Locale.US, "%.02f", totaler);

            total.setText(totalText);
            } catch (NumberFormatException e) {
                // Incomplete number such as "." keeps the last total.
            }
        }
    }

    /**
     * Builds the JSON body field by field. The fuel type fills both expenseType and fuelType, and
     * unit is always gallon.
     */
    private void sendDataApi(String expenseDate, Float pricePerUnit, Float unitQuantity, Float total, Integer odometer, String fuelType, String vendor) {
        JsonObject jsonElement = new JsonObject();
        // The vehicle id is read from the default preference file, the same key FuelActivity uses
        // to list expenses.
        jsonElement.addProperty("fk_VehicleID", PowerPreference.getDefaultFile().getInt("vehicleID"));
        jsonElement.addProperty("expenseType", fuelType);
        jsonElement.addProperty("unit", "gallon");
        jsonElement.addProperty("pricePerUnit", pricePerUnit);
        jsonElement.addProperty("total", total);
        jsonElement.addProperty("odometer", odometer);

        jsonElement.addProperty("expenseDate", expenseDate);
        jsonElement.addProperty("fuelType", fuelType);
        jsonElement.addProperty("unitQuantity", unitQuantity);
        jsonElement.addProperty("vendor", vendor);

        Log.d("TAG", "sendDataApi:test  odometer-" + odometer
                + " expenseDate-" + expenseDate + "fuelType-" + fuelType + " unitQuantity-" + unitQuantity + " vendor" + vendor +
                " fk_VehicleID" + PowerPreference.getDefaultFile().getInt("vehicleID") + "expenseType" + fuelType + " unit" +
                unitQuantity.toString() + " pricePerUnit" + pricePerUnit + "total" + total);
        Log.d("tag", "sendDataApi: 18 " + fuelType.toString() + " " + unitQuantity + " " + pricePerUnit + " " + total + " " + odometer +
                "  " + expenseDate + "  " + fuelType + "  " + unitQuantity + "  " + vendor);
        Log.d("TAG", "sendDataApi:jsonObject " + jsonElement.toString());
        // The loader cannot be cancelled by the user, so the screen stays blocked until a callback
        // dismisses or hides it.
        mDialog.show();
        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<PostFuelExpanseModelClass> call = apiService.postFuelExpense(
                PowerPreference.getDefaultFile().getString("token"), jsonElement
        );
        call.enqueue(new Callback<PostFuelExpanseModelClass>() {
            @Override
            public void onResponse(Call<PostFuelExpanseModelClass> call, Response<PostFuelExpanseModelClass> response) {
                // An auth failure is reported to the application, and the response is still
                // handled below, ending in the failure toast.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) FuelEntryActivity.this.getApplication()).tokenExpired();
                }
                PostFuelExpanseModelClass pfemc = response.body();
                Log.d("TAG", "onResponse: addFuel status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                mDialog.dismiss();
                // Only a body whose status is true counts as success. The screen then finishes,
                // and FuelActivity reloads its list on resume.
                if (pfemc != null && pfemc.status) {
                    Toast.makeText(FuelEntryActivity.this, "Added Successfully", Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    // A body that is not a success shows the server's message, and a missing body
                    // shows a generic retry text. In both cases the form stays filled for another
                    // try.
                    Toast.makeText(FuelEntryActivity.this, pfemc != null ? "" + pfemc.message : "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<PostFuelExpanseModelClass> call, Throwable t) {
                // A network or conversion failure shows the throwable's text and keeps the form as
                // entered.
                Toast.makeText(getApplicationContext(), "Error" + t, Toast.LENGTH_SHORT).show();
                Log.d("TAG", "onResponse: addFuel status- " + "Error-" + t);
                mDialog.hide();
            }
        });

    }

}
