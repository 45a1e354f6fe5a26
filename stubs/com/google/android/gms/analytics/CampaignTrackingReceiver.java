// Stand-in for Google Analytics' CampaignTrackingReceiver: keeps the install referrer it is handed.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    static String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String value = intent.getStringExtra("referrer");
        if (value != null) referrer = value;
    }
}
