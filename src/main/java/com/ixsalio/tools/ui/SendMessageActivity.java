/*
 * Collects a phone number and a message, then opens a WhatsApp or WhatsApp Business chat with the
 * text already filled in, through a view intent on the api.whatsapp.com send URL. The send button
 * and the back image each get a listener built from this activity and the value 4. The country
 * picker keeps countryCode current. Both share methods build the same URL and differ only in the
 * package they pin the intent to.
 */
package com.ixsalio.tools.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.ixsalio.tools.R;

import app.editor.listeners.MultiActionClickListener;
import app.editor.listeners.SendClickListener;

public class SendMessageActivity extends AppCompatActivity {
    /**
     * Holds "+91" until the picker first reports a change, so a user who never touches the picker
     * keeps this default.
     */
    public String countryCode = "+91";
    public EditText messageInput;
    public EditText numberInput;
    public CountryCodePicker countryPicker;

    /**
     * The lookup uses no flags and serves only as an existence test: a missing package throws
     * NameNotFoundException, which becomes false.
     */
    public final boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Pinning the intent to com.whatsapp.w4b keeps the link from opening in a browser. Any
     * exception is printed and swallowed, so the caller gets no sign of failure.
     */
    public final void shareToWhatsAppBusiness(String number, String message) {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // The number goes into the query as given; the text is encoded, so an "&" or "#" in it
            // stays part of the message.
            String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(message);
            intent.setPackage("com.whatsapp.w4b");
            intent.setData(Uri.parse(url));
            // resolveActivity is null when the pinned package has no matching activity, for
            // example when it is not installed, so nothing opens instead of throwing
            // ActivityNotFoundException.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as shareToWhatsAppBusiness, pinned to com.whatsapp. For example, number
     * "+919876543210" and message "Hi & bye" give phone=+919876543210&text=Hi%20%26%20bye.
     */
    public final void shareToWhatsApp(String number, String message) {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(message);
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** Option 0 of the "Select an app" dialog. */
    public final void sendWithFirstChoice(String number, String message) {
        shareToWhatsApp(number, message);
    }

    /** Option 1 of the "Select an app" dialog. */
    public final void sendWithOtherChoice(String number, String message) {
        shareToWhatsAppBusiness(number, message);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is finished first, then the back event is passed to the dispatcher so any
        // registered back callbacks still see it.
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_send_whatsapp_msg);
        TextView txtApply = findViewById(R.id.txt_pause_desk);
        TextView txtTitle = findViewById(R.id.title_clener);
        Button btnSend = findViewById(R.id.send);
        // The inputs are kept in public fields rather than locals, so they stay reachable through
        // the activity reference that the listeners hold.
        messageInput = findViewById(R.id.whatsappMassage);
        numberInput = findViewById(R.id.whatsappNumbeer);
        countryPicker = findViewById(R.id.ccp);
        btnSend.setOnClickListener(new SendClickListener(this, 4));
        // Runs on every picker change and stores the code with its plus sign, for example "+1"
        // when a country with dialling code 1 is chosen.
        countryPicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override  // com.hbb20.CountryCodePicker.OnCountryChangeListener
            public void onCountrySelected() {
                countryCode = countryPicker.getSelectedCountryCodeWithPlus();
            }
        });
        ((ImageView) findViewById(R.id.btnBackMain)).setOnClickListener(new MultiActionClickListener(this, 4));
    }
}
