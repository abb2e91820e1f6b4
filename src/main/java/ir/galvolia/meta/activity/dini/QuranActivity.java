/*
 * Lists all 114 suras of the Quran. On the first creation it builds one Sura per chapter from a
 * string array of names and the BaseQuranData tables. It stores that list in the static
 * DialogUtil.suras and clears DialogUtil.needsLoad, so later creations reuse the list.
 * MixedListAdapter and CityItemClickListener both receive that same list instance, and the back
 * image finishes the activity.
 */
package ir.galvolia.meta.activity.dini;

import app.list.MixedListAdapter;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import common.DialogUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import util.DateValidator;

import base.BaseActivity;

import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.BaseQuranData;
import ir.galvolia.meta.entities.Sura;

import java.util.ArrayList;
import java.util.WeakHashMap;

import listener.CityItemClickListener;

public class QuranActivity extends BaseActivity {

	public static String suraName;
	public static int suraNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_quran);

				ListView list = (ListView) findViewById(R.id.quran_list);

		TextView title = (TextView) findViewById(R.id.title);
		ImageView back = (ImageView) findViewById(R.id.backButton);

		View baseView = findViewById(R.id.base_view);
		WeakHashMap viewMap = ViewCompatState.viewMap;
		ViewCompatHelper.setInsetsListener(baseView, new InsetsListenerHelper(14));
		title.setText(getResources().getString(R.string.koran));



		// the sura list is built once and then reused
		if (DialogUtil.needsLoad==true) {
			
		
			DialogUtil.suras = new ArrayList<Sura>();
			String[] suraNames= getResources().getStringArray(R.array.all_sura_name); 
			
			// Indices 0 to 113 must exist in the name array and in every BaseQuranData array used.
			// Sura numbers are i+1, so they run from 1 to 114.
			for (int i = 0; i < 114; i++) {
				Sura sura=new Sura();
				sura.setName(suraNames[i]);
				sura.setNum(i+1);
				// The type label starts as one value and switches to the other only when
				// SURA_IS_MAKKI[i] is true. The verse count is converted to Persian digits before
				// being joined into the info text.
				String type= "مدنی";
				if (BaseQuranData.SURA_IS_MAKKI[i]) type="مکی";
				String verseCount=DateValidator.toPersianDigits(BaseQuranData.SURA_NUM_AYAHS[i]);
				sura.setInfo(type+" _ "+verseCount+" آیه");
				sura.setPage(BaseQuranData.SURA_PAGE_START[i]);
				DialogUtil.suras.add(sura);
			}
			// Cleared only after the loop finishes, so a failure partway through leaves needsLoad
			// true and the list is rebuilt next time.
			DialogUtil.needsLoad=false;
		}
		
		
		MixedListAdapter adapter = new MixedListAdapter(this, DialogUtil.suras, 3);
		list.setAdapter(adapter);
	

		list.setOnItemClickListener(new CityItemClickListener(1,this, DialogUtil.suras));

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}
}
