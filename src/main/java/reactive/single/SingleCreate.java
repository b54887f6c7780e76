/*
 * Adapts a suspendable source into a single-result reactive type. On subscribe it first hands the
 * downstream an emitter and then builds an execution context from the source's context. It passes
 * that context and the emitter to a SingleBridge, stores a cancellable handle for the bridge in
 * the emitter and launches the source's block with the bridge as its observer. Any throwable
 * during setup goes to the emitter's error path, or to ErrorHooks if the emitter has already
 * finished.
 */
package reactive.single;

import base.ReactiveSingle;

import binding.SearchBinding;

import bridge.BridgeCancellable;
import bridge.SingleBridge;

import context.ExecutionContext;

import errors.FatalErrors;

import functions.SuspendBlock;

import handles.Disposable;

import helpers.CancellableHandle;
import helpers.DisposableState;

import hooks.ErrorHooks;

import observers.ResultObserver;

import scopes.ContextFactory;
import scopes.EmptyScope;
import scopes.LaunchMode;

import tasks.SuspendSource;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreate<T> extends ReactiveSingle {
    public final SuspendSource source;

    public SingleCreate(SuspendSource source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> downstream) {
        CreateEmitter<T> parent = new CreateEmitter<>(downstream);

        // onSubscribe comes before the launch, so the downstream holds the emitter and can dispose
        // it even if setup fails.
        downstream.onSubscribe(parent);

        try {
            ExecutionContext schedulerFunction =
                    (ExecutionContext) source.context;
            ExecutionContext scheduler =
                    ContextFactory.create(EmptyScope.instance, schedulerFunction);

            SingleBridge observer =
                    new SingleBridge<>(scheduler, parent);

            BridgeCancellable task = new BridgeCancellable(observer);

            // The emitter is itself an AtomicReference to a Disposable, and tryOnError disposes
            // whatever this stores.
            DisposableState.set(parent, new CancellableHandle(task));

            LaunchMode.DEFAULT.invoke((SuspendBlock) source.block, observer, observer);
        } catch (Throwable e) {
            // throwIfFatal is consulted before delivery; if it throws, the error leaves this
            // method.
            FatalErrors.throwIfFatal(e);
            // If the emitter was already disposed or had already errored, tryOnError returns false
            // and the error goes to ErrorHooks so that it is not dropped.
            if (!parent.tryOnError(e)) {
                ErrorHooks.onError(e);
            }
        }
    }

    /**
     * Holds the current Disposable in itself, where the DISPOSED marker means finished, so at most
     * one error reaches the downstream.
     */
    public static final class CreateEmitter<T> extends AtomicReference<Disposable> implements
            Disposable {
        public final AtomicReference downstream;

        public CreateEmitter(ResultObserver<? super T> observer) {
            this.downstream = (AtomicReference) observer;

        }

        public final boolean tryOnError(Throwable e) {
            Throwable effectiveError = e;
            // A null error is replaced by a NullPointerException, so the downstream always
            // receives a non-null throwable.
            if (effectiveError == null) {
                effectiveError = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            Object current = get();
            DisposableState disposed = DisposableState.DISPOSED;

            // The plain read skips the atomic swap when already disposed, and getAndSet below
            // settles any race, since only one caller can see a previous value other than
            // DISPOSED.
            if (current == disposed) {
                return false;
            }

            Disposable previousDisposable = getAndSet(disposed);
            if (previousDisposable == disposed) {
                return false;
            }

            try {
                ((ResultObserver) downstream).onError(effectiveError);
            } finally {
                // finally disposes the previous resource even if the downstream's onError throws;
                // null means nothing had been stored yet.
                if (previousDisposable != null) {
                    previousDisposable.dispose();
                }
            }
            return true;
        }

        @Override
        public final void dispose() {
            DisposableState.dispose(this);
        }

        @Override
        public final String toString() {
            return SearchBinding.concat(CreateEmitter.class.getSimpleName(), "{", super.toString(), "}");
        }
    }
}
