/*
 * Shows a grid of three tarot deck choices, built from string resources and drawable names and
 * drawn by ToolsAdapter. Grid taps go to MenuItemClickListener with code 8, and the back button
 * finishes the activity. applyTarotDeck turns a deck choice into a card count and writes the deck
 * title into the shared static AppState.deckTitle.
 */
package ir.galvolia.meta.activity.faltale;

import ui.widget.MenuItemClickListener;

import state.AppState;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import model.ToolItem;

import base.BaseActivity;

import ir.galvolia.meta.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import adapter.ToolsAdapter;

public class ListTarotActivity extends BaseActivity
{	public static final int defaultPosition= 0;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reuses layout_menu_stekhare, so the view ids looked up below must exist in that layout.
		setContentView(R.layout.layout_menu_stekhare);
		
 TextView menuTitle = (TextView) findViewById(R.id.menuTitle);
 GridView gridview = (GridView) findViewById(R.id.gridViewMenuItem);
 Button back  = (Button)findViewById(R.id.menu_back);

View baseView = findViewById(R.id.base_view);
WeakHashMap viewMap = ViewCompatState.viewMap;
ViewCompatHelper.setInsetsListener(baseView, new InsetsListenerHelper(25));
        
 menuTitle.setText(getResources().getText(R.string.tarot));

        ArrayList<ToolItem> menuList = new ArrayList<ToolItem>();
        
         
           // The labels line up with applyTarotDeck: tarot_4 belongs to choice 1, tarot_7 to
           // choice 2 and tarot_10 to choice 3.
           menuList.add(new ToolItem(getResources().getString(R.string.tarot_4),"tarotcards4"));
           menuList.add(new ToolItem(getResources().getString(R.string.tarot_7),"tarotcards7"));
           menuList.add(new ToolItem(getResources().getString(R.string.tarot_10),"tarotcards10"));
         
          
      ToolsAdapter adapter = new ToolsAdapter(this, menuList, getResources().getColor(R.color.toolbar));
            gridview.setAdapter(adapter);
        
        
      	gridview.setOnItemClickListener(new MenuItemClickListener(8,this));
      	
      	back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
               finish();
            } 
        });
	}
	
    // stores the deck title and returns the number of cards for the chosen deck
    public static int applyTarotDeck(ListTarotActivity activity, int deckId) {
        // Choices 1, 2 and 3 map to 4, 7 and 10 cards, and each sets the matching label. Any other
        // choice returns 0 and leaves AppState.deckTitle unchanged. For example, deckId 2 stores
        // the tarot_7 string and returns 7.
        switch (deckId) {
            case 1:
                AppState.deckTitle=activity.getResources().getString(R.string.tarot_4);
                deckId= 4;
                break;
            case 2:
                AppState.deckTitle=activity.getResources().getString(R.string.tarot_7);
                deckId= 7;
                break;
            case 3:
                AppState.deckTitle=activity.getResources().getString(R.string.tarot_10);
                deckId= 10;
                break;

            default:
                deckId= 0;
                break;
        }
        return deckId;
    }
	
}
