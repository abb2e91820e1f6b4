/*
 * Handles clicks on the About screen, with one listener per action code. Code 0 opens an email
 * chooser addressed to the support email resource, and 1 opens the dialer with the support phone
 * number. Codes 2 and 3 open fixed web links, and any other code finishes the activity.
 */
package app.handlers;

import common.DialogUtil;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
  public final int action;
  public final AboutActivity activity;

  public AboutClickListener(AboutActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        Intent intent = new Intent("android.intent.action.SENDTO");
        // A SENDTO intent with an empty mailto URI is handled by email apps. The recipient goes in
        // EXTRA_EMAIL as a one-element array.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{this.activity.getString(R.string.support_email)});
        AboutActivity activity = this.activity;
        activity.startActivity(Intent.createChooser(intent, "Email via..."));
        return;
      case 1:
        AboutActivity aboutActivity = this.activity;
        // Only the dial case catches failures, for example when no app handles DIAL, and shows a
        // message through DialogUtil. In cases 0, 2 and 3 such exceptions propagate.
        try {
          Intent dialIntent = new Intent("android.intent.action.DIAL");
          dialIntent.setData(Uri.parse("tel:" + aboutActivity.getString(R.string.support_phone)));
          aboutActivity.startActivity(dialIntent);
          return;
        } catch (Exception e) {
          DialogUtil.showMessage(1, aboutActivity, "به نظر میرسد دستگاه از تماس پشتیبانی نمیکند");
          return;
        }
      case 2:
        Intent telegramIntent = new Intent("android.intent.action.VIEW");
        telegramIntent.setData(Uri.parse("https://t.me/example_support"));
        this.activity.startActivity(telegramIntent);
        return;

      case 3:
        Intent whatsappIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/15555550123"));
        this.activity.startActivity(whatsappIntent);
        return;
      default:
        this.activity.finish();
        return;
    }
  }
}
