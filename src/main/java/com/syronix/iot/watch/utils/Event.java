/*
 * Wraps an event type and an optional payload and posts it on the default EventBus, so every
 * subscriber to Event receives all types and must check eventType itself.
 */
package com.syronix.iot.watch.utils;

import org.greenrobot.eventbus.EventBus;

public class Event {

    public EventType eventType;
    public Object data;

    public Event(EventType eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

    public enum EventType{
        ChooseMoreFragment,
        onBackPressed,
        ChatNumber,
        checkDeviceCount,
        end
    }

    public static void post(EventType eventType){
        post(eventType,null);
    }

    public static void post(EventType eventType, Object data){
        Event event = new Event(eventType,data);
        EventBus.getDefault().post(event);
    }
}
