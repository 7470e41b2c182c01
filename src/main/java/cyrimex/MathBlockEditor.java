package cyrimex;

import android.content.Context;
import android.widget.EditText;

import org.telegram.messenger.d20;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;

/** Edits a formula block of a page. */
public class MathBlockEditor {
    public final ChatFragment fragment;

    public MathBlockEditor(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /** Asks for the formula of block (null: a new one) and hands the typed source to done. */
    public void show(TL_iv.pageBlockMath block, d20 done) {
        Context context = fragment.getParentActivity();
        EditText field = new EditText(context);
        field.setHint("formula");
        if (block != null && block.source != null) {
            field.setText(block.source);
        }
        new AlertDialog.Builder(context).setTitle("Formula").setView(field)
                .setPositiveButton(context.getString(android.R.string.ok), new DialogActionListener(() -> done.a(field.getText().toString()), 0))
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .show();
    }
}
