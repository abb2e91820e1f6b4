/*
 * Shows the shared tools layout with three items under the tool_application header, using a
 * ToolsAdapter tinted green_low. The back button gets SharedClickListener with index 11 and grid
 * taps get MenuItemClickListener with index 5. These indices set this screen apart from the
 * eight-item tools screen that uses the same listener classes.
 */
package ir.galvolia.meta.activity;

import ui.widget.MenuItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import model.ToolItem;

import click.SharedClickListener;

import base.BaseActivity;

import adapter.ToolsAdapter;

import ir.galvolia.meta.R;

import java.util.ArrayList;

public class ToolsDActivity extends BaseActivity {
    public Intent nextIntent = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        TextView headerText = findViewById(R.id.header_text);
        GridView gridView = findViewById(R.id.tools_grid_view);
        Button backButton = findViewById(R.id.back_button);
        headerText.setText(getResources().getText(R.string.tool_application));
        // Add order sets grid positions: 0 is tool_quran, 1 is tool_stekhare and 2 is tool_fal.
        ArrayList<ToolItem> toolsList = new ArrayList<>();
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_quran), "ic_quran"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_stekhare), "ic_stekhare"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_fal), "ic_mafate"));
        ToolsAdapter adapter = new ToolsAdapter(this, toolsList, this.getResources().getColor(R.color.green_low));
        gridView.setAdapter(adapter);
        backButton.setOnClickListener(new SharedClickListener(11, this));
        gridView.setOnItemClickListener(new MenuItemClickListener(5, this));
    }
}
