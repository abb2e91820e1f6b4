/*
 * Entry screen with a caption, a send button and a back image. onCreate sets a fixed caption text,
 * applies the inset listener to the base view and wires both controls to separate
 * HafezClickListener instances that each receive this activity.
 */
package ir.galvolia.meta.activity.faltale;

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

import java.util.WeakHashMap;

import app.form.click.HafezClickListener;

/**
 * Input screen where the send button and the back image both use HafezClickListener. They are told
 * apart by index: 0 for send, 1 for back.
 */
public class HafezActivity extends BaseActivity
{	public static final int defaultIndex = 0;
	/**
	 * Public field assigned in onCreate, so it is null until onCreate has run.
	 */
	public ImageView backImage;
    
    @Override
    public void onCreate( Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.layout_hafez);
    	TextView title = (TextView) findViewById(R.id.txtCaption);
    	final Button btnSend = (Button) findViewById(R.id.btnSend); 
backImage = (ImageView) findViewById(R.id.backButton);

        View baseView = findViewById(R.id.base_view);
        WeakHashMap viewMap = ViewCompatState.viewMap;
        ViewCompatHelper.setInsetsListener(baseView, new InsetsListenerHelper(23));
        title.setText( "فال حافظ");

        
        btnSend.setOnClickListener(new HafezClickListener(this, 0));
		backImage.setOnClickListener(new HafezClickListener(this, 1));
    
    
    
    
    }
    
    }
