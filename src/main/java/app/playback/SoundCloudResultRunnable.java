/*
 * When run, reports a SoundCloud failure to a search handler, with an empty result list.
 */
package app.playback;

import java.util.ArrayList;

/** Сообщения об ошибках SoundCloud для колбэков. */
public final class SoundCloudResultRunnable implements Runnable {

    public final int kind;
    public final SearchResultHandler callback;

    public SoundCloudResultRunnable(SearchResultHandler callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Kind 0 means no client_id is available, and any other kind means a playlist could not be
        // parsed. A null handler receives nothing.
        switch (kind){
            case 0:
                if (callback != null) callback.handleResults("Нет client_id SoundCloud", new ArrayList<>());
            break;
            default:
                if (callback != null) callback.handleResults("Ошибка разбора плейлиста", new ArrayList<>());
            break;
        }
    }


}
