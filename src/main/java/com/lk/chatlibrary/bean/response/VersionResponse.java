package com.lk.chatlibrary.bean.response;

/**
 * Reply of the version check (getway/version): the same reply the mine module reads, with the
 * newest version, its notes and download address.
 */
public class VersionResponse extends com.dorrelix.mine.retrofit.response.VersionResponse {
}
