/*
 * Packs up to four untyped arguments and a kind code into a Runnable; when run, it casts them
 * according to the kind. Kind 0 reformats an amount EditText. Kind 1 looks up the transport
 * backend for a target, stores the decorated event through the scheduler's guard, and reports the
 * outcome to a callback. Every other kind delivers a payload to a target through an
 * EventDispatcher. Callers must pass the arguments in the order the chosen branch casts them, or
 * run fails with a ClassCastException.
 */
package app.form;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import backends.DefaultBackendLookup;
import backends.EventBackend;

import callbacks.ScheduleCallback;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

import delivery.DefaultEventBackend;

import events.EventDispatcher;
import events.EventPayload;
import events.EventRecord;
import events.EventTarget;

import java.util.logging.Logger;

import scheduling.EventScheduler;

import store.EventStore;

import tasks.StoreEventAction;

import transport.TransportEvent;
import transport.TransportTarget;

import util.NumberFormats;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The first argument goes into first, which each branch casts as its main object: the
     * Editable, the EventScheduler or the EventRecord.
     */
    public DelayedTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0: {
                Editable editable = (Editable) obj4;
                EditText editText2 = (EditText) obj3;
                TextWatcher textWatcher = (TextWatcher) obj2;
                ElementDomainDao elementDomainDao = (ElementDomainDao) obj;
                try {
                    // Empty input is left untouched, so a cleared field is not filled in when the
                    // delay expires.
                    if (!TextUtils.isEmpty(editable)) {
                        if (TextUtils.isEmpty(editable)) {
                            editText2.setText(null);
                        } else {
                            // The watcher is detached while the formatted text is written back, so
                            // the write is not seen as a new edit. It is re-attached after the
                            // caret moves to the end.
                            editText2.removeTextChangedListener(textWatcher);
                            // The text is read from the field when the runnable runs, so it
                            // includes everything typed before the delay expired.
                            String str = editText2.getText().toString();
                            editText2.setText(TextUtils.isEmpty(str) ? "0.0" : NumberFormats.formatNumberOnly(str, elementDomainDao, true));
                            if (!TextUtils.isEmpty(editText2.getText())) {
                                editText2.setSelection(editText2.getText().length());
                            }
                            editText2.addTextChangedListener(textWatcher);
                        }
                    }
                } catch (Exception e) {
                    // Formatting errors are printed and not rethrown to the handler that ran this.
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                EventScheduler eventScheduler = (EventScheduler) obj4;
                TransportTarget transportTarget = (TransportTarget) obj3;
                ScheduleCallback scheduleCallback = (ScheduleCallback) obj2;
                TransportEvent transportEvent = (TransportEvent) obj;
                Logger logger = EventScheduler.LOGGER;
                Logger logger2 = EventScheduler.LOGGER;
                try {
                    // The backend is chosen by the target's backend name. An unregistered name is
                    // not thrown; it is reported to the callback as an IllegalArgumentException.
                    EventBackend eventBackend = ((DefaultBackendLookup) eventScheduler.backendRegistry).get(transportTarget.getBackendName());
                    if (eventBackend != null) {
                        ((EventStore) eventScheduler.guard).runGuarded(new StoreEventAction(eventScheduler, transportTarget, ((DefaultEventBackend) eventBackend).decorate(transportEvent), 2));
                        scheduleCallback.onScheduled(null);
                        return;
                    } else {
                        String format = String.format("Transport backend '%s' is not registered", transportTarget.getBackendName());
                        logger2.warning(format);
                        scheduleCallback.onScheduled(new IllegalArgumentException(format));
                        return;
                    }
                } catch (Exception e2) {
                    // Exceptions from the lookup, decoration or storing are logged and handed to
                    // the callback rather than escaping run.
                    logger2.warning("Error scheduling event " + e2.getMessage());
                    scheduleCallback.onScheduled(e2);
                    return;
                }
            }
            default: {
                EventRecord eventRecord = (EventRecord) obj4;
                EventDispatcher eventDispatcher = (EventDispatcher) obj3;
                EventTarget eventTarget = (EventTarget) obj2;
                EventPayload eventPayload = (EventPayload) obj;
                // The record's key identifies the delivery, together with the target and payload.
                eventDispatcher.deliver(eventRecord.key, eventTarget, eventPayload);
                return;
            }
        }
    }
}
