/*
 * Runnable tied to an lo0 page and a kind number, given to an alert as its done callback.
 */
package org.telegram.ui;

/** Done callback of lo0's alert. */
public class co0 implements Runnable {
    public final lo0 page;
    public final int kind;

    public co0(lo0 page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
