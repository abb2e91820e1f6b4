/*
 * Handles two buttons on ShowContent. Action 0 shares a screenshot of the content view as an
 * image, or asks for storage permission first if it isn't granted. Any other action closes the
 * activity.
 */
package app.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import utils.StoragePermissionChecker;

import ir.galvolia.meta.view.ShowContent;

public final class ShareOrCloseListener implements View.OnClickListener {
    public final int action;
    public final ShowContent activity;

    public ShareOrCloseListener(ShowContent showContent, int action) {
        this.action = action;
        this.activity = showContent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ShowContent showContent = this.activity;
                // Without permission, the branch only requests it and returns, so the user must
                // tap again after granting to share.
                if (StoragePermissionChecker.get(showContent).granted) {
                    Bitmap bitmap = ShowContent.captureBitmap(showContent.contentView);
                    // insertImage returns null when the save fails, and then nothing is shared.
                    String path = MediaStore.Images.Media.insertImage(showContent.getContentResolver(), bitmap, "title", null);
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    showContent.startActivity(Intent.createChooser(intent, "Share"));
                    return;
                }
                StoragePermissionChecker.get(showContent).request(showContent);
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
