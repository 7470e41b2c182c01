package org.telegram.tgnet;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.ResultCallback;

import server.StubServer;

/**
 * Per-account link to the messenger server. Each request is handed to the server stand-in on a
 * background thread and its reply is delivered on the UI thread, unless cancelled first.
 */
public class ConnectionsManager {

    private static final HashMap<Integer, ConnectionsManager> instances = new HashMap<>();
    private static final AtomicInteger lastRequestId = new AtomicInteger();
    private static final ExecutorService network = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "network");
        t.setDaemon(true);
        return t;
    });
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public final int currentAccount;
    private final Set<Integer> pending = Collections.synchronizedSet(new HashSet<>());

    /** Whether the app is in the background (requests may wait). */
    public boolean appPaused;

    /** Marks the app as paused (in the background) or resumed for this connection. */
    public static void c(ConnectionsManager manager, boolean paused) {
        manager.appPaused = paused;
    }

    /** Requests answered with a string (response, error), by request token. */
    public final java.util.Map<Integer, java.util.function.BiConsumer<String, String>> stringRequests =
            java.util.Collections.synchronizedMap(new HashMap<>());

    /** Hands a string answer to the request that waits for it on the account's connection. */
    public static void processStringResponse(int account, int token, String response, String error) {
        java.util.function.BiConsumer<String, String> callback = getInstance(account).stringRequests.remove(token);
        if (callback != null) {
            callback.accept(response, error);
        }
    }

    public ConnectionsManager(int account) {
        currentAccount = account;
    }

    public static ConnectionsManager getInstance(int account) {
        synchronized (instances) {
            ConnectionsManager cm = instances.get(account);
            if (cm == null) {
                cm = new ConnectionsManager(account);
                instances.put(account, cm);
                cm.listenForUpdates();
            }
            return cm;
        }
    }

    /** The updates the server pushes (its schedule, counted from this connection's start) go to the account's MessagesController. */
    private void listenForUpdates() {
        StubServer server = StubServer.forAccount(currentAccount);
        java.util.List<Integer> delays = server.scheduleDelays();
        for (int i = 0; i < delays.size(); i++) {
            int step = i;
            pushLater(delays.get(i), () -> server.playScheduled(step));
        }
    }

    /** An update the server pushes after the given seconds (none if play gives null) goes to the account's MessagesController. */
    private void pushLater(int seconds, java.util.function.Supplier<TLRPC.Updates> play) {
        uiHandler.postDelayed(() -> network.execute(() -> {
            TLRPC.Updates updates = play.get();
            if (updates != null) {
                uiHandler.post(() -> org.telegram.messenger.MessagesController.getInstance(currentAccount).processUpdates(updates, false));
            }
        }), seconds * 1000L);
    }

    public int sendRequest(TLObject request, RequestDelegate delegate) {
        return sendRequest(request, delegate, 0);
    }

    public int sendRequest(TLObject request, RequestDelegate delegate, int flags) {
        return send(request, (response, error) -> {
            if (delegate != null) {
                uiHandler.post(() -> delegate.run(response, error));
            }
        });
    }

    public int sendRequestTyped(TLObject request, RequestDelegate delegate) {
        return sendRequest(request, delegate);
    }

    /** Like sendRequest, but the reply is handed to callback through executor (UI thread if null). */
    public int sendRequestTyped(TLObject request, Executor executor, ResultCallback callback) {
        return send(request, (response, error) -> {
            if (callback != null) {
                Runnable r = () -> callback.onResult(response, error);
                if (executor != null) {
                    executor.execute(r);
                } else {
                    uiHandler.post(r);
                }
            }
        });
    }

    private int send(TLObject request, RequestDelegate deliver) {
        int id = lastRequestId.incrementAndGet();
        StubServer server = StubServer.forAccount(currentAccount);
        if (server.pusher == null) {
            server.pusher = this::pushLater;
        }
        pending.add(id);
        network.execute(() -> {
            TLObject response = null;
            TLRPC.TL_error error = null;
            TLObject reply = server.handle(request);
            if (reply instanceof TLRPC.TL_error) {
                error = (TLRPC.TL_error) reply;
            } else {
                response = reply;
            }
            if (pending.remove(id)) {
                deliver.run(response, error);
            }
        });
        return id;
    }

    /** Drops the reply of a request that has not been answered yet. */
    public void cancelRequest(int requestId, boolean notifyServer) {
        pending.remove(requestId);
    }

    /** The link to the in-memory server never drops, so there is nothing to resume. */
    public void resumeNetworkMaybe() {
    }

    /** Server time in seconds. */
    public int getCurrentTime() {
        return StubServer.forAccount(currentAccount).now();
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
