package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.ListCityActivity;
import ir.galvolia.meta.entities.Coordinate;

import java.util.ArrayList;

/**
 * Shows city names. items is the visible list and originalItems the full list.
 */
public final class CityAdapter extends BaseAdapter implements Filterable {
    public ArrayList originalItems;
    public final ListCityActivity activity;
    public ArrayList items;

    public CityAdapter(ListCityActivity listCityActivity, ArrayList arrayList) {
        this.activity = listCityActivity;
        // Both fields start as the same list. Filtering replaces items and leaves originalItems as
        // it is.
        this.originalItems = arrayList;
        this.items = arrayList;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        // A new filter on each call. Every filter works on this adapter's lists.
        return new CityFilter(this);
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Ids are positions in the visible list, so they change when the filter changes.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Coordinate coordinate = (Coordinate) this.items.get(i);
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        if (view == null) {
            if (viewGroup == null) {
                view = layoutInflater.inflate(R.layout.row_city, (ViewGroup) null);
            } else {
                // Passing the parent with false applies its layout params without attaching the
                // row.
                view = layoutInflater.inflate(R.layout.row_city, viewGroup, false);
            }
        }
        ((TextView) view.findViewById(R.id.ccity1)).setText(coordinate.getNameLocal());
        return view;
    }
}
