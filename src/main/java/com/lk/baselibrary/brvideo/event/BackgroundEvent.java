package com.lk.baselibrary.brvideo.event;

/**
 * Posted each time the app leaves the foreground. Marker event without fields.
 */
public class BackgroundEvent {
}
