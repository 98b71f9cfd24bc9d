package com.dorrelix.mine.function.home;

import dagger.internal.Factory;

public final class MineModel_Factory implements Factory<MineModel> {
  private static final MineModel_Factory INSTANCE = new MineModel_Factory();

  @Override
  public MineModel get() {
    return new MineModel();
  }

  public static Factory<MineModel> create() {
    return INSTANCE;
  }
}
