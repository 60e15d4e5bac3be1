/*
 * Connects to the Huawei push service and fetches a push token, logging each step through e. The
 * constructor builds a HuaweiApiClient with the push API and registers this object for connection
 * success, failure and update callbacks. onConnected calls a(), which asks for the token only
 * while the client is connected; the token arrives later in an anonymous callback that logs it. On
 * a connection failure that the user can resolve, the activity taken from holder b is handed to
 * HuaweiApiAvailability, which may report back through onUpdateFailed. Log tags and messages come
 * from the static table z, which the static initializer fills at class load.
 */
package cn.jpush.android.c;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.d.e;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

public final class a implements HuaweiApiAvailability.OnUpdateListener, HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {
    /**
     * The client, or null when the builder threw in the constructor; c() treats null as not
     * connected.
     */
    protected HuaweiApiClient a;
    /**
     * Holder whose field a supplies the activity used for error resolution; may be null.
     */
    private c b;

    public a(Context context, c activityHolder) {
        this.b = activityHolder;
        // Any Throwable is caught so construction still succeeds; the client field then stays null
        // and every later call sees no connection.
        try {
            this.a = new HuaweiApiClient.Builder(context).addApi(HuaweiPush.PUSH_API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        } catch (Throwable throwable) {
            e.e(z[1], z[2] + throwable);
        }
    }

    /**
     * Returns null when no holder was given, so callers must check before using the result as an
     * activity.
     */
    private Activity b() {
        return this.b != null ? this.b.a : null;
    }

    /**
     * Reports a connection only for a non-null client whose isConnected() succeeds; a throw is
     * logged and counted as false.
     */
    private boolean c() {
        try {
            return this.a != null && this.a.isConnected();
        } catch (Throwable throwable) {
            e.f(z[1], z[8] + throwable);
            return false;
        }
    }

    /**
     * Always returns null, because str is never reassigned; the token is only logged,
     * asynchronously, inside the callback.
     */
    protected final String a() {
        String str = null;
        try {
            if (c()) {
                // getToken runs asynchronously; the callback below receives the TokenResult after
                // this method has returned.
                HuaweiPush.HuaweiPushApi.getToken(this.a).setResultCallback(new ResultCallback() {
                    // Two-entry table owned by the callback; inside it z shadows the outer class's
                    // fourteen-entry table.
                    private final String[] z;

                    // XOR-decodes the string table
                    {
                        // Fills two slots: state -1 stores slot 0 and moves to slot 1, then state
                        // 0 stores slot 1 and publishes the array to z.
                        String[] strings = new String[2];
                        String encoded = "";
                        int state = -1;
                        int slot = 0;
                        outer: while (true) {
                            char[] chars = encoded.toCharArray();
                            int length = chars.length;
                            int pos;
                            int decoding;
                            if (length <= 1) {
                                pos = 0;
                                decoding = 1;
                            } else {
                                pos = 0;
                                decoding = 0;
                            }
                            while (true) {
                                if (decoding != 0) {
                                    int index = pos;
                                    while (true) {
                                        char ch = chars[pos];
                                        // The key repeats every five positions: 0 gives 67, 1
                                        // gives 26, 3 gives 62, and 2 or 4 keep the default 95;
                                        // index 7, for example, gives 7 % 5 = 2 and so 95.
                                        int keyIndex = index % 5;
                                        int key = 95;
                                        switch (keyIndex) {
                                            case 0:
                                                key = 67;
                                                break;
                                            case 1:
                                                key = 26;
                                                break;
                                            case 3:
                                                key = 62;
                                                break;
                                            default:
                                                break;
                                        }
                                        chars[pos] = (char) (ch ^ key);
                                        index++;
                                        // For a non-empty string the inner loop transforms a
                                        // single character per pass, then pos advances and the
                                        // length check decides whether more remain.
                                        if (length != 0) {
                                            break;
                                        }
                                        pos = length;
                                    }
                                    pos = index;
                                    decoding = 0;
                                    continue;
                                }
                                if (length <= pos) {
                                    String decoded = new String(chars).intern();
                                    if (state != 0) {
                                        strings[slot] = decoded;
                                        encoded = "";
                                        state = 0;
                                        slot = 1;
                                        break;
                                    }
                                    strings[slot] = decoded;
                                    z = strings;
                                    break outer;
                                }
                                decoding = 1;
                            }
                        }
                    }

                    @Override
                    public final void onResult(Object obj) {
                        // The result is cast to TokenResult; the token is logged and not stored
                        // anywhere.
                        e.e(z[0], z[1] + ((TokenResult) obj).getTokenRes().getToken());
                    }
                });
            } else {
                // Without a live connection no token is requested and a warning is logged instead.
                e.g(z[1], z[10]);
            }
        } catch (Throwable throwable) {
            e.f(z[1], z[9] + throwable);
        }
        return str;
    }

    /**
     * Requests the token as soon as the connection is up, so a() needs no other caller for the
     * normal flow.
     */
    @Override
    public final void onConnected() {
        e.f(z[1], z[0]);
        a();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Logs the current activity, or null, together with the error code before any recovery
        // attempt.
        e.f(z[1], z[6] + b() + z[5] + connectionResult.getErrorCode());
        try {
            // Only errors the availability API reports as user-resolvable lead to resolution;
            // others are just logged.
            boolean isUserResolvableError = HuaweiApiAvailability.getInstance().isUserResolvableError(connectionResult.getErrorCode());
            e.f(z[1], z[4] + isUserResolvableError);
            if (isUserResolvableError) {
                // Resolution needs an activity; without one the attempt is skipped and logged at
                // e.h level.
                if (b() != null) {
                    // Uses request code 10001 and passes this object as the update listener, so a
                    // failed update comes back to onUpdateFailed.
                    HuaweiApiAvailability.getInstance().resolveError(b(), connectionResult.getErrorCode(), 10001, this);
                } else {
                    e.h(z[1], z[7]);
                }
            }
        } catch (Throwable throwable) {
            e.h(z[1], z[3] + throwable);
        }
    }

    /**
     * Only logs the suspension cause; no reconnect is attempted here.
     */
    @Override
    public final void onConnectionSuspended(int i) {
        e.f(z[1], z[13] + i);
    }

    @Override
    public final void onUpdateFailed(ConnectionResult connectionResult) {
        // Guards against a null result, logging null in place of the error code.
        e.h(z[1], z[11] + b() + z[12] + (connectionResult != null ? Integer.valueOf(connectionResult.getErrorCode()) : null));
    }

    /**
     * Log strings shared by every method above, filled once by the static initializer.
     */
    private static final String[] z;

    // XOR-decodes the string table
    static {
        // A state machine fills fourteen slots in order: the default branch (state -1) stores slot
        // 0, each case n stores slot n + 1, and case 12 stores slot 13 and publishes the array.
        String[] strings = new String[14];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoding;
            if (length <= 1) {
                pos = 0;
                decoding = 1;
            } else {
                pos = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int index = pos;
                    while (true) {
                        char ch = chars[pos];
                        int key;
                        // Key by position modulo five: 0 gives 37, 1 gives 78, 2 gives 91, 3 gives
                        // 122, 4 gives 111; for instance position 8 gives 8 % 5 = 3 and so 122.
                        switch (index % 5) {
                            case 0:
                                key = 37;
                                break;
                            case 1:
                                key = 78;
                                break;
                            case 2:
                                key = 91;
                                break;
                            case 3:
                                key = 122;
                                break;
                            default:
                                key = 111;
                                break;
                        }
                        chars[pos] = (char) (ch ^ key);
                        index++;
                        // Transforms one character per pass; pos then takes the next index, and
                        // the length check ends the string.
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = index;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    // Each finished string is interned before it is stored in its slot.
                    String decoded = new String(chars).intern();
                    switch (state) {
                        case 0:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            continue outer;
                        case 1:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            continue outer;
                        case 2:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            continue outer;
                        case 3:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            continue outer;
                        case 4:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            continue outer;
                        case 5:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            continue outer;
                        case 6:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            continue outer;
                        case 7:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 8;
                            slot = 9;
                            continue outer;
                        case 8:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 9;
                            slot = 10;
                            continue outer;
                        case 9:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 10;
                            slot = 11;
                            continue outer;
                        case 10:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 11;
                            slot = 12;
                            continue outer;
                        case 11:
                            strings[slot] = decoded;
                            slot = 13;
                            encoded = "";
                            state = 12;
                            continue outer;
                        case 12:
                            strings[slot] = decoded;
                            z = strings;
                            break outer;
                        default:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            continue outer;
                    }
                }
                decoding = 1;
            }
        }
    }
}
