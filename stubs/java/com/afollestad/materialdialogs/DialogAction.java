package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs 0.9 (its served build needs the old support library): the
 * button a callback reports.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
