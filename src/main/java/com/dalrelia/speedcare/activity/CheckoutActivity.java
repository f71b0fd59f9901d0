/*
 * Shows the estimate for the services in the shared cart AppData.CART and sends the order by SMS
 * or email. onCreate reads the car type from the launching intent, lists the cart and computes the
 * total. Picking a location adds that location's price to the total and stores its name in loc.
 * Tapping the get-service view reloads the saved name and phone into AppData and refuses to go on
 * until a location is chosen. It then asks for SMS or Email and shows a prefilled form whose
 * buttons save the entered contact and, on send, build one text listing contact, location, car and
 * each cart line.
 */
package com.dalrelia.speedcare.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrelia.speedcare.R;
import com.dalrelia.speedcare.adapter.CheckoutListAdapter;
import com.dalrelia.speedcare.helper.Cart;
import com.dalrelia.speedcare.utility.AppConstants;
import com.dalrelia.speedcare.utility.AppData;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;

public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Location picker; its item positions index AppConstants.LOCATION and
     * AppConstants.LOCATION_PRICE.
     */
    MaterialBetterSpinner materialDesignSpinner;
    ListView serviceItemList;
    TextView totalCost;
    String carType;
    /**
     * Last computed total: the sum of cart prices plus the selected location's price.
     */
    int total_cost;
    TextView tvCarType;
    ImageButton getTheService;
    ImageView backImage;
    TextView backText;
    RelativeLayout notificationCount1;
    /**
     * Name of the chosen location; it stays empty until a spinner item is picked, and onClick
     * blocks sending while it is empty.
     */
    String loc = "";
    /**
     * Order matters: the chooser dialog reports index 0 for SMS and 1 for Email, and onClick
     * branches on those numbers.
     */
    final CharSequence[] options = {"SMS","Email"};
    private View mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        Intent intent = getIntent();
        if (intent != null){
            // carType stays null when there is no intent or no CAR_TYPE extra;
            // FixAndEstimationActivity sends null when neither car type radio button is checked.
            carType = intent.getStringExtra(FixAndEstimationActivity.CAR_TYPE);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String titleHtml = "<font color='#00000' face='sans-serif'><small>Total Estimation</small></font>";
        getSupportActionBar().setTitle(Html.fromHtml(titleHtml));

        // The same position is later used to index LOCATION_PRICE, so the two constant arrays must
        // stay the same length and in the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,AppConstants.LOCATION);
        materialDesignSpinner = findViewById(R.id.android_material_design_spinner);

        materialDesignSpinner.setAdapter(adapter);
        tvCarType = findViewById(R.id.tv_car_type);
        serviceItemList = findViewById(R.id.lv_service_item_list);
        totalCost = findViewById(R.id.tv_total_cost);
        serviceItemList.setAdapter(new CheckoutListAdapter(this));
        tvCarType.setText(carType);
        // Shows the cart sum alone before any location is picked.
        calculateTotalCost(0);

        materialDesignSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The total is rebuilt from the cart each time, so picking another location
                // replaces the earlier location price instead of adding to it.
                calculateTotalCost(AppConstants.LOCATION_PRICE[position]);
                loc = AppConstants.LOCATION[position];
            }

        });

    }

    /**
     * Sums the price of every Cart entry in AppData.CART, adds value, stores the result in
     * total_cost and shows it with " BDT". For example, cart prices 500 and 300 with a location
     * price of 200 give 1000, shown as "1000 BDT". An empty cart gives just value.
     */
    public void calculateTotalCost(int value){
        // Reset first so repeated calls do not pile up earlier totals.
        total_cost = 0;
        for (Cart c : AppData.CART){
            total_cost = total_cost + c.getPrice();
        }
        total_cost = total_cost + value;
        // Integer arithmetic throughout, so the shown total has no fractional part.
        totalCost.setText(total_cost + " BDT");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Asks for CALL_PHONE with request code 1.
     */
    public void requestCallPermission() {

        // The rationale check has an empty body, so the permission request below is made whether
        // or not a rationale would be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CALL_PHONE)) {
        };

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CALL_PHONE},
                1);
    }
    /**
     * Asks for SEND_SMS with request code 2; the SMS send button calls this when the permission is
     * missing.
     */
    public void requestSMSsendPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.SEND_SMS)) {
        };
        // Runs whether or not the rationale check above is true.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.SEND_SMS},
                2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the service menu and swaps the action_service item's view for a custom layout,
        // keeping that view in notificationCount1.
        getMenuInflater().inflate(R.menu.menu_main_service, menu);
        MenuItem item1 = menu.findItem(R.id.action_service);
        MenuItemCompat.setActionView(item1, R.layout.actionbar_item_get_service);
        notificationCount1 = (RelativeLayout) MenuItemCompat.getActionView(item1);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes this screen, returning to the activity below it.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the view with id iv_get_services is handled; taps from any other view fall
            // through and do nothing.
            case R.id.iv_get_services:
                // The saved name and phone are loaded into AppData on every tap, so both dialogs
                // open prefilled with the last values entered.
                SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                AppData.setNAME(sp.getString(AppConstants.KEY_NAME, ""));
                AppData.setPHONE(sp.getString(AppConstants.KEY_PHONE, ""));
                // loc is set only from the spinner listener, so this holds until the user picks a
                // location.
                if (loc.equals("")) {
                    Toast.makeText(this, "Please select your location", Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Get Services Via");
                    builder.setNegativeButton("Cancel", null);
                    // item is the tapped row of options: 0 opens the SMS form, 1 opens the email
                    // form.
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (item == 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this);
                                builder.setTitle("Get Services Via SMS");
                                LinearLayout layout = new LinearLayout(CheckoutActivity.this);
                                layout.setOrientation(LinearLayout.VERTICAL);
                                final EditText name = new EditText(CheckoutActivity.this);
                                name.setHint("Your Name");
                                name.setPadding(20, 30, 20, 30);
                                final EditText ph_no = new EditText(CheckoutActivity.this);
                                ph_no.setInputType(InputType.TYPE_CLASS_PHONE);
                                ph_no.setHint("Contact Number");
                                ph_no.setPadding(20, 30, 20, 30);
                                // Prefills from the values just loaded out of shared preferences,
                                // so the last entered name and phone reappear.
                                name.setText(AppData.NAME);
                                ph_no.setText(AppData.PHONE);
                                layout.addView(name);
                                layout.addView(ph_no);
                                layout.setPadding(10, 10, 10, 10);
                                builder.setView(layout);
                                // Cancel saves what was typed as well, so the next form opens with
                                // those values even though nothing was sent.
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor ed = sp.edit();
                                        ed.putString(AppConstants.KEY_NAME, name.getText().toString());
                                        ed.putString(AppConstants.KEY_PHONE, ph_no.getText().toString());
                                        // commit writes synchronously, so the saved values are in
                                        // place before the message is built and sent.
                                        ed.commit();
                                    }
                                });
                                builder.setPositiveButton("Send SMS", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor ed = sp.edit();
                                        ed.putString(AppConstants.KEY_NAME, name.getText().toString());
                                        ed.putString(AppConstants.KEY_PHONE, ph_no.getText().toString());
                                        ed.commit();

                                        // Every request goes to this one fixed number, not to the
                                        // number typed in the form.
                                        String phoneNo = "+8801700000000";
                                        // The typed contact, location and car type head the text,
                                        // and each cart entry is then added as its own line. For
                                        // example, a cart entry "Oil Change" priced 500 adds
                                        // "\nOil Change = 500 BDT".
                                        String message = "Get Services\n" +
                                                "Name : " + name.getText().toString() + "\n" +
                                                "Phone No : "+ ph_no.getText().toString() + "\n" +
                                                "Location : " + loc + "\n" +
                                                "Car : " + carType + "\n"+
                                                "Requested Services:\n";
                                        for(Cart c: AppData.CART){
                                            String temp = "\n" + c.getServiceName() + " = " +c.getPrice() + " BDT";
                                            message = message + temp;
                                        }
                                        message = message + "\n";

                                        // When SEND_SMS is missing, only the permission request is
                                        // made and nothing is sent; the user must press Send SMS
                                        // again after granting it.
                                        if (ActivityCompat.checkSelfPermission(CheckoutActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                            // Permission is not granted
                                            requestSMSsendPermission();
                                        } else {
                                            // Permission has already been granted
                                            try {
                                                SmsManager smsManager = SmsManager.getDefault();
                                                // divideMessage splits text longer than one SMS into
                                                // parts, so a long cart list goes out as a multipart
                                                // message.
                                                ArrayList<String> parts = smsManager.divideMessage(message);
                                                // The sent and delivery intents are null, so the
                                                // "SMS sent." toast only means SmsManager accepted
                                                // the message without throwing, not that it was
                                                // delivered.
                                                smsManager.sendMultipartTextMessage(phoneNo, null, parts, null, null);
                                                Toast.makeText(getApplicationContext(), "SMS sent.",
                                                        Toast.LENGTH_LONG).show();
                                            } catch (Exception e) {
                                                Toast.makeText(getApplicationContext(),
                                                        "SMS failed, please try again.", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                AlertDialog alert1 = builder.create();
                                alert1.show();
                            }
                            // Email form: same fields, prefill and save behaviour as the SMS form,
                            // but it sends through an email app instead of SmsManager.
                            if (item == 1) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this);
                                builder.setTitle("Get Services Via Email");
                                LinearLayout layout = new LinearLayout(CheckoutActivity.this);
                                layout.setOrientation(LinearLayout.VERTICAL);
                                final EditText name = new EditText(CheckoutActivity.this);
                                name.setHint("Your Name");
                                name.setPadding(20, 30, 20, 30);
                                final EditText ph_no = new EditText(CheckoutActivity.this);
                                ph_no.setInputType(InputType.TYPE_CLASS_PHONE);
                                ph_no.setHint("Contact Number");
                                ph_no.setPadding(20, 30, 20, 30);
                                layout.addView(name);
                                layout.addView(ph_no);
                                layout.setPadding(10, 10, 10, 10);
                                builder.setView(layout);
                                // Setting the text after setView is fine because the dialog is not
                                // shown until alert1.show().
                                name.setText(AppData.NAME);
                                ph_no.setText(AppData.PHONE);
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor ed = sp.edit();
                                        ed.putString(AppConstants.KEY_NAME, name.getText().toString());
                                        ed.putString(AppConstants.KEY_PHONE, ph_no.getText().toString());
                                        ed.commit();
                                    }
                                });
                                builder.setPositiveButton("Send Email", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor ed = sp.edit();
                                        ed.putString(AppConstants.KEY_NAME, name.getText().toString());
                                        ed.putString(AppConstants.KEY_PHONE, ph_no.getText().toString());
                                        ed.commit();

                                        // Same message text as the SMS branch, built from the same
                                        // fields and cart entries.
                                        String message = "Get Services\n" +
                                                "Name : " + name.getText().toString() + "\n" +
                                                "Phone No : "+ ph_no.getText().toString() + "\n" +
                                                "Location : " + loc + "\n" +
                                                "Car : " + carType + "\n"+
                                                "Requested Services:\n";
                                        for(Cart c: AppData.CART){
                                            String temp = "\n" + c.getServiceName() + " = " +c.getPrice() + " BDT";
                                            message = message + temp;
                                        }
                                        message = message + "\n";

                                        Intent i = new Intent(Intent.ACTION_SEND);
                                        // The message/rfc822 type limits the chooser to apps that
                                        // accept email-style content.
                                        i.setType("message/rfc822");
                                        i.putExtra(Intent.EXTRA_EMAIL, new String[] {"service@mail.example"});
                                        i.putExtra(Intent.EXTRA_SUBJECT, "Get Services");
                                        i.putExtra(Intent.EXTRA_TEXT, message);
                                        try {
                                            // The chooser always lets the user pick the app; when
                                            // no activity can handle the intent, the catch below
                                            // shows a toast instead of crashing.
                                            startActivity(Intent.createChooser(i, "Send mail..."));
                                        } catch (ActivityNotFoundException ex) {
                                            Toast.makeText(CheckoutActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                AlertDialog alert1 = builder.create();
                                alert1.show();
                            }
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
        }
    }
}
