/*
 * Routes many callback interfaces to one target object, with the integer kind set at construction
 * choosing the behaviour where a method has several. Each interface method casts target to the
 * type its branch expects, so a kind and target must match the interface the dispatcher is called
 * through, or a ClassCastException is thrown. The branches cover IME content sent to a view,
 * component lookup, listener notification, Play services failure resolution, scroll-to-bottom
 * detection, side sheet clicks and store transactions. Both fields are final and set once, so an
 * instance carries no other state between calls.
 */
package app.support;

import android.content.ClipData;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.valdevel.feature_user.ui.login.LoginViewModel;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.HashMap;

import accessibility.ViewCommand;
import app.garrodor.listeners.CreateFormLauncher;
import app.group.GroupFormNavigation;
import app.navigation.ContentBuilder;
import app.navigation.ContentBuilderImpl;
import app.navigation.ContentReceiver;
import app.navigation.QueryStep;
import cancel.CancelListener;
import collect.Accumulator;
import component.Selector;
import event.ListenerEvent;
import inject.ValueProvider;
import input.InputContent;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import meter.Meter;
import metrics.ClientMetrics;
import persistence.CleanableStore;
import persistence.EventStore;
import persistence.MetricsStore;
import persistence.StoreStep;
import persistence.TimedStoreStep;
import query.RowReader;
import sync.CriticalSection;
import transport.TransportContext;
import upload.Uploader;
import upload.WorkInitializer;
import util.ValueSupplier;

