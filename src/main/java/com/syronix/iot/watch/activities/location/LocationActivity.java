/*
 * Hosts a LocationFragment in this activity's layout. onCreate sets the layout, creates the
 * fragment and calls refresh() on it before it is attached. It then replaces whatever is in the
 * rl_location container with that fragment in a single committed transaction. daggerInit and
 * titleInit are left empty, so no injection or title setup happens here.
 */
package com.syronix.iot.watch.activities.location;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dorrelix.location.function.location.LocationFragment;
import com.lk.baselibrary.base.RxBaseActivity;
import com.syronix.iot.watch.R;

public class LocationActivity extends RxBaseActivity {

    @Override
    public void daggerInit() {

    }

    @Override
    public void titleInit() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        FragmentTransaction mSupportFragmentTransaction = getSupportFragmentManager().beginTransaction();
        LocationFragment mLocationFragment = LocationFragment.newInstance();
        mLocationFragment.refresh();
        mSupportFragmentTransaction.replace(R.id.rl_location, mLocationFragment);
        mSupportFragmentTransaction.commit();
    }
}
