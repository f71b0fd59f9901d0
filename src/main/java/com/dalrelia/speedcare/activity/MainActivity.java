/*
 * Home screen that sizes its three buttons to the display, rotates a fading banner image every
 * five seconds, and routes the user to the repair and estimate flows or to an onsite-help request.
 * The fix and estimation buttons both clear the shared cart in AppData and open
 * FixAndEstimationActivity, differing only in the TITLE extra they pass. The help button offers a
 * direct phone call or an SMS form whose name and phone fields are saved to SharedPreferences
 * whichever button closes it. A Timer thread drives the slideshow by posting to a main-thread
 * Handler, and onDestroy cancels that Timer.
 */
package com.dalrelia.speedcare.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalrelia.speedcare.R;
import com.dalrelia.speedcare.utility.AppConstants;
import com.dalrelia.speedcare.utility.AppData;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Banner view resized in onCreate and repainted by each slideshow tick.
     */
    ImageView mainImage;
    /**
     * Location chosen in the SMS form; onItemClick sets it, and it is read when the message is
     * built.
     */
    String loc;
    /**
     * Car type chosen in the SMS form, handled the same way as loc.
     */
    String car;
    //Help Via Options...
    final CharSequence[] options = {"Phone Call", "SMS"};

    //Image Slider...
    public int currentimageindex = 0;
    /**
     * Banner drawables shown in turn; AnimateandSlideShow wraps the index with the array length,
     * so entries can be added or removed freely.
     */
    private int[] SLIDE_IMAGE_IDS = {
            R.drawable.home_1, R.drawable.home_2, R.drawable.home_3

    };


    private View mLayout;
    /**
     * Intent extra key under which the chosen mode (fix or estimation) reaches
     * FixAndEstimationActivity.
     */
    public static final String TITLE = "title";
    private Menu mymenu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        CharSequence colored = Html.fromHtml("<font color='#00000' face='sans-serif' >SPEED CARE</font>");
        getSupportActionBar().setTitle(colored);
        AppData.loadData();

        // Seeds AppData with the saved name and phone, falling back to empty strings on first run
        // before anything has been stored.
        SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        AppData.setNAME(sp.getString(AppConstants.KEY_NAME, ""));
        AppData.setPHONE(sp.getString(AppConstants.KEY_PHONE, ""));

        mainImage = findViewById(R.id.iv_main_image);
        ImageButton fixCar = findViewById(R.id.ib_fix_car);
        ImageButton estimation = findViewById(R.id.ib_estimation);
        ImageButton help = findViewById(R.id.ib_help);

        // THE DEVICE DIMENSION
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Banner spans the full width and a third of the height plus 30 px; on a 1920 px tall
        // screen that gives 1920/3+30 = 670 px.
        RelativeLayout.LayoutParams mainImageLayout = new RelativeLayout.LayoutParams(width, height/3+30);
        mainImage.setLayoutParams(mainImageLayout);

        // Buttons scale with screen height: at 1920 px each is 384 px tall and 384*1.15 = 441.6 px
        // wide, which the int cast truncates to 441.
        int buttonHeight = height/5;
        double buttonWidth = buttonHeight * 1.15;
        fixCar.getLayoutParams().height = buttonHeight;
        fixCar.getLayoutParams().width = (int) buttonWidth;

        estimation.getLayoutParams().height = buttonHeight;
        estimation.getLayoutParams().width = (int) buttonWidth;

        help.getLayoutParams().height = buttonHeight;
        help.getLayoutParams().width = (int) buttonWidth;


        // Starts the repair flow with an empty cart so items from an earlier session do not carry
        // over.
        fixCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.resetCart();
                Intent intent = new Intent(MainActivity.this, FixAndEstimationActivity.class);
                intent.putExtra(TITLE, AppConstants.FIX_YOUR_CAR);
                startActivity(intent);
            }
        });
        // Same entry point as fixCar, but with the ESTIMATION mode in the TITLE extra.
        estimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.resetCart();
                Intent intent = new Intent(MainActivity.this, FixAndEstimationActivity.class);
                intent.putExtra(TITLE, AppConstants.ESTIMATION);
                startActivity(intent);
            }
        });
        // Opens a chooser whose item index selects the path: 0 places a call, 1 builds the SMS
        // form.
        help.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        // Reloads the saved name and phone on every tap, because
                                        // the SMS dialog's buttons may have saved new values since
                                        // onCreate ran.
                                        SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                                        AppData.setNAME(sp.getString(AppConstants.KEY_NAME, ""));
                                        AppData.setPHONE(sp.getString(AppConstants.KEY_PHONE, ""));
                                        AppData.resetCart();

                                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                                        builder.setTitle("Onsite Help Via");

                                        builder.setNegativeButton("Cancel", null);

                                        builder.setItems(options, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int item) {

                                                //ON CALL
                                                if (item == 0) {
                                                    // ACTION_CALL dials at once without showing the
                                                    // dialer, which is why CALL_PHONE must be granted
                                                    // first.
                                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                                    callIntent.setData(Uri.parse("tel:+15555550123"));
                                                    // When the permission is missing, only the request
                                                    // is made and no call is placed on this tap.
                                                    if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                        requestCallPermission();
                                                    } else {
                                                        startActivity(callIntent);

                                                    }
                                                }
                                                //ON SMS
                                                if (item == 1) {


                                                    // The SMS form is built in code as a vertical stack:
                                                    // name, phone, location dropdown, car dropdown.
                                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                                                    builder1.setTitle("Onsite Help Via SMS");
                                                    LinearLayout layout = new LinearLayout(MainActivity.this);
                                                    layout.setOrientation(LinearLayout.VERTICAL);


                                                    // Dropdown items come from AppConstants.LOCATION;
                                                    // the listener below maps the clicked position back
                                                    // into that same array.
                                                    MaterialBetterSpinner materialDesignSpinner = new MaterialBetterSpinner(
                                                            MainActivity.this);
                                                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                                                            MainActivity.this, android.R.layout.simple_dropdown_item_1line, AppConstants.LOCATION);
                                                    materialDesignSpinner.setAdapter(arrayAdapter);
                                                    materialDesignSpinner.setHint("Your Location");
                                                    materialDesignSpinner.setPadding(20, 30, 20, 30);

                                                    MaterialBetterSpinner materialDesignSpinner1 = new MaterialBetterSpinner(
                                                            MainActivity.this);
                                                    final ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(
                                                            MainActivity.this, android.R.layout.simple_dropdown_item_1line, AppConstants.CAR_TYPE);
                                                    materialDesignSpinner1.setAdapter(arrayAdapter2);
                                                    materialDesignSpinner1.setHint("Your Car");
                                                    materialDesignSpinner1.setPadding(20, 30, 20, 30);


                                                    final EditText name = new EditText(MainActivity.this);
                                                    name.setHint("Your Name");
                                                    name.setPadding(20, 30, 20, 30);

                                                    final EditText ph_no = new EditText(MainActivity.this);
                                                    // Phone input type brings up the numeric dial-pad
                                                    // keyboard.
                                                    ph_no.setInputType(InputType.TYPE_CLASS_PHONE);
                                                    ph_no.setHint("Contact Number");
                                                    ph_no.setPadding(20, 30, 20, 30);


                                                    // Prefills from the values loaded into AppData when
                                                    // the help button was tapped.
                                                    name.setText(AppData.NAME);
                                                    ph_no.setText(AppData.PHONE);


                                                    layout.addView(name);
                                                    layout.addView(ph_no);
                                                    layout.addView(materialDesignSpinner);
                                                    layout.addView(materialDesignSpinner1);

                                                    layout.setPadding(10, 10, 10, 10);


                                                    builder1.setView(layout);


                                                    // Cleared each time the form opens, so a choice from
                                                    // an earlier form is not sent; if no item is picked,
                                                    // the message carries an empty value.
                                                    loc = "";
                                                    car = "";

                                                    materialDesignSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            loc = AppConstants.LOCATION[position];
                                                        }
                                                    });

                                                    materialDesignSpinner1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            car = AppConstants.CAR_TYPE[position];
                                                        }
                                                    });

                                                    //set negative action
                                                    builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                        // Cancel still saves whatever was typed in the name
                                                        // and phone fields, so it is prefilled next time;
                                                        // commit writes synchronously.
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                                                            SharedPreferences.Editor ed = sp.edit();
                                                            ed.putString(AppConstants.KEY_NAME, name.getText().toString());
                                                            ed.putString(AppConstants.KEY_PHONE, ph_no.getText().toString());
                                                            ed.commit();

                                                        }
                                                    });

                                                    //set positive action
                                                    builder1.setPositiveButton("Send SMS", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            // Saves name and phone before sending, the same as
                                                            // Cancel, so the values persist even when sending
                                                            // fails.
                                                            SharedPreferences sp = getSharedPreferences(AppConstants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                                                            SharedPreferences.Editor ed = sp.edit();
                                                            ed.putString(AppConstants.KEY_NAME, name.getText().toString());
                                                            ed.putString(AppConstants.KEY_PHONE, ph_no.getText().toString());
                                                            ed.commit();

                                                            String phoneNo = "+15555550123";

                                                            // Message body has one labelled line per field,
                                                            // taking name and phone from the fields as they
                                                            // stand when Send is pressed.
                                                            String message = "Onsite Help\n" +
                                                                    "Name : " + name.getText().toString() + "\n" +
                                                                    "Phone No : " + ph_no.getText().toString() + "\n" +
                                                                    "Location : " + loc + "\n" +
                                                                    "Car : " + car + "\n";

                                                            // Without SEND_SMS, the permission is requested
                                                            // (code 2) and this press sends nothing.
                                                            if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                                                requestSMSsendPermission();
                                                            } else {
                                                                // Any exception from SmsManager is caught and
                                                                // reported with a short toast, leaving the dialog
                                                                // flow intact.
                                                                try {
                                                                    SmsManager smsManager = SmsManager.getDefault();
                                                                    // Null intents mean no sent or delivery callbacks,
                                                                    // so "SMS sent." only means the hand-off to
                                                                    // SmsManager did not throw.
                                                                    smsManager.sendTextMessage(phoneNo, null, message, null, null);
                                                                    Toast.makeText(getApplicationContext(), "SMS sent.",
                                                                            Toast.LENGTH_LONG).show();
                                                                } catch (Exception e) {
                                                                    Toast.makeText(getApplicationContext(),
                                                                            "SMS failed, please try again.",
                                                                            Toast.LENGTH_SHORT).show();
                                                                    e.printStackTrace();
                                                                }

                                                            }

                                                        }
                                                    });
                                                    AlertDialog alert1 = builder1.create();
                                                    alert1.show();
                                                }


                                            }
                                        });

                                        AlertDialog alert = builder.create();
                                        alert.show();

                                    }
                                }
        );

        //For Image Slider...
        int delay = 0; // delay for 0 sec.
        // The first slide shows at once (delay 0), and a new one follows every 5000 ms.
        int period = 5000; // repeat every 5 sec.
        // Created on the main thread, so posted Runnables run on the UI thread where views may be
        // changed.
        mHandler = new Handler();


        // Create an anonymous implementation of Runnable

        Runnable mUpdateResults = new Runnable() {

            public void run() {

                AnimateandSlideShow();
            }

        };
        // TimerTask runs on the Timer's own background thread, so it only posts to mHandler
        // instead of touching mainImage itself.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {

            public void run() {
                mHandler.post(mUpdateResults);
            }

        }, delay, period);




    }


    /**
     * Kept as fields so onDestroy can cancel the timer that onCreate started.
     */
    Timer timer;
    Handler mHandler;

    /**
     * Called once per timer tick on the UI thread; it shows the next image, advances the counter
     * and plays the fade_in animation.
     */
    private void AnimateandSlideShow() {

        // The modulo wraps the counter over the three images: index 4 gives 4 % 3 = 1, which is
        // home_2.
        mainImage.setBackgroundResource(SLIDE_IMAGE_IDS[currentimageindex % SLIDE_IMAGE_IDS.length]);

        currentimageindex++;

        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        mainImage.startAnimation(fadeIn);

    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so it no longer posts slideshow updates after the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends this activity after the default back handling.
        finish();
    }


    /**
     * Requests CALL_PHONE with request code 1; whether or not a rationale should be shown, the
     * same request is made.
     */
    public  void requestCallPermission ()
    {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CALL_PHONE)) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    1);

        } else {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    1);
        }

    }
    /**
     * Requests SEND_SMS with request code 2, following the same pattern as requestCallPermission.
     */
    public  void requestSMSsendPermission ()
    {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.SEND_SMS)) {


            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS},
                    2);

        } else {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS},
                    2);
        }

    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing before inflating on each prepare pass keeps the menu_main items from being
        // added again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        mymenu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_location opens LocationActivity; every item then still goes through the
        // superclass handler for the return value.
        switch (item.getItemId()) {
            case R.id.action_location:
                startActivity(new Intent(this,LocationActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
