/*
 * Passes single values between parts of one app through broadcasts whose action is built from the
 * package name and an optional id. Static send methods build an Intent limited to the app's
 * package, put one typed extra under a fixed key and broadcast it. An instance made by create
 * registers itself at once as a receiver for the matching action and hands each incoming value to
 * its ShoutListener, chosen by extra key. The receiver stays registered until release is called,
 * which also drops the context and listener, so the instance is not usable afterwards.
 */
package by.soldeto.lib.shout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import by.soldeto.lib.shout.listeners.ShoutListener;

/**
 * This broadcast manager
 */
@SuppressWarnings("unused")
public class Shout extends BroadcastReceiver{
    /**
     * Extra keys; each send method puts exactly one of them, and onReceive picks the callback by
     * which key is present.
     */
    private static final String STRING_VALUE = "STRING_VALUE";
    private static final String INT_VALUE = "INT_VALUE";
    private static final String LONG_VALUE = "LONG_VALUE";
    private static final String BOOLEAN_VALUE = "BOOLEAN_VALUE";
    private static final String SHOUT = "SHOUT";
    private static final String BUNDLE_VALUE = "BUNDLE_VALUE";

    /**
     * Null selects the shared action without an id; otherwise only broadcasts sent with the same
     * id reach this instance.
     */
    private String uniqId = null;
    private ShoutListener shoutListener = null;
    private Context context;
    private String intentId;

    private Shout(){}

    /**
     * Registration happens here, so every created instance is listening before create returns.
     */
    private Shout(Context context, String uniqId, ShoutListener shoutListener){
        this.context = context;
        this.uniqId = uniqId;
        this.shoutListener = shoutListener;

        regReceiver();
    }

    public static Shout create(Context context){
        return new Shout(context, null, null);
    }

    public static Shout create(Context context, String uniqId){
        return new Shout(context, uniqId, null);
    }

    public static Shout create(Context context, ShoutListener shoutListener){
        return new Shout(context, null, shoutListener);
    }

    public static Shout create(Context context, String uniqId, ShoutListener shoutListener){
        return new Shout(context, uniqId, shoutListener);
    }


    /**
     * Overloads with an id reach only instances created with that id; the overloads without one
     * reach instances created without an id.
     */
    public static void sendInteger(Context context, String uniqId, int value){
        context.sendBroadcast(createIntent(context, uniqId).putExtra(INT_VALUE, value));
    }
    public static void sendLong(Context context, String uniqId, long value){
        context.sendBroadcast(createIntent(context, uniqId).putExtra(LONG_VALUE, value));
    }
    public static void sendBoolean(Context context, String uniqId, boolean value){
        context.sendBroadcast(createIntent(context, uniqId).putExtra(BOOLEAN_VALUE, value));
    }
    public static void sendString(Context context, String uniqId, String value){
        context.sendBroadcast(createIntent(context, uniqId).putExtra(STRING_VALUE, value));
    }

    /**
     * SHOUT carries no value; its presence alone triggers onReceiveShout.
     */
    public static void sendShout(Context context, String uniqId){
        context.sendBroadcast(new Intent(getIntentId(context, uniqId))
                .setPackage(context.getPackageName()).putExtra(SHOUT, true));
    }


    public static void sendInteger(Context context, int value){
        context.sendBroadcast(createIntent(context, null).putExtra(INT_VALUE, value));
    }
    public static void sendLong(Context context, long value){
        context.sendBroadcast(createIntent(context, null).putExtra(LONG_VALUE, value));
    }
    public static void sendBoolean(Context context, boolean value){
        context.sendBroadcast(createIntent(context, null).putExtra(BOOLEAN_VALUE, value));
    }
    public static void sendString(Context context, String value){
        context.sendBroadcast(createIntent(context, null).putExtra(STRING_VALUE, value));
    }

    public static void sendShout(Context context){
        context.sendBroadcast(new Intent(getIntentId(context))
                .setPackage(context.getPackageName()).putExtra(SHOUT, true));
    }

