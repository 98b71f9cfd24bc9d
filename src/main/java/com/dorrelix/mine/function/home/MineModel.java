package com.dorrelix.mine.function.home;

import javax.inject.Inject;

/**
 * The "mine" tab keeps no data of its own: the presenter asks the server directly.
 */
class MineModel {

    @Inject
    MineModel() {
    }
}
