/*
 * Lists city coordinates one row per city, showing each local name, and lets typed text narrow the
 * list. The adapter keeps two lists: originalItems is the full set and items is the set shown,
 * which getCount, getItem and getView read. Each getFilter call returns a fresh CityFilter that
 * matches against originalItems and then swaps items.
 */
package app.list;

import android.content.Context;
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

public final class CityAdapter extends BaseAdapter implements Filterable {
    public ArrayList originalItems;
    public final ListCityActivity activity;
    public ArrayList items;

    /**
     * Both fields start as the same list, so the full set shows until a filter publishes results.
     */
    public CityAdapter(ListCityActivity activity, ArrayList cities) {
        this.activity = activity;
        this.originalItems = cities;
        this.items = cities;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return new CityFilter(this);
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        Coordinate coordinate = (Coordinate) this.items.get(position);
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is; only its name text is rewritten.
        if (view == null) {
            if (parent == null) {
                view = inflater.inflate(R.layout.row_city, null);
            } else {
                view = inflater.inflate(R.layout.row_city, parent, false);
            }
        }
        ((TextView) view.findViewById(R.id.ccity1)).setText(coordinate.getNameLocal());
        return view;
    }
}
