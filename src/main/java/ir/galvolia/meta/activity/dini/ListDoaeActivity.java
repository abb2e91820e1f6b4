/*
 * Shows the menu rows of one category as a list. onCreate reads the integer extra "num", picks a
 * heading for it, and loads the rows whose id_cat equals num from the ContentRepository menu table
 * into MnuDoae objects. It then closes the database and hands the copies to MixedListAdapter. Row
 * taps go to MenuItemClickListener with code 6, and the back image finishes the activity.
 */
package ir.galvolia.meta.activity.dini;

import app.list.MixedListAdapter;

import ui.widget.MenuItemClickListener;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import base.BaseActivity;

import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.MnuDoae;

import java.util.ArrayList;
import java.util.WeakHashMap;

import content.ContentRepository;

public class ListDoaeActivity extends BaseActivity {

	/**
	 * Opened in onCreate and closed again before onCreate returns.
	 */
	public ContentRepository dbHelper;
	/**
	 * Raw list holding MnuDoae objects; it is the same instance the adapter receives.
	 */
	public ArrayList doaeList;


	static public int categoryNum;
	static public String categoryTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list_doae);

		ImageView back = (ImageView) findViewById(R.id.backButton);

		View baseView = findViewById(R.id.base_view);
		WeakHashMap viewMap = ViewCompatState.viewMap;
		ViewCompatHelper.setInsetsListener(baseView, new InsetsListenerHelper(12));

		Intent intent = getIntent(); 
		Bundle extras = intent.getExtras();
		// Returning here also skips the back image listener, so only the system back key leaves
		// the screen.
		if(extras == null)
			return;

		// getInt gives 0 when the key is missing. No case below matches 0, and the query then
		// filters on id_cat = 0.
		int num = extras.getInt("num");

		dbHelper = new ContentRepository(this);

		ListView list = (ListView)findViewById(R.id.listview);

		TextView title =(TextView)findViewById(R.id.title);

		// Values 1 to 6 each set a fixed heading; any other value keeps the layout's own title
		// text.
		switch (num) {
		case 1:
			title.setText("سوره های از قرآن");
break;
case 2:
			title.setText("ادعیه");
break;
case 3:
			title.setText("اعمال");
break;
case 4:
			title.setText("زیارات");
break;
case 5:
			title.setText("ملحقات");
break;

case 6:
			title.setText("باقیات صالحات");
break;
}



		ArrayList<MnuDoae> menuItems = new ArrayList<MnuDoae>();
		// Columns are read by position, so the SELECT order id, subject, id_cat, type must stay in
		// step with the MnuDoae constructor arguments.
		try (Cursor cursor = dbHelper.database.rawQuery("SELECT id,subject,id_cat,type FROM " + dbHelper.menuTable + " WHERE id_cat = " + num, null)) {
			// moveToFirst returns false on an empty result, so the do-while runs only when there
			// is at least one row.
			if (cursor.moveToFirst()) {
				do {
					try {
						menuItems.add(new MnuDoae(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
					} catch (Exception e) {
						// a row that cannot be read is skipped
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// a failed query leaves the list empty
		}

  // The rows are already copied into menuItems, so the adapter needs no open database.
  dbHelper.close();

		doaeList = menuItems;

    MixedListAdapter adapter = new MixedListAdapter(ListDoaeActivity.this,doaeList, 1);
    list.setAdapter(adapter);

		list.setOnItemClickListener(new MenuItemClickListener(6,this));

		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
			});
		}



}
