// Stand-in for the support-v4 preference fragment port (android.support.v4.preference.PreferenceFragment),
// which no registry serves: the served machinarius PreferenceFragment offers the same members.
package android.support.v4.preference;

public class PreferenceFragment extends com.github.machinarius.preferencefragment.PreferenceFragment {
}
