/*
 * Runs one of two block editor actions, chosen by the action code. Code 0 commits the input text
 * to the block's page block, and any other code removes the block. In both cases the owning
 * fragment's page is refreshed afterwards if the editor has a listener, which must be a
 * ChatFragmentCallback.
 */
package cyrimex;

import org.telegram.ui.Components.Action;

public final class PageButtonListener implements Action {

    public final BlockEditor owner;
    public final int action;

    @Override
    public final void onAction() {
    	final BlockEditor editor;
        switch(action) {
            case 0:
		        editor = owner;
                // A locked editor or one without a block ignores the action. Focus is cleared
                // before the text is read and applied.
                if(!editor.locked && editor.block != null) {
                    editor.clearFocus();
                    BlockEditor.applyEdit(
                        editor.block.pageBlock, editor.input.getText()
                    );
                    EditorCallback callback = editor.listener;
                    if(callback != null) {
                        ChatFragmentCallback cc = (ChatFragmentCallback)callback;
                        ChatFragment.refreshPage(
                            cc.fragment
                        );
                    }
                }
                return;

            default:
		        editor = owner;
		        if(editor.block != null) {
			        editor.removeBlock();
				    EditorCallback callback = editor.listener;
				    if(callback != null) {
					    ChatFragmentCallback cc = (ChatFragmentCallback)callback;
					    ChatFragment.refreshPage(
						    cc.fragment
					    );
				    }
			    }
		}
    }

    public PageButtonListener(BlockEditor editor, int type) {
        action = type;
        owner = editor;
    }
}