    /**
     * Built via getIntent, which sets no package, so the package is added here to match what
     * createIntent does.
     */
    public static void sendBundle(Context context, Bundle bundle){
        Intent intent = getIntent(context);
        intent.setPackage(context.getPackageName());
        intent.putExtra(BUNDLE_VALUE, bundle);
        context.sendBroadcast(intent);
    }

    public static void sendBundle(Context context, String uniqId, Bundle bundle){
        Intent intent = getIntent(context, uniqId);
        intent.setPackage(context.getPackageName());
        intent.putExtra(BUNDLE_VALUE, bundle);
        context.sendBroadcast(intent);
    }

    /**
     *  create Intent for manager
     * @param uniqId
     * @return Intent
     */
    private static Intent createIntent(Context context, String uniqId){
        String intentId = getIntentId(context, uniqId);

        Intent intent = new Intent(intentId);
        intent.setPackage(context.getPackageName());

        return intent;
    }

    /**
     * Example: with package a.b, id x gives a.b.x.SHOUT and a null id gives a.b.SHOUT; the
     * receiver's filter and every sender use this same string.
     */
    public static String getIntentId(Context context, String uniqId){
        return uniqId != null ? (context.getPackageName() + "." + uniqId + ".SHOUT") :
                context.getPackageName() + ".SHOUT";
    }

    public static String getIntentId(Context context){
        return getIntentId(context, null);
    }

    /**
     * Returns an Intent with just the action set and no package or extras.
     */
    public static Intent getIntent(Context context, String uniqId){
        return new Intent(getIntentId(context, uniqId));
    }

    public static Intent getIntent(Context context){
        return getIntent(context, null);
    }

    /**
     * Replacing the listener takes effect for the next broadcast received; registration is
     * unchanged.
     */
    public Shout setListener(ShoutListener shoutListener){
        this.shoutListener = shoutListener;
        return this;
    }

    private void regReceiver(){
        intentId = getIntentId(context, uniqId);
        IntentFilter intFilt = new IntentFilter();
        intFilt.addAction(intentId);
        // From API 33 a runtime receiver must state whether it is exported; RECEIVER_NOT_EXPORTED
        // keeps other apps from sending to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intFilt, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intFilt);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keys are checked in a fixed order, SHOUT first, so an intent carrying several of them
        // fires only the first match.
        Bundle extras = intent.getExtras();
        if(shoutListener != null) {
            if (extras.containsKey(SHOUT)) {
                shoutListener.onReceiveShout();
            } else if (extras.containsKey(INT_VALUE)) {
                shoutListener.onReceiveInteger(extras.getInt(INT_VALUE));
            } else if (extras.containsKey(LONG_VALUE)) {
                shoutListener.onReceiveLong(extras.getLong(LONG_VALUE));
            } else if (extras.containsKey(STRING_VALUE)) {
                shoutListener.onReceiveString(extras.getString(STRING_VALUE));
            } else if (extras.containsKey(BOOLEAN_VALUE)) {
                shoutListener.onReceiveBoolean(extras.getBoolean(BOOLEAN_VALUE));
            } else if (extras.containsKey(BUNDLE_VALUE)) {
                shoutListener.onReceiveBundle(intent.getExtras().getBundle(BUNDLE_VALUE));
            } else {
                clearIntent(intent);
            }
        } else {
            clearIntent(intent);
        }
    }

    /**
     * Replaces the extras with an empty bundle and resets action, data and flags on the received
     * Intent object.
     */
    private void clearIntent(Intent intent){
        if(intent != null) {
            intent.replaceExtras(new Bundle());
            intent.setAction("");
            intent.setData(null);
            intent.setFlags(0);
        }
    }

    public void release(){
        // Unregistering twice, or after context was nulled by an earlier release, throws; the
        // exception is swallowed so release can be called again.
        try{
            context.unregisterReceiver(this);
        }catch (Exception e){

        }
        shoutListener = null;
        intentId = null;
        uniqId = null;
        context = null;
    }

    /**
     * Null after release.
     */
    public String getIntentId(){
        return intentId;
    }

    public String getUniqId() {
        return uniqId;
    }
}