public final class ActionDispatcher implements ValueProvider, ValueSupplier, ViewCommand, CancelListener,
        androidx.core.widget.m_2, ListenerEvent, OnFailureListener, CriticalSection {
    /**
     * Selects the branch in get, onFailure and execute; invoke passes it on as the second
     * argument, and onViewClick passes it to w.
     */
    public final int kind;
    /**
     * Cast anew in every method to the type the chosen branch needs; it is never checked for null.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the IME content URI in a one-item ClipData, adds the link URI and extras, and hands
     * the result to performReceiveContent on the target view; returns true only when that call
     * returns null.
     */
    public boolean commitContent(InputContent inputContentInfoCompat, int flags, Bundle opts) {
        View view = (View) target;
        // Flag 1 asks for a read permission on the content URI before passing it on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            // Below API N_MR1, or without flag 1, the permission step is skipped and opts is
            // passed on unchanged.
            try {
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request aborts with false, so no content reaches the view.
                return false;
            }
            // Works on a copy, so the caller's bundle is not changed; a null opts gives a fresh
            // empty bundle.
            Bundle b = opts == null ? new Bundle() : new Bundle(opts);
            Parcelable inputContentInfoRef = (Parcelable) inputContentInfoCompat.impl.getInputContentInfo();
            b.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoRef);
            opts = b;
        }
        ClipData clip = new ClipData(
                inputContentInfoCompat.impl.getDescription(),
                new ClipData.Item(inputContentInfoCompat.impl.getContentUri()));
        ContentBuilder contentBuilder = new ContentBuilder(clip, 2);
        Uri linkUri = inputContentInfoCompat.impl.getLinkUri();
        ContentBuilderImpl metadataBuilder = contentBuilder.impl;
        metadataBuilder.setLinkUri(linkUri);
        metadataBuilder.setExtras(opts);

        return ContentReceiver.performReceiveContent(view, metadataBuilder.build()) == null;
    }

    @Override
    public Object get() {
        // Kinds 0, 1 and 2 return target under the cast for that kind; any other kind reads the
        // component field of a ComponentHolder target.
        switch (kind) {
            case 0:
                return (Selector) target;
            case 1:
                return (Controller) target;
            case 2:
                return (Meter) target;
        }
        return ((ComponentHolder) target).component;
    }

    @Override
    public void invoke(Object service) {
        // Forwards target as the entry and kind as the second argument.
        PlayerListener implementor = (PlayerListener) service;
        implementor.onEntryChanged((MediaEntry) target, kind);
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.x1_2) target).a();
    }

    @Override
    public void onFailure(Exception e) {
        // Kinds 6, 8 and 9 treat the exception as a ResolvableApiException and start its
        // resolution on the fragment's activity; any other kind reports the error through the
        // LoginViewModel target.
        switch (kind) {
            case 6:
                ResolvableApiException resolvable = (ResolvableApiException) e;
                CreateMyRequestFragment fragment = (CreateMyRequestFragment) target;
                CreateFormLauncher createFormLauncher = CreateMyRequestFragment.Companion;
                try {
                    // Set before the resolution starts, so the field already holds this fragment
                    // when the activity is launched; for any other activity type the step is
                    // skipped.
                    if (fragment.getActivity() instanceof com.valdevel.component_base_feature.BaseAppActivity) {
                        ((com.valdevel.component_base_feature.BaseAppActivity) fragment.getActivity()).resultFragment = fragment;
                    }
                    // Request code 232 is shared by all three resolution branches.
                    resolvable.startResolutionForResult(fragment.requireActivity(), 232);
                } catch (IntentSender.SendIntentException sendEx) {
                    // A failed send is only printed; the method still returns normally.
                    sendEx.printStackTrace();
                }
                return;
            case 8:
                ResolvableApiException resolvable1 = (ResolvableApiException) e;
                MapInformationFragment fragment1 = (MapInformationFragment) target;
                KProperty[] properties = MapInformationFragment.delegatedProperties;
                try {
                    if (fragment1.getActivity() instanceof com.valdevel.component_base_feature.BaseAppActivity) {
                        ((com.valdevel.component_base_feature.BaseAppActivity) fragment1.getActivity()).resultFragment = fragment1;
                    }
                    resolvable1.startResolutionForResult(fragment1.requireActivity(), 232);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
                return;
            case 9:
                ResolvableApiException resolvable2 = (ResolvableApiException) e;
                GroupFormFragment groupFragment = (GroupFormFragment) target;
                GroupFormNavigation groupFormNavigation = GroupFormFragment.Companion;
                try {
                    if (groupFragment.getActivity() instanceof com.valdevel.component_base_feature.BaseAppActivity) {
                        ((com.valdevel.component_base_feature.BaseAppActivity) groupFragment.getActivity()).resultFragment = groupFragment;
                    }
                    resolvable2.startResolutionForResult(groupFragment.requireActivity(), 232);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
                return;
        }
        LoginViewModel.emitError((LoginViewModel) target);
    }

    @Override
    public boolean onViewClick(View v) {
        // Calls w on the sheet with kind and always reports the click as handled.
        SideSheetBehavior sheetBehavior = ((SideSheetBehavior<?>) target);
        int state = kind;
        int flags = SideSheetBehavior.L;
        sheetBehavior.w(state);
        return true;
    }

    @Override
    public void o(NestedScrollView scrollView, int scrollY, int oldScrollY) {
        Function0 handler = (Function0) target;
        View child = scrollView.getChildAt(scrollView.getChildCount() - 1);
        if (child != null) {
            // Fire once the bottom is reached while scrolling down
            int scrollRange = child.getMeasuredHeight() - scrollView.getMeasuredHeight();
            if (scrollY >= scrollRange && scrollY > oldScrollY) {
                handler.invoke();
            }
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 24:
                Uploader profile = (Uploader) target;
                EventStore store24 = (EventStore) profile.metricsStore;
                // Kind 24 runs a StoreStep with argument 0 inside a transaction on the uploader's
                // store.
                store24.inTransaction(new StoreStep(store24, 0));
                return null;
            case 25:
                MetricsStore holder = (MetricsStore) target;
                EventStore store = (EventStore) holder;
                int defaultCount = ClientMetrics.DEFAULT_COUNT;
                SQLiteDatabase db = store.getDatabase();
                // Kind 25 manages the transaction by hand: if reading fails,
                // setTransactionSuccessful is never reached, so endTransaction in finally rolls it
                // back.
                db.beginTransaction();
                try {
                    // Every row of log_event_dropped passes through the RowReader, whose result is
                    // returned as ClientMetrics.
                    ClientMetrics result = (ClientMetrics) EventStore.withCursor(
                            db.rawQuery(
                                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    new String[0]),
                            new RowReader(store, new HashMap(), new Accumulator(3), 5));
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            case 26:
                CleanableStore context = (CleanableStore) target;
                EventStore storeCtx = (EventStore) context;
                // Kind 26 builds a cutoff of now minus maxAge: now 10000 and maxAge 3000 give
                // 7000, passed to the TimedStoreStep.
                long now = storeCtx.clock.getTime();
                long threshold = storeCtx.config.maxAge;
                Object lock = storeCtx.inTransaction(new TimedStoreStep(storeCtx, now - threshold, 1));
                // The transaction result is unboxed, so the step must yield an Integer.
                return ((Integer) lock).intValue();
        }
        // Any other kind loads transport contexts in one transaction, then schedules each with
        // argument 1 after that transaction has returned.
        WorkInitializer collector = (WorkInitializer) target;
        EventStore store25 = (EventStore) collector.store;
        for (TransportContext item : (Iterable<TransportContext>) store25.inTransaction(new QueryStep(14))) {
            collector.scheduler.schedule(item, 1);
        }
        return null;
    }
}
