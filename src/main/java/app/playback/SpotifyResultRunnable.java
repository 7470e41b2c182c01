/*
 * When run, reports a Spotify failure to a search handler, always with an empty result list.
 */
package app.playback;

import java.util.ArrayList;

/** Сообщения об ошибках в колбэки Spotify. */
public final class SpotifyResultRunnable implements Runnable {
    
    public final int kind;
    public final SearchResultHandler callback;

    public SpotifyResultRunnable(SearchResultHandler callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Kind 0 means a bad link, 1 a page that could not be parsed, and anything else a general
        // parse error. A null handler means nothing is reported, and a new empty list is made on
        // each run.
        switch (kind){
                case 0:
                    if (callback != null) callback.handleResults("Неверная ссылка Spotify", new ArrayList<>());
                break;
                case 1:
                    if (callback != null) callback.handleResults("Не удалось разобрать страницу Spotify", new ArrayList<>());
                break;
                default:
                    if (callback != null) callback.handleResults("Ошибка разбора Spotify", new ArrayList<>());
                break;
        }
    }
}
