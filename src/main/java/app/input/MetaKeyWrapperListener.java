/*
 * Routes key-down events through a delete handler before the wrapped listener. When the handler
 * consumes a delete key, meta state is advanced and the wrapped listener is skipped for that
 * event. Every other callback goes to the wrapped listener unchanged.
 */
package app.input;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import editing.DeleteHandler;
import keyinput.KeyEventHelper;

/** {@link KeyListener}-обёртка: клавиши Delete и Forward Delete сначала получает
 *  {@link DeleteHandler}; остальные и необработанные нажатия уходят делегату,
 *  переданному в конструктор. */
public final class MetaKeyWrapperListener implements KeyListener {

    public final KeyListener delegate;
    public final KeyEventHelper metaHelper;

    public MetaKeyWrapperListener(KeyListener delegate) {
        this.delegate = delegate;
        this.metaHelper = new KeyEventHelper(17);
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean handled;
        // The third argument to handleDelete sets the direction: false for backspace
        // (KEYCODE_DEL), true for forward delete.
        switch (i) {
            case KeyEvent.KEYCODE_DEL:
                handled = DeleteHandler.handleDelete(editable, keyEvent, false);
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                handled = DeleteHandler.handleDelete(editable, keyEvent, true);
                break;
            default:
                handled = false;
                break;
        }
        // Runs only after a consumed delete. It releases one-shot Shift/Alt states as a normal key
        // press would, so a pending modifier does not carry over to the next key.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Short-circuit: the delegate's onKeyDown runs only when the delete handler did not
        // consume the key. For example, a backspace the handler declines still reaches the
        // delegate.
        if (handled || delegate.onKeyDown(view, editable, i, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent event) {
        return delegate.onKeyOther(view, editable, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent event) {
        return delegate.onKeyUp(view, editable, i, event);
    }
}
