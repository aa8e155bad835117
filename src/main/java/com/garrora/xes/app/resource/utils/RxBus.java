package com.garrora.xes.app.resource.utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.UnicastSubject;

/**
 * App-wide event bus on RxJava. post() reaches current subscribers only; postSticky() also keeps
 * the event, so a subscriber that comes later through toObservableSticky() receives it too, until
 * removeStickyEvent() drops it.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final List<Object> stickyEvents = new ArrayList<>();

    private RxBus() {
    }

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

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.add(event);
            bus.onNext(event);
        }
    }

    /**
     * Live events of the given type.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * The sticky events of the given type kept so far (oldest first), then the live ones.
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        return Observable.defer(new java.util.concurrent.Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() {
                List<Object> kept;
                final UnicastSubject<T> live = UnicastSubject.create();
                final Disposable link;
                synchronized (stickyEvents) {
                    kept = new ArrayList<>(stickyEvents);
                    link = bus.ofType(eventType).subscribe(live::onNext);
                }
                return Observable.fromIterable(kept).ofType(eventType).concatWith(live)
                        .doFinally(link::dispose);
            }
        });
    }

    /**
     * Drops a kept sticky event (compared with equals); returns whether one was kept.
     */
    public boolean removeStickyEvent(Object event) {
        synchronized (stickyEvents) {
            return stickyEvents.remove(event);
        }
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }
}
