/*
 * Handles taps on the invite screen, where every action works with fixed text from the string
 * resources. Action 0 copies the invite link to the clipboard. Actions 1, 2 and 4 hand the invite
 * message to InviteActivity.shareToApp together with a target package name. Action 3 builds its
 * own send intent, and any other action closes the screen.
 */
package app.settings.alarm;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.InviteActivity;

public final class InviteClickListener implements View.OnClickListener {
    // selects which view of the screen this listener handles
    public final int action;
    public final InviteActivity activity;

    public InviteClickListener(InviteActivity inviteActivity, int action) {
        this.action = action;
        this.activity = inviteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InviteActivity inviteActivity = this.activity;
        switch (this.action) {
            // setText replaces whatever text the clipboard held with the invite link resource;
            // nothing is shown to confirm the copy.
            case 0:
                ((ClipboardManager) inviteActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(inviteActivity.getResources().getString(R.string.invite_link));
                return;
            case 1:
                // The third argument is the package name of the app that should receive the text.
                // Actions 1, 2 and 4 send the same message and differ only in this package.
                InviteActivity.shareToApp(inviteActivity, inviteActivity.getResources().getString(R.string.invite_message), "org.telegram.messenger");
                return;
            case 2:
                InviteActivity.shareToApp(inviteActivity, inviteActivity.getResources().getString(R.string.invite_message), "com.google.android.gm");
                return;
            case 3:
                String message = inviteActivity.getResources().getString(R.string.invite_message);
                // Action 3 builds a plain text ACTION_SEND intent here instead of calling
                // shareToApp, and wraps it in a chooser before starting it.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // The WhatsApp button (tag 3): the chooser offers WhatsApp's targets only.
                intent.setPackage("com.whatsapp");
                inviteActivity.startActivity(Intent.createChooser(intent, "Share with"));
                return;
            case 4:
                InviteActivity.shareToApp(inviteActivity, inviteActivity.getResources().getString(R.string.invite_message), "ir.nasim");
                return;
            default:
                inviteActivity.finish();
                return;
        }
    }
}
