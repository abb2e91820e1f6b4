/*
 * Menu screen with a back image and six list buttons. Each control gets its own
 * MafatihClickListener, tagged with an index from 0 to 6, and that listener decides what each
 * index does. onCreate itself only inflates the layout, applies the inset listener to the base
 * view and sets the title from a string resource.
 */
package ir.galvolia.meta.activity.dini;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import base.BaseActivity;

import ir.galvolia.meta.R;

import listeners.MafatihClickListener;

import java.util.WeakHashMap;

public class MafatihActivity extends BaseActivity
{
    // class constants
    public static final int defaultPart = 0;

 
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_mafatih);

        TextView title = (TextView) findViewById(R.id.title);

        View baseView = findViewById(R.id.base);
        WeakHashMap viewMap = ViewCompatState.viewMap;
        ViewCompatHelper.setInsetsListener(baseView, new InsetsListenerHelper(13));
        title.setText(getResources().getString(R.string.mafatih_title));
        
        Button doaeListButton = (Button)findViewById(R.id.doaeListButton);
        Button ziaratListButton = (Button)findViewById(R.id.ziaratListButton);
        Button amalListButton = (Button)findViewById(R.id.amalListButton);
        Button melhaghatListButton = (Button)findViewById(R.id.melhaghatListButton);
        Button sooraListButton = (Button)findViewById(R.id.sooraListButton);
        Button baghimandListButton = (Button)findViewById(R.id.baghimandListButton);

        ImageView backImage = (ImageView) findViewById(R.id.backButton);

        // Indices are assigned by position: 0 for back, then 1 to 6 for the doae, ziarat, amal,
        // melhaghat, soora and baghimand buttons in that order. Changing a number here changes
        // which branch of the listener a control triggers, and two controls sharing a number would
        // do the same thing.
        backImage.setOnClickListener(new MafatihClickListener(this, 0));
        doaeListButton.setOnClickListener(new MafatihClickListener(this, 1));
        ziaratListButton.setOnClickListener(new MafatihClickListener(this, 2));
        amalListButton.setOnClickListener(new MafatihClickListener(this, 3));
        melhaghatListButton.setOnClickListener(new MafatihClickListener(this, 4));
        sooraListButton.setOnClickListener(new MafatihClickListener(this, 5));
        baghimandListButton.setOnClickListener(new MafatihClickListener(this, 6));





      
    }



}
