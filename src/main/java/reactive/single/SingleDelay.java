/*
 * Delays delivery of a SingleCreate's result or error by moving it onto a TaskScheduler. The
 * DelayObserver subscribes upstream and stores the value or the error. It then schedules itself as
 * a Runnable and puts the scheduled task into its own reference. run later hands the stored
 * outcome to the downstream.
 */
package reactive.single;

import base.ReactiveSingle;

import handles.Disposable;

import helpers.DisposableState;

import observers.ResultObserver;

import schedulers.TaskScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleDelay<T> extends ReactiveSingle {
    public final SingleCreate source;

    public final TaskScheduler scheduler;

    public SingleDelay(SingleCreate source, TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> downstream) {
        DelayObserver<T> observer = new DelayObserver<>(downstream, scheduler);

        // DelayObserver forwards itself to the downstream from onSubscribe, so the downstream
        // disposes this observer rather than the upstream.
        source.subscribe(observer);
    }

    public static final class DelayObserver<T> extends AtomicReference<Disposable>
            implements
            ResultObserver<T>, Disposable, Runnable {

        /**
         * Written before scheduling and read in run; error wins if both are set.
         */
        public T value;
        public Throwable error;

        public final AtomicReference downstream;
        public final TaskScheduler scheduler;

        public DelayObserver(ResultObserver observer, TaskScheduler scheduler) {
            super();

            this.downstream = (AtomicReference) observer;
            this.scheduler = scheduler;
        }

        @Override
        public final void onSubscribe(Disposable d) {

            // onSubscribe is forwarded to the downstream only when DisposableState.setOnce returns
            // true.
            if (DisposableState.setOnce(this, d)) {

                ((ResultObserver) downstream).onSubscribe(this);
            }

        }

        @Override
        public final void dispose() {
            DisposableState.dispose(this);
        }

        @Override
        public final void onError(Throwable e) {
            error = e;
            TaskScheduler scheduler = this.scheduler;

            // The observer schedules itself, so run executes on the scheduler instead of on the
            // thread that delivered the value.
            Disposable task = scheduler.schedule(this, TimeUnit.NANOSECONDS);
            // The task returned by the scheduler takes the place of the upstream Disposable held
            // in this reference.
            DisposableState.replace(this, task);
        }

        @Override
        public final void onSuccess(T value) {
            this.value = value;

            TaskScheduler scheduler = this.scheduler;

            Disposable task = scheduler.schedule(this, TimeUnit.NANOSECONDS);

            DisposableState.replace(this, task);
        }

        // delivers the stored result or error on the scheduler
        @Override
        public final void run() {
            // error is checked first, so a non-null error is delivered even if a value was also
            // set; otherwise the value goes out, which may be null.
            Throwable throwable = this.error;

            if (throwable != null) {

                var properEmitter = (ResultObserver) downstream;
                properEmitter.onError(throwable);

            } else {

                var properEmitter2 = (ResultObserver) downstream;
                Object value = this.value;
                properEmitter2.onSuccess(value);

            }

        }
    }
}
