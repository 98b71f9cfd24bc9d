package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions 2's Permission (not served): one permission's name and whether it is
 * granted.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
