/*
 * Backs the pie graph's legend list, where each entry holds a colour, a key and a time string.
 * Entries are stored by position in items and found by key through indexByKey. setItem either
 * updates an entry in place, marking it highlighted when its time text changed, or appends a new
 * one. Every change notifies the single registered observer so the list redraws, and rows are
 * GraphItemView instances that are reused when the list passes one back.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.HashMap;
import java.util.Map;

import nz.org.cynorio.android.gnfastcharge.views.GraphItemData;
import nz.org.cynorio.android.gnfastcharge.views.GraphItemView;
import nz.org.cynorio.android.gnfastcharge.views.GraphItemView_;

class GraphItemAdapter implements ListAdapter {
    final CpuPieFragment fragment;
    /**
     * Positions run from 0 to size minus 1 with no gaps, since entries are only appended at index
     * size and never removed.
     */
    SparseArray<GraphItemData> items;
    /**
     * Maps each key to its position; calling addItem directly with a key already present points
     * the key at the new entry and leaves the old row in the list.
     */
    Map<String, Integer> indexByKey;

    /**
     * Only one observer is kept: registering replaces any earlier one, and unregistering clears it
     * whichever observer is passed.
     */
    private DataSetObserver observer;

    GraphItemAdapter(CpuPieFragment fragment) {
        this.fragment = fragment;
        items = new SparseArray<GraphItemData>();
        indexByKey = new HashMap<String, Integer>();
    }

    public void addItem(int color, String key, String value) {
        GraphItemData item = new GraphItemData(color, key, value);
        int index = items.size();
        items.put(index, item);
        indexByKey.put(key, index);
        if (observer != null) {
            observer.onChanged();
        }
    }

    public void setItem(int color, String key, String value) {
        if (!indexByKey.containsKey(key)) {
            addItem(color, key, value);
        } else {
            int index = indexByKey.get(key);
            GraphItemData item = items.get(index);
            // Example: an entry showing "12%" that is set to "15%" becomes highlighted, and
            // setting it to "15%" again turns the highlight off.
            item.highlighted = !item.time.equals(value);
            item.time = value;
            item.colour = color;
            if (observer != null) {
                observer.onChanged();
            }
        }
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
        // Positions serve as ids, which stay stable because entries never move or disappear.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GraphItemView view;
        if (convertView == null) {
            // New rows are built with GraphItemView_; reused rows are simply rebound to the entry
            // at this position.
            view = GraphItemView_.build(fragment.getActivity());
        } else {
            view = (GraphItemView) convertView;
        }
        view.bind((GraphItemData) getItem(position));
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.observer = observer;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observer = null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
