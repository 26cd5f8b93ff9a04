/*
 * Lists the top-level pages from SettingsRegistry and reports the chosen page's key to the host
 * activity through SettingsCallbacks. onCreate loads every title before building the adapter,
 * because rows are labelled by each entry's toString, which returns the title. The activity
 * receives callbacks only between onAttach and onDetach. The activated position survives
 * recreation through saved state.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list fragment representing a list of Settings. List items can be given an
 * 'activated' state upon selection.
 * <p>
 * Activities containing this fragment MUST implement the {@link SettingsCallbacks}
 * interface.
 */
public class SettingsListFragment extends ListFragment {

  private static final String STATE_ACTIVATED_POSITION = "activated_position";

  private static SettingsCallbacks defaultCallbacks = new NoOpCallbacks();

  private SettingsCallbacks callbacks = defaultCallbacks;

  private int activatedPosition = ListView.INVALID_POSITION;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SettingsRegistry.loadTitles(getActivity());
    setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1,
        android.R.id.text1, SettingsRegistry.topLevelSettings));
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {
      activatedPosition = savedInstanceState.getInt(STATE_ACTIVATED_POSITION);
    } else {
      // With no saved position the first page, index 0, counts as activated, so a later
      // setActivateOnItemClick(true) checks and reports it.
      activatedPosition = 0;
    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    if (!(activity instanceof SettingsCallbacks)) {
      // Fails at attach time when the host cannot receive selections.
      throw new IllegalStateException("Activity must implement fragment's callbacks.");
    }

    callbacks = (SettingsCallbacks) activity;
  }

  @Override public void onDetach() {
    super.onDetach();

    // Back to the no-op target so a selection after detach does not reach the old activity.
    callbacks = defaultCallbacks;
  }

  @Override public void onListItemClick(ListView listView, View view, int position, long id) {
    super.onListItemClick(listView, view, position, id);
    activatedPosition = position;
    callbacks.onItemSelected(SettingsRegistry.topLevelSettings.get(position).key);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // onViewCreated falls back to 0 when this key is absent.
    if (activatedPosition != ListView.INVALID_POSITION) {
      outState.putInt(STATE_ACTIVATED_POSITION, activatedPosition);
    }
  }

  /**
   * Turns on activate-on-click mode. When this mode is on, list items will be
   * given the 'activated' state when touched.
   */
  public void setActivateOnItemClick(boolean activateOnItemClick) {
    // Without a view there is no list to change, so the call does nothing.
    if (getView() != null) {
      getListView().setChoiceMode(
          activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
      if (activateOnItemClick) {
        setActivatedPosition(activatedPosition);
      }
    }
  }

  private void setActivatedPosition(int position) {
    if (position == ListView.INVALID_POSITION) {
      getListView().setItemChecked(activatedPosition, false);
    } else {
      getListView().setItemChecked(position, true);
      activatedPosition = position;
    }
    // Scrolls to the activated row and reports its key, so the host opens that page even without a
    // click.
    setSelection(activatedPosition);
    callbacks.onItemSelected(SettingsRegistry.topLevelSettings.get(activatedPosition).key);
  }

  public SettingsEntry getActivatedItem() {
    return activatedPosition != ListView.INVALID_POSITION ? SettingsRegistry.topLevelSettings.get(
        activatedPosition) : null;
  }
}
