/*
 * One shared bus: post pushes each event into a single serialized publish subject, and
 * toObservable gives subscribers the slice of that stream of a given class.
 */
package com.garmetro.mylibrary.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 进程内事件总线（RxJava）：post 的事件发给此刻已订阅的全部观察者。
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    /**
     * Serialized so post can be called from several threads; a publish subject replays nothing, so
     * subscribers miss events posted before they subscribed.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType passes instances of eventType and its subclasses, cast to that type.
        return bus.ofType(eventType);
    }
}
