/* An immutable list: every change fails. */
package app.media2;

import java.util.AbstractList;

public abstract class j9_2 extends AbstractList<Object> {
}
