/*
 * Shows one randomly picked gazal from HafezProvider together with its interpretation text, and
 * wires four HafezAnswerClickListener instances with indices 0 to 3. When storage permission is
 * missing, onCreate requests it. Once the request is answered and the permission is held,
 * onRequestPermissionsResult captures contentLayout with captureView, inserts the image into
 * MediaStore and opens a share chooser for it.
 */
package ir.galvolia.meta.activity.faltale;

import hafez.HafezProvider;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import utils.StoragePermissionChecker;

import base.BaseActivity;

import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.Gazal;

import java.util.ArrayList;
import java.util.Random;
import java.util.WeakHashMap;

import app.form.click.HafezAnswerClickListener;

public class HafezAnswerActivity extends BaseActivity {
  public static final int defaultIndex = 0;
  /**
   * Created in onCreate; the gazal shown on screen is taken from its gazals list.
   */
  public HafezProvider hafezProvider = null;
  public TextView verseText;
  public TextView tabirText;
  /**
   * The view that is captured into an image for sharing.
   */
  public LinearLayout contentLayout;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_hafez_answer);
    TextView title = (TextView) findViewById(R.id.title);
    final Button btnShare = (Button) findViewById(R.id.btnShare);
    final Button btnStoreImage = (Button) findViewById(R.id.btnStoreImage);
    final ImageView btnReturn = (ImageView) findViewById(R.id.imgReturn);
    verseText =(TextView) findViewById(R.id.txtText);
    tabirText = (TextView) findViewById(R.id.txtAnswer);
    contentLayout =(LinearLayout) findViewById(R.id.mainScreen);
    ImageView backImage = (ImageView) findViewById(R.id.backButton);
View baseView = findViewById(R.id.base_view);
WeakHashMap viewMap = ViewCompatState.viewMap;
ViewCompatHelper.setInsetsListener(baseView, new InsetsListenerHelper(24));

    title.setText("جواب فال شما");

      // The answer arrives in onRequestPermissionsResult, which shares an image at once if the
      // permission was granted.
      if(StoragePermissionChecker.get(this).granted==false)StoragePermissionChecker.get(this).request(this);



    backImage.setOnClickListener(new HafezAnswerClickListener(this, 0));


    btnReturn.setOnClickListener(new HafezAnswerClickListener(this, 1));


    btnShare.setOnClickListener(new HafezAnswerClickListener(this, 2));



    btnStoreImage.setOnClickListener(new HafezAnswerClickListener(this, 3));

    Random rand = new Random();
    int  n = rand.nextInt(495);
    hafezProvider=new HafezProvider();



    ArrayList<Gazal> gazals = hafezProvider.gazals;

    rand = new Random();


    // nextInt(495) yields 0 to 494, so gazals must hold at least 495 entries.
    Gazal gazal=gazals.get(rand.nextInt(495));

    // verses are separated by "$" or "=="; they are laid out in alternating indentation
    String joined = gazal.TextGazal().replace("$", "==");
    // Mapping "$" to "==" first lets a single split handle both separators. split drops trailing
    // empty strings but keeps leading ones.
    String verses[] = joined.split("==");
    StringBuffer text = new StringBuffer("");
    int len=verses.length;
    Log.wtf("meta99", "len== "+len);

    // len counts down from the verse count, so its parity flips on each verse and the last verse
    // always takes the wide indent. For example, 4 verses get short, wide, short, wide.
    for (String verse : verses) {
      if (len == 0) {
        break;
      }
      if (len % 2 == 0) {
        text.append("   ");
        text.append(verse);
        text.append(System.lineSeparator());
        len--;
      } else {
        text.append("                                ");
        text.append(verse);
        text.append(System.lineSeparator());
        len--;
      }


    }

    verseText.setText(text.toString());
    tabirText.setText(gazal.Tabir());




  }
@Override
public void onRequestPermissionsResult(int requestCode,

									   final String permissions[], final int[] grantResults){

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Runs whenever the permission is held at this moment, whatever the request code.
		if(StoragePermissionChecker.get(this).granted){

			Bitmap bitmap = captureView(contentLayout);
			String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);
			// insertImage returns null when the insert fails, and then nothing is shared.
			if (bitmapPath == null) return;
			Uri bitmapUri = Uri.parse(bitmapPath);


			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
			startActivity(Intent.createChooser(intent, "Share"));

}
}



  /**
   * Draws the view's background, or plain white when it has none, and then the view itself onto a
   * new ARGB_8888 bitmap of the view's current size. The view must already be laid out, because
   * createBitmap rejects a width or height of 0.
   */
  public static Bitmap captureView(View view) {

    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Drawable backgroundDrawable = view.getBackground();

    if (backgroundDrawable != null) {
      backgroundDrawable.draw(canvas);
    } else
      canvas.drawColor(Color.WHITE);

    view.draw(canvas);

    return bitmap;
  }
}
