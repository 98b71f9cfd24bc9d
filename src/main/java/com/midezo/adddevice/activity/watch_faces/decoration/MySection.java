/*
 * Holds one row for a sectioned watch-face list. A row is either a header with a title and a
 * "more" flag, or a content row wrapping one WatchFacesResponse.WatchFace.
 */
package com.midezo.adddevice.activity.watch_faces.decoration;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.midezo.adddevice.rxretrofit.response.WatchFacesResponse;

public class MySection extends SectionEntity<WatchFacesResponse.WatchFace> {

    private boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public MySection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;

    }

    /**
     * A content row created here leaves isMore false.
     */
    public MySection(WatchFacesResponse.WatchFace recordsBean) {
        super(recordsBean);
    }

}
