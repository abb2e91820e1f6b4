/*
 * Question screen whose mode comes from the integer extra "part". When extras are present,
 * onCreate looks up its views, hides the text input when part is 1, and attaches
 * StekhareClickListener to two controls: index 0 for the back image and 1 for the send button. The
 * whole method runs inside a try block, and any exception is logged with Log.wtf under the tag
 * Meta99.
 */
package ir.galvolia.meta.activity.dini;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import com.google.android.material.textfield.TextInputLayout;

import base.BaseActivity;

import ir.galvolia.meta.R;

import java.util.WeakHashMap;

import listeners.StekhareClickListener;

public class StekhareActivity extends BaseActivity {

	static public String stekhareTitle;
	/**
	 * Mode read from the extras; it stays 0 when the activity starts without extras.
	 */
	public int part = 0;
	/**
	 * Assigned only when extras exist; otherwise it stays null.
	 */
	public EditText questionEdit=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_stekhare);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			part = extras.getInt("part");

			TextView caption = (TextView) findViewById(R.id.txtCaption);
			Button btnSend = (Button) findViewById(R.id.btnSend);
			TextInputLayout questionLayout = (TextInputLayout) findViewById(R.id.input_layout_textInputEditText);
			questionEdit = (EditText) findViewById(R.id.textInputEditText);
			View baseView = findViewById(R.id.base_view);
			WeakHashMap viewMap = ViewCompatState.viewMap;
			ViewCompatHelper.setInsetsListener(baseView, new InsetsListenerHelper(15));


			// Mode 1 hides the question field with GONE, so the field also takes up no layout
			// space.
			if (part == 1)
				questionLayout.setVisibility(View.GONE);
			caption.setText("استخاره قرآن");

			ImageView backImage = (ImageView) findViewById(R.id.backButton);

			backImage.setOnClickListener(new StekhareClickListener(this, 0));
			btnSend.setOnClickListener(new StekhareClickListener(this, 1));

		}} catch (Exception e) {
			Log.wtf("Meta99", e.getMessage());
		}

	}



}
