/*
 * Filters the city adapter's rows by a name prefix. Under Android's Filter, performFiltering runs
 * off the main thread and builds its result from the adapter's full list. publishResults then runs
 * on the main thread, replaces the shown list and triggers a redraw.
 */
package app.list;

import android.widget.Filter;

import ir.galvolia.meta.entities.Coordinate;

import java.util.ArrayList;

public final class CityFilter extends Filter {
    public final CityAdapter adapter;

    public CityFilter(CityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        CityAdapter adapter = this.adapter;
        // If the full list is null, the shown list is copied into it so later queries search a
        // fixed base.
        if (adapter.originalItems == null) {
            adapter.originalItems = new ArrayList(adapter.items);
        }
        if (constraint == null || constraint.length() == 0) {
            filterResults.count = adapter.originalItems.size();
            filterResults.values = adapter.originalItems;
        } else {
            String query = constraint.toString();
            ArrayList matches = new ArrayList();
            for (int i = 0; i < adapter.originalItems.size(); i++) {
                // Case-insensitive prefix test on the local name: query "ab" keeps "Abc" but not
                // "Cab".
                if (((Coordinate) adapter.originalItems.get(i)).getNameLocal().toLowerCase().startsWith(query.toLowerCase())) {
                    // Each match is a new Coordinate that copies name, latitude and longitude and
                    // passes 0.0 as the fourth argument.
                    matches.add(new Coordinate(((Coordinate) adapter.originalItems.get(i)).getNameLocal(), ((Coordinate) adapter.originalItems.get(i)).getLatitude(), ((Coordinate) adapter.originalItems.get(i)).getLongitude(), 0.0d));
                }
            }
            filterResults.count = matches.size();
            filterResults.values = matches;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
        ArrayList matches = (ArrayList) filterResults.values;
        CityAdapter adapter = this.adapter;
        adapter.items = matches;
        adapter.notifyDataSetChanged();
    }
}
