/*
 * Shows a grid of eight tools, each a ToolItem pairing a localized label with an icon resource
 * name, through a ToolsAdapter tinted with the green_low color. The back button uses
 * SharedClickListener with index 9, and grid taps go to MenuItemClickListener with index 4; both
 * are given this activity. dialog and nextIntent are public fields that start out null here.
 */
package ir.galvolia.meta.activity;

import ui.widget.MenuItemClickListener;

import android.app.Dialog;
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

public class ToolsActivity extends BaseActivity {
    public Dialog dialog;
    public Intent nextIntent = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        TextView headerText = findViewById(R.id.header_text);
        GridView gridView = findViewById(R.id.tools_grid_view);
        Button backButton = findViewById(R.id.back_button);
        headerText.setText(getResources().getText(R.string.tool_name));
        // Items are added in display order, so grid position 0 is the tool_calculater item and
        // position 7 the tool_tranlate item. Reordering these lines changes which position each
        // tool occupies.
        ArrayList<ToolItem> toolsList = new ArrayList<>();
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_calculater), "ic_calculator"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_ramadan), "ic_ramadan"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_raqib), "ic_scorpio"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_masir), "ic_heaven"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_shanasname), "ic_last_24_hours"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_divan_hafez), "ic_timeline_week"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_qib), "ic_compass"));
        toolsList.add(new ToolItem(this.getResources().getString(R.string.tool_tranlate), "ic_transfer"));
        // The third argument tints every item with the green_low color resource.
        ToolsAdapter adapter = new ToolsAdapter(this, toolsList, this.getResources().getColor(R.color.green_low));
        gridView.setAdapter(adapter);
        backButton.setOnClickListener(new SharedClickListener(9, this));
        gridView.setOnItemClickListener(new MenuItemClickListener(4, this));
    }
}
