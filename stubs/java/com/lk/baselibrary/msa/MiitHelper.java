package com.lk.baselibrary.msa;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for the OAID device-id service (MSA SDK, a vendor service that no registry serves):
 * it reports no id, as on a device where the service is missing, so OnIdsAvalid is never called.
 */
public class MiitHelper {
    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
