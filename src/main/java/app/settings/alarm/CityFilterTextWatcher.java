/*
 * Narrows the city list as the user types. Each text change builds a new CityFilter over the
 * activity's adapter and runs it with the whole current text. The before and after callbacks are
 * left empty, so filtering happens once per edit.
 */
package app.settings.alarm;

import android.text.Editable;
import android.text.TextWatcher;

import app.list.CityAdapter;
import app.list.CityFilter;

import ir.galvolia.meta.activity.settings.ListCityActivity;

public final class CityFilterTextWatcher implements TextWatcher {
    public final ListCityActivity activity;

    public CityFilterTextWatcher(ListCityActivity listCityActivity) {
        this.activity = listCityActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // The adapter is read from the activity on every change rather than kept in a field, so if
        // the activity replaces its adapter, the next keystroke filters the new one.
        CityAdapter cityAdapter = this.activity.cityAdapter;
        new CityFilter(cityAdapter).filter(text.toString());
    }
}
