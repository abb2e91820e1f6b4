package app.list;

import android.widget.Filter;

import ir.galvolia.meta.entities.Coordinate;

import java.util.ArrayList;

public final class CityFilter extends Filter {
    public final CityAdapter adapter;

    public CityFilter(CityAdapter cityAdapter) {
        this.adapter = cityAdapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        CityAdapter cityAdapter = this.adapter;
        // The full list is kept once, so each query filters the whole list rather than the last
        // result.
        if (cityAdapter.originalItems == null) {
            cityAdapter.originalItems = new ArrayList(cityAdapter.items);
        }
        // A null or empty query restores the full list.
        if (charSequence == null || charSequence.length() == 0) {
            filterResults.count = cityAdapter.originalItems.size();
            filterResults.values = cityAdapter.originalItems;
        } else {
            String charSequence2 = charSequence.toString();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < cityAdapter.originalItems.size(); i++) {
                // Case-insensitive prefix match on the local name.
                if (((Coordinate) cityAdapter.originalItems.get(i)).getNameLocal().toLowerCase().startsWith(charSequence2.toLowerCase())) {
                    // The copy keeps name, latitude and longitude, with 0.0 as the fourth value.
                    arrayList.add(new Coordinate(((Coordinate) cityAdapter.originalItems.get(i)).getNameLocal(), ((Coordinate) cityAdapter.originalItems.get(i)).getLatitude(), ((Coordinate) cityAdapter.originalItems.get(i)).getLongitude(), 0.0d));
                }
            }
            filterResults.count = arrayList.size();
            filterResults.values = arrayList;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        ArrayList arrayList = (ArrayList) filterResults.values;
        CityAdapter cityAdapter = this.adapter;
        cityAdapter.items = arrayList;
        cityAdapter.notifyDataSetChanged();
    }
}
