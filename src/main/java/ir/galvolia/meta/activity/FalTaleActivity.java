/*
 * Shows a grid of fourteen fortune-telling tools, each built from a string resource and a drawable
 * name, under a title header with a home button. onCreate builds the item list in a fixed order
 * and hands it to ToolsAdapter together with the primary text colour. The grid goes to a
 * MenuItemClickListener and the home button to a SharedClickListener, each given this activity.
 * applyTaleTitle sets AppState.currentTitle from a position number.
 */
package ir.galvolia.meta.activity;

import ui.widget.MenuItemClickListener;

import state.AppState;

import prefs.AppSettings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import adapter.ToolsAdapter;
import model.ToolItem;

import click.SharedClickListener;

import base.BaseActivity;

import ir.galvolia.meta.R;

import java.util.ArrayList;

public class FalTaleActivity extends BaseActivity {

  public Intent nextIntent = null;
  public int selectedPosition = 0;
  public FalTaleActivity activity;
  public AppSettings settings;

  /**
   * Positions 1 to 11 map to the first eleven grid titles in list order, from abjad_nami to
   * fal_baby; for example, 3 sets the fal_dhekr title. Any other position, including 0, leaves
   * AppState.currentTitle unchanged.
   */
  public static void applyTaleTitle(FalTaleActivity activity, int selectedPosition) {
    switch (selectedPosition) {
      case 1:
        AppState.currentTitle = activity.getResources().getString(R.string.abjad_nami);
        break;
      case 2:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_ezdevaj);
        break;
      case 3:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_dhekr);
        break;
      case 4:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_dhekr_year);
        break;
      case 5:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_lostfound);
        break;
      case 6:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_patient);
        break;
      case 7:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_city);
        break;
      case 8:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_partnership);
        break;
      case 9:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_capricorn);
        break;
      case 10:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_name);
        break;
      case 11:
        AppState.currentTitle = activity.getResources().getString(R.string.fal_baby);
        break;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fal_tale);

    TextView titleText = findViewById(R.id.headerTitle);

    GridView grid = findViewById(R.id.grid);

    Button homeButton = findViewById(R.id.HomeButton);

    // Kept in the public field; onCreate does not read it again.
    settings = AppSettings.getInstance(this);

    titleText.setText(getResources().getText(R.string.fal_tale));

    activity = this;

    // The list order defines the grid positions: index 0 is abjad_nami and index 13 is
    // fortune_teller. Icons are passed as drawable name strings, not resource ids.
    ArrayList<ToolItem> items = new ArrayList<>();
    items.add(new ToolItem(getResources().getString(R.string.abjad_nami), "ic_abjad_nami"));
    items.add(new ToolItem(getResources().getString(R.string.fal_ezdevaj), "ic_marriage"));
    items.add(new ToolItem(getResources().getString(R.string.fal_dhekr), "ic_dhekr"));
    items.add(new ToolItem(getResources().getString(R.string.fal_dhekr_year), "ic_dhekr_year"));
    items.add(new ToolItem(getResources().getString(R.string.fal_lostfound), "ic_lostfound"));
    items.add(new ToolItem(getResources().getString(R.string.fal_patient), "ic_patient"));
    items.add(new ToolItem(getResources().getString(R.string.fal_city), "ic_city"));
    items.add(new ToolItem(getResources().getString(R.string.fal_partnership), "ic_partnership"));
    items.add(new ToolItem(getResources().getString(R.string.fal_capricorn), "ic_capricorn"));
    items.add(new ToolItem(getResources().getString(R.string.fal_name), "ic_name"));
    items.add(new ToolItem(getResources().getString(R.string.fal_baby), "ic_baby"));
    items.add(new ToolItem(getResources().getString(R.string.fal_horoscope3), "ic_tarot"));
    items.add(new ToolItem(getResources().getString(R.string.fal_books_hafez), "ic_hafez"));
    items.add(new ToolItem(getResources().getString(R.string.fortune_teller), "ic_fortune_teller"));

    grid.setAdapter(new ToolsAdapter(this, items, getResources().getColor(R.color.text_color_primary)));

    // Both listeners receive this activity and an integer code: 5 for the home button and 2 for
    // the grid items.
    homeButton.setOnClickListener(
            new SharedClickListener(5, this));

    grid.setOnItemClickListener(new MenuItemClickListener(2,this));
  }
}
