/*
 * Builds the invite screen, where a send-link button, four app images and a back image each get an
 * InviteClickListener tag from 0 to 5. shareToApp checks that a given package is installed. If it
 * is, shareToApp opens a chooser for a plain-text SEND intent limited to that package. Otherwise
 * it shows a short toast and returns without starting anything.
 */
package ir.galvolia.meta.activity.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import ir.galvolia.meta.R;

import app.settings.alarm.InviteClickListener;

public class InviteActivity extends BaseActivity {
    public ImageView backButton;

    // Shares the text through the given app package, if that app is installed
    public static void shareToApp(InviteActivity inviteActivity, String text, String packageName) {
        PackageManager packageManager = inviteActivity.getApplicationContext().getPackageManager();
        try {
            // This call serves only as an installed check: the returned PackageInfo is discarded,
            // and a missing package raises NameNotFoundException, which ends the method early.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(inviteActivity, "\u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062f\u0631 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // setPackage limits the SEND intent to the checked app, so the chooser wrapped around it
        // offers only that app's targets, and the text travels in EXTRA_TEXT.
        intent.setPackage(packageName);
        intent.putExtra("android.intent.extra.TEXT", text);
        inviteActivity.startActivity(Intent.createChooser(intent, "Share with"));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_invite);
        Button sendLinkButton = (Button) findViewById(R.id.btn_send_link);
        ImageView telegramButton = (ImageView) findViewById(R.id.btn_telegram);
        ImageView mailButton = (ImageView) findViewById(R.id.btn_mail);
        ImageView baleButton = (ImageView) findViewById(R.id.btn_bale);
        ImageView whatsappButton = (ImageView) findViewById(R.id.btn_whatsapp);
        TextView headerText = (TextView) findViewById(R.id.tv_header);
        this.backButton = (ImageView) findViewById(R.id.bt_back);
        // The header title is set here from the invite string resource, overriding whatever text
        // the layout gives it.
        headerText.setText(getString(R.string.invite));
        sendLinkButton.setOnClickListener(new InviteClickListener(this, 0));
        telegramButton.setOnClickListener(new InviteClickListener(this, 1));
        mailButton.setOnClickListener(new InviteClickListener(this, 2));
        // Listener tags do not follow the layout order: the WhatsApp image gets tag 3 and the
        // Bale image gets tag 4.
        whatsappButton.setOnClickListener(new InviteClickListener(this, 3));
        baleButton.setOnClickListener(new InviteClickListener(this, 4));
        // Unlike the other views, backButton is kept as a field, and it gets tag 5.
        this.backButton.setOnClickListener(new InviteClickListener(this, 5));
    }
}
