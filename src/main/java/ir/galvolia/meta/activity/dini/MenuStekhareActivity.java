/*
 * Shows a grid of four ToolItem entries, each a string resource label paired with a drawable name,
 * drawn by ToolsAdapter in the toolbar color. Grid taps go to MenuItemClickListener with code 7,
 * so each item's meaning comes from its position in menuList. The back button finishes the
 * activity.
 */
package ir.galvolia.meta.activity.dini;

import ui.widget.MenuItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import model.ToolItem;

import base.BaseActivity;

import ir.galvolia.meta.R;

import java.util.ArrayList;

import adapter.ToolsAdapter;

public class MenuStekhareActivity extends BaseActivity {


	public Intent nextIntent = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_menu_stekhare);

		TextView menuTitle = (TextView) findViewById(R.id.menuTitle);
		GridView gridview = (GridView) findViewById(R.id.gridViewMenuItem);
		Button back = (Button) findViewById(R.id.menu_back);

        menuTitle.setText(getResources().getText(R.string.stekhare));

		ArrayList<ToolItem> menuList = new ArrayList<ToolItem>();
            
         // Order matters here: these positions 0 to 3 are what the click listener receives.
         // Reordering or inserting an item shifts the action of every item after it.
         menuList.add(new ToolItem(getResources().getString(R.string.gotooraat),"ic_hours"));
           
           menuList.add(new ToolItem(getResources().getString(R.string.stekharybyao),"ic_dhekr_year"));
           menuList.add(new ToolItem(getResources().getString(R.string.stekharyquran),"ic_stekhare"));
           menuList.add(new ToolItem(getResources().getString(R.string.case7pic2),"ic_stekhare"));

          
        // The third argument is an already resolved color value, not a resource id.
        ToolsAdapter adapter = new ToolsAdapter(this, menuList, getResources().getColor(R.color.toolbar));

        gridview.setAdapter(adapter);
        
        

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		
		gridview.setOnItemClickListener(new MenuItemClickListener(7,this));



	}
	
	



}
