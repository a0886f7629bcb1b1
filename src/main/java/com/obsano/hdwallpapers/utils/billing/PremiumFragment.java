/*
 * Shows a premium upgrade dialog and keeps it in step with the host activity through two
 * broadcasts. onAttach casts the host context into the two listener fields, which onViewCreated
 * then uses. The upgrade button goes to the host's click listener, the cancel icon dismisses the
 * dialog, and the host's showPremiumDialog is called. onViewCreated also registers two receivers:
 * one writes a broadcast price into tvPrice and the other dismisses the dialog on an upgrade
 * broadcast. onDestroyView unregisters both and clears the view cache, and onDetach drops the host
 * references.
 */
package com.obsano.hdwallpapers.utils.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cutekawaii.hdwallpapers.R;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.Intrinsics;
import unnamed.PremiumDialogFragment;
import unnamed.PremiumListener;

public final class PremiumFragment extends PremiumDialogFragment {
    /**
     * Holds the host activity, cast in onAttach. It is null before attach and after onDetach,
     * which is why it is checked for null before showPremiumDialog is called.
     */
    public PremiumListener premiumListener;
    public View.OnClickListener upgradeClickListener;
    /**
     * Handles "action_fetch_price" by putting the "key_price" extra into the price_des format.
     * Nothing changes while the fragment is not added.
     */
    public final BroadcastReceiver priceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the helper call returns, throw null still ends the method with a
            // NullPointerException.
            if (context == null) {
                Intrinsics.throwParameterIsNullException("context");
                throw null;
            }
            if (intent == null) {
                Intrinsics.throwParameterIsNullException("intent");
                throw null;
            }
            // getString needs an attached fragment, so a broadcast that arrives after removal is
            // ignored.
            if (isAdded()) {
                String price = intent.getStringExtra("key_price");
                final TextView tvPrice = (TextView) findCachedView(R.id.tvPrice);
                Intrinsics.checkExpressionValueIsNotNull(tvPrice, "tvPrice");
                String string = getString(R.string.price_des);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.price_des)");
                String format = String.format(string, Arrays.copyOf(new Object[]{price}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                tvPrice.setText(format);
            }
        }
    };
    /**
     * Handles "action_upgraded_premium" by calling dismiss(), under the same isAdded() check.
     */
    public final BroadcastReceiver upgradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                Intrinsics.throwParameterIsNullException("context");
                throw null;
            }
            if (intent == null) {
                Intrinsics.throwParameterIsNullException("intent");
                throw null;
            }
            if (isAdded()) {
                PremiumFragment.this.dismiss();
            }
        }
    };
    /**
     * Maps boxed view ids to views of the current root view. It is cleared in onDestroyView so
     * that a recreated view is not served views from the old one.
     */
    public HashMap viewCache;

    /**
     * Caches views by id. Until the root view exists it returns null and caches nothing. A null
     * result from findViewById is stored but reads back as a miss, so it is looked up again on the
     * next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) return null;
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
        super.onAttach(context);
        // The host must implement both PremiumListener and View.OnClickListener, or these casts
        // throw ClassCastException during attach.
        premiumListener = (PremiumListener) context;
        upgradeClickListener = (View.OnClickListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        // Each unregister must match a registration made in onViewCreated, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if (activity != null) activity.unregisterReceiver(priceReceiver);
        Activity activity1 = getActivity();
        // Both paths clear the view cache; only the upgrade unregister depends on the activity
        // being present.
        if (activity1 == null) {
            HashMap map = viewCache;
            if (map != null) map.clear();
            return;
        }
        activity1.unregisterReceiver(upgradeReceiver);
        HashMap map = viewCache;
        if (map != null) map.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.throwParameterIsNullException("view");
            throw null;
        }
        // getView() is already set when onViewCreated runs, so the cache lookups find the inflated
        // views.
        Button btnUpgrade = (Button) findCachedView(R.id.btnUpgrade);
        View.OnClickListener listener = upgradeClickListener;
        // Upgrade clicks go to the host activity itself, through the listener stored in onAttach.
        btnUpgrade.setOnClickListener(listener);
        final ImageView ivCancel = (ImageView) findCachedView(R.id.ivCancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
        PremiumListener listener2 = premiumListener;
        if (listener2 != null) listener2.showPremiumDialog();
        // Senders must use these exact action strings, and the price broadcast must carry its text
        // in the key_price extra.
        IntentFilter filter = new IntentFilter("action_fetch_price");
        Activity activity = getActivity();
        if (activity != null) activity.registerReceiver(priceReceiver, filter);
        IntentFilter filter2 = new IntentFilter("action_upgraded_premium");
        Activity activity2 = getActivity();
        if (activity2 != null) activity2.registerReceiver(upgradeReceiver, filter2);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping both references keeps the fragment from holding on to the detached activity.
        upgradeClickListener = null;
        premiumListener = null;
    }
}
