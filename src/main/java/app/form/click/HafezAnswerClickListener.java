package app.form.click;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import ir.galvolia.meta.activity.faltale.HafezAnswerActivity;

import utils.StoragePermissionChecker;

/**
 * HafezAnswerActivity's buttons: 0 (back) and 1 (return) close the screen, 2 shares the ghazal
 * as an image, 3 saves that image to the gallery. Without the storage permission it is asked for
 * (the screen shares once it is granted).
 */
public final class HafezAnswerClickListener implements View.OnClickListener {
    public final HafezAnswerActivity activity;
    public final int action;

    public HafezAnswerClickListener(HafezAnswerActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0 || action == 1) {
            activity.finish();
            return;
        }
        if (!StoragePermissionChecker.get(activity).granted) {
            StoragePermissionChecker.get(activity).request(activity);
            return;
        }
        Bitmap bitmap = HafezAnswerActivity.captureView(activity.contentLayout);
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "title", null);
        if (action == 2 && path != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            activity.startActivity(Intent.createChooser(share, "Share"));
        } else {
            Toast.makeText(activity, path != null ? "تصویر در گالری ذخیره شد" : "ذخیره تصویر انجام نشد",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
