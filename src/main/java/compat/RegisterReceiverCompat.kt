package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) =
    ReceiverCompat.registerReceiver(context, receiver, filter)
