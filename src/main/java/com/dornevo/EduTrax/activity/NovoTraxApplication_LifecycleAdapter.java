/*
 * Routes lifecycle events to the NovoTraxApplication handlers: ON_CREATE, ON_START, ON_RESUME,
 * ON_PAUSE and ON_STOP each map to one method, while other events and the ON_ANY pass do nothing.
 * When a MethodCallsLogger is supplied, a handler runs only if approveCall accepts its name, which
 * lets the lifecycle runtime avoid invoking the same handler twice for one event.
 */
package com.dornevo.EduTrax.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated code for Lifecycle observers.
 * It wires the {@code OnLifecycleEvent} callbacks of {@link NovoTraxApplication} to lifecycle events.
 */
public class NovoTraxApplication_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The observer whose handlers are invoked, fixed at construction.
     */
    final NovoTraxApplication mReceiver;

    NovoTraxApplication_LifecycleAdapter(NovoTraxApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler is declared for ON_ANY, so the ON_ANY pass returns at once.
        if (onAny) {
            return;
        }
        // Each branch returns after its handler so only one handler runs per event.
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("created", 1)) {
                mReceiver.created();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("started", 1)) {
                mReceiver.started();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("resumed", 1)) {
                mReceiver.resumed();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("paused", 1)) {
                mReceiver.paused();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stopped", 1)) {
                mReceiver.stopped();
            }
            return;
        }
    }
}
