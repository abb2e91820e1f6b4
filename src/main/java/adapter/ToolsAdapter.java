package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galvolia.meta.R;

import java.util.ArrayList;

import model.ToolItem;

/** The menu grids' adapter: each cell shows its icon drawable, looked up by name, and its label in the given colour. */
public class ToolsAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<ToolItem> items;
    public final int textColor;

    public ToolsAdapter(Context context, ArrayList<ToolItem> items, int textColor) {
        this.context = context;
        this.items = items;
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The drawable named by the item's icon, or 0 if there is none. */
    public int iconId(ToolItem item) {
        return context.getResources().getIdentifier(item.icon, "drawable", context.getPackageName());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.grid_tool_cell, parent, false);
        ToolItem item = items.get(position);
        ImageView icon = cell.findViewById(R.id.tool_icon);
        TextView title = cell.findViewById(R.id.tool_title);
        icon.setImageResource(iconId(item));
        title.setText(item.title);
        title.setTextColor(textColor);
        return cell;
    }
}
