package click;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import ir.galvolia.meta.activity.faltale.AnswerActivity;

import utils.StoragePermissionChecker;

/**
 * AnswerActivity's buttons: 0 (share image) and 1 (share button) share the answer as an image,
 * 2 (back image) and 3 (back button) close the screen.
 */
public final class ClickHandler implements View.OnClickListener {
    public final AnswerActivity activity;
    public final int action;

    public ClickHandler(AnswerActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
            case 1:
                // Without the permission it is asked for; the screen shares once it is granted.
                if (StoragePermissionChecker.getInstance(activity).granted) {
                    Bitmap bitmap = AnswerActivity.captureView(activity.contentLayout);
                    String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "title", null);
                    if (path == null) break;
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    activity.startActivity(Intent.createChooser(share, "Share"));
                } else {
                    StoragePermissionChecker.getInstance(activity).request(activity);
                }
                break;
            default:
                activity.finish();
                break;
        }
    }
}
