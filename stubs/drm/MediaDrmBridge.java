// Stand-in for the media player library's DRM interface.
package drm;

import android.media.MediaDrmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MediaDrmBridge {
    byte[] openSession() throws MediaDrmException;

    void closeSession(byte[] sessionId);

    KeyRequest getKeyRequest(byte[] scope, List schemeData, int keyType, HashMap parameters);

    byte[] provideKeyResponse(byte[] scope, byte[] response);

    ProvisionRequest getProvisionRequest();

    void provideProvisionResponse(byte[] response);

    Map queryKeyStatus(byte[] sessionId);

    void release();

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    boolean requiresSecureDecoder(String mimeType, byte[] sessionId);

    crypto.DecoderCryptoConfig createCryptoConfig(byte[] sessionId);

    void setPlayerIdForSession(byte[] sessionId, player.PlayerIdentity playerId);

    void setEventListener(Object listener);
}
