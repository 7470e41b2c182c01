package org.telegram.ui.Wallet;

import java.util.ArrayList;

import callbacks.ResultListener;

import org.telegram.messenger.Callback;
import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * TON Connect: the dApp sessions of the wallet and the one request being handled. A request is
 * confirmed only while it is the active one, not rejected and not expired; confirming sends the
 * transfer from the wallet.
 */
public class TonConnectManager {

    public final WalletModel model;
    public final ArrayList<TL_wallet.tonConnectSession> sessions = new ArrayList<>();
    public TonConnectRequest activeRequest;

    public TonConnectManager(WalletModel model) {
        this.model = model;
    }

    /** Opens a session with the dApp at appUrl; the outcome goes to callback on the UI thread. */
    public void connect(String appUrl, TonConnectCallback callback) {
        TL_wallet.connectTonApp req = new TL_wallet.connectTonApp();
        req.app_url = appUrl;
        ConnectionsManager.getInstance(model.accountId).sendRequestTyped(req, null, new ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                TL_wallet.tonConnectSession session = result instanceof TL_wallet.tonConnectSession ? (TL_wallet.tonConnectSession) result : null;
                String text = session != null ? null : error instanceof TLRPC.TL_error ? ((TLRPC.TL_error) error).text : "NULL_ERROR";
                new WalletCallbackAdapter(TonConnectManager.this, session, callback, 3).run(text);
            }
        });
    }

    /**
     * Takes the next request of a connected dApp from the bridge (as a wallet listens to it): a received
     * one becomes the request being handled and goes to onRequest.
     */
    public void listen(TL_wallet.tonConnectSession session, Callback onRequest) {
        TL_wallet.getTonConnectRequest req = new TL_wallet.getTonConnectRequest();
        req.session_id = session.id;
        ConnectionsManager.getInstance(model.accountId).sendRequestTyped(req, null, new ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                if (result instanceof TL_wallet.tonConnectRequest) {
                    TL_wallet.tonConnectRequest r = (TL_wallet.tonConnectRequest) result;
                    TonConnectRequest request = new TonConnectRequest(session, r.to_address, r.amount, r.valid_until * 1000L);
                    open(request);
                    onRequest.run(request);
                }
            }
        });
    }

    public boolean isExpired(TonConnectRequest request) {
        return ConnectionsManager.getInstance(model.accountId).getCurrentTime() * 1000L > request.validUntil;
    }

    public boolean isActive(TonConnectRequest request) {
        return activeRequest == request && sessions.contains(request.session);
    }

    /** Makes request the one being handled. */
    public void open(TonConnectRequest request) {
        activeRequest = request;
    }

    /**
     * Sends the request's transfer with the PIN. listener gets (null, error text or null) once the
     * confirmation is decided; done gets the error text (or null) when the request is finished. A
     * request that is rejected, expired or no longer active sends nothing.
     */
    public void confirm(TonConnectRequest request, String pin, ResultListener listener, Callback done) {
        request.processing = true;
        new WalletCallbackAdapter(this, request, (ResultListener) (result, error) -> { }, 1).run(null);
        if (!request.confirmed) {
            listener.onResult(null, null);
            new WalletCallbackAdapter(this, request, done, 2).run(null);
            return;
        }
        model.send(request.address, request.amount, null, pin, new ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                request.result = (TL_wallet.walletTransaction) result;
                new WalletCallbackAdapter(TonConnectManager.this, request, listener, 1).run(error);
                new WalletCallbackAdapter(TonConnectManager.this, request, done, 2).run(error);
            }
        });
    }

    public void reject(TonConnectRequest request) {
        request.rejected = true;
        if (activeRequest == request) {
            activeRequest = null;
        }
    }
}
