/*
 * Shows a help page whose title and body are chosen by the "part" string in the launching intent,
 * together with a close button, a fullscreen toggle and top and bottom panels. onCreate compares
 * candidate string resources with that value in a fixed order. The first match sets the title from
 * a title_* resource and the body from the same resource it matched. The panels start invisible
 * and the toggle shows the enter-fullscreen icon. HelpClickListener instances with codes 0 to 3
 * handle the close button, top panel, bottom panel and toggle.
 */
package ir.galvolia.meta.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.handlers.EmptyClickListener;
import app.handlers.HelpClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import ir.galvolia.meta.R;

public class HelpActivity extends BaseActivity {
  public FloatingActionButton fab;
  public LinearLayout topPanel;
  public LinearLayout bottomPanel;
  public String partName;
  public TextView titleText;
  public TextView bodyText;
  public boolean isLoaded = false;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);

    final Bundle extras = getIntent().getExtras();
    // Without extras the method stops here, so no view fields are bound and no listeners are
    // attached; only the layout is shown.
    if (extras == null) {
      return;
    }
    // If the extras lack "part", partName is null and the first matches call below throws
    // NullPointerException.
    partName = extras.getString("part");

    titleText = findViewById(R.id.titleText);
    ImageView closeButton = findViewById(R.id.closeButton);
    bodyText = findViewById(R.id.bodyText);

    // matches treats partName as a regular expression tested against the whole resource string, so
    // a value without regex metacharacters matches only an identical string. If no branch matches,
    // both views keep their layout text.
    if (getString(R.string.fal_name).matches(partName)) {
      titleText.setText(getString(R.string.title_fal_name));
      bodyText.setText(getText(R.string.fal_name));
    } else if (getString(R.string.fal_baby).matches(partName)) {
      titleText.setText(getString(R.string.title_fal_baby));
      bodyText.setText(getText(R.string.fal_baby));
    } else if (getString(R.string.fal_reval).matches(partName)) {
      titleText.setText(getString(R.string.title_fal_oil));
      bodyText.setText(getText(R.string.fal_reval));
    } else if (getString(R.string.fal_mining).matches(partName)) {
      titleText.setText(getString(R.string.title_fal_mining));
      bodyText.setText(getText(R.string.fal_mining));
    } else if (getString(R.string.fal_tale).matches(partName)) {
      titleText.setText(getString(R.string.title_help_schedule));
      bodyText.setText(getText(R.string.fal_tale));
    } else if (getString(R.string.abjad_nami).matches(partName)) {
      titleText.setText(getString(R.string.title_help_enteghad));
      bodyText.setText(getText(R.string.abjad_nami));
    } else if (getString(R.string.fal_ezdevaj).matches(partName)) {
      titleText.setText(getString(R.string.title_help_marriage));
      bodyText.setText(getText(R.string.fal_ezdevaj));
    } else if (getString(R.string.fal_dhekr).matches(partName)) {
      titleText.setText(getString(R.string.title_help_dhekr));
      bodyText.setText(getText(R.string.fal_dhekr));
    } else if (getString(R.string.fal_dhekr_year).matches(partName)) {
      titleText.setText(getString(R.string.title_help_dhekr_year));
      bodyText.setText(getText(R.string.fal_dhekr_year));
    } else if (getString(R.string.fal_lostfound).matches(partName)) {
      titleText.setText(getString(R.string.title_help_lostfound));
      bodyText.setText(getText(R.string.fal_lostfound));
    } else if (getString(R.string.fal_patient).matches(partName)) {
      titleText.setText(getString(R.string.title_help_patient));
      bodyText.setText(getText(R.string.fal_patient));
    } else if (getString(R.string.fal_city).matches(partName)) {
      titleText.setText(getString(R.string.title_help_city));
      bodyText.setText(getText(R.string.fal_city));
    } else if (getString(R.string.fal_partnership).matches(partName)) {
      titleText.setText(getString(R.string.title_help_partnership));
      bodyText.setText(getText(R.string.fal_partnership));
    } else if (getString(R.string.fal_capricorn).matches(partName)) {
      titleText.setText(getString(R.string.title_help_capricorn));
      bodyText.setText(getText(R.string.fal_capricorn));
    } else if (getString(R.string.view_ramel).matches(partName)) {
      titleText.setText(getString(R.string.title_help_ramel));
      bodyText.setText(getText(R.string.view_ramel));
    } else if (getString(R.string.fal_horoscope3).matches(partName)) {
      titleText.setText(getString(R.string.title_help_hafez));
      bodyText.setText(getText(R.string.fal_horoscope3));
    } else if (getString(R.string.fal_cbinding).matches(partName)) {
      titleText.setText(getString(R.string.title_help_cbinding));
      bodyText.setText(getText(R.string.fal_cbinding));
    }

    closeButton.setOnClickListener(new HelpClickListener(this,0));

    fab = findViewById(R.id.fullscreenButton);
    topPanel = findViewById(R.id.topPanel);

    LinearLayout bodyPanel = findViewById(R.id.bodyPanel);

    bottomPanel = findViewById(R.id.bottomPanel);

    topPanel.setOnClickListener(new HelpClickListener(this,1));
    // Giving the body panel a click listener makes it clickable, so taps on it go to that listener
    // instead of passing through to its parent.
    bodyPanel.setOnClickListener(new EmptyClickListener(0));
    bottomPanel.setOnClickListener(new HelpClickListener(this,2));
    fab.setOnClickListener(new HelpClickListener(this,3));

    // Starting state for the fullscreen toggle: both panels hidden but still taking up layout
    // space, and the enter icon shown.
    topPanel.setVisibility(View.INVISIBLE);
    bottomPanel.setVisibility(View.INVISIBLE);
    fab.setImageResource(R.drawable.ic_fullscreen_enter);
    isLoaded = false;
  }
}
