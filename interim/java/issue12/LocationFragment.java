package com.dorrelix.location.function.location;

import androidx.fragment.app.Fragment;

/**
 * Interim: the project's LocationFragment is still left out of the build (issue 12 brings in the
 * location module). This bare page only lets LocationActivity host it; delete this file when that
 * issue lands.
 */
public class LocationFragment extends Fragment {

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    public void refresh() {
    }
}
