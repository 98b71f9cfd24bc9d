/*
 * Process-wide event bus built on one lazily created instance that wraps a serialized
 * PublishSubject. send pushes a message tagged with a code. toObservable passes a subscriber only
 * the messages with its code whose payload is of the requested type, cast to that type.
 * Subscribers receive only messages sent after they subscribe.
 */
package com.midezo.deviceinfo.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内的消息总线：send(code, 对象) 发给按 code 订阅的一方。
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets send be called from several threads at once.
     */
    private final Subject<Message> bus = PublishSubject.<Message>create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(int code, Object o) {
        bus.onNext(new Message(code, o));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> type) {
        return bus.filter(m -> m.code == code && type.isInstance(m.object)).map(m -> type.cast(m.object));
    }

    private static final class Message {
        final int code;
        final Object object;

        Message(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
